package com.privilin.hmcp.widgets;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import resources.ResourceKeys;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.HMCameraConfig;
import com.privilin.hmcp.beans.IMEConfig;
import com.privilin.hmcp.beans.IMEListMessage;
import com.privilin.hmcp.beans.IMESwitchCallbackResult;
import com.privilin.hmcp.beans.RemoteCaptureParameters;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportChangeResolutionEnd;
import com.privilin.hmcp.beans.ReportChangeResolutionInfo;
import com.privilin.hmcp.beans.ReportChangeResolutionStart;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.business.GetCloudImeTransaction;
import com.privilin.hmcp.business.HmInputTransDevice;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.business.display.HmScreenMonitorConfig;
import com.privilin.hmcp.business.display.HmScreenOrientationListener;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.OnRelaunchGameListener;
import com.privilin.hmcp.listeners.OnRequestAliveListener;
import com.privilin.hmcp.listeners.RemoteCaptureListener;
import com.privilin.hmcp.utils.DisplayUtil;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.StringUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionCallback;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * Abstract base for the video view: a FrameLayout that also receives the request, SEI, screenshot,
 * permission, device-input and report-status callbacks listed here.
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView,
        HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback,
        HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {
    private static final String TAG = "AbsIjkVideoView";
    public static CloudPlayInfo cloudPlayInfo;
    protected Context mAppContext;
    public HmcpPlayerListener mListener;
    public JSONObject object;
    public int mPlayerState;
    protected boolean isBackground;
    protected String mAutoSwitchDuration;
    protected String mAutoSwitchFrozentime;
    protected String mAutoSwitchDetectInterval;
    protected String mDelayThresholdPercent;
    private long mResolutionSwitchStartTime;
    private ResolutionInfo mResolutionNow;
    private int mSceneMethod;
    /**
     * 16进制bit位，各个bit位分别对应一个功能
     */
    protected long scene;
    protected Handler mHmcpHandler;
    protected HmScreenMonitor mHmScreenMonitor;
    protected ScreenOrientation mOrientation;
    protected HmScreenMonitorConfig mScreenMonitorConfig;
    protected HMCameraConfig mCameraConfig;
    protected IMEConfig mIMEConfig;
    protected GetCloudImeTransaction mGetCloudImeTransaction;
    protected Runnable mRequestAliveTimer;
    protected Runnable mStopAliveTimer;
    protected IWebSocket mWebSocketManager;
    protected HmcpRequest mRequestManager;
    protected CloudFileManager mCloudFileManager;
    protected DownloadTaskProxy mDownloadTaskProxy;

    protected HashMap<String, HmPermissionCallback> mPermissionCBs;
    protected boolean SASS_SERVER_MAINTENANCE;//云手机是否在后台维护状态
    protected int mTransferReconnectCount;//流服务器重连次数
    /**
     * 网络是否已经连上
     */
    protected boolean isNetworkOk;
    /**
     * 当前socketio的链接状态
     */
    protected int curConnectState;
    private BroadcastReceiver networkReceiver;
    private BroadcastReceiver volumeChangeReceiver;

    public List<ResolutionInfo> mResolutionList;
    protected IStreamModel streamModel;

    /**
     * Pairs a resolution-switch start event with its end event. Nothing happens when json is
     * empty. A missing key makes getString/getInt throw, and the exception is reported as an error
     * event. Fields set before the throw stay changed, so a start event without "method" still
     * replaces mResolutionNow.
     */
    public void recordSceneEvent(String event, String json) {
        LogUtils.i(TAG, "recordSceneEvent " + event + json);
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                if (TextUtils.equals(event, ResourceManager.getString(ResourceKeys.RESOLUTION_SWITCH_START))) {
                    mResolutionSwitchStartTime = System.currentTimeMillis();
                    // Kept in fields because the end event reports against them. An end event with
                    // no preceding start uses null or the previous switch's values.
                    mResolutionNow = getResolution(mResolutionList, object.getString("source"), null);
                    ResolutionInfo to = getResolution(mResolutionList, object.getString("des"), null);
                    mSceneMethod = object.getInt("method");
                    if (mResolutionNow != null && to != null) {
                        // Only method 1 sends the auto-switch thresholds. Any other method value
                        // is reported as 12014 here.
                        if (mSceneMethod == 1) {
                            CountlyUtil.recordEvent("12011", JsonUtil.toJsonString(new ReportChangeResolutionStart(mResolutionNow.id, mResolutionNow.bitRate, to.id
                                    , to.bitRate, mAutoSwitchDuration, mAutoSwitchFrozentime, mAutoSwitchDetectInterval, mDelayThresholdPercent)));
                        } else {
                            CountlyUtil.recordEvent("12014", JsonUtil.toJsonString(new ReportChangeResolutionInfo
                                    (mResolutionNow.id, mResolutionNow.bitRate, to.id, to.bitRate)));
                        }
                    }
                } else if (TextUtils.equals(event, ResourceManager.getString(ResourceKeys.RESOLUTION_SWITCH_END))) {
                    long end = System.currentTimeMillis();
                    int result = object.getInt("result");
                    ResolutionInfo nowResolution = getResolution(mResolutionList, object.getString("cur_rate"), null);
                    if (mResolutionNow != null && nowResolution != null) {
                        ReportChangeResolutionEnd reportChangeResolutionEnd = new ReportChangeResolutionEnd(mResolutionNow.id, mResolutionNow.bitRate
                                , nowResolution.id, nowResolution.bitRate, "-1");
                        if (mSceneMethod == 1) {
                            if (result == 1) {
                                // Elapsed milliseconds since the start event, e.g. start 1000 and
                                // end 1450 give "450".
                                reportChangeResolutionEnd.interval = (end - mResolutionSwitchStartTime) + "";
                                CountlyUtil.recordEvent("12012", JsonUtil.toJsonString(reportChangeResolutionEnd));
                            } else if (result == 0) {
                                reportChangeResolutionEnd.interval = "-1";
                                CountlyUtil.recordEvent("12013", JsonUtil.toJsonString(reportChangeResolutionEnd));
                            }
                        } else if (mSceneMethod == 0) {
                            if (result == 1) {
                                reportChangeResolutionEnd.interval = (end - mResolutionSwitchStartTime) + "";
                                CountlyUtil.recordEvent("12015", JsonUtil.toJsonString(reportChangeResolutionEnd));
                            } else if (result == 0) {
                                reportChangeResolutionEnd.interval = "-1";
                                CountlyUtil.recordEvent("12016", JsonUtil.toJsonString(reportChangeResolutionEnd));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CountlyUtil.recordErrorEvent("recordSceneEvent::JSONException=>" + Log.getStackTraceString(e));
        }
    }

    @NonNull
    protected void recordStopGameError(String errorCode, int stopByApp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventDataVer", "1.0");
            jsonObject.put("version", "1.0");
            if (cloudPlayInfo != null) {
                jsonObject.put("statusCode", cloudPlayInfo.reportStatusCode);
            }
            jsonObject.put("stopByApp", stopByApp);
            /**
             * 停止游戏错误的错误码
             */
            jsonObject.put("errorCode", errorCode);
            LogUtils.i(TAG, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Recorded even if a put threw, carrying whatever fields were added before it. statusCode
        // is left out when cloudPlayInfo is null.
        CountlyUtil.recordEvent("13053", jsonObject.toString());
    }

    //刷新stoken
    protected void refreshStoken(int refreshType, String tips, boolean isRefreshRtc) {
        refreshStoken(refreshType, tips, isRefreshRtc, true);
    }


    /**
     * 主动刷新Stoken，用于Socket服务断连时重新获取连接信息
     */
    @Override
    public void refreshTransferToken(int stepRefreshCode, String tips) {
        if (isBackground) {
            return;
        }

        if (!isNetworkOk) {
            String netInfo = "isNetworkOk=" + isNetworkOk + ",refreshTransferToken(), not refresh stoken";
            LogUtils.d(TAG, netInfo);
            return;
        }

        LogUtils.d(TAG, "code:" + stepRefreshCode + ",reason:" + tips);
        String reTryCount = "";
        if (mTransferReconnectCount > 0) {
            // Added only from the second attempt on, e.g. a count of 2 appends "第 2 次重连失败".
            reTryCount = String.format(Locale.getDefault(), "第 %s 次重连失败", mTransferReconnectCount);
        }
        CountlyUtil.recordEvent("12923",
                JsonUtil.toJsonString(new ReportBaseError(stepRefreshCode + "", tips + "," + reTryCount)));
        //如果服务器进入后台维护状态或播放器已释放时不刷新stoken
        if (SASS_SERVER_MAINTENANCE || mPlayerState == 5 || curConnectState == 5) {
            return;
        }
        boolean isNeedRefreshSToken = isNeedRefreshStoken(2);
        LogUtils.d(TAG, "isNeedRefreshSToken:" + isNeedRefreshSToken);
        if (!isNeedRefreshSToken) {
            // The counter only grows on this retry path, which reconnects after 30 ms without
            // discarding the current state.
            mTransferReconnectCount++;
            mHmcpHandler.postDelayed(() -> {
                refreshStoken(0, tips, false);
                LogUtils.d(TAG, "reConnect");
            }, 30);
        } else {
            // State is reset and the old socket is torn down before a new stoken is fetched.
            resetState();
            disconnectSocketIo(false, false, true);
            refreshStoken(0, "Transfer Socket connect lost", false);
            LogUtils.d(TAG, "refresh token");
        }
    }

    /**
     * 注册广播，监听网络状态和音量变化
     */
    protected void registerReceiver() {
        // The null checks make repeated calls register each receiver only once. Both are
        // registered on the application context, so unregistering must use that same context.
        if (networkReceiver == null) {
            LogUtils.i(TAG, "=====registerReceiver===========");
            CountlyUtil.recordEvent("12304", "network broadcast register");
            networkReceiver = new HmNetworkBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            getContext().getApplicationContext().registerReceiver(networkReceiver, intentFilter);
        }
        if (volumeChangeReceiver == null) {
            LogUtils.i(TAG, "=====registerReceiver===========");
            volumeChangeReceiver = new VolumeChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            getContext().getApplicationContext().registerReceiver(volumeChangeReceiver, intentFilter);
        }
    }

    /**
     * 注册反重力监听器
     */
    protected void registerScreenMonitor() {
        if (mScreenMonitorConfig != null && !mScreenMonitorConfig.isEnable()) {
            LogUtils.d(HmScreenMonitor.TAG, "Screen monitor can not register, cause disable");
            return;
        }

        if (mHmScreenMonitor == null) {
            mHmScreenMonitor = new HmScreenMonitor(getContext(), mWebSocketManager);
        }
        mHmScreenMonitor.setConfig(mScreenMonitorConfig);
        mHmScreenMonitor.setHmScreenOrientationListener(new HmScreenOrientationListener() {
            @Override
            public void onScreenOrientationChanged(int degree) {
                // Degrees that cannot be mapped are ignored. mOrientation is updated even before a
                // stream model exists.
                ScreenOrientation systemOrientation = getConvertOrientation(degree);
                if (systemOrientation == null) {
                    return;
                }
                mOrientation = systemOrientation;

                if (streamModel == null) {
                    return;
                }
                // Portrait renders rotated by 90, every other orientation by 0.
                streamModel.changeRenderRotation(systemOrientation == ScreenOrientation.PORTRAIT ? 90 : 0);
            }
        });
        mHmScreenMonitor.register();
        // After registering, the stored orientation is reconciled with the current display
        // rotation. A null result keeps the previous value.
        int rotation = DisplayUtil.getSystemDisplayRotation(mAppContext);
        ScreenOrientation appOrientation = getConvertOrientation(rotation);
        ScreenOrientation result = correctOrientation(mOrientation, appOrientation);
        if (result != null) {
            mOrientation = result;
            if (streamModel != null) {
                streamModel.changeRenderRotation(result == ScreenOrientation.PORTRAIT ? 90 : 0);
            }
        }
    }

    /**
     * Removes wall's bits from the scene bit set. XOR toggles bits, so it clears them only because
     * queryScene has returned true first; without that check, XOR would switch an absent bit on.
     * Example: scene 0b101, wall 1 gives 0b100. Negative values are ignored.
     */
    protected void removeScene(long wall) {
        if (wall < 0) {
            return;
        }
        if (!queryScene(wall)) {
            return;
        }
        scene = scene ^ wall;
        LogUtils.d(TAG, "handle scene->: remove : " + scene);
    }

    @Override
    public void reportFinishInfo(int finishCode, String cid, String pkgName, String appChannel, String appVersion,
                                 String imei, String deviceId, String gameId) {
        // deviceId is sent Base64-encoded. statusCode is added only for a non-zero finishCode.
        com.alibaba.fastjson.JSONObject finishInfo = new com.alibaba.fastjson.JSONObject();
        finishInfo.put("finishCode", finishCode);
        finishInfo.put("cid", cid);
        finishInfo.put("pkgName", pkgName);
        finishInfo.put("appChannel", appChannel);
        finishInfo.put("appVersion", appVersion);
        finishInfo.put("imei", imei);
        finishInfo.put("deviceId", StringUtils.encodeToBase64String(deviceId));
        finishInfo.put("gameId", gameId);
        if (finishCode != 0 && cloudPlayInfo != null) {
            finishInfo.put("statusCode", cloudPlayInfo.toStatusCode());
        }
        CountlyUtil.recordEvent("15000", finishInfo.toJSONString());
    }

    @Override
    public void relaunchGame(OnRelaunchGameListener onRelaunchGameListener) {
        // Returns silently without calling the listener when there is no cloud id or the game is
        // not playing.
        recordLifeCycleEvent("relaunchGame");
        if (mRequestManager == null || TextUtils.isEmpty(mRequestManager.getCloudId())) {
            LogUtils.e(TAG, "relaunchGame(), mRequestManager is null or mRequestManager.getCloudId()=null");
            return;
        }
        if (!isPlaying()) {
            LogUtils.e(TAG, "relaunchGame failed! playState not playing");
            return;
        }
        mRequestManager.relaunchGame(onRelaunchGameListener);
    }

    @Override
    public void release(String json) {
        removeScene(1L);
        String error = StringUtils.replaceSpecialStr(Log.getStackTraceString(new Throwable()));
        CountlyUtil.recordErrorEvent("release(error) " + (TextUtils.isEmpty(json) ? "error" : json)
                + "; " + error);

        if (cloudPlayInfo != null) {
            cloudPlayInfo.reset();
        }
        recordLifeCycleEvent("release: " + json);
        LogUtils.i(TAG, "==release===");
        CountlyUtil.recordEvent("12053", "1 ; " + currentStatusInfo());
        String errorCode = "";
        String from = "";
        // Input that is not JSON leaves errorCode and from empty. stopByApp is 1 only when from is
        // exactly "app".
        if (JsonUtil.isJsonObject(json)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                errorCode = jsonObject.optString("errorCode", "");
                from = jsonObject.optString("from", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        recordStopGameError(errorCode, TextUtils.equals("app", from) ? 1 : 0);
        cancelRefreshStokenTask();
        cleanTimer();
        unregisterReceiver();
        if (mDownloadTaskProxy != null) {
            mDownloadTaskProxy.setUrl(null);
            mDownloadTaskProxy.setCid(null);
            mDownloadTaskProxy.cancelDownload(null, null);
        }
        stopRomRecord();
        disconnectWebSocket();
        HmInputTransDevice.getInstance().stopSendPing();
        // A pending IME switch is answered with failure code 1003 so that its caller still gets a
        // result.
        if (isSwitchIMETiming()) {
            cancelSwitchIMEAckTimer();
            IMESwitchCallbackResult result = new IMESwitchCallbackResult();
            result.result = 0;
            result.code = "1003";
            result.message = "release";
            result.reportMessage = "release";
            switchIMECallback(result);
        }
        if (mRequestAliveTimer != null) {
            removeCallbacks(mRequestAliveTimer);
            mRequestAliveTimer = null;
        }
        if (mStopAliveTimer != null) {
            removeCallbacks(mStopAliveTimer);
            mStopAliveTimer = null;
        }
        if (mGetCloudImeTransaction != null) {
            mGetCloudImeTransaction.cancelGetCloudImeTypeTask("release");
        }
        if (mCloudFileManager != null) {
            mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
        }
        if (mRequestManager != null) {
            mRequestManager.stopCloudService();
        }
        resetState();
        unregisterScreenMonitor();
        streamModel.release();
    }

    @Override
    public void releaseNotStop() {
        mPlayerState = 5;
        if (cloudPlayInfo != null) {
            cloudPlayInfo.reset();
        }
        cancelRefreshStokenTask();
        stopRomRecord();
        disconnectWebSocket();
        cleanTimer();
        resetState();
        streamModel.releaseNotStop();
    }

    /**
     * The listener is detached before release so that no orientation callbacks arrive afterwards.
     * Nulling the field makes registerScreenMonitor create a new monitor.
     */
    protected void releaseScreenMonitor() {
        if (mHmScreenMonitor != null) {
            mHmScreenMonitor.setHmScreenOrientationListener(null);
            mHmScreenMonitor.release();
            mHmScreenMonitor = null;
        }
    }

    @Override
    public boolean request(String s, HmPermissionCallback cb) {
        if (cb == null) {
            LogUtils.e(TAG, "HmPermissionCallback is null");
            return false;
        }

        synchronized (mPermissionCBs) {
            HmPermissionCallback pendingCB = mPermissionCBs.get(s);
            if (pendingCB == null) {
                mPermissionCBs.put(s, cb);
                LogUtils.d(TAG, "need permission: " + s);
                mListener.onPermissionNotGranted(s);
            } else {
                // 重复的权限请求，替换为新的回调
                LogUtils.e(TAG, "Duplicate permission request, did u write some bugs?");
                LogUtils.e(TAG, "Duplicate permission request, yes, u did write a bug and I fixed.");
                mPermissionCBs.remove(s);
                mPermissionCBs.put(s, cb);
                // A repeated request replaces the stored callback. The listener is notified again
                // only when the camera config allows permission checks.
                if (mCameraConfig.allowPermissionCheck()) {
                    LogUtils.d(TAG, "need permission: " + s);
                    mListener.onPermissionNotGranted(s);
                }
            }
        }

        return true;
    }

    @Override
    public void remoteCapture(RemoteCaptureParameters params, RemoteCaptureListener cb) {
        LogUtils.i(TAG, "remoteCapture()" + mRequestManager + "; " + getCid());
        if (mRequestManager == null || TextUtils.isEmpty(getCid())) {
            return;
        }
        mRequestManager.remoteCapture(params, cb);
    }

    /**
     * 请求输入法列表
     */
    protected void requestIMEList() {
        WebSocketManager.WebSocketType type = WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER;
        if (mWebSocketManager != null && mWebSocketManager.isConnect(type)) {
            LogUtils.d(HmIMEManager.TAG, "request IME list");
            mWebSocketManager.sendTextMessage(type, new IMEListMessage().toString());
        } else {
            String message = "request IME list fail, cause ws server is not active";
            LogUtils.d(HmIMEManager.TAG, message);
            CountlyUtil.recordErrorEvent(message);
            mIMEConfig.setIMEList(null);
        }
    }

    @Override
    public void requestKeepAlive(long remainTime, final OnRequestAliveListener listener) {
        if (listener == null) {
            return;
        }
        setRequestAliveListener(listener);
        if (mRequestManager == null) {
            listener.onRequestAliveResult(false, "RequestManager null cannot startKeepAlive");
            return;
        }
        final String cloudId = mRequestManager.getCloudId();
        if (TextUtils.isEmpty(cloudId)) {
            listener.onRequestAliveResult(false, "Cannot getCloudId for startKeepAlive");
            return;
        }

        // Only one timeout is pending at a time. It is posted for 5000 ms before the request is
        // sent, so it is already armed when the request goes out.
        if (mRequestAliveTimer != null) {
            removeCallbacks(mRequestAliveTimer);
        }
        mRequestAliveTimer = () -> listener.onRequestAliveResult(false, "Request start keepAlive timeout");
        postDelayed(mRequestAliveTimer, 5 * 1000);

        mRequestManager.requestStartForceKeepAlive(cloudId, remainTime, listener::onRequestAliveResult);
    }

}
