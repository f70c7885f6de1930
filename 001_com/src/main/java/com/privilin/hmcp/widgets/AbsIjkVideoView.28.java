package com.privilin.hmcp.widgets;
import android.Manifest;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import resources.ResourceKeys;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.RecordCmdResult;
import com.privilin.hmcp.beans.RequestPreCheck;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.cloud.video.DownloadLifeCycleCallback;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.DownloadMode;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.DownloadCallback;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import java.util.List;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * Base view for a cloud streaming session. It holds the token, app and resolution state and
 * implements the request, SEI, screenshot, permission, input and data-report callbacks.
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView,
        HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback,
        HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {

    protected String mToken;
    protected int mPriority;
    protected int mAppId;
    protected String mAppName;
    protected String mExtraId;
    protected IStreamModel streamModel;

    protected HmcpRequest mRequestManager;
    protected IWebSocket mWebSocketManager;

    protected Handler mHandler;
    protected boolean isNeedShowSwitchSuccess;
    protected boolean mIsAhead;
    protected float mInternetSpeed;
    // 后台标记
    protected boolean isBackground;
    // 连接状态，0 为未连接
    protected int curConnectState;
    protected DownloadTaskProxy mDownloadTaskProxy;
    protected String mPayStr;
    public int mPlayerState;

    /**
     * description: Callback for The video playback and status of the listener.
     */
    public HmcpPlayerListener mListener;
    public ResolutionInfo mCurResolution;

    public ResolutionInfo mSetResolution;
    public int mBitRate;
    public boolean mSwitchAuto;
    protected long mHPlayTime;
    protected boolean mArchived;
    public JSONObject object;

    // 处于被抢开和断开指令接收中
    public boolean isExchangeControl;

    @Override
    public boolean onSwitchResolution(int index, ResolutionInfo info, int switchMode) {
        recordLifeCycleEvent("onSwitchResolution_level");
        // Switching is refused while only downloading. The listener is notified through
        // UiMessageSend(21, "").
        if (isInterceptStreaming()) {
            LogUtils.d("AbsIjkVideoView", "download-file: not allow switch resolution " +
                    "in download only mode");
            CountlyUtil.recordEvent("12630", "not allow switch resolution in download only mode");
            JSONObject json = new JSONObject();
            try {
                json.put("error_code", 1);
                json.put("message", "download only mode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UiMessageSend(21, "");
            return false;
        }
        // Refused with no failure callback while a pooled restart has received op4.5 but not yet
        // op5.
        if (isWaitStreamUrlPre()) {
            LogUtils.d("AbsIjkVideoView", "onSwitchResolution cancel " +
                    "because pooled restart receive op4.5 but not receive op5");
            CountlyUtil.recordEvent("12200", "onSwitchResolution cancel " +
                    "because pooled restart receive op4.5 but not receive op5");
            return false;
        }

        // The exchange-control case reports through onSwitchResolutionError, not
        // callbackSwitchResolutionFailed.
        if (isExchangeControl) {
            LogUtils.e("AbsIjkVideoView", "exchange control, can not switch resolution!");
            onSwitchResolutionError();
            return false;
        }

        if (mRequestManager == null) {
            callbackSwitchResolutionFailed();
            CountlyUtil.recordErrorEvent(
                    "onSwitchResolution() mRequestManager == null : "
                            + Log.getStackTraceString(new Throwable()));
            return false;
        }
        // A refused pre-check fails the switch before any state is reset, so a refused request
        // leaves the session untouched.
        RequestPreCheck preCheck = mRequestManager.preCheck(201);
        if (!preCheck.requestAllow) {
            callbackSwitchResolutionFailed();
            CountlyUtil.recordErrorEvent(
                    "onSwitchResolution() failed, cause: quest pre check " + preCheck);
            return false;
        }
        // A null info returns false after the pre-check has passed, with no failure callback.
        if (info != null) {
            // Order matters here. State is reset and the target is recorded in mSetResolution
            // before the socket is dropped and the switch request is sent.
            setSupportLiving(-1);
            resetState();
            mSetResolution = info;
            checkAccessState();
            disconnectSocketIo(true, true, true);
            isNeedShowSwitchSuccess = true;
            mRequestManager.switchResolution(info.id, switchMode);
            // mCurResolution still holds the resolution in effect before this switch. Each value
            // falls back to an empty string when none is set.
            String bitRate = mCurResolution != null ? mCurResolution.bitRate : "";
            String resolutionId = mCurResolution != null ? mCurResolution.id : "";
            String peakBitRate = mCurResolution != null ? mCurResolution.peakBitRate : "";
            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            object.put(ResourceManager.getString(ResourceKeys.KEY_BIT_RATE),peakBitRate);
            object.put(ResourceManager.getString(ResourceKeys.KEY_PEAK_BIT_RATE),info.peakBitRate);
            object.put(ResourceManager.getString(ResourceKeys.KEY_SWITCH_AUTO),mSwitchAuto?1:0);
            sendSceneChangedMessage(ResourceManager.getString(ResourceKeys.SCENE_RESOLUTION_SWITCH), object.toJSONString());
            // mBitRate is captured from the stream model only for manual switches. mSwitchAuto is
            // then cleared, so an auto flag covers a single switch.
            if (!mSwitchAuto && streamModel != null) {
                mBitRate = streamModel.getCurrentBitRate();
            }
            mSwitchAuto = false;
            return true;
        }
        return false;
    }

    @Override
    public int resetInputTimer() {
        LogUtils.i("AbsIjkVideoView", "====resetInputTimer=====");
        if (checkDataReportIsDisable()) {
            return 0;
        }
        if (checkSdkNotInit()) {
            return 0;
        }
        return resetInputTimer(true);
    }

    @Override
    public void download(final List<CloudFile> downloadFiles, final DownloadMode mode,
                         final DownloadCallback callback) {
            mDownloadTaskProxy.setHmcpRequest(mRequestManager);
            mDownloadTaskProxy.setWebSocketManager(mWebSocketManager);
            final DownloadLifeCycleCallback downloadLifeCycleCallback =
                    new DownloadLifeCycleCallback() {
                @Override
                public void onStart(DownloadMode downloadMode) {
                    LogUtils.d("AbsIjkVideoView", "download-file: download task mode: " + downloadMode + ", mPlayerState="+mPlayerState);
                    CountlyUtil.recordEvent("12632");
                    // In DOWNLOAD_ONLY mode the game is paused through post(), so pauseGame runs
                    // on the UI thread rather than the download callback's thread.
                    if (downloadMode == DownloadMode.DOWNLOAD_ONLY) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                pauseGame();
                            }
                        });
                    }
                }

                @Override
                public void onPermissionNotGranted(String permission) {
                    CountlyUtil.recordEvent("12630", "write external storage not granted");
                    LogUtils.d("AbsIjkVideoView", "need permission: Manifest.permission.WRITE_EXTERNAL_STORAGE");
                    if(mListener!=null){
                        mListener.onPermissionNotGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    if (callback != null) {
                        callback.onDownloadFail(1006, "Write external storage not granted");
                    }
                }

                @Override
                public void onCancel(DownloadMode downloadMode) {
                    // When queryScene(2L) is true, which the log calls the control-lost case, a
                    // cancel leaves the connection as it is.
                    if (queryScene(2L)) {
                        LogUtils.d("AbsIjkVideoView", "download-file: nothing to do when download " +
                                "cancel in control lost case");
                        return;
                    }
                    // A replay starts only when the connect state is above 3 or the mode is not
                    // NORMAL. In the background it is only logged. The state is set to 0 (not
                    // connected) before the replay is queued.
                    if (curConnectState > 3 || (downloadMode != null && downloadMode != DownloadMode.NORMAL)) {
                        if (isBackground) {
                            LogUtils.d("AbsIjkVideoView", "download-file: in background when replay");
                        } else {
                            LogUtils.d("AbsIjkVideoView", "download-file: curConnectState = " +
                                    curConnectState + " when replay");
                            curConnectState = 0;
                            // The replay goes through mHandler when one exists. Otherwise it runs
                            // directly on the thread that delivered the callback.
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadOnlyReplay();
                                    }
                                });
                            } else {
                                downloadOnlyReplay();
                            }
                        }
                    }
                }

                @Override
                public void onProgress(CloudFile cloudFile
                        , long bytesReaded, long contentLength) {
                    if (callback != null) {
                        callback.onDownloadProgress(cloudFile, bytesReaded, contentLength);
                    }
                }

                @Override
                public void onFinish(DownloadMode downloadMode) {
                    // The caller is told of the finish before the control-lost check, so it hears
                    // of it even when no replay follows.
                    CountlyUtil.recordEvent("12640", "mode: " + downloadMode + ", curConnectState: " + curConnectState);
                    if (callback != null) {
                        callback.onDownloadFinish();
                    }
                    if (queryScene(2L)) {
                        LogUtils.d("AbsIjkVideoView", "download-file: nothing to do when download finish in " +
                                "control lost case");
                        return;
                    }

                    if (curConnectState > 3 || (downloadMode != null &&
                            downloadMode != DownloadMode.NORMAL)) {
                        if (isBackground) {
                            LogUtils.d("AbsIjkVideoView", "download-file: in background when replay");
                        } else {
                            LogUtils.d("AbsIjkVideoView", "download-file: curConnectState = " +
                                    curConnectState + " when replay");
                            curConnectState = 0;
                            // Only the finish path also resets mPlayerState to 0 before replaying.
                            // Cancel and fail leave it unchanged.
                            mPlayerState = 0;
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadOnlyReplay();
                                    }
                                });
                            } else {
                                downloadOnlyReplay();
                            }
                        }
                    }
                }

                @Override
                public void onDownloaded(CloudFile cloudFile) {
                    CountlyUtil.recordEvent("12638");
                    if (callback != null) {
                        callback.onDownload(cloudFile);
                    }
                }

                @Override
                public void onDownload(CloudFile cloudFile) {
                    CountlyUtil.recordEvent("12633", "file=" + cloudFile);
                }

                @Override
                public void onDownloadFail(CloudFile cloudFile, int errorCode, String message) {
                    CountlyUtil.recordEvent("12639", "file: " + cloudFile + "; errorCode: " + errorCode + "; message: " + message);
                    if (callback != null) {
                        callback.onDownloadFail(cloudFile, errorCode, message);
                    }
                }

                @Override
                public void onDownloading() {
                    CountlyUtil.recordEvent("12630", "download task is running");
                    if (callback != null) {
                        callback.onDownloading();
                    }
                }

                @Override
                public void onFail(DownloadMode downloadMode, int errCode, String errMsg) {
                    CountlyUtil.recordEvent("12641", "errorCode: " + errCode + "; message: " + errMsg + "; curConnectState: " + curConnectState);
                    if (callback != null) {
                        callback.onDownloadFail(errCode, errMsg);
                    }
                    // Unlike cancel and finish, this path has no queryScene(2L) check, so a
                    // failure can lead to a replay in that scene too.
                    if (curConnectState > 3 || (downloadMode != null && downloadMode != DownloadMode.NORMAL)) {
                        if (isBackground) {
                            LogUtils.d("AbsIjkVideoView", "download-file: in background when replay");
                        } else {
                            LogUtils.d("AbsIjkVideoView", "download-file: curConnectState = " + curConnectState + " when replay");
                            curConnectState = 0;
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadOnlyReplay();
                                    }
                                });
                            } else {
                                downloadOnlyReplay();
                            }
                        }
                    }
                }
            };
            mDownloadTaskProxy.execute(downloadFiles, mode, downloadLifeCycleCallback);
    }

    /**
     * description: Starts recording and sends the recorded data over the web socket
     */
    private void startRecord(RecordCmdResult cmdResult) {
        // Recording starts first, then each data chunk it produces is forwarded over the web
        // socket as it arrives.
        RecordHelper.getsInstance().start(cmdResult.getParm());
        RecordHelper.getsInstance().setRecordDataListener(new RecordHelper.RecordDataListener() {
            @Override
            public void onData(byte[] data) {
                sendWsMessageRecord(data);
            }
        });

    }

    @Override
    public void startPlay(boolean isAhead) {
        // mIsAhead is stored before branching. An existing request manager gets the flag and a
        // replay, and without one a fresh start is made.
        this.mIsAhead = isAhead;
        if (mRequestManager != null) {
            mRequestManager.setIsAhead(mIsAhead);
            rePlay();
        } else {
            startPlay();
        }
    }

    public void refreshStoken(int index, String token) {
        // Refreshes with the third argument fixed to true.
        refreshStoken(index, token, true);
    }

    @Override
    public void release() {
        // Marks the release as coming from the app side. A JSONException here is only printed, and
        // release still proceeds.
        JSONObject object = new JSONObject();
        try {
            object.put("from", "app");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        release(object.toString());
    }

    protected void play(ScreenOrientation orientation, long hPlayTime, int priority,
                        int appId, String appName, String token, String extraId, float internetSpeed) {
        // Plays with an empty pay string.
        play(orientation, hPlayTime, priority, appId, appName, token, extraId, internetSpeed, "");
    }

    protected void play(ScreenOrientation orientation, long hPlayTime, int priority,
                        int appId, String appName, String token, String extraId,
                        float internetSpeed, String payStr) {
        // Ignored once an app name has been set
        if (!TextUtils.isEmpty(mAppName)) {
            return;
        }
        // Every session field is assigned before playInternal is called. mArchived is set true on
        // each accepted call.
        setOrientationInit(orientation);
        mHPlayTime = hPlayTime;
        mPriority = priority;
        mAppId = appId;
        mAppName = appName;
        mToken = token;
        mExtraId = extraId;
        mPayStr = payStr;
        mInternetSpeed = internetSpeed;
        mArchived = true;
        playInternal();
    }
}
