package com.privilin.hmcp.widgets;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.ClientImeType;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.CommonPayload;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.GetSwitchStreamTypeResult;
import com.privilin.hmcp.beans.IMEConfig;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.GetCloudImeTransaction;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IMessage;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.PluginContext;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.business.VideoViewDelayReportManager;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.cloud.video.bean.DownloadTransferData;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.interfaces.IDeviceInput;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.CloudFileProtocol;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.NetWorkState;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.GetCloudIMECallback;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnGetSwitchStreamTypeResultListener;
import com.privilin.hmcp.listeners.OnStreamTypeChangeListener;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import java.util.ArrayList;
import java.util.Map;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

import tv.privilin.ijk.media.player.IMediaPlayer;
import wp.o_2;

/**
 * 视频视图
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView,
        HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback,
        HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {


    private static String DATA = "data";
    private static String STATUS = "status";

    protected IMessage mMessageManager;
    protected IWebSocket mWebSocketManager;
    protected HmcpRequest mRequestManager;
    protected IMEConfig mIMEConfig;
    protected GetCloudImeTransaction mGetCloudImeTransaction;
    protected IDeviceInput deviceInputManager;
 	public HmcpPlayerListener mListener;

    protected OnStreamTypeChangeListener mOnStreamTypeChangeListener;

    protected OnContronListener mOnContronListener;
    protected PluginContext mPluginContext;
    protected String mVInputUrl;

    private long mLastOperationTimestamp;

    /**
     * 设置Message
     *
     * @param message message
     */
    public void forwardMessageToApplication(com.privilin.hmcp.beans.Message message) {
        LogUtils.i("AbsIjkVideoView", "forwardMessageToApplication==ack==> " + message.ack);
        // An ack of 0 marks a message that is passed on to the application. Any other value is the
        // server acknowledging one of our sent messages.
        if (message.ack == 0) {
            LogUtils.i("AbsIjkVideoView", "notify application");

            //message消息转发给Java层
            if (mListener != null) {
                // The listener gets the raw payload before any JSON check, so it also sees empty
                // or non-JSON payloads.
                mListener.onMessage(message.payload);
            }

            if (TextUtils.isEmpty(message.payload) || !JsonUtil.isJSONValid(message.payload)) {
                return;
            }
            try {
                JSONObject mJsonObject = new JSONObject(message.payload);
                int status = mJsonObject.optInt("status", 0);
                // A payload status of 200 triggers sendInputDevice(4, 3). A missing status
                // defaults to 0 and sends nothing.
                if (status == 200) {
                    sendInputDevice(4, 3);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            LogUtils.i("AbsIjkVideoView", "this message is send by server, remove message from resend list");
            //收到服务器ack后，需要将该message从等待确认的queue中删除
            if (mMessageManager != null) {
                // Dropping the message from the resend list stops it being sent again once the
                // server has confirmed it.
                mMessageManager.removeSendMessage(true, message);
            }
        }
    }

    protected boolean isChangeStreamType = false;
    protected SwitchStreamTypeData switchStreamTypeData;
    protected Context mAppContext;
    protected Context mAttachContext;

    public String getCallbackData(int status, String data) {
        // While a stream-type switch is in progress, callbacks with status 1, 3 or 20 are
        // suppressed unless the switch data carries switchCode 2. Callers must handle a null
        // return in that case.
        if (isChangeStreamType
                && (status == 1
                || status == 3
                || status == 20)) {
            if (switchStreamTypeData == null || switchStreamTypeData.switchCode != 2) {
                return null;
            }
        }

        JSONObject object = new JSONObject();
        try {
            object.put(STATUS, status);
            object.put(DATA, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private MessageType mMessageType;

    protected boolean isBackground;

    protected TransferHelper mTransferHelper;

    protected boolean isNetworkOk;
    protected Boolean enableHighBitrate;

    protected IStreamModel streamModel;

    protected ELivingCapabilityStatus mLivingCapabilityStatus;

    public GamePlatformType mGamePlatformType;


    protected volatile VideoViewDelayReportManager videoViewDelayReportManager;

    protected ScreenOrientation mOrientation;

    protected String encryption;

    public TouchUtil mTouchUtil;

    protected DownloadTaskProxy mDownloadTaskProxy;

    public VirtualOperateType mDefaultOperateType;

    protected String mCloudId;
    protected ClientImeType mClientImeType;

    public static CloudPlayInfo cloudPlayInfo;
    protected String screenUrl;
    public String screenResolution;

    public JSONObject object;
    private Map<String, Object> jsonMap;

    protected void getContronResult(boolean isSuccessful, String message) {
        if (!isSuccessful) {
            controlFailed(message);
        }

        if (mOnContronListener != null) {
            mOnContronListener.contronResult(isSuccessful, message);
        }
    }

    @Override
    public int getCloudFileStatus(CloudOperation operation, CloudFileProtocol protocol) {
        if (operation != CloudOperation.DOWNLOAD) {
            return -1;
        }
        if (protocol != CloudFileProtocol.HTTP) {
            return -1;
        }
        // Only HTTP downloads are reported: 1 while the task runs, 0 otherwise, and -1 for any
        // other operation or protocol.
        return mDownloadTaskProxy.isRunning() ? 1 : 0;
    }

    @Override
    public void getCloudImeType(GetCloudIMECallback callback) {
        if (mGetCloudImeTransaction != null) {
            mGetCloudImeTransaction.getCloudImeType(callback, mIMEConfig, mWebSocketManager);
        }
    }

    @Override
    public String getCloudPlayStatusCode() {
        // cloudPlayInfo is static, so every view instance reads the same value. Without it the
        // caller gets an empty status code.
        if (cloudPlayInfo == null) {
            LogUtils.d("AbsIjkVideoView", "cloudPlayInfo == null, return empty");
            return "";
        }

        return cloudPlayInfo.toStatusCode();
    }

    public Activity getCurActOrNull() {
        // An Activity attach context is returned directly. Otherwise the IME manager's current
        // Activity is used, and null is returned if that lookup throws.
        if (mAttachContext instanceof Activity) {
            return (Activity) mAttachContext;
        } else {
            try {
                return HmIMEManager
                        .getInstance()
                        .getCurrentActivity();
            } catch (Exception e) {
                LogUtils.e("AbsIjkVideoView", e);
            }
        }
        return null;
    }

    @Override
    public int getCurrentInputMode() {
        // Returns 0 when there is no device input manager.
        if (deviceInputManager != null) {
            return deviceInputManager.getCurrentInputMode();
        }
        return 0;
    }

    protected int getCurrentNetType() {
        // This has a side effect: it updates isNetworkOk, and on no network it reports NO_NETWORK
        // to the listener and returns -1.
        NetworkInfo mNetworkInfo = ((ConnectivityManager) getContext()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
            int netType = o_2.q(mNetworkInfo);
            LogUtils.d("AbsIjkVideoView", "==isNetworkOk is ture by getCurrentNetType");
            isNetworkOk = true;
            return netType;
        } else {
            LogUtils.d("AbsIjkVideoView", "==isNetworkOk is false by getCurrentNetType");
            isNetworkOk = false;
            SendSceneState.networkCuts(mListener, NetWorkState.NO_NETWORK);
        }
        return -1;
    }

    @Override
    public IMediaPlayer getIMediaPlayer(boolean debug) {
        if (isModelNull()) {
            return null;
        }
        return streamModel.getIMediaPlayer(debug);
    }

    @Override
    public String getInputUrl() {
        if (Constants.GET_INPUT) {
            return mVInputUrl;
        }

        return null;
    }

    protected String getIntervalTimePrompt(CommonPayload payload
            , String mode) {
        String prompt = "";
        if (payload != null && payload.data != null) {
            if (payload.data.waitTotalNum == 0) {
                //没有等待总人数
                if (!TextUtils.isEmpty(payload.data.timeStr)) {
                    //有等待时间
                    prompt = chooseMsg(mode, getMetaInfoByKey("prompt_wait_man_time", String.valueOf(payload.data.index)));
                    // The time string is substituted into the template only after chooseMsg has
                    // picked the message for the mode.
                    prompt = StringUtils.replaceString(prompt, payload.data.timeStr);
                } else {
                    //没有等待时间
                    prompt = getMetaInfoByKey("prompt_wait_message", String.valueOf(payload.data.index));
                    prompt = chooseMsg(mode, prompt);
                }
            } else {
                //有等待总人数
                if (!TextUtils.isEmpty(payload.data.timeStr)) {
                    //有等待时间
                    prompt = chooseMsg(mode, getMetaInfoByKey("prompt_wait_man_time_total_num", String.valueOf(payload.data.index)));
                    // The total count is substituted before the time string. Keep this order in
                    // step with the slot order in the prompt_wait_man_time_total_num template.
                    prompt = StringUtils.replaceString(prompt, String.valueOf(payload.data.waitTotalNum));
                    prompt = StringUtils.replaceString(prompt, payload.data.timeStr);
                } else {
                    //没有等待时间
                    prompt = chooseMsg(mode, getMetaInfoByKey("prompt_wait_message_total_num", String.valueOf(payload.data.index)));
                    prompt = StringUtils.replaceString(prompt, String.valueOf(payload.data.waitTotalNum));
                }
            }
        } else {
            // A null payload or payload data yields an empty prompt rather than null.
            return "";
        }
        return prompt;
    }

    protected String getQueuePrompt(CommonPayload payload) {
        String prompt = "";
        if (payload != null && payload.data != null) {
            if (payload.data.waitTotalNum == 0) {
                //没有等待总人数
                prompt = getMetaInfoByKey("toast_wait_choose", payload.data.index + "");
            } else {
                //有等待总人数
                prompt = getMetaInfoByKey("toast_wait_choose_total_num", "" + payload.data.index);
                prompt = StringUtils.replaceString(prompt, String.valueOf(payload.data.waitTotalNum));
            }
        } else {
            // A null payload or payload data yields an empty prompt rather than null.
            return "";
        }
        return prompt;
    }

    @Override
    public long getLastUserOperationTimestamp() {
        LogUtils.i("AbsIjkVideoView", "====getLastUserOperationTimestamp=====");
        return mLastOperationTimestamp;
    }

    @Override
    public ELivingCapabilityStatus getLivingCapabilityStatus() {
        if (isModelNull()) {
            return ELivingCapabilityStatus.UNKNOWN;
        }
        return streamModel.getLivingCapabilityStatus(mLivingCapabilityStatus);
    }

    protected String getMessage(String message) {
        // The shared map is cleared first so that only the "message" key is serialized, with
        // nothing left over from an earlier call.
        jsonMap.clear();
        jsonMap.put("message", message);
        return JsonUtil.getJsonObj(jsonMap).toString();
    }

    public MessageType getMessageType() {
        LogUtils.d("AbsIjkVideoView", "mMessageType:" + mMessageType);
        return mMessageType;
    }

    public String getMetaInfoByKey(String key) {
        LogUtils.i("AbsIjkVideoView", "==getMetaInfoByKey====" + key);
        return getMetaInfoByKey(key, "");
    }

    @Override
    public float getMouseSensitivity() {
        if (mTouchUtil != null) {
            return mTouchUtil.getSensitivity();
        }
        // Returns 0 sensitivity when there is no touch util.
        return 0;
    }

    @Override
    public ArrayList getNetText() {
        if (mRequestManager != null) {
            return mRequestManager.getNetText();
        }
        return null;
    }

    @Override
    public VirtualOperateType getOperateType() {
        LogUtils.i("AbsIjkVideoView", "==VirtualDeviceTag== getOperateType=" + this.mDefaultOperateType);
        // A null type is reported as NONE so callers never receive null.
        if (mDefaultOperateType == null) {
            return VirtualOperateType.NONE;
        }
        return mDefaultOperateType;
    }

    @Override
    public void getPinCode(final OnContronListener contronListener) {
        // In the background the request is skipped and the listener is not stored.
        if (isBackground) {
            return;
        }

        mOnContronListener = contronListener;

        // requestPrepare runs before the pin code request is issued.
        requestPrepare();
        if (mRequestManager != null) {
            mRequestManager.requestPinCode(HmcpManager.getInstance().getCloudId(), contronListener);
        }

    }

    /**
     * 获取插件上下文
     *
     * @return PluginContext
     */
    public PluginContext getPluginContext() {
        // The plugin context is created once and reused.
        if (mPluginContext != null) {
            return mPluginContext;
        }

        Activity activity = HmIMEManager.getInstance().getCurrentActivity();
        if (activity == null) {
            String msg = "getPluginContext is null because getGlobleActivity error";
            LogUtils.e("AbsIjkVideoView", msg);
            CountlyUtil.recordErrorEvent(msg);
            // A failure is not cached, so a later call tries again once a current Activity exists.
            return null;
        }

        mPluginContext = new PluginContext(activity);
        return mPluginContext;
    }

    @Override
    public String getQRCodeData() {
        JSONObject object = new JSONObject();
        try {
            // Screenshot URL, resolution and input URL are included only when GET_QR_CODE_DATA is
            // set. Encryption and orientation are always written.
            if (Constants.GET_QR_CODE_DATA) {
                object.put("screenShotUrl", screenUrl);
                object.put("screenResolution", screenResolution);
                object.put("inputUrl", mVInputUrl);
            }
            object.put("encryption", encryption);
            object.put("orientation",
                    (mOrientation == ScreenOrientation.LANDSCAPE) ? 0 : 1);
        } catch (JSONException e) {
            LogUtils.e("AbsIjkVideoView", e.getLocalizedMessage());
        }

        return object.toString();
    }

    @Override
    public VideoDelayInfo getReportDelayInfo() {
        if (videoViewDelayReportManager == null) {
            return null;
        }

        return videoViewDelayReportManager.getReportDelayInfo();
    }

    /**
     * 读取系统屏幕亮度并换算为0~1之间的值
     */
    public float getScreenBrightness(Activity activity) {
        int screenBrightness = 0;
        ContentResolver contentResolver = activity.getContentResolver();
        try {
            screenBrightness = (int) Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            LogUtils.i("AbsIjkVideoView", "setLight.screenBrightness = " + screenBrightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The system brightness is an integer from 0 to 255; for example, 128 gives about 0.502.
        // If the read fails, 0 is returned.
        return 1 * screenBrightness * 1 / 255.0f;
    }

    @Override
    public String getStreamUrl() {
        // Stream URL and domain are null while no stream model exists.
        if (isModelNull()) return null;

        return streamModel.getStreamUrl();
    }

    @Override
    public String getStreamingDomain() {
        if (isModelNull()) {
            return null;
        }

        return streamModel.getStreamingDomain();
    }

    @Override
    public void getSwitchStreamTypeResult() {
        // This runs before the background and switch-enabled checks, so the download pauses even
        // when no switch request follows.
        pauseDownloadTask();

        if (!isBackground) {
            if (mRequestManager != null && !isModelNull()) {
                if (!streamModel.isEnableSwitchStreamType()) {
                    return;
                }

                mRequestManager.getSwitchStreamTypeRequest(new OnGetSwitchStreamTypeResultListener() {

                    @Override
                    public void getSwitchStreamTypeResult(GetSwitchStreamTypeResult getSwitchStreamTypeResult) {
                        // Defaults to 3 for a null or unrecognised apkType. PooledWithRestart maps
                        // to 1, PooledWithoutRestart to 2 and NotPooled to 3.
                        int type = 3;
                        String pooleType = getSwitchStreamTypeResult.apkType;
                        if (pooleType != null) {
                            if (pooleType.equals("PooledWithRestart")) {
                                type = 1;
                            } else if (pooleType.equals("PooledWithoutRestart")) {
                                type = 2;
                            } else if (pooleType.equals("NotPooled")) {
                                type = 3;
                            }
                        }

                        if (mOnStreamTypeChangeListener != null) {
                            final int finalType = type;

                            SwitchStreamTypeData switchStreamTypeData = new SwitchStreamTypeData();
                            switchStreamTypeData.mCloudId = CountlyUtil.mCloudID;
                            switchStreamTypeData.type = "RTMP";
                            switchStreamTypeData.apkType = finalType;
                            switchStreamTypeData.playData = getSwitchStreamTypeResult.addressInfo;
                            switchStreamTypeData.resolutionId = switchStreamTypeData.playData.resolution;
                            switchStreamTypeData.gamePlatformType = mGamePlatformType;
                            // switchCode 2 is the value getCallbackData checks to let status 1, 3
                            // and 20 callbacks through during a switch.
                            switchStreamTypeData.switchCode = 2;
                            switchStreamTypeData.extParam = getExtParam();
                            switchStreamTypeData.clientImeType = mClientImeType;
                            switchStreamTypeData.enableHighBitrate = enableHighBitrate;
                            if (mDownloadTaskProxy != null) {
                                // onChange is deferred until the download transfer data arrives,
                                // so the listener receives the switch data together with the
                                // download state.
                                mDownloadTaskProxy.getTransferData((DownloadTransferData transferData) -> {
                                    switchStreamTypeData.downloadTransferData = transferData;
                                    mOnStreamTypeChangeListener.onChange(switchStreamTypeData);
                                });
                            } else {
                                mOnStreamTypeChangeListener.onChange(switchStreamTypeData);
                            }
                        }

                        if (getSwitchStreamTypeResult.addressInfo != null) {
                            PlayStreamPayloadData playStreamPayloadData = getSwitchStreamTypeResult.addressInfo;
                            callbackSdkDisplayInfo(playStreamPayloadData);
                        }
                    }
                });
            }
        }
    }

    @Override
    public TransferHelper getTransferDelegate() {
        // A helper is handed out only while the request manager reports transfer as open.
        if (mRequestManager != null
                && mRequestManager.getTransferOpen()) {

            TransferHelper helper = getTransferDelegateInternal();
            return helper;
        }

        return null;
    }

    public TransferHelper getTransferDelegateInternal() {
        // Created once with the application context and bound to this view and the current
        // WebSocket manager. Later calls reuse it even if mWebSocketManager changes.
        if (mTransferHelper == null) {
            mTransferHelper = new TransferHelper(mAppContext);
            mTransferHelper.setVideoView(this);
            mTransferHelper.setWebSocketManager(mWebSocketManager);
        }

        return mTransferHelper;
    }

    @Override
    public int getVideoLatency() {
        // Reports 0 when not playing, when there is no stream model, or when the model's
        // getVideoLatency returns true.
        if (!isPlaying() || isModelNull() || streamModel.getVideoLatency()) {
            return 0;
        }

        int netDelay = 0;
        if (videoViewDelayReportManager != null && videoViewDelayReportManager.getReportDelayInfo() != null) {
            netDelay = videoViewDelayReportManager.getReportDelayInfo().getNetDelay();
        }

        // A negative net delay is clamped, so -5 becomes 0.
        return Math.max(0, netDelay);
    }

    /**
     * 处理link消息
     *
     * @param payload
     */
    protected void handleLinkMessage(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return;
        }

        // The substring test skips JSON parsing for payloads that cannot carry an opType.
        if (!payload.contains("opType")) {
            return;
        }

        try {
            com.alibaba.fastjson.JSONObject obj = com.alibaba.fastjson.JSONObject.parseObject(payload);
            String opType = obj.getString("opType");

            String source = obj.getString("source");

            // Only a LINK-sourced message with opType "1" stops the stream, and it does so without
            // releasing the cloud id.
            if (!"LINK".equals(source)
                    || !"1".equals(opType)) {
                return;
            }

            stopButNotReleaseCid();

        } catch (Exception e) {
            LogUtils.e("AbsIjkVideoView", e.getLocalizedMessage());
            // Parse failures are logged and reported as event 12230 with code -1000 instead of
            // propagating.
            CountlyUtil.recordEvent("12230", JsonUtil.toJsonString(new ReportBaseError("-1000", e.getMessage())));
        }

    }
}
