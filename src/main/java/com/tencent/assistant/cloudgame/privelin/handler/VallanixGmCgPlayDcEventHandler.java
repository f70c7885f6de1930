/*
 * Receives data-channel (DC) events from the GmCg play session and passes most of them to
 * registered ICGDeviceEventObservable listeners, which are held only as weak references. A few
 * events get extra handling: login requests are routed to the engine's inner-login helper, login
 * results are reported as ZennoRio states, and face-identify URLs also go to FaceIdentifyHelper.
 * Some callbacks only log. A ready flag, set when the connection becomes ready and cleared by
 * release, tracks whether the channel can be used. Outgoing requests go through
 * sendDcEventRequest, which looks up the engine's current play session at call time and can also
 * send the same request over HTTP.
 */
package com.tencent.assistant.cloudgame.privelin.handler;

import android.content.Intent;

import com.tencent.assistant.cloudgame.api.log.CGFeatureTrace;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable;
import com.tencent.assistant.cloudgame.api.utils.CGCommonUtil;
import logging.Logger2;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import com.tencent.assistant.cloudgame.core.faceidentify.FaceIdentifyHelper;
import com.tencent.assistant.zennorio.core.model.gameevent.ZennoRioState;
import com.tencent.assistant.cloudgame.core.report.gamestate.CloudGameStateReporter;
import com.tencent.assistant.cloudgame.privelin.VallanixGameEngine;
import com.tencent.assistant.cloudgame.privelin.login.VallanixZennoRioInnerLogin;
import com.tencent.gamematrix.gmcg.api.GmCgApiService;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequestAck;
import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.api.GmCgPlayDcEventListener;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameShareInfo;
import com.tencent.gamematrix.gmcg.sdk.GmCgPlaySession;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class VallanixGmCgPlayDcEventHandler implements GmCgPlayDcEventListener {

    private static final String TAG = "CGSdk.VallanixGmCgPlayDcEventHandler";

    /**
     * Read again on every event that needs it, for the login type, the inner-login helper, the
     * play view and the play session, so those values are never cached here.
     */
    private final VallanixGameEngine engine;

    private final FaceIdentifyHelper faceIdentifyHelper;
    //缓存DC事件接收端的观察者
    private final List<WeakReference<ICGDeviceEventObservable>> observables = new CopyOnWriteArrayList<>();

    // 是否DC通道已准备好
    private final AtomicBoolean isDeviceDcReady = new AtomicBoolean(false);

    /**
     * The engine is not null-checked; a null engine only fails later, when the login-request,
     * face-identify or send paths dereference it.
     */
    public VallanixGmCgPlayDcEventHandler(VallanixGameEngine engine) {
        this.engine = engine;
        faceIdentifyHelper = new FaceIdentifyHelper();
    }

    /**
     * A null observable is ignored. Duplicates are not filtered, so registering the same object
     * twice delivers every event to it twice. Only a weak reference is kept, so the caller must
     * hold a strong reference, or events stop arriving once the object is collected. Cleared
     * references stay in the list until release.
     */
    public void registerCgPlayDeviceObservable(ICGDeviceEventObservable observable) {
        if (observable == null) {
            return;
        }
        observables.add(new WeakReference<>(observable));
    }

    /**
     * Drops every observer and marks the channel not ready. isDcEventChannelReady then returns
     * false until the connection-ready callback or updateDeviceDcReadyState(true) runs again.
     */
    public void release() {
        if (observables != null) {
            observables.clear();
        }
        updateDeviceDcReadyState(false);
    }

    /**
     * Lets the owner set the flag directly, without the SDK's connection-ready callback.
     */
    public void updateDeviceDcReadyState(boolean deviceDcReady) {
        isDeviceDcReady.set(deviceDcReady);
    }

    @Override
    public void onGmCgPlayDcConnectionReady() {
        Logger2.d(TAG, "onGmCgPlayDcConnectionReady");
        // The flag is set before observers are notified, so an observer that calls
        // isDcEventChannelReady inside its callback already sees true.
        isDeviceDcReady.set(true);
        notifyGmCgPlayDcConnectionReady();
    }

    @Override
    public void onGmCgPlayDcEventUnknown(final String data) {
        Logger2.d(TAG, "onGmCgPlayDcEventUnknown data= " + data);
        notifyGmCgPlayDcEventUnknown(data);
    }

    private void notifyGmCgPlayDcEventUnknown(String data) {
        // Iterating a CopyOnWriteArrayList walks a snapshot. A register or release made during a
        // callback therefore cannot throw ConcurrentModificationException, and an observer added
        // mid-loop misses the current event. Null entries and collected referents are skipped, the
        // same pattern every notify loop below uses.
        for (WeakReference<ICGDeviceEventObservable> gmCgPlayDeviceObservable : observables) {
            if (gmCgPlayDeviceObservable == null) {
                continue;
            }
            ICGDeviceEventObservable observable = gmCgPlayDeviceObservable.get();
            if (observable == null) {
                continue;
            }
            observable.onGmCgPlayDcEventUnknown(data);
        }
    }

    @Override
    public void onGmCgPlayDcEventAppStatus(String appStatus) {
        Logger2.i(TAG, "onGmCgPlayDcEventAppStatus eventType= " + appStatus);
        notifyAppStatus(appStatus);
    }

    @Override
    public void onGmCgPlayDcEventAppLaunch() {
        Logger2.d(TAG, "onGmCgPlayDcEventAppLaunch ");
    }

    @Override
    public void onGmCgPlayDcEventSceneCheck(boolean exitGame, int status, long timeout) {
        Logger2.d(TAG, "onGmCgPlayDcEventSceneCheck exitGame= " + exitGame + ", result" + status
                + ", duration=" + timeout);
    }

    @Override
    public void onGmCgPlayDcEventCommonNotify(String type, final String msg) {
        Logger2.d(TAG, "onGmCgPlayDcEventCommonNotify type= " + type + ", msg" + msg);
        // Of the callbacks, only this one catches observer exceptions. An exception still ends the
        // loop for the observers after the one that threw, but it is logged instead of reaching
        // the SDK caller.
        try {
            notifyCgPlayDcEventCommon(type, msg);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e(TAG, "onGmCgPlayDcEventCommonNotify error, e = " + e.getMessage());
        }
    }


    private void notifyCgPlayDcEventCommon(String type, String msg) {
        // The raw WeakReference type is why the referent needs the cast below.
        for (WeakReference observableWeakReference : observables) {
            if (observableWeakReference == null) {
                Logger2.d(TAG,
                        "notifyCgPlayDcEventCommon observableWeakReference is null");
                continue;
            }
            ICGDeviceEventObservable observable = (ICGDeviceEventObservable) observableWeakReference.get();
            if (observable == null) {
                Logger2.d(TAG,
                        "notifyCgPlayDcEventCommon observableWeakReference "
                                + observableWeakReference + ", observable is null");
                continue;
            }
            Logger2.d(TAG,
                    "notifyCgPlayDcEventCommon observableWeakReference " + observableWeakReference
                            + ", observable =" + observable);
            observable.onGmCgPlayDcEventCommonNotify(type, msg);
        }
    }

    @Override
    public void onGmCgPlayDcEventAck(GmCgDcEventRequestAck dcEventRequestAck) {
        // The ack object is dereferenced without a null check. Its seq field is what gets
        // forwarded to observers as the ack argument.
        Logger2.d(TAG,
                "onGmCgPlayDcEventAck, dcEventRequestAck.ack = " + dcEventRequestAck.seq
                        + ", res = " + dcEventRequestAck.res);
        notifyCgPlayDcEventAck(dcEventRequestAck.seq, dcEventRequestAck.res);
    }

    @Override
    public void onGmCgPlayDcEventLoginRequest(int channelType) {
        Logger2.i(TAG, "onGmCgPlayDcEventLoginRequest channelType =" + channelType);
        // Tracing for the inner-login feature starts as soon as the request arrives, before it is
        // known whether the game supports inner login.
        CGFeatureTrace.fStart(CGReportFeature.GAME_INNER_LOGIN, TAG);
        CGFeatureTrace.fTrace(CGReportFeature.GAME_INNER_LOGIN, TAG, "receiveLoginRequest");
        boolean innerLogin = CGCommonUtil.isInnerLogin(engine.getCCGameRecord().getLoginType());
        VallanixZennoRioInnerLogin loginHelper = engine.getVallanixZennoRioInnerLogin();
        // The platform is converted before the check so that the failure path below can report
        // which platform was requested.
        ICGLoginHelper.GameInnerLoginPlatform loginPlatform =
                VallanixZennoRioInnerLogin.covertGameInnerLoginType(channelType);
        // If the current game's login type is not inner login, the helper gets onLoginFailed with
        // code -1 and no login starts. If the helper is null, the request is dropped with only the
        // log line.
        if (!innerLogin) {
            Logger2.i(TAG, "curGame not inner login but receive login request");
            if (loginHelper != null) {
                loginHelper.onLoginFailed(loginPlatform, -1, "curGame not inner login but receive login request");
            }
            return;
        }
        if (loginHelper != null) {
            loginHelper.login(loginPlatform);
        }
    }


    @Override
    public void onGmCgPlayDcEventLoginResult(String game, int channelType, boolean loginRet) {
        Logger2.d(TAG, "onGmCgPlayDcEventLoginRequest game =" + game + ",type=" + channelType + ",fLoginResult="
                + loginRet);
        // A true result maps to LOGIN_SUCCESS and a false one to LOGIN_FAIL. The state is reported
        // before observers hear about the result.
        final ZennoRioState zennoRioState = ZennoRioState.createAdditionalState(
                loginRet ? ZennoRioState.AdditionalState.LOGIN_SUCCESS : ZennoRioState.AdditionalState.LOGIN_FAIL);
        CloudGameStateReporter.getInstance().reportZennoRioState(zennoRioState);
        notifyGmCgPlayDcEventLoginResult(game, channelType, loginRet);
    }


    private void notifyGmCgPlayDcEventLoginResult(String game, int type, boolean loginRet) {
        for (WeakReference<ICGDeviceEventObservable> gmCgPlayDeviceObservableWeakReference :
                observables) {
            if (gmCgPlayDeviceObservableWeakReference == null) {
                continue;
            }
            ICGDeviceEventObservable observable = gmCgPlayDeviceObservableWeakReference.get();
            if (observable == null) {
                continue;
            }
            observable.onGmCgPlayDcEventLoginResult(game, type, loginRet);
        }
    }

    @Override
    public void onGmCgPlayDcEventQQIntentForward(Intent intent) {
        Logger2.i(TAG, "onGmCgPlayDcEventQQIntentForward game ");
        // Only the trace start happens here; handling the intent is left entirely to the
        // observers.
        CGFeatureTrace.fStart(CGReportFeature.QQ_INTENT_FORWARD, TAG);
        notifyGmCgPlayQQIntentForwardEvent(intent);
    }

    @Override
    public void onGmCgPlayDcEventWXFaceIdentify(String jumpUrl) {
        // Only whether the URL is null is logged, not the URL itself.
        Logger2.i(TAG, "onGmCgPlayDcEventWXFaceIdentify identifyUrl is null " + (jumpUrl == null));
        CGFeatureTrace.fStart(CGReportFeature.FACE_IDENTIFY, TAG);
        // Observers are notified first. The helper runs afterwards, and only when a play view
        // exists, because its context comes from that view.
        notifyGmCgPlayWXFaceIdentifyEvent(jumpUrl);
        //顺带触发辅助方法
        if (engine.getPlayView() != null) {
            faceIdentifyHelper.onGmCgPlayDcEventWXFaceIdentify(engine.getPlayView().getContext(), jumpUrl);
        }
    }


    @Override
    public void onGmCgDcEventPlayerConnect(int playerId, int connectValue) {
        // Log only; player connect events are not forwarded to observers.
        Logger2.d(TAG, "onGmCgDcEventPlayerConnect playIndex= " + playerId + ", eventType=" + connectValue);
    }

    @Override
    public void onGmCgPlayDcEventTGPAScene(String type, String res) {
        // The SDK's type and res arguments are passed on as the package name and scene.
        Logger2.d(TAG, "onGmCgPlayDcEventTGPAScene packageName= " + type + ", scene=" + res);
        notifyTGPAScene(type, res);
    }


    @Override
    public void onGmCgPlayDcEventUnknownAndroidEvent(String encryptEvent) {
        Logger2.d(TAG, "onGmCgPlayDcEventUnknownAndroidEvent androidEvent= " + encryptEvent);
        notifyCgPlayUnKnownAndroidEvent(encryptEvent);
    }


    @Override
    public void onGmcgSDKScene(int sdkSwitchType, boolean open) {
        // Log only; SDK scene switches are not forwarded.
        Logger2.d(TAG, "onGmcgSDKScene sceneId= " + sdkSwitchType + ", isLeft=" + open);
    }

    @Override
    public void onGmCgPlayDcEventShareInfoEvent(final int eventType, final GmCgGameShareInfo gmCgGameShareInfo) {
        Logger2.d(TAG, "onGmCgPlayDcEventShareInfoEvent type= " + eventType + ", gameShareInfo= " + gmCgGameShareInfo);
        notifyGmCgPlayDcEventShareInfoEvent(eventType, gmCgGameShareInfo);
    }

    @Override
    public void onGmCgSendTouchEvent(final int eventType) {
        Logger2.d(TAG, "onGmCgSendTouchEvent type= " + eventType);
        // Same skip rules as the notify helpers, written inline here.
        for (WeakReference<ICGDeviceEventObservable> gmCgPlayDeviceObservableWeakReference :
                observables) {
            if (gmCgPlayDeviceObservableWeakReference == null) {
                continue;
            }
            ICGDeviceEventObservable observable = gmCgPlayDeviceObservableWeakReference.get();
            if (observable == null) {
                continue;
            }
            observable.onGmCgSendTouchEvent(eventType);
        }

    }

    private void notifyGmCgPlayDcEventShareInfoEvent(int eventType, GmCgGameShareInfo gmCgGameShareInfo) {
        for (WeakReference<ICGDeviceEventObservable> gmCgPlayDeviceObservableWeakReference :
                observables) {
            if (gmCgPlayDeviceObservableWeakReference == null) {
                continue;
            }
            ICGDeviceEventObservable observable = gmCgPlayDeviceObservableWeakReference.get();
            if (observable == null) {
                continue;
            }
            observable.onCgPlayDcEventShareInfoEvent(eventType, gmCgGameShareInfo);
        }
    }

    /**
     * Receives the request seq from the ack as the ack argument, together with the result string.
     */
    private void notifyCgPlayDcEventAck(int ack, String result) {
        for (WeakReference<ICGDeviceEventObservable> gmCgPlayDeviceObservableWeakReference :
                observables) {
            if (gmCgPlayDeviceObservableWeakReference == null) {
                continue;
            }
            ICGDeviceEventObservable observable = gmCgPlayDeviceObservableWeakReference.get();
            if (observable == null) {
                continue;
            }
            observable.onCgPlayDcEventAck(ack, result);
        }
    }

    /**
     * The play session is fetched fresh on each call. If it is null, the request is dropped with
     * an error log and the caller gets no signal. Otherwise the request always goes over the DC
     * channel first. When needUseHttp is true, the same request, with the same seq, is also sent
     * over HTTP, so the remote side may receive it twice.
     */
    public void sendDcEventRequest(String cmd, int seq, String jsonData, boolean needUseHttp) {
        GmCgPlaySession gmCgPlaySession = engine.getGMCgPlaySession();
        if (gmCgPlaySession == null) {
            Logger2.e("ZennoRio.VallanixGameEngine", "sendDcEventRequest, gmCgPlaySession is null");
            return;
        }
        Logger2.d("ZennoRio.VallanixGameEngine", "sendDcEventRequest, cmd = "
                + cmd + ", jsonData = "
                + jsonData + " , needUseHttp= "
                + needUseHttp);

        // The anonymous request captures the three arguments and returns them unchanged each time
        // the session asks for them.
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
        if (!needUseHttp) {
            Logger2.d("ZennoRio.VallanixGameEngine", "needUseHttp false");
        } else {
            // The HTTP outcome is only logged. There is no retry, and observers are not told
            // whether it succeeded or failed.
            gmCgPlaySession.sendDcEventRequestThroughHttp(dcEventRequest, new GmCgApiService.ActionResultListener() {
                @Override
                public void onActionSucceed() {
                    Logger2.d("ZennoRio.VallanixGameEngine", "sendDcEventRequestThroughHttp onActionSucceed");
                }

                @Override
                public void onActionResult(GmCgError error) {
                    Logger2.e("ZennoRio.VallanixGameEngine",
                            "sendDcEventRequestThroughHttp onActionResult , fail.errCode= "
                                    + error.getErrorCode() + " , errMsg= " + error.getErrorMsg() + " , detailMsg= "
                                    + error.getDetailErrorMsg());
                }
            });
        }
    }

    /**
     * 返回DC通道是否已经准备好
     */
    public boolean isDcEventChannelReady() {
        // The value is not cross-checked against the play session, so it can read true while
        // getGMCgPlaySession returns null.
        return isDeviceDcReady.get();
    }

    private void notifyGmCgPlayDcConnectionReady() {
        for (WeakReference<ICGDeviceEventObservable> gmCgPlayDeviceObservable : observables) {
            if (gmCgPlayDeviceObservable == null) {
                continue;
            }
            ICGDeviceEventObservable observable = gmCgPlayDeviceObservable.get();
            if (observable == null) {
                continue;
            }
            observable.onCgPlayDcConnectionReady();
        }
    }

    private void notifyGmCgPlayQQIntentForwardEvent(Intent gmCgPlayQQIntentForwardEvent) {
        for (WeakReference<ICGDeviceEventObservable> gmCgPlayDeviceObservable : observables) {
            if (gmCgPlayDeviceObservable == null) {
                continue;
            }
            ICGDeviceEventObservable observable = gmCgPlayDeviceObservable.get();
            if (observable == null) {
                continue;
            }
            observable.onCgPlayQQIntentForwardEvent(gmCgPlayQQIntentForwardEvent);
        }
    }

    private void notifyGmCgPlayWXFaceIdentifyEvent(String gmCgPlayWXFaceIdentifyEvent) {
        for (WeakReference<ICGDeviceEventObservable> gmCgPlayDeviceObservable : observables) {
            if (gmCgPlayDeviceObservable == null) {
                continue;
            }
            ICGDeviceEventObservable observable = gmCgPlayDeviceObservable.get();
            if (observable == null) {
                continue;
            }
            observable.onCgPlayWXFaceIdentifyEvent(gmCgPlayWXFaceIdentifyEvent);
        }
    }

    private void notifyCgPlayUnKnownAndroidEvent(String androidEvent) {
        for (WeakReference<ICGDeviceEventObservable> gmCgPlayDeviceObservable : observables) {
            if (gmCgPlayDeviceObservable == null) {
                continue;
            }
            ICGDeviceEventObservable observable = gmCgPlayDeviceObservable.get();
            if (observable == null) {
                continue;
            }
            observable.onCgPlayUnKnownAndroidEvent(androidEvent);
        }
    }

    /**
     * Public and not an SDK callback: other code calls it to push voice on/off state to every live
     * observer.
     */
    public void notifyCgPlayEventSwitchVoice(boolean state) {
        for (WeakReference<ICGDeviceEventObservable> weakRef : observables) {
            if (weakRef == null) {
                continue;
            }
            ICGDeviceEventObservable observable = weakRef.get();
            if (observable == null) {
                continue;
            }
            observable.onPlayEventVoiceSwitched(state);
        }
    }

    /**
     * Receives the SDK's type and res values as packageName and scene.
     */
    private void notifyTGPAScene(String packageName, String scene) {
        for (WeakReference<ICGDeviceEventObservable> weakRef : observables) {
            if (weakRef == null) {
                continue;
            }
            ICGDeviceEventObservable observable = weakRef.get();
            if (observable == null) {
                continue;
            }
            observable.onGmCgPlayDcEventTGPAScene(packageName, scene);
        }
    }

    /**
     * Forwards the raw app status string without interpreting it.
     */
    private void notifyAppStatus(String eventType) {
        for (WeakReference<ICGDeviceEventObservable> weakRef : observables) {
            if (weakRef == null) {
                continue;
            }
            ICGDeviceEventObservable observable = weakRef.get();
            if (observable == null) {
                continue;
            }
            observable.onGmCgPlayDcEventAppStatus(eventType);
        }
    }
}
