/*
 * Uploads a queue of local files to a remote end over a dedicated upload WebSocket, one file at a
 * time, with a text-order handshake around each binary transfer. Each file goes through a JSON
 * start order, an ack, a background stream of binary segments, a JSON end order sent 2 s later,
 * and a final ack, after which the next file starts. An empty queue ends the task. All state
 * changes run as messages on one HandlerThread, while WebSocket callbacks, the inherited ack
 * countdown and the AsyncTask mostly just post messages to it. Every finish, error or stop path
 * ends in stopTask, which tears down the socket, the queue and the looper and leaves the handler
 * null.
 */
package com.privilin.hmcp.cloud;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.privilin.hmcp.beans.CloudFileConfig;
import com.privilin.hmcp.beans.DevDebugConfig;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.utils.DevDebugManager;
import com.privilin.hmcp.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inherited countdown carries the last order string as its payload: startTimeCountDown arms it
 * with the order, and onTimeOut treats its argument as the order to resend.
 */
class UploadTask extends CountDownTimerWrapper<String> implements ITask {

    private static final String TAG = "UploadTask";


    /**
     * Unit for segment sizing: the configured segment count is multiplied by it, and Uploading
     * rejects files shorter than it.
     */
    private static final int FILE_SEGMENT_SIZE = 1024;
    private static final int FILE_SEGMENT_COEFFICIENT = 4;

    /**
     * Message codes handled by UploadHandler; each step of the upload is posted as one of these,
     * so steps run on the "uploading" thread in queue order.
     */
    private static final int MSG_START = 100;
    private static final int MSG_STOP = 101;
    private static final int MSG_SEND_START_ORDER = 102;
    private static final String KEY_ORDER_CODE_START = "start";
    private static final int MSG_UPLOAD_FILE = 103;
    private static final int MSG_UPLOAD_ERROR = 104;
    private static final int MSG_CREATE_SOCKET = 105;
    /**
     * Cap on ack-timeout resends of the start order, checked by allowResendStartOrder.
     */
    private static final int SEND_START_ORDER_MAX = 5;
    /**
     * Cap and delay in ms for reconnects scheduled from onDisconnect; with 10 tries spaced 2500 ms
     * apart, a dropped socket is retried for about 25 s before the task stops.
     */
    private static final int RECONNECT_WEB_SOCKET_MAX = 10;
    private static final int RECONNECT_WEB_SOCKET_INTERVAL = 2500;
    private static final String KEY_ORDER_CODE_END = "end";
    private static final int MSG_SEND_END_ORDER = 108;
    private static final int MSG_ORDER_ACK = 109;
    private static final int MSG_TASK_COMPLETE = 107;
    private static final int SEND_END_ORDER_MAX = 5;
    /**
     * JSON keys and values of the orders built by getStartOrder and getEndOrder; the
     * "upload_image" type also lets internalOrderAckDispatcher pick out upload acks from other
     * text.
     */
    private static final String KEY_ORDER_TYPE_UPLOAD = "upload_image";
    private static final String KEY_ORDER_TYPE = "type";
    private static final String KEY_ORDER_CODE = "code";
    private static final String KEY_ORDER_FILE_SIZE = "fileSize";
    private static final String KEY_ORDER_FILE_IMAGE_TYPE = "imageType";
    private static final String KEY_ORDER_FILE_MD5 = "md5sum";
    private static final String KEY_ORDER_FILE_CID = "cid";
    private static final String KEY_ORDER_FILE_BID = "bid";
    private static final String KEY_ORDER_FILE_NAME = "fileName";
    private static final String KEY_ORDER_FILE_TYPE = "mimeType";

    private CloudFileConfig mConfig;
    /**
     * Pending files; index 0 is the file in progress. It is removed when its end order is sent,
     * when it is skipped as invalid, or when the start ack already reports success.
     */
    private List<InternalCloudFile> mUploadFiles;
    /**
     * Bytes per binary segment, the config's segment count times 1024.
     */
    private int fileSegmentSize = 1024;
    private int cacheLength;
    private IWebSocket mWebSocket;
    private Uploading mTask;
    private IWorkListener mListener;
    private InternalCloudFile mCurrentHandleFile;
    /**
     * Milliseconds the uploader sleeps after each segment, derived from the segment coefficient.
     */
    private int uploadInterval = 100;
    private HandlerThread handlerThread;
    /**
     * Each task's own handler on its own "uploading" thread, so one task's messages never reach
     * another task; stopTask quits its looper and clears it.
     */
    private UploadHandler mHandler;
    private int cacheSize = 1;
    private DevDebugConfig mDevDebugConfig;
    /**
     * Reconnects scheduled so far from onDisconnect, compared against RECONNECT_WEB_SOCKET_MAX.
     */
    private int mReconnectSocketCount;
    private ArrayList<byte[]> cache;
    /**
     * Resend counters for the two orders; they are only ever incremented, so each budget covers
     * the whole task across all files.
     */
    private int sendStartOrderCount;
    private int sendEndOrderCount;
    /**
     * Current step of the per-file state machine; onTimeOut and internalOrderAckDispatcher branch
     * on it to know which order a timeout or ack belongs to.
     */
    private UploadTaskStatus mStatus;

    UploadTask(IWebSocket webSocket, CloudFileConfig config) {
        mWebSocket = webSocket;
        mConfig = config;
        mDevDebugConfig = DevDebugManager.getInstance().getDevDebugConfig();
        // Example: a segment count of 4 gives 4096-byte segments, and a coefficient of 8 gives a
        // 50 ms interval.
        fileSegmentSize = getFileSegmentSize(mConfig.getFileSegmentCount());
        uploadInterval = getUploadInterval(mConfig.getFileSegmentCoefficient());
        cacheSize *= mConfig.getFileCacheSize();
        cacheLength = getCacheLength(fileSegmentSize, cacheSize);
        LogUtils.d(TAG, "cloud-file: fileSegmentSize:" + fileSegmentSize + "; uploadInterval:" + uploadInterval);
        mReconnectSocketCount = 0;
        cache = new ArrayList<byte[]>();

        // The thread and handler exist before start is called; start only posts its first step to
        // them.
        handlerThread = new HandlerThread("uploading");
        handlerThread.start();
        if (mHandler != null) {
            mHandler.getLooper().quit();
            mHandler = null;
        }
        mHandler = new UploadHandler(handlerThread.getLooper());
    }

    /**
     * Stores the listener, copies the files into the queue and posts the first start-order step. A
     * null or empty list goes straight to the stop path, so the listener still gets onStop.
     */
    @Override
    public void start(List<InternalCloudFile> files, IWorkListener listener) {
        mListener = listener;

        if (files == null || files.size() == 0) {
            LogUtils.d(TAG, "cloud-file: " + "file list is null or size = 0");
            sendStopMessage("file list is null or size = 0");
            return;
        }
        setStatus(UploadTaskStatus.INIT);
        if (mUploadFiles == null) {
            mUploadFiles = new ArrayList<>();
        } else {
            mUploadFiles.clear();
        }
        mUploadFiles.addAll(files);
        mHandler.sendEmptyMessage(MSG_SEND_START_ORDER);

        // Records the segment settings through CountlyUtil on the caller's thread, after the first
        // step is already posted.
        JSONObject object = new JSONObject();
        try {
            object.put("status", "upload_config");
            object.put("file_segment_coefficient", mConfig.getFileSegmentCoefficient());
            object.put("file_segment_size", fileSegmentSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CountlyUtil.recordEvent("12607", object.toString());
    }

    @Override
    public void stop() {
        sendStopMessage("cancel called");
    }

    @Override
    public int getStatus() {
        LogUtils.d(TAG, "cloud-file: upload task status: " + mStatus);
        return 0;
    }

    /**
     * Every set status except IDLE counts as running; IDLE is set only at the end of stopTask.
     */
    @Override
    public boolean isRunning() {
        return mStatus != null && mStatus != UploadTaskStatus.IDLE;
    }

    /**
     * Runs on the handler thread after a start ack. A previous Uploading that has been executed is
     * cancelled first, because its loop keeps polling for more files after finishing one and ends
     * only on cancel.
     */
    private void pushFileToTask(InternalCloudFile file) {
        setStatus(UploadTaskStatus.UPLOADING);
        LogUtils.d(TAG, "pushFileToTask");
        if (mTask != null && mTask.getStatus() != AsyncTask.Status.PENDING) {
            mTask.cancel(true);
            mTask = null;
        }
        mTask = new Uploading(uploadInterval);

        // Executing before push works because doInBackground ignores its parameters and polls the
        // files list until push adds the entry.
        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, file);
        mTask.push(file);

    }

    /**
     * Integer division: a cache size of 2 with 4096-byte segments gives 2048 / 4096 = 0.
     */
    private static int getCacheLength(int fileSegmentSize, int cacheSize) {
        return (cacheSize * FILE_SEGMENT_SIZE) / fileSegmentSize;
    }

    private int getFileSegmentSize(int count) {
        return count * FILE_SEGMENT_SIZE;
    }

    /**
     * Larger coefficients give shorter pauses: 3 gives 100 ms, 12 gives 20 ms, 18 gives 10 ms, and
     * anything above 20 gives 0, which the Uploading constructor raises back to 100 ms.
     */
    private int getUploadInterval(int coefficient) {
        if (coefficient <= 4) {
            return 100;
        } else if (coefficient <= 10) {
            return 50;
        } else if (coefficient <= 15) {
            return 20;
        } else if (coefficient <= 20) {
            return 10;
        }
        return 0;
    }

    /**
     * Reports the current file to the listener as failed, then tears the whole task down;
     * mCurrentHandleFile must already have been set by sendStartOrder.
     */
    private void error(String s) {
        LogUtils.d(TAG, "cloud-file: " + s);
        if (mListener != null) {
            mListener.onError(mCurrentHandleFile.copy(), s);
        }
        stopTask();
    }

    /**
     * One pass of the per-file loop, re-entered by message after every skip, success ack and end
     * ack; each call looks only at the head of the queue.
     */
    private void sendStartOrder() {
        LogUtils.d(TAG, "cloud-file: " + "sendStartOrder");

        setStatus(UploadTaskStatus.START_ORDER_SEND);

        // An exhausted queue is the normal finish: the complete step reports onFinish and tears
        // down.
        if (!hasNextFile()) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_TASK_COMPLETE);
            } else {
                CountlyUtil.recordErrorEvent("Handler is null when send MSG_TASK_COMPLETE message from sendStartOrder-1 called");
            }
            return;
        }
        InternalCloudFile file = mUploadFiles.get(0);
        // A null entry, or one that fails the upload check, is dropped, and the step repeats with
        // the next head.
        if (file == null || !file.isAvailable(CloudOperation.UPLOAD)) {
            LogUtils.d(TAG, "cloud-file: " + "upload file is null or param is not available");
            mUploadFiles.remove(0);
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_SEND_START_ORDER);
            } else {
                CountlyUtil.recordErrorEvent("Handler is null when send MSG_SEND_START_ORDER message from sendStartOrder-2 called");
            }
            return;
        }
        mCurrentHandleFile = file;
        String order = getStartOrder(file);

        CountlyUtil.recordEvent("12607", "start order:" + order);

        if (TextUtils.isEmpty(order)) {

            error("create start order error");
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_SEND_START_ORDER);
            } else {
                CountlyUtil.recordErrorEvent("Handler is null when send MSG_SEND_START_ORDER message from sendStartOrder-3 called");
            }
            return;
        }
        // The ack timer is armed only when the order went out. If the socket is down, socket
        // creation is queued instead, and onConnect re-posts this step, which rebuilds and resends
        // the order.
        if (sendStartOrder(order)) {
            startTimeCountDown(mConfig.getAckTimeout(), order);
        }
    }

    private boolean hasNextFile() {
        return mUploadFiles != null && mUploadFiles.size() > 0;
    }

    private void complete() {
        LogUtils.d(TAG, "cloud-file: " + "upload is complete");
        if (mListener != null) {
            mListener.onFinish(null);
        }
        stopTask();
    }

    /**
     * Returns false only when the upload socket is not connected, after queuing MSG_CREATE_SOCKET;
     * callers treat true as sent and start the ack timer.
     */
    private boolean sendStartOrder(String orderJson) {
        if (!isWebSocketActive(mWebSocket, WebSocketManager.WebSocketType.TYPE_UPLOAD)) {
            LogUtils.d(TAG, "cloud-file: upload task: upload web-socket is not active: create socket");
            mHandler.sendEmptyMessage(MSG_CREATE_SOCKET);
            return false;
        }
        if (mWebSocket != null) {
            mWebSocket.sendTextMessage(WebSocketManager.WebSocketType.TYPE_UPLOAD, orderJson);

            LogUtils.d(TAG, "cloud-file: order: " + orderJson);
        } else {
            CountlyUtil.recordErrorEvent("WebSocket is null when sendStartOrder called");
        }

        return true;
    }

    /**
     * Same check as the start variant, but a dead socket here stops the whole task instead of
     * reconnecting.
     */
    private boolean sendEndOrder(String orderJson) {
        if (!isWebSocketActive(mWebSocket, WebSocketManager.WebSocketType.TYPE_UPLOAD)) {
            LogUtils.d(TAG, "cloud-file: " + "upload task: upload web-socket is not active");
            sendStopMessage("upload task: upload web-socket is not active");
            return false;
        }
        if (mWebSocket != null) {
            mWebSocket.sendTextMessage(WebSocketManager.WebSocketType.TYPE_UPLOAD, orderJson);

            LogUtils.d(TAG, "cloud-file: order: " + orderJson);
        } else {
            CountlyUtil.recordErrorEvent("WebSocket is null when sendEndOrder called");
        }

        return true;
    }

    /**
     * Teardown shared by complete, error and stop. It cancels the timer and the uploader,
     * disconnects the socket, drops the queue, discards pending messages and quits the looper,
     * then nulls the fields, so later callbacks take their null branches.
     */
    private void stopTask() {
        LogUtils.d(TAG, "cloud-file: " + "upload task is stop");
        cancelTimeCountDown();
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
        if (mWebSocket != null) {
            mWebSocket.disconnect2Upload();
        }

        if (mUploadFiles != null) {
            mUploadFiles.clear();
            mUploadFiles = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.getLooper().quit();
            mHandler = null;
        }
        mWebSocket = null;
        mListener = null;
        setStatus(UploadTaskStatus.IDLE);
    }

    /**
     * Handles MSG_STOP: it hands the reason and the remaining queue to onStop before stopTask
     * clears that queue.
     */
    private void stop(String s) {
        String content = "upload is stop: " + s;
        LogUtils.d(TAG, "cloud-file: " + content);
        if (mListener != null) {
            mListener.onStop(0, s, mUploadFiles);
        }
        stopTask();
    }

    /**
     * Opens the upload socket with the upload query parameters appended to the config URL. The
     * callbacks below post messages to the handler, except onDisconnect, which may ask the
     * listener directly.
     */
    private void createPipe() {
        setStatus(UploadTaskStatus.WEB_SOCKET_CREATE);
        if (mConfig.url == null || !mConfig.url.contains("&act=1&proto=4")) {
            mConfig.url = mConfig.url + "&act=1&proto=4";
        }
        mWebSocket.connect2Upload(mConfig.url, new WebSocketManager.SimpleTransmissionConnectionHandler() {
            @Override
            public void onConnect(boolean isConnect) {
                LogUtils.d(TAG, "cloud-file: " + "upload web-socket is connect");
                // A connect arriving after teardown is ignored, since only stopTask sets IDLE.
                if (mStatus == UploadTaskStatus.IDLE) {
                    String logText = "upload web-socket is connect" + ", but task status is IDLE not run";
                    LogUtils.d(TAG, "cloud-file: " + logText);
                    return;
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_SEND_START_ORDER);
                } else {
                    CountlyUtil.recordErrorEvent("mHandler is null when " +
                            "upload web-socket is connect");
                }
            }

            @Override
            public void onDisconnect(int code, String info, boolean isStay) {
                boolean isStop = false;
                // Code 6 is treated as a server-side connect failure. The listener's onHangUp
                // result decides whether the stop below is skipped; a scheduled reconnect also
                // skips it.
                if (code == 6) {
                    String content = "web-socket connect fail by server error: " + info;
                    LogUtils.d(TAG, "cloud-file: " + content);
                    if (mListener != null) {
                        isStop = mListener.onHangUp();
                    }
                    LogUtils.d(TAG, "cloud-file: " + "is allow web-socket reconnect: " + isStop);
                } else {
                    // For other codes, a new createPipe is scheduled after 2500 ms while under the
                    // cap; at the cap, the task is stopped.
                    if (mReconnectSocketCount < RECONNECT_WEB_SOCKET_MAX && mHandler != null) {
                        mReconnectSocketCount++;
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_CREATE_SOCKET;
                        mHandler.sendMessageDelayed(message, RECONNECT_WEB_SOCKET_INTERVAL);
                        isStop = true;
                        LogUtils.d(TAG, "cloud-file: " + "WebSocket is not active when send start upload order, after 2.5s recheck web-socket, " +
                                "reconnect count: " + mReconnectSocketCount);
                        CountlyUtil.recordErrorEvent("WebSocket is not active when send start upload order");
                    } else {
                        String content = "upload task: reconnect upload ws over max count:" + mReconnectSocketCount;
                        sendStopMessage(content);
                        LogUtils.e(TAG, "cloud-file: " + content);
                    }
                }
                if (!isStop) {
                    String content = "upload web-socket is disconnect: " + info;
                    LogUtils.d(TAG, "cloud-file: " + content);
                    sendStopMessage("upload socket disconnect");
                }
            }

            @Override
            public void onHeartBeatSuccess() {

            }

            @Override
            public void onMessage(String s) {
                LogUtils.e(TAG, "cloud-file: " + "upload onMessage =" + s);
                orderAckDispatcher(s);
            }

            @Override
            public void onMessage(byte[] bytes, boolean isLast) {

            }
        });
    }

    /**
     * Called from the socket callback. Text that is not an upload message is dropped; otherwise it
     * cancels the ack timer and forwards the text to the handler thread as MSG_ORDER_ACK. The
     * debug config can drop a start ack, or delay an end ack.
     */
    void orderAckDispatcher(String s) {

        if (!TextUtils.isEmpty(s) && !s.contains(KEY_ORDER_TYPE_UPLOAD) && !s.contains("ignore")) {
            LogUtils.e(TAG, "cloud-file: " + "is not upload message:" + s);
            return;
        }

        cancelTimeCountDown();

        boolean ignoreStartAck = mStatus == UploadTaskStatus.START_ORDER_SEND && mDevDebugConfig.ignoreStartOrderAck();
        boolean ignoreEndAck = mStatus == UploadTaskStatus.END_ORDER_SEND && mDevDebugConfig.ignoreEndOrderAck();
        String content = "ignoreStartAck: " + ignoreStartAck + "; ignoreEndAck: " + ignoreEndAck;
        LogUtils.d(TAG, "cloud-file: " + content);

        LogUtils.d(TAG, "cloud-file: " + "receiver order ack: " + s);
        if (!ignoreStartAck) {
            if (!ignoreEndAck) {
                cancelTimeCountDown();
            }
            if (mHandler != null) {
                Message message = mHandler.obtainMessage();
                message.what = MSG_ORDER_ACK;
                message.obj = s;

                // an ignored end ack is only handled after four ack timeouts
                if (ignoreEndAck) {
                    mHandler.sendMessageDelayed(message, mConfig.getAckTimeout() * 4L);
                } else {
                    mHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Fired by the inherited countdown when no ack arrived in time. Only the two order-sent states
     * expect it, so any other status stops the task.
     */
    @Override
    protected void onTimeOut(String object) {

        if (mStatus != UploadTaskStatus.START_ORDER_SEND && mStatus != UploadTaskStatus.END_ORDER_SEND) {
            CountlyUtil.recordErrorEvent("unknow upload status when onTimeOut, mStatus=" + mStatus);
            sendStopMessage("Upload stop by internal error");
            LogUtils.d(TAG, "cloud-file: " + "upload status is wrong when onTimeOut, mStatus=" + mStatus);
            return;
        }
        if (TextUtils.isEmpty(object)) {
            String errorInfo = mStatus == UploadTaskStatus.START_ORDER_SEND ? "start order is empty when onTimeOut"
                    : "end order is empty when onTimeOut";
            CountlyUtil.recordErrorEvent(errorInfo);

            sendStopMessage(errorInfo);
            LogUtils.d(TAG, "cloud-file: " + errorInfo);
            return;
        }

        // The budget check also increments the counter: with a cap of 5, counts 0 to 4 allow a
        // resend, and the sixth timeout stops the task.
        if (mStatus == UploadTaskStatus.START_ORDER_SEND ? allowResendStartOrder()
                : allowResendEndOrder()) {

            String errorInfo = mStatus == UploadTaskStatus.START_ORDER_SEND
                    ? "start order ack is timeout and retry, retry count:" + sendStartOrderCount
                    : "end order ack is timeout and retry, retry count:" + sendEndOrderCount;
            LogUtils.d(TAG, "cloud-file: "  + errorInfo);
            // A resend re-arms the timer only if the socket took it; a dead socket either queues a
            // reconnect (start order) or stops the task (end order).
            if ((mStatus == UploadTaskStatus.START_ORDER_SEND ? sendStartOrder(object) : sendEndOrder(object))) {
                startTimeCountDown(mConfig.getAckTimeout(), object);
            }
        } else {
            String errorInfo = mStatus == UploadTaskStatus.START_ORDER_SEND ? "start order ack is time out" : "end order ack is time out";
            CountlyUtil.recordErrorEvent(errorInfo);
            sendStopMessage(errorInfo);
            LogUtils.d(TAG, "cloud-file: " + errorInfo);
        }
    }

    /**
     * Post-increment check: returns whether the count before this call was below the cap.
     */
    private boolean allowResendStartOrder() {

        boolean flag = sendStartOrderCount < SEND_START_ORDER_MAX;
        sendStartOrderCount++;
        return flag;
    }

    /**
     * Builds the start order from the file's name, image type, MIME type, size and md5, plus the
     * config's bid and cid. A JSONException leaves a partly filled object, which is still returned
     * as a string.
     */
    private String getStartOrder(InternalCloudFile file) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put(KEY_ORDER_TYPE, KEY_ORDER_TYPE_UPLOAD);
            object.put(KEY_ORDER_CODE, KEY_ORDER_CODE_START);
            object.put(KEY_ORDER_FILE_NAME, file.getName());
            object.put(KEY_ORDER_FILE_IMAGE_TYPE, file.getImageType());
            object.put(KEY_ORDER_FILE_TYPE, file.type);
            object.put(KEY_ORDER_FILE_SIZE, file.fileSize);
            object.put(KEY_ORDER_FILE_MD5, file.md5);
            object.put(KEY_ORDER_FILE_BID, mConfig.bid);
            object.put(KEY_ORDER_FILE_CID, mConfig.cid);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object != null ? object.toString() : null;
    }

    /**
     * The end order carries only type, code and file name.
     */
    private String getEndOrder(InternalCloudFile file) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put(KEY_ORDER_TYPE, KEY_ORDER_TYPE_UPLOAD);
            object.put(KEY_ORDER_CODE, KEY_ORDER_CODE_END);
            object.put(KEY_ORDER_FILE_NAME, file.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object != null ? object.toString() : null;
    }

    private void setStatus(UploadTaskStatus status) {
        mStatus = status;
    }

    private boolean allowResendEndOrder() {

        boolean flag = sendEndOrderCount < SEND_END_ORDER_MAX;
        sendEndOrderCount++;
        return flag;
    }

    /**
     * Null-safe connection check for the given socket type.
     */
    private boolean isWebSocketActive(IWebSocket socket, WebSocketManager.WebSocketType type) {
        return (socket != null && socket.isConnect(type));
    }

    /**
     * Runs on the handler thread for each text message from the upload socket. Empty text stops
     * the task. Text mentioning neither "upload_image" nor "ignore" is dropped without touching
     * state. An unparseable reply, an unable code or an upload error stops the task with a reason
     * built from code and message.
     */
    private void internalOrderAckDispatcher(String s) {

        if (TextUtils.isEmpty(s)) {
            sendStopMessage("Upload taks is stop by internal error");
            String logText = "order ack is null when mStatus=" + mStatus;
            CountlyUtil.recordErrorEvent(logText);
            LogUtils.d(TAG, "cloud-file: " + logText);
            return;
        }
        // contains is a plain substring test on the raw text, so any message that includes either
        // word goes on to parsing.
        if (!s.contains(KEY_ORDER_TYPE_UPLOAD) && !s.contains("ignore")) {
            LogUtils.e(TAG, "cloud-file: " + "is not upload message:" + s);
            return;
        }
        AckOrderBean ackOrderBean = getOrderBean(s);
        if (ackOrderBean == null) {

            String content = "json parse error: " + s;
            LogUtils.d(TAG, "cloud-file: " + content);
            sendStopMessage(content);
            return;
        }
        if (TextUtils.equals(ackOrderBean.type, "ignore")) {
            sendStopMessage(ackOrderBean.message);
            return;
        }
        if (ackOrderBean.isUnable()) {
            String content = "upload is enable: " + ackOrderBean.code + "[" + ackOrderBean.message + "]";
            LogUtils.d(TAG, "cloud-file: " + content);
            sendStopMessage(content);
            return;
        }
        if (ackOrderBean.isUploadError()) {
            // The reason is prefixed with the cid when one is set; for example, cid "c1", code "5"
            // and message "busy" give "c1-5[busy]".
            StringBuffer sb = new StringBuffer();
            if (mConfig != null && !TextUtils.isEmpty(mConfig.cid)) {
                sb.append(mConfig.cid);
                sb.append("-");
            }
            sb.append(ackOrderBean.code);
            sb.append("[");
            sb.append(ackOrderBean.message);
            sb.append("]");
            String content = null;
            content = sb.toString();
            LogUtils.d(TAG, "cloud-file: " + content);
            sendStopMessage(content);
            return;
        }
        // A success answer to a start order removes the file without streaming it and posts the
        // next start order; any other answer leads to ackStartOrder and the stream.
        if (mStatus == UploadTaskStatus.START_ORDER_SEND) {
            if (ackOrderBean.isUploadSuccess()) {
                if (hasNextFile()) {
                    mUploadFiles.remove(0);
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_SEND_START_ORDER);
                } else {
                    CountlyUtil.recordErrorEvent("Handler is null when upload is success ack");
                }
                return;
            }

            ackStartOrder();
        } else if (mStatus == UploadTaskStatus.END_ORDER_SEND) {
            if (ackOrderBean.isUploadSuccess()) {
                ackEndOrder();
                return;
            }

            String logText = "sdk upload success but receive rom error. [type:" + ackOrderBean.type
                    + "][code:" + ackOrderBean.code + "][message:" + ackOrderBean.message + "]";
            LogUtils.d(TAG, "cloud-file: " + logText);
            sendStopMessage(logText);
            CountlyUtil.recordErrorEvent(logText);
        } else {
            String logText = "upload status:" + mStatus + " when receive order ack. mStatus=";
            LogUtils.d(TAG, "cloud-file: " + logText);
            CountlyUtil.recordErrorEvent(logText);
        }
    }

    /**
     * Reports the finished file and moves on to the next head; the file already left the queue in
     * sendEndOrder.
     */
    private void ackEndOrder() {
        setStatus(UploadTaskStatus.END_ORDER_ACK);
        LogUtils.d(TAG, "cloud-file: " + "uploaded file success");
        if (mListener != null) {
            mListener.onSuccess(mCurrentHandleFile.copy());
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_SEND_START_ORDER);
        } else {
            CountlyUtil.recordErrorEvent("Handler is null when send MSG_SEND_START_ORDER message from ackEndOrder called");
        }
    }

    /**
     * After an accepted start order, streaming begins only if the upload socket is still
     * connected. Otherwise a new socket is opened, and onConnect leads back to a start order for
     * the same head file.
     */
    private void ackStartOrder() {

        setStatus(UploadTaskStatus.START_ORDER_ACK);
        if (mWebSocket == null) {
            String content = "web-socket is null, to upload task is stop";
            sendStopMessage(content);
            LogUtils.d(TAG, "cloud-file: " + content);

            return;
        }
        if (mWebSocket.isConnect(WebSocketManager.WebSocketType.TYPE_UPLOAD)) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_UPLOAD_FILE);
            } else {
                CountlyUtil.recordErrorEvent("Handler is null when send MSG_UPLOAD_FILE message");
            }
        } else {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_CREATE_SOCKET);
            } else {
                CountlyUtil.recordErrorEvent("Handler is null when send MSG_CREATE_SOCKET message");
            }
        }
    }

    /**
     * Copies type, code and message when present; a parse failure is caught, its trace printed
     * and null returned.
     */
    private AckOrderBean getOrderBean(String s) {
        AckOrderBean bean = null;
        try {
            bean = new AckOrderBean();
            JSONObject object = new JSONObject(s);
            if (object.has("type")) {
                bean.type = object.optString("type");
            }
            if (object.has("code")) {
                bean.code = object.optString("code");
            }
            if (object.has("message")) {
                bean.message = object.optString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            bean = null;
        }

        return bean;
    }

    /**
     * Runs 2 s after the uploader reports completion. The head file leaves the queue before the
     * end order is sent, so the next MSG_SEND_START_ORDER sees the following file.
     */
    private void sendEndOrder() {

        setStatus(UploadTaskStatus.END_ORDER_SEND);
        LogUtils.d(TAG, "cloud-file: " + "sendFinishOrder");
        if (hasNextFile()) {
            mUploadFiles.remove(0);
        }
        String order = getEndOrder(mCurrentHandleFile);
        if (TextUtils.isEmpty(order)) {

            error("create end order error");
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_SEND_START_ORDER);
            } else {
                CountlyUtil.recordErrorEvent("Handler is null when send MSG_SEND_START_ORDER message from sendEndOrder called");
            }
            return;
        }
        if (sendEndOrder(order)) {
            startTimeCountDown(mConfig.getAckTimeout(), order);
        }
    }

    /**
     * Every stop goes through the handler, so onStop and teardown run on the handler thread in
     * message order; with no handler, only an error event is recorded.
     */
    private void sendStopMessage(String msg) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_STOP;
            message.obj = msg;
            mHandler.sendMessage(message);
        } else {
            CountlyUtil.recordErrorEvent("Handler is null when sendStopMessage called");
        }
    }

    /**
     * States of one task run; isRunning treats every set state but IDLE as running.
     */
    enum UploadTaskStatus {
        IDLE,
        INIT,
        START_ORDER_SEND,
        START_ORDER_ACK,
        END_ORDER_SEND,
        END_ORDER_ACK,
        WEB_SOCKET_CREATE,
        UPLOADING,
    }

    /**
     * Dispatches each message code to its step on the "uploading" thread, so steps posted from
     * socket callbacks, the countdown or the uploader run one at a time, in order.
     */
    class UploadHandler extends Handler {

        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_START_ORDER:
                    sendStartOrder();
                    break;
                case MSG_STOP:
                    stop(msg.obj != null ? msg.obj.toString() : "");
                    break;
                case MSG_UPLOAD_FILE:
                    pushFileToTask(mCurrentHandleFile);
                    break;
                case MSG_CREATE_SOCKET:
                    createPipe();
                    break;
                case MSG_SEND_END_ORDER:
                    sendEndOrder();
                    break;
                case MSG_ORDER_ACK:
                    internalOrderAckDispatcher(msg.obj != null ? msg.obj.toString() : null);
                    break;
                case MSG_TASK_COMPLETE:
                    complete();
                    break;
                case MSG_UPLOAD_ERROR:
                    error(msg.obj != null ? msg.obj.toString() : "");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Background streamer. doInBackground waits for files added by push, reads each from path plus
     * name, and sends it as binary segments. It reports outcomes through publishProgress, which
     * onProgressUpdate turns into handler messages.
     */
    class Uploading extends AsyncTask<Object, Integer, Boolean> {
        private static final int FILE_NOT_EXISTS = 100;
        private static final int WEB_SOCKET_NULL = 101;
        private static final int CATCH_EXCEPTION = 102;
        private static final int FILE_UPLOAD_COMPLETE = 103;

        private final CopyOnWriteArrayList<InternalCloudFile> files = new CopyOnWriteArrayList<InternalCloudFile>();
        private long costTime;
        private InternalCloudFile mFile;
        private boolean isStop = false;
        private int interval;

        /**
         * The interval is kept within 1..100 ms; 0 or less, such as the 0 from a coefficient above
         * 20, becomes 100.
         */
        public Uploading(int interval) {
            this.interval = interval;
            if (interval <= 0 || interval > 100) {
                this.interval = 100;
            }

        }

        @Override
        protected Boolean doInBackground(Object... params) {

            LogUtils.d(TAG, "doInBackground, isStop:" + isStop);
            // The loop keeps running after a file is sent and ends only on cancel or a missing
            // socket; pushFileToTask and stopTask cancel it.
            while (!isStop) {

                if (isCancelled()) {
                    isStop = true;
                    LogUtils.d(TAG, "cloud-file: " + "stop waiting for file to upload because is canceled.");
                    return true;
                }

                // Polls without sleeping until push adds a file.
                if (files.size() == 0) {
                    continue;
                }
                mFile = files.remove(0);
                long length = mFile == null ? -1 : mFile.fileSize;
                String name = mFile == null ? null : mFile.getName();
                String path = mFile == null ? null : mFile.getPath();

                String errorText = "";
                // Files under 1024 bytes, or without a name or path, are reported as
                // FILE_NOT_EXISTS, which becomes an upload error that stops the task.
                if (mFile == null || length < FILE_SEGMENT_SIZE
                        || TextUtils.isEmpty(name) || TextUtils.isEmpty(path)) {
                    if (mFile == null) {
                        errorText = "mFile is null when get from list";
                    } else {
                        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(path)) {
                            errorText = "fileName is null or filePath is null when get from list";
                        } else {
                            errorText = "file size is not validate when get from list";
                        }

                    }

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("error_action", "Uploading doInBackground");
                        jsonObject.put("error_msg", errorText);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CountlyUtil.recordErrorEvent(jsonObject.toString());
                    publishProgress(FILE_NOT_EXISTS);
                    LogUtils.d(TAG, "cloud-file: " + errorText);
                    continue;
                }


                errorText = "file size: " + length;
                LogUtils.d(TAG, "cloud-file: " + errorText);
                // Path and name are joined directly, so the path must end with a separator.
                File file = new File(path + name);
                if (!file.exists()) {
                    publishProgress(FILE_NOT_EXISTS);
                    LogUtils.d(TAG, "cloud-file: " + "file is null when uploading");
                    continue;
                }
                byte[] buffer;
                // The buffer never exceeds the declared file size: a 3000-byte file with 4096-byte
                // segments reads into a 3000-byte buffer.
                if (length < fileSegmentSize) {
                    buffer = new byte[((int) length)];
                } else {
                    buffer = new byte[fileSegmentSize];
                }

                FileInputStream fileInputStream = null;

                try {
                    fileInputStream = new FileInputStream(file);

                    // Example: a 10000-byte file with 4096-byte segments sends 4096 bytes, then
                    // 4096, then a 1808-byte copy; the next read returns -1 and the loop ends.
                    int len = fileInputStream.read(buffer);
                    long startUploadTime = System.currentTimeMillis();
                    int totalUploadByteCount = 0;
                    while (len > 0) {
                        if (isCancelled()) {
                            LogUtils.d(TAG, "cloud-file: " + "file uploading is stop running because is canceled.");
                            return true;
                        }
                        // With no socket, the stream aborts, isStop ends the outer loop, and
                        // WEB_SOCKET_NULL stops the task.
                        if (mWebSocket == null) {
                            publishProgress(WEB_SOCKET_NULL);
                            isStop = true;
                            break;
                        } else {
                            mWebSocket.sendBinaryMessage(WebSocketManager.WebSocketType.TYPE_UPLOAD, buffer);
                            totalUploadByteCount += len;
                        }
                        String s = "uploading file data size: " + totalUploadByteCount;
                        LogUtils.d(TAG, "cloud-file: " + s);
                        // The pause throttles the send rate; 4096-byte segments every 50 ms come
                        // to roughly 80 KB per second.
                        if (interval >= 0) {
                            Thread.sleep(interval);
                        }
                        len = fileInputStream.read(buffer);
                        // the last segment is shorter, send only the bytes actually read
                        if (len > 0 && len < buffer.length) {
                            byte[] newBuffer = new byte[len];
                            System.arraycopy(buffer, 0, newBuffer, 0, len);
                            buffer = newBuffer;
                        }
                    }
                    // The cost time covers only the send loop and is recorded together with the
                    // segment settings.
                    costTime = System.currentTimeMillis() - startUploadTime;
                    LogUtils.d(TAG, "cloud-file: file upload finish, cost time: " + costTime);
                    JSONObject object = new JSONObject();
                    try {
                        object.put("file_segment_coefficient", mConfig.getFileSegmentCoefficient());
                        object.put("file_segment_size", fileSegmentSize);
                        object.put("file_size", length);
                        object.put("upload_cost", costTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CountlyUtil.recordEvent("12607", object.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                    publishProgress(CATCH_EXCEPTION);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    publishProgress(CATCH_EXCEPTION);
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    publishProgress(FILE_UPLOAD_COMPLETE);
                }
            }
            LogUtils.d(TAG, "cloud-file: " + "uploading task is finish");
            return true;
        }

        /**
         * AsyncTask runs this on the main thread; it only posts to the upload handler, which does
         * the actual reaction.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            int code = values[0];
            switch (code) {
                case FILE_NOT_EXISTS:
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_UPLOAD_ERROR;
                        message.obj = "uploading-> file is not exists";
                        mHandler.sendMessage(message);
                    }
                    break;
                case WEB_SOCKET_NULL:
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_STOP;
                        message.obj = "uploading-> web-socket is not available";
                        mHandler.sendMessage(message);
                    }
                    break;
                case CATCH_EXCEPTION:
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_UPLOAD_ERROR;
                        message.obj = "file io exception";
                        mHandler.sendMessage(message);
                    }
                    break;
                // The end order is sent 2 s after the last segment.
                case FILE_UPLOAD_COMPLETE:
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(MSG_SEND_END_ORDER, 2000L);
                    }
                    break;
                default:
                    break;

            }
        }

        /**
         * Both cancel callbacks set isStop, so the polling loop exits.
         */
        @Override
        protected void onCancelled() {
            isStop = true;
        }

        @Override
        protected void onCancelled(Boolean aBoolean) {
            isStop = true;
        }

        /**
         * Called from the handler thread while doInBackground reads the same list, which is why a
         * copy-on-write list is used.
         */
        void push(InternalCloudFile file) {
            files.add(file);
        }
    }
}
