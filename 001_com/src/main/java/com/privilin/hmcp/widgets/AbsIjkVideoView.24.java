package com.privilin.hmcp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import resources.ResourceKeys;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.beans.SerializableMap;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.business.HmInputTransDevice;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.StreamingMode;
import com.privilin.hmcp.enums.TouchMode;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.IStreamingModeCallback;
import com.privilin.hmcp.listeners.IVideoDelayCallback;
import com.privilin.hmcp.listeners.OnLivingListener;
import com.privilin.hmcp.listeners.OnSetStreamingModeListener;
import com.privilin.hmcp.utils.DevDebugManager;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.FileDownloadUtil;
import com.privilin.hmcp.utils.ImageUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.Utils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.views.HmVirtualTextureView;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import org.zallenor.SeiDataReportEvent;
import org.webrtc.haima.HmDataChannelDeviceSwitch;
import org.webrtc.haima.listeners.HmPermissionHandler;

public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {

    protected Context mAppContext;
    protected Context mAttachContext;// 为了获取屏幕旋转角度所用

    protected ImageView screenCover;
    protected ImageView screenShotCover;
    public TouchUtil mTouchUtil;
    protected ScreenOrientation mOrientation;
    public HmcpPlayerListener mListener;

    protected boolean isBackground;
    protected String promptMsg;
    protected String mVInputUrl;
    protected String screenUrl;
    protected String mUid;
    protected boolean isNeedShowSwitchSuccess;
    protected boolean isGetCloudServiceSuccess;
    public boolean mIsFirstGetCloudService;
    protected Bitmap mScreenShotBitmap;// 用于接收截图的位图数据
    // 排队在后台取消排队倒计时Timer
    protected ExitQueueInBGTimer mExitQueueInBGTimer;
    protected boolean mEntryQueue = false;// 是否已经进入排队流程
    protected Handler mHmcpHandler;
    protected long startPlayTime;
    protected UserInfo mUserInfo;
    protected IVideoDelayCallback mVideoDelayCallback;

    protected SerializableMap mTransmissionDataToSaas;// 透传用户额外数据给Saas使用
    protected FileDownloadUtil mFileDownloadUtil;
    protected HmcpRequest mRequestManager;
    public int mPlayerState;
    public static CloudPlayInfo cloudPlayInfo;
    protected HmScreenMonitor mHmScreenMonitor;
    protected OnLivingListener mOnLivingListener;
    public HmVirtualTextureView mVirtualDeviceLayout;
    protected IWebSocket mWebSocketManager;
    protected IStreamModel streamModel;
    protected int mSeiDataSwitch;
    protected TransferHelper mTransferHelper;
    public boolean isGameStart;
    public GamePlatformType mGamePlatformType;
    public TouchMode mTouchMode;
    public VirtualOperateType mDefaultOperateType;
    private boolean mIsPCMouseMode;
    /**
     * One-shot timer that ends queuing left running in the background. onFinish sets state 5 and
     * clears the queue flag, then showRetryPrompt sets the state to 4, so 4 is what remains.
     */
    class ExitQueueInBGTimer extends CountDownTimer  {

        public ExitQueueInBGTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            mPlayerState = 5;
            mEntryQueue = false;
            CountlyUtil.recordEvent("12283");
            String errorMsg = "queue timeout in bg";
            String errorCode = "100099080";
            String cid = getCid();
            if(!TextUtils.isEmpty(cid)) {
                // Appends the cid when there is one. For example, cid "abc" gives "100099080-abc";
                // with no cid the code stays "100099080".
                errorCode = errorCode + "-" + cid;
            }
            removeScene(1);
            showRetryPrompt("prompt_hmcp_error", errorCode, errorMsg);
            // Cleared last, so a later startExitQueueInBGTimer builds a new timer instead of
            // reusing this finished one.
            mExitQueueInBGTimer = null;
        }
    }

    /**
     * 设置云游戏的流模式
     *
     * @param mode     StreamingMode 流模式
     * @param callback IStreamingModeCallback 设置操作回调
     */
    @Override
    public void setStreamingMode(StreamingMode mode, final IStreamingModeCallback callback) {
        LogUtils.i("AbsIjkVideoView", "====setStreamingMode=====");

        // Returns without calling the callback, so a caller waiting on onSuccess or onFail gets
        // neither.
        if (mRequestManager == null || mode == null) {
            LogUtils.e("AbsIjkVideoView", "RequestManager or mode is null, setStreamingMode failure");
            CountlyUtil.recordErrorEvent("RequestManager or mode is null, setStreamingMode failure");
            return;
        }

        mRequestManager.setStreamingModeRequest(mode.getValue(), new OnSetStreamingModeListener() {
            @Override
            public void onFail(String msg) {
                LogUtils.i("AbsIjkVideoView", "====setStreamingModeRequest===onFail==" + msg);
                CountlyUtil.recordErrorEvent(msg);
                if (callback != null) {
                    callback.onFail(msg);
                }
            }

            @Override
            public void onSuccess() {
                LogUtils.i("AbsIjkVideoView", "====setStreamingModeRequest===onSuccess==");
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    // 云游戏服务器是否支持直播
    protected ELivingCapabilityStatus mLivingCapabilityStatus;

    protected void setSupportLiving(int serverLivingCapability) {
        // Only 0 and 1 are known values. Any other value, including a negative one, maps to
        // UNKNOWN.
        switch (serverLivingCapability) {
            case 0:
                mLivingCapabilityStatus = ELivingCapabilityStatus.UNSUPPORTED;
                break;
            case 1:
                mLivingCapabilityStatus = ELivingCapabilityStatus.SUPPORTED;
                break;
            default:
                mLivingCapabilityStatus = ELivingCapabilityStatus.UNKNOWN;
                break;
        }
    }

    @Override
    public boolean setTouchMode(TouchMode touchMode) {
        // Touch mode can only be changed on X86. Other platforms always get false.
        if(mGamePlatformType == GamePlatformType.X86) {
            // In PC mouse mode, only TOUCH_MODE_SCREEN is accepted.
            if (mIsPCMouseMode && touchMode != TouchMode.TOUCH_MODE_SCREEN) {
                LogUtils.e("AbsIjkVideoView", "Not supported in hidden remote mouse mode");
                return false;
            }
            this.mTouchMode = touchMode;
            this.mTouchUtil.setMouseMode(touchMode);
            return true;
        }
        return false;
    }

    protected void setTransferBack(boolean isBack) {
        if (mTransferHelper != null) {
            mTransferHelper.setBackground(isBack);
        }
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // A null userInfo throws instead of being ignored, so playback cannot go on without a
        // user.
        if (userInfo == null) {
            throw new RuntimeException(getContext().toString()
                    + " must set userInfo");
        }
        LogUtils.i("AbsIjkVideoView", "===setUserInfo====" + userInfo);
        // The user id goes both to this view and to CountlyUtil, so events recorded later carry
        // it.
        CountlyUtil.mUID = this.mUid = userInfo.userId;
        this.mUserInfo = userInfo;
    }

    @Override
    public void setVideoDelayCallback(IVideoDelayCallback callback) {
        // A null callback leaves any earlier callback in place and is only logged.
        if (callback != null) {
            this.mVideoDelayCallback = callback;
            return;
        }

        LogUtils.d("AbsIjkVideoView", "parameter is invalid, callback is null");
        CountlyUtil.recordErrorEvent("parameter is invalid, callback is null");
    }

    @Override
    public void setVirtualStickAlpha(float alpha) {
        if(mGamePlatformType != GamePlatformType.X86) {
            return;
        }
        // Clamped to 0..1. For example, 1.5 becomes 1 and -0.2 becomes 0.
        if (alpha < 0)
            alpha = 0;
        else if (alpha > 1)
            alpha = 1;
        if (mVirtualDeviceLayout != null)
            mVirtualDeviceLayout.setTransparency(alpha);
    }
    protected int mClockDiffUse;
    public void setmClockDiffUse(int mClockDiffUse) {
        this.mClockDiffUse = mClockDiffUse;
        LogUtils.d("AbsIjkVideoView", "setmClockDiffUse:"+this.mClockDiffUse);
    }
    @Override
    public void showRetryPrompt(String localeKey, String errorCode, String message) {
        LogUtils.i("AbsIjkVideoView", "====showRetryPrompt===mOrientation = " + mOrientation + "; errorCode=" + errorCode + "; errorMsg=" + message);
        // Queue flag and state are reset before the early return below, so they change even when
        // no model exists.
        mEntryQueue = false;
        mPlayerState = 4;
        // 停掉测速
        if(mFileDownloadUtil != null) {
            mFileDownloadUtil.stopSpeedTest();
        }
        CountlyUtil.recordEvent("12053", "2 ; " + currentStatusInfo());
        cleanTimer();
        resetState();

        // Without a model, play, socket and cloud service are not stopped, and no error callback
        // is sent.
        if (isModelNull()) {
            return;
        }

        stopPlay();
        disconnectWebSocket();
        isNeedShowSwitchSuccess = false;
        isGetCloudServiceSuccess = false;
        if (cloudPlayInfo != null) {
            cloudPlayInfo.reset();
        }
        if (mRequestManager != null) {
            // 错误后关流
            mRequestManager.stopCloudService();
        }

        streamModel.stopFrameDataProxy();

        if (!TextUtils.isEmpty(message)) {
            promptMsg = message;
        } else {
            // An empty or null message falls back to the "prompt_hmcp_error" text.
            promptMsg = getMetaInfoByKey("prompt_hmcp_error");
        }

        callbackHmcpError(new ErrorInfo()
                .put("errorCode", errorCode)
                .put("errorMessage", promptMsg), 29);
        recordStopGameError(errorCode, 0);
        // Session length in whole seconds. For example, 125400 ms since start gives 125.
        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000,
                ResourceManager.getString(ResourceKeys.STOP_GAME_ERROR_MESSAGE));
    }

    protected void showScreenCover() {
        // Created once. Later calls only make it visible.
        if (screenCover == null) {
            int index = 0; // 遮罩加载ijk/rtc渲染View下一个位置
            // Inserted right after the render view when that view is child 0. FrameLayout draws
            // later children on top, so the black cover hides the video but stays under any other
            // overlays.
            if (getChildAt(0) instanceof IRenderViewBase) {
                index = 1;
            }

            screenCover = new ImageView(getContext());
            screenCover.setBackgroundColor(Color.BLACK);
            screenCover.setTag("screen_cover");
            LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.addView(screenCover, index, layoutParams);
        }

        // Skips the visibility change when the cover is already shown.
        if (screenCover.getVisibility() == View.VISIBLE) {
            return;
        }

        screenCover.setVisibility(View.VISIBLE);
    }

    protected void showScreenShot(){
        if (mScreenShotBitmap == null) {
            LogUtils.d("AbsIjkVideoView", "ScreenShot->nothing to show screen shot is null");
            return;
        }

        if (screenShotCover == null) {
            View renderView = getChildAt(0);
            int index = 0; // 截图View加载ijk/rtc渲染View下两个位置
            // Only RTC and RTMP render views move the screenshot view to index 2. Otherwise it
            // goes to index 0, below everything else.
            if (renderView instanceof com.privilin.hmcp.rtc.widgets.IRenderView || renderView instanceof com.privilin.hmcp.rtmp.widgets.IRenderView) {
                index = 2;
            }
            View screenCoverView = getChildAt(index);
            // Reuses an ImageView at that index tagged "screen_cover", which can be the black
            // cover from showScreenCover, instead of adding a second one.
            boolean hadAdded = screenCoverView != null ? "screen_cover".equals(screenCoverView.getTag()) : false;
            if (hadAdded && screenCoverView instanceof ImageView) {
                screenShotCover = (ImageView) screenCoverView;
                LogUtils.d("AbsIjkVideoView", "ScreenShot->init screen shot view, already exist");
            } else {
                screenShotCover = new ImageView(getContext());
                screenShotCover.setTag("screen_cover");
                LayoutParams layoutParams = new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                this.addView(screenShotCover, index, layoutParams);
                LogUtils.d("AbsIjkVideoView", "ScreenShot->init screen shot view, to make one");
            }
        }
        Bitmap cacheShotBitmap = null;
        // Copies under the bitmap's lock, so the shown image does not depend on the shared bitmap
        // after this point. A recycled bitmap is not copied.
        synchronized (this.mScreenShotBitmap){
            if(mScreenShotBitmap != null && !mScreenShotBitmap.isRecycled()) {
                cacheShotBitmap = mScreenShotBitmap.copy(mScreenShotBitmap.getConfig(), mScreenShotBitmap.isMutable());
            }
        }
        if (cacheShotBitmap != null) {
            // 如果需要, 调整截图图片位图数据方向
            int adjustRot = mOrientation == ScreenOrientation.PORTRAIT ? 90 : 0; // 正常状态需要顺时针转90度
            if (mHmScreenMonitor != null && mHmScreenMonitor.isEnable()){
                int rotate = Utils.getSysOrientationRotation(mAttachContext == null ? mAppContext : mAttachContext);
                final ScreenOrientation sysOrientation = getConvertOrientation(rotate);
                LogUtils.d(HmScreenMonitor.TAG,"sys orientation = " +sysOrientation+"; mOrientation = "+mOrientation);
                // With the screen monitor on, the system orientation decides the rotation when it
                // differs from mOrientation.
                if(sysOrientation != null && sysOrientation != mOrientation){
                    adjustRot = sysOrientation == ScreenOrientation.PORTRAIT ? 90 : 0;
                }
            }
            if (adjustRot == 90) {
                cacheShotBitmap = ImageUtil.adjustBitmapRotation(cacheShotBitmap, 90);
            }
            screenShotCover.setImageBitmap(cacheShotBitmap);
            screenShotCover.setVisibility(View.VISIBLE);
            LogUtils.d("AbsIjkVideoView", "ScreenShot->show screen shot");
        } else {
            LogUtils.d("AbsIjkVideoView", "ScreenShot->screen shot bitmap is null or recycled when set to show");
        }
    }

    protected void showVideoDialog() {
        LogUtils.i("AbsIjkVideoView", "timeframe==showVideoDialog = ");
        SendSceneState.startPlayingTitles(getContext(), mListener);
    }

    @Override
    public void showVirtualKeyboard(boolean show) {
        LogUtils.d("AbsIjkVideoView", "=VirtualDeviceTag= : " + show + " mDefaultOperateType: "+mDefaultOperateType);
        // Virtual keyboard and stick exist only on X86. Other platforms leave mDefaultOperateType
        // unchanged.
        if(mGamePlatformType != GamePlatformType.X86) {
            return;
        }
        // Recorded before the layout check, so the choice is kept even while the layout is null.
        mDefaultOperateType = show ? VirtualOperateType.VIRTUAL_KEYBOARD : VirtualOperateType.NONE;
        LogUtils.i("AbsIjkVideoView", "==VirtualDeviceTag== showVirtualKeyboard=" + this.mDefaultOperateType);
        if(this.mVirtualDeviceLayout == null){
            LogUtils.e("AbsIjkVideoView", "showVirtualKeyboard error : virtualLayout is null");
            return;
        }
        if (!show){
            mVirtualDeviceLayout.setVisibility(GONE);
        }else {
            // A null or empty layout hides the view instead of loading nothing.
            if (HmVirtualDeviceManager.get().getKeyboardLayout() == null || HmVirtualDeviceManager.get().getKeyboardLayout().isEmpty()){
                LogUtils.e("AbsIjkVideoView", " error : KeyboardLayout is null");
                mVirtualDeviceLayout.setVisibility(GONE);
            }else {
                // Type 1 loads keyboard data. showVirtualStick passes 0 for the Xbox layout.
                mVirtualDeviceLayout.loadVirtualData(HmVirtualDeviceManager.get().getKeyboardLayout(), 1);
                mVirtualDeviceLayout.setVisibility(VISIBLE);
            }
        }

    }
    @Override
    public void showVirtualStick(boolean show) {
        if(mGamePlatformType != GamePlatformType.X86) {
            return;
        }
        mDefaultOperateType = show ? VirtualOperateType.VIRTUAL_STICK_XBOX : VirtualOperateType.NONE;
        LogUtils.i("AbsIjkVideoView", "==VirtualDeviceTag== showVirtualStick=" + mDefaultOperateType);
        if(this.mVirtualDeviceLayout == null){
            LogUtils.e("AbsIjkVideoView", "showVirtualKeyboard error : virtualLayout is null");
            return;
        }
        if (!show){
            mVirtualDeviceLayout.setVisibility(GONE);
        } else {
            if (HmVirtualDeviceManager.get().getXboxLayout() == null || HmVirtualDeviceManager.get().getXboxLayout().isEmpty()) {
                LogUtils.e("AbsIjkVideoView", " error : XboxLayout is null");
                mVirtualDeviceLayout.setVisibility(GONE);
            } else {
                mVirtualDeviceLayout.loadVirtualData(HmVirtualDeviceManager.get().getXboxLayout(), 0);
                mVirtualDeviceLayout.setVisibility(VISIBLE);
            }
        }
    }

    /** 特殊处理的开始游戏请求 */
    protected void specialPlayRequest(Bundle containerBundle) {
        if(containerBundle == null){
            return;
        }
        // seiDataSwitch=1，代表：SEI Data Switch ON
        containerBundle.putBoolean("h264_sei_data_enable", mSeiDataSwitch == 1);
        // 透传数据加入payload
        if (mTransmissionDataToSaas != null) {
            containerBundle.putSerializable("transmissionDataToSaas", mTransmissionDataToSaas);
        }
    }

    /** 开始播放云游戏实际内容 */
    public void start2Play(final SdkStreamPayloadData payloadData) {
        LogUtils.i("AbsIjkVideoView", "====start2Play=====");
        // mWebSocketManager is the guard here, yet streamModel is the object used, so streamModel
        // must be set whenever this manager is.
        if (mWebSocketManager != null) {
            streamModel.startPlay(payloadData);

            // Start time is taken only for the first cloud service, so a later restart keeps the
            // original session length.
            if(mIsFirstGetCloudService) {
                // 首次记录进入游戏成功时间
                startPlayTime = System.currentTimeMillis();
            }

            if (mListener != null) {
                mListener.onSuccess();
            }
            isGameStart = true;
            // Input, WebSocket and transfer connections are made only for ARM.
            if (mGamePlatformType == GamePlatformType.ARM) {
                boolean isTransOpen = HmInputTransDevice.getInstance().isTransDeviceEnable(getCid());
                boolean isRtcChannelNew = HmDataChannelDeviceSwitch.getInstance().isDataChannelEnable();
                LogUtils.d("AbsIjkVideoView","isDataChannelEnable:"+isRtcChannelNew+":isTransDeviceEnable:"+isTransOpen);
                // The input URL is always used for non-RTC streams. For RTC streams it is used
                // only when neither the data channel nor the trans device carries input.
                if(!HmcpManager.getInstance().isRtcStream()) {
                    connect2Instance(mVInputUrl);
                }else {
                    if(!isRtcChannelNew && !isTransOpen){
                        connect2Instance(mVInputUrl);
                    }
                }
                // 不自动连接服务，用于开发调试使用
                if(!DevDebugManager.getInstance().getDevDebugConfig().isNotConnectWsService()) {
                    // 连接WebSocket服务
                    if(DevDebugManager.getInstance().getDevDebugConfig().isDelayConnectWsService()) {
                        mHmcpHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                connectWsServer(screenUrl);
                            }
                        }, DevDebugManager.getInstance().getDevDebugConfig().getDelayConnectWsServiceTime());
                    }else {
                        connectWsServer(screenUrl);
                    }
                }

                // Connects the transfer server even when the debug setting skips the WebSocket.
                connectTransferServer(screenUrl);
            }
        } else {
            // The stack trace is recorded so the caller that started play without a manager can be
            // found.
            CountlyUtil.recordErrorEvent("start2Play() mWebSocketManager == null" + Log.getStackTraceString(new Throwable()));
        }
    }

    protected void startExitQueueInBGTimer() {
        LogUtils.d("AbsIjkVideoView", "startExitQueueInBGTimer timeout time:" + Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND + ",mEntryQueue:" + mEntryQueue + ",mPlayerState:" + mPlayerState);
        // A timeout of zero or less turns the background queue timeout off.
        if(Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND <= 0){
            return;
        }
        // Applies only while queuing is under way and the state is still below 3. Any running
        // timer is cancelled first so two timers never fire.
        if (mEntryQueue && mPlayerState < 3) {
            // 退后台前已经进入排队，执行后台定时销毁逻辑
            if (mExitQueueInBGTimer != null) {
                mExitQueueInBGTimer.cancel();
            }
            // 退后台取消排队定时器启动
            mExitQueueInBGTimer = new ExitQueueInBGTimer(Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND * 1000, Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND * 1000);
            mExitQueueInBGTimer.start();
            CountlyUtil.recordEvent("12281");
        }
    }

    /**
     * 请求直播云资源
     */
    @Override
    public void startLiving(String screenId, String extrasJsonString, final OnLivingListener listener) {
        // Ignored in the background. The listener is not called.
        if(isBackground){
            return;
        }
        // The listener is stored before the request. When mRequestManager is null it is kept but
        // no request is sent.
        mOnLivingListener = listener;
        requestPrepare();
        String city = HmcpManager.getInstance().getCloudId();
        if (mRequestManager != null) {
            mRequestManager.requestStartLiving(city, screenId, extrasJsonString, listener);
        }
    }

}
