package com.privilin.hmcp.widgets;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.GlobalConfig;
import com.privilin.hmcp.beans.IMEConfig;
import com.privilin.hmcp.beans.IMESwitchCallbackResult;
import com.privilin.hmcp.beans.IMESwitchMessage;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.cloud.video.bean.DownloadTransferData;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.DownloadMode;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.OnUpdataGameUIDListener;
import com.privilin.hmcp.listeners.OnUpdateInstanceTimeListener;
import com.privilin.hmcp.listeners.SwitchIMECallback;
import com.privilin.hmcp.model.LocalKeyboardModel;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.virtual.views.HmVirtualTextureView;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import org.zallenor.SeiDataReportEvent;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * Abstract base for the stream view: holds shared session state and routes IHmcpVideoView
 * operations to streamModel, the web socket manager and the request manager.
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent,
        ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {
    protected boolean isOperationStreamUrlPreReceived;
    protected boolean isOperationStreamUrlReceived;
    protected LocalKeyboardModel localKeyboardModel;
    protected Context mAppContext;
    public int mBitRate;
    protected CloudOperationListener mCloudOperationListener;
    protected DownloadTaskProxy mDownloadTaskProxy;
    protected HmScreenMonitor mHmScreenMonitor;
    public boolean mIsFirstGetCloudService;
    protected boolean mIsNotifyConnectedWaitOP5;
    public String mPackageName;
    public int mPlayerState;
    protected HmcpRequest mRequestManager;
    protected SwitchIMECallback mSwitchIMECallback;
    protected String mToken;
    public HmVirtualTextureView mVirtualDeviceLayout;
    protected IWebSocket mWebSocketManager;
    private BroadcastReceiver networkReceiver;
    protected String screenUrl;
    protected IStreamModel streamModel;
    protected SwitchStreamTypeData switchStreamTypeData;
    private BroadcastReceiver volumeChangeReceiver;
    protected boolean isBackground;
    protected int curConnectState;
    protected int curCloudServiceState;
    public GlobalConfig mGlobalConfig;
    protected IMEConfig mIMEConfig;
    protected float currentSound;
    public boolean turnOffVideo;
    public boolean isGameStart;
    public GamePlatformType mGamePlatformType;
    public VirtualOperateType mDefaultOperateType;
    private boolean isRelease;

    /**
     * 切换全键盘（仅 x86 游戏支持）
     *
     * @param b
     */
    @Override
    public void switchKeyboard(boolean b) {
        if (mGamePlatformType != GamePlatformType.X86) {
            LogUtils.w("AbsIjkVideoView", "only x86 games support input-keyboard");
            return;
        }
        LogUtils.d("AbsIjkVideoView", "switchKeyboard:" + b);
        showFullKeyboard(b);
    }

    /**
     * 切换 SDK 本地键盘（仅 x86 游戏支持）
     *
     * @param b
     */
    @Override
    public void switchLocalKeyboard(boolean b) {
        if (mGamePlatformType != GamePlatformType.X86) {
            LogUtils.w("AbsIjkVideoView", "only x86 games support input-switchLocalKeyboard");
            return;
        }
        LogUtils.d("AbsIjkVideoView", "switchLocalKeyboard:" + b);
        showLocalKeyboard(b);
    }

    /**
     * 开启ime切换
     *
     * @param callback
     */
    @Override
    public void switchIME(SwitchIMECallback callback) {
        LogUtils.d(HmIMEManager.TAG, "start switch IME");
        CountlyUtil.recordEvent("12706");
        // Stored before the check so every outcome below can reach the caller.
        mSwitchIMECallback = callback;
        // A non-null check result means the switch must not go ahead; it is reported and no
        // message is sent.
        IMESwitchCallbackResult imeCheckResult = switchIMECheck();
        if (imeCheckResult != null) {
            switchIMECallback(imeCheckResult);
            return;
        }

        // 切换输入法
        toSwitchIME();
    }

    /**
     * ime切换结果提交
     *
     * @param result
     */
    protected void switchIMECallback(IMESwitchCallbackResult result) {
        // Every outcome is logged and recorded even when no callback was registered.
        LogUtils.d(HmIMEManager.TAG, "end switch IME: " + result.toCountlyString());
        CountlyUtil.recordEvent("12707", result.toCountlyString());
        if (mSwitchIMECallback != null) {
            mSwitchIMECallback.onSwitchIMEResult(result.result, result.toString());
        }
    }

    /**
     * 通过实例 ws 服务发送输入法切换消息
     */
    protected void toSwitchIME() {
        WebSocketManager.WebSocketType type = WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER;
        boolean hasWebSocketManager = mWebSocketManager != null;
        // connected is false whenever the manager is null; both flags are written into
        // reportMessage.
        boolean connected = hasWebSocketManager && mWebSocketManager.isConnect(type);
        if (hasWebSocketManager && connected) {
            IMESwitchMessage message = new IMESwitchMessage();
            // A current IME type of 1 sends the instance IME name; any other value sends the local
            // IME name.
            message.setEvent(mIMEConfig.getCurrentIMEType() == 1 ? mIMEConfig.getInstanceIMEName() : mIMEConfig.getLocalIMEName());
            LogUtils.d(HmIMEManager.TAG, "switch\uff1a " + message.getEvent());
            mWebSocketManager.sendTextMessage(type, message.toString());
            // The local input is hidden only after the message has gone out.
            if (localKeyboardModel != null) {
                localKeyboardModel.hideInput();
            }
            // The ack timer runs only on the sent path, keyed by the event name.
            startSwitchIMEAckTimer(message.getEvent());
            return;
        }
        // When the instance ws server is unreachable, the caller gets an immediate failure (result
        // 0, code "1003"); no message is sent and no timer starts.
        IMESwitchCallbackResult result = new IMESwitchCallbackResult();
        result.result = 0;
        result.code = "1003";
        result.message = "ws server is not active";
        result.reportMessage = new StringBuffer().append(result.message).append("; ")
                .append("mWebSocketManager is null: ").append(!hasWebSocketManager).append("; ")
                .append("ws server connected: ").append(connected).toString();
        switchIMECallback(result);
    }

    /**
     * 切换移动网络传输
     *
     * @param b
     */
    @Override
    public void switchMobileNetworkTransport(boolean b) {
        if (streamModel != null) {
            streamModel.switchMobileNetworkTransport(b);
        }
    }

    /**
     * 同步游戏大小写状态
     *
     * @param capLockOpen true：cap键按下，大小写状态为打开；false：cap键谈起，大小写状态为关闭
     */
    public void syncCapLock(boolean capLockOpen) {
        LogUtils.d("AbsIjkVideoView", "cap status: " + (capLockOpen ? "cap lock" : "cap unlock"));

        // The send result is only logged; callers cannot see whether the state reached the game.
        boolean result = sendEvent(ProtoBufUtil.sendCapLockStatus(capLockOpen ? GSSDK.OneInputOPData.InputState.OP_VK_TOGGLED : GSSDK.OneInputOPData.InputState.OP_VK_UNTOGGLED));
        LogUtils.d("AbsIjkVideoView", "cap status: " + (!capLockOpen ? "cap unlock" : "cap lock") + (result ? " success" : " fail"));
    }

    /**
     * 处理下载文件的播流拦截，并开始播放
     */
    public void syncSpeedVsPlay(final SdkStreamPayloadData sdkStreamPayloadData) {

        // 下载文件逻辑（意图拦截播流）
        if (mGamePlatformType == GamePlatformType.ARM) {
            if (streamModel.isSupportFirstFrameOptimization()) {
                // 支持首帧优化的游戏，不传续传参数，直接走 continueDownloadTask 方法
                if (continueDownloadTask(null)) {
                    boolean shouldIntercept = false;
                    if (null != mDownloadTaskProxy) {
                        final DownloadMode mode = mDownloadTaskProxy.getMode();
                        if (null != mode && mode == DownloadMode.DOWNLOAD_ONLY) {
                            shouldIntercept = true;
                        }
                    }
                    // In DOWNLOAD_ONLY mode playback is never started: the ws server is connected,
                    // the game is marked started, and the method returns before CloudStateSend.
                    if (shouldIntercept) {
                        LogUtils.d("AbsIjkVideoView", "download-file: " + "intercept play stream when continue task");
                        CountlyUtil.recordEvent("12630", "intercept play stream when continue task");

                        connectWsServer(screenUrl);
                        isGameStart = true;
                        UiMessageSend(45, "");
                        return;
                    }
                }
            } else {
                DownloadTransferData downloadTransferData = null;
                // 优先读取保存的文件续传参数
                if (null != switchStreamTypeData) {
                    downloadTransferData = switchStreamTypeData.downloadTransferData;
                    // 读完就清掉
                    switchStreamTypeData.downloadTransferData = null;
                }
                if (continueDownloadTask(downloadTransferData)) {
                    DownloadMode mode = null;
                    // The mode carried by the saved data wins; the proxy's mode is consulted only
                    // when no saved data was present.
                    if (null != downloadTransferData) {
                        mode = downloadTransferData.downloadMode;
                    } else if (null != mDownloadTaskProxy) {
                        mode = mDownloadTaskProxy.getMode();
                    }

                    if (null != mode && mode == DownloadMode.DOWNLOAD_ONLY) {
                        LogUtils.d("AbsIjkVideoView", "download-file: " + "intercept play stream when continue task");
                        CountlyUtil.recordEvent("12630", "intercept play stream when continue task");

                        connectWsServer(screenUrl);
                        isGameStart = true;
                        UiMessageSend(45, "");
                        return;
                    }
                }
            }

            // Even when no task was continued, streaming can still be intercepted here; unlike the
            // download-only path, isGameStart is left unchanged.
            if (isInterceptStreaming()) {
                connectWsServer(screenUrl);
                UiMessageSend(45, "");
                LogUtils.d("AbsIjkVideoView", "download-file: " + "intercept play stream");
                return;
            }
        }

        // Non-ARM platforms skip every download check and reach this point directly.
        CloudStateSend(3);
        curCloudServiceState = 3;
        LogUtils.i("AbsIjkVideoView", mIsFirstGetCloudService + ":" + mPlayerState + "--------------- = syncSpeedVsPlay = " + mBitRate + "=curConnectState=" + curConnectState);
        // 连接状态为 1 且播放器状态不为 5 时开始播放
        if (curConnectState == 1) {
            if (mPlayerState == 5) {
                return;
            }
            streamModel.start2Play(sdkStreamPayloadData);
            curConnectState = 3;
        }
    }

    /**
     * 关闭画面，显示遮罩
     */
    protected void turnOffVideo() {
        turnOffVideo = true;
        showScreenCover();
    }

    /**
     * 关闭声音
     */
    @Override
    public void turnOffSound() {
        LogUtils.i("AbsIjkVideoView", "===turnOffSound====");
        // The requested sound state is recorded before the model check, so it is kept even when
        // there is no model yet.
        currentSound = 0;
        if (isModelNull()) {
            return;
        }
        streamModel.turnOffSound();
    }

    /**
     * 开启画面，隐藏遮罩
     */
    public void turnOnVideo() {
        turnOffVideo = false;
        hideScreenCover();
    }

    /**
     * 开启声音
     */
    @Override
    public void turnOnSound() {
        LogUtils.i("AbsIjkVideoView", "===turnOnSound====");
        // Recorded before the model check for the same reason as in turnOffSound.
        currentSound = 1;
        if (isModelNull()) {
            return;
        }
        streamModel.turnOnSound();
    }

    /**
     * 注销广播
     */
    protected void unregisterReceiver() {
        // Each receiver has its own try, so a failure on one still lets the other be unregistered.
        // A field is nulled only on success, so a failed unregister is tried again on the next
        // call.
        if (networkReceiver != null) {
            try {
                LogUtils.i("AbsIjkVideoView", "=====unregisterReceiver===========");
                CountlyUtil.recordEvent("12304", "network broadcast unregister");
                getContext().getApplicationContext().unregisterReceiver(networkReceiver);
                networkReceiver = null;
            } catch (Exception e) {
                LogUtils.e("AbsIjkVideoView", "==unregisterReceiver==" + e.toString());
            }
        }
        if (volumeChangeReceiver != null) {
            try {
                LogUtils.i("AbsIjkVideoView", "=====unregisterReceiver===========");
                getContext().getApplicationContext().unregisterReceiver(volumeChangeReceiver);
                volumeChangeReceiver = null;
            } catch (Exception e) {
                LogUtils.e("AbsIjkVideoView", "==unregisterReceiver==" + e.toString());
            }
        }
    }

    /**
     * 停止屏幕监听
     */
    protected void unregisterScreenMonitor() {
        if (mHmScreenMonitor == null) {
            return;
        }

        // When the monitor is disabled, neither the listener nor the registration is touched.
        if (!mHmScreenMonitor.isEnable()) {
            LogUtils.d(HmScreenMonitor.TAG, "Screen monitor can not unregister, cause disable");
            return;
        }

        // The listener is cleared before unregistering.
        mHmScreenMonitor.setHmScreenOrientationListener(null);
        mHmScreenMonitor.unregister();
    }

    /**
     * 更新埋点状态
     *
     * @param enable 是否启用
     */
    @Override
    public boolean updateDataReportEnable(boolean enable) {
        // Only a disable triggers release, and only the first time; isRelease keeps release() from
        // running twice, and enabling again never undoes it. The argument is returned unchanged
        // either way.
        if (!enable && !isRelease) {
            checkDataReportIsDisable();

            release();
            isRelease = true;
        }
        return enable;
    }

    /**
     * 更新游戏UID
     *
     * @param bundle
     */
    @Override
    public void updateGameUID(final Bundle bundle, final OnUpdataGameUIDListener onUpdataGameUIDListener) {
        if (mRequestManager != null) {
            mRequestManager.updateGameUID(bundle, new OnUpdataGameUIDListener() {
                @Override
                public void fail(String message) {
                    if (onUpdataGameUIDListener != null) {
                        onUpdataGameUIDListener.fail(message);
                    }
                }

                @Override
                public void success(boolean isUpdateGameUID) {
                    if (onUpdataGameUIDListener != null) {
                        onUpdataGameUIDListener.success(isUpdateGameUID);
                    }
                    // The token is replaced only after success and only with a non-empty cToken; a
                    // failure leaves mToken as it was.
                    if (!TextUtils.isEmpty(bundle.getString("cToken"))) {
                        mToken = bundle.getString("cToken");
                    }
                }
            });
        } else {
            // Without a request manager the listener is never called; only an error event is
            // recorded.
            CountlyUtil.recordErrorEvent("updateGameUID() mRequestManager == null : " + Log.getStackTraceString(new Throwable()));
        }
    }

    /**
     * 云机游戏为X86类型的时候，延长或减少云机实例的时间
     *
     * @param addTime                      增加/减少的时间
     * @param deadline                     结束的时间点
     * @param onUpdateInstanceTimeListener 操作结果的回调
     */
    @Override
    public void updateInstanceTime(int addTime, int deadline, OnUpdateInstanceTimeListener onUpdateInstanceTimeListener) {
        // A null listener leaves nowhere to report to, so the call returns silently.
        if (onUpdateInstanceTimeListener == null) {
            LogUtils.e("AbsIjkVideoView", "OnUpdateInstanceTimeListener == null");
            return;
        }

        if (mGamePlatformType != GamePlatformType.X86) {
            LogUtils.e("AbsIjkVideoView", "updateInstanceTime only support x86!");
            onUpdateInstanceTimeListener.onUpdateInstanceTimeResult(false, "updateInstanceTime only support x86!");
            return;
        }

        if (mRequestManager == null) {
            onUpdateInstanceTimeListener.onUpdateInstanceTimeResult(false, "RequestManager null cannot updateInstanceTime");
            return;
        }

        final String cloudId = mRequestManager.getCloudId();
        if (TextUtils.isEmpty(cloudId)) {
            onUpdateInstanceTimeListener.onUpdateInstanceTimeResult(false, "Cannot getCloudId for updateInstanceTime");
            return;
        }

        // Both values must be non-negative and at least one must be positive: addTime 0 with
        // deadline 0 is rejected, while addTime 30 with deadline 0 passes.
        if (addTime < 0 || deadline < 0) {
            LogUtils.e("AbsIjkVideoView", "updateInstanceTime parameters is wrong");
            onUpdateInstanceTimeListener.onUpdateInstanceTimeResult(false, "updateInstanceTime parameters is wrong!");
            return;
        }

        if (addTime == 0 && deadline == 0) {
            LogUtils.e("AbsIjkVideoView", "The parameters must have a value greater than 0");
            onUpdateInstanceTimeListener.onUpdateInstanceTimeResult(false, "The parameters must have a value greater than 0");
            return;
        }

        mRequestManager.updateInstanceTimeRequest(cloudId, addTime, deadline,
                (state, message) -> _lambda$updateInstanceTime$9(onUpdateInstanceTimeListener, state, message));
    }

    /**
     * 加載云手機Layout佈局
     *
     * @param packageName
     */
    public void updateVirtualDevice(String packageName) {
        LogUtils.i("AbsIjkVideoView", "==VirtualDeviceTag==updateVirtualDevice()= " + packageName);
        if (TextUtils.isEmpty(packageName)) {
            LogUtils.e("AbsIjkVideoView", "updateVirtualDevice error: packageName is empty");
            CountlyUtil.recordErrorEvent("updateVirtualDevice error: packageName is empty");
            return;
        }

        // Compared before the field is overwritten. mPackageName is updated even when a later
        // check fails.
        boolean isSamePackageName = TextUtils.equals(mPackageName, packageName);
        mPackageName = packageName;

        if (!hasOperatePermission()) {
            LogUtils.e("AbsIjkVideoView", "not hasOperatePermission, not updateVirtualDevice");
            return;
        }

        // 先隐藏
        if (mVirtualDeviceLayout != null) {
            // Hidden before the config checks, so on any failure below the layout stays hidden.
            mVirtualDeviceLayout.setVisibility(View.GONE);
        }

        // 云手机映射的配置信息: "x86KeyboardMapConfigs"
        if (mGlobalConfig == null
                || mGlobalConfig.x86KeyboardMapConfigs == null
                || mGlobalConfig.x86KeyboardMapConfigs.isEmpty()) {
            LogUtils.e("AbsIjkVideoView", "updateVirtualDevice error: config is not exist");
            CountlyUtil.recordErrorEvent("updateVirtualDevice error: config is not exist");
            return;
        }

        String json = getVirLayoutJson(packageName);

        // 生成布局文件
        HmVirtualLayoutBean hmVirtualLayoutBean = HmVirtualDeviceManager.get().loadingLayoutFromJson(json, packageName, mAppContext, false);
        if (hmVirtualLayoutBean == null) {
            LogUtils.e("AbsIjkVideoView", "updateVirtualDevice error : layout is empty");
            CountlyUtil.recordErrorEvent("updateVirtualDevice error : layout is empty");
            return;
        }

        // 更新、显示虚拟按键
        // 包名改变时按配置显示虚拟按键
        if (!isSamePackageName) {
            showVirtualDeviceByConfig(hmVirtualLayoutBean);
        } else {
            // 包名未变时按默认操作模式显示
            showVirtualDeviceByOperate(mDefaultOperateType);
        }
    }

    /**
     * 上传文件
     */
    @Override
    public synchronized void upload(CloudFile file) {
        // Uses whichever listener is current when the call is made.
        upload(file, mCloudOperationListener);
    }

    /**
     * 开启WaitStreamUrl
     *
     * @param cloudId
     */
    @Override
    public void waitStreamUrl(String cloudId) {
        // The flags are reset on every call, but the timer is not created while the view is in the
        // background.
        mIsNotifyConnectedWaitOP5 = true;
        isOperationStreamUrlReceived = false;
        isOperationStreamUrlPreReceived = false;
        if (!isBackground) {
            createTimer(cloudId);
        }
    }
}
