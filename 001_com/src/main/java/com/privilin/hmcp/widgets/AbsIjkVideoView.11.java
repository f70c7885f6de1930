package com.privilin.hmcp.widgets;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import resources.ResourceKeys;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.CommonPayload;
import com.privilin.hmcp.beans.CommonPayloadDataQueues;
import com.privilin.hmcp.beans.Control;
import com.privilin.hmcp.beans.ControlInfo;
import com.privilin.hmcp.beans.ContronResult;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.HMCameraConfig;
import com.privilin.hmcp.beans.HmSysNotify;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.StopServicePayload;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.cloud.video.bean.DownloadTransferData;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.DownloadMode;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnGetControlResultListener;
import com.privilin.hmcp.utils.CacheUtil;
import com.privilin.hmcp.utils.DisplayUtil;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.StringUtils;
import java.util.ArrayList;
import java.util.List;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * @Description AbsIjkVideoView基类
 */
public abstract class AbsIjkVideoView  extends FrameLayout implements IHmcpVideoView,
        HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback,
        HmPermissionHandler, DeviceInputListener,
        HmcpManager.OnUpdateDataReportStatusListener {

    /**
     * Set once a SaaS pause arrives. While it is set, disconnectWSTest does not refresh the token.
     */
    protected boolean SASS_SERVER_MAINTENANCE;
    // 是否背景
    protected boolean isBackground;
    // 接口请求服务
    protected HmcpRequest mRequestManager;
    // 长链服务
    protected IWebSocket mWebSocketManager;

    // 当前videoView的状态
    public int mPlayerState;

    protected String mVInputUrl;

    // 是否获取到云手机服务
    protected boolean isGetCloudServiceSuccess;

    // 回调给客户端的参数
    public JSONObject object;

    // 提示信息
    protected String promptMsg;

    protected ScreenOrientation mOrientation;

    // 监听
    public HmcpPlayerListener mListener;

    // 用户信息对象
    protected UserInfo mUserInfo;
    // 屏幕变化监听
    protected HmScreenMonitor mHmScreenMonitor;

    protected HMCameraConfig mCameraConfig;

    /**
     * Holds the notify state last seen with an empty cli.
     */
    private String mLastStatus;

    //上次的cli值
    private String mCli;

    /**
     * Set to true when a control request starts.
     */
    protected boolean isGetContron;

    /**
     * While true, doCli does not forward the notify from its first cli branch.
     */
    protected boolean mIsNotifyConnectedWaitOP5;

    protected OnContronListener mOnContronListener;
    public GamePlatformType mGamePlatformType;

    /**
     * Cleared whenever a control result arrives on the X86 platform.
     */
    public boolean mHasOperatePermission;
    protected String mAppName;

    protected Context mAppContext;

    protected long startPlayTime;

    protected DownloadTaskProxy mDownloadTaskProxy;
    protected IStreamModel streamModel;

    protected boolean isShowTime;

    protected boolean continueDownloadTask(DownloadTransferData transferData) {
        if (mDownloadTaskProxy == null) {
            return false;
        }

        if (transferData == null) {
            // With no transfer data, the proxy resumes whatever task it already holds.
            return mDownloadTaskProxy.continueTask();
        }

        // mRequestManager must be non-null here. A transfer from another cloud id is refused, so
        // files from one session are never resumed in another.
        if (!mRequestManager.getCloudId().equals(transferData.cid)) {
            LogUtils.d("AbsIjkVideoView", "download-file: " + "transfer data cid is not match");
            return false;
        }
        if (transferData.files == null || transferData.files.isEmpty()) {
            LogUtils.d("AbsIjkVideoView", "download-file: " + "transfer data files is null or empty");
            return false;
        }
        if (transferData.downloadCallback == null) {
            LogUtils.d("AbsIjkVideoView", "download-file: " + "transfer data DownloadCallback is null");
            return false;
        }
        if (transferData.downloadMode == null) {
            // A missing mode is written back into the caller's transfer object as NORMAL.
            transferData.downloadMode = DownloadMode.NORMAL;
            LogUtils.d("AbsIjkVideoView", "download-file: " + "transfer data download mode is set DownloadMode.NORMAL");
        }
        LogUtils.d("AbsIjkVideoView", "download-file: " + "continue download transfer data");
        download(transferData.files, transferData.downloadMode, transferData.downloadCallback);
        return true;
    }

    /**
     * Drops the instance socket and, unless the SaaS service is in maintenance or the state is 5,
     * resets and refreshes the token.
     */
    @Override
    public void disconnectWSTest() {
        if (mWebSocketManager != null) {
            mWebSocketManager.disconnect2Instance();
            mVInputUrl = mVInputUrl + "abc";
            if (!SASS_SERVER_MAINTENANCE && !(mPlayerState == 5)) {
                resetState();
                refreshStoken(0, "InstanceSocket connect lost", false);
                LogUtils.d("AbsIjkVideoView", "refresh token");
            }
        }
    }

    protected void controlInternal(Control control, OnContronListener listener) {
        // In the background a control request is dropped without calling the listener.
        if (isBackground) {
            return;
        }
        // 1 check SDK_STATE
        if (!HmcpManager.getInstance().INIT_SUCCESS) {
            if (listener != null) {
                listener.contronResult(false, ResourceManager.getString(ResourceKeys.SDK_INIT_FAILED));
            }
            return;
        }

        // 2 check control param
        if (control == null) {
            String msg = "Control parameters is null";
            if (listener != null) {
                listener.contronResult(false, msg);
            }
            CountlyUtil.recordErrorEvent(msg);
            return;
        }
        // 3 resetState
        resetState();
        // These are set after resetState(), so the values set here are the ones in effect after
        // the reset.
        isGetContron = true;
        this.mOnContronListener = listener;

        initManager();
        setPlayerRenderview();
        setVideoViewListener();

        if (mRequestManager != null) {
            mRequestManager.setUserInfo(mUserInfo);
        } else {
            LogUtils.e("AbsIjkVideoView", "mRequestManager is null!");
        }

        // These are static, so every view shares the last client location that was set.
        HmcpRequestManager.clientISP = control.clientISP;
        HmcpRequestManager.clientProvince = control.clientProvince;
        HmcpRequestManager.clientCity = control.clientCity;

        boolean isIPV6 = TextUtils.isEmpty("")?false : control.isIPV6;
        mCameraConfig.permissionCheckEachTimeLocal = control.cameraOpenPermissionCheck;

        if (mRequestManager != null) {
            mRequestManager.requestControl(control.cid, control.pinCode, control.accessKeyID, isIPV6, control.enableHighBitRate, listener, new OnGetControlResultListener() {
                @Override
                public void getControlResult(ContronResult result) {
                    if (result != null) {
                        mAppName = result.pkgName;
                        // On the X86 platform, receiving a control result always removes operate
                        // permission.
                        if (mGamePlatformType == GamePlatformType.X86) {
                            mHasOperatePermission = false;
                        }
                    }
                }
            }, control.languageConfig);
        } else {
            LogUtils.e("AbsIjkVideoView", "mRequestManager is null!");
        }
    }

    /**
     * Handles loss of control: notifies the listener, stops any download, stops play and moves to
     * state 5.
     */
    protected void controlLost(PlayStreamPayload payload) {
        addScene(2L);
        if (mOnContronListener != null) {
            mOnContronListener.contronLost();
        }
        if (mDownloadTaskProxy != null) {
            // The proxy's url and cid are cleared before the cancel, so nothing from the lost
            // session can be continued.
            mDownloadTaskProxy.setUrl(null);
            mDownloadTaskProxy.setCid(null);
            mDownloadTaskProxy.cancelDownload(null, null);
        }
        stopPlay();
        setPlayerState(5);
        onStopInternal();
    }

    @Override
    public void controlPlay(Control control, OnContronListener listener) {
        // control must not be null, because its orientation is read before controlInternal checks
        // for null.
        setOrientationInit(control.orientation);
        controlInternal(control, listener);
    }

    // 屏幕监听开启时，按系统屏幕方向校正渲染旋转角度
    protected boolean correctRenderRotation() {
        if (mHmScreenMonitor != null && mHmScreenMonitor.isEnable()) {
            ScreenOrientation screenOrientation = getConvertOrientation(DisplayUtil.getSystemDisplayRotation(mAppContext));
            // mOrientation is updated before the streamModel check. If streamModel is null, a
            // later call at the same rotation returns false and does not retry the render
            // rotation.
            if (screenOrientation != null && mOrientation != screenOrientation) {
                mOrientation = screenOrientation;
                if (streamModel != null) {
                    // Portrait maps to a render rotation of 90, every other orientation to 0.
                    streamModel.changeRenderRotation(screenOrientation == ScreenOrientation.PORTRAIT ? 90 : 0);
                    LogUtils.d(HmScreenMonitor.TAG, "correct render view rotation to " + mOrientation);
                    return true;
                }
                LogUtils.d(HmScreenMonitor.TAG,
                        "can`t correct render view rotation to " + mOrientation + ", cause streamModel is null");
            }
        }
        return false;
    }

    protected void createTimer(String msg) {
        LogUtils.e("AbsIjkVideoView", "==time out of timer is schedule");
        int delayTimeSeconds = Constants.VIDEO_URL_TIMER_INTVAL;
        // The interval is in seconds and is converted to milliseconds for both the first delay and
        // the period. For example, 10 gives 10000 and 10000.
        startTimer(delayTimeSeconds * 1000, delayTimeSeconds * 1000, 2, msg);
    }

    protected void disconnectWebSocket() {
        if (mRequestManager != null) {
            // The access link is closed even when no web socket manager exists.
            mRequestManager.dis2Access();
        }
        if (mWebSocketManager != null) {
            LogUtils.i("AbsIjkVideoView", "==disconnectWebSocket===");
            mWebSocketManager.cleanObserver();
            mWebSocketManager.disconnect2Instance();
            mWebSocketManager.disconnect2InstanceWsServer();
            mWebSocketManager.disconnect2Upload();
            mWebSocketManager.disconnect2Download();
            mWebSocketManager.disconnect2Transfer();
            // The sensor is stopped only when a web socket manager exists.
            stopSensor();
        }
    }

    @Override
    public void distributeControlPermit(List<ControlInfo> list, OnContronListener listener) {
        LogUtils.i("AbsIjkVideoView", "distributeControlPermit()" + mRequestManager + "; " + getCid());
        // Without a request manager or a cid nothing is sent, and the listener is not called.
        if (mRequestManager != null && !TextUtils.isEmpty(getCid())) {
            mRequestManager.requestX86ControlDistribute(HmcpManager.getInstance().getCloudId(), list, listener);
        }
    }

    protected void disconnectSocketIo(boolean bInstanceConnection, boolean bInstanceWsServerConnection, boolean bTransferConnection) {
        if (mWebSocketManager != null) {
            if (bInstanceConnection)
                mWebSocketManager.disconnect2Instance();
            if (bInstanceWsServerConnection) {
                mWebSocketManager.disconnect2InstanceWsServer();
                // The sensor is tied to the instance ws-server channel and stops with it.
                stopSensor();
            }
            if (bTransferConnection)
                mWebSocketManager.disconnect2Transfer();
        }
    }

    @Override
    public void disconnectAccProxy() {
        if (streamModel != null) {
            streamModel.disconnectAccProxy();
        }
    }

    protected void doHmSysConfigNotify(String payload) {
        LogUtils.d("AbsIjkVideoView", "payloadStr:" + payload);
        // 是JSON类型时再处理
        if (TextUtils.isEmpty(payload) || !JsonUtil.isJsonObject(payload)) {
            return;
        }
        try {
            JSONObject objPayload = new JSONObject(payload);
            String sData = objPayload.optString("data");
            // A missing "data" field gives an empty string, which doCli ignores.
            doCli(WebSocketManager.WebSocketType.TYPE_ACCESS.name(), sData);
        } catch (JSONException e) {
            LogUtils.e("AbsIjkVideoView", e.getMessage());
        }

    }


    public void doCli(String type, String payload) {
        LogUtils.d("AbsIjkVideoView", "hmSysConfigNotify:" + payload);
        if (!TextUtils.isEmpty(payload)) {
            HmSysNotify sysNotify = JsonUtil.parseObject(payload, HmSysNotify.class);
            if (sysNotify != null) {
                // The earlier state is looked up before this message is cached below. The later
                // "connected" check therefore sees the previous notify, not this one.
                HmSysNotify socketNotifyState = (HmSysNotify) CacheUtil.get(sysNotify.getSocketId(), HmSysNotify.class);
                String hmsyscNotify = sysNotify.getHm_sys_config_notify();
                String nCli = sysNotify.getCli();
                // This branch runs only when both the previous and the new cli are empty. When
                // mIsNotifyConnectedWaitOP5 is false, it forwards the notify as PAY_TYPE here, and
                // the block below can forward it again.
                if (TextUtils.equals(mCli, nCli) && TextUtils.isEmpty(nCli)) {
                    mLastStatus = hmsyscNotify;
                    if (!mIsNotifyConnectedWaitOP5) {
                        if (MessageType.PAY_TYPE != this.getMessageType()) {
                            this.setMessageType(MessageType.PAY_TYPE);
                        }
                        sendSysNotify(hmsyscNotify);
                    }
                }

                // An empty cli always forwards the notify to the UI as PAY_TYPE.
                if (TextUtils.isEmpty(nCli)) {
                    this.setMessageType(MessageType.PAY_TYPE);
                    sendSysNotify(hmsyscNotify);
                }
                // The stored cli is compared against the next notify.
                mCli = nCli;

                String socketId = type + "," + sysNotify.getSocketId();
                // The cache key joins channel type, socket id and notify state, for example
                // "TYPE_ACCESS,<socketId>,connected". The lifetime argument is 60 * 1000 = 60000.
                CacheUtil.put(socketId + "," + sysNotify.getHm_sys_config_notify(), sysNotify, 60 * 1000);

                // A "disconnected" notify reaches the UI from this branch only for the transfer
                // channel. A "connected" notify is only logged here.
                if ("disconnected".equals(hmsyscNotify)) {
                    if (WebSocketManager.WebSocketType.TYPE_TRANSFER.name().equals(type)) {
                        this.setMessageType(MessageType.PAY_TYPE);
                        sendSysNotify(hmsyscNotify);
                    }
                } else if ("connected".equals(hmsyscNotify)) {
                    if (socketNotifyState != null
                            && "disconnected".equals(socketNotifyState.getHm_sys_config_notify())) {
                        LogUtils.i("AbsIjkVideoView", "receive disconnected before connect,ignore ");
                    } else {
                        LogUtils.i("AbsIjkVideoView", "new Message sdk, wait channel deal");
                    }
                }
            }

        }
    }


    /**
     * 当排队时，返回数据
     */
    protected void doOperationQueue(String payload) throws JSONException {
        SendSceneState.needWait(this.getContext(), mListener);
        removeScene(1L);
        // State is 0 while the queue payload is parsed. It becomes -2 only if the payload carries
        // data, so an empty payload leaves the view at 0 with its timer already cleared.
        mPlayerState = 0;
        isGetCloudServiceSuccess = false;
        cleanTimer();
        CommonPayload entity = JSON.parseObject(payload, CommonPayload.class);
        if (entity != null && entity.data != null) {
            String queuePrompt = getQueuePrompt(entity);
            object = new JSONObject();
            object.put("message", queuePrompt);
            object.put("time", entity.data.time);
            object.put("index", entity.data.index);
            object.put("waitTotalNum", entity.data.waitTotalNum);

            List<CommonPayloadDataQueues> queues = entity.data.queues;
            if (queues != null) {
                // Queues are sent as a JSON string when present and as an empty list otherwise, so
                // the key is always there.
                object.putOpt("queues", JSON.toJSONString(queues));
            } else {
                object.putOpt("queues", new ArrayList<CommonPayloadDataQueues>());
            }
            LogUtils.d("AbsIjkVideoView", "OPERATION_QUEUE:" + object.toString());
            UiMessageSend(7, object.toString());
            mPlayerState = -2;
        }
    }


    /**
     * 暂停saas服务
     */
    protected void doOperationPausedSaasServer(String payload, String message) {

        // The maintenance flag is set before the payload is parsed, so it stays set even when the
        // payload has no data. While it is set, disconnectWSTest does not refresh the token.
        SASS_SERVER_MAINTENANCE = true;
        StopServicePayload stopService = JSON.parseObject(payload, StopServicePayload.class);
        if (stopService != null && stopService.data != null) {
            promptMsg = chooseMsg(message, StringUtils.replaceString(getMetaInfoByKey("tips_saas_already_stopped"), stopService.data.endTimeText));
            mPlayerState = 4;
            UiMessageSend(getCallbackData(19, promptMsg));
            // Without a model, this returns before stopPlay and before the maintenance scene
            // message is sent.
            if (isModelNull()) {
                return;
            }
            stopPlay();
        }
        sendSceneMaitMessage(ResourceManager.getString(ResourceKeys.SAAS_MAINTENANCE));
    }

    /**
     * 暂时离开
     */
    protected void doOperationIntervalTime(String payload, String message) throws JSONException {
        SendSceneState.startWait(this.getContext(), mListener);
        CommonPayload entity = JSON.parseObject(payload, CommonPayload.class);
        if (entity != null && entity.data != null) {
            String intervalTimePrompt = getIntervalTimePrompt(entity, message);
            mPlayerState = -3;
            addScene(1L);
            cleanTimer();

            object = new JSONObject();
            object.put("message", intervalTimePrompt);
            object.put("time", entity.data.time);
            object.put("index", entity.data.index);
            object.put("waitTotalNum", entity.data.waitTotalNum);
            List<CommonPayloadDataQueues> queues = entity.data.queues;
            if (queues != null) {
                object.putOpt("queues", JSON.toJSONString(queues));
            } else {
                object.putOpt("queues", new ArrayList<CommonPayloadDataQueues>());
            }

            LogUtils.d("AbsIjkVideoView", "OPERATION_INTERVAL_TIME:" + object.toString());
            UiMessageSend(13, object.toString());
        }
    }


    /**
     * 被踢下线
     */
    protected void doOperationKicked(String errorCode, String errorMessage) {
        // State 4 is set before release, so callbacks made during release see the kicked state.
        mPlayerState = 4;
        isGetCloudServiceSuccess = false;
        object = callbackHmcpError(new ErrorInfo()
                .put("errorCode", errorCode)
                .put("errorMessage", errorMessage), 11);
        release(object.toString());
        resetState();

        //上传数据
        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager.getString(ResourceKeys.KICKED));

    }


    /**
     * pinCode
     */
    protected void doOperationPinCode(String payload, com.alibaba.fastjson.JSONObject jsonObject, String errmsg, String requestTag) {
        // The payload must carry "code". Anything other than 0 counts as failure and leaves
        // masterId and pinCode empty.
        int code = jsonObject.getInteger("code");
        boolean success = code == 0;
        String masterId = "";
        String pinCode = "";
        if (success) {
            CountlyUtil.recordEvent("13308");
            PlayStreamPayload playPayload = JSON.parseObject(payload, PlayStreamPayload.class);
            // On success the payload is expected to carry data with masterId and pin.
            PlayStreamPayloadData data = playPayload.data;
            masterId = data.masterId;
            pinCode = data.pin;
        } else {
            CountlyUtil.recordEvent("13309", errmsg);
        }

        if (mOnContronListener != null) {
            mOnContronListener.pinCodeResult(success, masterId, pinCode, requestTag);
        }
    }


    /**
     * 游戏结束信息
     */
    protected void doOperationGameOver(String payload, String errorCode, String errorMessage) throws JSONException {
        PlayStreamPayload playPayload = JSON.parseObject(payload, PlayStreamPayload.class);
        PlayStreamPayloadData data = playPayload.data;
        if (data != null) {
            promptMsg = chooseMsg(errorMessage, getMetaInfoByKey("prompt_game_over"));
            object = new JSONObject();
            object.put("errorMessage", promptMsg);
            object.put("finishByServer", data.finishByServer);
            object.put("finishTip", data.finishTip);
            UiMessageSend(getCallbackData(15, object.toString()));
            //当游戏结束时，且finishByServer为true时
            if (data.finishByServer) {
                mPlayerState = 5;
                object.put("status", 15);
                object.put("errorCode", errorCode);
                release(object.toString());

                // Play time is reported in whole seconds, for example 90500 ms since startPlayTime
                // gives 90.
                sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000,
                        ResourceManager.getString(ResourceKeys.GAME_OVER));
            } else {
                sendSceneTimeoutMessage((System.currentTimeMillis() - startPlayTime) / 1000);
            }
        }
    }

    /**
     * 游戏结束倒计时
     */
    protected void doOperationGameTimeCountDown(String payload) throws JSONException {
        PlayStreamPayload playPayload = JSON.parseObject(payload, PlayStreamPayload.class);
        PlayStreamPayloadData data = playPayload.data;
        if (data != null) {
            object = new JSONObject();
            object.put("ahead", data.ahead);
            object.put("countDown", data.countDown);
            object.put("formatter", data.formatter);
            object.put("type", data.type);
            UiMessageSend(getCallbackData(30, object.toString()));
        }
    }

    /**
     * 游戏剩余时间高亮提示
     */
    protected void doOperationGameTimeHighlight(String payload) throws JSONException {
        // Highlight callbacks are sent only when isShowTime is set.
        if(!isShowTime){
            return;
        }
        PlayStreamPayload playPayload = JSON.parseObject(payload, PlayStreamPayload.class);
        PlayStreamPayloadData data = playPayload.data;
        if (data != null) {
            object = new JSONObject();
            object.put("playingTime", data.playingTime);
            UiMessageSend(getCallbackData(32, object.toString()));
        }
    }



    /**
     * 同时打开多个相同游戏
     */
    protected void doOperationOpenMoreSameGame(String errorCode, String errorMessage) {
        // State 5 is set before release, matching the other terminal paths.
        mPlayerState = 5;
        promptMsg = chooseMsg(errorMessage, getMetaInfoByKey("toast_open_same_game"));
        object = callbackHmcpError(new ErrorInfo().put("errorCode", errorCode)
                .put("errorMessage", promptMsg), 27);
        release(object.toString());
        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager.getString(ResourceKeys.OPEN_SAME_GAME));
    }

    /**
     * 强制下线
     */
    protected void doOperationForcedOffline(String errorCode, String errorMessage) {
        // State 5 is set before release.
        mPlayerState = 5;
        promptMsg = chooseMsg(errorMessage, getMetaInfoByKey("tips_forced_offline_action"));
        object = callbackHmcpError(new ErrorInfo().put("errorCode", errorCode)
                .put("errorMessage", promptMsg), 24);
        release(object.toString());
        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager.getString(ResourceKeys.FORCED_OFFLINE));
    }

     /**
     * 游戏无操作倒计时
     */
    protected void doOperationNoInputTimeout(String payload) throws JSONException {
        PlayStreamPayload playPayload = JSON.parseObject(payload, PlayStreamPayload.class);
        PlayStreamPayloadData data = playPayload.data;
        if (data != null) {
            object = new JSONObject();
            object.put("noInputRemainingTime", data.ahead);
            // The remaining no-input time from "ahead" fills the reminder template.
            String content = StringUtils.replaceString(getMetaInfoByKey("toast_reminder_no_input"), data.ahead + "");
            object.put("message", content);
        }
        UiMessageSend(getCallbackData(36, object.toString()));
    }


}
