/*
 * Answers Flutter calls on "debugChannel" with debug switches and a few debug actions. Each isIn…
 * query checks DebugGate.canEnterDebugMode() before it reads its stored MmkvUtil value, so a
 * closed gate always answers false. The set… calls write those same keys, and the two ad setters
 * also copy the value into ProductConfig fields. Log upload replies later through
 * DebugLogUploadListener. Share, send-log and the other actions reply true right after they start
 * their work. Method names not listed fall through the when and get no reply.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import android.content.Intent
import app.core.AppBootstrap
import app.diagnose.LogUploadListener
import app.lifecycle3.ActivityMonitor
import com.qq.e.adnet.ProductConfig
import com.tencent.ehe.zennorio.ZennoRioEngine
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.MmkvUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import patch.ShellVersionCleaner
import util.DebugGate

/**
 * Debug switches for Flutter, kept in MmkvUtil so they persist. Every read query answers false
 * when DebugGate.canEnterDebugMode() is false, whatever value is stored.
 */
object DebugMethodChannel {

    /**
     * Binds the handler to a channel named "debugChannel" on the engine's binary messenger, and
     * the Dart side must use the same name. Calling this again on the same engine replaces the
     * earlier handler.
     */
    fun registerChannel(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "debugChannel"
        ).setMethodCallHandler(this::onMethodCall)
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        handleMethodCall(call, result)
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "isInDebugMode" -> {
                if (DebugGate.canEnterDebugMode()) {
                    // The flag is stored as a Long rather than a Boolean, and only the exact value
                    // 1 counts as on. Any other value read back answers false.
                    if (MmkvUtil.getLong("mmkv_is_in_debug_mode_key") == 1L) {
                        result?.success(true)
                    } else {
                        result?.success(false)
                    }
                } else {
                    result?.success(false)
                }
            }
            "isInAdDebugMode" -> {
                if (DebugGate.canEnterDebugMode()) {
                    // The key name comes from ProductConfig, so this read matches the key that
                    // setAdDebugMode writes.
                    if (MmkvUtil.getBoolean(ProductConfig.adCgiDebugKey)) {
                        result?.success(true)
                    } else {
                        result?.success(false)
                    }
                } else {
                    result?.success(false)
                }
            }
            "isInAdReportDebugMode" -> {
                if (DebugGate.canEnterDebugMode()) {
                    if (MmkvUtil.getBoolean(ProductConfig.adReportDebugKey)) {
                        result?.success(true)
                    } else {
                        result?.success(false)
                    }
                } else {
                    result?.success(false)
                }
            }
            "isInCGDebugMode" -> {
                if (DebugGate.canEnterDebugMode()) {
                    if (MmkvUtil.getBoolean("cgDebug")) {
                        result?.success(true)
                    } else {
                        result?.success(false)
                    }
                } else {
                    result?.success(false)
                }
            }
            "isInCGVendorDebugMode" -> {
                if (DebugGate.canEnterDebugMode()) {
                    if (MmkvUtil.getBoolean("cgVendorDebug")) {
                        result?.success(true)
                    } else {
                        result?.success(false)
                    }
                } else {
                    result?.success(false)
                }
            }
            "isInCGPayDebugMode" -> {
                if (DebugGate.canEnterDebugMode()) {
                    if (MmkvUtil.getBoolean("cgPayDebug")) {
                        result?.success(true)
                    } else {
                        result?.success(false)
                    }
                } else {
                    result?.success(false)
                }
            }
            "setDebugMode" -> {
                // Only this setter checks the gate. When the gate is closed nothing is written and
                // the reply is false, so Dart can tell that the switch did not take.
                if (DebugGate.canEnterDebugMode()) {
                    // A missing or null "result" argument makes !! throw, so callers must always
                    // send it. true stores the test host string under host_request_env and the
                    // long 1. false stores the other host and 0, which keeps both keys in step.
                    if (call.argument<Boolean>("result")!!) {
                        MmkvUtil.putString(
                            "host_request_env",
                            "https://apitest.example/"
                        )
                        MmkvUtil.putLong("mmkv_is_in_debug_mode_key", 1)
                    } else {
                        MmkvUtil.putString(
                            "host_request_env",
                            "https://api.example/"
                        )
                        MmkvUtil.putLong("mmkv_is_in_debug_mode_key", 0)
                    }
                    result?.success(true)
                } else {
                    result?.success(false)
                }

            }
            "setAdDebugMode" -> {

                // This setter and the ones after it write whatever the gate says, but the matching
                // isIn… reads still answer false while the gate is closed.
                val inDebugMode = call.argument<Boolean>("result")!!
                // The ProductConfig field is set first and then stored from that field, so the
                // in-memory switch and the stored key hold the same value.
                ProductConfig.testAdCgiOn = inDebugMode
                MmkvUtil.putBoolean(
                    ProductConfig.adCgiDebugKey,
                    ProductConfig.testAdCgiOn
                )
                result?.success(true)
            }
            "setAdReportDebugMode" -> {
                // Follows the same pattern as the ad switch: update ProductConfig.testReportOn,
                // then store it under adReportDebugKey.
                ProductConfig.testReportOn = call.argument<Boolean>("result")!!
                MmkvUtil.putBoolean(
                    ProductConfig.adReportDebugKey,
                    ProductConfig.testReportOn
                )
                result?.success(true)
            }
            "setCGDebugMode" -> {
                // The key "cgDebug" must match the one that isInCGDebugMode reads. The vendor and
                // pay keys below are paired with their queries in the same way.
                MmkvUtil.putBoolean("cgDebug", call.argument<Boolean>("result")!!)
                result?.success(true)
            }
            "setCGVendorDebugMode" -> {
                MmkvUtil.putBoolean(
                    "cgVendorDebug",
                    call.argument<Boolean>("result")!!
                )
                result?.success(true)
            }
            "setCGPayDebugMode" -> {
                MmkvUtil.putBoolean("cgPayDebug", call.argument<Boolean>("result")!!)
                result?.success(true)
            }
            "shareText" -> {
                // A null "text" argument is shared as an empty string. The reply is true once the
                // chooser starts, not when the user finishes sharing.
                shareText(call.argument("text"))
                result?.success(true)
            }
            "uploadLog" -> {
                // No reply is sent here. The result goes to DebugLogUploadListener, which answers
                // later, and a null summary becomes an empty string.
                AALogUtil.uploadDebugLogs(ActivityMonitor.getResumedActivity(), call.argument<String>("summary") ?: "",
                    DebugLogUploadListener(result))
            }
            "showRaftKit" -> {
                result?.success(true)
            }

            "sendLog" -> {
                AALogUtil.sendLogFilesDefault(ActivityMonitor.getResumedActivity())
                result?.success(true)
            }
            "setZennoRioInQueueDebugMode" -> {
                AALogUtil.debug("setZennoRioInQueueDebugMode", "设置假排队")
                // This only ever sets the background queueing flag to true, and no call on this
                // channel sets it back to false.
                ZennoRioEngine.setInBackgroundQueueingFlag(true)
                result?.success(true)
            }
            "canEnterDebugMode" -> {
                // Lets Dart run the same gate check that every isIn… query applies.
                result?.success(DebugGate.canEnterDebugMode())
            }
            // 清理本地套壳
            "clearLastShellCrabVersion" -> {
                AALogUtil.debug("crab_shell_tag", "清理本次套壳")
                // Uses the application context rather than the resumed activity, so no screen
                // needs to be in front.
                ShellVersionCleaner().rollbackShell(AppBootstrap.getAppContext())
                result?.success(true)
            }
        }
    }

    private fun shareText(text: String?) {
        val context = ActivityMonitor.getResumedActivity()
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // A null text becomes an empty EXTRA_TEXT, so the receiving app always gets a string
        // extra.
        intent.putExtra(Intent.EXTRA_TEXT, text ?: "")
        intent.type = "text/plain"
        // The SEND intent is wrapped in a chooser, so the user picks the target app each time. The
        // chooser title is a fixed literal.
        context.startActivity(Intent.createChooser(intent, "分享"))
    }
    /**
     * Turns LogUploadListener callbacks into one Flutter reply, and only onSuccess and onFailure
     * reply. Success is sent as the string "0" and failure as the decimal string of the code, so
     * retCode -3 gives "-3" and Dart always reads a String.
     */
    private class DebugLogUploadListener(private var resultCallBack: MethodChannel.Result?) : LogUploadListener {
        private val TAG = "DebugLogUploadListener"
        override fun onStart() {
            AALogUtil.info(TAG,"onStart")
        }

        override fun onSuccess() {
            AALogUtil.info(TAG,"onSuccess")
            resultCallBack?.success("0")
        }

        override fun onFailure(retCode: Int) {
            AALogUtil.info(TAG,"onFailure " + retCode)
            resultCallBack?.success(retCode.toString())
        }

        override fun onProgress(pro: Int) {
            AALogUtil.info(TAG,"onProgress " + pro)
        }

    }
}
