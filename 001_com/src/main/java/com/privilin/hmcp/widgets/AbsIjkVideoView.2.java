package com.privilin.hmcp.widgets;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.PowerManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import resources.ResourceKeys;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.ClientImeType;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.GlobalConfig;
import com.privilin.hmcp.beans.HMCameraConfig;
import com.privilin.hmcp.beans.IMEConfig;
import com.privilin.hmcp.beans.ReportSysNotifyStatus;
import com.privilin.hmcp.beans.ReportTimer;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SerializableMap;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.beans.X86TouchConfig;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.IWsMessage;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.business.VideoViewDelayReportManager;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.cloud.job.CloudFileJob;
import com.privilin.hmcp.cloud.job.JobExecutor;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.TouchMode;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.IVideoDelayCallback;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;
import com.privilin.hmcp.listeners.SwitchIMECallback;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.virtual.views.HmVirtualTextureView;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.zallenor.HmDataReportToSaasSdk;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionCallback;
import org.webrtc.haima.listeners.HmPermissionHandler;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * Abstract base for the streaming video view. It holds the session state shared by the timers
 * below, and it is also the receiver for SaaS request results, SEI data reports, screenshot
 * callbacks, permission requests, device input and data-report status updates.
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener,SeiDataReportEvent,ScreenShotManager.IScreenShotCallback
        , HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener
{

    protected IWebSocket mWebSocketManager;
    protected IWsMessage mWsMessageManager;
    protected TransferHelper mTransferHelper;
    protected IStreamModel streamModel;

    protected HmcpUIListener uiListener;

    public int mSelfResolutionId;

    protected ImageView screenShotCover;
    protected ScreenShotManager mScreenShotManager;

    protected SwitchIMECallback mSwitchIMECallback;

    /**
     * 是否配置为IPV6/IPV4无差别访问
     */
    protected boolean mIsAllowCompatibleIPV6;

    /**
     * 游戏板类型（云手机、游戏主机）
     */
    public GamePlatformType mGamePlatformType;

    /**
     * 输入设备:键盘或鼠标
     */
    protected int mCurrentInputDevice;

    /**
     * 推流模式
     */
    protected int mStreamingMode;

    protected PowerManager.WakeLock mWakeLock;

    protected Runnable mStopAliveTimer;

    protected boolean isGetContron;

    public int mCurrentState;
    protected int mTargetState;
    protected boolean SASS_SERVER_MAINTENANCE;

    protected boolean isReconnectStream;
    protected boolean isStartPlayCallBack;

    public HmVirtualTextureView mVirtualDeviceLayout;
    protected String promptMsg;

    protected SurfaceTexture surfaceTexture;
    public TouchUtil mTouchUtil;

    protected String screenUrl;
    protected ImageView screenCover;
    protected String languageFromApp;
    protected String mVInputUrl;

    protected String mToken;
    protected String mUid;
    protected float streamScale;
    public int currentApkType;
    public boolean turnOffVideo;
    public int decodeType;
    /**
     * Boxed and possibly null, so unboxing it into an int throws NullPointerException while it is
     * unset.
     */
    protected Integer mKeepAliveTimeSec;
    protected boolean isShowTime;
    protected int mShowHeight;
    protected int mShowWidth;

    public boolean isGameStart;
    protected float currentSound;
    protected boolean isAudioMute;
    private int currentVolume;

    protected ScreenOrientation screen;
    protected int verticalBackground;

    //投屏时给第三方的用户数据
    protected String mUserDeviceInfo;
    protected UserInfo mUserInfo;
    protected float mInternetSpeed;

    protected SerializableMap mTransmissionDataToSaas;

    protected HMCameraConfig mCameraConfig;

    protected IMEConfig mIMEConfig;

    /**
     * Boxed like the keep-alive time. Check it for null before arithmetic.
     */
    protected Integer mDevicePixelRatio;

    //前后台切换
    protected boolean isBackground;

    private BroadcastReceiver volumeChangeReceiver;
    protected CloudFileJob mUploadJob;
    protected JobExecutor mUploadX86JobExecutor;

    protected boolean isNetworkOk;
    protected int currentNetType;
    protected long startPlayTime;

    protected boolean isStartIM;

    //软键盘超时定时器
    private SwitchIMEAckTimer switchIMEAckTimer;

    /**
     * 是否已经切换到高码率
     */
    protected Boolean enableHighBitrate;
    protected boolean enableHighBitrateRequesting;
    protected boolean checkAccessWhenSwitchResolution;
    
    protected ClientImeType mClientImeType;
    protected int mSeiDataSwitch;
    protected int mSeiDataReportInterval;
    public final String GAMEPAD_CONNECTED;
    public final String GAMEPAD_DISCONNECTED;
    public final String GAMEPAD_STATUS_CONNECTED;
    public final String GAMEPAD_STATUS_DISCONNECTED;
    public final String CACHE_EVENT_DPAD_DIRECTION;
    public final String CACHE_EVENT_TRACKBALL_LEFT;
    public final String CACHE_EVENT_TRACKBALL_RIGHT;
    public final String CACHE_EVENT_TRACKBALL_RIGHT_MOVE;
    public final String GAME_PAD_EVENT_TRACKBALL;
    public final String GAME_PAD_EVENT_TRACKBALR;
    public final String GAME_PAD_EVENT_ABS;
    public final String CACHE_EVENT_MORE_POINT_MOVE;
    public final String CACHE_EVENT_KEYBOARD_DIRECTION;

    private long webSocketUrlTimeStamp;

    protected int mWsReconnectCount;
    protected int waitingUsersNum;
    protected int mRefreshStokenCount;
    protected String mResfreshStokenReasons;
    /**
     * 串流实例的断开重连
     */
    protected int mInstanceReconnectCount;
    protected int mInstanceWsReconnectCount;
    protected int mTransferReconnectCount;
    protected long mIntervalMillis;
    protected boolean isRequestImageListTimeout;

    private Map<String,Object> jsonMap;

    public JSONObject object;
    protected ScreenShotManager.ScreenShotConfig mScreenShotConfig;

    /**
     * A CountDownLatch cannot be reset once it reaches zero, so each screenshot round that waits
     * on it needs a fresh latch.
     */
    protected CountDownLatch screenShotCompletionLatch;
    protected int mViewResolutionWidth;

    protected int mViewResolutionHeight;

    /**
     * 场景号缓存
     */
    protected long scene;

    protected int streamWidth;
    protected int streamHeight;

    protected float mSpeed;
    private MessageType mMessageType;


    // 是否有操作权限
    public boolean mHasOperatePermission;
    public TouchMode mTouchMode;
    public boolean isExchangeControl;

    // 虚拟按键类型
    public VirtualOperateType mDefaultOperateType;

    // 是否已经Release
    private boolean isRelease;
    private boolean mIsPCMouseMode;
    private final int MAX_AMPLITUDE;
    private final int MIN_AMPLITUDE;
    private final int DEFAULT_VIBRATOR_AMPLITUDE;
    private final int MAX_X86_AMPLITUDE;
    private final float VIBRATOR_CONVERSION;



    private BroadcastReceiver networkReceiver;
    protected ClipboardManager.OnPrimaryClipChangedListener primaryClipChangedListener;

    protected String mStreamType;
    private ReportSysNotifyStatus mReportSysNotifyStatus;

    //上报云端是否打开录屏
    public boolean isRecordOn;
    protected final String KEYBOARD_DOWN;
    protected final String KEYBOARD_UP;
    public final String KEYBOARD_DOWN_FLAG;
    public final String KEYBOARD_UP_FLAG;
    /**
     * ConcurrentHashMap rejects null keys and values, so a key or flag must be non-null before it
     * is put here.
     */
    protected ConcurrentHashMap<String,String> downEventMap;

    protected final int SAAS_WS_MAX_TIMES;
    protected final int SAAS_WS_DELAY;

    //是否为自定义播放器
    protected boolean mIsCustomPlayer;

    //启动 X86外设获取的时间基准
    protected long mBaseConnectInputTime;

    protected boolean mIsAhead;

    protected boolean morePointIsRun;

    private long intervalBegin;

    private StringBuilder eventBuilder;

    private final HmIMEManager.HmKeyBoardListener hmKeyBoardListener;

    protected HashMap<String, HmPermissionCallback> mPermissionCBs;

    /**
     * ArrayBlockingQueue has a fixed capacity. offer returns false and add throws when it is full,
     * and put blocks the caller.
     */
    protected ArrayBlockingQueue<String> mPermissionQueue;

    protected OnSendWsMessageListener wsMessageListener;

    protected WebSocketManager.SimpleInstanceConnectionHandler simpleInstanceWsServerConnectionHandler;

    public GlobalConfig mGlobalConfig;

    private float[] mCutOutsHeightPercent;

    protected IVideoDelayCallback mVideoDelayCallback;

    //清晰度切换
    public ResolutionInfo mSetResolution;

    /**
     * Boxed, so null stands for no owner given and must be checked before unboxing.
     */
    protected Integer dataTrafficOwner;
    public ResolutionInfo resolutionInfo;
    public String screenResolution;

    private X86TouchConfig x86TouchConfig;

    protected int mClockDiffUse;

    protected IMediaPlayer mMediaPlayer;
    protected IMediaPlayer mAudioPlayer;

    protected ELivingCapabilityStatus mLivingCapabilityStatus;

    public boolean mSwitchAuto;

    // 延迟上报接口
    protected ISeiListener mSeiListener;

    protected HmDataReportToSaasSdk mSeiReportMgr;

    /**
     * Volatile so that a manager assigned on one thread is seen by others without locking.
     * Compound check-then-create still needs its own guard.
     */
    protected volatile VideoViewDelayReportManager videoViewDelayReportManager;

    // 切流超时验证
    protected TimeOutTask mTimeOutTask;


    protected boolean closeStream;
    protected int curConnectState;
    protected int curCloudServiceState;

    protected int mTouchUpPolicy;

    private boolean hasWakeLockPermission;
    protected boolean isFirstFrameArrived;

    Paint paint;
    Point point;
    
    /**
     * One-shot wait whose only effect is in onFinish; the ticks are ignored.
     */
    class WaitOperationFive extends CountDownTimer {
        public WaitOperationFive(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            //  游戏结束不触发检测
            if (mPlayerState == 5) {
                LogUtils.e("AbsIjkVideoView", "=OperationStream===game over no WaitOperationFive ====");
                return;
            }
            // Only when control has still not been obtained at expiry is the stream prepared again
            // and cloud service requested anew. When control did arrive in time, expiry does
            // nothing.
            if(!isGetContron){
                LogUtils.e("AbsIjkVideoView", "=OperationStream=WaitOperationFive time out, reapply 211");
                rePreparation();
                // The request manager may be absent. Then only the re-preparation runs and no new
                // cloud service request is sent.
                if(mRequestManager!=null){
                     mRequestManager.getReCloudServiceRequestV2();
                }
            }
        }
    }
    private WaitOperationFive mWaitOperationFive;


    /**
     * One-shot wait for streaming confirmation. On expiry it tears the stream down, resets state
     * and reports a scene stop with the confirm-timeout text.
     */
    class WaitOperationStreamingConfirm extends CountDownTimer {
        public WaitOperationStreamingConfirm(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            //  游戏结束不触发检测
            if (mPlayerState == 5) {
                LogUtils.e("AbsIjkVideoView", "=OperationStream===game over no WaitOperationStreamingConfirm ====");
                return;
            }
            // With no stream model, nothing is stopped, but state is still reset and the stop is
            // still reported.
            if(streamModel!=null){
                streamModel.stopPlay(false,true);
            }

            resetState();
            // Elapsed play time in whole seconds, truncated by integer division. For example,
            // 12,345 ms after startPlayTime is reported as 12.
            sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000 ,
                    ResourceManager.getString(ResourceKeys.STREAMING_CONFIRM_TIMEOUT));
        }
    }


    /**
     * Same teardown as the confirmation wait, but the expiry is reported through SendSceneState as
     * a streaming timeout instead of a scene stop message.
     */
    class WaitOperationStreamingTimeOut extends CountDownTimer {
        public WaitOperationStreamingTimeOut(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            //  游戏结束不触发检测
            if (mPlayerState == 5) {
                LogUtils.e("AbsIjkVideoView", "=OperationStream===game over no WaitOperationStreamingConfirm ====");
                return;
            }
            if(streamModel!=null){
                streamModel.stopPlay(false,true);
            }
            resetState();
            SendSceneState.waitStreamingTimeout(getContext(), mListener);
        }
    }
    private WaitOperationStreamingConfirm mWaitOperationStreamingConfirm;

    private WaitOperationStreamingTimeOut mWaitOperationStreamingTimeOut;

    protected SwitchStreamTypeData switchStreamTypeData;
    public List<TipsInfo> mTipsInfo;


    private int mSceneMethod;


    public int screenWidth;
    public int screenHeight;

    protected boolean sendStopIMEOneShot;




    /**
     * Deferred task for an IME switch request. It keeps the IME it was created for, so a late run
     * reports that IME even if a newer switch has started since.
     */
    private class SwitchIMEAckTimer implements Runnable{
        private boolean cancel = false;
        private String ime;

        public SwitchIMEAckTimer(String ime){
            this.ime = ime;
        }

        @Override
        public void run() {
            // cancel() only sets this flag and does not withdraw the task. A cancelled task is
            // still delivered and returns here, and a cancel after this check has no effect.
            if(cancel){
                return;
            }
            // mIMEConfig must be set before this runs. The configured ack timeout is multiplied by
            // 1000 for the report, so a setting of 5 is reported as 5000. The id is this task's
            // own hash code, not the view's.
            CountlyUtil.recordErrorEventRaw(JsonUtil.toJsonString(new ReportTimer("SwitchIMEAckTimer",  ""+hashCode(), mIMEConfig.getSwitchIMEAckTimeout()*1000, false,
                    ReportTimer.Action.EXECUTE)));
            // The timeout is recorded first, then handled for the IME this task was created with.
            switchIMETimeout(ime);
        }
        /**
         * Irreversible. There is no way to re-arm this instance, so a new switch needs a new
         * timer.
         */
        public void cancel(){
            this.cancel = true;
        }

        public boolean isCancel() {
            return cancel;
        }

        public String getIME() {
            return ime;
        }
    }

}
