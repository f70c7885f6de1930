package com.privilin.hmcp.widgets;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.core.view.MotionEventCompat;

import resources.ResourceKeys;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.ClipBoardData;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.IMEConfig;
import com.privilin.hmcp.beans.IMESwitchCallbackResult;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ReportExitQueueInBGCancelType;
import com.privilin.hmcp.beans.ReportTimer;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.cloud.job.JobExecutor;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ExitQueueInBGCancelType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.virtual.views.HmVirtualTextureView;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import java.util.HashSet;
import java.util.Map;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView,
    HmcpRequestManager.OnHmcpSaasRequestListener,
    SeiDataReportEvent,
    ScreenShotManager.IScreenShotCallback,
    HmPermissionHandler,
    DeviceInputListener,
    HmcpManager.OnUpdateDataReportStatusListener {

    private static final String TAG = "AbsIjkVideoView";
    protected ReconnectAccess mReconnectAccess;
    protected RefreshStokenTask mRefreshStokenTask;
    protected HmcpUIListener uiListener;
    protected ExitQueueInBGTimer mExitQueueInBGTimer;
    protected long scene;
    protected HashSet<Integer> mDownPointers;
    public JSONObject object;
    protected String mAppName;
    protected Context mAppContext;
    private String mCli;
    /**
     * 屏幕展示方式*/
    protected ScreenOrientation mOrientation;
    protected float streamScale;
    public TouchUtil mTouchUtil;
    protected JobExecutor mUploadX86JobExecutor;
    public HmcpPlayerListener mListener;
    public HmVirtualTextureView mVirtualDeviceLayout;
    protected IMEConfig mIMEConfig;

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

    private class SwitchIMEAckTimer implements Runnable {

        private String ime;

        private boolean cancel = false;

        public SwitchIMEAckTimer(String ime) {
            this.ime = ime;
        }

        @Override
        public void run() {
            // A cancelled timer may still be run later, so this flag is what keeps a late run from
            // reporting a false timeout.
            if (cancel) {
                return;
            }
            // The configured timeout is multiplied by 1000 for the report, for example 5 becomes
            // 5000.
            CountlyUtil.recordErrorEventRaw(JsonUtil.toJsonString(new ReportTimer("SwitchIMEAckTimer", "" + hashCode(), mIMEConfig.getSwitchIMEAckTimeout() * 1000, false, ReportTimer.Action.EXECUTE)));
            switchIMETimeout(ime);
        }

        public void cancel() {
            cancel = true;
        }

        public String getIME() {
            return ime;
        }

        public boolean isCancel() {
            return cancel;
        }
    }

    public GamePlatformType mGamePlatformType;
    public String mPackageName;
    public VirtualOperateType mDefaultOperateType;
    private SwitchIMEAckTimer switchIMEAckTimer;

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

    private RequestImageListCountDown mRequestImageListTimer;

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

}
