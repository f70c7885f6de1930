package com.privilin.hmcp.widgets;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import resources.StringIds;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.HMInputOpData;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.business.HmInputTransDevice;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IMessage;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.IWsMessage;
import com.privilin.hmcp.business.MessageManager;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.WsMessageManager;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.enums.KeyType;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.OnCloudImageListListener;
import com.privilin.hmcp.listeners.OnRequestAliveListener;
import com.privilin.hmcp.listeners.OnSendMessageListener;
import com.privilin.hmcp.listeners.SearchCallback;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.CountDownUtil;
import com.privilin.hmcp.utils.DataUtils;
import com.privilin.hmcp.utils.KeyMapUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.ScreenShotManager;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.PrivilinDataChannel;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * 容器实现，提供各种公共方法
 **/
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView,
        HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent,
        ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener , HmcpManager.OnUpdateDataReportStatusListener {


    protected String mUid;
    protected CloudFileManager mCloudFileManager;
    protected ArrayBlockingQueue<String> mPermissionQueue;
    protected HmcpRequest mRequestManager;
    protected IWebSocket mWebSocketManager;
    protected IMessage mMessageManager;
    protected IWsMessage mWsMessageManager;
    protected UserInfo mUserInfo;
    public HmcpPlayerListener mListener;
    public TouchUtil mTouchUtil;
    protected HmcpUIListener uiListener;
    public int mPlayerState;
    public GamePlatformType mGamePlatformType;
    public static CloudPlayInfo cloudPlayInfo;
    public ResolutionInfo mCurResolution = null;
    public ResolutionInfo mSetResolution = null;
    protected boolean isAudioMute;
    protected boolean isGetContron;
    public boolean isExchangeControl;
    protected int curConnectState;
    protected int curCloudServiceState;
    protected boolean isRequestImageListTimeout;
    protected HmcpManager mHmcpManager;
    protected DownloadTaskProxy mDownloadTaskProxy;
    protected OnCloudImageListListener mCloudImageListListener;

    private boolean hasWakeLockPermission = false;
    protected android.os.PowerManager.WakeLock mWakeLock;

    private boolean mIsNotifyConnected = false;
    public JSONObject object;

    /**
     * 最后操作的时间戳
     **/
    private long mLastOperationTimestamp;
    protected Runnable mStopAliveTimer;
    private MessageType mMessageType;
    protected IStreamModel streamModel;

    /**
     * 权限
     */
    public void requestPermission(String permission) {
        if (mListener != null) {
            CountlyUtil.recordEvent("12278", permission);
            // Only the first pending permission is reported to the listener. Later distinct ones
            // wait in the queue and duplicates are dropped. The reported one stays queued, so
            // nothing else is reported until something else drains it. The queue must exist
            // whenever mListener is set, and a full ArrayBlockingQueue makes add throw
            // IllegalStateException.
            if (mPermissionQueue.isEmpty()) {
                LogUtils.d("AbsIjkVideoView", "need permission: " + permission);
                mListener.onPermissionNotGranted(permission);
                mPermissionQueue.add(permission);
            } else if (!mPermissionQueue.contains(permission)) {
                mPermissionQueue.add(permission);
            } else {
                LogUtils.e("AbsIjkVideoView", "contains permission already");
            }
        } else {
            LogUtils.e("AbsIjkVideoView", "playerListener is empty");
            CountlyUtil.recordEvent("12200", "playerListener is empty");
        }
    }

    protected void requestPrepare() {
        // init ws manager
        if (mWebSocketManager == null) {
            mWebSocketManager = new WebSocketManager(getContext());
            mWebSocketManager.addObserver(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, mCloudFileManager);
        }

        // init request manager
        if (mRequestManager == null) {
            mRequestManager = HmcpRequest.getInstance(getContext());
            mRequestManager.setHmcpSaasRequestListener(this);
            mRequestManager.setWebSocketManager(mWebSocketManager);
        }

        // Config and player listener are applied on every call, even when the managers are reused.
        // A changed mListener therefore takes effect here.
        mRequestManager.initConfigInfo();

        mRequestManager.setHmcpPlayerListener(mListener);

        // init message manager
        if (mMessageManager == null) {
            mMessageManager = new MessageManager(getContext(), mWebSocketManager);
        }
        ((MessageManager) mMessageManager).setHmcpPlayerListener(mListener);

        // init ws message manager
        if (mWsMessageManager == null) {
            mWsMessageManager = new WsMessageManager(getContext(), mWebSocketManager);
        }

        if (cloudPlayInfo != null) {
            cloudPlayInfo.setWebSocketManager((WebSocketManager) mWebSocketManager);
        } else {
            LogUtils.d("AbsIjkVideoView", "cloudPlayInfo == null, can't set cloudPlayInfo.setWebSocketManager(mWebSocketManager)");
        }

    }

    @Override
    public boolean requestRemoteImageList(int limit, int offset, OnCloudImageListListener listener) {
        mCloudImageListListener = listener;
        isRequestImageListTimeout = false;
        // The timeout timer starts before the connection check, so it runs on both the send and
        // the error path.
        startRequestImageListTimer();

        CountlyUtil.recordEvent("12625");

        //send to ws server
        IWebSocket webSocket = getWebSocket();
        // Only the instance web-socket server connection is checked; the access connection does
        // not matter here.
        if (webSocket != null && webSocket.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER)) {
            String order = null;
            JSONObject orderJson = null;
            try {
                orderJson = new JSONObject();
                orderJson.put("type", "image_list");
                orderJson.put("limit", limit);
                orderJson.put("offset", offset);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // order stays null only if building the JSON failed.
                if (orderJson != null) {
                    order = orderJson.toString();
                }
            }
            LogUtils.d("AbsIjkVideoView", "cloud-file: requestRemoteImageList order: " + order);
            webSocket.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, order);

            return true;
        } else {
            String message = "request image list screen web-socket is not active";
            LogUtils.e("AbsIjkVideoView", "cloud-file: requestRemoteImageList: screen web-socket is not active");
            CountlyUtil.recordEvent("12626", message);
            LogUtils.e("AbsIjkVideoView", "cloud-file: " + message);
            if (mCloudImageListListener != null) {
                mCloudImageListListener.onError(message);
            }
            return false;
        }
    }

    @Override
    public void requestStopKeepAlive(OnRequestAliveListener mRequestKeepAliveListener) {
        // A null listener means nothing is sent and no timer is started.
        if (mRequestKeepAliveListener == null) {
            return;
        }
        setRequestAliveListener(mRequestKeepAliveListener);

        if (mRequestManager == null) {
            mRequestKeepAliveListener.onStopAliveResult(false, "RequestManager null cannot stopKeepAlive");
            return;
        }
        String cloudID = mRequestManager.getCloudId();
        // Without a cloud id the call fails at once and no timer is started.
        if (TextUtils.isEmpty(cloudID)) {
            mRequestKeepAliveListener.onStopAliveResult(false, "Cannot getCloudId for stopKeepAlive");
            return;
        }

        // Any earlier pending timeout is removed, so only the latest request has a timer. It
        // reports failure after 5000 ms.
        if (mStopAliveTimer != null) {
            removeCallbacks(mStopAliveTimer);
        }
        mStopAliveTimer = () -> {
            mRequestKeepAliveListener.onStopAliveResult(false, "RequestForceKeepAlive timed out and we give up");
        };
        postDelayed(mStopAliveTimer, 5000);

        // This is the same getInstance accessor that filled mRequestManager. The callback reports
        // whatever result the request gives.
        HmcpRequest.getInstance(getContext()).requestStopForceKeepAlive(cloudID, (b, response) -> {
            if (mRequestKeepAliveListener != null) {
                mRequestKeepAliveListener.onStopAliveResult(b, response);
            }
        });
    }


    protected void resetGetContron() {
        this.isGetContron = false;
        this.isExchangeControl = false;
    }

    @Override
    public int resetInputTimer(boolean needUpdateLocalTimeStamp) {
        LogUtils.i("AbsIjkVideoView", "====resetInputTimer=====" + needUpdateLocalTimeStamp);
        // 0 means the reset was not sent.
        if (checkDataReportIsDisable()) {
            return 0;
        }

        if (checkSdkNotInit()) {
            return 0;
        }

        // On X86 the local timestamp moves only after a successful send. On other platforms it
        // moves before the send, whatever the send returns. The result is 1 when sent and 0
        // otherwise.
        if (mGamePlatformType == GamePlatformType.X86) {
            byte[] data = ProtoBufUtil.getResetInputTimerData(1);
            boolean ret = sendEvent(data);
            if (needUpdateLocalTimeStamp && ret) {
                mLastOperationTimestamp = System.currentTimeMillis();
            }
            return ret ? 1 : 0;
        }

        if (needUpdateLocalTimeStamp) {
            mLastOperationTimestamp = System.currentTimeMillis();
        }

        boolean isResetSucc = HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, "resetInputTimer");
        return isResetSucc ? 1 : 0;
    }

    protected void resetState() {
        LogUtils.i("AbsIjkVideoView", "==resetState===");
        //reset service state
        curCloudServiceState = 0;
        CloudStateSend(curCloudServiceState);
        //reset connect state
        if (curConnectState != 5) {
            curConnectState = 0;
        }
    }

    /**
     * 恢复游戏
     **/
    @Override
    public void restartGame(int minutes) {
        recordLifeCycleEvent("restartGame");
        curConnectState = 0;
        if (mRequestManager != null){
            mRequestManager.setmPlayTime(minutes);
        }

        // Replay happens for player states up to 3, or when scene 1 is active.
        if (mPlayerState <= 3 || queryScene(1)) {
            rePlay();
        }

        //重新恢复声音
        if (!isAudioMute) {
            turnOnSound();
        }

        if (hasWakeLockPermission) {
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
        } else {
            String msg = "process no wake_lock permission";
            CountlyUtil.recordErrorEvent(msg);
            LogUtils.e("AbsIjkVideoView", msg);
        }

    }

    /**
     * 如果cacheInterval跟上次的缓存值不一致，就重置缓存过期时间；最后保存cacheInterval
     */
    protected void saveAndResetCidCacheData(long cacheInterval) {
        // The new interval is compared with the stored one, or with the default when none is
        // stored. Example: stored 3600, new 7200 cancels the timer, sets the expire time to 0 and
        // stores 7200. New 3600 only stores 3600 again.
        if (cacheInterval != DataUtils.getSharedInstance(getContext()).getPreferences("cid_cache_interval", Constants.DEFAULT_CID_CACHE_INTERVAL)) {
            CountDownUtil.cancel("cidCacheTimer", getContext());
            DataUtils.getSharedInstance(getContext()).putPreferences("cid_cache_expire_time", 0L);
        }
        DataUtils.getSharedInstance(getContext()).putPreferences("cid_cache_interval", cacheInterval);
    }

    @Override
    public void searchCloudFile(SearchCallback searchCallback) {
        String cid = mHmcpManager.getCloudId();
        CountlyUtil.recordEvent("12650");
        mDownloadTaskProxy.scanFile(cid, searchCallback);
    }

    /**
     * @param mData       消息内容
     * @param mCloudID    游戏实例id
     * @param mUID        用户id
     * @param mMessageEnm 服务类型
     */
    protected void sendAccessMSG(String mData, String mCloudID, String mUID, MessageType mMessageEnm, OnSendMessageListener sendMessageListener) {
        LogUtils.d("AbsIjkVideoView", "mMessageType:" + mMessageType + ",mIsNotifyConnected:" + mIsNotifyConnected);
        //透传模式下，支付消息按透传消息发送
        if (MessageType.TRANSFER == mMessageType) {
            if (MessageType.PAY_TYPE == mMessageEnm) {
                mMessageEnm = MessageType.TRANSFER;
            }
        }
        mMessageManager.sendMessage(mData, mCloudID, mUID, mMessageEnm, sendMessageListener);
    }

    /**
     * 发送录音数据
     */
    @Override
    public void sendAudioData(byte[] data) {
        // Null or empty buffers are dropped silently.
        if (data == null || data.length == 0) {
            return;
        }

        RecordHelper.RecordState recordState = RecordHelper.getsInstance().getState();
        // Data is sent only while recording is active, meaning any state other than IDLE, STOP or
        // ERROR.
        if (recordState != RecordHelper.RecordState.IDLE && recordState != RecordHelper.RecordState.STOP && recordState != RecordHelper.RecordState.ERROR) {
            sendWsMessageRecord(data);
        } else {
            LogUtils.d("AbsIjkVideoView", "Audio-Record: send audio data failed: Record state is " + recordState);
        }
    }

    @Override
    public boolean sendCustomKeycode(HMInputOpData param) {
        // Custom key codes are supported only on X86; other platforms return false at once.
        if (mGamePlatformType != GamePlatformType.X86) {
            return false;
        }

        if (streamModel == null) {
            LogUtils.e("AbsIjkVideoView", "streamModel is null");
            return false;
        }

        // A null or empty op list is rejected before anything is encoded.
        if (param == null || param.opListArray == null || param.opListArray.size() == 0) {
            LogUtils.e("AbsIjkVideoView", "sendCustomKeycode error: param is null");
            return false;
        }

        // Wrapping runs before encoding, so the encoded bytes come from the wrapped list.
        mTouchUtil.wrapCustomInputOPData(param.opListArray);
        byte[] data = ProtoBufUtil.getCustomInputOPData(param.opListArray);
        if (data == null) {
            LogUtils.e("AbsIjkVideoView", "sendCustomKeycode error: content is null");
            return false;
        }
        return sendEvent(data);
    }

    public boolean sendEvent(byte[] content) {
        // Data is sent only on X86; other platforms return false without touching streamModel.
        if (mGamePlatformType != GamePlatformType.X86) {
            return false;
        }
        LogUtils.d("AbsIjkVideoView", "internalUploadX86->sendEvent");

        // A return of 0 from sendLargeData means success. This method does not check streamModel
        // for null, so callers check it first.
        return streamModel.sendLargeData(content, null) == 0;

    }

    public boolean sendKeyCodeDown(GSSDK.OneInputOPData.InputOP inputOP) {
        if (mGamePlatformType != GamePlatformType.X86) {
            return false;
        }

        // Null input and a missing stream model are rejected before any data is built.
        if (inputOP == null) {
            LogUtils.e("AbsIjkVideoView", "sendKeyCodeDown error: param is null");
            return false;
        }

        if (streamModel == null) {
            LogUtils.e("AbsIjkVideoView", "streamModel is null");
            return false;
        }

        LogUtils.d("AbsIjkVideoView", "sendKeyCodeDown: " + inputOP.getNumber());
        byte[] data = ProtoBufUtil.sendKeyboard(inputOP, GSSDK.OneInputOPData.InputState.OP_STATE_DOWN);
        boolean b = sendEvent(data);
        LogUtils.d("AbsIjkVideoView", "DataChannel sendUpKeyEventResult:" + b);
        return b;
    }

    /**
     * There is no platform check here; sendEvent still returns false when the platform is not X86.
     */
    public boolean sendKeyCodeUp(GSSDK.OneInputOPData.InputOP inputOP) {
        if (inputOP == null) {
            LogUtils.e("AbsIjkVideoView", "sendKeyCodeUp error: param is null");
            return false;
        }

        if (streamModel == null) {
            LogUtils.e("AbsIjkVideoView", "RtcAdapter is null");
            return false;
        }

        LogUtils.d("AbsIjkVideoView", "sendKeyCodeUp: " + inputOP.getNumber());
        byte[] data = ProtoBufUtil.sendKeyboard(inputOP, GSSDK.OneInputOPData.InputState.OP_STATE_UP);
        boolean b = sendEvent(data);
        LogUtils.d("AbsIjkVideoView", "DataChannel sendUpKeyEventResult:" + b);
        return b;
    }

    @Override
    public void sendKeyEvent(KeyType keyType) {
        // Only KEY_BACK is mapped. It is sent as a down/up pair so the instance sees a complete
        // press, and other keys are ignored.
        switch (keyType) {
            case KEY_BACK:
                int keyCode = KeyMapUtil.androidKeyCode2PASSKey(KeyEvent.KEYCODE_BACK);
                sendKeyboardEvent("keyDown", keyCode);
                sendKeyboardEvent("keyUp", keyCode);
                break;

            default:
                break;
        }
    }

    @Override
    public void sendKeyboardEvent(String inputType, int keyCode) {

        // The wire format is "inputType:keyCode", for example "keyDown" with 12 gives
        // "keyDown:12".
        String data = inputType + ":" + keyCode;
        HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, data);
    }

    protected void sendKeyboardHeightPercent(String data) {
        LogUtils.d("AbsIjkVideoView", "sendKeyboardHeightPercent---" + data);
        HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, data);
    }

    public int sendLargeData(byte[] data, PrivilinDataChannel.Listener listener) {
        // -1 means not sent because the platform is not X86; otherwise the stream model's code is
        // returned.
        if (mGamePlatformType != GamePlatformType.X86) {
            return -1;
        }

        LogUtils.d("AbsIjkVideoView", "internalUploadX86->sendEvent");

        return streamModel.sendLargeData(data, listener);
    }

    @Override
    public boolean sendMessage(String msg, MessageType messageEnm, OnSendMessageListener listener) {
        LogUtils.i("AbsIjkVideoView", "====sendMessage=====mGamePlatformType:"+mGamePlatformType);
        // The cloud id stays empty when there is no request manager.
        String mCloudID = "";
        if (mRequestManager != null) {
            mCloudID = mRequestManager.getCloudId();
        }

        // X86 sends the message as private data over the data channel, and the listener gets the
        // result with an empty message. Other platforms need a connected access web-socket.
        if (mGamePlatformType == GamePlatformType.X86) {
            UserInfo userInfo = mUserInfo;
            String userId = "";
            if (userInfo != null) {
                userId = userInfo.userId;
            }
            byte[] data = ProtoBufUtil.getPrivateData(mCloudID, userId, msg);
            boolean sendDataResult = sendEvent(data);
            if (listener != null) {
                listener.result(sendDataResult, "");
            }
            return sendDataResult;
        }

        if (mMessageManager != null && mWebSocketManager != null && mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS)) {
            sendAccessMSG(msg, mCloudID, mUid, messageEnm, listener);
            return true;
        } else {
            String msg2 = "sendMessage() mMessageManager == null; " + currentStatusInfo();
            // The stack trace records which caller hit the disconnected state.
            CountlyUtil.recordErrorEvent(msg2 + Log.getStackTraceString(new Throwable()));
            if (listener != null) {
                listener.result(false, "");
            }
            return false;
        }
    }

    protected boolean sendMessageToInstance(String data) {
        // Only the exact string "startGamePad:" counts as 1; everything else counts as 0.
        if ("startGamePad:".equals(data)) {
            CountlyUtil.recordEvent("13001", "1");
        } else {
            CountlyUtil.recordEvent("13001", "0");
        }

        return HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, data);
    }

    /**
     * 将触屏事件发送给云游戏
     */
    @Override
    public void sendMotionEvent(int action, FPoint point) {
        // This delegates to the three-argument overload with 0 as the middle argument.
        sendMotionEvent(action, 0, point);
    }


    public boolean sendMouse(int cursorX, int cursorY, int windowWidth, int windowHeight, GSSDK.OneInputOPData.PositionMode positionMode,
                             GSSDK.OneInputOPData.InputOP operator, GSSDK.OneInputOPData.InputState inputState) {
        if (streamModel == null) {
            LogUtils.e("AbsIjkVideoView", "RtcAdapter is null");
            return false;
        }
        // operator is dereferenced here, so it must not be null.
        LogUtils.d("AbsIjkVideoView", "sendMouse mouseX:" + cursorX + ",mouseY:" + cursorY + ",cursorX:" + windowWidth + ",cursorY:" + windowHeight + ",positionMode:" + positionMode + ";inputOP=" + operator.getNumber() + ";inputState=" + inputState);
        byte[] data = ProtoBufUtil.getSendMouseData(cursorX, cursorY, windowWidth, windowHeight, positionMode, operator, inputState);
        boolean sendDataResult = sendEvent(data);
        LogUtils.d("AbsIjkVideoView", "sendMouse sendDataResult:" + sendDataResult + ";data=" + Arrays.toString(data));
        return sendDataResult;
    }

    /**
     * 通知场景变化
     **/
    public void sendSceneChangedMessage(String eventType, String content) {
        recordSceneEvent(eventType, content);

        com.alibaba.fastjson.JSONObject returnParams = new com.alibaba.fastjson.JSONObject();
        returnParams.put(ResourceManager.getString(StringIds.SCENE_EVENT_TYPE_KEY), eventType);
        returnParams.put(ResourceManager.getString(StringIds.SCENE_CONTENT_KEY), content);
        // Both listeners get the same JSON string, and either may be absent.
        if (uiListener != null) {
            uiListener.onSceneChanged(returnParams.toJSONString());
        }

        if (mListener != null) {
            mListener.onSceneChanged(returnParams.toJSONString());
        }
    }

    /**
     * 发送场景Cred错误
     **/
    protected void sendSceneCredError() {
        // A missing resolution gives empty strings, and the error code is always 0.
        String cr = "";
        if (mCurResolution != null) {
            cr = mCurResolution.peakBitRate;
        }

        String cid = "";
        if (mSetResolution != null) {
            cid = mSetResolution.id;
        }

        com.alibaba.fastjson.JSONObject returnParams = new com.alibaba.fastjson.JSONObject();
        returnParams.put(ResourceManager.getString(StringIds.CRED_ERROR_CODE_KEY), 0);
        returnParams.put(ResourceManager.getString(StringIds.RESOLUTION_ID_KEY), cid);
        returnParams.put(ResourceManager.getString(StringIds.PEAK_BIT_RATE_KEY), cr);
        sendSceneChangedMessage(ResourceManager.getString(StringIds.CRED_ERROR_SCENE), returnParams.toJSONString());
    }


}
