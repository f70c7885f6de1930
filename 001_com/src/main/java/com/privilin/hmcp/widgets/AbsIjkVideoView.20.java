package com.privilin.hmcp.widgets;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import resources.ResourceKeys;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.IntentExtraData;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ReportGetStreamSuc;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IMessage;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.IWsMessage;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.dns.DnsManager;
import com.privilin.hmcp.enums.ExitQueueInBGCancelType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.QueryCallback;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.StringUtils;
import org.zallenor.SeiDataReportEvent;
import org.webrtc.haima.listeners.HmPermissionHandler;

public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {
    /**
     * Static and shared by every view instance; it can be null, so each use checks it first.
     */
    public static CloudPlayInfo cloudPlayInfo;
    protected String currenteResolutionID;
    protected String encryption;
    protected boolean isChangeStreamType;
    protected boolean isNeedShowSwitchSuccess;
    protected String mAction;
    protected String mAppChannel;
    protected int mAppId;
    protected String mAppName;
    protected String mArchiveFromBid;
    protected String mArchiveFromUserId;
    protected boolean mArchived;
    public int mBitRate;
    protected String mComponentName;
    protected int mComponentType;
    protected String mConfigInfo;
    protected boolean mDisableAutoStream;
    protected DownloadTaskProxy mDownloadTaskProxy;
    protected boolean mEntryQueue;
    protected IntentExtraData mExtraData;
    protected String mExtraId;
    protected String mGSUrl;
    protected String mGid;
    protected long mHPlayTime;
    protected IMessage mMessageManager;
    protected int mNoInputLimitTime;
    protected ScreenOrientation mOrientation;
    protected String mPayStr;
    public int mPlayerState;
    protected int mPriority;
    protected String mProtoData;
    protected HmcpRequest mRequestManager;
    protected String mStreamType;
    protected String mToken;
    protected String mUserDeviceInfo;
    protected UserInfo mUserInfo;
    protected String mVInputUrl;
    protected int mViewResolutionHeight;
    protected int mViewResolutionWidth;
    protected IWebSocket mWebSocketManager;
    protected IWsMessage mWsMessageManager;
    public ResolutionInfo resolutionInfo;
    public String screenResolution;
    protected String screenUrl;
    protected IStreamModel streamModel;
    protected Integer mKeepAliveTimeSec;
    private float[] mCutOutsHeightPercent;
    protected float mInternetSpeed;
    public int mSelfResolutionId;
    protected boolean mIsAllowCompatibleIPV6;
    protected boolean mIsCustomPlayer;
    protected String languageFromApp;
    protected int mStreamingMode;
    protected int curConnectState;
    protected int curCloudServiceState;
    protected int mRefreshStokenCount;
    protected int mInstanceReconnectCount;
    protected int mInstanceWsReconnectCount;
    protected int mTransferReconnectCount;
    protected boolean isGetContron;
    protected Boolean enableHighBitrate;
    protected long scene;
    public int currentApkType;
    public GamePlatformType mGamePlatformType;
    //用于组件调起/分享游戏指定ip
    protected Integer dataTrafficOwner;
    protected Integer mDevicePixelRatio;
    protected int streamWidth;
    protected int streamHeight;

    @Override
    public void playPreparation(int apkType, PlayStreamPayloadData data) {
        // reset the queue entry flag for every play
        removeScene(1L);
        mEntryQueue = false;

        cancelExitQueueInBGTimer(ExitQueueInBGCancelType.QUEUE_COMPLETE);

        // Null data or model marks the stream URL fetch as failed and stops. The queue flag and
        // background exit timer are already cleared above.
        if (data == null || isModelNull()) {
            if (cloudPlayInfo != null) {
                cloudPlayInfo.isGetStreamUrlSuccess = false;
            } else {
                LogUtils.d("AbsIjkVideoView", "cloudPlayInfo == null,can't set cloudPlayInfo.isGetStreamUrlSuccess = false");
            }
            return;
        }

        if (cloudPlayInfo != null) {
            cloudPlayInfo.isGetStreamUrlSuccess = true;
        } else {
            LogUtils.d("AbsIjkVideoView", "cloudPlayInfo == null,can't set cloudPlayInfo.isGetStreamUrlSuccess = true");
        }

        LogUtils.i("AbsIjkVideoView", "reset mRefreshStokenCount: " + mRefreshStokenCount +
                " -> 0" + "reset mInstanceReconnectCount: " + mInstanceReconnectCount +
                " -> 0" + "reset mInstanceWsReconnectCount: " + mInstanceWsReconnectCount +
                " -> 0");
        // Retry counters restart for every accepted stream payload, so each play gets its full
        // retry budget.
        mRefreshStokenCount = 0;
        mInstanceReconnectCount = 0;
        mInstanceWsReconnectCount = 0;
        mTransferReconnectCount = 0;

        // X86 always plays over WEBRTC, so the type is forced before isMatchStreamType compares
        // it.
        if (this.mGamePlatformType == GamePlatformType.X86) {
            data.streamType = "WEBRTC";
        }
        // On a stream type mismatch, the shared WebSocket manager is dropped from cloudPlayInfo
        // and changeStreamType takes over, so nothing below runs. The counters above are already
        // reset on this path.
        if (!streamModel.isMatchStreamType(data)) {
            if (cloudPlayInfo != null) {
                cloudPlayInfo.setWebSocketManager(null);
            }else {
                LogUtils.d("AbsIjkVideoView", "cloudPlayInfo == null,can't set cloudPlayInfo.setWebSocketManager(null)");
            }
            changeStreamType(apkType, data);
            return;
        }

        if (this.mGamePlatformType == GamePlatformType.ARM) {
            mVInputUrl = data.inputUrl;
            screenUrl = data.screenUrl;
            streamModel.parseBoardType(mVInputUrl);
        } else {
            mGSUrl = data.gsmUrl;
            streamModel.setGSMUrl(mGSUrl);
            // The non-ARM path reads data.resolutionInfo without a null check, so the payload must
            // carry it here.
            calcWindowStreamScale(data.resolutionInfo.resolution);
        }

        currentApkType = apkType;
        if (this.mRequestManager != null && !TextUtils.isEmpty(this.mRequestManager.getCloudId())) {
            mDownloadTaskProxy.setCid(this.mRequestManager.getCloudId());
        }
        mDownloadTaskProxy.setUrl(data.screenRecordUrl);

        callbackSdkDisplayInfo(data);

        markWebSocketUrlTimeStamp();
        checkHangUpTask();
        // Must come before initUrl so that initUrl sees the owner. A missing sdkStreamPayloadData
        // is created rather than skipped.
        if (dataTrafficOwner != null) {
            if (data.sdkStreamPayloadData == null) {
                data.sdkStreamPayloadData = new SdkStreamPayloadData();
            }
            data.sdkStreamPayloadData.dataTrafficOwner = dataTrafficOwner;
        }
        streamModel.initUrl(data);

        setSupportLiving(data.supportLiving);
        screenResolution = data.resolutionInfo == null ? "" : data.resolutionInfo.resolution;
        // Expects "WIDTHxHEIGHT": "1280x720" gives streamWidth 1280 and streamHeight 720. Any
        // string without exactly one "x" leaves the previous values unchanged.
        if (!TextUtils.isEmpty(screenResolution)) {
            String[] ws = screenResolution.split("x");
            if (ws.length == 2) {
                streamHeight = parseScreenResolution(ws[1]);
                streamWidth = parseScreenResolution(ws[0]);
                LogUtils.d("AbsIjkVideoView", "parse screen resolution streamWidth = " + streamWidth + ", streamHeight" + streamHeight);
            }
        }
        encryption = data.encryption;

        String url;
        String msg;
        String reportStreamType = "WEBRTC";
        url = streamModel.getEncodeVideoUrl();
        if (streamModel.getStreamType() == 1) {
            msg = "SignalUrl,CoTurnUrl,mRoomId = ";
        } else {
            msg = "videoUrl = ";
            reportStreamType = "RTMP";
        }

        // op5数据上报
        CountlyUtil.recordEvent("12044", JsonUtil.toJsonString(new ReportGetStreamSuc(msg + StringUtils.encodeToBase64String(url) + "; apkType = " + apkType + "; " + currentStatusInfo(), reportStreamType)));

        // State 5 is left as it is; every other state becomes 1.
        if (curConnectState != 5) {
            curConnectState = 1; //改变游戏播放主状态
        }
        LogUtils.e("AbsIjkVideoView", "=OperationStream==playPreparation() curCloudServiceState : " + curCloudServiceState
                + " apkType : " + apkType);
        // rePreparation sets state 2, so speed sync and a render view refresh happen only on a
        // re-prepared stream.
        if (curCloudServiceState == 2) {
            syncSpeedVsPlay(data.sdkStreamPayloadData);
            streamModel.updateRenderview();
        }
        notifyAfterOP5(apkType);
        internalPlayPreparation(apkType, data);
    }

    public void playRequest() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orientation", mOrientation);
        bundle.putLong("playTime", mHPlayTime);
        bundle.putInt("priority", mPriority);
        bundle.putInt("appId", mAppId);
        bundle.putString("appName", mAppName);
        bundle.putString("appChannel", mAppChannel);
        bundle.putString("cToken", mToken);
        bundle.putString("extraId", mExtraId);
        bundle.putString("payStr", mPayStr);

        int bitrate = (int) mInternetSpeed;
        // Sends the larger of the configured bitrate and the measured speed, truncated. Example:
        // mBitRate 4000 with a speed of 5200.7 sends 5200.
        int playBitrate = Math.max(mBitRate, bitrate);
        bundle.putInt("bitRate", playBitrate);

        bundle.putInt("resolutionId", mSelfResolutionId);
        bundle.putBoolean("archived", mArchived);
        bundle.putString("protoData", mProtoData);
        bundle.putInt("noInputLimitTime", mNoInputLimitTime);
        bundle.putBoolean("allowCompatibleIpv6", mIsAllowCompatibleIPV6);
        bundle.putBoolean("isCustomPlayer", mIsCustomPlayer);
        bundle.putInt("viewResolutionWidth", mViewResolutionWidth);
        bundle.putInt("viewResolutionHeight", mViewResolutionHeight);
        bundle.putString("streamType", mStreamType);
        bundle.putString("archiveFromBid", mArchiveFromBid);
        bundle.putString("archiveFromUserId", mArchiveFromUserId);
        bundle.putInt("componentType", mComponentType);
        bundle.putString("action", mAction);
        bundle.putString("componentName", mComponentName);
        bundle.putString("userDeviceInfo", mUserDeviceInfo);
        bundle.putFloatArray("cutOutHeightPercent", mCutOutsHeightPercent);
        bundle.putString("language_config", languageFromApp);
        // Guarded because unboxing a null Integer into putInt would throw a NullPointerException;
        // when it is absent the key is simply left out.
        if (mKeepAliveTimeSec != null) {
            bundle.putInt("keepAliveTimeSeconds", mKeepAliveTimeSec);
        }
        if (mDevicePixelRatio != null) {
            bundle.putInt("devicePixelRatio", mDevicePixelRatio);
        }
        bundle.putBoolean("disableAutoStream", this.mDisableAutoStream);
        bundle.putString("gid", this.mGid);
        bundle.putInt("streamingMode", this.mStreamingMode);

        mRequestManager.setHighBitrateEnable(enableHighBitrate);

        // specialPlayRequest sees the bundle before the stream type flag is added. The flag key is
        // present only when it is true.
        specialPlayRequest(bundle);
        if (isChangeStreamType) {
            bundle.putBoolean("is_change_stream_type", true);
        }

        // The resolution ID is read from the shared CountlyUtil value at request time, not from
        // this view.
        currenteResolutionID = CountlyUtil.mResolutionID;
        mRequestManager.setResolutionID(currenteResolutionID);
        mRequestManager.setUserInfo(mUserInfo);
        mRequestManager.setExtraData(mExtraData);
        mRequestManager.setConfigInfo(mConfigInfo);
        mRequestManager.requestData(bundle);
    }

    @Override
    public void queryCloudFile(QueryCallback callback) {
        mDownloadTaskProxy.setWebSocketManager(mWebSocketManager);
        mDownloadTaskProxy.queryFiles(callback);
    }

    @Override
    public void queryControlUsers(OnContronListener listener) {
        LogUtils.i("AbsIjkVideoView", "queryControlUsers() " + mRequestManager +
                ";" + this.getCid());
        // Without a request manager or cid, nothing is queried and the listener is never called.
        if (null != mRequestManager && !TextUtils.isEmpty(this.getCid())) {
            mRequestManager.queryX86ControlInfo(HmcpManager.getInstance().getCloudId(), listener);
        }
    }

    protected boolean queryScene(long checkCode) {
        if (checkCode < 0) {
            return false;
        }
        // True only when every bit of checkCode is set in scene; a checkCode of 0 is always true
        // and negatives are always false. Example: scene 5 (0b101) with checkCode 4 gives true,
        // with checkCode 6 gives false.
        boolean result = (scene & checkCode) == checkCode;
        LogUtils.d("AbsIjkVideoView", "handle scene->: query : " + checkCode + ", result: " + result + ", scene: " + scene);
        return result;
    }

    /**
     * Each step checks for null and then clears its field, so calling this twice does nothing
     * more.
     */
    protected void quitManager() {
        LogUtils.i("AbsIjkVideoView", "====quitManager======");
        if (mRequestManager != null) {
            LogUtils.i("AbsIjkVideoView", "====quitHmcpRequestManager==");
            // The cloud service is stopped first, while the request manager still exists; its
            // listeners are reset and the field is cleared only at the end.
            mRequestManager.stopCloudService();
            mRequestManager.clearNetText();
        }

        if (mMessageManager != null) {
            LogUtils.i("AbsIjkVideoView", "====quitMessageManager==");
            mMessageManager.stopRetrySendMessage();
            mMessageManager = null;
        }

        if (mWsMessageManager != null) {
            LogUtils.i("AbsIjkVideoView", "====quitWsMessageManager==");
            mWsMessageManager.stopRetrySendWsMessage();
            mWsMessageManager = null;
        }

        if (mWebSocketManager != null) {
            LogUtils.i("AbsIjkVideoView", "====quitWebSocketManager==");
            // Observers are removed before disconnecting, so the teardown does not call back into
            // this view.
            mWebSocketManager.cleanObserver();
            mWebSocketManager.disconnect();
            if (mWebSocketManager instanceof WebSocketManager) {
                ((WebSocketManager) mWebSocketManager).resetListeners();
            }

            // Clears the shared cloudPlayInfo reference so it no longer holds the disconnected
            // manager.
            if (getCloudPlayInfo() != null) {
                getCloudPlayInfo().setWebSocketManager(null);
            }
            mWebSocketManager = null;
        }

        if (mRequestManager != null) {
            mRequestManager.resetListeners();
            mRequestManager = null;
        }
    }

    /**
     * 异常时重新请求云服务并重新拉流
     */
    protected void rePlay() {
        LogUtils.e("AbsIjkVideoView", "==rePlay ====");
        // Scene bit 1 is cleared even when the checks below cancel the replay.
        removeScene(1L);
        if (isWaitStreamUrlPre()) {
            LogUtils.d("AbsIjkVideoView", "rePlay cancel because pooled restart receive op4.5 but not receive op5");
            CountlyUtil.recordEvent("12200", "rePlay cancel because pooled restart receive op4.5 but not receive op5");
            return;
        }
        // Skips the replay while an earlier cloud service request is still pending, so requests
        // are not duplicated.
        if (mRequestManager != null && mRequestManager.isGetCloudServiceRequestV2Requesting()) {
            LogUtils.d("AbsIjkVideoView", "replay cancel because last 211 not response");

            return;
        }

        // A negative network type reports error 100099011 to the caller instead of retrying.
        if (getCurrentNetType() < 0) {
            callbackHmcpError(new ErrorInfo().put("errorCode", "100099011")
                    .put("errorMessage", ResourceManager.getString(ResourceKeys.NETWORK_IS_NOT_CONNECTED)), 6);
            CountlyUtil.recordEvent("13506", "100099011" + ",rePlay");
            return;
        }

        if (TextUtils.isEmpty(mAppName) && TextUtils.isEmpty(mGid)) {
            LogUtils.e("AbsIjkVideoView", "==rePlay mAppName==null && mGid =null ==");
            return;
        }

        if (checkDataReportIsDisable()) {
            LogUtils.e("AbsIjkVideoView", "==rePlay checkDataReportIsDisable");
            return;
        }

        if (checkSdkNotInit()) {
            LogUtils.e("AbsIjkVideoView", "==rePlay checkSdkNotInit");
            return;
        }

        // The replay runs only when a WebSocket manager exists; otherwise the method ends without
        // action.
        if (mWebSocketManager != null) {
            LogUtils.e("AbsIjkVideoView", "==rePlay mWebSocketManager===="
                    + mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS)
                    + ":" + mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE)
                    + ":" + mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER));

            // Player state and sockets are reset before the model replays and a new cloud service
            // request goes out.
            resetState();

            //停止游戏播放
            mPlayerState = 0;
            isNeedShowSwitchSuccess = false;

            disconnectSocketIo(true, true, true);

            if (streamModel != null) {
                streamModel.replay();
            }

            if (mRequestManager != null) {
                // With control held, the access link is rebuilt directly; otherwise the re-request
                // path is used.
                if (isGetContron) {
                    mWebSocketManager.disconnect2Access();
                    mRequestManager.getCloudService(0, 1);
                    mRequestManager.connect2Access(1, false);
                } else {
                    mRequestManager.getReCloudServiceRequestV2();
                }
            }
        }
    }

    /**
     * 准备重新拉流
     */
    protected void rePreparation() {
        // Timers stop first so none fires while the stream and sockets are being torn down.
        cleanTimer();// 停止所有计时器
        streamModel.stopPlay(true, false);//清理流逻辑
        disconnectSocketIo(true, true, true);

        //重置游戏播放状态
        curConnectState = 0;
        // State 2 makes the next playPreparation call syncSpeedVsPlay and updateRenderview.
        curCloudServiceState = 2;
    }

    protected void reconnectAccess(String message) {
        LogUtils.e("AbsIjkVideoView", "===reconnectAccess ====");
        // The flag is cleared here, so the immediate reconnect runs at most once until it is set
        // again. Every other case retries after 2000 ms.
        if (DnsManager.mIsIpv4FirstUse && !DnsManager.mIsUsedIpv6) {
            LogUtils.e("AbsIjkVideoView", "===reconnectAccess immediately====");
            DnsManager.mIsIpv4FirstUse = false;
            CountlyUtil.recordErrorEventRaw("access ipv6 fail,IVP4 first reconnect,no delay");
            beginReconnect();
        } else {
            LogUtils.e("AbsIjkVideoView", "===reconnectAccess after2s====");
            startTimer(2000L, 2000L, 1, message);
        }
    }

    /**
     * 异常时的游戏发起重连
     */
    @Override
    public void reconnection() {
        recordLifeCycleEvent("reconnection");
        LogUtils.e("AbsIjkVideoView", "===reconnection ====" + curConnectState);
        // Live support is reset to -1 before replaying; playPreparation sets it again from the new
        // payload.
        setSupportLiving(-1);
        rePlay();
    }

}
