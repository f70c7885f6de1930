/*
 * Wraps a single WxaApi instance to set up the WeChat mini-game runtime, check or request WeChat
 * authorization, and launch or preload mini games. initWxaApi must run first: it creates the
 * shared wxaApi field, and the other public methods that call into it check it for null first.
 * While it is null they do nothing, return false or return an empty value. Loading the runtime's
 * dynamic package runs off the main thread through RxJava, and its progress goes out as
 * InitStateEvent posts on the default EventBus. A launch goes from startWxGame to checkWxAuth or
 * an interactive login, then to launchWxGame, which reports the start and hands the game to the
 * runtime.
 */
package com.tencent.ehe.service.miniprogram;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.actionsheet.ActionItemManager;
import app.core.AppBootstrap;
import app.channel.EheEventChannel;
import app.gameaction.GameActionMonitor;

import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.service.miniprogram.jsapi.method.AskUsingVideoAwardJsApiMethod;
import com.tencent.ehe.service.miniprogram.jsapi.method.ConsumeRewardVideoJsApiMethod;
import com.tencent.ehe.service.miniprogram.jsapi.method.SupportTestJsApiMethod;
import com.tencent.ehe.zennorio.CloudQueueDialog;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.AppGlobal;
import com.tencent.ehe.utils.CloudQueueManager;
import com.tencent.ehe.utils.EHEPermissionManager;
import com.tencent.ehe.utils.MmkvUtil;
import com.tencent.ehe.utils.ProcessUtils;
import com.tencent.ehe.utils.ThreadPoolUtil;
import com.tencent.ehe.utils.ToastUtils;
import com.tencent.ehe.wxapi.WXEntryActivity;
import com.tencent.luggage.wxaapi.InitDynamicPkgResult;
import com.tencent.luggage.wxaapi.TdiAuthErrCode;
import com.tencent.luggage.wxaapi.TdiAuthState;
import com.tencent.luggage.wxaapi.WxaApi;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB;

import gamereport.GameStartReporter;

import wxauth.WxAuthProvider;

import sdkevent.EventSender;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class MiniGameService {
    /**
     * Null until initWxaApi runs; volatile because the io-thread package load and SDK callbacks
     * read it away from the thread that set it.
     */
    private volatile WxaApi wxaApi = null;

    /**
     * Called by checkWxAuth with LoginUserType.WX and 0 when authorized, or -1 otherwise.
     */
    public interface LoginCallback {
        /**
         * onLoginResult
         *
         * @param user_type  用户类型
         * @param resultCode 登录结果 ==0表示成功
         */
        void onLoginResult(UserAuthPB.LoginUserType user_type, int resultCode);
    }

    /**
     * Set true only when the dynamic package reports loaded, in initSdkIfNeeded or
     * onDynamicInitResult.
     */
    private volatile boolean sdkInitialized = false;

    /**
     * Subscription created by startInit, disposed and cleared once onDynamicInitResult receives
     * the outcome.
     */
    private Disposable initDisposable = null;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static final MiniGameService instance = new MiniGameService();

    public static MiniGameService getInstance() {
        return instance;
    }

    private MiniGameService() {
    }

    /**
     * Forwards whatever wxaApi.h() returns to EventSender; skipped while the API is not created.
     */
    private void applyDynamicSoConfig() {
        if (wxaApi != null) {
            EventSender.send(wxaApi.h());
        }
    }

    /**
     * Reads the value that initSdkIfNeeded stores; a missing or empty entry comes back as ""
     * rather than null.
     */
    public static String getDynamicSoVersion() {
        String ret = MmkvUtil.getString(MMKV_KEY_MINIGAME_SDK_DYNAMIC_SO_VERSION);
        return TextUtils.isEmpty(ret) ? "" : ret;
    }

    /**
     * Returns "" rather than null while the API is not created, so callers can store or wrap the
     * result directly.
     */
    private String fetchSdkVersion() {
        return wxaApi == null ? "" : wxaApi.n();
    }

    /**
     * Returns true when a cloud-queue dialog was shown or an auth check was started, and false
     * when the API is missing or WeChat is not installed. A true result does not mean the game
     * launched, because auth and launch happen later in callbacks.
     */
    public boolean startWxGame(Context context, String appId, String gameName, String path) {
        GameReportHelper.registerGameName(appId, gameName);
        AALogUtil.info("MiniGameService", "startWxGame appid = " + appId);
        EHEPermissionManager.saveCurrentMiniGame(gameName, appId);

        // Copied into a local so both nested callbacks use the same instance even if the field
        // changes before they run.
        WxaApi wxaApi = this.wxaApi;

        // The cloud queue takes priority: when it asks for a resend, the request time is saved and
        // the game parameters go to CloudQueueDialog instead of launching here.
        if (CloudQueueManager.getInstance().shouldResendRequest()) {
            CloudQueueManager.getInstance().saveRequestTime();
            Intent dialogIntent = new Intent(AppBootstrap.getAppContext(), CloudQueueDialog.class);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialogIntent.putExtra(CloudQueueDialog.DIALOG_TYPE, CloudQueueDialog.DIALOG_PERMISSION);
            CloudQueueDialog.buildMiniGamePara(dialogIntent, appId, gameName, path);
            AppBootstrap.getAppContext().startActivity(dialogIntent);
            return true;
        } else if (wxaApi != null) {
            if (!WXApiManager.INSTANCE.isWxAppInstalled()) {
                ToastUtils.showToast(AppBootstrap.getAppContext(), "", 1);
                return false;
            }

            // A result of 0 launches at once; any other result falls back to an interactive login,
            // and only WechatTdi_Auth_Err_OK from that login launches the game.
            checkWxAuth((type, result) -> {
                if (result == 0) {//wx认证OK
                    wxAuthOk = true;
                    launchWxGame(appId, gameName, path, wxaApi, context);
                } else {
                    WXEntryActivity.setLoginType(WXEntryActivity.LoginType.MINI_GAME_LOGIN);
                    wxaApi.f(((eTWxaLoginErrCode, eTWxaLoginErrMsg) -> {
                        if (eTWxaLoginErrCode == TdiAuthErrCode.WechatTdi_Auth_Err_OK) {
                            wxAuthOk = true;
                            launchWxGame(appId, gameName, path, wxaApi, context);
                        } else {
                            AALogUtil.info("MiniGameService", "wxAuth cancel or failed !!");
                        }
                    }));

                }
            });
            return true;
        }

        return false;
    }

    /**
     * Reports the current WeChat auth state through the callback. If the API is missing or its
     * package is not loaded, it only logs, and the callback is not called.
     */
    public void checkWxAuth(LoginCallback callback) {
        if (wxaApi == null) {
            AALogUtil.warn("MiniGameService", "the wx api is not initialized!");
            return;
        }
        if (!isSdkLoaded()) {
            AALogUtil.warn("MiniGameService", "the wx isWxaApiDynamicPkgLoaded!=false");
            return;
        }

        wxaApi.i((eTWxaLoginState, eTLoginStateCallOthMsg) -> {
            int ret = -1;
            if (eTWxaLoginState == TdiAuthState.WechatTdi_Auth_State_OK) {
                AALogUtil.info("MiniGameService", "the wx auth is ok");
                wxAuthOk = true;
                ret = 0;
                // On success, a local broadcast with the auth-ready action goes out 6000 ms later
                // from the thread pool; only receivers registered in this process with
                // LocalBroadcastManager get it.
                ThreadPoolUtil.getInstance().
                        schedule(() -> {
                                    AALogUtil.error("MiniGameService", "check self update");
                                    Intent checkWxLoginIntent = new Intent("com.tencent.ehe.check.wx.auth.ready");
                                    LocalBroadcastManager.getInstance(AABaseApplication.getGlobalContext()).sendBroadcast(
                                            checkWxLoginIntent);
                                }, 6000L
                        );
            } else {
                AALogUtil.info("MiniGameService", "the wx auth is invalid!");
            }

            // The callback may be null; the auth flag and the delayed broadcast above still apply.
            if (callback != null) {
                callback.onLoginResult(UserAuthPB.LoginUserType.WX, ret);
            }
        });
    }

    /**
     * Reporting and play-time bookkeeping run before the runtime call, so they happen even if the
     * launch itself throws.
     */
    private void launchWxGame(String appId, String gameName, String path, WxaApi wxaApi, Context context) {
        AALogUtil.info("gameAction_launchWxGameReal", "going to start game: " + appId + ", gameName: " + gameName
                + ", path: " + path);
        // Sent on EheEventChannel as refreshRecentPlayedGame, with the game type as its protobuf
        // number plus the appId and name.
        Map<String, Object> map = new HashMap<>();
        map.put("gameType", GameInfoPb.GameType.GAME_TYPE_MINIGAME.getNumber());
        map.put("gameAppId", appId);
        map.put("gameName", gameName);
        EheEventChannel.INSTANCE.sendEvent("refreshRecentPlayedGame", map);
        GameReportHelper.reportGameStart(appId);
        MiniGamePlayTimeTaskManager.INSTANCE.cacheGameName(appId, gameName);
        MiniGamePlayTimeTaskManager.INSTANCE.register();
        MiniGamePlayTimeTaskManager.INSTANCE.startGame(appId);
        new GameStartReporter(appId, GameInfoPb.GameType.GAME_TYPE_MINIGAME).report();
        ActionItemManager.Companion.getInstance(AABaseApplication.getGlobalContext()).loadGameDetail(appId);
        try {
            GameActionMonitor monitor = GameActionMonitor.getInstance();
            // The int returned here is stored as the monitor's launch time, and the monitor,
            // passed as the last argument, is tagged with this appId.
            int launch_time = wxaApi.r(
                    context,
                    appId,
                    0,
                    path,
                    monitor
            );
            monitor.setLaunchTime(launch_time).setLaunchingGameId(appId);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        if (wxaApi == null) {
            return;
        }
        wxaApi.s();
    }

    /**
     * Replaces any existing wxaApi with a new one and registers monitors, providers and JS
     * handlers on it; the third argument is 2 in a 64-bit process and 1 otherwise.
     */
    public void initWxaApi(@NonNull Context context) {
        wxaApi = WxaApi.a_2.a(context, "", ProcessUtils.is64Bit() ? 2 : 1);
        wxaApi.c(GameActionMonitor.getInstance());
        wxaApi.g(GameActionMonitor.getInstance());
        wxaApi.l(new WxAuthProvider(context));
        wxaApi.o(new LocationUpdateThrottle());
        wxaApi.d(1);
        wxaApi.m(2048L);
        wxaApi.setActionSheetDelegate(ActionItemManager.Companion.getInstance(context));
        // The handlers are registered under these string names.
        wxaApi.addJsApi("AskUsingVideoAward", new AskUsingVideoAwardJsApiMethod());
        wxaApi.addJsApi("ConsumeReward", new ConsumeRewardVideoJsApiMethod());
        wxaApi.addJsApi("SupportTest", new SupportTestJsApiMethod());

        // The debug IP switch is turned on only in debug mode and only when the stored long is
        // exactly 1.
        if (AppGlobal.INSTANCE.isDebugMode()) {
            long isUsage = MmkvUtil.getLong("");
            if (isUsage == 1L) {
                AALogUtil.info("MiniGameService", "set mini game sdk to 995");
                wxaApi.q().setIsDebugIP(true);
            }
        }
    }

    /**
     * Set by the auth and login callbacks and cleared by logout; preloadGame uses it as its gate.
     */
    private volatile boolean wxAuthOk = false;

    public void setWxAuthOk(boolean wxAuthOk) {
        this.wxAuthOk = wxAuthOk;
    }

    public WxaApi getWxaApi() {
        return wxaApi;
    }

    public boolean isWxAuthOk() {
        return wxAuthOk;
    }

    public void init(IOnMiniGameServiceListener listener) {
        initSdkIfNeeded();
    }

    /**
     * The version of the mini-game runtime, empty until its dynamic package is loaded.
     */
    public SdkInfo getSdkInfo() {
        return new SdkInfo(fetchSdkVersion());
    }

    /**
     * Immutable holder for the SDK version string, built within this package by getSdkInfo.
     */
    public static class SdkInfo {
        private final String version;

        SdkInfo(String version) {
            this.version = version;
        }

        public String getVersion() {
            return version;
        }
    }

    /**
     * Drops the WeChat authorization that mini games run under.
     */
    public void logout() {
        // The flag is cleared even when the API was never created.
        setWxAuthOk(false);
        if (wxaApi != null) {
            wxaApi.tdiLogout();
        }
    }

    /**
     * When the package is already loaded, marks the service initialized, sends init stage 2 and
     * forwards the SDK config. Otherwise it only saves the current SDK version string, which is ""
     * while the API is null.
     */
    private void initSdkIfNeeded() {
        if (isSdkLoaded()) {
            sdkInitialized = true;
            AALogUtil.info("MiniGameService", "the mini game sdk is initialized!");
            sendInitStage(2);
            applyDynamicSoConfig();
        } else {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            AALogUtil.debug("MiniGameService", "startTime=" + startTime);
            AALogUtil.debug("MiniGameService", "endTime=" + endTime);
            // getDynamicSoVersion reads this value back.
            MmkvUtil.putString(MiniGameService.MMKV_KEY_MINIGAME_SDK_DYNAMIC_SO_VERSION,
                    fetchSdkVersion());
        }
    }

    /**
     * States posted inside InitStateEvent on the default EventBus by startDynamicInit and
     * onDynamicInitResult.
     */
    public enum MiniGameDynamicInitState {
        NOT_INIT,
        START_INIT,
        INIT_SUCCESS,
        INIT_FAILED,
    }

    public static class InitStateEvent {
        private final MiniGameDynamicInitState state;

        public InitStateEvent(MiniGameDynamicInitState state) {
            this.state = state;
        }

        public MiniGameDynamicInitState getState() {
            return state;
        }
    }

    /**
     * Does nothing until the API exists and WeChat auth has been marked OK.
     */
    public void preloadGame(String appId) {
        WxaApi instance = getWxaApi();
        if (instance != null && isWxAuthOk()) {
            instance.j(appId, true);
        }
    }

    /**
     * Returns the result of wxaApi.k() and logs it on every call; returns false while the API is
     * not created.
     */
    public boolean isSdkLoaded() {
        if (wxaApi != null) {
            boolean ret = wxaApi.k();
            AALogUtil.info("MiniGameService", "the so pkg is loaded, ret = " + ret);
            return ret;
        }
        return false;
    }

    /**
     * START_INIT is posted on the caller's thread before subscribing. The package load then runs
     * on the io scheduler, and its single result is handled on the main thread.
     */
    private Disposable startDynamicInit(String libPath) {
        EventBus.getDefault().post(new InitStateEvent(MiniGameDynamicInitState.START_INIT));
        return Observable.just(libPath)
                .subscribeOn(Schedulers.io())
                .map(this::initDynamicPkg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDynamicInitResult);
    }

    private InitDynamicPkgResult initDynamicPkg(String libPath) {
        // With no API this resolves to Fail, so onDynamicInitResult reports INIT_FAILED instead of
        // throwing.
        return wxaApi != null ? wxaApi.p(libPath) : InitDynamicPkgResult.Fail;
    }

    private void onDynamicInitResult(InitDynamicPkgResult result) {
        // Releases the subscription stored by startInit now that it has delivered its one result.
        if (initDisposable != null) {
            initDisposable.dispose();
            initDisposable = null;
        }

        // Only OK counts as success. INIT_SUCCESS is posted and stage 2 is sent even when the k()
        // check below is false, and in that case sdkInitialized is left unchanged.
        if (result == InitDynamicPkgResult.OK) {
            EventBus.getDefault().post(new InitStateEvent(MiniGameDynamicInitState.INIT_SUCCESS));

            AALogUtil.info("MiniGameService", "the dynamic so is downloaded, and initialize successfully!!");
            if (wxaApi != null && wxaApi.k()) {
                sdkInitialized = true;
                AALogUtil.info("MiniGameService", "the dynamic pkg is loaded!");
            }
            sendInitStage(2);
        } else {
            // Every result other than OK, including Fail from a missing API, posts INIT_FAILED and
            // logs the result.
            EventBus.getDefault().post(new InitStateEvent(MiniGameDynamicInitState.INIT_FAILED));

            AALogUtil.error("MiniGameService", "load wechat game sdk dynamic so failed!!! result = " + result);
        }
    }

    /**
     * Keeps the subscription so onDynamicInitResult can dispose of it.
     */
    public void startInit(String libPath) {
        initDisposable = startDynamicInit(libPath);
    }


    /**
     * Passes the stage with a null second argument, and does nothing while the API is not created.
     * Both init paths call it with 2 once the package is loaded.
     */
    public void sendInitStage(int stage) {
        if (wxaApi != null) {
            wxaApi.e(stage, null);
        }
    }

    /**
     * MMKV key under which initSdkIfNeeded saves the SDK version and from which
     * getDynamicSoVersion reads it.
     */
    private static final String MMKV_KEY_MINIGAME_SDK_DYNAMIC_SO_VERSION = "minigame_sdk_dynamic_so_version";

}
