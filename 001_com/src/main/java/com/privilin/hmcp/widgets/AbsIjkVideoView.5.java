package com.privilin.hmcp.widgets;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.InputDevice;
import android.widget.FrameLayout;
import android.widget.ImageView;

import resources.ResourceKeys;

import com.google.protobuf.InvalidProtocolBufferException;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.ClipBoardData;
import com.privilin.hmcp.beans.ClipBoardItemData;
import com.privilin.hmcp.beans.GlobalConfig;
import com.privilin.hmcp.beans.InputDeviceInfo;
import com.privilin.hmcp.beans.InstanceMessage;
import com.privilin.hmcp.beans.ReportImEvent;
import com.privilin.hmcp.beans.ReportSaasWSMessage;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.cloud.job.JobExecutor;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.virtual.dialogs.HmVirInputKBDialog;
import com.privilin.hmcp.virtual.views.HmVirFullKeyBoardLayout;
import com.privilin.hmcp.virtual.views.HmVirtualTextureView;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

import clipboard.ClipboardCompat;

/**
 * Base view for a cloud play session. It turns binary messages from the stream into cursor,
 * control, keyboard, clipboard and gamepad updates. doOnMessage chooses the handler by the 4-byte
 * business id.
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView,
        HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent,
        ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener,
        HmcpManager.OnUpdateDataReportStatusListener
{
    public GlobalConfig mGlobalConfig;

    /**
     * Replaced with a new object on every GAME_QUIT. The same instance is then sent to the UI and
     * passed to release.
     */
    public JSONObject object;
    protected boolean isGetContron;
    protected OnContronListener mOnContronListener;

    public TouchUtil mTouchUtil;
    public ImageView mCursorImageView;
    public boolean mCursorShowOrHide;
    public GSSDK.GameCursor mGameCursor;
    /**
     * Holds the last cursor image, either decoded from the server or the custom one. It is
     * reapplied to mTouchUtil on GET_CONTROL.
     */
    public Bitmap mCursorBitmap;
    /**
     * When this is non-null it takes the place of every cursor image the server sends.
     */
    public Bitmap mCustomizationMouseBitmap;

    protected ClipboardManager clipboardManager;
    protected ClipboardManager.OnPrimaryClipChangedListener primaryClipChangedListener;
    public HmVirtualTextureView mVirtualDeviceLayout;
    public HmVirInputKBDialog fullKeyBoardDialog;
    protected Context mAppContext;
    protected long startPlayTime;
    protected String mAppName;
    protected JobExecutor mDownloadX86JobExecutor;

    /**
     * Set to true on GET_CONTROL and back to false on LOST_CONTROL and GAME_QUIT.
     */
    public boolean mHasOperatePermission;
    public HmcpPlayerListener mListener;

    public int mPlayerState;
    public int mCurrentState;
    public VirtualOperateType mDefaultOperateType;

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
}
