/*
 * Serves the Flutter "debugChannel" method channel, letting Dart code read and change a set of
 * debug switches, roll back the shell, share text, and upload or send logs. Calls come in through
 * registerChannel and pass to dispatchMethod. That method routes by name prefix: names starting
 * with "isIn" go to dispatchDebugQuery, names starting with "set" go to dispatchDebugSet, and the
 * rest are matched by exact name. Most switches are stored in MMKV under fixed keys, so each
 * setter and its matching query share a key. Every query first asks DebugGate and answers false
 * when it refuses, whatever value is stored.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import app.core.AppBootstrap
import app.diagnose.LogUploadListener
import app.lifecycle3.ActivityMonitor
import android.app.Activity
import android.content.Intent
import com.qq.e.adnet.ProductConfig
import com.tencent.ehe.zennorio.ZennoRioEngine
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.MmkvUtil
import device.OaidProvider
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import patch.ShellVersionCleaner
import util.DebugGate

object DebugChannel {

    fun registerChannel(flutterEngine: FlutterEngine) {
        // The channel name must match the one the Dart side opens. The handler is attached to the
        // engine's binary messenger, so calls arrive on the platform thread.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "debugChannel").setMethodCallHandler { call,
            result ->
            onMethodCall(call, result)
        }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        dispatchMethod(call, result)
    }

    private fun dispatchMethod(call: MethodCall, result: MethodChannel.Result?) {
        // Prefix routing runs before the exact-name switch, so a new method whose name starts with
        // "isIn" or "set" must be added to the query or set dispatcher, not to the when below. For
        // example, "setFoo" reaches dispatchDebugSet and gets notImplemented there.
        if (call.method.startsWith("isIn")) {
            dispatchDebugQuery(call, result)
        } else if (call.method.startsWith("set")) {
            dispatchDebugSet(call, result)
        } else {
            when (call.method) {
                "clearLastShellCrabVersion" -> {
                    clearShellCache()
                    result?.success(true)
                }

                "shareText" -> handleShareText(call, result)

                "canEnterDebugMode" -> result?.success(DebugGate.canEnterDebugMode())

                "uploadLog" -> handleUploadLog(call, result)

                "showRaftKit" -> result?.success(true)

                "sendLog" -> {
                    // Logs are sent from whatever activity is currently resumed. The reply below
                    // is true unconditionally, so it does not reflect the outcome of sendLog.
                    AALogUtil.sendLog(ActivityMonitor.getResumedActivity())
                    result?.success(true)
                }

                else -> result?.notImplemented()
            }
        }
    }

    /** 清理本次套壳 */
    private fun clearShellCache() {
        AALogUtil.debug("crab_shell_tag", "清理本次套壳")
        ShellVersionCleaner().rollbackShell(AppBootstrap.getAppContext())
    }

    /**
     * Handles only names that start with "isIn". Each known name replies with a Boolean, and an
     * unknown name gets notImplemented.
     */
    private fun dispatchDebugQuery(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "isInDebugMode" -> replyDebugState(call, result)

            "isInAdReportDebugMode" -> replyAdReportDebugState(result)

            "isInCGDebugMode" -> replyCGDebugState(result)

            "isInCGPayDebugMode" -> replyCGPayDebugState(result)

            "isInCGVendorDebugMode" -> replyCGVendorDebugState(result)

            "isInSkitAdMockDebugMode" -> replySkitAdMockDebugState(result)

            "isInAdDebugMode" -> replyAdDebugState(result)

            "isInSkitAdDebugMode" -> replySkitAdDebugState(call, result)

            else -> result?.notImplemented()
        }
    }

    /**
     * Every setter except setZennoRioInQueueDebugMode reads its new value from the Boolean
     * argument "result". The !! throws when that argument is missing, so the Dart side must always
     * send it. Each setter replies true once the value is stored, and only setDebugMode consults
     * DebugGate.
     */
    private fun dispatchDebugSet(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "setDebugMode" -> setDebugMode(call, result)

            "setAdDebugMode" -> {
                val state = call.argument<Boolean>("result")!!
                // Sets the live flag in ProductConfig and also persists it under adCgiDebugKey,
                // the key that replyAdDebugState reads back.
                ProductConfig.testAdCgiOn = state
                MmkvUtil.putBoolean(ProductConfig.adCgiDebugKey, state)
                result?.success(true)
            }

            "setAdReportDebugMode" -> {
                val state = call.argument<Boolean>("result")!!
                // Same pattern as setAdDebugMode: the live flag is set and the value is persisted
                // under adReportDebugKey, which replyAdReportDebugState reads.
                ProductConfig.testReportOn = state
                MmkvUtil.putBoolean(ProductConfig.adReportDebugKey, state)
                result?.success(true)
            }

            "setSkitAdDebugMode" -> {
                val isInSkitAdDebugMode: Boolean = call.argument("result")!!
                // The key "isInSkitAdDebugMode" is shared with replySkitAdDebugState, and
                // OaidProvider is updated with the same value.
                MmkvUtil.putBoolean("isInSkitAdDebugMode", isInSkitAdDebugMode)
                OaidProvider.setSkitAdDebugMode(isInSkitAdDebugMode)
                result?.success(true)
            }

            "setSkitAdMockDebugMode" -> setSkitAdMockDebugMode(call, result)

            "setCGDebugMode" -> {
                // The keys "cgDebug", "cgVendorDebug" and "cgPayDebug" are only persisted, with no
                // live flag set. The matching isIn queries read them back.
                MmkvUtil.putBoolean("cgDebug", call.argument<Boolean>("result")!!)
                result?.success(true)
            }

            "setCGVendorDebugMode" -> {
                MmkvUtil.putBoolean("cgVendorDebug", call.argument<Boolean>("result")!!)
                result?.success(true)
            }

            "setCGPayDebugMode" -> {
                MmkvUtil.putBoolean("cgPayDebug", call.argument<Boolean>("result")!!)
                result?.success(true)
            }

            "setZennoRioInQueueDebugMode" -> {
                // Takes no argument and only ever turns queueing on; nothing on this channel turns
                // it off again.
                enableZennoRioQueueMock()
                result?.success(true)
            }

            else -> result?.notImplemented()
        }
    }

    /** 分享文本 */
    private fun shareTextViaChooser(text: String?) {
        val currentActivity: Activity = ActivityMonitor.getResumedActivity()
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // A null text becomes an empty string, so the chooser still opens with an empty message.
        intent.putExtra(Intent.EXTRA_TEXT, text ?: "")
        intent.type = "text/plain"
        currentActivity.startActivity(Intent.createChooser(intent, "分享"))
    }

    /** 开启env环境debug模式 */
    private fun setDebugMode(call: MethodCall, result: MethodChannel.Result?) {
        // When DebugGate refuses, nothing is written and the reply is false, so Dart can tell a
        // refused change from a completed one. When allowed, the request host and a long flag are
        // written together. For example, passing true stores 1L, which replyDebugState later
        // compares against 1L.
        if (DebugGate.canEnterDebugMode()) {
            val isInDebugMode = call.argument<Boolean>("result")!!
            if (isInDebugMode) {
                MmkvUtil.putString("host_request_env", "https://test.api.example/")
                MmkvUtil.putLong("mmkv_is_in_debug_mode_key", 1L)
            } else {
                MmkvUtil.putString("host_request_env", "https://api.example/")
                MmkvUtil.putLong("mmkv_is_in_debug_mode_key", 0L)
            }
            result?.success(true)
        } else {
            result?.success(false)
        }
    }

    /** 通知客户端开启模拟进入排队状态 */
    private fun enableZennoRioQueueMock() {
        AALogUtil.debug("setZennoRioInQueueDebugMode", "设置假排队")
        ZennoRioEngine.setInBackgroundQueueingFlag(true)
    }

    /**
     * Same pattern as setSkitAdDebugMode: the value is persisted under "isInSkitAdMockDebugMode",
     * which replySkitAdMockDebugState reads, and OaidProvider is updated too.
     */
    private fun setSkitAdMockDebugMode(call: MethodCall, result: MethodChannel.Result?) {
        val value = call.argument<Boolean>("result")!!
        MmkvUtil.putBoolean("isInSkitAdMockDebugMode", value)
        OaidProvider.setSkitAdMockDebugMode(value)
        result?.success(true)
    }

    /**
     * The call parameter is not read. The stored long must equal exactly 1L to report true; any
     * other stored value reads as false.
     */
    private fun replyDebugState(@Suppress("UNUSED_PARAMETER") call: MethodCall, result: MethodChannel.Result?) {
        if (DebugGate.canEnterDebugMode()) {
            val mmkvDebug = MmkvUtil.getLong("mmkv_is_in_debug_mode_key") == 1L
            if (mmkvDebug) {
                result?.success(true)
            } else {
                result?.success(false)
            }
        } else {
            result?.success(false)
        }
    }

    /**
     * Like every other reply here, this answers false whenever DebugGate refuses, even if the
     * stored flag is true.
     */
    private fun replyAdReportDebugState(result: MethodChannel.Result?) {
        if (DebugGate.canEnterDebugMode()) {
            val adReportDebug: Boolean = MmkvUtil.getBoolean(ProductConfig.adReportDebugKey)
            if (adReportDebug) {
                result?.success(true)
            } else {
                result?.success(false)
            }
        } else {
            result?.success(false)
        }
    }

    private fun replyAdDebugState(result: MethodChannel.Result?) {
        if (DebugGate.canEnterDebugMode()) {
            val adCgiDebug = MmkvUtil.getBoolean(ProductConfig.adCgiDebugKey)
            if (adCgiDebug) {
                result?.success(true)
            } else {
                result?.success(false)
            }
        } else {
            result?.success(false)
        }
    }

    /**
     * Reads the "cgDebug" key written by setCGDebugMode.
     */
    private fun replyCGDebugState(result: MethodChannel.Result?) {
        if (DebugGate.canEnterDebugMode()) {
            val cgDebug = MmkvUtil.getBoolean("cgDebug")
            if (cgDebug) {
                result?.success(true)
            } else {
                result?.success(false)
            }
        } else {
            result?.success(false)
        }
    }

    private fun replyCGPayDebugState(result: MethodChannel.Result?) {
        if (DebugGate.canEnterDebugMode()) {
            val cgPayDebug = MmkvUtil.getBoolean("cgPayDebug")
            if (cgPayDebug) {
                result?.success(true)
            } else {
                result?.success(false)
            }
        } else {
            result?.success(false)
        }
    }

    private fun replyCGVendorDebugState(result: MethodChannel.Result?) {
        if (DebugGate.canEnterDebugMode()) {
            val cgVendorDebug = MmkvUtil.getBoolean("cgVendorDebug")
            if (cgVendorDebug) {
                result?.success(true)
            } else {
                result?.success(false)
            }
        } else {
            result?.success(false)
        }
    }

    private fun replySkitAdDebugState(@Suppress("UNUSED_PARAMETER") call: MethodCall, result: MethodChannel.Result?) {
        if (DebugGate.canEnterDebugMode()) {
            val skitAdDebug: Boolean = MmkvUtil.getBoolean("isInSkitAdDebugMode")
            if (skitAdDebug) {
                result?.success(true)
            } else {
                result?.success(false)
            }
        } else {
            result?.success(false)
        }
    }

    private fun replySkitAdMockDebugState(result: MethodChannel.Result?) {
        if (DebugGate.canEnterDebugMode()) {
            val skitAdMockDebug: Boolean = MmkvUtil.getBoolean("isInSkitAdMockDebugMode")
            if (skitAdMockDebug) {
                result?.success(true)
            } else {
                result?.success(false)
            }
        } else {
            result?.success(false)
        }
    }

    /** 上报日志 */
    private fun handleUploadLog(call: MethodCall, result: MethodChannel.Result?) {
        // A missing label or summary becomes an empty string rather than failing the call.
        val label = call.argument<String>("label") ?: ""
        val summary = call.argument<String>("summary") ?: ""
        val activity = ActivityMonitor.getResumedActivity()
        // No reply is sent here. LogUploadCallback holds the result and answers when the upload
        // reports success or failure.
        AALogUtil.uploadLog(activity, label, summary, LogUploadCallback(result))
    }

    private fun handleShareText(call: MethodCall, result: MethodChannel.Result?) {
        // A missing text is passed on as null. The reply is true as soon as the chooser has been
        // started, not when sharing completes.
        val text = call.argument<String>("text")
        shareTextViaChooser(text)
        result?.success(true)
    }

    /**
     * Carries the upload outcome back to the pending Dart call. Success replies "0" and failure
     * replies the error code as a string, both through success(), so Dart tells them apart by
     * value. For example, onFailure(3) replies "3". Start and progress events are only logged.
     */
    private class LogUploadCallback(private var pendingResult: MethodChannel.Result?) : LogUploadListener {
        private val logTag = "DebugLogUploadListener"

        override fun onStart() {
            AALogUtil.info(logTag, "onStart")
        }

        override fun onProgress(progress: Int) {
            AALogUtil.info(logTag, "onProgress $progress")
        }

        override fun onSuccess() {
            AALogUtil.info(logTag, "onSuccess")
            pendingResult?.success("0")
        }

        override fun onFailure(errorCode: Int) {
            AALogUtil.info(logTag, "onFailure $errorCode")
            pendingResult?.success(errorCode.toString())
        }
    }
}
