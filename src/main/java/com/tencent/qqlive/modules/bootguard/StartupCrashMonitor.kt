/*
 * Keeps per-process startup crash state in one singleton: the application context, the process
 * name, the check parameters, a callback that does nothing by default, and a crash record file in
 * filesDir named with the prefix plus processName. The record is read lazily. getCrashContext
 * parses its JSON and copies app_version into params. A missing, empty or malformed file makes
 * crashContextCache fall back to a new CrashContext. context, processName and params must be set
 * before crashContextCache is first read, or a lateinit access throws. Background work goes to a
 * single-thread executor.
 */
package com.tencent.qqlive.modules.bootguard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import logging.Log
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("StaticFieldLeak")
object StartupCrashMonitor {
    private const val TAG = "StartupCrashMonitor"

    /**
     * Application Context
     */
    lateinit var context: Context

    /**
     * 进程名，用于区分各进程的崩溃记录文件
     */
    private lateinit var processName: String

    /**
     * 启动检测参数
     */
    private lateinit var params: StartupCrashParams

    /**
     * 默认回调实现，什么也不做
     */
    private val defaultCallback = object : StartupCrashCallback {}

    /**
     * 启动异常回调
     */
    private var callback: StartupCrashCallback = defaultCallback

    /**
     * 单线程执行器，空闲时回收核心线程
     */
    private val executor: ExecutorService by lazy {
        // One core thread, one max thread and an unbounded queue, so tasks run one at a time in
        // the order they are submitted.
        ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue()).apply {
            threadFactory = ThreadFactory { r -> Thread(r).apply { name = "StartupCrashMonitor" } }
            // The only thread exits after one idle second, and the next submitted task starts a
            // new thread through the factory above.
            allowCoreThreadTimeOut(true)
        }
    }

    /**
     * 检测开始时间
     */
    private var startElapsedMillis: Long = SystemClock.elapsedRealtime()

    /**
     * 崩溃记录文件名前缀
     */
    private const val CRASH_CACHE_FILE_PREFIX = "startup_crash_record_"

    /**
     * 崩溃记录文件
     */
    private val crashCacheFile by lazy { File(context.filesDir, CRASH_CACHE_FILE_PREFIX + processName) }

    /**
     * 从崩溃记录文件读取的崩溃上下文，读取不到时新建
     * @see crashCacheFile
     */
    private val crashContextCache by lazy { getCrashContext() ?: CrashContext() }

    /**
     * 取得历史crash信息
     */
    private fun getCrashContext(): CrashContext? {
        if (!crashCacheFile.exists()) {
            return null
        }
        // This reads the whole file as UTF-8, and an IOException thrown here is not caught in this
        // method.
        val crashInfo = crashCacheFile.readText()
        if (crashInfo.isEmpty()) {
            return null
        }
        try {
            val jsonObject = JSONObject(crashInfo)
            // 尝试找到crash时的appVersion
            jsonObject.optInt("app_version", -1).let { crashAppVersion ->
                params.logTag = TAG
                // optInt stores -1 when app_version is absent or not a number.
                params.crashAppVersion = crashAppVersion
            }
        } catch (e: JSONException) {
            // Malformed JSON is logged and treated the same as having no record.
            Log.e(TAG, e.message)
            return null
        }
        return CrashContext()
    }

    /**
     * Created when the object is first initialized, and it posts to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var started = AtomicBoolean(false)
}
