package com.privilin.hmcp.widgets;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.FileUploadBean;
import com.privilin.hmcp.beans.GamePadId;
import com.privilin.hmcp.beans.IntentExtraData;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.RecordCmdResult;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.business.GetCloudImeTransaction;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IMessage;
import com.privilin.hmcp.business.PluginContext;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.business.display.HmScreenMonitorConfig;
import com.privilin.hmcp.business.sensor.HmSensorManager;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.cloud.CountDownTimerWrapper;
import com.privilin.hmcp.cloud.job.CloudFileJob;
import com.privilin.hmcp.cloud.job.JobExecutor;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.interfaces.IDeviceInput;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.OnCloudImageListListener;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnLivingListener;
import com.privilin.hmcp.listeners.OnRequestAliveListener;
import com.privilin.hmcp.listeners.OnStreamTypeChangeListener;
import com.privilin.hmcp.model.LocalKeyboardModel;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.FileDownloadUtil;
import com.privilin.hmcp.utils.FrameDataProxy;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.virtual.dialogs.HmVirInputKBDialog;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import org.zallenor.SeiDataReportEvent;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * 播放器View的基类
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView,
        HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {

    private static final String TAG = "AbsIjkVideoView";

    private static final String VIBRATOR_TAG = "AbsIjkVideoView_VIBRATOR";

    protected static final String VERSION = "1.0";

    public static final String ENABLE_HIGH_BITRATE_TAG = "enable high bitrate-> ";

    public static final int APK_TYPE_NON_POOL = 3;

    public static final int APK_TYPE_POOL_BINTANG = 1;

    public static final int APK_TYPE_POOL_NON_BINTANG = 2;

    protected static final int RECONNECT_ACCESS = 1;

    protected static final int REFRESH_STOKEN_TASK = 0;

    protected static final int TIME_OUT_TASK = 2;

    private static final int DELAY_TIME_TO_REFRESH_STOKEN = 5000;

    protected static final int SCENE_NO = 0;

    /**
     * Selects which URL a refresh applies to: input 0, screen 1, transfer 2.
     */
    protected static final int REFRESH_STOKEN_TYPE_INPUT_URL = 0;
    protected static final int REFRESH_STOKEN_TYPE_SCREEN_URL = 1;
    protected static final int REFRESH_STOKEN_TYPE_TRANSFER_URL = 2;
    public static final int NO_SELF_TEST_SPEED = -1;
    public static final int NO_SELF_RESOLUTION = -1;
    protected static final int SCENE_YES = 1;

    /**
     * Error and queue states use negative values (-1 here, -3 and -2 below), set apart from the
     * states from idle upward.
     */
    protected static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    protected static final int STATE_PREPARING = 1;
    /**
     * Evaluates to 1, the same value as STATE_PREPARING, so a check of mPlayerState against either
     * constant also matches the other.
     */
    public static final int STATE_CONNECT_PREPARED = 2 - 1;
    public static final int STATE_CLOUD_SERVICE_PREPARED = 2;
    // 游戏界面
    public static final int STATE_PLAYING = 3;
    // 显示提示界面
    public static final int STATE_SHOW_PROMPT = 4;
    // 游戏结束状态
    public static final int STATE_GAME_OVER = 5;
    /// 等待队列
    public static final int STATE_QUEUING = -3;
    // 等待确认
    public static final int STATE_QUEUE_CONFIRM = -2;
    // waitOperation
    protected static final int WAIT_OPERATION_FIVE = 3;
    protected static final int WAIT_OPERATION_STREAMING_CONFIRM = 4;
    protected static final int WAIT_OPERATION_STREAMING_TIMEOUT = 5;
    // 处于队列中状态
    public static final long SCENE_IN_QUEUE = 1L;
    // 控制丢失重连状态
    public static final long SCENE_CONTROL_LOST = 2L;
    /**
     * Same value 0 as STATE_IDLE and SCENE_NO.
     */
    public static final int STATE_DEFAULT = 0;

    public static final int ACTION_DEFAULT_TYPE = 0;
    /**
     * Move is 3 and up is 2, so the values do not follow down, move, up order; compare against the
     * constants, not by ordering.
     */
    public static final int ACTION_DOWN_TYPE = 1;
    public static final int ACTION_MOVE_TYPE = 3;
    public static final int ACTION_UP_TYPE = 2;
    /**
     * The string values, not the constant names, are the keys that get read and written. They are
     * case-sensitive, e.g. USER_ID is "userid", not "userId".
     */
    public static final String ALLOW_COMPATIBLE_IPV6 = "allowCompatibleIpv6";
    public static final String APP_CHANNEL = "appChannel";
    public static final String APP_ID = "appId";
    public static final String APP_NAME = "appName";
    public static final String ARCHIVED = "archived";
    public static final String ARCHIVE_FROM_BID = "archiveFromBid";
    public static final String ARCHIVE_FROM_USER_ID = "archiveFromUserId";
    public static final String BAND_WIDTH_PEAK = "bandWidthPeak";
    public static final String BAND_WIDTH_PERIOD = "bandWidthPeriod";
    public static final String BITE_RATE = "bitRate";
    /**
     * The key written is "encryption", the same word as the field encryption, not "cid".
     */
    public static final String CID_DATA = "encryption";
    public static final int CLICK_BUTTON_NOINPUT = 6;
    public static final int CLICK_BUTTON_REPLAY = 4;
    public static final String CLIENT_CITY = "clientCity";
    public static final String CLIENT_ISP = "clientISP";
    public static final String CLIENT_PROVINCE = "clientProvince";
    public static final String C_ID = "cid";
    public static final String C_TOKEN = "cToken";
    /**
     * Same value "data" as JSON_TAG_DATA.
     */
    private static String DATA = "data";
    public static final String DECODE_TIME_PERIOD = "decodeTimePeriod";
    public static final String EXTRA_ID = "extraId";
    public static final int FIRST_FRAME_ARRIVAL = 7;
    public static final String FPS_PERIOD = "fpsPeriod";
    public static final int FRAME_COVER_OFF = 11;
    public static final int GAMEPAD_MODE_DPAD = 5;
    public static final int GAMEPAD_MODE_MAP = 4;
    public static final int GAMEPAD_MODE_MOUSE = 2;
    public static final int GAMEPAD_MODE_NONE = 1;
    public static final int INPUT_DEVICE_GAMEPAD = 3;
    public static final int INPUT_DEVICE_KEY_MOUSE = 2;
    public static final int INPUT_DEVICE_NONE = 0;
    public static final int INPUT_DEVICE_OPERATION_TYPE_BUTTON = 1;
    public static final int INPUT_DEVICE_OPERATION_TYPE_VIRTUAL_BUTTON = 2;
    public static final int INPUT_DEVICE_OPERATION_TYPE_VIRTUAL_TOUCH = 3;
    public static final int INPUT_DEVICE_REMOTE_CONTROL = 1;
    public static final int INPUT_DEVICE_VIRTUAL_GAMEPAD = 4;
    protected static final int INPUT_STATUS_VIRTUAL_GAMEPAD_CONNECTED = 200;
    public static final int INPUT_TEXT_CALL_INTERVAL = 1000;
    public static final int INPUT_TEXT_LENGTH = 256;
    public static final String INPUT_URL = "inputUrl";
    public static final String INTERNET_SPEED = "internetSpeed";
    protected static final boolean IS_RECORD_LIFE_CYCLE_EVENT = true;
    public static final String IS_SHOW_TIME = "isShowTime";
    public static final String JSON_TAG_DATA = "data";
    public static final String JSON_TAG_ERROR_CODE = "errorCode";
    public static final String JSON_TAG_ERROR_MESSAGE = "errorMsg";
    public static final String JSON_TAG_MESSAGE = "msg";
    public static final String JSON_TAG_OPERATION = "operation";
    public static final String JSON_TAG_STATE_CHANGE_REASON = "stateChangeReason";
    public static final String JSON_TAG_STATUS = "status";
    public static final String LINK = "LINK";
    /**
     * A String "1", not an int, so it has to be compared as text.
     */
    public static final String LINK_OPTYPE = "1";
    /**
     * 2147483647 minus 83647, just under Integer.MAX_VALUE, so the upper bound fits in an int.
     */
    public static final int MAX_BITRATE = 2147400000;
    public static final int MAX_CONNECT_WS_SERVER_COUNT = 5;
    public static final int MIN_BITRATE = 0;
    public static final int MORE_POINT_CLICK_TYPE = 2;
    public static final int MORE_POINT_END_TYPE = 0;
    public static final int MORE_POINT_MOVEANDCLICK_TYPE = 3;
    public static final int MORE_POINT_MOVE_TYPE = 1;
    /**
     * Handler message codes; keep them distinct if they are sent through the same Handler.
     */
    public static final int MSG_HIDE_SCREEN_SHOT = 10;
    public static final int MSG_HMCP_GAMEOVER = 2;
    public static final int MSG_HMCP_REFRESH_STOKEN = 3;
    public static final int MSG_HMCP_REPLAY = 0;
    public static final int MSG_HMCP_STOP = 1;
    public static final int MSG_HMCP_VIDEO_DELAY = 5;
    public static final int MSG_SET_SCREEN_BRIGHTNESS = 8;
    public static final int MSG_SHOW_SCREEN_SHOT = 9;
    public static final int MSG_UPLOAD_FILE_RESPONSE = 33;
    public static final int MSG_VOLUME_SEND = 22;
    public static final String MY_LOCK = "My Lock";
    public static final String NO_INPUT_LIMIT_TIME = "noInputLimitTime";
    public static final int OPERATION_DEBUG_SWITCH = 100;
    public static final int OPERATION_EXCHANGE_CONTROL = 57;
    public static final int OPERATION_FORCED_OFFLINE = 22;
    public static final int OPERATION_GAME_ARCHIVING = 32;
    public static final int OPERATION_GAME_CRASH = 18;
    public static final int OPERATION_GAME_OVER = 4;
    public static final int OPERATION_GAME_RESTART = 19;
    public static final int OPERATION_GAME_TIME_COUNT_DOWN = 35;
    public static final int OPERATION_GAME_TIME_HIGHLIGHT = 37;
    public static final int OPERATION_GAME_TIME_UPDATE = 36;
    public static final int OPERATION_GET_CONTRON = 55;
    public static final int OPERATION_HMCP_ERROR = 3;
    public static final int OPERATION_INSTANCE_CRASH = 8;
    public static final int OPERATION_INSTANCE_INITIATING = 10;
    public static final int OPERATION_INTERVAL_TIME = 1;
    public static final int OPERATION_KEEP_ALIVE_TIME_START = 41;
    public static final int OPERATION_KEEP_ALIVE_TIME_STOP = 43;
    public static final int OPERATION_KEEP_ALIVE_TIME_UP = 42;
    public static final int OPERATION_KICKED = 2;
    public static final int OPERATION_LOST_CONTRON = 54;
    public static final int OPERATION_NETWORK_ERROR = 999;
    public static final int OPERATION_NET_TRACE_ROUTE = 45;
    public static final int OPERATION_NO_INPUT_TIMEOUT = 40;
    public static final int OPERATION_OPEN_MORE_SAME_GAME = 21;
    public static final int OPERATION_PAUSED_SAAS_SERVER = 16;
    public static final int OPERATION_PAUSE_SAAS_SERVER = 15;
    public static final int OPERATION_PIN_CODE = 52;
    public static final int OPERATION_QUEUE = 6;
    public static final int OPERATION_QUEUING = 1000;
    public static final int OPERATION_READY_PAUSE_SAAS_SERVER = 14;
    public static final int OPERATION_REFRESH_STOKEN = 11;
    public static final int OPERATION_REFUSE_QUEUE = 7;
    public static final int OPERATION_RESUME_SAAS_SERVER = 13;
    public static final int OPERATION_START_LIVING = 51;
    public static final int OPERATION_STATE_CHANGE_REASON = 58;
    public static final int OPERATION_STOP_LIVING = 53;
    public static final int OPERATION_STREAM_URL = 5;
    public static final int OPERATION_STREAM_URL_PRE = 62;
    public static final int OPERATION_SWITCHING_RESOLUTION = 12;
    protected static final int OPERATION_SYS_NOTIFY = 201;
    public static final int OPERATION_TOAST_NO_INPUT = 50;
    public static final int OPERATION_TOAST_TIMEOUT = 99;
    public static final int OPERATION_WAITING = 9;
    public static final int OPERATION_WAIT_STREAMING_CONFIRM = 68;
    public static final int OPERATION_WAIT_STREAMING_TIMEOUT = 69;
    public static final String OP_TYPE = "opType";
    public static final String ORIENTATION = "orientation";
    public static final String PAY_PROTO_DATA = "protoData";
    public static final String PAY_STR = "payStr";
    public static final String PLAY_TIME = "playTime";
    public static final String PRIORITY = "priority";
    public static final String RESOLUTION_ID = "resolutionId";
    public static final String SCREEN_RESOLUTION = "screenResolution";
    public static final String SCREEN_SHOT_URL = "screenShotUrl";
    public static final String SOURCE = "source";
    /**
     * Same value "status" as JSON_TAG_STATUS.
     */
    private static String STATUS = "status";
    public static final String STREAM_TYPE = "streamType";
    public static final int TIMER_RUN = 222;
    public static final String TIPS_MSG = "message";
    public static final int TOUCH_UP_POLICY_NORMAL = 1;
    public static final int TOUCH_UP_POLICY_SPECIAL = 2;
    public static final String USER_ID = "userid";
    public static final String VERTICAL_BACKGROUND = "verticalBackground";
    public static final String VIEW_RESOLUTION_HEIGHT = "viewResolutionHeight";
    public static final String VIEW_RESOLUTION_WIDTH = "viewResolutionWidth";
    public static final String VIRTUAL_DEVICE_TYPE_KEYBOARD = "keyboard";
    public static final String VIRTUAL_DEVICE_TYPE_XBOX = "xbox";

    /**
     * Static, so one value is shared by every player view in the process and outlives any single
     * view.
     */
    public static CloudPlayInfo cloudPlayInfo;
    /**
     * Static like cloudPlayInfo, so the last call time is shared by all instances rather than kept
     * per view.
     */
    private static long lastCallTime;
    /**
     * Only the array reference is final; its elements can still be replaced, and every instance
     * sees the same array.
     */
    protected static final GamePadId[] __GAME_PAD_LIST = {new GamePadId(8380, 21760)};

    /**
     * Holds one of the STATE_* values; the background queue timer sets it to STATE_GAME_OVER.
     */
    public int mPlayerState; // 播放状态
    public boolean mIsFirstGetCloudService;

    protected boolean isOperationWaitStreamingConfirmReceived;
    protected boolean isOperationStreamUrlReceived;
    protected boolean isOperationStreamUrlPreReceived;
    protected boolean isChangeStreamType;
    protected boolean isGetCloudServiceSuccess;

    private boolean mIsNotifyDisConnected;

    protected HmcpManager mHmcpManager;
    public IRenderViewBase mRenderView;
    public HmcpPlayerListener mListener;
    protected HmFrameCallback mHmFrameCallback;
    public IOperationDelayCallback mOperationDelayCallback;
    public HmStreamerIPCallback mHmStreamerIPCallback;
    protected String encryption;
    protected IntentExtraData mExtraData;
    public long initTimestamp;
    protected Context mContext;
    protected Context mAppContext;
    protected Context mAttachContext;
    private Activity mScreenActivity;
    private long mResolutionSwitchStartTime; //记录切换分辨率的事件出发时间
    protected FileUploadBean mFileUploadBean;
    protected HmcpRequest mRequestManager;
    protected Handler mHandler;
    protected String mCloudId;

    protected Handler mHmcpHandler;
    public List<ResolutionInfo> mResolutionList;
    public ResolutionInfo mCurResolution;
    private ResolutionInfo mResolutionNow;
    protected String currenteResolutionID;
    // 请求keepAlive计时器
    protected Runnable mRequestAliveTimer;
    protected OnRequestAliveListener mRequestKeepAliveListener;
    public int mBitRate;
    protected int mBandWidthPeriod;
    protected int mBandWidthPeak;
    protected boolean mBandwidthDetectionSwitch;
    protected int mDecodeTimePeriod;
    protected int mFPSPeriod;
    protected long mPlayerBitRate;
    protected long mPlayerFPS;
    protected long mHPlayTime;
    protected String mAutoSwitchDetectInterval;
    protected String mDelayThresholdPercent;
    protected String mDelayCalculateInterval;
    protected String mAutoSwitchDuration;
    protected String mAutoSwitchFrozentime;
    protected String mAutoSwitchPlayTimeDelay;
    protected boolean mDisableAutoStream;
    public boolean mNeedToSwitchRtmp;
    public HashMap<String, String> mMetaInfos;
    protected String mArchiveFromUserId;

    protected String mArchiveFromBid;
    protected String mExtraId;
    protected OnContronListener mOnContronListener;
    protected OnLivingListener mOnLivingListener;
    protected OnStreamTypeChangeListener mOnStreamTypeChangeListener;
    protected int mPriority;
    protected boolean mArchived;
    protected Bitmap mScreenShotBitmap;
    protected Bitmap mLastCapture;
    protected boolean mHasDealChannel;
    protected OnCloudImageListListener mCloudImageListListener;
    private RequestImageListCountDown mRequestImageListTimer;
    // 配置合作方的信息
    protected String mAppChannel;
    protected String mAction;
    protected int mAppId;
    protected String mAppName;
    public String mPackageName;
    protected String mConfigInfo;
    protected String mGid;
    protected String mComponentName;
    protected int mComponentType;
    private boolean mIsNotifyConnected;
    protected ClipboardManager clipboardManager;
    protected long mClipDataTimestamp;
    protected String mClipboardContent;
    protected ColorMode mColorMode;
    protected boolean isNeedShowSwitchSuccess;
    protected FileDownloadUtil mFileDownloadUtil;
    protected CloudFileManager mCloudFileManager;
    protected CloudFileJob mDownloadJob;
    protected DownloadTaskProxy mDownloadTaskProxy;
    protected JobExecutor mDownloadX86JobExecutor;
    protected CloudOperationListener mCloudOperationListener;
    protected boolean mIsNotifyConnectedWaitOP5;
    protected int mNoInputLimitTime;
    protected ScreenOrientation mOrientation; // 标记屏幕横竖屏
    protected ScreenOrientation mOrientationOrigin;

    protected String mPayStr;
    protected String mProtoData;
    private String mCli;
    protected String mGSUrl;

    protected boolean mEntryQueue;
    protected String mEventContent;
    protected FrameDataProxy mFrameDataProxy;
    public GSSDK.GameCursor mGameCursor;
    protected GetCloudImeTransaction mGetCloudImeTransaction;
    private HangUpDownCountDown mHangUpDownCountDown;
    private HangUpUpCountDown mHangUpUpCountDown;
    protected HashSet<Integer> mDownPointers;
    protected HashMap<Integer, FPoint> mHistoryPoints;
    protected HashMap<Integer, FPoint> mLastPoints;
    protected HmScreenMonitor mHmScreenMonitor;
    protected HmScreenMonitorConfig mScreenMonitorConfig;
    private HmSensorManager mHmSensorManager;
    public IntroImageInfo mIntroImageInfo;
    private long mLastOperationTimestamp;
    private String mLastStatus;
    public boolean mLodingShow;
    protected IMessage mMessageManager;
    protected PluginContext mPluginContext;
    protected ReconnectAccess mReconnectAccess;
    protected RecordCmdResult mRecordResult;
    protected RefreshStokenTask mRefreshStokenTask;
    protected IDeviceInput deviceInputManager;
    public HmVirInputKBDialog fullKeyBoardDialog;
    public InputEditDialog localKeyBoardDialog;
    protected LocalKeyboardModel localKeyboardModel;
    public Bitmap mCursorBitmap;
    public ImageView mCursorImageView;
    public boolean mCursorShowOrHide;
    public Bitmap mCustomizationMouseBitmap;

    //rtc connect timeout
    private static final int RTC_CONNECT_TIMEOUT_ERROR = -2;

//    退出队列给个计时器
protected ExitQueueInBGTimer mExitQueueInBGTimer;
     /**
      * Fires once when the background queue wait runs out, and ticks carry no work. On finish it
      * sets the field mExitQueueInBGTimer to null, so a later wait needs a new instance.
      */
     class ExitQueueInBGTimer extends CountDownTimer {
        public ExitQueueInBGTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The state and the queue flag are cleared before the scene is removed and the retry
            // prompt is shown, so anything that reads them from there already sees the game as
            // over and out of the queue.
            mPlayerState = STATE_GAME_OVER;
            mEntryQueue = false;
            CountlyUtil.recordEvent("12283");
            String errormsg = getCid();
            // TextUtils.isEmpty treats null and "" alike, so a missing cid gives the bare code;
            // for a cid of "abc" the message is "100099080-abc".
            if ( !TextUtils.isEmpty(errormsg) ){
                errormsg = "100099080-" + errormsg;
            }else{
                errormsg = "100099080";
            }
            removeScene(SCENE_IN_QUEUE);
            showRetryPrompt("prompt_hmcp_error", errormsg, "queue timeout in bg");
            // 清楚引用
            mExitQueueInBGTimer = null;
        }
    }




    /**
     * One-shot delay before reconnecting. Ticks are ignored, so beginReconnect runs once,
     * millisInFuture after the timer starts.
     */
    protected class ReconnectAccess extends CountDownTimer {

        public ReconnectAccess(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            beginReconnect();
        }
    }

    /**
     * Timer for the cloud image list request; only the timeout path does any work.
     */
    class RequestImageListCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String mode) {
            // The timeout flag is set before the listener is told, so onError handlers already see
            // it as true. With no listener the timeout is only recorded and logged. The mode
            // argument is not used.
            isRequestImageListTimeout = true;
            CountlyUtil.recordEvent("12626", "request image list time out");
            LogUtils.e(TAG, "cloud-file: " + "request image list time out");
            if (mCloudImageListListener != null) {
                mCloudImageListListener.onError("request image list time out");
            }
        }
    }
}
