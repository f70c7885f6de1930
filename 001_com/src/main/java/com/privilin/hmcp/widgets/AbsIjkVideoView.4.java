package com.privilin.hmcp.widgets;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.BaseWsMessage;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.business.HmInputTransDevice;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.IWsMessage;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.cloud.job.CloudFileJob;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.SpeedGather;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * 通过ijkPlayer解码的videoView的基类
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener,
        SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {

    protected HashSet<Integer> mDownPointers; //鼠标和触屏状态操作
    protected HashMap<Integer, FPoint> mHistoryPoints; //分角度校正时上一次按下的触点坐标
    protected float mSpeed;
    protected int mWsReconnectCount;
    protected String currenteResolutionID;
    protected int curConnectState;
    protected int mTouchUpPolicy;

    protected CloudFileJob mUploadJob; //cache last uploading job
    protected CloudFileJob mDownloadJob; //cache last download job
    private HangUpUpCountDown mHangUpUpCountDown; //upload hangup 计时器
    private HangUpDownCountDown mHangUpDownCountDown; //download hangup计时器
    private long intervalBegin;
    protected boolean isGetCloudServiceSuccess;
    public static CloudPlayInfo cloudPlayInfo;
    public JSONObject object;

    public int mPlayerState;

    protected HashMap<Integer, FPoint> mLastPoints;
    protected HmcpRequest mRequestManager;
    protected IWsMessage mWsMessageManager;
    protected IWebSocket mWebSocketManager;
    protected CloudOperationListener mCloudOperationListener;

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
     * @param messageType             信令数据内容
     * @param type                    发送的消息类型
     * @param onSendWsMessageListener 发送结果回调
     * @return 是否已发送
     */
    private boolean armSendMessage(String messageType, WsMessageType type, OnSendWsMessageListener onSendWsMessageListener) {
        LogUtils.d("AbsIjkVideoView", "arm send message: payload = " + messageType + ", type = " + type);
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

}
