/*
 * Serves one call, "getDayuPkgList", on "dayuConfigChannel". It replies with a map that pairs the
 * OAID from OaidProvider with the package list from InstalledPackages, and any other method name
 * gets notImplemented. After handleCall returns, each call is logged with its method and
 * arguments.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import com.tencent.ehe.utils.AALogUtil
import device.OaidProvider
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import packages.InstalledPackages

object DayuConfigChannelHandler {
    private fun handleCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "getDayuPkgList" -> {
                result?.success(mapOf(
                    "oaid" to OaidProvider.getOaid(),
                    "pkgList" to InstalledPackages.getPackageList()
                ))
            }
            else -> result?.notImplemented()
        }
    }

    fun registerChannel(flutterEngine: FlutterEngine) {
        // 这里的频道名可随机，但必须与flutter端保持一致emm
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "dayuConfigChannel").setMethodCallHandler { call, result ->
            handleCall(call, result)
            AALogUtil.log("flutter", "${call.method} - ${call.arguments}")
        }
    }
}
