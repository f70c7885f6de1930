package com.privilin.hmcp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import resources.ResourceKeys;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.ClientImeType;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.IMEConfig;
import com.privilin.hmcp.beans.IMESwitchCallbackResult;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportInput;
import com.privilin.hmcp.beans.ReportScreenUrl;
import com.privilin.hmcp.beans.ReportTimer;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.OnStreamTypeChangeListener;
import com.privilin.hmcp.utils.DataUtils;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.websocket.WebSocketConnection;
import java.net.URLEncoder;
import java.util.Locale;

import org.zallenor.HmDataReportToSaasSdk;
import org.zallenor.SeiDataReportEvent;
import org.webrtc.haima.HmDataChannelDeviceSwitch;
import org.webrtc.haima.listeners.HmPermissionHandler;

public abstract class AbsIjkVideoView extends FrameLayout
        implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent,
        ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {
    private static final String TAG = "AbsIjkVideoView";

    /**
     * 默认不检测
     */
    protected boolean checkAccessWhenSwitchResolution = false;
    protected Context mAppContext;
    protected int mInstanceReconnectCount;

    protected int mInstanceWsReconnectCount;

    protected boolean isOperationStreamUrlReceived;// 是否收到OperationStream
    protected boolean isOperationStreamUrlPreReceived;// 是否预收到OperationStream

    protected String mVInputUrl;
    protected ReconnectAccess mReconnectAccess;

    protected boolean isNetworkOk;

    protected boolean SASS_SERVER_MAINTENANCE;
    protected RefreshStokenTask mRefreshStokenTask;
    protected Handler mHandler;
    protected HmDataReportToSaasSdk mSeiReportMgr;
    protected HmcpRequest mRequestManager;
    protected IWebSocket mWebSocketManager;
    protected CloudFileManager mCloudFileManager;
    protected IStreamModel streamModel;
    protected Bitmap mLastCapture;
    public static CloudPlayInfo cloudPlayInfo;
    public HmcpPlayerListener mListener;
    public int mPlayerState;
    public GamePlatformType mGamePlatformType;
    /**
     * 是否切换过程
     */
    protected boolean isChangeStreamType;
    protected OnStreamTypeChangeListener mOnStreamTypeChangeListener;
    protected SwitchStreamTypeData switchStreamTypeData;
    protected TimeOutTask mTimeOutTask;
    private WaitOperationFive mWaitOperationFive;
    private WaitOperationStreamingConfirm mWaitOperationStreamingConfirm;
    private WaitOperationStreamingTimeOut mWaitOperationStreamingTimeOut;
    private SwitchIMEAckTimer switchIMEAckTimer;
    protected boolean isBackground;
    protected int curConnectState;
    protected IMEConfig mIMEConfig;
    protected ClientImeType mClientImeType;
    protected int mSeiDataSwitch;
    protected int mSeiDataReportInterval;
    protected Boolean enableHighBitrate;
    protected TransferHelper mTransferHelper;
    protected WebSocketManager.SimpleInstanceConnectionHandler simpleInstanceWsServerConnectionHandler;

    protected void cancelSwitchIMEAckTimer() {
        if (switchIMEAckTimer == null) {
            return;
        }
        LogUtils.d(HmIMEManager.TAG, "cancel switch IME timer");
        // Reports the timeout in milliseconds, so a 5 s setting is logged as 5000. mIMEConfig must
        // be set whenever the timer exists.
        CountlyUtil.recordErrorEventRaw(
                JsonUtil.toJsonString(new ReportTimer(
                        "SwitchIMEAckTimer",
                        switchIMEAckTimer.hashCode() + "",
                        mIMEConfig.getSwitchIMEAckTimeout() * 1000,
                        false,
                        ReportTimer.Action.CANCEL
                ))
        );
        switchIMEAckTimer.cancel();
        // The timer is also removed as a posted callback on this view. Setting it to null makes a
        // second call a no-op.
        this.removeCallbacks(switchIMEAckTimer);
        switchIMEAckTimer = null;
    }

    public void cancelTimer(CountDownTimer timer) {
        if (timer == null) {
            return;
        }
        // Cancelling the operation-stream wait also clears both received flags, so the next wait
        // starts from "not received".
        if (timer instanceof WaitOperationFive) {
            this.isOperationStreamUrlReceived = false;
            this.isOperationStreamUrlPreReceived = false;
        }
        timer.cancel();
    }

    @Override
    public void cancelUpload() {
        if (mGamePlatformType == GamePlatformType.X86) {
            internalCancelUploadX86();
        } else {
            internalCancelUpload();
        }
        callbackCancel(CloudOperation.UPLOAD);
    }

    @Override
    public void changeStreamType(int streamType, PlayStreamPayloadData playStreamPayloadData) {
        if (mRequestManager == null || isModelNull()) {
            return;
        }
        SwitchStreamTypeData data = streamModel.getSwitchStreamTypeData(streamType, playStreamPayloadData);
        // The static cloudPlayInfo is copied into a new object, so the switch data keeps the
        // values from before the release. mOnStreamTypeChangeListener and playStreamPayloadData
        // must be non-null here.
        data.cloudPlayInfo = new CloudPlayInfo();
        data.cloudPlayInfo.syncStatus(cloudPlayInfo);
        data.resolutionId = playStreamPayloadData.resolution;
        data.gamePlatformType = this.mGamePlatformType;
        data.extParam = getExtParam();
        data.clientImeType = this.mClientImeType;
        data.enableHighBitrate = this.enableHighBitrate;
        // The flag stays true while releaseNotStop and the listener run, so they can tell a stream
        // switch from a normal release. It is cleared right after.
        this.isChangeStreamType = true;
        releaseNotStop();
        mOnStreamTypeChangeListener.onChange(data);
        this.isChangeStreamType = false;
    }

    protected void checkAccessState() {
        if (!checkAccessWhenSwitchResolution) {
            LogUtils.d(TAG, "check-access-state: disable");
            return;
        }
        LogUtils.d(TAG, "check-access-state: check");
        if (mWebSocketManager == null) {
            LogUtils.d(TAG, "check-access-state: mWebSocketManager is null and return");
            return;
        }
        boolean isAccessConnected = mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS);
        boolean isAccessHeartBeatNormal = mWebSocketManager.isHearBeatNormal(WebSocketManager.WebSocketType.TYPE_ACCESS);
        // A reconnect happens when access is connected but its heartbeat is abnormal, or when it
        // is neither connected nor connecting.
        if (isAccessConnected && isAccessHeartBeatNormal) {
            LogUtils.d(TAG, "check-access-state: access connection is normal state");
        } else {
            boolean isAccessConning = false;
            if (mRequestManager != null) {
                isAccessConning = mRequestManager.isAccessConnecting;
            }
            if (!isAccessConnected && isAccessConning) {
                LogUtils.d(TAG, "check-access-state: access is connecting");
            } else {
                if (mRequestManager != null) {
                    // 关闭旧access连接
                    mWebSocketManager.disconnect2Access();
                    // 重连access
                    mRequestManager.connect2Access(1, false);
                    LogUtils.d(TAG, "check-access-state: reconnect access");
                } else {
                    LogUtils.d(TAG, "check-access-state: reconnect access fail, cause RequestManager is null");
                }
            }
        }
    }

    @Override
    public int checkBitmap(Bitmap bitmap, float threshold) {
        // The previous capture is recycled before the argument is checked. Passing the same bitmap
        // twice therefore recycles it here and returns -1.
        if (mLastCapture != null) {
            mLastCapture.recycle();
        }
        if (bitmap == null || bitmap.isRecycled()) {
            LogUtils.e(TAG, "bitmap is null");
            return -1;
        }
        // The accepted bitmap is kept so that the next call can recycle it; the caller must not
        // reuse it after a later call.
        mLastCapture = bitmap;
        final int height = bitmap.getHeight();
        final int width = bitmap.getWidth();
        final int pixStart = 10;
        int sample = pixStart;
        int count1 = 0;
        int count2 = 0;
        int count3 = 0;
        int last_color = 0;
        // Only every 10th pixel in each direction is read. The percentages still divide by the
        // full pixel count, so a 1000x1000 bitmap yields at most 10,000 samples, which is 1%.
        for (int wh = 0; wh < width; wh += sample) {
            for (int hh = 0; hh < height; hh += sample) {
                int currColor = bitmap.getPixel(wh, hh);
                String colorHex = Integer.toHexString(currColor);
                // last_color starts at 0, so a first sample of 0 already counts as a repeat. A run
                // is broken only by a change of colour; count2 is left as it is when the colour
                // changes.
                if (currColor == last_color) {
                    if (currColor == 0) {
                        count1++;
                    }
                    if ("ff000000".equals(colorHex)) {
                        count2++;
                    }
                    count3++;
                } else {
                    count1 = 0;
                    count3 = 0;
                }
                // Transparent is checked before uniform because a transparent repeat also raises
                // count3.
                float p1 = count1 * 100f / (height * width);
                if (p1 >= threshold) {
                    return 2;// 透明
                }

                float p2 = count2 * 100f / (height * width);
                if (p2 >= threshold) {
                    return 4;// 黑
                }

                float p3 = count3 * 100f / (height * width);
                if (p3 >= threshold) {
                    return 1;// 统一色值
                }
                last_color = currColor;
            }
        }
        return 3;// 正常
    }


    protected void checkClientImeType() {
        // -1 means no pending client IME type. It is set back to -1 after either branch, so the
        // check runs once per pending type.
        if (mClientImeType.imeType == -1) {
            LogUtils.d(TAG, "client_ime_type->check client ime type when ws server connected: don`t need");
        } else {
            IMESwitchCallbackResult switchIMEResult = switchIMECheck();
            if (switchIMEResult != null) {
                LogUtils.d(TAG, "client_ime_type->end switch IME: " + switchIMEResult.toCountlyString());
                CountlyUtil.recordEvent("12707", switchIMEResult.toCountlyString());
                mClientImeType.imeType = -1;
            } else {
                int swithToType;
                // old -> new
                if (mClientImeType.imeType == 1) {
                    swithToType = 0;
                } else {
                    swithToType = 1;
                }
                LogUtils.d(TAG, "client_ime_type->check client ime type when ws server connected: switch ime: " + mClientImeType.imeType);
                this.mIMEConfig.setCurrentIMEType(swithToType);
                toSwitchIME();
                mClientImeType.imeType = -1;
            }
        }
    }

    protected boolean checkDataReportIsDisable() {
        final HmcpManager manager = HmcpManager.getInstance();
        // Only status 1 counts as enabled. Any other value reports error 46 and returns true.
        boolean status = manager.getDataReportStatus(getContext()) == 1;
        if (!status) {
            final ErrorInfo errorInfo = new ErrorInfo().put("errorCode", "100099012")
                    .put("errorMessage", ResourceManager.getString(ResourceKeys.dataReportDisabled));
            callbackHmcpError(errorInfo, 46);
        }
        return !status;
    }

    protected void checkHangUpTask() {
        LogUtils.d(TAG, "cloud-file: hang up task check");
        if (mCloudFileManager.hasHangUpTask(CloudOperation.UPLOAD)) {
            LogUtils.d(TAG, "cloud-file: has hang up task and ready to upload");
            // The hang-up timer is cancelled before the stored task is started, so the timer
            // cannot fire for a task already running. Upload is handled before download.
            cancelhangUpTimer(CloudOperation.UPLOAD);
            internalUpload(mCloudFileManager.getHandUpContent(CloudOperation.UPLOAD));
        } else {
            LogUtils.d(TAG, "cloud-file: has not hang up task to upload");
        }
        if (mCloudFileManager.hasHangUpTask(CloudOperation.DOWNLOAD)) {
            LogUtils.d(TAG, "cloud-file: has hang up task and ready to download");
            cancelhangUpTimer(CloudOperation.DOWNLOAD);
            internalDownload(mCloudFileManager.getHandUpContent(CloudOperation.DOWNLOAD));
        } else {
            LogUtils.d(TAG, "cloud-file: has not hang up task to download");
        }
    }

    /**
     * 检查SDK是否已初始化
     *
     * @return true-未初始化,false-已初始化
     */
    protected boolean checkSdkNotInit() {
        if (!HmcpManager.INIT_SUCCESS) {
            if (mListener != null) {
                mListener.onPlayerError("100000003",
                        ResourceManager.getString(ResourceKeys.sdkNotInit));
            }
            // Returns true even when no listener is set to receive the error.
            return true;
        }
        return false;
    }

    public void checkSeiData() {
        boolean enableSeiData = this.mSeiDataSwitch == 1;
        LogUtils.d(TAG, "sei data-> sei enable " + enableSeiData);
        // The report manager is fetched once. initInstance runs on every call, so changes to the
        // switch and the interval take effect.
        if (mSeiReportMgr == null) {
            mSeiReportMgr = HmDataReportToSaasSdk.getInstance();
        }
        mSeiReportMgr.initInstance(enableSeiData, this.mSeiDataReportInterval, this);
    }

    protected void cleanCidForControlLost() {
        if (mRequestManager != null) {
            mRequestManager.clearCloudId();
        }
        // The cloud id is cleared both in the request manager and in the stored preferences.
        DataUtils.getSharedInstance(getContext()).putPreferences("HMCP_CID_VALUE", "");
    }

    /**
     * The timers are cancelled but not set to null. Calling this again only cancels them again.
     */
    protected void cleanTimer() {
        cancelTimer(mTimeOutTask);
        cancelTimer(mReconnectAccess);
        cancelTimer(mRefreshStokenTask);
        cancelTimer(mWaitOperationFive);
        cancelTimer(mWaitOperationStreamingConfirm);
        cancelTimer(mWaitOperationStreamingTimeOut);

        LogUtils.e("AbsIjkVideoView", "cleanTimer");
    }

    /**
     * Unlike cleanTimer, this keeps the access reconnect timer and the operation-stream wait
     * timers running.
     */
    public void cleanTimerNoAccess() {
        cancelTimer(mTimeOutTask);
        cancelTimer(mRefreshStokenTask);
        LogUtils.e("mTimeOutTask", "cleanTimerNoAccess");
    }

    // 连接业务服务器
    protected void connect2Instance(final String inputUrl) {
        // 使用datachannel时不使用其他websocket网络
        if (HmcpManager.getInstance().isRtcStream() && HmDataChannelDeviceSwitch.getInstance().isDataChannelEnable()) {
            LogUtils.d(TAG, "connect2Instance use DataChannel");
        } else {
            if (mWebSocketManager != null) {
                // An instance socket that is already connected is not opened a second time.
                if (mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE)) {
                    LogUtils.i(TAG, "====start2Play====already connect start play==");
                } else {
                    LogUtils.i(TAG, "====start2Play====start connect instance==");
                    CountlyUtil.recordEvent("12085",
                            JsonUtil.toJsonString(new ReportInput(URLEncoder.encode(inputUrl))));
                    // One start time is shared by setStartNetData and the matching
                    // setResultNetData on disconnect.
                    final long time = System.currentTimeMillis();
                    if (mRequestManager != null) {
                        mRequestManager.setStartNetData("input", inputUrl, time);
                    }
                    LogUtils.e(WebSocketConnection.TAG, "start connect2Instance, retryTimes=" + mInstanceReconnectCount + ", inputUrl=" + inputUrl);
                    // The connection uses mVInputUrl. The inputUrl argument only feeds the report,
                    // the net data and the logs.
                    mWebSocketManager.connect2Instance(mVInputUrl, new WebSocketManager.SimpleInstanceConnectionHandler() {

                        @Override
                        public void onConnect(boolean success) {
                            instanceConnect(time);
                        }

                        @Override
                        public void onClockDiffChange(long clockDiff, int cycle) {
                            streamModel.onClockDiffChange(cycle);
                        }

                        @Override
                        public void onHeartBeatSuccess() {

                        }

                        @Override
                        public void onFirstDiffClockSuccess(long l) {
                            streamModel.onFirstDiffClockSuccess();
                        }

                        @Override
                        public void onTextMessage(String reason) {
                            instanceTextMessage(reason);
                        }

                        @Override
                        public void onDisconnect(int code, String reason, boolean remote) {
                            LogUtils.e(WebSocketConnection.TAG, "onDisconnect connect2Instance, inputUrl=" + inputUrl);
                            LogUtils.i(TAG, "====start2Play===onDisconnect===");
                            // In the background a disconnect is neither reported nor retried.
                            if (isBackground) {
                                return;
                            }
                            reason = StringUtils.replaceSpecialStr(reason);
                            if (mRequestManager != null) {
                                mRequestManager.setResultNetData("input", "fail", code + ":" + reason, time);
                            }
                            // The stoken decision is taken before the network and state checks.
                            // Those checks may still stop any reconnect afterwards.
                            boolean isNeedToRefreshStoken = isNeedRefreshStoken(0);
                            // The retry number is part of the reported reason only after the first
                            // reconnect.
                            String state = mInstanceReconnectCount > 0 ? String.format(Locale.getDefault(), "第 %s 次重连失败", mInstanceReconnectCount) : "";
                            ReportBaseError errorReportData = new ReportBaseError(code + "", reason + "," + state);
                            CountlyUtil.recordEvent("10022", JsonUtil.toJsonString(errorReportData));
                            CountlyUtil.recordEvent("12049", JsonUtil.toJsonString(errorReportData));

                            if (!isNetworkOk) {
                                LogUtils.d(TAG, "isNetworkOk=" + isNetworkOk + ",onDisconnect(), not refresh stoken");
                                return;// 网络有异常，也不执行重连
                            }

                            // No reconnect during server maintenance or when the player or
                            // connection state is 5.
                            if (SASS_SERVER_MAINTENANCE || mPlayerState == 5 || curConnectState == 5) {
                                // 不执行重连。
                                return;
                            }
                            if (isNeedToRefreshStoken) {
                                LogUtils.d(TAG, "start2Play disconnect and refreshStoken");
                                resetState();
                                CountlyUtil.recordErrorEvent("input disconnected and refresh stoken ,retry max time:" + Constants.WS_RETRY_MAX_TIMES);
                                disconnectSocketIo(true, false, false);
                                refreshStoken(0, "InstanceSocket connect lost", false);
                            } else {
                                // The count only grows here; it is not reset on this path. The
                                // retry goes through connect2Instance again after 30 ms, with the
                                // current mVInputUrl.
                                mInstanceReconnectCount++;
                                disconnectSocketIo(true, false, false);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        connect2Instance(mVInputUrl);
                                    }
                                }, 30);
                            }
                        }

                        @Override
                        public void onMessage(byte[] data, boolean isBinary) {
                        }
                    });
                }
            } else {
                CountlyUtil.recordErrorEvent("connect2Instance mWebSocketManager == null" + Log.getStackTraceString(new Throwable()));
            }
        }
    }

    @Override
    public void connectAccProxy(String serverHost, int serverPort, String token, String fixedPacket) {
        if (streamModel != null) {
            streamModel.connectAccProxy(serverHost, serverPort, token, fixedPacket);
        }
    }

    // 连接文件传输服务器
    protected void connectTransferServer(final String url) {
        LogUtils.i(TAG, "==== connect Transfer Server ====");
        if (mWebSocketManager == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The transfer helper is created on first use. An empty URL or a missing socket manager
        // leaves nothing connected.
        if (mTransferHelper == null) {
            getTransferDelegateInternal();
        }
        mWebSocketManager.connect2Transfer(url, mTransferHelper);
    }

    protected void connectWsServer(String wsServerAddress) {
        LogUtils.i(TAG, "==== start2Play > connectWsServer==== " + wsServerAddress);
        // Unlike connect2Instance, this creates the socket manager when it is missing.
        if (mWebSocketManager == null) {
            mWebSocketManager = new WebSocketManager(mAppContext);
        }
        if (mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER)) {
            LogUtils.i(TAG, "==== start2Play ==== already connect start play== !");
        } else {
            // An empty address is only reported; no connection is attempted.
            if (TextUtils.isEmpty(wsServerAddress)) {
                CountlyUtil.recordEvent("12400");
            } else {
                CountlyUtil.recordEvent("12401",
                        JsonUtil.toJsonString(new ReportScreenUrl(URLEncoder.encode(wsServerAddress))));
                LogUtils.e(TAG, "start connect2InstanceWsServer, retryTimes=" + mInstanceWsReconnectCount + ", screenUrl=" + wsServerAddress);
                mWebSocketManager.connect2InstanceWsServer(wsServerAddress, simpleInstanceWsServerConnectionHandler);
            }
        }
    }

    class WaitOperationFive extends CountDownTimer {

        public WaitOperationFive(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (mPlayerState == 5) {
                LogUtils.e(TAG, "=OperationStream===game over no WaitOperationFive ====");
                return;
            }

            // Once control has been obtained, the expired wait does nothing.
            if (isGetContron) {
                // 控制权成功后
                return;
            }
            LogUtils.e(TAG, "=OperationStream=WaitOperationFive time out, reapply 211");
            // State is prepared again before the cloud service request is repeated.
            rePreparation();
            // A local copy is null-checked so the field cannot change between the check and the
            // call.
            HmcpRequestManager requestManager = mRequestManager;
            if (requestManager != null) {
                requestManager.getReCloudServiceRequestV2();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
