/*
 * Drives one cloud-play session end to end on top of AbstractGameEngine. addErrorCallback
 * configures the provider SDK and logs it in with a user token, which it fetches when none is
 * cached. initGame resolves a game id and runs an allocator queue until a device is assigned.
 * startPlay2 builds the play session on that device, on the UI thread. Session status, perf and
 * data-channel callbacks then update shared flags such as isPlaying, hasFirstFrame and
 * reConnectTimes. onFocusChanged tears the session down once, guarded by releasing, which initGame
 * clears for the next run.
 */
package vallanix.engine;

import ime.ImeInputController;
import ime.ImeInputControllerV3;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import reporting.ParamMapFactory;
import reportcore.ReportManager;
import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.ConfigSwitch;
import app.zennorio.linker.GamePerfListener;
import app.zennorio.linker.GameSession;
import app.zennorio.linker.PerfReportInfo;
import app.zennorio.linker.QueueController;
import app.zennorio.login.CGErrorTypeMapper;
import app.connection.PriveLinConnection;
import app.hangup.HangUpManager;
import app.hangup.HangUpStateObserver;
import app.hangup.HangUpStateSetter;
import app.login.report.LoginReportParams;
import app.metrics.PriveLinBeaconReporter;
import app.metrics.PlayPerfInfoConverter;
import app.prefs.PrefsReader;
import app.preload.PreloadManager;
import app.queue.QueueCallbackDelegate;
import app.queue.QueueInfo;
import app.queue.QueueService;
import app.zennorio.queue.QueueUpdateListener;
import zennorio.allocator.VallanixAllocator;
import zennorio.controller.ZennoRioController;
import zennorio.decoder.DecoderConfigFactory;
import zennorio.decoder.SessionConfigurer;
import zennorio.perf.PlayPerfDialog;
import zennorio.report.GameTechReporter;
import zennorio.report.PerfMonitor;
import zennorio.report2.BeaconReportWrapper;
import zennorio.report2.CrashReportWrapper;
import zennorio.sr.SrManager;
import zennorio.tracking.ClientIdUtil;
import zennorio.tracking.JsonSerializer2;
import zennorio.tracking.LoginTypeUtil;
import zennorio.tracking.PrivilegeCardUtil;
import gmlog.GmLogger;
import gmlog.WebrtcLogger;
import touch.TouchController;
import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.zennorio.api.bean.BitrateInfo;
import com.tencent.assistant.zennorio.api.bean.CGConfigInfo;
import com.tencent.assistant.zennorio.api.bean.CGHeartBeatPlayPerfInfo;
import com.tencent.assistant.zennorio.api.bean.CGPrivacyInfo;
import com.tencent.assistant.zennorio.api.bean.CGProviderIdentity;
import com.tencent.assistant.cloudgame.api.bean.CustomGmCgGameStreamQualityCfg;
import com.tencent.assistant.cloudgame.api.bean.CustomGmCgPlayPerfInfo;
import com.tencent.assistant.zennorio.api.bean.CustomTerminalInfo;
import com.tencent.assistant.zennorio.api.bean.DeviceCutModeConfig;
import com.tencent.assistant.zennorio.api.bean.ExperienceFreeze;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.bean.GamePreloadInfo;
import com.tencent.assistant.zennorio.api.bean.PrivilegeCardInfo;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.cloudgame.api.engine.AbstractGameEngine;
import com.tencent.assistant.cloudgame.api.engine.CGErrorListener;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.login.CloudGameLoginType;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;
import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable;
import com.tencent.assistant.cloudgame.api.statics.CGReportType;
import com.tencent.assistant.cloudgame.api.tracer.TraceType;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import com.tencent.assistant.cloudgame.common.utils.DensityUtil;
import com.tencent.assistant.zennorio.core.model.gameevent.ZennoRioState;
import com.tencent.gamematrix.gmcg.api.GmCgApiService;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventParser;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;
import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.api.GmCgPlayPerfListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatus;
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatusListener;
import com.tencent.gamematrix.gmcg.api.model.CustomBusinessConfig;
import com.tencent.gamematrix.gmcg.api.model.GmCgAllocatorCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameConfigInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameStreamQualityCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgPlayPerfInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgSdkLoginCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgSessionCfg;
import com.tencent.gamematrix.gmcg.base.utils.CGStringUtil;
import com.tencent.gamematrix.gmcg.sdk.GmCgPlaySession;
import com.tencent.gamematrix.gmcg.sdk.GmCgSdk;
import com.tencent.gamematrix.gmcg.sdk.impl.CGApiServiceImpl;
import com.tencent.gamematrix.gmcg.sdk.service.yyb.CGBusinessAdapterWrapper;
import com.tencent.gamematrix.gmcg.sdk.service.yyb.ICGBusinessAdapter;
import scheduler.TaskScheduler;
import trace.TraceManager;
import feature.FeatureReporter;
import devicereport.DeviceIdReporter;
import devicereport.LoginRequest;
import com.tencent.assistant.cloudgame.privelin.model.gameid.IGetGameIdCallback;
import com.tencent.assistant.cloudgame.privelin.model.gameid.GetGameIdModel;
import com.tencent.assistant.cloudgame.privelin.model.tansfer.TransferModModel;
import event.DcEventReporter;
import logging.Logger2;
import com.tencent.assistant.cloudgame.privelin.model.token.GetGameTokenModel;
import state.ZennoRioStateReporter;
import network.WebRtcNetworkQualityMonitor;
import heartbeat.DeviceHeartbeatManager;
import logconfig.LoggerConfig;
import prelogin.LoginPreInfo;
import perfreport.PerfReporter;
import lifecycle.LifecycleListener;
import playtime.PlayTimeCounter;
import receiver.ReportContext;
import allocation.AllocatorRequest;
import allocation.AllocatorWrapper;
import storage.SwitchStore;
import netdetect.NetDetectUtil;
import dcdispatch.DcEventDispatcher;
import experience.ExperienceManager;
import perf.CumulativeDelayMonitor;
import screen.ScreenHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.tencwebrtc.Logging;

/**
 * Registers itself as the session's status listener (the onGmCgPlay* callbacks) and as a
 * data-channel parser (provideDcEventCmd plus parseDcEventDataFromReceive). HangUpStateObserver
 * calls back through setHangingUp.
 */
public class VallanixGameEngine extends AbstractGameEngine implements GmCgPlayStatusListener, GmCgDcEventParser, HangUpStateSetter {
    /**
     * The only message code mainHandler acts on; reconnect requests are posted with it so
     * restartPlay always runs on the main looper.
     */
    private static final int MSG_RECONNECT = 1;        // 重连
    private CustomBusinessConfig customBusinessConfig;
    /**
     * Null until configPlaySession creates it and again after releasePlaySession, so most
     * session-facing methods check it before use.
     */
    private GmCgPlaySession gmCgPlaySession;
    private ImeInputController mIMEController;
    private ImeInputControllerV3 mIMEControllerV3;
    private FrameLayout playView;
    private DcEventDispatcher dcEventDispatcher;
    private LifecycleListener playController;
    private TouchController touchController;
    private TransferModModel transferModRequester;
    private GmCgDeviceInfo gmCgDeviceInfo;
    /**
     * Scheduled every 30 seconds by handleFirstFrame; each run asks DeviceHeartbeatManager to
     * start for this engine.
     */
    private final Runnable perfReportTask = () -> startPerfReport();
    /**
     * Reports an allocated-device heartbeat every 5 seconds between device allocation and first
     * frame. It cancels its own pending copy before reposting, so calling execute on it twice
     * never leaves two chains running.
     */
    private final Runnable keepAliveTask = new Runnable() {
        @Override
        public void run() {
            TaskScheduler.getInstance().cancel(VallanixGameEngine.this.keepAliveTask);
            GameTechReporter.reportAllocatedHeartBeat(VallanixGameEngine.this);
            TaskScheduler.getInstance().postDelayed(VallanixGameEngine.this.keepAliveTask, 5000L);
        }
    };
    /**
     * Holds the queue from startQueue. onFocusChanged resets and drops it only while no play
     * session exists, i.e. when the user leaves during queueing.
     */
    private QueueService gmCgAllocatorWrapper;
    /**
     * Set once by onFocusChanged so teardown runs only once, cleared by initGame; while set, perf
     * reports are dropped and error 4101 is swallowed in onGmCgPlayError.
     */
    private AtomicBoolean releasing = new AtomicBoolean(false);
    /**
     * Counts restartPlay attempts for RTC errors in a row; zeroed on StatusRTCConnected and in
     * startPlay2, and capped at 3 by onGmCgPlayError.
     */
    private int reConnectTimes = 0;
    /**
     * Makes the first-frame render report fire once per session; the first perf update sets it,
     * and it is cleared in addErrorCallback and onFocusChanged.
     */
    private boolean perfReported = false;
    private boolean hasFirstFrame = false;
    private boolean isPlaySessionReleased = true;
    private boolean gameDataReady = false;
    @Nullable
    private GamePerfListener gamePerfListener = null;
    /**
     * One shared empty info object, passed as the freeze report tag during teardown.
     */
    private static final PerfReportInfo FREEZE_REPORT_TAG = new PerfReportInfo();
    private final GetGameTokenModel tokenRequester = new GetGameTokenModel();
    private final List<QueueUpdateListener> queueUpdateListeners = new ArrayList<>();
    private final GetGameIdModel gameIdRequester = new GetGameIdModel();
    private QueueService.QueueCallback queueCallback;

    /**
     * True from onDeviceReady until StatusStopped or teardown; canDispatchNow and isPlaying both
     * read it.
     */
    private AtomicBoolean isPlaying = new AtomicBoolean(false);
    /**
     * -1 means no bitrate range was ever applied; setPlayVideoBitrateRange stores the values it
     * actually sent, and pauseGame and buildHeartBeatInfo read them back.
     */
    private int lastMinBitrate = -1;
    private int lastMaxBitrate = -1;
    private int lastStreamQuality = -1;
    private PerfReporter perfReporter;
    /**
     * Ensures QueueStart_sdk is reported only for the first queue update of each startQueue call;
     * also gates the queue-cost field of LoadingSuccess_sdk.
     */
    private AtomicBoolean queueStartedReported = new AtomicBoolean(false);
    /**
     * Elapsed-realtime stamp taken when queueing starts; ExitGame_sdk reports the seconds since
     * then as page_duration.
     */
    private long pageRqstTime;
    private GameEngine.StringCallback dcEventCallback;
    private PriveLinConnection connection;
    private HangUpStateObserver msgDispatcher;
    private boolean isHangUpping;
    /**
     * Empty until resumeGame assigns a fresh UUID; exitGame and teardown clear it, and
     * getSessionId returns it.
     */
    private String sessionUuid = "";
    /**
     * Mirrors the last in-game login result from the data channel; first frame clears it.
     */
    private boolean loginSuccess = false;
    private final ReportContext reportContext = new ReportContext();
    /**
     * Volatile flag that limits the logger preload in addErrorCallback to the first init of this
     * engine instance.
     */
    private volatile boolean hasLoadSdk;
    private String pageTag;
    private ScheduledFuture reportFuture;
    private VallanixAllocator gmCgAllocator;
    private WebRtcNetworkQualityMonitor frameRateMonitor;
    /**
     * Calls super first so normal Handler dispatch still happens, then turns MSG_RECONNECT into
     * reconnectPlay on the main thread.
     */
    private MainHandler mainHandler = new MainHandler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == MSG_RECONNECT) {
                reconnectPlay();
            }
        }
    };

    /**
     * Plain Handler bound to a given looper; the anonymous subclass in mainHandler adds the
     * reconnect behavior.
     */
    private static class MainHandler extends Handler {
        MainHandler(Looper looper) {
            super(looper);
        }
    }

    /**
     * Registers one HangUpStateObserver as both player-info and hang-up listener, so hang-up
     * changes reach setHangingUp for the whole life of the engine.
     */
    public VallanixGameEngine() {
        msgDispatcher = new HangUpStateObserver(this);
        HangUpManager.getInstance().addPlayerInfoListener(msgDispatcher);
        HangUpManager.getInstance().addHangUpListener(msgDispatcher);
    }

    /**
     * Converts the SDK perf snapshot, pushes it to the perf dialog, and packs it with wall-clock
     * time, terminal info, the last applied bitrate bounds (-1 if none yet) and elapsed realtime.
     */
    private PerfReportInfo buildHeartBeatInfo(GmCgPlayPerfInfo perfInfo) {
        CGHeartBeatPlayPerfInfo cgHeartBeatPlayPerfInfo = PlayPerfInfoConverter.convert(perfInfo);
        PlayPerfDialog.INSTANCE.updateStats(cgHeartBeatPlayPerfInfo);
        return new PerfReportInfo(cgHeartBeatPlayPerfInfo, System.currentTimeMillis(), ZennoRioEnv.getCustomTerminalInfo(), lastMinBitrate, lastMaxBitrate, SystemClock.elapsedRealtime());
    }

    /**
     * Bundle of inputs for one queue attempt; both branches of initGame fill it the same way from
     * GameInitParams, only the game id source differs.
     */
    private static class QueueParams {
        QueueInfo queueInfo;
        String gameId;
        DeviceCutModeConfig cutModeConfig;
        PrivilegeCardInfo privilegeCard;
        String bizInfo;
    }

    /**
     * Used instead of the login paths for transfer-mod games: the allocated device id is sent as
     * transGameId, and the request outcome ends the queue callback with onError or onComplete.
     */
    private void transferModToServer(String transGameId, QueueService.QueueCallback callback) {
        Logger2.info("VallanixGameEngine", "doTransferMod2Server");
        if (transferModRequester == null) {
            transferModRequester = new TransferModModel();
        }
        transferModRequester.transferMod(transGameId, record.getGameInitParams(), null, new TransferModModel.OnTransferModCallback() {
            @Override
            public void onFail(CGError error) {
                callback.onError(error);
            }

            @Override
            public void onSucc() {
                callback.onComplete();
            }
        });
    }

    /**
     * The cast to a raw List and the controller call sit inside a catch, so a wrong payload type
     * is logged instead of breaking the status callback.
     */
    private void notifyStreamQualityConfig(Object object) {
        try {
            List cgGameStreamQualityCfgList = (List) object;
            if (playController instanceof ZennoRioController) {
                Logger2.info("VallanixGameEngine", "StatusStreamQualityConfigGot " + cgGameStreamQualityCfgList.size());
                ((ZennoRioController) playController).setQualityConfigs(cgGameStreamQualityCfgList);
            }
        } catch (Exception ex) {
            Logger2.info("VallanixGameEngine", ex.getLocalizedMessage());
        }
    }

    /**
     * Builds the SDK business config. With no PrefsReader it uses fixed defaults; otherwise each
     * flag comes from a pref key with the same default as the fixed path, except isSetResolution,
     * which only the pref path sets.
     */
    private CustomBusinessConfig createBusinessConfig() {
        PrefsReader reader = GameSession.getInstance().getConfig().getPerfCollector();
        if (reader == null) {
            Logger2.info("VallanixGameEngine", "use default yybConfig");
            return new CustomBusinessConfig.Builder()
                    .skipCheckAuth(false)
                    .skipGetGameConfig4Sensor(false)
                    .useOkhttp(true)
                    .advanceWebRtcConnect(false)
                    .isSwitchAllMatrixRequest2Okhttp(false)
                    .isReportRequestResult(false)
                    .configSkipLoadArchiveWhenYybFreeLogin(ZennoRioEnv.isCgTestNetwork())
                    .configPriveLinBeaconReport(new PriveLinBeaconReporter())
                    .configPerformZennoRioLoginAfterWebRtcConnected(false)
                    .configPerformZennoRioLoginWithDelayMills(0L)
                    .create();
        }
        CustomBusinessConfig.Builder builder = new CustomBusinessConfig.Builder()
                .skipCheckAuth(reader.getBoolean("key_cg_matrix_skip_check_auth", false))
                .skipGetGameConfig4Sensor(reader.getBoolean("key_cg_matrix_skip_get_game_config_for_sensor", false))
                .useOkhttp(reader.getBoolean("key_cg_matrix_use_okhttp", true))
                .isSwitchAllMatrixRequest2Okhttp(reader.getBoolean("key_is_switch_all_matrix_request_2_okhttp", false))
                .isReportRequestResult(reader.getBoolean("key_is_report_request_result", false))
                .isSetResolution(reader.getBoolean("key_is_set_resolution", true))
                .configSkipLoadArchiveWhenYybFreeLogin(ZennoRioEnv.isCgTestNetwork())
                .configPriveLinBeaconReport(new PriveLinBeaconReporter())
                .configPerformZennoRioLoginAfterWebRtcConnected(reader.getBoolean("key_perform_login_after_webrtc_connected", false))
                .configPerformZennoRioLoginWithDelayMills(reader.getLong("key_perform_delay_privelin_inner_login_mills", 0L));
        // advanceWebRtcConnect comes from ConfigSwitch rather than the PrefsReader, unlike the
        // other flags on this path.
        builder.advanceWebRtcConnect(ConfigSwitch.isEnabled("key_cg_matrix_advance_webrtc_v2", false));
        return builder.create();
    }


    /**
     * Picks the decoder vendor in two steps, with the later one winning. Example: media-lab switch
     * on gives the terminal's vendor, say 3; if the provider switch is also on and the stored
     * value is 1, the result is 1. If the stored value was never written, the MAX_VALUE default
     * fails isDecodeProviderValid and 3 stays.
     */
    private int getDecoderVendor2() {
        int decoderVendor = 0;
        boolean useMediaLabDecoder = ConfigSwitch.isEnabled("key_enable_media_lab_decoder_v2", true);
        if (useMediaLabDecoder) {
            decoderVendor = ZennoRioEnv.getCustomTerminalInfo().getDecoderVendor();
        }
        boolean useDecodeProvider = ConfigSwitch.isEnabled("key_use_support_privelin_decode_provider", false);
        if (useDecodeProvider) {
            // onGmCgPlayError writes 0 here after a new-decoder error, so later sessions fall back
            // to provider 0 while this switch is on.
            int supportedProvider = SwitchStore.getInt("key_support_privelin_decode_provider", Integer.MAX_VALUE);
            if (isDecodeProviderValid(supportedProvider)) {
                Logger2.debug("VallanixGameEngine", "use default decode provider");
                decoderVendor = supportedProvider;
            }
        }
        return decoderVendor;
    }

    /**
     * Copies real game id, package name and H265 support into record before notifying listeners,
     * so code reacting to notifyConfigLoaded can read them.
     */
    private void notifyGameConfig(Object data) {
        if (data instanceof GmCgGameConfigInfo) {
            GmCgGameConfigInfo gmCgGameConfigInfo = (GmCgGameConfigInfo) data;
            Logger2.info("VallanixGameEngine", "StatusGameConfigGot " + "lostReleaseTime=" + gmCgGameConfigInfo.pLostReleaseTime + ", sessionTime=" + gmCgGameConfigInfo.pSessionTime + ", fps=" + gmCgGameConfigInfo.pFps + ", screenOrientation=" + gmCgGameConfigInfo.pScreenOrientation + ", packageName=" + gmCgGameConfigInfo.pPackageName + ", gameId=" + gmCgGameConfigInfo.pRealGameId);
            record.setRealGameId(gmCgGameConfigInfo.pRealGameId);
            record.setVallanixPackageName(gmCgGameConfigInfo.pPackageName);
            record.setSupportH265(gmCgGameConfigInfo.supportH265());
            notifyConfigLoaded(new CGConfigInfo(gmCgGameConfigInfo.pLostReleaseTime, gmCgGameConfigInfo.pSessionTime, gmCgGameConfigInfo.pPackageName, gmCgGameConfigInfo.pFps, gmCgGameConfigInfo.pScreenOrientation));

            // When the bitrate-optimization switch is on, bitrate gears are not requested from
            // here.
            boolean withResolution = ConfigSwitch.isEnabled("key_enable_bitrate_optimization", false);
            if (!withResolution) {
                Logger2.debug("VallanixGameEngine", "requestBitrateGearsFromCgServer without resolution");
                requestBitrateGears(gmCgGameConfigInfo);
            }
        }
    }

    /**
     * Returns an empty string when no login helper or user is present; otherwise "wx" when
     * isWxLogin matches and "qq" for every other platform.
     */
    @NonNull
    private String getLoginPlatformName() {
        ICGLoginHelper loginHelper = GameSession.getInstance().getLoginHelper();
        if (loginHelper == null) {
            Logger2.error("VallanixGameEngine", "assembleYybLoginInfo loginHelper is null");
            return "";
        }
        LoginUserInfo simpleLoginInfo = loginHelper.getLoginUserInfo();
        if (simpleLoginInfo == null) {
            return "";
        }
        String platformName = "";
        if (LoginUserInfo.isWxLogin(simpleLoginInfo)) {
            platformName = "wx";
        } else {
            platformName = "qq";
        }
        return platformName;
    }

    /**
     * Only GmCgError payloads are handled; success and failure each set the network-changed flag
     * and send the matching login report with the SDK error code.
     */
    private void notifyH5LoginResult(Object data) {
        if (data instanceof GmCgError) {
            GmCgError sdkError = (GmCgError) data;
            LoginReportParams loginReportParams = new LoginReportParams("登录透传Plus", getLoginPlatformName(), sdkError.getErrorCode());
            if (GmCgError.isOK(sdkError)) {
                notifyNetworkChanged(true);
                ReportManager.getInstance().report(CGReportType.LOGIN_SUCC, loginReportParams);
            } else {
                notifyNetworkChanged(false);
                ReportManager.getInstance().report(CGReportType.LOGIN_FAIL, loginReportParams);
            }
            Logger2.debug("VallanixGameEngine", "yybLogin yybFreeLoginResult " + sdkError.toString());
        }
    }

    /**
     * Sends the login request for the allocated device. On success the queue duration is stamped
     * into ZennoRioEnv and the timers reset before onComplete. Example: startTimeMillis 1000 and
     * pauseTimeMillis 4000 give a start time of 3000.
     */
    protected void reportDeviceId(LoginRequest loginRequest, final QueueService.QueueCallback callback) {
        Logger2.info("VallanixGameEngine", "doReportDeviceId2Server");
        DeviceIdReporter deviceIdReporter = new DeviceIdReporter();
        deviceIdReporter.report(loginRequest, this.record.getExtraData(), new DeviceIdReporter.DeviceIdCallback() {
            @Override
            public void onError(CGError error) {
                Logger2.info("VallanixGameEngine", "report deviceId fail code : " + error.code + " , errMsg : " + error.message);
                callback.onError(error);
            }

            @Override
            public void onSuccess() {
                Logger2.info("VallanixGameEngine", "report deviceId succ");
                // Must be set before getQueueDuration, which returns 0 while either stamp is still
                // 0.
                pauseTimeMillis = System.currentTimeMillis();

                ZennoRioEnv.setStartTime(getQueueDuration());
                resetQueueTimes();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * The RTC and long-connection codes for which onGmCgPlayError tries restartPlay before
     * surfacing the error.
     */
    private boolean isRtcRetryError(int errorCode) {
        return GmCgError.ErrorRTCConnTimeOut.getErrorCode() == errorCode ||
                GmCgError.ErrorRTCConnFailBegin.getErrorCode() == errorCode ||
                GmCgError.ErrorRTCConnFailAfterOfferAnswered.getErrorCode() == errorCode ||
                GmCgError.ErrorRTCConnFailAfterIceReceived.getErrorCode() == errorCode ||
                GmCgError.ErrorRTCConnFailAfterIceCompleted.getErrorCode() == errorCode ||
                GmCgError.ErrorRTCFirstFrameTimeOut.getErrorCode() == errorCode ||
                GmCgError.ErrorRTCFailAfterFirstFrame.getErrorCode() == errorCode ||
                GmCgError.ErrorLongConnNetworkFail.getErrorCode() == errorCode;
    }

    /**
     * Only vendors 0 and 1 are accepted from storage; anything else, including the MAX_VALUE
     * default, keeps the vendor chosen earlier.
     */
    private boolean isDecodeProviderValid(int vendor) {
        return vendor == 0
                || vendor == 1;
    }


    /**
     * A timeout-coded error counts here only when the game info is not configured; with no config
     * or game info, the timeout check alone decides.
     */
    private boolean isFreeLoginFailure(CGError failedError) {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config == null || config.getGameInfo() == null) {
            return isLoginTimeoutError(failedError);
        }
        return isLoginTimeoutError(failedError)
                && !config.getGameInfo().isConfigured();
    }

    /**
     * Matches on code and subCode together; the code alone is shared with other play errors, such
     * as the 4101 subCode in isPlayStartError.
     */
    private boolean isLoginTimeoutError(CGError failedError) {
        return failedError.code == -3003
                && failedError.subCode == 4098;
    }

    /**
     * Null-safe; matches the subCode used when a play error code 4101 is wrapped by
     * onGmCgPlayError.
     */
    private boolean isPlayStartError(CGError failedError) {
        return failedError != null && failedError.code == -3003 && failedError.subCode == 4101;
    }

    private boolean isPlatformFreeLogin() {
        return record != null && CloudGameLoginType.isFreeLoginType(record.getLoginType());
    }

    private boolean isTransferModGame() {
        return record != null && LoginTypeUtil.isTransferModLoginType(String.valueOf(record.getLoginType()));
    }

    /**
     * Closes the PROVIDER_LOGIN trace begun in loginWithToken. Success is posted to the main
     * thread; failure is reported on the calling thread, with an unmapped error type widened to
     * PARAMS_INVALID_CAN_RETRY and the SDK code kept as subCode.
     */
    private void onEngineInitResult(GameEngine.ErrorCallback callback, GmCgError state) {
        TraceManager.getInstance().end();

        if (callback == null) {
            Logger2.error("VallanixGameEngine", "engine init callback is null");
            return;
        }
        if (GmCgError.isOK(state)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(CGError.success());
                }
            });

        } else {
            Logger2.debug("VallanixGameEngine", "vallanix engine init fail. state = " + state.getErrorCode() + " , errMsg = " + state.getErrorMsg() + " , detailMsg" + state.getDetailErrorMsg());
            CGErrorType cgErrorType = CGErrorTypeMapper.toCGErrorType(state);
            if (cgErrorType == CGErrorType.NONE) {
                cgErrorType = CGErrorType.PARAMS_INVALID_CAN_RETRY;
            }
            callback.onError(CGError.create(cgErrorType, -3001, state.getErrorCode(), -1, state.getErrorMsg()));
        }
    }

    private void startPerfReport() {
        DeviceHeartbeatManager.getInstance().start(this);
    }

    /**
     * Builds the allocator config. When both bizInfo and a privilege card are present,
     * setBizExtraInfo is called twice and the card's value is the one passed last.
     */
    private GmCgAllocatorCfg createAllocatorCfg(QueueParams queueParams) {
        GmCgAllocatorCfg.Builder builder = new GmCgAllocatorCfg.Builder(queueParams.gameId, 100000L)
                .setGamePlayType(0)
                .setQueueConfig(true, 10)
                .needNewDevice(record.useNewDevice())
                .skipNetDetect(NetDetectUtil.shouldSkipNetDetect());
        if (!TextUtils.isEmpty(queueParams.bizInfo)) {
            builder.setBizExtraInfo(queueParams.bizInfo);
        }
        if (queueParams.privilegeCard != null) {
            builder.setBizExtraInfo(PrivilegeCardUtil.toBizInfo(queueParams.privilegeCard));
        }
        PrefsReader reader = GameSession.getInstance().getPerfCollector();
        // Cut-mode screen geometry needs a PrefsReader, API level P or newer and the pref enabled;
        // midgames and a missing cut-mode config also skip it below.
        boolean useCutMode = reader != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && reader.getBoolean("key_use_cut_mode", true);
        if (useCutMode && !record.isMidgame() && queueParams.cutModeConfig != null) {
            DeviceCutModeConfig config = queueParams.cutModeConfig;
            builder.setScreenSize(config.getScreenWidth(), config.getScreenHeight())
                    .setRotation(config.getRotation())
                    .setSafeInsetLeft(config.getSafeInsetLeft())
                    .setSafeInsetTop(config.getSafeInsetTop())
                    .setSafeInsetRight(config.getSafeInsetRight())
                    .setSafeInsetBottom(config.getSafeInsetBottom())
                    .setBoundingRects(config.getBoundingRects());
            Logger2.debug("VallanixGameEngine", "initAllocator: cutModeConfig = " + queueParams.cutModeConfig);
        }

        if (record.isDeviceHangUpGameType()) {
            Logger2.info("VallanixGameEngine", "startQueueInner hangUp gameType= 1");
            // Replaces the play type 0 set in the builder chain above.
            builder.setGamePlayType(1);
        }

        if (GameSession.getInstance().getTrainDetail() != null && GameSession.getInstance().getTrainDetail().getGameTrainExtInfo() != null) {
            builder.setTargetHighLevel(GameSession.getInstance().getTrainDetail().getGameTrainExtInfo().getTargetQueueLevel());
        }
        // Must run after the needNewDevice call in the chain above, because midgames override that
        // value here.
        configMidGameId(builder);
        int gameRoi = record.getRoiCfgId();
        // 0 means no ROI config, so it is not passed on.
        if (gameRoi != 0) {
            Logger2.info("VallanixGameEngine", "roiCfgId :" + gameRoi);
            builder.setGameRoi(gameRoi);
        }

        boolean allocateSupportInstIp = ConfigSwitch.isEnabled("key_privelin_allocate_support_inst_ip", false);
        Logger2.debug("VallanixGameEngine", String.format(Locale.CHINA, "allocateSupportInstIp=%1$s", allocateSupportInstIp));
        builder.supportInstIp = allocateSupportInstIp;

        return builder.build();
    }

    /**
     * Midgames always request a new device. The mid game id comes from the midgame's resQueueID if
     * present; otherwise a generic midgame that does not use its own allocation passes its
     * entrance id.
     */
    private void configMidGameId(GmCgAllocatorCfg.Builder builder) {
        if (record.isMidgame()) {
            builder.needNewDevice(true);
        }

        if (record.isMidgame() && record.getMidGameInfo() != null && !TextUtils.isEmpty(record.getMidGameInfo().getResQueueID())) {
            String resQueueID = record.getMidGameInfo().getResQueueID();
            Logger2.info("VallanixGameEngine", "resQueueID :" + resQueueID);
            builder.setMidGameId(resQueueID);
        } else if (record.isGenericMidGame() && record.getGenericMidGameInfo() != null && !TextUtils.isEmpty(record.getEntranceIdStr()) && !record.getGenericMidGameInfo().isUseZennoRioAllocate()) {
            Logger2.info("VallanixGameEngine", "midGameId :" + record.getEntranceIdStr());
            builder.setMidGameId(record.getEntranceIdStr());
        }
    }

    /**
     * Builds the SDK login config from record and the token; server type 1 is chosen on the matrix
     * test network, 0 otherwise. Any throwable from login is reported as a crash and returned as
     * error -3001/-3011.
     */
    private void loginWithToken(String token, GameEngine.ErrorCallback callback) {
        Logger2.info("VallanixGameEngine", "token received, deviceId=" + record.getCgUserId());
        GmCgSdkLoginCfg gmCgSdkLoginCfg = new GmCgSdkLoginCfg(record.getRegisterKey(), record.getCgUserId(), token);
        gmCgSdkLoginCfg.setServerType(ZennoRioEnv.isMatrixTestNetwork() ? 1 : 0);
        gmCgSdkLoginCfg.setCustomBusinessConfig(customBusinessConfig);
        try {
            TraceManager.getInstance().begin(TraceType.PROVIDER_LOGIN);
            GmCgSdk.login(gmCgSdkLoginCfg, state -> {
                onEngineInitResult(callback, state);
            });
        } catch (Throwable e) {
            callback.onError(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -3001, -3011, -1, "vallanix engine init fail exception= " + Log.getStackTraceString(e)));
            CrashReportWrapper.reportCrash(Thread.currentThread(), e, "VallanixGameEngine", null);
        }
    }

    /**
     * Brand and model prefer the custom terminal values and fall back to the privacy info when
     * those are empty. The raw privacy model is passed as a second model argument.
     */
    private void setPrivacyInfo() {
        CGPrivacyInfo cgPrivacyInfo = ZennoRioEnv.getPrivacyInfo();
        CustomTerminalInfo customTerminalInfo = ZennoRioEnv.getCustomTerminalInfo();
        String buildBrand = TextUtils.isEmpty(customTerminalInfo.getBrand()) ? cgPrivacyInfo.getBuildBrand() : customTerminalInfo.getBrand();
        String buildModel = TextUtils.isEmpty(customTerminalInfo.getModel()) ? cgPrivacyInfo.getBuildModel() : customTerminalInfo.getModel();
        GmCgSdk.setPrivacyDeviceInfo(cgPrivacyInfo.getImei(), cgPrivacyInfo.getAndroidId(), cgPrivacyInfo.getXid(),
                cgPrivacyInfo.getOaid(),
                cgPrivacyInfo.getQimei(), cgPrivacyInfo.getQimei36(), buildModel, cgPrivacyInfo.getBuildModel(),
                buildBrand, cgPrivacyInfo.getBuildManufacturer(),
                android.os.Build.HARDWARE, android.os.Build.BOARD);
    }

    /**
     * Wraps a VallanixAllocator that already holds the built config, so a later reset on the
     * wrapper is the one handle needed to cancel queueing.
     */
    private QueueService createAllocator(QueueParams queueParams) {
        GmCgAllocatorCfg allocatorCfg = createAllocatorCfg(queueParams);
        VallanixAllocator vallanixAllocator = new VallanixAllocator();
        vallanixAllocator.setAllocatorCfg(allocatorCfg);
        AllocatorRequest request = new AllocatorRequest(queueParams.gameId);
        return new AllocatorWrapper(request, vallanixAllocator, NetDetectUtil.shouldSkipNetDetect());
    }

    /**
     * No-op until a GamePerfListener is set.
     */
    public void notifyPerfInfo(PerfReportInfo perfReportInfo) {
        if (gamePerfListener != null) {
            gamePerfListener.onEvent(perfReportInfo);
        }

    }

    /**
     * Adds this engine to DeviceHeartbeatManager after the base heartbeat logic;
     * reportDownloadHeartBeat undoes it.
     */
    @Override
    protected void reportHeartBeat() {
        super.reportHeartBeat();
        DeviceHeartbeatManager.getInstance().register(this);
    }

    @Override
    protected void reportDownloadHeartBeat() {
        super.reportDownloadHeartBeat();
        DeviceHeartbeatManager.getInstance().unregister(this);
    }

    /**
     * Returns 0 unless both stamps are set, so an unfinished or reset queue never yields a
     * negative duration.
     */
    private long getQueueDuration() {
        if (startTimeMillis == 0 || pauseTimeMillis == 0) {
            return 0;
        }
        return pauseTimeMillis - startTimeMillis;
    }

    /**
     * Reuses the existing counter by resetting it to the record's max play time, so a second start
     * does not add a second listener.
     */
    private void startPlayTimeLimit() {
        if (player != null) {
            player.reset(record.getMaxPlayTime());
        } else {
            player = new PlayTimeCounter(record.getMaxPlayTime());
            player.addListener(this);
            player.start();
        }
    }

    /**
     * Used for platform free login; buildFreeLoginRequest adds the two user infos on top of the
     * same fields.
     */
    private LoginRequest buildLoginRequest(GameInitParams initParams, String deviceId) {
        return new LoginRequest.LoginRequestBuilder()
                .setAppId(record.getOpenAppid())
                .setScreenSize(DensityUtil.getScreenWidth(ZennoRioEnv.getApplication()), DensityUtil.getScreenHeight(ZennoRioEnv.getApplication()))
                .setDeviceId(deviceId)
                .setGameInitParams(initParams)
                .setClientId(ClientIdUtil.getClientId(ZennoRioEnv.getApplication()))
                .setLoginType(record.getLoginType())
                .build();
    }

    /**
     * Checks once without the lock to skip the common empty case, then again under the class lock
     * before draining, so two callers cannot run the same tasks. Tasks run one by one in the order
     * remove() returns them.
     */
    private void runPendingTasks() {
        if (pendingTasks == null || pendingTasks.isEmpty()) {
            return;
        }
        synchronized (VallanixGameEngine.class) {
            if (pendingTasks == null || pendingTasks.isEmpty()) {
                return;
            }
            while (!pendingTasks.isEmpty()) {
                pendingTasks.remove().run();
            }
        }
    }

    private LoginRequest buildFreeLoginRequest(GameInitParams initParams, String deviceId, LoginUserInfo loginUserInfo, LoginUserInfo freeLoginUserInfo) {
        return new LoginRequest.LoginRequestBuilder()
                .setAppId(record.getOpenAppid())
                .setScreenSize(DensityUtil.getScreenWidth(ZennoRioEnv.getApplication()), DensityUtil.getScreenHeight(ZennoRioEnv.getApplication()))
                .setDeviceId(deviceId)
                .setGameInitParams(initParams)
                .setClientId(ClientIdUtil.getClientId(ZennoRioEnv.getApplication()))
                .setLoginUser(loginUserInfo)
                .setFreeLoginUser(freeLoginUserInfo)
                .setLoginType(record.getLoginType())
                .build();
    }

    /**
     * The device is freed on the server only when not hanging up and openFocusChanged is true, so
     * a hang-up keeps the device. The IME controller is released before stopPlay, and the listener
     * is removed before the session reference is dropped.
     */
    private void releasePlaySession(boolean openFocusChanged) {
        if (gmCgPlaySession != null) {
            Logger2.info("VallanixGameEngine", "release gmCgPlaySession = " + gmCgPlaySession.toString());
            if (!isHangUpping && openFocusChanged) {
                CGApiServiceImpl gmCgApiService = new CGApiServiceImpl();
                gmCgApiService.freeMyDevice(record.getCgDeviceId(), new GmCgApiService.ActionResultListener() {
                    @Override
                    public void onActionResult(GmCgError state) {
                        Logger2.error("VallanixGameEngine", "freeDevice fail." + "errCode= " + state.getErrorCode() + " , errMsg= " + state.getErrorMsg() + " , detailMsg= " + state.getDetailErrorMsg());
                    }

                    @Override
                    public void onActionSucceed() {
                        Logger2.info("VallanixGameEngine", "free device succ");
                    }
                });
            }
            if (mIMEController != null) {
                mIMEController.release();
            }
            mIMEController = null;
            mIMEControllerV3 = null;
            gmCgPlaySession.stopPlay();
            gmCgPlaySession.removePlayStatusListener();
            gmCgPlaySession = null;
            gmCgDeviceInfo = null;
        }
    }

    /**
     * LoadingSuccess_sdk adds the queue cost in whole seconds, or 0 if no queue update was seen;
     * ExitGame_sdk adds page_duration in seconds when queueing started. Example: 125400 ms since
     * pageRqstTime gives 125.
     */
    private void reportLoadingEvent(String eventType) {
        Map<String, Object> params = ParamMapFactory.create(this);
        if ("LoadingSuccess_sdk".equals(eventType)) {
            params.put("uni_cg_total_queuing_costime", queueStartedReported.get() ? TraceManager.getInstance().getElapsed() / 1000L : 0L);
        } else if ("ExitGame_sdk".equals(eventType)) {
            if (pageRqstTime != 0) {
                params.put("page_duration", (SystemClock.elapsedRealtime() - pageRqstTime) / 1000L);
            }
        }
        BeaconReportWrapper.getInstance().reportToBeacon(eventType, JsonSerializer2.toEventParams(params));
    }

    /**
     * Queue fields are added only when queueInfo is non-null; the base params come from
     * ParamMapFactory either way.
     */
    private void reportQueueEvent(String eventType, QueueInfo queueInfo) {
        Map<String, Object> params = ParamMapFactory.create(this);
        if (queueInfo != null) {
            params.put("uni_queue_id", queueInfo.getWaitId());
            params.put("uni_queue_num", queueInfo.getPosition());
            params.put("uni_expect_duration", queueInfo.getWaitSec());
        }
        BeaconReportWrapper.getInstance().reportToBeacon(eventType, JsonSerializer2.toEventParams(params));
    }

    /**
     * Sends the SDK error code under -3003 as the provider return code and as a feature error.
     */
    private void reportPlayError(GmCgError error) {
        reportProviderSdkReturnCode(-3003, String.valueOf(error.getErrorCode()));

        FeatureReporter.reportError(CGReportFeature.PROVIDER_ERROR, "VallanixGameEngine", String.valueOf(error.getErrorCode()));
    }

    /**
     * Acts only when the first data item is a Boolean; any other shape is ignored.
     */
    private static void reportLoginState(@Nullable Object[] data) {
        if (data != null && data.length > 0 && data[0] instanceof Boolean) {
            if ((Boolean) data[0]) {
                FeatureReporter.reportSuccess(CGReportFeature.GAME_INNER_LOGIN, "VallanixGameEngine");
            } else {
                FeatureReporter.reportError(CGReportFeature.GAME_INNER_LOGIN, "VallanixGameEngine", "send login info fail");
            }
        }
    }

    /**
     * Maps the login platform to the SDK platform number: WX_LOGIN 1, QQ_LOGIN 2, any other 0.
     * QQ_UIN takes a separate wtlogin call and returns before the generic auto-login.
     */
    private void assembleFreeLogin(LoginUserInfo simpleLoginInfo, GmCgSessionCfg.Builder builder) {
        Logger2.info("VallanixGameEngine", "assembleLoginInfo4FreeLogin");
        String uin = simpleLoginInfo.getUin();
        String openId = simpleLoginInfo.getOpenId();
        String openToken = simpleLoginInfo.getAccessToken();
        ICGLoginHelper.LoginPlatform loginType = simpleLoginInfo.getPlatform();
        int platform = 0;
        if (loginType == ICGLoginHelper.LoginPlatform.WX_LOGIN) {
            platform = 1;
        } else if (loginType == ICGLoginHelper.LoginPlatform.QQ_LOGIN) {
            platform = 2;
        } else if (loginType == ICGLoginHelper.LoginPlatform.QQ_UIN) {
            builder.configAutoLoginForWtlogin(uin, openId, openToken);
            return;
        }
        Logger2.info("VallanixGameEngine", "assembleLoginInfo4FreeLogin " + " simpleLoginInfo = " + simpleLoginInfo);
        builder.configAutoLogin(platform, uin, openId, openToken);
    }

    /**
     * An empty auth proxy code leaves the builder without auto-login. Otherwise WX_LOGIN maps to
     * platform 1 and every other platform to 2, and the record's cg user id is passed with the
     * code.
     */
    private void assembleAuthCodeLogin(LoginUserInfo simpleLoginInfo, GmCgSessionCfg.Builder builder) {
        Logger2.info("VallanixGameEngine", "assembleLoginInfo4AuthCodeLogin");
        prepareAuthLogin();
        String authProxyCode = simpleLoginInfo.getAuthProxyCode();
        if (TextUtils.isEmpty(authProxyCode)) {
            Logger2.error("VallanixGameEngine", "assembleLoginInfo4AuthCodeLogin authProxyCode is null");
            return;
        }
        int platform;
        ICGLoginHelper.LoginPlatform loginPlatform = simpleLoginInfo.getPlatform();
        Logger2.info("VallanixGameEngine", "authProxyCode received ," + "loginType= " + loginPlatform.name());
        if (loginPlatform == ICGLoginHelper.LoginPlatform.WX_LOGIN) {
            platform = 1;
        } else {
            platform = 2;
        }
        builder.configAutoLoginForDelegateCode(platform, authProxyCode, record.getCgUserId());
    }

    private void prepareAuthLogin() {
    }

    /**
     * Exceptions from the controller are caught and logged so the status callback keeps going.
     */
    private void requestBitrateGears(GmCgGameConfigInfo gmCgGameConfigInfo) {
        try {
            if (playController instanceof ZennoRioController) {
                ((ZennoRioController) playController).applyStrategy(gmCgGameConfigInfo.pRealGameId, gmCgGameConfigInfo.pPackageName, gmCgGameConfigInfo.supportH265(), "");
            }
        } catch (Exception ex) {
            Logger2.info("VallanixGameEngine", ex.getLocalizedMessage());
        }
    }

    /**
     * Pre-login type 2 goes through the generic auto-login only when the pref enables it; every
     * other case, including a missing PrefsReader, uses the typed free-login call with the extra
     * field.
     */
    private void configYybFreeLogin(GmCgSessionCfg.Builder builder, @NonNull LoginPreInfo loginPreInfo) {
        PrefsReader reader = GameSession.getInstance().getPerfCollector();
        boolean useQQFreeLogin = false;
        if (reader != null) {
            useQQFreeLogin = reader.getBoolean("key_use_privelin_qq_freelogin", false);
        }
        if (loginPreInfo.getType() == 2 && useQQFreeLogin) {
            builder.configAutoLogin(2, loginPreInfo.getAppId(), loginPreInfo.getToken(), loginPreInfo.getUin());
        } else {
            builder.configYybFreeLoginType(loginPreInfo.getType(), loginPreInfo.getAppId(), loginPreInfo.getToken(), loginPreInfo.getUin(), loginPreInfo.getExtra());
        }

    }

    /**
     * Returns LoginPreInfo.NONE for jingpin-only games, missing helper or user, a platform the
     * game does not support, any other platform, or any throwable. Only the isQqLogin and
     * isWxLogin branches build a real value, with type 2 and 1.
     */
    private LoginPreInfo getYybPreLoginInfo() {
        if (LoginTypeUtil.isJingPinOnlyGame(String.valueOf(record.getGameType()))) {
            Logger2.info("VallanixGameEngine", "getYybGamePreLoginInfo this api only support jingpin game");
            return LoginPreInfo.NONE;
        }
        ICGLoginHelper iLoginHelper = GameSession.getInstance().getLoginHelper();
        if (iLoginHelper == null) {
            Logger2.error("VallanixGameEngine", "assembleYybLoginInfo loginHelper is null");
            return LoginPreInfo.NONE;
        }
        LoginUserInfo simpleLoginInfo = iLoginHelper.getLoginUserInfo();
        if (simpleLoginInfo == null) {
            Logger2.error("VallanixGameEngine", "simpleLoginInfo is null");
            return LoginPreInfo.NONE;
        }
        Logger2.debug("VallanixGameEngine", "getYybGamePreLoginInfo " + record.getFreeLoginType());
        try {
            Logger2.info("VallanixGameEngine", "assembleYybLoginInfo");
            LoginPreInfo preInfo = LoginPreInfo.NONE;
            String openId = simpleLoginInfo.getOpenId();
            String accessToken = simpleLoginInfo.getAccessToken();
            String appId = "";
            int loginToken = 0;
            String lauAppId = "";
            if (LoginUserInfo.isQqLogin(simpleLoginInfo)) {
                if (!record.isSupportQQPreFreeLogin()) {
                    Logger2.debug("VallanixGameEngine", "this game not support qq pre freelogin");
                    return LoginPreInfo.NONE;
                }
                loginToken = 2;
                appId = String.valueOf(record.getOpenAppid());
                lauAppId = "YOUR_QQ_APP_ID";
            } else if (LoginUserInfo.isWxLogin(simpleLoginInfo)) {
                if (!record.isSupportWeChatPreFreeLogin()) {
                    Logger2.debug("VallanixGameEngine", "this game not support wx pre freelogin");
                    return LoginPreInfo.NONE;
                }
                loginToken = 1;
                appId = record.getWxappid();
                lauAppId = "YOUR_WX_APP_ID";
            } else {
                Logger2.error("VallanixGameEngine", "not support this platform " + simpleLoginInfo.getPlatform().name());
                return LoginPreInfo.NONE;
            }
            Logger2.info("VallanixGameEngine", "assembleYybLoginInfo config");
            preInfo = new LoginPreInfo(loginToken, lauAppId, openId, accessToken, appId);
            return preInfo;
        } catch (Throwable throwable) {
            Logger2.error("VallanixGameEngine", "getYybGamePreLoginInfo fail " + throwable.getMessage());
            return LoginPreInfo.NONE;
        }
    }

    /**
     * Identity is sessionId, else the config openId; the pay openId starts empty, so it always
     * takes the config openId and then the identity as fallback. Example: empty sessionId and
     * openId abc give abc for both. An empty or over-64-character identity skips pay setup.
     */
    private void configMidasPay(@NonNull GmCgSessionCfg.Builder builder) {
        String platformId = getMidasPlatformId();
        String cgPayIdentity = sessionId;
        if (TextUtils.isEmpty(cgPayIdentity)) {
            cgPayIdentity = GameSession.getInstance().getConfig().getOpenId();
        }
        String cgPayOpenId = "";
        if (TextUtils.isEmpty(cgPayOpenId)) {
            cgPayOpenId = GameSession.getInstance().getConfig().getOpenId();
        }
        if (TextUtils.isEmpty(cgPayOpenId)) {
            cgPayOpenId = cgPayIdentity;
        }
        if (TextUtils.isEmpty(cgPayIdentity) || cgPayIdentity.length() > 64) {
            Logger2.error("VallanixGameEngine", "configMidas fail! cgPayIdentity is empty or length longer then 64");
        } else {
            Logger2.info("VallanixGameEngine", "payIdentity= " + cgPayIdentity + " , payOpenId= " + cgPayOpenId);
            // Writes the chosen identity back to sessionId and the session link id so later calls
            // see the same value.
            sessionId = cgPayIdentity;
            GameSession.getInstance().getSessionInfo().setLinkId(cgPayIdentity);
            builder.configMidasPay(cgPayIdentity, ZennoRioEnv.getCookie(), cgPayOpenId, platformId, "PHONE");
        }
    }

    /**
     * Needs gmCgDeviceInfo from a finished queue, since the play session is created on that
     * device. The builder steps run in order and some set the same things, so order decides the
     * outcome: pre free login first, then the jingpin login info, then decoder and bitrate
     * defaults as given.
     */
    private void configPlaySession(Activity activity, boolean isFreeLogin, int screenDirection, int minBitrate, int maxBitrate) {
        PrefsReader prefsReader = GameSession.getInstance().getPerfCollector();
        boolean openLog = false;
        if (prefsReader != null) {
            openLog = prefsReader.getBoolean("key_open_vallanix_log_v2", false);
        }
        GmCgSessionCfg.Builder builder = new GmCgSessionCfg.Builder().setGameScreenOrientation(screenDirection)
                .setNoTouchEventTimeSeconds(ZennoRioEnv.getPlatformType())
                .enableAdaptiveStreamQuality(true)
                .useCustomLoadingView(true)
                .enableCloudAppMonitor(true)
                .setRtcLoggingSeverity(Logging.Severity.LS_WARNING.ordinal())
                .enableRtcLog(openLog)
                .enableKeepSession(true)
                .enablePinchFace(true)
                .setFeatSwitchForLocalImeInput(2)
                .setWebrtcConnectionTime(15)
                .useCustomInputView(true);
        builder.enableVoice(ConfigSwitch.isEnabled("key_enable_voice", true));
        int decoderVendor = getDecoderVendor2();
        Logger2.debug("VallanixGameEngine", "configDecoderVendor= " + decoderVendor);
        // Stored in both record and terminal info so reporting and later sessions see the vendor
        // actually used.
        record.setDecoderVendor(decoderVendor);
        ZennoRioEnv.getCustomTerminalInfo().setDecoderVendor(decoderVendor);
        boolean useNewPriveLinDecoderStrategy = ConfigSwitch.isEnabled("key_use_new_privelin_decoder_strategy", true);
        Logger2.debug("VallanixGameEngine", String.format(Locale.CHINA, "useNewPriveLinDecoderStrategy=%1$s", useNewPriveLinDecoderStrategy));
        if (useNewPriveLinDecoderStrategy) {
            configDecoderStrategy(builder, decoderVendor);
        } else {
            configCustomDecoder(builder, decoderVendor);
        }
        builder.setMaxVideoSize(ZennoRioEnv.getCustomTerminalInfo().getMaxVideoSize());
        configMidasPay(builder);
        // Bounds of 0 or less leave the SDK defaults.
        if (minBitrate > 0) {
            builder.setDefaultMinBitrate(minBitrate);
        }
        if (maxBitrate > 0) {
            builder.setDefaultMaxBitrate(maxBitrate);
        }
        configPreFreeLogin(builder);
        // 精品游戏免登录玩法
        if (isFreeLogin) {
            assembleLoginInfo(builder);
        }
        configSkipResolution(builder);
        int loginType = record.getLoginType();
        if (LoginTypeUtil.isV2ZennoRioLogin(loginType)) {
            Logger2.info("VallanixGameEngine", "configPlaySession useV2ZennoRioLogin true");
            builder.useV2ZennoRioLogin(true);
        } else if (LoginTypeUtil.isDefaultLogin(loginType)) {
            Logger2.info("VallanixGameEngine", "configPlaySession useDefaultLogin true");
            builder.isDefaultLogin(true);
        }

        // Each flag is true only for midgames with its switch on.
        boolean swH264Used = ConfigSwitch.isEnabled("key_force_use_h265_if_hw_h264_in_mid_game", false) && record.isMidgame();
        boolean swH265Used = ConfigSwitch.isEnabled("key_force_use_h265_if_sw_h264_in_mid_game", false) && record.isMidgame();
        builder.forceUseSwH265(swH264Used, swH265Used);

        GmCgSessionCfg gmCgSessionCfg = builder.build();
        Logger2.info("VallanixGameEngine", "configPlaySession deviceId = " + gmCgDeviceInfo.getDeviceID());
        gmCgPlaySession = GmCgSdk.createPlaySessionFromDevice(activity, gmCgDeviceInfo, gmCgSessionCfg, playView);
        // The connection wraps the new session and gets the shared reportContext before any
        // data-channel message can arrive.
        connection = new PriveLinConnection(this, gmCgPlaySession);
        connection.getReceiver().onReceive(reportContext);
        Logger2.info("VallanixGameEngine", "configPlaySession gmCgPlaySession = " + gmCgPlaySession.toString());

        gmCgPlaySession.setWebrtcLoggable(new WebrtcLogger());

        // The listener is attached after creation, so status updates from here on reach
        // onGmCgPlayStatusUpdate.
        gmCgPlaySession.setPlayStatusListener(VallanixGameEngine.this);

        playController = new ZennoRioController(VallanixGameEngine.this, gmCgPlaySession);
        touchController = new TouchController(VallanixGameEngine.this, gmCgPlaySession);

        setPlayPerfListener();

        gmCgPlaySession.setPlayDcEventListener(getDcEventDispatcher());
        // Exactly one IME controller is built; the other field stays null and releasePlaySession
        // releases only the old-style one.
        boolean useNewVersion = ConfigSwitch.isEnabled("key_use_new_keyboard_system_v3", false);
        if (useNewVersion) {
            mIMEControllerV3 = new ImeInputControllerV3(this);
            gmCgPlaySession.setImeInputController(activity, mIMEControllerV3);
        } else {
            mIMEController = new ImeInputController(playView);
            gmCgPlaySession.setImeInputController(activity, mIMEController);
        }
    }

    /**
     * Returns early on a null builder or record, leaving the SDK default for resolution setting.
     */
    private void configSkipResolution(GmCgSessionCfg.Builder builder) {
        if (builder == null || record == null) {
            return;
        }
        builder.forceSkipSetResolution(record.isSkipSetResolution());
        Logger2.debug("VallanixGameEngine", "forceSkipSetResolution=" + record.isSkipSetResolution());
    }

    /**
     * Adds pre-login data only when the switch is on and the info is valid; a LOGIN_REQUEST report
     * is sent only in that case, with the type and valid state.
     */
    private void configPreFreeLogin(GmCgSessionCfg.Builder builder) {
        boolean isPreFreeLogin = ConfigSwitch.isEnabled("key_pre_freelogin_switch", true);
        Logger2.info("VallanixGameEngine", "isPreFreeLogin " + isPreFreeLogin);
        if (isPreFreeLogin) {
            LoginPreInfo yybGamePreLoginInfo = getYybPreLoginInfo();
            Logger2.info("VallanixGameEngine", "yybGamePreLoginInfo= " + yybGamePreLoginInfo.toString());
            int gamePreLoginInfoValidState = LoginPreInfo.getValidState(yybGamePreLoginInfo);
            Logger2.debug("VallanixGameEngine", "gamePreLoginInfoValidState " + gamePreLoginInfoValidState);
            if (LoginPreInfo.isValidState(gamePreLoginInfoValidState)) {
                Logger2.debug("VallanixGameEngine", "game preLogin");
                assembleYybLoginInfo(builder, yybGamePreLoginInfo);
                LoginReportParams params = new LoginReportParams("登录透传Plus", yybGamePreLoginInfo.getType(), gamePreLoginInfoValidState);
                ReportManager.getInstance().report(CGReportType.LOGIN_REQUEST, params);
            }
        }
    }

    /**
     * Zeroes both queue stamps so getQueueDuration returns 0 until they are set again.
     */
    private void resetQueueTimes() {
        startTimeMillis = 0l;
        pauseTimeMillis = 0l;
    }

    /**
     * Exceptions from the free-login config are logged, so a bad pre-login never blocks session
     * setup.
     */
    private void assembleYybLoginInfo(GmCgSessionCfg.Builder builder, @NonNull LoginPreInfo loginInfo) {
        Logger2.debug("VallanixGameEngine", "assembleYybLoginInfo " + loginInfo.getType());
        try {
            configYybFreeLogin(builder, loginInfo);
            Logger2.debug("VallanixGameEngine", "assembleYybLoginInfo finish");
        } catch (Exception ex) {
            Logger2.info("VallanixGameEngine", ex.getLocalizedMessage());
        }
    }

    /**
     * Uses getSimpleLoginInfo, unlike the pre-login path, which uses getLoginUserInfo. Login type
     * 1 selects free login, 4 auth-code login; other types add nothing.
     */
    private void assembleLoginInfo(GmCgSessionCfg.Builder builder) {
        Logger2.info("VallanixGameEngine", "assembleLoginInfo");
        ICGLoginHelper iLoginHelper = GameSession.getInstance().getLoginHelper();
        if (iLoginHelper == null) {
            Logger2.error("VallanixGameEngine", "assembleLoginInfo loginHelper is null");
            return;
        }
        LoginUserInfo simpleLoginInfo = iLoginHelper.getSimpleLoginInfo();
        if (simpleLoginInfo == null) {
            Logger2.error("VallanixGameEngine", "injectGameSimpleLoginInfo is null");
            return;
        }
        try {
            int loginType = record.getLoginType();
            if (1 == loginType) {
                assembleFreeLogin(simpleLoginInfo, builder);
            } else if (4 == loginType) {
                assembleAuthCodeLogin(simpleLoginInfo, builder);
            } else {
                Logger2.error("VallanixGameEngine", "assembleLoginInfo not support this loginType " + loginType);
            }
        } catch (Exception exception) {
            Logger2.info("VallanixGameEngine", exception.getLocalizedMessage());
        }
    }

    /**
     * 配置解码器策略
     *
     * @param builder       af sdk config
     * @param decoderVendor 解码器同厂商
     */
    private void configDecoderStrategy(GmCgSessionCfg.Builder builder, int decoderVendor) {
        SessionConfigurer configurator = DecoderConfigFactory.create(decoderVendor);
        configurator.configure(builder);
        Logger2.debug("VallanixGameEngine", String.format(Locale.CHINA, "decoderStrategy=%1$s", configurator));
    }

    /**
     * 配置自定义解码器
     *
     * @param builder       af sdk config
     * @param decoderVendor 解码器同厂商
     */
    private void configCustomDecoder(GmCgSessionCfg.Builder builder, int decoderVendor) {
        // Vendor 1 turns on the customized decoder; the software H265 flag forces custom decoder
        // use independently of the vendor.
        if (decoderVendor == 1) {
            builder.enableCustomizeDecoder(true);
        }
        if (ZennoRioEnv.getCustomTerminalInfo().isEnableSwH265()) {
            builder.forceUseCustomDecType(true, true, true);
        }
    }

    /**
     * Runs on the UI thread from startPlayOnUiThread. The CREATE_PROVIDER_SESSION trace covers
     * session setup, and FIRST_FRAME starts here and ends in handleFirstFrame.
     */
    @MainThread
    private void startPlayInner2(Activity activity) {
        Logger2.debug("VallanixGameEngine", "startPlayInner() called start");
        reportLoadingEvent("LoadingStart_sdk");
        TraceManager.getInstance().begin(TraceType.CREATE_PROVIDER_SESSION);
        int screenDirection = record.getScreenDirection();
        boolean isFreeLogin = record.isFreeLogin();
        boolean isAuthLogin = CloudGameLoginType.isAuthCodeLogin(record.getLoginType());

        boolean isJingPinGame = LoginTypeUtil.isJingPinGame(String.valueOf(record.getGameType()));
        // The jingpin login info is added only for jingpin games with free or auth-code login.
        boolean isJingPinFreeLoginFinal = (isFreeLogin || isAuthLogin) && isJingPinGame;
        Logger2.info("VallanixGameEngine", "isFreeLogin=" + isFreeLogin + ", isJingPinGame=" + isJingPinGame + ", isJingPinFreeLoginFinal=" + isJingPinFreeLoginFinal + " , authLogin = " + isAuthLogin);
        playView = new FrameLayout(activity);
        BitrateInfo bitRateInfo = GameSession.getInstance().getBitrateInfo();
        // The minimum bitrate is floored at 300 and raised by the configured default: a default of
        // 200 gives 300, 800 gives 800. The maximum passed below is fixed at 15000.
        int minBitrate = 300;
        if (bitRateInfo != null) {
            minBitrate = Math.max(minBitrate, bitRateInfo.getDefaultMinBitrate());
        }
        configPlaySession(activity, isJingPinFreeLoginFinal, screenDirection, minBitrate, 15000);
        TraceManager.getInstance().end();
        TraceManager.getInstance().begin(TraceType.FIRST_FRAME);
        // A target activity, when set, is started after the session exists so it can use it.
        if (record.getTargetActivityClz() != null) {
            Intent intent = new Intent(activity, record.getTargetActivityClz());
            activity.startActivity(intent);
        }
        requestDefaultInfo();
        Logger2.debug("VallanixGameEngine", "startPlayInner() called end");
    }

    /**
     * Dispatch is allowed only while the device reports ready and play has not stopped.
     */
    @Override
    protected boolean canDispatchNow() {
        return isPlaying.get();
    }

    /**
     * 请求默认配置数据
     */
    protected void requestDefaultInfo() {
        requestDownloadInfo(0);
        requestShareInfo(0);
    }

    /**
     * Stamps pageRqstTime, resets the queue-start report flag and replaces any earlier allocator
     * before registering a callback. The callback then picks one of four paths when a device
     * arrives: transfer mod, platform free login, auto-login, or plain completion with the
     * keep-alive heartbeat.
     */
    private void startQueue(QueueParams queueParams, final QueueService.QueueCallback callback) {
        Logger2.debug("VallanixGameEngine", "startQueueInner startAllocate " + record.getCurGameTmast());
        pageRqstTime = SystemClock.elapsedRealtime();
        queueStartedReported.set(false);
        gmCgAllocatorWrapper = createAllocator(queueParams);
        gmCgAllocatorWrapper.registerCallback(new QueueCallbackDelegate<GmCgDeviceInfo>(callback) {

            @Override
            public void onQueueInfo(QueueInfo info, QueueController progress) {
                super.onQueueInfo(info, progress);
                if (!queueStartedReported.get()) {
                    queueStartedReported.set(true);
                    reportQueueEvent("QueueStart_sdk", info);
                }
            }

            @Override
            public void onDevice(GmCgDeviceInfo gmCgDeviceInfo) {
                // A null device or empty device id fails the queue with a retryable error and
                // keeps the previous device info.
                if (gmCgDeviceInfo == null || TextUtils.isEmpty(gmCgDeviceInfo.getDeviceID())) {
                    callback.onError(CGError.createWithMessage(CGErrorType.PARAMS_INVALID_CAN_RETRY, -1003, "vallanix device info empty"));
                    Logger2.error("VallanixGameEngine", "onDeviceAllocated: gmCgDeviceInfo = " + gmCgDeviceInfo);
                    return;
                }
                VallanixGameEngine.this.gmCgDeviceInfo = gmCgDeviceInfo;
                Logger2.debug("VallanixGameEngine", "onDeviceAllocated " + "deviceId = " + VallanixGameEngine.this.gmCgDeviceInfo.getDeviceID() + " , loginType = " + record.getLoginType() + " deviceTag = " + gmCgDeviceInfo.getDeviceTag());
                if (record == null) {
                    Logger2.error("VallanixGameEngine", "onDeviceAllocated zennoRioRecord is null");
                    return;
                }
                record.setCluster(gmCgDeviceInfo.getWebrtcUrl());
                record.setDeviceArea(gmCgDeviceInfo.getDeviceArea());
                // Transfer-mod games skip setCGDeviceId and the login paths; the transfer result
                // alone ends the queue.
                if (isTransferModGame()) {
                    Logger2.debug("VallanixGameEngine", "onDeviceAllocated: isTransferModGame");
                    resetQueueTimes();
                    transferModToServer(VallanixGameEngine.this.gmCgDeviceInfo.getDeviceID(), callback);
                    return;
                }
                record.setCGDeviceId(gmCgDeviceInfo.getDeviceID());
                Logger2.info("VallanixGameEngine", "onDeviceAllocated deviceId = " + VallanixGameEngine.this.gmCgDeviceInfo.getDeviceID() + " deviceTag = " + gmCgDeviceInfo.getDeviceTag());
                if (isPlatformFreeLogin()) {
                    Logger2.debug("VallanixGameEngine", "onDeviceAllocated: isPlatformFreeLogin");
                    LoginRequest loginRequest = buildLoginRequest(record.getGameInitParams(), gmCgDeviceInfo.getDeviceID());
                    reportDeviceId(loginRequest, callback);

                } else if (canAutoLogin()) {
                    Logger2.debug("VallanixGameEngine", "onDeviceAllocated: lianYunFreeLogin");
                    prepareAuthLogin();
                    LoginUserInfo simpleLoginInfo = GameSession.getInstance().getLoginHelper().getLoginUserInfo();
                    LoginUserInfo freeLoginInfo = JsonSerializer2.parseLoginUserInfo(record.getExtraObj());
                    LoginRequest loginRequest = buildFreeLoginRequest(record.getGameInitParams(), gmCgDeviceInfo.getDeviceID(), simpleLoginInfo, freeLoginInfo);
                    reportDeviceId(loginRequest, callback);
                } else {
                    // With no device-side login, the queue completes at once and the allocated
                    // heartbeat starts; cancel before execute keeps only one chain.
                    resetQueueTimes();
                    TaskScheduler.getInstance().cancel(keepAliveTask);
                    TaskScheduler.getInstance().execute(keepAliveTask);
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Clears the teardown guard and hang-up flag first, so a reused engine can run and release
     * again. A provider game id in the params skips the game-id request; otherwise the id comes
     * from GetGameIdModel and the resulting skip-resolution flag replaces the one set here.
     */
    @Override
    public void initGame(@NonNull GameInitParams initParams, final QueueService.QueueCallback callback) {
        releasing.set(false);
        isHangUpping = false;
        Logger2.debug("VallanixGameEngine", "startQueue... initParams = " + initParams);
        record.parseGameInitParams(initParams);
        record.setSkipSetResolution(initParams.isSkipResolution());
        // The same callback is kept and also passed down, so queue, login and transfer results all
        // end it.
        queueCallback = callback;
        final String providerGameID = initParams.getProviderGameID();
        if (!TextUtils.isEmpty(providerGameID)) {
            Logger2.debug("VallanixGameEngine", "skip getProviderGameId");
            record.setGameId(providerGameID);
            QueueParams queueParams = new QueueParams();
            queueParams.gameId = providerGameID;
            queueParams.queueInfo = initParams.getJalleFenInfo();
            queueParams.cutModeConfig = initParams.getCutModeConfig();
            queueParams.privilegeCard = initParams.getPrivilegeCardInfo();
            queueParams.bizInfo = initParams.getPriveLinBizInfo();
            startQueue(queueParams, callback);
            return;
        }
        TraceManager.getInstance().begin(TraceType.GET_GAME_ID);
        gameIdRequester.getGameIdMode(record.getGameInitParams(), new IGetGameIdCallback() {
            @Override
            public void onError(CGError error) {
                Logger2.error("VallanixGameEngine", "get game id error." + error.toString());
                callback.onError(error);
            }

            @Override
            public void onGetGameId(String gameId, @NonNull GamePreloadInfo gamePreloadInfo) {
                Logger2.debug("VallanixGameEngine", "getGameIdMode gameId = " + gameId);
                TraceManager.getInstance().end();
                if (record != null) {
                    record.setGameId(gameId);
                    record.setSkipSetResolution(gamePreloadInfo.isSkipSetResolution());
                }
                QueueParams queueParams = new QueueParams();
                queueParams.gameId = gameId;
                queueParams.queueInfo = initParams.getJalleFenInfo();
                queueParams.cutModeConfig = initParams.getCutModeConfig();
                queueParams.privilegeCard = initParams.getPrivilegeCardInfo();
                queueParams.bizInfo = initParams.getPriveLinBizInfo();
                startQueue(queueParams, callback);
            }
        });
    }

    /**
     * Order matters. OK and 4116 stop at once; decoder errors update the stored provider; the
     * default decoder error stops after reporting; RTC errors restart up to three times; 4101
     * during teardown stops. Only then is the error wrapped as -3003 with the SDK code as subCode
     * and sent to notifyError.
     */
    @Override
    public void onGmCgPlayError(GmCgError error) {
        if (GmCgError.isOK(error)) {
            return;
        }
        Logger2.error("VallanixGameEngine", "onGmCgPlayError : errorCode = " + error.getErrorCode() + " , errMsg = " + error.getErrorMsg() + " , errDetailMsg = " + error.getDetailErrorMsg() + " , reConnectTimes = " + reConnectTimes);
        if (error.getErrorCode() == 4116) {
            return;
        }
        reportPlayError(error);
        int errorCode = error.getErrorCode();
        if (errorCode == GmCgError.ErrorNewVideoDecoderError.getErrorCode()) {
            SwitchStore.setInt("key_support_privelin_decode_provider", 0);
        }
        if (errorCode == GmCgError.ErrorDefaultVideoDecoderError.getErrorCode()) {
            Logger2.debug("VallanixGameEngine", "default video decoder error");
            return;
        }
        if (isRtcRetryError(errorCode)) {
            // Example: counts 0, 1 and 2 each post a restart; at 3 the error falls through and is
            // surfaced. StatusRTCConnected resets the count.
            if (reConnectTimes < 3) {
                mainHandler.sendEmptyMessage(MSG_RECONNECT);
                return;
            }
        }
        if (releasing.get() && error.getErrorCode() == 4101) {
            return;
        }
        FeatureReporter.reportFailure(CGReportFeature.PLAY_TRACE, "VallanixGameEngine", String.valueOf(error.getErrorCode()), false);
        CGError gameEngineError = CGError.create(CGErrorTypeMapper.toCGErrorType(error), -3003, error.getErrorCode(), -1, error.getErrorMsg());
        // Free-login timeout and play-start errors skip the tech report but still reach
        // notifyError.
        if (!isFreeLoginFailure(gameEngineError) && !isPlayStartError(gameEngineError)) {
            GameTechReporter.reportError(this, gameEngineError.code + "_" + gameEngineError.subCode + "_" + gameEngineError.message);
        }
        notifyError(gameEngineError);
    }

    /**
     * Counts only restarts that reach a live session; a message arriving after release does
     * nothing.
     */
    public void reconnectPlay() {
        Logger2.info("VallanixGameEngine", "reConnect");
        if (gmCgPlaySession != null) {
            reConnectTimes++;
            gmCgPlaySession.restartPlay();
        }
    }


    @Override
    public void onGmCgPlayEventGalleryOpen() {
        Logger2.info("VallanixGameEngine", "onGmCgPlayEventGalleryOpen");
    }

    @Override
    public void onGmCgPlayEventGpsSwitched(boolean open) {
        Logger2.info("VallanixGameEngine", "onGmCgPlayEventGpsSwitched " + open);
    }

    @Override
    public void onGmCgPlayEventVoiceSwitched(boolean open) {
        Logger2.info("VallanixGameEngine", "onGmCgPlayEventVoiceSwitched " + open);
        if (open) {
            FeatureReporter.reportEvent(CGReportFeature.AUDIO, "VallanixGameEngine");
        }
        // Every voice switch, on or off, is forwarded to the dispatcher; only turning it on is
        // reported as an audio event.
        getDcEventDispatcher().onVoiceSwitched(open);
    }

    @Override
    public void onGmCgPlayLoadingProgressUpdate(GmCgPlayStatus playStatus, int i, boolean b) {

    }

    @Override
    public void onGmCgPlaySoftKeyboardShow(boolean show) {
        Logger2.info("VallanixGameEngine", "onGmCgPlaySoftKeyboardShow show = " + show);
    }

    /**
     * Each status is traced with its name and description, then forwarded to one base-engine
     * notify method. First-frame handling runs once per session through hasFirstFrame, but the
     * gaming heartbeat, app-monitor request and notifyFirstFrame run on every first-frame status.
     */
    @Override
    public void onGmCgPlayStatusUpdate(GmCgPlayStatus playStatus, Object data) {
        Logger2.info("VallanixGameEngine", "onGmCgPlayStatusUpdate playStatus" + playStatus);
        TraceManager.getInstance().mark(playStatus.getStatusName() + "(" + playStatus.getStatusDesc() + ")");
        switch (playStatus) {
            case StatusFirstFramedRendered:
                Logger2.debug("VallanixGameEngine", "onGmCgPlayStatusUpdate firstFrame");

                if (!hasFirstFrame) {
                    handleFirstFrame();
                }
                startGamingHeartBeat();
                // Stops the device heartbeat right after first frame; handleFirstFrame's periodic
                // task starts it again when per-second reporting is allowed.
                DeviceHeartbeatManager.getInstance().stop();
                //重置登录标记
                loginSuccess = false;

                if (gmCgPlaySession != null) {
                    gmCgPlaySession.sendAppMonitorReq(0);
                }
                notifyFirstFrame();
                break;
            case StatusStreamQualityConfigGot:
                // Non-list payloads skip the config update but still reach notifyGameStop.
                if (data instanceof List) {
                    notifyStreamQualityConfig(data);
                    updateStreamQualityList((List) data);
                }
                notifyGameStop();
                break;
            case StatusRTCConnecting:
                Logger2.info("VallanixGameEngine", "RTCConnecting");
                notifyReady();
                break;
            case StatusRTCConnected:
                Logger2.info("VallanixGameEngine", "RTCConnected");
                // The parser is added once the RTC link is up, so data-channel events reach
                // parseDcEventDataFromReceive.
                if (gmCgPlaySession != null) {
                    Logger2.info("VallanixGameEngine", "StatusRTCConnected addDcEventParser");
                    gmCgPlaySession.addDcEventParser(this);
                }
                notifyExit();
                reConnectTimes = 0;
                break;
            case StatusStopped:
                Logger2.info("VallanixGameEngine", "RTCDisConnected");
                // Marks the dispatcher and isPlaying as stopped before the pause notification, so
                // queued work is held from then on.
                getDcEventDispatcher().setRunning(false);
                isPlaying.set(false);
                notifyGamePaused();
                break;
            case StatusDeviceAllocated:
                notifyPause();
                break;
            case StatusLoginLaunchingDevice:
                notifyDownloadStart();
                break;
            case StatusDeviceReadyToConnect:
                notifyBackground();
                break;
            case StatusStart:
                notifyPlayEnded();
                break;
            case StatusGameConfigGot:
                notifyGameConfig(data);
                break;
            case StatusH5LoginResult:
                notifyH5LoginResult(data);
                break;
            case StatusDelayLoginStart:
                notifyResume();
                break;
            case StatusDelayLoginSuccess:
                notifyMuteChanged(true);
                break;
            case StatusDelayLoginFail:
                notifyMuteChanged(false);
                break;
            default:
                break;
        }
    }

    /**
     * SR type 2 is also recorded as fsr crash user data on the play view's context.
     */
    @Override
    public void onGmCgPlaySuperResolutionTypeChanged(int srType) {
        SrManager.getInstance().updateSupportSrType(srType);
        if (srType == 2) {
            CrashReportWrapper.putUserData(playView.getContext(), "srMode", "fsr");
        }
    }

    @Override
    @Nullable
    public View getView() {
        return playView;
    }

    /**
     * Any exception while building the session is turned into a START_PLAY_FAILED error for the
     * callback and reported as a crash.
     */
    private void startPlayOnUiThread(Activity activity, GameEngine.ResultCallback callback) {
        try {
            startPlayInner2(activity);
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailed(CGError.createWithMessage(CGErrorType.START_PLAY_FAILED, -1056, "start play exception"));
            }
            CrashReportWrapper.reportCrash(Thread.currentThread(), ex, "VallanixGameEngine", null);
            Logger2.error("VallanixGameEngine", ex.getLocalizedMessage());
        }
    }


    /**
     * A null list is passed on as null; elements that are not stream-quality configs are skipped,
     * so the result can be shorter than the input.
     */
    private void updateStreamQualityList(List cfgs) {
        if (gamePerfListener == null) {
            return;
        }
        if (cfgs == null) {
            gamePerfListener.onQualityConfig(null);
            return;
        }
        List<CustomGmCgGameStreamQualityCfg> qualityCfgList = new LinkedList<>();
        for (int i = 0; i < cfgs.size(); i++) {
            Object cfg = cfgs.get(i);
            if (cfg instanceof GmCgGameStreamQualityCfg) {
                qualityCfgList.add(convertStreamQualityCfg((GmCgGameStreamQualityCfg) cfg));
            }
        }
        gamePerfListener.onQualityConfig(qualityCfgList);
    }

    /**
     * Field-by-field copy into the caller-facing type; a null config gives null.
     */
    private CustomGmCgGameStreamQualityCfg convertStreamQualityCfg(GmCgGameStreamQualityCfg cfg) {
        if (cfg == null) {
            return null;
        }
        CustomGmCgGameStreamQualityCfg customCfg = new CustomGmCgGameStreamQualityCfg();
        customCfg.pId = cfg.pId;
        customCfg.pBandwidthMax = cfg.pBandwidthMax;
        customCfg.pBandwidthMin = cfg.pBandwidthMin;
        customCfg.pIsDefault = cfg.pIsDefault;
        customCfg.pName = cfg.pName;
        customCfg.pFps = cfg.pFps;
        customCfg.pResWidth = cfg.pResWidth;
        customCfg.pResHeight = cfg.pResHeight;
        customCfg.pForVip = cfg.pForVip;
        customCfg.pVideoCodec = cfg.pVideoCodec;
        return customCfg;
    }

    /**
     * Returns null once the device info is gone, such as after release, even for a valid perfInfo;
     * listeners must accept null.
     */
    private CustomGmCgPlayPerfInfo convertPlayPerfInfo(GmCgPlayPerfInfo perfInfo) {
        if (gmCgDeviceInfo == null) {
            return null;
        }
        CustomGmCgPlayPerfInfo customPerfInfo = new CustomGmCgPlayPerfInfo();
        customPerfInfo.pVideoFirstFrameRenderDelay = perfInfo.pVideoFirstFrameRenderDelay;
        customPerfInfo.pVideoDecodeTimeMs = perfInfo.pVideoDecodeTimeMs;
        customPerfInfo.pVideoFramerate = perfInfo.pVideoFramerate;
        customPerfInfo.pVideoBitrate = perfInfo.pVideoBitrate;
        customPerfInfo.pVideoFramesDecoded = perfInfo.pVideoFramesDecoded;
        customPerfInfo.pVideoFramesDropped = perfInfo.pVideoFramesDropped;
        customPerfInfo.pVideoFramesReceived = perfInfo.pVideoFramesReceived;
        customPerfInfo.pVideoPacketsReceived = perfInfo.pVideoPacketsReceived;
        customPerfInfo.pVideoPacketsLost = perfInfo.pVideoPacketsLost;
        customPerfInfo.pVideoFrameWidth = perfInfo.pVideoFrameWidth;
        customPerfInfo.pVideoFrameHeight = perfInfo.pVideoFrameHeight;
        customPerfInfo.pVideoRtt = perfInfo.pVideoRtt;
        customPerfInfo.pDecodeType = perfInfo.pDecodeType;
        customPerfInfo.pVideoAverageFrameRate = perfInfo.pVideoAverageFrameRate;
        customPerfInfo.pVideoAverageDecodeTimeMs = perfInfo.pVideoAverageDecodeTimeMs;
        customPerfInfo.pVideoAverageBitRate = perfInfo.pVideoAverageBitRate;
        customPerfInfo.pVideoAverageRtt = perfInfo.pVideoAverageRtt;
        customPerfInfo.pVideoBytesReceived = perfInfo.pVideoBytesReceived;
        customPerfInfo.pVideoPlayTime = perfInfo.pVideoPlayTime;
        customPerfInfo.pVideoFreezeCount = perfInfo.pVideoFreezeCount;
        customPerfInfo.pVideoTotalFreezesDuration = perfInfo.pVideoTotalFreezesDuration;
        customPerfInfo.pVideoFreezeDuringLast10s = perfInfo.pVideoFreezeDuringLast10s;
        customPerfInfo.pVideoStutterLatency = perfInfo.pVideoStutterLatency;
        customPerfInfo.pAudioPacketsLost = perfInfo.pAudioPacketsLost;
        customPerfInfo.pAudioPacketsReceived = perfInfo.pAudioPacketsReceived;
        customPerfInfo.pAudioPacketsLossPercentage = perfInfo.pAudioPacketsLossPercentage;
        customPerfInfo.pAudioBitrate = perfInfo.pAudioBitrate;
        customPerfInfo.pReportTimestamp = perfInfo.pReportTimestamp;
        customPerfInfo.pBitrate = perfInfo.pBitrate;
        customPerfInfo.pLocalNetCarrier = perfInfo.pLocalNetCarrier;
        customPerfInfo.pRemoteNetCarrier = perfInfo.pRemoteNetCarrier;
        customPerfInfo.pSupportNetFreeFlow = perfInfo.pSupportNetFreeFlow;
        customPerfInfo.pRealNetFreeFlow = perfInfo.pRealNetFreeFlow;
        customPerfInfo.pTgpaPingValue = perfInfo.pTgpaPingValue;
        return customPerfInfo;
    }

    /**
     * Sets the range 300 to 500 and quality 1 directly on the session, bypassing
     * setPlayVideoBitrateRange, so the last-known bitrate and quality fields stay unchanged.
     */
    @Override
    public void startGame() {
        if (gmCgPlaySession != null) {
            gmCgPlaySession.setPlayVideoBitrateRange(300, 500);
        }
        if (gmCgPlaySession != null) {
            gmCgPlaySession.setPlayStreamQuality(1);
        }
    }

    /**
     * Resets the allocator but keeps the reference; onFocusChanged clears it later.
     */
    @Override
    public void cancelQueue() {
        if (gmCgAllocatorWrapper != null) {
            gmCgAllocatorWrapper.reset();
        }
    }

    /**
     * Returns the result of startPlay2, which is always true.
     */
    @Override
    public boolean onBackPressed(@NonNull Activity activity) {
        super.onBackPressed(activity);
        return startPlay2(activity, null);
    }

    /**
     * Re-applies the most recent bitrate range and stream quality. The -1 defaults are skipped,
     * so nothing changes until something was set once.
     */
    @Override
    public void pauseGame() {
        if (gmCgPlaySession != null && lastMinBitrate >= 0 && lastMaxBitrate >= 0) {
            gmCgPlaySession.setPlayVideoBitrateRange(lastMinBitrate, lastMaxBitrate);
        }
        setPlayStreamQuality(lastStreamQuality);
    }

    /**
     * Release is a focus change with openFocusChanged true, so the device is freed unless a
     * hang-up is active.
     */
    @Override
    public void release() {
        super.release();
        Logger2.debug("VallanixGameEngine", "release");
        onFocusChanged(true);
    }

    /**
     * The synchronized check-and-set lets one caller past; later calls return until initGame
     * clears releasing. Teardown stops reporters and heartbeats, releases the session, clears
     * per-session flags, cancels timers and futures, clears the dispatcher and controllers, then
     * tells the connection receiver it is ready.
     */
    @Override
    public void onFocusChanged(boolean openFocusChanged) {
        super.onFocusChanged(openFocusChanged);
        synchronized (this) {
            if (releasing.get()) {
                return;
            }
            releasing.set(true);
        }
        if (perfReporter != null) {
            perfReporter.stop();
        }

        ZennoRioStateReporter.getInstance().reset();

        DeviceHeartbeatManager.getInstance().stop();

        if (record != null) {
            ExperienceFreeze freezeInfo = record.getExperienceFreeze();
            // The freeze heartbeat is sent only for non-midgames whose record asks for it.
            if (freezeInfo != null && freezeInfo.isReportFreezeInfo() && !record.isMidgame()) {
                GameTechReporter.reportGamingHeartBeat(this, FREEZE_REPORT_TAG);
            }
        }
        pageTag = "";

        // A non-null allocator with no session means teardown hit during queueing, so the queue is
        // reset here; once a session exists the allocator is left as is.
        if (gmCgAllocatorWrapper != null && gmCgPlaySession == null) {
            gmCgAllocatorWrapper.reset();
            gmCgAllocatorWrapper = null;
        }
        releasePlaySession(openFocusChanged);

        // ExitGame_sdk is sent only for sessions that showed a first frame; hasFirstFrame is
        // cleared right after.
        if (hasFirstFrame) {
            reportLoadingEvent("ExitGame_sdk");
        }
        hasFirstFrame = false;
        isPlaySessionReleased = true;
        perfReported = false;
        TaskScheduler.getInstance().cancel(keepAliveTask);
        PerfMonitor.getInstance().stop();

        if (reportFuture != null && !reportFuture.isCancelled()) {
            reportFuture.cancel(false);
        }
        if (dcEventDispatcher != null) {
            dcEventDispatcher.clear();
        }
        touchController = null;
        gmCgAllocator = null;
        isPlaying.set(false);
        ExperienceManager.getInstance().reset();
        exitGame();
        if (connection != null) {

            ConnectionBridge.ConnectionReceiver<String, CGConnectionReceiveDataType, String> connectionReceiver = connection.getReceiver();
            if (connectionReceiver != null) {
                connectionReceiver.onReady();
            }
        }
        SrManager.getInstance().reset();
        FeatureReporter.reportEnd(CGReportFeature.PLAY_TRACE, "VallanixGameEngine", false);
    }

    @Override
    public void exitGame() {
        sessionUuid = "";
    }

    @Override
    @Nullable
    public ConnectionBridge getConnection() {
        return connection;
    }

    /**
     * Stored on the engine for releasePlaySession and mirrored into record.
     */
    @Override
    public void setHangingUp(boolean isHangUpping) {
        Logger2.info("VallanixGameEngine", "onHangUpStateChange isHangUpping= " + isHangUpping);
        this.isHangUpping = isHangUpping;
        record.setHangUpping(isHangUpping);
    }

    @Override
    public void addDeviceEventObservable(ICGDeviceEventObservable observable) {
        getDcEventDispatcher().addObservable(observable);
    }

    /**
     * Commands from callers always take the HTTP path as well as the data channel.
     */
    @Override
    public void sendCommand(String cmd, int seq, String data) {
        handleCommand(cmd, seq, data, true);
    }

    /**
     * Registered with the dispatcher in addErrorCallback. onDeviceReady opens dispatch and drains
     * queued tasks; app-status and scene events become ZennoRioState entries; the login result
     * lands in loginSuccess; unknown events and messages go to the connection receiver while the
     * v2 dispatch switch is on.
     */
    private ICGDeviceEventObservable deviceEventObservable = new ICGDeviceEventObservable() {
        @Override
        public void onDeviceReady() {
            // isPlaying is set before draining so canDispatchNow is already true for work added
            // during runPendingTasks.
            isPlaying.set(true);
            runPendingTasks();
        }

        @Override
        public void onGmCgPlayDcEventAppStatus(String appStatus) {

            DcEventReporter.getInstance().report(true, appStatus, 1);

            ZennoRioState gameState = ZennoRioState.fromEventCode(appStatus);
            ZennoRioStateReporter.getInstance().addGameState(gameState);
        }

        @Override
        public void onGmCgPlayDcEventTGPAScene(String tagName, String stateCode) {
            ZennoRioState gameState = ZennoRioState.fromPackageAndScene(tagName, stateCode);
            ZennoRioStateReporter.getInstance().addGameState(gameState);
        }

        @Override
        public void onGmCgPlayDcEventLoginResult(String platformName, int resultCode, boolean loginSuccess) {
            VallanixGameEngine.this.loginSuccess = loginSuccess;
        }


        @Override
        public void onGmCgPlayDcEventCommonNotify(String sessionId, String data) {

        }

        @Override
        public void onEvent(int id, Object data) {

        }

        @Override
        public void onGmCgPlayDcEventUnknown(String source) {
            Logger2.info("VallanixGameEngine", "onGmCgPlayDcEventUnknown");
            if (connection == null) {
                return;
            }
            if (ConfigSwitch.isEnabled("key_use_new_cg_message_dispatch_system_v2", true)) {
                connection.getReceiver().onReceiveSource(source);
            }

        }

        @Override
        public void onGmCgSendTouchEvent(int touchEventType) {

        }

        @Override
        public void onError(int i, String message) {

        }

        @Override
        public void onLog(String message) {

        }

        @Override
        public void onVisibilityChanged(boolean isVisible) {

        }

        @Override
        public void onMessage(String message) {
            if (connection == null) {
                return;
            }
            if (ConfigSwitch.isEnabled("key_use_new_cg_message_dispatch_system_v2", true)) {
                connection.getReceiver().onReceiveSource(message);
            }
        }

        @Override
        public void onIntentReceived(Intent intent) {

        }

    };

    /**
     * Synchronized so concurrent commands build and send their requests one at a time. The request
     * is always sent on the data channel; with useHttp it is also sent over HTTP, whose failure is
     * only logged.
     */
    @Override
    public synchronized void handleCommand(String cmd, int seq, String jsonData, boolean useHttp) {
        super.handleCommand(cmd, seq, jsonData, useHttp);
        if (gmCgPlaySession == null) {
            Logger2.error("VallanixGameEngine", "sendDcEventRequest, gmCgPlaySession is null");
            return;
        }
        Logger2.info("VallanixGameEngine", "sendDcEventRequest, cmd = " + cmd + ", jsonData = " + jsonData + " , needUseHttp= " + useHttp);
        GmCgDcEventRequest dcEventRequest = new GmCgDcEventRequest() {
            @Override
            public String provideDcEventCmd() {
                return cmd;
            }

            @Override
            public int provideDcEventSeq() {
                return seq;
            }

            @Override
            public String generateDcEventDataToSend() {
                return jsonData;
            }
        };
        gmCgPlaySession.sendDcEventRequest(dcEventRequest);
        if (!useHttp) {
            Logger2.info("VallanixGameEngine", "needUseHttp false");
            return;
        }
        gmCgPlaySession.sendDcEventRequestThroughHttp(dcEventRequest, new GmCgApiService.ActionResultListener() {
            @Override
            public void onActionResult(GmCgError state) {
                Logger2.error("VallanixGameEngine", "sendDcEventRequestThroughHttp onActionResult , fail." + "errCode= " + state.getErrorCode() + " , errMsg= " + state.getErrorMsg() + " , detailMsg= " + state.getDetailErrorMsg());
            }

            @Override
            public void onActionSucceed() {
                Logger2.info("VallanixGameEngine", "sendDcEventRequestThroughHttp onActionSucceed");
            }
        });
    }

    @Override
    @Nullable
    public LifecycleListener getStats() {
        return playController;
    }

    public TouchController getTouchController() {
        return touchController;
    }

    /**
     * Negative values, including the -1 default that pauseGame passes, are ignored; the value is
     * remembered only when a session took it.
     */
    public void setPlayStreamQuality(int streamQuality) {
        if (streamQuality < 0) {
            return;
        }
        if (gmCgPlaySession != null) {
            gmCgPlaySession.setPlayStreamQuality(streamQuality);
            lastStreamQuality = streamQuality;
        }
    }

    @Override
    public void sendRestartGameReq() {
        if (gmCgPlaySession != null) {
            DcEventReporter.getInstance().report(true, "restartCounts", 1);
            gmCgPlaySession.sendRestartGameReq();
        }

    }

    /**
     * Negative bounds are ignored. In SR mode 4 both bounds are scaled and floored at 1000.
     * Example: scale 1.5 turns 800 into 1200, and 500 into 750, which is raised to 1000.
     */
    @Override
    public void setPlayVideoBitrateRange(int minBitrate, int maxBitrate) {
        if (minBitrate >= 0 && maxBitrate >= 0) {
            int srMode = SrManager.getInstance().getSrMode();
            if (srMode == 4) {
                float bitRateScale = SrManager.getInstance().getBitrateScale();
                minBitrate = Math.max((int) (minBitrate * bitRateScale), 1000);
                maxBitrate = Math.max((int) (maxBitrate * bitRateScale), 1000);
                Logger2.debug("VallanixGameEngine", "fsr guaranteed cost, scale = " + bitRateScale + " final minBitRate = " + minBitrate + ", final maxBitRate = " + maxBitrate);
            }
            // The scaled values are sent and remembered only when a session exists, so pauseGame
            // re-applies exactly what the session last got.
            if (gmCgPlaySession != null) {
                gmCgPlaySession.setPlayVideoBitrateRange(minBitrate, maxBitrate);
                lastMinBitrate = minBitrate;
                lastMaxBitrate = maxBitrate;
            }
        }
    }

    @NonNull
    @Override
    public ICGPlatform getPlatform() {
        return ICGPlatform.VALLANIX;
    }

    /**
     * Copies the four arguments into record: bizId as app key, registerKey as register key, userId
     * as channel id and token as user id.
     */
    @Override
    public void reportEvent(String bizId, String registerKey, String userId, String token) {
        this.record.setAppKey(bizId);
        this.record.setRegisterKey(registerKey);
        this.record.setChannelId(userId);
        this.record.setUserId(token);
    }

    @Override
    public boolean isPlaying() {
        return isPlaying.get();
    }

    /**
     * Returns the current SR mode from SrManager.
     */
    @Override
    public int getState() {
        return SrManager.getInstance().getSrMode();
    }

    /**
     * Closes the open traces with 100 percent progress, reports LoadingSuccess_sdk and stops the
     * allocated heartbeat. When per-second reporting is allowed, perfReportTask is scheduled every
     * 30 seconds after an initial 30-second delay; an earlier future is cancelled first when
     * heartbeat reporting is enabled.
     */
    @Override
    protected void handleFirstFrame() {
        super.handleFirstFrame();
        TraceManager.getInstance().clear();
        TraceManager.getInstance().end();//first frame end
        TraceManager.getInstance().endWithProgress(CGError.success(), 100);
        reportLoadingEvent("LoadingSuccess_sdk");
        hasFirstFrame = true;
        TaskScheduler.getInstance().cancel(keepAliveTask);
        if (AbstractGameEngine.isHeartBeatReportEnabled()) {
            if (reportFuture != null && !reportFuture.isCancelled()) {
                reportFuture.cancel(true);
            }
        }
        if (record.isAllowToReportPref()) {
            reportFuture = TaskScheduler.getInstance().scheduleAtFixedRate(perfReportTask, 30L, 30L, TimeUnit.SECONDS);
        } else {
            Logger2.info("VallanixGameEngine", "不允许秒级上报");
        }
        ZennoRioState gameState = ZennoRioState.fromAdditionalState(ZennoRioState.AdditionalState.FIRST_FRAME);
        ZennoRioStateReporter.getInstance().addGameState(gameState);
    }

    /**
     * Sets up reporters, the play-time limit and the network monitor on the calling thread, resets
     * the restart count, then defers session creation to the UI thread and returns true without
     * waiting for it.
     */
    @Override
    public boolean startPlay2(@NonNull Activity activity, GameEngine.ResultCallback callback) {
        super.startPlay2(activity, callback);
        ScreenHelper.getInstance().init();
        perfReporter = new PerfReporter(this);
        perfReporter.setCallback(report -> {
            handlePerfReport(report);
        });
        startPlayTimeLimit();
        reConnectTimes = 0;
        frameRateMonitor = new WebRtcNetworkQualityMonitor();
        frameRateMonitor.start(this);

        activity.runOnUiThread(() -> startPlayOnUiThread(activity, callback));
        return true;
    }

    /**
     * One listener per session. Each perf update feeds the perf reporter, the caller's listener,
     * the delay monitor and the network monitor; the first update after each reset also reports
     * first-frame render on the main thread.
     */
    private void setPlayPerfListener() {
        gmCgPlaySession.setPlayPerfListener(new GmCgPlayPerfListener() {
            private void reportFirstFrame(GmCgPlayPerfInfo perfInfo) {
                PerfMonitor.getInstance().markFirstFrame();
                GameTechReporter.reportFirstFrameRender(VallanixGameEngine.this, perfInfo.pVideoFirstFrameRenderDelay);
            }

            @Override
            public void onGmCgPlayPerfUpdate(GmCgPlayPerfInfo perfInfo) {
                if (perfReporter != null) {
                    perfReporter.report(buildHeartBeatInfo(perfInfo));
                }
                if (gamePerfListener != null) {
                    gamePerfListener.onPerfInfo(convertPlayPerfInfo(perfInfo));
                }
                CumulativeDelayMonitor adapterHolder = GameSession.getInstance().getStageAdapterHolder();
                if (adapterHolder != null) {
                    adapterHolder.updateRtt(perfInfo.pVideoRtt, perfInfo.pVideoStutterLatency);
                    // Freeze duration arrives in seconds and is passed in milliseconds: 1.25
                    // becomes 1250.
                    adapterHolder.updateFreeze(true, perfInfo.pVideoFreezeCount, (long) (perfInfo.pVideoTotalFreezesDuration * 1000.0));
                    adapterHolder.updateBitrate(perfInfo.pBitrate);
                }
                // perfReported is checked and set on the callback thread before the main-thread
                // post, so only one first-frame report is queued per session.
                if (!perfReported) {
                    perfReported = true;
                    TaskScheduler.getInstance().runOnMain(() -> {
                        reportFirstFrame(perfInfo);
                    });
                }
                if (frameRateMonitor != null) {
                    frameRateMonitor.updatePercentage(perfInfo.pWebrtcNetworkQuality);
                }
            }

            @Override
            public void onGmCgPlayPerfStreamStutterHappen() {
                if (gamePerfListener != null) {
                    gamePerfListener.onGmCgPlayPerfStreamStutterHappen();
                }

            }

            // Stutter status 1 and 2 keep their values; any other status becomes 0 before
            // reporting and forwarding.
            @Override
            public void onGmCgPlayPerfStreamShutterLatency(int index, long latencyMs, int shutterStatus) {
                int cgStutterType = 0;
                if (shutterStatus == 1) {
                    cgStutterType = 1;
                } else if (shutterStatus == 2) {
                    cgStutterType = 2;
                }
                reportShutterLatency(latencyMs, cgStutterType);
                if (gamePerfListener != null) {
                    gamePerfListener.onGmCgPlayPerfStreamShutterLatency(index, latencyMs, cgStutterType);
                }
            }

            @Override
            public void onGmCgPlayPerfStreamQualityAdjust(boolean isQualityDown, GmCgGameStreamQualityCfg cfg) {
                Logger2.info("VallanixGameEngine", "onGmCgPlayPerfStreamQualityAdjust");
                if (gamePerfListener != null) {
                    gamePerfListener.onQualityChanged(isQualityDown, convertStreamQualityCfg(cfg));
                }
            }

            @Override
            public void onGmCgPlayCumulativeDelayedUpdate(long cumulativeDelayTimeMS, double delayTimeMS) {
                CumulativeDelayMonitor cumulativeDelayMonitor = GameSession.getInstance().getStageAdapterHolder();
                if (cumulativeDelayMonitor != null) {
                    cumulativeDelayMonitor.updateDelay(true, cumulativeDelayTimeMS, delayTimeMS);
                }
            }
        });
    }

    /**
     * Stores the callback for the old dispatch path and registers this engine as parser; with no
     * session yet, only the callback is stored.
     */
    @Override
    @Deprecated
    public void fetchGameConfig(String appId, GameEngine.StringCallback callback) {
        this.dcEventCallback = callback;
        if (gmCgPlaySession == null) {
            Logger2.error("VallanixGameEngine", "receiveEventData, gmCgPlaySession is null");
            return;
        }
        gmCgPlaySession.addDcEventParser(this);
    }

    @Override
    public String provideDcEventCmd() {
        return "CMD_ANDROID_EVENT";
    }

    /**
     * With the new dispatch switch on, data goes to the connection receiver and the stored
     * callback is skipped; otherwise it goes only to the callback.
     */
    @Override
    public void parseDcEventDataFromReceive(String jsonData) {
        Logger2.info("VallanixGameEngine", "MyParseDcEventDataFromReceive :" + jsonData);
        boolean newDispatchSystem = ConfigSwitch.isEnabled("key_new_eng_game_data_channel_dispatch_system", true);
        if (newDispatchSystem) {
            if (connection != null) {
                connection.getReceiver().onReceiveSource(jsonData);
            }
        } else if (dcEventCallback != null) {
            dcEventCallback.onResult(jsonData);
        }
    }

    /**
     * Acts as the engine's init step. It resets per-session flags, builds the business config,
     * sets the logger, channel, FSR and privacy info, and logs in with a cached or fetched token.
     * Any exception is reported as a crash and returned as error -1004.
     */
    @Override
    public void addErrorCallback(GameEngine.ErrorCallback errorCallback) {
        try {
            perfReported = false;
            gameDataReady = false;
            getDcEventDispatcher().addObservable(deviceEventObservable);
            customBusinessConfig = this.createBusinessConfig();
            Logger2.info("VallanixGameEngine", "customBusinessConfig= " + customBusinessConfig.toString());
            CGProviderIdentity cgProviderSdkAdapter = GameSession.getInstance().getProviderIdentity();
            record.setCgUserId(cgProviderSdkAdapter.getUserId());
            Logger2.info("VallanixGameEngine", "bizId=" + record.getAppKey() + ", userId=" + cgProviderSdkAdapter.getUserId());
            PrefsReader prefsReader = GameSession.getInstance().getPerfCollector();
            // The logger preload runs once per engine; ZennoRioEnv debug mode is the default only
            // when no PrefsReader exists.
            if (!hasLoadSdk) {
                hasLoadSdk = true;
                TraceManager.getInstance().begin(TraceType.INIT_PROVIDER_SDK);
                boolean logOpen = ZennoRioEnv.isDebugMode();
                if (prefsReader != null) {
                    logOpen = prefsReader.getBoolean("key_open_vallanix_log_v2", false);
                }
                PreloadManager.getInstance().submit(new LoggerConfig(ZennoRioEnv.getApplication(), logOpen));
                TraceManager.getInstance().end();
            }
            // Only loginState records with data are acted on; they become feature state and
            // success or error reports.
            CGBusinessAdapterWrapper.getInstance().setAdapter(new ICGBusinessAdapter() {
                @Override
                public void recordState(@NonNull String state, @NonNull String desc, @Nullable Object... data) {
                    if ("loginState".equals(state)) {
                        FeatureReporter.reportState(CGReportFeature.GAME_INNER_LOGIN, "VallanixGameEngine", desc);
                        reportLoginState(data);
                    }
                }

                @Override
                public void recordState(@NonNull String state, @NonNull String desc) {

                }
            });
            GmLogger logger = new GmLogger();
            boolean logIBeforeFirstFrame = true;
            boolean logITotal = true;
            boolean dynamicCloudApp = true;
            if (prefsReader != null) {
                logIBeforeFirstFrame = prefsReader.getBoolean("key_privelin_log_i_before_first_frame_v2", true);
                logITotal = prefsReader.getBoolean("key_privelin_log_i_total", true);
                dynamicCloudApp = prefsReader.getBoolean("KEY_PRIVELIN_DYNAMIC_CLOUD_APP_CHANNEL", true);
            }
            logger.configure(logIBeforeFirstFrame, logITotal, this);
            GmCgSdk.setLogger(logger);
            ZennoRioConfig cgZennoRioConfig = GameSession.getInstance().getConfig();
            if (cgZennoRioConfig != null) {
                String channel = cgZennoRioConfig.getSdkName();
                // An empty SDK name, or the dynamic-channel pref turned off, falls back to the
                // fixed channel yyb.
                if (TextUtils.isEmpty(channel) || !dynamicCloudApp) {
                    channel = "yyb";
                }
                GmCgSdk.initAppChannel(channel);
                record.setAppChannel(channel);
            }

            SrManager.getInstance().initFsr();
            setPrivacyInfo();
            // A cached user token skips the token request and its trace; both paths end in
            // loginWithToken with the same callback.
            if (!TextUtils.isEmpty(cgProviderSdkAdapter.getUserToken())) {
                Logger2.debug("VallanixGameEngine", "skip getProviderGameToken");
                loginWithToken(cgProviderSdkAdapter.getUserToken(), errorCallback);
                return;
            }

            TraceManager.getInstance().begin(TraceType.GET_GAME_TOKEN);
            tokenRequester.getGameToken(ICGPlatform.VALLANIX, cgProviderSdkAdapter.getUserId(), -1L, new GetGameTokenModel.IGetGameTokenCallback() {
                @Override
                public void onError(CGError error) {
                    Logger2.error("VallanixGameEngine", "getGameToken error " + error.toString());
                    errorCallback.onError(error);
                }

                @Override
                public void onGetGameToken(String token) {
                    TraceManager.getInstance().end();
                    Logger2.info("VallanixGameEngine", "onGetVallanixToken");
                    loginWithToken(token, errorCallback);
                }
            });
        } catch (Exception ex) {
            CrashReportWrapper.reportCrash(Thread.currentThread(), ex, "VallanixGameEngine", null);
            errorCallback.onError(CGError.createWithMessage(CGErrorType.PARAMS_INVALID_CAN_RETRY, -1004, "init vallanix fail"));
        }
    }

    @Override
    public String getSessionId() {
        return sessionUuid;
    }

    /**
     * Lazily created and synchronized so callers on different threads share one dispatcher.
     */
    public synchronized DcEventDispatcher getDcEventDispatcher() {
        if (dcEventDispatcher == null) {
            dcEventDispatcher = new DcEventDispatcher(this);
        }
        return dcEventDispatcher;
    }

    /**
     * Does nothing without a session. The listener gets success with the open link only when the
     * state is OK and the result has a non-empty link; anything else becomes a -1036 error
     * carrying the SDK code and an empty link.
     */
    @Override
    public void startFaceRecognition(Activity activity, String openUrl, String bizId, String accessToken, CGErrorListener resultListener) {
        if (gmCgPlaySession == null) {
            Logger2.info("VallanixGameEngine", "startZennoRioFaceRecognition gmCgPlaySession is null");
            return;
        }
        notifyStop();
        gmCgPlaySession.startZennoRioFaceRecognition(activity, openUrl, bizId, accessToken, (state, result) -> {
            if (resultListener == null) {
                Logger2.error("VallanixGameEngine", "startZennoRioFaceRecognition resultListener is null");
                return;
            }
            if (GmCgError.isOK(state) && result != null && CGStringUtil.notEmpty(result.openlink)) {
                resultListener.onError(CGError.success(), result.openlink);
            } else {
                resultListener.onError(CGError.create(CGErrorType.CG_FACE_IDENTIFY_PARAMS_INVALID, -1036, state.getErrorCode(), 0, state.getErrorMsg()), "");
            }
        });
    }

    /**
     * Each resume sets a new 32-character id, the UUID without its dashes.
     */
    @Override
    public void resumeGame() {
        sessionUuid = UUID.randomUUID().toString().replace("-", "");
    }

    public boolean isUserWalkinThroughLogin() {
        return loginSuccess;
    }

    /**
     * Drops perf reports once teardown started, so no heartbeat is bound for a released device.
     */
    private void handlePerfReport(PerfReportInfo report) {
        if (!releasing.get()) {
            DeviceHeartbeatManager.getInstance().bindHeartbeat(this, record.getCgDeviceId(), report);
            notifyPerfInfo(report);
        }
    }
}
