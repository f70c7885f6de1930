package com.privilin.hmcp.widgets;

import android.Manifest;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import res.ResourceKeys;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.ClientImeType;
import com.privilin.hmcp.beans.HMCameraConfig;
import com.privilin.hmcp.beans.PlayTestData;
import com.privilin.hmcp.beans.RecordCmdResult;
import com.privilin.hmcp.beans.ReportBaseFailed;
import com.privilin.hmcp.beans.SerializableMap;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.Source;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.utils.DataUtils;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.VolumeUtils;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.HmDataChannelDeviceSwitch;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * 用于加载视频播放界面的框架
 */
public abstract class AbsIjkVideoView extends FrameLayout implements
        IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener,
        SeiDataReportEvent, ScreenShotManager.IScreenShotCallback,
        HmPermissionHandler, DeviceInputListener,
        HmcpManager.OnUpdateDataReportStatusListener {

    //播放器类型
    public int decodeType;
    public HmcpPlayerListener mListener;
    public int mBitRate;
    public int mSelfResolutionId;/*产品抽象码率*/
    protected int mStreamingMode;
    protected boolean isBackground;
    protected boolean isNetworkOk;
    protected int currentNetType;
    protected int curConnectState;
    protected String mUserDeviceInfo;    // 用户设备数据
    protected Integer mKeepAliveTimeSec; // 保活时间（秒）
    protected HMCameraConfig mCameraConfig;
    protected ScreenOrientation screen;
    protected HmcpManager mHmcpManager;
    protected boolean mIsCustomPlayer;
    protected boolean mDisableAutoStream;
    protected String languageFromApp;
    protected String mGid;
    protected Boolean enableHighBitrate;
    protected Integer dataTrafficOwner;
    protected Integer mDevicePixelRatio;// devicePixelRatio
    /**
     * 是否转换线路
     */
    protected boolean isChangeStreamType;
    protected boolean sendStopIMEOneShot;
    protected PowerManager.WakeLock mWakeLock;
    protected ClientImeType mClientImeType;
    protected String mAction;
    protected String mAppChannel;
    protected int mAppId;
    protected String mAppName;
    protected String mArchiveFromBid; // 流来源
    protected String mArchiveFromUserId; // 流来源
    protected boolean mArchived;
    protected String mComponentName;
    protected int mComponentType;
    protected String mExtraId;
    protected long mHPlayTime;
    protected ScreenOrientation mOrientation;
    protected String mPayStr;
    protected int mPriority;
    protected String mProtoData;
    protected RecordCmdResult mRecordResult;
    protected String mStreamType;
    protected String mToken;
    protected String screenUrl;
    protected IStreamModel streamModel;
    protected SwitchStreamTypeData switchStreamTypeData;
    protected float mInternetSpeed;
    protected boolean mIsAllowCompatibleIPV6;
    protected boolean isShowTime;
    protected SerializableMap mTransmissionDataToSaas;
    protected String mVInputUrl;
    protected HmcpRequest mRequestManager;
    private float[] mCutOutsHeightPercent;
    protected int verticalBackground;
    protected DownloadTaskProxy mDownloadTaskProxy;
    /**
     * 视频播放帧率报告统计时间间隔
     */
    protected int mFPSPeriod;
    /**
     * 带宽报告统计时间间隔
     */
    protected int mBandWidthPeriod;
    /**
     * 统计带宽峰值次数设置
     */
    protected int mBandWidthPeak;
    /**
     * 统计解码时间间隔
     */
    protected int mDecodeTimePeriod;
    /**
     * view 绝对尺寸设置，宽度
     */
    protected int mViewResolutionWidth;
    /**
     * 输入及交互超时时间
     */
    protected int mNoInputLimitTime;
    /**
     * view 绝对尺寸设置，高度
     */
    protected int mViewResolutionHeight;

    /**
     * 解析调试配置：输入法类型、透传数据、cid缓存清理及输入框偏移
     */
    protected void parseDebugConfig(Bundle bundle) {
        // IME type and pass-through data are re-read only when no stream-type switch is pending;
        // during a switch the values from the earlier play call are kept.
        if (switchStreamTypeData == null && bundle != null) {
            mClientImeType.imeType = bundle.getInt("imeType", -1);
            // Only 0 and 1 are accepted. Anything else, including the -1 default for a missing
            // key, is stored as -1. For example, 2 becomes -1.
            if (mClientImeType.imeType >= 0 && mClientImeType.imeType <= 1) {
                LogUtils.d("AbsIjkVideoView", "client_ime_type->client ime type: " + mClientImeType.imeType);
            } else {
                mClientImeType.imeType = -1;
                LogUtils.d("AbsIjkVideoView", "client_ime_type->client ime type: " + mClientImeType.imeType + " is invalid and reset -1");
            }
            // One chained assignment copies the checked value into both the global
            // Constants.IME_TYPE_SOURCE and imeTypeSource.
            Constants.IME_TYPE_SOURCE = mClientImeType.imeTypeSource = mClientImeType.imeType;
            try {
                // The map is cleared first, so a bundle without the key, or one whose cast fails,
                // leaves null rather than the previous session's map.
                mTransmissionDataToSaas = null;
                if (bundle.containsKey("transmissionDataToSaas")) {
                    mTransmissionDataToSaas = (SerializableMap) bundle.getSerializable("transmissionDataToSaas");
                }
            } catch (Exception e) {
                LogUtils.e("AbsIjkVideoView", "get transmissionDataToSaas from bundle has Exception", e);
            }
        }
        // This block runs even while a stream-type switch is pending. showInputOffset defaults to
        // 0, so a bundle without it resets the offset.
        if (bundle != null) {
            // A value of exactly 1 blanks both cached cid preferences. Any other value leaves them
            // alone.
            if (bundle.getInt("cleanCacheCid", 0) == 1) {
                DataUtils.getSharedInstance(getContext()).putPreferences("HMCP_CID", "");
                DataUtils.getSharedInstance(getContext()).putPreferences("HMCP_CID_VALUE", "");
            }
            HmIMEManager.getInstance().setInputOffset(bundle.getInt("showInputOffset", 0));
        }
    }

    /**
     * 解析录音消息
     */
    protected void parseRecordMessage(String recordMessage) {
        // Record commands that arrive while in the background are dropped, not queued.
        if (isBackground) {
            LogUtils.d("AbsIjkVideoView", "Audio-Record: parse record cmd no handle, cause isBackground. cmd: " + recordMessage);
            return;
        }
        LogUtils.e("AbsIjkVideoView", "Audio-Record: parse record cmd: " + recordMessage);
        if (!TextUtils.isEmpty(recordMessage) && recordMessage.contains("cmd")) {
            //解析开始录音
            String regex = "\\{([^}])*\\}";//匹配花括号包裹内容的正则表达式
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(recordMessage);
            // A match that fails to parse is reported and skipped. The remaining matches are still
            // handled.
            while (matcher.find()) {
                try {
                    RecordCmdResult cmd = JSON.parseObject(matcher.group(), RecordCmdResult.class);
                    // 0 enables the record helper, 1 starts recording, 2 stops it, and 3 reports
                    // an error and disables it. Any other value is ignored.
                    if (cmd.getCmd() == 0) {
                        CountlyUtil.recordEvent("13201");
                        RecordHelper.getsInstance().setEnable(true);
                    }
                    if (cmd.getCmd() == 1) {
                        CountlyUtil.recordEvent("13203", RecordHelper.getsInstance().getSource().name() + "," + cmd.getParameter());
                        // The command is stored before the permission check, so it holds the
                        // latest start request even when recording cannot begin yet.
                        mRecordResult = cmd;
                        if (RecordHelper.getsInstance().isPermissionAllowed(getContext())) {
                            // 已有权限则直接录音
                            startRecord(cmd);
                        } else {
                            // 无录音权限，通知上层
                            LogUtils.d("AbsIjkVideoView", "need permission: Manifest.permission.RECORD_AUDIO");
                            if (mListener != null) {
                                mListener.onPermissionNotGranted(Manifest.permission.RECORD_AUDIO);
                            }
                        }
                    }
                    if (cmd.getCmd() == 2) {
                        CountlyUtil.recordEvent("13207");
                        RecordHelper.getsInstance().stop(true);
                    }

                    if (cmd.getCmd() == 3) {
                        CountlyUtil.recordEvent("13202", cmd.getMsg());
                        LogUtils.e("AbsIjkVideoView", "====RecordMessage Err=====" + cmd.getMsg());
                        RecordHelper.getsInstance().setEnable(false);
                    }
                } catch (com.alibaba.fastjson.JSONException e) {
                    CountlyUtil.recordErrorEvent("parseRecordMessage err: " + recordMessage);
                }
            }

        }
    }

    /**
     * @Description: 校验并转换解析度
     */
    protected int parseScreenResolution(String resolution) {
        // Null or empty input returns 0, and so does unparsable input.
        if (TextUtils.isEmpty(resolution)) {
            LogUtils.d("AbsIjkVideoView", "parse screen resolution is null");
            return 0;
        }

        LogUtils.d("AbsIjkVideoView", "parse screen resolution: " + resolution);
        // 兼容带小数点的 1.5 和 1.0
        int mSavedResolution = 0;
        try {
            // The cast truncates toward zero: "1.5" gives 1, "1.0" gives 1, "2.9" gives 2.
            mSavedResolution = (int) Float.parseFloat(resolution);
        } catch (NumberFormatException e) {
            LogUtils.d("AbsIjkVideoView", "parse screen resolution exception: " + e.getMessage());
        }

        return mSavedResolution;
    }

    /*
     * 解析分享链接
     * */
    protected String parseShare(String mResolution) {
        // Returns null when the text is not valid JSON. Returns an empty string when "link" is
        // absent.
        String oldShareUrl = null;
        try {
            JSONObject jsonObject = new JSONObject(mResolution);
            oldShareUrl = jsonObject.optString("link");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return oldShareUrl;
    }

    protected void pauseDownloadTask() {
        if (mDownloadTaskProxy == null) {
            return;
        }
        mDownloadTaskProxy.pauseTask();
    }

    @Override
    public void pauseGame() {
        recordLifeCycleEvent("pauseGame");
        UiMessageSend(getCallbackData(35, ""));
        turnOffSound();
        // Release only a lock that is held, because releasing an unheld reference-counted WakeLock
        // throws.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        // The connect state is set before the player is released.
        curConnectState = 5;
        doPlayerRelease();
    }

    @Override
    public void play(Bundle bundle) {
        CountlyUtil.recordEvent("10012", StringUtils.replaceSpecialStr(Log.getStackTraceString(new Throwable())));
        sendStopIMEOneShot = true;
        removeScene(1);
        removeScene(2);

        int cleanCacheCid = 0;
        // The bundle must not be null here, since containsKey dereferences it.
        if (bundle.containsKey("cleanCacheCid")) {
            cleanCacheCid = bundle.getInt("cleanCacheCid");
        }
        parseDebugConfig(bundle);
        recordLifeCycleEvent("play_bundle;ime_type=" + mClientImeType.imeType + ";cleanCacheCid=" + cleanCacheCid);

        // screen is assigned before the early returns below, so even an ignored call updates it.
        screen = (ScreenOrientation) bundle.getSerializable("orientation");
        LogUtils.i("AbsIjkVideoView", "mOrientation=" + mOrientation);

        // mAppName is set further down, so once a play call gets past this point, later calls stop
        // here. They still apply debug config and orientation first.
        if (!TextUtils.isEmpty(mAppName)) {
            return;
        }
        if (checkDataReportIsDisable()) {
            return;
        }
        if (checkSdkNotInit()) {
            return;
        }
        handleSpecialBundle(bundle);

        setOrientationInit((ScreenOrientation) bundle.getSerializable("orientation"));
        // playTime may be stored as int or long. getInt returns the -1 default when the key holds
        // a long, so the long is read next. An absent key ends up as 0.
        int playTimeInt = bundle.getInt("playTime", -1);

        if (playTimeInt != -1) {
            mHPlayTime = playTimeInt;
            LogUtils.d("AbsIjkVideoView", "play time date type int");
        } else {
            LogUtils.d("AbsIjkVideoView", "play time date type long");
            mHPlayTime = bundle.getLong("playTime");
        }

        //添加app 所有的事件统一携带值
        mPriority = bundle.getInt("priority");
        mAppId = bundle.getInt("appId");
        mAppName = bundle.getString("appName");
        mStreamType = bundle.getString("streamType");
        mAppChannel = bundle.getString("appChannel");
        mArchiveFromBid = bundle.getString("archiveFromBid");
        mArchiveFromUserId = bundle.getString("archiveFromUserId");
        CountlyUtil.setAppInfo(mAppName, mAppChannel);
        //--end--
        mToken = bundle.getString("cToken");
        mExtraId = bundle.getString("extraId");
        mProtoData = bundle.getString("protoData");
        isShowTime = bundle.getBoolean("isShowTime", true);
        //客户端设置 cid及相关接口id
        CountlyUtil.mLastCloudID = bundle.getString("cid");
        // The default interval applies when the app does not set one.
        saveAndResetCidCacheData(bundle.getLong("cidCacheInterval", Constants.DEFAULT_CID_CACHE_INTERVAL));
        Constants.DEMO_TEST_C_ID = bundle.getString("demoTestCid"); // for-test
        Constants.DEMO_TEST_INTERFACE_ID = bundle.getInt("demoTestInterfaceId");
        Constants.DEMO_TEST_INSTANCE_ID = bundle.getInt("demoTesInstanceId");
        //--end--

        HmcpRequestManager.clientISP = bundle.getString("clientISP", "");
        HmcpRequestManager.clientProvince = bundle.getString("clientProvince", "");
        HmcpRequestManager.clientCity = bundle.getString("clientCity", "");
        mComponentType = bundle.getInt("componentType");
        mAction = bundle.getString("action");
        mComponentName = bundle.getString("componentName");
        mUserDeviceInfo = bundle.getString("userDeviceInfo");
        mCutOutsHeightPercent = bundle.getFloatArray("cutOutHeightPercent");

        // -1 means not set. It must be assigned before setBackground, which reads it.
        verticalBackground = bundle.getInt("verticalBackground", -1);
        LogUtils.d("AbsIjkVideoView", "verticalBackground getInt:" + verticalBackground);
        setBackground();

        if (bundle.containsKey("payStr")) {
            mPayStr = bundle.getString("payStr");
        } else {
            mPayStr = "";
        }

        // Absent keys get these defaults: internetSpeed -1, bitRate 0, resolutionId -1, archived
        // true, streamingMode 0.
        if (bundle.containsKey("internetSpeed")) {
            mInternetSpeed = getValidSpeed(bundle);
        } else {
            mInternetSpeed = -1;
        }

        if (bundle.containsKey("bitRate")) {
            mBitRate = bundle.getInt("bitRate");
        } else {
            mBitRate = 0;
        }

        if (bundle.containsKey("resolutionId")) {
            mSelfResolutionId = bundle.getInt("resolutionId");
        } else {
            mSelfResolutionId = -1;
        }

        if (bundle.containsKey("archived")) {
            mArchived = bundle.getBoolean("archived");
        } else {
            mArchived = true;
        }

        if (bundle.containsKey("streamingMode")) {
            mStreamingMode = bundle.getInt("streamingMode");
        } else {
            mStreamingMode = 0;
        }

        // Missing statistics keys read as 0.
        mFPSPeriod = bundle.getInt("fpsPeriod"); // 视频播放帧率报告统计时间间隔
        mBandWidthPeriod = bundle.getInt("bandWidthPeriod"); // 带宽报告统计时间间隔
        mBandWidthPeak = bundle.getInt("bandWidthPeak");  // 统计带宽峰值次数设置
        mDecodeTimePeriod = bundle.getInt("decodeTimePeriod"); //统计解码时间间隔

        mViewResolutionWidth = bundle.getInt("viewResolutionWidth", 0); // view 绝对尺寸设置，宽度
        mViewResolutionHeight = bundle.getInt("viewResolutionHeight", 0);// view 绝对尺寸设置，高度

        // The absolute-size event is recorded only when both width and height are non-zero.
        if (mViewResolutionWidth != 0 && mViewResolutionHeight != 0) {
            CountlyUtil.recordEvent("13421", "App set absolute size: width=" + mViewResolutionWidth + ", height=" + mViewResolutionHeight);
        }

        mNoInputLimitTime = bundle.getInt("noInputLimitTime"); //输入及交互超时时间

        // decodeType defaults to 1 when absent.
        decodeType = bundle.getInt("decodeType", 1);
        mIsCustomPlayer = bundle.getBoolean("isCustomPlayer", false);
        mDisableAutoStream = bundle.getBoolean("disableAutoStream", false);
        mGid = bundle.getString("gid");

        if (!TextUtils.isEmpty("") && Constants.CONFIG_IS_COMPATIBLE_IPV6)
            mIsAllowCompatibleIPV6 = bundle.getBoolean("allowCompatibleIpv6", false);

        // mCameraConfig must already exist; it is dereferenced here.
        mCameraConfig.permissionCheckEachTimeLocal = bundle.getBoolean("openCameraPermissionCheck", false);

        languageFromApp = bundle.getString("language_config", null);

        // Three states: null means the app did not specify a value, which is distinct from false.
        if (bundle.containsKey("high_bit_rate")) {
            enableHighBitrate = bundle.getBoolean("high_bit_rate", false);
        } else {
            enableHighBitrate = null;
        }
        LogUtils.d("AbsIjkVideoView", "enable high bit rate: " + enableHighBitrate);

        if (bundle.containsKey("data_traffic_owner")) {
            int ownerId = bundle.getInt("data_traffic_owner", -1);
            // -1 is treated as not set and becomes null.
            dataTrafficOwner = (ownerId != -1) ? ownerId : null;
        } else {
            dataTrafficOwner = null;
        }
        LogUtils.d("AbsIjkVideoView", "data traffic owner id: " + dataTrafficOwner);

        if (bundle.containsKey("keepAliveTimeSeconds")) {
            int keepAliveSec = bundle.getInt("keepAliveTimeSeconds", -1);
            // Any negative value counts as not set, while 0 is kept. For example, -5 becomes null
            // and 0 stays 0.
            mKeepAliveTimeSec = (keepAliveSec >= 0) ? keepAliveSec : null;
        } else {
            mKeepAliveTimeSec = null;
        }

        if (bundle.containsKey("devicePixelRatio")) {
            int ratio = bundle.getInt("devicePixelRatio", -1);
            // Only -1 counts as not set; other negative ratios are kept as given.
            mDevicePixelRatio = (ratio != -1) ? ratio : null;
        } else {
            mDevicePixelRatio = null;
        }

        registerReceiver();

        // 解析录音参数.
        // 默认使用SDK内置的录音.
        Source audioSource = Source.SDK;
        // A key that is present replaces the SDK default even if its value is null.
        if (bundle.containsKey("audio_record_source")) {
            audioSource = (Source) bundle.getSerializable("audio_record_source");
        }
        RecordHelper.getsInstance().setSource(audioSource);

        LogUtils.e("AbsIjkVideoView", bundle.toString());

        // A stream-type switch goes straight to play(). A normal start first sends the UI message
        // and shows the dialog.
        if (isChangeStreamType) {
            play();
        } else {
            UiMessageSend(1, "");
            showVideoDialog();
        }

        CountlyUtil.recordEvent("13425", "play(bundle):" + VolumeUtils.getCurrentMediaVolume(getContext()));
    }

    /**
     * @param capabilityTest 测试数据
     */
    @Override
    public void playForTesting(PlayTestData capabilityTest) {
        // streamModel must be non-null. If it declines the test data, nothing else runs.
        if (!streamModel.playForTesting(capabilityTest)) {
            return;
        }
        LogUtils.i("AbsIjkVideoView", "===playForTesting====");
        UiMessageSend(getCallbackData(34, ""));
        initManager();
        if (!capabilityTest.dataChannelInput) {
            mVInputUrl = capabilityTest.inputUrl;
            screenUrl = capabilityTest.screenUrl;
        } else { // 数据通道输入时以当前时间作为 cloudId
            // With data-channel input, the current time in milliseconds serves as the cloud id.
            HmDataChannelDeviceSwitch.getInstance().setCloudId(String.valueOf(System.currentTimeMillis()));
            HmDataChannelDeviceSwitch.getInstance().setEnablePara("100");
        }
        setOrientationInit(capabilityTest.orientation);
        // The prepare flag is cleared before the stream starts.
        Constants.PLAY_PREPARE = false;
        streamModel.start2Play(null);
    }

    protected void playInternal() {
        // Without successful SDK init, the listener gets an error and the attempt is reported
        // before any manager is touched.
        if (!HmcpManager.getInstance().INIT_SUCCESS) {
            if (mListener != null) {
                mListener.onPlayerError("100000003", ResourceManager.getString(ResourceKeys.sdkNotInit));
            }
            CountlyUtil.recordEvent("12233", JsonUtil.toJsonString(new ReportBaseFailed("100000003", "HmcpManager.INIT_SUCCESS is false", 0, "", 0)));
            return;
        }

        mHmcpManager = HmcpManager.getInstance();
        // A running speed test is stopped so it does not compete with the stream.
        if (HmcpManager.isSpeedTesting()) {
            LogUtils.e("AbsIjkVideoView", "network speed is testing, to stop");
            mHmcpManager.stopSpeedTesting();
        }
        // The sequence counter advances on every play attempt that passes the init check.
        CountlyUtil.mSEQ++;
        LogUtils.i("AbsIjkVideoView", "timeframe=====play======sdk current version =====master-6.18-5b48766c");
        initManager();
        resetGetContron();
        CountlyUtil.mExtraId = mExtraId;
        Constants.PLAY_PREPARE = false;
        LogUtils.e("AbsIjkVideoView", "currentNetType = getCurrentNetType()");
        currentNetType = getCurrentNetType();
        if (!isNetworkOk) {
            LogUtils.i("AbsIjkVideoView", "===play Network unavailable====");
        }
        HmcpManager.getInstance().stopAdvertDownload();
        // Without a request manager, the request is skipped and reported, but listeners are still
        // set below.
        if (mRequestManager != null) {
            playRequest();
        } else {
            CountlyUtil.recordEvent("12233", JsonUtil.toJsonString(new ReportBaseFailed("100000003", "mRequestManager is null", 0, "", 0)));
            CountlyUtil.recordErrorEvent("playInternal() " + Log.getStackTraceString(new Throwable()));
        }
        setVideoViewListener();
    }

}
