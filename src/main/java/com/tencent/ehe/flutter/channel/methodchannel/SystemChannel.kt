/*
 * Exposes native Android abilities to Flutter over the "systemChannel" method channel, dispatching
 * on the method name. A semicolon-separated permission list is turned into label and description
 * maps. The channel also reports whether overlays can be drawn. The status bar style and the
 * navigation bar color are set on whichever activity ActivityMonitor reports as resumed at call
 * time.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.graphics.Color
import app.core.AppBootstrap
import app.lifecycle3.ActivityMonitor
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.utils.PermissionUtils
import com.tencent.ehe.utils.StatusBarUtils
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 *@Description:原生系统能力用的通道
 */
object SystemChannel {
    fun register(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "systemChannel"
        ).setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        handleMethodCall(call, result)
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "parseModelDataFromPerMissionString" -> {
                parsePermissions(call, result)
            }
            "hasDrawOverlaysPermission" -> {
                result?.success(
                    PermissionUtils.canDrawOverlays(
                        AppBootstrap.getAppContext()
                    )
                )
            }
            "setStatusBarStyle" -> {
                // A missing mode becomes -1, which matches neither branch, so nothing is changed
                // but the call still reports success.
                val mode = call.argument<Int>("mode") ?: -1
                // Modes 0 and 1 differ only in the boolean passed to setBarStyle: false for 0,
                // true for 1.
                if (mode == 0) {
                    StatusBarUtils.setBarStyle(
                        ActivityMonitor.getResumedActivity(),
                        1,
                        false
                    )
                } else if (mode == 1) {
                    StatusBarUtils.setBarStyle(
                        ActivityMonitor.getResumedActivity(),
                        1,
                        true
                    )
                }
                result?.success(true)
            }
            "setSystemNavigationBarColor" -> {
                // Without a color argument white is used. Color.parseColor throws
                // IllegalArgumentException on a string it cannot parse.
                var colorStr = call.argument<String>("color") ?: "#FFFFFF"
                StatusBarUtils.setBarColors(
                    ActivityMonitor.getResumedActivity(),
                    2,
                    Color.parseColor(colorStr)
                )
                result?.success(true)
            }
        }
    }

    /**
     * Given "android.permission.CAMERA;unknown.perm", CAMERA yields one entry if its label and
     * description load. The unknown name makes getPermissionInfo throw, the catch swallows the
     * exception, and that name is simply left out.
     */
    private fun parsePermissions(call: MethodCall, result: MethodChannel.Result?) {
        val permissionString: String = call.argument<String>("permission") ?: ""
        if (permissionString.isEmpty()){
            result?.error("-1","empty PermissionString",null)
            return
        }
        val permissionList: List<String> = permissionString.split(";")
        val packageManager: PackageManager = AABaseApplication.self().getPackageManager()
        val permissionDataList: MutableList<Map<String, String>> = ArrayList()
        permissionList.forEach {
            try {
                val permission: PermissionInfo =
                    packageManager.getPermissionInfo(it, 0) ?: return@forEach
                val title: String = permission.loadLabel(packageManager).toString()
                val desc: String = permission.loadDescription(packageManager).toString()
                //过滤掉无效的信息
                if (title.isNotEmpty() && desc.isNotEmpty() && desc != "null") {
                    permissionDataList.add(
                        mapOf(
                            "title" to title,
                            "desc" to desc
                        )
                    )
                }
            } catch (e: Exception) {

            }
        }
        // If no permission resolves, the list is empty but is still returned as success, not as an
        // error.
        result?.success(permissionDataList)
    }
}
