package com.privilin.hmcp.widgets;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import androidx.core.view.MotionEventCompat;

import resources.ResourceKeys;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.BaseWsMessage;
import com.privilin.hmcp.beans.ClientImeType;
import com.privilin.hmcp.beans.ClipBoardData;
import com.privilin.hmcp.beans.ClipBoardWsMessage;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.GPSAuthWsMessage;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.GlobalConfig;
import com.privilin.hmcp.beans.IMEConfig;
import com.privilin.hmcp.beans.IMESwitchCallbackResult;
import com.privilin.hmcp.beans.IntentWsMessage;
import com.privilin.hmcp.beans.MiscWsMessage;
import com.privilin.hmcp.beans.ResponseWsMessage;
import com.privilin.hmcp.beans.UpdateViewWsMessage;
import com.privilin.hmcp.business.GetCloudImeTransaction;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.ExitQueueInBGCancelType;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.model.LocalKeyboardModel;
import com.privilin.hmcp.utils.CountDownUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.Utils;
import com.privilin.hmcp.utils.VolumeUtils;
import com.privilin.hmcp.utils.ping.PingManager;
import com.privilin.hmcp.virtual.views.HmVirtualTextureView;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent
        , ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {

    protected Context mAppContext;

    protected int curCloudServiceState;

    protected int curConnectState;

    public GamePlatformType mGamePlatformType;

    protected IStreamModel streamModel;

    protected LocalKeyboardModel localKeyboardModel;

    public JSONObject object;

    protected boolean closeStream;

    private boolean hasWakeLockPermission;

    protected boolean isAudioMute;

    public boolean isGameStart = false;

    protected boolean isGetContron;

    public GlobalConfig mGlobalConfig;

    protected HmcpManager mHmcpManager;

    protected PowerManager.WakeLock mWakeLock;

    protected ClientImeType mClientImeType;

    public TouchUtil mTouchUtil;

    public HmVirtualTextureView mVirtualDeviceLayout;

    protected GetCloudImeTransaction mGetCloudImeTransaction;

    /**
     * Selects the access URL in use, and is reset to 0 by a successful heartbeat.
     */
    protected int mWsReconnectCount;

    public int mPlayerState;

    /**
     * Last point sent for each pointer id.
     */
    protected HashMap<Integer, FPoint> mHistoryPoints;
    protected boolean isBackground;

    protected HmcpRequest mRequestManager;

    protected String currenteResolutionID;

    protected IMEConfig mIMEConfig;

    protected Bitmap mScreenShotBitmap;
    Point point;
    /**
     * Counted down by both screenshot callbacks and awaited in onStop.
     */
    protected CountDownLatch screenShotCompletionLatch;

    @Override
    public void onResponse(int code, String message) {
        switch (code) {
            case -1:
                accessDisconnect();
                // Retry budget is five attempts per access URL. It stays 0 when there is no
                // request manager or the URL list is empty, which sends the flow straight to the
                // error branch. While in the background, nothing beyond accessDisconnect happens.
                int max = 0;
                if (!isBackground) {
                    if (mRequestManager != null) {
                        List<String> accessURList = mRequestManager.getAccessURList();
                        if (accessURList != null && accessURList.size() > 0) {
                            max = accessURList.size() * 5;
                        }
                    }
                    if (mWsReconnectCount < max) {
                        // The index is floor(mWsReconnectCount / 5), so each access URL gets five
                        // attempts before the next one is used. With 3 URLs, max is 15: counts 0–4
                        // use URL 0, 5–9 use URL 1, and 10–14 use URL 2. The index stays inside
                        // the list while the count is below max.
                        mRequestManager.setAccessReconnectURL(mRequestManager.getAccessURList().get((int) Math.floor(mWsReconnectCount / 5d)));
                        LogUtils.e("AbsIjkVideoView", "--------------connect2Access---------refresh after 1s-" + "-" + mPlayerState + " mWsReconnectCount = " + mWsReconnectCount);
                        // The reconnect is only issued while the player state is 3 or lower. Above
                        // that, the URL is still switched but no reconnect is made.
                        if (mPlayerState <= 3) {
                            reconnectAccess("access disconnect " + message);
                        }
                    } else {
                        // Once the budget is used up, the error code is reported with "-" and the
                        // cloud id appended when one is known.
                        String cloudMessage = "100099001";
                        if (mRequestManager != null && !TextUtils.isEmpty(mRequestManager.getCloudId())) {
                            cloudMessage += "-" + mRequestManager.getCloudId();
                        }
                        // During control acquisition the failure goes to the control result
                        // callback instead of the retry prompt.
                        if (isGetContron) {
                            getContronResult(false, cloudMessage);
                        } else {
                            showRetryPrompt("prompt_hmcp_error", cloudMessage, ResourceManager.getString(ResourceKeys.accessDisconnectPrompt));
                        }
                        CountlyUtil.recordEvent("12050");
                    }
                }
                break;
            case 0:
                LogUtils.e("AbsIjkVideoView", "--------------connect2Access---------refreshStoken--");
                refreshStoken(0, "connect2Access Success type OPTYPE_REFRESH");
                break;
            case 1:
                HashMap<String, String> configs;
                if (!isGameStart) {
                    UiMessageSend(getCallbackData(8, ""));
                }
                break;
            case 2:
                LogUtils.e("AbsIjkVideoView", "--------------connect2Access---------heartBeatSuccess--");
                // A successful heartbeat resets the count, so the next disconnect starts again
                // from the first access URL.
                mWsReconnectCount = 0;
                break;
            case 3:
                try {
                    doStateChangeReason(message);
                } catch (JSONException e) {
                    LogUtils.e("AbsIjkVideoView", e.getLocalizedMessage());
                }
                break;
            case 4:
                doSwitchStreamType();
                break;
            case 5:
                streamModel.setRender();
                break;
            case 6:
                // With control acquired, the IME type comes only from the server config: native
                // stays native, and anything else becomes -1. This break skips setCurrentIMEType.
                if (isGetContron) {
                    int serverImeType = mGlobalConfig.getServerImeType(mGlobalConfig.configs);
                    if (serverImeType == Constants.CONFIG_IME_TYPE_NATIVE) {
                        mClientImeType.imeType = Constants.CONFIG_IME_TYPE_NATIVE;
                    } else {
                        mClientImeType.imeType = -1;
                    }
                    break;
                }
                boolean replay = "1".equals(message);
                LogUtils.d("AbsIjkVideoView", "client_ime_type->apply instance status: " + (replay ? "replay" : "new"));
                // For a replayed instance the IME type is left as it is, and setCurrentIMEType is
                // not called.
                if (replay) {
                    break;
                }
                // server config asks for the native IME
                configs = mGlobalConfig.configs;
                boolean isConfigHmcpImeType = configs != null && !configs.isEmpty() &&
                        mGlobalConfig.getServerImeType(mGlobalConfig.configs) == Constants.CONFIG_IME_TYPE_NATIVE;
                if (isConfigHmcpImeType) {
                    mClientImeType.imeType = -1;
                } else {
                    // otherwise follow the client-side IME setting, if enabled
                    configs = mGlobalConfig.configs;
                    boolean isClientImeParseEnable = configs != null && !configs.isEmpty() &&
                            mGlobalConfig.parseClientImeTypeEnable(mGlobalConfig.configs);
                    boolean isClientImeEnable = isClientImeParseEnable && mClientImeType.imeTypeSource != -1;
                    // When the client setting is enabled but its source is not native, imeType is
                    // left unchanged.
                    if (isClientImeEnable) {
                        if (mClientImeType.imeTypeSource == Constants.CONFIG_IME_TYPE_NATIVE) {
                            mClientImeType.imeType = mClientImeType.imeTypeSource;
                            LogUtils.d("AbsIjkVideoView", "client_ime_type->apply instance status: after 7682 connected switch ime to 1, cause client ime type is 1");
                        }
                    } else {
                        mClientImeType.imeType = -1;
                        LogUtils.d("AbsIjkVideoView", "client_ime_type->apply instance status: after 7682 connected nothing to do, cause client ime disable");
                    }
                }
                mIMEConfig.setCurrentIMEType(Constants.CONFIG_IME_TYPE);
                break;
            case 7:
                if (!isBackground) {
                    // The interval constant is in seconds and is scaled to milliseconds for both
                    // delay and period.
                    startTimer(Constants.VIDEO_URL_TIMER_INTVAL * 1000, Constants.VIDEO_URL_TIMER_INTVAL * 1000, 4, "wait operation 68");
                }
                break;
            case 102:
                // Only the minimum-bitrate notice shows the toast and stops the scene. Other
                // messages for code 102 are ignored.
                if (Constants.MINIMUM_BITRATE.equals(message)) {
                    UiMessageSend(getCallbackData(26, getMetaInfoByKey("toast_speed_lower_bitrate")));
                    sendSceneStopMessage(0L, ResourceManager.getString(ResourceKeys.minimumBitrateStopMessage));
                }
                break;
            case 201:
                onSwitchResolutionError();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRestart(int playTime) {
        recordLifeCycleEvent("onRestart");
        // Everything here only runs when closeStream is set.
        if (closeStream) {
            LogUtils.i("AbsIjkVideoView", "===onRestart ====" + mPlayerState);
            // reset the connection state
            curConnectState = 0;
            if (mRequestManager != null) {
                mRequestManager.setmPlayTime(playTime);
            }
            showScreenShot();

            // At player state 3 or lower, replay is unconditional. Above that, replay depends on
            // queryScene(1).
            if (mPlayerState <= 3) {
                rePlay();
            } else {
                boolean isReplay = queryScene(1);
                if (isReplay) {
                    rePlay();
                }
            }
        }
    }

    @Override
    public void onResume() {
        recordLifeCycleEvent("onResume");
        if (closeStream) {
            LogUtils.i("AbsIjkVideoView", "===onResume====");
            if (!isAudioMute) {
                turnOnSound();
            }
            // The wake lock is acquired only with the permission, and without a timeout.
            if (hasWakeLockPermission) {
                if (mWakeLock != null)
                    mWakeLock.acquire();
            } else {
                CountlyUtil.recordErrorEvent("process no wake_lock permission");
                LogUtils.e("AbsIjkVideoView", "process no wake_lock permission");
            }
        }

    }

    @Override
    public void onScreenShot(Bitmap bitmap) {
        // The latch is counted down before any early return, so onStop's wait ends on failed
        // captures too.
        if (null != screenShotCompletionLatch) {
            screenShotCompletionLatch.countDown();
        }
        boolean bitmapEmpty = (bitmap == null || bitmap.isRecycled());
        if (bitmapEmpty) {
            LogUtils.d("AbsIjkVideoView", "ScreenShot->get capture failed, cause bitmap is null");
            return;
        }
        LogUtils.d("AbsIjkVideoView", "ScreenShot->get capture frame success");
        // The copy below needs as many bytes again as the captured bitmap. It is skipped when that
        // allocation is not allowed.
        boolean isAllowAllocate = Utils.isAllowAllocate(bitmap.getByteCount());
        if (!isAllowAllocate) {
            LogUtils.d("AbsIjkVideoView", "ScreenShot->not enough memory to allocate for bitmap");
            return;
        }
        int result = checkBitmap(bitmap, 100);
        LogUtils.d("AbsIjkVideoView", "ScreenShot->get capture frame check pure color result: " + result);
        // A pure-colour frame is only logged. It is still kept as the screenshot.
        if (result == 4) {
            LogUtils.d("AbsIjkVideoView", "ScreenShot->get capture frame is pure color");
        }

        // The previous screenshot is recycled before being replaced, so only one copy is held at a
        // time.
        if (mScreenShotBitmap != null) {
            synchronized (mScreenShotBitmap) {
                if (!mScreenShotBitmap.isRecycled()) {
                    mScreenShotBitmap.recycle();
                }
                mScreenShotBitmap = null;
            }
        }
        synchronized (bitmap) {
            if (!bitmap.isRecycled()) {
                // A copy is stored, so mScreenShotBitmap does not share the bitmap passed in.
                mScreenShotBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
            }
        }
    }

    @Override
    public void onScreenShotFailed(String msg) {
        LogUtils.d("AbsIjkVideoView", "ScreenShot->get capture frame failed: " + msg);
        if (null != screenShotCompletionLatch) {
            screenShotCompletionLatch.countDown();
        }
    }

    @Override
    public void onStart() {
        recordLifeCycleEvent("onStart");
        // isBackground is checked before it is cleared, so the foreground event and timer cancel
        // only happen when coming back from onStop.
        if (isBackground) {
            CountlyUtil.recordEvent("13425",
                    "app back to the foreground:" + VolumeUtils.getCurrentMediaVolume(mAppContext));
            cancelExitQueueInBGTimer(ExitQueueInBGCancelType.ENTER_FRONT);
        }
        isBackground = false;
        CountlyUtil.recordEvent("12040");
    }

    @Override
    public void onStop() {
        recordLifeCycleEvent("onStop");
        startExitQueueInBGTimer();
        //等待截图回传
        if (screenShotCompletionLatch != null) {
            try {
                // Waits at most 500 ms for onScreenShot or onScreenShotFailed before the
                // screenshot is released. A timeout returns without an exception, so the catch
                // only covers interruption, and the finally log runs in every case.
                screenShotCompletionLatch.await(500L, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                LogUtils.e("AbsIjkVideoView", "Screen shot timeout");
            } finally {
                LogUtils.e("AbsIjkVideoView", "Screen shot completed!");
            }
        }
        streamModel.releaseScreenShot();
        // isBackground is set only after the screenshot wait, and onStart clears it again.
        isBackground = true;
        CountlyUtil.recordEvent("12041");
        stopSensor();
        unregisterScreenMonitor();
        if (closeStream) {
            LogUtils.i("AbsIjkVideoView", "===onStop====");
            curConnectState = 5;
            doPlayerRelease();
            cleanTimer();
            RecordHelper.getsInstance().stop(true);
            CountDownUtil.cancel("cidCacheTimer", getContext());
        }
    }

    protected void onStopInternal() {
        resetState();
        stopRomRecord();
        disconnectWebSocket();
        // A pending IME switch is completed with result 0, code "1003", so its caller is not left
        // waiting after control is lost.
        if (isSwitchIMETiming()) {
            cancelSwitchIMEAckTimer();
            IMESwitchCallbackResult callbackResult = new IMESwitchCallbackResult();
            callbackResult.result = 0;
            callbackResult.code = "1003";
            callbackResult.message = "control lost";
            callbackResult.reportMessage = "control lost";
            switchIMECallback(callbackResult);
        }
        if (mGetCloudImeTransaction != null) {
            mGetCloudImeTransaction.cancelGetCloudImeTypeTask("control lost");
        }
        stopReportClockDiffLatency();
        cleanTimer();
        PingManager.getInstance().stop();
        localKeyboardModel.hideInput();
        // Without a stream model, the model stop and the cid cache cleanup are skipped.
        if (isModelNull()) {
            return;
        }
        streamModel.onStopInternal();
        CountDownUtil.cancel("cidCacheTimer");
        cleanCidForControlLost();
    }

    @Override
    public void onSwitchResolution(String resId) {
        recordLifeCycleEvent("onSwitchResolution_resId");
        // Rejected only when neither the cloud service state nor the connect state is 3. Either
        // one being 3 passes this check.
        if (curCloudServiceState != 3 && curConnectState != 3) {
            sendSceneCredError();
            LogUtils.i("AbsIjkVideoView", "onSwitchResolution ConnectState not playing");
            return;
        }
        if (mPlayerState != 3) {
            sendSceneCredError();
            LogUtils.i("AbsIjkVideoView", "onSwitchResolution playState not playing");
            return;
        }

        switchResolutionId(resId, true);

    }

    protected void onSwitchResolutionError() {
        CloudStateSend(3);
        // Restores the resolution list to the current resolution id after a failed switch.
        setResolutionList(mHmcpManager.getResolutionDatas(), currenteResolutionID, false);
        callbackSwitchResolutionFailed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed while not playing.
        if (!isPlaying())
            return false;

        int action = MotionEventCompat.getActionMasked(ev);
        FPoint fPoint = null;
        int pointId = 0;
        // action codes sent to the cloud: 1 down, 2 up, 3 move
        int actionFlag = 0;
        if (mGamePlatformType == GamePlatformType.ARM) {
            switch (action) {
                case MotionEvent.ACTION_CANCEL:
                    LogUtils.d("AbsIjkVideoView", "ACTION_CANCEL " + MotionEventCompat.getActionIndex(ev));
                    actionFlag = 2;
                    // Cancel sends an up (flag 2) for every pointer still down.
                    for (int i = 0; i < ev.getPointerCount(); i++) {
                        fPoint = calculateUpPointer(ev);
                        pointId = ev.getPointerId(i);
                        sendMotionEvent(actionFlag, pointId, fPoint);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtils.d("AbsIjkVideoView", "ACTION_UP");
                    pointId = ev.getPointerId(ev.getActionIndex());
                    fPoint = calculateUpPointer(ev);
                    actionFlag = 2;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    LogUtils.d("AbsIjkVideoView", "ACTION_POINTER_DOWN");
                    fPoint = calculatePoint(ev);
                    pointId = ev.getPointerId(ev.getActionIndex());
                    actionFlag = 1;
                    // The last known point of each pointer id is kept in mHistoryPoints. Down and
                    // move update it, and up does not remove it.
                    mHistoryPoints.put(pointId, fPoint);
                    break;
                case MotionEvent.ACTION_DOWN:
                    LogUtils.d("AbsIjkVideoView", "ACTION_DOWN");
                    fPoint = calculatePoint(ev);
                    pointId = ev.getPointerId(ev.getActionIndex());
                    mHistoryPoints.put(pointId, fPoint);
                    actionFlag = 1;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    LogUtils.d("AbsIjkVideoView", "ACTION_POINTER_UP");
                    fPoint = calculateUpPointer(ev);
                    pointId = ev.getPointerId(ev.getActionIndex());
                    actionFlag = 2;
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtils.d("AbsIjkVideoView", "ACTION_MOVE");
                    try {
                        actionFlag = 3;
                        // Move is sent once per pointer, and any exception during the loop stops
                        // the remaining pointers for this event.
                        for (int i = 0; i < ev.getPointerCount(); i++) {
                            pointId = ev.getPointerId(i);
                            fPoint = calculatePoint(ev, i);
                            sendMotionEvent(3, pointId, fPoint);
                            mHistoryPoints.put(pointId, fPoint);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // move and cancel have already been sent per pointer
            if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL)
                return true;
            sendMotionEvent(actionFlag, pointId, fPoint);
        } else {
            // Order differs by action: for up and cancel, TouchUtil sees the event before the
            // virtual device layout; for all other actions, the layout sees it first. Exceptions
            // from TouchUtil are dropped.
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                try {
                    mTouchUtil.touchEvent(ev);
                } catch (Exception e) {
                }
                if (mVirtualDeviceLayout != null) {
                    mVirtualDeviceLayout.touchEvent(ev);
                }
            } else {
                if (mVirtualDeviceLayout != null) {
                    mVirtualDeviceLayout.touchEvent(ev);
                }
                try {
                    mTouchUtil.touchEvent(ev);
                } catch (Exception e) {
                }
            }
        }
        return true;
    }

    /**
     * Turns a websocket text frame into a typed message. Returns null for an error response, an
     * unknown type, or text that org.json cannot parse.
     */
    protected BaseWsMessage parseData(String message) {
        BaseWsMessage persistentMessage = null;
        String type = null;
        String mid = null;
        try {
            JSONObject object = new JSONObject(message);
            type = object.optString("type");
            mid = object.optString("mid");
            if (!object.has("data")) {
                // An absent code reads as 0 and so counts as success, like 1000.
                int code = object.optInt("code");
                String msg = object.optString("message");
                if (code == 1000 || code == 0) {
                    ResponseWsMessage wsMessage = new ResponseWsMessage();
                    wsMessage.type = type;
                    wsMessage.mid = mid;
                    return wsMessage;
                } else {
                    String error = " type: " + type + " code: " + code + " message: " + msg;
                    LogUtils.e("AbsIjkVideoView", "==WsMessage==" + error);
                    return null;
                }
            }
            if (!"intent".equals(type)) {
                if (!"clipboard".equals(type)) {
                    if (!"gps".equals(type)) {
                        if (!"update_view".equals(type)) {
                            // Misc sets its own mid and returns here. An unhandled type falls
                            // through with a null result.
                            if (TextUtils.equals("misc", type)) {
                                MiscWsMessage miscWsMessage = new MiscWsMessage();
                                miscWsMessage.mid = mid;
                                miscWsMessage.data = object.optString("data");
                                return miscWsMessage;
                            }
                            LogUtils.d("AbsIjkVideoView", type + " has not handle");
                        } else {
                            UpdateViewWsMessage updateViewobj_type = new UpdateViewWsMessage();
                            updateViewobj_type.data = object.optString("data");
                            persistentMessage = updateViewobj_type;
                        }
                    } else {
                        GPSAuthWsMessage gpsobj_type = new GPSAuthWsMessage();
                        gpsobj_type.data = object.optString("data");
                        persistentMessage = gpsobj_type;
                    }
                } else {
                    ClipBoardWsMessage clipboardobj_type = new ClipBoardWsMessage();
                    String data = object.optString("data");
                    // Clipboard data is parsed with fastjson into ClipBoardData, while the other
                    // types keep data as a raw string.
                    ClipBoardData clipData = JSON.parseObject(data, ClipBoardData.class);
                    clipboardobj_type.data = clipData;
                    persistentMessage = clipboardobj_type;
                }
            } else {
                IntentWsMessage intentobj_type = new IntentWsMessage();
                intentobj_type.data = object.optString("data");
                persistentMessage = intentobj_type;
            }
        } catch (JSONException e) {
            LogUtils.e("AbsIjkVideoView", e);
            return persistentMessage;
        }
        if (persistentMessage != null)
            persistentMessage.mid = mid;
        return persistentMessage;
    }
}
