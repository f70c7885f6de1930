/*
 * Downloads a queue of cloud files, one at a time, over a dedicated download WebSocket. For each
 * file it sends a JSON start order. When the server replies "ready" with an md5 and size, it
 * checks free disk space, and incoming binary frames are appended to a temporary file. A finish
 * reply closes the stream, verifies the MD5, renames the file with the CP_ prefix, optionally
 * copies it into the MediaStore gallery, reports success to the listener and starts the next file.
 * Work is serialized on one "downloading" HandlerThread, and the socket callbacks and the public
 * start/stop/cancel calls mostly just post messages to it. The ack timer from
 * CountDownTimerWrapper hands the pending order back to onTimeOut for limited resends, and
 * stopTask tears everything down for good.
 */
package com.privilin.hmcp.cloud;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.privilin.hmcp.beans.CloudFileConfig;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.utils.FileUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MediaUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import wp.e_2;

/**
 * The String type argument is the order text: startTimeCountDown stores it, and onTimeOut receives
 * it back so the same order can be resent.
 */
public class DownloadTask extends CountDownTimerWrapper<String> implements ITask {

    private static final String TAG = DownloadTask.class.getSimpleName();

    /**
     * 下载图片时新文件名前缀
     */
    public static final String DOWNLOAD_FILE_NEW_NAME_PRE = "CP_";


    /**
     * 文件分段系数
     */
    private static final int FILE_SEGMENT_COEFFICIENT = 4;

    /**
     * 文件每段长度
     */
    private static final int FILE_SEGMENT_SIZE = 1024;

    /**
     * 收片段超时时间
     */
    private static final int FILE_SEGMENT_RECEIVE_TIMEOUT = 30 * 1000;

    /**
     * These keys are shared by the outgoing orders and getOrderBean's parsing: type and code
     * appear in both, bid, cid and filePath only in the start order, and fileSize, mimeType and
     * md5sum only in server replies.
     */
    private final static String KEY_ORDER_TYPE = "type";

    private final static String KEY_ORDER_CODE = "code";

    private final static String KEY_ORDER_FILE_NAME = "fileName";

    private final static String KEY_ORDER_FILE_SIZE = "fileSize";

    private final static String KEY_ORDER_FILE_TYPE = "mimeType";

    private final static String KEY_ORDER_FILE_MD5 = "md5sum";

    private final static String KEY_ORDER_FILE_BID = "bid";

    private final static String KEY_ORDER_FILE_CID = "cid";

    private final static String KEY_ORDER_FILE_CLOUD_PATH = "filePath";


    /**
     * Both orders carry this type, and internalOrderAckDispatcher drops any text message that
     * contains neither this string nor "ignore".
     */
    private final static String KEY_ORDER_TYPE_DOWNLOAD = "download_image";

    private final static String KEY_ORDER_TYPE_UPLOAD = "upload_image";

    private final static String KEY_ORDER_CODE_CANCEL = "cancel";

    private final static String KEY_ORDER_CODE_START = "start";

    private final static String KEY_ORDER_CODE_ERROR = "error";


    /**
     * MSG_STOP ends the task through stop(), which reports onStop to the listener rather than
     * onError.
     */
    private final static int MSG_STOP = 101;

    /**
     * 对外接口调用，发送start指令
     */
    private final static int MSG_SEND_START_ORDER = 102;

    private final static int MSG_DOWNLOAD_FILE = 103;

    /**
     * Routed to error(), which deletes the incomplete temp file before stopping, unless the status
     * is INIT or DOWNLOAD_FINISH.
     */
    private final static int MSG_DOWNLOAD_ERROR = 104;


    /**
     * Posted when an order finds the socket disconnected, and posted with a 2.5 second delay for
     * each allowed reconnect after a disconnect.
     */
    private final static int MSG_CREATE_SOCKET = 105;

    /**
     * 二进制数据消息，用于保存文件
     */
    private final static int MSG_DOWNLOADING = 106;

    /**
     * Posted by sendStartOrder when the queue is empty; handled as a successful finish of the
     * whole task.
     */
    private final static int MSG_TASK_COMPLETE = 107;

    private final static int MSG_SEND_CANCEL_ORDER = 108;

    /**
     * Carries the raw text payload of a server message so it is parsed on the handler thread.
     */
    private final static int MSG_ORDER_ACK = 109;

    private final static int MSG_FILE_RECEIVE_TIMEOUT = 110;


    /**
     * Delay and limit for reconnects; the counter only ever grows in this class, so the ten
     * attempts cover every disconnect of the task together.
     */
    private final static int RECONNECT_WEB_SOCKET_INTERVAL = 2500;

    private final static int RECONNECT_WEB_SOCKET_MAX = 10;
    /**
     * start指令，超时重传最大次数
     */
    private final static int SEND_START_ORDER_MAX = 5;
    /**
     * end指令，超时重传最大次数
     */
    private final static int SEND_END_ORDER_MAX = 5;

    /**
     * Temp-file handle for the file currently being written; replaced by prepareDownloadBinary for
     * each file and released or checked by stopTask.
     */
    private HmFile mDownFile;

    /**
     * Queue of files still to download; index 0 is always the one in progress, removed after it
     * finishes or when it is invalid, and the list is nulled by stopTask.
     */
    private List<InternalCloudFile> mDownloadFiles;

    /**
     * Nulled by stopTask, after which isWebSocketActive reports false and ackStartOrder stops
     * instead of using it.
     */
    private IWebSocket mWebSocket;

    /**
     * Decides how a server reply, a socket connect, a timeout or a binary frame is interpreted;
     * stopTask always leaves it at IDLE.
     */
    private DownloadTaskStatus mStatus;

    /**
     * 文件分段大小
     */
    private int fileSegmentSize = FILE_SEGMENT_SIZE;
    private int uploadInterval = 100;//上传间隔
    private ArrayList<byte[]> cache;
    private int cacheLength;//缓存长度
    /**
     * 缓存个数
     */
    private int cacheSize = 1;
    /**
     * Nulled at the end of stopTask, so the finish, stop or error callback of one teardown is
     * delivered at most once.
     */
    private IWorkListener mListener;

    /**
     * Opened on the temp file by prepareDownloadBinary, written by saveData, and closed either by
     * ackDownloadFinish or by stopTask.
     */
    private OutputStream mOutputStream = null;

    /**
     * Once stopTask quits this looper the task cannot run again: start then finds mHandler null
     * and reports an error.
     */
    private HandlerThread handlerThread;

    /**
     * Each task's own handler on its own "downloading" thread, so one task's messages never reach
     * another task; every sender checks for null because stopTask clears it.
     */
    private DownloadHandler mHandler;

    private Context mContext;

    private CloudFileConfig mConfig;

    /**
     * start指令，超时重传计数器
     */
    private int sendStartOrderCount = 0;
    /**
     * end指令，超时重传计数器
     */
    private int sendCancelOrderCount = 0;

    private int mReconnectSocketCount = 0;


    /**
     * Still set after stopTask, so onError can pass a copy of the file that failed.
     */
    private InternalCloudFile mCurrentHandleFile;

    /**
     * Set when the server acknowledges the start order, so the logged download cost excludes the
     * order round trip.
     */
    private long mStartTime;

    /**
     * Holds the target directory, the final name and the server's md5 for one download; the bytes
     * are written to a fixed temp name in that directory.
     */
    class HmFile {

        private File file;
        private String path;
        private String name;
        /**
         * Every download into the same directory reuses this name, which is why init removes any
         * leftover entry before writing.
         */
        private String tempFile = "cm_file.tmp";
        private String romMd5;

        public HmFile(String path, String name, String md5) {
            this.path = path;
            this.name = name;
            this.romMd5 = md5;
            file = new File(path, tempFile);
        }

        public boolean delete() {
            if (file == null) {
                return false;
            }
            return file.delete();
        }

        public boolean exists() {
            if (file == null) {
                return false;
            }
            return file.exists();
        }

        public boolean renameTo(File f) {
            if (file == null) {
                return false;
            }
            return file.renameTo(f);
        }

        public File getFile() {
            return file;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        /**
         * mkdirs on the temp path creates the parent directories plus a directory named after the
         * temp file. The exists/delete pair then removes that empty directory, or a stale temp
         * file when mkdirs failed because one was there, leaving the parents in place and no temp
         * entry.
         */
        public void init() {

            if (file == null) {
                return;
            }

            file.mkdirs();
            if (file.exists()) {
                file.delete();
            }
        }

        public String getRomMd5() {
            return romMd5;
        }

        /**
         * Afterwards delete, exists and renameTo all return false, and getFile returns null.
         */
        public void releaseFile() {
            file = null;
        }

        @Override
        public String toString() {
            return "HmFile{" +
                    ", file=" + file +
                    ", path='" + path + '\'' +
                    ", name='" + name + '\'' +
                    ", romMd5='" + romMd5 + '\'' +
                    ", tempFile='" + tempFile + '\'' +
                    '}';
        }
    }

    /**
     * Runs every task step on the "downloading" thread, so status changes, stream writes and queue
     * edits from different callbacks never run at once.
     */
    class DownloadHandler extends Handler {

        public DownloadHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_START_ORDER: {
                    sendStartOrder();
                    break;
                }
                case MSG_CREATE_SOCKET: {
                    createPipe();
                    break;
                }
                case MSG_DOWNLOADING: {
                    saveData(msg.obj);
                    break;
                }

                // A missing payload becomes an empty reason string, so stop() never receives null.
                case MSG_STOP: {
                    String payload = "";
                    if (msg.obj != null) {
                        payload = msg.obj.toString();
                    }
                    stop(payload);
                    break;
                }
                case MSG_DOWNLOAD_ERROR: {
                    String payload = "";
                    if (msg.obj != null) {
                        payload = msg.obj.toString();
                    }
                    error(payload);
                    break;
                }
                case MSG_TASK_COMPLETE: {
                    complete();
                    break;
                }
                case MSG_SEND_CANCEL_ORDER: {
                    sendCancelOrder();
                    break;
                }
                // Null is kept here, so internalOrderAckDispatcher's empty check turns a missing
                // payload into an internal-error stop.
                case MSG_ORDER_ACK: {
                    String payload = null;
                    if (msg.obj != null) {
                        payload = msg.obj.toString();
                    }
                    internalOrderAckDispatcher(payload);
                    break;
                }
                case MSG_FILE_RECEIVE_TIMEOUT: {
                    stop("download file timeout");
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Derives transfer sizes from the config. For example, coefficient 6 gives a segment of 4096
     * (capped) and an interval of 50 ms; with a file cache size of 8, cacheLength is 8 × 1024 /
     * 4096 = 2.
     */
    DownloadTask(Context context, IWebSocket iWebSocket, CloudFileConfig config) {
        this.mContext = context;
        this.mWebSocket = iWebSocket;
        this.mConfig = config;
        int coefficient = this.mConfig.getFileSegmentCoefficient();
        // getFileSegmentSize multiplies the field's current value, which is still the initial 1024
        // here; calling it again later would scale an already scaled size.
        fileSegmentSize = getFileSegmentSize(coefficient);
        uploadInterval = getUploadInterval(this.mConfig.getFileSegmentCoefficient());
        // cacheSize starts at 1, so this simply takes the configured cache size.
        cacheSize = cacheSize * this.mConfig.getFileCacheSize();
        cacheLength = getCacheLength(fileSegmentSize, cacheSize);
        LogUtils.d(TAG, "cloud-file: fileSegmentSize:" + fileSegmentSize + "; uploadInterval:" + uploadInterval);
        cache = new ArrayList<byte[]>();
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        handlerThread = new HandlerThread("downloading");
        handlerThread.start();
        if (mHandler != null) {
            mHandler.getLooper().quit();
            mHandler = null;
        }
        mHandler = new DownloadHandler(handlerThread.getLooper());
    }

    /**
     * Number of segments of the given size that fit in cache KB; for example, 8 and 2048 give 8 ×
     * 1024 / 2048 = 4.
     */
    private int getCacheLength(int size, int cache) {
        return cache * 1024 / size;
    }

    /**
     * For example, coefficient 3 gives 3 × 1024 = 3072 and coefficient 9 gives the cap of 4096.
     */
    private int getFileSegmentSize(int coefficient) {
        if (coefficient <= FILE_SEGMENT_COEFFICIENT) {
            return fileSegmentSize * coefficient;
        } else {
            return fileSegmentSize * FILE_SEGMENT_COEFFICIENT;
        }
    }

    /**
     * Higher coefficients get shorter intervals: 3 gives 100, 12 gives 20, 18 gives 10, and
     * anything above 20 gives 0.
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
     * Compares before incrementing, so counts 0 through 4 allow five resends and the sixth timeout
     * stops the task. The counter is not reset between files, so that budget covers the whole
     * queue.
     */
    private boolean allowResendStartOrder() {
        boolean result = sendStartOrderCount < SEND_START_ORDER_MAX;
        sendStartOrderCount++;
        return result;
    }

    private boolean allowResendEndOrder() {
        boolean result = sendCancelOrderCount < SEND_END_ORDER_MAX;
        sendCancelOrderCount++;
        return result;
    }

    /**
     * Takes the head of the queue and ends in one of three ways: the task completes when the queue
     * is empty, an invalid entry is skipped, or a start order is sent.
     */
    private void sendStartOrder() {//发送下载命令
        LogUtils.d(TAG, "cloud-file: sendStartOrder");
        setStatus(DownloadTaskStatus.START_ORDER_SEND);
        // Completion goes through a message rather than a direct call, so it runs after any
        // messages already queued.
        if (!hasNextFile()) {
            if (mHandler == null) {
                error("mHandler is null, while task complete");
                return;
            }
            mHandler.sendEmptyMessage(MSG_TASK_COMPLETE);
            return;
        }
        InternalCloudFile file = mDownloadFiles.get(0);
        // An invalid entry is removed and MSG_SEND_START_ORDER is reposted, so the next entry is
        // tried on a later loop pass.
        if (file == null || !file.isAvailable(CloudOperation.DOWNLOAD)) {
            String msg = "download file is null or param is not available, file = " + (file == null ? "null" : file.toString());
            LogUtils.e(TAG, "cloud-file: " + msg);
            CountlyUtil.recordEvent("12617", msg);
            mDownloadFiles.remove(0);

            if (mHandler == null) {
                error("mHandler is null, while send start order:" + msg);
                return;
            }
            mHandler.sendEmptyMessage(MSG_SEND_START_ORDER);
            return;
        }
        mCurrentHandleFile = file;
        // The temp file is prepared only when the socket is up. Otherwise sendOrder below posts
        // MSG_CREATE_SOCKET, and onConnect in START_ORDER_SEND reposts MSG_SEND_START_ORDER, which
        // re-enters here with the socket connected.
        if (isWebSocketActive(this.mWebSocket, WebSocketManager.WebSocketType.TYPE_DOWNLOAD)) {
            boolean result = prepareDownloadBinary(mCurrentHandleFile);
            // A false result means prepareDownloadBinary has already called error(), which stopped
            // the task.
            if (!result) {
                return;
            }
        }
        String startOrder = getStartOrder(file);
        CountlyUtil.recordEvent("12617", "start order:" + startOrder);
        if (TextUtils.isEmpty(startOrder)) {
            // The error message is queued ahead of the repost below, so error() runs first and
            // stopTask's removal of queued messages discards the retry.
            sendErrorMessage("create start order error");
            if (mHandler == null) {
                error("mHandler is null, while send start order:" + "create start order error");
                return;
            }
            mHandler.sendEmptyMessage(MSG_SEND_START_ORDER);
            return;
        }
        // When sendOrder fails no ack timer starts; the retry is driven by the socket's connect
        // callback instead.
        boolean result = sendOrder(startOrder);
        if (result) {
            //设置倒计时，防止卡死
            startTimeCountDown(this.mConfig.getAckTimeout(), startOrder);
        } else {
            LogUtils.e(TAG, "cloud-file: sendStartOrder: WebSocket is not active");
        }
    }

    /**
     * Setting DOWNLOAD_CANCEL_SEND makes onTimeOut resend from the cancel budget, and lets
     * internalOrderAckDispatcher accept the cancel reply.
     */
    private void sendCancelOrder() {
        setStatus(DownloadTaskStatus.DOWNLOAD_CANCEL_SEND);
        String order = getCancelOrder(mCurrentHandleFile);
        LogUtils.d(TAG, "cloud-file: sendFinishOrder:" + order);
        if (TextUtils.isEmpty(order)) {
            sendErrorMessage("create cancel order error");
            return;
        } else {
            boolean result = sendOrder(order);
            if (result) {
                //设置倒计时，防止卡死
                startTimeCountDown(this.mConfig.getAckTimeout(), order);
            }
        }
    }

    /**
     * Produces, for example,
     * {"type":"download_image","code":"start","fileName":...,"bid":...,"cid":...}, with "filePath"
     * added only when the file has a non-empty cloud path.
     */
    private String getStartOrder(InternalCloudFile file) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put(KEY_ORDER_TYPE, KEY_ORDER_TYPE_DOWNLOAD);
            json.put(KEY_ORDER_CODE, KEY_ORDER_CODE_START);
            json.put(KEY_ORDER_FILE_NAME, file.getName());
            json.put(KEY_ORDER_FILE_BID, this.mConfig.bid);
            json.put(KEY_ORDER_FILE_CID, this.mConfig.cid);
            if (!TextUtils.isEmpty(file.getCloudPath())) {
                json.put(KEY_ORDER_FILE_CLOUD_PATH, file.getCloudPath());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return json != null ? json.toString() : null;
        }
    }

    /**
     * The cancel order carries only the type, the "cancel" code and the file name.
     */
    private String getCancelOrder(InternalCloudFile file) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put(KEY_ORDER_TYPE, KEY_ORDER_TYPE_DOWNLOAD);
            json.put(KEY_ORDER_CODE, KEY_ORDER_CODE_CANCEL);
            json.put(KEY_ORDER_FILE_NAME, file.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return json != null ? json.toString() : null;
        }
    }

    private boolean isWebSocketActive(IWebSocket webSocket, WebSocketManager.WebSocketType type) {
        if (webSocket == null || !webSocket.isConnect(type)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 给websocket发送指令
     */
    private boolean sendOrder(String order) {
        LogUtils.i(TAG, "cloud-file: sendOrder: " + order);
        // When disconnected, the order is not queued anywhere. Callers get false and rely on the
        // reconnect and onConnect path to send it again.
        if (!isWebSocketActive(this.mWebSocket, WebSocketManager.WebSocketType.TYPE_DOWNLOAD)) {
            LogUtils.d(TAG, "cloud-file: download task: download web-socket is not active: create socket");
            if (mHandler == null) {
                error("mHandler is null, while send order:" + order);
                return false;
            }
            mHandler.sendEmptyMessage(MSG_CREATE_SOCKET);
            return false;
        } else {
            this.mWebSocket.sendTextMessage(WebSocketManager.WebSocketType.TYPE_DOWNLOAD, order);
            return true;
        }

    }

    /**
     * Reports onFinish with null, and neither onStop nor onError, then tears down through
     * stopTask.
     */
    private void complete() {
        LogUtils.d(TAG, "cloud-file: " + "download is complete");
        stopTask("download is complete", true, false, false);
    }

    private boolean hasNextFile() {
        return (mDownloadFiles != null && mDownloadFiles.size() > 0);
    }

    /**
     * The query suffix is appended to the shared config URL only once, so repeated reconnects
     * reuse the same URL without duplicating it.
     */
    private void createPipe() {
        if (!this.mConfig.url.contains("&act=1&proto=5")) {
            this.mConfig.url += "&act=1&proto=5";
        }
        LogUtils.i("cloud-file: ", "connect 2 download url:" + this.mConfig.url);
        mWebSocket.connect2Download(this.mConfig.url, new WebSocketManager.SimpleTransmissionConnectionHandler() {

            @Override
            public void onConnect(boolean success) {
                LogUtils.d(TAG, "cloud-file: " + "download web-socket is connect");
                // An IDLE status means the task has already stopped, so a late connect is ignored.
                if (mStatus == DownloadTaskStatus.IDLE) {
                    String msg = "download web-socket is connect" + ", but task status is " + "IDLE not run";
                    LogUtils.d(TAG, "cloud-file: " + msg);
                    return;
                }
                if (mHandler == null) {
                    CountlyUtil.recordErrorEvent("mHandler is null when " + "download web-socket is connect");
                    return;
                }
                // The status decides what resumes after a connect: START_ORDER_SEND resends the
                // start order, START_ORDER_ACK posts the file step, and any other status is
                // treated as an error.
                if (mStatus == DownloadTaskStatus.START_ORDER_SEND) {
                    mHandler.sendEmptyMessage(MSG_SEND_START_ORDER);
                } else if (mStatus == DownloadTaskStatus.START_ORDER_ACK) {
                    mHandler.sendEmptyMessage(MSG_DOWNLOAD_FILE);
                } else {
                    sendErrorMessage("can not resolve Download WS connect status:" + mStatus);
                }
            }

            @Override
            public void onDisconnect(int code, String reason, boolean remote) {
                // hangUp true means the disconnect has been dealt with, either by the listener's
                // onHangUp or by a scheduled reconnect; when it stays false the task is stopped
                // below.
                boolean hangUp = false;
                // 6: connection refused by a server error
                if (code == 6) {
                    String msg = "web-socket connect fail by server error: " + reason;
                    LogUtils.d(TAG, "cloud-file: " + msg);
                    if (mListener != null) {
                        hangUp = mListener.onHangUp();
                    }
                    msg = "is allow web-socket reconnect: " + hangUp;
                    LogUtils.d(TAG, "cloud-file: " + msg);
                } else {
                    // A drop in the middle of a transfer is an error, so error() deletes the
                    // partial temp file instead of reconnecting.
                    if (mStatus == DownloadTaskStatus.DOWNLOADING) {
                        sendErrorMessage("download ws disconnect:" + reason);
                        return;
                    } else {
                        // For example, with nine reconnects used, this disconnect schedules the
                        // tenth; the next one posts a stop. Because hangUp then stays false, a
                        // second stop is posted as well, and the first stopTask discards it.
                        if (mReconnectSocketCount < RECONNECT_WEB_SOCKET_MAX && mHandler != null) {
                            mReconnectSocketCount++;
                            if (mHandler != null) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = MSG_CREATE_SOCKET;
                                mHandler.sendMessageDelayed(msg, RECONNECT_WEB_SOCKET_INTERVAL);
                            } else {
                                error("mHandler is null, while reconnect download websocket");
                            }
                            LogUtils.d(TAG, "cloud-file: " + "WebSocket is not active when send start download order, after 2.5s reconnect web-socket, reconnect count: " + mReconnectSocketCount);
                            CountlyUtil.recordErrorEvent("WebSocket is disconnect:" + reason);
                            hangUp = true;
                        } else {
                            String msg = "download task: reconnect download ws over max count:" + mReconnectSocketCount;
                            sendStopMessage(msg);
                            LogUtils.e(TAG, "cloud-file: " + msg);
                        }
                    }
                }
                if (!hangUp) {
                    String msg = "download web-socket is disconnect: " + reason;
                    LogUtils.d(TAG, "cloud-file: " + msg);
                    sendStopMessage("download socket disconnect");
                }
            }

            @Override
            public void onMessage(String payload) {
                LogUtils.i(TAG, "cloud-file: download ws onMessage:" + payload);
                orderAckDispatcher(payload);
            }

            @Override
            public void onMessage(byte[] payload, boolean isBinary) {
                // The timeout is rearmed before the isBinary check, so any frame arriving through
                // this callback keeps the transfer alive.
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_FILE_RECEIVE_TIMEOUT);
                    mHandler.sendEmptyMessageDelayed(MSG_FILE_RECEIVE_TIMEOUT, FILE_SEGMENT_RECEIVE_TIMEOUT);
                }
                if (isBinary) {
                    sendDownloadBytesMessage(payload);
                } else {
                    LogUtils.e(TAG, "cloud-file: invalid binary message: " + new String(payload));
                    return;
                }

            }

            @Override
            public void onHeartBeatSuccess() {

            }
        });
    }

    /**
     * Hands the frame to the handler thread, so saveData writes frames in arrival order.
     */
    private void sendDownloadBytesMessage(byte[] payload) {
        if (mHandler == null) {
            error("mHandler is null, while downloading bytes");
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_DOWNLOADING;
        msg.obj = payload;
        mHandler.sendMessage(msg);
    }


    /**
     * Reports onStop. The temp file is not deleted here, but stopTask still checks it when the
     * status is DOWNLOADING.
     */
    private void stop(String msg) {
        String log = "download is stop: " + msg;
        LogUtils.d(TAG, "cloud-file: " + log);
        stopTask(msg, false, true, false);
    }

    /**
     * The temp file is deleted before stopTask, because stopTask sets the status to IDLE and drops
     * mDownFile, after which delIncompleteFile could not act.
     */
    private void error(String msg) {
        String log = "download is error: " + msg;
        LogUtils.e(TAG, "cloud-file: " + log);
        delIncompleteFile();
        stopTask(msg, false, false, true);
    }

    private void delIncompleteFile() {
        if (mDownFile == null) {
            LogUtils.e("cloud-file: ", "delete incomplete download file is null");
            return;
        }
        // At INIT no temp file has been created yet, and at DOWNLOAD_FINISH the temp file has
        // already been renamed to its final name.
        if (mStatus == DownloadTaskStatus.INIT || mStatus == DownloadTaskStatus.DOWNLOAD_FINISH) {
            LogUtils.e("cloud-file: ", "no need to delete incomplete download file: " + mDownFile.getName());
            return;
        }
        LogUtils.e("cloud-file: ", "delete:" + mDownFile.getName());
        mDownFile.delete();
    }

    private void stopTask(String msg, boolean onSuccess, boolean onStop, boolean onError) {
        LogUtils.d(TAG, "cloud-file: download task is stop");
        // The ack timer is cancelled first, so onTimeOut cannot resend an order while the task is
        // being torn down.
        cancelTimeCountDown();
        //断开websocket
        if (mWebSocket != null) {
            mWebSocket.disconnect2Download();
        }
        if (mDownloadFiles != null) {
            mDownloadFiles.clear();
            mDownloadFiles = null;
        }
        if (mOutputStream != null) {
            try {
                mOutputStream.close();
                mOutputStream = null;
            } catch (IOException ignore) {
                ignore.printStackTrace();
            }
        }
        if (mHandler != null) {
            // Dropping every queued message means a stop, error or start order posted before this
            // teardown is never handled.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.getLooper().quit();
            mHandler = null;
        }
        mWebSocket = null;
        // A transfer cut off mid-download has its temp file checked against the server md5; in any
        // other status the handle is only released and the file is left untouched on disk.
        if (mStatus == DownloadTaskStatus.DOWNLOADING) {
            handleTempFile(mDownFile);
        } else if (mDownFile != null) {
            mDownFile.releaseFile();
            mDownFile = null;
        }
        // IDLE is set before the listener callbacks, so isRunning already reports false inside
        // them.
        setStatus(DownloadTaskStatus.IDLE);
        if (mListener != null) {
            if (onSuccess) {
                mListener.onFinish(null);
            }
            if (onStop) {
                mListener.onStop(0, msg, mDownloadFiles);
            }
            if (onError) {
                if (mCurrentHandleFile != null) {
                    mListener.onError(mCurrentHandleFile.copy(), msg);
                } else {
                    mListener.onError(null, msg);
                }
            }
        }
        mListener = null;
    }

    /**
     * 处理未下载完成的临时文件
     */
    private void handleTempFile(final HmFile file) {
        // Keeps the temp file only if its hash matches the server md5; without a server md5 the
        // file is always deleted. Hashing runs on a separate thread, so stopTask returns without
        // reading the whole file.
        if (file == null) {
            return;
        }
        if (file.getFile() == null) {
            return;
        }
        if (TextUtils.isEmpty(file.getName())) {
            return;
        }
        if (file.exists()) {
            new Thread() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(file.getRomMd5())) {
                        String md5 = FileUtil.getFileMd5(file.getFile());
                        LogUtils.i(TAG, "cloud-file: remote md5:" + file.getRomMd5() + "download file md5:" + md5);
                        if (!TextUtils.equals(file.getRomMd5(), md5)) {
                            boolean deleteResult = file.delete();
                            LogUtils.d(TAG, "cloud-file: dele temp file is " + deleteResult);
                        } else {
                            LogUtils.d(TAG, "cloud-file: download file is complete when stop task");
                        }
                    } else {
                        boolean deleteResult = file.delete();
                        LogUtils.d(TAG, "cloud-file: dele temp file is " + deleteResult);
                    }
                    file.releaseFile();
                }
            }.start();

        } else {
            LogUtils.d(TAG, "cloud-file: temp file is not exists");
        }
    }

    private void setStatus(DownloadTaskStatus status) {
        this.mStatus = status;
    }

    private void ackStartOrder() {
        mStartTime = System.currentTimeMillis();
        // START_ORDER_ACK is what lets saveData accept the first binary frame.
        setStatus(DownloadTaskStatus.START_ORDER_ACK);
        if (mWebSocket == null) {
            String msg = "web-socket is null, to download task is stop";
            sendStopMessage(msg);
            LogUtils.d(TAG, "cloud-file: " + msg);
            return;
        }
        boolean webSocketIsActive = mWebSocket.isConnect(WebSocketManager.WebSocketType.TYPE_DOWNLOAD);
        if (mHandler == null) {
            error("mHandler is null, while ack start order");
            return;
        }
        // When connected, the file step is posted at once; otherwise a socket is created, and
        // onConnect in START_ORDER_ACK posts the same step.
        if (webSocketIsActive) {
            mHandler.sendEmptyMessage(MSG_DOWNLOAD_FILE);
        } else {
            mHandler.sendEmptyMessage(MSG_CREATE_SOCKET);
        }
    }

    /**
     * Called from the socket's text callback; posts the payload so that parsing and status changes
     * happen on the handler thread.
     */
    void orderAckDispatcher(String message) {
        if (mHandler == null) {
            error("mHandler is null, while ordr ack:" + message);
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_ORDER_ACK;
        msg.obj = message;
        mHandler.sendMessage(msg);
    }

    /**
     * Like the other post helpers, this falls back to error() when the handler is already gone, so
     * the listener still hears about a late request.
     */
    private void sendCancelMessage(String msg) {
        if (mHandler == null) {
            error("mHandler is null, while send cancel message:" + msg);
            return;
        }
        Message message = mHandler.obtainMessage();
        message.what = MSG_SEND_CANCEL_ORDER;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    private void sendErrorMessage(String msg) {
        if (mHandler == null) {
            error("mHandler is null, while send error message:" + msg);
            return;
        }
        Message message = mHandler.obtainMessage();
        message.what = MSG_DOWNLOAD_ERROR;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    private void sendStopMessage(String msg) {
        if (mHandler == null) {
            error("mHandler is null, while send stop message:" + msg);
            return;
        }
        Message message = mHandler.obtainMessage();
        message.what = MSG_STOP;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    /**
     * Only the two order-sent states can time out. For example, in START_ORDER_SEND with four
     * resends used, 4 < 5 allows one more and the count becomes 5; the next timeout fails 5 < 5
     * and stops the task.
     */
    @Override
    protected void onTimeOut(String order) {
        if (mStatus == DownloadTaskStatus.START_ORDER_SEND || mStatus == DownloadTaskStatus.DOWNLOAD_CANCEL_SEND) {
            if (TextUtils.isEmpty(order)) {
                String log = "";
                if (mStatus == DownloadTaskStatus.START_ORDER_SEND) {
                    log = "start order is empty when onTimeOut";
                } else {
                    log = "cancel order is empty when onTimeOut";
                }
                CountlyUtil.recordErrorEvent(log);
                sendStopMessage(log);
                LogUtils.e(TAG, "cloud-file: " + log);
                return;
            }
            boolean allowRetry = false;
            String tip = "";
            String logText = "";
            if (mStatus == DownloadTaskStatus.START_ORDER_SEND) {
                allowRetry = allowResendStartOrder();
                tip = "start order ack is timeout and retry, retry count:" + sendStartOrderCount;
                logText = "start order ack retry over max, and time out";
            } else {
                allowRetry = allowResendEndOrder();
                tip = "cancel order ack is timeout and retry, retry count:" + sendCancelOrderCount;
                logText = "cancel order ack retry over max, and time out";
            }
            if (allowRetry) {
                LogUtils.d(TAG, "cloud-file: " + tip);
                boolean result = sendOrder(order);
                // No new timer when the socket is down; the reconnect path resends the start order
                // instead.
                if (result) {
                    startTimeCountDown(this.mConfig.getAckTimeout(), order);
                }
            } else {
                CountlyUtil.recordErrorEvent(logText);
                sendStopMessage(logText);
                LogUtils.d(TAG, "cloud-file: " + logText);
            }

        } else {
            CountlyUtil.recordErrorEvent("unknow download status when onTimeOut, mStatus=" + mStatus);
            sendStopMessage("Download stop by internal error");
            LogUtils.e(TAG, "cloud-file: download status is wrong when onTimeOut, mStatus=" + mStatus);
        }
    }

    private void internalOrderAckDispatcher(String payload) {
        if (TextUtils.isEmpty(payload)) {
            sendStopMessage("Download taks is stop by internal error");
            String msg = "order ack is null when mStatus=" + mStatus;
            CountlyUtil.recordErrorEvent(msg);
            LogUtils.e(TAG, "cloud-file: " + msg);
            return;
        }

        // Messages of other types return before the ack timer is cancelled, so they cannot hide a
        // missing reply.
        if (!payload.contains(KEY_ORDER_TYPE_DOWNLOAD)
                && !payload.contains("ignore"))
        {
            LogUtils.e(TAG, "cloud-file: not download message :" + payload);
            return;
        }

        cancelTimeCountDown();


        LogUtils.d(TAG, "cloud-file: receiver order ack: " + payload);
        AckOrderBean orderBean = getOrderBean(payload);
        if (orderBean == null) {
            String msg = "json parse error: " + payload;
            LogUtils.e(TAG, "cloud-file: " + msg);
            sendStopMessage(msg);
            return;
        }

        // A reply of type "ignore" stops the task with the server's message as the reason.
        if (TextUtils.equals(orderBean.type, "ignore")) {
            sendStopMessage(orderBean.message);
            return;
        }

        if (orderBean.isDownloadError()) {
            // Builds the reason as, for example, cid "c1", code "error" and message "x" giving
            // "c1-error[x]"; the cid prefix is left out when it is empty.
            StringBuffer errorMsg = new StringBuffer();
            if (mConfig != null && !TextUtils.isEmpty(mConfig.cid)) {
                errorMsg.append(mConfig.cid).append("-");
            }
            errorMsg.append(orderBean.code).append("[").append(orderBean.message).append("]");
            String newPayload = errorMsg.toString();
            LogUtils.e(TAG, "cloud-file: download message is error:" + newPayload);
            sendStopMessage(newPayload);
            return;
        }
        // In START_ORDER_SEND only a ready reply is valid, and its md5 is stored on the current
        // file for the later hash checks.
        if (mStatus == DownloadTaskStatus.START_ORDER_SEND) {
            if (orderBean.isDownloadReady()) {

                LogUtils.i(TAG, "cloud-file: Response: download file is ready:" + payload);
                if (!TextUtils.isEmpty(orderBean.md5sum)) {
                    mCurrentHandleFile.md5 = orderBean.md5sum;
                    // isDiskEnough also copies a positive size onto the current file for the
                    // statistics logged at finish.
                    if (isDiskEnough(orderBean.fileSize)) {
                        ackStartOrder();
                    } else {
                        sendStopMessage("There's not enough disk space available to download target file: " + payload);
                    }
                } else {
                    sendStopMessage("Response: md5 error:" + payload);
                }
            } else {
                sendStopMessage("Response: code error:" + payload);
            }
        } else if (orderBean.isDownloadFinish()) {
            ackDownloadFinish();
        } else if (orderBean.isDownloadCancel()) {
            setStatus(DownloadTaskStatus.DOWNLOAD_CANCEL_ACK);
            delIncompleteFile();
            sendStopMessage("Response: cancel download task success, " + payload);
        } else {
            String msg = "internal error, mStatus: " + mStatus + ", payload: " + payload;
            LogUtils.d(TAG, "cloud-file: " + msg);
            sendStopMessage("internal error:" + msg);
        }
    }

    /**
     * Finishes one file in order: close the stream, verify the hash, rename, log statistics, pop
     * the queue, set DOWNLOAD_FINISH, publish to the gallery or media scan, call onSuccess, and
     * post the next start order.
     */
    private void ackDownloadFinish() {
        if (mCurrentHandleFile == null) {
            error("mCurrentHandleFile = null");
            return;
        }
        File realFile = null;
        try {
            if (mOutputStream != null) {
                mOutputStream.close();
                mOutputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The error is only queued, so this method continues. The queued error runs before the
            // start order posted at the end and stops the task.
            sendErrorMessage("Response: download finish but OutputStream close failed :" + mCurrentHandleFile.getName());
        }
        // On a mismatch the status is still DOWNLOADING, so error() deletes the temp file.
        boolean checkMD5 = checkDownloadFile();
        if (!checkMD5) {
            error("check file md5 not pass");
            return;
        }
        try {
            realFile = renameDownloadTmpFile(mDownFile, CloudFileManager.getInstance().getContext());
        } catch (Exception e) {
            LogUtils.e(TAG, "cloud-file: update photo fail");
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - mStartTime;
        LogUtils.d(TAG, "cloud-file: file download finish, cost time: " + cost);
        JSONObject json = new JSONObject();
        try {
            json.put("file_name", mCurrentHandleFile.getName());
            json.put("file_md5", mCurrentHandleFile.md5);
            json.put("file_size", mCurrentHandleFile.fileSize);
            json.put("download_cost", cost);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CountlyUtil.recordEvent("12617", json.toString());
        // The finished file is the queue head, so removing index 0 lets the next start order pick
        // the following file.
        if (hasNextFile()) {
            LogUtils.d(TAG, "cloud-file: downloaded file success: " + mCurrentHandleFile.toString());
            mDownloadFiles.remove(0);
        }
        // DOWNLOAD_FINISH keeps a later error or stop from deleting or rehashing a file that has
        // already been renamed.
        setStatus(DownloadTaskStatus.DOWNLOAD_FINISH);
        if (mListener != null) {

            if (mCurrentHandleFile.isSaveToGallery && realFile != null) {
                Uri imageUri = saveToGallery(mCurrentHandleFile, realFile.getAbsolutePath());
                if (imageUri != null) {
                    // The gallery path, when found, replaces the file's path before the copy is
                    // handed to onSuccess.
                    String path = getImagePath(imageUri);
                    if (!TextUtils.isEmpty(path)) {
                        MediaUtil.scanMedia(mContext, path);
                        mCurrentHandleFile.setPath(path);
                        LogUtils.d(TAG, "cloud-file: save gallery path: " + path);
                    }
                    // After a successful copy into the MediaStore the renamed file is deleted, so
                    // the downloaded image then exists only in the gallery.
                    realFile.delete();
                }
            } else {
                MediaUtil.scanMedia(mContext, realFile.getAbsolutePath());
            }
            mListener.onSuccess(mCurrentHandleFile.copy());
        }

        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_SEND_START_ORDER);
        } else {
            error("mHandler is null, while ack Download file finish and start next");
        }
    }

    /**
     * Accepts a size of zero and rejects a negative one. For example, 20000 free blocks of 4096
     * bytes give 81,920,000 bytes; minus a 10,000,000-byte file leaves 71,920,000, above the
     * 52,428,800-byte margin, so the download proceeds.
     */
    private boolean isDiskEnough(int dataSize) {
        if (dataSize > 0) {
            mCurrentHandleFile.fileSize = dataSize;
        }
        if (dataSize < 0) {
            return false;
        } else {
            try {
                String externalStorageState = Environment.getExternalStorageState();
                File externalFilesFile = CloudFileManager.getInstance().getContext().getExternalFilesDir(null);
                if (externalFilesFile == null) {
                    LogUtils.e(TAG, "getExternalFilesDir return null");
                    CountlyUtil.recordErrorEvent("getExternalFilesDir return null");
                    return false;
                }
                StatFs statFs = new StatFs(externalFilesFile.getPath());
                long blockSize = statFs.getBlockSize();
                long totalBlockCount = statFs.getAvailableBlocks();
                long availableByteSize = totalBlockCount * blockSize;
                return Environment.MEDIA_MOUNTED.equals(externalStorageState)
                        && (availableByteSize - dataSize) > 50 * 1024 * 1024L;//剩余空间>50m认为可用
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    private AckOrderBean getOrderBean(String payload) {
        AckOrderBean bean = null;
        try {
            bean = new AckOrderBean();
            // optInt yields 0 for a non-numeric fileSize, which isDiskEnough accepts without
            // recording a size.
            JSONObject jsonObject = new JSONObject(payload);
            if (jsonObject.has(KEY_ORDER_TYPE)) {
                bean.type = jsonObject.optString(KEY_ORDER_TYPE);
            }
            if (jsonObject.has(KEY_ORDER_CODE)) {
                bean.code = jsonObject.optString(KEY_ORDER_CODE);
            }
            if (jsonObject.has("message")) {
                bean.message = jsonObject.optString("message");
            }
            if (jsonObject.has(KEY_ORDER_FILE_SIZE)) {
                bean.fileSize = jsonObject.optInt(KEY_ORDER_FILE_SIZE);
            }
            if (jsonObject.has(KEY_ORDER_FILE_TYPE)) {
                bean.mimeType = jsonObject.optString(KEY_ORDER_FILE_TYPE);
            }
            if (jsonObject.has(KEY_ORDER_FILE_MD5)) {
                bean.md5sum = jsonObject.optString(KEY_ORDER_FILE_MD5);
            }
        } catch (JSONException ignore) {
            ignore.printStackTrace();
            bean = null;
        }
        // A parse failure returns null; keys that are absent keep the bean's defaults.
        return bean;
    }

    private boolean prepareDownloadBinary(InternalCloudFile file) {
        boolean bFile = false;
        if (file == null || TextUtils.isEmpty(file.getName())) {
            error("download file is null");
            return false;
        }
        LogUtils.e(TAG, "cloud-file: " + "start downloading :path:" + file.getPath() + "name:" + file.getName());
        try {
            mDownFile = null;
            // An empty target path falls back to the default storage path; the download is refused
            // when that is empty too.
            if (TextUtils.isEmpty(file.getPath())) {
                if (TextUtils.isEmpty(FileUtil.S_DEFAULT_STORAGE_PATH)) {
                    error("default download path error");
                    return false;
                }
                mDownFile = new HmFile(FileUtil.S_DEFAULT_STORAGE_PATH, file.getName(), file.md5);
            } else {
                mDownFile = new HmFile(file.getPath(), file.getName(), file.md5);
            }
            mDownFile.init();
            if (mDownFile.getFile() == null) {
                return false;
            }
            LogUtils.e(TAG, "cloud-file: " + "start download filePath = " + mDownFile.getFile().toString());
            // Opening the stream creates or truncates the temp file in the target directory.
            mOutputStream = new FileOutputStream(mDownFile.getFile());
            bFile = true;
        } catch (FileNotFoundException e) {
            // error() has already stopped the task here, so the false return just tells
            // sendStartOrder to do nothing more.
            e.printStackTrace();
            error(e.getMessage());
        }
        return bFile;
    }

    private String getImagePath(Uri uri) {
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        // Reads the file path from the DATA column of the first row for the inserted URI; a null
        // cursor yields null.
        Cursor cursor = e_2.d(getContentResolver(), uri, projection,
                null, null, null);
        String path = null;
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
            cursor.close();
        }
        return path;
    }

    private ContentResolver getContentResolver() {
        return mContext.getContentResolver();
    }


    private Uri saveToGallery(InternalCloudFile file, String filePath) {
        String fileName = file.cloudFile.getName();
        String suffix = file.getFileSuffix();
        Uri imageUri = null;
        MediaType mediaType = MediaType.parse("image/" + suffix);
        String key = null;
        String value = null;
        // From Android Q a relative Pictures path is stored; before that, an absolute path is
        // used. For example, name "a" with suffix "jpg" gives <Pictures>/a.jpg with MIME type
        // image/jpg.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            key = MediaStore.MediaColumns.RELATIVE_PATH;
            value = Environment.DIRECTORY_PICTURES;
        } else {
            key = MediaStore.MediaColumns.DATA;
            File file1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String path = file1.getAbsolutePath();
            value = path + File.separator + fileName + "." + suffix;
        }
        ContentResolver resolver = getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        cv.put(MediaStore.MediaColumns.MIME_TYPE, mediaType.toString());
        cv.put(key, value);
        imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        if (imageUri == null) {
            return null;
        }
        FileInputStream fis = null;
        OutputStream os = null;
        try {
            fis = new FileInputStream(filePath);
            byte[] b = new byte[512];
            int len = 0;
            os = resolver.openOutputStream(imageUri);
            // Copies in 512-byte chunks. On an IO failure the inserted row is deleted and null is
            // returned, so the caller keeps the renamed file instead of deleting it.
            while ((len = fis.read(b)) != -1) {
                os.write(b, 0, len);
            }
            os.flush();
        } catch (IOException ignore) {
            ignore.printStackTrace();
            resolver.delete(imageUri, null, null);
            imageUri = null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignore) {
                    ignore.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignore) {
                    ignore.printStackTrace();
                }
            }
        }
        return imageUri;
    }

    /**
     * Renames the temporary download file with the CP_ prefix and reports the result.
     */
    private File renameDownloadTmpFile(HmFile file, Context context) {
        if (file == null || file.getFile() == null || context == null) {
            LogUtils.e(TAG, "cloud-file: " + "updatePhotoMedia error file or context null");
            return null;
        }
        String exceptionLog = null;
        // The new name sits beside the temp file: for example, dir/cm_file.tmp becomes
        // dir/CP_photo.jpg for a file named photo.jpg.
        File dest = new File(file.getFile().getParent(), DOWNLOAD_FILE_NEW_NAME_PRE + file.getName());
        file.renameTo(dest);
        LogUtils.i(TAG, "cloud-file: rename from:" + file.file.toString() + ", to:" + dest.toString());

        try {
            JSONObject json = new JSONObject();
            json.put("type", "donwload");
            json.put("action", "save picture");
            json.put("file_name", dest.getPath());
            json.put("file_size", dest.length());
            // dest is returned whether or not renameTo succeeded; this field records whether dest
            // exists afterwards.
            json.put("rename_success", dest.exists());
            CountlyUtil.recordEvent("12617", json.toString());
        } catch (JSONException e) {
            exceptionLog = "crash when donwnload file rename: " + Log.getStackTraceString(e);
        } catch (Exception e) {
            exceptionLog = "crash when donwnload file rename: " + Log.getStackTraceString(e);
        }
        if (!TextUtils.isEmpty(exceptionLog)) {
            CountlyUtil.recordErrorEvent(exceptionLog);
        }
        return dest;
    }

    /**
     * Compares the md5 from the ready reply with the hash of the temp file; an empty expected md5
     * always fails the check.
     */
    private boolean checkDownloadFile() {
        String md5;
        if (mCurrentHandleFile == null || TextUtils.isEmpty(mCurrentHandleFile.md5)) {
            LogUtils.e(TAG, "cloud-file: file or md5 is null");
            return false;
        }
        md5 = FileUtil.getFileMd5(mDownFile.getFile());
        boolean check = true;
        LogUtils.i(TAG, "cloud-file: remote md5:" + mCurrentHandleFile.md5 + "download file md5:" + md5);
        if (!TextUtils.equals(mCurrentHandleFile.md5, md5)) {
            check = false;
        }
        return check;
    }

    private void saveData(Object obj) {
        // Frames arriving outside the transfer states are logged and dropped, and the first
        // accepted frame moves the status from START_ORDER_ACK to DOWNLOADING.
        if (mStatus != DownloadTaskStatus.START_ORDER_ACK && mStatus != DownloadTaskStatus.DOWNLOADING) {
            byte[] data = new byte[0];
            if (obj instanceof byte[]) {
                data = (byte[]) obj;
            }
            LogUtils.e(TAG, "cloud-file: " + "receive file segment when status: " + mStatus + "; byte length: " + data.length);
            return;
        } else if (mStatus == DownloadTaskStatus.START_ORDER_ACK) {
            setStatus(DownloadTaskStatus.DOWNLOADING);
        }

        try {
            byte[] data = (byte[]) obj;
            if (data == null) {
                sendErrorMessage("download binary data is null");
                return;
            }
            int pktSize = data.length;
            LogUtils.d(TAG, "cloud-file: " + "downloading file data size: " + pktSize);
            // Every frame is written and flushed at once, so an error in the middle of a transfer
            // leaves all earlier frames on disk for handleTempFile to judge.
            mOutputStream.write(data, 0, pktSize);
            mOutputStream.flush();
        } catch (Exception e) {
            LogUtils.e(TAG, "cloud-file: " + e.getMessage());
            sendErrorMessage(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void start(List<InternalCloudFile> sliceTasks, IWorkListener listener) {
        // The listener is stored before the empty check, so an empty list is still reported to it
        // through a stop.
        this.mListener = listener;
        if (sliceTasks == null || sliceTasks.size() == 0) {
            LogUtils.d(TAG, "cloud-file: " + "file list is null or size = 0");
            sendStopMessage("file list is null or size = 0");
            return;
        }
        setStatus(DownloadTaskStatus.INIT);
        if (mDownloadFiles == null) {
            mDownloadFiles = new ArrayList<InternalCloudFile>();
        } else {
            mDownloadFiles.clear();
        }
        // The entries are copied into the internal queue, so removals during the download do not
        // change the caller's list.
        mDownloadFiles.addAll(sliceTasks);
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_SEND_START_ORDER);
        } else {
            error("mHandler is null, while send start order");
        }
    }


    @Override
    public void stop() {
        LogUtils.e(TAG, "cloud-file: " + "stop called");
        // Goes through the handler, so the stop runs after any messages already queued.
        sendStopMessage("stop called");
    }

    public void cancel() {
        LogUtils.e(TAG, "cloud-file: " + "cancel called");
        // Sends a cancel order to the server instead of stopping locally; the task stops when the
        // cancel reply arrives or the resend budget runs out.
        sendCancelMessage("cancel called");
    }

    enum DownloadTaskStatus {
        IDLE,
        INIT,                                  //初始化
        START_ORDER_SEND,           //发送开始命令
        START_ORDER_ACK,              //收到开始命令回应
        WEB_SOCKET_CREATE,
        DOWNLOADING,                //正在下载
        DOWNLOAD_CANCEL_SEND,
        DOWNLOAD_CANCEL_ACK,
        DOWNLOAD_FINISH,            //下载完成
    }

    @Override
    public int getStatus() {
        LogUtils.d(TAG, "cloud-file: download task status: " + mStatus);
        return 0;
    }

    @Override
    public boolean isRunning() {
        // Any set status other than IDLE counts as running; stopTask always ends in IDLE.
        return mStatus != null && mStatus != DownloadTaskStatus.IDLE;
    }

}
