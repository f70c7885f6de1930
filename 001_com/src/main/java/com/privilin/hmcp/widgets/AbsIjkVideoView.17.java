package com.privilin.hmcp.widgets;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.ClientImeType;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.GlobalConfig;
import com.privilin.hmcp.beans.HMCameraConfig;
import com.privilin.hmcp.beans.IMEConfig;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.PlayNotification;
import com.privilin.hmcp.beans.ReportImEvent;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.X86TouchConfig;
import com.privilin.hmcp.business.HmInputTransDevice;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.display.HmScreenMonitorConfig;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.cloud.video.bean.DownloadConfig;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.interfaces.IDeviceInput;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.device.input.manager.DeviceInputManager;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.TouchMode;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.model.LocalKeyboardModel;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * Description：Base View of RenderView
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {

    private final static String TAG = "AbsIjkVideoView";

    public HmcpPlayerListener mListener;


    public String screenResolution ;

    public TouchUtil mTouchUtil;

    protected Handler mHandler;
    protected IStreamModel streamModel;
    protected HmcpRequest mRequestManager;

    protected boolean closeStream;


    public List<TipsInfo> mTipsInfo;

    public IntroImageInfo mIntroImageInfo;

    public HashMap<String, String> mMetaInfos;


    protected ScreenOrientation mOrientation;

    public GlobalConfig mGlobalConfig;

    //键盘
    protected LocalKeyboardModel localKeyboardModel;

    protected IDeviceInput deviceInputManager;

    protected int streamWidth;

    protected int streamHeight;

    protected IMEConfig mIMEConfig;

    protected ClientImeType mClientImeType;

    protected int mSeiDataReportInterval;

    protected int mSeiDataSwitch;

    private boolean isRelease;

    protected boolean checkAccessWhenSwitchResolution;

    protected DownloadTaskProxy mDownloadTaskProxy;

    protected boolean isStartIM;
    protected int mTouchUpPolicy;

    protected PowerManager.WakeLock mWakeLock;

    protected HMCameraConfig mCameraConfig;
    public GamePlatformType mGamePlatformType;

    protected String mAppName;


    public TouchMode mTouchMode;  //touchpad and touchscreen
    public VirtualOperateType mDefaultOperateType; // virtual stick or keyboard

    protected SwitchStreamTypeData switchStreamTypeData;

    protected IWebSocket mWebSocketManager;

    protected HmScreenMonitorConfig mScreenMonitorConfig;

    private X86TouchConfig x86TouchConfig;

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

}
