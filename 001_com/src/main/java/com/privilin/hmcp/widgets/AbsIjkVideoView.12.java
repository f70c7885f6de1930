package com.privilin.hmcp.widgets;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import resources.ResourceKeys;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.CommonPayload;
import com.privilin.hmcp.beans.CommonPayloadData;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.PauseServicePayload;
import com.privilin.hmcp.beans.PauseServicePayloadData;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.RequestPreCheck;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.StateChangePayload;
import com.privilin.hmcp.beans.StateChangePayloadData;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.DownloadMode;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.OnEnableHighBitrateListener;
import com.privilin.hmcp.listeners.OnLivingListener;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.TimeUtil;
import com.privilin.hmcp.virtual.views.HmVirtualTextureView;
import com.privilin.hmcp.websocket.WebSocketConnection;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import java.util.ArrayList;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener,
        SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {
    /**
     * Static, so one CloudPlayInfo is shared by every instance of this view.
     */
    public static CloudPlayInfo cloudPlayInfo;

    /**
     * Boxed Boolean: it stays null until the first successful enableHighBitrate request.
     */
    protected Boolean enableHighBitrate;//画质值
    protected boolean enableHighBitrateRequesting;
    protected IStreamModel streamModel;

    protected long startPlayTime;//开始游戏时间
    protected int curCloudServiceState;
    protected OnLivingListener mOnLivingListener;

    protected HmcpManager mHmcpManager;
    protected DownloadTaskProxy mDownloadTaskProxy;

    protected SwitchStreamTypeData switchStreamTypeData;

    //获取云服务是否成功
    protected boolean isGetCloudServiceSuccess = false;
    protected boolean isGetContron;
    protected boolean isReconnectStream;
    protected boolean isFirstFrameArrived;
    public int currentApkType;//当前的apk类型


    public ResolutionInfo resolutionInfo; //设置中的分辨率
    protected String currenteResolutionID; //choiceList中弹窗选项的id
    protected boolean isStartPlayCallBack = false;

    public JSONObject object;
    /**
     * Values used in this class: 0 when op5 arrives, 3 or 4 around stopping and queue refusal, and
     * 5 once the game is over.
     */
    public int mPlayerState = 0;//播放状态

    protected int curConnectState; //断连状态
    protected boolean isAudioMute;

    //请求接口的类
    protected HmcpRequest mRequestManager;

    public HmVirtualTextureView mVirtualDeviceLayout;
    public HmcpPlayerListener mListener;
    protected CloudOperationListener mCloudOperationListener;
    public boolean mEntryQueue = false;

    protected int currentNetType;

    //用于标识是否切到后台
    protected boolean isBackground = false;

    public boolean mNeedToSwitchRtmp;

    //是否是x86
    public GamePlatformType mGamePlatformType;

    //是否有操作权限
    public boolean mHasOperatePermission;

    //是否交换控制权
    public boolean isExchangeControl;

    protected String promptMsg;

    protected void doPlayerRelease() {
        if (isModelNull()) return;
        streamModel.doPlayerRelease();
    }

    /**
     * 状态变化重连后停止游戏的回调
     *
     * @param resultResponseStr 接口返回的data
     */
    protected void doStateChangeReason(String resultResponseStr) throws JSONException {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(resultResponseStr);
        object = new JSONObject();
        object.put("status", 42);
        object.put("stateChangeReason", jsonObject.getString("stateChangeReason"));

        promptMsg = chooseMsg(jsonObject.getString("errorMsg"), getMetaInfoByKey("prompt_game_over"));
        object.put("errorMsg", promptMsg);
        // The UI callback 42 is sent before errorCode is added, so only the release call below
        // receives errorCode; moving the put above this line would change the UI payload.
        UiMessageSend(getCallbackData(42, object.toString()));
        object.put("errorCode", jsonObject.getString("errorCode"));
        release(object.toString());
        // State 5 is set only after release; downloadOnlyReplay checks for 5 and will not start a
        // new cloud-service request once it is set.
        mPlayerState = 5;

        // Elapsed seconds use integer division, so 9,999 ms since startPlayTime reports 9 and
        // 10,000 ms reports 10.
        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager.getString(ResourceKeys.SCENE_STATE_CHANGE_STOP));
    }

    /**
     * 暂停游戏回调
     *
     * @param resultResponseStr 接口返回的data
     */
    protected void doOperationReadyPauseSaasServer(String resultResponseStr, String msgStr) throws JSONException {
        PauseServicePayload pauseServicePayload = JSON.parseObject(resultResponseStr, PauseServicePayload.class);
        // A missing payload or data gives an empty timeStr instead of throwing.
        PauseServicePayloadData data = (pauseServicePayload != null && pauseServicePayload.data != null) ? pauseServicePayload.data : null;
        String timeStr = (data != null) ? data.timeStr : "";
        object = new JSONObject();

        // In state 3 the local ready-to-stop text with timeStr is shown and the state is kept.
        // Otherwise the server message (or a fallback) is shown and the state moves to 4.
        if (mPlayerState == 3) {
            String readyToStopMsg = getMetaInfoByKey("toast_saas_ready_to_stop", timeStr);
            object.put("errorMessage", readyToStopMsg);
            UiMessageSend(getCallbackData(17, object.toString()));
        } else {
            promptMsg = chooseMsg(msgStr, getMetaInfoByKey("tips_saas_to_stop"));
            object.put("errorMessage", promptMsg);
            UiMessageSend(getCallbackData(17, object.toString()));
            mPlayerState = 4;
        }
        sendSceneMaitMessage(ResourceManager.getString(ResourceKeys.SCENE_READY_TO_STOP));
    }

    /**
     * @param resultResponseStr 接口返回的data
     */
    protected void doOperationStreamUrl(String resultResponseStr, com.alibaba.fastjson.JSONObject jsonObject, Integer nRequest, String operateErrorMsg, String operateRightMsg) throws JSONException {
        // In DOWNLOAD_ONLY mode with playable hang-up data, curConnectState is reset to 0 so that
        // playPreparation at the end of this method is allowed to run.
        if (mDownloadTaskProxy != null) {
            boolean isCanPlay = mDownloadTaskProxy.checkHangUpData();
            DownloadMode mode = mDownloadTaskProxy.getMode();
            if (isCanPlay && mode != null && mode == DownloadMode.DOWNLOAD_ONLY) {
                curConnectState = 0;
            }
        }
        mPlayerState = 0;
        TimeUtil.StreamUrl = System.currentTimeMillis();
        object = new JSONObject();
        object.put("currentNetType", currentNetType);
        object.put("currentApkType", currentApkType);
        PlayStreamPayload streamPayload = JSON.parseObject(resultResponseStr, PlayStreamPayload.class);

        // If the payload or its data is missing, nothing below runs, including callback 14; only
        // mPlayerState, the timestamp and the fresh object above have changed.
        if (streamPayload != null && streamPayload.data != null) {//针对playData为空的情况，做处理
            CountlyUtil.recordEvent("12242", "receive op5, reconnectStream = " + streamPayload.data.reconnectStream);
            //来自重连的流切换的时候，需要先新建一条连接
            if (streamPayload.data.reconnectStream) {
                // streamModel must be non-null here, because this path has no isModelNull check.
                if (streamModel.isSupportFirstFrameOptimization()) {
                    isReconnectStream = true;
                }
                LogUtils.d("AbsIjkVideoView", "reconnectStream call rePreparation() =OperationStream");
                rePreparation();
            }
            if (streamModel.isValidate(streamPayload)) {
                cleanTimer();
            }
            if (isGetContron && mGamePlatformType == GamePlatformType.X86) {
                if (streamPayload.data != null && streamPayload.data.resolutionInfo != null) {
                    currenteResolutionID = streamPayload.data.resolutionInfo.id;
                    setResolutionList(mHmcpManager.getResolutionDatas(), streamPayload.data.resolutionInfo.id, false);
                }
            }
            if (nRequest == 55) {
                // The response must carry an integer "code"; a missing value cannot unbox to int.
                // Cloud state 2 is reported below whether control was granted or not.
                int code = jsonObject.getInteger("code");
                boolean success;
                if (code == 0) {
                    success = true;
                    CountlyUtil.recordEvent("13313");
                    getContronResult(success, operateRightMsg);
                } else {
                    success = false;
                    CountlyUtil.recordEvent("13314", operateErrorMsg);
                    getContronResult(success, ResourceManager.getString(ResourceKeys.GET_CONTROL_FAILED));
                }
                curCloudServiceState = 2;
                CloudStateSend(curCloudServiceState);
                if (streamPayload.data != null && streamPayload.data.resolutionInfo != null) {
                    currenteResolutionID = streamPayload.data.resolutionInfo.id;
                    setResolutionList(mHmcpManager.getResolutionDatas(), streamPayload.data.resolutionInfo.id, false);
                }
            }
            if (currentApkType == 1) {
                // When first-frame optimization is supported and this payload is a reconnect,
                // video and sound are not turned on here. Setting currentApkType to 2 makes this
                // block run at most once until the type is set back to 1.
                if (!streamModel.isSupportFirstFrameOptimization() || !streamPayload.data.reconnectStream) {
                    LogUtils.d("AbsIjkVideoView", "=OperationStream==turn on Video and Sound");
                    if (!isAudioMute) {
                        turnOnSound();
                    }
                    CountlyUtil.recordEvent("13063", "receive op5, turn on video");
                    if (cloudPlayInfo != null) {
                        cloudPlayInfo.isTurnOnVideoSuccess = true;
                    } else {
                        LogUtils.d("AbsIjkVideoView", "cloudPlayInfo == null,can't set cloudPlayInfo.isTurnOnVideoSuccess = true");
                    }
                    turnOnVideo();
                    currentApkType = 2;
                    // The start-play callback (2) is sent at most once; isStartPlayCallBack guards
                    // against repeats on later op5 messages.
                    if (streamModel.isSupportFirstFrameOptimization() && !isStartPlayCallBack) {
                        UiMessageSend(2, "");
                        isStartPlayCallBack = true;
                    }
                    // If the first frame arrived before this payload, its arrival is reported
                    // here; cloudPlayInfo is disabled and reset only after that report.
                    if (isFirstFrameArrived) {
                        LogUtils.d("AbsIjkVideoView", "=OperationStream==isFirstFrameArrived is true, firstFrameArrival");
                        CountlyUtil.recordEvent("12045");
                        SendSceneState.firstFrameArrival(getContext(), mListener);
                        UiMessageSend(102, "");
                        if (cloudPlayInfo != null) {
                            cloudPlayInfo.disable();
                            cloudPlayInfo.reset();
                        }
                    }
                }
            }
            LogUtils.e("AbsIjkVideoView", "OperationStream--OPERATION_STREAM_URL---5===" + curConnectState + "  " + currentApkType);
            // Playback is prepared only while curConnectState is 0, which may have been reset at
            // the top of this method.
            if (streamPayload.data != null && curConnectState == 0) {
                playPreparation(2, streamPayload.data);
            }
            UiMessageSend(getCallbackData(14, object.toString()));
            if (streamPayload.data != null && !TextUtils.isEmpty(streamPayload.data.kqiInfoList)) {
                UiMessageSend(48, streamPayload.data.kqiInfoList);
                LogUtils.d("AbsIjkVideoView", "OP-5,KQIInfoList = " + streamPayload.data.kqiInfoList);
            }
        }
    }

    protected void doOperationStartLiving(com.alibaba.fastjson.JSONObject jsonObject, String msg, String getServiceTime) {
        int code = jsonObject.getInteger("code");
        boolean success;
        if (code == 0) {
            success = true;
            CountlyUtil.recordEvent("13302");
        } else {
            success = false;
            CountlyUtil.recordEvent("13303", msg);
        }
        if (mOnLivingListener != null) {
            mOnLivingListener.start(success, getServiceTime);
        }
    }

    protected void doOperationStopLiving(com.alibaba.fastjson.JSONObject jsonObject, String msg, String getServiceTime) {
        int code = jsonObject.getInteger("code");
        boolean success;
        if (code == 0) {
            success = true;
            CountlyUtil.recordEvent("13305");
        } else {
            success = false;
            CountlyUtil.recordEvent("13306", msg);
        }
        if (mOnLivingListener != null) {
            mOnLivingListener.stop(success, getServiceTime);
        }
    }

    protected void doOperationStateChangeReason(String resultResponseStr, String errorCode, String errorMsg) throws JSONException {
        StateChangePayload stateChangePayload = JSON.parseObject(resultResponseStr, StateChangePayload.class);
        // resultResponseStr must parse to a non-null payload. A missing data object gives an empty
        // reason.
        StateChangePayloadData data = stateChangePayload.data;
        String reason = data != null ? data.stateChangeReason : "";
        // The fields are repacked into the flat JSON shape that doStateChangeReason parses.
        JSONObject reasonObject = new JSONObject();
        reasonObject.put("errorCode", errorCode);
        reasonObject.put("errorMsg", errorMsg);
        reasonObject.put("stateChangeReason", reason);
        doStateChangeReason(reasonObject.toString());
    }

    /**
     * 排队状态满了
     */
    protected void doOperationRefuseQueue(String resultResponseStr, String msgStr) throws JSONException {
        // The scene, timers and the cloud-service flag are cleared before the refusal is reported,
        // and the WebSocket is closed only after the UI has been told.
        removeScene(1L);
        mPlayerState = 4;
        isGetCloudServiceSuccess = false;
        cleanTimer();
        CommonPayload commonPayload = JSON.parseObject(resultResponseStr, CommonPayload.class);
        String refuseMsg = chooseMsg(msgStr, getMetaInfoByKey("toast_wait_tooMany"));
        object = new JSONObject();
        object.put("message", refuseMsg);
        CommonPayloadData data = commonPayload.data;

        // When present, queues are stored as a JSON string. Otherwise an empty list is stored, so
        // the UI always finds the key.
        if (data != null && data.queues != null) {
            object.putOpt("queues", JSON.toJSONString(data.queues));
        } else {
            object.putOpt("queues", new ArrayList<>());
        }
        UiMessageSend(getCallbackData(10, object.toString()));

        disconnectWebSocket();
    }

    /**
     * 切换码率分辨率回调
     *
     */
    public void doSwitchStreamType() {
        if (switchStreamTypeData != null) {
            if (switchStreamTypeData.playData != null) {
                String extParam = switchStreamTypeData.extParam;
                setExtParam(extParam);
                // nType is 1 if the cloud service was already obtained, else 0. The same value
                // goes to connect2Access and onGetCloudServiceSuccess.
                int nType = isGetCloudServiceSuccess ? 1 : 0;
                if (mRequestManager != null) {
                    mRequestManager.connect2Access(nType, false);
                }
                onGetCloudServiceSuccess(switchStreamTypeData.mCloudId, true,
                        switchStreamTypeData.resolutionId, nType);
                PlayStreamPayloadData payloadData = switchStreamTypeData.playData;
                // Cloud state 2 is set before playPreparation so that it is already in place while
                // the new stream is prepared.
                curCloudServiceState = 2;
                playPreparation(currentApkType, payloadData);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("switchResolutionList", true);
                    // defaultChoiceId is left out when the new stream has no resolution id;
                    // callback 43 is still sent even if building the JSON fails.
                    if (payloadData.resolutionInfo != null && payloadData.resolutionInfo.id != null) {
                        jsonObject.put("defaultChoiceId", payloadData.resolutionInfo.id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UiMessageSend(getCallbackData(43, jsonObject.toString()));
            }
        }
    }

    /**
     * 切换到RTMP推流，仍在等待OP5时只做标记
     */
    public void doSwitchToRtmpStreaming() {
        if (Constants.CONFIG_RTC_CONNECT_FAILURE_TO_RTMP_SWITCH) {
            // While op5 is still awaited after op4.5, the switch is only flagged through
            // mNeedToSwitchRtmp and not performed.
            if (isWaitStreamUrlPre()) {
                LogUtils.d("AbsIjkVideoView", "Switch to RTMP cancel because pooled restart receive op4.5 but not receive op5");
                CountlyUtil.recordEvent("12200", "Switch to RTMP cancel because pooled restart receive op4.5 but not receive op5");
                mNeedToSwitchRtmp = true;
                return;
            }
            getSwitchStreamTypeResult();
        }
    }

    @Override
    public void download(CloudFile mCloudFile) {
        download(mCloudFile, mCloudOperationListener);
    }

    /**
     * 本地下载完成后重连
     */
    protected void downloadOnlyReplay() {
        LogUtils.d(WebSocketConnection.TAG, "replay when download only complete");
        // The token is refreshed before the checks below, so it is refreshed even when the replay
        // is skipped.
        streamModel.rfreshStoken();
        if (isBackground || (mRequestManager != null && mRequestManager.isStopPlay)) {
            LogUtils.d("AbsIjkVideoView", "don`t replay, cause in background or is stop play");
            return;
        }
        if (mPlayerState == 5 || curConnectState == 5) {
            LogUtils.e("AbsIjkVideoView", "===game over no refresh ====");
            return;
        }
        // Live support is reset to -1 before a new cloud service is requested.
        setSupportLiving(-1);
        if (mRequestManager == null) {
            LogUtils.e("AbsIjkVideoView", "RequestManager is null, replay when download only complete");
            CountlyUtil.recordErrorEvent("RequestManager is null, replay when download only complete");
            return;
        }
        mRequestManager.getCloudService(0, 1);
    }

    @Override
    public void enableHighBitrate(boolean enable, OnEnableHighBitrateListener listener) {
        recordLifeCycleEvent("enableHighBitrate_level");
        if (isWaitStreamUrlPre()) {
            LogUtils.d("AbsIjkVideoView", "enable high bitrate-> " + "enable high bitrate cancel because pooled restart receive op4.5 but not receive op5");
            CountlyUtil.recordEvent("12200", "enable high bitrate cancel because pooled restart receive op4.5 but not receive op5");
            if (listener != null) {
                listener.onFail("201-" + "wait op 4.5");
            }
            return;
        }

        if (isExchangeControl) {
            LogUtils.e("AbsIjkVideoView", "enable high bitrate-> exchange control, can not enable high bitrate!");
            if (listener != null) {
                listener.onFail("201-" + "is exchange control");
            }
            return;
        }

        if (mRequestManager == null) {
            LogUtils.e("AbsIjkVideoView", "enable high bitrate-> mRequestManager == null!");
            CountlyUtil.recordErrorEvent("enableHighBitrate() mRequestManager == null : " + Log.getStackTraceString(new Throwable()));
            if (listener != null) {
                listener.onFail("-1001-" + "Request Manager is null");
            }
            return;
        }
        RequestPreCheck requestPreCheck = mRequestManager.preCheck(201);
        if (!requestPreCheck.requestAllow) {
            LogUtils.e("AbsIjkVideoView", "enable high bitrate-> " + "quest pre check " + requestPreCheck);
            CountlyUtil.recordErrorEvent("enableHighBitrate() failed, cause: " + ("quest pre check " + requestPreCheck));
            if (listener != null) {
                listener.onFail("201-" + requestPreCheck.msg);
            }
            return;
        }
        // Only one high-bitrate request may be in flight; the flag is cleared in both callbacks.
        if (enableHighBitrateRequesting) {
            LogUtils.e("AbsIjkVideoView", "enable high bitrate-> " + "has already requesting");
            if (listener != null) {
                listener.onFail("201-" + "has already requesting");
            }
            return;
        }
        enableHighBitrateRequesting = true;

        this.mRequestManager.enableHighBitrate(enable, new OnEnableHighBitrateListener() {
            @Override
            public void onSuccess() {
                enableHighBitrateRequesting = false;
                // enableHighBitrate changes only on success. On failure the request manager is
                // reset to the last confirmed value, which is null if no request has succeeded
                // yet.
                enableHighBitrate = enable;
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFail(String msg) {
                enableHighBitrateRequesting = false;
                mRequestManager.setHighBitrateEnable(enableHighBitrate);
                if (listener != null) {
                    listener.onFail(msg);
                }
            }
        });
    }

    @Override
    public void enterVirDeviceEditMode(VirtualOperateType type) {
        // Virtual device editing applies only to X86. The NONE type and a missing operate
        // permission are ignored.
        if (mGamePlatformType != GamePlatformType.X86) {
            return;
        }
        LogUtils.d("AbsIjkVideoView", "enterVirDeviceEditMode : " + type.name() + ",mHasOperatePermission:" + mHasOperatePermission);
        if (mHasOperatePermission && type != VirtualOperateType.NONE) {
            if (type == VirtualOperateType.VIRTUAL_STICK_XBOX) {
                showVirtualStick(true);
            } else if (type == VirtualOperateType.VIRTUAL_KEYBOARD) {
                showVirtualKeyboard(true);
            }
            if (mVirtualDeviceLayout != null) {
                mVirtualDeviceLayout.enterEditModel(getPluginContext());
            }
        }
    }

    /**
     * 进入排队
     */
    @Override
    public void entryQueue() {
        if (mRequestManager == null) {
            CountlyUtil.recordErrorEvent("entryQueue() mRequestManager == null : " + Log.getStackTraceString(new Throwable()));
            return;
        }
        RequestPreCheck requestPreCheck = mRequestManager.preCheck(201);
        if (!requestPreCheck.requestAllow) {
            String cid = getCid();
            // Example: cid "abc" gives error code "100201005-abc"; an empty cid gives "100201005".
            String errCode = (TextUtils.isEmpty(cid) ? "" : ("-" + cid));
            errCode = "100201005" + errCode;

            String errMsg = errCode + "[entryQueue failed, cause: " + requestPreCheck.msg + "]";
            callbackHmcpError(new ErrorInfo().put("errorCode", errCode).put("errorMessage", errMsg), 29);
            CountlyUtil.recordErrorEvent(errMsg);

            LogUtils.e("AbsIjkVideoView", errCode);
            return;
        }
        // mEntryQueue is set before the request. getCloudService(1, 0) is the queue entry, while
        // downloadOnlyReplay uses (0, 1).
        mEntryQueue = true;
        mRequestManager.getCloudService(1, 0);
        CountlyUtil.recordEvent("12019");
    }
}
