/*
 * Static logging facade: each level method writes to logcat and, once native xlog has loaded, to
 * the xlog file as well, after a minimum-level check. init opens xlog and then the diagnose SDK.
 * The upload methods ask that SDK to send recent logs under a type label, and sendLogFiles shares
 * the current log file through an ACTION_SEND intent. Level, readiness and the diagnose flag are
 * static fields shared by every caller, so file logging only starts after init.
 */
package com.tencent.ehe.utils;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.core.AppBootstrap;
import app.delivery.DeliveryManager;
import diagnose.DiagnosePaths;
import app.diagnose.LogUploadListener;
import app.diagnose.TDDiagnoseService;

import com.tencent.ehe.base.AABaseApplication;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import network.NetworkHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;

import deviceid.DeviceIdHelper;

public class AALogUtil {

    private static final TDDiagnoseService diagnoseSdk;
    private static final LEVEL defaultLevel = LEVEL.DEBUG;
    /**
     * Minimum level value that passes isLoggable; it starts at DEBUG.
     */
    private static int currentLevel = LEVEL.getLevelValue(defaultLevel);
    /**
     * When true, isLoggable passes every level whatever currentLevel holds.
     */
    private static boolean logAllLevels = false;
    private static boolean fileLogEnabled = true;
    /**
     * Set only after the native libraries load and the appender opens; until then every method
     * logs to logcat alone and flushes are skipped.
     */
    private static boolean xlogReady = false;

    /**
     * Read by initDiagnose and startReport; init overwrites it with its argument.
     */
    public static boolean diagnoseEnabled = true;


    static {
        diagnoseSdk = new TDDiagnoseService();
    }


    /**
     * Opens xlog before the diagnose SDK, so the not-supported message from initDiagnose can
     * already reach the file.
     */
    public static void init(Context context, boolean enable) {
        diagnoseEnabled = enable;
        initXlog();
        initDiagnose(context);

    }

    /**
     * Two gates apply: the delivery manager's local support_diagnose flag, which defaults to true,
     * and diagnoseEnabled. If either is false, the SDK is left uninitialised.
     */
    private static void initDiagnose(Context context) {
        if (!isDiagnoseSupported()) {
            info("AALog", "initDiagnose not support");
            return;
        }

        if (diagnoseEnabled) {
            diagnoseSdk.initialize(context, AppGlobal.INSTANCE.getVersionName());
            diagnoseSdk.setGuid(DeviceIdHelper.INSTANCE.getQimei36());

        }

    }

    /**
     * Any failure loading the libraries or opening the appender is caught and logged, leaving
     * xlogReady false so later logging stays on logcat. In debug mode every level goes to the file
     * and the console; otherwise only INFO and above reach the file.
     */
    private static void initXlog() {
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("marsxlog");
            final String logLocation = DiagnosePaths.getLogDir();
            Xlog.XLogConfig xLogConfig = new Xlog.XLogConfig();
            xLogConfig.mode = Xlog.AppednerModeAsync;
            xLogConfig.logdir = logLocation;
            // Prefixing with the current process name gives each process differently named log
            // files.
            xLogConfig.nameprefix = getLogPrefix() + ".android";
            xLogConfig.pubkey = "";
            xLogConfig.compressmode = Xlog.ZLIB_MODE;
            xLogConfig.compresslevel = 0;
            xLogConfig.cachedir = logLocation; // mmap file saving dir
            xLogConfig.cachedays = 0; // mmap log expired days, 0 means never expired.
            if (AppGlobal.INSTANCE.isDebugMode()) {
                xLogConfig.level = Xlog.LEVEL_ALL;
                Log.setConsoleLogOpen(true);
            } else {
                xLogConfig.level = Xlog.LEVEL_INFO;
                Log.setConsoleLogOpen(false);
            }

            Log.setLogImp(new Xlog());
            Log.appenderOpen(xLogConfig.level, xLogConfig.mode, xLogConfig.cachedir, xLogConfig.logdir, xLogConfig.nameprefix, xLogConfig.cachedays);
            xlogReady = true;
        } catch (Throwable throwable) {
            AALogUtil.error("AALog", "init xlog failed! exception = " + throwable.getMessage());
        }
        AALogUtil.info("AALog", "XLog is init success!");
    }

    private static String getLogPrefix() {
        return ProcessUtils.getCurrentProcessNameSafe(AABaseApplication.getGlobalContext());
    }

    private static boolean isXlogReady() {
        return xlogReady;
    }


    private static boolean isDiagnoseSupported() {
        return DeliveryManager.getInstance(AppBootstrap.getAppContext()).getLocalBoolean("support_diagnose", true);
    }

    /**
     * Off unless the delivery manager's local flag is set; autoUploadFeedback returns early
     * otherwise.
     */
    private static boolean isAutoUploadSupported() {
        return DeliveryManager.getInstance(AABaseApplication.self()).getLocalBoolean("support_auto_upload_feedback_log", false);
    }

    /**
     * 发生crash时上报日志
     */
    public static void uploadCrashLog() {
        // A synchronous flush first puts the lines written just before the crash into the file the
        // upload picks up.
        if (isXlogReady()) {
            Log.appenderFlushSync(true);
        }
        // A null context is fine here because uploadLogs never reads its context.
        uploadLogs(null, "ehe_crash", null, null);

    }

    public static void uploadDebugLogs(Context context, String uid, LogUploadListener logUploadListener) {
        uploadLogs(context, "ehe_use_debug", uid, logUploadListener);
    }

    /**
     * 意见反馈时上传日志
     *
     * @param context
     * @param logUploadListener
     */
    public static void autoUploadFeedback(Context context, final LogUploadListener logUploadListener) {
        if (!isAutoUploadSupported()) {
            info("AALog", "autoUploadFeedbackLog not support");
            return;
        }
        uploadLogs(context, "ehe_feedback", null, logUploadListener);
    }

    /**
     * 上报日志文件
     *
     * @param context
     * @param uid
     * @param logUploadListener
     */
    public static void uploadLogs(Context context, String logType, String uid, final LogUploadListener logUploadListener) {
        // The window is fixed at begin = now - 1,440,000 ms and end = now; the context argument is
        // ignored.
        long now = System.currentTimeMillis();
        Long begin = now - 1000 * 60 * 24;//往前推24分钟
        Long end = now;
        uploadLogsInternal(logType, uid, begin, end, logUploadListener);
    }

    /**
     * 设置日志中的用户信息
     *
     * @param guid
     */
    public static void setUserId(String guid) {
        // Replaces the guid that initDiagnose set from the device id.
        diagnoseSdk.setGuid(guid);
    }

    /**
     * 是否上传日志文件
     *
     * @param enable
     */
    public static void setDiagnoseEnabled(boolean enable) {
        // Only syncs the SDK config; unlike init, it leaves the diagnoseEnabled field unchanged.
        diagnoseSdk.syncConfig(enable);
    }


    private static void uploadLogsInternal(String logType, String uid, Long begin, Long end, final LogUploadListener logUploadListener) {

        diagnoseSdk.uploadLog(logType, uid, begin, end, logUploadListener);
    }

    // 添加枚举来表示不同的日志输出级别
    public enum LEVEL {
        VERBOSE(0),
        DEBUG(1),
        INFO(2),
        WARN(3),
        ERROR(4),
        FATAL(5);

        private int mLevel;

        LEVEL(int level) {
            mLevel = level;
        }


        static int getLevelValue(LEVEL level) {
            return level.mLevel;
        }

        public int getValue() {
            return mLevel;
        }
    }

    /**
     * Passes a level whose value is at least currentLevel. With the default 1, DEBUG (1) and above
     * pass and VERBOSE (0) does not.
     */
    private static boolean isLoggable(LEVEL logLevel) {
        return logAllLevels || currentLevel <= LEVEL.getLevelValue(logLevel);
    }

    /**
     * The threshold is capped at DEBUG: setColorLevel(3) gives min(1, 3) = 1, so WARN can't become
     * the minimum, while setColorLevel(0) lowers it to VERBOSE. A negative value lets every level
     * pass.
     */
    public static void setColorLevel(int level) {
        currentLevel = Math.min(LEVEL.getLevelValue(defaultLevel), level);
        info("AALog", String.format("setColorLevel level=%s curLogLevel=%s", level, currentLevel));
    }

    public static void sendLogFilesDefault(Context context) {
        // An empty package name takes the branch in sendLogFiles that leaves the intent without a
        // target package.
        sendLogFiles(context, "");
    }

    public static void sendLogFiles(Context context, final String packageName) {
        // The file lookup runs on an io thread, and the intent is built and started on the main
        // thread; at most one file is emitted.
        Observable.<File>create(emitter -> emitLogFile(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {

                    Disposable disposable;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        this.disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull File file) {
                        Uri uri = ImageUtil.getFileUri(context, file);

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/zip");
                        // The URI goes out both as ClipData and as EXTRA_STREAM with the
                        // read-grant flag, so the receiving app can open the file.
                        ClipData clipData = ClipData.newRawUri(null, uri);

                        intent.setClipData(clipData);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // With a package given, the intent is pinned to that app and read access
                        // is granted to it alone; a failed start is only printed.
                        if (!TextUtils.isEmpty(packageName)) {
                            intent.setPackage(packageName);
                            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                context.startActivity(intent);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        } else {
                            // On Android 11 (API 30) and later, with no target, read access is
                            // granted up front to three fixed package names.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                context.grantUriPermission("com.tencent.wework", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                context.grantUriPermission("com.tencent.mobileqq", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            try {
                                context.startActivity(intent);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Both terminal events release the subscription; an error from emitLogFile
                        // ends the stream with no intent and no log message.
                        if (disposable != null) {
                            disposable.dispose();
                        }

                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null) {
                            disposable.dispose();
                        }

                    }
                });
    }

    private static void emitLogFile(ObservableEmitter<File> emitter) throws Throwable {
        // An error is emitted instead of a file when xlog never loaded, when the path is empty, or
        // when the file does not exist.
        String latestLogPath = isXlogReady() ?  DiagnosePaths.getLogFilePath() : "";
        if (latestLogPath.isEmpty()) {
            emitter.onError(new FileNotFoundException());
            return;
        }

        File filePath = new File(latestLogPath);
        if (!filePath.exists()) {
            emitter.onError(new FileNotFoundException());
            return;
        }

        emitter.onNext(filePath);
        emitter.onComplete();
    }


    public static void verbose(String tag, String format) {
        if (isLoggable(LEVEL.VERBOSE)) {
            android.util.Log.d(tag, format);

            if (isXlogReady()) {
                Log.v(tag, format);
            }
        }
    }

    public static void debug(String tag, String format) {
        if (isLoggable(LEVEL.DEBUG)) {
            android.util.Log.d(tag, format);

            if (isXlogReady()) {
                Log.d(tag, format);
            }
        }
    }


    public static void info(String tag, String format) {
        if (isLoggable(LEVEL.INFO)) {
            android.util.Log.i(tag, format);

            if (isXlogReady()) {
                Log.i(tag, format);
            }
        }
    }


    public static void warn(String tag, String format) {
        if (isLoggable(LEVEL.WARN)) {
            android.util.Log.w(tag, format);

            if (isXlogReady()) {
                Log.w(tag, format);
            }

        }
    }


    public static void error(String tag, String format) {
        if (isLoggable(LEVEL.ERROR)) {
            // Null is turned into an empty string only for logcat; xlog receives format unchanged.
            android.util.Log.e(tag, null == format ? "" : format);

            if (isXlogReady()) {
                Log.e(tag, format);
            }

        }
    }


    public static void errorWithThrowable(String tag, Throwable throwable) {
        // The stack trace is built before the level check, so it is computed even when the entry
        // is dropped.
        String format = AALogUtil.stackTraceToString(throwable);
        if (isLoggable(LEVEL.ERROR)) {
            android.util.Log.e(tag, format);

            if (isXlogReady()) {
                Log.e(tag, format);

            }
        }
    }


    /**
     * Prints the full stack trace into a byte buffer; if that throws, it falls back to
     * getMessage(), which may be null.
     */
    public static String stackTraceToString(Throwable throwable) {
        ByteArrayOutputStream bbos = null;
        PrintStream ps = null;
        String message = null;
        try {
            bbos = new ByteArrayOutputStream();
            ps = new PrintStream(bbos);
            throwable.printStackTrace(ps);
            message = bbos.toString();
            bbos.close();
        } catch (Exception e) {
            message = throwable.getMessage();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        return message;
    }


    /**
     * Logcat gets the entry at error priority, and xlog gets it as fatal.
     */
    public static void fatal(String tag, String format) {
        if (isLoggable(LEVEL.FATAL)) {
            android.util.Log.e(tag, format);
            if (isXlogReady()) {
                Log.f(tag, format);
            }

        }
    }

    /**
     * 通过CrashReport上报异常
     *
     * @param tag
     * @param throwable
     */
    public static void reportCrash(String tag, Throwable throwable) {
        // The trace is written to the log at error level and also posted to the crash reporter
        // with the throwable's message.
        String report = AALogUtil.stackTraceToString(throwable);
        AALogUtil.error(tag, report);

        int ERROR_CRASH_LEVEL = 8;
        CrashReport.postException(ERROR_CRASH_LEVEL, tag, throwable.getMessage(), report, null);
    }


    /**
     * Gathers the account, device, network, channel and version fields into one multi-line entry
     * logged at INFO, so it reaches the file whenever xlog is ready and INFO passes.
     */
    public static void logDeviceInfo() {
        AppGlobal app = AppGlobal.INSTANCE;
        String accountId = app.getUin();
        String wxopenid = app.getOpenId();
        final String osVersion = app.getOsVersion();
        final String brand = app.getBrand();
        final String phoneModel = DeviceInfo.INSTANCE.getModel();
        final String netType = NetworkHelper.getNetworkType();
        final String channelId = app.getChannelId();
        final String versionAA = app.getVersionName();
        final String shellVersion = "2.1.2";
        DeviceIdHelper device = DeviceIdHelper.INSTANCE;
        final String qimei36 = device.getQimei36();
        final String qimei = device.getQimei();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("accountId: ").append(accountId).append("\n")
                .append("wxopenid: ").append(wxopenid).append("\n")
                .append("os_version: ").append(osVersion).append("\n")
                .append("brand: ").append(brand).append("\n")
                .append("KEY_MODEL: ").append(phoneModel).append("\n")
                .append("network_type: ").append(netType).append("\n")
                .append("channel_id: ").append(channelId).append("\n")
                .append("app_version: ").append(versionAA).append("\n")
                .append("shell_app_version: ").append(shellVersion).append("\n")
                .append("qimei: ").append(qimei).append("\n")
                .append("qimei36: ").append(qimei36).append("\n");
        AALogUtil.info("AALog", stringBuilder.toString());
    }


    /**
     * Runs once at start, after init: writes the device entry to the log and syncs the diagnose
     * upload setting.
     */
    public static void startReport() {
        logDeviceInfo();
        setDiagnoseEnabled(diagnoseEnabled);
    }

    public static void uploadLog(Context context, String label, String summary, LogUploadListener logUploadListener) {
        // summary is passed in the position where uploadLogs expects uid.
        uploadLogs(context, label, summary, logUploadListener);
    }

    public static void sendLog(Context context) {
        sendLogFilesDefault(context);
    }

    /** Flushes the xlog buffer to its file. */
    public static void flush(boolean isSync) {
        if (isXlogReady()) {
            Log.appenderFlushSync(isSync);
        }
    }

    /**
     * trace, log, i, logError and the throwable methods below only forward to the level methods
     * above.
     */
    public static void trace(String tag, String message) {
        verbose(tag, message);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    /** Logcat cuts entries at about 4000 characters, so a long message goes out in parts. */
    public static void debugFull(String tag, String message) {
        // A 9000-character message goes out as three debug entries of 4000, 4000 and 1000
        // characters; 4000 or fewer goes out whole, and null goes straight to debug.
        if (message == null || message.length() <= 4000) {
            debug(tag, message);
            return;
        }
        for (int start = 0; start < message.length(); start += 4000) {
            debug(tag, message.substring(start, Math.min(message.length(), start + 4000)));
        }
    }

    public static void i(String tag, String message) {
        info(tag, message);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void e(String tag, Throwable throwable) {
        errorWithThrowable(tag, throwable);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        errorWithThrowable(tag, throwable);
    }

    public static void logException(String tag, Throwable throwable) {
        errorWithThrowable(tag, throwable);
    }

    public static void printException(String tag, Throwable throwable) {
        errorWithThrowable(tag, throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        // Message and stack trace are joined by a newline into one error entry; a null message
        // shows as the text null.
        error(tag, message + "\n" + stackTraceToString(throwable));
    }

    public static void exception(String tag, String message, Throwable throwable) {
        error(tag, message + "\n" + stackTraceToString(throwable));
    }
}
