package com.privilin.hmcp.widgets;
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
 * Abstract base for the video view. The constructor wires the instance WebSocket callbacks and the
 * soft keyboard listener, which turn connection and keyboard changes into messages to the
 * instance.
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {
    private static final String TAG = "AbsIjkVideoView";

    // 游戏手柄连接状态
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

    // KeyCode键盘事件标识
    protected final String KEYBOARD_DOWN = "keyDown";
    protected final String KEYBOARD_UP = "keyUp";
    public final String KEYBOARD_DOWN_FLAG = "1";
    public final String KEYBOARD_UP_FLAG = "0";
    protected ConcurrentHashMap<String, String> downEventMap = new ConcurrentHashMap<>();

    protected int mCurrentInputDevice = 0; //当前输入设备

    protected Context mAppContext;
    protected String mEventContent;
    // 播放器相关
    protected IMediaPlayer mMediaPlayer = null;
    protected IMediaPlayer mAudioPlayer = null;
    protected Handler mHandler;

    private final int MAX_AMPLITUDE = 255;
    private final int MIN_AMPLITUDE = 1;
    private final int DEFAULT_VIBRATOR_AMPLITUDE = 128;
    private final int MAX_X86_AMPLITUDE = 65535;
    /**
     * Maps an x86 amplitude in 0..65535 onto the 0..255 scale. For example, 65535 gives 255 and
     * 32768 gives about 127.5.
     */
    private final float VIBRATOR_CONVERSION = (float) 255 / 65535;

    protected boolean SASS_SERVER_MAINTENANCE = false;  //SASS服务器是否正在维护
    protected ScreenOrientation mOrientation;
    protected ScreenOrientation mOrientationOrigin;

    protected HmScreenMonitor mHmScreenMonitor;

    protected Integer mKeepAliveTimeSec = null; //实例walltime
    public int mPlayerState;
    public IRenderViewBase mRenderView;

    protected boolean isShowTime = true; //walltime是否在显示

    // 虚拟物理键盘相关
    protected ELivingCapabilityStatus mLivingCapabilityStatus = ELivingCapabilityStatus.UNKNOWN;
    protected boolean sendStopIMEOneShot = false;
    protected LocalKeyboardModel localKeyboardModel;
    public InputEditDialog localKeyBoardDialog;
    private float[] mCutOutsHeightPercent = new float[]{0.0f, 0.0f};
    protected int mShowWidth;
    protected int mShowHeight;
    protected int verticalBackground = -1;
    protected float mInternetSpeed = -1.0f;
    public int mSelfResolutionId = -1;
    public GamePlatformType mGamePlatformType = GamePlatformType.ARM;

    protected boolean mIsAllowCompatibleIPV6 = false;

    /**
     * 是否是自定义播放器模式
     */
    protected boolean mIsCustomPlayer = false;

    protected String languageFromApp = null;
    protected int mStreamingMode = 0;

    protected boolean isBackground;
    protected boolean isNetworkOk = true;
    protected int currentNetType = -1;

    protected boolean closeStream = true;

    public boolean isGameStart;
    protected int curConnectState = 0;
    protected int curCloudServiceState = 0;

    public boolean isRecordOn = false;

    protected int mRefreshStokenCount = 0;
    protected int mInstanceReconnectCount = 0;
    protected int mInstanceWsReconnectCount = 0;
    protected int mTransferReconnectCount = 0;


    protected int mClockDiffUse = 0;
    protected long mIntervalMillis = 1000;//Ijk上报播放时间间隔
    protected boolean isRequestImageListTimeout;

    protected String mVInputUrl;
    protected String screenUrl;

    protected HMCameraConfig mCameraConfig = new HMCameraConfig();    //当前实例所使用的摄像头配置

    public GlobalConfig mGlobalConfig = new GlobalConfig();

    protected IMEConfig mIMEConfig = new IMEConfig();//当前实例所使用的输入法配置
    protected ClientImeType mClientImeType = new ClientImeType();//当前客户端设备键盘类型
    protected int mSeiDataSwitch = 0;//当前接口支持的SEI数据开关
    protected int mSeiDataReportInterval = 1;//当前接口支持的数据上报间隔
    protected float currentSound = 1.0f;
    protected boolean isAudioMute = false;

    protected boolean isStartPlayCallBack;
    protected boolean checkAccessWhenSwitchResolution = false;//切换分辨率时是否校验可用库存

    protected boolean isGetContron = false;//控制权

    protected Boolean enableHighBitrate = null; //高清体验状态

    protected boolean enableHighBitrateRequesting = false; //高清体验请求中

    private Map<String, Object> jsonMap = new HashMap<>();
    protected IWebSocket mWebSocketManager;
    private long webSocketUrlTimeStamp = -1;

    protected int mTouchUpPolicy = 1;

    protected boolean isFirstFrameArrived = false;

    protected long scene;
    protected boolean isStartIM = false;
    protected boolean isReconnectStream = false;

    protected HashMap<String, HmPermissionCallback> mPermissionCBs = new HashMap<>();
    /**
     * Holds at most 20 pending permission entries. Fair mode serves blocked threads in FIFO order.
     */
    protected ArrayBlockingQueue<String> mPermissionQueue = new ArrayBlockingQueue<>(20, true);
    protected TransferHelper mTransferHelper = null;

    private int currentVolume = -1;
    private MessageType mMessageType = MessageType.PAY_TYPE;
    private ReportSysNotifyStatus mReportSysNotifyStatus = new ReportSysNotifyStatus();
    private int mSceneMethod = 0;

    public int screenWidth = 0;
    public int screenHeight = 0;
    public int currentApkType = 0;
    public boolean turnOffVideo = false;
    public int decodeType = 1;

    public boolean mSwitchAuto = false;
    public int mCurrentState = 0;
    protected int mTargetState = 0;

    public TouchMode mTouchMode = TouchMode.TOUCH_MODE_NONE;
    public boolean mHasOperatePermission = true;
    public VirtualOperateType mDefaultOperateType = null;
    public boolean isExchangeControl = false;

    private boolean isRelease = false;
    private boolean mIsPCMouseMode = false;

    public AbsIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dataTrafficOwner = null;
        mDevicePixelRatio = null;
        hasWakeLockPermission = true;

        // 实例WebSocket连接回调
        simpleInstanceWsServerConnectionHandler = new WebSocketManager.SimpleInstanceConnectionHandler() {
            @Override
            public void onConnect(boolean isReconnect) {
                LogUtils.e(WebSocketConnection.TAG, "onConnect connect2InstanceWsServer, screenUrl=" + screenUrl + "isReconnect=" + isReconnect);
                LogUtils.i(TAG, "====connectWsServer onConnect Success====");

                CountlyUtil.recordEvent("12402");

                // This sequence runs on every successful connect, reconnects included, so
                // recording, the IME list, sensors, orientation and the screen monitor are all
                // re-sent after each drop.
                sendWsMessageRecord("START_RECORD");
                // 在这里真正去请求IMEList
                requestIMEList();

                initSensor();
                sendScreenOrientation();
                registerScreenMonitor();
            }

            @Override
            public void onDisconnect(int code, String reason, boolean showPrompt) {
                LogUtils.e(WebSocketConnection.TAG, "onDisconnect connect2InstanceWsServer, screenUrl=" + screenUrl + "reason=" + reason + "showPrompt=" + showPrompt);
                // Recording stops on every disconnect, before any reconnect decision is made.
                RecordHelper.getsInstance().stop(true);

                LogUtils.i(TAG, "==== connectWsServer onDisconnect====");
                // Evaluated once, before the reconnect counter can change in this callback.
                final boolean isNeedRefreshToken = isNeedRefreshStoken(1);

                // Empty until at least one reconnect has been attempted, so the first drop reports
                // only the reason.
                String refreshString = mInstanceWsReconnectCount > 0 ? String.format(Locale.getDefault(), "第 %s 次重连失败", mInstanceWsReconnectCount) : "";
                ReportBaseError reportBaseError = new ReportBaseError(code + "", reason + "," + refreshString);
                {
                    // 窗口仍然在运行中，才记录问题其他情况是无效退出
                    if (!isBackground) {
                        CountlyUtil.recordEvent("12403", JsonUtil.toJsonString(reportBaseError));

                        // onDisconnect: 触发判断网络状态
                        if (isNetworkOk) {
                            CountlyUtil.recordEvent("12404", JsonUtil.toJsonString(new ReportInput(URLEncoder.encode(mVInputUrl))));
                            // SASS 服务器维护中或播放已结束(状态5)时不重连
                            if (!SASS_SERVER_MAINTENANCE && mPlayerState != 5 && mCurrentState != 5) {
                                if (isNeedRefreshToken) {
                                    // The token path resets state and closes the socket before
                                    // refreshing. It never calls connectWsServer directly.
                                    resetState();
                                    CountlyUtil.recordErrorEvent("screen disconnected and refresh stoken ,retry max time:" + Constants.WS_RETRY_MAX_TIMES);
                                    disconnectSocketIo(false, true, false);
                                    refreshStoken(0, "InstanceWsServer Socket connect lost", false);
                                    LogUtils.d(TAG, "refresh token");
                                } else {
                                    disconnectSocketIo(false,true,false);
                                    // The counter increments inside the delayed task, so it counts
                                    // only reconnects that actually started.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mInstanceWsReconnectCount += 1;
                                            connectWsServer(screenUrl);
                                        }
                                    }, 30);
                                }
                            }
                        } else {
                            // With no network, the drop is only reported and no reconnect is
                            // scheduled.
                            CountlyUtil.recordEvent("12305", JsonUtil.toJsonString(reportBaseError));
                        }
                    }
                }
                // Sensors stop on every disconnect, whether or not a reconnect was scheduled and
                // even in background.
                stopSensor();
            }

            @Override
            public void onHeartBeatSuccess() {
            }

            @Override
            public void onTextMessage(String message) {
                LogUtils.i(TAG, "====onInputMessageWsServer7682=====" + message);

                CountlyUtil.recordEvent("12904", StringUtils.encodeToBase64String(getMessage("===receive WsMessage===" + message)));

                // A message consumed by handleWSMsg never reaches the general dispatcher.
                if (handleWSMsg(message)) {
                    return;
                }

                wsServerMessageDispatcher(message);
            }

            @Override
            public void onMessage(byte[] data, boolean isBinary) {
                notifyCapScreen(data);
            }

            @Override
            public void onFirstDiffClockSuccess(long clockDiff) {
            }

            @Override
            public void onClockDiffChange(long clockDiff, int delay) {
            }
        };

        hmKeyBoardListener = new HmIMEManager.HmKeyBoardListener() {
            @Override
            public void onKeyBoardFlowMode(){
                // X86 instances skip the floating-mode height message.
                if(mGamePlatformType == GamePlatformType.X86){
                    return;
                }
                LogUtils.i(TAG, "进入输入法软键盘悬浮模式");
                // Locale.US keeps a dot as the decimal separator. A comma would change the
                // message. This sends "IME:KBH:0.000000".
                mEventContent = String.format(java.util.Locale.US, "IME:KBH:%f", (0.0f));
                sendKeyboardHeightPercent(mEventContent);
            }

            @Override
            public void onError(){
                LogUtils.e(TAG, "监听键盘状态失败");
            }

            @Override
            public boolean onKeyBoardHide() {
                if(mGamePlatformType == GamePlatformType.X86){
                    LogUtils.e(TAG, "===onKeyBoardHide====");
                    // On X86 only the local input dialog is closed. False is returned and no
                    // StopIM is sent.
                    if(localKeyBoardDialog != null && localKeyBoardDialog.isShowing()){
                        localKeyBoardDialog.dismiss();
                    }
                    return false;
                }
                // StopIM goes to the instance before the hide status is reported to the app.
                HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, "IME:StopIM");

                callbackCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus.CLOUD_PLAYER_KEYBOARD_STATUS_HIDE);
                //切回原来视频方向
                if (mOrientation != mOrientationOrigin) {
                    LogUtils.i(TAG, "隐藏键盘：切回原视频方向；" + mOrientationOrigin + "当前方向：" + mOrientation);
                    // While the screen monitor is active, the current orientation is kept.
                    // Otherwise the view reverts to the orientation from before the keyboard
                    // opened.
                    if(mHmScreenMonitor != null && mHmScreenMonitor.isEnable()){
                        setScreenOrientationForKeyboard(mOrientation, mRenderView);
                    }else{
                        setScreenOrientationForKeyboard(mOrientationOrigin, mRenderView);
                    }
                }
                // localKeyboardModel must be set before a hide arrives, since it is used without a
                // null check.
                localKeyboardModel.clearText();
                localKeyboardModel.changeState(0);
                return true;
            }

            @Override
            public boolean onKeyBoardShowHeight(int inputShowHeight) {
                if(mGamePlatformType == GamePlatformType.X86){
                    LogUtils.e(TAG, "==onKeyBoardShowHeight====");
                    return false;
                }
                // Zero means not yet measured. Screen size is read lazily, and the shown size
                // falls back to the screen size.
                screenWidth = screenWidth == 0 ? ConfigUtil.getScreenWidth(getContext()) : screenWidth;
                screenHeight = screenHeight == 0 ? ConfigUtil.getScreenHeight(getContext()) : screenHeight;
                mShowHeight = mShowHeight == 0 ? screenHeight : mShowHeight;
                mShowWidth = mShowWidth == 0 ? screenWidth : mShowWidth;
                LogUtils.i(TAG, "<==开启键盘状态 高度: " + inputShowHeight + ";screenHeight: " + screenHeight + ";mShowHeight: " + mShowHeight + ";screenWidth: " + screenWidth + ";mShowWidth: " + mShowWidth);
                // A height equal to the difference between the screen sides is taken as a
                // rotation, not a keyboard. For example, 1080x2340 gives 1260.
                if (inputShowHeight == Math.abs(screenWidth - screenHeight)) {
                    LogUtils.i(TAG, "横竖屏切换，忽略键盘状态；");
                    return false;
                }

                int videoHeight = 0;
                int surfaceHeight = 0;

                // Landscape uses the shorter sides and portrait the longer ones. Any other
                // orientation leaves both heights 0, which yields the 0.5 fallback.
                int mCurrentOrientation = mAppContext.getResources().getConfiguration().orientation;
                if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    videoHeight = Math.min(screenHeight, screenWidth);
                    surfaceHeight = Math.min(mShowHeight, mShowWidth);
                } else if(mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT){
                    videoHeight = Math.max(screenHeight, screenWidth);
                    surfaceHeight = Math.max(mShowHeight, mShowWidth);
                }
                // This is half of the letterbox gap on one side. For example, 1080 minus 1000
                // gives 40.
                int videoShowOffset = (videoHeight - surfaceHeight) / 2;
                int inputOffset = HmIMEManager.getInstance().getInputOffset();//获取输入法键盘与屏幕之间的偏移量
                float heightScale = 0.5f;//如果surfaceHeight=0，取经验值0.5
                if (surfaceHeight != 0) {
                    // The cast to float avoids integer division. For example, (540 - 40 + 0) /
                    // 1000 gives 0.5.
                    heightScale = (float) (inputShowHeight - videoShowOffset + inputOffset) / surfaceHeight;
                }
                //超出[0,1]范围时记录错误并取经验值0.5
                if (heightScale > 1 || heightScale < 0) {
                    CountlyUtil.recordErrorEvent("heightScale error: inputShowOffset" + inputOffset
                            + ",surfaceHeight:" + surfaceHeight + ",height:" + inputShowHeight);
                    heightScale = 0.5f;
                }
                mEventContent = String.format(java.util.Locale.US, "IME:KBH:%f", (heightScale));
                sendKeyboardHeightPercent(mEventContent);

                return true;
            }
        };

        mWsReconnectCount = 0;
        waitingUsersNum = 0;
        mResfreshStokenReasons = "";
        eventBuilder = new StringBuilder();
        mBaseConnectInputTime = 0L;
        // elapsedRealtime is monotonic, so wall-clock changes do not skew the interval.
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
        // init runs last, so the listeners and counters assigned above already exist when it
        // executes.
        init(context);
    }

}
