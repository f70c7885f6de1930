/*
 * Exposes system UI and permission helpers to Flutter over "systemChannel". handleCall dispatches
 * on the method name. Bar colour and status-bar style changes go to StatusBarUtils and act on the
 * activity that ActivityMonitor reports as resumed. The overlay check goes to PermissionUtils, and
 * permission-string parsing goes to parsePermissions. Each handled branch replies once.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import android.graphics.Color
import app.core.AppBootstrap
import app.lifecycle3.ActivityMonitor
import com.tencent.ehe.base.AABaseApplication
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import com.tencent.ehe.utils.PermissionUtils
import com.tencent.ehe.utils.StatusBarUtils

object SystemChannelHandler {

    /**
     * Splits a ';'-separated list of permission names and looks each one up in the PackageManager.
     * It replies with a list of {title, desc} maps for the names that have both a label and a
     * description. For example, "A;B" where only A resolves with both texts yields a one-element
     * list.
     */
    private fun parsePermissions(call: MethodCall, result: MethodChannel.Result?) {
        val permissionString = call.argument<String>("permission").orEmpty()

        // orEmpty turns an absent permission argument into "", so both missing and empty input
        // reply with error code "-1".
        if (permissionString.isEmpty()) {
            result?.error("-1", "empty PermissionString", null)
        } else {
            val permissionList = permissionString.split(";")
            val pkgManager = AABaseApplication.self().packageManager
            val validArrays = ArrayList<Map<String, String>>()

            permissionList.forEach {
                try {
                    pkgManager.getPermissionInfo(it, 0)?.run {
                        val label = loadLabel(pkgManager).toString()
                        val desc = loadDescription(pkgManager).toString()

                        // desc is also checked against "null" because toString() on a null
                        // description produces that text.
                        if (label.isNotEmpty() && desc.isNotEmpty() && desc != "null") {
                            validArrays.add(mapOf(
                                "title" to label,
                                "desc" to desc
                            ))
                        }
                    }
                } catch (_: Exception) {
                    // 静默处理可能异常
                }
            }

            result?.success(validArrays)
        }
    }

    private fun handleCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "setSystemNavigationBarColor" -> {
                // A missing color defaults to white. The string goes to Color.parseColor, so it
                // must be a format that accepts, such as "#RRGGBB".
                val color = call.argument<String>("color") ?: "#FFFFFF"

                StatusBarUtils.setBarColors(
                    ActivityMonitor.getResumedActivity(),
                    2,
                    Color.parseColor(color)
                )
                result?.success(true)
            }
            "hasDrawOverlaysPermission" -> {
                result?.success(PermissionUtils.canDrawOverlays(AppBootstrap.getAppContext()))
            }
            "parseModelDataFromPerMissionString" -> {
                parsePermissions(call, result)
            }
            "setStatusBarStyle" -> {
                // Mode 0 passes false and mode 1 passes true to setBarStyle. Any other value,
                // including a missing one read as -1, changes nothing but still replies true.
                val mode = call.argument<Int>("mode") ?: -1

                if (mode == 0) {
                    StatusBarUtils.setBarStyle(ActivityMonitor.getResumedActivity(), 1, false)
                } else if (mode == 1) {
                    StatusBarUtils.setBarStyle(ActivityMonitor.getResumedActivity(), 1, true)
                }

                result?.success(true)
            }
            else -> result?.notImplemented()
        }
    }

    fun registerChannel(flutterEngine: FlutterEngine) {
        // 这里的频道名可随机，但必须与flutter端保持一致emm
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "systemChannel").setMethodCallHandler { call, result ->
            handleCall(call, result)
        }
    }
}
