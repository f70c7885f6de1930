/*
 * Buffers batches of log messages in memory, compresses each batch and hands the result to an
 * upload callback. onLog formats a batch on the calling thread: it numbers the batch, joins every
 * message into one text block and posts the bytes to a private handler thread. That thread handles
 * the compress message by filling the shared scratch buffer through the native compressor, then
 * copies out the used bytes and queues an upload message. When it handles that message, it calls
 * the callback. Both messages run in order on that one thread, so only that thread writes the
 * scratch buffer.
 */
package org.webrtc.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class LogMemSink extends LogApi.LogSink {

    private static final String TAG = "LogMemSink";

    /**
     * 本批日志拼接后的字符串（压缩前）。
     */
    private String mCacheLogStr;

    /**
     * 日志压缩后存储的BUFF。
     */
    private byte[] mInMemZipData;

    private static int mCurrentMemSize;

    /**
     * 压缩缓冲区的大小。
     */
    private int mMaxMemSize;

    /**
     * 包括日志压缩以及上传的轮询器。
     */
    private LogHandler mLogHandler;

    /**
     * 表示压缩日志。
     */
    public static final int MSG_ID_COMPRESS = 1000;

    /**
     * 表示上传日志。
     */
    public static final int MSG_ID_UPLOAD = 1001;

    private final String LOGDCNAME = "log_upload_dc";

    /**
     * 当前正在处理的日志对应的归档索引。
     */
    private long mLogZipIndex;

    /**
     * 需要用于日志时间的辅助信息，避免多次格式化时间，加快处理效率：按分钟取整的基准时间戳毫秒。
     */
    private long mLogBaseTimeMs;

    /**
     * 需要用于日志时间的辅助信息，避免多次格式化时间，加快处理效率：基准时间格式化到分钟的字符串。
     */
    private String mLogBaseTimeMsString;

    /**
     * 日志上传的回调。
     */
    private static LogUploadCallBack mUploadLogCB;

    /**
     * 压缩缓冲区大小的最大值（同时也是默认值）。
     */
    public static final int MAXSIZE_ZIP = 1024 * 1024;

    /**
     * 压缩缓冲区大小的最小值。
     */
    public static final int MINSIZE_ZIP = 1024 * 4;

    /**
     * 日志的处理器。
     */
    private final class LogHandler extends Handler {

        /**
         * construction.
         * 
         * @param looper
         *            looper.
         */
        public LogHandler(Looper looper) {
            super(looper);
        }

        /**
         * handle message.
         * 
         * @param msg
         *            message.
         */
        @Override
        public void handleMessage(Message msg) {

            // 先看是否是压缩信息。
            if (msg.what == MSG_ID_COMPRESS) {

                // The batch bytes come in obj and their byte length in arg1, as set by
                // sendMessageForCompress.
                byte[] logData = (byte[]) msg.obj;
                int dataSize = msg.arg1;
                byte[] mOutMemZipData;

                // The scratch buffer is reused for every batch, so it is zeroed first and keeps no
                // bytes from an earlier, longer batch.
                Arrays.fill(mInMemZipData, (byte) 0);
                int zipDataSize = compressLog(logData, dataSize, mInMemZipData);

                // Zero or less means the native call failed or threw; the batch is dropped and no
                // upload is queued.
                if (zipDataSize <= 0) {
                    Log.e(TAG, "compress log failed.");
                    return;
                }

                // 只在本处 更新日志输出内存。
                mOutMemZipData = new byte[zipDataSize];
                Arrays.fill(mOutMemZipData, (byte) 0);
                // A new array of exactly zipDataSize bytes is needed because the upload message is
                // queued behind any compress messages already waiting, and those would overwrite
                // the scratch buffer before the upload runs.
                System.arraycopy(mInMemZipData, 0, mOutMemZipData, 0, zipDataSize);

                sendMessageForUpload(mOutMemZipData);
            }
            else if (msg.what == MSG_ID_UPLOAD) {

                // 这里就是日志上传。
                uploadData((byte[]) msg.obj);
            }
        }
    }

    /**
     * 默认构造函数，用于记录日志。
     * 
     * @param maxBytes
     *            压缩缓冲区的大小（字节）。
     */
    public LogMemSink(long maxBytes) {

        // 设定最大内存值 : 4k<= v <=1024k 4096-1048576（默认）
        mMaxMemSize = (int) maxBytes;
        // Values outside 4 KiB to 1 MiB fall back to 1 MiB instead of being clamped to the nearer
        // bound: 32768 is kept, while 2048 and 10,000,000 both become 1,048,576.
        if (maxBytes < MINSIZE_ZIP || maxBytes > MAXSIZE_ZIP) {

            mMaxMemSize = MAXSIZE_ZIP;
        }

        // Allocated once here; every compression writes into this same buffer.
        mInMemZipData = new byte[mMaxMemSize];

        // 创建轮询器。
        HandlerThread thread = new HandlerThread(TAG);
        // The thread must be started before its looper is read, since getLooper returns null for a
        // thread that is not alive.
        thread.start();

        // 初始化轮询器。
        mLogHandler = new LogHandler(thread.getLooper());

        // An empty prefix and a zero base force getFormatTime to do a full format on its first
        // call.
        mLogBaseTimeMsString = "";
        mLogBaseTimeMs = 0;
        mLogZipIndex = 0;
    }

    /**
     * 压缩日志。
     * 
     * @param data
     *            日志数据。
     * @param nDataSize
     *            数据大小。
     * @param outData
     *            数据buff
     */
    private int compressLog(byte[] data, int nDataSize, byte[] outData) {

        // Start time, used only for the cost figure in the success log.
        long ms = System.currentTimeMillis();
        int nOutSize = 0;

        // 采用libzip压缩。
        try {
            // 得到压缩后的大小。
            nOutSize = JNILogCompress.LibzipCompress(data, nDataSize, outData);

            // The native return value is treated as the number of compressed bytes placed in
            // outData; zero or less is passed back as failure.
            if (nOutSize <= 0) {
                Log.e(TAG, "zip compress error.");
                return nOutSize;
            }

            Log.i(TAG, "compress log successfully, src size:" + nDataSize + ", zip size:" + nOutSize + ", cost time:"
                    + (System.currentTimeMillis() - ms) + "ms");

            return nOutSize;
        }
        catch (Exception ex) {

            Log.e(TAG, "compress exception, msg:" + ex.getMessage());
            // Any exception from the native call becomes 0, which the handler treats as failure.
            return 0;
        }
    }

    /**
     * 得到格式化压缩时间的流。
     * 
     * @param timestamp
     *            时戳。
     * @return 返回时间（格式为“MM-dd HH:mm:ss:SSS”）。
     */
    private String getFormatTime(long timestamp) {

        // 1.没有初始化。
        // 2.距基准时间大于等于1分。
        // 3.基准字符串无效，都会走入到SimpleDateFormat。
        long span = timestamp - mLogBaseTimeMs;
        // The full format runs when there is no base yet, when the time is before the base or a
        // minute or more past it, or when the cached prefix is too short to be valid.
        if ((mLogBaseTimeMs == 0) || (span < 0) || (span >= 60000) || (mLogBaseTimeMsString.length() < 5)) {

            Date currentDate = new Date(timestamp);
            SimpleDateFormat fm = new SimpleDateFormat("MM-dd HH:mm:ss:SSS", Locale.getDefault());
            String timeString = fm.format(currentDate);
            // Dropping the last 7 characters removes ":ss:SSS" and keeps the "MM-dd HH:mm" prefix,
            // which is reused for the rest of that minute.
            mLogBaseTimeMsString = timeString.substring(0, timeString.length() - 7);
            // The base is rounded down to a whole minute: 125,432 ms gives 120,000, so later
            // stamps in that minute need only their offset from the base.
            mLogBaseTimeMs = (timestamp / 60000) * 60000;
            return timeString;
        }
        else {

            // 使用记录的时间，添加秒和毫秒。
            String stampString = mLogBaseTimeMsString;
            stampString += ":";
            // Whole seconds past the base minute, padded to two digits: an offset of 5,432 ms
            // gives "05".
            span /= 1000;
            if (span >= 10) {

                stampString += span;
            }
            else {

                stampString += "0";
                stampString += span;
            }

            stampString += ":";
            // Milliseconds are padded to three digits, so the result matches the full format's
            // tail: an offset of 5,432 ms gives "432" and 5,007 ms gives "007".
            span = ((timestamp - mLogBaseTimeMs) % 1000);
            if (span >= 100) {

                stampString += span;
            }
            else if (span >= 10) {

                stampString += "0";
                stampString += span;
            }
            else {

                stampString += "00";
                stampString += span;
            }

            return stampString;
        }
    }

    /**
     * 输出一批日志，拼接后交给轮询器压缩。
     * 
     * @param lst
     *            日志列表。
     */
    @Override
    public void onLog(List<LogApi.LogMessage> lst) {

        // The index grows by one per batch and is written as the first line, so each uploaded
        // archive carries its sequence number.
        ++mLogZipIndex;
        mCacheLogStr = "Archive Index: " + mLogZipIndex + "\n";

        // 遍历拼接日志。
        LogApi.LogMessage lm;
        Iterator<LogApi.LogMessage> it = lst.iterator();
        while (it.hasNext()) {

            lm = it.next();

            // level Time  [pid:tid]  tag  msg
            // Level.
            String line = (LogApi.getLevelString(lm.level)) + " ";

            // Each message goes through the minute cache, so messages in the same minute reuse the
            // formatted prefix.
            String timeString = getFormatTime(lm.time);
            line += (timeString + "  ");

            // Pid and tid.
            line += (" [" + lm.pid + ":" + lm.tid + "]");

            // tag : msg
            line += ("  " + lm.tag);
            line += "  ";
            line += lm.msg;
            mCacheLogStr += line + "\n";
        }

        // The text is encoded with the platform default charset, and the size sent is the byte
        // length, not the character count.
        sendMessageForCompress(mCacheLogStr.getBytes(), mCacheLogStr.getBytes().length);
    }

    /**
     * 内存处理的情况不支持此函数，没办法分割哪一条数据属于哪一条。
     * 
     * @param level
     *            日志登记。
     * @param lm
     *            日志数据。
     */
    @Override
    public void onLog(int level, LogApi.LogMessage lm) {
    }

    /**
     * 下一个轮询事件。
     * 
     * @param logData
     *            日志数据。
     */
    private void sendMessageForCompress(byte[] logData, int nDataSize) {

        // 下一个轮询对象。
        if (mLogHandler == null) {
            // Without a handler the batch is dropped silently.
            return;
        }

        // 通知轮循器压缩。
        Message msgCompress = mLogHandler.obtainMessage();
        msgCompress.what = MSG_ID_COMPRESS;
        msgCompress.arg1 = nDataSize;
        msgCompress.obj = logData;
        // Compression runs later on the handler thread, so this call returns at once.
        mLogHandler.sendMessage(msgCompress);
    }

    /**
     * 下一个轮询事件。
     * 
     * @param logData
     *            日志数据。
     */
    private void sendMessageForUpload(byte[] logData) {

        // 下一个轮询对象。
        if (mLogHandler == null) {
            return;
        }

        // 通知轮循器上传。
        Message msgUpLoad = mLogHandler.obtainMessage();
        msgUpLoad.what = MSG_ID_UPLOAD;
        msgUpLoad.obj = logData;
        // This is queued behind any compress messages already waiting, so uploads keep the order
        // in which batches were compressed.
        mLogHandler.sendMessage(msgUpLoad);
    }

    /**
     * 上传日志。
     * 
     * @param uploadData
     *            日志数据。
     */
    private static void uploadData(byte[] uploadData) {

        // 上传日志。
        if ((uploadData == null) || (uploadData.length == 0)) {

            // Null or empty data is ignored.
            return;
        }

        // 如果没有回调，则返回。
        if (mUploadLogCB == null) {
            // Without a callback the compressed batch is dropped; it is not kept for a later
            // upload.
            return;
        }

        try {

            // The callback runs on the handler thread, so a slow upload delays the compression of
            // later batches.
            boolean uploadResult = mUploadLogCB.upload(uploadData);

            Log.i(TAG, "upload log archvice result:" + ((uploadResult) ? "success" : "false"));
        }
        catch (Exception ex) {

            Log.e(TAG, "upload log exception, msg:" + ex.getMessage());
        }
    }

    /**
     * 设定上传日志的回调。
     * 
     * @param callBack
     *            回调对象。
     */
    public void setUploadLogCB(LogUploadCallBack callBack) {

        // The callback field is static, so setting it on any instance changes where every instance
        // uploads.
        mUploadLogCB = callBack;
    }
}
