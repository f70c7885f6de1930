package com.privilin.hmcp.widgets;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import resources.ResourceKeys;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.IMEConfig;
import com.privilin.hmcp.beans.ReportTimer;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.cloud.CountDownTimerWrapper;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.interfaces.IDeviceInput;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.AudioRecordSourceCallback;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.OnCloudImageListListener;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;
import com.privilin.hmcp.listeners.OnStreamTypeChangeListener;
import com.privilin.hmcp.listeners.UpdateCallback;
import com.privilin.hmcp.rtmp.widgets.IHmcpIJKVideoView;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.FrameDataProxy;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import java.util.List;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * Shared base for the cloud-play video views. It holds session, resolution, input and listener
 * state, and defines the timers that drive refresh, reconnect, timeout and queue exit.
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView,
        HmcpRequestManager.OnHmcpSaasRequestListener,
        SeiDataReportEvent,
        ScreenShotManager.IScreenShotCallback,
        HmPermissionHandler,
        DeviceInputListener,
        HmcpManager.OnUpdateDataReportStatusListener {

    public ResolutionInfo mCurResolution, mSetResolution;
    public List<ResolutionInfo> mResolutionList;
    protected String currenteResolutionID;
    protected boolean isRequestImageListTimeout;
    /**
     * Static, so a single play info is shared by every instance of this view.
     */
    public static CloudPlayInfo cloudPlayInfo;

    public HmcpPlayerListener mListener;

    protected int mShowWidth = 0, mShowHeight = 0;
    public ResolutionInfo resolutionInfo;
    protected ScreenOrientation mOrientation;

    protected CloudOperationListener mCloudOperationListener;

    protected CloudFileManager mCloudFileManager;
    protected boolean isGetContron;
    protected IMEConfig mIMEConfig;
    protected IStreamModel streamModel;

    public int screenWidth, screenHeight;

    protected boolean isOperationStreamUrlPreReceived;

    protected boolean isOperationStreamUrlReceived;

    public int currentApkType = 0;

    public boolean turnOffVideo;

    public boolean mSwitchAuto, isGameStart;

    public int mCurrentState;
    protected int mTargetState;

    private long webSocketUrlTimeStamp;

    public JSONObject object;

    public int mPlayerState;

    protected int curConnectState;

    protected FrameDataProxy mFrameDataProxy;

    public IRenderViewBase mRenderView;

    protected HmcpUIListener uiListener;


    protected IDeviceInput deviceInputManager;

    protected String mAutoSwitchDetectInterval, mDelayThresholdPercent, mAutoSwitchDuration,
            mAutoSwitchFrozentime, mAutoSwitchPlayTimeDelay, mDelayCalculateInterval;

    protected int mSeiDataSwitch;
    protected float currentSound;
    protected long mPlayerFPS, mPlayerBitRate;

    protected Handler mHmcpHandler;

    protected boolean isStartPlayCallBack, isChangeStreamType, isStartIM;
    protected boolean mEntryQueue;
    protected ExitQueueInBGTimer mExitQueueInBGTimer;

    private boolean mIsPCMouseMode;

    private boolean hasWakeLockPermission;//是否已经获取常亮权限
    public boolean mHasOperatePermission;
    private SwitchIMEAckTimer switchIMEAckTimer;

    protected DownloadTaskProxy mDownloadTaskProxy;

    protected SurfaceTexture surfaceTexture;

    protected OnSendWsMessageListener wsMessageListener;

    protected OnStreamTypeChangeListener mOnStreamTypeChangeListener;

    protected OnCloudImageListListener mCloudImageListListener;

    public boolean mLodingShow;

    /**
     * One-shot runnable that reports an IME switch timeout for the IME it was created with, unless
     * it has been cancelled.
     */
    private class SwitchIMEAckTimer implements Runnable {
        private boolean cancel = false;
        private String ime;

        public SwitchIMEAckTimer(String ime) {
            this.ime = ime;
        }

        @Override
        public void run() {
            // A cancelled timer still runs when posted, so this flag is what stops a stale timeout
            // from switching the IME.
            if (cancel) {
                return;
            }
            // The reported duration is the configured ack timeout multiplied by 1000, so a setting
            // of 3 is logged as 3000.
            CountlyUtil.recordErrorEventRaw(JsonUtil.toJsonString(new ReportTimer("SwitchIMEAckTimer", hashCode() + "", mIMEConfig.getSwitchIMEAckTimeout() * 1000, false, ReportTimer.Action.EXECUTE)));
            switchIMETimeout(ime);
        }

        public void cancel() {
            cancel = true;
        }

        public String getIME() {
            return ime;
        }

        public boolean isCancel() {
            return cancel;
        }


    }

    /**
     * When the countdown ends, a reconnect is started; ticks do nothing.
     */
    protected class ReconnectAccess extends CountDownTimer {

        public ReconnectAccess(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            beginReconnect();
        }
    }

    /**
     * When the countdown ends, the session token is refreshed by requesting cloud service again,
     * unless the session is over or a pooled restart is waiting for its stream URL.
     */
    protected class RefreshStokenTask extends CountDownTimer {

        public RefreshStokenTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            LogUtils.i("AbsIjkVideoView", "===RefreshStokenTask implements Runnable====");
            // State 5 on either the player or the connection is treated as over, and no token
            // refresh is attempted then.
            if (mPlayerState == 5
                    || curConnectState == 5) {
                LogUtils.e("AbsIjkVideoView", "===game over no refresh ====");
                return;
            }
            // While a pooled restart has received the pre stream URL but not the final one,
            // refreshing would interrupt that handover, so the refresh is dropped.
            if (isWaitStreamUrlPre()) {
                LogUtils.d("AbsIjkVideoView", "refreshStoken cancel because pooled restart receive op4.5 but not receive op5");
                CountlyUtil.recordEvent("12200", "refreshStoken cancel because pooled restart receive op4.5 but not receive op5");
                return;
            }
            if (mRequestManager != null) {
                // The socket is disconnected before a new cloud service request is issued, so the
                // old connection is torn down before the new one is set up.
                disconnectSocketIo(true, true, true);
                UiMessageSend(getCallbackData(8, ""));
                mRequestManager.getCloudService(0, 1);
            }
        }

    }

    protected HmcpRequest mRequestManager;

    /**
     * When the countdown ends, the service request is retried or a timeout error is raised,
     * depending on control and stop state. rootCause is empty unless it is passed in.
     */
    protected class TimeOutTask extends CountDownTimer {
        private String rootCause = "";

        public TimeOutTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public TimeOutTask(long millisInFuture, long countDownInterval, String rootCause) {
            super(millisInFuture, countDownInterval);
            this.rootCause = rootCause;
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            if (mRequestManager == null) {
                return;
            }
            // Without control, and while play has not been stopped, the timeout triggers a new
            // request instead of an error.
            if (!isGetContron && !mRequestManager.isStopPlay) {
                mRequestManager.getReCloudServiceRequestV2();
            } else {
                // The default code is 100099009; it becomes 100099099 when play info exists and
                // reports abnormal ping-pong.
                int hmcp_err_code = 100099009;
                if (null != cloudPlayInfo && !cloudPlayInfo.isPingPongNormal()) {
                    hmcp_err_code = 100099099;
                }
                String cloudId = "";
                // The cloud id is appended only when present, giving for example "100099009-abc";
                // with no id the bare code is sent.
                if (!TextUtils.isEmpty(mRequestManager.getCloudId())) {
                    cloudId = "-" + mRequestManager.getCloudId();
                }

                object = callbackHmcpError(new ErrorInfo().put("errorCode", hmcp_err_code + cloudId).put("rootCause", rootCause).put("errorMessage", ResourceManager.getString(ResourceKeys.timeoutErrorMessage)), 23);
                // With no handler the error JSON is still stored in object, but message 222 is not
                // sent.
                if (mHmcpHandler != null) {
                    Message message = mHmcpHandler.obtainMessage();
                    message.what = 222;
                    message.obj = object.toString();
                    mHmcpHandler.sendMessage(message);
                }
                LogUtils.e("AbsIjkVideoView", "imeOutTask extends TimerTask");
            }
        }
    }

    class WaitOperationStreamingTimeOut extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public WaitOperationStreamingTimeOut(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // A finished session is left alone, so the timeout does not stop play or report a
            // streaming timeout.
            if (mPlayerState == 5) {
                LogUtils.e("AbsIjkVideoView", "=OperationStream===game over no WaitOperationStreamingConfirm ====");
                return;
            }
            if (streamModel != null) {
                // Play is stopped before state is reset so that the reset does not run against a
                // live stream.
                streamModel.stopPlay(false, true);
            }
            resetState();
            SendSceneState.waitStreamingTimeout(getContext(), mListener);
        }
    }


    /**
     * Ends queueing after too long in the background: the session is marked over and a retry
     * prompt is shown.
     */
    class ExitQueueInBGTimer extends CountDownTimer {

        public ExitQueueInBGTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // Setting state 5 first makes the refresh and stream-wait timers return early once the
            // queue has been abandoned.
            mPlayerState = 5;
            mEntryQueue = false;
            CountlyUtil.recordEvent("12283");
            // The error is "100099080", with "-" and the cloud id appended when a cid is
            // available.
            String message = "100099080";
            String cloudId = getCid();
            if (!TextUtils.isEmpty(cloudId)) {
                message += "-" + cloudId;
            }
            removeScene(1L);
            showRetryPrompt("prompt_hmcp_error", message, "queue timeout in bg");
            // Clearing the field marks that no background-queue timer is pending any more.
            mExitQueueInBGTimer = null;
        }
    }

    class HangUpDownCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String tag) {
            CountlyUtil.recordEvent("12617", "hang up time out");
            LogUtils.d("AbsIjkVideoView", "cloud-file: download task hang up is time out");
            // Hang-up content is taken from the file manager before the app is told the download
            // stopped.
            if (mCloudFileManager != null) {
                mCloudFileManager.getHandUpContent(CloudOperation.DOWNLOAD);
                LogUtils.d("AbsIjkVideoView", "cloud-file: clean hang up content");
            }
            if (mCloudOperationListener != null) {
                mCloudOperationListener.onStop(CloudOperation.DOWNLOAD, getMessage("download task is time out"));
                LogUtils.d("AbsIjkVideoView", "cloud-file: callback app to stop task");
            }
        }
    }

    class HangUpUpCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String tag) {
            CountlyUtil.recordEvent("12607", "hang up time out");
            LogUtils.d("AbsIjkVideoView", "cloud-file: upload task hang up is time out");
            // Hang-up content is taken from the file manager before the app is told the upload
            // stopped.
            if (mCloudFileManager != null) {
                mCloudFileManager.getHandUpContent(CloudOperation.UPLOAD);
                LogUtils.d("AbsIjkVideoView", "cloud-file: clean hang up content");
            }
            if (mCloudOperationListener != null) {
                mCloudOperationListener.onStop(CloudOperation.UPLOAD, getMessage("upload task is time out"));
                LogUtils.d("AbsIjkVideoView", "cloud-file: callback app to stop task");
            }

        }
    }

    /**
     * Marks the image-list request as timed out and passes the error to the image-list listener,
     * if one is set.
     */
    class RequestImageListCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String obj) {
            // The flag is set before the listener is called, so the listener already sees the
            // timed-out state.
            isRequestImageListTimeout = true;
            String desc = "request image list time out";
            CountlyUtil.recordEvent("12626", desc);
            LogUtils.e("AbsIjkVideoView", "cloud-file: " + desc);
            if (mCloudImageListListener != null) {
                mCloudImageListListener.onError(desc);
            }
        }
    }


    public boolean isPCMouseMode() {
        return mIsPCMouseMode;
    }

    public boolean isPlaying() {
        // Requires streamModel to be set; there is no null check here.
        return streamModel.isPlaying();
    }

    public boolean isStartPlayCallBack() {
        return isStartPlayCallBack;
    }

    @Override
    public boolean isSwitchAuto() {
        return mSwitchAuto;
    }

    protected boolean isSwitchIMETiming() {
        // True only while a timer exists and has not been cancelled; a null timer counts as not
        // timing.
        return !(switchIMEAckTimer == null || switchIMEAckTimer.isCancel());
    }

    @Override
    public boolean isTurnOffVideo() {
        return turnOffVideo;
    }

    @Override
    public boolean isVirtualStickShow() {
        // This base view always reports the virtual stick as hidden.
        return false;
    }

    public boolean isWaitStreamUrlPre() {
        // True only for apk type 1, after the pre stream URL has arrived and before the final
        // stream URL has.
        return isOperationStreamUrlPreReceived && !isOperationStreamUrlReceived && currentApkType == 1;
    }

    public boolean isWakeLockPermission() {
        return hasWakeLockPermission;
    }


    protected void markWebSocketUrlTimeStamp() {
        // Records wall-clock time in milliseconds.
        webSocketUrlTimeStamp = System.currentTimeMillis();
    }

    @Override
    public void onInputDevice(int source, int id) {
        sendInputDevice(source, id);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        LogUtils.d("AbsIjkVideoView", "onTrackballEvent #event:" + event);
        // Returning true consumes trackball events so they do not reach parent views.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {

    }

    protected void recordLifeCycleEvent(String event) {
        CountlyUtil.recordEvent("12301", event + " ; " + currentStatusInfo());
    }

    protected void sendSceneGameRestart() {
        sendSceneChangedMessage(ResourceManager.getString(ResourceKeys.sceneGameRestart), "");
    }

    @Override
    public void setAudioRecordCallback(AudioRecordSourceCallback audioRecordCallback) {
        RecordHelper.getsInstance().setAudioRecordCallback(audioRecordCallback);
    }

    @Override
    public boolean setButtonMappingMode(int type) {
        // Returns false when there is no device input manager.
        return deviceInputManager != null && deviceInputManager.setButtonMappingMode(isGameStart, type);
    }

    @Override
    public void setChangeStreamStatus(boolean change) {
        isChangeStreamType = change;
    }

    @Override
    public void setCloudOperationListener(CloudOperationListener cloudOperationListener) {
        mCloudOperationListener = cloudOperationListener;
    }

    public void setCurrentApkType(int currentApkType) {
        this.currentApkType = currentApkType;
    }

    public void setCurrentSound(float currentSound) {
        this.currentSound = currentSound;
    }

    public void setCurrenteResolutionID(String id) {
        this.currenteResolutionID = id;
    }

    @Override
    public void setCustomVideoView(IHmcpIJKVideoView customVideoView) {
        // The passed view is not used; the render view is always taken from the stream model.
        setPlayerRenderview();
    }

    protected void setExtParam(String ext) {

    }

    public void setHasOperatePermission(boolean hasOperatePermission) {
        mHasOperatePermission = hasOperatePermission;
    }

    @Override
    public void setHmcpPlayerListener(HmcpPlayerListener listener) {
        this.mListener = listener;
    }

    public void setIsStartPlayCallBackFlag(boolean isStartPlayCallBack) {
        this.isStartPlayCallBack = isStartPlayCallBack;
    }

    @Override
    public void setLoadingShow(boolean isshow) {
        mLodingShow = isshow;
    }

    protected void setPlayerRenderview() {
        // Requires streamModel to be set.
        mRenderView = streamModel.getRenderView();
    }

    @Override
    public void setPlayerState(int playerState) {
        this.mPlayerState = playerState;
    }

    public void setRenderView(IRenderViewBase renderView) {
        this.mRenderView = renderView;
    }
    public void setResolutionInfo(ResolutionInfo resolutionInfo) {
        this.resolutionInfo = resolutionInfo;
    }

    @Override
    public void setScreenHeight(int height) {
        screenHeight = height;
    }

    @Override
    public void setScreenOrientation(ScreenOrientation orientation) {
        mOrientation = orientation;
    }

    @Override
    public void setScreenWidth(int width) {
        screenWidth = width;
    }

    @Override
    public void setSeiListener(ISeiListener listener) {

    }

    public void setStartIM(boolean startIM) {
        isStartIM = startIM;
    }

    @Override
    public void setStreamTypeChangeListener(OnStreamTypeChangeListener listener) {
        this.mOnStreamTypeChangeListener = listener;
    }

    public void setSurfaceTexture(SurfaceTexture surface) {
        this.surfaceTexture = surface;
    }

    @Override
    public void setUIListener(HmcpUIListener uiListener) {
        this.uiListener = uiListener;
    }

    protected void setVideoViewListener() {
        setHmcpIJKVideoViewListener();
    }

    @Override
    public void setWsMessageListener(OnSendWsMessageListener wsMessageListener) {
        this.wsMessageListener = wsMessageListener;
    }



    public void setmAutoSwitchDetectInterval(String mAutoSwitchDetectInterval) {
        this.mAutoSwitchDetectInterval = mAutoSwitchDetectInterval;
    }

    public void setmAutoSwitchDuration(String mAutoSwitchDuration) {
        this.mAutoSwitchDuration = mAutoSwitchDuration;
    }

    public void setmAutoSwitchFrozentime(String mAutoSwitchFrozentime) {
        this.mAutoSwitchFrozentime = mAutoSwitchFrozentime;
    }

    public void setmAutoSwitchPlayTimeDelay(String mAutoSwitchPlayTimeDelay) {
        this.mAutoSwitchPlayTimeDelay = mAutoSwitchPlayTimeDelay;
    }

    public void setmCurResolution(ResolutionInfo mCurResolution) {
        this.mCurResolution = mCurResolution;
    }

    public void setmCurrentState(int state) {
        mCurrentState = state;
    }

    public void setmDelayCalculateInterval(String mDelayCalculateInterval) {
        this.mDelayCalculateInterval = mDelayCalculateInterval;
    }

    public void setmDelayThresholdPercent(String mDelayThresholdPercent) {
        this.mDelayThresholdPercent = mDelayThresholdPercent;
    }

    public void setmFrameDataProxy(FrameDataProxy frameDataProxy) {
        this.mFrameDataProxy = frameDataProxy;
    }

    public void setmPlayerBitRate(long playerBitRate) {
        mPlayerBitRate = playerBitRate;
    }

    public void setmPlayerFPS(long playerFPS) {
        mPlayerFPS = playerFPS;
    }

    public void setmResolutionList(List<ResolutionInfo> mResolutionList) {
        this.mResolutionList = mResolutionList;
    }

    public void setmSeiDataSwitch(int mSeiDataSwitch) {
        this.mSeiDataSwitch = mSeiDataSwitch;
    }

    public void setmSetResolution(ResolutionInfo mSetResolution) {
        this.mSetResolution = mSetResolution;
    }

    public void setmShowHeight(int mShowHeight) {
        this.mShowHeight = mShowHeight;
    }

    public void setmShowWidth(int mShowWidth) {
        this.mShowWidth = mShowWidth;
    }


    public void setmSwitchAuto(boolean mSwitchAuto) {
        this.mSwitchAuto = mSwitchAuto;
    }

    public void setmTargetState(int mTargetState) {
        this.mTargetState = mTargetState;
    }


    protected void switchResolutionId(String resolutionId, boolean byDevice) {
        // A null list is passed, so only the resolution id and the byDevice flag are forwarded.
        setResolutionList(null, resolutionId, byDevice);
    }

    @Override
    public void updateCloudFile(CloudOperation operation, List<CloudFile> cloudFiles, final UpdateCallback updateCallback) {
        // Requires mDownloadTaskProxy to be set before it is called.
        mDownloadTaskProxy.updateFiles(operation, cloudFiles, updateCallback);
    }

}
