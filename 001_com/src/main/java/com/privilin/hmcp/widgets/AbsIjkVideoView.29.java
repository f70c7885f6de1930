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

public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView,
        HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent,
        ScreenShotManager.IScreenShotCallback, HmPermissionHandler,
        DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {

    private static final String TAG = "AbsIjkVideoView";

    public int mSelfResolutionId = -1;

    protected boolean mIsCustomPlayer = false;

    protected boolean isBackground = false;
    protected boolean isNetworkOk = true;
    protected int currentNetType = -1;
    protected boolean closeStream = true;
    protected int curCloudServiceState = 0;
    protected ScreenOrientation mOrientationOrigin;

    public IRenderViewBase mRenderView;
    protected IWebSocket mWebSocketManager;

    public InputEditDialog localKeyBoardDialog;
    protected HMCameraConfig mCameraConfig = new HMCameraConfig();
    public GlobalConfig mGlobalConfig = new GlobalConfig();
    protected IMEConfig mIMEConfig = new IMEConfig();
    protected ClientImeType mClientImeType = new ClientImeType();
    protected float currentSound = 1.0f;
    protected boolean isAudioMute = false;
    protected boolean isGetContron = false;

    protected HashMap<String, HmPermissionCallback> mPermissionCBs = new HashMap<>();
    /**
     * Fair queue holding at most 20 pending permission requests, served in arrival order.
     */
    protected ArrayBlockingQueue<String> mPermissionQueue = new ArrayBlockingQueue<>(20, true);
    protected TransferHelper mTransferHelper = null;

    /**
     * 65535 × VIBRATOR_CONVERSION ≈ 255, so the x86 range scales onto the same 0..255 range as
     * MAX_AMPLITUDE.
     */
    private final int MAX_X86_AMPLITUDE = 65535;// 0xff * (1 / VIBRATOR_CONVERSION)
    private final float VIBRATOR_CONVERSION = 0.0038910506f;

    protected ScreenOrientation mOrientation;

    private MessageType mMessageType = MessageType.PAY_TYPE;
    protected String languageFromApp = null;

    private ReportSysNotifyStatus mReportSysNotifyStatus = new ReportSysNotifyStatus();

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
    protected ELivingCapabilityStatus mLivingCapabilityStatus = ELivingCapabilityStatus.UNKNOWN;
    public GamePlatformType mGamePlatformType = GamePlatformType.ARM;
    public boolean mHasOperatePermission = true;

    public TouchMode mTouchMode = TouchMode.TOUCH_MODE_NONE;
    public VirtualOperateType mDefaultOperateType = null;
    public boolean isExchangeControl = false;

    private boolean isRelease = false;
    private boolean mIsPCMouseMode = false;

    protected int mTouchUpPolicy = 1;

    /**
     * models
     */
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

    private final int MAX_AMPLITUDE = 255;
    private final int MIN_AMPLITUDE = 1;
    private final int DEFAULT_VIBRATOR_AMPLITUDE = 128;

    /**
     * 本地键盘
     */
    protected final String KEYBOARD_DOWN = "keyDown";
    protected final String KEYBOARD_UP = "keyUp";
    public final String KEYBOARD_DOWN_FLAG = "1";
    public final String KEYBOARD_UP_FLAG = "0";

    protected LocalKeyboardModel localKeyboardModel;

    /**
     * ConcurrentHashMap rejects null keys and values, so a null never reaches this map.
     */
    protected ConcurrentHashMap<String, String> downEventMap = new ConcurrentHashMap<>();

    protected int mCurrentInputDevice = 0;

    protected boolean SASS_SERVER_MAINTENANCE = false;

    protected Context mAppContext;
    protected String mVInputUrl;
    protected Handler mHandler;
    protected String screenUrl;//实例websocket连接地址
    protected Integer mKeepAliveTimeSec = null;// 保活时长,秒
    protected boolean isShowTime = true;

    // 切后台只在第一次调一下
    protected boolean sendStopIMEOneShot = false;

    private float[] mCutOutsHeightPercent = new float[]{0.0f, 0.0f};

    protected int mShowWidth;
    protected int mShowHeight;

    protected int verticalBackground = -1;

    //本地网速检测数据
    protected float mInternetSpeed = - 1;

    protected boolean mIsAllowCompatibleIPV6 = false;

    protected int mStreamingMode = 0;

    protected int curConnectState = 0;

    public boolean isRecordOn = false;

    protected int mRefreshStokenCount = 0;
    // 实例连接次数
    protected int mInstanceReconnectCount = 0;
    // 实例层websocket重连次数
    protected int mInstanceWsReconnectCount = 0;
    // 中转重连次数
    protected int mTransferReconnectCount = 0;

    protected int mClockDiffUse = 0;
    protected long mIntervalMillis = 1000;

    //判断 请求多路串流url 是否超时
    protected boolean isRequestImageListTimeout = false;

    protected int mSeiDataSwitch = 0;
    protected int mSeiDataReportInterval = 1;

    protected boolean checkAccessWhenSwitchResolution = false;

    /**
     * null is a third state here, separate from true and false.
     */
    protected Boolean enableHighBitrate = null;
    protected boolean enableHighBitrateRequesting = false;

    private Map<String, Object> jsonMap = new HashMap<>();
    private long webSocketUrlTimeStamp = -1L;
    protected boolean isStartIM = false;

    private int currentVolume = -1;

    protected long scene = 0L;
    //是否正在重连
    protected boolean isReconnectStream = false;
    protected boolean isStartPlayCallBack = false;

    // 是否播放首帧
    protected boolean isFirstFrameArrived = false;
    private int mSceneMethod = 0;

    public int mPlayerState;
    protected String mEventContent;
    protected HmScreenMonitor mHmScreenMonitor;

    public AbsIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dataTrafficOwner = null;
        mDevicePixelRatio = null;
        hasWakeLockPermission = true;

        simpleInstanceWsServerConnectionHandler = new WebSocketManager.SimpleInstanceConnectionHandler() {

            @Override public void onConnect(boolean isReconnect) {
                LogUtils.e(WebSocketConnection.TAG, "onConnect connect2InstanceWsServer, screenUrl=" + screenUrl + "isReconnect=" + isReconnect);
                LogUtils.i(TAG, "====connectWsServer onConnect Success====");
                CountlyUtil.recordEvent("12402");
                // Recording is started first on every connect, reconnects included, before the IME
                // list, sensor, orientation and screen monitor are set up.
                sendWsMessageRecord("START_RECORD");
                requestIMEList();
                initSensor();
                sendScreenOrientation();
                registerScreenMonitor();
            }

            @Override public void onMessage(byte[] message, boolean isFullMessage) {
                notifyCapScreen(message);
            }

            @Override public void onTextMessage(String message) {
                LogUtils.i(TAG, "====onInputMessageWsServer7682=====" + message);
                CountlyUtil.recordEvent("12904",
                        StringUtils.encodeToBase64String(getMessage("===receive WsMessage===" + message)));
                // A message handled by handleWSMsg is not passed on to the dispatcher.
                if(handleWSMsg(message)){
                    return;
                }
                wsServerMessageDispatcher(message);
            }

            @Override public void onHeartBeatSuccess() {

            }

            @Override public void onClockDiffChange(long localElapsedRealtime, int countlyClockOffsetMs) {

            }

            @Override public void onFirstDiffClockSuccess(long mTv2instanceClockOffsetMs) {

            }

            @Override public void onDisconnect(int code, String reason, boolean showPrompt) {
                LogUtils.e(WebSocketConnection.TAG,
                        "onDisconnect connect2InstanceWsServer, screenUrl=" + screenUrl + "reason=" + reason + "showPrompt=" + showPrompt);
                RecordHelper.getsInstance().stop(true);
                LogUtils.i(TAG, "==== connectWsServer onDisconnect====");

                boolean needRefreshStoken = isNeedRefreshStoken(1);
                String retryTimesDescription = "";
                // The retry text is added only after at least one reconnect attempt.
                if(mInstanceWsReconnectCount > 0){
                    retryTimesDescription = String
                            .format(Locale.getDefault(), "第 %s 次重连失败", mInstanceWsReconnectCount);
                }
                ReportBaseError reportBaseError =
                        new ReportBaseError(code + "" , reason + "," + retryTimesDescription);

                // Disconnects while in the background are not reported and never reconnect. The
                // sensor is still stopped below in every case.
                if (!isBackground) {
                    CountlyUtil.recordEvent("12403",
                            JsonUtil.toJsonString(reportBaseError));

                    // 先判定网络因素
                    if (isNetworkOk) {
                        CountlyUtil.recordEvent("12404", JsonUtil
                                .toJsonString(new ReportInput(URLEncoder
                                        .encode(mVInputUrl))));

                        // 服务维护中或状态为5时不重连
                        if (!SASS_SERVER_MAINTENANCE && mPlayerState != 5 && mCurrentState != 5) {
                            // The stoken refresh resets state and tears down the socket before
                            // asking for a new stoken. Reconnecting happens through that refresh,
                            // not here.
                            if (needRefreshStoken) {
                                resetState();
                                CountlyUtil.recordErrorEvent("screen disconnected and refresh stoken ,retry max time:"
                                        + Constants.WS_RETRY_MAX_TIMES);
                                disconnectSocketIo(false, true, false);
                                refreshStoken(0, "InstanceWsServer Socket connect lost", false);
                                LogUtils.d(TAG, "refresh token");
                            } else {
                                disconnectSocketIo(false, true, false);
                                //尝试重连
                                mHandler.postDelayed(new Runnable() {
                                    @Override public void run() {
                                        ++mInstanceWsReconnectCount;
                                        connectWsServer(screenUrl);
                                    }
                                }, 30L);
                            }
                        }
                    } else {
                        CountlyUtil.recordEvent("12305", JsonUtil
                                .toJsonString(reportBaseError));
                    }
                }

                stopSensor();
            }
        };

        hmKeyBoardListener =
                new HmIMEManager.HmKeyBoardListener() {

                    /**
                     * 输入法软键盘高度变化时，把键盘高度占比通知云端
                     * */
                    @Override public boolean onKeyBoardShowHeight(int height) {
                        //X86架构设备中不控制宿主键盘状态
                        if(mGamePlatformType == GamePlatformType.X86){
                            LogUtils.e(TAG, "==onKeyBoardShowHeight====");
                            return false;
                        }

                        // Zero means not yet measured, so screen size is read once and shown size
                        // falls back to it.
                        if (screenWidth == 0) {
                            screenWidth = ConfigUtil.getScreenWidth(getContext());
                        }
                        if (screenHeight == 0) {
                            screenHeight = ConfigUtil.getScreenHeight(getContext());
                        }
                        mShowHeight = mShowHeight == 0 ? screenHeight : mShowHeight;
                        mShowWidth = mShowWidth == 0 ? screenWidth : mShowWidth;

                        LogUtils.i(TAG, "<==开启键盘状态 高度: " + height + ";screenHeight: "
                                + screenHeight + ";mShowHeight: " + mShowHeight + ";screenWidth: "
                                + screenWidth + ";mShowWidth: " + mShowWidth);

                        // A height equal to the difference between screen width and height is
                        // taken as a rotation, not a keyboard. Example: 1080x2340 gives 1260.
                        if (height == Math.abs(screenWidth - screenHeight)) {
                            LogUtils.i(TAG, "横竖屏切换，忽略键盘状态；");
                            return false;
                        }

                        // Landscape uses the short sides and portrait the long sides. For any
                        // other orientation both stay 0, so heightScale keeps its 0.5 default.
                        int keyboardTop = 0;
                        int surfaceHeight = 0;
                        if (mAppContext.getResources().getConfiguration().orientation
                                == Configuration.ORIENTATION_LANDSCAPE) {
                            keyboardTop = Math.min(screenHeight, screenWidth);
                            surfaceHeight = Math.min(mShowHeight, mShowWidth);
                        } else if (mAppContext.getResources().getConfiguration().orientation
                                == Configuration.ORIENTATION_PORTRAIT) {
                            keyboardTop = Math.max(screenHeight, screenWidth);
                            surfaceHeight = Math.max(mShowHeight, mShowWidth);
                        }
                        //视频区域上方的像素高度，也是surface的顶部距离屏幕顶部的距离
                        int deltaHeight = (keyboardTop - surfaceHeight) / 2;
                        //输入框偏离键盘顶部的距离
                        int inputShowOffset = HmIMEManager.getInstance().getInputOffset();
                        //进行对应surface的缩放

                        float heightScale = 0.5f;
                        if(surfaceHeight != 0){
                            // Share of the video height the keyboard covers. Example: height 400,
                            // deltaHeight 90, inputShowOffset 20, surfaceHeight 900 give (400 - 90
                            // + 20) / 900 ≈ 0.367.
                            heightScale = (float) (height - deltaHeight + inputShowOffset) / surfaceHeight;
                        }

                        // Any share outside 0..1 is reported as an error and replaced by the 0.5
                        // default.
                        if(heightScale > 1 || heightScale < 0){
                            CountlyUtil.recordErrorEvent("heightScale error: inputShowOffset" + inputShowOffset + "," +
                                    "surfaceHeight:" + surfaceHeight + ",height:" + height);
                            heightScale = 0.5f;
                        }

                        // Locale.US keeps the decimal point a dot in every locale, and %f prints
                        // six decimals, e.g. "IME:KBH:0.366667".
                        mEventContent = String.format(Locale.US, "IME:KBH:%f", heightScale);
                        sendKeyboardHeightPercent(mEventContent);
                        return true;
                    }

                    /**
                     * 进入输入法软键盘悬浮模式时，通知云端键盘高度为0
                     * */
                    @Override public void onKeyBoardFlowMode() {
                        // Floating keyboard mode sends a share of 0, i.e. "IME:KBH:0.000000".
                        if (mGamePlatformType == GamePlatformType.X86){
                            return;
                        }
                        LogUtils.i(TAG, "进入输入法软键盘悬浮模式");
                        mEventContent = String.format(Locale.US, "IME:KBH:%f", 0f);
                        sendKeyboardHeightPercent(mEventContent);
                    }

                    /**
                     * 输入法软键盘隐藏时，通知云端停止输入法，并切回视频方向
                     * */
                    @Override public boolean onKeyBoardHide() {
                        //X86架构设备中不控制宿主键盘状态
                        if(mGamePlatformType == GamePlatformType.X86){
                            LogUtils.e(TAG, "===onKeyBoardHide====");
                            if (localKeyBoardDialog != null && localKeyBoardDialog.isShowing()) {
                                localKeyBoardDialog.dismiss();
                            }
                            return false;
                        }

                        HmInputTransDevice
                                .getInstance()
                                .sendInputDataToInstance(mWebSocketManager, "IME:StopIM");
                        callbackCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus.CLOUD_PLAYER_KEYBOARD_STATUS_HIDE);

                        // With the screen monitor enabled the current orientation is kept;
                        // otherwise the view returns to the orientation it had before the
                        // keyboard.
                        if(mOrientation != mOrientationOrigin){
                            LogUtils.i(TAG, "隐藏键盘：切回原视频方向；" + mOrientationOrigin +
                                    "当前方向：" + mOrientation);
                            if (mHmScreenMonitor != null && mHmScreenMonitor.isEnable()){
                                setScreenOrientationForKeyboard(mOrientation, mRenderView);
                            }else{
                                setScreenOrientationForKeyboard(mOrientationOrigin, mRenderView);
                            }
                        }

                        // localKeyboardModel must be set before the keyboard can hide on non-X86
                        // platforms, or this throws.
                        localKeyboardModel.clearText();
                        localKeyboardModel.changeState(0);
                        return true;
                    }

                    @Override public void onError() {
                        LogUtils.e(TAG, "监听键盘状态失败");
                    }
                };

        mWsReconnectCount = 0;
        waitingUsersNum = 0;
        mResfreshStokenReasons = "";
        eventBuilder = new StringBuilder();
        mBaseConnectInputTime = 0L;
        // elapsedRealtime is monotonic and unaffected by wall-clock changes.
        intervalBegin = SystemClock.elapsedRealtime();
        morePointIsRun = false;
        streamWidth = 0;
        streamHeight = 0;
        paint = new Paint();
        point = new Point();
        mSpeed = 0.0f;
        SAAS_WS_MAX_TIMES = 5;
        SAAS_WS_DELAY = 2;
        mIsAhead = false;
        // init runs last, after both listeners and every counter above are assigned, so it sees
        // them initialized.
        init(context);
    }

}
