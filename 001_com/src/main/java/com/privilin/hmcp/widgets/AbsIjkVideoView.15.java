package com.privilin.hmcp.widgets;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.input.InputManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.InputDevice;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.a_2;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.BaseWsMessage;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.GamePadId;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.MiscWsMessage;
import com.privilin.hmcp.beans.ResponseWsMessage;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.WsUploadDownloadBean;
import com.privilin.hmcp.business.HmInputTransDevice;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IMessage;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.IWsMessage;
import com.privilin.hmcp.business.MessageManager;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.WsMessageManager;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.interfaces.IDeviceInput;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.DownloadMode;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.LocalKeyboardModelListener;
import com.privilin.hmcp.model.LocalKeyboardModel;
import com.privilin.hmcp.utils.GameActionUtil;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.websocket.WebSocketConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.audio.HmAudioManager;
import org.webrtc.haima.listeners.HmPermissionCallback;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * 公共业务实现
 */
public abstract class AbsIjkVideoView extends FrameLayout
        implements IHmcpVideoView,
        HmcpRequestManager.OnHmcpSaasRequestListener,
        SeiDataReportEvent,
        ScreenShotManager.IScreenShotCallback,
        HmPermissionHandler,
        DeviceInputListener,
        HmcpManager.OnUpdateDataReportStatusListener {

    public GamePlatformType mGamePlatformType;
    public IRenderViewBase mRenderView;
    public HmcpPlayerListener mListener;
    /**
     * Exact vendor/product ID pairs that isGamePad accepts before it falls back to the HID
     * interface-class check.
     */
    protected static final GamePadId[] __GAME_PAD_LIST = new GamePadId[]{
            new GamePadId(0x20BC, 0x5500)
    };

    private String mLastStatus;
    /**
     * true while the connected status waits for the OP5 message
     */
    protected boolean mIsNotifyConnectedWaitOP5 = false;
    /**
     * screen cover view holder
     */
    protected ImageView screenCover;
    protected Context mContext;
    protected Context mAppContext;
    protected ScreenOrientation mOrientation;
    protected IMessage mMessageManager;
    protected IWebSocket mWebSocketManager;
    protected IWsMessage mWsMessageManager;
    protected HmcpRequest mRequestManager;
    public JSONObject object;
    /**
     * Static, so the one-second inputText throttle is shared by every view instance in the
     * process, not kept per view.
     */
    private static long lastCallTime;
    protected CloudFileManager mCloudFileManager;
    protected DownloadTaskProxy mDownloadTaskProxy;
    protected long mBaseConnectInputTime;
    private long webSocketUrlTimeStamp;
    protected int mInstanceReconnectCount;
    protected int mInstanceWsReconnectCount;
    protected int mTransferReconnectCount;
    protected String mVInputUrl;
    protected ScreenShotManager mScreenShotManager;
    protected CountDownLatch screenShotCompletionLatch;
    protected ImageView screenShotCover;
    protected Bitmap mScreenShotBitmap;
    protected HashMap<String, HmPermissionCallback> mPermissionCBs;
    protected ArrayBlockingQueue<String> mPermissionQueue;
    protected boolean sendStopIMEOneShot;
    protected String mEventContent;
    protected LocalKeyboardModel localKeyboardModel;
    protected  boolean SASS_SERVER_MAINTENANCE;
    protected IStreamModel streamModel;
    public boolean isRecordOn;
    protected IDeviceInput deviceInputManager;

    protected int curCloudServiceState;
    protected SwitchStreamTypeData switchStreamTypeData;

    public static CloudPlayInfo cloudPlayInfo;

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
                WsUploadDownloadBean wsUploadDownloadBean = a_2.parseObject(wsMsg, WsUploadDownloadBean.class);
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
        a_2.parseObject(message.payload).getInteger("code").intValue();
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

}
