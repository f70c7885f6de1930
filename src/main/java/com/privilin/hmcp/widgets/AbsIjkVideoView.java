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
import org.webrtc.SeiDataReportEvent;
import org.webrtc.haima.listeners.HmPermissionHandler;
import android.content.BroadcastReceiver;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.PowerManager;
import resources.ResourceKeys;
import com.privilin.hmcp.beans.ClientImeType;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.GlobalConfig;
import com.privilin.hmcp.beans.HMCameraConfig;
import com.privilin.hmcp.beans.IMEConfig;
import com.privilin.hmcp.beans.ReportSysNotifyStatus;
import com.privilin.hmcp.beans.ReportTimer;
import com.privilin.hmcp.beans.SerializableMap;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.beans.X86TouchConfig;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.IWsMessage;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.business.VideoViewDelayReportManager;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.TouchMode;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.IVideoDelayCallback;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;
import com.privilin.hmcp.listeners.SwitchIMECallback;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.virtual.views.HmVirtualTextureView;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import org.webrtc.HmDataReportToSaasSdk;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionCallback;
import tv.privilin.ijk.media.player.IMediaPlayer;
import android.content.res.Configuration;
import android.os.SystemClock;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportInput;
import com.privilin.hmcp.business.HmInputTransDevice;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.websocket.WebSocketConnection;
import java.net.URLEncoder;
import java.util.Locale;
import android.util.Log;
import android.view.MotionEvent;
import com.privilin.hmcp.beans.BaseWsMessage;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.utils.SpeedGather;
import org.json.JSONException;
import android.graphics.BitmapFactory;
import android.view.InputDevice;
import com.google.protobuf.InvalidProtocolBufferException;
import com.privilin.hmcp.beans.ClipBoardData;
import com.privilin.hmcp.beans.ClipBoardItemData;
import com.privilin.hmcp.beans.InputDeviceInfo;
import com.privilin.hmcp.beans.InstanceMessage;
import com.privilin.hmcp.beans.ReportImEvent;
import com.privilin.hmcp.beans.ReportSaasWSMessage;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.virtual.views.HmVirFullKeyBoardLayout;
import java.util.ArrayList;
import java.util.Arrays;
import clipboard.ClipboardCompat;
import android.Manifest;
import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import com.privilin.hmcp.business.sensor.IHmSensorStatusListener;
import com.privilin.hmcp.cloud.job.DownloadHelper;
import com.privilin.hmcp.utils.PermissionUtil;
import java.io.File;
import com.privilin.hmcp.beans.IMEListMessage;
import com.privilin.hmcp.beans.IMESwitchCallbackResult;
import com.privilin.hmcp.beans.IMESwitchMessage;
import com.privilin.hmcp.cloud.IUpDownloadListener;
import com.privilin.hmcp.utils.Utils;
import org.webrtc.haima.HmDataChannelDeviceSwitch;
import android.content.DialogInterface;
import android.os.Message;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import bq.b_2;
import com.privilin.hmcp.beans.JoyStickBean;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.utils.ClipboardUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import java.io.FileInputStream;
import java.io.IOException;
import wp.d_2;
import androidx.core.view.MotionEventCompat;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ReportExitQueueInBGCancelType;
import com.privilin.hmcp.enums.ExitQueueInBGCancelType;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.beans.ReportScreenUrl;
import com.privilin.hmcp.utils.DataUtils;
import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.beans.CommonPayload;
import com.privilin.hmcp.beans.CommonPayloadDataQueues;
import com.privilin.hmcp.beans.Control;
import com.privilin.hmcp.beans.ControlInfo;
import com.privilin.hmcp.beans.ContronResult;
import com.privilin.hmcp.beans.HmSysNotify;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.StopServicePayload;
import com.privilin.hmcp.cloud.video.bean.DownloadTransferData;
import com.privilin.hmcp.enums.DownloadMode;
import com.privilin.hmcp.listeners.OnGetControlResultListener;
import com.privilin.hmcp.utils.CacheUtil;
import com.privilin.hmcp.utils.DisplayUtil;
import com.privilin.hmcp.beans.CommonPayloadData;
import com.privilin.hmcp.beans.PauseServicePayload;
import com.privilin.hmcp.beans.PauseServicePayloadData;
import com.privilin.hmcp.beans.RequestPreCheck;
import com.privilin.hmcp.beans.StateChangePayload;
import com.privilin.hmcp.beans.StateChangePayloadData;
import com.privilin.hmcp.listeners.OnEnableHighBitrateListener;
import com.privilin.hmcp.utils.TimeUtil;
import android.content.ContentResolver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import com.privilin.hmcp.beans.GetSwitchStreamTypeResult;
import com.privilin.hmcp.enums.CloudFileProtocol;
import com.privilin.hmcp.enums.NetWorkState;
import com.privilin.hmcp.listeners.GetCloudIMECallback;
import com.privilin.hmcp.listeners.OnGetSwitchStreamTypeResultListener;
import wp.o_2;
import resources.StringIds;
import com.privilin.hmcp.beans.KeepAlivePayload;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.input.InputManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;
import com.privilin.hmcp.beans.MiscWsMessage;
import com.privilin.hmcp.beans.ResponseWsMessage;
import com.privilin.hmcp.beans.WsUploadDownloadBean;
import com.privilin.hmcp.business.MessageManager;
import com.privilin.hmcp.business.WsMessageManager;
import com.privilin.hmcp.listeners.LocalKeyboardModelListener;
import com.privilin.hmcp.utils.GameActionUtil;
import org.webrtc.haima.audio.HmAudioManager;
import com.privilin.hmcp.beans.CapScreenData;
import com.privilin.hmcp.beans.CapScreenWsMessage;
import com.privilin.hmcp.beans.ClipBoardWsMessage;
import com.privilin.hmcp.beans.FrameDelayInfo;
import com.privilin.hmcp.beans.GPSData;
import com.privilin.hmcp.beans.GPSWsMessage;
import com.privilin.hmcp.beans.IntentWsMessage;
import com.privilin.hmcp.beans.MessagePayload;
import com.privilin.hmcp.beans.RtcSeiData;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.beans.UpdateViewWsMessage;
import com.privilin.hmcp.dns.DnsManager;
import com.privilin.hmcp.rtc.widgets.beans.RtcVideoDelayInfo;
import com.privilin.hmcp.rtmp.widgets.beans.RtmpVideoDelayInfo;
import com.privilin.hmcp.utils.ConnectivityCheck;
import com.privilin.hmcp.utils.CountDownUtil;
import com.privilin.hmcp.utils.FrameNetDelayInfo;
import com.privilin.hmcp.utils.ping.PingManager;
import org.webrtc.SeiData;
import org.webrtc.haima.HmCameraWrapper;
import org.webrtc.haima.HmDataChannelManager;
import org.webrtc.haima.HmFrameDelayInfo;
import org.webrtc.haima.HmRtcAdapter;
import org.webrtc.haima.util.RtcProtoBufUtil;
import com.privilin.hmcp.beans.PlayNotification;
import com.privilin.hmcp.cloud.video.bean.DownloadConfig;
import com.privilin.hmcp.device.input.manager.DeviceInputManager;
import com.privilin.hmcp.beans.GPSAuthWsMessage;
import com.privilin.hmcp.utils.VolumeUtils;
import java.util.concurrent.TimeUnit;
import android.os.Bundle;
import com.privilin.hmcp.beans.PlayTestData;
import com.privilin.hmcp.beans.ReportBaseFailed;
import com.privilin.hmcp.enums.Source;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.privilin.hmcp.beans.ReportGetStreamSuc;
import com.privilin.hmcp.listeners.QueryCallback;
import android.content.IntentFilter;
import androidx.annotation.NonNull;
import com.privilin.hmcp.beans.RemoteCaptureParameters;
import com.privilin.hmcp.beans.ReportChangeResolutionEnd;
import com.privilin.hmcp.beans.ReportChangeResolutionInfo;
import com.privilin.hmcp.beans.ReportChangeResolutionStart;
import com.privilin.hmcp.business.display.HmScreenOrientationListener;
import com.privilin.hmcp.listeners.OnRelaunchGameListener;
import com.privilin.hmcp.listeners.RemoteCaptureListener;
import com.privilin.hmcp.beans.HMInputOpData;
import com.privilin.hmcp.device.input.enums.KeyType;
import com.privilin.hmcp.listeners.OnSendMessageListener;
import com.privilin.hmcp.listeners.SearchCallback;
import com.privilin.hmcp.utils.KeyMapUtil;
import org.webrtc.haima.PrivilinDataChannel;
import android.content.pm.ActivityInfo;
import com.privilin.hmcp.ConstantsInternal;
import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.GameArchitectureType;
import com.privilin.hmcp.listeners.ColorModeListener;
import com.privilin.hmcp.listeners.HmcpVideoPlayerListener;
import com.privilin.hmcp.utils.SoftKeyBoardListener;
import android.graphics.Color;
import com.privilin.hmcp.enums.StreamingMode;
import com.privilin.hmcp.listeners.IStreamingModeCallback;
import com.privilin.hmcp.listeners.OnSetStreamingModeListener;
import com.privilin.hmcp.utils.DevDebugManager;
import com.privilin.hmcp.utils.ImageUtil;
import com.privilin.hmcp.listeners.OnInitCallBackListener;
import com.privilin.hmcp.listeners.OnStartStreamingListener;
import com.privilin.hmcp.listeners.StartRecordStreamListener;
import com.privilin.hmcp.listeners.StopRecordStreamListener;
import org.webrtc.haima.HmRtcGlobalConfig;
import com.privilin.hmcp.listeners.OnUpdataGameUIDListener;
import com.privilin.hmcp.listeners.OnUpdateInstanceTimeListener;
import android.view.Window;
import res.StringResIds;
import com.privilin.hmcp.listeners.CancelCallback;
import com.privilin.hmcp.rtc.widgets.RtcModel;
import com.privilin.hmcp.rtc.widgets.beans.BaseRtcPlayer;
import com.privilin.hmcp.cloud.video.DownloadLifeCycleCallback;
import com.privilin.hmcp.listeners.DownloadCallback;
import android.util.AttributeSet;
import android.annotation.TargetApi;
import android.os.Looper;
import com.privilin.hmcp.listeners.WorkingFileCallback;
import android.graphics.Canvas;
import com.privilin.hmcp.listeners.AudioRecordSourceCallback;
import com.privilin.hmcp.listeners.UpdateCallback;
import com.privilin.hmcp.rtmp.widgets.IHmcpIJKVideoView;
import android.content.Intent;
import android.media.AudioManager;
import android.os.CountDownTimer;
import network.NetworkUtils;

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
     * Values used in this class: 0 when op5 arrives, 3 or 4 around stopping and queue refusal, and
     * 5 once the game is over.
     */
    public int mPlayerState = 0; // 播放状态
    public boolean mIsFirstGetCloudService;

    protected boolean isOperationWaitStreamingConfirmReceived;
    protected boolean isOperationStreamUrlReceived;
    protected boolean isOperationStreamUrlPreReceived;

    protected boolean isChangeStreamType = false;

    //获取云服务是否成功
    protected boolean isGetCloudServiceSuccess = false;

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
    public List<ResolutionInfo> mResolutionList = null;
    public ResolutionInfo mCurResolution = null;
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

    private boolean mIsNotifyConnected = false;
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
    /**
     * true while the connected status waits for the OP5 message
     */
    protected boolean mIsNotifyConnectedWaitOP5 = false;
    protected int mNoInputLimitTime;
    protected ScreenOrientation mOrientation; // 标记屏幕横竖屏
    protected ScreenOrientation mOrientationOrigin;

    protected String mPayStr;
    protected String mProtoData;
    private String mCli;
    protected String mGSUrl;
    public boolean mEntryQueue = false;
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
    private float[] mCutOutsHeightPercent = new float[]{0f, 0f};//最初的屏幕方向

    protected int verticalBackground = -1;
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
    private boolean isRelease = false;

    private int currentVolume = -1;

    private boolean mIsPCMouseMode = false;

    protected String mVInputUrl;
    protected int mShowHeight = 0;
    protected int mShowWidth = 0;

    public boolean isExchangeControl = false;
    protected IWsMessage mWsMessageManager;
    protected IStreamModel streamModel;

    protected HmcpUIListener uiListener;

    protected ImageView screenShotCover;
    protected ScreenShotManager mScreenShotManager;

    protected SwitchIMECallback mSwitchIMECallback;

    protected PowerManager.WakeLock mWakeLock;

    protected Runnable mStopAliveTimer;

    public HmVirtualTextureView mVirtualDeviceLayout;
    protected String promptMsg;

    protected SurfaceTexture surfaceTexture;
    public TouchUtil mTouchUtil;
    protected ImageView screenCover;

    protected String mToken;
    protected String mUid;
    protected float streamScale;

    protected ScreenOrientation screen;

    //投屏时给第三方的用户数据
    protected String mUserDeviceInfo;
    protected UserInfo mUserInfo;

    protected SerializableMap mTransmissionDataToSaas;

    /**
     * Boxed like the keep-alive time. Check it for null before arithmetic.
     */
    protected Integer mDevicePixelRatio;

    private BroadcastReceiver volumeChangeReceiver;
    protected CloudFileJob mUploadJob;
    protected JobExecutor mUploadX86JobExecutor;
    protected long startPlayTime;

    //软键盘超时定时器
    private SwitchIMEAckTimer switchIMEAckTimer;

    protected int mWsReconnectCount;
    protected int waitingUsersNum;
    protected String mResfreshStokenReasons;

    public JSONObject object;
    protected ScreenShotManager.ScreenShotConfig mScreenShotConfig;

    /**
     * A CountDownLatch cannot be reset once it reaches zero, so each screenshot round that waits
     * on it needs a fresh latch.
     */
    protected CountDownLatch screenShotCompletionLatch;
    protected int mViewResolutionWidth;

    protected int mViewResolutionHeight;

    protected int streamWidth;
    protected int streamHeight;

    protected float mSpeed;



    private BroadcastReceiver networkReceiver;
    protected ClipboardManager.OnPrimaryClipChangedListener primaryClipChangedListener;

    protected String mStreamType;

    protected final int SAAS_WS_MAX_TIMES;
    protected final int SAAS_WS_DELAY;

    //启动 X86外设获取的时间基准
    protected long mBaseConnectInputTime;

    protected boolean mIsAhead;

    protected boolean morePointIsRun;

    private long intervalBegin;

    private StringBuilder eventBuilder;

    private final HmIMEManager.HmKeyBoardListener hmKeyBoardListener;

    protected OnSendWsMessageListener wsMessageListener;

    protected WebSocketManager.SimpleInstanceConnectionHandler simpleInstanceWsServerConnectionHandler;

    protected IVideoDelayCallback mVideoDelayCallback;
    public ResolutionInfo mSetResolution = null;

    /**
     * Boxed, so null stands for no owner given and must be checked before unboxing.
     */
    protected Integer dataTrafficOwner;
    public ResolutionInfo resolutionInfo;
    public String screenResolution;

    private X86TouchConfig x86TouchConfig;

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

    private boolean hasWakeLockPermission = false;

    Paint paint;
    Point point;
    private WaitOperationFive mWaitOperationFive;
    private WaitOperationStreamingConfirm mWaitOperationStreamingConfirm;

    private WaitOperationStreamingTimeOut mWaitOperationStreamingTimeOut;

    protected SwitchStreamTypeData switchStreamTypeData;
    public List<TipsInfo> mTipsInfo;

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

    private void bringForeground(String pkgName) {
        LogUtils.i("AbsIjkVideoView", "====bringForeground=====");
        // The package name is inserted into the command string as is and sent through the instance
        // socket.
        String msg = "udcmd:\"call=startapp&pkgname=" + pkgName + "\"";
        HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, msg);
    }

    /**
     * 开始重连
     */
    private void beginReconnect() {

        // In state 5 no reconnect is attempted and the counter is left unchanged.
        if (mPlayerState == 5) {
            LogUtils.e("AbsIjkVideoView", "===game over no ReconnectAccess ====");
            return;
        }
        LogUtils.e("AbsIjkVideoView", "===ReconnectAccess  run====");
        // State 5 is preserved, and every other state is reset to 0 before reconnecting.
        if (curConnectState != 5)
            curConnectState = 0;
        int isFromStart = isGetCloudServiceSuccess ? 1 : 0;
        // The counter grows even when mRequestManager is null and nothing is sent.
        mWsReconnectCount++;

        if (mRequestManager != null)
            mRequestManager.connect2Access(isFromStart, true);

    }

    private void choiceMaxResolution(float complexStd, SpeedGather spGather) {
        String switchStr = "";
        float variance = 0;
        float median = 0;
        float upAsMedian = 0;

        // If spGather is null, mSpeed stays at complexStd and variance, median and quarter are
        // reported as 0.
        mSpeed = complexStd; //默认为自从sdk启动进来的平均速度，保证合理性

        if (spGather != null) {
            switchStr = spGather.getListString();
            variance = spGather.myStd(complexStd);
            mSpeed = spGather.getSpeed(complexStd, variance);
            median = spGather.getMedian();
            upAsMedian = spGather.getQuarter();
        }

        StringBuilder builder = new StringBuilder();
        builder.append(complexStd);
        builder.append(",");
        builder.append(mSpeed);
        builder.append(",");
        builder.append(variance);
        builder.append(",");
        builder.append(median);
        builder.append(",");
        builder.append(upAsMedian);
        builder.append(",");
        builder.append(currenteResolutionID);//上次播放分辨率

        // The empty field between the resolution and the list keeps the event's comma-separated
        // positions fixed.
        builder.append(",,");
        builder.append(switchStr);
        LogUtils.e("AbsIjkVideoView", "CloudTest>> business(speed_test): " + System.currentTimeMillis() + ", " + (int) (mSpeed));

        CountlyUtil.recordEvent("12031", builder.toString());
    }

    /**
     * 通过实例ws服务发送信令
     *
     * @param payload                 信令数据内容
     * @param type                    发送的消息类型
     * @param onSendWsMessageListener 发送结果回调
     * @return 是否已发送
     */
    private boolean armSendMessage(String payload, WsMessageType type, OnSendWsMessageListener onSendWsMessageListener) {
        LogUtils.d("AbsIjkVideoView", "arm send message: payload = " + payload + ", type = " + type);
        WebSocketManager.WebSocketType mType = WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER;
        // All four parts must be present and the instance socket must be connected. Otherwise
        // nothing is sent, an error with a stack trace is recorded, the listener is told to retry,
        // and false is returned.
        if (mWebSocketManager == null || !mWebSocketManager.isConnect(mType) || mRequestManager == null || mWsMessageManager == null) {
            StringBuilder builder = new StringBuilder();
            builder.append("sendWsMessage() ");
            builder.append("mWsMessageManager == null or wsServer is not connect");
            builder.append(currentStatusInfo());
            builder.append(Log.getStackTraceString(new Throwable()));
            CountlyUtil.recordErrorEvent(builder.toString());
            if (onSendWsMessageListener != null) {
                onSendWsMessageListener.sendWsMessageFail(getMessage("wsServer is not connect, please retry"));
            }
            return false;
        }
        String cloudId = mRequestManager.getCloudId();
        String accessKeyId = mRequestManager.getAccessKeyId();
        BaseWsMessage mIjkPlayerWsMessage = obtainWsMessage(type, cloudId, accessKeyId, messageType);
        mWsMessageManager.sendWsMessage(mIjkPlayerWsMessage, type, onSendWsMessageListener);
        return true;
    }

    private void cancelhangUpTimer(CloudOperation operation) {
        if (operation == CloudOperation.UPLOAD) {
            if (this.mHangUpUpCountDown != null) {

                CountlyUtil.recordEvent("12607", "hang up timer cancel");
                mHangUpUpCountDown.cancelTimeCountDown();
            }
            // The field is cleared even when no timer existed, so later calls see no pending
            // upload timer.
            this.mHangUpUpCountDown = null;
        } else {
            if (this.mHangUpDownCountDown != null) {

                CountlyUtil.recordEvent("12617", "hang up timer cancel");
                mHangUpDownCountDown.cancelTimeCountDown();
            }

            this.mHangUpDownCountDown = null;
        }
    }

    private void callbackCancel(CloudOperation operation) {
        if (operation == CloudOperation.UPLOAD) {
            CountlyUtil.recordEvent("12604");
            // A job's own listener takes precedence, and the shared listener is called only when
            // the job has none. The event is recorded in both cases.
            if (hasExtraListener(mUploadJob)) {
                mUploadJob.getmListener().onCancel(operation);
                return;
            }
        } else {
            CountlyUtil.recordEvent("12614");
            if (hasExtraListener(mDownloadJob)) {
                mDownloadJob.getmListener().onCancel(operation);
                return;
            }
        }
        if (mCloudOperationListener != null) {
            mCloudOperationListener.onCancel(operation);
        }
    }

    private void callbackError(CloudOperation operation, String errMsg) {
        if (operation == CloudOperation.UPLOAD) {
            CountlyUtil.recordEvent("12605", errMsg);
            if (hasExtraListener(mUploadJob)) {
                mUploadJob.getmListener().onError(operation, errMsg);
                return;
            }
        } else {
            CountlyUtil.recordEvent("12615", errMsg);
            if (hasExtraListener(mDownloadJob)) {
                mDownloadJob.getmListener().onError(operation, errMsg);
                return;
            }
        }
        if (mCloudOperationListener != null) {
            mCloudOperationListener.onError(operation, errMsg);
        }
    }

    private void callbackFinish(CloudOperation operation) {
        if (operation == CloudOperation.UPLOAD) {
            CountlyUtil.recordEvent("12606");
            if (hasExtraListener(mUploadJob)) {
                mUploadJob.getmListener().onFinish(operation);
                return;
            }
        } else {
            CountlyUtil.recordEvent("12616");
            if (hasExtraListener(mDownloadJob)) {
                mDownloadJob.getmListener().onFinish(operation);
                return;
            }
        }
        if (mCloudOperationListener != null) {
            mCloudOperationListener.onFinish(operation);
        }
    }

    private void callbackStop(CloudOperation operation, String errMsg) {
        if (operation == CloudOperation.UPLOAD) {
            CountlyUtil.recordEvent("12603", errMsg);
            if (hasExtraListener(mUploadJob)) {
                // Listeners get the message wrapped by getMessage, while the raw errMsg is what
                // gets recorded.
                mUploadJob.getmListener().onStop(operation, getMessage(errMsg));
                return;
            }
        } else {
            CountlyUtil.recordEvent("12613", errMsg);
            if (hasExtraListener(mDownloadJob)) {
                mDownloadJob.getmListener().onStop(operation, getMessage(errMsg));
                return;
            }
        }
        if (mCloudOperationListener != null) {
            mCloudOperationListener.onStop(operation, getMessage(errMsg));
        }
    }

    private void callbackSuccess(CloudOperation operation, CloudFile cloudFile) {
        if (operation == CloudOperation.UPLOAD) {
            CountlyUtil.recordEvent("12602");
            if (hasExtraListener(mUploadJob)) {
                mUploadJob.getmListener().onSuccess(operation, cloudFile);
                return;
            }
        } else {
            CountlyUtil.recordEvent("12612");
            if (hasExtraListener(mDownloadJob)) {
                mDownloadJob.getmListener().onSuccess(operation, cloudFile);
                return;
            }
        }
        if (mCloudOperationListener != null) {
            mCloudOperationListener.onSuccess(operation, cloudFile);
        }
    }

    private ScreenOrientation correctOrientation(ScreenOrientation currentOrientation, ScreenOrientation orientation) {
        // The result is non-null only when both orientations are present and they differ. Null
        // means there is nothing to correct.
        if (currentOrientation == null) {
            LogUtils.d(HmScreenMonitor.TAG, "source orientation is null, can not correct");
            return null;
        }
        if (orientation == null) {
            LogUtils.d(HmScreenMonitor.TAG, "dest orientation is null, can not correct");
            return null;
        }
        if (currentOrientation != orientation) {
            LogUtils.d(HmScreenMonitor.TAG, "correct orientation to " + orientation);
            return orientation;
        }
        LogUtils.d(HmScreenMonitor.TAG, "correct orientation is same to init, do not to correct");
        return null;
    }

    private void controlFailed(final String gameId) {
        object = new JSONObject();
        try {
            // The gameId argument is sent under "errorMessage" as it stands.
            object.put("errorMessage", gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Callback 40 is sent before the play info is reset and the player is stopped, so
        // receivers see it while the session is still in place.
        UiMessageSend(getCallbackData(40, object.toString()));
        if (cloudPlayInfo != null) {
            cloudPlayInfo.reset();
        }
        setPlayerState(0);
        this.onStopInternal();
    }

    @SuppressWarnings("all")
    private String buildEventContent(int motionType, int pointerId, FPoint currentPoint, StringBuilder builder) {
        // The ACTION_UP check comes before the null check so an up never reports a previous
        // position. Both cases fall back to a zero point.
        FPoint lastPoint = mLastPoints.get(pointerId);
        if (motionType == MotionEvent.ACTION_UP) {
            lastPoint = new FPoint(0, 0, 0);
        }
        if (lastPoint == null) {
            lastPoint = new FPoint(0, 0, 0);
        }

        // The same object that is stored here is changed below when the protocol is not 2. In that
        // case the stored point's ts is zeroed too.
        mLastPoints.put(pointerId, currentPoint);

        // The down-pointer set is updated before appendDownPointers runs, so the list that is sent
        // already reflects this event.
        if (motionType == MotionEvent.ACTION_UP) {
            updateDownPointers(pointerId, true);
        } else if (motionType == MotionEvent.ACTION_MOVE) {
            updateDownPointers(pointerId, false);
        }

        // With any protocol other than 2, the pointer id is sent as -1 and every timestamp and the
        // previous position are sent as zero.
        if (Constants.CONFIG_INPUT_PROTOCOL_VERSION != 2) {
            pointerId = -1;
            currentPoint.ts = 0;
            lastPoint.x = 0;
            lastPoint.y = 0;
            lastPoint.ts = 0;
        }

        // The builder is reused by the caller, so it is cleared first. Example with protocol 2
        // (move, point 0.5,0.25 at ts 120, no previous point, pointer 0, down set {0}, delay
        // switch off): "mouse:2:0.5000,0.2500,120:0.0000,0.0000,0:0:0:0".
        builder.setLength(0);
        builder.append("mouse:");
        builder.append(motionType);
        builder.append(":");
        builder.append(String.format(Locale.US, "%.4f,%.4f,%d:", currentPoint.x, currentPoint.y,
                currentPoint.ts));
        builder.append(String.format(Locale.US, "%.4f,%.4f,%d:%d", lastPoint.x, lastPoint.y, lastPoint.ts,
                pointerId));
        appendDownPointers(pointerId, builder);
        appendSDKTime(builder);

        return builder.toString();
    }

    private void appendDownPointers(int pointerId, StringBuilder builder) {
        if (mDownPointers != null && !mDownPointers.isEmpty() && Constants.CONFIG_INPUT_PROTOCOL_VERSION == 2) {
            builder.append(":");
            for (Integer downPoint : mDownPointers) {
                builder.append(downPoint);
                builder.append(",");
            }
            // This drops the trailing comma. It is only reached when the set is non-empty, so
            // there is always a comma to remove.
            builder.deleteCharAt(builder.length() - 1);
        } else {

            // With an empty set, a null set or an older protocol, the field is still present and
            // holds -1.
            builder.append(":");
            builder.append(-1);
        }
    }

    private void appendSDKTime(StringBuilder builder) {
        if (!Constants.CONFIG_COMPUTE_DELAY_TIME_SWITCH) {
            builder.append(":");
            builder.append(0);
        } else {
            long now = SystemClock.elapsedRealtime();
            // A real timestamp is sent at most once per interval, and every other event sends 0.
            // For example, with an interval of 1000 and a last send at 5000, a call at 5600
            // appends 0, while a call at 6000 appends 6000 and restarts the interval.
            if (now - intervalBegin < Constants.CONFIG_COMPUTE_DELAY_TIME_INTERVAL) {
                builder.append(":");
                builder.append(0);
            } else {
                builder.append(":");
                builder.append(now);
                intervalBegin = now;
            }
        }
    }

    private FPoint calculateUpPointer(MotionEvent motionEvent) {
        // Only policy 1 takes the normal path. Every other value takes the special path.
        if (mTouchUpPolicy == 1) {
            return calculateUpPointerNormal(motionEvent);
        } else {
            return calculateUpPointerSpecial(motionEvent);
        }
    }

    private FPoint calculateUpPointerNormal(MotionEvent motionEvent) {
        FPoint lastPoint = calculatePoint(motionEvent);
        if (Constants.CONFIG_INPUT_PROTOCOL_VERSION != 2) {
            // On older protocols, an extra event of type 3 is sent at the up position before the
            // up itself is built.
            sendMotionEvent(3, lastPoint);
            LogUtils.d("AbsIjkVideoView", "send movePoint : " + lastPoint);
        }
        Integer pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
        mHistoryPoints.remove(pointerId);
        return lastPoint;
    }

    private FPoint calculateUpPointerSpecial(MotionEvent motionEvent) {
        FPoint lastPoint = calculatePoint(motionEvent);
        LogUtils.d("AbsIjkVideoView", "send movePoint : " + lastPoint);
        Integer pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
        // If a history point exists and differs from the up position, the up takes its x and y but
        // keeps the event's own ts. The entry is removed either way, so it never carries over to
        // the next touch with that id.
        if (mHistoryPoints.containsKey(pointerId)) {
            FPoint lastUpPoint = mHistoryPoints.get(pointerId);
            if (lastUpPoint != null) {
                if (!lastPoint.equals(lastUpPoint)) {
                    lastPoint.x = lastUpPoint.x;
                    lastPoint.y = lastUpPoint.y;
                    LogUtils.d("AbsIjkVideoView", "lastUpPoint != movePoint, and fix up point : " + lastPoint);
                }
            }
            mHistoryPoints.remove(pointerId);
        }
        return lastPoint;
    }

    /**
     * Runs only when clipboard auto-send is enabled. It sends the current clipboard once right
     * away, then sends again on every change.
     */
    private void handleClipboard() {
        if (Constants.CONFIG_IS_CLIPBOARD_AUTO_SEND) {
            this.sendClipboard(this.clipboardManager = (ClipboardManager)this.mAppContext.getSystemService("clipboard"));
            if (this.clipboardManager == null) {
                final String error = "clipboardManager is null";
                LogUtils.e("AbsIjkVideoView", error);
                CountlyUtil.recordErrorEvent(error);
            }
            else {
                // The old registration is removed before adding, so repeated calls never stack
                // listeners. Removal only finds the earlier registration because the listener is
                // created once and reused.
                ClipboardCompat.removePrimaryClipChangedListener(this.clipboardManager, this.primaryClipChangedListener);
                if (this.primaryClipChangedListener == null) {
                    this.primaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                        @Override
                        public void onPrimaryClipChanged() {
                            final String msg = "clipboard is onPrimaryClipChanged";
                            LogUtils.e("AbsIjkVideoView", msg);
                            AbsIjkVideoView.this.sendClipboard(AbsIjkVideoView.this.clipboardManager);
                        }
                    };
                }
                ClipboardCompat.addPrimaryClipChangedListener(this.clipboardManager, this.primaryClipChangedListener);
            }
        }
    }

    /**
     * A null device is logged and ignored. A PLUGGED event for slot n is sent only when gamepad
     * hot swap is enabled.
     */
    private void handleDeviceConnected(final InputDevice device, final int n) {
        if (device == null) {
            final String msg = "device is null do nothing";
            LogUtils.e("AbsIjkVideoView", msg);
            return;
        }
        final String vendorId = HmInputDeviceManager.getVendorId(device);
        final StringBuilder sb = new StringBuilder();
        sb.append("inputDevice deviceConnected index=");
        sb.append(n);
        sb.append(" vendorId=");
        sb.append(vendorId);
        sb.append(" deviceId=");
        sb.append(device.getId());
        final String msg2 = sb.toString();
        LogUtils.e("AbsIjkVideoView", msg2);
        if (Constants.CONFIG_IS_GAME_SUPPORT_GAMEPAD_HOT_SWAP) {
            this.sendEvent(ProtoBufUtil.getGamepadStatusData(vendorId, n, GSSDK.GamepadState.State.PLUGGED));
        }
    }

    /**
     * Any nonzero slot reports UNPLUGGED. Slot 0 reports only for vendors in
     * CONFIG_GAMEPAD_PS_VENDOR_IDS. Slot 0 with any other vendor sends nothing.
     */
    private void handleDeviceDisConnected(final InputDeviceInfo inputDeviceInfo, final int n) {
        LogUtils.d("AbsIjkVideoView", "handleDeviceDisConnected   inputDeviceInfo=" + inputDeviceInfo + ",index : " + n);
        if (inputDeviceInfo == null) {
            final String s = "handleDeviceDisConnected deviceInfo is null do nothing";
            LogUtils.e("AbsIjkVideoView", s);
            return;
        }
        final String vendorId = inputDeviceInfo.getVendorId();
        if (Constants.CONFIG_IS_GAME_SUPPORT_GAMEPAD_HOT_SWAP) {
            if (n != 0) {
                this.sendEvent(ProtoBufUtil.getGamepadStatusData(vendorId, n, GSSDK.GamepadState.State.UNPLUGGED));
            }
            else if (Constants.CONFIG_GAMEPAD_PS_VENDOR_IDS.contains(vendorId)) {
                // UNPLUGGED goes first, then PLUGGED with vendor "1118" on the same slot, so slot
                // 0 ends up plugged again.
                this.sendEvent(ProtoBufUtil.getGamepadStatusData(vendorId, n, GSSDK.GamepadState.State.UNPLUGGED));
                this.sendEvent(ProtoBufUtil.getGamepadStatusData("1118", n, GSSDK.GamepadState.State.PLUGGED));
            }
        }
    }

    /**
     * A null notice is logged and counted. Type 1 updates the keyboard case state and type 7
     * rebuilds the virtual device. Every other type is only logged and recorded.
     */
    private void handleGSStateChanged(final GSSDK.GSStateNotice gsStateNotice) {
        if (gsStateNotice == null) {
            final String error = "gsNotification is null";
            LogUtils.e("AbsIjkVideoView", error);
            CountlyUtil.recordErrorEvent(error);
        }
        else {
            final String s = "GsStateNotice = type= " + gsStateNotice.getType() + "; value= " + gsStateNotice.getValue() + "extInfo= " + gsStateNotice.getExtInfo();
            LogUtils.d("AbsIjkVideoView", s);
            CountlyUtil.recordEvent("13101", s);
            final int type = gsStateNotice.getType();
            if (type != 1) {
                if (type == 7) {
                    this.updateVirtualDevice(gsStateNotice.getExtInfo());
                }
            }
            else {
                // IS_UPPER is static, so this state is shared by every full keyboard layout. It is
                // true only when the value is exactly 1.
                HmVirFullKeyBoardLayout.IS_UPPER = gsStateNotice.getValue() == 1;
                if (this.fullKeyBoardDialog != null) {
                    this.fullKeyBoardDialog.updateKeyboardLayout();
                }
            }
        }
    }

    private void handleDownloadError(final String s) {
        final String msg = "internalDownloadX86=: fileDownloadR is " + s;
        LogUtils.e("AbsIjkVideoView", msg);
        this.callbackError(CloudOperation.DOWNLOAD, msg);
        // Starting the next job keeps one failed download from stalling the remaining queued jobs.
        if (this.mDownloadX86JobExecutor != null) {
            this.mDownloadX86JobExecutor.startNextJob();
        }
    }

    /**
     * The frame is laid out as bytes 10..13 for the business id and bytes 14 onward for the
     * payload. For example, a 20-byte frame gives a 6-byte payload. A frame shorter than 14 bytes,
     * or a null frame, throws inside the try and is only logged. An unknown id is ignored without
     * a log.
     */
    private void doOnMessage(final byte[] array) {
        try {
            // bytes 10..13 hold the business id, the rest is the protobuf payload
            final byte[] businessIdBytes = Arrays.copyOfRange(array, 10, 14);
            final byte[] payload = Arrays.copyOfRange(array, 14, array.length);
            final String msg = "dataBusinessIdByte:" + Arrays.toString(businessIdBytes);
            LogUtils.i("AbsIjkVideoView", msg);
            // Arrays.equals compares contents, so the id arrays only need the same bytes, not the
            // same instance.
            if (Arrays.equals(ProtoBufUtil.PROTO_BUSINESS_CODE_6350, businessIdBytes)) {
                if ((this.mGameCursor = GSSDK.GameCursor.parseFrom(payload)) != null) {
                    LogUtils.d("AbsIjkVideoView", "GameCursor:" + this.mGameCursor);
                    final boolean b = this.mGameCursor.getCursorWidth() != 0 && this.mGameCursor.getCursorHeight() != 0;
                    final GSSDK.GameCursor.GameCursorFrameData gameCursorData = this.mGameCursor.getGameCursorData();
                    if (b) {
                        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.mCursorImageView.getLayoutParams();
                        layoutParams.height = this.mGameCursor.getCursorHeight();
                        layoutParams.width = this.mGameCursor.getCursorWidth();
                        this.mCursorImageView.setLayoutParams(layoutParams);
                        final StringBuilder sb = new StringBuilder();
                        sb.append("updateCursor width=");
                        sb.append(layoutParams.width);
                        sb.append(";height=");
                        sb.append(layoutParams.height);
                        sb.append(";rawWidth=");
                        sb.append(this.mGameCursor.getCursorWidth());
                        sb.append(";rawHeight=");
                        sb.append(this.mGameCursor.getCursorHeight());
                        LogUtils.d("AbsIjkVideoView", sb.toString());
                    }
                    if (gameCursorData != null) {
                        final List<GSSDK.GameCursor.CursorFrame> cursorFramesList = gameCursorData.getCursorFramesList();
                        if (cursorFramesList != null && !cursorFramesList.isEmpty()) {
                            // Only the first frame is used, and any later frames are dropped.
                            final byte[] byteArray = cursorFramesList.get(0).getFrameData().toByteArray();
                            if (this.mCustomizationMouseBitmap == null) {
                                LogUtils.d("AbsIjkVideoView", "mCursorBitmap");
                                this.mCursorBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                                // While isGetContron is true the decoded image is stored but not
                                // applied. GET_CONTROL applies mCursorBitmap later.
                                if (!this.isGetContron) {
                                    this.mTouchUtil.setCursorBitmap(this.mCursorBitmap);
                                }
                            }
                            else {
                                // The custom image wins. It is stored but not pushed to mTouchUtil
                                // here.
                                this.mCursorBitmap = this.mCustomizationMouseBitmap;
                            }
                        }
                    }
                    if (this.mGameCursor.hasCursorPos()) {
                        final GSSDK.CoordinatePos cursorPos = this.mGameCursor.getCursorPos();
                        this.mTouchUtil.setInitPoint(new Point(cursorPos.getX(), cursorPos.getY()));
                    }
                    final GSSDK.CoordinatePos iconCursorHotSpot = this.mGameCursor.getIconCursorHotSpot();
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append("hot spot  =");
                    sb2.append(iconCursorHotSpot.toString());
                    sb2.append(" ; cursor Style = ");
                    sb2.append(this.mGameCursor.getCursorStyle());
                    sb2.append(";");
                    sb2.append(this.mGameCursor.hasShowOrHide());
                    LogUtils.d("AbsIjkVideoView", sb2.toString());
                    // A protobuf hot spot with no fields set prints as an empty string. That case
                    // leaves the current hot spot unchanged.
                    if (b && !TextUtils.isEmpty(iconCursorHotSpot.toString())) {
                        this.mTouchUtil.updateHotSpot(iconCursorHotSpot.getX(), iconCursorHotSpot.getY());
                    }
                    // Visibility changes only when the field is present. Otherwise the last value
                    // in mCursorShowOrHide stays in effect.
                    if (this.mGameCursor.hasShowOrHide()) {
                        this.mTouchUtil.setIsShowMouse(this.mCursorShowOrHide = this.mGameCursor.getShowOrHide());
                    }
                    this.mTouchUtil.setCursorStyle(this.mGameCursor.getCursorStyle());
                }
            }
            else if (Arrays.equals(ProtoBufUtil.PROTO_BUSINESS_CODE_6480, businessIdBytes)) {
                final GSSDK.GSNotification notification = GSSDK.GSNotification.parseFrom(payload);
                final StringBuilder sb3 = new StringBuilder();
                sb3.append("gsNotification:");
                sb3.append(notification);
                sb3.append(";");
                sb3.append(notification.getType());
                LogUtils.d("AbsIjkVideoView", sb3.toString());
                switch (notification.getType()) {
                    // The permission flag and package and x86 setup run before the virtual layout
                    // and cursor are shown. The listener is told last.
                    case GET_CONTROL: {
                        this.mHasOperatePermission = true;
                        this.initPackageName(notification);
                        this.initX86();
                        if (this.mVirtualDeviceLayout != null) {
                            LogUtils.i("AbsIjkVideoView", "virtualDevice is exist");
                            // A default operate type of NONE keeps the virtual layout hidden even
                            // when control is gained.
                            if (this.mDefaultOperateType != VirtualOperateType.NONE) {
                                this.mVirtualDeviceLayout.setVisibility(0);
                            }
                        }
                        if (this.mCursorBitmap != null) {
                            this.mTouchUtil.setCursorBitmap(this.mCursorBitmap);
                        }
                        if (this.mCursorImageView != null) {
                            this.mCursorImageView.setVisibility(0);
                        }
                        this.mTouchUtil.updateMouse();
                        if (this.mOnContronListener != null) {
                            this.mOnContronListener.contronResult(true, "get control");
                            break;
                        }
                        break;
                    }
                    case LOST_CONTROL: {
                        // Recording stops before the permission flag is cleared and the overlays
                        // are hidden.
                        this.stopRecord();
                        this.mHasOperatePermission = false;
                        if (this.mVirtualDeviceLayout != null) {
                            LogUtils.i("AbsIjkVideoView", "virtualDevice is exist");
                            this.mVirtualDeviceLayout.setVisibility(8);
                        }
                        // The bitmap is cleared before updateMouse, so the redraw shows no cursor
                        // image.
                        this.mTouchUtil.setCursorBitmap(null);
                        this.mTouchUtil.updateMouse();
                        if (this.mCursorImageView != null) {
                            this.mCursorImageView.setVisibility(8);
                        }
                        if (this.mOnContronListener != null) {
                            this.mOnContronListener.contronLost();
                            break;
                        }
                        break;
                    }
                    case GAME_QUIT: {
                        this.mHasOperatePermission = false;
                        final String string = this.getMetaInfoByKey("prompt_game_over");
                        (this.object = new JSONObject()).put("errorMessage", string);
                        this.object.put("finishByServer", true);
                        this.object.put("finishTip", string);
                        // The UI message carries only errorMessage, finishByServer and finishTip.
                        // status and errorCode are added afterwards and reach only release.
                        this.UiMessageSend(15, this.object.toString());
                        this.mPlayerState = 5;
                        this.mCurrentState = -1;
                        this.object.put("status", 15);
                        this.object.put("errorCode", "0");
                        this.release(this.object.toString());
                        // The play time is sent in whole seconds. For example, 125400 ms becomes
                        // 125.
                        this.sendSceneStopMessage((System.currentTimeMillis() - this.startPlayTime) / 1000L,
                                ResourceManager.getString(ResourceKeys.SCENE_STOP_GAME_QUIT));
                        break;
                    }
                    default:
                        break;
                }
            }
            else if (Arrays.equals(ProtoBufUtil.PROTO_BUSINESS_CODE_INPUT_MI_IME, businessIdBytes)) {
                final ReportImEvent reportImEvent = new ReportImEvent();
                final GSSDK.IMEStatus imeStatus = GSSDK.IMEStatus.parseFrom(payload);
                if (imeStatus != null) {
                    reportImEvent.setStatusType(imeStatus.getStatusType().name());
                    LogUtils.d("AbsIjkVideoView", "imeStatus:" + imeStatus);
                    // This flag chooses between the local keyboard and switchKeyboard. Any status
                    // other than STATUS_SHOW is treated as hiding.
                    if (!Constants.CONFIG_IS_LOCAL_IME_X86) {
                        if (GSSDK.StatusType.STATUS_SHOW == imeStatus.getStatusType()) {
                            reportImEvent.setInputData("IME:StartIM:0,0:0:0");
                            final GSSDK.IMEType imeType = imeStatus.getImeType();
                            reportImEvent.setImeType(imeType.name());
                            LogUtils.d("AbsIjkVideoView", "IMEType:" + imeType);
                            this.switchKeyboard(true);
                        }
                        else {
                            reportImEvent.setInputData("stopIM");
                            this.switchKeyboard(false);
                        }
                    }
                    else if (GSSDK.StatusType.STATUS_SHOW == imeStatus.getStatusType()) {
                        reportImEvent.setInputData("IME:StartLocalIM:0,0:0:0");
                        this.switchLocalKeyboard(true);
                    }
                    else {
                        reportImEvent.setInputData("stopLocalIM");
                        this.switchLocalKeyboard(false);
                    }
                }
                // The event is recorded once per IME message, after the keyboard has been
                // switched.
                CountlyUtil.recordEvent("12701", JsonUtil.toJsonString(reportImEvent));
            }
            else if (Arrays.equals(ProtoBufUtil.PROTO_BUSINESS_CODE_64B0, businessIdBytes)) {
                this.handleGSStateChanged(GSSDK.GSStateNotice.parseFrom(payload));
            }
            else if (Arrays.equals(ProtoBufUtil.PROTO_BUSINESS_CODE_6170, businessIdBytes)) {
                final GSSDK.RestNoInputTimer_R timerResult = GSSDK.RestNoInputTimer_R.parseFrom(payload);
                if (timerResult != null) {
                    final String format = String.format("{\"result\":%s,\"msg\":\"%s\"}", timerResult.getResult(), timerResult.getMsg());
                    final StringBuilder sb4 = new StringBuilder();
                    sb4.append("restNoInputTimerR:");
                    sb4.append(format);
                    LogUtils.d("AbsIjkVideoView", sb4.toString());
                    CountlyUtil.recordEvent("12054", JsonUtil.toJsonString(new ReportSaasWSMessage("", "", format)));
                }
                else {
                    final String error = "restNoInputTimerR is null";
                    LogUtils.e("AbsIjkVideoView", error);
                }
            }
            else if (Arrays.equals(ProtoBufUtil.PROTO_BUSINESS_CODE_64C0, businessIdBytes)) {
                final GSSDK.GameSDKData gameSdkData = GSSDK.GameSDKData.parseFrom(payload);
                if (gameSdkData != null) {
                    final StringBuilder sb5 = new StringBuilder();
                    sb5.append("gameSDKData = ");
                    sb5.append(gameSdkData.getSdkData());
                    sb5.append("; cid = ");
                    sb5.append(gameSdkData.getCid());
                    LogUtils.d("AbsIjkVideoView", sb5.toString());
                    if (this.mListener != null) {
                        this.mListener.onMessage(gameSdkData.getSdkData());
                    }
                    else {
                        final String error2 = " error: playerListener is empty.";
                        LogUtils.e("AbsIjkVideoView", error2);
                    }
                }
                else {
                    final String error3 = " error: gameSDKData is empty.";
                    LogUtils.e("AbsIjkVideoView", error3);
                }
            }
            else if (Arrays.equals(ProtoBufUtil.PROTO_BUSINESS_CODE_64G0, businessIdBytes)) {
                final GSSDK.ClipBoardData clipData = GSSDK.ClipBoardData.parseFrom(payload);
                if (clipData != null) {
                    final String stringUtf8 = clipData.getData().toStringUtf8();
                    final ClipBoardItemData clipBoardItemData = new ClipBoardItemData();
                    clipBoardItemData.itemType = "text/plain";
                    clipBoardItemData.itemData = stringUtf8;
                    final ArrayList<ClipBoardItemData> list = new ArrayList<ClipBoardItemData>();
                    list.add(clipBoardItemData);
                    final ClipBoardData clipBoardData = new ClipBoardData();
                    clipBoardData.dataType = 0;
                    clipBoardData.data = list;
                    if (ClipBoardData.isDataValid(clipBoardData)) {
                        this.notifyClipBoard(clipBoardData);
                    }
                    else {
                        final String error4 = " error: clipBoardData length is Invalid.";
                        LogUtils.e("AbsIjkVideoView", error4);
                        CountlyUtil.recordErrorEvent(" error: clipBoardData length is Invalid.");
                    }
                }
            }
            else if (Arrays.equals(ProtoBufUtil.PROTO_BUSINESS_CODE_6700, businessIdBytes)) {
                this.handleX86ImageUploadResponse(payload);
            }
            else if (Arrays.equals(ProtoBufUtil.PROTO_BUSINESS_CODE_6710, businessIdBytes)) {
                this.handleX86ImageDownloadResponse(payload);
            }
            else if (Arrays.equals(ProtoBufUtil.PROTO_BUSINESS_CODE_6720, businessIdBytes)) {
                this.handleShellCommandResult(payload);
            }
            else if (Arrays.equals(ProtoBufUtil.PROTO_BUSINESS_CODE_6090, businessIdBytes)) {
                this.handleVibrator(payload);
            }
        }
        catch (InvalidProtocolBufferException ex) {
            LogUtils.d("AbsIjkVideoView", ex.getMessage());
        }
        catch (Exception ex2) {
            LogUtils.d("AbsIjkVideoView", ex2.getMessage());
        }
    }

    /**
     * A parse failure propagates to the catch in doOnMessage. Without a player listener the result
     * is only logged.
     */
    private void handleShellCommandResult(byte[] array) throws InvalidProtocolBufferException {
        final GSSDK.ShellCommands_R shellCommandResult = GSSDK.ShellCommands_R.parseFrom(array);
        if (shellCommandResult == null) {
            final String error = "shellCommandR is empty.";
            LogUtils.e("AbsIjkVideoView", error);
            CountlyUtil.recordErrorEvent(error);
        }
        else {
            final InstanceMessage instanceMessage = new InstanceMessage();
            instanceMessage.type = "ShellCommandR";
            instanceMessage.result = shellCommandResult.getResult();
            instanceMessage.message = shellCommandResult.getOutput();
            final String json = JsonUtil.toJsonString(instanceMessage);
            final StringBuilder sb = new StringBuilder();
            sb.append("shellCommandR:");
            sb.append(json);
            LogUtils.d("AbsIjkVideoView", sb.toString());
            if (this.mListener != null) {
                this.mListener.onInputMessage(json);
            }
        }
    }

    /**
     * Values 1 and 3 map to landscape and 0 and 2 to portrait. Any other value returns null, which
     * callers must handle.
     */
    private ScreenOrientation getConvertOrientation(final int n) {
        switch (n) {
            case 1:
            case 3: {
                return ScreenOrientation.LANDSCAPE;
            }
            case 0:
            case 2: {
                return ScreenOrientation.PORTRAIT;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * For the current app, the x86_key_map_content meta info is preferred and the global config is
     * the fallback. Other packages use only the global config. The result can be "" when nothing
     * is found.
     */
    private String getVirLayoutJson(final String s) {
        String metaInfoByKey;
        if (TextUtils.equals(s, this.mAppName)) {
            metaInfoByKey = this.getMetaInfoByKey("x86_key_map_content");
            if (TextUtils.isEmpty(metaInfoByKey)) {
                metaInfoByKey = this.getKeyboardMapConfigs(s);
            }
        }
        else {
            metaInfoByKey = this.getKeyboardMapConfigs(s);
        }
        LogUtils.i("AbsIjkVideoView", "getVirLayoutJson()= updateVirtualDevice" + metaInfoByKey);
        return metaInfoByKey;
    }

    /**
     * Returns "" when the config is absent, the package has no entry, or the layout key has no
     * layout. Only the absent config case is logged and counted.
     */
    private String getKeyboardMapConfigs(final String s) {
        if (this.mGlobalConfig != null && this.mGlobalConfig.x86KeyboardMapConfigs != null) {
            // the package name maps to a layout key, which maps to the layout itself
            final String s2 = (String) this.mGlobalConfig.x86KeyboardMapConfigs.get(s);
            final com.alibaba.fastjson.JSONObject obtainMapConfigFromMyConfig = (com.alibaba.fastjson.JSONObject) this.mGlobalConfig.x86KeyboardMapConfigs.get(s2);
            if (obtainMapConfigFromMyConfig != null) {
                return obtainMapConfigFromMyConfig.toJSONString();
            }
        }
        else {
            final String error = "getKeyboardMapConfigs error: config is not exist";
            LogUtils.e("AbsIjkVideoView", error);
            CountlyUtil.recordErrorEvent(error);
        }
        return "";
    }

    /**
     * Vibrator 震动数据处理
     */
    private void handleVibrator(byte[] msg) throws InvalidProtocolBufferException {
        // When the device cannot vibrate, the message is dropped before it is parsed.
        if (!HmInputDeviceManager.isSystemAPISupportVibrator()) {
            LogUtils.d("AbsIjkVideoView_VIBRATOR", "handleVibrator failed:SystemAPISupportVibrator is unsupported");
            return;
        }

        LogUtils.d("AbsIjkVideoView_VIBRATOR", "handleVibrator " + Arrays.toString(msg));
        GSSDK.XInputMSG ximsg = GSSDK.XInputMSG.parseFrom(msg);
        if (ximsg == null) {
            LogUtils.e("AbsIjkVideoView_VIBRATOR", "XInputMSG is empty.");
            CountlyUtil.recordErrorEvent("XInputMSG is empty.");
            return;
        }
        LogUtils.d("AbsIjkVideoView_VIBRATOR", "XInputMSG is " + ximsg);
        // 1: vibration message
        if (ximsg.getMsgType() == 1) {
            int controllerId = ximsg.getUserIndex();
            int vendorId = ximsg.getVendor();
            // Vendor ids other than 0 and 1 leave vendor null, and it is passed on as null.
            HmInputDeviceManager.Vendor vendor = null;
            if (vendorId == 1) {
                vendor = HmInputDeviceManager.Vendor.PS;
            } else if (vendorId == 0) {
                vendor = HmInputDeviceManager.Vendor.XBOX;
            }
            int leftMotorSpeed = ximsg.getLeftMotorSpeed();
            int rightMotorSpeed = ximsg.getRightMotorSpeed();
            // Both motors at zero means stop rather than start with zero amplitude.
            if (leftMotorSpeed == 0 && rightMotorSpeed == 0) {
                HmInputDeviceManager.stopVibrator(controllerId, vendor);
            } else {
                // The duration is scaled by 1000 and truncated, so 0.25 becomes 250 and 0.0004
                // becomes 0.
                int time = (int) (ximsg.getDuration() * 1000.0F);
                int amplitude;
                // If one motor is zero the other motor's speed is used; if both run, the right
                // motor's speed is used.
                if (leftMotorSpeed == 0) {
                    amplitude = transAmplitude(rightMotorSpeed);
                } else if (rightMotorSpeed == 0) {
                    amplitude = transAmplitude(leftMotorSpeed);
                } else {
                    amplitude = transAmplitude(rightMotorSpeed);
                }
                HmInputDeviceManager.startVibrator(controllerId, vendor, amplitude, time);
            }
        }
    }


    private void handleX86ImageDownloadResponse(byte[] msg) throws InvalidProtocolBufferException {
        GSSDK.FileDownload_R fileDownloadR = GSSDK.FileDownload_R.parseFrom(msg);

        if (fileDownloadR == null) {
            LogUtils.e("AbsIjkVideoView", "internalDownloadX86=error: fileDownloadR is empty.");
            CountlyUtil.recordErrorEvent("internalDownloadX86=error: fileDownloadR is empty.");
            handleDownloadError("internalDownloadX86=error: fileDownloadR is empty.");
            return;
        }
        LogUtils.e("AbsIjkVideoView", "internalDownloadX86=url=" + fileDownloadR.getUrl());

        // Codes are matched against enum ordinals, so this relies on the enum order matching the
        // wire values; a code not listed here triggers no callback.
        if (fileDownloadR.getCode() == GSSDK.FileDownload_R.ErrorCode.SUCCESS.ordinal()) {
            //下载文件成功
            LogUtils.e("AbsIjkVideoView", "internalDownloadX86=: fileDownloadR is SUCCESS.");

            httpDownload(fileDownloadR);

        } else if (fileDownloadR.getCode() == GSSDK.FileDownload_R.ErrorCode.NOT_FOUND.ordinal()) {
            handleDownloadError(GSSDK.FileDownload_R.ErrorCode.NOT_FOUND.name());
        } else if (fileDownloadR.getCode() == GSSDK.FileDownload_R.ErrorCode.TIMEOUT.ordinal()) {
            handleDownloadError(GSSDK.FileDownload_R.ErrorCode.TIMEOUT.name());
        } else if (fileDownloadR.getCode() == GSSDK.FileDownload_R.ErrorCode.PARSE_MSG_ERROR.ordinal()) {
            handleDownloadError(GSSDK.FileDownload_R.ErrorCode.PARSE_MSG_ERROR.name());
        } else if (fileDownloadR.getCode() == GSSDK.FileDownload_R.ErrorCode.DOWNLOAD_PATH_NOT_EXIST.ordinal()) {
            handleDownloadError(GSSDK.FileDownload_R.ErrorCode.DOWNLOAD_PATH_NOT_EXIST.name());
        } else if (fileDownloadR.getCode() == GSSDK.FileDownload_R.ErrorCode.GS_ERROR.ordinal()) {
            handleDownloadError(GSSDK.FileDownload_R.ErrorCode.GS_ERROR.name());
        }
    }

    private void handleX86ImageUploadResponse(byte[] msg) throws InvalidProtocolBufferException {

        GSSDK.FileUpload_R fileUploadR = GSSDK.FileUpload_R.parseFrom(msg);
        if (fileUploadR == null) {
            LogUtils.e("AbsIjkVideoView", "error: fileUploadR is empty.");
            CountlyUtil.recordErrorEvent("error: fileUploadR is empty.");
            return;
        }
        if (fileUploadR.getCode() == GSSDK.FileUpload_R.ErrorCode.SUCCESS.ordinal()) {
            LogUtils.d("AbsIjkVideoView", "internalUploadX86->fileUploadData success= index=" + fileUploadR.getAckIndex() + " mFileUploadBean.totalBlocks=" + mFileUploadBean.totalBlocks);
            // Completion is signalled only by the ack for the final block, index totalBlocks - 1;
            // with 5 blocks, acks 0 to 3 are just logged and ack 4 finishes the job.
            if (fileUploadR.getAckIndex() == mFileUploadBean.totalBlocks - 1L) {
                LogUtils.e("AbsIjkVideoView", "internalUploadX86=: fileUploadR is SUCCESS.");
                // With no current job there is no file to report, so failure is reported and the
                // upload queue is not advanced.
                if (mUploadJob == null) {
                    callbackError(CloudOperation.UPLOAD, "upload failure, mUploadJob is null");
                    return;
                }
                LogUtils.e("AbsIjkVideoView", "fileUploadR is SUCCESS and msg is ==" + fileUploadR.getMsg());
                if (mUploadJob.getmCloudFile() != null) {
                    mUploadJob.getmCloudFile().setCloudPath(fileUploadR.getMsg());
                }

                //上传文件成功
                callbackSuccess(CloudOperation.UPLOAD, mUploadJob.getmCloudFile());

                // The next queued upload starts only after the final block is acknowledged, so
                // uploads run one at a time.
                if (mUploadX86JobExecutor != null) {
                    mUploadX86JobExecutor.startNextJob();
                }
            }
        } else if (fileUploadR.getCode() == GSSDK.FileUpload_R.ErrorCode.CHECK_BLOCK_HASH_FAIL.ordinal()) {
            // block hash mismatch is ignored
        } else if (fileUploadR.getCode() == GSSDK.FileUpload_R.ErrorCode.CHECK_FILE_HASH_FAIL.ordinal()) {
            callBackUploadX86Failure("internalUploadX86=: fileUploadR is CHECK_HASH_FAIL.");
        } else if (fileUploadR.getCode() == GSSDK.FileUpload_R.ErrorCode.PARSE_MSG_ERROR.ordinal()) {
            callBackUploadX86Failure("internalUploadX86=: fileUploadR is PARSE_MSG_ERROR.");
        } else if (fileUploadR.getCode() == GSSDK.FileUpload_R.ErrorCode.UPLOAD_PATH_NOT_EXIST.ordinal()) {
            callBackUploadX86Failure("internalUploadX86=: fileUploadR is UPLOAD_PATH_NOT_EXIST.");
        } else if (fileUploadR.getCode() == GSSDK.FileUpload_R.ErrorCode.DIRECTORY_PATH_INVALID.ordinal()) {
            callBackUploadX86Failure("internalUploadX86=: fileUploadR is DIRECTORY_PATH_INVALID.");
        } else if (fileUploadR.getCode() == GSSDK.FileUpload_R.ErrorCode.SAVE_FILE_ERROR.ordinal()) {
            callBackUploadX86Failure("internalUploadX86=: fileUploadR is SAVE_FILE_ERROR.");
        }

    }

    private void httpDownload(GSSDK.FileDownload_R fileDownloadR) {
        // Returns after logging and reporting if the response, the current job, its file or the
        // URL is missing.
        if (fileDownloadR == null || mDownloadJob == null ||
                mDownloadJob.getmCloudFile() == null ||
                TextUtils.isEmpty(fileDownloadR.getUrl())) {

            String errorMag = "internalDownloadX86=: fileDownloadR is = " + fileDownloadR + " mDownloadJob is = " + mDownloadJob + " fileDownloadR.getUrl() is = " + (fileDownloadR != null ? fileDownloadR.getUrl() : null);
            LogUtils.e("AbsIjkVideoView", errorMag);
            CountlyUtil.recordErrorEvent(errorMag);
            return;
        }
        //下载文件

        DownloadHelper.getInstance().init(mAppContext);
        File filesDir = mAppContext.getFilesDir();

        mDownloadJob.getmCloudFile().setUrl(fileDownloadR.getUrl());
        // The file is stored under the app files directory by its cloud name, so a file "a.sav"
        // becomes filesDir/a.sav.
        mDownloadJob.getmCloudFile().setPath(filesDir + "/" + mDownloadJob.getmCloudFile().getName());
        mDownloadJob.getmCloudFile().setSize(fileDownloadR.getSize());

        // Both outcomes advance the queue, so a failed download does not stall later downloads.
        DownloadHelper.getInstance().download(mDownloadJob.getmCloudFile(), mDownloadJob.getmListener(), new DownloadHelper.onDownloadListener() {
            @Override
            public void onError() {
                if (mDownloadX86JobExecutor != null) {
                    mDownloadX86JobExecutor.startNextJob();
                }
            }

            @Override
            public void onSuccess() {
                if (mDownloadX86JobExecutor != null) {
                    mDownloadX86JobExecutor.startNextJob();
                }
            }
        });
    }

    @SuppressLint("InvalidWakeLockTag")
    private void init(Context context) {
        mContext = context;
        // The application context is used for long-lived work such as files, downloads and the
        // wake lock, so it does not hold on to the view's context.
        mAppContext = mContext.getApplicationContext();
        mHmcpManager = HmcpManager.getInstance();

        mCloudFileManager = CloudFileManager.getInstance();
        mCloudFileManager.setContext(context);

        mUploadX86JobExecutor = new JobExecutor();
        mDownloadX86JobExecutor = new JobExecutor();
        mScreenShotConfig = new ScreenShotManager.ScreenShotConfig();
        mScreenShotManager = ScreenShotManager.getInstance();
        localKeyboardModel = new LocalKeyboardModel();
        mGetCloudImeTransaction = new GetCloudImeTransaction(context);
        mDownloadTaskProxy = new DownloadTaskProxy(context);
        mColorMode = new ColorMode(0);
        mScreenMonitorConfig = new HmScreenMonitorConfig();
        HmcpManager.getInstance().addOnUpdateDataReportStatusListener(this);

        //首次布局后记录view尺寸
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so only the first layout's size is recorded.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredWidth = getMeasuredWidth();
                int measuredHeight = getMeasuredHeight();
                int width = getWidth();
                int height = getHeight();
                String msg = "HmcpVideoView size: measuredWidth=" + measuredWidth + ", measuredHeight=" + measuredHeight
                        + ", width=" + width + ", height=" + height;
                CountlyUtil.recordEvent("13420", msg);
                LogUtils.d("AbsIjkVideoView", msg);
            }
        });

        mHandler = new Handler();
        PowerManager powerManager = (PowerManager) mAppContext.getSystemService(Context.POWER_SERVICE);
        // The wake lock is only created here; hasWakeLockPermission records whether WAKE_LOCK is
        // granted.
        mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                "My Lock");
        hasWakeLockPermission = PermissionUtil.checkSelfPermission(getContext(), Manifest.permission.WAKE_LOCK);

        mHistoryPoints = new HashMap<>();
        mLastPoints = new HashMap<>();
        mDownPointers = new HashSet<>();
        mTouchUtil = new TouchUtil();
        mTouchUtil.setView(this);

        //添加浮动的cursor
        if (mCursorImageView == null) {
            mCursorImageView = new ImageView(getContext());
            addView(mCursorImageView);
            ViewGroup.LayoutParams layoutParams = mCursorImageView.getLayoutParams();
            // The cast holds because addView on a FrameLayout has already given the child
            // FrameLayout params; reading them before addView would return null.
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) layoutParams;
            // Layout params are in pixels, so the cursor is 40x40 px at any density.
            flp.height = 40;
            flp.width = 40;
            mCursorImageView.setLayoutParams(flp);
            mCursorImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // touch config default
        x86TouchConfig = new X86TouchConfig();
    }


    private void initKeyboardListener() {

        // X86 sessions get no local keyboard listener.
        if (mGamePlatformType != GamePlatformType.X86) {
            localKeyboardModel.setHmKeyBoardListener(mGamePlatformType, hmKeyBoardListener);
        }

    }

    /**
     * mPackageName keeps its previous value if the notification is null, if extInfo has no pkgName
     * or if parsing fails.
     */
    private void initPackageName(GSSDK.GSNotification notification) {
        if (notification != null) {

            String extInfo = notification.getExtInfo();
            try {
                com.alibaba.fastjson.JSONObject jsObject = JSON.parseObject(extInfo);
                if (jsObject != null) {
                    if (jsObject.containsKey("pkgName")) {
                        mPackageName = jsObject.getString("pkgName");
                        LogUtils.e("AbsIjkVideoView", "initPackageName: " + mPackageName);
                    }
                }

            } catch (com.alibaba.fastjson.JSONException e) {

                LogUtils.e("AbsIjkVideoView", "parse pkgName error" + extInfo);
                CountlyUtil.recordErrorEvent("parse pkgName error" + extInfo);
            }
        } else {

            LogUtils.e("AbsIjkVideoView", "gsNotification is null");
            CountlyUtil.recordErrorEvent("gsNotification is null");
        }
    }

    /**
     * The sensor manager is built once and bound to the web socket held at that moment; later
     * calls only request the sensor list again.
     */
    private void initSensor() {
        if (mHmSensorManager == null) {
            mHmSensorManager = HmSensorManager.newInstance(getContext(), mWebSocketManager);
            mHmSensorManager.setSensorStatusListener(new IHmSensorStatusListener() {
                @Override
                public void onSensorFailure(String msg) {
                    // Sensor failures reach the UI as callback code 301.
                    UiMessageSend(getCallbackData(301, msg));
                }
            });
        }
        mHmSensorManager.sendToGetSensorList();
    }


    /**
     * Clears queued download jobs and also cancels the HTTP transfer in progress.
     */
    private void internalCancelDownloadX86() {

        if (mDownloadX86JobExecutor != null) {
            mDownloadX86JobExecutor.cancelAllJobs();
        }

        DownloadHelper.getInstance().cancel();
    }

    /**
     * Only queued upload jobs are cleared; no transfer is cancelled here.
     */
    private void internalCancelUploadX86() {
        if (mUploadX86JobExecutor != null) {
            mUploadX86JobExecutor.cancelAllJobs();
        }
    }

    private void applyScreenOrientationForKeyboard() {
        // The attached context is preferred, and the application context is used when the view has
        // none.
        Context context = mAttachContext == null ? mAppContext: mAttachContext;
        int os_rotation = Utils.getSysOrientationRotation(context);
        ScreenOrientation orientation = getConvertOrientation(os_rotation);
        if (orientation != null) {
            boolean isLandscape = (orientation == ScreenOrientation.PORTRAIT);
            String message = "after orientation changed, the activity orientation is: "
                    + (isLandscape ? "LANDSCAPE" : "PORTRAIT");
            CountlyUtil.recordEvent("13424", message);
            LogUtils.d("AbsIjkVideoView", message);
        } else {
            // A null orientation means the OS rotation value could not be mapped, so only an error
            // event is recorded.
            CountlyUtil.recordErrorEvent("get OS orientation error, OS rotation = " + os_rotation);
        }
    }

    /**
     * The timeout event is recorded even when no callback is set.
     */
    private static void onKeepAliveTimeout(OnRequestAliveListener callback) {
        if (callback != null) {
            callback.onRequestAliveResult(false, "time out because no saasMsg");
        }
        String message = "time out because no saasMsg";
        CountlyUtil.recordEvent("13319", message);
    }

    /**
     * Only failures are forwarded. A successful result is ignored here and leaves the timer in
     * place.
     */
    private void onKeepAliveResult(OnRequestAliveListener callback, boolean result, String message) {
        if (!result) {
            if (callback != null) {
                callback.onRequestAliveResult(false, message);
                if (mRequestAliveTimer != null) {
                    removeCallbacks(mRequestAliveTimer);
                }
            }
        }
    }


    /**
     * Same pattern as onKeepAliveTimeout, but for stopping keep-alive, with its own event id.
     */
    private static void onStopKeepAliveTimeout(OnRequestAliveListener callback) {
        if (callback != null) {
            callback.onStopAliveResult(false, "time out because no saasMsg");
        }
        String message = "stopRequestAlive time out because no saasMsg";
        CountlyUtil.recordEvent("13326", message);
    }

    private void onStopKeepAliveResult(OnRequestAliveListener callback, boolean result, String message) {
        if (!result) {
            if (callback != null) {
                callback.onStopAliveResult(false, message);
                if (mStopAliveTimer != null) {
                    removeCallbacks(mStopAliveTimer);
                }
            }
        }
    }


    private void internalUpload(CloudFile file) {

        if (mCloudOperationListener == null) {
            CountlyUtil.recordEvent("12603", "callback interface is null");
            LogUtils.d("AbsIjkVideoView", "CloudOperationListener is null, do not execute upload task");
            return;
        }

        // Upload needs both a name and a local path. Download below needs only a name, and its
        // path is optional.
        if(file == null || TextUtils.isEmpty(file.getName()) || TextUtils.isEmpty(file.getPath())){
            callbackStop(CloudOperation.UPLOAD, getMessage("files is null or size = 0"));
            LogUtils.d("AbsIjkVideoView", "cloud-file: " + "files is null or size = 0");
            return;
        }

        if(mCloudFileManager.isRunning(CloudOperation.UPLOAD)) {
            String message = "Task already running";
            // A running upload whose upload socket has dropped is reported as a disconnect, not as
            // a duplicate task.
            if(!mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_UPLOAD)) {
                message = "upload web-socket is disconnect";
            }
            callbackStop(CloudOperation.UPLOAD, getMessage(message));
            LogUtils.d("AbsIjkVideoView", "cloud-file: " + message);
            return;
        }

        // -1 means the web-socket URL time stamp was never marked, so there is no URL to connect
        // to.
        if(webSocketUrlTimeStamp == -1) {
            LogUtils.d("AbsIjkVideoView", "cloud-file: never mark web-socket url time stamp");
            callbackStop(CloudOperation.UPLOAD, getMessage("web-socket url is null"));
            return;
        }

        // An expired token does not fail the task. The stoken is refreshed, the file is parked
        // with hangUp, and the hang-up timer is started, with no listener callback here.
        if(!mCloudFileManager.checkTokenValid(webSocketUrlTimeStamp)) {
            LogUtils.d("AbsIjkVideoView", "cloud-file: web-socket token valid time is expire");
            refreshStoken(0, "upload file web-socket stoken expire", false);
            CountlyUtil.recordEvent("12607", "upload task is hang up");
            mCloudFileManager.hangUp(CloudOperation.UPLOAD, file);
            startHangUpTimer(CloudOperation.UPLOAD);
            return;
        }

        List<CloudFile> files = new ArrayList<>();
        files.add(file);
        mCloudFileManager.upload(files, new IUpDownloadListener() {
            @Override
            public void onComplete(CloudOperation operateType) {
                callbackFinish(operateType);
            }

            @Override
            public void onStop(CloudOperation operateType, String message, List<CloudFile> stopFiles) {
                callbackStop(operateType, getMessage(message));
            }

            @Override
            public void onError(CloudOperation operateType, String message) {
                callbackError(operateType, message);
            }

            @Override
            public void onSuccess(CloudOperation operateType, CloudFile file) {
                callbackSuccess(operateType, file);
            }

            @Override
            public void onFail(CloudFile file, String message) {
                if(file != null) {
                    // Path and name are joined with no separator. For download the path already
                    // ends with one, so "/sdcard/dl/" + "a.txt" with "timeout" gives
                    // "/sdcard/dl/a.txt[timeout]".
                    message = file.getPath() + file.getName() + "[" + message + "]";
                }
                message = getMessage(message);
                callbackError(CloudOperation.UPLOAD, message);
                LogUtils.d("AbsIjkVideoView", "cloud-file: " + message);
            }

            @Override
            public String getUploadUrl() {
                return AbsIjkVideoView.this.getUploadUrl();
            }

            @Override
            public String getDownloadUrl() {
                return null;
            }

            @Override
            public String getBid() {
                return AbsIjkVideoView.this.getBid();
            }

            @Override
            public String getCid() {
                return AbsIjkVideoView.this.getCid();
            }

            @Override
            public IWebSocket getWebSocket() {
                return AbsIjkVideoView.this.getWebSocket();
            }

            @Override
            public void onHangUp(boolean isRefreshStoken) {
                // When isRefreshStoken is false, nothing is hung up, cancelled or reported here.
                if(!isRefreshStoken) {
                    return;
                }
                // Here `file` is the file passed to internalUpload, since onHangUp has no file
                // parameter. The file is parked before the running upload is cancelled and the
                // stoken refresh starts.
                mCloudFileManager.hangUp(CloudOperation.UPLOAD, file);
                mCloudFileManager.cancel(CloudOperation.UPLOAD);
                refreshStoken(0, "web-socket connect fail and retry", false);
                CountlyUtil.recordEvent("12607", "upload task is hang up");
                startHangUpTimer(CloudOperation.UPLOAD);
            }
        });
    }

    private void internalUploadX86(CloudFile file, CloudOperationListener listener){

        if(listener == null){
            CountlyUtil.recordEvent("12603", "callback interface is null");
            LogUtils.d("AbsIjkVideoView", "CloudOperationListener is null, do not execute upload task");
            return;
        }

        if(file == null || TextUtils.isEmpty(file.getName()) || TextUtils.isEmpty(file.getPath())){
            CountlyUtil.recordEvent("12603", "files is null or size = 0");
            listener.onStop(CloudOperation.UPLOAD, getMessage("files is null or size = 0"));
            LogUtils.d("AbsIjkVideoView", "files is null or size = 0");
            return;
        }

        // The file is read and the bean filled only when the executor runs the job.
        // mFileUploadBean and mUploadJob are replaced by each job that runs.
        Runnable jobRunnable = () -> {
            mFileUploadBean = new FileUploadBean();
            mFileUploadBean.name = file.getName();
            mFileUploadBean.path = file.getPath();
            mFileUploadBean.cloudPath = file.getCloudPath();
            mUploadJob = new CloudFileJob(file, listener);

            // 读取文件字节信息
            File uploadFile = new File(mFileUploadBean.getPathName());
            if (!uploadFile.exists()) {
                callBackUploadX86Failure("internalUploadX86->file not exists");
                return;
            }
            mFileUploadBean.size = uploadFile.length();
            // 按200KB分块
            mFileUploadBean.totalBlocks =  (mFileUploadBean.size + 204800L - 1L) / 204800L;
            // 大于配置阈值则上报错误
            if (uploadFile.length() > Constants.CONFIG_UPLOAD_FILE_SIZE_X86) {
                callBackUploadX86Failure("internalUploadX86->file is larger than config size");
                return;
            }
            sendFileInSlices(0);
        };
        // With no executor, the job is dropped and the listener is never called. If the executor
        // is already running, the job stays queued and is not started here.
        if (mUploadX86JobExecutor != null) {
            mUploadX86JobExecutor.addJob(jobRunnable);
            if(!mUploadX86JobExecutor.isRunning()) {
                mUploadX86JobExecutor.startNextJob();
            }
        }
    }

    private void internalDownload(CloudFile file) {

        if(mCloudOperationListener == null) {
            CountlyUtil.recordEvent("12613", "callback interface is null");
            LogUtils.d("AbsIjkVideoView", "CloudOperationListener is null, do not execute download task");
            return;
        }

        if(file == null || TextUtils.isEmpty(file.getName())) {
            callbackStop(CloudOperation.DOWNLOAD, getMessage("files is null or size = 0"));
            LogUtils.d("AbsIjkVideoView", "cloud-file: " + "files is null or size = 0");
            return;
        }

        if(!TextUtils.isEmpty(file.getPath())) {
            try {
                // 路径要以/结尾,结尾没有/路径会被当成文件
                if(!file.getPath().endsWith(File.separator)){
                    file.setPath(file.getPath() + File.separator);
                }
                File path = new File(file.getPath());
                if(!path.exists()) {
                    //如果返回false,则没有权限
                    if(!path.mkdirs()) {
                        String message = "make file path failed, please check download file path or permission!";
                        callbackError(CloudOperation.DOWNLOAD, getMessage(message));
                        LogUtils.e("AbsIjkVideoView", "cloud-file: " + message);
                        return;
                    }else {
                        LogUtils.i("AbsIjkVideoView", "cloud-file: " + "make file path success:" + file.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                String message = "file path make faile:" + e.getMessage();
                callbackError(CloudOperation.DOWNLOAD, getMessage(message));
                LogUtils.e("AbsIjkVideoView", "cloud-file: " + message);
                return;
            }
        }

        if(mCloudFileManager.isRunning(CloudOperation.DOWNLOAD)) {
            String message = "Task already running";
            callbackStop(CloudOperation.DOWNLOAD, getMessage(message));
            LogUtils.d("AbsIjkVideoView", "cloud-file: " + message);
            return;
        }

        if(webSocketUrlTimeStamp == -1) {
            LogUtils.d("AbsIjkVideoView", "cloud-file: never mark web-socket url time stamp");
            callbackStop(CloudOperation.DOWNLOAD, getMessage("web-socket url is null"));
            return;
        }

        if(!mCloudFileManager.checkTokenValid(webSocketUrlTimeStamp)) {
            LogUtils.d("AbsIjkVideoView", "cloud-file: web-socket token valid time is expire");
            refreshStoken(0, "download file web-socket stoken expire", false);
            CountlyUtil.recordEvent("12617", "download task is hang up");
            mCloudFileManager.hangUp(CloudOperation.DOWNLOAD, file);
            startHangUpTimer(CloudOperation.DOWNLOAD);
            return;
        }

        List<CloudFile> files = new ArrayList<>();
        files.add(file);
        // The context is set on the manager on every call, just before the download starts.
        mCloudFileManager.setContext(mContext);
        mCloudFileManager.download(files, new IUpDownloadListener() {
            @Override
            public void onComplete(CloudOperation operateType) {
                callbackFinish(operateType);
            }

            @Override
            public void onStop(CloudOperation operateType, String message, List<CloudFile> stopFiles) {
                callbackStop(operateType, getMessage(message));
            }

            @Override
            public void onError(CloudOperation operateType, String message) {
                callbackError(operateType, message);
            }

            @Override
            public void onSuccess(CloudOperation operateType, CloudFile file) {
                callbackSuccess(operateType, file);
            }

            @Override
            public void onFail(CloudFile file, String message) {
                if(file != null) {
                    message = file.getPath() + file.getName() + "[" + message + "]";
                }
                message = getMessage(message);
                LogUtils.d("AbsIjkVideoView", "cloud-file: " + message);
                callbackError(CloudOperation.DOWNLOAD, message);
            }

            @Override
            public String getUploadUrl() {
                return null;
            }

            @Override
            public String getDownloadUrl() {
                return AbsIjkVideoView.this.getDownloadUrl();
            }

            @Override
            public String getBid() {
                return AbsIjkVideoView.this.getBid();
            }

            @Override
            public String getCid() {
                return AbsIjkVideoView.this.getCid();
            }

            @Override
            public IWebSocket getWebSocket() {
                return AbsIjkVideoView.this.getWebSocket();
            }

            @Override
            public void onHangUp(boolean isRefreshStoken) {
                LogUtils.i("cloud-file: ", "download task hang up :" + isRefreshStoken);
                if(!isRefreshStoken) {
                    return;
                }
                // As in the upload path, `file` is the file passed to internalDownload.
                mCloudFileManager.hangUp(CloudOperation.DOWNLOAD, file);
                mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
                refreshStoken(0, "web-socket connect fail and retry", false);

                CountlyUtil.recordEvent("12607", "download task is hang up");
                startHangUpTimer(CloudOperation.DOWNLOAD);
            }
        });
    }

    private void internalDownloadX86(CloudFile file, CloudOperationListener listener) {
        if (file == null || listener == null) {
            LogUtils.d("AbsIjkVideoView", "parameter is invalid, file is null or cloudOperationListener is null");
            CountlyUtil.recordErrorEvent("parameter is invalid, file is null or cloudOperationListener is null");
            return;
        }
        Runnable jobRunnable = new Runnable() {
            @Override
            public void run() {
                mDownloadJob = new CloudFileJob(file,listener);
                // Stream id 0 is always sent with the download request.
                int streamId = 0;

                //发送下载请求（协议）
                byte[] data = ProtoBufUtil.getFileDownloadData(file.getName(), file.getCloudPath(),streamId);
                // Only the send result is checked here. A send failure is reported through
                // callbackError and not through the listener given for this job.
                boolean sendResult = sendEvent(data);
                LogUtils.d("AbsIjkVideoView", "internalDownloadX86->sendResult="+sendResult);
                if(!sendResult) {
                    callbackError(CloudOperation.DOWNLOAD, "download file failure,internalDownload error please retry");
                }

            }
        };
        if (mDownloadX86JobExecutor != null) {
            mDownloadX86JobExecutor.addJob(jobRunnable);
            if (!mDownloadX86JobExecutor.isRunning()) {
                mDownloadX86JobExecutor.startNextJob();
            }
        }
    }

    /**
     * 解析IME列表或切换IME结果消息
     *
     * @param message
     */
    private void parseSwitchIMEMessage(String message) {
        LogUtils.d(HmIMEManager.TAG, "parse switch IME message: " + message);
        // cancel switch ime ack timer
        cancelSwitchIMEAckTimer();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(message);
        } catch (JSONException e) {
            // Any unparseable payload, including a failed IME list, is reported as a failed switch
            // with code 1003.
            IMESwitchCallbackResult switchCallbackResult = new IMESwitchCallbackResult();
            switchCallbackResult.result = 0;
            switchCallbackResult.code = "1003";
            switchCallbackResult.message = "parse error";
            switchCallbackResult.reportMessage = new StringBuffer().append("ack parse error; ").append("payload: ").append(message).toString();
            switchIMECallback(switchCallbackResult);
            return;
        }

        // A missing event gives null, which falls through to the switch-result branch.
        String event = jsonObject.optString("event", null);
        if (TextUtils.equals(event, "ime_list")) {
            // 获取实例IME列表
            IMEListMessage imeListMessage = localKeyboardModel.toIMEListBean(jsonObject);
            // If the list cannot be parsed, the IME list is set to null instead of keeping the
            // previous one.
            mIMEConfig.setIMEList(imeListMessage != null ? imeListMessage.getList(mIMEConfig.getInstanceDefaultIMEConfig()) : null);
            JSONObject jsonObject2 = new JSONObject();
            try {
                jsonObject2.put("support", mIMEConfig.isSupportSwitchIME() ? 1 : 0);
            } catch (JSONException e) {
            }
            LogUtils.d(HmIMEManager.TAG, "support: " + mIMEConfig.isSupportSwitchIME() + "; " + message);
            CountlyUtil.recordEvent("12705", jsonObject2.toString());
            checkClientImeType();
        } else {
            IMESwitchCallbackResult switchCallbackResult = new IMESwitchCallbackResult();
            IMESwitchMessage imeSwitchMessage = localKeyboardModel.toIMESwitchBean(jsonObject);
            // 切换IME结果
            if (imeSwitchMessage == null) {
                switchCallbackResult.result = 0;
                // The reported IME name follows the current type: 1 reports the instance IME name,
                // any other value reports the local IME name.
                switchCallbackResult.ime = (mIMEConfig.getCurrentIMEType() == 1)? mIMEConfig.getInstanceIMEName() : mIMEConfig.getLocalIMEName();
                switchCallbackResult.code = "1003";
                switchCallbackResult.message = "parse error";
                switchCallbackResult.reportMessage = new StringBuffer().append("switch ime result parse error; ").append("payload: ").append(message).toString();
                switchIMECallback(switchCallbackResult);
            } else {
                if (TextUtils.isEmpty(imeSwitchMessage.getEvent())) {
                    switchCallbackResult.result = 0;
                    switchCallbackResult.ime = (mIMEConfig.getCurrentIMEType() == 1)? mIMEConfig.getInstanceIMEName() : mIMEConfig.getLocalIMEName();
                    switchCallbackResult.code = "1003";
                    switchCallbackResult.message = "parse error";
                    switchCallbackResult.reportMessage = new StringBuffer().append("event is null; ").append("payload: ").append(message).toString();
                    switchIMECallback(switchCallbackResult);
                } else {
                    // The type is 1 only when the event equals this component name, and 0 for any
                    // other non-empty event.
                    int currentIMEType = "com.heshle.holderime/.HMHolderKeyboard".equals(imeSwitchMessage.getEvent()) ? 1 : 0;
                    // Only code "1" counts as success. Any other code and its message are passed
                    // through unchanged.
                    if ("1".equals(imeSwitchMessage.getCode())) {
                        switchCallbackResult.result = 1;
                        if (HmcpManager.getInstance().isRtcStream() && HmDataChannelDeviceSwitch.getInstance().isDataChannelEnable() && currentIMEType == 0) {
                            LogUtils.d(HmIMEManager.TAG, "DC\u901a\u9053\u5207\u6362\u5b9e\u4f8b\u952e\u76d8\u540e\u5173\u95ed\u672c\u5730\u952e\u76d8");
                            // DC通道切换实例键盘后关闭本地键盘
                            HmIMEManager.getInstance().hideInput();
                        }
                    } else {
                        switchCallbackResult.result = 0;
                        switchCallbackResult.code = imeSwitchMessage.getCode();
                        switchCallbackResult.message = imeSwitchMessage.message;
                    }
                    switchIMECallback(switchCallbackResult);
                    // The type is stored whether or not the switch succeeded. It is stored after
                    // the callback, so the callback still sees the previous type.
                    mIMEConfig.setCurrentIMEType(currentIMEType);
                }
            }
        }
    }

    /**
     * 自适应控制消息处理
     * 在控制消息需要处理的地方调用该方法
     */
    private void processScreenOrientation(String message) {
        // Control messages are dropped while the monitor is absent or disabled.
        if (mHmScreenMonitor != null && mHmScreenMonitor.isEnable()) {
            mHmScreenMonitor.parseMessage(message);
        }
    }


    private void showFullKeyboard(boolean show) {

        if (show) {

            PluginContext pluginContext = getPluginContext();
            if (pluginContext == null) {
                LogUtils.e("AbsIjkVideoView", "pluginContext is null");
                return;
            }

            // An open dialog is dismissed before it is replaced, so at most one full keyboard is
            // held. Its dismiss listener reports STATUS_HIDE and syncs cap lock.
            if (this.fullKeyBoardDialog != null && this.fullKeyBoardDialog.isShowing()) {
                this.fullKeyBoardDialog.dismiss();
            }
            this.fullKeyBoardDialog = new HmVirInputKBDialog(pluginContext, this);
            this.fullKeyBoardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AbsIjkVideoView.this.sendEvent(ProtoBufUtil.getIMStatusData(GSSDK.StatusType.STATUS_HIDE));
                    AbsIjkVideoView.this.syncCapLock(HmVirFullKeyBoardLayout.IS_UPPER);
                }
            });
            this.fullKeyBoardDialog.show();

            // The cloud is told the keyboard is showing, and the cap lock state is synced.
            AbsIjkVideoView.this.sendEvent(ProtoBufUtil.getIMStatusData(GSSDK.StatusType.STATUS_SHOW));
            this.syncCapLock(HmVirFullKeyBoardLayout.IS_UPPER);

        } else if (this.fullKeyBoardDialog != null && this.fullKeyBoardDialog.isShowing()) {
            this.fullKeyBoardDialog.dismiss();
        }
    }

    private void showLocalKeyboard(boolean show) {

        if (show) {

            PluginContext pluginContext = getPluginContext();
            if (pluginContext == null) {
                LogUtils.e("AbsIjkVideoView", "pluginContext is null");
                return;
            }

            if (this.localKeyBoardDialog != null && this.localKeyBoardDialog.isShowing()) {
                this.localKeyBoardDialog.dismiss();
            }
            this.localKeyBoardDialog = new InputEditDialog(pluginContext, new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // the remote side expects input op 8 for the delete key
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        sendKeyCodeDown(GSSDK.OneInputOPData.InputOP.forNumber(8));
                    } else if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                        // Key up for delete is sent 16 ms after it is posted to this view.
                        AbsIjkVideoView.this.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendKeyCodeUp(GSSDK.OneInputOPData.InputOP.forNumber(8));

                            }
                        }, 16);

                    }
                    // Returning false leaves the key to the dialog's own handling.
                    return false;
                }
            }, new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    b_2.a().p(v, actionId, event);
                    return false;
                }
            }, "");
            this.localKeyBoardDialog.setOnTextSendListener(new InputEditDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    // Text from the local editor is sent to the cloud as one content event.
                    AbsIjkVideoView.this.sendEvent(ProtoBufUtil.sendContent(msg));
                }
            });
            this.localKeyBoardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            this.localKeyBoardDialog.show();

        } else if (this.localKeyBoardDialog != null && this.localKeyBoardDialog.isShowing()) {
            this.localKeyBoardDialog.dismiss();
        }

    }

    private void processSensorList(String payload) {

        if (mHmSensorManager != null) {

            mHmSensorManager.processSensorList(payload);
        }

    }

    private void processSensorSingle(String payload) {

        if (mHmSensorManager != null) {

            mHmSensorManager.processSensorSingle(payload);
        }
    }

    private void processShareMessage(String payload) {
        try {
            LogUtils.i("AbsIjkVideoView", "cloud-file: request share message:" + payload);
            JSON shareObject = JSON.parseObject(payload);
            if (shareObject != null) {
                // The share event is recorded only when a listener receives the status.
                if (mListener != null) {
                    mListener.onCloudDeviceStatus(shareObject.toJSONString());
                    LogUtils.i("AbsIjkVideoView", "cloud-file: share content:" + shareObject.toJSONString());
                    CountlyUtil.recordEvent("12621");
                }
            } else {
                CountlyUtil.recordErrorEvent("share message is empty data");
            }
        } catch (com.alibaba.fastjson.JSONException e) {
            CountlyUtil.recordErrorEvent("share message format is error:" + e.getLocalizedMessage());
            LogUtils.e("AbsIjkVideoView", "cloud-file: share content format error:" + e.getLocalizedMessage());
        }
    }

    private void processStorageStatus(String payload) {
        if (TextUtils.isEmpty(payload)) {
            LogUtils.d("AbsIjkVideoView", "process storage status fail, cause payload is empty");
            return;
        }
        try {
            // The "data" field holds a JSON string that is parsed a second time. If it is absent,
            // the empty string fails to parse and the JSONException branch logs it.
            String data = new JSONObject(payload).optString("data", "");
            JSONObject dataObject = new JSONObject(data);
            String action = dataObject.optString("action", "");
            int usablePercentage = dataObject.optInt("usablePercentage", -1);
            // A missing usablePercentage defaults to -1 and is dropped, while 0 is accepted. The
            // listener receives {"type":"storage","data":{"action":...,"usablePercentage":...}}.
            if (!TextUtils.isEmpty(action) && usablePercentage > -1) {
                JSONObject statusData = new JSONObject();
                statusData.put("action", action);
                statusData.put("usablePercentage", usablePercentage);
                JSONObject status = new JSONObject();
                status.put("type", "storage");
                status.put("data", statusData);
                if (mListener != null) {
                    mListener.onCloudDeviceStatus(status.toString());
                }
            } else {
                LogUtils.d("AbsIjkVideoView",
                        "process storage status fail, cause action = " + action + ", usablePercentage = " + usablePercentage);
            }
        } catch (JSONException e) {
            LogUtils.d("AbsIjkVideoView", "process storage status fail, cause json exception");
        }
    }

    /**
     * 将客户端剪贴板内容发送至云端
     *
     * @param clipboardManager
     */
    private void sendClipboard(ClipboardManager clipboardManager) {

        // Nothing is sent unless the first clip item exists.
        if (clipboardManager == null || !d_2.d(clipboardManager)
                || d_2.b(clipboardManager) == null
                || d_2.b(clipboardManager).getItemAt(0) == null) {
            return;
        }

        long timestamp = d_2.b(clipboardManager).getDescription().getTimestamp();

        // The timestamp is stored before the permission and echo checks. A clip skipped by them is
        // not offered again until the clipboard changes.
        if (timestamp == mClipDataTimestamp) {
            LogUtils.e("AbsIjkVideoView", "clipboard same clipdata, not handle");
            return;
        } else {
            mClipDataTimestamp = timestamp;
        }

        String sendClipboard = String.valueOf(d_2.b(clipboardManager).
                getItemAt(0).getText());

        if (!hasOperatePermission()) {
            LogUtils.e("AbsIjkVideoView", "not hasOperatePermission, not send = " + sendClipboard);
            return;
        }

        // A clip that arrived from the cloud sets this flag. The first local read after it is
        // swallowed and the flag is cleared, so the same text is not sent back.
        if (ClipboardUtils.isClipboardReceived()) {
            LogUtils.e("AbsIjkVideoView", "clipboard is received, not send");
            ClipboardUtils.setClipboardReceived(false);
            return;
        }

        LogUtils.e("AbsIjkVideoView", "clipboard send Clipboard==" + sendClipboard);

        // Identical text is not resent even when it carries a new timestamp. The content is stored
        // before sending, so a failed send is not retried for the same text.
        if (TextUtils.equals(mClipboardContent, sendClipboard)) {
            LogUtils.e("AbsIjkVideoView", "clipboard not changed");
            return;
        } else {
            mClipboardContent = sendClipboard;
        }

        List<ClipBoardItemData> clipBoardItemDataList = new ArrayList<>();
        ClipBoardItemData clipBoardItemData = new ClipBoardItemData();
        clipBoardItemData.itemType = "text/plain";
        clipBoardItemData.itemData = sendClipboard;
        clipBoardItemDataList.add(clipBoardItemData);
        ClipBoardData clipBoardData = new ClipBoardData();
        clipBoardData.data = clipBoardItemDataList;
        clipBoardData.dataType = 0;
        clipBoardData.code = "paste";

        String content = JsonUtil.toJsonString(clipBoardData);
        sendWsMessage(content, WsMessageType.CLIPBOARD_TYPE, new OnSendWsMessageListener() {
            @Override
            public void sendWsMessageFail(String content) {
                LogUtils.e("AbsIjkVideoView", "clipboard handleClipboard sendWsMessageFail==" + content);
                CountlyUtil.recordErrorEvent("handleClipboard, sendWsMessageFail=" + content);
            }

            @Override
            public void sendWsMessageSuccess() {
                LogUtils.e("AbsIjkVideoView", "clipboard sendWsMessageSuccess==");
            }
        });

    }

    /**
     * 发送手柄数据
     *
     * @param event inputEvent
     */
    private void sendGamePadData(InputEvent event) {

        int gamePadSerialNo = HmInputDeviceManager.getIndexByEvent(event);

        JoyStickBean joyStickBean;

        if (event instanceof MotionEvent) {
            joyStickBean = HmInputDeviceManager.parseJoyMotion((MotionEvent) event);
        } else {
            // Any event that is not a MotionEvent is cast to KeyEvent.
            joyStickBean = HmInputDeviceManager.parseJoyKey((KeyEvent) event);
        }
        LogUtils.d("AbsIjkVideoView", "joyValue=" + joyStickBean.toString() + ";" + joyStickBean.getBtnValue());

        String vendorId = HmInputDeviceManager.getVendorId(event);

        LogUtils.d("AbsIjkVideoView", "sendGamePadData vendorId=" + vendorId);

        // Every gamepad event sends five messages in this order: buttons, left trigger, right
        // trigger, left stick and right stick.
        sendEvent(ProtoBufUtil.getGamePadData(joyStickBean.getBtnValue(), vendorId, gamePadSerialNo));

        int gl2 = 0;
        int gr2 = 0;

        if (joyStickBean.L2) {
            // Triggers are scaled by 255 and truncated, so 0.5 gives 127. When the flag is false,
            // 0 is sent whatever the axis reads.
            gl2 = (int) (joyStickBean.L2AxisValue * 255);
        }

        if (joyStickBean.R2) {
            gr2 = (int) (joyStickBean.R2AxisValue * 255);
        }

        sendEvent(ProtoBufUtil.getGamePadLTData(gl2, vendorId, gamePadSerialNo));
        sendEvent(ProtoBufUtil.getGamePadRTData(gr2, vendorId, gamePadSerialNo));

        // Stick axes are scaled by 32767 and truncated. For example, -1.0 gives -32767 and 0.5
        // gives 16383.
        Point lPoint = new Point((int) (joyStickBean.L_X * 32767), (int) (joyStickBean.L_Y * 32767));
        Point rPoint = new Point((int) (joyStickBean.R_X * 32767), (int) (joyStickBean.R_Y * 32767));

        sendEvent(ProtoBufUtil.getGamePadStickData(lPoint, vendorId, gamePadSerialNo));
        sendEvent(ProtoBufUtil.getGamepadThumbRData(rPoint, vendorId, gamePadSerialNo));
    }

    /**
     * This returns the result of sendLargeData unchanged. sendFileInSlices reads -1 as failure, 0
     * as sent and 1 as retry.
     */
    private int sendData(byte[] blockData) {

        int sendResult;
        // This mutates the shared upload bean. blockIndex must already be set by the caller before
        // it is serialized.
        mFileUploadBean.blockSize = blockData.length;
        mFileUploadBean.type = 0;
        mFileUploadBean.blockData = blockData;
        byte[] data = ProtoBufUtil.getFileUploadData(mFileUploadBean);
        sendResult = sendLargeData(data, null);
        LogUtils.d("AbsIjkVideoView", "internalUploadX86->sendResult=" + sendResult);
        return sendResult;
    }

    /**
     * 将文件分片上传
     *
     * @param startIndex int
     */
    private void sendFileInSlices(int startIndex) {

        FileInputStream fis = null;
        try {
            // The stream is closed in finally on every path. IOExceptions end the upload without a
            // failure callback.
            fis = new FileInputStream(mFileUploadBean.getPathName());
            byte[] blockData;

            // slices of 200 KB
            byte[] tempData = new byte[204800];

            // Only a result of 0 advances the index. A result of 1 resends the current slice on
            // the next pass, and -1 reports failure and stops.
            while (startIndex < mFileUploadBean.totalBlocks) {
                mFileUploadBean.blockIndex = startIndex;
                // The offset is recomputed from the index on every pass, so a retried slice
                // re-reads the same bytes. For example, index 3 seeks to 3 * 204800 = 614400.
                fis.getChannel().position(startIndex * 204800);
                int len = fis.read(tempData, 0, 204800);
                int sendResult;
                // A short read happens only on the last slice. It is copied into an exact-size
                // array so that blockSize matches the real byte count.
                if (len < 204800) {
                    blockData = new byte[len];
                    System.arraycopy(tempData, 0, blockData, 0, len);
                    sendResult = sendData(blockData);
                } else {
                    // A full slice sends the shared buffer itself, which the next read overwrites.
                    sendResult = sendData(tempData);
                }

                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    CountlyUtil.recordEvent("12605", "upload InterruptedException");
                    e.printStackTrace();
                }

                if (sendResult == -1) {
                    //发送失败
                    callBackUploadX86Failure("fail to upload file, rtc send_ret_failed,internalUploadX86 failed");
                    break;
                } else if (sendResult == 1) {
                    //重新发送
                    LogUtils.d("AbsIjkVideoView", "upload file block,internalUploadX86 block, retring");
                } else if (sendResult == 0) {
                    startIndex++;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通知当前输入设备变化
     *
     * @param index  设备序号
     * @param action 动作
     */
    private void sendInputDevice(int index, int action) {

        LogUtils.d("AbsIjkVideoView", "sendInputDevice: " + index + " mCurrentInputDevice:" + mCurrentInputDevice +
                " mListener != null:" + (mListener != null));

        // Repeated reports of the same device are ignored.
        if (mCurrentInputDevice == index) {
            return;
        }
        if (mListener != null) {
            mListener.onInputDevice(index, action);
            // The current device is updated only when a listener was told. With no listener, the
            // change is reported again on a later call.
            mCurrentInputDevice = index;
        }
    }

    private void startRequestImageListTimer() {

        // The previous timer is cancelled first, so restarting resets the 3 s timeout.
        cancelRequestImageListTimer();
        mRequestImageListTimer = new RequestImageListCountDown();
        mRequestImageListTimer.startTimeCountDown(3 * 1000, null);
        CountlyUtil.recordEvent("12617", "request image list timer start, count_down_time:" + 3 * 1000);
    }

    private void startHangUpTimer(final CloudOperation cloudOperation) {

        // Any running timer for this operation is cancelled first, so a restart resets the 30 s
        // countdown.
        cancelhangUpTimer(cloudOperation);

        // UPLOAD uses the up timer. Every other operation uses the down timer.
        if (cloudOperation == CloudOperation.UPLOAD) {
            mHangUpUpCountDown = new HangUpUpCountDown();
            mHangUpUpCountDown.startTimeCountDown(1000 * 30, null);
            CountlyUtil.recordEvent("12607", "hang up timer start, count_down_time:30s");
        } else {
            mHangUpDownCountDown = new HangUpDownCountDown();
            mHangUpDownCountDown.startTimeCountDown(1000 * 30, null);
            CountlyUtil.recordEvent("12617", "hang up timer start, count_down_time:30s");
        }
    }

    private void sendMSG(int showOrHide) {
        Message message = Message.obtain();
        // The int is boxed into an Integer, so the handler must read obj as Integer.
        message.obj = showOrHide;
        // message 33 is handled by mHmcpHandler
        message.what = 33;
        mHmcpHandler.sendMessage(message);
    }

    private void showVirtualDeviceByConfig(HmVirtualLayoutBean bean) {
        // A missing config, an empty layout or any layout other than "xbox" or "keyboard" hides
        // the stick. The bean itself must not be null.
        if (bean.getConfig() != null) {
            String defaultLayout = bean.getConfig().getDefault_layout();
            if (!TextUtils.isEmpty(defaultLayout)) {
                if ("xbox".equals(defaultLayout)) {
                    showVirtualStick(true);
                } else if ("keyboard".equals(defaultLayout)) {
                    showVirtualKeyboard(true);
                } else {
                    showVirtualStick(false);
                }
            } else {
                showVirtualStick(false);
            }
        } else {
            showVirtualStick(false);
        }
    }

    private void showVirtualDeviceByOperate(VirtualOperateType type) {
        // NONE hides only the keyboard. Types not listed here change nothing.
        if (type == VirtualOperateType.NONE) {
            showVirtualKeyboard(false);
        } else if (type == VirtualOperateType.VIRTUAL_KEYBOARD) {
            showVirtualKeyboard(true);
        } else if (type == VirtualOperateType.VIRTUAL_STICK_XBOX) {
            showVirtualStick(true);
        }
    }

    private void startSendVideoDelay() {
        // Without the callback or the handler, nothing is reported or scheduled.
        if (mVideoDelayCallback == null || mHmcpHandler == null) {
            LogUtils.d("AbsIjkVideoView", "mVideoDelayCallback is null or mHmcpHandler is null");
            CountlyUtil.recordErrorEvent("mVideoDelayCallback is null or mHmcpHandler is null");
            return;
        }
        // message 5 repeats the video delay report
        mHmcpHandler.removeMessages(MSG_HMCP_VIDEO_DELAY);
        // One report is delivered right away, and the next is queued after mIntervalMillis.
        final VideoDelayInfo videoDelayInfo = getClockDiffVideoLatencyInfo();
        if (videoDelayInfo != null) {
            mVideoDelayCallback.onVideoDelayCallback(videoDelayInfo);
        }
        mHmcpHandler.sendEmptyMessageDelayed(MSG_HMCP_VIDEO_DELAY, mIntervalMillis);
    }

    private void stopSendVideoDelay() {
        if (mHmcpHandler == null) {
            LogUtils.d("AbsIjkVideoView", "mHmcpHandler is null");
            CountlyUtil.recordErrorEvent("mHmcpHandler is null");
            return;
        }
        // Removing message 5 stops any queued report.
        mHmcpHandler.removeMessages(MSG_HMCP_VIDEO_DELAY);
    }

    /**
     * This returns null when a switch may proceed; otherwise it returns a ready failure result.
     * 1001 means switching is disabled, 1002 means it is unsupported, and result 2 means an
     * earlier switch is still waiting for its ack. mIMEConfig must be non-null.
     */
    private IMESwitchCallbackResult switchIMECheck() {
        if (!mIMEConfig.isEnableSwitchIME()) {
            IMESwitchCallbackResult result = new IMESwitchCallbackResult();
            result.result = 0;
            result.code = "1001";
            result.message = "IME switch disable";
            result.reportMessage = result.message;
            return result;
        }
        if (!mIMEConfig.isSupportSwitchIME()) {
            IMESwitchCallbackResult result = new IMESwitchCallbackResult();
            result.result = 0;
            result.code = "1002";
            result.message = "IME switch not support";
            StringBuffer sb = new StringBuffer();
            sb.append(result.message).append("; ");
            sb.append("config IME: ").append(Constants.CONFIG_IME_TYPE);
            result.reportMessage = sb.toString();
            return result;
        }
        // A timer that exists and is not cancelled means an ack is still pending, so a second
        // switch is refused until that timer is cancelled or times out.
        if (switchIMEAckTimer != null && !switchIMEAckTimer.isCancel()) {
            IMESwitchCallbackResult result = new IMESwitchCallbackResult();
            result.result = 2;
            result.message = "IME switching";
            result.reportMessage = result.message;
            return result;
        }
        return null;
    }

    private void switchIMETimeout(String ime) {
        LogUtils.d(HmIMEManager.TAG, "switch IME timeout");
        IMESwitchCallbackResult result = new IMESwitchCallbackResult();
        result.result = 0;
        result.code = "1003";
        result.message = "timeout";
        StringBuffer sb = new StringBuffer();
        sb.append("switch IME ack timeout; ")
                .append("switch IME: ").append(TextUtils.isEmpty(ime) ? "unknow" : switchIMEAckTimer.getIME()).append("; ")
                .append("switch IME timeout: ").append(mIMEConfig.getSwitchIMEAckTimeout());
        result.reportMessage = sb.toString();
        // The callback is delivered before the timer reference is cleared. Clearing it lets
        // switchIMECheck accept a new switch.
        switchIMECallback(result);
        switchIMEAckTimer = null;
    }

    private void updateDownPointers(int pointerId, boolean isDown) {
        // With mDownPointers null, pointer tracking is skipped entirely.
        if (mDownPointers != null) {
            if (isDown && !mDownPointers.contains(pointerId)) {
                mDownPointers.add(pointerId);
            } else if (!isDown && mDownPointers.contains(pointerId)) {
                mDownPointers.remove(pointerId);
            }
        }

    }

    private boolean x86SendMessage(String payload, WsMessageType outgoingWebSocketMessageDataType,
                                   OnSendWsMessageListener listener) {
        LogUtils.d(TAG, "x86 send message: payload = " + payload + ", type = " + outgoingWebSocketMessageDataType);
        boolean isSuccess = false;
        if (WsMessageType.CLIPBOARD_TYPE == outgoingWebSocketMessageDataType) {
            if (TextUtils.isEmpty(payload)) {
                if (listener != null) {
                    listener.sendWsMessageFail("parameter is null or empty");
                }
                return false;
            }
            String clipBoardData = JsonUtil.getClipBoardText(payload);
            if (TextUtils.isEmpty(clipBoardData)) {
                if (listener != null) {
                    listener.sendWsMessageFail("json parse error");
                }
                return false;
            }
            // Clipboard payloads are checked in order: empty input, JSON that yields no text, and
            // text longer than CLIPBOARD_DATA_SIZE. Each failure returns false before anything is
            // sent.
            if (clipBoardData.length() > ClipBoardData.CLIPBOARD_DATA_SIZE) { //超长处理
                LogUtils.i(TAG, "====sendWsMessage===== parameter is not valid");
                if (listener != null) {
                    CountlyUtil.recordEvent("12903", getMessage("====sendWsMessage===== parameter is not valid" + new String(clipBoardData)));
                    listener.sendWsMessageFail(getMessage(ResourceManager.getString(ResourceKeys.CLIPBOARD_TEXT_TOO_LONG)));
                }
                return false;
            }
            byte[] data = ProtoBufUtil.sendClipBoardText(clipBoardData);
            isSuccess = sendEvent(data);
            if (listener != null) {
                if (isSuccess) {
                    listener.sendWsMessageSuccess();
                } else {
                    listener.sendWsMessageFail("send fail");
                }
            }
        } else if (WsMessageType.SHELL_TYPE == outgoingWebSocketMessageDataType) {
            if (TextUtils.isEmpty(payload)) {
                if (listener != null) {
                    listener.sendWsMessageFail("parameter is null or empty");
                }
                return false;
            }
            isSuccess = sendEvent(ProtoBufUtil.getShellCommandData(payload));
            if (listener != null) {
                if (isSuccess) {
                    listener.sendWsMessageSuccess();
                } else {
                    listener.sendWsMessageFail("send fail");
                }
            }
        } else {
            if (listener != null) {
                listener.sendWsMessageFail(outgoingWebSocketMessageDataType + " is not support");
            }
        }

        return isSuccess;
    }

    public void CloudStateSend(int state) {
        if (uiListener != null) {
            uiListener.CloudServiceState(state);
        }
    }

    /**
     * Ui Message Send Hmcp Player Listener
     * @param str str
     */
    public void UiMessageSend(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        CountlyUtil.recordEvent("13504", str);
        // Whenever mListener is set it always gets the status, and uiListener, if present, gets it
        // as well. Empty strings are dropped before being recorded or delivered.
        if (uiListener == null) {
            if (mListener != null) {
                mListener.HmcpPlayerStatusCallback(str);
            }
        } else {
            if (mListener != null) {
                mListener.HmcpPlayerStatusCallback(str);
            }
            uiListener.HmcpPlayerStatus(str);
        }
    }


    public void accessDisconnect() {
        // The disconnected notice is sent only when mCli is empty.
        if (TextUtils.isEmpty(mCli)) {
            sendSysNotify("disconnected");
        }
    }

    protected void addScene(long scene) {
        if (scene < 0) {
            return;
        }
        // Scenes are bit flags that accumulate by OR and are never cleared here. For example,
        // current 0b001 plus 0b100 gives 0b101. Negative values are rejected because their sign
        // bit would be ORed in as well.
        this.scene = this.scene | scene;
        LogUtils.d(TAG, "handle scene->: add : " + scene);
    }
    protected void addVirtualDevice() {
        LogUtils.i(TAG, "==VirtualDeviceTag==addVirtualDevice()");
        try {
            // Only one overlay is ever attached; repeated calls return here until
            // mVirtualDeviceLayout is cleared.
            if (mVirtualDeviceLayout != null) {
                LogUtils.i(TAG, "==VirtualDeviceTag==virtualDevice is exist");
                return;
            }
            HmVirtualLayoutBean mLayout = null;
            // A package name that differs from mAppName takes precedence. Otherwise the x86 key
            // map from meta info is used, and getVirLayoutJson(mAppName) is the last fallback.
            if (!TextUtils.isEmpty(mPackageName) && !TextUtils.equals(mPackageName, mAppName)) {
                mLayout = HmVirtualDeviceManager.get().loadingLayoutFromJson(getVirLayoutJson(mPackageName), mPackageName, mAppContext, false);
            } else {
                String keyMapContent = getMetaInfoByKey("x86_key_map_content");
                if (!TextUtils.isEmpty(keyMapContent)) {
                    mLayout = HmVirtualDeviceManager.get().loadingLayoutFromJson(keyMapContent, mAppName, this.getContext());
                } else {
                    mLayout = HmVirtualDeviceManager.get().loadingLayoutFromJson(getVirLayoutJson(mAppName), mAppName, mAppContext, false);
                }
            }

            if (mLayout == null) {
                LogUtils.e(TAG, "addVirtualDevice error : layout is empty");
                return;
            }
            // The portrait check runs after the layout has been loaded, so in portrait the layout
            // is loaded but never shown, and no view is added.
            if (mOrientation == ScreenOrientation.PORTRAIT) {
                LogUtils.e(TAG, "PORTRAIT don't support virtual device");
                return;
            }
            HmVirtualDeviceManager.get().updateContainerWH(getWidth(), getHeight());
            mVirtualDeviceLayout = new HmVirtualTextureView(getPluginContext());
            addView(mVirtualDeviceLayout);
            //VirtualDevice TextureView 背景 设置为透明色
            mVirtualDeviceLayout.setOpaque(false);
            // The layout params can only be read after addView, which gives the child default
            // FrameLayout params. Before that, getLayoutParams would return null and this cast
            // would fail.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mVirtualDeviceLayout.getLayoutParams();
            lp.width = getWidth();
            lp.height = getHeight();
            mVirtualDeviceLayout.setLayoutParams(lp);

            View placeHolderView = new View(getContext());
            placeHolderView.setTag("place_holder");
            addView(placeHolderView);
            placeHolderView.setLayoutParams(new LayoutParams(1, LayoutParams.MATCH_PARENT));

            // An explicit default operate type overrides the loaded layout's own display config.
            // NONE hides the overlay but keeps it attached.
            if (mDefaultOperateType != null) {
                switch (mDefaultOperateType) {
                    case NONE:
                        mVirtualDeviceLayout.setVisibility(GONE);
                        break;
                    case VIRTUAL_STICK_XBOX:
                        showVirtualStick(true);
                        break;
                    case VIRTUAL_KEYBOARD:
                        showVirtualKeyboard(true);
                        break;
                }
            } else {
                showVirtualDeviceByConfig(mLayout);
            }

            mVirtualDeviceLayout.setListener(new HmVirtualTextureView.DataListener() {
                @Override
                public void onReceiveLTRTValue(int value, String pos) {
                    // The trigger value from the view is inverted here: 0 becomes 255, sent as
                    // fully pressed, and any other value becomes 0, sent as released. Both LT and
                    // L2 map to the left trigger; every other pos, including unknown ones, goes to
                    // the right trigger.
                    if (value == 0) {
                        value = 255;
                    } else {
                        value = 0;
                    }
                    LogUtils.i(HmVirtualDeviceManager.TAG, " onReceiveLTRTValue = " + pos + ";" + value);
                    if ("LT".equals(pos) || "L2".equals(pos)) {
                        sendEvent(ProtoBufUtil.getGamePadLTData(value, "", -1));
                    } else {
                        sendEvent(ProtoBufUtil.getGamePadRTData(value, "", -1));
                    }
                }

                @Override
                public void onReceiveStickRockerValue(float x, float y, int pos) {
                    // Stick offsets are scaled to the signed 16-bit axis range, and the int cast
                    // truncates toward zero. For example, x = 0.5 gives 16383.5, which is sent as
                    // 16383, and x = -1.0 gives -32767.
                    int newX = (int) (x * 32767.0F);
                    int newY = (int) (y * 32767.0F);

                    LogUtils.i(HmVirtualDeviceManager.TAG, " send stickRockerValue = " + newX + "==" + newY + "; offset =" + x + ";" + y);

                    // Only pos 4 (left stick) and pos 5 (right thumb) are sent; any other pos is
                    // dropped after logging.
                    if (pos == 4) {
                        sendEvent(ProtoBufUtil.getGamePadStickData(new Point(newX, newY), "", -1));
                    } else if (pos == 5) {
                        sendEvent(ProtoBufUtil.getGamepadThumbRData(new Point(newX, newY), "", -1));
                    }
                }

                @Override
                public void onReceiveStickBtnValue(int value) {
                    LogUtils.i(HmVirtualDeviceManager.TAG, " stickBtnValue = " + value);
                    sendEvent(ProtoBufUtil.getGamePadData(value, "", -1));
                }

                @Override
                public void onReceiveMouseValue(int type, int x, int y, GSSDK.OneInputOPData.InputOP button) {
                    LogUtils.d(HmVirtualDeviceManager.TAG, "onReceiveMouseValue :" + "x=" + x + ";y=" + y + ";state=" + type + ";inputOp=" + button.toString());
                    // Type 0 is a button down and type 2 is a pointer move. Every other type,
                    // including unknown ones, is sent as a button up, so a button is never left
                    // held.
                    switch (type) {
                        case 0:
                            mTouchUtil.sendMouseButtonEvent(button, GSSDK.OneInputOPData.InputState.OP_STATE_DOWN);
                            break;
                        case 2:
                            mTouchUtil.sendMouseFromVirMouse(x, y);
                            break;
                        default:
                            mTouchUtil.sendMouseButtonEvent(button, GSSDK.OneInputOPData.InputState.OP_STATE_UP);
                            break;
                    }
                }

                @Override
                public void onReceiveKeyboardBtnValue(int type, int state, int index) {
                    LogUtils.d(HmVirtualDeviceManager.TAG, "onReceiveKeyboardBtnValue = " + type + ";" + state);

                    GSSDK.OneInputOPData.InputOP inputOP = GSSDK.OneInputOPData.InputOP.forNumber(type);

                    // forNumber returns null for codes InputOP does not define. That check runs
                    // before the 515 branch, so the wheel code must also be a defined InputOP or
                    // wheel input is dropped.
                    if (null == inputOP) {
                        LogUtils.e(HmVirtualDeviceManager.TAG, "get keyCode inputOp error :" + type);
                        return;
                    }

                    // 515: mouse wheel
                    if (type == 515) {
                        // For the wheel, a down on index 11 scrolls +1 and a down on any other
                        // index scrolls -1. Any non-down state sends 0 to stop scrolling.
                        if (state == MotionEvent.ACTION_DOWN) {
                            if (index == 11) {
                                sendEvent((ProtoBufUtil.getMouseWheelData(1)));
                            } else {
                                sendEvent((ProtoBufUtil.getMouseWheelData(-1)));
                            }
                        } else {
                            sendEvent((ProtoBufUtil.getMouseWheelData(0)));
                        }
                    } else {
                        if (state == MotionEvent.ACTION_DOWN) {
                            sendKeyCodeDown(inputOP);
                        } else {
                            sendKeyCodeUp(inputOP);
                        }
                    }

                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "addVirtualDevice error =" + e.getMessage());
        }
    }

    @Override
    public void backToGame() {
        LogUtils.i(TAG, "====backToGame=====");
        bringForeground(mAppName);
    }

    public void calcWindowStreamScale(String resolution) {
        if (mGamePlatformType != GamePlatformType.X86) {
            return;
        }
        if (resolution == null || !resolution.contains("x")) {
            return;
        }

        String[] wAndH = resolution.split("x");
        float streamWidth = Float.parseFloat(wAndH[0]);
        float streamHeight = Float.parseFloat(wAndH[1]);
        boolean isLandscape = mAppContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int surfaceHolderWidth = getWidth();
        int surfaceHolderHeight = getHeight();
        // If the configuration says landscape but the view still reports portrait dimensions
        // (width < height), the sides are swapped so that width is always the long side.
        if (isLandscape && surfaceHolderWidth < surfaceHolderHeight) {
            surfaceHolderWidth = getHeight();
            surfaceHolderHeight = getWidth();
        }
        // This returns before any division while the view has not been laid out, so streamScale
        // never becomes Infinity or NaN.
        if (surfaceHolderWidth == 0 || surfaceHolderHeight == 0) {
            return;
        }
        float scaleX = streamWidth / surfaceHolderWidth;
        float scaleY = streamHeight / surfaceHolderHeight;
        if (mOrientation == ScreenOrientation.PORTRAIT) {
            scaleX = streamWidth / surfaceHolderHeight;
            scaleY = streamHeight / surfaceHolderWidth;
        }
        LogUtils.d(TAG, "scaleX:" + scaleX + ",scaleY:" + scaleY + ";resolution=" + resolution + ";width=" + surfaceHolderWidth + ";height=" + surfaceHolderHeight + ";measureHeight = " + getMeasuredHeight());
        // The larger ratio is kept so the whole stream fits the view. For example, a 1920x1080
        // stream on a 2400x1080 view gives scaleX 0.8 and scaleY 1.0, so streamScale becomes 1.0.
        if (scaleX > scaleY) { //选择大的比例
            streamScale = scaleX;
        } else {
            streamScale = scaleY;
        }
        // TouchUtil is created lazily on the first successful scale calculation; later calls only
        // update its scale.
        if (mTouchUtil == null) {
            mTouchUtil = new TouchUtil();
            mTouchUtil.setView(this);
        }
        mTouchUtil.setScale(streamScale);
    }


    public void callBackUploadX86Failure(String message) {
        LogUtils.e(TAG, message);
        callbackError(CloudOperation.UPLOAD, message);
        // The next queued upload starts even after a failure, so one failed job does not stall the
        // queue.
        if (mUploadX86JobExecutor != null) {
            mUploadX86JobExecutor.startNextJob();
        }
    }

    /**
     * Spt回调集中处理。
     */

    public JSONObject callbackHmcpError(ErrorInfo errorInfo, final int resultCodeOriginal) {
        JSONObject respObj = new JSONObject();
        // A null or empty error map sends no callback and returns an empty JSON object.
        if (null == errorInfo || errorInfo.getErrorMap().size() == 0) {

        } else {
            LogUtils.i(TAG, "callbackHmcpError：" + errorInfo.getErrorMap().toString());
            CountlyUtil.recordEvent("13504", "status:" + resultCodeOriginal + ",data:" + JsonUtil.toJsonString(errorInfo.getErrorMap()));
            try {
                for (Map.Entry<String, Object> entry : errorInfo.getErrorMap().entrySet()) {
                    respObj.put(entry.getKey(), entry.getValue());
                    if ("errorCode".equals(entry.getKey())) {
                        String errorCode = (String) entry.getValue();
                        String errorCodeWithoutCid = errorCode;
                        // A composite code drops everything from the first dash onward. For
                        // example, "10001-abc" yields errorCodeWithoutCid "10001", while a code
                        // with no dash is copied unchanged.
                        if (errorCode.split("-").length > 1) {
                            errorCodeWithoutCid = errorCode.split("-")[0];
                        }
                        respObj.put("errorCodeWithoutCid", errorCodeWithoutCid);
                    }
                }
                // status is written after the map entries, so it overrides any "status" key that
                // came from the error map.
                respObj.put("status", resultCodeOriginal);
            } catch (Exception e) {
                LogUtils.i(TAG, "callbackHmcpError：" + e.getMessage());
                e.printStackTrace();
            }
            // Unlike UiMessageSend, uiListener takes precedence here, and mListener is notified
            // only when no uiListener is set.
            if (uiListener == null) {
                if (mListener != null) {
                    mListener.HmcpPlayerStatusCallback(getCallbackData(resultCodeOriginal, respObj.toString()));
                }
            } else {
                uiListener.HmcpPlayerStatus(getCallbackData(resultCodeOriginal, respObj.toString()));
            }
        }
        return respObj;
    }

    protected void callbackSdkDisplayInfo(PlayStreamPayloadData playStreamPayloadData) {
        // Nothing is sent unless sdkDisplayInfo is present or both idcId and idcName are
        // non-empty.
        if ((TextUtils.isEmpty(playStreamPayloadData.idcId) || TextUtils.isEmpty(playStreamPayloadData.idcName)) && playStreamPayloadData.sdkDisplayInfo == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // When sdkDisplayInfo is set it wins over the idc fields. If it fails to parse, an empty
        // object is still sent with code 44.
        if (playStreamPayloadData.sdkDisplayInfo != null) {
            try {
                jsonObject = new JSONObject(playStreamPayloadData.sdkDisplayInfo);
            } catch (JSONException e) {
                //ignored
            }
        } else {
            try {
                jsonObject.put("idcId", playStreamPayloadData.idcId);
                jsonObject.put("idcName", playStreamPayloadData.idcName);
            } catch (JSONException e) {
                //ignored
            }
        }
        UiMessageSend(getCallbackData(44, jsonObject.toString()));
    }

    /**
     * callback结果为21 切换分辨率失败
     */
    protected void callbackSwitchResolutionFailed() {
        sendSceneCredError();
        UiMessageSend(getCallbackData(21, ""));
    }

    /**
     * 取消下载回调
     */
    @Override
    public void cancelDownload() {
        if (mGamePlatformType == GamePlatformType.X86) {
            internalCancelDownloadX86();
        } else {
            internalCancelDownload();
        }
        // The cancel callback fires for both platforms, after the platform-specific cancel.
        callbackCancel(CloudOperation.DOWNLOAD);
    }

    public void cancelExitQueueInBGTimer(ExitQueueInBGCancelType exitQueueInBGCancelType) {
        LogUtils.d(TAG, "cancelExitQueueInBGTimer exitQueueInBGCancelType:" + exitQueueInBGCancelType);
        // The cancel is reported only if a timer was actually running; a null cancel type is
        // reported as "null".
        if (mExitQueueInBGTimer != null) {
            mExitQueueInBGTimer.cancel();
            mExitQueueInBGTimer = null;
            ReportExitQueueInBGCancelType type = new ReportExitQueueInBGCancelType();
            type.type = (exitQueueInBGCancelType == null) ? "null" : exitQueueInBGCancelType.name();
            CountlyUtil.recordEvent("12282", JsonUtil.toJsonString(type));
        }
    }

    protected void cancelRefreshStokenTask() {
        LogUtils.i(TAG, "===cancelRefreshStokenTask====");
        // Both the stoken refresh and the access reconnect timers are stopped together.
        cancelTimer(mRefreshStokenTask);
        cancelTimer(mReconnectAccess);
    }

    protected void cancelRequestImageListTimer() {
        if (mRequestImageListTimer != null) {
            CountlyUtil.recordEvent("12617", "request image list timer cancel");
            mRequestImageListTimer.cancelTimeCountDown();
        }
        // The field is cleared even when no timer exists, while the cancel event is recorded only
        // for a real timer.
        mRequestImageListTimer = null;
    }

    protected FPoint calculatePoint(MotionEvent motionEvent) {
        // The action index selects the pointer that caused this down or up, not always the first
        // pointer.
        int actionIndex = MotionEventCompat.getActionIndex(motionEvent);
        return calculatePoint(motionEvent, actionIndex);
    }

    protected void cancelSwitchIMEAckTimer() {
        if (switchIMEAckTimer == null) {
            return;
        }
        LogUtils.d(HmIMEManager.TAG, "cancel switch IME timer");
        // Reports the timeout in milliseconds, so a 5 s setting is logged as 5000. mIMEConfig must
        // be set whenever the timer exists.
        CountlyUtil.recordErrorEventRaw(
                JsonUtil.toJsonString(new ReportTimer(
                        "SwitchIMEAckTimer",
                        switchIMEAckTimer.hashCode() + "",
                        mIMEConfig.getSwitchIMEAckTimeout() * 1000,
                        false,
                        ReportTimer.Action.CANCEL
                ))
        );
        switchIMEAckTimer.cancel();
        // The timer is also removed as a posted callback on this view. Setting it to null makes a
        // second call a no-op.
        this.removeCallbacks(switchIMEAckTimer);
        switchIMEAckTimer = null;
    }

    public void cancelTimer(CountDownTimer timer) {
        if (timer == null) {
            return;
        }
        // Cancelling the operation-stream wait also clears both received flags, so the next wait
        // starts from "not received".
        if (timer instanceof WaitOperationFive) {
            this.isOperationStreamUrlReceived = false;
            this.isOperationStreamUrlPreReceived = false;
        }
        timer.cancel();
    }

    @Override
    public void cancelUpload() {
        if (mGamePlatformType == GamePlatformType.X86) {
            internalCancelUploadX86();
        } else {
            internalCancelUpload();
        }
        callbackCancel(CloudOperation.UPLOAD);
    }

    @Override
    public void changeStreamType(int streamType, PlayStreamPayloadData playStreamPayloadData) {
        if (mRequestManager == null || isModelNull()) {
            return;
        }
        SwitchStreamTypeData data = streamModel.getSwitchStreamTypeData(streamType, playStreamPayloadData);
        // The static cloudPlayInfo is copied into a new object, so the switch data keeps the
        // values from before the release. mOnStreamTypeChangeListener and playStreamPayloadData
        // must be non-null here.
        data.cloudPlayInfo = new CloudPlayInfo();
        data.cloudPlayInfo.syncStatus(cloudPlayInfo);
        data.resolutionId = playStreamPayloadData.resolution;
        data.gamePlatformType = this.mGamePlatformType;
        data.extParam = getExtParam();
        data.clientImeType = this.mClientImeType;
        data.enableHighBitrate = this.enableHighBitrate;
        // The flag stays true while releaseNotStop and the listener run, so they can tell a stream
        // switch from a normal release. It is cleared right after.
        this.isChangeStreamType = true;
        releaseNotStop();
        mOnStreamTypeChangeListener.onChange(data);
        this.isChangeStreamType = false;
    }

    protected void checkAccessState() {
        if (!checkAccessWhenSwitchResolution) {
            LogUtils.d(TAG, "check-access-state: disable");
            return;
        }
        LogUtils.d(TAG, "check-access-state: check");
        if (mWebSocketManager == null) {
            LogUtils.d(TAG, "check-access-state: mWebSocketManager is null and return");
            return;
        }
        boolean isAccessConnected = mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS);
        boolean isAccessHeartBeatNormal = mWebSocketManager.isHearBeatNormal(WebSocketManager.WebSocketType.TYPE_ACCESS);
        // A reconnect happens when access is connected but its heartbeat is abnormal, or when it
        // is neither connected nor connecting.
        if (isAccessConnected && isAccessHeartBeatNormal) {
            LogUtils.d(TAG, "check-access-state: access connection is normal state");
        } else {
            boolean isAccessConning = false;
            if (mRequestManager != null) {
                isAccessConning = mRequestManager.isAccessConnecting;
            }
            if (!isAccessConnected && isAccessConning) {
                LogUtils.d(TAG, "check-access-state: access is connecting");
            } else {
                if (mRequestManager != null) {
                    // 关闭旧access连接
                    mWebSocketManager.disconnect2Access();
                    // 重连access
                    mRequestManager.connect2Access(1, false);
                    LogUtils.d(TAG, "check-access-state: reconnect access");
                } else {
                    LogUtils.d(TAG, "check-access-state: reconnect access fail, cause RequestManager is null");
                }
            }
        }
    }

    @Override
    public int checkBitmap(Bitmap bitmap, float threshold) {
        // The previous capture is recycled before the argument is checked. Passing the same bitmap
        // twice therefore recycles it here and returns -1.
        if (mLastCapture != null) {
            mLastCapture.recycle();
        }
        if (bitmap == null || bitmap.isRecycled()) {
            LogUtils.e(TAG, "bitmap is null");
            return -1;
        }
        // The accepted bitmap is kept so that the next call can recycle it; the caller must not
        // reuse it after a later call.
        mLastCapture = bitmap;
        final int height = bitmap.getHeight();
        final int width = bitmap.getWidth();
        final int pixStart = 10;
        int sample = pixStart;
        int count1 = 0;
        int count2 = 0;
        int count3 = 0;
        int last_color = 0;
        // Only every 10th pixel in each direction is read. The percentages still divide by the
        // full pixel count, so a 1000x1000 bitmap yields at most 10,000 samples, which is 1%.
        for (int wh = 0; wh < width; wh += sample) {
            for (int hh = 0; hh < height; hh += sample) {
                int currColor = bitmap.getPixel(wh, hh);
                String colorHex = Integer.toHexString(currColor);
                // last_color starts at 0, so a first sample of 0 already counts as a repeat. A run
                // is broken only by a change of colour; count2 is left as it is when the colour
                // changes.
                if (currColor == last_color) {
                    if (currColor == 0) {
                        count1++;
                    }
                    if ("ff000000".equals(colorHex)) {
                        count2++;
                    }
                    count3++;
                } else {
                    count1 = 0;
                    count3 = 0;
                }
                // Transparent is checked before uniform because a transparent repeat also raises
                // count3.
                float p1 = count1 * 100f / (height * width);
                if (p1 >= threshold) {
                    return 2;// 透明
                }

                float p2 = count2 * 100f / (height * width);
                if (p2 >= threshold) {
                    return 4;// 黑
                }

                float p3 = count3 * 100f / (height * width);
                if (p3 >= threshold) {
                    return 1;// 统一色值
                }
                last_color = currColor;
            }
        }
        return 3;// 正常
    }


    protected void checkClientImeType() {
        // -1 means no pending client IME type. It is set back to -1 after either branch, so the
        // check runs once per pending type.
        if (mClientImeType.imeType == -1) {
            LogUtils.d(TAG, "client_ime_type->check client ime type when ws server connected: don`t need");
        } else {
            IMESwitchCallbackResult switchIMEResult = switchIMECheck();
            if (switchIMEResult != null) {
                LogUtils.d(TAG, "client_ime_type->end switch IME: " + switchIMEResult.toCountlyString());
                CountlyUtil.recordEvent("12707", switchIMEResult.toCountlyString());
                mClientImeType.imeType = -1;
            } else {
                int swithToType;
                // old -> new
                if (mClientImeType.imeType == 1) {
                    swithToType = 0;
                } else {
                    swithToType = 1;
                }
                LogUtils.d(TAG, "client_ime_type->check client ime type when ws server connected: switch ime: " + mClientImeType.imeType);
                this.mIMEConfig.setCurrentIMEType(swithToType);
                toSwitchIME();
                mClientImeType.imeType = -1;
            }
        }
    }

    protected boolean checkDataReportIsDisable() {
        final HmcpManager manager = HmcpManager.getInstance();
        // Only status 1 counts as enabled. Any other value reports error 46 and returns true.
        boolean status = manager.getDataReportStatus(getContext()) == 1;
        if (!status) {
            final ErrorInfo errorInfo = new ErrorInfo().put("errorCode", "100099012")
                    .put("errorMessage", ResourceManager.getString(ResourceKeys.dataReportDisabled));
            callbackHmcpError(errorInfo, 46);
        }
        return !status;
    }

    protected void checkHangUpTask() {
        LogUtils.d(TAG, "cloud-file: hang up task check");
        if (mCloudFileManager.hasHangUpTask(CloudOperation.UPLOAD)) {
            LogUtils.d(TAG, "cloud-file: has hang up task and ready to upload");
            // The hang-up timer is cancelled before the stored task is started, so the timer
            // cannot fire for a task already running. Upload is handled before download.
            cancelhangUpTimer(CloudOperation.UPLOAD);
            internalUpload(mCloudFileManager.getHandUpContent(CloudOperation.UPLOAD));
        } else {
            LogUtils.d(TAG, "cloud-file: has not hang up task to upload");
        }
        if (mCloudFileManager.hasHangUpTask(CloudOperation.DOWNLOAD)) {
            LogUtils.d(TAG, "cloud-file: has hang up task and ready to download");
            cancelhangUpTimer(CloudOperation.DOWNLOAD);
            internalDownload(mCloudFileManager.getHandUpContent(CloudOperation.DOWNLOAD));
        } else {
            LogUtils.d(TAG, "cloud-file: has not hang up task to download");
        }
    }

    /**
     * 检查SDK是否已初始化
     *
     * @return true-未初始化,false-已初始化
     */
    protected boolean checkSdkNotInit() {
        if (!HmcpManager.INIT_SUCCESS) {
            if (mListener != null) {
                mListener.onPlayerError("100000003",
                        ResourceManager.getString(ResourceKeys.sdkNotInit));
            }
            // Returns true even when no listener is set to receive the error.
            return true;
        }
        return false;
    }

    public void checkSeiData() {
        boolean enableSeiData = this.mSeiDataSwitch == 1;
        LogUtils.d(TAG, "sei data-> sei enable " + enableSeiData);
        // The report manager is fetched once. initInstance runs on every call, so changes to the
        // switch and the interval take effect.
        if (mSeiReportMgr == null) {
            mSeiReportMgr = HmDataReportToSaasSdk.getInstance();
        }
        mSeiReportMgr.initInstance(enableSeiData, this.mSeiDataReportInterval, this);
    }

    protected void cleanCidForControlLost() {
        if (mRequestManager != null) {
            mRequestManager.clearCloudId();
        }
        // The cloud id is cleared both in the request manager and in the stored preferences.
        DataUtils.getSharedInstance(getContext()).putPreferences("HMCP_CID_VALUE", "");
    }

    /**
     * The timers are cancelled but not set to null. Calling this again only cancels them again.
     */
    protected void cleanTimer() {
        cancelTimer(mTimeOutTask);
        cancelTimer(mReconnectAccess);
        cancelTimer(mRefreshStokenTask);
        cancelTimer(mWaitOperationFive);
        cancelTimer(mWaitOperationStreamingConfirm);
        cancelTimer(mWaitOperationStreamingTimeOut);

        LogUtils.e("AbsIjkVideoView", "cleanTimer");
    }

    /**
     * Unlike cleanTimer, this keeps the access reconnect timer and the operation-stream wait
     * timers running.
     */
    public void cleanTimerNoAccess() {
        cancelTimer(mTimeOutTask);
        cancelTimer(mRefreshStokenTask);
        LogUtils.e("mTimeOutTask", "cleanTimerNoAccess");
    }

    // 连接业务服务器
    protected void connect2Instance(final String inputUrl) {
        // 使用datachannel时不使用其他websocket网络
        if (HmcpManager.getInstance().isRtcStream() && HmDataChannelDeviceSwitch.getInstance().isDataChannelEnable()) {
            LogUtils.d(TAG, "connect2Instance use DataChannel");
        } else {
            if (mWebSocketManager != null) {
                // An instance socket that is already connected is not opened a second time.
                if (mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE)) {
                    LogUtils.i(TAG, "====start2Play====already connect start play==");
                } else {
                    LogUtils.i(TAG, "====start2Play====start connect instance==");
                    CountlyUtil.recordEvent("12085",
                            JsonUtil.toJsonString(new ReportInput(URLEncoder.encode(inputUrl))));
                    // One start time is shared by setStartNetData and the matching
                    // setResultNetData on disconnect.
                    final long time = System.currentTimeMillis();
                    if (mRequestManager != null) {
                        mRequestManager.setStartNetData("input", inputUrl, time);
                    }
                    LogUtils.e(WebSocketConnection.TAG, "start connect2Instance, retryTimes=" + mInstanceReconnectCount + ", inputUrl=" + inputUrl);
                    // The connection uses mVInputUrl. The inputUrl argument only feeds the report,
                    // the net data and the logs.
                    mWebSocketManager.connect2Instance(mVInputUrl, new WebSocketManager.SimpleInstanceConnectionHandler() {

                        @Override
                        public void onConnect(boolean success) {
                            instanceConnect(time);
                        }

                        @Override
                        public void onClockDiffChange(long clockDiff, int cycle) {
                            streamModel.onClockDiffChange(cycle);
                        }

                        @Override
                        public void onHeartBeatSuccess() {

                        }

                        @Override
                        public void onFirstDiffClockSuccess(long l) {
                            streamModel.onFirstDiffClockSuccess();
                        }

                        @Override
                        public void onTextMessage(String reason) {
                            instanceTextMessage(reason);
                        }

                        @Override
                        public void onDisconnect(int code, String reason, boolean remote) {
                            LogUtils.e(WebSocketConnection.TAG, "onDisconnect connect2Instance, inputUrl=" + inputUrl);
                            LogUtils.i(TAG, "====start2Play===onDisconnect===");
                            // In the background a disconnect is neither reported nor retried.
                            if (isBackground) {
                                return;
                            }
                            reason = StringUtils.replaceSpecialStr(reason);
                            if (mRequestManager != null) {
                                mRequestManager.setResultNetData("input", "fail", code + ":" + reason, time);
                            }
                            // The stoken decision is taken before the network and state checks.
                            // Those checks may still stop any reconnect afterwards.
                            boolean isNeedToRefreshStoken = isNeedRefreshStoken(0);
                            // The retry number is part of the reported reason only after the first
                            // reconnect.
                            String state = mInstanceReconnectCount > 0 ? String.format(Locale.getDefault(), "第 %s 次重连失败", mInstanceReconnectCount) : "";
                            ReportBaseError errorReportData = new ReportBaseError(code + "", reason + "," + state);
                            CountlyUtil.recordEvent("10022", JsonUtil.toJsonString(errorReportData));
                            CountlyUtil.recordEvent("12049", JsonUtil.toJsonString(errorReportData));

                            if (!isNetworkOk) {
                                LogUtils.d(TAG, "isNetworkOk=" + isNetworkOk + ",onDisconnect(), not refresh stoken");
                                return;// 网络有异常，也不执行重连
                            }

                            // No reconnect during server maintenance or when the player or
                            // connection state is 5.
                            if (SASS_SERVER_MAINTENANCE || mPlayerState == 5 || curConnectState == 5) {
                                // 不执行重连。
                                return;
                            }
                            if (isNeedToRefreshStoken) {
                                LogUtils.d(TAG, "start2Play disconnect and refreshStoken");
                                resetState();
                                CountlyUtil.recordErrorEvent("input disconnected and refresh stoken ,retry max time:" + Constants.WS_RETRY_MAX_TIMES);
                                disconnectSocketIo(true, false, false);
                                refreshStoken(0, "InstanceSocket connect lost", false);
                            } else {
                                // The count only grows here; it is not reset on this path. The
                                // retry goes through connect2Instance again after 30 ms, with the
                                // current mVInputUrl.
                                mInstanceReconnectCount++;
                                disconnectSocketIo(true, false, false);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        connect2Instance(mVInputUrl);
                                    }
                                }, 30);
                            }
                        }

                        @Override
                        public void onMessage(byte[] data, boolean isBinary) {
                        }
                    });
                }
            } else {
                CountlyUtil.recordErrorEvent("connect2Instance mWebSocketManager == null" + Log.getStackTraceString(new Throwable()));
            }
        }
    }

    @Override
    public void connectAccProxy(String serverHost, int serverPort, String token, String fixedPacket) {
        if (streamModel != null) {
            streamModel.connectAccProxy(serverHost, serverPort, token, fixedPacket);
        }
    }

    // 连接文件传输服务器
    protected void connectTransferServer(final String url) {
        LogUtils.i(TAG, "==== connect Transfer Server ====");
        if (mWebSocketManager == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The transfer helper is created on first use. An empty URL or a missing socket manager
        // leaves nothing connected.
        if (mTransferHelper == null) {
            getTransferDelegateInternal();
        }
        mWebSocketManager.connect2Transfer(url, mTransferHelper);
    }

    protected void connectWsServer(String wsServerAddress) {
        LogUtils.i(TAG, "==== start2Play > connectWsServer==== " + wsServerAddress);
        // Unlike connect2Instance, this creates the socket manager when it is missing.
        if (mWebSocketManager == null) {
            mWebSocketManager = new WebSocketManager(mAppContext);
        }
        if (mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER)) {
            LogUtils.i(TAG, "==== start2Play ==== already connect start play== !");
        } else {
            // An empty address is only reported; no connection is attempted.
            if (TextUtils.isEmpty(wsServerAddress)) {
                CountlyUtil.recordEvent("12400");
            } else {
                CountlyUtil.recordEvent("12401",
                        JsonUtil.toJsonString(new ReportScreenUrl(URLEncoder.encode(wsServerAddress))));
                LogUtils.e(TAG, "start connect2InstanceWsServer, retryTimes=" + mInstanceWsReconnectCount + ", screenUrl=" + wsServerAddress);
                mWebSocketManager.connect2InstanceWsServer(wsServerAddress, simpleInstanceWsServerConnectionHandler);
            }
        }
    }

    protected boolean continueDownloadTask(DownloadTransferData transferData) {
        if (mDownloadTaskProxy == null) {
            return false;
        }

        if (transferData == null) {
            // With no transfer data, the proxy resumes whatever task it already holds.
            return mDownloadTaskProxy.continueTask();
        }

        // mRequestManager must be non-null here. A transfer from another cloud id is refused, so
        // files from one session are never resumed in another.
        if (!mRequestManager.getCloudId().equals(transferData.cid)) {
            LogUtils.d("AbsIjkVideoView", "download-file: " + "transfer data cid is not match");
            return false;
        }
        if (transferData.files == null || transferData.files.isEmpty()) {
            LogUtils.d("AbsIjkVideoView", "download-file: " + "transfer data files is null or empty");
            return false;
        }
        if (transferData.downloadCallback == null) {
            LogUtils.d("AbsIjkVideoView", "download-file: " + "transfer data DownloadCallback is null");
            return false;
        }
        if (transferData.downloadMode == null) {
            // A missing mode is written back into the caller's transfer object as NORMAL.
            transferData.downloadMode = DownloadMode.NORMAL;
            LogUtils.d("AbsIjkVideoView", "download-file: " + "transfer data download mode is set DownloadMode.NORMAL");
        }
        LogUtils.d("AbsIjkVideoView", "download-file: " + "continue download transfer data");
        download(transferData.files, transferData.downloadMode, transferData.downloadCallback);
        return true;
    }

    /**
     * Drops the instance socket and, unless the SaaS service is in maintenance or the state is 5,
     * resets and refreshes the token.
     */
    @Override
    public void disconnectWSTest() {
        if (mWebSocketManager != null) {
            mWebSocketManager.disconnect2Instance();
            mVInputUrl = mVInputUrl + "abc";
            if (!SASS_SERVER_MAINTENANCE && !(mPlayerState == 5)) {
                resetState();
                refreshStoken(0, "InstanceSocket connect lost", false);
                LogUtils.d("AbsIjkVideoView", "refresh token");
            }
        }
    }

    protected void controlInternal(Control control, OnContronListener listener) {
        // In the background a control request is dropped without calling the listener.
        if (isBackground) {
            return;
        }
        // 1 check SDK_STATE
        if (!HmcpManager.getInstance().INIT_SUCCESS) {
            if (listener != null) {
                listener.contronResult(false, ResourceManager.getString(ResourceKeys.SDK_INIT_FAILED));
            }
            return;
        }

        // 2 check control param
        if (control == null) {
            String msg = "Control parameters is null";
            if (listener != null) {
                listener.contronResult(false, msg);
            }
            CountlyUtil.recordErrorEvent(msg);
            return;
        }
        // 3 resetState
        resetState();
        // These are set after resetState(), so the values set here are the ones in effect after
        // the reset.
        isGetContron = true;
        this.mOnContronListener = listener;

        initManager();
        setPlayerRenderview();
        setVideoViewListener();

        if (mRequestManager != null) {
            mRequestManager.setUserInfo(mUserInfo);
        } else {
            LogUtils.e("AbsIjkVideoView", "mRequestManager is null!");
        }

        // These are static, so every view shares the last client location that was set.
        HmcpRequestManager.clientISP = control.clientISP;
        HmcpRequestManager.clientProvince = control.clientProvince;
        HmcpRequestManager.clientCity = control.clientCity;

        boolean isIPV6 = TextUtils.isEmpty("")?false : control.isIPV6;
        mCameraConfig.permissionCheckEachTimeLocal = control.cameraOpenPermissionCheck;

        if (mRequestManager != null) {
            mRequestManager.requestControl(control.cid, control.pinCode, control.accessKeyID, isIPV6, control.enableHighBitRate, listener, new OnGetControlResultListener() {
                @Override
                public void getControlResult(ContronResult result) {
                    if (result != null) {
                        mAppName = result.pkgName;
                        // On the X86 platform, receiving a control result always removes operate
                        // permission.
                        if (mGamePlatformType == GamePlatformType.X86) {
                            mHasOperatePermission = false;
                        }
                    }
                }
            }, control.languageConfig);
        } else {
            LogUtils.e("AbsIjkVideoView", "mRequestManager is null!");
        }
    }

    /**
     * Handles loss of control: notifies the listener, stops any download, stops play and moves to
     * state 5.
     */
    protected void controlLost(PlayStreamPayload payload) {
        addScene(SCENE_CONTROL_LOST);
        if (mOnContronListener != null) {
            mOnContronListener.contronLost();
        }
        if (mDownloadTaskProxy != null) {
            // The proxy's url and cid are cleared before the cancel, so nothing from the lost
            // session can be continued.
            mDownloadTaskProxy.setUrl(null);
            mDownloadTaskProxy.setCid(null);
            mDownloadTaskProxy.cancelDownload(null, null);
        }
        stopPlay();
        setPlayerState(5);
        onStopInternal();
    }

    @Override
    public void controlPlay(Control control, OnContronListener listener) {
        // control must not be null, because its orientation is read before controlInternal checks
        // for null.
        setOrientationInit(control.orientation);
        controlInternal(control, listener);
    }

    // 屏幕监听开启时，按系统屏幕方向校正渲染旋转角度
    protected boolean correctRenderRotation() {
        if (mHmScreenMonitor != null && mHmScreenMonitor.isEnable()) {
            ScreenOrientation screenOrientation = getConvertOrientation(DisplayUtil.getSystemDisplayRotation(mAppContext));
            // mOrientation is updated before the streamModel check. If streamModel is null, a
            // later call at the same rotation returns false and does not retry the render
            // rotation.
            if (screenOrientation != null && mOrientation != screenOrientation) {
                mOrientation = screenOrientation;
                if (streamModel != null) {
                    // Portrait maps to a render rotation of 90, every other orientation to 0.
                    streamModel.changeRenderRotation(screenOrientation == ScreenOrientation.PORTRAIT ? 90 : 0);
                    LogUtils.d(HmScreenMonitor.TAG, "correct render view rotation to " + mOrientation);
                    return true;
                }
                LogUtils.d(HmScreenMonitor.TAG,
                        "can`t correct render view rotation to " + mOrientation + ", cause streamModel is null");
            }
        }
        return false;
    }

    protected void createTimer(String msg) {
        LogUtils.e("AbsIjkVideoView", "==time out of timer is schedule");
        int delayTimeSeconds = Constants.VIDEO_URL_TIMER_INTVAL;
        // The interval is in seconds and is converted to milliseconds for both the first delay and
        // the period. For example, 10 gives 10000 and 10000.
        startTimer(delayTimeSeconds * 1000, delayTimeSeconds * 1000, 2, msg);
    }

    protected void disconnectWebSocket() {
        if (mRequestManager != null) {
            // The access link is closed even when no web socket manager exists.
            mRequestManager.dis2Access();
        }
        if (mWebSocketManager != null) {
            LogUtils.i("AbsIjkVideoView", "==disconnectWebSocket===");
            mWebSocketManager.cleanObserver();
            mWebSocketManager.disconnect2Instance();
            mWebSocketManager.disconnect2InstanceWsServer();
            mWebSocketManager.disconnect2Upload();
            mWebSocketManager.disconnect2Download();
            mWebSocketManager.disconnect2Transfer();
            // The sensor is stopped only when a web socket manager exists.
            stopSensor();
        }
    }

    @Override
    public void distributeControlPermit(List<ControlInfo> list, OnContronListener listener) {
        LogUtils.i("AbsIjkVideoView", "distributeControlPermit()" + mRequestManager + "; " + getCid());
        // Without a request manager or a cid nothing is sent, and the listener is not called.
        if (mRequestManager != null && !TextUtils.isEmpty(getCid())) {
            mRequestManager.requestX86ControlDistribute(HmcpManager.getInstance().getCloudId(), list, listener);
        }
    }

    protected void disconnectSocketIo(boolean bInstanceConnection, boolean bInstanceWsServerConnection, boolean bTransferConnection) {
        if (mWebSocketManager != null) {
            if (bInstanceConnection)
                mWebSocketManager.disconnect2Instance();
            if (bInstanceWsServerConnection) {
                mWebSocketManager.disconnect2InstanceWsServer();
                // The sensor is tied to the instance ws-server channel and stops with it.
                stopSensor();
            }
            if (bTransferConnection)
                mWebSocketManager.disconnect2Transfer();
        }
    }

    @Override
    public void disconnectAccProxy() {
        if (streamModel != null) {
            streamModel.disconnectAccProxy();
        }
    }

    protected void doHmSysConfigNotify(String payload) {
        LogUtils.d("AbsIjkVideoView", "payloadStr:" + payload);
        // 是JSON类型时再处理
        if (TextUtils.isEmpty(payload) || !JsonUtil.isJsonObject(payload)) {
            return;
        }
        try {
            JSONObject objPayload = new JSONObject(payload);
            String sData = objPayload.optString("data");
            // A missing "data" field gives an empty string, which doCli ignores.
            doCli(WebSocketManager.WebSocketType.TYPE_ACCESS.name(), sData);
        } catch (JSONException e) {
            LogUtils.e("AbsIjkVideoView", e.getMessage());
        }

    }


    public void doCli(String type, String payload) {
        LogUtils.d("AbsIjkVideoView", "hmSysConfigNotify:" + payload);
        if (!TextUtils.isEmpty(payload)) {
            HmSysNotify sysNotify = JsonUtil.parseObject(payload, HmSysNotify.class);
            if (sysNotify != null) {
                // The earlier state is looked up before this message is cached below. The later
                // "connected" check therefore sees the previous notify, not this one.
                HmSysNotify socketNotifyState = (HmSysNotify) CacheUtil.get(sysNotify.getSocketId(), HmSysNotify.class);
                String hmsyscNotify = sysNotify.getHm_sys_config_notify();
                String nCli = sysNotify.getCli();
                // This branch runs only when both the previous and the new cli are empty. When
                // mIsNotifyConnectedWaitOP5 is false, it forwards the notify as PAY_TYPE here, and
                // the block below can forward it again.
                if (TextUtils.equals(mCli, nCli) && TextUtils.isEmpty(nCli)) {
                    mLastStatus = hmsyscNotify;
                    if (!mIsNotifyConnectedWaitOP5) {
                        if (MessageType.PAY_TYPE != this.getMessageType()) {
                            this.setMessageType(MessageType.PAY_TYPE);
                        }
                        sendSysNotify(hmsyscNotify);
                    }
                }

                // An empty cli always forwards the notify to the UI as PAY_TYPE.
                if (TextUtils.isEmpty(nCli)) {
                    this.setMessageType(MessageType.PAY_TYPE);
                    sendSysNotify(hmsyscNotify);
                }
                // The stored cli is compared against the next notify.
                mCli = nCli;

                String socketId = type + "," + sysNotify.getSocketId();
                // The cache key joins channel type, socket id and notify state, for example
                // "TYPE_ACCESS,<socketId>,connected". The lifetime argument is 60 * 1000 = 60000.
                CacheUtil.put(socketId + "," + sysNotify.getHm_sys_config_notify(), sysNotify, 60 * 1000);

                // A "disconnected" notify reaches the UI from this branch only for the transfer
                // channel. A "connected" notify is only logged here.
                if ("disconnected".equals(hmsyscNotify)) {
                    if (WebSocketManager.WebSocketType.TYPE_TRANSFER.name().equals(type)) {
                        this.setMessageType(MessageType.PAY_TYPE);
                        sendSysNotify(hmsyscNotify);
                    }
                } else if ("connected".equals(hmsyscNotify)) {
                    if (socketNotifyState != null
                            && "disconnected".equals(socketNotifyState.getHm_sys_config_notify())) {
                        LogUtils.i("AbsIjkVideoView", "receive disconnected before connect,ignore ");
                    } else {
                        LogUtils.i("AbsIjkVideoView", "new Message sdk, wait channel deal");
                    }
                }
            }

        }
    }


    /**
     * 当排队时，返回数据
     */
    protected void doOperationQueue(String payload) throws JSONException {
        SendSceneState.needWait(this.getContext(), mListener);
        removeScene(SCENE_IN_QUEUE);
        // State is 0 while the queue payload is parsed. It becomes -2 only if the payload carries
        // data, so an empty payload leaves the view at 0 with its timer already cleared.
        mPlayerState = 0;
        isGetCloudServiceSuccess = false;
        cleanTimer();
        CommonPayload entity = JSON.parseObject(payload, CommonPayload.class);
        if (entity != null && entity.data != null) {
            String queuePrompt = getQueuePrompt(entity);
            object = new JSONObject();
            object.put("message", queuePrompt);
            object.put("time", entity.data.time);
            object.put("index", entity.data.index);
            object.put("waitTotalNum", entity.data.waitTotalNum);

            List<CommonPayloadDataQueues> queues = entity.data.queues;
            if (queues != null) {
                // Queues are sent as a JSON string when present and as an empty list otherwise, so
                // the key is always there.
                object.putOpt("queues", JSON.toJSONString(queues));
            } else {
                object.putOpt("queues", new ArrayList<CommonPayloadDataQueues>());
            }
            LogUtils.d("AbsIjkVideoView", "OPERATION_QUEUE:" + object.toString());
            UiMessageSend(7, object.toString());
            mPlayerState = -2;
        }
    }


    /**
     * 暂停saas服务
     */
    protected void doOperationPausedSaasServer(String payload, String message) {

        // The maintenance flag is set before the payload is parsed, so it stays set even when the
        // payload has no data. While it is set, disconnectWSTest does not refresh the token.
        SASS_SERVER_MAINTENANCE = true;
        StopServicePayload stopService = JSON.parseObject(payload, StopServicePayload.class);
        if (stopService != null && stopService.data != null) {
            promptMsg = chooseMsg(message, StringUtils.replaceString(getMetaInfoByKey("tips_saas_already_stopped"), stopService.data.endTimeText));
            mPlayerState = 4;
            UiMessageSend(getCallbackData(19, promptMsg));
            // Without a model, this returns before stopPlay and before the maintenance scene
            // message is sent.
            if (isModelNull()) {
                return;
            }
            stopPlay();
        }
        sendSceneMaitMessage(ResourceManager.getString(ResourceKeys.SAAS_MAINTENANCE));
    }

    /**
     * 暂时离开
     */
    protected void doOperationIntervalTime(String payload, String message) throws JSONException {
        SendSceneState.startWait(this.getContext(), mListener);
        CommonPayload entity = JSON.parseObject(payload, CommonPayload.class);
        if (entity != null && entity.data != null) {
            String intervalTimePrompt = getIntervalTimePrompt(entity, message);
            mPlayerState = -3;
            addScene(SCENE_IN_QUEUE);
            cleanTimer();

            object = new JSONObject();
            object.put("message", intervalTimePrompt);
            object.put("time", entity.data.time);
            object.put("index", entity.data.index);
            object.put("waitTotalNum", entity.data.waitTotalNum);
            List<CommonPayloadDataQueues> queues = entity.data.queues;
            if (queues != null) {
                object.putOpt("queues", JSON.toJSONString(queues));
            } else {
                object.putOpt("queues", new ArrayList<CommonPayloadDataQueues>());
            }

            LogUtils.d("AbsIjkVideoView", "OPERATION_INTERVAL_TIME:" + object.toString());
            UiMessageSend(13, object.toString());
        }
    }


    /**
     * 被踢下线
     */
    protected void doOperationKicked(String errorCode, String errorMessage) {
        // State 4 is set before release, so callbacks made during release see the kicked state.
        mPlayerState = 4;
        isGetCloudServiceSuccess = false;
        object = callbackHmcpError(new ErrorInfo()
                .put("errorCode", errorCode)
                .put("errorMessage", errorMessage), 11);
        release(object.toString());
        resetState();

        //上传数据
        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager.getString(ResourceKeys.KICKED));

    }


    /**
     * pinCode
     */
    protected void doOperationPinCode(String payload, com.alibaba.fastjson.JSONObject jsonObject, String errmsg, String requestTag) {
        // The payload must carry "code". Anything other than 0 counts as failure and leaves
        // masterId and pinCode empty.
        int code = jsonObject.getInteger("code");
        boolean success = code == 0;
        String masterId = "";
        String pinCode = "";
        if (success) {
            CountlyUtil.recordEvent("13308");
            PlayStreamPayload playPayload = JSON.parseObject(payload, PlayStreamPayload.class);
            // On success the payload is expected to carry data with masterId and pin.
            PlayStreamPayloadData data = playPayload.data;
            masterId = data.masterId;
            pinCode = data.pin;
        } else {
            CountlyUtil.recordEvent("13309", errmsg);
        }

        if (mOnContronListener != null) {
            mOnContronListener.pinCodeResult(success, masterId, pinCode, requestTag);
        }
    }


    /**
     * 游戏结束信息
     */
    protected void doOperationGameOver(String payload, String errorCode, String errorMessage) throws JSONException {
        PlayStreamPayload playPayload = JSON.parseObject(payload, PlayStreamPayload.class);
        PlayStreamPayloadData data = playPayload.data;
        if (data != null) {
            promptMsg = chooseMsg(errorMessage, getMetaInfoByKey("prompt_game_over"));
            object = new JSONObject();
            object.put("errorMessage", promptMsg);
            object.put("finishByServer", data.finishByServer);
            object.put("finishTip", data.finishTip);
            UiMessageSend(getCallbackData(15, object.toString()));
            //当游戏结束时，且finishByServer为true时
            if (data.finishByServer) {
                mPlayerState = 5;
                object.put("status", 15);
                object.put("errorCode", errorCode);
                release(object.toString());

                // Play time is reported in whole seconds, for example 90500 ms since startPlayTime
                // gives 90.
                sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000,
                        ResourceManager.getString(ResourceKeys.GAME_OVER));
            } else {
                sendSceneTimeoutMessage((System.currentTimeMillis() - startPlayTime) / 1000);
            }
        }
    }

    /**
     * 游戏结束倒计时
     */
    protected void doOperationGameTimeCountDown(String payload) throws JSONException {
        PlayStreamPayload playPayload = JSON.parseObject(payload, PlayStreamPayload.class);
        PlayStreamPayloadData data = playPayload.data;
        if (data != null) {
            object = new JSONObject();
            object.put("ahead", data.ahead);
            object.put("countDown", data.countDown);
            object.put("formatter", data.formatter);
            object.put("type", data.type);
            UiMessageSend(getCallbackData(30, object.toString()));
        }
    }

    /**
     * 游戏剩余时间高亮提示
     */
    protected void doOperationGameTimeHighlight(String payload) throws JSONException {
        // Highlight callbacks are sent only when isShowTime is set.
        if(!isShowTime){
            return;
        }
        PlayStreamPayload playPayload = JSON.parseObject(payload, PlayStreamPayload.class);
        PlayStreamPayloadData data = playPayload.data;
        if (data != null) {
            object = new JSONObject();
            object.put("playingTime", data.playingTime);
            UiMessageSend(getCallbackData(32, object.toString()));
        }
    }



    /**
     * 同时打开多个相同游戏
     */
    protected void doOperationOpenMoreSameGame(String errorCode, String errorMessage) {
        // State 5 is set before release, matching the other terminal paths.
        mPlayerState = 5;
        promptMsg = chooseMsg(errorMessage, getMetaInfoByKey("toast_open_same_game"));
        object = callbackHmcpError(new ErrorInfo().put("errorCode", errorCode)
                .put("errorMessage", promptMsg), 27);
        release(object.toString());
        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager.getString(ResourceKeys.OPEN_SAME_GAME));
    }

    /**
     * 强制下线
     */
    protected void doOperationForcedOffline(String errorCode, String errorMessage) {
        // State 5 is set before release.
        mPlayerState = 5;
        promptMsg = chooseMsg(errorMessage, getMetaInfoByKey("tips_forced_offline_action"));
        object = callbackHmcpError(new ErrorInfo().put("errorCode", errorCode)
                .put("errorMessage", promptMsg), 24);
        release(object.toString());
        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager.getString(ResourceKeys.FORCED_OFFLINE));
    }

     /**
     * 游戏无操作倒计时
     */
    protected void doOperationNoInputTimeout(String payload) throws JSONException {
        PlayStreamPayload playPayload = JSON.parseObject(payload, PlayStreamPayload.class);
        PlayStreamPayloadData data = playPayload.data;
        if (data != null) {
            object = new JSONObject();
            object.put("noInputRemainingTime", data.ahead);
            // The remaining no-input time from "ahead" fills the reminder template.
            String content = StringUtils.replaceString(getMetaInfoByKey("toast_reminder_no_input"), data.ahead + "");
            object.put("message", content);
        }
        UiMessageSend(getCallbackData(36, object.toString()));
    }

    protected void doPlayerRelease() {
        if (isModelNull()) return;
        streamModel.doPlayerRelease();
    }

    /**
     * 状态变化重连后停止游戏的回调
     *
     * @param resultResponseStr 接口返回的data
     */
    protected void doStateChangeReason(String resultResponseStr) throws JSONException {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(resultResponseStr);
        object = new JSONObject();
        object.put("status", 42);
        object.put("stateChangeReason", jsonObject.getString("stateChangeReason"));

        promptMsg = chooseMsg(jsonObject.getString("errorMsg"), getMetaInfoByKey("prompt_game_over"));
        object.put("errorMsg", promptMsg);
        // The UI callback 42 is sent before errorCode is added, so only the release call below
        // receives errorCode; moving the put above this line would change the UI payload.
        UiMessageSend(getCallbackData(42, object.toString()));
        object.put("errorCode", jsonObject.getString("errorCode"));
        release(object.toString());
        // State 5 is set only after release; downloadOnlyReplay checks for 5 and will not start a
        // new cloud-service request once it is set.
        mPlayerState = 5;

        // Elapsed seconds use integer division, so 9,999 ms since startPlayTime reports 9 and
        // 10,000 ms reports 10.
        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager.getString(ResourceKeys.SCENE_STATE_CHANGE_STOP));
    }

    /**
     * 暂停游戏回调
     *
     * @param resultResponseStr 接口返回的data
     */
    protected void doOperationReadyPauseSaasServer(String resultResponseStr, String msgStr) throws JSONException {
        PauseServicePayload pauseServicePayload = JSON.parseObject(resultResponseStr, PauseServicePayload.class);
        // A missing payload or data gives an empty timeStr instead of throwing.
        PauseServicePayloadData data = (pauseServicePayload != null && pauseServicePayload.data != null) ? pauseServicePayload.data : null;
        String timeStr = (data != null) ? data.timeStr : "";
        object = new JSONObject();

        // In state 3 the local ready-to-stop text with timeStr is shown and the state is kept.
        // Otherwise the server message (or a fallback) is shown and the state moves to 4.
        if (mPlayerState == 3) {
            String readyToStopMsg = getMetaInfoByKey("toast_saas_ready_to_stop", timeStr);
            object.put("errorMessage", readyToStopMsg);
            UiMessageSend(getCallbackData(17, object.toString()));
        } else {
            promptMsg = chooseMsg(msgStr, getMetaInfoByKey("tips_saas_to_stop"));
            object.put("errorMessage", promptMsg);
            UiMessageSend(getCallbackData(17, object.toString()));
            mPlayerState = 4;
        }
        sendSceneMaitMessage(ResourceManager.getString(ResourceKeys.SCENE_READY_TO_STOP));
    }

    /**
     * @param resultResponseStr 接口返回的data
     */
    protected void doOperationStreamUrl(String resultResponseStr, com.alibaba.fastjson.JSONObject jsonObject, Integer nRequest, String operateErrorMsg, String operateRightMsg) throws JSONException {
        // In DOWNLOAD_ONLY mode with playable hang-up data, curConnectState is reset to 0 so that
        // playPreparation at the end of this method is allowed to run.
        if (mDownloadTaskProxy != null) {
            boolean isCanPlay = mDownloadTaskProxy.checkHangUpData();
            DownloadMode mode = mDownloadTaskProxy.getMode();
            if (isCanPlay && mode != null && mode == DownloadMode.DOWNLOAD_ONLY) {
                curConnectState = 0;
            }
        }
        mPlayerState = 0;
        TimeUtil.StreamUrl = System.currentTimeMillis();
        object = new JSONObject();
        object.put("currentNetType", currentNetType);
        object.put("currentApkType", currentApkType);
        PlayStreamPayload streamPayload = JSON.parseObject(resultResponseStr, PlayStreamPayload.class);

        // If the payload or its data is missing, nothing below runs, including callback 14; only
        // mPlayerState, the timestamp and the fresh object above have changed.
        if (streamPayload != null && streamPayload.data != null) {//针对playData为空的情况，做处理
            CountlyUtil.recordEvent("12242", "receive op5, reconnectStream = " + streamPayload.data.reconnectStream);
            //来自重连的流切换的时候，需要先新建一条连接
            if (streamPayload.data.reconnectStream) {
                // streamModel must be non-null here, because this path has no isModelNull check.
                if (streamModel.isSupportFirstFrameOptimization()) {
                    isReconnectStream = true;
                }
                LogUtils.d("AbsIjkVideoView", "reconnectStream call rePreparation() =OperationStream");
                rePreparation();
            }
            if (streamModel.isValidate(streamPayload)) {
                cleanTimer();
            }
            if (isGetContron && mGamePlatformType == GamePlatformType.X86) {
                if (streamPayload.data != null && streamPayload.data.resolutionInfo != null) {
                    currenteResolutionID = streamPayload.data.resolutionInfo.id;
                    setResolutionList(mHmcpManager.getResolutionDatas(), streamPayload.data.resolutionInfo.id, false);
                }
            }
            if (nRequest == 55) {
                // The response must carry an integer "code"; a missing value cannot unbox to int.
                // Cloud state 2 is reported below whether control was granted or not.
                int code = jsonObject.getInteger("code");
                boolean success;
                if (code == 0) {
                    success = true;
                    CountlyUtil.recordEvent("13313");
                    getContronResult(success, operateRightMsg);
                } else {
                    success = false;
                    CountlyUtil.recordEvent("13314", operateErrorMsg);
                    getContronResult(success, ResourceManager.getString(ResourceKeys.GET_CONTROL_FAILED));
                }
                curCloudServiceState = 2;
                CloudStateSend(curCloudServiceState);
                if (streamPayload.data != null && streamPayload.data.resolutionInfo != null) {
                    currenteResolutionID = streamPayload.data.resolutionInfo.id;
                    setResolutionList(mHmcpManager.getResolutionDatas(), streamPayload.data.resolutionInfo.id, false);
                }
            }
            if (currentApkType == 1) {
                // When first-frame optimization is supported and this payload is a reconnect,
                // video and sound are not turned on here. Setting currentApkType to 2 makes this
                // block run at most once until the type is set back to 1.
                if (!streamModel.isSupportFirstFrameOptimization() || !streamPayload.data.reconnectStream) {
                    LogUtils.d("AbsIjkVideoView", "=OperationStream==turn on Video and Sound");
                    if (!isAudioMute) {
                        turnOnSound();
                    }
                    CountlyUtil.recordEvent("13063", "receive op5, turn on video");
                    if (cloudPlayInfo != null) {
                        cloudPlayInfo.isTurnOnVideoSuccess = true;
                    } else {
                        LogUtils.d("AbsIjkVideoView", "cloudPlayInfo == null,can't set cloudPlayInfo.isTurnOnVideoSuccess = true");
                    }
                    turnOnVideo();
                    currentApkType = 2;
                    // The start-play callback (2) is sent at most once; isStartPlayCallBack guards
                    // against repeats on later op5 messages.
                    if (streamModel.isSupportFirstFrameOptimization() && !isStartPlayCallBack) {
                        UiMessageSend(2, "");
                        isStartPlayCallBack = true;
                    }
                    // If the first frame arrived before this payload, its arrival is reported
                    // here; cloudPlayInfo is disabled and reset only after that report.
                    if (isFirstFrameArrived) {
                        LogUtils.d("AbsIjkVideoView", "=OperationStream==isFirstFrameArrived is true, firstFrameArrival");
                        CountlyUtil.recordEvent("12045");
                        SendSceneState.firstFrameArrival(getContext(), mListener);
                        UiMessageSend(102, "");
                        if (cloudPlayInfo != null) {
                            cloudPlayInfo.disable();
                            cloudPlayInfo.reset();
                        }
                    }
                }
            }
            LogUtils.e("AbsIjkVideoView", "OperationStream--OPERATION_STREAM_URL---5===" + curConnectState + "  " + currentApkType);
            // Playback is prepared only while curConnectState is 0, which may have been reset at
            // the top of this method.
            if (streamPayload.data != null && curConnectState == 0) {
                playPreparation(2, streamPayload.data);
            }
            UiMessageSend(getCallbackData(14, object.toString()));
            if (streamPayload.data != null && !TextUtils.isEmpty(streamPayload.data.kqiInfoList)) {
                UiMessageSend(48, streamPayload.data.kqiInfoList);
                LogUtils.d("AbsIjkVideoView", "OP-5,KQIInfoList = " + streamPayload.data.kqiInfoList);
            }
        }
    }

    protected void doOperationStartLiving(com.alibaba.fastjson.JSONObject jsonObject, String msg, String getServiceTime) {
        int code = jsonObject.getInteger("code");
        boolean success;
        if (code == 0) {
            success = true;
            CountlyUtil.recordEvent("13302");
        } else {
            success = false;
            CountlyUtil.recordEvent("13303", msg);
        }
        if (mOnLivingListener != null) {
            mOnLivingListener.start(success, getServiceTime);
        }
    }

    protected void doOperationStopLiving(com.alibaba.fastjson.JSONObject jsonObject, String msg, String getServiceTime) {
        int code = jsonObject.getInteger("code");
        boolean success;
        if (code == 0) {
            success = true;
            CountlyUtil.recordEvent("13305");
        } else {
            success = false;
            CountlyUtil.recordEvent("13306", msg);
        }
        if (mOnLivingListener != null) {
            mOnLivingListener.stop(success, getServiceTime);
        }
    }

    protected void doOperationStateChangeReason(String resultResponseStr, String errorCode, String errorMsg) throws JSONException {
        StateChangePayload stateChangePayload = JSON.parseObject(resultResponseStr, StateChangePayload.class);
        // resultResponseStr must parse to a non-null payload. A missing data object gives an empty
        // reason.
        StateChangePayloadData data = stateChangePayload.data;
        String reason = data != null ? data.stateChangeReason : "";
        // The fields are repacked into the flat JSON shape that doStateChangeReason parses.
        JSONObject reasonObject = new JSONObject();
        reasonObject.put("errorCode", errorCode);
        reasonObject.put("errorMsg", errorMsg);
        reasonObject.put("stateChangeReason", reason);
        doStateChangeReason(reasonObject.toString());
    }

    /**
     * 排队状态满了
     */
    protected void doOperationRefuseQueue(String resultResponseStr, String msgStr) throws JSONException {
        // The scene, timers and the cloud-service flag are cleared before the refusal is reported,
        // and the WebSocket is closed only after the UI has been told.
        removeScene(SCENE_IN_QUEUE);
        mPlayerState = 4;
        isGetCloudServiceSuccess = false;
        cleanTimer();
        CommonPayload commonPayload = JSON.parseObject(resultResponseStr, CommonPayload.class);
        String refuseMsg = chooseMsg(msgStr, getMetaInfoByKey("toast_wait_tooMany"));
        object = new JSONObject();
        object.put("message", refuseMsg);
        CommonPayloadData data = commonPayload.data;

        // When present, queues are stored as a JSON string. Otherwise an empty list is stored, so
        // the UI always finds the key.
        if (data != null && data.queues != null) {
            object.putOpt("queues", JSON.toJSONString(data.queues));
        } else {
            object.putOpt("queues", new ArrayList<>());
        }
        UiMessageSend(getCallbackData(10, object.toString()));

        disconnectWebSocket();
    }

    /**
     * 切换码率分辨率回调
     *
     */
    public void doSwitchStreamType() {
        if (switchStreamTypeData != null) {
            if (switchStreamTypeData.playData != null) {
                String extParam = switchStreamTypeData.extParam;
                setExtParam(extParam);
                // nType is 1 if the cloud service was already obtained, else 0. The same value
                // goes to connect2Access and onGetCloudServiceSuccess.
                int nType = isGetCloudServiceSuccess ? 1 : 0;
                if (mRequestManager != null) {
                    mRequestManager.connect2Access(nType, false);
                }
                onGetCloudServiceSuccess(switchStreamTypeData.mCloudId, true,
                        switchStreamTypeData.resolutionId, nType);
                PlayStreamPayloadData payloadData = switchStreamTypeData.playData;
                // Cloud state 2 is set before playPreparation so that it is already in place while
                // the new stream is prepared.
                curCloudServiceState = 2;
                playPreparation(currentApkType, payloadData);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("switchResolutionList", true);
                    // defaultChoiceId is left out when the new stream has no resolution id;
                    // callback 43 is still sent even if building the JSON fails.
                    if (payloadData.resolutionInfo != null && payloadData.resolutionInfo.id != null) {
                        jsonObject.put("defaultChoiceId", payloadData.resolutionInfo.id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UiMessageSend(getCallbackData(43, jsonObject.toString()));
            }
        }
    }

    /**
     * 切换到RTMP推流，仍在等待OP5时只做标记
     */
    public void doSwitchToRtmpStreaming() {
        if (Constants.CONFIG_RTC_CONNECT_FAILURE_TO_RTMP_SWITCH) {
            // While op5 is still awaited after op4.5, the switch is only flagged through
            // mNeedToSwitchRtmp and not performed.
            if (isWaitStreamUrlPre()) {
                LogUtils.d("AbsIjkVideoView", "Switch to RTMP cancel because pooled restart receive op4.5 but not receive op5");
                CountlyUtil.recordEvent("12200", "Switch to RTMP cancel because pooled restart receive op4.5 but not receive op5");
                mNeedToSwitchRtmp = true;
                return;
            }
            getSwitchStreamTypeResult();
        }
    }

    @Override
    public void download(CloudFile mCloudFile) {
        download(mCloudFile, mCloudOperationListener);
    }

    /**
     * 本地下载完成后重连
     */
    protected void downloadOnlyReplay() {
        LogUtils.d(WebSocketConnection.TAG, "replay when download only complete");
        // The token is refreshed before the checks below, so it is refreshed even when the replay
        // is skipped.
        streamModel.rfreshStoken();
        if (isBackground || (mRequestManager != null && mRequestManager.isStopPlay)) {
            LogUtils.d("AbsIjkVideoView", "don`t replay, cause in background or is stop play");
            return;
        }
        if (mPlayerState == 5 || curConnectState == 5) {
            LogUtils.e("AbsIjkVideoView", "===game over no refresh ====");
            return;
        }
        // Live support is reset to -1 before a new cloud service is requested.
        setSupportLiving(-1);
        if (mRequestManager == null) {
            LogUtils.e("AbsIjkVideoView", "RequestManager is null, replay when download only complete");
            CountlyUtil.recordErrorEvent("RequestManager is null, replay when download only complete");
            return;
        }
        mRequestManager.getCloudService(0, 1);
    }

    @Override
    public void enableHighBitrate(boolean enable, OnEnableHighBitrateListener listener) {
        recordLifeCycleEvent("enableHighBitrate_level");
        if (isWaitStreamUrlPre()) {
            LogUtils.d("AbsIjkVideoView", "enable high bitrate-> " + "enable high bitrate cancel because pooled restart receive op4.5 but not receive op5");
            CountlyUtil.recordEvent("12200", "enable high bitrate cancel because pooled restart receive op4.5 but not receive op5");
            if (listener != null) {
                listener.onFail("201-" + "wait op 4.5");
            }
            return;
        }

        if (isExchangeControl) {
            LogUtils.e("AbsIjkVideoView", "enable high bitrate-> exchange control, can not enable high bitrate!");
            if (listener != null) {
                listener.onFail("201-" + "is exchange control");
            }
            return;
        }

        if (mRequestManager == null) {
            LogUtils.e("AbsIjkVideoView", "enable high bitrate-> mRequestManager == null!");
            CountlyUtil.recordErrorEvent("enableHighBitrate() mRequestManager == null : " + Log.getStackTraceString(new Throwable()));
            if (listener != null) {
                listener.onFail("-1001-" + "Request Manager is null");
            }
            return;
        }
        RequestPreCheck requestPreCheck = mRequestManager.preCheck(201);
        if (!requestPreCheck.requestAllow) {
            LogUtils.e("AbsIjkVideoView", "enable high bitrate-> " + "quest pre check " + requestPreCheck);
            CountlyUtil.recordErrorEvent("enableHighBitrate() failed, cause: " + ("quest pre check " + requestPreCheck));
            if (listener != null) {
                listener.onFail("201-" + requestPreCheck.msg);
            }
            return;
        }
        // Only one high-bitrate request may be in flight; the flag is cleared in both callbacks.
        if (enableHighBitrateRequesting) {
            LogUtils.e("AbsIjkVideoView", "enable high bitrate-> " + "has already requesting");
            if (listener != null) {
                listener.onFail("201-" + "has already requesting");
            }
            return;
        }
        enableHighBitrateRequesting = true;

        this.mRequestManager.enableHighBitrate(enable, new OnEnableHighBitrateListener() {
            @Override
            public void onSuccess() {
                enableHighBitrateRequesting = false;
                // enableHighBitrate changes only on success. On failure the request manager is
                // reset to the last confirmed value, which is null if no request has succeeded
                // yet.
                enableHighBitrate = enable;
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFail(String msg) {
                enableHighBitrateRequesting = false;
                mRequestManager.setHighBitrateEnable(enableHighBitrate);
                if (listener != null) {
                    listener.onFail(msg);
                }
            }
        });
    }

    @Override
    public void enterVirDeviceEditMode(VirtualOperateType type) {
        // Virtual device editing applies only to X86. The NONE type and a missing operate
        // permission are ignored.
        if (mGamePlatformType != GamePlatformType.X86) {
            return;
        }
        LogUtils.d("AbsIjkVideoView", "enterVirDeviceEditMode : " + type.name() + ",mHasOperatePermission:" + mHasOperatePermission);
        if (mHasOperatePermission && type != VirtualOperateType.NONE) {
            if (type == VirtualOperateType.VIRTUAL_STICK_XBOX) {
                showVirtualStick(true);
            } else if (type == VirtualOperateType.VIRTUAL_KEYBOARD) {
                showVirtualKeyboard(true);
            }
            if (mVirtualDeviceLayout != null) {
                mVirtualDeviceLayout.enterEditModel(getPluginContext());
            }
        }
    }

    /**
     * 进入排队
     */
    @Override
    public void entryQueue() {
        if (mRequestManager == null) {
            CountlyUtil.recordErrorEvent("entryQueue() mRequestManager == null : " + Log.getStackTraceString(new Throwable()));
            return;
        }
        RequestPreCheck requestPreCheck = mRequestManager.preCheck(201);
        if (!requestPreCheck.requestAllow) {
            String cid = getCid();
            // Example: cid "abc" gives error code "100201005-abc"; an empty cid gives "100201005".
            String errCode = (TextUtils.isEmpty(cid) ? "" : ("-" + cid));
            errCode = "100201005" + errCode;

            String errMsg = errCode + "[entryQueue failed, cause: " + requestPreCheck.msg + "]";
            callbackHmcpError(new ErrorInfo().put("errorCode", errCode).put("errorMessage", errMsg), 29);
            CountlyUtil.recordErrorEvent(errMsg);

            LogUtils.e("AbsIjkVideoView", errCode);
            return;
        }
        // mEntryQueue is set before the request. getCloudService(1, 0) is the queue entry, while
        // downloadOnlyReplay uses (0, 1).
        mEntryQueue = true;
        mRequestManager.getCloudService(1, 0);
        CountlyUtil.recordEvent("12019");
    }

    /**
     * 设置Message
     *
     * @param message message
     */
    public void forwardMessageToApplication(com.privilin.hmcp.beans.Message message) {
        LogUtils.i("AbsIjkVideoView", "forwardMessageToApplication==ack==> " + message.ack);
        // An ack of 0 marks a message that is passed on to the application. Any other value is the
        // server acknowledging one of our sent messages.
        if (message.ack == 0) {
            LogUtils.i("AbsIjkVideoView", "notify application");

            //message消息转发给Java层
            if (mListener != null) {
                // The listener gets the raw payload before any JSON check, so it also sees empty
                // or non-JSON payloads.
                mListener.onMessage(message.payload);
            }

            if (TextUtils.isEmpty(message.payload) || !JsonUtil.isJSONValid(message.payload)) {
                return;
            }
            try {
                JSONObject mJsonObject = new JSONObject(message.payload);
                int status = mJsonObject.optInt("status", 0);
                // A payload status of 200 triggers sendInputDevice(4, 3). A missing status
                // defaults to 0 and sends nothing.
                if (status == 200) {
                    sendInputDevice(4, 3);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            LogUtils.i("AbsIjkVideoView", "this message is send by server, remove message from resend list");
            //收到服务器ack后，需要将该message从等待确认的queue中删除
            if (mMessageManager != null) {
                // Dropping the message from the resend list stops it being sent again once the
                // server has confirmed it.
                mMessageManager.removeSendMessage(true, message);
            }
        }
    }

    public String getCallbackData(int status, String data) {
        // While a stream-type switch is in progress, callbacks with status 1, 3 or 20 are
        // suppressed unless the switch data carries switchCode 2. Callers must handle a null
        // return in that case.
        if (isChangeStreamType
                && (status == 1
                || status == 3
                || status == 20)) {
            if (switchStreamTypeData == null || switchStreamTypeData.switchCode != 2) {
                return null;
            }
        }

        JSONObject object = new JSONObject();
        try {
            object.put(STATUS, status);
            object.put(DATA, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    protected void getContronResult(boolean isSuccessful, String message) {
        if (!isSuccessful) {
            controlFailed(message);
        }

        if (mOnContronListener != null) {
            mOnContronListener.contronResult(isSuccessful, message);
        }
    }

    @Override
    public int getCloudFileStatus(CloudOperation operation, CloudFileProtocol protocol) {
        if (operation != CloudOperation.DOWNLOAD) {
            return -1;
        }
        if (protocol != CloudFileProtocol.HTTP) {
            return -1;
        }
        // Only HTTP downloads are reported: 1 while the task runs, 0 otherwise, and -1 for any
        // other operation or protocol.
        return mDownloadTaskProxy.isRunning() ? 1 : 0;
    }

    @Override
    public void getCloudImeType(GetCloudIMECallback callback) {
        if (mGetCloudImeTransaction != null) {
            mGetCloudImeTransaction.getCloudImeType(callback, mIMEConfig, mWebSocketManager);
        }
    }

    @Override
    public String getCloudPlayStatusCode() {
        // cloudPlayInfo is static, so every view instance reads the same value. Without it the
        // caller gets an empty status code.
        if (cloudPlayInfo == null) {
            LogUtils.d("AbsIjkVideoView", "cloudPlayInfo == null, return empty");
            return "";
        }

        return cloudPlayInfo.toStatusCode();
    }

    public Activity getCurActOrNull() {
        // An Activity attach context is returned directly. Otherwise the IME manager's current
        // Activity is used, and null is returned if that lookup throws.
        if (mAttachContext instanceof Activity) {
            return (Activity) mAttachContext;
        } else {
            try {
                return HmIMEManager
                        .getInstance()
                        .getCurrentActivity();
            } catch (Exception e) {
                LogUtils.e("AbsIjkVideoView", e);
            }
        }
        return null;
    }

    @Override
    public int getCurrentInputMode() {
        // Returns 0 when there is no device input manager.
        if (deviceInputManager != null) {
            return deviceInputManager.getCurrentInputMode();
        }
        return 0;
    }

    protected int getCurrentNetType() {
        // This has a side effect: it updates isNetworkOk, and on no network it reports NO_NETWORK
        // to the listener and returns -1.
        NetworkInfo mNetworkInfo = ((ConnectivityManager) getContext()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
            int netType = o_2.q(mNetworkInfo);
            LogUtils.d("AbsIjkVideoView", "==isNetworkOk is ture by getCurrentNetType");
            isNetworkOk = true;
            return netType;
        } else {
            LogUtils.d("AbsIjkVideoView", "==isNetworkOk is false by getCurrentNetType");
            isNetworkOk = false;
            SendSceneState.networkCuts(mListener, NetWorkState.NO_NETWORK);
        }
        return -1;
    }

    @Override
    public IMediaPlayer getIMediaPlayer(boolean debug) {
        if (isModelNull()) {
            return null;
        }
        return streamModel.getIMediaPlayer(debug);
    }

    @Override
    public String getInputUrl() {
        if (Constants.GET_INPUT) {
            return mVInputUrl;
        }

        return null;
    }

    protected String getIntervalTimePrompt(CommonPayload payload
            , String mode) {
        String prompt = "";
        if (payload != null && payload.data != null) {
            if (payload.data.waitTotalNum == 0) {
                //没有等待总人数
                if (!TextUtils.isEmpty(payload.data.timeStr)) {
                    //有等待时间
                    prompt = chooseMsg(mode, getMetaInfoByKey("prompt_wait_man_time", String.valueOf(payload.data.index)));
                    // The time string is substituted into the template only after chooseMsg has
                    // picked the message for the mode.
                    prompt = StringUtils.replaceString(prompt, payload.data.timeStr);
                } else {
                    //没有等待时间
                    prompt = getMetaInfoByKey("prompt_wait_message", String.valueOf(payload.data.index));
                    prompt = chooseMsg(mode, prompt);
                }
            } else {
                //有等待总人数
                if (!TextUtils.isEmpty(payload.data.timeStr)) {
                    //有等待时间
                    prompt = chooseMsg(mode, getMetaInfoByKey("prompt_wait_man_time_total_num", String.valueOf(payload.data.index)));
                    // The total count is substituted before the time string. Keep this order in
                    // step with the slot order in the prompt_wait_man_time_total_num template.
                    prompt = StringUtils.replaceString(prompt, String.valueOf(payload.data.waitTotalNum));
                    prompt = StringUtils.replaceString(prompt, payload.data.timeStr);
                } else {
                    //没有等待时间
                    prompt = chooseMsg(mode, getMetaInfoByKey("prompt_wait_message_total_num", String.valueOf(payload.data.index)));
                    prompt = StringUtils.replaceString(prompt, String.valueOf(payload.data.waitTotalNum));
                }
            }
        } else {
            // A null payload or payload data yields an empty prompt rather than null.
            return "";
        }
        return prompt;
    }

    protected String getQueuePrompt(CommonPayload payload) {
        String prompt = "";
        if (payload != null && payload.data != null) {
            if (payload.data.waitTotalNum == 0) {
                //没有等待总人数
                prompt = getMetaInfoByKey("toast_wait_choose", payload.data.index + "");
            } else {
                //有等待总人数
                prompt = getMetaInfoByKey("toast_wait_choose_total_num", "" + payload.data.index);
                prompt = StringUtils.replaceString(prompt, String.valueOf(payload.data.waitTotalNum));
            }
        } else {
            // A null payload or payload data yields an empty prompt rather than null.
            return "";
        }
        return prompt;
    }

    @Override
    public long getLastUserOperationTimestamp() {
        LogUtils.i("AbsIjkVideoView", "====getLastUserOperationTimestamp=====");
        return mLastOperationTimestamp;
    }

    @Override
    public ELivingCapabilityStatus getLivingCapabilityStatus() {
        if (isModelNull()) {
            return ELivingCapabilityStatus.UNKNOWN;
        }
        return streamModel.getLivingCapabilityStatus(mLivingCapabilityStatus);
    }

    protected String getMessage(String message) {
        // The shared map is cleared first so that only the "message" key is serialized, with
        // nothing left over from an earlier call.
        jsonMap.clear();
        jsonMap.put("message", message);
        return JsonUtil.getJsonObj(jsonMap).toString();
    }

    public MessageType getMessageType() {
        LogUtils.d("AbsIjkVideoView", "mMessageType:" + mMessageType);
        return mMessageType;
    }

    public String getMetaInfoByKey(String key) {
        LogUtils.i("AbsIjkVideoView", "==getMetaInfoByKey====" + key);
        return getMetaInfoByKey(key, "");
    }

    @Override
    public float getMouseSensitivity() {
        if (mTouchUtil != null) {
            return mTouchUtil.getSensitivity();
        }
        // Returns 0 sensitivity when there is no touch util.
        return 0;
    }

    @Override
    public ArrayList getNetText() {
        if (mRequestManager != null) {
            return mRequestManager.getNetText();
        }
        return null;
    }

    @Override
    public VirtualOperateType getOperateType() {
        LogUtils.i("AbsIjkVideoView", "==VirtualDeviceTag== getOperateType=" + this.mDefaultOperateType);
        // A null type is reported as NONE so callers never receive null.
        if (mDefaultOperateType == null) {
            return VirtualOperateType.NONE;
        }
        return mDefaultOperateType;
    }

    @Override
    public void getPinCode(final OnContronListener contronListener) {
        // In the background the request is skipped and the listener is not stored.
        if (isBackground) {
            return;
        }

        mOnContronListener = contronListener;

        // requestPrepare runs before the pin code request is issued.
        requestPrepare();
        if (mRequestManager != null) {
            mRequestManager.requestPinCode(HmcpManager.getInstance().getCloudId(), contronListener);
        }

    }

    /**
     * 获取插件上下文
     *
     * @return PluginContext
     */
    public PluginContext getPluginContext() {
        // The plugin context is created once and reused.
        if (mPluginContext != null) {
            return mPluginContext;
        }

        Activity activity = HmIMEManager.getInstance().getCurrentActivity();
        if (activity == null) {
            String msg = "getPluginContext is null because getGlobleActivity error";
            LogUtils.e("AbsIjkVideoView", msg);
            CountlyUtil.recordErrorEvent(msg);
            // A failure is not cached, so a later call tries again once a current Activity exists.
            return null;
        }

        mPluginContext = new PluginContext(activity);
        return mPluginContext;
    }

    @Override
    public String getQRCodeData() {
        JSONObject object = new JSONObject();
        try {
            // Screenshot URL, resolution and input URL are included only when GET_QR_CODE_DATA is
            // set. Encryption and orientation are always written.
            if (Constants.GET_QR_CODE_DATA) {
                object.put("screenShotUrl", screenUrl);
                object.put("screenResolution", screenResolution);
                object.put("inputUrl", mVInputUrl);
            }
            object.put("encryption", encryption);
            object.put("orientation",
                    (mOrientation == ScreenOrientation.LANDSCAPE) ? 0 : 1);
        } catch (JSONException e) {
            LogUtils.e("AbsIjkVideoView", e.getLocalizedMessage());
        }

        return object.toString();
    }

    @Override
    public VideoDelayInfo getReportDelayInfo() {
        if (videoViewDelayReportManager == null) {
            return null;
        }

        return videoViewDelayReportManager.getReportDelayInfo();
    }

    /**
     * 读取系统屏幕亮度并换算为0~1之间的值
     */
    public float getScreenBrightness(Activity activity) {
        int screenBrightness = 0;
        ContentResolver contentResolver = activity.getContentResolver();
        try {
            screenBrightness = (int) Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            LogUtils.i("AbsIjkVideoView", "setLight.screenBrightness = " + screenBrightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The system brightness is an integer from 0 to 255; for example, 128 gives about 0.502.
        // If the read fails, 0 is returned.
        return 1 * screenBrightness * 1 / 255.0f;
    }

    @Override
    public String getStreamUrl() {
        // Stream URL and domain are null while no stream model exists.
        if (isModelNull()) return null;

        return streamModel.getStreamUrl();
    }

    @Override
    public String getStreamingDomain() {
        if (isModelNull()) {
            return null;
        }

        return streamModel.getStreamingDomain();
    }

    @Override
    public void getSwitchStreamTypeResult() {
        // This runs before the background and switch-enabled checks, so the download pauses even
        // when no switch request follows.
        pauseDownloadTask();

        if (!isBackground) {
            if (mRequestManager != null && !isModelNull()) {
                if (!streamModel.isEnableSwitchStreamType()) {
                    return;
                }

                mRequestManager.getSwitchStreamTypeRequest(new OnGetSwitchStreamTypeResultListener() {

                    @Override
                    public void getSwitchStreamTypeResult(GetSwitchStreamTypeResult getSwitchStreamTypeResult) {
                        // Defaults to 3 for a null or unrecognised apkType. PooledWithRestart maps
                        // to 1, PooledWithoutRestart to 2 and NotPooled to 3.
                        int type = 3;
                        String pooleType = getSwitchStreamTypeResult.apkType;
                        if (pooleType != null) {
                            if (pooleType.equals("PooledWithRestart")) {
                                type = 1;
                            } else if (pooleType.equals("PooledWithoutRestart")) {
                                type = 2;
                            } else if (pooleType.equals("NotPooled")) {
                                type = 3;
                            }
                        }

                        if (mOnStreamTypeChangeListener != null) {
                            final int finalType = type;

                            SwitchStreamTypeData switchStreamTypeData = new SwitchStreamTypeData();
                            switchStreamTypeData.mCloudId = CountlyUtil.mCloudID;
                            switchStreamTypeData.type = "RTMP";
                            switchStreamTypeData.apkType = finalType;
                            switchStreamTypeData.playData = getSwitchStreamTypeResult.addressInfo;
                            switchStreamTypeData.resolutionId = switchStreamTypeData.playData != null ? switchStreamTypeData.playData.resolution : null;
                            switchStreamTypeData.gamePlatformType = mGamePlatformType;
                            // switchCode 2 is the value getCallbackData checks to let status 1, 3
                            // and 20 callbacks through during a switch.
                            switchStreamTypeData.switchCode = 2;
                            switchStreamTypeData.extParam = getExtParam();
                            switchStreamTypeData.clientImeType = mClientImeType;
                            switchStreamTypeData.enableHighBitrate = enableHighBitrate;
                            if (mDownloadTaskProxy != null) {
                                // onChange is deferred until the download transfer data arrives,
                                // so the listener receives the switch data together with the
                                // download state.
                                mDownloadTaskProxy.getTransferData((DownloadTransferData transferData) -> {
                                    switchStreamTypeData.downloadTransferData = transferData;
                                    mOnStreamTypeChangeListener.onChange(switchStreamTypeData);
                                });
                            } else {
                                mOnStreamTypeChangeListener.onChange(switchStreamTypeData);
                            }
                        }

                        if (getSwitchStreamTypeResult.addressInfo != null) {
                            PlayStreamPayloadData playStreamPayloadData = getSwitchStreamTypeResult.addressInfo;
                            callbackSdkDisplayInfo(playStreamPayloadData);
                        }
                    }
                });
            }
        }
    }

    @Override
    public TransferHelper getTransferDelegate() {
        // A helper is handed out only while the request manager reports transfer as open.
        if (mRequestManager != null
                && mRequestManager.getTransferOpen()) {

            TransferHelper helper = getTransferDelegateInternal();
            return helper;
        }

        return null;
    }

    public TransferHelper getTransferDelegateInternal() {
        // Created once with the application context and bound to this view and the current
        // WebSocket manager. Later calls reuse it even if mWebSocketManager changes.
        if (mTransferHelper == null) {
            mTransferHelper = new TransferHelper(mAppContext);
            mTransferHelper.setVideoView(this);
            mTransferHelper.setWebSocketManager(mWebSocketManager);
        }

        return mTransferHelper;
    }

    @Override
    public int getVideoLatency() {
        // Reports 0 when not playing, when there is no stream model, or when the model's
        // getVideoLatency returns true.
        if (!isPlaying() || isModelNull() || streamModel.getVideoLatency()) {
            return 0;
        }

        int netDelay = 0;
        if (videoViewDelayReportManager != null && videoViewDelayReportManager.getReportDelayInfo() != null) {
            netDelay = videoViewDelayReportManager.getReportDelayInfo().getNetDelay();
        }

        // A negative net delay is clamped, so -5 becomes 0.
        return Math.max(0, netDelay);
    }

    /**
     * 处理link消息
     *
     * @param payload
     */
    protected void handleLinkMessage(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return;
        }

        // The substring test skips JSON parsing for payloads that cannot carry an opType.
        if (!payload.contains("opType")) {
            return;
        }

        try {
            com.alibaba.fastjson.JSONObject obj = com.alibaba.fastjson.JSONObject.parseObject(payload);
            String opType = obj.getString("opType");

            String source = obj.getString("source");

            // Only a LINK-sourced message with opType "1" stops the stream, and it does so without
            // releasing the cloud id.
            if (!"LINK".equals(source)
                    || !"1".equals(opType)) {
                return;
            }

            stopButNotReleaseCid();

        } catch (Exception e) {
            LogUtils.e("AbsIjkVideoView", e.getLocalizedMessage());
            // Parse failures are logged and reported as event 12230 with code -1000 instead of
            // propagating.
            CountlyUtil.recordEvent("12230", JsonUtil.toJsonString(new ReportBaseError("-1000", e.getMessage())));
        }

    }

        /**
         * Entry point for socket messages. An empty message is reported and dropped. Type 2
         * messages carry an operation code and are dispatched below, and all other types go to the
         * application.
         */
        @Override public void handleMessage(String msg) {
            if (TextUtils.isEmpty(msg)) {
                CountlyUtil.recordEvent("12230",JsonUtil.toJsonString(new ReportBaseError("-1000","empty")));
                return;
            }
            // With multi-connect on, the link handler sees every raw message first, and normal
            // dispatch still continues.
            if (Constants.OPEN_MULTI_CONNECT > 0) {
                handleLinkMessage(msg);
            }
            try {
                Integer operation;
                String strErrorCode;
                String strMsg;
                String errorMsg;
                String data;
                com.privilin.hmcp.beans.Message message = JSON.parseObject(msg, com.privilin.hmcp.beans.Message.class);
                LogUtils.e("AbsIjkVideoView", "handleMessage: " + msg);
                if (message.type != 2) {
                    // 非 SaaS 操作消息，转交应用层处理
                    CountlyUtil.recordEvent("12054",JsonUtil.toJsonString(new ReportSaasWSMessage("1", "", StringUtils.encodeToBase64String(msg))));
                    forwardMessageToApplication(message);
                    return;
                }
                String payload = message.payload;
                com.alibaba.fastjson.JSONObject payloadObj = JSON.parseObject(payload);
                // A payload without "operation" is ignored without any report.
                if (!payloadObj.containsKey("operation")) {
                    return;
                }
                operation = payloadObj.getInteger("operation");
                strErrorCode = payloadObj.getString("errorCode");
                strMsg = payloadObj.getString("msg");
                errorMsg = payloadObj.getString("errorMsg");
                data = payloadObj.getString("data");
                LogUtils.e("AbsIjkVideoView", "error code: " + strErrorCode + "  msg: " + errorMsg);
                CountlyUtil.recordEvent("12054",JsonUtil.toJsonString(new ReportSaasWSMessage(message.type + "", operation + "", StringUtils.encodeToBase64String(msg))));
                switch (operation) {
                    case OPERATION_INTERVAL_TIME:// 设置间隔时间(1)
                        doOperationIntervalTime(payload, errorMsg);
                        break;
                    case OPERATION_KICKED:// 被踢下线(2)
                        doOperationKicked(strErrorCode, errorMsg);
                        break;
                    case OPERATION_HMCP_ERROR: //出现错误异常
                        LogUtils.d("AbsIjkVideoView", "==OPERATION_HMCP_ERROR===");
                        showRetryPrompt("prompt_hmcp_error", strErrorCode, errorMsg);
                        // Elapsed play time in whole seconds, truncated, e.g. 95400 ms gives 95.
                        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager.getString(StringIds.sceneStopError));
                        if (!TextUtils.isEmpty(data)) {
                            UiMessageSend(48, data);
                            LogUtils.d("AbsIjkVideoView", "OP-3,KQIInfoList = " + data);
                        }
                        break;
                    case OPERATION_GAME_OVER: //游戏结束(4)
                        doOperationGameOver(payload, strErrorCode, errorMsg);
                        break;
                    case OPERATION_STREAM_URL: //接收到流地址(5)
                        LogUtils.d("AbsIjkVideoView", "=OperationStream==receive op5");
                        if(cloudPlayInfo != null){
                            cloudPlayInfo.isGetOperationFiveSuccess = true;
                        }else{
                            LogUtils.d("AbsIjkVideoView","cloudPlayInfo == null, can`t set cloudPlayInfo.isGetOperationFiveSuccess = true");
                        }

                        isOperationStreamUrlReceived = true;
                        if (mNeedToSwitchRtmp) {
                            doSwitchToRtmpStreaming();
                            // Cleared after the switch so that a later op5 doesn't switch to RTMP
                            // again.
                            mNeedToSwitchRtmp = false;
                        }
                        // 继续按流地址处理
                    case OPERATION_GET_CONTRON://(55) 解析方式同 op5
                        doOperationStreamUrl(payload, payloadObj, operation, strErrorCode, strMsg);
                        break;
                    case OPERATION_STATE_CHANGE_REASON:// 状态变化原因(58)
                        doOperationStateChangeReason(payload, strErrorCode, errorMsg);
                        break;
                    case OPERATION_QUEUE: //排队情况信息推送(6)
                        doOperationQueue(payload);
                        break;
                    case OPERATION_REFUSE_QUEUE: //用户取消排队(7)
                        doOperationRefuseQueue(payload, errorMsg);
                        break;
                    case OPERATION_INSTANCE_CRASH:
                        curCloudServiceState = 2;
                        CloudStateSend(2);
                        cancelRefreshStokenTask();
                        // With no stream model there is nothing to stop, and the cloud state and
                        // token refresh are already handled.
                        if (streamModel == null) return;
                        stopPlay();
                        break;
                    case OPERATION_READY_PAUSE_SAAS_SERVER: //准备暂停saas服务(14)
                        doOperationReadyPauseSaasServer(payload, errorMsg);
                        break;
                    case OPERATION_PAUSED_SAAS_SERVER: //saas服务已暂停(16)
                        doOperationPausedSaasServer(payload, errorMsg);
                        break;
                    case OPERATION_PAUSE_SAAS_SERVER: //暂停saas服务(15)
                        promptMsg = chooseMsg(errorMsg, getMetaInfoByKey("tips_saas_to_stop"));
                        object = new JSONObject();
                        object.put("errorMessage", promptMsg);
                        UiMessageSend(getCallbackData(18,object.toString()));
                        // If the state is already 3, it is kept, and no maintenance scene is sent.
                        if (mPlayerState != 3) {
                            mPlayerState = 4;
                            sendSceneMaitMessage(ResourceManager.getString(StringIds.sceneMaintain));
                        }
                        break;

                    // op13, op12 and op100 are only logged.
                    case OPERATION_RESUME_SAAS_SERVER: //恢复saas服务(13)
                        LogUtils.i("AbsIjkVideoView", "===================OPERATION_RESUME_SAAS_SERVER===============");
                        break;
                    case OPERATION_SWITCHING_RESOLUTION: //切换分辨率（12）
                        LogUtils.e("AbsIjkVideoView", "timeframe===================OPERATION_SWITCHING_RESOLUTION===============");
                        break;
                    case OPERATION_WAITING://资源申请中(9)
                        addScene(SCENE_IN_QUEUE);
                        mPlayerState = 4;
                        promptMsg = chooseMsg(errorMsg, getMetaInfoByKey("toast_instance_apply"));
                        UiMessageSend(getCallbackData(16, promptMsg));
                        sendSceneChangedMessage(ResourceManager.getString(StringIds.sceneStateChanged), null);
                        // The resolution is cleared while an instance is being applied for,
                        // initialised or unavailable, so the next stream sets it again.
                        mCurResolution = null;
                        break;
                    case OPERATION_INSTANCE_INITIATING://资源初始化中(10)
                        LogUtils.d("AbsIjkVideoView", "timeframe--OPERATION_INSTANCE_INITIATING---" + operation);
                        sendSceneChangedMessage(ResourceManager.getString(StringIds.sceneStateChanged), null);
                        mCurResolution = null;
                        break;
                    case 11://无可用资源(11)
                        mPlayerState = 0;
                        UiMessageSend(getCallbackData(8, ""));
                        sendSceneChangedMessage(ResourceManager.getString(StringIds.sceneStateChanged), null);
                        mCurResolution = null;
                        break;
                    case OPERATION_OPEN_MORE_SAME_GAME://请勿重复开启同款游戏(21)
                        doOperationOpenMoreSameGame(strErrorCode, errorMsg);
                        break;
                    case OPERATION_FORCED_OFFLINE://强制下线(22)
                        doOperationForcedOffline(strErrorCode, errorMsg);
                        break;
                    case OPERATION_NO_INPUT_TIMEOUT: //长时间没有操作时下发超时提醒(40)
                        doOperationNoInputTimeout(payload);
                        break;
                    case OPERATION_GAME_TIME_HIGHLIGHT://游戏时长提醒(37)
                        doOperationGameTimeHighlight(payload);
                        break;
                    case OPERATION_KEEP_ALIVE_TIME_START:// 请求保活结果(41)
                        // Read once into a local so the null check and the callback use the same
                        // listener.
                        OnRequestAliveListener listener = mRequestKeepAliveListener;
                        KeepAlivePayload data2 = JSON.parseObject(payload).getObject("data", KeepAlivePayload.class);
                        if (listener == null) {
                            CountlyUtil.recordEvent("13319","mRequestKeepAliveListener = null");
                            break;
                        }
                        // A reply without "data" is reported to the listener as a failure.
                        if (data2 == null) {
                            listener.onRequestAliveResult(false, "saas msg must be wrong");
                            break;
                        }
                        listener.onRequestAliveResult(data2.flag, data2.flag ? "" : "request keepAlive failed");
                        // The request timer is cancelled only after a well-formed reply, whether
                        // the flag is true or false. A missing "data" breaks out earlier and
                        // leaves the timer running.
                        if (mRequestAliveTimer != null) {
                            removeCallbacks(mRequestAliveTimer);
                        }
                        if (!data2.flag) {
                            CountlyUtil.recordEvent("13319","keep-alive flag is false");
                        }
                        break;
                    case OPERATION_KEEP_ALIVE_TIME_UP:// 保活到期(42)
                        // Runs before the listener check, so time-up handling happens even with no
                        // listener set.
                        keepAliveTimeUp(message);
                        OnRequestAliveListener timeUpListener = mRequestKeepAliveListener;
                        if (timeUpListener != null) {
                            timeUpListener.onKeepAliveTimeUp();
                        }
                        break;
                    case OPERATION_KEEP_ALIVE_TIME_STOP:// 停止保活结果(43)
                        OnRequestAliveListener stopAliveListener = mRequestKeepAliveListener;
                        KeepAlivePayload stopAliveData = JSON.parseObject(payload).getObject("data", KeepAlivePayload.class);
                        if (stopAliveListener == null) {
                            CountlyUtil.recordEvent("13326","mRequestKeepAliveListener = null");
                            break;
                        }
                        // Same rules as op41: no listener means only an event, missing data means
                        // failure, and the timer is cancelled only after a well-formed reply.
                        if (stopAliveData == null) {
                            stopAliveListener.onStopAliveResult(false, "saas msg must be wrong");
                            break;
                        }
                        stopAliveListener.onStopAliveResult(stopAliveData.flag, stopAliveData.flag ? "" : "stop keepAlive failed");
                        if (mStopAliveTimer != null) {
                            removeCallbacks(mStopAliveTimer);
                        }
                        if (!stopAliveData.flag) {
                            CountlyUtil.recordEvent("13326","stop-alive flag is false");
                        }
                        break;

                    case OPERATION_START_LIVING:
                        //启动游戏直播
                        doOperationStartLiving(payloadObj, strErrorCode, errorMsg);
                        break;
                    case OPERATION_STOP_LIVING:
                        //停止游戏直播
                        doOperationStopLiving(payloadObj, strErrorCode, errorMsg);
                        break;
                    case OPERATION_PIN_CODE:
                        doOperationPinCode(payload, payloadObj, strErrorCode, errorMsg);
                        break;
                    case OPERATION_GAME_CRASH://游戏卡死
                        LogUtils.d("AbsIjkVideoView", "==OPERATION_GAME_CRASH===");
                        sendSceneGameRestart();
                        break;
                    // Crash (18) and restart (19) are handled the same way.
                    case OPERATION_GAME_RESTART://游戏重启
                        LogUtils.d("AbsIjkVideoView", "==OPERATION_GAME_RESTART===");
                        sendSceneGameRestart();
                        break;

                    case OPERATION_LOST_CONTRON:
                        CountlyUtil.recordEvent("13315");
                        controlLost(JSON.parseObject(payload, PlayStreamPayload.class));
                        break;

                    case OPERATION_EXCHANGE_CONTROL:
                        mPlayerState = 0;
                        TimeUtil.StreamUrl = System.currentTimeMillis();
                        object = new JSONObject();
                        object.put("currentNetType", currentNetType);
                        object.put("currentApkType", currentApkType);
                        PlayStreamPayload playStreamPayload = JSON.parseObject(payload, PlayStreamPayload.class);
                        // A valid payload with restore false means control was exchanged. With
                        // restore true, control is restored and the state ends at 3. Every invalid
                        // payload also ends at 3, and its report depends on whether data and
                        // restore are readable.
                        if (streamModel.isValidate(playStreamPayload)) {
                            if (!playStreamPayload.data.restore) {
                                isExchangeControl = true;
                                CountlyUtil.recordEvent("13321");
                                SendSceneState.exchangeControlSuccess(getContext(), mListener);
                            } else {
                                isExchangeControl = false;
                                CountlyUtil.recordEvent("13323");
                                SendSceneState.exchangeControlRestoreSuccess(getContext(), mListener);
                                mPlayerState = 3;
                            }
                            curCloudServiceState = 2;
                            CloudStateSend(2);
                            if (playStreamPayload.data != null && playStreamPayload.data.resolutionInfo != null) {
                                setResolutionList(mHmcpManager.getResolutionDatas(), playStreamPayload.data.resolutionInfo.id, false);
                            }
                            // Order matters: release the current player and close the socket
                            // connections before preparing playback from the new stream data.
                            if (playStreamPayload.data != null) {
                                if (streamModel == null) return;
                                streamModel.doPlayerRelease();
                                disconnectSocketIo(true, true, true);
                                playPreparation(2, playStreamPayload.data);
                            }
                            // The callback carries the network and APK types, and is sent even
                            // when there is no stream data to prepare.
                            UiMessageSend(getCallbackData(14, object.toString()));
                        } else {
                            if (playStreamPayload != null && playStreamPayload.data != null) {
                                if (!playStreamPayload.data.restore) {
                                    CountlyUtil.recordEvent("13322");
                                    SendSceneState.exchangeControlFail(getContext(), mListener);
                                } else {
                                    CountlyUtil.recordEvent("13324");
                                    SendSceneState.exchangeControlRestoreFail(getContext(), mListener);
                                }
                            } else {
                                CountlyUtil.recordEvent("13317");
                                SendSceneState.exchangeControlOtherFail(getContext(), mListener);
                            }
                            mPlayerState = 3;
                        }
                        break;

                    case OPERATION_GAME_TIME_COUNT_DOWN:
                        doOperationGameTimeCountDown(payload);
                        break;

                    case OPERATION_GAME_TIME_UPDATE:
                        // 下发提示信息
                        PlayStreamPayloadData tipData = JSON.parseObject(payload, PlayStreamPayload.class).data;
                        // The tip callback is sent only when a non-empty tip is present.
                        if (tipData != null && !TextUtils.isEmpty(tipData.tip)) {
                            object = new JSONObject();
                            object.put("tip", tipData.tip);
                            UiMessageSend(getCallbackData(31, object.toString()));
                        }
                        break;

                    case OPERATION_STREAM_URL_PRE:
                        // 预收流地址(op4.5)
                        if (mDisableAutoStream) {
                            return;
                        }
                        LogUtils.d("AbsIjkVideoView", "=OperationStream==receive op4.5");
                        CountlyUtil.recordEvent("12241", "receive op4.5");
                        // Once op5 has set isOperationStreamUrlReceived, a late op4.5 is dropped,
                        // so a pre-received URL never replaces the final one.
                        if (isOperationStreamUrlReceived) {
                            LogUtils.d("AbsIjkVideoView", "already receive op5, this op4.5 is untreated");
                            CountlyUtil.recordEvent("12054", "already receive op5, this op4.5 is untreated");
                            return;
                        }
                        isOperationStreamUrlPreReceived = true;
                        PlayStreamPayload prePayload = JSON.parseObject(payload, PlayStreamPayload.class);
                        if (prePayload != null && prePayload.data != null) {
                            // Preparation is reset before preparing with the pre-received data in
                            // mode 1. op57 uses mode 2.
                            rePreparation();
                            playPreparation(1, prePayload.data);
                        }
                        long firstFrameTimeout = Constants.FIRST_FRAME_TIMEOUT;
                        // The first-frame timeout is used as both delay and period. The timer
                        // starts even when the payload has no data and nothing was prepared.
                        startTimer(firstFrameTimeout, firstFrameTimeout, 3, "wait operation five");
                        break;

                    case OPERATION_DEBUG_SWITCH:
                        LogUtils.e("AbsIjkVideoView", "===================OPERATION_DEBUG_SWITCH===============");
                        break;

                    case OPERATION_NET_TRACE_ROUTE:
                        streamModel.doOperationNetTraceRoute(payload);
                        break;

                    case OPERATION_GAME_ARCHIVING:
                        LogUtils.d("AbsIjkVideoView", "==OPERATION_GAME_ARCHIVING===");
                        showRetryPrompt("prompt_hmcp_error", strErrorCode, errorMsg);
                        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager.getString(StringIds.sceneStopError));
                        break;
                    case OPERATION_WAIT_STREAMING_CONFIRM:
                        isOperationWaitStreamingConfirmReceived = true;
                        LogUtils.d("AbsIjkVideoView", "=OperationStream==receive op68");
                        // op68 ends the wait for streaming confirmation and starts the wait for
                        // op69.
                        cancelTimer(mWaitOperationStreamingConfirm);
                        int interval = Constants.VIDEO_URL_TIMER_INTVAL;
                        // The interval is in seconds and is converted for the timer, e.g. 10 gives
                        // 10000 ms as both delay and period.
                        startTimer(interval * 1000, interval * 1000, 5, "wait operation 69");
                        CountlyUtil.recordEvent("14701", "receive op68");
                        SendSceneState.waitStreamingConfirm(getContext(), mListener);
                        break;
                    case OPERATION_WAIT_STREAMING_TIMEOUT:
                        LogUtils.d("AbsIjkVideoView", "=OperationStream==receive op69");
                        cancelTimer(mWaitOperationStreamingTimeOut);
                        CountlyUtil.recordEvent("14702", "receive op69");
                        SendSceneState.waitStreamingTimeout(getContext(), mListener);
                        object = new JSONObject();
                        // The state is set before release() so release sees the timeout state. The
                        // reason sent is errorCode 69.
                        mPlayerState = 5;
                        mCurrentState = -1;
                        object.put("errorCode", 69);
                        release(object.toString());
                        break;
                    case OPERATION_SYS_NOTIFY:
                        doHmSysConfigNotify(payload);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtils.e("AbsIjkVideoView", e.getLocalizedMessage());
                CountlyUtil.recordEvent("12230", JsonUtil.toJsonString(new ReportBaseError("-1000", e.getMessage())));
            }
        }

    @Override
    public void handlePermissionResult(String permission, boolean grant) {
        // Without a stream model, the queue and callbacks are left untouched.
        if (isModelNull()) {
            return;
        }
        boolean handleResult = streamModel.handlePermissionResult();
        // When the stream model does not handle the result, nothing else runs and the stored
        // callback stays registered.
        if (handleResult) {
            // 仅X86平台处理
            if (mGamePlatformType == GamePlatformType.X86) {
                // This records the permission state as the system reports it, which can differ
                // from the grant argument.
                if (!TextUtils.isEmpty(permission)) {
                    int isGrantedResult = ContextCompat.checkSelfPermission(
                            getContext(), permission);
                    CountlyUtil.recordEvent("12279", permission + ";" + (isGrantedResult == PackageManager.PERMISSION_GRANTED));
                }
                if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                    if (GameActionUtil.isRecordPermissionAllowed(mContext)) {
                        HmAudioManager.getInstance().startRecord();
                        isRecordOn = true;
                    } else {
                        LogUtils.d("AbsIjkVideoView", "RECORD_AUDIO isNotGranted");
                    }
                }
                // The answered permission is removed before polling. poll() takes the next queued
                // permission off the queue, so pending permissions are requested from the listener
                // one at a time and never twice.
                mPermissionQueue.remove(permission);
                String permissionStr = mPermissionQueue.poll();
                if (!TextUtils.isEmpty(permissionStr)) {
                    LogUtils.d("AbsIjkVideoView", "need permission: " + permissionStr);
                    if (mListener != null) {
                        mListener.onPermissionNotGranted(permissionStr);
                    } else {
                        LogUtils.e("AbsIjkVideoView", "mListener is null");
                        CountlyUtil.recordEvent("12200", "mListener is null");
                    }
                }
            }

            // Each callback fires at most once. It is removed after use, so a second result for
            // the same permission only logs that the callback is null.
            synchronized (mPermissionCBs) {
                HmPermissionCallback callback = mPermissionCBs.get(permission);
                if (callback == null) {
                    Log.e("AbsIjkVideoView", "Permission of " + permission + " callback is null.");
                    return;
                }

                callback.handlePermissionResult(grant);
                mPermissionCBs.remove(permission);
            }
        }
    }

    protected boolean handleWSMsg(String wsMsg) {
        boolean hasEventHandled = false;
        if (!TextUtils.isEmpty(wsMsg) && JsonUtil.isJsonObject(wsMsg)) {
            try {
                WsUploadDownloadBean wsUploadDownloadBean = JSON.parseObject(wsMsg, WsUploadDownloadBean.class);
                // Only messages whose outer type is "misc" are examined. Everything else returns
                // false so the caller can handle it.
                if (wsUploadDownloadBean != null && TextUtils.equals(wsUploadDownloadBean.type, "misc")) {
                    BaseWsMessage baseWsMessage = parseData(wsMsg);
                    if (baseWsMessage != null && mListener != null) {
                        // A response acknowledges a message this side sent. "intent" and "misc"
                        // are dropped from the pending list, while "clipboard" only has its
                        // countdown cancelled. Responses still return false.
                        if (baseWsMessage instanceof ResponseWsMessage && mWsMessageManager != null) {
                            if ("intent".equals(baseWsMessage.type) || "misc".equals(baseWsMessage.type)) {
                                mWsMessageManager.removeSendWsMessage(true, baseWsMessage.mid);
                            } else if ("clipboard".equals(baseWsMessage.type)) {
                                mWsMessageManager.cancelCountDownTimer(true, baseWsMessage.mid);
                            }
                        } else if (baseWsMessage instanceof MiscWsMessage) {
                            MiscWsMessage miscWsMessage = (MiscWsMessage) baseWsMessage;
                            mWsMessageManager.notifyResponse(mRequestManager.getCloudId(), mRequestManager.getAccessKeyId(), baseWsMessage.mid, "misc received", "misc");
                            mListener.onMiscResponse((String) miscWsMessage.data);
                            // Only an incoming misc message counts as handled, after it is
                            // acknowledged back and passed to the listener.
                            hasEventHandled = true;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.e("AbsIjkVideoView", e);
            }
        }
        return hasEventHandled;
    }

    // 有HID设备插入
    protected boolean hidDeviceInsert() {
        UsbManager manager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
        // Stops at the first matching device, so devices after it are not logged.
        for (UsbDevice d : deviceList.values()) {
            LogUtils.i("AbsIjkVideoView", String.format(Locale.US, "hidDeviceInser inserted device: %s", d.toString()));
            if (isGamePad(d)) {
                return true;
            }
        }
        return false;
    }

    /**
     * hide screen cover
     */
    protected void hideScreenCover() {
        if (screenCover == null) {
            return;
        }
        screenCover.setVisibility(View.GONE);
    }

    /**
     * hide screenshot cover
     */
    protected void hideScreenShot() {
        if (screenShotCover == null) {
            LogUtils.d("AbsIjkVideoView", "ScreenShot->screenCover is null when hide screen shot");
            return;
        }
        LogUtils.d("AbsIjkVideoView", "ScreenShot->hide screen shot");
        // Both the bitmap shown in the cover and the held screenshot bitmap are recycled, then the
        // cover is cleared and hidden.
        final BitmapDrawable bitmapDrawable = (BitmapDrawable) screenShotCover.getDrawable();
        if (bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        }
        if (mScreenShotBitmap != null) {
            // This locks on the bitmap object itself, the same monitor any other code
            // synchronizing on mScreenShotBitmap uses.
            synchronized (mScreenShotBitmap) {
                mScreenShotBitmap.recycle();
                mScreenShotBitmap = null;
            }
        }
        screenShotCover.setImageDrawable(null);
        screenShotCover.setVisibility(View.GONE);
    }

    protected void initIME(Context context) {
        try {
            // 设置窗口软键盘模式
            Activity activity = (Activity) getContext();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            LogUtils.e("AbsIjkVideoView", "键盘报错:" + e.getMessage());
            e.printStackTrace();
        }
        localKeyboardModel.init(context, new LocalKeyboardModelListener() {
            public void onKeyboardEvent(final String keyboardType, final int keyboardValue) {
                LogUtils.d("AbsIjkVideoView", "键盘 发送事件: keyboardType = " + keyboardType + ", keyboardValue = " + keyboardValue);
                sendKeyboardEvent(keyboardType, keyboardValue);
            }

            public void onSendKeyboardHeightPercent() {
                LogUtils.i("AbsIjkVideoView", "startIM  保持键盘-键盘高度覆盖视频 百分比:" + mEventContent);
                sendKeyboardHeightPercent(mEventContent);
            }

            public void onSendText(final String text) {
                LogUtils.d("AbsIjkVideoView", "键盘 发送内容:" + text);
                HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, text);
            }

            public void onKeyboardEvent(final String keyboardType, final String keyCode) {
                LogUtils.d("AbsIjkVideoView", "键盘 发送事件: keyboardType = " + keyboardType + ", keyCode = " + keyCode);
                sendKeyboardEvent(keyboardType, keyCode);
            }

            public void onCallbackLocalKeyboardShow() {
                callbackLocalKeyboardShow();
            }

            public void onScreenOrientationForKeyboard(final ScreenOrientation orientation) {
                setScreenOrientationForKeyboard(orientation, mRenderView);
            }
        });
        localKeyboardModel.bind(this);
        if (Constants.ANDROID_TYPE == 8) {
            localKeyboardModel.changeState(0);
        }
    }

    protected void initManager() {
        LogUtils.i("AbsIjkVideoView", "====initManager====");
        // init ws manager
        if (mWebSocketManager == null) {
            // Managers are created only once. Repeated calls reuse them, but always re-register
            // this view as the request listener and reload config.
            mWebSocketManager = new WebSocketManager(mAppContext);
        }
        if (mRequestManager == null) {
            mRequestManager = HmcpRequest.getInstance(getContext());
            mRequestManager.setHmcpSaasRequestListener(this);
            mRequestManager.setWebSocketManager(mWebSocketManager);
        } else {
            mRequestManager.setHmcpSaasRequestListener(this);
        }
        mRequestManager.initConfigInfo();
        // Refreshed on every call, so a listener assigned after the first init still reaches the
        // request manager.
        mRequestManager.setHmcpPlayerListener(mListener);
        /* init message manager */
        if (mMessageManager == null) {
            mMessageManager = new MessageManager(mContext, mWebSocketManager);
        }
        if (mWsMessageManager == null) {
            mWsMessageManager = new WsMessageManager(mAppContext, mWebSocketManager);
        }

        // These casts assume the default concrete manager classes created above.
        if (mListener != null) {
            ((MessageManager) mMessageManager).setHmcpPlayerListener(mListener);
            ((WebSocketManager) mWebSocketManager).setHmcpPlayerListener(mListener);
        }
        // This subclass hook runs before the cloud-file observer is registered on the instance WS.
        initManagerSpecial();
        mWebSocketManager.addObserver(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, mCloudFileManager);

        if (deviceInputManager != null) {
            deviceInputManager.setWebSocket(mWebSocketManager);
        }
    }


    protected void initView(Context context) {
        // init listener
        if (context instanceof HmcpPlayerListener) {
            mListener = (HmcpPlayerListener) context;
        } else {
            LogUtils.e("AbsIjkVideoView", "Notice：SDK Need Implement HmcpPlayerListenerD");
        }
        mOrientation = ScreenOrientation.LANDSCAPE;
    }

    /**
     * 输入文本
     *
     * @param payload 文本内容
     * @return 是否操作成功
     */
    @Override
    public boolean inputText(String payload) {
        // Empty payloads and payloads over 256 characters are rejected before the throttle, so
        // they do not use up the one-second window.
        if (TextUtils.isEmpty(payload) || (payload.length() > 256)) {
            LogUtils.i("AbsIjkVideoView", "====inputText=====payload is invalid=====" + payload);
            return false;
        }
        // A call within 1000 ms of the last accepted call is rejected and does not move the
        // timestamp: accepted at t=0, rejected at t=900, accepted at t=1000. The timestamp is
        // updated before the mMessageManager check, so a call that fails there still starts a new
        // window.
        long msCurTime = System.currentTimeMillis();
        long msDiffTime = msCurTime - lastCallTime;
        if (msDiffTime < 1000L) {
            LogUtils.i("AbsIjkVideoView", "====inputText=====invalid input=====" + payload);
            return false;
        } else {
            lastCallTime = msCurTime;
        }
        if (mMessageManager != null) {
            LogUtils.i("AbsIjkVideoView", "====inputText=====" + payload);
            return mMessageManager.inputText(payload);
        }
        CountlyUtil.recordErrorEvent("inputText() mMessageManager == null or payload == null; "
                + Log.getStackTraceString(new Throwable()));
        return false;
    }

    public void instanceConnect(long startTime) {
        LogUtils.e(WebSocketConnection.TAG, "onConnect connect2Instance, inputUrl=" + mVInputUrl);
        LogUtils.i("AbsIjkVideoView", "====start2Play====onConnect==Success");
        // elapsedRealtime is monotonic, so this connect timestamp is unaffected by wall-clock
        // changes.
        mBaseConnectInputTime = SystemClock.elapsedRealtime();
        // send stop ime
        if (sendStopIMEOneShot) {
            sendStopIMEOneShot = false;
            HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, "IME:StopIM");
        }
        localKeyboardModel.hideInput();
        if (mRequestManager != null) {
            mRequestManager.setResultNetData("input", "success", "", startTime);
        }
        onInstanceConnected();
        CountlyUtil.recordEvent("10021", "" + mBaseConnectInputTime);
        // A successful instance connection clears the maintenance flag.
        this.SASS_SERVER_MAINTENANCE = false;
    }

    public void instanceTextMessage(final String msg) {
        if (mListener != null) {
            mListener.onInputMessage(msg);
        }
        onInputMessage(msg, mRenderView);
    }

    /**
     * take screen shot for IJK video
     */
    protected void internalScreenShot() {
        // The previous capture is recycled first, so only one screenshot bitmap is held at a time.
        if (mScreenShotBitmap != null && !mScreenShotBitmap.isRecycled()) {
            LogUtils.d("AbsIjkVideoView", "ScreenShot->recycle last screen shot");
            mScreenShotBitmap.recycle();
            mScreenShotBitmap = null;
        }
        LogUtils.d("AbsIjkVideoView", "ScreenShot->to capture frame");
        // 这里给等待latch初始化
        screenShotCompletionLatch = new CountDownLatch(1);
        mScreenShotManager.screenShot(this);
    }

    /**
     * Listed IDs are checked first. After that, any device with a HID-class interface counts, so
     * keyboards and mice match too.
     */
    protected boolean isGamePad(UsbDevice device) {
        for (GamePadId id : __GAME_PAD_LIST) {
            if (id.vendorId == device.getVendorId() && id.productId == device.getProductId()) {
                return true;
            }
        }
        // Any HID-class interface counts as a gamepad.
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_HID) {
                return true;
            }
        }
        return false;
    }

    protected boolean isInterceptStreaming() {
        // Streaming is intercepted only while a download is running in DOWNLOAD_ONLY mode. Other
        // modes let rePlay proceed.
        boolean intercept = mDownloadTaskProxy != null && mDownloadTaskProxy.isRunning();
        if (intercept) {
            DownloadMode downloadMode = mDownloadTaskProxy.getMode();
            intercept = (downloadMode != null && downloadMode == DownloadMode.DOWNLOAD_ONLY);
        }
        if (intercept) {
            LogUtils.d("AbsIjkVideoView", "download-file: " + "intercept rePlay()...");
            CountlyUtil.recordEvent("12630", "intercept rePlay() function");
        }
        return intercept;
    }

    protected boolean isJoystick(InputDevice inputDevice) {
        if (inputDevice == null) {
            LogUtils.d("AbsIjkVideoView", "isJoystick: InputDevice is null");
            return false;
        }
        LogUtils.d("AbsIjkVideoView", "isJoystick: " + inputDevice.getName() + ", source: " + inputDevice.getSources());
        // SOURCE_JOYSTICK includes class bits, so the whole mask must match, not just any shared
        // bit.
        boolean isJoystick = (inputDevice.getSources() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
        return isJoystick;
    }

    /**
     * 是否model为null
     */
    public boolean isModelNull() {
        if (streamModel == null) {
            LogUtils.e("AbsIjkVideoView", "streamModel is null");
            CountlyUtil.recordEvent("12200", "streamModel is null");
            return true;
        }
        return false;
    }

    protected boolean isNeedRefreshStoken(int reqCode) {
        // While the stream URL is still pending, the token is never refreshed, whatever its age or
        // the retry counts.
        boolean result = isWaitStreamUrlPre();
        if (result) {
            LogUtils.d("AbsIjkVideoView", "OperationStream===isWaitStreamUrlPre not refresh SToken");
            return false;
        }
        // The token is treated as expired once its age passes REFRESH_STOKEN_VALID_TIME, which is
        // in seconds and converted to ms here.
        if (System.currentTimeMillis() - webSocketUrlTimeStamp > Constants.REFRESH_STOKEN_VALID_TIME * 1000) {
            // stoken已经过期
            CountlyUtil.recordErrorEvent("stoken timeout not valid,nedd refresh stoken");
            return true;
        } else {
            // reqCode picks the counter: 0 for instance, 1 for instance WS, 2 for transfer. The
            // counter has to reach WS_RETRY_MAX_TIMES, so with a max of 3 the third counted retry
            // triggers a refresh. Any other reqCode returns false.
            if (reqCode == 0) {
                result = mInstanceReconnectCount >= Constants.WS_RETRY_MAX_TIMES;
            } else if (reqCode == 1) {
                result = mInstanceWsReconnectCount >= Constants.WS_RETRY_MAX_TIMES;
            } else if (reqCode == 2) {
                result = mTransferReconnectCount >= Constants.WS_RETRY_MAX_TIMES;
            }
            return result;
        }
    }

    protected boolean joyStickInsert() {
        InputManager manager = (InputManager) getContext().getSystemService(Context.INPUT_SERVICE);
        int[] deviceIds = manager.getInputDeviceIds();
        for (int i = 0; i < deviceIds.length; i++) {
            // getInputDevice returns null for an ID that is no longer valid. isJoystick handles
            // that case.
            InputDevice inputDevice = manager.getInputDevice(deviceIds[i]);
            if (isJoystick(inputDevice)) {
                return true;
            }
        }
        return false;
    }

    protected void keepAliveTimeUp(com.privilin.hmcp.beans.Message message) {
        LogUtils.d("AbsIjkVideoView", "download-file: " + "keep alive time up");
        CountlyUtil.recordEvent("12636");
        // payload must carry a "code" value
        JSON.parseObject(message.payload).getInteger("code").intValue();
        mDownloadTaskProxy.keepAliveTimeUp();
    }

    @Override
    public void loadSwitchStreamTypeData(SwitchStreamTypeData switchStreamTypeData) {
        curCloudServiceState = 2;
        this.switchStreamTypeData = switchStreamTypeData;
        this.mGamePlatformType = switchStreamTypeData.gamePlatformType;
        // This local shadows the static field. The static info is only synced, never replaced, and
        // only when both are non-null.
        CloudPlayInfo cloudPlayInfo = switchStreamTypeData.cloudPlayInfo;
        if (cloudPlayInfo != null) {
            if (AbsIjkVideoView.cloudPlayInfo != null) {
                // 同步云PC准备状态到播放器内部使用
                AbsIjkVideoView.cloudPlayInfo.syncStatus(cloudPlayInfo);
            }
        }

    }

    protected void notifyAfterOP5(int apkType) {
        LogUtils.d("AbsIjkVideoView", "apkType:" + apkType + ",mIsNotifyConnectedWaitOP5:" + mIsNotifyConnectedWaitOP5);
        // The held "connected" status is sent only when apkType 2 arrives. Other types leave
        // mIsNotifyConnectedWaitOP5 set.
        if (2 == apkType && "connected".equals(mLastStatus)) {
            mIsNotifyConnectedWaitOP5 = false;
            sendSysNotify(mLastStatus);
        }
    }

    protected void notifyCapScreen(byte[] data) {
        // Null or empty frames are dropped without notifying the listener.
        if (data == null || data.length == 0) return;
        JSONObject object = new JSONObject();
        try {
            object.put("type", "cap_screen");
            // The raw frame bytes are sent as a Base64 string inside the JSON.
            object.put("data", StringUtils.encodeToBase64String(data));
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e("AbsIjkVideoView", e);
        }
        if (mListener == null) {
            LogUtils.e("AbsIjkVideoView", "notifyCapScreen mListener = null");
            return;
        }
        mListener.onCloudDeviceStatus(object.toString());
    }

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

    protected void onInnerFirstFrameArrival() {
        if (mDownloadTaskProxy != null) {
            // A download proxy implies mRequestManager is set, since its cloud id is read
            // unguarded.
            mDownloadTaskProxy.scanFile(mRequestManager.getCloudId(), null);
        }
    }


    /**
     * Web端给客户端发送消息回调
     *
     * @param data
     */
    public void onInputMessage(String data, IRenderViewBase renderView) {
        LogUtils.i(TAG, "====onInputMessage=====" + data);
        if (TextUtils.isEmpty(data)) {
            LogUtils.e(TAG, "onInputMessage: no Message");
            return;
        }

        // The match is case-insensitive on any substring, so every message containing "im" is
        // reported, not only IME orders.
        if (data.toLowerCase().contains("im")) {
            CountlyUtil.recordEvent("12701", JsonUtil.toJsonString(new ReportImEvent(data)));
        }
        // Only the first StartIM initializes the keyboard listener while isStartIM stays true.
        if (data.startsWith("IME:StartIM") && !isStartIM) {
            initKeyboardListener();
            isStartIM = true;
        }
        // Every non-empty message, including StartIM, is passed on to the keyboard model.
        localKeyboardModel.handleImeOrder(data);
    }

    public void onInstanceConnected() {
        //接收到服务器的init消息后再检查是否已拔出手柄
        if (joyStickInsert())
            sendMessageToInstance("startGamePad:");    // 启动GamePad(启动命令转译)


    }

    /**
     * 检测按键，打印输出
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.d(TAG, "onKeyDown -----------: " + keyCode + ", " + event.getKeyCode() + "\n event: " + event.getKeyCharacterMap() + "\n characters: " + event.getCharacters() + "\n unicode: " + event.getUnicodeChar() + "\n source: " + event.getSource() + "\n string: " + event.toString() + "\n scan: " + event.getScanCode() + "\n number: " + event.getNumber());

        // On X86 every key returns false, so the event is never reported as handled. Other
        // platforms delegate, and return false until the input manager exists.
        if (mGamePlatformType == GamePlatformType.X86) {
            //如果手柄已经插入，且手柄的按键按下进行按键转化
            if (HmInputDeviceManager.isJoyStick(event)) {
                sendGamePadData(event);
            } else if (HmInputDeviceManager.isMouseInput(event) && keyCode == KeyEvent.KEYCODE_BACK) {
                //鼠标返回键转为右键
                mTouchUtil.sendMouseButtonEvent(GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT, GSSDK.OneInputOPData.InputState.OP_STATE_DOWN);
            } else if (HmInputDeviceManager.getRealInputOp(keyCode) != null) {

                // The same lookup is repeated to get the op that passed the null check.
                this.sendKeyCodeDown(HmInputDeviceManager.getRealInputOp(keyCode));
                return false;
            } else {
                LogUtils.d(TAG, "this key is not support transfer  :" + keyCode);
            }
            return false;
        } else {
            if (deviceInputManager != null) {
                return deviceInputManager.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogUtils.d(TAG, "onKeyUp -----------: " + keyCode);


        if (mGamePlatformType == GamePlatformType.X86) {
            //如果手柄已经插入，且手柄的按键按下进行按键转化
            if (HmInputDeviceManager.isJoyStick(event)) {
                sendGamePadData(event);
            } else if (HmInputDeviceManager.isMouseInput(event) && keyCode == KeyEvent.KEYCODE_BACK) {
                //鼠标返回键转为右键
                mTouchUtil.sendMouseButtonEvent(GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT, GSSDK.OneInputOPData.InputState.OP_STATE_UP);
            } else if (HmInputDeviceManager.getRealInputOp(keyCode) != null) {

                this.sendKeyCodeUp(HmInputDeviceManager.getRealInputOp(keyCode));
                return false;
            } else {
                LogUtils.d(TAG, "this key is not support transfer  :" + keyCode);
            }
            return false;
        } else {
            if (deviceInputManager != null) {
                return deviceInputManager.onKeyUp(keyCode, event);
            }
        }
        return false;
    }

    /**
     * 竖屏时处理屏幕宽高在centerCrop时的宽度自适应
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This must run first, because getMeasuredHeight and getMeasuredWidth below read the size
        // it sets.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only portrait with a known resolution is re-measured. Every other case keeps the size
        // from super.onMeasure.
        if (mOrientation == ScreenOrientation.PORTRAIT && !TextUtils.isEmpty(screenResolution)) {
            LogUtils.i(TAG, "setMeasuredDimension : " + screenResolution);
            int measuredHeight = getMeasuredHeight();
            int measuredWidth = getMeasuredWidth();

            int width;
            if (streamWidth != 0 && streamHeight != 0) {
                // Width follows the stream's aspect ratio, then is capped at the available width.
                // For example, a 2000 px tall view with a 1280x720 stream gives 2000 * 720 / 1280
                // = 1125, and a 1080 px wide parent caps it to 1080. The math is integer, so the
                // result is truncated.
                width = Math.min(measuredHeight * streamHeight / streamWidth, measuredWidth);
            } else {
                // Without stream dimensions, the view's own ratio stands in. For a 1080x2000 view,
                // 2000 * 2000 / 1080 = 3703, capped to 1080. Whenever height is at least width,
                // this keeps the measured width.
                width = Math.min(measuredHeight * measuredHeight / measuredWidth, measuredWidth);
            }

            int height = measuredHeight;
            setMeasuredDimension(width, height);
        }
    }


    public void onMessage(byte[] data) {
        LogUtils.d(TAG, "onMessage");
        // doOnMessage always runs on mHandler's thread, in the order messages were posted.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                doOnMessage(data);
            }
        });
    }


    @Override
    public void onPause() {
        recordLifeCycleEvent("onPause");
        //Screenshot
        internalScreenShot();
        //退出前台告诉后台暂定输入
        HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, "IME:StopIM");
        //隐藏输入法
        localKeyboardModel.hideInput();
        // The screenshot, IM stop and keyboard hide always happen. Sound, the callback and the
        // wake lock are handled only when closeStream is set.
        if (!this.closeStream)
            return;
        LogUtils.i(TAG, "===onPause====");
        UiMessageSend(getCallbackData(35, ""));
        turnOffSound();
        // Releasing a reference-counted wake lock that is not held throws, hence the isHeld check.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    public void onPlayerCommMsg(PlayNotification notification) {
        if (mListener != null)
            mListener.onPlayNotification(notification);
        else
            LogUtils.e(TAG, "onPlayerCommMsg mListener is null");
    }


    @Override
    public void onReceiveDistance(long minDistance) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("minDistance", minDistance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UiMessageSend(47, jsonObject.toString());
    }

    @Override
    public void onReceiveMetaInfos(int msgCode, HashMap<String, String> configs, List<TipsInfo> tips, Map<String, List<ResolutionInfo>> resolutionMap, List<IntroImageInfo> introImageInfo) {
        //正常回调标识
        isRelease = false;
        // After a stream-type switch, the client IME type is taken from the switch data. It is
        // honored only when the server enables client types and the source is not -1; otherwise
        // the server type applies.
        if (switchStreamTypeData != null && switchStreamTypeData.clientImeType != null) {
            mClientImeType = switchStreamTypeData.clientImeType;
            int serverImeType = mGlobalConfig.getServerImeType(configs);
            boolean clientTypeEnable = mGlobalConfig.parseClientImeTypeEnable(configs) && mClientImeType.imeTypeSource != -1;
            if (clientTypeEnable) {
                // Constants.CONFIG_IME_TYPE is static, so this value is shared by every view in
                // the process.
                Constants.CONFIG_IME_TYPE = mClientImeType.imeTypeSource;
                mIMEConfig.setClientImeType(Constants.CONFIG_IME_TYPE);
            } else {
                Constants.CONFIG_IME_TYPE = serverImeType;
                mIMEConfig.setClientImeType(-1);
            }
            LogUtils.d(TAG, "client_ime_type-> after switch to rtmp, Constants.CONFIG_IME_TYPE=" + Constants.CONFIG_IME_TYPE);
            mIMEConfig.parseConfig(configs);
            mIMEConfig.setCurrentIMEType(Constants.CONFIG_IME_TYPE);
        }

        mGlobalConfig.configs = configs;
        if (configs.containsKey("h264SeiDataReportInterval")) {
            String mSeiDataReportIntervalS = configs.get("h264SeiDataReportInterval");
            LogUtils.d(TAG, "sei data-> saas sei interval: " + mSeiDataReportIntervalS);
            try {
                mSeiDataReportInterval = Integer.parseInt(mSeiDataReportIntervalS);
            } catch (NumberFormatException e) {
                LogUtils.d(TAG, "sei data-> saas sei interval is not validate");
            }
            //最小1秒，最大5秒
            mSeiDataReportInterval = Math.max(mSeiDataReportInterval, 1);
            mSeiDataReportInterval = Math.min(mSeiDataReportInterval, 5);
        } else {
            LogUtils.d(TAG, "sei data-> no have saas sei interval config");
        }
        LogUtils.d(TAG, "sei data-> mSeiDataReportInterval: " + mSeiDataReportInterval + "; sdk Sei enable: " + (mSeiDataSwitch == 1 ? "on" : "off"));
        // //h264SeiDataReportEnable:
        //sdk : on
        //saas: on -> start sei
        //      off-> cancel sei
        //sdk : off -> cancel sei
        //saas: on  -> cancel sei
        //      off -> cancel sei
        if (configs.containsKey("h264SeiDataReportEnable")) {
            String value = configs.get("h264SeiDataReportEnable");
            boolean isSeiEnable = false;
            if (!TextUtils.isEmpty(value)) {
                LogUtils.d(TAG, "sei data-> saas sei enable: " + value);
                isSeiEnable = Boolean.parseBoolean(value);
            } else {
                LogUtils.d(TAG, "sei data-> saas sei enable not found and sdk set default true");
                // compatible saas server no have h264SeiDataReportEnable value
            }
            // SEI stays on only when the SDK switch is already 1 and the server value parses to
            // true. Because the switch feeds into itself, once it is 0 a later call cannot turn it
            // back on.
            mSeiDataSwitch = mSeiDataSwitch == 1 && isSeiEnable ? 1 : 0;
        }
        if (configs.containsKey("open_camera_permission_check_by_server")) {
            String necessary = configs.get("open_camera_permission_check_by_server");
            LogUtils.d(TAG, "Camera Open Permission->Server config: " + necessary);
            boolean isNecessary = false;
            try {
                // Integer.parseInt throws NumberFormatException on null as well as on text, so
                // both count as not necessary.
                isNecessary = Integer.parseInt(necessary) > 0;
            } catch (NumberFormatException e) {
                isNecessary = false;
            }
            mCameraConfig.permissionCheckEachTimeServer = isNecessary;
        }
        if (configs.containsKey("rtc_surface_renderer_screen_shot_enable")) {
            String screenShotEnable = configs.get("rtc_surface_renderer_screen_shot_enable");
            LogUtils.d(TAG, "rtc surface renderer screen shot enable: " + screenShotEnable);
            // Only the exact string "1" enables this. When the key is absent, it is reset to false
            // on every call.
            mGlobalConfig.rtcSurfaceRendererScreenShotEnable = "1".equals(screenShotEnable);
        } else {
            mGlobalConfig.rtcSurfaceRendererScreenShotEnable = false;
        }

        // mClientImeType is dereferenced here, so it must be non-null before meta infos arrive.
        boolean clientTypeEnable = mGlobalConfig.parseClientImeTypeEnable(configs) && mClientImeType.imeType != -1;
        // 多imeType时，108开关开启并且服务器下发可用时使用，服务器下发不可用时使用本地硬编
        // 单imeType时，使用服务器下发类型
        //客户端传值imetype时，默认使用客户端值（多IMEType）
        if (clientTypeEnable && Constants.CONFIG_IME_TYPE != mClientImeType.imeType) {
            Constants.CONFIG_IME_TYPE = mClientImeType.imeType;
            LogUtils.d(TAG, "client_ime_type-> client ime type enable and different with 108 config, use client ime type: " + Constants.CONFIG_IME_TYPE);
        }
        int serverImeType = mGlobalConfig.getServerImeType(configs);
        //保护serverImeType与ClientImeType相同
        if (!clientTypeEnable)
            mClientImeType.imeType = serverImeType;
        mIMEConfig.parseConfig(configs);
        // -1 tells the IME config that no client type is in force.
        mIMEConfig.setClientImeType(clientTypeEnable ? mClientImeType.imeType : -1);
        //解析切换分辨率是否检查接入状态
        if (configs.containsKey("switch_resolution_check_access_stata_enable")) {

            String switch_resolution_check_access_stata_enable = configs.get("switch_resolution_check_access_stata_enable");
            if (!TextUtils.isEmpty(switch_resolution_check_access_stata_enable)) {
                try {
                    // A non-numeric value leaves the previous setting unchanged. An empty or
                    // missing value resets it to false.
                    checkAccessWhenSwitchResolution = Integer.parseInt(switch_resolution_check_access_stata_enable) > 0;
                } catch (NumberFormatException e) {
                }
            } else checkAccessWhenSwitchResolution = false;

        } else checkAccessWhenSwitchResolution = false;

        //更新downloadConfig
        DownloadConfig mDownloadConfig = new DownloadConfig(configs);
        mDownloadTaskProxy.setConfig(mDownloadConfig);

        LogUtils.d(TAG, "sei data-> mSeiDataReportInterval: " + mSeiDataReportInterval + "; sdk Sei enable: " + (mSeiDataSwitch == 1 ? "on" : "off"));
        // 0xFF00FF00: init message code
        if (msgCode != -16711936)
            return;
        mMetaInfos = configs;
        if (streamModel != null)
            streamModel.initMetaInfo(configs);
        mTipsInfo = tips;
        // The input manager is created once and reused across later init messages. The web socket
        // is attached again on each one when present.
        if(deviceInputManager==null){
            deviceInputManager= new DeviceInputManager(mMetaInfos, this);
        }
        if(mWebSocketManager!=null){
            deviceInputManager.setWebSocket(mWebSocketManager);
        }
        // Without a stream model, the remaining steps are skipped: resolutions, the 33 callback,
        // touch, screen monitor, virtual layout and keyboard configs.
        if (isModelNull())
            return;

        streamModel.onReceiveMetaInfos(resolutionMap);

        // Only the first intro image is kept.
        if (introImageInfo != null && introImageInfo.size() > 0)
            mIntroImageInfo = introImageInfo.get(0);

        UiMessageSend(getCallbackData(33, ""));

        LogUtils.i(TAG, "--------------onReceiveMetaInfos--------" + getMetaInfoByKey("key_map_content_tv"));

        //生成鼠标事件 根据点击手势点上下键
        this.mTouchUpPolicy = mGlobalConfig.getTouchUpPolicy(configs);
        LogUtils.d(TAG, "touch up policy: " + mTouchUpPolicy);

        mScreenMonitorConfig.setEnable(mGlobalConfig.getScreenOrientationChangeEnable(configs));
        mScreenMonitorConfig.setTimeout(mGlobalConfig.getScreenOrientationChangeOrderTimeout(configs));
        // Registration happens after the enable flag and timeout are set, so it uses the new
        // values.
        registerScreenMonitor();
        x86TouchConfig.mouseSlideTouchTime = mGlobalConfig.getMouseSlideTouchTime(configs);
        x86TouchConfig.mouseSlideOffset = mGlobalConfig.getMouseSlideOffset(configs);
        x86TouchConfig.touchScreenModeClickDelayTime = mGlobalConfig.getTouchScreenModeClickDelay(configs);
        // The three fields are written first, then handed to mTouchUtil in one call.
        mTouchUtil.setConfig(x86TouchConfig);
        HmVirtualLayoutBean x86VirtualLayoutConfig = mGlobalConfig.getX86VirtualLayoutConfig(configs, getContext(), mAppName);
        if (x86VirtualLayoutConfig != null) {
            if (x86VirtualLayoutConfig.getConfig() != null) {
                //defaultVirtualOperateType
                if (mDefaultOperateType == null) {
                    // The layout default applies only when no operate type was set earlier. Values
                    // other than "xbox" or "keyboard" leave it null.
                    String virtual_operate_type_config = x86VirtualLayoutConfig.getConfig().getDefault_layout();
                    LogUtils.i(TAG, "x86 virtual operate type config is: " + virtual_operate_type_config);
                    if (!TextUtils.isEmpty(virtual_operate_type_config)) {
                        if ("xbox".equals(virtual_operate_type_config)) {
                            mDefaultOperateType = VirtualOperateType.VIRTUAL_STICK_XBOX;
                        } else if ("keyboard".equals(virtual_operate_type_config)) {
                            mDefaultOperateType = VirtualOperateType.VIRTUAL_KEYBOARD;
                        } else {
                            LogUtils.i(TAG, "x86 virtual operate type config is not support: " + virtual_operate_type_config);
                        }
                    } else {
                        LogUtils.i(TAG, "x86 virtual operate type config is null");
                    }
                } else {
                    LogUtils.i(TAG, "x86 virtual operate type config is missed, mDefaultOperateType is already has value: " + mDefaultOperateType);
                }
            } else {
                LogUtils.i(TAG, "x86 virtual config is null");
            }

            //default touchMode
            if (x86VirtualLayoutConfig.getMouse() != null) {
                // The mouse section of the layout overrides any touch mode set before.
                mTouchMode = TouchMode.parse(x86VirtualLayoutConfig.getMouse().getMode());
                setTouchMode(mTouchMode);
                setMouseSensitivity(x86VirtualLayoutConfig.getMouse().getSensitivity());
                mTouchUtil.setBtnSensitivity(x86VirtualLayoutConfig.getMouse().getBtn_sensitivity());
            } else {
                LogUtils.i(TAG, "x86 virtual mouse config is null");
            }
        } else {
            LogUtils.i(TAG, "x86 virtual layout config is null");
        }

        localKeyboardModel.setDigits(mGlobalConfig.getImeDigits(configs));

        mGlobalConfig.parseKeyboardMapConfigs(configs);
    }

    @Override
    public void onResponse(int code, String message) {
        switch (code) {
            case -1:
                accessDisconnect();
                // Retry budget is five attempts per access URL. It stays 0 when there is no
                // request manager or the URL list is empty, which sends the flow straight to the
                // error branch. While in the background, nothing beyond accessDisconnect happens.
                int max = 0;
                if (!isBackground) {
                    if (mRequestManager != null) {
                        List<String> accessURList = mRequestManager.getAccessURList();
                        if (accessURList != null && accessURList.size() > 0) {
                            max = accessURList.size() * 5;
                        }
                    }
                    if (mWsReconnectCount < max) {
                        // The index is floor(mWsReconnectCount / 5), so each access URL gets five
                        // attempts before the next one is used. With 3 URLs, max is 15: counts 0–4
                        // use URL 0, 5–9 use URL 1, and 10–14 use URL 2. The index stays inside
                        // the list while the count is below max.
                        mRequestManager.setAccessReconnectURL(mRequestManager.getAccessURList().get((int) Math.floor(mWsReconnectCount / 5d)));
                        LogUtils.e("AbsIjkVideoView", "--------------connect2Access---------refresh after 1s-" + "-" + mPlayerState + " mWsReconnectCount = " + mWsReconnectCount);
                        // The reconnect is only issued while the player state is 3 or lower. Above
                        // that, the URL is still switched but no reconnect is made.
                        if (mPlayerState <= 3) {
                            reconnectAccess("access disconnect " + message);
                        }
                    } else {
                        // Once the budget is used up, the error code is reported with "-" and the
                        // cloud id appended when one is known.
                        String cloudMessage = "100099001";
                        if (mRequestManager != null && !TextUtils.isEmpty(mRequestManager.getCloudId())) {
                            cloudMessage += "-" + mRequestManager.getCloudId();
                        }
                        // During control acquisition the failure goes to the control result
                        // callback instead of the retry prompt.
                        if (isGetContron) {
                            getContronResult(false, cloudMessage);
                        } else {
                            showRetryPrompt("prompt_hmcp_error", cloudMessage, ResourceManager.getString(ResourceKeys.accessDisconnectPrompt));
                        }
                        CountlyUtil.recordEvent("12050");
                    }
                }
                break;
            case 0:
                LogUtils.e("AbsIjkVideoView", "--------------connect2Access---------refreshStoken--");
                refreshStoken(0, "connect2Access Success type OPTYPE_REFRESH");
                break;
            case 1:
                HashMap<String, String> configs;
                if (!isGameStart) {
                    UiMessageSend(getCallbackData(8, ""));
                }
                break;
            case 2:
                LogUtils.e("AbsIjkVideoView", "--------------connect2Access---------heartBeatSuccess--");
                // A successful heartbeat resets the count, so the next disconnect starts again
                // from the first access URL.
                mWsReconnectCount = 0;
                break;
            case 3:
                try {
                    doStateChangeReason(message);
                } catch (JSONException e) {
                    LogUtils.e("AbsIjkVideoView", e.getLocalizedMessage());
                }
                break;
            case 4:
                doSwitchStreamType();
                break;
            case 5:
                streamModel.setRender();
                break;
            case 6:
                // With control acquired, the IME type comes only from the server config: native
                // stays native, and anything else becomes -1. This break skips setCurrentIMEType.
                if (isGetContron) {
                    int serverImeType = mGlobalConfig.getServerImeType(mGlobalConfig.configs);
                    if (serverImeType == Constants.CONFIG_IME_TYPE_NATIVE) {
                        mClientImeType.imeType = Constants.CONFIG_IME_TYPE_NATIVE;
                    } else {
                        mClientImeType.imeType = -1;
                    }
                    break;
                }
                boolean replay = "1".equals(message);
                LogUtils.d("AbsIjkVideoView", "client_ime_type->apply instance status: " + (replay ? "replay" : "new"));
                // For a replayed instance the IME type is left as it is, and setCurrentIMEType is
                // not called.
                if (replay) {
                    break;
                }
                // server config asks for the native IME
                configs = mGlobalConfig.configs;
                boolean isConfigHmcpImeType = configs != null && !configs.isEmpty() &&
                        mGlobalConfig.getServerImeType(mGlobalConfig.configs) == Constants.CONFIG_IME_TYPE_NATIVE;
                if (isConfigHmcpImeType) {
                    mClientImeType.imeType = -1;
                } else {
                    // otherwise follow the client-side IME setting, if enabled
                    configs = mGlobalConfig.configs;
                    boolean isClientImeParseEnable = configs != null && !configs.isEmpty() &&
                            mGlobalConfig.parseClientImeTypeEnable(mGlobalConfig.configs);
                    boolean isClientImeEnable = isClientImeParseEnable && mClientImeType.imeTypeSource != -1;
                    // When the client setting is enabled but its source is not native, imeType is
                    // left unchanged.
                    if (isClientImeEnable) {
                        if (mClientImeType.imeTypeSource == Constants.CONFIG_IME_TYPE_NATIVE) {
                            mClientImeType.imeType = mClientImeType.imeTypeSource;
                            LogUtils.d("AbsIjkVideoView", "client_ime_type->apply instance status: after 7682 connected switch ime to 1, cause client ime type is 1");
                        }
                    } else {
                        mClientImeType.imeType = -1;
                        LogUtils.d("AbsIjkVideoView", "client_ime_type->apply instance status: after 7682 connected nothing to do, cause client ime disable");
                    }
                }
                mIMEConfig.setCurrentIMEType(Constants.CONFIG_IME_TYPE);
                break;
            case 7:
                if (!isBackground) {
                    // The interval constant is in seconds and is scaled to milliseconds for both
                    // delay and period.
                    startTimer(Constants.VIDEO_URL_TIMER_INTVAL * 1000, Constants.VIDEO_URL_TIMER_INTVAL * 1000, 4, "wait operation 68");
                }
                break;
            case 102:
                // Only the minimum-bitrate notice shows the toast and stops the scene. Other
                // messages for code 102 are ignored.
                if (Constants.MINIMUM_BITRATE.equals(message)) {
                    UiMessageSend(getCallbackData(26, getMetaInfoByKey("toast_speed_lower_bitrate")));
                    sendSceneStopMessage(0L, ResourceManager.getString(ResourceKeys.minimumBitrateStopMessage));
                }
                break;
            case 201:
                onSwitchResolutionError();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRestart(int playTime) {
        recordLifeCycleEvent("onRestart");
        // Everything here only runs when closeStream is set.
        if (closeStream) {
            LogUtils.i("AbsIjkVideoView", "===onRestart ====" + mPlayerState);
            // reset the connection state
            curConnectState = 0;
            if (mRequestManager != null) {
                mRequestManager.setmPlayTime(playTime);
            }
            showScreenShot();

            // At player state 3 or lower, replay is unconditional. Above that, replay depends on
            // queryScene(SCENE_IN_QUEUE).
            if (mPlayerState <= 3) {
                rePlay();
            } else {
                boolean isReplay = queryScene(SCENE_IN_QUEUE);
                if (isReplay) {
                    rePlay();
                }
            }
        }
    }

    @Override
    public void onResume() {
        recordLifeCycleEvent("onResume");
        if (closeStream) {
            LogUtils.i("AbsIjkVideoView", "===onResume====");
            if (!isAudioMute) {
                turnOnSound();
            }
            // The wake lock is acquired only with the permission, and without a timeout.
            if (hasWakeLockPermission) {
                if (mWakeLock != null)
                    mWakeLock.acquire();
            } else {
                CountlyUtil.recordErrorEvent("process no wake_lock permission");
                LogUtils.e("AbsIjkVideoView", "process no wake_lock permission");
            }
        }

    }

    @Override
    public void onScreenShot(Bitmap bitmap) {
        // The latch is counted down before any early return, so onStop's wait ends on failed
        // captures too.
        if (null != screenShotCompletionLatch) {
            screenShotCompletionLatch.countDown();
        }
        boolean bitmapEmpty = (bitmap == null || bitmap.isRecycled());
        if (bitmapEmpty) {
            LogUtils.d("AbsIjkVideoView", "ScreenShot->get capture failed, cause bitmap is null");
            return;
        }
        LogUtils.d("AbsIjkVideoView", "ScreenShot->get capture frame success");
        // The copy below needs as many bytes again as the captured bitmap. It is skipped when that
        // allocation is not allowed.
        boolean isAllowAllocate = Utils.isAllowAllocate(bitmap.getByteCount());
        if (!isAllowAllocate) {
            LogUtils.d("AbsIjkVideoView", "ScreenShot->not enough memory to allocate for bitmap");
            return;
        }
        int result = checkBitmap(bitmap, 100);
        LogUtils.d("AbsIjkVideoView", "ScreenShot->get capture frame check pure color result: " + result);
        // A pure-colour frame is only logged. It is still kept as the screenshot.
        if (result == 4) {
            LogUtils.d("AbsIjkVideoView", "ScreenShot->get capture frame is pure color");
        }

        // The previous screenshot is recycled before being replaced, so only one copy is held at a
        // time.
        if (mScreenShotBitmap != null) {
            synchronized (mScreenShotBitmap) {
                if (!mScreenShotBitmap.isRecycled()) {
                    mScreenShotBitmap.recycle();
                }
                mScreenShotBitmap = null;
            }
        }
        synchronized (bitmap) {
            if (!bitmap.isRecycled()) {
                // A copy is stored, so mScreenShotBitmap does not share the bitmap passed in.
                mScreenShotBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
            }
        }
    }

    @Override
    public void onScreenShotFailed(String msg) {
        LogUtils.d("AbsIjkVideoView", "ScreenShot->get capture frame failed: " + msg);
        if (null != screenShotCompletionLatch) {
            screenShotCompletionLatch.countDown();
        }
    }

    @Override
    public void onStart() {
        recordLifeCycleEvent("onStart");
        // isBackground is checked before it is cleared, so the foreground event and timer cancel
        // only happen when coming back from onStop.
        if (isBackground) {
            CountlyUtil.recordEvent("13425",
                    "app back to the foreground:" + VolumeUtils.getCurrentMediaVolume(mAppContext));
            cancelExitQueueInBGTimer(ExitQueueInBGCancelType.ENTER_FRONT);
        }
        isBackground = false;
        CountlyUtil.recordEvent("12040");
    }

    @Override
    public void onStop() {
        recordLifeCycleEvent("onStop");
        startExitQueueInBGTimer();
        //等待截图回传
        if (screenShotCompletionLatch != null) {
            try {
                // Waits at most 500 ms for onScreenShot or onScreenShotFailed before the
                // screenshot is released. A timeout returns without an exception, so the catch
                // only covers interruption, and the finally log runs in every case.
                screenShotCompletionLatch.await(500L, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                LogUtils.e("AbsIjkVideoView", "Screen shot timeout");
            } finally {
                LogUtils.e("AbsIjkVideoView", "Screen shot completed!");
            }
        }
        streamModel.releaseScreenShot();
        // isBackground is set only after the screenshot wait, and onStart clears it again.
        isBackground = true;
        CountlyUtil.recordEvent("12041");
        stopSensor();
        unregisterScreenMonitor();
        if (closeStream) {
            LogUtils.i("AbsIjkVideoView", "===onStop====");
            curConnectState = 5;
            doPlayerRelease();
            cleanTimer();
            RecordHelper.getsInstance().stop(true);
            CountDownUtil.cancel("cidCacheTimer", getContext());
        }
    }

    protected void onStopInternal() {
        resetState();
        stopRomRecord();
        disconnectWebSocket();
        // A pending IME switch is completed with result 0, code "1003", so its caller is not left
        // waiting after control is lost.
        if (isSwitchIMETiming()) {
            cancelSwitchIMEAckTimer();
            IMESwitchCallbackResult callbackResult = new IMESwitchCallbackResult();
            callbackResult.result = 0;
            callbackResult.code = "1003";
            callbackResult.message = "control lost";
            callbackResult.reportMessage = "control lost";
            switchIMECallback(callbackResult);
        }
        if (mGetCloudImeTransaction != null) {
            mGetCloudImeTransaction.cancelGetCloudImeTypeTask("control lost");
        }
        stopReportClockDiffLatency();
        cleanTimer();
        PingManager.getInstance().stop();
        localKeyboardModel.hideInput();
        // Without a stream model, the model stop and the cid cache cleanup are skipped.
        if (isModelNull()) {
            return;
        }
        streamModel.onStopInternal();
        CountDownUtil.cancel("cidCacheTimer");
        cleanCidForControlLost();
    }

    @Override
    public void onSwitchResolution(String resId) {
        recordLifeCycleEvent("onSwitchResolution_resId");
        // Rejected only when neither the cloud service state nor the connect state is 3. Either
        // one being 3 passes this check.
        if (curCloudServiceState != 3 && curConnectState != 3) {
            sendSceneCredError();
            LogUtils.i("AbsIjkVideoView", "onSwitchResolution ConnectState not playing");
            return;
        }
        if (mPlayerState != 3) {
            sendSceneCredError();
            LogUtils.i("AbsIjkVideoView", "onSwitchResolution playState not playing");
            return;
        }

        switchResolutionId(resId, true);

    }

    protected void onSwitchResolutionError() {
        CloudStateSend(3);
        // Restores the resolution list to the current resolution id after a failed switch.
        setResolutionList(mHmcpManager.getResolutionDatas(), currenteResolutionID, false);
        callbackSwitchResolutionFailed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed while not playing.
        if (!isPlaying())
            return false;

        int action = MotionEventCompat.getActionMasked(ev);
        FPoint fPoint = null;
        int pointId = 0;
        // action codes sent to the cloud: 1 down, 2 up, 3 move
        int actionFlag = 0;
        if (mGamePlatformType == GamePlatformType.ARM) {
            switch (action) {
                case MotionEvent.ACTION_CANCEL:
                    LogUtils.d("AbsIjkVideoView", "ACTION_CANCEL " + MotionEventCompat.getActionIndex(ev));
                    actionFlag = 2;
                    // Cancel sends an up (flag 2) for every pointer still down.
                    for (int i = 0; i < ev.getPointerCount(); i++) {
                        fPoint = calculateUpPointer(ev);
                        pointId = ev.getPointerId(i);
                        sendMotionEvent(actionFlag, pointId, fPoint);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtils.d("AbsIjkVideoView", "ACTION_UP");
                    pointId = ev.getPointerId(ev.getActionIndex());
                    fPoint = calculateUpPointer(ev);
                    actionFlag = 2;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    LogUtils.d("AbsIjkVideoView", "ACTION_POINTER_DOWN");
                    fPoint = calculatePoint(ev);
                    pointId = ev.getPointerId(ev.getActionIndex());
                    actionFlag = 1;
                    // The last known point of each pointer id is kept in mHistoryPoints. Down and
                    // move update it, and up does not remove it.
                    mHistoryPoints.put(pointId, fPoint);
                    break;
                case MotionEvent.ACTION_DOWN:
                    LogUtils.d("AbsIjkVideoView", "ACTION_DOWN");
                    fPoint = calculatePoint(ev);
                    pointId = ev.getPointerId(ev.getActionIndex());
                    mHistoryPoints.put(pointId, fPoint);
                    actionFlag = 1;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    LogUtils.d("AbsIjkVideoView", "ACTION_POINTER_UP");
                    fPoint = calculateUpPointer(ev);
                    pointId = ev.getPointerId(ev.getActionIndex());
                    actionFlag = 2;
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtils.d("AbsIjkVideoView", "ACTION_MOVE");
                    try {
                        actionFlag = 3;
                        // Move is sent once per pointer, and any exception during the loop stops
                        // the remaining pointers for this event.
                        for (int i = 0; i < ev.getPointerCount(); i++) {
                            pointId = ev.getPointerId(i);
                            fPoint = calculatePoint(ev, i);
                            sendMotionEvent(3, pointId, fPoint);
                            mHistoryPoints.put(pointId, fPoint);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // move and cancel have already been sent per pointer
            if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL)
                return true;
            sendMotionEvent(actionFlag, pointId, fPoint);
        } else {
            // Order differs by action: for up and cancel, TouchUtil sees the event before the
            // virtual device layout; for all other actions, the layout sees it first. Exceptions
            // from TouchUtil are dropped.
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                try {
                    mTouchUtil.touchEvent(ev);
                } catch (Exception e) {
                }
                if (mVirtualDeviceLayout != null) {
                    mVirtualDeviceLayout.touchEvent(ev);
                }
            } else {
                if (mVirtualDeviceLayout != null) {
                    mVirtualDeviceLayout.touchEvent(ev);
                }
                try {
                    mTouchUtil.touchEvent(ev);
                } catch (Exception e) {
                }
            }
        }
        return true;
    }

    /**
     * Turns a websocket text frame into a typed message. Returns null for an error response, an
     * unknown type, or text that org.json cannot parse.
     */
    protected BaseWsMessage parseData(String message) {
        BaseWsMessage persistentMessage = null;
        String type = null;
        String mid = null;
        try {
            JSONObject object = new JSONObject(message);
            type = object.optString("type");
            mid = object.optString("mid");
            if (!object.has("data")) {
                // An absent code reads as 0 and so counts as success, like 1000.
                int code = object.optInt("code");
                String msg = object.optString("message");
                if (code == 1000 || code == 0) {
                    ResponseWsMessage wsMessage = new ResponseWsMessage();
                    wsMessage.type = type;
                    wsMessage.mid = mid;
                    return wsMessage;
                } else {
                    String error = " type: " + type + " code: " + code + " message: " + msg;
                    LogUtils.e("AbsIjkVideoView", "==WsMessage==" + error);
                    return null;
                }
            }
            if (!"intent".equals(type)) {
                if (!"clipboard".equals(type)) {
                    if (!"gps".equals(type)) {
                        if (!"update_view".equals(type)) {
                            // Misc sets its own mid and returns here. An unhandled type falls
                            // through with a null result.
                            if (TextUtils.equals("misc", type)) {
                                MiscWsMessage miscWsMessage = new MiscWsMessage();
                                miscWsMessage.mid = mid;
                                miscWsMessage.data = object.optString("data");
                                return miscWsMessage;
                            }
                            LogUtils.d("AbsIjkVideoView", type + " has not handle");
                        } else {
                            UpdateViewWsMessage updateViewobj_type = new UpdateViewWsMessage();
                            updateViewobj_type.data = object.optString("data");
                            persistentMessage = updateViewobj_type;
                        }
                    } else {
                        GPSAuthWsMessage gpsobj_type = new GPSAuthWsMessage();
                        gpsobj_type.data = object.optString("data");
                        persistentMessage = gpsobj_type;
                    }
                } else {
                    ClipBoardWsMessage clipboardobj_type = new ClipBoardWsMessage();
                    String data = object.optString("data");
                    // Clipboard data is parsed with fastjson into ClipBoardData, while the other
                    // types keep data as a raw string.
                    ClipBoardData clipData = JSON.parseObject(data, ClipBoardData.class);
                    clipboardobj_type.data = clipData;
                    persistentMessage = clipboardobj_type;
                }
            } else {
                IntentWsMessage intentobj_type = new IntentWsMessage();
                intentobj_type.data = object.optString("data");
                persistentMessage = intentobj_type;
            }
        } catch (JSONException e) {
            LogUtils.e("AbsIjkVideoView", e);
            return persistentMessage;
        }
        if (persistentMessage != null)
            persistentMessage.mid = mid;
        return persistentMessage;
    }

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
        removeScene(SCENE_IN_QUEUE);
        removeScene(SCENE_CONTROL_LOST);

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

    @Override
    public void playPreparation(int apkType, PlayStreamPayloadData data) {
        // reset the queue entry flag for every play
        removeScene(SCENE_IN_QUEUE);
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
        removeScene(SCENE_IN_QUEUE);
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

    /**
     * Pairs a resolution-switch start event with its end event. Nothing happens when json is
     * empty. A missing key makes getString/getInt throw, and the exception is reported as an error
     * event. Fields set before the throw stay changed, so a start event without "method" still
     * replaces mResolutionNow.
     */
    public void recordSceneEvent(String event, String json) {
        LogUtils.i(TAG, "recordSceneEvent " + event + json);
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                if (TextUtils.equals(event, ResourceManager.getString(ResourceKeys.RESOLUTION_SWITCH_START))) {
                    mResolutionSwitchStartTime = System.currentTimeMillis();
                    // Kept in fields because the end event reports against them. An end event with
                    // no preceding start uses null or the previous switch's values.
                    mResolutionNow = getResolution(mResolutionList, object.getString("source"), null);
                    ResolutionInfo to = getResolution(mResolutionList, object.getString("des"), null);
                    mSceneMethod = object.getInt("method");
                    if (mResolutionNow != null && to != null) {
                        // Only method 1 sends the auto-switch thresholds. Any other method value
                        // is reported as 12014 here.
                        if (mSceneMethod == 1) {
                            CountlyUtil.recordEvent("12011", JsonUtil.toJsonString(new ReportChangeResolutionStart(mResolutionNow.id, mResolutionNow.bitRate, to.id
                                    , to.bitRate, mAutoSwitchDuration, mAutoSwitchFrozentime, mAutoSwitchDetectInterval, mDelayThresholdPercent)));
                        } else {
                            CountlyUtil.recordEvent("12014", JsonUtil.toJsonString(new ReportChangeResolutionInfo
                                    (mResolutionNow.id, mResolutionNow.bitRate, to.id, to.bitRate)));
                        }
                    }
                } else if (TextUtils.equals(event, ResourceManager.getString(ResourceKeys.RESOLUTION_SWITCH_END))) {
                    long end = System.currentTimeMillis();
                    int result = object.getInt("result");
                    ResolutionInfo nowResolution = getResolution(mResolutionList, object.getString("cur_rate"), null);
                    if (mResolutionNow != null && nowResolution != null) {
                        ReportChangeResolutionEnd reportChangeResolutionEnd = new ReportChangeResolutionEnd(mResolutionNow.id, mResolutionNow.bitRate
                                , nowResolution.id, nowResolution.bitRate, "-1");
                        if (mSceneMethod == 1) {
                            if (result == 1) {
                                // Elapsed milliseconds since the start event, e.g. start 1000 and
                                // end 1450 give "450".
                                reportChangeResolutionEnd.interval = (end - mResolutionSwitchStartTime) + "";
                                CountlyUtil.recordEvent("12012", JsonUtil.toJsonString(reportChangeResolutionEnd));
                            } else if (result == 0) {
                                reportChangeResolutionEnd.interval = "-1";
                                CountlyUtil.recordEvent("12013", JsonUtil.toJsonString(reportChangeResolutionEnd));
                            }
                        } else if (mSceneMethod == 0) {
                            if (result == 1) {
                                reportChangeResolutionEnd.interval = (end - mResolutionSwitchStartTime) + "";
                                CountlyUtil.recordEvent("12015", JsonUtil.toJsonString(reportChangeResolutionEnd));
                            } else if (result == 0) {
                                reportChangeResolutionEnd.interval = "-1";
                                CountlyUtil.recordEvent("12016", JsonUtil.toJsonString(reportChangeResolutionEnd));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CountlyUtil.recordErrorEvent("recordSceneEvent::JSONException=>" + Log.getStackTraceString(e));
        }
    }

    @NonNull
    protected void recordStopGameError(String errorCode, int stopByApp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventDataVer", "1.0");
            jsonObject.put("version", "1.0");
            if (cloudPlayInfo != null) {
                jsonObject.put("statusCode", cloudPlayInfo.reportStatusCode);
            }
            jsonObject.put("stopByApp", stopByApp);
            /**
             * 停止游戏错误的错误码
             */
            jsonObject.put("errorCode", errorCode);
            LogUtils.i(TAG, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Recorded even if a put threw, carrying whatever fields were added before it. statusCode
        // is left out when cloudPlayInfo is null.
        CountlyUtil.recordEvent("13053", jsonObject.toString());
    }

    //刷新stoken
    protected void refreshStoken(int refreshType, String tips, boolean isRefreshRtc) {
        refreshStoken(refreshType, tips, isRefreshRtc, true);
    }


    /**
     * 主动刷新Stoken，用于Socket服务断连时重新获取连接信息
     */
    @Override
    public void refreshTransferToken(int stepRefreshCode, String tips) {
        if (isBackground) {
            return;
        }

        if (!isNetworkOk) {
            String netInfo = "isNetworkOk=" + isNetworkOk + ",refreshTransferToken(), not refresh stoken";
            LogUtils.d(TAG, netInfo);
            return;
        }

        LogUtils.d(TAG, "code:" + stepRefreshCode + ",reason:" + tips);
        String reTryCount = "";
        if (mTransferReconnectCount > 0) {
            // Added only from the second attempt on, e.g. a count of 2 appends "第 2 次重连失败".
            reTryCount = String.format(Locale.getDefault(), "第 %s 次重连失败", mTransferReconnectCount);
        }
        CountlyUtil.recordEvent("12923",
                JsonUtil.toJsonString(new ReportBaseError(stepRefreshCode + "", tips + "," + reTryCount)));
        //如果服务器进入后台维护状态或播放器已释放时不刷新stoken
        if (SASS_SERVER_MAINTENANCE || mPlayerState == 5 || curConnectState == 5) {
            return;
        }
        boolean isNeedRefreshSToken = isNeedRefreshStoken(2);
        LogUtils.d(TAG, "isNeedRefreshSToken:" + isNeedRefreshSToken);
        if (!isNeedRefreshSToken) {
            // The counter only grows on this retry path, which reconnects after 30 ms without
            // discarding the current state.
            mTransferReconnectCount++;
            mHmcpHandler.postDelayed(() -> {
                refreshStoken(0, tips, false);
                LogUtils.d(TAG, "reConnect");
            }, 30);
        } else {
            // State is reset and the old socket is torn down before a new stoken is fetched.
            resetState();
            disconnectSocketIo(false, false, true);
            refreshStoken(0, "Transfer Socket connect lost", false);
            LogUtils.d(TAG, "refresh token");
        }
    }

    /**
     * 注册广播，监听网络状态和音量变化
     */
    protected void registerReceiver() {
        // The null checks make repeated calls register each receiver only once. Both are
        // registered on the application context, so unregistering must use that same context.
        if (networkReceiver == null) {
            LogUtils.i(TAG, "=====registerReceiver===========");
            CountlyUtil.recordEvent("12304", "network broadcast register");
            networkReceiver = new HmNetworkBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            getContext().getApplicationContext().registerReceiver(networkReceiver, intentFilter);
        }
        if (volumeChangeReceiver == null) {
            LogUtils.i(TAG, "=====registerReceiver===========");
            volumeChangeReceiver = new VolumeChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            getContext().getApplicationContext().registerReceiver(volumeChangeReceiver, intentFilter);
        }
    }

    /**
     * 注册反重力监听器
     */
    protected void registerScreenMonitor() {
        if (mScreenMonitorConfig != null && !mScreenMonitorConfig.isEnable()) {
            LogUtils.d(HmScreenMonitor.TAG, "Screen monitor can not register, cause disable");
            return;
        }

        if (mHmScreenMonitor == null) {
            mHmScreenMonitor = new HmScreenMonitor(getContext(), mWebSocketManager);
        }
        mHmScreenMonitor.setConfig(mScreenMonitorConfig);
        mHmScreenMonitor.setHmScreenOrientationListener(new HmScreenOrientationListener() {
            @Override
            public void onScreenOrientationChanged(int degree) {
                // Degrees that cannot be mapped are ignored. mOrientation is updated even before a
                // stream model exists.
                ScreenOrientation systemOrientation = getConvertOrientation(degree);
                if (systemOrientation == null) {
                    return;
                }
                mOrientation = systemOrientation;

                if (streamModel == null) {
                    return;
                }
                // Portrait renders rotated by 90, every other orientation by 0.
                streamModel.changeRenderRotation(systemOrientation == ScreenOrientation.PORTRAIT ? 90 : 0);
            }
        });
        mHmScreenMonitor.register();
        // After registering, the stored orientation is reconciled with the current display
        // rotation. A null result keeps the previous value.
        int rotation = DisplayUtil.getSystemDisplayRotation(mAppContext);
        ScreenOrientation appOrientation = getConvertOrientation(rotation);
        ScreenOrientation result = correctOrientation(mOrientation, appOrientation);
        if (result != null) {
            mOrientation = result;
            if (streamModel != null) {
                streamModel.changeRenderRotation(result == ScreenOrientation.PORTRAIT ? 90 : 0);
            }
        }
    }

    /**
     * Removes wall's bits from the scene bit set. XOR toggles bits, so it clears them only because
     * queryScene has returned true first; without that check, XOR would switch an absent bit on.
     * Example: scene 0b101, wall 1 gives 0b100. Negative values are ignored.
     */
    protected void removeScene(long wall) {
        if (wall < 0) {
            return;
        }
        if (!queryScene(wall)) {
            return;
        }
        scene = scene ^ wall;
        LogUtils.d(TAG, "handle scene->: remove : " + scene);
    }

    @Override
    public void reportFinishInfo(int finishCode, String cid, String pkgName, String appChannel, String appVersion,
                                 String imei, String deviceId, String gameId) {
        // deviceId is sent Base64-encoded. statusCode is added only for a non-zero finishCode.
        com.alibaba.fastjson.JSONObject finishInfo = new com.alibaba.fastjson.JSONObject();
        finishInfo.put("finishCode", finishCode);
        finishInfo.put("cid", cid);
        finishInfo.put("pkgName", pkgName);
        finishInfo.put("appChannel", appChannel);
        finishInfo.put("appVersion", appVersion);
        finishInfo.put("imei", imei);
        finishInfo.put("deviceId", StringUtils.encodeToBase64String(deviceId));
        finishInfo.put("gameId", gameId);
        if (finishCode != 0 && cloudPlayInfo != null) {
            finishInfo.put("statusCode", cloudPlayInfo.toStatusCode());
        }
        CountlyUtil.recordEvent("15000", finishInfo.toJSONString());
    }

    @Override
    public void relaunchGame(OnRelaunchGameListener onRelaunchGameListener) {
        // Returns silently without calling the listener when there is no cloud id or the game is
        // not playing.
        recordLifeCycleEvent("relaunchGame");
        if (mRequestManager == null || TextUtils.isEmpty(mRequestManager.getCloudId())) {
            LogUtils.e(TAG, "relaunchGame(), mRequestManager is null or mRequestManager.getCloudId()=null");
            return;
        }
        if (!isPlaying()) {
            LogUtils.e(TAG, "relaunchGame failed! playState not playing");
            return;
        }
        mRequestManager.relaunchGame(onRelaunchGameListener);
    }

    @Override
    public void release(String json) {
        removeScene(SCENE_IN_QUEUE);
        String error = StringUtils.replaceSpecialStr(Log.getStackTraceString(new Throwable()));
        CountlyUtil.recordErrorEvent("release(error) " + (TextUtils.isEmpty(json) ? "error" : json)
                + "; " + error);

        if (cloudPlayInfo != null) {
            cloudPlayInfo.reset();
        }
        recordLifeCycleEvent("release: " + json);
        LogUtils.i(TAG, "==release===");
        CountlyUtil.recordEvent("12053", "1 ; " + currentStatusInfo());
        String errorCode = "";
        String from = "";
        // Input that is not JSON leaves errorCode and from empty. stopByApp is 1 only when from is
        // exactly "app".
        if (JsonUtil.isJsonObject(json)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                errorCode = jsonObject.optString("errorCode", "");
                from = jsonObject.optString("from", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        recordStopGameError(errorCode, TextUtils.equals("app", from) ? 1 : 0);
        cancelRefreshStokenTask();
        cleanTimer();
        unregisterReceiver();
        if (mDownloadTaskProxy != null) {
            mDownloadTaskProxy.setUrl(null);
            mDownloadTaskProxy.setCid(null);
            mDownloadTaskProxy.cancelDownload(null, null);
        }
        stopRomRecord();
        disconnectWebSocket();
        HmInputTransDevice.getInstance().stopSendPing();
        // A pending IME switch is answered with failure code 1003 so that its caller still gets a
        // result.
        if (isSwitchIMETiming()) {
            cancelSwitchIMEAckTimer();
            IMESwitchCallbackResult result = new IMESwitchCallbackResult();
            result.result = 0;
            result.code = "1003";
            result.message = "release";
            result.reportMessage = "release";
            switchIMECallback(result);
        }
        if (mRequestAliveTimer != null) {
            removeCallbacks(mRequestAliveTimer);
            mRequestAliveTimer = null;
        }
        if (mStopAliveTimer != null) {
            removeCallbacks(mStopAliveTimer);
            mStopAliveTimer = null;
        }
        if (mGetCloudImeTransaction != null) {
            mGetCloudImeTransaction.cancelGetCloudImeTypeTask("release");
        }
        if (mCloudFileManager != null) {
            mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
        }
        if (mRequestManager != null) {
            mRequestManager.stopCloudService();
        }
        resetState();
        unregisterScreenMonitor();
        streamModel.release();
    }

    @Override
    public void releaseNotStop() {
        mPlayerState = 5;
        if (cloudPlayInfo != null) {
            cloudPlayInfo.reset();
        }
        cancelRefreshStokenTask();
        stopRomRecord();
        disconnectWebSocket();
        cleanTimer();
        resetState();
        streamModel.releaseNotStop();
    }

    /**
     * The listener is detached before release so that no orientation callbacks arrive afterwards.
     * Nulling the field makes registerScreenMonitor create a new monitor.
     */
    protected void releaseScreenMonitor() {
        if (mHmScreenMonitor != null) {
            mHmScreenMonitor.setHmScreenOrientationListener(null);
            mHmScreenMonitor.release();
            mHmScreenMonitor = null;
        }
    }

    @Override
    public boolean request(String s, HmPermissionCallback cb) {
        if (cb == null) {
            LogUtils.e(TAG, "HmPermissionCallback is null");
            return false;
        }

        synchronized (mPermissionCBs) {
            HmPermissionCallback pendingCB = mPermissionCBs.get(s);
            if (pendingCB == null) {
                mPermissionCBs.put(s, cb);
                LogUtils.d(TAG, "need permission: " + s);
                mListener.onPermissionNotGranted(s);
            } else {
                // 重复的权限请求，替换为新的回调
                LogUtils.e(TAG, "Duplicate permission request, did u write some bugs?");
                LogUtils.e(TAG, "Duplicate permission request, yes, u did write a bug and I fixed.");
                mPermissionCBs.remove(s);
                mPermissionCBs.put(s, cb);
                // A repeated request replaces the stored callback. The listener is notified again
                // only when the camera config allows permission checks.
                if (mCameraConfig.allowPermissionCheck()) {
                    LogUtils.d(TAG, "need permission: " + s);
                    mListener.onPermissionNotGranted(s);
                }
            }
        }

        return true;
    }

    @Override
    public void remoteCapture(RemoteCaptureParameters params, RemoteCaptureListener cb) {
        LogUtils.i(TAG, "remoteCapture()" + mRequestManager + "; " + getCid());
        if (mRequestManager == null || TextUtils.isEmpty(getCid())) {
            return;
        }
        mRequestManager.remoteCapture(params, cb);
    }

    /**
     * 请求输入法列表
     */
    protected void requestIMEList() {
        WebSocketManager.WebSocketType type = WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER;
        if (mWebSocketManager != null && mWebSocketManager.isConnect(type)) {
            LogUtils.d(HmIMEManager.TAG, "request IME list");
            mWebSocketManager.sendTextMessage(type, new IMEListMessage().toString());
        } else {
            String message = "request IME list fail, cause ws server is not active";
            LogUtils.d(HmIMEManager.TAG, message);
            CountlyUtil.recordErrorEvent(message);
            mIMEConfig.setIMEList(null);
        }
    }

    @Override
    public void requestKeepAlive(long remainTime, final OnRequestAliveListener listener) {
        if (listener == null) {
            return;
        }
        setRequestAliveListener(listener);
        if (mRequestManager == null) {
            listener.onRequestAliveResult(false, "RequestManager null cannot startKeepAlive");
            return;
        }
        final String cloudId = mRequestManager.getCloudId();
        if (TextUtils.isEmpty(cloudId)) {
            listener.onRequestAliveResult(false, "Cannot getCloudId for startKeepAlive");
            return;
        }

        // Only one timeout is pending at a time. It is posted for 5000 ms before the request is
        // sent, so it is already armed when the request goes out.
        if (mRequestAliveTimer != null) {
            removeCallbacks(mRequestAliveTimer);
        }
        mRequestAliveTimer = () -> listener.onRequestAliveResult(false, "Request start keepAlive timeout");
        postDelayed(mRequestAliveTimer, 5 * 1000);

        mRequestManager.requestStartForceKeepAlive(cloudId, remainTime, listener::onRequestAliveResult);
    }

    /**
     * 权限
     */
    public void requestPermission(String permission) {
        if (mListener != null) {
            CountlyUtil.recordEvent("12278", permission);
            // Only the first pending permission is reported to the listener. Later distinct ones
            // wait in the queue and duplicates are dropped. The reported one stays queued, so
            // nothing else is reported until something else drains it. The queue must exist
            // whenever mListener is set, and a full ArrayBlockingQueue makes add throw
            // IllegalStateException.
            if (mPermissionQueue.isEmpty()) {
                LogUtils.d("AbsIjkVideoView", "need permission: " + permission);
                mListener.onPermissionNotGranted(permission);
                mPermissionQueue.add(permission);
            } else if (!mPermissionQueue.contains(permission)) {
                mPermissionQueue.add(permission);
            } else {
                LogUtils.e("AbsIjkVideoView", "contains permission already");
            }
        } else {
            LogUtils.e("AbsIjkVideoView", "playerListener is empty");
            CountlyUtil.recordEvent("12200", "playerListener is empty");
        }
    }

    protected void requestPrepare() {
        // init ws manager
        if (mWebSocketManager == null) {
            mWebSocketManager = new WebSocketManager(getContext());
            mWebSocketManager.addObserver(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, mCloudFileManager);
        }

        // init request manager
        if (mRequestManager == null) {
            mRequestManager = HmcpRequest.getInstance(getContext());
            mRequestManager.setHmcpSaasRequestListener(this);
            mRequestManager.setWebSocketManager(mWebSocketManager);
        }

        // Config and player listener are applied on every call, even when the managers are reused.
        // A changed mListener therefore takes effect here.
        mRequestManager.initConfigInfo();

        mRequestManager.setHmcpPlayerListener(mListener);

        // init message manager
        if (mMessageManager == null) {
            mMessageManager = new MessageManager(getContext(), mWebSocketManager);
        }
        ((MessageManager) mMessageManager).setHmcpPlayerListener(mListener);

        // init ws message manager
        if (mWsMessageManager == null) {
            mWsMessageManager = new WsMessageManager(getContext(), mWebSocketManager);
        }

        if (cloudPlayInfo != null) {
            cloudPlayInfo.setWebSocketManager((WebSocketManager) mWebSocketManager);
        } else {
            LogUtils.d("AbsIjkVideoView", "cloudPlayInfo == null, can't set cloudPlayInfo.setWebSocketManager(mWebSocketManager)");
        }

    }

    @Override
    public boolean requestRemoteImageList(int limit, int offset, OnCloudImageListListener listener) {
        mCloudImageListListener = listener;
        isRequestImageListTimeout = false;
        // The timeout timer starts before the connection check, so it runs on both the send and
        // the error path.
        startRequestImageListTimer();

        CountlyUtil.recordEvent("12625");

        //send to ws server
        IWebSocket webSocket = getWebSocket();
        // Only the instance web-socket server connection is checked; the access connection does
        // not matter here.
        if (webSocket != null && webSocket.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER)) {
            String order = null;
            JSONObject orderJson = null;
            try {
                orderJson = new JSONObject();
                orderJson.put("type", "image_list");
                orderJson.put("limit", limit);
                orderJson.put("offset", offset);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // order stays null only if building the JSON failed.
                if (orderJson != null) {
                    order = orderJson.toString();
                }
            }
            LogUtils.d("AbsIjkVideoView", "cloud-file: requestRemoteImageList order: " + order);
            webSocket.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, order);

            return true;
        } else {
            String message = "request image list screen web-socket is not active";
            LogUtils.e("AbsIjkVideoView", "cloud-file: requestRemoteImageList: screen web-socket is not active");
            CountlyUtil.recordEvent("12626", message);
            LogUtils.e("AbsIjkVideoView", "cloud-file: " + message);
            if (mCloudImageListListener != null) {
                mCloudImageListListener.onError(message);
            }
            return false;
        }
    }

    @Override
    public void requestStopKeepAlive(OnRequestAliveListener mRequestKeepAliveListener) {
        // A null listener means nothing is sent and no timer is started.
        if (mRequestKeepAliveListener == null) {
            return;
        }
        setRequestAliveListener(mRequestKeepAliveListener);

        if (mRequestManager == null) {
            mRequestKeepAliveListener.onStopAliveResult(false, "RequestManager null cannot stopKeepAlive");
            return;
        }
        String cloudID = mRequestManager.getCloudId();
        // Without a cloud id the call fails at once and no timer is started.
        if (TextUtils.isEmpty(cloudID)) {
            mRequestKeepAliveListener.onStopAliveResult(false, "Cannot getCloudId for stopKeepAlive");
            return;
        }

        // Any earlier pending timeout is removed, so only the latest request has a timer. It
        // reports failure after 5000 ms.
        if (mStopAliveTimer != null) {
            removeCallbacks(mStopAliveTimer);
        }
        mStopAliveTimer = () -> {
            mRequestKeepAliveListener.onStopAliveResult(false, "RequestForceKeepAlive timed out and we give up");
        };
        postDelayed(mStopAliveTimer, 5000);

        // This is the same getInstance accessor that filled mRequestManager. The callback reports
        // whatever result the request gives.
        HmcpRequest.getInstance(getContext()).requestStopForceKeepAlive(cloudID, (b, response) -> {
            if (mRequestKeepAliveListener != null) {
                mRequestKeepAliveListener.onStopAliveResult(b, response);
            }
        });
    }


    protected void resetGetContron() {
        this.isGetContron = false;
        this.isExchangeControl = false;
    }

    @Override
    public int resetInputTimer(boolean needUpdateLocalTimeStamp) {
        LogUtils.i("AbsIjkVideoView", "====resetInputTimer=====" + needUpdateLocalTimeStamp);
        // 0 means the reset was not sent.
        if (checkDataReportIsDisable()) {
            return 0;
        }

        if (checkSdkNotInit()) {
            return 0;
        }

        // On X86 the local timestamp moves only after a successful send. On other platforms it
        // moves before the send, whatever the send returns. The result is 1 when sent and 0
        // otherwise.
        if (mGamePlatformType == GamePlatformType.X86) {
            byte[] data = ProtoBufUtil.getResetInputTimerData(1);
            boolean ret = sendEvent(data);
            if (needUpdateLocalTimeStamp && ret) {
                mLastOperationTimestamp = System.currentTimeMillis();
            }
            return ret ? 1 : 0;
        }

        if (needUpdateLocalTimeStamp) {
            mLastOperationTimestamp = System.currentTimeMillis();
        }

        boolean isResetSucc = HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, "resetInputTimer");
        return isResetSucc ? 1 : 0;
    }

    protected void resetState() {
        LogUtils.i("AbsIjkVideoView", "==resetState===");
        //reset service state
        curCloudServiceState = 0;
        CloudStateSend(curCloudServiceState);
        //reset connect state
        if (curConnectState != 5) {
            curConnectState = 0;
        }
    }

    /**
     * 恢复游戏
     **/
    @Override
    public void restartGame(int minutes) {
        recordLifeCycleEvent("restartGame");
        curConnectState = 0;
        if (mRequestManager != null){
            mRequestManager.setmPlayTime(minutes);
        }

        // Replay happens for player states up to 3, or when scene 1 is active.
        if (mPlayerState <= 3 || queryScene(SCENE_IN_QUEUE)) {
            rePlay();
        }

        //重新恢复声音
        if (!isAudioMute) {
            turnOnSound();
        }

        if (hasWakeLockPermission) {
            if (mWakeLock != null && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
        } else {
            String msg = "process no wake_lock permission";
            CountlyUtil.recordErrorEvent(msg);
            LogUtils.e("AbsIjkVideoView", msg);
        }

    }

    /**
     * 如果cacheInterval跟上次的缓存值不一致，就重置缓存过期时间；最后保存cacheInterval
     */
    protected void saveAndResetCidCacheData(long cacheInterval) {
        // The new interval is compared with the stored one, or with the default when none is
        // stored. Example: stored 3600, new 7200 cancels the timer, sets the expire time to 0 and
        // stores 7200. New 3600 only stores 3600 again.
        if (cacheInterval != DataUtils.getSharedInstance(getContext()).getPreferences("cid_cache_interval", Constants.DEFAULT_CID_CACHE_INTERVAL)) {
            CountDownUtil.cancel("cidCacheTimer", getContext());
            DataUtils.getSharedInstance(getContext()).putPreferences("cid_cache_expire_time", 0L);
        }
        DataUtils.getSharedInstance(getContext()).putPreferences("cid_cache_interval", cacheInterval);
    }

    @Override
    public void searchCloudFile(SearchCallback searchCallback) {
        String cid = mHmcpManager.getCloudId();
        CountlyUtil.recordEvent("12650");
        mDownloadTaskProxy.scanFile(cid, searchCallback);
    }

    /**
     * @param mData       消息内容
     * @param mCloudID    游戏实例id
     * @param mUID        用户id
     * @param mMessageEnm 服务类型
     */
    protected void sendAccessMSG(String mData, String mCloudID, String mUID, MessageType mMessageEnm, OnSendMessageListener sendMessageListener) {
        LogUtils.d("AbsIjkVideoView", "mMessageType:" + mMessageType + ",mIsNotifyConnected:" + mIsNotifyConnected);
        //透传模式下，支付消息按透传消息发送
        if (MessageType.TRANSFER == mMessageType) {
            if (MessageType.PAY_TYPE == mMessageEnm) {
                mMessageEnm = MessageType.TRANSFER;
            }
        }
        mMessageManager.sendMessage(mData, mCloudID, mUID, mMessageEnm, sendMessageListener);
    }

    /**
     * 发送录音数据
     */
    @Override
    public void sendAudioData(byte[] data) {
        // Null or empty buffers are dropped silently.
        if (data == null || data.length == 0) {
            return;
        }

        RecordHelper.RecordState recordState = RecordHelper.getsInstance().getState();
        // Data is sent only while recording is active, meaning any state other than IDLE, STOP or
        // ERROR.
        if (recordState != RecordHelper.RecordState.IDLE && recordState != RecordHelper.RecordState.STOP && recordState != RecordHelper.RecordState.ERROR) {
            sendWsMessageRecord(data);
        } else {
            LogUtils.d("AbsIjkVideoView", "Audio-Record: send audio data failed: Record state is " + recordState);
        }
    }

    @Override
    public boolean sendCustomKeycode(HMInputOpData param) {
        // Custom key codes are supported only on X86; other platforms return false at once.
        if (mGamePlatformType != GamePlatformType.X86) {
            return false;
        }

        if (streamModel == null) {
            LogUtils.e("AbsIjkVideoView", "streamModel is null");
            return false;
        }

        // A null or empty op list is rejected before anything is encoded.
        if (param == null || param.opListArray == null || param.opListArray.size() == 0) {
            LogUtils.e("AbsIjkVideoView", "sendCustomKeycode error: param is null");
            return false;
        }

        // Wrapping runs before encoding, so the encoded bytes come from the wrapped list.
        mTouchUtil.wrapCustomInputOPData(param.opListArray);
        byte[] data = ProtoBufUtil.getCustomInputOPData(param.opListArray);
        if (data == null) {
            LogUtils.e("AbsIjkVideoView", "sendCustomKeycode error: content is null");
            return false;
        }
        return sendEvent(data);
    }

    public boolean sendEvent(byte[] content) {
        // Data is sent only on X86; other platforms return false without touching streamModel.
        if (mGamePlatformType != GamePlatformType.X86) {
            return false;
        }
        LogUtils.d("AbsIjkVideoView", "internalUploadX86->sendEvent");

        // A return of 0 from sendLargeData means success. This method does not check streamModel
        // for null, so callers check it first.
        return streamModel.sendLargeData(content, null) == 0;

    }

    public boolean sendKeyCodeDown(GSSDK.OneInputOPData.InputOP inputOP) {
        if (mGamePlatformType != GamePlatformType.X86) {
            return false;
        }

        // Null input and a missing stream model are rejected before any data is built.
        if (inputOP == null) {
            LogUtils.e("AbsIjkVideoView", "sendKeyCodeDown error: param is null");
            return false;
        }

        if (streamModel == null) {
            LogUtils.e("AbsIjkVideoView", "streamModel is null");
            return false;
        }

        LogUtils.d("AbsIjkVideoView", "sendKeyCodeDown: " + inputOP.getNumber());
        byte[] data = ProtoBufUtil.sendKeyboard(inputOP, GSSDK.OneInputOPData.InputState.OP_STATE_DOWN);
        boolean b = sendEvent(data);
        LogUtils.d("AbsIjkVideoView", "DataChannel sendUpKeyEventResult:" + b);
        return b;
    }

    /**
     * There is no platform check here; sendEvent still returns false when the platform is not X86.
     */
    public boolean sendKeyCodeUp(GSSDK.OneInputOPData.InputOP inputOP) {
        if (inputOP == null) {
            LogUtils.e("AbsIjkVideoView", "sendKeyCodeUp error: param is null");
            return false;
        }

        if (streamModel == null) {
            LogUtils.e("AbsIjkVideoView", "RtcAdapter is null");
            return false;
        }

        LogUtils.d("AbsIjkVideoView", "sendKeyCodeUp: " + inputOP.getNumber());
        byte[] data = ProtoBufUtil.sendKeyboard(inputOP, GSSDK.OneInputOPData.InputState.OP_STATE_UP);
        boolean b = sendEvent(data);
        LogUtils.d("AbsIjkVideoView", "DataChannel sendUpKeyEventResult:" + b);
        return b;
    }

    @Override
    public void sendKeyEvent(KeyType keyType) {
        // Only KEY_BACK is mapped. It is sent as a down/up pair so the instance sees a complete
        // press, and other keys are ignored.
        switch (keyType) {
            case KEY_BACK:
                int keyCode = KeyMapUtil.androidKeyCode2PASSKey(KeyEvent.KEYCODE_BACK);
                sendKeyboardEvent("keyDown", keyCode);
                sendKeyboardEvent("keyUp", keyCode);
                break;

            default:
                break;
        }
    }

    @Override
    public void sendKeyboardEvent(String inputType, int keyCode) {

        // The wire format is "inputType:keyCode", for example "keyDown" with 12 gives
        // "keyDown:12".
        String data = inputType + ":" + keyCode;
        HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, data);
    }

    protected void sendKeyboardHeightPercent(String data) {
        LogUtils.d("AbsIjkVideoView", "sendKeyboardHeightPercent---" + data);
        HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, data);
    }

    public int sendLargeData(byte[] data, PrivilinDataChannel.Listener listener) {
        // -1 means not sent because the platform is not X86; otherwise the stream model's code is
        // returned.
        if (mGamePlatformType != GamePlatformType.X86) {
            return -1;
        }

        LogUtils.d("AbsIjkVideoView", "internalUploadX86->sendEvent");

        return streamModel.sendLargeData(data, listener);
    }

    @Override
    public boolean sendMessage(String msg, MessageType messageEnm, OnSendMessageListener listener) {
        LogUtils.i("AbsIjkVideoView", "====sendMessage=====mGamePlatformType:"+mGamePlatformType);
        // The cloud id stays empty when there is no request manager.
        String mCloudID = "";
        if (mRequestManager != null) {
            mCloudID = mRequestManager.getCloudId();
        }

        // X86 sends the message as private data over the data channel, and the listener gets the
        // result with an empty message. Other platforms need a connected access web-socket.
        if (mGamePlatformType == GamePlatformType.X86) {
            UserInfo userInfo = mUserInfo;
            String userId = "";
            if (userInfo != null) {
                userId = userInfo.userId;
            }
            byte[] data = ProtoBufUtil.getPrivateData(mCloudID, userId, msg);
            boolean sendDataResult = sendEvent(data);
            if (listener != null) {
                listener.result(sendDataResult, "");
            }
            return sendDataResult;
        }

        if (mMessageManager != null && mWebSocketManager != null && mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS)) {
            sendAccessMSG(msg, mCloudID, mUid, messageEnm, listener);
            return true;
        } else {
            String msg2 = "sendMessage() mMessageManager == null; " + currentStatusInfo();
            // The stack trace records which caller hit the disconnected state.
            CountlyUtil.recordErrorEvent(msg2 + Log.getStackTraceString(new Throwable()));
            if (listener != null) {
                listener.result(false, "");
            }
            return false;
        }
    }

    protected boolean sendMessageToInstance(String data) {
        // Only the exact string "startGamePad:" counts as 1; everything else counts as 0.
        if ("startGamePad:".equals(data)) {
            CountlyUtil.recordEvent("13001", "1");
        } else {
            CountlyUtil.recordEvent("13001", "0");
        }

        return HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, data);
    }

    /**
     * 将触屏事件发送给云游戏
     */
    @Override
    public void sendMotionEvent(int action, FPoint point) {
        // This delegates to the three-argument overload with 0 as the middle argument.
        sendMotionEvent(action, 0, point);
    }


    public boolean sendMouse(int cursorX, int cursorY, int windowWidth, int windowHeight, GSSDK.OneInputOPData.PositionMode positionMode,
                             GSSDK.OneInputOPData.InputOP operator, GSSDK.OneInputOPData.InputState inputState) {
        if (streamModel == null) {
            LogUtils.e("AbsIjkVideoView", "RtcAdapter is null");
            return false;
        }
        // operator is dereferenced here, so it must not be null.
        LogUtils.d("AbsIjkVideoView", "sendMouse mouseX:" + cursorX + ",mouseY:" + cursorY + ",cursorX:" + windowWidth + ",cursorY:" + windowHeight + ",positionMode:" + positionMode + ";inputOP=" + operator.getNumber() + ";inputState=" + inputState);
        byte[] data = ProtoBufUtil.getSendMouseData(cursorX, cursorY, windowWidth, windowHeight, positionMode, operator, inputState);
        boolean sendDataResult = sendEvent(data);
        LogUtils.d("AbsIjkVideoView", "sendMouse sendDataResult:" + sendDataResult + ";data=" + Arrays.toString(data));
        return sendDataResult;
    }

    /**
     * 通知场景变化
     **/
    public void sendSceneChangedMessage(String eventType, String content) {
        recordSceneEvent(eventType, content);

        com.alibaba.fastjson.JSONObject returnParams = new com.alibaba.fastjson.JSONObject();
        returnParams.put(ResourceManager.getString(StringIds.SCENE_EVENT_TYPE_KEY), eventType);
        returnParams.put(ResourceManager.getString(StringIds.SCENE_CONTENT_KEY), content);
        // Both listeners get the same JSON string, and either may be absent.
        if (uiListener != null) {
            uiListener.onSceneChanged(returnParams.toJSONString());
        }

        if (mListener != null) {
            mListener.onSceneChanged(returnParams.toJSONString());
        }
    }

    /**
     * 发送场景Cred错误
     **/
    protected void sendSceneCredError() {
        // A missing resolution gives empty strings, and the error code is always 0.
        String cr = "";
        if (mCurResolution != null) {
            cr = mCurResolution.peakBitRate;
        }

        String cid = "";
        if (mSetResolution != null) {
            cid = mSetResolution.id;
        }

        com.alibaba.fastjson.JSONObject returnParams = new com.alibaba.fastjson.JSONObject();
        returnParams.put(ResourceManager.getString(StringIds.CRED_ERROR_CODE_KEY), 0);
        returnParams.put(ResourceManager.getString(StringIds.RESOLUTION_ID_KEY), cid);
        returnParams.put(ResourceManager.getString(StringIds.PEAK_BIT_RATE_KEY), cr);
        sendSceneChangedMessage(ResourceManager.getString(StringIds.CRED_ERROR_SCENE), returnParams.toJSONString());
    }

    protected void sendSceneMaitMessage(String state) {
        com.alibaba.fastjson.JSONObject apkConfigJson = new com.alibaba.fastjson.JSONObject();
        apkConfigJson.put(ResourceManager.getString(ResourceKeys.MAIT_STATE), state);
        sendSceneChangedMessage(ResourceManager.getString(ResourceKeys.SCENE_MAIT), apkConfigJson.toJSONString());
    }

    @Override
    public void sendSceneStopMessage(long time, String stopFunction) {
        com.alibaba.fastjson.JSONObject sceneStopJson = new com.alibaba.fastjson.JSONObject();
        sceneStopJson.put(ResourceManager.getString(ResourceKeys.TIME), time);
        sceneStopJson.put(ResourceManager.getString(ResourceKeys.STOP_FUNCTION), stopFunction);
        sendSceneChangedMessage(ResourceManager.getString(ResourceKeys.SCENE_STOP), sceneStopJson.toJSONString());
    }

    protected void sendSceneTimeoutMessage(long timestamp) {
        com.alibaba.fastjson.JSONObject sceneStopJson = new com.alibaba.fastjson.JSONObject();
        sceneStopJson.put(ResourceManager.getString(ResourceKeys.TIME), timestamp);
        sendSceneChangedMessage(ResourceManager.getString(ResourceKeys.SCENE_TIMEOUT), sceneStopJson.toJSONString());
    }

    @Override
    public void sendSceneUSBMouseMessage(float type, int mode) {
        // This message is built with org.json, unlike the fastjson builders above, so put can
        // throw JSONException. When it does, no message is sent.
        JSONObject dataBean = new JSONObject();
        try {
            dataBean.put(ResourceManager.getString(ResourceKeys.USB_MOUSE_TYPE), type);
            dataBean.put(ResourceManager.getString(ResourceKeys.USB_MOUSE_MODE), mode);
            sendSceneChangedMessage(ResourceManager.getString(ResourceKeys.SCENE_USB_MOUSE), dataBean.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 当屏幕亮度有效时，通知并刷新屏幕亮度
     */
    protected void sendScreenBrightness() {
        // Only values in (0, 1] are forwarded. Zero or negative means no override is sent. Handler
        // code 8 carries the value as a Float.
        if (Constants.SCREEN_BRIGHTNESS > 0 && Constants.SCREEN_BRIGHTNESS <= 1) {

            Message msg = Message.obtain();
            msg.what = MSG_SET_SCREEN_BRIGHTNESS;
            msg.obj = Constants.SCREEN_BRIGHTNESS;
            mHmcpHandler.sendMessage(msg);
        }
    }

    /**
     * 发送屏幕方向消息
     */
    protected void sendScreenOrientation() {
        if (mHmScreenMonitor != null && mHmScreenMonitor.isEnable()) {
            mHmScreenMonitor.sendScreenOrientation();
        }
    }

    /**
     * 系统方式链接大厅WS消息成功或失败，通知给云游戏上层
     */
    public void sendSysNotify(String status) {
        LogUtils.d(TAG, "status:" + status + ",mIsNotifyConnected:" + mIsNotifyConnected + ",mIsNotifyDisConnected:" + mIsNotifyDisConnected);
        if ("connected".equals(status)) {
            if (!mIsNotifyConnected) {
                mIsNotifyConnected = true;
                mIsNotifyDisConnected = false;
                if (ConstantsInternal.IS_HM_SYS_CONFIG_NOTIFY_DEBUG_MODE) {
                    SendSceneState.hmSysConfigNotify(getContext(), mListener, status, WebSocketManager.WebSocketType.TYPE_ACCESS.name());
                }
                mReportSysNotifyStatus.setCli(mCli);
                CountlyUtil.recordEvent("13333", JsonUtil.toJsonString(mReportSysNotifyStatus));
            }
        } else if ("disconnected".equals(status)) {
            if (!mIsNotifyDisConnected) {
                mIsNotifyDisConnected = true;
                mIsNotifyConnected = false;
                if (ConstantsInternal.IS_HM_SYS_CONFIG_NOTIFY_DEBUG_MODE) {
                    SendSceneState.hmSysConfigNotify(getContext(), mListener, status, WebSocketManager.WebSocketType.TYPE_ACCESS.name());
                }
                mReportSysNotifyStatus.setCli(mCli);
                CountlyUtil.recordEvent("13332", JsonUtil.toJsonString(mReportSysNotifyStatus));
            }
        }
    }

    @Override
    public boolean sendWsMessage(String payload, WsMessageType type, OnSendWsMessageListener listener) {
        // Any platform other than X86, null included, is sent through the ARM path.
        if (mGamePlatformType == GamePlatformType.X86) {
            return x86SendMessage(payload, type, listener);
        } else {
            return armSendMessage(payload, type, listener);
        }
    }

    /**
     * 录屏回调获取到视频帧通过WebSocket发送给底层录屏
     */
    protected void sendWsMessageRecord(byte[] bytes) {
        WebSocketManager.WebSocketType webSocketType = WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER;
        // Frames are dropped without notice while the instance WebSocket is not connected.
        if (mWebSocketManager != null && mWebSocketManager.isConnect(webSocketType)) {
            mWebSocketManager.sendBinaryMessage(webSocketType, bytes);
        }
    }

    /**
     * 设置云游戏上下文
     */
    @Override
    public void setAttachContext(Context context) {
        // A null context keeps the previous context and plugin context. Only an Activity also gets
        // the camera installed and the keyboard model attached, and localKeyboardModel must
        // already exist.
        if (context != null) {
            mAttachContext = context;
            mPluginContext = new PluginContext(mAttachContext);
        }
        if (context instanceof Activity) {
            HmCameraWrapper.getInstance().installCamera(((Activity) context));
            localKeyboardModel.setAttachContext(((Activity) context));
        }
    }

    @Override
    public void setAudioMute(boolean isMute) {
        // The flag is stored before sound is toggled, so the first-frame reconnect path sees the
        // new mute state.
        this.isAudioMute = isMute;
        if (isMute) {
            turnOffSound();
        } else {
            turnOnSound();
        }
    }

    /**
     * 设置父布局背景图片，未设置或设置失败时使用默认背景颜色
     */
    protected void setBackground() {
        LogUtils.d(TAG, "setVerticalBackground setVerticalBackground start");
        // The resource goes on the parent view. On failure, such as a parent that is not a View,
        // this view gets the loading color instead.
        if (verticalBackground > 0) {
            try {
                View view = (View) getParent();
                view.setBackgroundResource(verticalBackground);
                LogUtils.d(TAG, "setVerticalBackground setBackgroundResource:" + verticalBackground);
            } catch (Exception e) {
                LogUtils.d(TAG, "setVerticalBackground exception:" + e.toString());
                setBackgroundColor(Constants.LOADING_BG);
                e.printStackTrace();
            }
        } else {
            LogUtils.d(TAG, "setVerticalBackground setBackgroundResource default:" + Constants.LOADING_BG);
            setBackgroundColor(Constants.LOADING_BG);
        }
    }

    /**
     * 由HMCP SDK内部处理用户设置的手柄映射
     *
     * @param buttonMappings 手柄映射类
     */
    @Override
    public void setButtonMapping(ButtonMappings buttonMappings) {
        if (deviceInputManager != null) {
            deviceInputManager.setButtonMapping(buttonMappings);
        }
    }

    /**
     * 设置画面色彩模式
     *
     * @param colorMode 色彩模式
     * @param listener  结果回调
     */
    @Override
    public void setColorMode(final ColorMode colorMode, final ColorModeListener listener) {
        if (streamModel != null) {
            ColorModeListener colorModeListener = new ColorModeListener() {
                @Override
                public void onColorModeResult(boolean success, String errorMsg) {
                    // The local mColorMode is updated only after the stream model reports success.
                    // When no model exists, the caller still gets a failure callback.
                    if (success && mColorMode != null) {
                        mColorMode.setMode(colorMode.getMode());
                    }

                    if (listener != null) {
                        listener.onColorModeResult(success, errorMsg);
                    }
                }
            };

            streamModel.setColorMode(colorMode, colorModeListener);
        } else {
            LogUtils.d(TAG, "stream mode is not init");
            if (listener != null) {
                listener.onColorModeResult(false, "stream mode is not init");
            }
        }
    }

    /**
     * 发送配置文件给SDK
     *
     * @param cfgInfo 配置信息
     */
    @Override
    public void setConfigInfo(String cfgInfo) {
        LogUtils.i(TAG, "===setConfigInfo====" + cfgInfo);
        this.mConfigInfo = cfgInfo;
    }

    @Override
    public void setDevicePixelRatio(int devicePixelRatio) {
        // Only X86 platforms with an existing request manager accept a pixel ratio, and other
        // calls are logged and ignored.
        if (mGamePlatformType != GamePlatformType.X86) {
            LogUtils.e(TAG, "setDevicePixelRatio only support x86");
            return;
        }

        if (mRequestManager == null) {
            LogUtils.e(TAG, "setDevicePixelRatio mRequestManager = null");
            return;
        }

        mRequestManager.setDevicePixelRatio(devicePixelRatio);
    }

    /**
     * 设置额外参数
     *
     * @param extraData 额外参数
     */
    @Override
    public void setExtraData(IntentExtraData extraData) {
        // The log prints true when mRequestManager is null. The data is only stored here.
        LogUtils.i(TAG, "setExtraData = " + extraData + " mRequestManager is " + (mRequestManager == null));
        this.mExtraData = extraData;
    }

    /**
     * 设置游戏容器架构平台
     *
     * @param gamePlatformType 平台类型
     */
    @Override
    public void setGamePlatformType(GamePlatformType gamePlatformType) {
        // gamePlatformType must not be null, since name() is called on it. Every value except ARM
        // maps to the X86 architecture.
        this.mGamePlatformType = gamePlatformType;
        LogUtils.i(TAG, "platformType = " + gamePlatformType.name());
        HmcpManager.getInstance().setGameArchitectureType(mGamePlatformType == GamePlatformType.ARM ? GameArchitectureType.ARM : GameArchitectureType.X86);
    }

    /**
     * 设置帧回调监听
     *
     * @param frameCallback 回调
     */
    @Override
    public void setHmFrameCallback(HmFrameCallback frameCallback) {
        if (streamModel != null) {
            streamModel.setHmFrameCallback(frameCallback);
        }
    }

    /**
     * 设置SDK 推流设备回调监听
     *
     * @param streamerIPCallback 回调监听
     */
    @Override
    public void setHmStreamerIPCallback(HmStreamerIPCallback streamerIPCallback) {
        if (streamModel != null) {
            streamModel.setHmStreamerIPCallback(streamerIPCallback);
        }
    }

    /**
     * 设置播放状态，首帧事件订阅监听
     */
    protected void setHmcpIJKVideoViewListener() {
        if (isModelNull()) {
            return;
        }
        streamModel.setHmcpVideoPlayerListener(new HmcpVideoPlayerListener() {
            @Override
            public void onFirstFrameArrival() {
                LogUtils.d(TAG, "=OperationStream==HmcpRtcVideoView onFirstFrameArrival");
                onInnerFirstFrameArrival();
                isChangeStreamType = false;
                mHmcpHandler.sendEmptyMessage(MSG_HIDE_SCREEN_SHOT);
                // 首帧回来连接成功取消定时
                cleanTimerNoAccess();
                // 首帧回来开启网络检测
                PingManager.getInstance().start();
                mPlayerState = 3;
                if (currentApkType == 1) {
                    isFirstFrameArrived = true;
                }

                mResfreshStokenReasons = "";

                // 支持首帧优化时，重连后需要手动开启视频和声音
                if (streamModel.isSupportFirstFrameOptimization()) {
                    if (isReconnectStream || currentApkType == 2) {
                        LogUtils.d(TAG, "=OperationStream==turn on Video and Sound");
                        mHmcpHandler.sendEmptyMessage(11);
                    }

                    if (isReconnectStream) {
                        LogUtils.d(TAG, "=OperationStream==turn on Video and Sound");
                        if (!isAudioMute()) {
                            turnOnSound();
                        }
                        turnOnVideo();
                        isReconnectStream = false;
                    }
                }

                ((WebSocketManager) mWebSocketManager).sendPing2();
                sendScreenBrightness();
                // Within the first-frame handling, the order is: stream-type switch ends, the
                // no-access timer is cancelled, ping starts, state becomes 3, then video and sound
                // are restored and the model is told. The clipboard is handled 500 ms after that.
                mHmcpHandler.sendEmptyMessage(7);

                streamModel.onFirstFrameArrival();
                mHmcpHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleClipboard();
                    }
                }, 500L);
            }


            @Override
            public void onPlayerRelease() {
                stopReportClockDiffLatency();
            }

            @Override
            public void onError(int what, int extra) {
                // A what of -2 marks the result of a stream type switch, not a playback error, so
                // the state is not reset.
                if (what == -2) {
                    getSwitchStreamTypeResult();
                    return;
                }

                LogUtils.i(TAG, "=====play======onError=====");
                resetState();
                streamModel.onPLayerError();
            }

            @Override
            public void onPlayerStop() {
                UiMessageSend(getCallbackData(3, ""));
            }
        });
    }

    /**
     * 设置画面尺寸
     */
    @Override
    public void setImageSize() {
        if (isModelNull()) {
            return;
        }
        streamModel.setImageSize();
    }

    @Override
    public void setKeyPressedVibrator(boolean enableVirtualKeyPlayVibrator) {
        // This is a static flag, so it applies to every view instance. Non-X86 platforms leave it
        // unchanged.
        if (mGamePlatformType == GamePlatformType.X86) {
            HmVirtualDeviceManager.ableVibrator = enableVirtualKeyPlayVibrator;
        }
    }

    /**
     * 设置消息通道类型
     */
    public void setMessageType(MessageType messageType) {
        // The previous mMessageType is checked before it is overwritten. Once any earlier type was
        // TRANSFER, mHasDealChannel stays true for good.
        LogUtils.d(TAG, "messageType:" + messageType);
        if (!mHasDealChannel && MessageType.TRANSFER == mMessageType) {
            mHasDealChannel = true;
        }
        this.mMessageType = messageType;
    }

    @Override
    public void setMouseSensitivity(float sencitivity) {
        // Only X86 applies the sensitivity, and mTouchUtil must be set on that path.
        if (mGamePlatformType == GamePlatformType.X86) {
            mTouchUtil.setSensitivity(sencitivity);
        }
    }

    /**
     * 设置内部消息的回调
     *
     * @param callback 回调
     */
    @Override
    public void setOperationDelayCallback(IOperationDelayCallback callback) {
        if (streamModel != null) {
            streamModel.setOperationDelayCallback(callback);
        }
    }

    /**
     * 初始化屏幕方向及其初始值
     */
    public void setOrientationInit(ScreenOrientation orientation) {
        // The current and original orientation start equal. Keyboard rotation later changes only
        // mOrientation.
        this.mOrientation = orientation;
        this.mOrientationOrigin = orientation;
    }

    /**
     * PC端鼠标类型
     *
     * @param isPCMouseMode true：PC模式，false：手机模式
     */
    @Override
    public void setPCMouseMode(boolean isPCMouseMode) {
        LogUtils.d(TAG, "setPCMouseMode:" + isPCMouseMode);
        mIsPCMouseMode = isPCMouseMode;
        // PC mouse mode forces screen touch mode. Leaving it refreshes the mouse state when
        // mTouchUtil exists.
        if (isPCMouseMode) {
            setTouchMode(TouchMode.TOUCH_MODE_SCREEN);
        } else if (mTouchUtil != null) {
            mTouchUtil.updateMouse();
        }
    }

    /**
     * 设置分辨率列表并回调给上层
     */
    public void setResolutionList(List<ResolutionInfo> resolutionList, String streamId, boolean switchResolution) {
        // A null or empty list keeps the previous mResolutionList. The selection is then made with
        // a null resolution and the given streamId.
        if (resolutionList != null && resolutionList.size() > 0) {
            mResolutionList = resolutionList;
        }

        String resolution = null;
        mSetResolution = getResolution(mResolutionList, resolution, streamId);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("switchResolution", switchResolution);
            jsonObject.put("defaultChoiceId", streamId);
            // Only whether a list was passed is reported here, not the list itself.
            jsonObject.put("resolutionList", resolutionList != null);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        UiMessageSend(getCallbackData(20, jsonObject.toString()));
    }

    /**
     * 设置屏幕亮度
     *
     * @param msgData 亮度消息，数值范围是0~255，小于0时使用默认亮度
     */
    protected void setScreenBrightness(String msgData) {
        // Expects {"data":{"data":N}}. Brightness is N/255, so 255 gives 1.0 and 51 gives 0.2. A
        // negative N becomes -1 to request the default brightness. Parse failures are reported and
        // leave brightness unchanged.
        if (TextUtils.isEmpty(msgData)) {
            return;
        }

        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(msgData);
            msgData = jsonObject.getJSONObject("data").getIntValue("data") + "";
            int value = Integer.valueOf(msgData);

            float vBrightness = value < 0 ? -1f : value / 255f;
            setScreenBrightness(vBrightness);
        } catch (Exception e) {
            CountlyUtil.recordErrorEvent("screen message format is error:" + e.getLocalizedMessage());
            LogUtils.i(TAG, "setScreenBrightness：" + e.getLocalizedMessage());
        }
    }

    /**
     * 根据键盘显示切换屏幕方向
     *
     * @param orientation 目标屏幕方向
     * @param renderView 显示UI
     */
    protected void setScreenOrientationForKeyboard(ScreenOrientation orientation, IRenderViewBase renderView) {
        // mRenderView is updated even when no rotation follows below.
        if (renderView == null) {
            return;
        }
        mRenderView = renderView;

        // While the screen monitor is enabled it owns orientation, and keyboard-driven rotation is
        // skipped.
        if (mHmScreenMonitor != null && mHmScreenMonitor.isEnable()) {
            LogUtils.d(HmScreenMonitor.TAG, "screen orientation change is enable, don`t need to change screen orientation for keyboard");
            return;
        }

        // No request is made when the orientation is unchanged, which avoids a redundant activity
        // rotation.
        if (orientation == mOrientation) {
            LogUtils.i(TAG, "====键盘方向====不变:" + orientation);
            return;
        }
        LogUtils.i(TAG, "====键盘方向====更改:" + orientation);
        CountlyUtil.recordEvent("13424", "orientation to change:" + orientation);
        SoftKeyBoardListener.clearVisibleHeight();
        Activity currActivity = getCurActOrNull();
        if (orientation == ScreenOrientation.PORTRAIT) {
            mOrientation = ScreenOrientation.PORTRAIT;
            // Portrait rotates the video by 90 degrees and landscape by 0. The requested
            // orientation goes to the current activity, or else to the view's own context if that
            // is an Activity.
            mRenderView.setVideoRotation(90);
            if (currActivity != null) {
                currActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        } else {
            mOrientation = ScreenOrientation.LANDSCAPE;
            mRenderView.setVideoRotation(0);
            if (currActivity != null) {
                currActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
        LogUtils.i(TAG, "====键盘方向====更改:" + orientation + ",横竖屏切换：代码执行完成;");
        // The follow-up runs 50 ms later on the view's queue rather than inline.
        postDelayed(() -> afterKeyboardOrientationChanged(), 50L);
    }

    /**
     * 设置是否展示虚拟按键
     *
     * @param show true显示，false不显示
     */
    @Override
    public void setShowVirtualRawKey(boolean show) {
        if (mGamePlatformType != GamePlatformType.X86) {
            return;
        }
        LogUtils.d(TAG, "setShowVirtualRawKey = " + show);
        // This is a static flag shared by all instances. It is only written on X86.
        HmVirtualDeviceManager.showRawKey = show;
    }

    /**
     * 设置云游戏的流模式
     *
     * @param mode     StreamingMode 流模式
     * @param callback IStreamingModeCallback 设置操作回调
     */
    @Override
    public void setStreamingMode(StreamingMode mode, final IStreamingModeCallback callback) {
        LogUtils.i("AbsIjkVideoView", "====setStreamingMode=====");

        // Returns without calling the callback, so a caller waiting on onSuccess or onFail gets
        // neither.
        if (mRequestManager == null || mode == null) {
            LogUtils.e("AbsIjkVideoView", "RequestManager or mode is null, setStreamingMode failure");
            CountlyUtil.recordErrorEvent("RequestManager or mode is null, setStreamingMode failure");
            return;
        }

        mRequestManager.setStreamingModeRequest(mode.getValue(), new OnSetStreamingModeListener() {
            @Override
            public void onFail(String msg) {
                LogUtils.i("AbsIjkVideoView", "====setStreamingModeRequest===onFail==" + msg);
                CountlyUtil.recordErrorEvent(msg);
                if (callback != null) {
                    callback.onFail(msg);
                }
            }

            @Override
            public void onSuccess() {
                LogUtils.i("AbsIjkVideoView", "====setStreamingModeRequest===onSuccess==");
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    protected void setSupportLiving(int serverLivingCapability) {
        // Only 0 and 1 are known values. Any other value, including a negative one, maps to
        // UNKNOWN.
        switch (serverLivingCapability) {
            case 0:
                mLivingCapabilityStatus = ELivingCapabilityStatus.UNSUPPORTED;
                break;
            case 1:
                mLivingCapabilityStatus = ELivingCapabilityStatus.SUPPORTED;
                break;
            default:
                mLivingCapabilityStatus = ELivingCapabilityStatus.UNKNOWN;
                break;
        }
    }

    @Override
    public boolean setTouchMode(TouchMode touchMode) {
        // Touch mode can only be changed on X86. Other platforms always get false.
        if(mGamePlatformType == GamePlatformType.X86) {
            // In PC mouse mode, only TOUCH_MODE_SCREEN is accepted.
            if (mIsPCMouseMode && touchMode != TouchMode.TOUCH_MODE_SCREEN) {
                LogUtils.e("AbsIjkVideoView", "Not supported in hidden remote mouse mode");
                return false;
            }
            this.mTouchMode = touchMode;
            this.mTouchUtil.setMouseMode(touchMode);
            return true;
        }
        return false;
    }

    protected void setTransferBack(boolean isBack) {
        if (mTransferHelper != null) {
            mTransferHelper.setBackground(isBack);
        }
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // A null userInfo throws instead of being ignored, so playback cannot go on without a
        // user.
        if (userInfo == null) {
            throw new RuntimeException(getContext().toString()
                    + " must set userInfo");
        }
        LogUtils.i("AbsIjkVideoView", "===setUserInfo====" + userInfo);
        // The user id goes both to this view and to CountlyUtil, so events recorded later carry
        // it.
        CountlyUtil.mUID = this.mUid = userInfo.userId;
        this.mUserInfo = userInfo;
    }

    @Override
    public void setVideoDelayCallback(IVideoDelayCallback callback) {
        // A null callback leaves any earlier callback in place and is only logged.
        if (callback != null) {
            this.mVideoDelayCallback = callback;
            return;
        }

        LogUtils.d("AbsIjkVideoView", "parameter is invalid, callback is null");
        CountlyUtil.recordErrorEvent("parameter is invalid, callback is null");
    }

    @Override
    public void setVirtualStickAlpha(float alpha) {
        if(mGamePlatformType != GamePlatformType.X86) {
            return;
        }
        // Clamped to 0..1. For example, 1.5 becomes 1 and -0.2 becomes 0.
        if (alpha < 0)
            alpha = 0;
        else if (alpha > 1)
            alpha = 1;
        if (mVirtualDeviceLayout != null)
            mVirtualDeviceLayout.setTransparency(alpha);
    }
    public void setmClockDiffUse(int mClockDiffUse) {
        this.mClockDiffUse = mClockDiffUse;
        LogUtils.d("AbsIjkVideoView", "setmClockDiffUse:"+this.mClockDiffUse);
    }
    @Override
    public void showRetryPrompt(String localeKey, String errorCode, String message) {
        LogUtils.i("AbsIjkVideoView", "====showRetryPrompt===mOrientation = " + mOrientation + "; errorCode=" + errorCode + "; errorMsg=" + message);
        // Queue flag and state are reset before the early return below, so they change even when
        // no model exists.
        mEntryQueue = false;
        mPlayerState = 4;
        // 停掉测速
        if(mFileDownloadUtil != null) {
            mFileDownloadUtil.stopSpeedTest();
        }
        CountlyUtil.recordEvent("12053", "2 ; " + currentStatusInfo());
        cleanTimer();
        resetState();

        // Without a model, play, socket and cloud service are not stopped, and no error callback
        // is sent.
        if (isModelNull()) {
            return;
        }

        stopPlay();
        disconnectWebSocket();
        isNeedShowSwitchSuccess = false;
        isGetCloudServiceSuccess = false;
        if (cloudPlayInfo != null) {
            cloudPlayInfo.reset();
        }
        if (mRequestManager != null) {
            // 错误后关流
            mRequestManager.stopCloudService();
        }

        streamModel.stopFrameDataProxy();

        if (!TextUtils.isEmpty(message)) {
            promptMsg = message;
        } else {
            // An empty or null message falls back to the "prompt_hmcp_error" text.
            promptMsg = getMetaInfoByKey("prompt_hmcp_error");
        }

        callbackHmcpError(new ErrorInfo()
                .put("errorCode", errorCode)
                .put("errorMessage", promptMsg), 29);
        recordStopGameError(errorCode, 0);
        // Session length in whole seconds. For example, 125400 ms since start gives 125.
        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000,
                ResourceManager.getString(ResourceKeys.STOP_GAME_ERROR_MESSAGE));
    }

    protected void showScreenCover() {
        // Created once. Later calls only make it visible.
        if (screenCover == null) {
            int index = 0; // 遮罩加载ijk/rtc渲染View下一个位置
            // Inserted right after the render view when that view is child 0. FrameLayout draws
            // later children on top, so the black cover hides the video but stays under any other
            // overlays.
            if (getChildAt(0) instanceof IRenderViewBase) {
                index = 1;
            }

            screenCover = new ImageView(getContext());
            screenCover.setBackgroundColor(Color.BLACK);
            screenCover.setTag("screen_cover");
            LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.addView(screenCover, index, layoutParams);
        }

        // Skips the visibility change when the cover is already shown.
        if (screenCover.getVisibility() == View.VISIBLE) {
            return;
        }

        screenCover.setVisibility(View.VISIBLE);
    }

    protected void showScreenShot(){
        if (mScreenShotBitmap == null) {
            LogUtils.d("AbsIjkVideoView", "ScreenShot->nothing to show screen shot is null");
            return;
        }

        if (screenShotCover == null) {
            View renderView = getChildAt(0);
            int index = 0; // 截图View加载ijk/rtc渲染View下两个位置
            // Only RTC and RTMP render views move the screenshot view to index 2. Otherwise it
            // goes to index 0, below everything else.
            if (renderView instanceof com.privilin.hmcp.rtc.widgets.IRenderView || renderView instanceof com.privilin.hmcp.rtmp.widgets.IRenderView) {
                index = 2;
            }
            View screenCoverView = getChildAt(index);
            // Reuses an ImageView at that index tagged "screen_cover", which can be the black
            // cover from showScreenCover, instead of adding a second one.
            boolean hadAdded = screenCoverView != null ? "screen_cover".equals(screenCoverView.getTag()) : false;
            if (hadAdded && screenCoverView instanceof ImageView) {
                screenShotCover = (ImageView) screenCoverView;
                LogUtils.d("AbsIjkVideoView", "ScreenShot->init screen shot view, already exist");
            } else {
                screenShotCover = new ImageView(getContext());
                screenShotCover.setTag("screen_cover");
                LayoutParams layoutParams = new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                this.addView(screenShotCover, index, layoutParams);
                LogUtils.d("AbsIjkVideoView", "ScreenShot->init screen shot view, to make one");
            }
        }
        Bitmap cacheShotBitmap = null;
        // Copies under the bitmap's lock, so the shown image does not depend on the shared bitmap
        // after this point. A recycled bitmap is not copied.
        synchronized (this.mScreenShotBitmap){
            if(mScreenShotBitmap != null && !mScreenShotBitmap.isRecycled()) {
                cacheShotBitmap = mScreenShotBitmap.copy(mScreenShotBitmap.getConfig(), mScreenShotBitmap.isMutable());
            }
        }
        if (cacheShotBitmap != null) {
            // 如果需要, 调整截图图片位图数据方向
            int adjustRot = mOrientation == ScreenOrientation.PORTRAIT ? 90 : 0; // 正常状态需要顺时针转90度
            if (mHmScreenMonitor != null && mHmScreenMonitor.isEnable()){
                int rotate = Utils.getSysOrientationRotation(mAttachContext == null ? mAppContext : mAttachContext);
                final ScreenOrientation sysOrientation = getConvertOrientation(rotate);
                LogUtils.d(HmScreenMonitor.TAG,"sys orientation = " +sysOrientation+"; mOrientation = "+mOrientation);
                // With the screen monitor on, the system orientation decides the rotation when it
                // differs from mOrientation.
                if(sysOrientation != null && sysOrientation != mOrientation){
                    adjustRot = sysOrientation == ScreenOrientation.PORTRAIT ? 90 : 0;
                }
            }
            if (adjustRot == 90) {
                cacheShotBitmap = ImageUtil.adjustBitmapRotation(cacheShotBitmap, 90);
            }
            screenShotCover.setImageBitmap(cacheShotBitmap);
            screenShotCover.setVisibility(View.VISIBLE);
            LogUtils.d("AbsIjkVideoView", "ScreenShot->show screen shot");
        } else {
            LogUtils.d("AbsIjkVideoView", "ScreenShot->screen shot bitmap is null or recycled when set to show");
        }
    }

    protected void showVideoDialog() {
        LogUtils.i("AbsIjkVideoView", "timeframe==showVideoDialog = ");
        SendSceneState.startPlayingTitles(getContext(), mListener);
    }

    @Override
    public void showVirtualKeyboard(boolean show) {
        LogUtils.d("AbsIjkVideoView", "=VirtualDeviceTag= : " + show + " mDefaultOperateType: "+mDefaultOperateType);
        // Virtual keyboard and stick exist only on X86. Other platforms leave mDefaultOperateType
        // unchanged.
        if(mGamePlatformType != GamePlatformType.X86) {
            return;
        }
        // Recorded before the layout check, so the choice is kept even while the layout is null.
        mDefaultOperateType = show ? VirtualOperateType.VIRTUAL_KEYBOARD : VirtualOperateType.NONE;
        LogUtils.i("AbsIjkVideoView", "==VirtualDeviceTag== showVirtualKeyboard=" + this.mDefaultOperateType);
        if(this.mVirtualDeviceLayout == null){
            LogUtils.e("AbsIjkVideoView", "showVirtualKeyboard error : virtualLayout is null");
            return;
        }
        if (!show){
            mVirtualDeviceLayout.setVisibility(GONE);
        }else {
            // A null or empty layout hides the view instead of loading nothing.
            if (HmVirtualDeviceManager.get().getKeyboardLayout() == null || HmVirtualDeviceManager.get().getKeyboardLayout().isEmpty()){
                LogUtils.e("AbsIjkVideoView", " error : KeyboardLayout is null");
                mVirtualDeviceLayout.setVisibility(GONE);
            }else {
                // Type 1 loads keyboard data. showVirtualStick passes 0 for the Xbox layout.
                mVirtualDeviceLayout.loadVirtualData(HmVirtualDeviceManager.get().getKeyboardLayout(), 1);
                mVirtualDeviceLayout.setVisibility(VISIBLE);
            }
        }

    }
    @Override
    public void showVirtualStick(boolean show) {
        if(mGamePlatformType != GamePlatformType.X86) {
            return;
        }
        mDefaultOperateType = show ? VirtualOperateType.VIRTUAL_STICK_XBOX : VirtualOperateType.NONE;
        LogUtils.i("AbsIjkVideoView", "==VirtualDeviceTag== showVirtualStick=" + mDefaultOperateType);
        if(this.mVirtualDeviceLayout == null){
            LogUtils.e("AbsIjkVideoView", "showVirtualKeyboard error : virtualLayout is null");
            return;
        }
        if (!show){
            mVirtualDeviceLayout.setVisibility(GONE);
        } else {
            if (HmVirtualDeviceManager.get().getXboxLayout() == null || HmVirtualDeviceManager.get().getXboxLayout().isEmpty()) {
                LogUtils.e("AbsIjkVideoView", " error : XboxLayout is null");
                mVirtualDeviceLayout.setVisibility(GONE);
            } else {
                mVirtualDeviceLayout.loadVirtualData(HmVirtualDeviceManager.get().getXboxLayout(), 0);
                mVirtualDeviceLayout.setVisibility(VISIBLE);
            }
        }
    }

    /** 特殊处理的开始游戏请求 */
    protected void specialPlayRequest(Bundle containerBundle) {
        if(containerBundle == null){
            return;
        }
        // seiDataSwitch=1，代表：SEI Data Switch ON
        containerBundle.putBoolean("h264_sei_data_enable", mSeiDataSwitch == 1);
        // 透传数据加入payload
        if (mTransmissionDataToSaas != null) {
            containerBundle.putSerializable("transmissionDataToSaas", mTransmissionDataToSaas);
        }
    }

    /** 开始播放云游戏实际内容 */
    public void start2Play(final SdkStreamPayloadData payloadData) {
        LogUtils.i("AbsIjkVideoView", "====start2Play=====");
        // mWebSocketManager is the guard here, yet streamModel is the object used, so streamModel
        // must be set whenever this manager is.
        if (mWebSocketManager != null) {
            streamModel.startPlay(payloadData);

            // Start time is taken only for the first cloud service, so a later restart keeps the
            // original session length.
            if(mIsFirstGetCloudService) {
                // 首次记录进入游戏成功时间
                startPlayTime = System.currentTimeMillis();
            }

            if (mListener != null) {
                mListener.onSuccess();
            }
            isGameStart = true;
            // Input, WebSocket and transfer connections are made only for ARM.
            if (mGamePlatformType == GamePlatformType.ARM) {
                boolean isTransOpen = HmInputTransDevice.getInstance().isTransDeviceEnable(getCid());
                boolean isRtcChannelNew = HmDataChannelDeviceSwitch.getInstance().isDataChannelEnable();
                LogUtils.d("AbsIjkVideoView","isDataChannelEnable:"+isRtcChannelNew+":isTransDeviceEnable:"+isTransOpen);
                // The input URL is always used for non-RTC streams. For RTC streams it is used
                // only when neither the data channel nor the trans device carries input.
                if(!HmcpManager.getInstance().isRtcStream()) {
                    connect2Instance(mVInputUrl);
                }else {
                    if(!isRtcChannelNew && !isTransOpen){
                        connect2Instance(mVInputUrl);
                    }
                }
                // 不自动连接服务，用于开发调试使用
                if(!DevDebugManager.getInstance().getDevDebugConfig().isNotConnectWsService()) {
                    // 连接WebSocket服务
                    if(DevDebugManager.getInstance().getDevDebugConfig().isDelayConnectWsService()) {
                        mHmcpHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                connectWsServer(screenUrl);
                            }
                        }, DevDebugManager.getInstance().getDevDebugConfig().getDelayConnectWsServiceTime());
                    }else {
                        connectWsServer(screenUrl);
                    }
                }

                // Connects the transfer server even when the debug setting skips the WebSocket.
                connectTransferServer(screenUrl);
            }
        } else {
            // The stack trace is recorded so the caller that started play without a manager can be
            // found.
            CountlyUtil.recordErrorEvent("start2Play() mWebSocketManager == null" + Log.getStackTraceString(new Throwable()));
        }
    }

    protected void startExitQueueInBGTimer() {
        LogUtils.d("AbsIjkVideoView", "startExitQueueInBGTimer timeout time:" + Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND + ",mEntryQueue:" + mEntryQueue + ",mPlayerState:" + mPlayerState);
        // A timeout of zero or less turns the background queue timeout off.
        if(Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND <= 0){
            return;
        }
        // Applies only while queuing is under way and the state is still below 3. Any running
        // timer is cancelled first so two timers never fire.
        if (mEntryQueue && mPlayerState < 3) {
            // 退后台前已经进入排队，执行后台定时销毁逻辑
            if (mExitQueueInBGTimer != null) {
                mExitQueueInBGTimer.cancel();
            }
            // 退后台取消排队定时器启动
            mExitQueueInBGTimer = new ExitQueueInBGTimer(Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND * 1000, Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND * 1000);
            mExitQueueInBGTimer.start();
            CountlyUtil.recordEvent("12281");
        }
    }

    /**
     * 请求直播云资源
     */
    @Override
    public void startLiving(String screenId, String extrasJsonString, final OnLivingListener listener) {
        // Ignored in the background. The listener is not called.
        if(isBackground){
            return;
        }
        // The listener is stored before the request. When mRequestManager is null it is kept but
        // no request is sent.
        mOnLivingListener = listener;
        requestPrepare();
        String city = HmcpManager.getInstance().getCloudId();
        if (mRequestManager != null) {
            mRequestManager.requestStartLiving(city, screenId, extrasJsonString, listener);
        }
    }

    /**
     * Teardown. Everything after the streamModel check is skipped when there is no model, so those
     * steps only run for a live stream.
     */
    protected void stop() {
        LogUtils.i("AbsIjkVideoView", "timeframe====stop======");
        // 重置标志位
        mAppName = null;
        CountlyUtil.recordEvent("12053", "0 ; " + currentStatusInfo());

        recordStopGameError("", 1);
        if (mRequestManager != null) {
            mRequestManager.isAllowConnect2Access(false);
        }
        if (mFileDownloadUtil != null) {
            mFileDownloadUtil.stopSpeedTest();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status", "stop");
                jsonObject.put("stopByApp", "0");
                jsonObject.put("msg", "internal stop called");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CountlyUtil.recordEvent("13704", jsonObject.toString());
        }
        if (mDownloadTaskProxy != null) {
            mDownloadTaskProxy.setUrl(null);
            mDownloadTaskProxy.setCid(null);
            mDownloadTaskProxy.cancelDownload(null, null);
        }
        unregisterReceiver();
        // 关闭播放器
        if (isModelNull()) {
            return;
        }

        streamModel.stop();
        stopRomRecord();
        this.stopTransfer();

        quitManager();
        // An IME switch still waiting for an ack is cancelled first, so its timeout cannot fire
        // later, and then answered with result 0, code 1003, so the caller is not left waiting.
        if (isSwitchIMETiming()) {
            cancelSwitchIMEAckTimer();
            IMESwitchCallbackResult result = new IMESwitchCallbackResult();
            result.result = 0;
            result.code = "1003";
            result.message = "stop cloud game";
            result.reportMessage = "stop cloud game";
            switchIMECallback(result);
        }
        if (mGetCloudImeTransaction != null) {
            mGetCloudImeTransaction.cancelGetCloudImeTypeTask("stop cloud game");
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
        }
        if (mCloudFileManager != null) {
            mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
        }
    }

    public void stopAllVibrators() {
        if (!HmInputDeviceManager.isSystemAPISupportVibrator()) {
            LogUtils.d("AbsIjkVideoView_VIBRATOR", "stopAllVibrators failed:SystemAPISupportVibrator is unsupported");
            return;
        }
        HmInputDeviceManager.stopAllVibrators();
    }

    /**
     * The network check comes first; with no network the error callback gets code 100099011 and
     * nothing is started.
     */
    @Override
    public void startPlay() {
        recordLifeCycleEvent("startPlay");
        UiMessageSend(getCallbackData(8, ""));
        if (getCurrentNetType() < 0) {
            Object error = new ErrorInfo().put("errorCode", "100099011").put("errorMessage", ResourceManager.getString(ResourceKeys.network_unavailable));
            callbackHmcpError((ErrorInfo) error, 6);
            CountlyUtil.recordEvent("13506", "100099011" + "," + "startPlay");
            return;
        }
        if (mRequestManager == null) {
            initManager();
        }
        mHmcpManager = HmcpManager.getInstance();

        // When data reporting is disabled, play is never started.
        if (checkDataReportIsDisable()) {
            return;
        }

        mHmcpManager.init(this.getContext(), new OnInitCallBackListener() {
            @Override
            public void success() {
                // The name is read once and then cleared, so each successful init passes it to
                // play only one time.
                String appName = mAppName;
                mAppName = "";
                setChangeStreamStatus(false);
                play(mOrientation, mHPlayTime, mPriority, mAppId, appName,
                        mToken, mExtraId, -1.0f);
            }

            @Override
            public void fail(String msg) {
                LogUtils.i("AbsIjkVideoView", "HmcpManager.init fail " + msg);
            }
        });
    }

    /**
     * Interval stays -1 when there is no request manager and is passed on as is.
     */
    public void startReportClockDiffLatency() {
        if (videoViewDelayReportManager == null) {
            videoViewDelayReportManager = new VideoViewDelayReportManager(this);
        }
        int interval = -1;
        if (mRequestManager != null) {
            interval = mRequestManager.getReportFrameDelayInterval();
        }

        videoViewDelayReportManager.startCollectionReport(interval);
        startSendVideoDelay();
    }

    public void stopReportClockDiffLatency() {
        if (videoViewDelayReportManager != null) {
            videoViewDelayReportManager.stopCollectionReport();
            // Dropped so the next start builds a fresh manager.
            videoViewDelayReportManager = null;
        }
        stopSendVideoDelay();
    }

    /**
     * Starting needs the operation-68 confirm flag. The flag is cleared once the request is sent,
     * whatever its async result, so one confirm allows one start.
     */
    @Override
    public boolean startStreaming() {
        LogUtils.i("AbsIjkVideoView", "====startStreaming=====");
        // Cancelled before the checks, so the timeout timer is stopped even when this call returns
        // false.
        cancelTimer(mWaitOperationStreamingTimeOut);
        if (this.mRequestManager == null) {
            LogUtils.e("AbsIjkVideoView", "RequestManager is null, startStreaming failure");
            CountlyUtil.recordErrorEvent("RequestManager is null, startStreaming failure");
            return false;
        }
        if (!isOperationWaitStreamingConfirmReceived) {
            LogUtils.e("AbsIjkVideoView", "Operation 68 is not received, startStreaming failure");
            CountlyUtil.recordErrorEvent("Operation 68 is not received, startStreaming failure");
            return false;
        }
        mRequestManager.getStartStreamingRequest(new OnStartStreamingListener() {
            @Override
            public void onSuccess() {
                LogUtils.i("AbsIjkVideoView", "====startStreaming==getStartStreamingRequest=onSuccess==");
            }

            @Override
            public void onFail(String message) {
                LogUtils.e("AbsIjkVideoView", "====startStreaming==getStartStreamingRequest=onFail==");
                CountlyUtil.recordErrorEvent("====startStreaming==getStartStreamingRequest=onFail==");

            }
        });

        isOperationWaitStreamingConfirmReceived = false;
        return true;
    }


    /**
     * Types: 0 refresh stoken, 1 reconnect, 2 timeout task, 3 wait-five, 4 streaming confirm, 5
     * streaming timeout. The old timer of the same type is cancelled before it is replaced, so at
     * most one per type runs. Any other type does nothing.
     */
    public void startTimer(long millis, long interval, int timerType, String data) {
        switch (timerType) {
            case 0:
                cancelTimer(mRefreshStokenTask);
                mRefreshStokenTask = new RefreshStokenTask(millis, interval);
                break;
            case 1:
                cancelTimer(mReconnectAccess);
                mReconnectAccess = new ReconnectAccess(millis, interval);
                break;
            case 2:
                cancelTimer(mTimeOutTask);
                mTimeOutTask = new TimeOutTask(millis, interval, data);
                break;
            case 3:
                cancelTimer(mWaitOperationFive);
                mWaitOperationFive = new WaitOperationFive(millis, interval);
                break;
            case 4:
                cancelTimer(mWaitOperationStreamingConfirm);
                mWaitOperationStreamingConfirm = new WaitOperationStreamingConfirm(millis, interval);
                break;
            case 5:
                cancelTimer(mWaitOperationStreamingTimeOut);
                mWaitOperationStreamingTimeOut = new WaitOperationStreamingTimeOut(millis, interval);
                break;
        }
        switch (timerType) {
            case 0: {
                if (null == mRefreshStokenTask) {
                    return;
                }

                mRefreshStokenTask.start();
                break;
            }
            case 1: {
                if (mReconnectAccess == null) {
                    return;
                }
                mReconnectAccess.start();
                break;
            }
            case 2: {
                if (mTimeOutTask == null) {
                    return;
                }
                mTimeOutTask.start();
                break;
            }
            case 3: {
                if (mWaitOperationFive == null) {
                    return;
                }
                mWaitOperationFive.start();
                break;
            }
            case 4: {
                if (mWaitOperationStreamingConfirm == null) {
                    return;
                }
                mWaitOperationStreamingConfirm.start();
                break;
            }
            case 5: {
                if (mWaitOperationStreamingTimeOut == null) {
                    return;
                }
                mWaitOperationStreamingTimeOut.start();
                break;
            }

        }
    }

    /**
     * Only X86 with operate permission records through the local audio manager. Other platforms,
     * and X86 without permission, take the ROM path, which needs mRecordResult and its parm.
     */
    @Override
    public void startRecord() {
        if (mGamePlatformType == GamePlatformType.X86 && mHasOperatePermission) {
            // Both app record mode and RTC audio upload must be on, or nothing is started.
            if (!(Constants.CONFIG_RECORD_MODE == Constants.RECORD_MODE_APP && HmRtcGlobalConfig.rtc_upload_audio_on)) {
                String s = "config record mode and rtc_upload_audio not right or not permission config record mode is"
                        + Constants.CONFIG_RECORD_MODE + " rtc_upload_audio_on is " + HmRtcGlobalConfig.rtc_upload_audio_on + " mHasOperatePermission is " + mHasOperatePermission;
                LogUtils.e("AbsIjkVideoView", s);
                CountlyUtil.recordErrorEvent(s);
                return;
            }
            boolean recordAudioAllow = GameActionUtil.isRecordPermissionAllowed(mAppContext);
            // Without the record permission it is only requested, and only when a player listener
            // exists. isRecordOn stays false until recording really starts.
            if (!recordAudioAllow) {
                if (getHmcpPlayerListener() != null) {
                    requestPermission(Manifest.permission.RECORD_AUDIO);
                } else {
                    LogUtils.e("AbsIjkVideoView", "playerListener is empty");
                }
            } else {
                HmAudioManager.getInstance().startRecord();
                isRecordOn = true;
            }
        } else {
            if (null == this.mRecordResult) {
                return;
            }

            if (null == this.mRecordResult.getParm()) {
                return;
            }
            startRecord(this.mRecordResult);
        }
    }

    @Override
    public void startRecordStream(StartRecordStreamListener listener) {
        // With no listener there is nothing to report to; every later failure is reported through
        // the listener with false.
        if (listener == null) {
            LogUtils.e("AbsIjkVideoView", "StartRecordStreamListener is null");
            return;
        }

        if (this.mRequestManager == null) {
            listener.startRecord(false, ResourceManager.getString(ResourceKeys.request_manager_not_ready));
            return;
        }
        String roomId = this.mRequestManager.getCloudId();
        if (TextUtils.isEmpty(roomId)) {
            listener.startRecord(false, ResourceManager.getString(ResourceKeys.cloud_id_empty));
            return;
        }
        this.mRequestManager.requestStartRecordStream(roomId, (result, data) -> listener.startRecord(result, data));
    }

    /**
     * On X86 outside app record mode this returns without touching isRecordOn.
     */
    @Override
    public void stopRecord() {
        if (mGamePlatformType == GamePlatformType.X86) {
            if (Constants.CONFIG_RECORD_MODE != Constants.RECORD_MODE_APP) {
                return;
            }
            HmAudioManager.getInstance().stopRecord();
            isRecordOn = false;
        } else {
            stopRomRecord();
        }
    }

    protected void stopRomRecord() {
        sendWsMessageRecord("STOP_RECORD");
        RecordHelper.getsInstance().stop(
                false
        );
    }

    @Override
    public void stopRecordStream(StopRecordStreamListener listener) {
        if (listener == null) {
            LogUtils.e("AbsIjkVideoView", "StopRecordStreamListener is null");
            return;
        }

        if (this.mRequestManager == null) {
            listener.stopRecord(false, ResourceManager.getString(ResourceKeys.request_manager_not_ready), null);
            return;
        }
        String roomId = this.mRequestManager.getCloudId();
        if (TextUtils.isEmpty(roomId)) {
            listener.stopRecord(false, ResourceManager.getString(ResourceKeys.cloud_id_empty), null);
            return;
        }
        this.mRequestManager.stopRecordStream(roomId, (result, data, stop) -> listener.stopRecord(result,data,stop));
    }

    @Override
    public void stopAndDismiss(Activity activity, int archiveMinSeconds) {
        // Static field, so the value applies to every instance and is set before release().
        HmcpRequestManager.mArchiveMinSeconds = archiveMinSeconds;
        release();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The cloud id is cleared before release. A 401 goes to the UI, then state 5 marks game over
     * so the operation timers skip their timeout handling.
     */
    protected void stopButNotReleaseCid() throws JSONException {
        if (mRequestManager != null) {
            mRequestManager.clearCloudId();
        }
        object = new JSONObject();
        try {
            object.put("errorCode", 401);
            String errorMsg = chooseMsg("", getMetaInfoByKey("prompt_game_over"));
            object.put("errorMessage", errorMsg);
        } catch (JSONException e) {
            // Rethrown so the caller sees the failure; the UI message and release are then
            // skipped.
            throw (e);
        }
        UiMessageSend(401, object.toString());
        release(object.toString());
        mPlayerState = 5;
        sendSceneStopMessage(0, ResourceManager.getString(ResourceKeys.game_over));
    }

    @Override
    public void stopLiving(String livingId, OnLivingListener listener) {
        // Ignored while in the background; the listener is not stored or called.
        if (isBackground) {
            return;
        }
        this.mOnLivingListener = listener;
        requestPrepare();
        String cloudId = HmcpManager.getInstance().getCloudId();
        // The listener is stored before this check, so it is kept even when no request is sent.
        if (mRequestManager != null) {
            mRequestManager.requestStopLiving(cloudId, livingId, listener);
        }
    }

    protected void stopSensor() {
        if (mHmSensorManager != null) {
            mHmSensorManager.stopAllSensors();
        }
    }

    public void stopTransfer() {
        if (this.getTransferDelegateInternal() != null) {
            this.getTransferDelegateInternal().disconnectInternal();
        }
    }

    public void stopUploadX86() {
        LogUtils.e("AbsIjkVideoView", "internalUploadX86 stop");
        // The failure callback fires only for a job in progress; all jobs are cancelled either
        // way.
        if (mUploadX86JobExecutor != null) {
            if (mUploadX86JobExecutor.isRunning()) {
                callBackUploadX86Failure("upload fail because rtc is disconnect");
            }
            mUploadX86JobExecutor.cancelAllJobs();
        }
    }

    @Override
    public boolean switchBandWidthDetection(boolean bandwidthDetectionSwitch) {
        LogUtils.d("AbsIjkVideoView", "switchBandWidthDetection:" + bandwidthDetectionSwitch);
        // The switch is stored even without a stream model; the result is then false.
        this.mBandwidthDetectionSwitch = bandwidthDetectionSwitch;
        boolean result = false;
        if (streamModel != null) {
            result = streamModel.switchBandWidthDetection(bandwidthDetectionSwitch);
        }
        CountlyUtil.recordEvent("13344", "streamModel is null?=" + (streamModel == null)
                + ",switchBandWidthDetection:" + bandwidthDetectionSwitch + ",result:" + result);
        return result;
    }

    /**
     * Any earlier timer is cancelled first, so only one IME ack timer is pending. The timeout is
     * in seconds, e.g. 3 gives a 3000 ms delay.
     */
    protected void startSwitchIMEAckTimer(String ime) {
        cancelSwitchIMEAckTimer();
        LogUtils.d(HmIMEManager.TAG, "start switch IME timer");
        switchIMEAckTimer = new SwitchIMEAckTimer(ime);
        postDelayed(switchIMEAckTimer, mIMEConfig.getSwitchIMEAckTimeout() * 1000);
        CountlyUtil.recordErrorEventRaw(JsonUtil.toJsonString(new ReportTimer("SwitchIMEAckTimer", this.switchIMEAckTimer.hashCode() + "", mIMEConfig.getSwitchIMEAckTimeout() * 1000, false, ReportTimer.Action.CREATE)));
    }

    /**
     * 切换全键盘（仅 x86 游戏支持）
     *
     * @param b
     */
    @Override
    public void switchKeyboard(boolean b) {
        if (mGamePlatformType != GamePlatformType.X86) {
            LogUtils.w("AbsIjkVideoView", "only x86 games support input-keyboard");
            return;
        }
        LogUtils.d("AbsIjkVideoView", "switchKeyboard:" + b);
        showFullKeyboard(b);
    }

    /**
     * 切换 SDK 本地键盘（仅 x86 游戏支持）
     *
     * @param b
     */
    @Override
    public void switchLocalKeyboard(boolean b) {
        if (mGamePlatformType != GamePlatformType.X86) {
            LogUtils.w("AbsIjkVideoView", "only x86 games support input-switchLocalKeyboard");
            return;
        }
        LogUtils.d("AbsIjkVideoView", "switchLocalKeyboard:" + b);
        showLocalKeyboard(b);
    }

    /**
     * 开启ime切换
     *
     * @param callback
     */
    @Override
    public void switchIME(SwitchIMECallback callback) {
        LogUtils.d(HmIMEManager.TAG, "start switch IME");
        CountlyUtil.recordEvent("12706");
        // Stored before the check so every outcome below can reach the caller.
        mSwitchIMECallback = callback;
        // A non-null check result means the switch must not go ahead; it is reported and no
        // message is sent.
        IMESwitchCallbackResult imeCheckResult = switchIMECheck();
        if (imeCheckResult != null) {
            switchIMECallback(imeCheckResult);
            return;
        }

        // 切换输入法
        toSwitchIME();
    }

    /**
     * ime切换结果提交
     *
     * @param result
     */
    protected void switchIMECallback(IMESwitchCallbackResult result) {
        // Every outcome is logged and recorded even when no callback was registered.
        LogUtils.d(HmIMEManager.TAG, "end switch IME: " + result.toCountlyString());
        CountlyUtil.recordEvent("12707", result.toCountlyString());
        if (mSwitchIMECallback != null) {
            mSwitchIMECallback.onSwitchIMEResult(result.result, result.toString());
        }
    }

    /**
     * 通过实例 ws 服务发送输入法切换消息
     */
    protected void toSwitchIME() {
        WebSocketManager.WebSocketType type = WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER;
        boolean hasWebSocketManager = mWebSocketManager != null;
        // connected is false whenever the manager is null; both flags are written into
        // reportMessage.
        boolean connected = hasWebSocketManager && mWebSocketManager.isConnect(type);
        if (hasWebSocketManager && connected) {
            IMESwitchMessage message = new IMESwitchMessage();
            // A current IME type of 1 sends the instance IME name; any other value sends the local
            // IME name.
            message.setEvent(mIMEConfig.getCurrentIMEType() == 1 ? mIMEConfig.getInstanceIMEName() : mIMEConfig.getLocalIMEName());
            LogUtils.d(HmIMEManager.TAG, "switch\uff1a " + message.getEvent());
            mWebSocketManager.sendTextMessage(type, message.toString());
            // The local input is hidden only after the message has gone out.
            if (localKeyboardModel != null) {
                localKeyboardModel.hideInput();
            }
            // The ack timer runs only on the sent path, keyed by the event name.
            startSwitchIMEAckTimer(message.getEvent());
            return;
        }
        // When the instance ws server is unreachable, the caller gets an immediate failure (result
        // 0, code "1003"); no message is sent and no timer starts.
        IMESwitchCallbackResult result = new IMESwitchCallbackResult();
        result.result = 0;
        result.code = "1003";
        result.message = "ws server is not active";
        result.reportMessage = new StringBuffer().append(result.message).append("; ")
                .append("mWebSocketManager is null: ").append(!hasWebSocketManager).append("; ")
                .append("ws server connected: ").append(connected).toString();
        switchIMECallback(result);
    }

    /**
     * 切换移动网络传输
     *
     * @param b
     */
    @Override
    public void switchMobileNetworkTransport(boolean b) {
        if (streamModel != null) {
            streamModel.switchMobileNetworkTransport(b);
        }
    }

    /**
     * 同步游戏大小写状态
     *
     * @param capLockOpen true：cap键按下，大小写状态为打开；false：cap键谈起，大小写状态为关闭
     */
    public void syncCapLock(boolean capLockOpen) {
        LogUtils.d("AbsIjkVideoView", "cap status: " + (capLockOpen ? "cap lock" : "cap unlock"));

        // The send result is only logged; callers cannot see whether the state reached the game.
        boolean result = sendEvent(ProtoBufUtil.sendCapLockStatus(capLockOpen ? GSSDK.OneInputOPData.InputState.OP_VK_TOGGLED : GSSDK.OneInputOPData.InputState.OP_VK_UNTOGGLED));
        LogUtils.d("AbsIjkVideoView", "cap status: " + (!capLockOpen ? "cap unlock" : "cap lock") + (result ? " success" : " fail"));
    }

    /**
     * 处理下载文件的播流拦截，并开始播放
     */
    public void syncSpeedVsPlay(final SdkStreamPayloadData sdkStreamPayloadData) {

        // 下载文件逻辑（意图拦截播流）
        if (mGamePlatformType == GamePlatformType.ARM) {
            if (streamModel.isSupportFirstFrameOptimization()) {
                // 支持首帧优化的游戏，不传续传参数，直接走 continueDownloadTask 方法
                if (continueDownloadTask(null)) {
                    boolean shouldIntercept = false;
                    if (null != mDownloadTaskProxy) {
                        final DownloadMode mode = mDownloadTaskProxy.getMode();
                        if (null != mode && mode == DownloadMode.DOWNLOAD_ONLY) {
                            shouldIntercept = true;
                        }
                    }
                    // In DOWNLOAD_ONLY mode playback is never started: the ws server is connected,
                    // the game is marked started, and the method returns before CloudStateSend.
                    if (shouldIntercept) {
                        LogUtils.d("AbsIjkVideoView", "download-file: " + "intercept play stream when continue task");
                        CountlyUtil.recordEvent("12630", "intercept play stream when continue task");

                        connectWsServer(screenUrl);
                        isGameStart = true;
                        UiMessageSend(45, "");
                        return;
                    }
                }
            } else {
                DownloadTransferData downloadTransferData = null;
                // 优先读取保存的文件续传参数
                if (null != switchStreamTypeData) {
                    downloadTransferData = switchStreamTypeData.downloadTransferData;
                    // 读完就清掉
                    switchStreamTypeData.downloadTransferData = null;
                }
                if (continueDownloadTask(downloadTransferData)) {
                    DownloadMode mode = null;
                    // The mode carried by the saved data wins; the proxy's mode is consulted only
                    // when no saved data was present.
                    if (null != downloadTransferData) {
                        mode = downloadTransferData.downloadMode;
                    } else if (null != mDownloadTaskProxy) {
                        mode = mDownloadTaskProxy.getMode();
                    }

                    if (null != mode && mode == DownloadMode.DOWNLOAD_ONLY) {
                        LogUtils.d("AbsIjkVideoView", "download-file: " + "intercept play stream when continue task");
                        CountlyUtil.recordEvent("12630", "intercept play stream when continue task");

                        connectWsServer(screenUrl);
                        isGameStart = true;
                        UiMessageSend(45, "");
                        return;
                    }
                }
            }

            // Even when no task was continued, streaming can still be intercepted here; unlike the
            // download-only path, isGameStart is left unchanged.
            if (isInterceptStreaming()) {
                connectWsServer(screenUrl);
                UiMessageSend(45, "");
                LogUtils.d("AbsIjkVideoView", "download-file: " + "intercept play stream");
                return;
            }
        }

        // Non-ARM platforms skip every download check and reach this point directly.
        CloudStateSend(3);
        curCloudServiceState = 3;
        LogUtils.i("AbsIjkVideoView", mIsFirstGetCloudService + ":" + mPlayerState + "--------------- = syncSpeedVsPlay = " + mBitRate + "=curConnectState=" + curConnectState);
        // 连接状态为 1 且播放器状态不为 5 时开始播放
        if (curConnectState == 1) {
            if (mPlayerState == 5) {
                return;
            }
            streamModel.start2Play(sdkStreamPayloadData);
            curConnectState = 3;
        }
    }

    /**
     * 关闭画面，显示遮罩
     */
    protected void turnOffVideo() {
        turnOffVideo = true;
        showScreenCover();
    }

    /**
     * 关闭声音
     */
    @Override
    public void turnOffSound() {
        LogUtils.i("AbsIjkVideoView", "===turnOffSound====");
        // The requested sound state is recorded before the model check, so it is kept even when
        // there is no model yet.
        currentSound = 0;
        if (isModelNull()) {
            return;
        }
        streamModel.turnOffSound();
    }

    /**
     * 开启画面，隐藏遮罩
     */
    public void turnOnVideo() {
        turnOffVideo = false;
        hideScreenCover();
    }

    /**
     * 开启声音
     */
    @Override
    public void turnOnSound() {
        LogUtils.i("AbsIjkVideoView", "===turnOnSound====");
        // Recorded before the model check for the same reason as in turnOffSound.
        currentSound = 1;
        if (isModelNull()) {
            return;
        }
        streamModel.turnOnSound();
    }

    /**
     * 注销广播
     */
    protected void unregisterReceiver() {
        // Each receiver has its own try, so a failure on one still lets the other be unregistered.
        // A field is nulled only on success, so a failed unregister is tried again on the next
        // call.
        if (networkReceiver != null) {
            try {
                LogUtils.i("AbsIjkVideoView", "=====unregisterReceiver===========");
                CountlyUtil.recordEvent("12304", "network broadcast unregister");
                getContext().getApplicationContext().unregisterReceiver(networkReceiver);
                networkReceiver = null;
            } catch (Exception e) {
                LogUtils.e("AbsIjkVideoView", "==unregisterReceiver==" + e.toString());
            }
        }
        if (volumeChangeReceiver != null) {
            try {
                LogUtils.i("AbsIjkVideoView", "=====unregisterReceiver===========");
                getContext().getApplicationContext().unregisterReceiver(volumeChangeReceiver);
                volumeChangeReceiver = null;
            } catch (Exception e) {
                LogUtils.e("AbsIjkVideoView", "==unregisterReceiver==" + e.toString());
            }
        }
    }

    /**
     * 停止屏幕监听
     */
    protected void unregisterScreenMonitor() {
        if (mHmScreenMonitor == null) {
            return;
        }

        // When the monitor is disabled, neither the listener nor the registration is touched.
        if (!mHmScreenMonitor.isEnable()) {
            LogUtils.d(HmScreenMonitor.TAG, "Screen monitor can not unregister, cause disable");
            return;
        }

        // The listener is cleared before unregistering.
        mHmScreenMonitor.setHmScreenOrientationListener(null);
        mHmScreenMonitor.unregister();
    }

    /**
     * 更新埋点状态
     *
     * @param enable 是否启用
     */
    @Override
    public boolean updateDataReportEnable(boolean enable) {
        // Only a disable triggers release, and only the first time; isRelease keeps release() from
        // running twice, and enabling again never undoes it. The argument is returned unchanged
        // either way.
        if (!enable && !isRelease) {
            checkDataReportIsDisable();

            release();
            isRelease = true;
        }
        return enable;
    }

    /**
     * 更新游戏UID
     *
     * @param bundle
     */
    @Override
    public void updateGameUID(final Bundle bundle, final OnUpdataGameUIDListener onUpdataGameUIDListener) {
        if (mRequestManager != null) {
            mRequestManager.updateGameUID(bundle, new OnUpdataGameUIDListener() {
                @Override
                public void fail(String message) {
                    if (onUpdataGameUIDListener != null) {
                        onUpdataGameUIDListener.fail(message);
                    }
                }

                @Override
                public void success(boolean isUpdateGameUID) {
                    if (onUpdataGameUIDListener != null) {
                        onUpdataGameUIDListener.success(isUpdateGameUID);
                    }
                    // The token is replaced only after success and only with a non-empty cToken; a
                    // failure leaves mToken as it was.
                    if (!TextUtils.isEmpty(bundle.getString("cToken"))) {
                        mToken = bundle.getString("cToken");
                    }
                }
            });
        } else {
            // Without a request manager the listener is never called; only an error event is
            // recorded.
            CountlyUtil.recordErrorEvent("updateGameUID() mRequestManager == null : " + Log.getStackTraceString(new Throwable()));
        }
    }

    /**
     * 云机游戏为X86类型的时候，延长或减少云机实例的时间
     *
     * @param addTime                      增加/减少的时间
     * @param deadline                     结束的时间点
     * @param onUpdateInstanceTimeListener 操作结果的回调
     */
    @Override
    public void updateInstanceTime(int addTime, int deadline, OnUpdateInstanceTimeListener onUpdateInstanceTimeListener) {
        // A null listener leaves nowhere to report to, so the call returns silently.
        if (onUpdateInstanceTimeListener == null) {
            LogUtils.e("AbsIjkVideoView", "OnUpdateInstanceTimeListener == null");
            return;
        }

        if (mGamePlatformType != GamePlatformType.X86) {
            LogUtils.e("AbsIjkVideoView", "updateInstanceTime only support x86!");
            onUpdateInstanceTimeListener.onUpdateInstanceTimeResult(false, "updateInstanceTime only support x86!");
            return;
        }

        if (mRequestManager == null) {
            onUpdateInstanceTimeListener.onUpdateInstanceTimeResult(false, "RequestManager null cannot updateInstanceTime");
            return;
        }

        final String cloudId = mRequestManager.getCloudId();
        if (TextUtils.isEmpty(cloudId)) {
            onUpdateInstanceTimeListener.onUpdateInstanceTimeResult(false, "Cannot getCloudId for updateInstanceTime");
            return;
        }

        // Both values must be non-negative and at least one must be positive: addTime 0 with
        // deadline 0 is rejected, while addTime 30 with deadline 0 passes.
        if (addTime < 0 || deadline < 0) {
            LogUtils.e("AbsIjkVideoView", "updateInstanceTime parameters is wrong");
            onUpdateInstanceTimeListener.onUpdateInstanceTimeResult(false, "updateInstanceTime parameters is wrong!");
            return;
        }

        if (addTime == 0 && deadline == 0) {
            LogUtils.e("AbsIjkVideoView", "The parameters must have a value greater than 0");
            onUpdateInstanceTimeListener.onUpdateInstanceTimeResult(false, "The parameters must have a value greater than 0");
            return;
        }

        mRequestManager.updateInstanceTimeRequest(cloudId, addTime, deadline,
                (state, message) -> _lambda$updateInstanceTime$9(onUpdateInstanceTimeListener, state, message));
    }

    /**
     * 加載云手機Layout佈局
     *
     * @param packageName
     */
    public void updateVirtualDevice(String packageName) {
        LogUtils.i("AbsIjkVideoView", "==VirtualDeviceTag==updateVirtualDevice()= " + packageName);
        if (TextUtils.isEmpty(packageName)) {
            LogUtils.e("AbsIjkVideoView", "updateVirtualDevice error: packageName is empty");
            CountlyUtil.recordErrorEvent("updateVirtualDevice error: packageName is empty");
            return;
        }

        // Compared before the field is overwritten. mPackageName is updated even when a later
        // check fails.
        boolean isSamePackageName = TextUtils.equals(mPackageName, packageName);
        mPackageName = packageName;

        if (!hasOperatePermission()) {
            LogUtils.e("AbsIjkVideoView", "not hasOperatePermission, not updateVirtualDevice");
            return;
        }

        // 先隐藏
        if (mVirtualDeviceLayout != null) {
            // Hidden before the config checks, so on any failure below the layout stays hidden.
            mVirtualDeviceLayout.setVisibility(View.GONE);
        }

        // 云手机映射的配置信息: "x86KeyboardMapConfigs"
        if (mGlobalConfig == null
                || mGlobalConfig.x86KeyboardMapConfigs == null
                || mGlobalConfig.x86KeyboardMapConfigs.isEmpty()) {
            LogUtils.e("AbsIjkVideoView", "updateVirtualDevice error: config is not exist");
            CountlyUtil.recordErrorEvent("updateVirtualDevice error: config is not exist");
            return;
        }

        String json = getVirLayoutJson(packageName);

        // 生成布局文件
        HmVirtualLayoutBean hmVirtualLayoutBean = HmVirtualDeviceManager.get().loadingLayoutFromJson(json, packageName, mAppContext, false);
        if (hmVirtualLayoutBean == null) {
            LogUtils.e("AbsIjkVideoView", "updateVirtualDevice error : layout is empty");
            CountlyUtil.recordErrorEvent("updateVirtualDevice error : layout is empty");
            return;
        }

        // 更新、显示虚拟按键
        // 包名改变时按配置显示虚拟按键
        if (!isSamePackageName) {
            showVirtualDeviceByConfig(hmVirtualLayoutBean);
        } else {
            // 包名未变时按默认操作模式显示
            showVirtualDeviceByOperate(mDefaultOperateType);
        }
    }

    /**
     * 上传文件
     */
    @Override
    public synchronized void upload(CloudFile file) {
        // Uses whichever listener is current when the call is made.
        upload(file, mCloudOperationListener);
    }

    /**
     * 开启WaitStreamUrl
     *
     * @param cloudId
     */
    @Override
    public void waitStreamUrl(String cloudId) {
        // The flags are reset on every call, but the timer is not created while the view is in the
        // background.
        mIsNotifyConnectedWaitOP5 = true;
        isOperationStreamUrlReceived = false;
        isOperationStreamUrlPreReceived = false;
        if (!isBackground) {
            createTimer(cloudId);
        }
    }

    /**
     * Reads only the "type" field of the message to pick a handler; each handler gets the raw
     * string again. If the text cannot be parsed, or parses to null, nothing happens. Any type not
     * matched below falls through to the audio-record handling at the end.
     */
    protected void wsServerMessageDispatcher(String onMessage) {
        LogUtils.i("AbsIjkVideoView", "====onInputMessageWsServer====" + "=" + onMessage);
        WsUploadDownloadBean uploadDownloadBean = null;
        try {
            // 保证不异常
            uploadDownloadBean = JSON.parseObject(onMessage, WsUploadDownloadBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uploadDownloadBean == null) {
            return;
        }
        if (TextUtils.equals(uploadDownloadBean.type, "share_link")) {
            LogUtils.i("AbsIjkVideoView", "cloud-file: " + onMessage);
            String uploadImg = parseShare(onMessage);
            if (!TextUtils.isEmpty(uploadImg)) {
                if (mListener != null) {
                    CountlyUtil.recordEvent("12621");
                    mListener.onCloudDeviceStatus(onMessage);
                }
            } else {
                CountlyUtil.recordErrorEvent("onShare is empty data");
            }
        } else if (TextUtils.equals(uploadDownloadBean.type, "open_camera")) {
            LogUtils.i("AbsIjkVideoView", "cloud-file: " + onMessage);
            if (mListener != null) {
                CountlyUtil.recordEvent("12622");
                mListener.onCloudDeviceStatus(onMessage);
            }
        } else if (TextUtils.equals(uploadDownloadBean.type, "open_gallery")) {
            LogUtils.i("AbsIjkVideoView", "cloud-file: " + onMessage);
            if (mListener != null) {
                CountlyUtil.recordEvent("12623");
                mListener.onCloudDeviceStatus(onMessage);
            }
        } else if (TextUtils.equals(uploadDownloadBean.type, "screen_cap")) {
            LogUtils.i("AbsIjkVideoView", "cloud-file: " + onMessage);
            if (mListener != null) {
                CountlyUtil.recordEvent("12624");
                mListener.onCloudDeviceStatus(onMessage);
            }
        } else if (TextUtils.equals(uploadDownloadBean.type, "image_list")) {
            LogUtils.i("AbsIjkVideoView", "cloud-file: " + onMessage);
            // The image-list timer is cancelled before any listener check, so a late reply always
            // stops it, even when no listener is set.
            cancelRequestImageListTimer();
            if (mListener != null) {
                CountlyUtil.recordEvent("12626", onMessage);
                if (mCloudImageListListener != null) {
                    // Once the request has timed out, a late list is not delivered; it is only
                    // recorded.
                    if (!isRequestImageListTimeout) {
                        mCloudImageListListener.onSuccess(onMessage);
                    } else {
                        LogUtils.e("AbsIjkVideoView", "cloud-file: request image list time out:" + onMessage);
                        CountlyUtil.recordEvent("12626", "request image list time out");
                    }
                }
            }
        } else if (TextUtils.equals(uploadDownloadBean.type, "download_file")) {
            LogUtils.e("AbsIjkVideoView", "download-file: parse vide payload");
            String msg = null;
            String event = "";
            String filePathName = "";
            String filePathData = "";
            try {
                // Only the inner "event" values "download_file" and "create_file" are handled; any
                // other event returns without an ack or callback.
                JSONObject json = new JSONObject(onMessage);
                event = json.optString("event", "");

                // 下载文件信息
                if ("download_file".equals(event)) {
                    filePathData = json.optString("data", "");

                    JSONObject wsFileJsonObject = null;
                    try {
                        wsFileJsonObject = new JSONObject(filePathData);
                        String filePathTemp = wsFileJsonObject.optString("name", "");
                        String filePathPath = wsFileJsonObject.optString("path", "");
                        // Builds the full path, e.g. path "/sdcard/Movies" and name "a.mp4" give
                        // "/sdcard/Movies/a.mp4". If "data" is not JSON, the exception is
                        // swallowed: filePathName stays "" and the raw data is still forwarded.
                        filePathName = filePathPath + "/" + filePathTemp;
                    } catch (JSONException e) {}
                }
                // 新建文件
                else if ("create_file".equals(event)) {
                    filePathData = json.optString("data", "");

                    JSONObject wsFileJsonObject = null;
                    try {
                        // 回执时也需要回传 name, path
                        wsFileJsonObject = new JSONObject(filePathData);
                        String filePathTemp = wsFileJsonObject.optString("name", "");
                        String filePathPath = wsFileJsonObject.optString("path", "");

                        JSONObject objectACK = new JSONObject();
                        objectACK.put("name", filePathTemp);
                        objectACK.put("path", filePathPath);
                        // For create_file the forwarded data is cut down to just name and path. If
                        // parsing fails, the raw data string is kept.
                        filePathData = objectACK.toString();
                    } catch (JSONException e) {
                    }
                }
                else {
                    return;
                }

                // Empty "data" leaves msg null, so below neither an ack nor a listener callback is
                // sent.
                if (!TextUtils.isEmpty(filePathData)) {
                    JSONObject objectJson = new JSONObject();
                    objectJson.put("type", "download_file");
                    objectJson.put("event", event);
                    objectJson.put("data", filePathData);
                    msg = objectJson.toString();
                    LogUtils.e("AbsIjkVideoView", "download-file: parse vide payload success: " + objectJson);
                } else {
                    LogUtils.e("AbsIjkVideoView", "download-file: parse vide payload fail, cause data is null");
                }
            } catch (JSONException e) {
                LogUtils.e("AbsIjkVideoView", "download-file: parse vide payload error: " + Log.getStackTraceString(e));
            }

            if (!TextUtils.isEmpty(msg)) {

                // 下载文件成功，回执
                if ("download_file".equals(event)) {
                    if (mWebSocketManager != null) {
                        JSONObject object = new JSONObject();
                        try {
                            if (mRequestManager != null) {
                                object.put("cid", mRequestManager.getCloudId());
                                object.put("bid", mRequestManager.getAccessKeyId());
                            }
                            object.put("code", 1000);
                            object.put("type", "download_file");
                            object.put("event", "ack");
                            object.put("fileName", filePathName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mWebSocketManager.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, object.toString());
                    }
                }
                String message = "";
                if ("download_file".equals(event)) {
                    message = "save file" + "=" + msg;
                    LogUtils.d("AbsIjkVideoView", "download-file: a video file saved from rom; file=" + msg);
                } else {
                    message = "create file" + "=" + msg;
                    LogUtils.d("AbsIjkVideoView", "download-file: a video file create from rom; file=" + msg);
                }
                CountlyUtil.recordEvent("12627", message);
                if (mListener != null) {
                    mListener.onCloudDeviceStatus(msg);
                }
            }
        } else if (TextUtils.equals(uploadDownloadBean.type, "intent") || TextUtils.equals(uploadDownloadBean.type, "clipboard")
                || TextUtils.equals(uploadDownloadBean.type, "gps") || TextUtils.equals(uploadDownloadBean.type, "update_view")) {

            LogUtils.i("AbsIjkVideoView", "====onInputMessageWsServer====" + "=" + onMessage);
            CountlyUtil.recordEvent("12904", getMessage("===receive WsMessage===" + onMessage));
            // These four types need the cloud id and access key for responses. Without
            // mRequestManager they are dropped before parsing.
            if (mRequestManager == null) {
                return;
            }
            BaseWsMessage wsMessage = parseData(onMessage);
            if (wsMessage != null && mListener != null) {
                // A ResponseWsMessage answers a message this side sent. For intent and update_view
                // the pending entry is removed; for clipboard only its countdown timer is
                // cancelled.
                if (wsMessage instanceof ResponseWsMessage && mWsMessageManager != null) {
                    if ("intent".equals(wsMessage.type) || "update_view".equals(wsMessage.type)) {
                        mWsMessageManager.removeSendWsMessage(true, wsMessage.mid);
                    } else if ("clipboard".equals(wsMessage.type)) {
                        mWsMessageManager.cancelCountDownTimer(true, wsMessage.mid);
                    }
                } else {
                    if (wsMessage instanceof IntentWsMessage) {
                        // An incoming intent is answered to the instance before the listener sees
                        // it.
                        mWsMessageManager.notifyResponse(mRequestManager.getCloudId(), mRequestManager.getAccessKeyId(), wsMessage.mid);
                        IntentWsMessage intentWsMessage = (IntentWsMessage) wsMessage;
                        mListener.onInterceptIntent(intentWsMessage.data);
                    } else {
                        if (wsMessage instanceof ClipBoardWsMessage) {
                            ClipBoardWsMessage clipBoardMessage = (ClipBoardWsMessage) wsMessage;
                            if (clipBoardMessage.dataIsValid()) {
                                notifyClipBoard(clipBoardMessage.data);
                            } else {
                                CountlyUtil.recordErrorEvent("clipboard message is not valid");
                                LogUtils.d("AbsIjkVideoView", "clipboard message is not valid");
                            }
                        } else {
                            if (wsMessage instanceof GPSAuthWsMessage) {
                                GPSAuthWsMessage msg = (GPSAuthWsMessage) wsMessage;
                                notifyGPSAuth(msg.data);
                            }
                        }
                    }
                }
            }
        } else if (TextUtils.equals(uploadDownloadBean.type, "android_share")
                || TextUtils.equals(uploadDownloadBean.type, "weixin_share")
                || TextUtils.equals(uploadDownloadBean.type, "qq_share")
                || TextUtils.equals(uploadDownloadBean.type, "weibo_share")) {
            processShareMessage(onMessage);
        } else if (TextUtils.equals(uploadDownloadBean.type, "screen")) {
            setScreenBrightness(onMessage);
        } else if (TextUtils.equals(uploadDownloadBean.type, "switch_ime")) {
            parseSwitchIMEMessage(onMessage);
        } else if (TextUtils.equals(uploadDownloadBean.type, "cloud_ime")) {
            if (mGetCloudImeTransaction != null) {
                mGetCloudImeTransaction.parseGetCloudImeTypeMessage(onMessage);
            }
        } else if ("sensor".equals(uploadDownloadBean.type)) {
            processSensorSingle(onMessage);
        } else if ("getSensorList".equals(uploadDownloadBean.type)) {
            processSensorList(onMessage);
        } else if (TextUtils.equals(uploadDownloadBean.type, "storage")) {
            processStorageStatus(onMessage);
        } else if (TextUtils.equals(uploadDownloadBean.type, "type_screen_orientation")) {
            processScreenOrientation(onMessage);
        } else {
            // Fallback for every unmatched type. When the stream is RTC (type 1) and its adapter
            // has the upload-audio channel on, RTC owns the audio. Then only the record permission
            // is checked and reported, and parseRecordMessage is skipped.
            boolean handleRtcAudio = false;
            // 1: RTC stream
            if (streamModel != null && streamModel.getStreamType() == 1) {
                // Stream type 1 is taken to mean streamModel is an RtcModel; the cast relies on
                // that.
                BaseRtcPlayer rtcPlayer = ((RtcModel) streamModel).getRtcPlayer();
                HmRtcAdapter hmRtcAdapter = null;
                if (rtcPlayer != null) {
                    hmRtcAdapter = rtcPlayer.getmHmRtcAdapter();
                }
                handleRtcAudio = hmRtcAdapter != null && hmRtcAdapter.isRtcUploadAudioChannelConfigOn();
                LogUtils.d("AbsIjkVideoView", "rtc handle audio available: " + handleRtcAudio);
            }
            if (handleRtcAudio) {
                if (!RecordHelper.getsInstance().isPermissionAllowed(getContext())) {
                    LogUtils.d("AbsIjkVideoView", "need permission: Manifest.permission.RECORD_AUDIO");
                    if (mListener != null) {
                        mListener.onPermissionNotGranted(Manifest.permission.RECORD_AUDIO);
                    }
                }
                LogUtils.d("AbsIjkVideoView", "rtc handle audio");
            } else {
                LogUtils.d("AbsIjkVideoView", "sdk handle audio");
                parseRecordMessage(onMessage);
            }
        }
    }

    /**
     * 根据平台类型，选择 X86 下载或内部下载
     */
    @Override
    public void download(CloudFile cloudFile, CloudOperationListener listener) {
        // Without operate permission the call returns silently, with no listener callback. On X86
        // a null listener falls back to mCloudOperationListener. On other platforms the listener
        // argument is not used, and the retry counter is reset so each new download starts from
        // zero retries.
        if (!hasOperatePermission()) {
            LogUtils.d("AbsIjkVideoView", "not has control permission");
            CountlyUtil.recordErrorEvent("not has control permission");
            return;
        }
        CountlyUtil.recordEvent("12611");
        if (mGamePlatformType == GamePlatformType.X86) {
            if (listener == null) {
                listener = mCloudOperationListener;
            }
            internalDownloadX86(cloudFile, listener);
        } else {
            mCloudFileManager.resetDownloadRetry();
            internalDownload(cloudFile);
        }

    }

    /**
     *
     * @param delayMills       延迟时间
     * @param reason           原因
     * @param stopGameFlag     是否先停止游戏
     * @param forceStopRefresh 传给 stopPlay
     */
    public void refreshStoken(final int delayMills, final String reason, final boolean stopGameFlag, final boolean forceStopRefresh) {
        // Order matters. Background or an already stopped request skips everything. The stream
        // refresh and the optional stopPlay happen before the game-over check, so they run even
        // when no new refresh is scheduled.
        LogUtils.i("AbsIjkVideoView", "===start refresh stoken====" + reason);
        if (isBackground) {
            return;
        }
        if (mRequestManager != null && ((HmcpRequestManager) mRequestManager).isStopPlay) {
            return;
        }
        streamModel.rfreshStoken();
        if (isGameStart && stopGameFlag) {
            streamModel.stopPlay(forceStopRefresh, true);
        }

        // When either state is 5, no timer is started and the attempt count is not increased.
        if (mPlayerState == 5 || curConnectState == 5) {
            LogUtils.e("AbsIjkVideoView", "===game over no refresh ====");
            return;
        }
        // Once the attempt limit is reached, the session is released with error 23 instead of
        // retrying. The code becomes "100099010-<cloudId>" when a cloud id exists, and rootCause
        // carries every earlier reason.
        if (mRefreshStokenCount >= Constants.REFRESH_STOKEN_MAX_TIMES) {
            String code = "100099010";
            if (mRequestManager != null && !TextUtils.isEmpty(mRequestManager.getCloudId())) {
                code += "-" + mRequestManager.getCloudId();
            }
            ErrorInfo obj  = new ErrorInfo()
                    .put("errorCode", code)
                    .put("rootCause", mResfreshStokenReasons)
                    .put("errorMessage", ResourceManager.getString(StringResIds.REFRESH_STOKEN_FAILED));
            object = callbackHmcpError(obj, 23);
            release(object.toString());
            mPlayerState = 4;
            return;
        }
        // Reasons are appended in order, e.g. two calls with "timeout" add
        // "(0:timeout)(1:timeout)". The count rises only when a retry is actually scheduled.
        mResfreshStokenReasons = mResfreshStokenReasons + "(" + mRefreshStokenCount + ":" + reason + ")";
        mRefreshStokenCount++;
        setSupportLiving(-1);
        startTimer(delayMills, delayMills, 0, reason);
    }

    /**
     * 发送消息：鼠标消息
     *
     * @param point   需要触发的Point
     */
    public void sendMotionEvent(int state, int keyCode, FPoint point) {
        if (point == null) {
            return;
        }
        // Clamps the caller's point in place into [0,1], e.g. x 1.3 becomes 1.0 and y -0.2 becomes
        // 0.0. The passed FPoint is changed.
        if (point.x > 1f) {
            point.x = 1f;
        }
        if (point.x < 0f) {
            point.x = 0f;
        }
        if (point.y > 1f) {
            point.y = 1f;
        }
        if (point.y < 0f) {
            point.y = 0f;
        }
        String contents;
        // Protocol version 2 or the delay-time switch uses the builder format, which reuses the
        // shared eventBuilder.
        if (Constants.CONFIG_INPUT_PROTOCOL_VERSION == 2 || Constants.CONFIG_COMPUTE_DELAY_TIME_SWITCH) {
            contents = buildEventContent(state, keyCode, point, eventBuilder);
        } else {
            // Locale.US keeps the decimal separator a dot on every device locale, e.g. state 0 at
            // (0.5, 0.25) gives "mouse:0:0.5000,0.2500".
            contents = String.format(Locale.US, "mouse:%d:%.4f,%.4f", state, point.x, point.y);
        }
        HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, contents);
    }

    /**
     * 自定义MotionEvent的方法，兼容多点触控
     *
     * @param index touches时对应的索引值
     * @return FPoint 经过SaaS格式转换后的点
     */
    protected FPoint calculatePoint(MotionEvent event, int index) {
        float x = MotionEventCompat.getX(event, index);
        float y = MotionEventCompat.getY(event, index);
        float sendx;
        float sendy;
        // The render view maps view pixels to stream coordinates; which mapping is used depends on
        // the current orientation.
        if (mOrientation == ScreenOrientation.PORTRAIT) {
            sendx = mRenderView.getPortaitX(x, y);
            sendy = mRenderView.getPortaitY(x, y);
        } else {
            sendx = mRenderView.getLandscapeX(x, y);
            sendy = mRenderView.getLandscapeY(x, y);
        }
        LogUtils.d("AbsIjkVideoView", x + ", " + y + ", " + sendx + ", sendTextMessage==send success" + sendy);
        FPoint point = new FPoint();
        point.x = formatValue(sendx);
        point.y = formatValue(sendy);
        // Timestamp is the milliseconds since mBaseConnectInputTime, taken from elapsedRealtime.
        // It is monotonic, so wall-clock changes do not affect it.
        point.ts = (SystemClock.elapsedRealtime() - mBaseConnectInputTime);
        return point;
    }

    /**
     * 从metadata树中获取String类型的键值
     *
     * @param key           键值
     * @param limitDuration 替换到提示中的值
     * @return String类型的键值
     */
    protected String getMetaInfoByKey(String key, String limitDuration) {
        LogUtils.i("AbsIjkVideoView", "==getMetaInfoByKey====key===" + key + "===value===" + limitDuration);
        String originalTip = "";
        if (mMetaInfos != null) {
            if (!TextUtils.isEmpty(key)) {
                originalTip = mMetaInfos.get(key);
                // A missing "bw_check_large_file_url" value is never reported as an error; any
                // other missing key is.
                if (TextUtils.isEmpty(originalTip) && !"bw_check_large_file_url".equals(key)) {
                    CountlyUtil.recordErrorEvent("getMetaInfoByKey::key = " + key + "value is null");
                }
            }
        } else {
            LogUtils.e("AbsIjkVideoView", "==getMetaInfoByKey====mMetaInfos == null");
            // Without meta infos only the network-unavailable prompt has a fallback text; every
            // other key resolves to "" before replacement.
            if ("prompt_network_unavailable".equals(key)) {
                originalTip = ResourceManager.getString(StringResIds.NETWORK_UNAVAILABLE);
            } else if (key.equals("revolveTime")) {
                originalTip = "";
            }
            if (!"bw_check_large_file_url".equals(key)) {
                CountlyUtil.recordErrorEvent("getMetaInfoByKey::key = " + key + "value is null");
            }
        }
        // limitDuration is substituted into the tip text.
        String tip = StringUtils.replaceString(originalTip, limitDuration);
        LogUtils.i("AbsIjkVideoView", "==getMetaInfoByKey====tip==value=" + tip);
        return tip;
    }

    /**
     * 直接发送键盘消息，主要用于模拟原触摸屏点击(type为1表示，点击；为0表示释放)
     *
     * @param type     点击或释放
     * @param keyCode  需要触发的按键keyCode
     */
    protected void sendKeyboardEvent(String type, String keyCode) {
        // Wire format is "gamePad:<keyCode>:<type>", e.g. key "19" pressed gives "gamePad:19:1".
        String sendtext = "gamePad:" + keyCode + ":" + type;

        LogUtils.d("AbsIjkVideoView", "sendKeyboardEvent---sendtoString==null:" + sendtext);
        HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, sendtext);

        // A press stores its matching release ("gamePad:19:0") in downEventMap, keyed by keyCode,
        // so held keys can be released later. A repeat press overwrites the entry. Any type other
        // than "1" clears it.
        if ("1".equals(type)) {
            sendtext = "gamePad:" + keyCode + ":0";
            downEventMap.put(keyCode, sendtext);
        } else {
            downEventMap.remove(keyCode);
        }
    }

    /**
     * 发送停止录音的消息通知到rom
     */
    protected void stopRomRecord(Source source) {
        CountlyUtil.recordEvent("13210", source.name());
        LogUtils.d("AbsIjkVideoView", "Audio-Record: stopRomRecord");
        // The stop command goes to the instance first. If the socket is not connected it is
        // dropped, but the local recorder is still stopped.
        sendWsMessageRecord("STOP_RECORD");
        RecordHelper.getsInstance().stop(false);
    }

    /**
     * 外部接口上传。根据平台类型，选择 X86 上传或内部上传
     */
    @Override
    public synchronized void upload(CloudFile cloudFile, CloudOperationListener listener) {
        if (!hasOperatePermission()) {
            LogUtils.d("AbsIjkVideoView", "not has control permission");
            CountlyUtil.recordErrorEvent("not has control permission");
            return;
        }
        CountlyUtil.recordEvent("12601");
        if (mGamePlatformType == GamePlatformType.X86) {
            if (listener == null) {
                listener = mCloudOperationListener;
            }
            internalUploadX86(cloudFile, listener);
        } else {
            mCloudFileManager.resetUploadRetry();
            internalUpload(cloudFile);
        }

    }

    /**
     * 发送ws消息 开始/关闭RTC录音
     *
     * @param cmd 关闭/开始
     */
    protected void sendWsMessageRecord(String cmd) {
        WebSocketManager.WebSocketType type = WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER;
        // Commands are sent only while the instance socket is connected; otherwise they are
        // discarded, with just the log line.
        if (mWebSocketManager != null && mWebSocketManager.isConnect(type)) {
            mWebSocketManager.sendTextMessage(type, cmd);
        }
        LogUtils.i("AbsIjkVideoView", "Audio-Record: " + "====sendWsMessageRecord====" + "=" + cmd);
    }

    @Override
    public void cancelDownload(CloudFile file, CancelCallback callback) {
        // Unlike download and upload, cancelling has no operate-permission check.
        mDownloadTaskProxy.cancelDownload(file, callback);
    }

    /**
     * 手动修改屏幕亮度
     */
    protected void setScreenBrightness(float screenBrightness) {
        // The activity is looked up once and then cached. Per WindowManager.LayoutParams, 0..1
        // sets the brightness and a negative value returns to the system setting. Failures are
        // only logged.
        try {
            if (mScreenActivity == null) {
                mScreenActivity = getCurActOrNull();
            }
            if (mScreenActivity != null) {
                Window window = mScreenActivity.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.screenBrightness = screenBrightness;
                window.setAttributes(lp);
            }
        } catch (Exception e) {
            LogUtils.i("AbsIjkVideoView", "setScreenBrightness error：" + e.getLocalizedMessage());
        }
    }

    public void UiMessageSend(int code, String mCode) {
        // Wraps the code pair into callback JSON and sends it through the string overload.
        String json = getCallbackData(code, mCode);
        UiMessageSend(json);
    }

    @Override
    public boolean onSwitchResolution(int index, ResolutionInfo info, int switchMode) {
        recordLifeCycleEvent("onSwitchResolution_level");
        // Switching is refused while only downloading. The listener is notified through
        // UiMessageSend(21, "").
        if (isInterceptStreaming()) {
            LogUtils.d("AbsIjkVideoView", "download-file: not allow switch resolution " +
                    "in download only mode");
            CountlyUtil.recordEvent("12630", "not allow switch resolution in download only mode");
            JSONObject json = new JSONObject();
            try {
                json.put("error_code", 1);
                json.put("message", "download only mode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UiMessageSend(21, "");
            return false;
        }
        // Refused with no failure callback while a pooled restart has received op4.5 but not yet
        // op5.
        if (isWaitStreamUrlPre()) {
            LogUtils.d("AbsIjkVideoView", "onSwitchResolution cancel " +
                    "because pooled restart receive op4.5 but not receive op5");
            CountlyUtil.recordEvent("12200", "onSwitchResolution cancel " +
                    "because pooled restart receive op4.5 but not receive op5");
            return false;
        }

        // The exchange-control case reports through onSwitchResolutionError, not
        // callbackSwitchResolutionFailed.
        if (isExchangeControl) {
            LogUtils.e("AbsIjkVideoView", "exchange control, can not switch resolution!");
            onSwitchResolutionError();
            return false;
        }

        if (mRequestManager == null) {
            callbackSwitchResolutionFailed();
            CountlyUtil.recordErrorEvent(
                    "onSwitchResolution() mRequestManager == null : "
                            + Log.getStackTraceString(new Throwable()));
            return false;
        }
        // A refused pre-check fails the switch before any state is reset, so a refused request
        // leaves the session untouched.
        RequestPreCheck preCheck = mRequestManager.preCheck(201);
        if (!preCheck.requestAllow) {
            callbackSwitchResolutionFailed();
            CountlyUtil.recordErrorEvent(
                    "onSwitchResolution() failed, cause: quest pre check " + preCheck);
            return false;
        }
        // A null info returns false after the pre-check has passed, with no failure callback.
        if (info != null) {
            // Order matters here. State is reset and the target is recorded in mSetResolution
            // before the socket is dropped and the switch request is sent.
            setSupportLiving(-1);
            resetState();
            mSetResolution = info;
            checkAccessState();
            disconnectSocketIo(true, true, true);
            isNeedShowSwitchSuccess = true;
            mRequestManager.switchResolution(info.id, switchMode);
            // mCurResolution still holds the resolution in effect before this switch. Each value
            // falls back to an empty string when none is set.
            String bitRate = mCurResolution != null ? mCurResolution.bitRate : "";
            String resolutionId = mCurResolution != null ? mCurResolution.id : "";
            String peakBitRate = mCurResolution != null ? mCurResolution.peakBitRate : "";
            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            object.put(ResourceManager.getString(ResourceKeys.KEY_BIT_RATE),peakBitRate);
            object.put(ResourceManager.getString(ResourceKeys.KEY_PEAK_BIT_RATE),info.peakBitRate);
            object.put(ResourceManager.getString(ResourceKeys.KEY_SWITCH_AUTO),mSwitchAuto?1:0);
            sendSceneChangedMessage(ResourceManager.getString(ResourceKeys.SCENE_RESOLUTION_SWITCH), object.toJSONString());
            // mBitRate is captured from the stream model only for manual switches. mSwitchAuto is
            // then cleared, so an auto flag covers a single switch.
            if (!mSwitchAuto && streamModel != null) {
                mBitRate = streamModel.getCurrentBitRate();
            }
            mSwitchAuto = false;
            return true;
        }
        return false;
    }

    @Override
    public int resetInputTimer() {
        LogUtils.i("AbsIjkVideoView", "====resetInputTimer=====");
        if (checkDataReportIsDisable()) {
            return 0;
        }
        if (checkSdkNotInit()) {
            return 0;
        }
        return resetInputTimer(true);
    }

    @Override
    public void download(final List<CloudFile> downloadFiles, final DownloadMode mode,
                         final DownloadCallback callback) {
            mDownloadTaskProxy.setHmcpRequest(mRequestManager);
            mDownloadTaskProxy.setWebSocketManager(mWebSocketManager);
            final DownloadLifeCycleCallback downloadLifeCycleCallback =
                    new DownloadLifeCycleCallback() {
                @Override
                public void onStart(DownloadMode downloadMode) {
                    LogUtils.d("AbsIjkVideoView", "download-file: download task mode: " + downloadMode + ", mPlayerState="+mPlayerState);
                    CountlyUtil.recordEvent("12632");
                    // In DOWNLOAD_ONLY mode the game is paused through post(), so pauseGame runs
                    // on the UI thread rather than the download callback's thread.
                    if (downloadMode == DownloadMode.DOWNLOAD_ONLY) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                pauseGame();
                            }
                        });
                    }
                }

                @Override
                public void onPermissionNotGranted(String permission) {
                    CountlyUtil.recordEvent("12630", "write external storage not granted");
                    LogUtils.d("AbsIjkVideoView", "need permission: Manifest.permission.WRITE_EXTERNAL_STORAGE");
                    if(mListener!=null){
                        mListener.onPermissionNotGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    if (callback != null) {
                        callback.onDownloadFail(1006, "Write external storage not granted");
                    }
                }

                @Override
                public void onCancel(DownloadMode downloadMode) {
                    // When queryScene(SCENE_CONTROL_LOST) is true, a
                    // cancel leaves the connection as it is.
                    if (queryScene(SCENE_CONTROL_LOST)) {
                        LogUtils.d("AbsIjkVideoView", "download-file: nothing to do when download " +
                                "cancel in control lost case");
                        return;
                    }
                    // A replay starts only when the connect state is above 3 or the mode is not
                    // NORMAL. In the background it is only logged. The state is set to 0 (not
                    // connected) before the replay is queued.
                    if (curConnectState > 3 || (downloadMode != null && downloadMode != DownloadMode.NORMAL)) {
                        if (isBackground) {
                            LogUtils.d("AbsIjkVideoView", "download-file: in background when replay");
                        } else {
                            LogUtils.d("AbsIjkVideoView", "download-file: curConnectState = " +
                                    curConnectState + " when replay");
                            curConnectState = 0;
                            // The replay goes through mHandler when one exists. Otherwise it runs
                            // directly on the thread that delivered the callback.
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadOnlyReplay();
                                    }
                                });
                            } else {
                                downloadOnlyReplay();
                            }
                        }
                    }
                }

                @Override
                public void onProgress(CloudFile cloudFile
                        , long bytesReaded, long contentLength) {
                    if (callback != null) {
                        callback.onDownloadProgress(cloudFile, bytesReaded, contentLength);
                    }
                }

                @Override
                public void onFinish(DownloadMode downloadMode) {
                    // The caller is told of the finish before the control-lost check, so it hears
                    // of it even when no replay follows.
                    CountlyUtil.recordEvent("12640", "mode: " + downloadMode + ", curConnectState: " + curConnectState);
                    if (callback != null) {
                        callback.onDownloadFinish();
                    }
                    if (queryScene(SCENE_CONTROL_LOST)) {
                        LogUtils.d("AbsIjkVideoView", "download-file: nothing to do when download finish in " +
                                "control lost case");
                        return;
                    }

                    if (curConnectState > 3 || (downloadMode != null &&
                            downloadMode != DownloadMode.NORMAL)) {
                        if (isBackground) {
                            LogUtils.d("AbsIjkVideoView", "download-file: in background when replay");
                        } else {
                            LogUtils.d("AbsIjkVideoView", "download-file: curConnectState = " +
                                    curConnectState + " when replay");
                            curConnectState = 0;
                            // Only the finish path also resets mPlayerState to 0 before replaying.
                            // Cancel and fail leave it unchanged.
                            mPlayerState = 0;
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadOnlyReplay();
                                    }
                                });
                            } else {
                                downloadOnlyReplay();
                            }
                        }
                    }
                }

                @Override
                public void onDownloaded(CloudFile cloudFile) {
                    CountlyUtil.recordEvent("12638");
                    if (callback != null) {
                        callback.onDownload(cloudFile);
                    }
                }

                @Override
                public void onDownload(CloudFile cloudFile) {
                    CountlyUtil.recordEvent("12633", "file=" + cloudFile);
                }

                @Override
                public void onDownloadFail(CloudFile cloudFile, int errorCode, String message) {
                    CountlyUtil.recordEvent("12639", "file: " + cloudFile + "; errorCode: " + errorCode + "; message: " + message);
                    if (callback != null) {
                        callback.onDownloadFail(cloudFile, errorCode, message);
                    }
                }

                @Override
                public void onDownloading() {
                    CountlyUtil.recordEvent("12630", "download task is running");
                    if (callback != null) {
                        callback.onDownloading();
                    }
                }

                @Override
                public void onFail(DownloadMode downloadMode, int errCode, String errMsg) {
                    CountlyUtil.recordEvent("12641", "errorCode: " + errCode + "; message: " + errMsg + "; curConnectState: " + curConnectState);
                    if (callback != null) {
                        callback.onDownloadFail(errCode, errMsg);
                    }
                    // Unlike cancel and finish, this path has no queryScene(SCENE_CONTROL_LOST) check, so a
                    // failure can lead to a replay in that scene too.
                    if (curConnectState > 3 || (downloadMode != null && downloadMode != DownloadMode.NORMAL)) {
                        if (isBackground) {
                            LogUtils.d("AbsIjkVideoView", "download-file: in background when replay");
                        } else {
                            LogUtils.d("AbsIjkVideoView", "download-file: curConnectState = " + curConnectState + " when replay");
                            curConnectState = 0;
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadOnlyReplay();
                                    }
                                });
                            } else {
                                downloadOnlyReplay();
                            }
                        }
                    }
                }
            };
            mDownloadTaskProxy.execute(downloadFiles, mode, downloadLifeCycleCallback);
    }

    /**
     * description: Starts recording and sends the recorded data over the web socket
     */
    private void startRecord(RecordCmdResult cmdResult) {
        // Recording starts first, then each data chunk it produces is forwarded over the web
        // socket as it arrives.
        RecordHelper.getsInstance().start(cmdResult.getParm());
        RecordHelper.getsInstance().setRecordDataListener(new RecordHelper.RecordDataListener() {
            @Override
            public void onData(byte[] data) {
                sendWsMessageRecord(data);
            }
        });

    }

    @Override
    public void startPlay(boolean isAhead) {
        // mIsAhead is stored before branching. An existing request manager gets the flag and a
        // replay, and without one a fresh start is made.
        this.mIsAhead = isAhead;
        if (mRequestManager != null) {
            mRequestManager.setIsAhead(mIsAhead);
            rePlay();
        } else {
            startPlay();
        }
    }

    public void refreshStoken(int index, String token) {
        // Refreshes with the third argument fixed to true.
        refreshStoken(index, token, true);
    }

    @Override
    public void release() {
        // Marks the release as coming from the app side. A JSONException here is only printed, and
        // release still proceeds.
        JSONObject object = new JSONObject();
        try {
            object.put("from", "app");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        release(object.toString());
    }

    protected void play(ScreenOrientation orientation, long hPlayTime, int priority,
                        int appId, String appName, String token, String extraId, float internetSpeed) {
        // Plays with an empty pay string.
        play(orientation, hPlayTime, priority, appId, appName, token, extraId, internetSpeed, "");
    }

    protected void play(ScreenOrientation orientation, long hPlayTime, int priority,
                        int appId, String appName, String token, String extraId,
                        float internetSpeed, String payStr) {
        // Ignored once an app name has been set
        if (!TextUtils.isEmpty(mAppName)) {
            return;
        }
        // Every session field is assigned before playInternal is called. mArchived is set true on
        // each accepted call.
        setOrientationInit(orientation);
        mHPlayTime = hPlayTime;
        mPriority = priority;
        mAppId = appId;
        mAppName = appName;
        mToken = token;
        mExtraId = extraId;
        mPayStr = payStr;
        mInternetSpeed = internetSpeed;
        mArchived = true;
        playInternal();
    }

    public boolean hasOperatePermission() {
        return this.mHasOperatePermission;
    }

    protected String getBid() {
        return CountlyUtil.mAccessKey;
    }

    protected String getCid() {
        return HmcpManager.getInstance().getCloudId();
    }

    protected String getDownloadUrl() {
        return screenUrl;
    }

    protected String getUploadUrl() {
        return screenUrl;
    }

    protected String getExtParam() {
        return JsonUtil.toJsonString(null);
    }

    @Override
    public Context getViewContext() {
        return this.getContext();
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }


    @Override
    public Bitmap getShortcut() {
        // streamModel must be assigned before this and the other delegating methods are called, or
        // they throw NullPointerException.
        return streamModel.getShortcut();
    }

    protected void handleSpecialBundle(final Bundle bundle) {
    }

    @Override
    public List<ResolutionInfo> getResolutionList() {
        return mResolutionList;
    }

    @Override
    public ResolutionInfo getResolutionInfo() {
        return resolutionInfo;
    }

    @Override
    public ResolutionInfo getSetResolution() {
        return mSetResolution;
    }

    @Override
    public ScreenOrientation getOrientation() {
        return mOrientation;
    }

    @Override
    public IRenderViewBase getRenderView() {
        return mRenderView;
    }


    @Override
    public ResolutionInfo getCurResolution() {
        return mCurResolution;
    }


    public String getAppName() {
        return mAppName;
    }

    @Override
    public ScreenOrientation getScreenOrientation() {
        return mOrientation;
    }


    @Override
    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public int getScreenHeight() {
        return screenHeight;
    }

    @Override
    public HmcpPlayerListener getHmcpPlayerListener() {
        return mListener;
    }

    @Override
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        return streamModel.getClockDiffVideoLatencyInfo();
    }

    @Override
    public HashMap<String, String> getMetaInfos() {
        return mMetaInfos;
    }

    @Override
    public CloudPlayInfo getCloudPlayInfo() {
        return cloudPlayInfo;
    }

    public IStreamModel getStreamModel() {
        return streamModel;
    }

    public int getBitRate() {
        return mBitRate;
    }

    /**
     * True only for a volume strictly above zero. 0 and negative values count as silent.
     */
    public boolean isOnSound() {
        return currentSound > 0;
    }

    @Override
    public boolean isNetworkOk() {
        return isNetworkOk;
    }

    @Override
    public boolean isLoadingShow() {
        return mLodingShow;
    }

    @Override
    public ResolutionInfo getResolution(final List<ResolutionInfo> resolutionList,
                                        final String resolutionID, final String resolutionName) {
        return streamModel.getResolution(resolutionList, resolutionID, resolutionName);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public int getCurrentApkType() {
        return currentApkType;
    }

    @Override
    public GameArchitectureType getGameArchitectureType() {
        // Any value other than ARM, null included, reports X86.
        if (mGamePlatformType == GamePlatformType.ARM) {
            return GameArchitectureType.ARM;
        }
        return GameArchitectureType.X86;
    }

    public int getValidSpeed(Bundle bundle) {
        if (bundle == null) {
            return 0;
        }
        int speedValue = (int) (bundle.getInt("internetSpeed"));
        // getInt returns 0 for a missing key. An int can never exceed Integer.MAX_VALUE, so this
        // only trims values above 2147400000. For example, 2147483647 becomes 2147400000 and -5
        // becomes 0.
        int maxValue = 2147400000;
        if (speedValue > maxValue) {
            speedValue = maxValue;
        }
        if (speedValue < 0) {
            speedValue = 0;
        }
        return speedValue;
    }

    @Override
    public boolean getVirtualKeyVibrate() {
        return HmVirtualDeviceManager.ableVibrator;
    }


    @Override
    public float getVirtualDeviceAlpha() {
        return HmVirtualDeviceManager.transparency;
    }

    public float getCurrentSound() {
        return currentSound;
    }

    public HmcpUIListener getUiListener() {
        return uiListener;
    }

    public String getCurrenteResolutionID() {
        return currenteResolutionID;
    }

    public int getmCurrentState() {
        return mCurrentState;
    }

    @Override
    public TouchMode getTouchMode() {
        return mTouchMode;
    }

    @Override
    public IntroImageInfo getIntroImageInfo() {
        return mIntroImageInfo;
    }

    @Override
    public List<TipsInfo> getTipsInfo() {
        return mTipsInfo;
    }

    protected boolean isInPlaybackState() {
        // Playback needs both the video and audio players present and a state other than -1, 0 or
        // 1. A null mAudioPlayer alone makes this false.
        return (mMediaPlayer != null && mAudioPlayer != null &&
                mCurrentState != -1 &&
                mCurrentState != 0 && mCurrentState != 1);
    }

    protected IWebSocket getWebSocket() {
        return mWebSocketManager;
    }

    public boolean isAudioMute() {
        return isAudioMute;
    }

    public ImageView getCursorImageView() {
        return mCursorImageView;
    }
    private void setRequestAliveListener(OnRequestAliveListener callback) {
        mRequestKeepAliveListener = callback;
    }

    private void internalCancelUpload() {
        // mCloudFileManager must be non-null. Upload and download are cancelled separately by
        // their CloudOperation.
        mCloudFileManager.cancel(CloudOperation.UPLOAD);
    }

    private void internalCancelDownload() {
        mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
    }

    @Override
    public void exitQueue() {
        CountlyUtil.recordEvent("10039");
    }

    protected void initX86() {
        // Queued through post so device setup runs on the UI thread after the current work. The
        // virtual device is added first, then gamepads are enumerated and listened for, then
        // keyboard events.
        post(new Runnable() {
            @Override
            public void run() {
                addVirtualDevice();
                /**************add 手柄设备检测*/
                initGamePadDevices();
                registGamePadListener();
                /**************add 键盘事件监听*/
                initKeyboardListener();
            }
        });
    }

    protected abstract void initManagerSpecial();

    protected String chooseMsg(String msg1, String msg2) {
        // Null or empty msg1 yields msg2, which may itself be null or empty.
        if (TextUtils.isEmpty(msg1)) {
            return msg2;
        } else {
            return msg1;
        }
    }

    protected boolean interceptKey(int keyCode) {
        // Only BACK, HOME and MENU are intercepted. All other key codes return false.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME ||
                keyCode == KeyEvent.KEYCODE_MENU;
    }

    public boolean isBandwidthDetectionSwitch() {
        return mBandwidthDetectionSwitch;
    }

    // 限制在 [0, 0.9999] 区间内
    private float formatValue(float value) {
        // NaN passes through unchanged because both comparisons are false for it. Exactly 1.0 and
        // anything larger become 0.9999, so the result never reaches 1.
        if (value < 0.0f) {
            value = 0.0f;
        } else if (value >= 1.0f) {
            value = 0.9999f;
        }
        return value;
    }

    private boolean hasExtraListener(CloudFileJob job) {
        // False for a null job as well as for a job without a listener.
        return job != null && job.getmListener() != null;
    }

    private void initGamePadDevices() {
        // Both this and registGamePadListener route into handleDeviceConnected and
        // handleDeviceDisConnected, so changes to device handling belong in those two methods.
        HmInputDeviceManager.initGamePadDevices(new HmInputDeviceManager.OnDeviceConnectStatusListener() {
            @Override
            public void deviceDisconnected(InputDeviceInfo inputDeviceInfo, int index) {
                LogUtils.e("AbsIjkVideoView", "initGamePadDevices deviceDisconnected inputDeviceInfo:" + inputDeviceInfo + ",index:" + index);
                handleDeviceDisConnected(inputDeviceInfo, index);
            }

            @Override
            public void deviceConnected(InputDevice inputDevice, int index) {
                handleDeviceConnected(inputDevice, index);
            }
        });
    }

    private void registGamePadListener() {
        HmInputDeviceManager.registGamePadListener(mAppContext, new HmInputDeviceManager.OnDeviceConnectStatusListener() {
            @Override
            public void deviceDisconnected(InputDeviceInfo inputDeviceInfo, int index) {
                LogUtils.e("AbsIjkVideoView", "registGamePadListener  deviceDisconnected inputDeviceInfo:" + inputDeviceInfo + ",index:" + index);
                handleDeviceDisConnected(inputDeviceInfo, index);
            }

            @Override
            public void deviceConnected(InputDevice inputDevice, int index) {
                handleDeviceConnected(inputDevice, index);
            }
        });
    }

    private void stopPlay() {
        streamModel.stopPlay(true, true);
    }

    // 将振幅缩放到 1~255 的范围
    private int transAmplitude(int amplitude) {
        // Worked numbers: 65535 gives about 255, 1000 gives 3 (3.89 truncated), and 0 or any
        // negative amplitude is lifted to 1. The cast truncates toward zero before clamping.
        return Math.max(1, Math.min(255, (int) (amplitude * 0.0038910506f)));
    }

    protected abstract void callbackCloudDeviceStatus(String status);

    protected abstract void callbackCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus keyboardStatus);

    protected abstract void callbackLocalKeyboardShow();

    /**
     * Runs 50 ms after the keyboard has changed the screen orientation (see
     * applyScreenOrientationForKeyboard).
     */
    protected abstract void afterKeyboardOrientationChanged();

    protected String currentStatusInfo() {
        return "mCloudId = " + mCloudId + "; isBackground = " + isBackground + "; isNetworkOk = " + isNetworkOk
                + "; currentNetType = " + currentNetType + "; closeStream = " + closeStream + "; mPlayerState = "
                + mPlayerState + "; curConnectState = " + curConnectState + "; curCloudServiceState = "
                + curCloudServiceState + "; mRefreshStokenCount = " + mRefreshStokenCount + "; mAppName = " + mAppName
                + "; mWebSocketManager = " + mWebSocketManager + "; mRequestManager = " + mRequestManager
                + "; mMessageManager = " + mMessageManager + "; mWsMessageManager = " + mWsMessageManager + "; ";
    }

    public boolean getCloseStream() {
        return closeStream;
    }

    public int getDecodeType() {
        return decodeType;
    }

    public Bitmap getLastCapture() {
        return mLastCapture;
    }

    @Override
    public void getWorkingFile(CloudOperation operation, WorkingFileCallback callback) {
        // mDownloadTaskProxy must be set before working files are queried.
        mDownloadTaskProxy.getWorkingFiles(operation, callback);
    }

    public String getmAutoSwitchDetectInterval() {
        return mAutoSwitchDetectInterval;
    }

    public String getmAutoSwitchDuration() {
        return mAutoSwitchDuration;
    }

    public String getmAutoSwitchFrozentime() {
        return mAutoSwitchFrozentime;
    }

    public String getmAutoSwitchPlayTimeDelay() {
        return mAutoSwitchPlayTimeDelay;
    }

    public int getmBandWidthPeak() {
        return mBandWidthPeak;
    }

    public int getmBandWidthPeriod() {
        return mBandWidthPeriod;
    }

    public HMCameraConfig getmCameraConfig() {
        return mCameraConfig;
    }

    public int getmClockDiffUse() {
        return mClockDiffUse;
    }

    public CloudFileManager getmCloudFileManager() {
        return mCloudFileManager;
    }

    public int getmDecodeTimePeriod() {
        return mDecodeTimePeriod;
    }

    public String getmDelayCalculateInterval() {
        return mDelayCalculateInterval;
    }

    public String getmDelayThresholdPercent() {
        return mDelayThresholdPercent;
    }

    public int getmFPSPeriod() {
        return mFPSPeriod;
    }

    public FrameDataProxy getmFrameDataProxy() {
        return mFrameDataProxy;
    }

    public long getmPlayerBitRate() {
        return mPlayerBitRate;
    }

    public long getmPlayerFPS() {
        return mPlayerFPS;
    }

    public ScreenShotManager.ScreenShotConfig getmScreenShotConfig() {
        return mScreenShotConfig;
    }

    public ScreenShotManager getmScreenShotManager() {
        return mScreenShotManager;
    }

    public int getmSeiDataSwitch() {
        return mSeiDataSwitch;
    }

    public int getmShowHeight() {
        return mShowHeight;
    }

    public int getmShowWidth() {
        return mShowWidth;
    }

    public int getmTargetState() {
        return mTargetState;
    }

    protected void initHandler() {
        // Bound to the main looper, so every case runs on the UI thread. The view calls in case 7
        // and the release in case 222 depend on that.
        mHmcpHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case MSG_HMCP_REPLAY:
                        if (mPlayerState <= 3 || !isNetworkOk) {
                            rePlay();
                        }
                        isNetworkOk = true;
                        break;
                    case 1:
                        doPlayerRelease();
                        break;
                    case 4:
                        reconnection();
                        break;
                    case MSG_HMCP_VIDEO_DELAY:
                        // 周期性回调视频延迟信息
                        if (mVideoDelayCallback != null) {
                            VideoDelayInfo delayInfo = getClockDiffVideoLatencyInfo();
                            if (delayInfo != null) {
                                mVideoDelayCallback.onVideoDelayCallback(delayInfo);
                            }
                            // Reschedules itself only while mVideoDelayCallback is set. Clearing
                            // the callback ends the loop at the next tick. A null delayInfo skips
                            // that report but keeps the loop going.
                            mHmcpHandler.sendEmptyMessageDelayed(MSG_HMCP_VIDEO_DELAY, mIntervalMillis);
                        }
                        break;
                    case 7:
                        // The view is made visible and focusable before requestFocus, because
                        // focus cannot land on an invisible or non-focusable view. The keyboard
                        // model then takes focus back if its input is showing, so it keeps typing
                        // focus.
                        AbsIjkVideoView.this.setVisibility(View.VISIBLE);
                        AbsIjkVideoView.this.setFocusable(true);
                        AbsIjkVideoView.this.setFocusableInTouchMode(true);
                        AbsIjkVideoView.this.requestFocus();
                        LogUtils.i("AbsIjkVideoView", "\u7b2c\u4e00\u5e27\u5230\u8fbe:\u5224\u65ad\u952e\u76d8\u72b6\u6001");
                        // localKeyboardModel must be non-null by the time message 7 arrives.
                        if (localKeyboardModel.isShowInput()) {
                            localKeyboardModel.requestFocus();
                        }
                        correctRenderRotation();
                        break;
                    case MSG_SET_SCREEN_BRIGHTNESS:
                        // message.obj must be a Float. Any other type throws ClassCastException
                        // and null throws NullPointerException.
                        setScreenBrightness(((Float) message.obj).floatValue());
                        break;
                    case MSG_HIDE_SCREEN_SHOT:
                        hideScreenShot();
                        break;
                    case 11:
                        if (!isAudioMute) {
                            turnOnSound();
                        }
                        turnOnVideo();
                        CountlyUtil.recordEvent("13063", "op5 reconnect, turn on video");
                        if (cloudPlayInfo != null) {
                            cloudPlayInfo.isTurnOnVideoSuccess = true;
                        } else {
                            LogUtils.d("AbsIjkVideoView", "cloudPlayInfo == null,can't set cloudPlayInfo.isTurnOnVideoSuccess = true");
                        }
                        // There is no break here, so a reconnect also records the volume event of
                        // case 22. Sound is turned on before video and only when not muted.
                        // isReconnectStream is cleared only after both are turned on.
                        isReconnectStream = false;
                        // 继续上报当前音量
                    case MSG_VOLUME_SEND:
                        CountlyUtil.recordEvent("13425", "volume change:" + VolumeUtils.getCurrentMediaVolume(mAppContext));
                        break;
                    case TIMER_RUN:
                        // message.obj must be non-null because toString() is called on it.
                        // mPlayerState becomes 4 only after release returns, and nothing happens
                        // unless the cloud service was obtained.
                        if (isGetCloudServiceSuccess) {
                            release(message.obj.toString());
                            mPlayerState = 4;
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void internalPlayPreparation(int type, PlayStreamPayloadData data) {
    }


    public boolean isPCMouseMode() {
        return mIsPCMouseMode;
    }

    public boolean isPlaying() {
        // Requires streamModel to be set; there is no null check here.
        return streamModel.isPlaying();
    }

    public boolean isStartPlayCallBack() {
        return isStartPlayCallBack;
    }

    @Override
    public boolean isSwitchAuto() {
        return mSwitchAuto;
    }

    protected boolean isSwitchIMETiming() {
        // True only while a timer exists and has not been cancelled; a null timer counts as not
        // timing.
        return !(switchIMEAckTimer == null || switchIMEAckTimer.isCancel());
    }

    @Override
    public boolean isTurnOffVideo() {
        return turnOffVideo;
    }

    @Override
    public boolean isVirtualStickShow() {
        // This base view always reports the virtual stick as hidden.
        return false;
    }

    public boolean isWaitStreamUrlPre() {
        // True only for apk type 1, after the pre stream URL has arrived and before the final
        // stream URL has.
        return isOperationStreamUrlPreReceived && !isOperationStreamUrlReceived && currentApkType == 1;
    }

    public boolean isWakeLockPermission() {
        return hasWakeLockPermission;
    }


    protected void markWebSocketUrlTimeStamp() {
        // Records wall-clock time in milliseconds.
        webSocketUrlTimeStamp = System.currentTimeMillis();
    }

    @Override
    public void onInputDevice(int source, int id) {
        sendInputDevice(source, id);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        LogUtils.d("AbsIjkVideoView", "onTrackballEvent #event:" + event);
        // Returning true consumes trackball events so they do not reach parent views.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {

    }

    protected void recordLifeCycleEvent(String event) {
        CountlyUtil.recordEvent("12301", event + " ; " + currentStatusInfo());
    }

    protected void sendSceneGameRestart() {
        sendSceneChangedMessage(ResourceManager.getString(ResourceKeys.sceneGameRestart), "");
    }

    @Override
    public void setAudioRecordCallback(AudioRecordSourceCallback audioRecordCallback) {
        RecordHelper.getsInstance().setAudioRecordCallback(audioRecordCallback);
    }

    @Override
    public boolean setButtonMappingMode(int type) {
        // Returns false when there is no device input manager.
        return deviceInputManager != null && deviceInputManager.setButtonMappingMode(isGameStart, type);
    }

    @Override
    public void setChangeStreamStatus(boolean change) {
        isChangeStreamType = change;
    }

    @Override
    public void setCloudOperationListener(CloudOperationListener cloudOperationListener) {
        mCloudOperationListener = cloudOperationListener;
    }

    public void setCurrentApkType(int currentApkType) {
        this.currentApkType = currentApkType;
    }

    public void setCurrentSound(float currentSound) {
        this.currentSound = currentSound;
    }

    public void setCurrenteResolutionID(String id) {
        this.currenteResolutionID = id;
    }

    @Override
    public void setCustomVideoView(IHmcpIJKVideoView customVideoView) {
        // The passed view is not used; the render view is always taken from the stream model.
        setPlayerRenderview();
    }

    protected void setExtParam(String ext) {

    }

    public void setHasOperatePermission(boolean hasOperatePermission) {
        mHasOperatePermission = hasOperatePermission;
    }

    @Override
    public void setHmcpPlayerListener(HmcpPlayerListener listener) {
        this.mListener = listener;
    }

    public void setIsStartPlayCallBackFlag(boolean isStartPlayCallBack) {
        this.isStartPlayCallBack = isStartPlayCallBack;
    }

    @Override
    public void setLoadingShow(boolean isshow) {
        mLodingShow = isshow;
    }

    protected void setPlayerRenderview() {
        // Requires streamModel to be set.
        mRenderView = streamModel.getRenderView();
    }

    @Override
    public void setPlayerState(int playerState) {
        this.mPlayerState = playerState;
    }

    public void setRenderView(IRenderViewBase renderView) {
        this.mRenderView = renderView;
    }
    public void setResolutionInfo(ResolutionInfo resolutionInfo) {
        this.resolutionInfo = resolutionInfo;
    }

    @Override
    public void setScreenHeight(int height) {
        screenHeight = height;
    }

    @Override
    public void setScreenOrientation(ScreenOrientation orientation) {
        mOrientation = orientation;
    }

    @Override
    public void setScreenWidth(int width) {
        screenWidth = width;
    }

    @Override
    public void setSeiListener(ISeiListener listener) {

    }

    public void setStartIM(boolean startIM) {
        isStartIM = startIM;
    }

    @Override
    public void setStreamTypeChangeListener(OnStreamTypeChangeListener listener) {
        this.mOnStreamTypeChangeListener = listener;
    }

    public void setSurfaceTexture(SurfaceTexture surface) {
        this.surfaceTexture = surface;
    }

    @Override
    public void setUIListener(HmcpUIListener uiListener) {
        this.uiListener = uiListener;
    }

    protected void setVideoViewListener() {
        setHmcpIJKVideoViewListener();
    }

    @Override
    public void setWsMessageListener(OnSendWsMessageListener wsMessageListener) {
        this.wsMessageListener = wsMessageListener;
    }



    public void setmAutoSwitchDetectInterval(String mAutoSwitchDetectInterval) {
        this.mAutoSwitchDetectInterval = mAutoSwitchDetectInterval;
    }

    public void setmAutoSwitchDuration(String mAutoSwitchDuration) {
        this.mAutoSwitchDuration = mAutoSwitchDuration;
    }

    public void setmAutoSwitchFrozentime(String mAutoSwitchFrozentime) {
        this.mAutoSwitchFrozentime = mAutoSwitchFrozentime;
    }

    public void setmAutoSwitchPlayTimeDelay(String mAutoSwitchPlayTimeDelay) {
        this.mAutoSwitchPlayTimeDelay = mAutoSwitchPlayTimeDelay;
    }

    public void setmCurResolution(ResolutionInfo mCurResolution) {
        this.mCurResolution = mCurResolution;
    }

    public void setmCurrentState(int state) {
        mCurrentState = state;
    }

    public void setmDelayCalculateInterval(String mDelayCalculateInterval) {
        this.mDelayCalculateInterval = mDelayCalculateInterval;
    }

    public void setmDelayThresholdPercent(String mDelayThresholdPercent) {
        this.mDelayThresholdPercent = mDelayThresholdPercent;
    }

    public void setmFrameDataProxy(FrameDataProxy frameDataProxy) {
        this.mFrameDataProxy = frameDataProxy;
    }

    public void setmPlayerBitRate(long playerBitRate) {
        mPlayerBitRate = playerBitRate;
    }

    public void setmPlayerFPS(long playerFPS) {
        mPlayerFPS = playerFPS;
    }

    public void setmResolutionList(List<ResolutionInfo> mResolutionList) {
        this.mResolutionList = mResolutionList;
    }

    public void setmSeiDataSwitch(int mSeiDataSwitch) {
        this.mSeiDataSwitch = mSeiDataSwitch;
    }

    public void setmSetResolution(ResolutionInfo mSetResolution) {
        this.mSetResolution = mSetResolution;
    }

    public void setmShowHeight(int mShowHeight) {
        this.mShowHeight = mShowHeight;
    }

    public void setmShowWidth(int mShowWidth) {
        this.mShowWidth = mShowWidth;
    }


    public void setmSwitchAuto(boolean mSwitchAuto) {
        this.mSwitchAuto = mSwitchAuto;
    }

    public void setmTargetState(int mTargetState) {
        this.mTargetState = mTargetState;
    }


    protected void switchResolutionId(String resolutionId, boolean byDevice) {
        // A null list is passed, so only the resolution id and the byDevice flag are forwarded.
        setResolutionList(null, resolutionId, byDevice);
    }

    @Override
    public void updateCloudFile(CloudOperation operation, List<CloudFile> cloudFiles, final UpdateCallback updateCallback) {
        // Requires mDownloadTaskProxy to be set before it is called.
        mDownloadTaskProxy.updateFiles(operation, cloudFiles, updateCallback);
    }
    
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

    /**
     * When the countdown ends, the session token is refreshed by requesting cloud service again,
     * unless the session is over or a pooled restart is waiting for its stream URL.
     */
    protected class RefreshStokenTask extends CountDownTimer {

        public RefreshStokenTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            LogUtils.i("AbsIjkVideoView", "===RefreshStokenTask implements Runnable====");
            // State 5 on either the player or the connection is treated as over, and no token
            // refresh is attempted then.
            if (mPlayerState == 5
                    || curConnectState == 5) {
                LogUtils.e("AbsIjkVideoView", "===game over no refresh ====");
                return;
            }
            // While a pooled restart has received the pre stream URL but not the final one,
            // refreshing would interrupt that handover, so the refresh is dropped.
            if (isWaitStreamUrlPre()) {
                LogUtils.d("AbsIjkVideoView", "refreshStoken cancel because pooled restart receive op4.5 but not receive op5");
                CountlyUtil.recordEvent("12200", "refreshStoken cancel because pooled restart receive op4.5 but not receive op5");
                return;
            }
            if (mRequestManager != null) {
                // The socket is disconnected before a new cloud service request is issued, so the
                // old connection is torn down before the new one is set up.
                disconnectSocketIo(true, true, true);
                UiMessageSend(getCallbackData(8, ""));
                mRequestManager.getCloudService(0, 1);
            }
        }

    }

    /**
     * When the countdown ends, the service request is retried or a timeout error is raised,
     * depending on control and stop state. rootCause is empty unless it is passed in.
     */
    protected class TimeOutTask extends CountDownTimer {
        private String rootCause = "";

        public TimeOutTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public TimeOutTask(long millisInFuture, long countDownInterval, String rootCause) {
            super(millisInFuture, countDownInterval);
            this.rootCause = rootCause;
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            if (mRequestManager == null) {
                return;
            }
            // Without control, and while play has not been stopped, the timeout triggers a new
            // request instead of an error.
            if (!isGetContron && !mRequestManager.isStopPlay) {
                mRequestManager.getReCloudServiceRequestV2();
            } else {
                // The default code is 100099009; it becomes 100099099 when play info exists and
                // reports abnormal ping-pong.
                int hmcp_err_code = 100099009;
                if (null != cloudPlayInfo && !cloudPlayInfo.isPingPongNormal()) {
                    hmcp_err_code = 100099099;
                }
                String cloudId = "";
                // The cloud id is appended only when present, giving for example "100099009-abc";
                // with no id the bare code is sent.
                if (!TextUtils.isEmpty(mRequestManager.getCloudId())) {
                    cloudId = "-" + mRequestManager.getCloudId();
                }

                object = callbackHmcpError(new ErrorInfo().put("errorCode", hmcp_err_code + cloudId).put("rootCause", rootCause).put("errorMessage", ResourceManager.getString(ResourceKeys.timeoutErrorMessage)), 23);
                // With no handler the error JSON is still stored in object, but message 222 is not
                // sent.
                if (mHmcpHandler != null) {
                    Message message = mHmcpHandler.obtainMessage();
                    message.what = TIMER_RUN;
                    message.obj = object.toString();
                    mHmcpHandler.sendMessage(message);
                }
                LogUtils.e("AbsIjkVideoView", "imeOutTask extends TimerTask");
            }
        }
    }

    class HangUpDownCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String tag) {
            CountlyUtil.recordEvent("12617", "hang up time out");
            LogUtils.d("AbsIjkVideoView", "cloud-file: download task hang up is time out");
            // Hang-up content is taken from the file manager before the app is told the download
            // stopped.
            if (mCloudFileManager != null) {
                mCloudFileManager.getHandUpContent(CloudOperation.DOWNLOAD);
                LogUtils.d("AbsIjkVideoView", "cloud-file: clean hang up content");
            }
            if (mCloudOperationListener != null) {
                mCloudOperationListener.onStop(CloudOperation.DOWNLOAD, getMessage("download task is time out"));
                LogUtils.d("AbsIjkVideoView", "cloud-file: callback app to stop task");
            }
        }
    }

    class HangUpUpCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String tag) {
            CountlyUtil.recordEvent("12607", "hang up time out");
            LogUtils.d("AbsIjkVideoView", "cloud-file: upload task hang up is time out");
            // Hang-up content is taken from the file manager before the app is told the upload
            // stopped.
            if (mCloudFileManager != null) {
                mCloudFileManager.getHandUpContent(CloudOperation.UPLOAD);
                LogUtils.d("AbsIjkVideoView", "cloud-file: clean hang up content");
            }
            if (mCloudOperationListener != null) {
                mCloudOperationListener.onStop(CloudOperation.UPLOAD, getMessage("upload task is time out"));
                LogUtils.d("AbsIjkVideoView", "cloud-file: callback app to stop task");
            }

        }
    }

    private class VolumeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d("AbsIjkVideoView", "==volumeChangeReceiver-----");
            if (TextUtils.isEmpty(mAppName) && TextUtils.isEmpty(mGid)) {
                LogUtils.d("AbsIjkVideoView", "==volumeChangeReceiver appName && mGid isEmpty -----");
                return;
            }
            if (isBackground) {
                return;
            }
            // Only volume changes on the music stream count. A missing stream-type extra defaults
            // to -1, which never equals STREAM_MUSIC.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())
                    && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                int tempVolume = VolumeUtils.getCurrentMediaVolumeInt(context);
                // Repeated broadcasts carrying the same level do not re-queue the report.
                if (currentVolume != tempVolume) {
                    currentVolume = tempVolume;
                    // message 22: report the changed volume after a short delay
                    mHmcpHandler.removeMessages(MSG_VOLUME_SEND);
                    mHmcpHandler.sendEmptyMessageDelayed(MSG_VOLUME_SEND, 2000);
                }
            }
        }
    }

    private class HmNetworkBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d("AbsIjkVideoView", "==networkReceiver-----");
            if (TextUtils.isEmpty(mAppName) && TextUtils.isEmpty(mGid)) {
                LogUtils.d("AbsIjkVideoView", "==networkReceiver appName && mGid isEmpty -----");
                return;
            }
            // While backgrounded, only the net type and state are refreshed. No UI or scene
            // callbacks are sent.
            if (isBackground) {
                getCurrentNetType();
                if (isNetworkOk) {
                    // A paused session returns to state 0 only if a request manager exists and
                    // play was not stopped.
                    if(mRequestManager!=null&&!mRequestManager.isStopPlay) {
                        // paused (4) -> default (0)
                        if (mPlayerState == 4) {
                            mPlayerState = 0;
                        }
                    }
                } else {
                    pauseDownloadTask();
                }
            } else {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    ConnectivityManager manager = (ConnectivityManager) getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    // This logs the type from before this broadcast; currentNetType is only
                    // updated further down.
                    LogUtils.e("AbsIjkVideoView", "==networkReceiver currentNetType = " + (currentNetType == 1 ? "wifi" : "mobile"));

                    if (info != null && info.isAvailable()) {
                        // 1: wifi, 0: mobile
                        int type = NetworkUtils.getNetworkType(info);
                        LogUtils.e("AbsIjkVideoView", "networkReceiver=>TYPE_WIFI== ok ===>" + type);
                        boolean replay = false;
                        // Only mobile-to-wifi and wifi-to-mobile switches notify the UI. The same
                        // type, or any other type value, passes silently.
                        if (type == 1 && currentNetType == 0) {
                            LogUtils.e("AbsIjkVideoView", "==networkReceiver networkReceiver=>mobile to wifif and isNetworkOk is " + isNetworkOk);
                            UiMessageSend(getCallbackData(4, ""));
                            CountlyUtil.recordEvent("12018");
                            SendSceneState.networkCuts(mListener, NetWorkState.ISWIFI);
                        } else if (type == 0 && currentNetType == 1) {
                            LogUtils.e("AbsIjkVideoView", "==networkReceiver=>wifi to mobile and isNetworkOk is " + isNetworkOk);
                            UiMessageSend(getCallbackData(5, getMetaInfoByKey("tips_change_wifi_to_4g")));
                            CountlyUtil.recordEvent("12017");
                            SendSceneState.networkCuts(mListener, NetWorkState.NOTWIFI);
                        }
                        // A replay (message 0) is requested whenever a usable connection appears
                        // while isNetworkOk is still false. An earlier loss therefore triggers it
                        // on reconnect.
                        if (!isNetworkOk) {
                            replay = true;
                            LogUtils.e("AbsIjkVideoView", "==networkReceiver=>set replay is true");
                        }
                        if (replay) {
                            LogUtils.e("AbsIjkVideoView", "==networkReceiver=>to replay");
                            mHmcpHandler.sendEmptyMessage(MSG_HMCP_REPLAY);
                        }
                        // Any type change aborts a running speed test and records it as stopped by
                        // the network, not the app (stopByApp "0").
                        if (currentNetType != type) {
                            if (mFileDownloadUtil != null) {
                                mFileDownloadUtil.stopSpeedTest();
                                JSONObject stopObject = new JSONObject();
                                try {
                                    stopObject.put("status", "stop");
                                    stopObject.put("stopByApp", "0");
                                    stopObject.put("msg", "network change");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                CountlyUtil.recordEvent("13704", stopObject.toString());
                            }

                        }
                        // Updated last so every comparison above sees the previous type.
                        currentNetType = type;
                        ConfigUtil.updateNetInfo(getContext());
                    } else {
                        // Marking the network down here makes the next usable-connection broadcast
                        // request a replay.
                        isNetworkOk = false;
                        LogUtils.e("AbsIjkVideoView", "==networkReceiver=>TYPE_WIFI==not ok and isNetworkOk:" + isNetworkOk);

                        pauseDownloadTask();
                        notifyNetworkChanged();

                        if (mFileDownloadUtil != null) {
                            mFileDownloadUtil.stopSpeedTest();
                            JSONObject failObject = new JSONObject();
                            try {
                                failObject.put("status", "stop");
                                failObject.put("stopByApp", "0");
                                failObject.put("msg", "no network");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            CountlyUtil.recordEvent("13704", failObject.toString());
                        }
                        SendSceneState.networkCuts(mListener, NetWorkState.NO_NETWORK);
                    }
                }
            }
        }
    }
}
