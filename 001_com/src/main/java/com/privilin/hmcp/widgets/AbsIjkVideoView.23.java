package com.privilin.hmcp.widgets;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import resources.ResourceKeys;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.ConstantsInternal;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.GameArchitectureType;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.IntentExtraData;
import com.privilin.hmcp.beans.ReportSysNotifyStatus;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.PluginContext;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.interfaces.IDeviceInput;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.TouchMode;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.listeners.ColorModeListener;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.HmcpVideoPlayerListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;
import com.privilin.hmcp.model.LocalKeyboardModel;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.SoftKeyBoardListener;
import com.privilin.hmcp.utils.ping.PingManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import java.util.List;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.HmCameraWrapper;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * Abstract base for the cloud game video view. It keeps stream, WebSocket, orientation and input
 * state, and routes work either to the stream model or to mHmcpHandler by message code.
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {
    private static final String TAG = "AbsIjkVideoView";
    public HmcpPlayerListener mListener;
    public ResolutionInfo mSetResolution;
    public List<ResolutionInfo> mResolutionList;
    public TouchUtil mTouchUtil;
    public int mPlayerState;
    public IRenderViewBase mRenderView;
    protected String mConfigInfo;
    protected boolean isReconnectStream;
    protected boolean isAudioMute;
    protected boolean mHasDealChannel;
    private boolean mIsPCMouseMode;
    protected ScreenOrientation mOrientation;
    protected ScreenOrientation mOrientationOrigin;
    public GamePlatformType mGamePlatformType;
    protected int verticalBackground;
    protected String mResfreshStokenReasons;
    protected boolean isChangeStreamType;
    protected boolean isFirstFrameArrived;
    protected IStreamModel streamModel;
    protected IWebSocket mWebSocketManager;
    protected HmScreenMonitor mHmScreenMonitor;
    protected IntentExtraData mExtraData;
    protected PluginContext mPluginContext;
    protected HmcpRequest mRequestManager;
    protected IDeviceInput deviceInputManager;
    protected LocalKeyboardModel localKeyboardModel;
    protected Context mAttachContext;
    protected Handler mHmcpHandler;
    protected ColorMode mColorMode;
    public int currentApkType;
    private MessageType mMessageType;
    private boolean mIsNotifyConnected;

    private boolean mIsNotifyDisConnected;

    private ReportSysNotifyStatus mReportSysNotifyStatus;

    private String mCli;

    protected void sendSceneMaitMessage(String state) {
        com.alibaba.fastjson.JSONObject apkConfigJson = new com.alibaba.fastjson.JSONObject();
        apkConfigJson.put(ResourceManager.getString(ResourceKeys.MAIT_STATE), state);
        sendSceneChangedMessage(ResourceManager.getString(ResourceKeys.SCENE_MAIT), apkConfigJson.toJSONString());
    }

    @Override
    public void sendSceneStopMessage(long time, String stopFunction) {
        com.alibaba.fastjson.JSONObject sceneStopJson = new com.alibaba.fastjson.JSONObject();
        sceneStopJson.put(ResourceManager.getString(ResourceKeys.TIME), time);
        sceneStopJson.put(ResourceManager.getString(ResourceKeys.STOP_FUNCTION), stopFunction);
        sendSceneChangedMessage(ResourceManager.getString(ResourceKeys.SCENE_STOP), sceneStopJson.toJSONString());
    }

    protected void sendSceneTimeoutMessage(long timestamp) {
        com.alibaba.fastjson.JSONObject sceneStopJson = new com.alibaba.fastjson.JSONObject();
        sceneStopJson.put(ResourceManager.getString(ResourceKeys.TIME), timestamp);
        sendSceneChangedMessage(ResourceManager.getString(ResourceKeys.SCENE_TIMEOUT), sceneStopJson.toJSONString());
    }

    @Override
    public void sendSceneUSBMouseMessage(float type, int mode) {
        // This message is built with org.json, unlike the fastjson builders above, so put can
        // throw JSONException. When it does, no message is sent.
        JSONObject dataBean = new JSONObject();
        try {
            dataBean.put(ResourceManager.getString(ResourceKeys.USB_MOUSE_TYPE), type);
            dataBean.put(ResourceManager.getString(ResourceKeys.USB_MOUSE_MODE), mode);
            sendSceneChangedMessage(ResourceManager.getString(ResourceKeys.SCENE_USB_MOUSE), dataBean.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 当屏幕亮度有效时，通知并刷新屏幕亮度
     */
    protected void sendScreenBrightness() {
        // Only values in (0, 1] are forwarded. Zero or negative means no override is sent. Handler
        // code 8 carries the value as a Float.
        if (Constants.SCREEN_BRIGHTNESS > 0 && Constants.SCREEN_BRIGHTNESS <= 1) {

            Message msg = Message.obtain();
            msg.what = 8;
            msg.obj = Constants.SCREEN_BRIGHTNESS;
            mHmcpHandler.sendMessage(msg);
        }
    }

    /**
     * 发送屏幕方向消息
     */
    protected void sendScreenOrientation() {
        if (mHmScreenMonitor != null && mHmScreenMonitor.isEnable()) {
            mHmScreenMonitor.sendScreenOrientation();
        }
    }

    /**
     * 系统方式链接大厅WS消息成功或失败，通知给云游戏上层
     */
    public void sendSysNotify(String status) {
        LogUtils.d(TAG, "status:" + status + ",mIsNotifyConnected:" + mIsNotifyConnected + ",mIsNotifyDisConnected:" + mIsNotifyDisConnected);
        if ("connected".equals(status)) {
            if (!mIsNotifyConnected) {
                mIsNotifyConnected = true;
                mIsNotifyDisConnected = false;
                if (ConstantsInternal.IS_HM_SYS_CONFIG_NOTIFY_DEBUG_MODE) {
                    SendSceneState.hmSysConfigNotify(getContext(), mListener, status, WebSocketManager.WebSocketType.TYPE_ACCESS.name());
                }
                mReportSysNotifyStatus.setCli(mCli);
                CountlyUtil.recordEvent("13333", JsonUtil.toJsonString(mReportSysNotifyStatus));
            }
        } else if ("disconnected".equals(status)) {
            if (!mIsNotifyDisConnected) {
                mIsNotifyDisConnected = true;
                mIsNotifyConnected = false;
                if (ConstantsInternal.IS_HM_SYS_CONFIG_NOTIFY_DEBUG_MODE) {
                    SendSceneState.hmSysConfigNotify(getContext(), mListener, status, WebSocketManager.WebSocketType.TYPE_ACCESS.name());
                }
                mReportSysNotifyStatus.setCli(mCli);
                CountlyUtil.recordEvent("13332", JsonUtil.toJsonString(mReportSysNotifyStatus));
            }
        }
    }

    @Override
    public boolean sendWsMessage(String type, WsMessageType msg, OnSendWsMessageListener listener) {
        // Any platform other than X86, null included, is sent through the ARM path.
        if (mGamePlatformType == GamePlatformType.X86) {
            return x86SendMessage(type, msg, listener);
        } else {
            return armSendMessage(type, msg, listener);
        }
    }

    /**
     * 录屏回调获取到视频帧通过WebSocket发送给底层录屏
     */
    protected void sendWsMessageRecord(byte[] bytes) {
        WebSocketManager.WebSocketType webSocketType = WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER;
        // Frames are dropped without notice while the instance WebSocket is not connected.
        if (mWebSocketManager != null && mWebSocketManager.isConnect(webSocketType)) {
            mWebSocketManager.sendBinaryMessage(webSocketType, bytes);
        }
    }

    /**
     * 设置云游戏上下文
     */
    @Override
    public void setAttachContext(Context context) {
        // A null context keeps the previous context and plugin context. Only an Activity also gets
        // the camera installed and the keyboard model attached, and localKeyboardModel must
        // already exist.
        if (context != null) {
            mAttachContext = context;
            mPluginContext = new PluginContext(mAttachContext);
        }
        if (context instanceof Activity) {
            HmCameraWrapper.getInstance().installCamera(((Activity) context));
            localKeyboardModel.setAttachContext(((Activity) context));
        }
    }

    @Override
    public void setAudioMute(boolean isMute) {
        // The flag is stored before sound is toggled, so the first-frame reconnect path sees the
        // new mute state.
        this.isAudioMute = isMute;
        if (isMute) {
            turnOffSound();
        } else {
            turnOnSound();
        }
    }

    /**
     * 设置父布局背景图片，未设置或设置失败时使用默认背景颜色
     */
    protected void setBackground() {
        LogUtils.d(TAG, "setVerticalBackground setVerticalBackground start");
        // The resource goes on the parent view. On failure, such as a parent that is not a View,
        // this view gets the loading color instead.
        if (verticalBackground > 0) {
            try {
                View view = (View) getParent();
                view.setBackgroundResource(verticalBackground);
                LogUtils.d(TAG, "setVerticalBackground setBackgroundResource:" + verticalBackground);
            } catch (Exception e) {
                LogUtils.d(TAG, "setVerticalBackground exception:" + e.toString());
                setBackgroundColor(Constants.LOADING_BG);
                e.printStackTrace();
            }
        } else {
            LogUtils.d(TAG, "setVerticalBackground setBackgroundResource default:" + Constants.LOADING_BG);
            setBackgroundColor(Constants.LOADING_BG);
        }
    }

    /**
     * 由HMCP SDK内部处理用户设置的手柄映射
     *
     * @param buttonMappings 手柄映射类
     */
    @Override
    public void setButtonMapping(ButtonMappings buttonMappings) {
        if (deviceInputManager != null) {
            deviceInputManager.setButtonMapping(buttonMappings);
        }
    }

    /**
     * 设置画面色彩模式
     *
     * @param colorMode 色彩模式
     * @param listener  结果回调
     */
    @Override
    public void setColorMode(final ColorMode colorMode, final ColorModeListener listener) {
        if (streamModel != null) {
            ColorModeListener colorModeListener = new ColorModeListener() {
                @Override
                public void onColorModeResult(boolean success, String errorMsg) {
                    // The local mColorMode is updated only after the stream model reports success.
                    // When no model exists, the caller still gets a failure callback.
                    if (success && mColorMode != null) {
                        mColorMode.setMode(colorMode.getMode());
                    }

                    if (listener != null) {
                        listener.onColorModeResult(success, errorMsg);
                    }
                }
            };

            streamModel.setColorMode(colorMode, colorModeListener);
        } else {
            LogUtils.d(TAG, "stream mode is not init");
            if (listener != null) {
                listener.onColorModeResult(false, "stream mode is not init");
            }
        }
    }

    /**
     * 发送配置文件给SDK
     *
     * @param cfgInfo 配置信息
     */
    @Override
    public void setConfigInfo(String cfgInfo) {
        LogUtils.i(TAG, "===setConfigInfo====" + cfgInfo);
        this.mConfigInfo = cfgInfo;
    }

    @Override
    public void setDevicePixelRatio(int devicePixelRatio) {
        // Only X86 platforms with an existing request manager accept a pixel ratio, and other
        // calls are logged and ignored.
        if (mGamePlatformType != GamePlatformType.X86) {
            LogUtils.e(TAG, "setDevicePixelRatio only support x86");
            return;
        }

        if (mRequestManager == null) {
            LogUtils.e(TAG, "setDevicePixelRatio mRequestManager = null");
            return;
        }

        mRequestManager.setDevicePixelRatio(devicePixelRatio);
    }

    /**
     * 设置额外参数
     *
     * @param extraData 额外参数
     */
    @Override
    public void setExtraData(IntentExtraData extraData) {
        // The log prints true when mRequestManager is null. The data is only stored here.
        LogUtils.i(TAG, "setExtraData = " + extraData + " mRequestManager is " + (mRequestManager == null));
        this.mExtraData = extraData;
    }

    /**
     * 设置游戏容器架构平台
     *
     * @param gamePlatformType 平台类型
     */
    @Override
    public void setGamePlatformType(GamePlatformType gamePlatformType) {
        // gamePlatformType must not be null, since name() is called on it. Every value except ARM
        // maps to the X86 architecture.
        this.mGamePlatformType = gamePlatformType;
        LogUtils.i(TAG, "platformType = " + gamePlatformType.name());
        HmcpManager.getInstance().setGameArchitectureType(mGamePlatformType == GamePlatformType.ARM ? GameArchitectureType.ARM : GameArchitectureType.X86);
    }

    /**
     * 设置帧回调监听
     *
     * @param frameCallback 回调
     */
    @Override
    public void setHmFrameCallback(HmFrameCallback frameCallback) {
        if (streamModel != null) {
            streamModel.setHmFrameCallback(frameCallback);
        }
    }

    /**
     * 设置SDK 推流设备回调监听
     *
     * @param streamerIPCallback 回调监听
     */
    @Override
    public void setHmStreamerIPCallback(HmStreamerIPCallback streamerIPCallback) {
        if (streamModel != null) {
            streamModel.setHmStreamerIPCallback(streamerIPCallback);
        }
    }

    /**
     * 设置播放状态，首帧事件订阅监听
     */
    protected void setHmcpIJKVideoViewListener() {
        if (isModelNull()) {
            return;
        }
        streamModel.setHmcpVideoPlayerListener(new HmcpVideoPlayerListener() {
            @Override
            public void onFirstFrameArrival() {
                LogUtils.d(TAG, "=OperationStream==HmcpRtcVideoView onFirstFrameArrival");
                onInnerFirstFrameArrival();
                isChangeStreamType = false;
                mHmcpHandler.sendEmptyMessage(10);
                // 首帧回来连接成功取消定时
                cleanTimerNoAccess();
                // 首帧回来开启网络检测
                PingManager.getInstance().start();
                mPlayerState = 3;
                if (currentApkType == 1) {
                    isFirstFrameArrived = true;
                }

                mResfreshStokenReasons = "";

                // 支持首帧优化时，重连后需要手动开启视频和声音
                if (streamModel.isSupportFirstFrameOptimization()) {
                    if (isReconnectStream || currentApkType == 2) {
                        LogUtils.d(TAG, "=OperationStream==turn on Video and Sound");
                        mHmcpHandler.sendEmptyMessage(11);
                    }

                    if (isReconnectStream) {
                        LogUtils.d(TAG, "=OperationStream==turn on Video and Sound");
                        if (!isAudioMute()) {
                            turnOnSound();
                        }
                        turnOnVideo();
                        isReconnectStream = false;
                    }
                }

                ((WebSocketManager) mWebSocketManager).sendPing2();
                sendScreenBrightness();
                // Within the first-frame handling, the order is: stream-type switch ends, the
                // no-access timer is cancelled, ping starts, state becomes 3, then video and sound
                // are restored and the model is told. The clipboard is handled 500 ms after that.
                mHmcpHandler.sendEmptyMessage(7);

                streamModel.onFirstFrameArrival();
                mHmcpHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleClipboard();
                    }
                }, 500L);
            }


            @Override
            public void onPlayerRelease() {
                stopReportClockDiffLatency();
            }

            @Override
            public void onError(int what, int extra) {
                // A what of -2 marks the result of a stream type switch, not a playback error, so
                // the state is not reset.
                if (what == -2) {
                    getSwitchStreamTypeResult();
                    return;
                }

                LogUtils.i(TAG, "=====play======onError=====");
                resetState();
                streamModel.onPLayerError();
            }

            @Override
            public void onPlayerStop() {
                UiMessageSend(getCallbackData(3, ""));
            }
        });
    }

    /**
     * 设置画面尺寸
     */
    @Override
    public void setImageSize() {
        if (isModelNull()) {
            return;
        }
        streamModel.setImageSize();
    }

    @Override
    public void setKeyPressedVibrator(boolean enableVirtualKeyPlayVibrator) {
        // This is a static flag, so it applies to every view instance. Non-X86 platforms leave it
        // unchanged.
        if (mGamePlatformType == GamePlatformType.X86) {
            HmVirtualDeviceManager.ableVibrator = enableVirtualKeyPlayVibrator;
        }
    }

    /**
     * 设置消息通道类型
     */
    public void setMessageType(MessageType messageType) {
        // The previous mMessageType is checked before it is overwritten. Once any earlier type was
        // TRANSFER, mHasDealChannel stays true for good.
        LogUtils.d(TAG, "messageType:" + messageType);
        if (!mHasDealChannel && MessageType.TRANSFER == mMessageType) {
            mHasDealChannel = true;
        }
        this.mMessageType = messageType;
    }

    @Override
    public void setMouseSensitivity(float sencitivity) {
        // Only X86 applies the sensitivity, and mTouchUtil must be set on that path.
        if (mGamePlatformType == GamePlatformType.X86) {
            mTouchUtil.setSensitivity(sencitivity);
        }
    }

    /**
     * 设置内部消息的回调
     *
     * @param callback 回调
     */
    @Override
    public void setOperationDelayCallback(IOperationDelayCallback callback) {
        if (streamModel != null) {
            streamModel.setOperationDelayCallback(callback);
        }
    }

    /**
     * 初始化屏幕方向及其初始值
     */
    public void setOrientationInit(ScreenOrientation orientation) {
        // The current and original orientation start equal. Keyboard rotation later changes only
        // mOrientation.
        this.mOrientation = orientation;
        this.mOrientationOrigin = orientation;
    }

    /**
     * PC端鼠标类型
     *
     * @param isPCMouseMode true：PC模式，false：手机模式
     */
    @Override
    public void setPCMouseMode(boolean isPCMouseMode) {
        LogUtils.d(TAG, "setPCMouseMode:" + isPCMouseMode);
        mIsPCMouseMode = isPCMouseMode;
        // PC mouse mode forces screen touch mode. Leaving it refreshes the mouse state when
        // mTouchUtil exists.
        if (isPCMouseMode) {
            setTouchMode(TouchMode.TOUCH_MODE_SCREEN);
        } else if (mTouchUtil != null) {
            mTouchUtil.updateMouse();
        }
    }

    /**
     * 设置分辨率列表并回调给上层
     */
    public void setResolutionList(List<ResolutionInfo> resolutionList, String streamId, boolean switchResolution) {
        // A null or empty list keeps the previous mResolutionList. The selection is then made with
        // a null resolution and the given streamId.
        if (resolutionList != null && resolutionList.size() > 0) {
            mResolutionList = resolutionList;
        }

        String resolution = null;
        mSetResolution = getResolution(mResolutionList, resolution, streamId);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("switchResolution", switchResolution);
            jsonObject.put("defaultChoiceId", streamId);
            // Only whether a list was passed is reported here, not the list itself.
            jsonObject.put("resolutionList", resolutionList != null);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        UiMessageSend(getCallbackData(20, jsonObject.toString()));
    }

    /**
     * 设置屏幕亮度
     *
     * @param msgData 亮度消息，数值范围是0~255，小于0时使用默认亮度
     */
    protected void setScreenBrightness(String msgData) {
        // Expects {"data":{"data":N}}. Brightness is N/255, so 255 gives 1.0 and 51 gives 0.2. A
        // negative N becomes -1 to request the default brightness. Parse failures are reported and
        // leave brightness unchanged.
        if (TextUtils.isEmpty(msgData)) {
            return;
        }

        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(msgData);
            msgData = jsonObject.getJSONObject("data").getIntValue("data") + "";
            int value = Integer.valueOf(msgData);

            float vBrightness = value < 0 ? -1f : value / 255f;
            setScreenBrightness(vBrightness);
        } catch (Exception e) {
            CountlyUtil.recordErrorEvent("screen message format is error:" + e.getLocalizedMessage());
            LogUtils.i(TAG, "setScreenBrightness：" + e.getLocalizedMessage());
        }
    }

    /**
     * 根据键盘显示切换屏幕方向
     *
     * @param orientation 目标屏幕方向
     * @param renderView 显示UI
     */
    protected void setScreenOrientationForKeyboard(ScreenOrientation orientation, IRenderViewBase renderView) {
        // mRenderView is updated even when no rotation follows below.
        if (renderView == null) {
            return;
        }
        mRenderView = renderView;

        // While the screen monitor is enabled it owns orientation, and keyboard-driven rotation is
        // skipped.
        if (mHmScreenMonitor != null && mHmScreenMonitor.isEnable()) {
            LogUtils.d(HmScreenMonitor.TAG, "screen orientation change is enable, don`t need to change screen orientation for keyboard");
            return;
        }

        // No request is made when the orientation is unchanged, which avoids a redundant activity
        // rotation.
        if (orientation == mOrientation) {
            LogUtils.i(TAG, "====键盘方向====不变:" + orientation);
            return;
        }
        LogUtils.i(TAG, "====键盘方向====更改:" + orientation);
        CountlyUtil.recordEvent("13424", "orientation to change:" + orientation);
        SoftKeyBoardListener.clearVisibleHeight();
        Activity currActivity = getCurActOrNull();
        if (orientation == ScreenOrientation.PORTRAIT) {
            mOrientation = ScreenOrientation.PORTRAIT;
            // Portrait rotates the video by 90 degrees and landscape by 0. The requested
            // orientation goes to the current activity, or else to the view's own context if that
            // is an Activity.
            mRenderView.setVideoRotation(90);
            if (currActivity != null) {
                currActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        } else {
            mOrientation = ScreenOrientation.LANDSCAPE;
            mRenderView.setVideoRotation(0);
            if (currActivity != null) {
                currActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
        LogUtils.i(TAG, "====键盘方向====更改:" + orientation + ",横竖屏切换：代码执行完成;");
        // The follow-up runs 50 ms later on the view's queue rather than inline.
        postDelayed(() -> afterKeyboardOrientationChanged(), 50L);
    }

    /**
     * 设置是否展示虚拟按键
     *
     * @param show true显示，false不显示
     */
    @Override
    public void setShowVirtualRawKey(boolean show) {
        if (mGamePlatformType != GamePlatformType.X86) {
            return;
        }
        LogUtils.d(TAG, "setShowVirtualRawKey = " + show);
        // This is a static flag shared by all instances. It is only written on X86.
        HmVirtualDeviceManager.showRawKey = show;
    }

}
