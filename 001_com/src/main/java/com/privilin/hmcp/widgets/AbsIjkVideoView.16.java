package com.privilin.hmcp.widgets;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import res.ResourceKeys;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.BaseWsMessage;
import com.privilin.hmcp.beans.CapScreenData;
import com.privilin.hmcp.beans.CapScreenWsMessage;
import com.privilin.hmcp.beans.ClipBoardData;
import com.privilin.hmcp.beans.ClipBoardItemData;
import com.privilin.hmcp.beans.ClipBoardWsMessage;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.FrameDelayInfo;
import com.privilin.hmcp.beans.GPSData;
import com.privilin.hmcp.beans.GPSWsMessage;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.IntentWsMessage;
import com.privilin.hmcp.beans.MessagePayload;
import com.privilin.hmcp.beans.MiscWsMessage;
import com.privilin.hmcp.beans.RtcSeiData;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.beans.UpdateViewWsMessage;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.VideoViewDelayReportManager;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.cloud.job.JobExecutor;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.interfaces.IDeviceInput;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.dns.DnsManager;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ExitQueueInBGCancelType;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.IVideoDelayCallback;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnLivingListener;
import com.privilin.hmcp.model.LocalKeyboardModel;
import com.privilin.hmcp.rtc.widgets.beans.RtcVideoDelayInfo;
import com.privilin.hmcp.rtmp.widgets.beans.RtmpVideoDelayInfo;
import com.privilin.hmcp.utils.ClipboardUtils;
import com.privilin.hmcp.utils.ConnectivityCheck;
import com.privilin.hmcp.utils.CountDownUtil;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.FrameDataProxy;
import com.privilin.hmcp.utils.FrameNetDelayInfo;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.ping.PingManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zallenor.HmDataReportToSaasSdk;
import org.zallenor.SeiData;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.HmCameraWrapper;
import org.webrtc.haima.HmDataChannelManager;
import org.webrtc.haima.HmFrameDelayInfo;
import org.webrtc.haima.HmRtcAdapter;
import org.webrtc.haima.listeners.HmPermissionHandler;
import org.webrtc.haima.util.RtcProtoBufUtil;

import compat.ClipboardCompat;

public abstract class AbsIjkVideoView extends FrameLayout
    implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback,
        HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {
    /**
     * Static and shared by all instances; onDestroy sets it to null.
     */
    public static CloudPlayInfo cloudPlayInfo;
    private boolean mIsPCMouseMode = false;
    /*----- HM Variables -------*/
    protected Handler mHmcpHandler;
    protected HmcpManager mHmcpManager;
    protected HmcpRequest mRequestManager;
    protected Context mAppContext;
    protected ISeiListener mSeiListener;
    protected HmDataReportToSaasSdk mSeiReportMgr;
    protected CloudOperationListener mCloudOperationListener;
    protected OnContronListener mOnContronListener;
    protected OnLivingListener mOnLivingListener;
    public HmcpPlayerListener mListener;
    public IOperationDelayCallback mOperationDelayCallback;
    protected IVideoDelayCallback mVideoDelayCallback;
    protected FrameDataProxy mFrameDataProxy;
    protected DownloadTaskProxy mDownloadTaskProxy;
    protected CloudFileManager mCloudFileManager;
    protected JobExecutor mDownloadX86JobExecutor;
    protected JobExecutor mUploadX86JobExecutor;
    protected IStreamModel streamModel;
    /*----- HM Variables End -------*/

    /*---- Operation variables -----*/
    public TouchUtil mTouchUtil;
    protected LocalKeyboardModel localKeyboardModel;
    /*
     * 对应游戏的平台类型，如 X86
     */
    public GamePlatformType mGamePlatformType;
    protected IDeviceInput deviceInputManager;
    /*---- Operation variables end -----*/

    protected Runnable mStopAliveTimer;
    protected Runnable mRequestAliveTimer;

    /*----- 本地数据统计 -------*/

    /**
     * video mBitRate
     */
    public int mBitRate;

    /*
     * 后端根据当前会话分配的ID
     */
    protected String mUid;
    //当前和后台连接状态
    protected int curConnectState;
    //当前获取云服务状态
    protected int curCloudServiceState;
    protected boolean isGetCloudServiceSuccess;
    protected String currenteResolutionID;
    public int mPlayerState;

    /*----- 本地数据统计 End -------*/
    /**
     *   第一次连接云服务成功
     * */
    public boolean mIsFirstGetCloudService;

    /**
     * 用于标记SDK当前是否有网络
     */
    protected boolean isNetworkOk;

    /**
     * 开始播放的时间
     */
    protected long startPlayTime;
    protected ClipboardManager clipboardManager;
    protected ClipboardManager.OnPrimaryClipChangedListener primaryClipChangedListener;

    public JSONObject object;
    public int decodeType;
    protected Integer dataTrafficOwner;

    protected void notifyClipBoard(ClipBoardData clipBoardData) {
        if (null == clipBoardData) {
            return;
        }
        List<ClipBoardItemData> datas = clipBoardData.data;
        if (datas != null) {
            // A null or empty list sends nothing. Only the first item is written to the local
            // clipboard, but every item is forwarded to callbackCloudDeviceStatus whether or not
            // auto sync is on.
            if (!datas.isEmpty()) {
                //剪切板是否自动同步到手机
                if (Constants.CONFIG_IS_CLIPBOARD_AUTO_SEND && hasOperatePermission()) {
                    {
                        //只设置第一条内容
                        ClipBoardItemData clipBoardItemData = datas.get(0);
                        if (clipBoardItemData != null) {
                            ClipboardUtils.setClipboardContent(mAppContext, clipBoardItemData.itemData);
                        }
                    }
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", "clipboard");
                    // The list is serialized to a JSON string first, so "data" holds a string
                    // value, not a nested array.
                    jsonObject.put("data", JsonUtil.toJsonString(datas));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callbackCloudDeviceStatus(jsonObject.toString());
            }
        }
    }

    protected void notifyGPSAuth(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "gps");
            // The message is stored as a plain string value, unparsed.
            jsonObject.put("data", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callbackCloudDeviceStatus(jsonObject.toString());
    }

    protected void notifyNetworkChanged() {
        //notifyNetworkChanged 集中处理
        if (!isNetworkOk) {
            //网络断开时，停止判定网络延迟
            if (mGamePlatformType == GamePlatformType.X86) {
                stopReportClockDiffLatency();
            }
            LogUtils.i("AbsIjkVideoView", "===notifyNetworkChanged  showNetworkErrorPrompt  = "
                    + this.getMetaInfoByKey("prompt_network_unavailable"));
            String cid = "";
            if (mRequestManager != null && !TextUtils.isEmpty(mRequestManager.getCloudId())) {
                cid += "-" + mRequestManager.getCloudId();
            }

            // With cloud id "abc" the message reads "<network unavailable text>[100099011-abc]".
            // Without a cloud id it ends in "[100099011]". The same text goes to the error
            // callback, the Countly event and the player listener.
            String errorMsg = ResourceManager.getString(ResourceKeys.networkUnavailable) + "[" + "100099011"
                    + cid + "]";
            this.callbackHmcpError(new ErrorInfo()
                    .put("errorCode", "100099011")
                    .put("errorMessage", ResourceManager.getString(ResourceKeys.networkUnavailable))
                    .put("errorMsg", errorMsg), 6);
            CountlyUtil.recordEvent("13506", errorMsg + ",notifyNetworkChanged");
            if (mListener != null) {
                mListener.onPlayerError(errorMsg, ResourceManager.getString(ResourceKeys.networkUnavailable));
            }
            if(mCloudFileManager!=null) {
                mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
            }
            // Playback is stopped and state reset before the scene stop message is sent. The
            // player state is set to 4 only after all of this.
            streamModel.stopPlay(false, true);
            resetState();
            cancelRefreshStokenTask();
            // Integer division truncates to whole seconds, e.g. 90500 ms of play gives 90.
            long endGameTime = (System.currentTimeMillis() - startPlayTime) / 1000L;//转换成s
            sendSceneStopMessage(endGameTime, ResourceManager.getString(ResourceKeys.networkStopReason));
            mPlayerState = 4;
        }
    }

    public void notifyRtmpFrameDelayInfo(FrameDelayInfo frameDelayInfo) {
        if (mRequestManager != null && frameDelayInfo != null) {
            long lastClockDiff = FrameNetDelayInfo.getInstance().getClockDiffTime();
            // Nothing is reported while the clock diff is still 0.
            if (lastClockDiff != 0) {
                RtmpVideoDelayInfo videoDelayInfo = new RtmpVideoDelayInfo(frameDelayInfo);
                // Values are averaged per period with integer division, e.g. 125 frames over a
                // period of 5 gives 25 fps. The period checks keep a zero period from dividing by
                // zero.
                if (mFPSPeriod > 0) {
                    videoDelayInfo.setVideoFps(mPlayerFPS / mFPSPeriod);
                }
                if (mBandWidthPeriod > 0) {
                    videoDelayInfo.setBitRate(mPlayerBitRate / mBandWidthPeriod);
                }
                videoDelayInfo.setDecodeType(decodeType);
                try {
                    if(videoViewDelayReportManager != null){
                        videoViewDelayReportManager.sendDelayInfo(videoDelayInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected BaseWsMessage obtainWsMessage(WsMessageType type, String cid, String bid, String jsonStr) {
        BaseWsMessage message = null;
        // Each case picks the message subclass and its wire type string. Only GPS, clipboard and
        // screen capture parse jsonStr into a bean; the other types carry the raw string.
        switch (type) {
            case INTENT_TYPE:
                message = new IntentWsMessage();
                message.type = "intent";
                ((IntentWsMessage) message).data = jsonStr;
                break;
            case GPS_TYPE:
                message = new GPSWsMessage();
                GPSData gpsData = JsonUtil.parseObject(jsonStr, GPSData.class);
                message.type = "gps";
                ((GPSWsMessage) message).data = gpsData;
                break;
            case CLIPBOARD_TYPE:
                message = new ClipBoardWsMessage();
                ClipBoardData data = JsonUtil.parseObject(jsonStr, ClipBoardData.class);
                message.type = "clipboard";
                ((ClipBoardWsMessage) message).data = data;
                break;
            case UPDATE_VIEW_TYPE:
                message = new UpdateViewWsMessage();
                message.type = "update_view";
                ((UpdateViewWsMessage) message).data = jsonStr;
                break;
            case CAP_SCREEN_TYPE:
                //实现抓图
                message = new CapScreenWsMessage();
                CapScreenData capScreenData = JsonUtil.parseObject(jsonStr, CapScreenData.class);
                message.type = "cap_screen";
                ((CapScreenWsMessage) message).data = capScreenData;
                break;
            case MISC_TYPE:
                message = new MiscWsMessage();
                message.type = "misc";
                ((MiscWsMessage) message).data = jsonStr;
                break;
        }
        message.cid = cid;
        message.bid = bid;
        // The mid is "A" followed by the current epoch milliseconds, so two messages built within
        // the same millisecond carry the same mid.
        message.mid = "A" + System.currentTimeMillis();

        return message;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.i("AbsIjkVideoView", "=====onAttachedToWindow===========");
        // The receiver is registered before the model check, so it is registered even when there
        // is no stream model. onDetachedFromWindow unregisters it in the same position.
        registerReceiver();
        if(isModelNull()){
            return;
        }
        streamModel.onAttachedToWindow();
    }

    protected int mClockDiffUse;
    protected boolean isReconnectStream;
    public void onDelayInfoNeedSend(HmFrameDelayInfo hmFrameDelayInfo) {
        if (mRequestManager != null ) {
            // RTC delay info is built only when both the request manager and the delay report
            // manager exist.
            if (videoViewDelayReportManager != null && null != hmFrameDelayInfo) {
                LogUtils.d("AbsIjkVideoView", "hmFrameDelayInfo :" + hmFrameDelayInfo);
                RtcVideoDelayInfo videoDelayInfo = new RtcVideoDelayInfo(hmFrameDelayInfo, mClockDiffUse, true);
                videoDelayInfo.setBoardType(streamModel.getBoardType());
                try {
                    if(videoViewDelayReportManager != null){
                        videoViewDelayReportManager.sendDelayInfo(videoDelayInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected boolean isStartPlayCallBack;//是否触发开始流播放回调
    protected boolean isFirstFrameArrived;

    /**
     * 这个界面销毁的时候
     */
    @Override
    public void onDestroy() {

        recordLifeCycleEvent("onDestroy");
        this.cancelExitQueueInBGTimer(ExitQueueInBGCancelType.ACTIVITY_FINISH);

        if (mRequestManager != null) {
            LogUtils.i("AbsIjkVideoView", "=====cancelRetryTimer====");
            mRequestManager.setHmcpSaasRequestListener(null);
            mRequestManager.cancelRetryTimer();
        }

        // localKeyboardModel is released without a null check, so it must be set before onDestroy
        // runs.
        localKeyboardModel.release();
        if (deviceInputManager != null) {
            deviceInputManager.onDestroy();
            deviceInputManager = null;
        }

        HmInputDeviceManager.clearGamePadsStatus();


        if (mDownloadX86JobExecutor != null) {
            mDownloadX86JobExecutor.shutdown();
            mDownloadX86JobExecutor = null;
        }

        if (mUploadX86JobExecutor != null) {
            mUploadX86JobExecutor.shutdown();
            mUploadX86JobExecutor = null;
        }

        ClipboardUtils.clear();
        if (clipboardManager != null && primaryClipChangedListener != null) {
            ClipboardCompat.removePrimaryClipChangedListener(clipboardManager, primaryClipChangedListener);
            clipboardManager = null;
            primaryClipChangedListener = null;
        }

        HmCameraWrapper.getInstance().unRegisterPermissionChecker();
        RtcProtoBufUtil.registerCallback(null);
        RecordHelper.getsInstance().release();
        this.curConnectState = 0;
        cleanTimer();
        stop();

        //释放所有，避免内存泄露
        mHmcpHandler.removeCallbacksAndMessages(null);

        if (null != mHmcpManager) {

            mHmcpManager.stopTraceRoute();
            mHmcpManager.stopNetPing();
        }
        HmDataReportToSaasSdk.getInstance().initInstance(false, 0, null);
        mOnLivingListener = null;
        mOnContronListener = null;
        mCloudOperationListener = null;
        mOperationDelayCallback = null;
        mVideoDelayCallback = null;
        getmScreenShotManager().clearCallback();

        if (null != mFrameDataProxy) {
            mFrameDataProxy.setHmFrameCallback(null);
            mFrameDataProxy.reset();
        }

        if (null != mDownloadTaskProxy) {
            mDownloadTaskProxy.release();
        }
        HmRtcAdapter.setCountlyEventRecorderCallback(null);
        if (mSeiReportMgr != null) {
            mSeiReportMgr.initInstance(false, 0, null);
        }

        //删除延迟业务
        if (null != mRequestAliveTimer) {
            // Pending timers posted on this view are removed and their references dropped, so a
            // second onDestroy skips them.
            this.removeCallbacks(mRequestAliveTimer);
            mRequestAliveTimer = null;
        }

        if (null != mStopAliveTimer) {
            this.removeCallbacks(mStopAliveTimer);
            mStopAliveTimer = null;
        }
        //清理dns保存记录
        DnsManager.getInstance().release();
        // These are static or singleton releases, so they clear process-wide state that any other
        // instance of this view shares.
        HmcpManager.release();
        CloudFileManager.release();
        PingManager.getInstance().release();
        HmcpRequest.release();
        CountDownUtil.cancelAll();
        // cloudPlayInfo is static, so clearing it here clears it for every instance.
        cloudPlayInfo = null;
        HmDataChannelManager.release();
        HmIMEManager.release();
        ConnectivityCheck.getInstance().release();
        HmCameraWrapper.getInstance().unRegisterPermissionChecker();
        unregisterScreenMonitor();
        releaseScreenMonitor();
        streamModel.onDestroy();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.i("AbsIjkVideoView", "=====onDetachedFromWindow===========");
        HmcpManager.getInstance().removeOnUpdateDataReportStatusListener(this);
        unregisterReceiver();
        if(isModelNull()){
            return;
        }
        streamModel.onDetachedFromWindow();
    }

    /**
     * 退出游戏时候回调
     */
    @Override
    public void onExitGame() {
        recordLifeCycleEvent("onExitGame");
        if (null != mListener) {
            MessagePayload payload = new MessagePayload();
            // Exit is reported to the player listener as message code 100 with the session uid.
            payload.code = 100;
            payload.uid = mUid;
            payload.description = "Exit Privilin cloud";
            mListener.onMessage(JsonUtil.toJsonString(payload));
        }
    }

    @Override
    public void onFrameSeiDataReportCallback(List<SeiData> dataList) {
        // The app listener is checked first, so nothing is converted or recorded when no listener
        // is set.
        if (mSeiListener == null) {
            LogUtils.d("AbsIjkVideoView", "sei data-> app sei callback is null");
            return;
        }
        if (dataList == null || dataList.size() == 0) {
            LogUtils.d("AbsIjkVideoView", "sei data-> data is null or empty when rtc callback");
            return;
        }
        RtcSeiData firstSeiData = null;
        ArrayList<RtcSeiData> rtcSeiDataList = new ArrayList<>();
        for (SeiData seiData : dataList) {
            // Only the first item feeds the Countly summary. The listener still receives every
            // item, converted in order, and sei_list_size records the full count.
            if (firstSeiData == null) {
                firstSeiData = new RtcSeiData(seiData, getCid(), CountlyUtil.mUID);
                rtcSeiDataList.add(firstSeiData);
            } else {
                rtcSeiDataList.add(new RtcSeiData(seiData, getCid(), CountlyUtil.mUID));
            }
        }
        String firstSeiStr = "";
        if (null != firstSeiData) {
            Map<String, Object> data = new HashMap<>();
            data.put("frame_id", firstSeiData.getFrameId());
            data.put("pre_encoder_timestamp", firstSeiData.getPreEncoderTimestamp());
            data.put("encoded_timestamp", firstSeiData.getEncodedTimestamp());
            data.put("pre_decoder_timestamp", firstSeiData.getPreDecoderTimestamp());
            data.put("decoded_timestamp", firstSeiData.getDecodedTimestamp());
            data.put("cid", firstSeiData.getCid());
            data.put("uid", firstSeiData.getUid());
            data.put("sei_list_size", rtcSeiDataList.size());
            firstSeiStr = JsonUtil.getJsonObj(data).toString();
        }
        CountlyUtil.recordEvent("12801", firstSeiStr);
        mSeiListener.onData(rtcSeiDataList);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (mGamePlatformType == GamePlatformType.X86) {
            //PC 模式
            TouchUtil touchUtil = mTouchUtil;
            int eventAction = event.getAction();
            LogUtils.d("AbsIjkVideoView", "onGenericMotionEvent rawX:" + event.getRawX() + "rawY:" + event.getRawY()
                    + ",eventAction:" + event.getAction());
            // Hover moves are sent as mouse moves only in PC mouse mode. Otherwise they fall
            // through to the button, scroll and joystick checks.
            if (mIsPCMouseMode && eventAction == MotionEvent.ACTION_HOVER_MOVE) {
                if (touchUtil != null) {
                    touchUtil.sendMouseMove(event);
                    return true;
                }
            }
            if (mTouchUtil.sendMouseButtonEvent(event)) {
                return true;
            }
            if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_SCROLL:
                        // A negative vertical scroll axis sends wheel -1; zero or positive sends
                        // +1.
                        if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                            LogUtils.d("AbsIjkVideoView", "onGenericMotionEvent down");
                            sendEvent(ProtoBufUtil.getMouseWheelData(-1));
                        } else {
                            LogUtils.d("AbsIjkVideoView", "onGenericMotionEvent up");
                            sendEvent(ProtoBufUtil.getMouseWheelData(1));
                        }
                        return true;
                }
            }
            if (HmInputDeviceManager.isJoyStick(event)) {
                sendGamePadData(event);
                return true;
            }
            // In X86 mode every generic motion event is consumed, even one that no branch handled,
            // so the default handling never sees it.
            return true;
        } else {
            if (deviceInputManager != null) {
                if (deviceInputManager.onGenericMotionEvent(event)) {
                    return true;
                }
            }
            // Outside X86 the device input manager gets first choice, and the default handling
            // runs only when it declines.
            return super.onGenericMotionEvent(event);
        }
    }

    @Override
    public void onGetCloudServiceSuccess(final String url, final boolean isNeedShowToast, String currenteResolutionID, int connectType) {
        LogUtils.i("AbsIjkVideoView", this.curConnectState + "==onGetCloudServiceSuccess===" + url + "====isNeedShowToast===" +
                isNeedShowToast + " ===mBitRate = " + mBitRate + "=OperationStream=");

        isGetCloudServiceSuccess = true;

        if (streamModel.isSupportFirstFrameOptimization()) {
            //重置断流重连标志位
            isReconnectStream = false;
            //重置开始流播放回调标志位
            isStartPlayCallBack = false;
            //恢复首帧上屏标志位
            if (connectType != 2) {
                isFirstFrameArrived = false;
            }
        } else {
            isFirstFrameArrived = false;
        }

        mIsFirstGetCloudService = isNeedShowToast;

        // Connect state 1 syncs speed against play instead of sending cloud state 2.
        if (curConnectState == 1) {
            SdkStreamPayloadData data = new SdkStreamPayloadData();
            data.dataTrafficOwner = this.dataTrafficOwner == null ? null : this.dataTrafficOwner;
            syncSpeedVsPlay(data);
        } else {
            this.curCloudServiceState = 2;
            CloudStateSend(2);
        }

        // The parameter shadows the field. The field, the Countly resolution ID and the resolution
        // list change only when a non-empty ID arrives.
        if (!TextUtils.isEmpty(currenteResolutionID)) {

            this.currenteResolutionID = currenteResolutionID;
            //同步渲染ID
            CountlyUtil.mResolutionID = currenteResolutionID;
            setResolutionList(mHmcpManager.getResolutionDatas(), this.currenteResolutionID, false);
        }
    }

    protected int mFPSPeriod;
    protected int mBandWidthPeriod;
    protected long mPlayerBitRate;
    protected long mPlayerFPS;
    /**
     * volatile, so an assignment made on one thread becomes visible to reads on other threads.
     */
    protected volatile VideoViewDelayReportManager videoViewDelayReportManager;
}
