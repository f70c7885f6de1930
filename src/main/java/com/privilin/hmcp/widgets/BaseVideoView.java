/*
 * Wraps a swappable IHmcpVideoView delegate in a FrameLayout and forwards almost every public call
 * to it. The delegate starts as an EmptyVideoView placeholder. play(Bundle), contronPlay and the
 * test path each pick a stream type string, may remove and destroy the previous child, ask the
 * lazily built view factory for a new delegate, push the cached listeners, user info and config
 * into it, and add it as a full-size child. Most setters store their argument in a field as well
 * as forwarding it, so a value given before play, or before a delegate swap, reaches the next
 * delegate. When the delegate reports a stream type change through onChange, the view releases it,
 * edits the saved Bundle and calls play again, which loads the pending switch data before
 * starting; onDestroy puts the placeholder back and drops most listeners.
 */
package com.privilin.hmcp.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.Control;
import com.privilin.hmcp.beans.ControlInfo;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.HMInputOpData;
import com.privilin.hmcp.beans.IntentExtraData;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.LanguageReport;
import com.privilin.hmcp.beans.PlayTestData;
import com.privilin.hmcp.beans.RemoteCaptureParameters;
import com.privilin.hmcp.beans.ReportSwitchStatus;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.enums.KeyType;
import com.privilin.hmcp.enums.CloudFileProtocol;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.DownloadMode;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.enums.StreamingMode;
import com.privilin.hmcp.enums.TouchMode;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.language.AbsLanguageManager;
import com.privilin.hmcp.listeners.AudioRecordSourceCallback;
import com.privilin.hmcp.listeners.CancelCallback;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.ColorModeListener;
import com.privilin.hmcp.listeners.DownloadCallback;
import com.privilin.hmcp.listeners.GetCloudIMECallback;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.IStreamingModeCallback;
import com.privilin.hmcp.listeners.IVideoDelayCallback;
import com.privilin.hmcp.listeners.IViewFactory;
import com.privilin.hmcp.listeners.OnCloudImageListListener;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnEnableHighBitrateListener;
import com.privilin.hmcp.listeners.OnLivingListener;
import com.privilin.hmcp.listeners.OnRelaunchGameListener;
import com.privilin.hmcp.listeners.OnRequestAliveListener;
import com.privilin.hmcp.listeners.OnSendMessageListener;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;
import com.privilin.hmcp.listeners.OnStreamTypeChangeListener;
import com.privilin.hmcp.listeners.OnUpdataGameUIDListener;
import com.privilin.hmcp.listeners.OnUpdateInstanceTimeListener;
import com.privilin.hmcp.listeners.QueryCallback;
import com.privilin.hmcp.listeners.RemoteCaptureListener;
import com.privilin.hmcp.listeners.SearchCallback;
import com.privilin.hmcp.listeners.StartRecordStreamListener;
import com.privilin.hmcp.listeners.StopRecordStreamListener;
import com.privilin.hmcp.listeners.SwitchIMECallback;
import com.privilin.hmcp.listeners.UpdateCallback;
import com.privilin.hmcp.listeners.WorkingFileCallback;
import com.privilin.hmcp.rtmp.widgets.IHmcpIJKVideoView;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * Registers itself with each new delegate as the OnStreamTypeChangeListener, which is how onChange
 * learns that the stream type must change and replays the saved Bundle.
 */
public class BaseVideoView extends FrameLayout implements OnStreamTypeChangeListener {

    /**
     * Bundle key read by play(Bundle) with default false; the value chooses the delegate the view
     * factory builds and is kept in isCustomPlayer for playForTesting, while contronPlay always
     * asks the factory with false.
     */
    public static final String IS_CUSTOM_PLAYER = "isCustomPlayer";

    /**
     * Bundle key for the stream type; after play(Bundle) it always holds the String it chose, and
     * onChange writes an int back into the same bundle before replaying.
     */
    public static final String STREAM_TYPE = "streamType";

    public static final String ALLOW_COMPATIBLE_IPV6 = "allowCompatibleIpv6";
    /** 周期性流控 key **/
    public final static String BAND_WIDTH_PERIOD = "bandWidthPeriod";
    /** 周期性流控最大值 key **/
    public final static String BAND_WIDTH_PEAK = "bandWidthPeak";
    /**
     * Bundle key whose boolean onChange refreshes from the switch data before replaying.
     */
    public static final String HIGH_BIT_RATE = "high_bit_rate";

    public static final String DATA_TRAFFIC_OWNER = "data_traffic_owner";

    /** 位置信息 key **/
    public static final String GPS_LONGITUDE = "longitude";
    /** 位置信息 key **/
    public static final String GPS_LATITUDE = "latitude";
    /** 位置信息 key 高程 **/
    public static final String GPS_ALTITUDE = "altitude";

    /** 位置信息 key **/
    public static final String GPS_COURSE = "course";

    /** 位置信息 key 速度 **/
    public static final String GPS_SPEED = "speed";

    /** 客户端所在省份 for detective **/
    public static final String CLIENT_PROVINCE = "clientProvince";
    /** 客户端所在市 for detective **/
    public static final String CLIENT_CITY = "clientCity";
    /** 客户端运营商 for detective **/
    public static final String CLIENT_ISP = "clientISP";
    public final static String CID_CACHE_INTERVAL = "cidCacheInterval";
    public static final String KEEP_ALIVE_TIME_SEC = "keepAliveTimeSeconds";
    /** 定时从SaaS获取视频相关统计结果 **/
    public final static String SEI = "sei";
    public final static String SHOW_INPUT_OFFSET = "showInputOffset";
    public final static String IME_TYPE = "imeType";
    public final static String CONFIG_INFO = "configInfo";
    public final static String FPS_PERIOD = "fpsPeriod";
    /** 音频录入类型 **/
    public static final String AUDIO_RECORD_SOURCE = "audio_record_source";

    public final static String DECODE_TYPE = "decodeType";
    /** 上报 抛给业务透传的数据 **/
    public static final String INTENT_EXTRA_DATA = "intentExtraData";
    public static final String ORIENTATION = "orientation";

    public static final String STREAMING_MODE = "streamingMode";

    public static final String VERTICAL_BACKGROUND = "verticalBackground";

    public static final String DISABLE_AUTO_STREAM = "disableAutoStream";

    public static final String ARCHIVED = "archived";

    public static final String ARCHIVE_FROM_BID = "archiveFromBid";

    public static final String ARCHIVE_FROM_USER_ID = "archiveFromUserId";

    public static final String CLIENT_IME_TYPE = "clientImeType";

    public final static String DECODE_TIME_PERIOD = "decodeTimePeriod";

    public final static String INTERNET_SPEED = "internetSpeed";

    public static final String CUTOUT_HEIGHT_PERCENT = "cutOutHeightPercent";

    public static final String DEVICE_PIXEL_RATIO = "devicePixelRatio";

    public static final String ANOMALOUS_LEFT = "anomalousLeft";
    public static final String ANOMALOUS_Right = "anomalousRight";

    /**
     * Input device ids run 0 to 4, and the same ints are reused by other constant groups here (1
     * is also OPERATION_INTERVAL_TIME and STATE_CONNECT_PREPARED, 3 is also STATE_PLAYING), so a
     * value means nothing without knowing which group it came from.
     */
    public final static int INPUT_DEVICE_NONE = 0;
    public static final int INPUT_DEVICE_REMOTE_CONTROL = 1;
    public static final int INPUT_DEVICE_KEY_MOUSE = 2;
    public static final int INPUT_DEVICE_GAMEPAD = 3;
    /** 虚拟手柄 **/
    public static final int INPUT_DEVICE_VIRTUAL_GAMEPAD = 4;

    /**
     * 操作行为：被踢下线
     **/
    public static final int OPERATION_KICKED = 2;

    /**
     * 操作行为：被强制下线
     **/
    public static final int OPERATION_FORCED_OFFLINE = 22;

    /**
     * 操作行为：获取流地址
     **/
    public static final int OPERATION_STREAM_URL = 5;

    /**
     * WebRTC游戏结束
     **/
    public static final int OPERATION_GAME_OVER = 4;

    /**
     * WebRTC排队
     **/
    public static final int OPERATION_QUEUE = 6;

    /**
     * 游戏崩溃
     **/
    public static final int OPERATION_GAME_CRASH = 18;
    /**
     * 游戏即将重启 ＝ 强制崩溃
     **/
    public static final int OPERATION_GAME_RESTART = 19;

    /**
     * 游戏归档中
     **/
    public static final int OPERATION_GAME_ARCHIVING = 32;

    /**
     * WebRTC拒绝排队
     **/
    public static final int OPERATION_REFUSE_QUEUE = 7;

    /**
     * 游戏实例崩溃
     */
    public static final int OPERATION_INSTANCE_CRASH = 8;

    /**
     * Simple class name, used both as the log tag and as the View tag that init puts on each
     * delegate and removeViewIfExists searches for; any other child given this same tag would be
     * taken for the delegate and destroyed.
     */
    private static final String TAG = BaseVideoView.class.getSimpleName();

    public static final int OPERATION_SWITCHING_RESOLUTION = 12;

    /**
     * CLICK_BUTTON_REPLAY is 4, the same int as STATE_SHOW_PROMPT and BITMAP_PURE_BLACK_COLOR, so
     * click codes must not be compared against the other groups.
     */
    public static final int CLICK_BUTTON_REPLAY = 4;
    public static final int CLICK_BUTTON_NOINPUT = 6;

    /**
     * MSG_HMCP_* run 0 to 3 in order and overlap the STATE_* and DECODE_* values;
     * MSG_HMCP_REFRESH_STOKEN (3) is not the same code as OPERATION_REFRESH_STOKEN (11).
     */
    public static final int MSG_HMCP_REPLAY = 0;
    public static final int MSG_HMCP_STOP = 1;
    public static final int MSG_HMCP_GAMEOVER = 2;
    public static final int MSG_HMCP_REFRESH_STOKEN = 3;

    /**
     * webrtc 播放相关参数常量
     */
    public static final String C_ID = "cid";
    public static final String G_ID = "gid";
    public static final String C_TOKEN = "cToken";
    public static final String APP_ID = "appId";
    public static final String APP_NAME = "appName";
    public static final String APP_CHANNEL = "appChannel";
    public static final String EXTRA_ID = "extraId";
    public static final String NO_INPUT_LIMIT_TIME = "noInputLimitTime";
    public static final String PRIORITY = "priority";
    public static final String USER_ID = "userid";
    public static final String USER_TOKEN = "userToken";
    public static final String USER_TYPE = "userType";
    public static final String USER_LEVEL = "userLevel";
    public static final String CLEAN_CACHE_CID = "cleanCacheCid";
    public static final String BITE_RATE = "bitRate";
    /**
     * cidDemo接入参数
     */
    public static final String DEMO_TEST_C_ID = "demoTestCid";
    public static final String DEMO_TEST_INTERFACE_ID = "demoTestInterfaceId";
    public static final String DEMO_TEST_INSTANCE_ID = "demoTesInstanceId";

    /**
     * 开启打开本地相机的权限检查.
     */
    public static final String OPEN_CAMERA_PERMISSION_CHECK = "openCameraPermissionCheck";
    /**
     * 透传给saas的账务数据
     */
    public static final String TRANSMISSION_DATA_TO_SAAS = "transmissionDataToSaas";

    public static final String PLAY_TIME = "playTime";

    /**
     * Player state codes run 0 to 5 in order; no method here checks an int against this range, and
     * setPlayerState passes its argument on as given.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_CONNECT_PREPARED = 1;
    public static final int STATE_CLOUD_SERVICE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_SHOW_PROMPT = 4;
    public static final int STATE_GAME_OVER = 5;

    /**
     * 游戏暂停
     */
    public static final int OPERATION_PAUSE_SAAS_SERVER = 15;
    /**
     * 游戏准备完毕将暂停
     */
    public static final int OPERATION_READY_PAUSE_SAAS_SERVER = 14;
    /**
     * 游戏恢复
     */
    public static final int OPERATION_RESUME_SAAS_SERVER = 13;
    /**
     * 游戏暂停并暂停计时
     */
    public static final int OPERATION_PAUSED_SAAS_SERVER = 16;

    /**
     * 分辨率Id
     */
    public static final String RESOLUTION_ID = "resolutionId";

    /**
     * Bitmap codes are -1 and 1 to 4 with no 0, so an int left at its default value matches none
     * of them.
     */
    public static final int BITMAP_NULL = -1;

    public static final int BITMAP_PURE_COLOR = 1;

    public static final int BITMAP_PURE_TRANSPARENCY_COLOR = 2;

    public static final int BITMAP_NORMAL_COLOR = 3;

    public static final int BITMAP_PURE_BLACK_COLOR = 4;

    public static final int MAX_CONNECT_WS_SERVER_COUNT = 5;

    /**
     * 播放启动默认为软解
     */
    public static final int DECODE_SOFTWARE = 0;

    /**
     * 播放启动硬解
     */
    public static final int DECODE_HARDWARE = 1;

    /**
     * 透传字段
     */
    public static final String PAY_STR = "payStr";
    public static final String PAY_PROTO_DATA = "protoData";

    /**
     * GameId 用于上报
     */
    public static final String GAME_ID = "gameId";

    public static final String IS_SHOW_TIME = "isShowTime";

    public static final String VIEW_RESOLUTION_WIDTH = "viewResolutionWidth";
    /** 视图分辨率 key **/
    public static final String VIEW_RESOLUTION_HEIGHT = "viewResolutionHeight";

    /**
     * Touch action codes start at 1, so 0 matches none of them.
     */
    public static final int ACTION_DOWN_TYPE = 1;
    public static final int ACTION_UP_TYPE = 2;
    public static final int ACTION_MOVE_TYPE = 3;

    public static final int TIMER_RUN = 222;

    public static final String COMPONENT_ACTION = "action";

    /**
     * 字段：组件名
     */
    public static final String COMPONENT_NAME = "componentName";
    /**
     * 字段：组件额外数据
     */
    public static final String COMPONENT_EXTRA_DATA = "extraData";

    public static final String USER_DEVICE_INFO = "userDeviceInfo";
    public static final String COMPONENT_TYPE = "componentType";
    public static final int COMPONENT_TYPE_ACTIVITY = 0;
    public static final int COMPONENT_TYPE_SERVICE = 1;
    public static final int COMPONENT_TYPE_BROADCAST = 2;

    /**
     * saas下行message
     */
    public static final String TIPS_MSG = "message";

    /**
     * Placeholder delegate installed by initView and again by onDestroy, so forwarding calls made
     * before any play, or after destroy, reach an object instead of null. It is never added as a
     * child, because init is only called after the factory has supplied a new delegate.
     */
    private final EmptyVideoView mEmptyVideoView = new EmptyVideoView();
    /**
     * Config string from setConfigInfo, pushed into each new delegate by play(Bundle) and
     * playForTesting; contronPlay does not pass it.
     */
    private String mConfig;
    /**
     * The listener and callback fields below cache what the setters received, so that play,
     * playForTesting and contronPlay can hand them to every newly built delegate.
     */
    protected IVideoDelayCallback mVideoDelayCallback;
    /**
     * Set by setControlListener; only play(Bundle) hands it to a new delegate, and only when it is
     * non-null, while contronPlay takes its listener as an argument instead.
     */
    private OnContronListener mControlListener;
    /**
     * Bundle of the last play(Bundle) call, null included and test bundles included; onChange
     * edits this same object and replays it, so it must hold a bundle by the time a stream type
     * change arrives.
     */
    private Bundle mBundle;
    private AudioRecordSourceCallback mAudioRecordSourceCallback;
    private HmcpUIListener mHmcpUIListener;
    private HmcpPlayerListener mHmcpPlayerListener;
    /**
     * Only setUserInfo writes it and that rejects null, so it is either unset or a real UserInfo;
     * onDestroy keeps it for the next delegate.
     */
    private UserInfo mUserInfo;
    /**
     * Built on first use by getViewFactory and reused for every delegate after that.
     */
    private IViewFactory mViewFactory;
    /**
     * Custom player view from setCustomVideoView; only play(Bundle) passes it to a new delegate.
     */
    private IHmcpIJKVideoView mHmcpIJKVideoView;
    protected IOperationDelayCallback mOperationDelayCallback;
    private OnSendWsMessageListener mOnSendWsMessageListener;
    private CloudOperationListener mCloudOperationListener;
    protected HmFrameCallback mHmFrameCallback;

    /**
     * Current delegate that almost every public method forwards to. It starts as mEmptyVideoView,
     * is replaced by each play(Bundle) with a bundle, playForTesting and contronPlay, and goes
     * back to the placeholder in onDestroy; some methods still null-check it before use.
     */
    protected IHmcpVideoView hmcpVideoViewInterface;
    protected HmStreamerIPCallback mHmStreamerIPCallback;

    /**
     * Set only by play(Bundle) and reused by playForTesting, so a test launch made before any
     * bundle launch asks the factory with false.
     */
    private boolean isCustomPlayer;
    /**
     * Created in initView with no-op persistence; play(Bundle) and contronPlay feed it the
     * language config together with a report code.
     */
    protected AbsLanguageManager mLanguageManager;
    /**
     * True from onChange until the replay it triggers returns from the delegate's play; while
     * true, further onChange calls are ignored and play loads switchStreamTypeData into the new
     * delegate.
     */
    private boolean isChangeStreamType;
    /**
     * Data of the last stream type change; it is not cleared after use, only replaced by the next
     * accepted onChange.
     */
    private SwitchStreamTypeData switchStreamTypeData;

    /**
     * Does no work: when a listener is given it immediately receives a failed result with a hint
     * naming the replacement overload, and with a null listener the call has no effect at all.
     */
    @Deprecated
    public void contronPlay(final String cID, String gID, String cToken, final boolean isReconnection, final String unionid, final String iv, String heartBeatRetry, OnContronListener onContronListener) {
        String hint = "This method is Deprecated, please see contronPlay(int streamType, Control controlPara, OnContronListener listener)";
        if (onContronListener != null) {
            onContronListener.contronResult(false, hint);
        }
    }

    /**
     * Callback from the batch download call, kept so a stream type switch can attach it to the
     * transfer data carried over to the new delegate; onDestroy clears it.
     */
    private DownloadCallback mDownloadCallback;

    /**
     * Lazily creates one ViewFactoryImp using a check, a lock on the ViewFactoryImp class and a
     * second check inside the lock, so two first calls racing still build only one factory; later
     * calls return the cached factory without taking the lock.
     */
    private IViewFactory getViewFactory() {
        if (mViewFactory == null) {
            synchronized (ViewFactoryImp.class) {
                if (mViewFactory == null) {
                    mViewFactory = new ViewFactoryImp();
                }
            }
        }
        return mViewFactory;
    }

    /**
     * Adds the current delegate, cast to View, as a match-parent child centered in this layout and
     * tags it with TAG so removeViewIfExists can find it. With more than one child already present
     * it goes to index 0, beneath the others, so overlays added earlier stay on top; with zero or
     * one child it is appended. Example: two overlay children give index 0, a single leftover
     * child gives index 1. Callers assign a View-based delegate first, or the cast throws
     * ClassCastException.
     */
    private void init() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        int childCount = getChildCount();
        View videoView = (View) hmcpVideoViewInterface;
        videoView.setTag(TAG);
        if (childCount > 1) {
            addView(videoView, 0, lp);
        } else {
            addView(videoView, lp);
        }
    }

    /**
     * Each of the three standard constructors defers to initView, so the view is ready whether
     * created in code or inflated from XML.
     */
    public BaseVideoView(Context context) {
        super(context);
        initView(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Adopts the context as the player listener when it implements HmcpPlayerListener, so a
     * hosting activity receives events without calling setHmcpPlayerListener; a later setter call
     * replaces it. The placeholder delegate is installed before anything else can forward to it.
     */
    private void initView(Context context) {
        if (context instanceof HmcpPlayerListener) {
            mHmcpPlayerListener = (HmcpPlayerListener) context;
        }
        hmcpVideoViewInterface = mEmptyVideoView;
        // The save hook reports false and the read hook returns null, so nothing is stored or
        // restored here and only the config passed to updateLanguage takes effect.
        mLanguageManager = new AbsLanguageManager() {
            @Override
            protected boolean onSaveLanguage(String language) {
                return false;
            }

            @Override
            protected String onGetLanguage() {
                return null;
            }
        };
    }

    /**
     * Decides the remove-before-add rollout from the cloud ID: its hash code, made non-negative
     * and taken modulo 100, gives a bucket from 0 to 99, and buckets below
     * Constants.VIEW_INIT_ONCE_GRAY_ENABLE_PERCENT are enabled. Example: hash -1234 gives bucket
     * 34, enabled when the percent is above 34. A null or empty ID returns false. The answer is
     * stable for a given ID; for a hash of Integer.MIN_VALUE, Math.abs stays negative and the
     * bucket is -48, below any non-negative percent.
     */
    private boolean isViewOnlyOne() {
        boolean viewOnlyOne = false;
        if (TextUtils.isEmpty(CountlyUtil.mCloudID)) {
            LogUtils.d(TAG, "viewOnlyOne is not enable: cloud id is null");
        } else {
            int mod = Math.abs(CountlyUtil.mCloudID.hashCode()) % 100;
            if (mod < Constants.VIEW_INIT_ONCE_GRAY_ENABLE_PERCENT) {
                viewOnlyOne = true;
            }
        }
        return viewOnlyOne;
    }

    /**
     * Takes the reporting access key and channel from GAME_BID and CHANNEL_ID when the bundle has
     * GAME_BID, each defaulting to an empty string; otherwise falls back to the registered access
     * key if it is non-empty and leaves the channel as it was. play(Bundle) runs the same steps
     * inline just before calling this, so the second pass writes the same values. The bundle must
     * be non-null.
     */
    private void parseDebugConfig(Bundle bundle) {
        if (bundle.containsKey(HmcpManager.GAME_BID)) {
            CountlyUtil.mAccessKey = bundle.getString(HmcpManager.GAME_BID, "");
            CountlyUtil.mChannelId = bundle.getString(HmcpManager.CHANNEL_ID, "");
        } else if (!TextUtils.isEmpty(CountlyUtil.mRegisterAccessKey)) {
            CountlyUtil.mAccessKey = CountlyUtil.mRegisterAccessKey;
        }
    }

    /**
     * Test launch path taken by play(Bundle) when the bundle has play_for_test. If play_test_data
     * is missing or not a PlayTestData it returns with nothing changed, not even the child view.
     * Otherwise it builds a delegate for the test stream type, wires the cached user info, config,
     * extra data and listeners, attaches it and only then starts it. Unlike play(Bundle) it passes
     * no control listener, custom video view or audio record callback, and leaves the language,
     * the resolution id and any pending stream switch untouched.
     */
    private void playForTesting(Bundle bundle) {
        Serializable serializable = bundle.getSerializable("play_test_data");
        if (!(serializable instanceof PlayTestData)) {
            return;
        }
        PlayTestData playTestData = (PlayTestData) serializable;
        // Recorded on HmcpManager before the delegate is built, as in the other two launch paths.
        String streamType = getStreamType(playTestData.streamType);
        HmcpManager.getInstance().setStreamType(streamType);

        // Runs before the field is reassigned, so the tagged view it may remove is the previous
        // delegate.
        removeViewIfExists();
        hmcpVideoViewInterface = getViewFactory().getHmcpVideoView(this.getContext(), streamType, isCustomPlayer);
        hmcpVideoViewInterface.setUserInfo(mUserInfo);
        hmcpVideoViewInterface.setConfigInfo(mConfig);
        hmcpVideoViewInterface.setExtraData(extraData);
        hmcpVideoViewInterface.setUIListener(mHmcpUIListener);
        hmcpVideoViewInterface.setHmcpPlayerListener(mHmcpPlayerListener);
        hmcpVideoViewInterface.setCloudOperationListener(mCloudOperationListener);
        hmcpVideoViewInterface.setWsMessageListener(mOnSendWsMessageListener);
        // Registers this view so a stream type change reported by the test delegate also reaches
        // onChange.
        hmcpVideoViewInterface.setStreamTypeChangeListener(this);
        hmcpVideoViewInterface.setHmFrameCallback(mHmFrameCallback);
        hmcpVideoViewInterface.setOperationDelayCallback(mOperationDelayCallback);
        hmcpVideoViewInterface.setVideoDelayCallback(mVideoDelayCallback);
        hmcpVideoViewInterface.setHmStreamerIPCallback(mHmStreamerIPCallback);
        // Attached to the layout before playForTesting, so the delegate already has a parent when
        // playback starts.
        init();
        hmcpVideoViewInterface.playForTesting(playTestData);
    }

    /**
     * Active only when isViewOnlyOne enables it; then the child tagged TAG is taken out of the
     * layout, an event is recorded, the old delegate is destroyed and HmcpRequest is released, in
     * that order. With the rollout off, or with no tagged child, nothing is removed and the next
     * init adds the new delegate next to whatever children remain.
     */
    private void removeViewIfExists() {
        if (!isViewOnlyOne()) {
            LogUtils.d(TAG, "OperationStream=viewOnlyOne is not enable");
            return;
        }
        View view = findViewWithTag(TAG);
        if (view != null) {
            removeView(view);
            LogUtils.d(TAG, "OperationStream hmcpVideoViewInterface removed!");
            CountlyUtil.recordEvent("12200", "hmcpVideoViewInterface removed!");
            (((IHmcpVideoView) view)).onDestroy();
            HmcpRequest.release();
        }
    }

    /**
     * Main launch path. With a bundle it normalizes the stream type, reads the custom player flag
     * and reporting keys, removes the previous delegate if the rollout allows, sets the language,
     * then builds, wires and attaches a new delegate. With or without a bundle it then clears the
     * cached resolution id, loads any pending stream switch into the current delegate and calls
     * its play with the bundle. With a null bundle no delegate is built, so the call reaches
     * whatever delegate is current, the placeholder included.
     */
    public void play(final Bundle bundle) {
        // Saved before the test branch, so onChange replays the last bundle passed, whichever path
        // it took.
        this.mBundle = bundle;
        if (bundle != null) {
            // The test branch returns before the resolution id reset and before any pending switch
            // is loaded.
            if (bundle.containsKey("play_for_test")) {
                playForTesting(bundle);
                return;
            }
            // The app passes an int. getStreamType turns 1 into "WEBRTC" and every other value
            // into "RTMP". A String left by an earlier play of the same bundle is used as it is.
            Object streamTypeValue = bundle.get(STREAM_TYPE);
            String streamType = streamTypeValue instanceof String ? (String) streamTypeValue
                    : getStreamType(bundle.getInt(STREAM_TYPE, StreamType.WEBRTC.ordinal()));
            HmcpManager.getInstance().setStreamType(streamType);
            // From here on the key holds the String, so a later play of this same bundle takes the
            // String branch above unless onChange has written an int back.
            bundle.remove(STREAM_TYPE);
            bundle.putString(STREAM_TYPE, streamType);

            isCustomPlayer = bundle.getBoolean(IS_CUSTOM_PLAYER, false);

            // The reporting keys are set before the old delegate is removed and before the new one
            // is built.
            if (bundle.containsKey(HmcpManager.GAME_BID)) {
                CountlyUtil.mAccessKey = bundle.getString(HmcpManager.GAME_BID, "");
                CountlyUtil.mChannelId = bundle.getString(HmcpManager.CHANNEL_ID, "");
            } else if (!TextUtils.isEmpty(CountlyUtil.mRegisterAccessKey)) {
                CountlyUtil.mAccessKey = CountlyUtil.mRegisterAccessKey;
            }
            // An empty value here is what lets the system locale be used below.
            String languageConfig = bundle.getString("language_config", "");
            parseDebugConfig(bundle);

            removeViewIfExists();

            // Report code handed to the language manager: 1 when the bundle supplied the language,
            // 11 when an empty config is replaced by the system locale with automatic mode on;
            // contronPlay uses 2 and 12 the same way.
            int reportBy211 = 1;
            if (TextUtils.isEmpty(languageConfig) && AbsLanguageManager.IS_AUTO_BY_SYSTEM) {
                languageConfig = HmcpManager.getInstance().getSystemLocalStr(11);
                LogUtils.d(TAG, "languageConfig by local system " + languageConfig);
                reportBy211 = 11;
            }
            mLanguageManager.updateLanguage(languageConfig, "play by bundle ", reportBy211);
            // Reported on every bundle launch, whichever source supplied the language.
            LanguageReport.getInstance().updateIsPlayBy211(true).report();

            // Replaced only after removeViewIfExists, so the tag lookup there found the old
            // delegate. Every cached value is pushed into the new one before init attaches it and
            // before its play starts.
            hmcpVideoViewInterface = getViewFactory().getHmcpVideoView(this.getContext(), streamType, isCustomPlayer);
            hmcpVideoViewInterface.setUserInfo(mUserInfo);
            hmcpVideoViewInterface.setConfigInfo(mConfig);
            hmcpVideoViewInterface.setExtraData(extraData);
            hmcpVideoViewInterface.setUIListener(mHmcpUIListener);
            hmcpVideoViewInterface.setHmcpPlayerListener(mHmcpPlayerListener);
            hmcpVideoViewInterface.setCloudOperationListener(mCloudOperationListener);
            hmcpVideoViewInterface.setWsMessageListener(mOnSendWsMessageListener);
            // A null cached listener is skipped, so setControlListener is never called with null
            // here.
            if (mControlListener != null) {
                hmcpVideoViewInterface.setControlListener(mControlListener);
            }

            // Lets the new delegate call back into onChange when it reports a stream type change.
            hmcpVideoViewInterface.setStreamTypeChangeListener(this);

            hmcpVideoViewInterface.setHmFrameCallback(mHmFrameCallback);
            hmcpVideoViewInterface.setOperationDelayCallback(mOperationDelayCallback);
            hmcpVideoViewInterface.setVideoDelayCallback(mVideoDelayCallback);
            hmcpVideoViewInterface.setCustomVideoView(mHmcpIJKVideoView);
            hmcpVideoViewInterface.setAudioRecordCallback(mAudioRecordSourceCallback);
            hmcpVideoViewInterface.setHmStreamerIPCallback(mHmStreamerIPCallback);
            init();
        }
        // Cleared on every play, bundle or not, except on the test path that returned above.
        CountlyUtil.mResolutionID = null;
        // Set by onChange: the delegate gets the switch status and the carried data before play,
        // and the last batch download callback is attached to the carried transfer data when there
        // is any.
        if (isChangeStreamType) {
            hmcpVideoViewInterface.setChangeStreamStatus(isChangeStreamType);
            if (this.switchStreamTypeData.downloadTransferData != null) {
                this.switchStreamTypeData.downloadTransferData.downloadCallback = mDownloadCallback;
            }
            hmcpVideoViewInterface.loadSwitchStreamTypeData(this.switchStreamTypeData);
        }

        hmcpVideoViewInterface.play(bundle);
        // Reset only after the delegate's play returns; if it throws, the flag stays true and
        // later onChange calls are ignored.
        isChangeStreamType = false;
    }

    /**
     * Maps the app-level int: exactly 1 gives WEBRTC, and every other value, 0 and negatives
     * included, gives RTMP. All three launch paths call it, and a subclass can override the
     * mapping.
     */
    protected String getStreamType(int streamTypeFromAppLayer) {
        if (streamTypeFromAppLayer == 1) {
            return "WEBRTC";
        } else {
            return "RTMP";
        }
    }


    /**
     * Launch path for control play. A null Control fails at once, through the listener when one is
     * given and otherwise only in the log. The language falls back to the system locale as in
     * play(Bundle), with report codes 2 and 12. The delegate is always built with the custom
     * player flag off and attached by init before any listener is set. Config, extra data, the
     * control listener and the custom video view are not passed, and the saved bundle and pending
     * switch are left alone.
     */
    public void contronPlay(int streamType, Control controlPara, OnContronListener onContronListener) {
        if (controlPara == null && onContronListener != null) {
            onContronListener.contronResult(false, "controlPlay Control param can not be null!!");
            return;
        }
        if (controlPara == null) {
            LogUtils.e(TAG, "controlPlay Control param can not be null!!");
            return;
        }
        int reportBy211 = 2;
        String languageConfig = controlPara.languageConfig;
        if (TextUtils.isEmpty(languageConfig) && AbsLanguageManager.IS_AUTO_BY_SYSTEM) {
            languageConfig = HmcpManager.getInstance().getSystemLocalStr(11);
            LogUtils.d(TAG, "languageConfig by local system " + languageConfig);
            reportBy211 = 12;
        }

        mLanguageManager.updateLanguage(languageConfig, "control play ", reportBy211);
        String streamTypeString = getStreamType(streamType);
        HmcpManager.getInstance().setStreamType(streamTypeString);

        removeViewIfExists();

        hmcpVideoViewInterface = getViewFactory().getHmcpVideoView(this.getContext(), streamTypeString, false);
        init();
        hmcpVideoViewInterface.setUserInfo(mUserInfo);
        hmcpVideoViewInterface.setUIListener(mHmcpUIListener);
        hmcpVideoViewInterface.setHmcpPlayerListener(mHmcpPlayerListener);
        hmcpVideoViewInterface.setCloudOperationListener(mCloudOperationListener);
        hmcpVideoViewInterface.setWsMessageListener(mOnSendWsMessageListener);
        hmcpVideoViewInterface.setAudioRecordCallback(mAudioRecordSourceCallback);
        // Called before the remaining setters, so anything the delegate does while starting
        // control play finds the frame, delay and streamer IP callbacks not yet set.
        hmcpVideoViewInterface.controlPlay(controlPara, onContronListener);
        hmcpVideoViewInterface.setHmFrameCallback(mHmFrameCallback);

        hmcpVideoViewInterface.setOperationDelayCallback(mOperationDelayCallback);
        hmcpVideoViewInterface.setVideoDelayCallback(mVideoDelayCallback);
        hmcpVideoViewInterface.setHmStreamerIPCallback(mHmStreamerIPCallback);
    }

    public void startPlay() {
        hmcpVideoViewInterface.startPlay();
    }

    public void startPlay(boolean isFullResolution) {
        hmcpVideoViewInterface.startPlay(isFullResolution);
    }

    /**
     * Caches the callback for later delegates and forwards it to the current one; the other
     * listener, user info and config setters follow the same store-then-forward rule, so a value
     * set before play reaches the delegate that play builds.
     */
    public void setVideoDelayCallback(IVideoDelayCallback videoDelayCallback) {
        this.mVideoDelayCallback = videoDelayCallback;
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setVideoDelayCallback(videoDelayCallback);
        }
    }

    /**
     * Releases through the current delegate with no reason; the delegate reference stays in place,
     * only onDestroy swaps it for the placeholder.
     */
    public void release() {
        hmcpVideoViewInterface.release();
    }

    /**
     * 释放时标记来源为 app；非 JSON 的原因包装到 errorMsg 中
     */
    public void release(String reason) {
        // Tags the reason with from set to app. A JSON object string gets the field added or
        // overwritten, for example {"code":7} becomes {"code":7,"from":"app"} and {"from":"user"}
        // becomes {"from":"app"}. Any other text fails the object parse and is wrapped, for
        // example timeout becomes {"from":"app","errorMsg":"timeout"}; a JSON array or a bare
        // number is wrapped the same way.
        try {
            JSONObject reasonJson = new JSONObject(reason);
            reasonJson.put("from", "app");
            reason = reasonJson.toString();
        } catch (JSONException e) {
            try {
                JSONObject reasonJson = new JSONObject();
                reasonJson.put("from", "app");
                reasonJson.put("errorMsg", reason);
                reason = reasonJson.toString();
            } catch (JSONException ignored) {
            }
        }
        hmcpVideoViewInterface.release(reason);
    }

    public void backToGame() {
        hmcpVideoViewInterface.backToGame();
    }

    /**
     * Replays through the current delegate without a bundle; no new delegate is built and the
     * saved bundle is not used.
     */
    public void play() {
        hmcpVideoViewInterface.play();
    }

    /**
     * Destroys the delegate and installs the placeholder, so calls after destroy reach the
     * placeholder. Only the UI, download, player, cloud operation and WebSocket listeners are
     * cleared; user info, config, extra data, the control listener and the delay, frame, audio and
     * streamer IP callbacks stay cached and go to the next delegate a later play builds. The child
     * view itself is not removed here.
     */
    public void onDestroy() {
        hmcpVideoViewInterface.onDestroy();
        hmcpVideoViewInterface = mEmptyVideoView;
        mHmcpUIListener = null;
        mDownloadCallback = null;
        mHmcpPlayerListener = null;
        mCloudOperationListener = null;
        mOnSendWsMessageListener = null;
    }

    public String getStreamingDomain() {
        return hmcpVideoViewInterface.getStreamingDomain();
    }

    public ArrayList getNetText() {
        return hmcpVideoViewInterface.getNetText();
    }

    public String getStreamUrl() {
        return hmcpVideoViewInterface.getStreamUrl();
    }

    public String getInputUrl() {
        return hmcpVideoViewInterface.getInputUrl();
    }

    public String getQRCodeData() {
        return hmcpVideoViewInterface.getQRCodeData();
    }

    public String getCloudPlayStatusCode() {
        return hmcpVideoViewInterface.getCloudPlayStatusCode();
    }

    public CloudPlayInfo getCloudPlayInfo() {
        return hmcpVideoViewInterface.getCloudPlayInfo();
    }

    /**
     * 切换流，相当于重新连接
     */
    public void onSwitchResolution(String resolutionId) {
        hmcpVideoViewInterface.onSwitchResolution(resolutionId);
    }

    public void onSwitchResolution(final int type, ResolutionInfo resolutionInfo, int code) {
        hmcpVideoViewInterface.onSwitchResolution(type, resolutionInfo, code);
    }

    /**
     * 关闭游戏引导图片
     */
    public void setImageSize() {
        hmcpVideoViewInterface.setImageSize();
    }

    /**
     * Lifecycle calls reach the current delegate only when the host calls them, since this class
     * hooks no activity lifecycle itself.
     */
    public void onStart() {
        hmcpVideoViewInterface.onStart();
    }

    public void onResume() {
        hmcpVideoViewInterface.onResume();
    }

    public void onPause() {
        hmcpVideoViewInterface.onPause();
    }

    public void onStop() {
        hmcpVideoViewInterface.onStop();
    }

    public void stopAndDismiss(Activity activity, int type) {
        hmcpVideoViewInterface.stopAndDismiss(activity, type);
    }

    public void setScreenWidth(int screenWidth) {
        hmcpVideoViewInterface.setScreenWidth(screenWidth);
    }

    public int getScreenWidth() {
        return hmcpVideoViewInterface.getScreenWidth();
    }

    public void setScreenHeight(int screenHeight) {
        hmcpVideoViewInterface.setScreenHeight(screenHeight);
    }

    public int getScreenHeight() {
        return hmcpVideoViewInterface.getScreenHeight();
    }

    public void reconnection() {
        hmcpVideoViewInterface.reconnection();
    }

    public void exitQueue() {
        hmcpVideoViewInterface.exitQueue();
    }

    /**
     * Reads the mode and records it before returning, as the enum ordinal in text or as null when
     * the delegate has none, so every read produces one report.
     */
    public TouchMode getTouchMode() {
        TouchMode touchMode = hmcpVideoViewInterface.getTouchMode();
        String status = touchMode == null ? "null" : "" + touchMode.ordinal();
        CountlyUtil.recordEvent("12910", JsonUtil.toJsonString(new ReportSwitchStatus("getTouchMode", status)));
        return touchMode;
    }

    /**
     * Records the requested mode before forwarding, so a change the delegate refuses is still
     * reported; the boolean result comes from the delegate.
     */
    public boolean setTouchMode(TouchMode touchMode) {
        String status = touchMode == null ? "null" : "" + touchMode.ordinal();
        CountlyUtil.recordEvent("12910", JsonUtil.toJsonString(new ReportSwitchStatus("touchMode", status)));
        return hmcpVideoViewInterface.setTouchMode(touchMode);
    }

    /**
     * Records the requested state as true or false before forwarding.
     */
    public void switchKeyboard(boolean isShow) {
        CountlyUtil.recordEvent("12910", JsonUtil.toJsonString(new ReportSwitchStatus("showFullKeyboard", isShow + "")));
        hmcpVideoViewInterface.switchKeyboard(isShow);
    }

    public void queryCloudFile(QueryCallback callback) {
        hmcpVideoViewInterface.queryCloudFile(callback);
    }

    public void searchCloudFile(SearchCallback callback) {
        hmcpVideoViewInterface.searchCloudFile(callback);
    }

    /**
     * Forwards to the delegate's updateCloudFile; the public name differs from the delegate
     * method.
     */
    public void updateWorkingFile(CloudOperation operation, List<CloudFile> files, UpdateCallback callback) {
        hmcpVideoViewInterface.updateCloudFile(operation, files, callback);
    }

    public void getWorkingFile(CloudOperation operation, WorkingFileCallback callback) {
        hmcpVideoViewInterface.getWorkingFile(operation, callback);
    }

    /**
     * When the field is null the callback is dropped without ever being called.
     */
    public void getCloudIMEType(GetCloudIMECallback callback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.getCloudImeType(callback);
        }
    }

    public void switchIME(SwitchIMECallback callback) {
        hmcpVideoViewInterface.switchIME(callback);
    }

    public void upload(CloudFile file) {
        hmcpVideoViewInterface.upload(file);
    }

    public void cancelUpload() {
        hmcpVideoViewInterface.cancelUpload();
    }

    public void download(CloudFile file) {
        hmcpVideoViewInterface.download(file);
    }

    public void cancelDownload() {
        hmcpVideoViewInterface.cancelDownload();
    }

    /**
     * Remembers the callback before forwarding so a later stream type switch can attach it to the
     * carried transfer data; the single-file download overloads do not touch it.
     */
    public void download(List<CloudFile> files, DownloadMode mode, DownloadCallback callback) {
        this.mDownloadCallback = callback;
        hmcpVideoViewInterface.download(files, mode, callback);
    }

    public void upload(CloudFile file, CloudOperationListener listener) {
        hmcpVideoViewInterface.upload(file, listener);
    }

    public void download(CloudFile file, CloudOperationListener listener) {
        hmcpVideoViewInterface.download(file, listener);
    }

    public void cancelDownload(CloudFile file, CancelCallback callback) {
        hmcpVideoViewInterface.cancelDownload(file, callback);
    }

    public boolean isOnSound() {
        return hmcpVideoViewInterface.isOnSound();
    }

    public void handlePermissionResult(String permission, boolean granted) {
        hmcpVideoViewInterface.handlePermissionResult(permission, granted);
    }

    public void startRecord() {
        hmcpVideoViewInterface.startRecord();
    }

    public void stopRecord() {
        hmcpVideoViewInterface.stopRecord();
    }

    public void setAudioMute(boolean isMute) {
        hmcpVideoViewInterface.setAudioMute(isMute);
    }

    public boolean isTurnOffVideo() {
        return hmcpVideoViewInterface.isTurnOffVideo();
    }

    public int getBitRate() {
        return hmcpVideoViewInterface.getBitRate();
    }

    public boolean isNetworkOk() {
        return hmcpVideoViewInterface.isNetworkOk();
    }

    public boolean isSwitchAuto() {
        return hmcpVideoViewInterface.isSwitchAuto();
    }

    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        return hmcpVideoViewInterface.getClockDiffVideoLatencyInfo();
    }

    public VideoDelayInfo getReportDelayInfo() {
        return hmcpVideoViewInterface.getReportDelayInfo();
    }

    public void restartGame(int actionType) {
        hmcpVideoViewInterface.restartGame(actionType);
    }

    public void onExitGame() {
        hmcpVideoViewInterface.onExitGame();
    }

    public boolean isLoadingShow() {
        return hmcpVideoViewInterface.isLoadingShow();
    }

    public void setLoadingShow(boolean isShow) {
        hmcpVideoViewInterface.setLoadingShow(isShow);
    }

    public int getVideoLatency() {
        return hmcpVideoViewInterface.getVideoLatency();
    }

    public boolean setButtonMappingMode(int mode) {
        return hmcpVideoViewInterface.setButtonMappingMode(mode);
    }

    public List<TipsInfo> getTipsInfo() {
        return hmcpVideoViewInterface.getTipsInfo();
    }

    public void pauseGame() {
        hmcpVideoViewInterface.pauseGame();
    }

    /**
     * 玩家输入bind key/mouse 事件
     */
    public boolean sendCustomKeycode(HMInputOpData clData) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.sendCustomKeycode(clData);
        }
        return false;
    }

    /**
     * 鼠标模式下接口
     */
    public void sendKeyEvent(KeyType keyType) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.sendKeyEvent(keyType);
        }
    }

    public void sendKeyboardEvent(String key, int code) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.sendKeyboardEvent(key, code);
        }
    }

    public void sendMotionEvent(int type, FPoint fPoint) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.sendMotionEvent(type, fPoint);
        }
    }

    /**
     * 键鼠模式下设置颜色模式（增加回调通知）
     */
    public void setColorMode(ColorMode colorMode, ColorModeListener colorModeListener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setColorMode(colorMode, colorModeListener);
        }
    }

    public ELivingCapabilityStatus getLivingCapabilityStatus() {
        return hmcpVideoViewInterface.getLivingCapabilityStatus();
    }

    public void startLiving(String utcService, String mixerKey, OnLivingListener onLivingListener) {
        hmcpVideoViewInterface.startLiving(utcService, mixerKey, onLivingListener);
    }

    public void stopLiving(String utcService, OnLivingListener onLivingListener) {
        hmcpVideoViewInterface.stopLiving(utcService, onLivingListener);
    }

    public void setButtonMapping(ButtonMappings mappings) {
        hmcpVideoViewInterface.setButtonMapping(mappings);
    }

    public IMediaPlayer getIMediaPlayer(boolean isLeft) {
        return hmcpVideoViewInterface.getIMediaPlayer(isLeft);
    }

    public void setPlayerState(int state) {
        hmcpVideoViewInterface.setPlayerState(state);
    }

    public void getPinCode(OnContronListener onContronListener) {
        hmcpVideoViewInterface.getPinCode(onContronListener);
    }

    /**
     * Records the list as a JSON array string, or the text null, before forwarding; an empty list
     * is recorded as [] and still forwarded.
     */
    public void distributeControlPermit(List<ControlInfo> list, OnContronListener onContronListener) {
        CountlyUtil.recordEvent("12253", list != null ? JSONArray.toJSONString(list) : "null");
        hmcpVideoViewInterface.distributeControlPermit(list, onContronListener);
    }

    /**
     * Cached for play(Bundle) and forwarded without a null check; before any play it goes to the
     * placeholder.
     */
    public void setControlListener(OnContronListener listener) {
        mControlListener = listener;
        hmcpVideoViewInterface.setControlListener(listener);
    }

    /**
     * Records an event with no data and forwards to the delegate's queryControlUsers.
     */
    public void queryControlPermitUsers(OnContronListener onContronListener) {
        CountlyUtil.recordEvent("12250");
        hmcpVideoViewInterface.queryControlUsers(onContronListener);
    }

    public void relaunchGame(OnRelaunchGameListener onRelaunchGameListener) {
        hmcpVideoViewInterface.relaunchGame(onRelaunchGameListener);
    }

    /**
     * Cached for play(Bundle) and contronPlay; playForTesting does not pass it.
     */
    public void setAudioRecordCallback(AudioRecordSourceCallback callback) {
        this.mAudioRecordSourceCallback = callback;
        hmcpVideoViewInterface.setAudioRecordCallback(callback);
    }

    /**
     * When the field is null the listener gets no call at all.
     */
    public void startRecordStream(StartRecordStreamListener startRecordStreamListener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.startRecordStream(startRecordStreamListener);
        }
    }

    public void stopRecordStream(StopRecordStreamListener stopRecordStreamListener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.stopRecordStream(stopRecordStreamListener);
        }
    }

    public IntroImageInfo getIntroImageInfo() {
        return hmcpVideoViewInterface.getIntroImageInfo();
    }

    /**
     * 发送音频包
     *
     * @param audioData 录制到的音频数据
     */
    public void sendAudioData(byte[] audioData) {
        hmcpVideoViewInterface.sendAudioData(audioData);
    }

    /**
     * Replaces any listener adopted from the context in initView; passing null clears it for later
     * delegates too.
     */
    public void setHmcpPlayerListener(HmcpPlayerListener hmcpPlayerListener) {
        this.mHmcpPlayerListener = hmcpPlayerListener;
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setHmcpPlayerListener(hmcpPlayerListener);
        }
    }

    public void reportFinishInfo(int score, String levelID, String result, String kickAFK, String appDataPath, String isClassicWin, String token, String cid) {
        hmcpVideoViewInterface.reportFinishInfo(score, levelID, result, kickAFK, appDataPath, isClassicWin, token, cid);
    }

    public void getSwitchStreamTypeResult() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.getSwitchStreamTypeResult();
        }
    }

    public Bitmap getShortcut() {
        return hmcpVideoViewInterface.getShortcut();
    }

    /**
     * Only calls the superclass; detaching neither releases nor destroys the delegate, so the host
     * must still call onDestroy.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void updateGameUID(Bundle gameUIDData, OnUpdataGameUIDListener onUpdataGameUIDListener) {
        hmcpVideoViewInterface.updateGameUID(gameUIDData, onUpdataGameUIDListener);
    }

    /**
     * 获取设置的画面设置分辨率
     */
    public ResolutionInfo getCurResolution() {
        return hmcpVideoViewInterface.getCurResolution();
    }

    /**
     * 获取支持的分辨率集合
     */
    public List<ResolutionInfo> getResolutionList() {
        return hmcpVideoViewInterface.getResolutionList();
    }

    /**
     * 获取正在播放的分辨率(判断返回值是否等于null,准确返回播放状态)
     */
    public ResolutionInfo getResolutionInfo() {
        return hmcpVideoViewInterface.getResolutionInfo();
    }

    /**
     * 判断分辨率是否已设置
     */
    public ResolutionInfo getSetResolution() {
        return hmcpVideoViewInterface.getSetResolution();
    }

    /**
     * 保存分辨率
     */
    public ResolutionInfo getResolution(List<ResolutionInfo> list, String marker, String SHR) {
        return hmcpVideoViewInterface.getResolution(list, marker, SHR);
    }

    /**
     * Cached only for play(Bundle); contronPlay and the test path build delegates without it.
     */
    public void setCustomVideoView(IHmcpIJKVideoView videoView) {
        mHmcpIJKVideoView = videoView;
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setCustomVideoView(videoView);
        }
    }

    public int resetInputTimer() {
        return hmcpVideoViewInterface.resetInputTimer();
    }

    /**
     * 重置键鼠输入空闲时间
     *
     * @param isResetPing 是否重置Ping值。true:重置 false:不重置
     */
    public int resetInputTimer(boolean isResetPing) {
        return hmcpVideoViewInterface.resetInputTimer(isResetPing);
    }

    public long getLastUserOperationTimestamp() {
        return hmcpVideoViewInterface.getLastUserOperationTimestamp();
    }

    public void sendSceneStopMessage(long sceneCode, String sceneId) {
        hmcpVideoViewInterface.sendSceneStopMessage(sceneCode, sceneId);
    }

    /**
     * 实时截图上传指定的URL
     *
     * @param parameters 参数配置
     * @param listener   监听器
     */
    public void captureRemote(RemoteCaptureParameters parameters, RemoteCaptureListener listener) {
        hmcpVideoViewInterface.remoteCapture(parameters, listener);
    }

    /**
     * Read from the delegate each time; no alpha is cached in this class.
     */
    public float getVirtualDeviceAlpha() {
        return this.hmcpVideoViewInterface.getVirtualDeviceAlpha();
    }

    /**
     * Logs and records the value, then forwards it to the delegate's setVirtualStickAlpha. Nothing
     * is cached, so the alpha does not carry over when play builds a new delegate; the same holds
     * for the vibration, mouse sensitivity, touch mode, orientation and pixel ratio setters.
     */
    public void setVirtualDeviceAlpha(float alpha) {
        LogUtils.d(TAG, "setVirtualStickAlpha:" + alpha);
        CountlyUtil.recordEvent("12910", JsonUtil.toJsonString(new ReportSwitchStatus("showVirtualStickAlpha", alpha + "")));
        this.hmcpVideoViewInterface.setVirtualStickAlpha(alpha);
    }

    /**
     * Records the state, then forwards it to the delegate's setKeyPressedVibrator; the getter
     * below reads back from the delegate.
     */
    public void setVirtualKeyVibrate(boolean isOpen) {
        CountlyUtil.recordEvent("12910", JsonUtil.toJsonString(new ReportSwitchStatus("setKeyPressedVibrator", isOpen + "")));
        this.hmcpVideoViewInterface.setKeyPressedVibrator(isOpen);
    }

    public boolean getVirtualKeyVibrate() {
        return this.hmcpVideoViewInterface.getVirtualKeyVibrate();
    }

    public VirtualOperateType getVirtualDeviceType() {
        return this.hmcpVideoViewInterface.getOperateType();
    }

    /**
     * Records the type, then maps it: NONE hides the virtual keyboard, VIRTUAL_KEYBOARD shows it
     * and VIRTUAL_STICK_XBOX shows the stick; any other value, null included, is only recorded.
     * Each mapped branch goes through showVirtualKeyboard or showVirtualStick, which record a
     * second event under the same id. NONE leaves the stick as it is, and showing one does not
     * hide the other here.
     */
    public void setVirtualDeviceType(VirtualOperateType type) {
        CountlyUtil.recordEvent("12910", JsonUtil.toJsonString(new ReportSwitchStatus("showVirtualKeyboard", type + "")));
        if (type == VirtualOperateType.NONE) {
            this.showVirtualKeyboard(false);
        } else if (type == VirtualOperateType.VIRTUAL_KEYBOARD) {
            this.showVirtualKeyboard(true);
        } else if (type == VirtualOperateType.VIRTUAL_STICK_XBOX) {
            this.showVirtualStick(true);
        }
    }

    /**
     * Records the state under showVirtualRawKey before forwarding.
     */
    public void setShowVirtualRawKey(boolean isShowVirtualRawKey) {
        CountlyUtil.recordEvent("12910", JsonUtil.toJsonString(new ReportSwitchStatus("showVirtualRawKey", isShowVirtualRawKey + "")));
        this.hmcpVideoViewInterface.setShowVirtualRawKey(isShowVirtualRawKey);
    }

    public void enterEditMode(VirtualOperateType type) {
        this.hmcpVideoViewInterface.enterVirDeviceEditMode(type);
    }

    public void showVirtualKeyboard(boolean isShow) {
        CountlyUtil.recordEvent("12910", JsonUtil.toJsonString(new ReportSwitchStatus("showVirtualKeyboard", isShow + "")));
        this.hmcpVideoViewInterface.showVirtualKeyboard(isShow);
    }

    public void showVirtualStick(boolean isShow) {
        CountlyUtil.recordEvent("12910", JsonUtil.toJsonString(new ReportSwitchStatus("showVirtualStick", isShow + "")));
        this.hmcpVideoViewInterface.showVirtualStick(isShow);
    }

    /**
     * The report names this switchKeyboard, while switchKeyboard(boolean) reports
     * showFullKeyboard, so match events to methods by that text rather than by method name.
     */
    public void switchLocalKeyboard(boolean supportLocalKeyboard) {
        CountlyUtil.recordEvent("12910", JsonUtil.toJsonString(new ReportSwitchStatus("switchKeyboard", supportLocalKeyboard + "")));
        hmcpVideoViewInterface.switchLocalKeyboard(supportLocalKeyboard);
    }

    public boolean sendMessage(String message, MessageType messageType, OnSendMessageListener onSendMessageListener) {
        return hmcpVideoViewInterface.sendMessage(message, messageType, onSendMessageListener);
    }

    /**
     * Returns null when the field is null, otherwise whatever the delegate returns.
     */
    public String getAppName() {
        if (hmcpVideoViewInterface == null) {
            return null;
        }
        return hmcpVideoViewInterface.getAppName();
    }

    public boolean startStreaming() {
        return hmcpVideoViewInterface.startStreaming();
    }

    public int checkBitmap(Bitmap colorBitmap, float times) {
        return hmcpVideoViewInterface.checkBitmap(colorBitmap, times);
    }

    public void onRestart(int type) {
        hmcpVideoViewInterface.onRestart(type);
    }

    public void setStreamingMode(StreamingMode streamingMode, IStreamingModeCallback callback) {
        hmcpVideoViewInterface.setStreamingMode(streamingMode, callback);
    }

    /**
     * Returns false without sending anything when the field is null.
     */
    public boolean inputText(String text) {
        if (hmcpVideoViewInterface == null) {
            return false;
        }
        return hmcpVideoViewInterface.inputText(text);
    }

    public void disconnectWSTest() {
        hmcpVideoViewInterface.disconnectWSTest();
    }

    public boolean sendWsMessage(String message, WsMessageType protocal, OnSendWsMessageListener onSendWsMessageListener) {
        return hmcpVideoViewInterface.sendWsMessage(message, protocal, onSendWsMessageListener);
    }

    /**
     * Cached for play and contronPlay and forwarded to the current delegate; onDestroy clears the
     * cached copy.
     */
    public void setOnSendWsMessageListener(OnSendWsMessageListener onSendWsMessageListener) {
        this.mOnSendWsMessageListener = onSendWsMessageListener;
        hmcpVideoViewInterface.setWsMessageListener(onSendWsMessageListener);
    }

    public int getCloudFileStatus(CloudOperation operation, CloudFileProtocol protocol) {
        return hmcpVideoViewInterface.getCloudFileStatus(operation, protocol);
    }

    public void setHmStreamerIPCallback(HmStreamerIPCallback callback) {
        this.mHmStreamerIPCallback = callback;
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setHmStreamerIPCallback(callback);
        }
    }

    /**
     * Asks the delegate rather than reading mHmcpPlayerListener, so the answer can differ from
     * what setHmcpPlayerListener stored.
     */
    public HmcpPlayerListener getHmcpPlayerListener() {
        return hmcpVideoViewInterface.getHmcpPlayerListener();
    }

    public HashMap<String, String> getMetaInfos() {
        return hmcpVideoViewInterface.getMetaInfos();
    }

    /**
     * Throws IllegalArgumentException for null before touching the cache, so an earlier user info
     * stays in place.
     */
    public void setUserInfo(UserInfo userInfo) throws IllegalArgumentException {
        if (userInfo == null) {
            throw new IllegalArgumentException("UserInfo is null");
        }
        this.mUserInfo = userInfo;
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setUserInfo(userInfo);
        }
    }

    public void setOperationDelayCallback(IOperationDelayCallback operationDelayCallback) {
        this.mOperationDelayCallback = operationDelayCallback;
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setOperationDelayCallback(operationDelayCallback);
        }
    }

    /**
     * Null is accepted and cached like any other string.
     */
    public void setConfigInfo(String config) {
        this.mConfig = config;
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setConfigInfo(config);
        }
    }

    /**
     * Set only through setExtraData and delivered by play(Bundle) and playForTesting when they
     * build a delegate.
     */
    private IntentExtraData extraData;

    /**
     * Only caches and logs; the current delegate is not updated, so the data takes effect from the
     * next bundle or test launch.
     */
    public void setExtraData(IntentExtraData extraData) {
        LogUtils.i(TAG, "setExtraData extraData = " + extraData + " &  hmcpVideoViewInterface = " + hmcpVideoViewInterface);
        this.extraData = extraData;
    }

    public void setUIListener(HmcpUIListener listener) {
        this.mHmcpUIListener = listener;
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setUIListener(listener);
        }
    }

    /**
     * Forwarded without a null check; onDestroy clears the cached copy.
     */
    public void setCloudOperationListener(CloudOperationListener listener) {
        this.mCloudOperationListener = listener;
        hmcpVideoViewInterface.setCloudOperationListener(listener);
    }

    /**
     * Not cached, so a delegate built by a later play does not receive this context.
     */
    public void setAttachContext(Context context) {
        if (hmcpVideoViewInterface == null) {
            return;
        }
        hmcpVideoViewInterface.setAttachContext(context);
    }

    /**
     * Forwards to the delegate's requestRemoteImageList with the page values unchecked; the
     * boolean is the delegate's answer.
     */
    public boolean requestCloudImageList(int pageNo, int pageSize, OnCloudImageListListener onCloudImageListListener) {
        return hmcpVideoViewInterface.requestRemoteImageList(pageNo, pageSize, onCloudImageListListener);
    }

    /**
     * Does nothing, and calls no listener, when the field is null.
     */
    public void requestKeepAlive(long intervalTime, OnRequestAliveListener onRequestAliveListener) {
        if (hmcpVideoViewInterface != null) {
            this.hmcpVideoViewInterface.requestKeepAlive(intervalTime, onRequestAliveListener);
        }
    }

    public void requestStopKeepAlive(OnRequestAliveListener onRequestAliveListener) {
        if (hmcpVideoViewInterface != null) {
            this.hmcpVideoViewInterface.requestStopKeepAlive(onRequestAliveListener);
        }
    }

    public void updateInstanceTime(int playingTime, int totalTime, OnUpdateInstanceTimeListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.updateInstanceTime(playingTime, totalTime, listener);
        }
    }

    public void entryQueue() {
        hmcpVideoViewInterface.entryQueue();
    }

    public void setPCMouseMode(boolean isMouseMode) {
        if (hmcpVideoViewInterface != null) {
            this.hmcpVideoViewInterface.setPCMouseMode(isMouseMode);
        }
    }

    /**
     * Records the value as text, then forwards it; nothing is cached.
     */
    public void setMouseSensitivity(float mouseSensitivity) {
        CountlyUtil.recordEvent("12910", JsonUtil.toJsonString(new ReportSwitchStatus("setMouseSensitivity", mouseSensitivity + "")));
        this.hmcpVideoViewInterface.setMouseSensitivity(mouseSensitivity);
    }

    public float getMouseSensitivity() {
        return this.hmcpVideoViewInterface.getMouseSensitivity();
    }

    public ScreenOrientation getScreenOrientation() {
        return hmcpVideoViewInterface.getScreenOrientation();
    }

    public void setScreenOrientation(ScreenOrientation screenOrientation) {
        this.hmcpVideoViewInterface.setScreenOrientation(screenOrientation);
    }

    /**
     * False when the field is null, otherwise the delegate's answer.
     */
    public boolean switchBandwidthDetection(boolean openBWD) {
        return hmcpVideoViewInterface != null ? hmcpVideoViewInterface.switchBandWidthDetection(openBWD) : false;
    }

    /**
     * Without a delegate the listener, when given, is told of failure with the message
     * 201-interface is not init. This does not touch the HIGH_BIT_RATE bundle entry that onChange
     * refreshes.
     */
    public void enableHighBitrate(boolean isSwitchOn, OnEnableHighBitrateListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.enableHighBitrate(isSwitchOn, listener);
        } else if (listener != null) {
            listener.onFail("201-interface is not init");
        }
    }

    public void setDevicePixelRatio(final int devicePixelRatio) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setDevicePixelRatio(devicePixelRatio);
        }
    }

    /**
     * Returns null when the field is null.
     */
    public TransferHelper getTransferDelegate() {
        if (hmcpVideoViewInterface == null) {
            return null;
        }
        return hmcpVideoViewInterface.getTransferDelegate();
    }

    /**
     * Handles a stream type change reported by the delegate; null data, or a change already under
     * way, is ignored. Otherwise the flag is raised, the delegate is released without stopping and
     * taken out of the layout if it is a View, the data is kept, the saved bundle is edited in
     * place and play(mBundle) builds the replacement, which loads the data and then clears the
     * flag. It needs mBundle from an earlier play(Bundle).
     */
    @Override
    public void onChange(final SwitchStreamTypeData streamTypeData) {
        if (streamTypeData != null && !isChangeStreamType) {
            this.isChangeStreamType = true;
            // Removal here does not depend on isViewOnlyOne and onDestroy is not called on the old
            // delegate; the removeViewIfExists call inside play then finds no tagged child.
            hmcpVideoViewInterface.releaseNotStop();
            if (hmcpVideoViewInterface instanceof View) {
                removeView((View) hmcpVideoViewInterface);
            }
            this.switchStreamTypeData = streamTypeData;
            // play() left a String under STREAM_TYPE; the new type is written back as the int that
            // play() reads. The values mirror getStreamType: 0 gives "RTMP" and 1 gives "WEBRTC".
            if ("RTMP".equals(this.switchStreamTypeData.getType())) {
                this.mBundle.putInt(STREAM_TYPE, 0);
            } else {
                this.mBundle.putInt(STREAM_TYPE, 1);
            }

            // Only a key already present is updated, and only with a non-null value; an absent key
            // stays absent.
            if (this.mBundle.containsKey(HIGH_BIT_RATE)) {
                Boolean switchOn = this.switchStreamTypeData.enableHighBitrate;
                if (switchOn != null) {
                    this.mBundle.putBoolean(HIGH_BIT_RATE, switchOn);
                }
            }

            // Recorded before the replay, with the target type in the text.
            CountlyUtil.recordEvent("13800", "stream type is not match, bug gray switch is on. begin change to  " + this.switchStreamTypeData.getType());

            // Synchronous replay; isChangeStreamType is still true here, which is what makes play
            // load the carried data into the new delegate.
            this.play(this.mBundle);
        }
    }

    /**
     * FIRST_FRAME_ARRIVAL equals OPERATION_REFUSE_QUEUE (7) and MSG_SET_SCREEN_BRIGHTNESS equals
     * OPERATION_INSTANCE_CRASH (8), so the kind of message must be known before matching on these
     * ints.
     */
    public static final int FIRST_FRAME_ARRIVAL = 7;
    public static final int MSG_SET_SCREEN_BRIGHTNESS = 8;

    /**
     * OPERATION_WAITING, OPERATION_INSTANCE_INITIATING and OPERATION_REFRESH_STOKEN take 9 to 11,
     * filling the gap below OPERATION_SWITCHING_RESOLUTION (12).
     */
    public static final int OPERATION_WAITING = 9;

    public static final int OPERATION_INSTANCE_INITIATING = 10;

    public static final int OPERATION_REFRESH_STOKEN = 11;
    /** 调试开关 **/
    public static final int OPERATION_DEBUG_SWITCH = 100;
    /** 操作行为：间隔时间 */
    public static final int OPERATION_INTERVAL_TIME = 1;
    /** 操作行为：hmcpSDK异常 */
    public static final int OPERATION_HMCP_ERROR = 3;
    /** 排队中 */
    public static final int OPERATION_QUEUING = 1000;

    /**
     * Operation codes are sparse, from 1 up to OPERATION_QUEUING at 1000, so they cannot serve as
     * array indexes.
     */
    public static final int OPERATION_NETWORK_ERROR = 999;

    public static final int OPERATION_NET_TRACE_ROUTE = 45;

    /**
     * OPERATION_NO_INPUT_TIMEOUT (40) and OPERATION_TOAST_NO_INPUT (50) are distinct from
     * CLICK_BUTTON_NOINPUT (6).
     */
    public static final int OPERATION_NO_INPUT_TIMEOUT = 40;
    /** 页面倒计时提示 */
    public static final int OPERATION_GAME_TIME_COUNT_DOWN = 35;

    public static final int OPERATION_TOAST_NO_INPUT = 50;

    public static final int OPERATION_OPEN_MORE_SAME_GAME = 21;
    /** 倒计时高亮 **/
    public static final int OPERATION_GAME_TIME_HIGHLIGHT = 37;

    /** Toast 通知倒数计时结束 **/
    public static final int OPERATION_TOAST_TIMEOUT = 99;

    /** 更新游戏时长 */
    public static final int OPERATION_GAME_TIME_UPDATE = 36;

    /**
     * Follows OPERATION_NET_TRACE_ROUTE (45) as the highest code in the 35 to 46 range.
     */
    public static final int OPERATION_STATE_CHANGE_REASON = 46;
}
