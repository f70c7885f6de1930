package com.privilin.hmcp.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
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

public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {

    private static final String TAG = "AbsIjkVideoView";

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

    private final int MAX_AMPLITUDE = 255;//最大振动强度；
    private final int MIN_AMPLITUDE = 1;//最小振动强度；

    private final int DEFAULT_VIBRATOR_AMPLITUDE = 128;//设置默认强度；
    private final int MAX_X86_AMPLITUDE = 65535;

    /**
     * Equals 255 / 65535. It scales an X86 amplitude (0..65535) to the 0..255 range, e.g. 65535 *
     * 0.0038910506 ≈ 255.
     */
    private final float VIBRATOR_CONVERSION = 0.0038910506f;

    protected final String KEYBOARD_DOWN = "keyDown";
    protected final String KEYBOARD_UP = "keyUp";

    public final String KEYBOARD_DOWN_FLAG = "1";//按下标识；
    public final String KEYBOARD_UP_FLAG = "0";//抬起标识；

    /**
     * ConcurrentHashMap rejects null keys and values, so a null key event code or flag cannot be
     * stored.
     */
    protected ConcurrentHashMap<String, String> downEventMap = new ConcurrentHashMap<>();

    protected int mCurrentInputDevice = 0;//手机当前输入设备,默认为无
    /**
     * While true, an instance socket disconnect never starts a reconnect.
     */
    protected boolean SASS_SERVER_MAINTENANCE = false;//SASS服务器维护中(游戏无法进入)

    protected Integer mKeepAliveTimeSec = null;
    protected boolean isShowTime = true;//是否延迟显示时间
    protected boolean sendStopIMEOneShot = false;//是否可以发送stopIME事件
    /**
     * Two cutout height fractions, both 0 until set.
     */
    private float[] mCutOutsHeightPercent = new float[]{0f, 0f};

    protected LocalKeyboardModel localKeyboardModel;
    protected ScreenOrientation mOrientationOrigin;//最初的屏幕方向

    protected int verticalBackground = -1;

    public InputEditDialog localKeyBoardDialog;
    protected float mInternetSpeed = -1;//用户评测网络质量
    public int mSelfResolutionId = -1;//云手机当前分辨率
    protected boolean mIsAllowCompatibleIPV6 = false;//播放器是否支持兼容IPV6
    protected boolean mIsCustomPlayer = false; // 是否使用自定义播放器
    protected String languageFromApp = null;//输入法打开的语言
    protected int mStreamingMode = 0;//当前流模式
    protected boolean isBackground = false;
    protected boolean isNetworkOk = true;
    protected int currentNetType = -1;
    protected boolean closeStream = true;
    protected int curConnectState = 0;
    protected int curCloudServiceState = 0;
    public boolean isRecordOn = false; // 是否开启屏幕录制，默认未开启
    protected int mRefreshStokenCount = 0;//刷新stoken的次数，用来判断是否需要刷新stoken
    /**
     * Raised before each delayed socket reconnect; its value is added to the disconnect report.
     */
    protected int mInstanceReconnectCount = 0;//排队成功后视频流断开的重连次数
    protected int mInstanceWsReconnectCount = 0;//排队成功后心跳断开的重连次数
    protected int mTransferReconnectCount = 0;//排队成功前的重连次数
    protected int mClockDiffUse = 0;//记录clockDiff使用次数，默认用0不变
    protected long mIntervalMillis = 1000L;//默认一秒钟请求一次
    protected boolean isRequestImageListTimeout = false;//捕获流程，请求ImageList是否超时
    protected HMCameraConfig mCameraConfig = new HMCameraConfig();
    public GlobalConfig mGlobalConfig = new GlobalConfig();
    protected IMEConfig mIMEConfig = new IMEConfig();//输入法业务各项配置
    protected ClientImeType mClientImeType = new ClientImeType();
    protected int mSeiDataSwitch = 0;//0关闭上报，1开启上报，默认是0
    protected int mSeiDataReportInterval = 1;//seiData上报间隔
    protected float currentSound = 1.0f;
    protected boolean isAudioMute = false;//是否已静音
    protected boolean checkAccessWhenSwitchResolution = false;//切分辨率时是否校验过排队重连，需排除切分辨率过程中的重连

    protected boolean isGetContron = false;//判断是否是抢的控
    protected Boolean enableHighBitrate = null;//是否启用增强码率
    protected boolean enableHighBitrateRequesting = false;//增强码率是否加载中

    private Map<String, Object> jsonMap = new HashMap<>();

    //服务器时间戳
    private long webSocketUrlTimeStamp = -1;
    protected boolean isStartIM = false; //是否需要打开软键盘，默认未开启

    protected HashMap<String, HmPermissionCallback> mPermissionCBs = new HashMap<>();
    /**
     * Holds at most 20 pending permission requests, with fair FIFO order for waiting threads. When
     * it is full, offer returns false, add throws and put blocks.
     */
    protected ArrayBlockingQueue<String> mPermissionQueue = new ArrayBlockingQueue<>(20, true);

    protected TransferHelper mTransferHelper = null;

    private MessageType mMessageType = MessageType.PAY_TYPE;
    private ReportSysNotifyStatus mReportSysNotifyStatus = new ReportSysNotifyStatus();

    protected long scene = 0L;
    protected boolean isReconnectStream = false;
    protected boolean isStartPlayCallBack = false;

    public AbsIjkVideoView(Context context) {
        super(context);
        // These fields are assigned before init(context) runs at the end, so init sees these
        // values and both listeners already exist.
        dataTrafficOwner = null;
        mDevicePixelRatio = null;
        hasWakeLockPermission = true;
        simpleInstanceWsServerConnectionHandler = new WebSocketManager.SimpleInstanceConnectionHandler() {
            @Override
            public void onConnect(boolean isReconnect) {
                AbsIjkVideoView view = AbsIjkVideoView.this;
                LogUtils.e(WebSocketConnection.TAG, "onConnect connect2InstanceWsServer, screenUrl=" + view.screenUrl
                        + "isReconnect=" + isReconnect);
                LogUtils.i("AbsIjkVideoView", "====connectWsServer onConnect Success====");
                CountlyUtil.recordEvent("12402");
                // Steps run in this order on every connect, reconnects included, so recording, IME
                // list, sensor, orientation and screen monitor are set up again each time.
                view.sendWsMessageRecord("START_RECORD");
                view.requestIMEList();
                view.initSensor();
                view.sendScreenOrientation();
                view.registerScreenMonitor();
            }

            @Override
            public void onDisconnect(int code, String reason, boolean showPrompt) {
                final AbsIjkVideoView view = AbsIjkVideoView.this;
                LogUtils.e(WebSocketConnection.TAG, "onDisconnect connect2InstanceWsServer, screenUrl=" + view.screenUrl
                        + "reason=" + reason + "showPrompt=" + showPrompt);
                RecordHelper.getsInstance().stop(true);
                LogUtils.i("AbsIjkVideoView", "==== connectWsServer onDisconnect====");
                // Evaluated once, before any reset, so the decision rests on the counters as they
                // were when the disconnect happened.
                boolean needRefreshStoken = view.isNeedRefreshStoken(1);
                // The retry text is added only after at least one reconnect attempt; otherwise it
                // is an empty string.
                String retryInfo = view.mInstanceWsReconnectCount > 0
                        ? String.format(Locale.getDefault(), "\u7b2c %s \u6b21\u91cd\u8fde\u5931\u8d25",
                        Integer.valueOf(view.mInstanceWsReconnectCount)) : "";
                ReportBaseError error = new ReportBaseError("" + code, reason + "," + retryInfo);
                // While in background nothing is reported and no reconnect starts. The sensor is
                // still stopped below.
                if (!view.isBackground) {
                    CountlyUtil.recordEvent("12403", JsonUtil.toJsonString(error));
                    if (view.isNetworkOk) {
                        CountlyUtil.recordEvent("12404",
                                JsonUtil.toJsonString(new ReportInput(URLEncoder.encode(view.mVInputUrl))));
                        // No reconnect while the server is in maintenance or while either state is
                        // 5.
                        if (!view.SASS_SERVER_MAINTENANCE && view.mPlayerState != 5 && view.mCurrentState != 5) {
                            if (needRefreshStoken) {
                                // State is reset before the socket is closed and the token
                                // refreshed, so the refresh starts from clean state.
                                view.resetState();
                                CountlyUtil.recordErrorEvent("screen disconnected and refresh stoken ,retry max time:"
                                        + Constants.WS_RETRY_MAX_TIMES);
                                view.disconnectSocketIo(false, true, false);
                                view.refreshStoken(0, "InstanceWsServer Socket connect lost", false);
                                LogUtils.d("AbsIjkVideoView", "refresh token");
                            } else {
                                view.disconnectSocketIo(false, true, false);
                                // The reconnect runs 30 ms later on mHandler. The counter is
                                // raised inside the runnable, so it counts only attempts that
                                // actually start.
                                view.mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.mInstanceWsReconnectCount++;
                                        view.connectWsServer(view.screenUrl);
                                    }
                                }, 30L);
                            }
                        }
                    } else {
                        // With no network there is no reconnect; only the disconnect is reported.
                        CountlyUtil.recordEvent("12305", JsonUtil.toJsonString(error));
                    }
                }
                view.stopSensor();
            }

            @Override
            public void onTextMessage(String message) {
                AbsIjkVideoView view = AbsIjkVideoView.this;
                LogUtils.i("AbsIjkVideoView", "====onInputMessageWsServer7682=====" + message);
                CountlyUtil.recordEvent("12904",
                        StringUtils.encodeToBase64String(view.getMessage("===receive WsMessage===" + message)));
                // A message handled here is not passed on to the general dispatcher.
                if (view.handleWSMsg(message)) {
                    return;
                }
                view.wsServerMessageDispatcher(message);
            }

            @Override
            public void onClockDiffChange(long clockDiff, int count) {
            }

            @Override
            public void onFirstDiffClockSuccess(long clockDiff) {
            }

            @Override
            public void onHeartBeatSuccess() {
            }

            @Override
            public void onMessage(byte[] data, boolean isBinary) {
                // Binary frames go straight to screen capture and skip the text handling above.
                AbsIjkVideoView.this.notifyCapScreen(data);
            }
        };
        hmKeyBoardListener = new HmIMEManager.HmKeyBoardListener() {
            @Override
            public void onKeyBoardFlowMode() {
                AbsIjkVideoView view = AbsIjkVideoView.this;
                if (view.mGamePlatformType == GamePlatformType.X86) {
                    return;
                }
                LogUtils.i("AbsIjkVideoView",
                        "\u8fdb\u5165\u8f93\u5165\u6cd5\u8f6f\u952e\u76d8\u60ac\u6d6e\u6a21\u5f0f");
                // Floating mode reports a height of 0, so the cloud side does not shift its
                // content. X86 returned early above and sends nothing.
                view.mEventContent = String.format(Locale.US, "IME:KBH:%f", Float.valueOf(0.0F));
                view.sendKeyboardHeightPercent(view.mEventContent);
            }

            @Override
            public boolean onKeyBoardHide() {
                AbsIjkVideoView view = AbsIjkVideoView.this;
                if (view.mGamePlatformType == GamePlatformType.X86) {
                    LogUtils.e("AbsIjkVideoView", "===onKeyBoardHide====");
                    // On X86 only the local input dialog is dismissed; nothing is sent to the
                    // instance and false is returned.
                    if (view.localKeyBoardDialog != null && view.localKeyBoardDialog.isShowing()) {
                        view.localKeyBoardDialog.dismiss();
                    }
                    return false;
                }
                // StopIM is sent to the instance before the app callback, so the remote keyboard
                // is closed even if the callback throws.
                HmInputTransDevice.getInstance().sendInputDataToInstance(view.mWebSocketManager, "IME:StopIM");
                view.callbackCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus.CLOUD_PLAYER_KEYBOARD_STATUS_HIDE);
                // With an enabled screen monitor the current orientation is kept. Otherwise the
                // view goes back to the orientation it had before the keyboard opened.
                if (view.mOrientation != view.mOrientationOrigin) {
                    LogUtils.i("AbsIjkVideoView",
                            "\u9690\u85cf\u952e\u76d8\uff1a\u5207\u56de\u539f\u89c6\u9891\u65b9\u5411\uff1b"
                            + view.mOrientationOrigin + "\u5f53\u524d\u65b9\u5411\uff1a" + view.mOrientation);
                    if (view.mHmScreenMonitor != null && view.mHmScreenMonitor.isEnable()) {
                        view.setScreenOrientationForKeyboard(view.mOrientation, view.mRenderView);
                    } else {
                        view.setScreenOrientationForKeyboard(view.mOrientationOrigin, view.mRenderView);
                    }
                }
                // The local model is cleared and set to state 0 on every non-X86 hide, so the next
                // show starts empty.
                view.localKeyboardModel.clearText();
                view.localKeyboardModel.changeState(0);
                return true;
            }

            @Override
            public boolean onKeyBoardShowHeight(int height) {
                AbsIjkVideoView view = AbsIjkVideoView.this;
                if (view.mGamePlatformType == GamePlatformType.X86) {
                    LogUtils.e("AbsIjkVideoView", "==onKeyBoardShowHeight====");
                    return false;
                }
                // Screen size is filled in lazily the first time a keyboard height arrives; 0
                // means it is not yet known.
                if (view.screenWidth == 0) {
                    view.screenWidth = ConfigUtil.getScreenWidth(view.getContext());
                }
                if (view.screenHeight == 0) {
                    view.screenHeight = ConfigUtil.getScreenHeight(view.getContext());
                }
                // A show size of 0 means it is unknown. Using the screen size then makes blackEdge
                // 0 rather than a bogus half-screen.
                view.mShowHeight = view.mShowHeight == 0 ? view.screenHeight : view.mShowHeight;
                view.mShowWidth = view.mShowWidth == 0 ? view.screenWidth : view.mShowWidth;
                LogUtils.i("AbsIjkVideoView",
                        "<==\u5f00\u542f\u952e\u76d8\u72b6\u6001 \u9ad8\u5ea6: " + height + ";screenHeight: "
                        + view.screenHeight + ";mShowHeight: " + view.mShowHeight
                        + ";screenWidth: " + view.screenWidth + ";mShowWidth: " + view.mShowWidth);
                // 高度等于屏幕宽高差时视为横竖屏切换
                if (height == Math.abs(view.screenWidth - view.screenHeight)) {
                    // A reported height equal to the width/height difference comes from a
                    // rotation, not a keyboard, so it is ignored and nothing is sent.
                    LogUtils.i("AbsIjkVideoView",
                            "\u6a2a\u7ad6\u5c4f\u5207\u6362\uff0c\u5ffd\u7565\u952e\u76d8\u72b6\u6001\uff1b");
                    return false;
                }
                int orientation = view.mAppContext.getResources().getConfiguration().orientation;
                int screenSize;
                int showSize;
                // In landscape the keyboard rises along the short side, so the smaller dimension
                // is used. In portrait the larger one is used. For any other orientation both
                // sizes are 0, which forces the 0.5 fallback below.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    screenSize = Math.min(view.screenHeight, view.screenWidth);
                    showSize = Math.min(view.mShowHeight, view.mShowWidth);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    screenSize = Math.max(view.screenHeight, view.screenWidth);
                    showSize = Math.max(view.mShowHeight, view.mShowWidth);
                } else {
                    screenSize = 0;
                    showSize = 0;
                }
                // 画面上下黑边的高度
                int blackEdge = (screenSize - showSize) / 2;
                int inputOffset = HmIMEManager.getInstance().getInputOffset();
                float heightPercent = 0.5F;
                float heightScale;
                if (showSize != 0) {
                    // Share of the picture covered by the keyboard, after removing the bottom
                    // black bar and adding the IME offset. Example: screenSize 1080, showSize 1000
                    // gives blackEdge 40. With height 500 and offset 0, the result is (500 - 40 +
                    // 0) / 1000 = 0.46.
                    heightScale = (float) (height - blackEdge + inputOffset) / showSize;
                } else {
                    heightScale = 0.5F;
                }
                // A value outside 0..1 is logged as an error and replaced by the default 0.5, so
                // the cloud side never gets a negative or over-full height.
                if (heightScale > 1.0F || heightScale < 0.0F) {
                    CountlyUtil.recordErrorEvent("heightScale error: inputShowOffset" + inputOffset + ",surfaceHeight:"
                            + showSize + ",height:" + height);
                } else {
                    heightPercent = heightScale;
                }
                // Locale.US keeps '.' as the decimal mark, e.g. "IME:KBH:0.460000"; a comma would
                // break the message format.
                view.mEventContent = String.format(Locale.US, "IME:KBH:%f", Float.valueOf(heightPercent));
                view.sendKeyboardHeightPercent(view.mEventContent);
                return true;
            }

            @Override
            public void onError() {
                LogUtils.e("AbsIjkVideoView", "\u76d1\u542c\u952e\u76d8\u72b6\u6001\u5931\u8d25");
            }
        };
        mWsReconnectCount = 0;
        waitingUsersNum = 0;
        mResfreshStokenReasons = "";
        eventBuilder = new StringBuilder();
        mBaseConnectInputTime = 0L;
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
        // Called last, after every field above is assigned.
        init(context);
    }

    public int mPlayerState;//播放的状态；

    protected Context mAppContext;
    protected String mEventContent;
    protected Handler mHandler;
    protected HmScreenMonitor mHmScreenMonitor;
    public IRenderViewBase mRenderView;
    protected IWebSocket mWebSocketManager;
    protected String screenUrl;

    /**
     * 0 means unknown; the keyboard handler fills these from ConfigUtil on first use.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int currentApkType = 0;
    public boolean turnOffVideo = false;
    public int decodeType = 1;
    public boolean mSwitchAuto = false;

    public boolean isGameStart = false;

    public int mCurrentState = 0;
    protected int mTargetState = 0;

    protected IMediaPlayer mMediaPlayer = null;
    protected IMediaPlayer mAudioPlayer = null;

    //云手机允不允许操作
    public boolean mHasOperatePermission = true;
    protected ELivingCapabilityStatus mLivingCapabilityStatus = ELivingCapabilityStatus.UNKNOWN;
    /**
     * 确定当前使用的哪个平台，默认是arm平台
     */
    public GamePlatformType mGamePlatformType = GamePlatformType.ARM;
    public TouchMode mTouchMode = TouchMode.TOUCH_MODE_NONE;
    public VirtualOperateType mDefaultOperateType = null;

    public int mTouchUpPolicy = 1;

    protected boolean isFirstFrameArrived = false;
    private int mSceneMethod = 0;

    /**
     * 屏幕方向
     */
    protected ScreenOrientation mOrientation;
    private boolean isRelease = false;

    private int currentVolume = -1;

    private boolean mIsPCMouseMode = false;

    protected String mVInputUrl;

    /**
     * 0 means not measured yet; the keyboard height code then uses the screen size instead.
     */
    protected int mShowHeight, mShowWidth;

    public boolean isExchangeControl = false;
}
