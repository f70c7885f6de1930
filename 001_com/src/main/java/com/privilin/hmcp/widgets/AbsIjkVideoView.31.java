package com.privilin.hmcp.widgets;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.ClientImeType;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.GlobalConfig;
import com.privilin.hmcp.beans.HMCameraConfig;
import com.privilin.hmcp.beans.IMEConfig;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportInput;
import com.privilin.hmcp.beans.ReportSysNotifyStatus;
import com.privilin.hmcp.business.HmInputTransDevice;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.TouchMode;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.model.LocalKeyboardModel;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.websocket.WebSocketConnection;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import org.zallenor.SeiDataReportEvent;
import org.webrtc.haima.listeners.HmPermissionCallback;
import org.webrtc.haima.listeners.HmPermissionHandler;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * This is the abstract base for the cloud-play video view. It carries the stream, input, keyboard
 * and permission state shared by subclasses.
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {    
    private static final String TAG = "AbsIjkVideoView";

    /**
     * 本地软键盘
     */
    public InputEditDialog localKeyBoardDialog;

    protected LocalKeyboardModel localKeyboardModel;

    protected String mEventContent;

    protected Handler mHandler;

    protected ScreenOrientation mOrientation;
    protected ScreenOrientation mOrientationOrigin;

    public int mPlayerState;

    public final String GAMEPAD_CONNECTED = "startGamePad:";
    public final String GAMEPAD_DISCONNECTED = "stopGamePad:";
    public final String GAMEPAD_STATUS_CONNECTED = "1";
    public final String GAMEPAD_STATUS_DISCONNECTED = "0";
    public final String CACHE_EVENT_DPAD_DIRECTION = "dpadDirection";
    public final String CACHE_EVENT_TRACKBALL_LEFT = "trackBallL";
    public final String CACHE_EVENT_TRACKBALL_RIGHT = "trackBallR";
    public final String CACHE_EVENT_TRACKBALL_RIGHT_MOVE = "trackBallRMove";
    public final String GAME_PAD_EVENT_TRACKBALL = "gamePadTrackBallL";
    public final String GAME_PAD_EVENT_TRACKBALR = "gamePadTrackBallR";
    public final String GAME_PAD_EVENT_ABS = "gamePadABS";
    public final String CACHE_EVENT_MORE_POINT_MOVE = "morePointMove";
    public final String CACHE_EVENT_KEYBOARD_DIRECTION = "keyboardDirection";

    // 震动幅度
    private final int MAX_AMPLITUDE = 255;
    private final int MIN_AMPLITUDE = 1;
    private final int DEFAULT_VIBRATOR_AMPLITUDE = 128;
    private final int MAX_X86_AMPLITUDE = 65535;
    /**
     * This equals MAX_AMPLITUDE / MAX_X86_AMPLITUDE (255 / 65535). Multiplying 65535 by it gives
     * 255, and 32768 gives about 127.5.
     */
    private final float VIBRATOR_CONVERSION = 0.0038910506F;

    protected final String KEYBOARD_DOWN = "keyDown";
    protected final String KEYBOARD_UP = "keyUp";
    public final String KEYBOARD_DOWN_FLAG = "1";
    public final String KEYBOARD_UP_FLAG = "0";

    /**
     * ConcurrentHashMap rejects null keys and values, so every pressed-key entry needs both.
     */
    protected ConcurrentHashMap<String, String> downEventMap = new ConcurrentHashMap<>();

    protected int mCurrentInputDevice = 0;

    private Map<String, Object> jsonMap = new HashMap<>();

    protected Context mAppContext;

    protected HmScreenMonitor mHmScreenMonitor;

    // 当前活动状态的permission
    protected HashMap<String, HmPermissionCallback> mPermissionCBs = new HashMap<>();
    /**
     * The queue holds at most 20 pending permissions. Fair ordering serves blocked threads in
     * arrival order.
     */
    protected ArrayBlockingQueue<String> mPermissionQueue = new ArrayBlockingQueue<>(20, true);

    protected TransferHelper mTransferHelper = null;

    /** 播放显示视图 */
    public IRenderViewBase mRenderView;

    protected IMediaPlayer mMediaPlayer;
    protected IMediaPlayer mAudioPlayer;
    protected ELivingCapabilityStatus mLivingCapabilityStatus = ELivingCapabilityStatus.UNKNOWN;

    public GamePlatformType mGamePlatformType = GamePlatformType.ARM;

    /** 操作权限标识 */
    public boolean mHasOperatePermission = true;

    /** 触控模式 */
    public TouchMode mTouchMode = TouchMode.TOUCH_MODE_NONE;

    /** 默认操作手柄类型 */
    public VirtualOperateType mDefaultOperateType = null;
    protected IWebSocket mWebSocketManager;

    /** webSocketUrl获取 */
    private long webSocketUrlTimeStamp = -1;

    protected Integer mKeepAliveTimeSec = null;

    /** SaaS服务维护中 */
    protected boolean SASS_SERVER_MAINTENANCE = false;

    /**
     * 流量消耗展示
     */
    protected boolean isShowTime = true;

    /**
     * 保证InputMessage只发送一次
     */
    protected boolean sendStopIMEOneShot = false;

    /**
     * 软件界面展示宽, 含刘海屏
     */
    protected int mShowWidth;

    /**
     * 软件的界面展示高, 含刘海屏
     */
    protected int mShowHeight;

    private float[] mCutOutsHeightPercent = new float[]{0f, 0f};

    /**
     * 背景色设置
     */
    protected int verticalBackground = -1;

    /**
     * 旧的网速
     */
    protected float mInternetSpeed = -1f;

    public int mSelfResolutionId = -1;

    /**
     * 是否允许访问ipv6
     */
    protected boolean mIsAllowCompatibleIPV6 = false;

    /**
     * 是否是自定义播放器
     */
    protected boolean mIsCustomPlayer = false;

    /**
     * sdk 设置的语言类型
     */
    protected String languageFromApp = null;

    /**
     * 流处理模式，默认0
     */
    protected int mStreamingMode = 0;

    /**
     * 是否在后台
     */
    protected boolean isBackground = false;

    /**
     * 网络状态是否正常
     */
    protected boolean isNetworkOk = true;

    protected int currentNetType = -1;

    protected boolean closeStream = true;

    /**
     * 当前云游戏（仅连接）是否状态正常，用来处理 HeartBeatStatus 的重复上报
     */
    protected int curConnectState = 0;

    /**
     * 当前云游戏（taskId != null时）是否状态正常，用来处理 MarqueeLiving 的重复上报
     */
    protected int curCloudServiceState = 0;

    public boolean isRecordOn = false;
    protected int mRefreshStokenCount = 0;
    protected int mInstanceReconnectCount = 0;
    protected int mInstanceWsReconnectCount = 0;
    protected int mTransferReconnectCount = 0;

    protected int mClockDiffUse = 0;//接口是否使用过，流程相关

    protected long mIntervalMillis = 1000L;

    protected boolean isRequestImageListTimeout = false;

    protected HMCameraConfig mCameraConfig = new HMCameraConfig();

    /**
     * SDK配置项
     */
    public GlobalConfig mGlobalConfig = new GlobalConfig();

    /**
     * 软键盘配置项
     */
    protected IMEConfig mIMEConfig = new IMEConfig();

    /**
     * 输入法类型配置
     */
    protected ClientImeType mClientImeType = new ClientImeType();

    /**
     * SEI数据开关
     */
    protected int mSeiDataSwitch = 0;

    /**
     * SEI上报间隔
     */
    protected int mSeiDataReportInterval = 1;

    /**
     * 当前音量
     */
    protected float currentSound = 1.0f;

    protected boolean isAudioMute = false;
    /**
     * 首帧是否已到达
     */
    protected boolean isFirstFrameArrived;

    private int currentVolume = -1;

    private MessageType mMessageType = MessageType.PAY_TYPE;

    protected boolean checkAccessWhenSwitchResolution = false;

    protected boolean isGetContron = false;

    /**
     * 当前播放的url
     */
    protected String mVInputUrl;

    protected String screenUrl;

    /**
     * zone代理是否开启高码率模式
     */
    protected Boolean enableHighBitrate = null;

    /**
     * SDK是否正在向zone代理请求是否开启高码率
     */
    protected boolean enableHighBitrateRequesting = false;

    protected boolean isStartIM = false;

    /**
     * 云端上报的状态
     */
    private ReportSysNotifyStatus mReportSysNotifyStatus = new ReportSysNotifyStatus();

    protected long scene = 0;

    /**
     * 是否是重连流
     */
    protected boolean isReconnectStream = false;

    /**
     * 标识是否进行了onStartPlay回调，用于onSurfaceDestroyed方法判断是否进行onStopPlay回调。
     */
    protected boolean isStartPlayCallBack = false;

    protected int mTouchUpPolicy = 1;

    // PC端模拟鼠标
    private boolean mIsPCMouseMode;

    /**
     * 场景切换方式
     */
    private int mSceneMethod = 0;

    // 输入法高度传递
    public int screenWidth = 0, screenHeight = 0;

    public int currentApkType = 0;

    /**
     * 控制视频黑屏和正常播放，当用来记录退到后台是的黑屏与否
     */
    public boolean turnOffVideo;

    /**
     * 0-SOFT_DECODE
     * 1-HARDWARE_DECODE
     */
    public int decodeType = 1;

    public boolean mSwitchAuto = false;

    public boolean isGameStart = false;

    public int mCurrentState = 0;
    protected int mTargetState = 0;

    public boolean isExchangeControl = false;

    private boolean isRelease = false;

    /**
     * The four-argument FrameLayout constructor exists only from API 21.
     */
    @TargetApi(21)
    public AbsIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        dataTrafficOwner = null;
        mDevicePixelRatio = null;
        hasWakeLockPermission = true;
        // The socket and keyboard listeners are built before init(context) runs, so init can
        // register them.
        simpleInstanceWsServerConnectionHandler = new WebSocketManager.SimpleInstanceConnectionHandler() {
            @Override
            public void onConnect(boolean isReconnect) {
                LogUtils.e(WebSocketConnection.TAG, "onConnect connect2InstanceWsServer, screenUrl=" + screenUrl + "isReconnect=" + isReconnect);
                LogUtils.i(TAG, "====connectWsServer onConnect Success====");
                CountlyUtil.recordEvent("12402");
                sendWsMessageRecord("START_RECORD");
                // 请求输入法列表
                requestIMEList();
                initSensor();
                // 发送屏幕方向给服务端
                sendScreenOrientation();
                registerScreenMonitor();
            }

            @Override
            public void onDisconnect(int code, String reason, boolean showPrompt) {
                LogUtils.e(WebSocketConnection.TAG, "onDisconnect connect2InstanceWsServer, screenUrl=" + screenUrl + "reason=" + reason + "showPrompt=" + showPrompt);
                RecordHelper.getsInstance().stop(true);
                // 首先判断是否需要刷新stoken重连
                LogUtils.i(TAG, "==== connectWsServer onDisconnect====");

                // This is evaluated before resetState() can run in the branch below.
                boolean needRefreshStoken = isNeedRefreshStoken(1);
                // reason 字段携带 wsServer 重连信息
                String subReason = reason + "," + (mInstanceWsReconnectCount > 0 ? String.format(Locale.getDefault(),
                        "第 %s 次重连失败", mInstanceWsReconnectCount) : "");
                ReportBaseError reportBaseError = new ReportBaseError(String.format("%s", code), subReason);
                // In the background nothing is reported and no reconnect is scheduled, but the
                // sensor is still stopped below.
                if (!isBackground) {
                    CountlyUtil.recordEvent("12403", JsonUtil.toJsonString(reportBaseError));
                    if (isNetworkOk) {
                        // mVInputUrl must be non-null here, because encoding a null string throws.
                        CountlyUtil.recordEvent("12404", JsonUtil.toJsonString(new ReportInput(URLEncoder.encode(mVInputUrl))));
                        // 维护的时候不需要重连和刷新Stoken
                        if (!SASS_SERVER_MAINTENANCE && mPlayerState != 5 && mCurrentState != 5) {
                            if (needRefreshStoken) {
                                resetState();
                                CountlyUtil.recordErrorEvent("screen disconnected and refresh stoken ,retry max time:" + Constants.WS_RETRY_MAX_TIMES);
                                disconnectSocketIo(false, true, false);

                                refreshStoken(0, "InstanceWsServer Socket connect lost", false);
                                LogUtils.d(TAG, "refresh token");
                            } else {
                                disconnectSocketIo(false, true, false);
                                // The retry runs 30 ms later on mHandler. The counter is raised
                                // only when the retry actually starts, so a later failure reports
                                // the attempts made so far.
                                mHandler.postDelayed(() -> {
                                    mInstanceWsReconnectCount++;
                                    connectWsServer(screenUrl);
                                }, 30);
                            }
                        }
                    } else {
                        CountlyUtil.recordEvent("12305", JsonUtil.toJsonString(reportBaseError));
                    }

                }
                // 销毁Sensor
                stopSensor();
            }

            @Override
            public void onTextMessage(String payload) {
                LogUtils.i(TAG, "====onInputMessageWsServer7682=====" + payload);
                CountlyUtil.recordEvent("12904", StringUtils.encodeToBase64String(getMessage("===receive WsMessage===" + payload)));
                // A payload that handleWSMsg consumes is never passed to the general dispatcher.
                if (handleWSMsg(payload)) {
                    return;
                }
                wsServerMessageDispatcher(payload);
            }

            // Clock-difference and heartbeat notifications are ignored by this view.
            @Override
            public void onClockDiffChange(long clockDiff, int status) {
            }

            @Override
            public void onFirstDiffClockSuccess(long clockDiff) {
            }

            @Override
            public void onHeartBeatSuccess() {
            }

            @Override
            public void onMessage(byte[] payload, boolean isBinary) {
                // Binary frames go only to screen capture. Text frames take the path above.
                notifyCapScreen(payload);
            }

        };

        // 输入法状态监听
        hmKeyBoardListener = new HmIMEManager.HmKeyBoardListener() {
            @Override
            public void onKeyBoardFlowMode() {
                // 进入 Flow 浮游模式
                if (mGamePlatformType == GamePlatformType.X86) {
                    return;
                }
                LogUtils.i(TAG, "进入输入法软键盘悬浮模式");
                // Floating mode reports a height of zero, sent as "IME:KBH:0.000000".
                mEventContent = String.format(Locale.US, "IME:KBH:%f", (float) 0);
                sendKeyboardHeightPercent(mEventContent);
            }

            @Override
            public boolean onKeyBoardHide() {
                // On X86 hiding only dismisses the local dialog. No StopIM is sent, keyboard state
                // is not cleared, and false is returned.
                if (mGamePlatformType == GamePlatformType.X86) {
                    LogUtils.e(TAG, "===onKeyBoardHide====");
                    // 隐藏键盘，隐藏本地键盘dialog
                    if (localKeyBoardDialog != null && localKeyBoardDialog.isShowing()) {
                        localKeyBoardDialog.dismiss();
                    }
                    return false;
                }
                HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, "IME:StopIM");
                callbackCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus.CLOUD_PLAYER_KEYBOARD_STATUS_HIDE);//软键盘隐藏
                // The orientation is restored only if the keyboard changed it. With an enabled
                // screen monitor the current orientation is re-applied; otherwise the original one
                // is.
                if (mOrientation != mOrientationOrigin) {
                    LogUtils.i(TAG, "隐藏键盘：切回原视频方向；" + mOrientationOrigin+"当前方向："+mOrientation);
                    if (mHmScreenMonitor != null && mHmScreenMonitor.isEnable()) {
                        setScreenOrientationForKeyboard(mOrientation, mRenderView);
                    } else {
                        setScreenOrientationForKeyboard(mOrientationOrigin, mRenderView);
                    }
                }
                // localKeyboardModel must already exist here, because it is used without a null
                // check.
                localKeyboardModel.clearText();
                localKeyboardModel.changeState(0);
                return true;
            }

            @Override
            public boolean onKeyBoardShowHeight(int inputShowOffset) {
                // On X86 no height is sent and false is returned.
                if (mGamePlatformType == GamePlatformType.X86) {
                    LogUtils.e(TAG, "==onKeyBoardShowHeight====");
                    return false;
                }

                // The screen size is read once and cached. Zero means not yet read.
                if (screenWidth == 0) {
                    screenWidth = ConfigUtil.getScreenWidth(getContext());
                }

                if (screenHeight == 0) {
                    screenHeight = ConfigUtil.getScreenHeight(getContext());
                }

                // If the view size has not been recorded yet, the full screen size is used
                // instead.
                mShowHeight = (mShowHeight == 0 ? screenHeight : mShowHeight);
                mShowWidth = (mShowWidth == 0 ? screenWidth : mShowWidth);

                LogUtils.i(TAG, "<==开启键盘状态 高度: " + inputShowOffset + ";screenHeight: " + screenHeight + ";mShowHeight: " + mShowHeight + ";screenWidth: " + screenWidth + ";mShowWidth: " + mShowWidth);

                // 忽略横竖屏切换，2和1切换，会触发键盘状态监听，要去掉
                if (inputShowOffset == Math.abs(screenWidth - screenHeight)) {
                    LogUtils.i(TAG, "横竖屏切换，忽略键盘状态；");
                    return false;
                }

                int expectOffset;
                int surfaceHeight;
                // Landscape measures against the short side and portrait against the long side. An
                // undefined orientation leaves both values at 0, which leads to the 0.5 fallback
                // below.
                if (mAppContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    expectOffset = Math.min(screenHeight, screenWidth);
                    surfaceHeight = Math.min(mShowHeight, mShowWidth);
                } else if (mAppContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    expectOffset = Math.max(screenHeight, screenWidth);
                    surfaceHeight = Math.max(mShowHeight, mShowWidth);
                } else {
                    expectOffset = 0;
                    surfaceHeight = 0;
                }
                // The surface is centred, so this is the empty band above it. For example,
                // landscape with a 1080 short side and a 1000 surface gives (1080 - 1000) / 2 =
                // 40. Integer division drops odd remainders.
                expectOffset = (expectOffset - surfaceHeight) / 2; // surfaceView 居中，求出上下空余部分

                float heightScale;
                int inputOffset = HmIMEManager.getInstance().getInputOffset(); // 本地焦点元素位置
                if (surfaceHeight != 0) {
                    // This is the fraction of the surface height the keyboard reaches. For
                    // example, (600 - 40 + 0) / 1000 = 0.56.
                    heightScale = (float) (inputShowOffset - expectOffset + inputOffset) / surfaceHeight;
                } else {
                    heightScale = 0.5f;
                }

                // Any ratio outside 0..1 is replaced by the midpoint 0.5 and reported, so the
                // server only receives values in 0..1.
                if (heightScale > 1 || heightScale < 0) {
                    heightScale = 0.5f;
                    CountlyUtil.recordErrorEvent("heightScale error: inputShowOffset" + inputOffset + ",surfaceHeight:" + surfaceHeight + ",height:" + inputShowOffset);
                }

                // Locale.US keeps a dot as the decimal separator whatever the device locale is,
                // and %f always prints six decimals, for example "IME:KBH:0.560000".
                mEventContent = String.format(Locale.US, "IME:KBH:%f", heightScale);
                sendKeyboardHeightPercent(mEventContent);
                return true;
            }

            @Override
            public void onError() {
                LogUtils.e(TAG, "监听键盘状态失败");
            }
        };
        mWsReconnectCount = 0;
        waitingUsersNum = 0;
        mResfreshStokenReasons = "";
        eventBuilder = new StringBuilder();
        mBaseConnectInputTime = 0L;
        // elapsedRealtime is monotonic, so intervals measured from here are not affected by
        // wall-clock changes.
        intervalBegin = SystemClock.elapsedRealtime();
        morePointIsRun = false;
        streamWidth = 0;
        streamHeight = 0;
        paint = new Paint();
        point = new Point();
        mSpeed = 0.0F;
        SAAS_WS_MAX_TIMES = 5;
        SAAS_WS_DELAY = 2;
        mIsAhead = false;
        // This must stay last, after every field above has its starting value.
        init(context);
    }

}
