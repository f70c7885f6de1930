package com.privilin.hmcp.widgets;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import bq.b_2;

import com.alibaba.fastjson.a_2;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.ClipBoardData;
import com.privilin.hmcp.beans.ClipBoardItemData;
import com.privilin.hmcp.beans.FileUploadBean;
import com.privilin.hmcp.beans.JoyStickBean;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.PluginContext;
import com.privilin.hmcp.business.sensor.HmSensorManager;
import com.privilin.hmcp.cloud.CountDownTimerWrapper;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IVideoDelayCallback;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.ClipboardUtils;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.virtual.dialogs.HmVirInputKBDialog;
import com.privilin.hmcp.virtual.views.HmVirFullKeyBoardLayout;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

import wp.d_2;

/**
 * Base video view that links local input, dialogs, clipboard, file upload and timers to the cloud
 * session. Callbacks are delivered through mListener.
 */
public abstract class AbsIjkVideoView extends FrameLayout implements
        IHmcpVideoView,
         HmcpRequestManager.OnHmcpSaasRequestListener,
        SeiDataReportEvent,
        ScreenShotManager.IScreenShotCallback,
        HmPermissionHandler,
        DeviceInputListener,
        HmcpManager.OnUpdateDataReportStatusListener {

    public HmcpPlayerListener mListener;

    public HmVirInputKBDialog fullKeyBoardDialog;
    public InputEditDialog localKeyBoardDialog;
    public JSONObject object;

    protected long mIntervalMillis;

    protected Handler mHmcpHandler;

    protected IVideoDelayCallback mVideoDelayCallback;
    private HmSensorManager mHmSensorManager;

    protected String mClipboardContent;
    protected long mClipDataTimestamp;

    protected FileUploadBean mFileUploadBean;
    private RequestImageListCountDown mRequestImageListTimer;
    private HangUpUpCountDown mHangUpUpCountDown;
    private HangUpDownCountDown mHangUpDownCountDown;

    protected int mCurrentInputDevice;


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
            a_2 shareObject = a_2.parseObject(payload);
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
        mHmcpHandler.removeMessages(5);
        // One report is delivered right away, and the next is queued after mIntervalMillis.
        final VideoDelayInfo videoDelayInfo = getClockDiffVideoLatencyInfo();
        if (videoDelayInfo != null) {
            mVideoDelayCallback.onVideoDelayCallback(videoDelayInfo);
        }
        mHmcpHandler.sendEmptyMessageDelayed(5, mIntervalMillis);
    }

    private void stopSendVideoDelay() {
        if (mHmcpHandler == null) {
            LogUtils.d("AbsIjkVideoView", "mHmcpHandler is null");
            CountlyUtil.recordErrorEvent("mHmcpHandler is null");
            return;
        }
        // Removing message 5 stops any queued report.
        mHmcpHandler.removeMessages(5);
    }

    class RequestImageListCountDown extends CountDownTimerWrapper<String> {

        @Override
        protected void onTimeOut(String data) {

            // The flag is set before the listener is told, so the listener can already see the
            // timeout.
            isRequestImageListTimeout = true;

            CountlyUtil.recordEvent("12626", "request image list time out");
            LogUtils.e("AbsIjkVideoView", "cloud-file: " + "request image list time out");

            if (mCloudImageListListener != null) {
                mCloudImageListListener.onError("request image list time out");
            }
        }
    }
}
