package com.privilin.hmcp.widgets;

import android.text.TextUtils;
import android.widget.FrameLayout;

import res.StringIds;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.KeepAlivePayload;
import com.privilin.hmcp.beans.Message;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportSaasWSMessage;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.OnRequestAliveListener;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.TimeUtil;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView,
        HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback,
        HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {

    public HmcpPlayerListener mListener;

    protected boolean mDisableAutoStream;
    /**
     * Set when op68 arrives.
     */
    protected boolean isOperationWaitStreamingConfirmReceived;
    /**
     * Set when op5 arrives. After that, op4.5 is ignored.
     */
    protected boolean isOperationStreamUrlReceived;
    /**
     * Set when op4.5 is accepted.
     */
    protected boolean isOperationStreamUrlPreReceived;

    protected IStreamModel streamModel;
    protected int currentNetType;

    public int currentApkType;

    protected HmcpManager mHmcpManager;

    protected long startPlayTime;
    private WaitOperationStreamingConfirm mWaitOperationStreamingConfirm;
    private WaitOperationStreamingTimeOut mWaitOperationStreamingTimeOut;
    public int mPlayerState;
    public int mCurrentState;

    public ResolutionInfo mCurResolution;

    protected String promptMsg;

    protected OnRequestAliveListener mRequestKeepAliveListener;
    protected Runnable mRequestAliveTimer;
    protected Runnable mStopAliveTimer;

    public JSONObject object;

    /**
     * Shared by all instances and may be null. op5 checks for this before setting its flag.
     */
    public static CloudPlayInfo cloudPlayInfo;

    public ResolutionInfo resolutionInfo;
    public boolean mNeedToSwitchRtmp;

    public boolean isExchangeControl;
    protected int curCloudServiceState;

        /**
         * Entry point for socket messages. An empty message is reported and dropped. Type 2
         * messages carry an operation code and are dispatched below, and all other types go to the
         * application.
         */
        @Override public void handleMessage(String msg) {
            if (TextUtils.isEmpty(msg)) {
                CountlyUtil.recordEvent("12230",JsonUtil.toJsonString(new ReportBaseError("-1000","empty")));
                return;
            }
            // With multi-connect on, the link handler sees every raw message first, and normal
            // dispatch still continues.
            if (Constants.OPEN_MULTI_CONNECT > 0) {
                handleLinkMessage(msg);
            }
            try {
                Integer operation;
                String strErrorCode;
                String strMsg;
                String errorMsg;
                String data;
                Message message = JSON.parseObject(msg, Message.class);
                LogUtils.e("AbsIjkVideoView", "handleMessage: " + msg);
                if (message.type != 2) {
                    // 非 SaaS 操作消息，转交应用层处理
                    CountlyUtil.recordEvent("12054",JsonUtil.toJsonString(new ReportSaasWSMessage("1", "", StringUtils.encodeToBase64String(msg))));
                    forwardMessageToApplication(message);
                    return;
                }
                String payload = message.payload;
                com.alibaba.fastjson.JSONObject payloadObj = JSON.parseObject(payload);
                // A payload without "operation" is ignored without any report.
                if (!payloadObj.containsKey("operation")) {
                    return;
                }
                operation = payloadObj.getInteger("operation");
                strErrorCode = payloadObj.getString("errorCode");
                strMsg = payloadObj.getString("msg");
                errorMsg = payloadObj.getString("errorMsg");
                data = payloadObj.getString("data");
                LogUtils.e("AbsIjkVideoView", "error code: " + strErrorCode + "  msg: " + errorMsg);
                CountlyUtil.recordEvent("12054",JsonUtil.toJsonString(new ReportSaasWSMessage(message.type + "", operation + "", StringUtils.encodeToBase64String(msg))));
                switch (operation) {
                    case 1:// 设置间隔时间(1)
                        doOperationIntervalTime(payload, errorMsg);
                        break;
                    case 2:// 被踢下线(2)
                        doOperationKicked(strErrorCode, errorMsg);
                        break;
                    case 3: //出现错误异常
                        LogUtils.d("AbsIjkVideoView", "==OPERATION_HMCP_ERROR===");
                        showRetryPrompt("prompt_hmcp_error", strErrorCode, errorMsg);
                        // Elapsed play time in whole seconds, truncated, e.g. 95400 ms gives 95.
                        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager.getString(StringIds.sceneStopError));
                        if (!TextUtils.isEmpty(data)) {
                            UiMessageSend(48, data);
                            LogUtils.d("AbsIjkVideoView", "OP-3,KQIInfoList = " + data);
                        }
                        break;
                    case 4: //游戏结束(4)
                        doOperationGameOver(payload, strErrorCode, errorMsg);
                        break;
                    case 5: //接收到流地址(5)
                        LogUtils.d("AbsIjkVideoView", "=OperationStream==receive op5");
                        if(cloudPlayInfo != null){
                            cloudPlayInfo.isGetOperationFiveSuccess = true;
                        }else{
                            LogUtils.d("AbsIjkVideoView","cloudPlayInfo == null, can`t set cloudPlayInfo.isGetOperationFiveSuccess = true");
                        }

                        isOperationStreamUrlReceived = true;
                        if (mNeedToSwitchRtmp) {
                            doSwitchToRtmpStreaming();
                            // Cleared after the switch so that a later op5 doesn't switch to RTMP
                            // again.
                            mNeedToSwitchRtmp = false;
                        }
                        // 继续按流地址处理
                    case 55://(55) 解析方式同 op5
                        doOperationStreamUrl(payload, payloadObj, operation, strErrorCode, strMsg);
                        break;
                    case 58:// 状态变化原因(58)
                        doOperationStateChangeReason(payload, strErrorCode, errorMsg);
                        break;
                    case 6: //排队情况信息推送(6)
                        doOperationQueue(payload);
                        break;
                    case 7: //用户取消排队(7)
                        doOperationRefuseQueue(payload, errorMsg);
                        break;
                    case 8:
                        curCloudServiceState = 2;
                        CloudStateSend(2);
                        cancelRefreshStokenTask();
                        // With no stream model there is nothing to stop, and the cloud state and
                        // token refresh are already handled.
                        if (streamModel == null) return;
                        stopPlay();
                        break;
                    case 14: //准备暂停saas服务(14)
                        doOperationReadyPauseSaasServer(payload, errorMsg);
                        break;
                    case 16: //saas服务已暂停(16)
                        doOperationPausedSaasServer(payload, errorMsg);
                        break;
                    case 15: //暂停saas服务(15)
                        promptMsg = chooseMsg(errorMsg, getMetaInfoByKey("tips_saas_to_stop"));
                        object = new JSONObject();
                        object.put("errorMessage", promptMsg);
                        UiMessageSend(getCallbackData(18,object.toString()));
                        // If the state is already 3, it is kept, and no maintenance scene is sent.
                        if (mPlayerState != 3) {
                            mPlayerState = 4;
                            sendSceneMaitMessage(ResourceManager.getString(StringIds.sceneMaintain));
                        }
                        break;

                    // op13, op12 and op100 are only logged.
                    case 13: //恢复saas服务(13)
                        LogUtils.i("AbsIjkVideoView", "===================OPERATION_RESUME_SAAS_SERVER===============");
                        break;
                    case 12: //切换分辨率（12）
                        LogUtils.e("AbsIjkVideoView", "timeframe===================OPERATION_SWITCHING_RESOLUTION===============");
                        break;
                    case 9://资源申请中(9)
                        addScene(1);
                        mPlayerState = 4;
                        promptMsg = chooseMsg(errorMsg, getMetaInfoByKey("toast_instance_apply"));
                        UiMessageSend(getCallbackData(16, promptMsg));
                        sendSceneChangedMessage(ResourceManager.getString(StringIds.sceneStateChanged), null);
                        // The resolution is cleared while an instance is being applied for,
                        // initialised or unavailable, so the next stream sets it again.
                        mCurResolution = null;
                        break;
                    case 10://资源初始化中(10)
                        LogUtils.d("AbsIjkVideoView", "timeframe--OPERATION_INSTANCE_INITIATING---" + operation);
                        sendSceneChangedMessage(ResourceManager.getString(StringIds.sceneStateChanged), null);
                        mCurResolution = null;
                        break;
                    case 11://无可用资源(11)
                        mPlayerState = 0;
                        UiMessageSend(getCallbackData(8, ""));
                        sendSceneChangedMessage(ResourceManager.getString(StringIds.sceneStateChanged), null);
                        mCurResolution = null;
                        break;
                    case 21://请勿重复开启同款游戏(21)
                        doOperationOpenMoreSameGame(strErrorCode, errorMsg);
                        break;
                    case 22://强制下线(22)
                        doOperationForcedOffline(strErrorCode, errorMsg);
                        break;
                    case 40: //长时间没有操作时下发超时提醒(40)
                        doOperationNoInputTimeout(payload);
                        break;
                    case 37://游戏时长提醒(37)
                        doOperationGameTimeHighlight(payload);
                        break;
                    case 41:// 请求保活结果(41)
                        // Read once into a local so the null check and the callback use the same
                        // listener.
                        OnRequestAliveListener listener = mRequestKeepAliveListener;
                        KeepAlivePayload data2 = JSON.parseObject(payload).getObject("data", KeepAlivePayload.class);
                        if (listener == null) {
                            CountlyUtil.recordEvent("13319","mRequestKeepAliveListener = null");
                            break;
                        }
                        // A reply without "data" is reported to the listener as a failure.
                        if (data2 == null) {
                            listener.onRequestAliveResult(false, "saas msg must be wrong");
                            break;
                        }
                        listener.onRequestAliveResult(data2.flag, data2.flag ? "" : "request keepAlive failed");
                        // The request timer is cancelled only after a well-formed reply, whether
                        // the flag is true or false. A missing "data" breaks out earlier and
                        // leaves the timer running.
                        if (mRequestAliveTimer != null) {
                            removeCallbacks(mRequestAliveTimer);
                        }
                        if (!data2.flag) {
                            CountlyUtil.recordEvent("13319","keep-alive flag is false");
                        }
                        break;
                    case 42:// 保活到期(42)
                        // Runs before the listener check, so time-up handling happens even with no
                        // listener set.
                        keepAliveTimeUp(message);
                        OnRequestAliveListener timeUpListener = mRequestKeepAliveListener;
                        if (timeUpListener != null) {
                            timeUpListener.onKeepAliveTimeUp();
                        }
                        break;
                    case 43:// 停止保活结果(43)
                        OnRequestAliveListener stopAliveListener = mRequestKeepAliveListener;
                        KeepAlivePayload stopAliveData = JSON.parseObject(payload).getObject("data", KeepAlivePayload.class);
                        if (stopAliveListener == null) {
                            CountlyUtil.recordEvent("13326","mRequestKeepAliveListener = null");
                            break;
                        }
                        // Same rules as op41: no listener means only an event, missing data means
                        // failure, and the timer is cancelled only after a well-formed reply.
                        if (stopAliveData == null) {
                            stopAliveListener.onStopAliveResult(false, "saas msg must be wrong");
                            break;
                        }
                        stopAliveListener.onStopAliveResult(stopAliveData.flag, stopAliveData.flag ? "" : "stop keepAlive failed");
                        if (mStopAliveTimer != null) {
                            removeCallbacks(mStopAliveTimer);
                        }
                        if (!stopAliveData.flag) {
                            CountlyUtil.recordEvent("13326","stop-alive flag is false");
                        }
                        break;

                    case 51:
                        //启动游戏直播
                        doOperationStartLiving(payloadObj, strErrorCode, errorMsg);
                        break;
                    case 53:
                        //停止游戏直播
                        doOperationStopLiving(payloadObj, strErrorCode, errorMsg);
                        break;
                    case 52:
                        doOperationPinCode(payload, payloadObj, strErrorCode, errorMsg);
                        break;
                    case 18://游戏卡死
                        LogUtils.d("AbsIjkVideoView", "==OPERATION_GAME_CRASH===");
                        sendSceneGameRestart();
                        break;
                    // Crash (18) and restart (19) are handled the same way.
                    case 19://游戏重启
                        LogUtils.d("AbsIjkVideoView", "==OPERATION_GAME_RESTART===");
                        sendSceneGameRestart();
                        break;

                    case 54:
                        CountlyUtil.recordEvent("13315");
                        controlLost(JSON.parseObject(payload, PlayStreamPayload.class));
                        break;

                    case 57:
                        mPlayerState = 0;
                        TimeUtil.StreamUrl = System.currentTimeMillis();
                        object = new JSONObject();
                        object.put("currentNetType", currentNetType);
                        object.put("currentApkType", currentApkType);
                        PlayStreamPayload playStreamPayload = JSON.parseObject(payload, PlayStreamPayload.class);
                        // A valid payload with restore false means control was exchanged. With
                        // restore true, control is restored and the state ends at 3. Every invalid
                        // payload also ends at 3, and its report depends on whether data and
                        // restore are readable.
                        if (streamModel.isValidate(playStreamPayload)) {
                            if (!playStreamPayload.data.restore) {
                                isExchangeControl = true;
                                CountlyUtil.recordEvent("13321");
                                SendSceneState.exchangeControlSuccess(getContext(), mListener);
                            } else {
                                isExchangeControl = false;
                                CountlyUtil.recordEvent("13323");
                                SendSceneState.exchangeControlRestoreSuccess(getContext(), mListener);
                                mPlayerState = 3;
                            }
                            curCloudServiceState = 2;
                            CloudStateSend(2);
                            if (playStreamPayload.data != null && playStreamPayload.data.resolutionInfo != null) {
                                setResolutionList(mHmcpManager.getResolutionDatas(), playStreamPayload.data.resolutionInfo.id, false);
                            }
                            // Order matters: release the current player and close the socket
                            // connections before preparing playback from the new stream data.
                            if (playStreamPayload.data != null) {
                                if (streamModel == null) return;
                                streamModel.doPlayerRelease();
                                disconnectSocketIo(true, true, true);
                                playPreparation(2, playStreamPayload.data);
                            }
                            // The callback carries the network and APK types, and is sent even
                            // when there is no stream data to prepare.
                            UiMessageSend(getCallbackData(14, object.toString()));
                        } else {
                            if (playStreamPayload != null && playStreamPayload.data != null) {
                                if (!playStreamPayload.data.restore) {
                                    CountlyUtil.recordEvent("13322");
                                    SendSceneState.exchangeControlFail(getContext(), mListener);
                                } else {
                                    CountlyUtil.recordEvent("13324");
                                    SendSceneState.exchangeControlRestoreFail(getContext(), mListener);
                                }
                            } else {
                                CountlyUtil.recordEvent("13317");
                                SendSceneState.exchangeControlOtherFail(getContext(), mListener);
                            }
                            mPlayerState = 3;
                        }
                        break;

                    case 35:
                        doOperationGameTimeCountDown(payload);
                        break;

                    case 36:
                        // 下发提示信息
                        PlayStreamPayloadData tipData = JSON.parseObject(payload, PlayStreamPayload.class).data;
                        // The tip callback is sent only when a non-empty tip is present.
                        if (tipData != null && !TextUtils.isEmpty(tipData.tip)) {
                            object = new JSONObject();
                            object.put("tip", tipData.tip);
                            UiMessageSend(getCallbackData(31, object.toString()));
                        }
                        break;

                    case 62:
                        // 预收流地址(op4.5)
                        if (mDisableAutoStream) {
                            return;
                        }
                        LogUtils.d("AbsIjkVideoView", "=OperationStream==receive op4.5");
                        CountlyUtil.recordEvent("12241", "receive op4.5");
                        // Once op5 has set isOperationStreamUrlReceived, a late op4.5 is dropped,
                        // so a pre-received URL never replaces the final one.
                        if (isOperationStreamUrlReceived) {
                            LogUtils.d("AbsIjkVideoView", "already receive op5, this op4.5 is untreated");
                            CountlyUtil.recordEvent("12054", "already receive op5, this op4.5 is untreated");
                            return;
                        }
                        isOperationStreamUrlPreReceived = true;
                        PlayStreamPayload prePayload = JSON.parseObject(payload, PlayStreamPayload.class);
                        if (prePayload != null && prePayload.data != null) {
                            // Preparation is reset before preparing with the pre-received data in
                            // mode 1. op57 uses mode 2.
                            rePreparation();
                            playPreparation(1, prePayload.data);
                        }
                        long firstFrameTimeout = Constants.FIRST_FRAME_TIMEOUT;
                        // The first-frame timeout is used as both delay and period. The timer
                        // starts even when the payload has no data and nothing was prepared.
                        startTimer(firstFrameTimeout, firstFrameTimeout, 3, "wait operation five");
                        break;

                    case 100:
                        LogUtils.e("AbsIjkVideoView", "===================OPERATION_DEBUG_SWITCH===============");
                        break;

                    case 45:
                        streamModel.doOperationNetTraceRoute(payload);
                        break;

                    case 32:
                        LogUtils.d("AbsIjkVideoView", "==OPERATION_GAME_ARCHIVING===");
                        showRetryPrompt("prompt_hmcp_error", strErrorCode, errorMsg);
                        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager.getString(StringIds.sceneStopError));
                        break;
                    case 68:
                        isOperationWaitStreamingConfirmReceived = true;
                        LogUtils.d("AbsIjkVideoView", "=OperationStream==receive op68");
                        // op68 ends the wait for streaming confirmation and starts the wait for
                        // op69.
                        cancelTimer(mWaitOperationStreamingConfirm);
                        int interval = Constants.VIDEO_URL_TIMER_INTVAL;
                        // The interval is in seconds and is converted for the timer, e.g. 10 gives
                        // 10000 ms as both delay and period.
                        startTimer(interval * 1000, interval * 1000, 5, "wait operation 69");
                        CountlyUtil.recordEvent("14701", "receive op68");
                        SendSceneState.waitStreamingConfirm(getContext(), mListener);
                        break;
                    case 69:
                        LogUtils.d("AbsIjkVideoView", "=OperationStream==receive op69");
                        cancelTimer(mWaitOperationStreamingTimeOut);
                        CountlyUtil.recordEvent("14702", "receive op69");
                        SendSceneState.waitStreamingTimeout(getContext(), mListener);
                        object = new JSONObject();
                        // The state is set before release() so release sees the timeout state. The
                        // reason sent is errorCode 69.
                        mPlayerState = 5;
                        mCurrentState = -1;
                        object.put("errorCode", 69);
                        release(object.toString());
                        break;
                    case 201:
                        doHmSysConfigNotify(payload);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtils.e("AbsIjkVideoView", e.getLocalizedMessage());
                CountlyUtil.recordEvent("12230", JsonUtil.toJsonString(new ReportBaseError("-1000", e.getMessage())));
            }
        }


}
