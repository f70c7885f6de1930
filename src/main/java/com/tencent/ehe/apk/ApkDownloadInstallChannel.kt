/*
 * Bridges a Flutter method channel named "apkChannel" to the APK download and install manager, so
 * Dart code can list APKs, query their state, control downloads, install, open, delete, and check
 * space or Wi-Fi. Each call is dispatched by method name. Most handlers first decode an ApkInfo
 * from the map arguments, then forward it to ApkDownloadInstallManager or ApkDialogHelper.
 * setUpChannel must run for an engine before Dart calls arrive.
 */
package com.tencent.ehe.apk

import com.tencent.ehe.download.utils.NetworkUtils
import com.tencent.ehe.utils.AALogUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object ApkDownloadInstallChannel {
    fun setUpChannel(flutterEngine: FlutterEngine) {
        // The event channel is attached before the method handler is registered, so it is already
        // in place when the first command is handled.
        ApkEventChannel.attachToEngine(flutterEngine)
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "apkChannel")
            .setMethodCallHandler { call, result ->
                onMethodCall(call, result)
            }
    }


    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        resolveMethodCall(call, result)
    }

    /**
     * Returns null and logs the raw arguments when they are not a map or cannot be decoded; each
     * handler that needs an ApkInfo stops there.
     */
    private fun parseApkInfo(call: MethodCall): ApkInfo? {
        val apkInfoFromArguments = (call.arguments as? Map<*, *>)?.let { ApkInstallJsonConverter.decodeApkInfo(it) }
        if (apkInfoFromArguments == null) {
            AALogUtil.error("ApkDownloadInstallChannel", "apkInfoFromArguments is null ${call.arguments}")
        }
        return apkInfoFromArguments
    }
    // 处理方法调用的逻辑
    private fun resolveMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        // The map is rebuilt per call with lambdas capturing this call and result. Commands
        // without a return value reply null once their handler returns. An unknown name finds no
        // lambda and gets notImplemented.
        AALogUtil.info("ApkDownloadInstallChannel", call.method)
        // 定义处理方法调用的映射
        val methodMap: Map<String, () -> Unit> = mapOf(
            "getAllApk" to { handleGetAllApk(result) },
            "getApkState" to { handleGetApkState(call, result) },
            "startDownload" to { handleStartDownload(call); result?.success(null) },
            "pauseDownload" to { handlePauseDownload(call); result?.success(null) },
            "resumeDownload" to { handleResumeDownload(call); result?.success(null) },
            "retryDownload" to { handleRetryDownload(call); result?.success(null) },
            "install" to { handleInstall(call); result?.success(null) },
            "openApp" to { handleOpenApp(call); result?.success(null) },
            "delete" to { handleDelete(call, result) },
            "checkSpace" to { handleCheckSpace(call, result) },
            "isWifi" to { handleIsWifi(result) },
            "continueParseDownload" to { handleContinueParseDownload(call, result) },
            "showNotWifiDownloadDialog" to { handleShowNotWifiDownloadDialog(call, result) }
        )

        // 使用映射执行相应的处理逻辑
        methodMap[call.method]?.invoke() ?: result?.notImplemented()
    }


    private fun handleGetAllApk(result: MethodChannel.Result?) {
        // 获取所有 APK 信息的逻辑
        val list = ApkDownloadInstallManager.getApkInfoList()
        result?.success(ApkInstallJsonConverter.encodeApkInfoList(list))
    }

    private fun handleGetApkState(call: MethodCall, result: MethodChannel.Result?) {
        // 获取 APK 状态的逻辑
        val apkInfo = parseApkInfo(call) ?: return
        result?.success(ApkInstallJsonConverter.encodeApkStateInfo(ApkDownloadInstallManager.queryInstallInfo(apkInfo)))
    }

    private fun handleStartDownload(call: MethodCall) {
        // 开始下载的逻辑
        val apkInfo = parseApkInfo(call) ?: return
        ApkDownloadInstallManager.addDownloadTask(apkInfo)

    }

    private fun handlePauseDownload(call: MethodCall) {
        // 暂停下载的逻辑
        val apkInfo = parseApkInfo(call) ?: return
        ApkDownloadInstallManager.pauseDownload(apkInfo)

    }

    private fun handleResumeDownload(call: MethodCall) {
        // 恢复下载的逻辑
        val apkInfo = parseApkInfo(call) ?: return
        // Resume goes to the manager's startDownload, while the "startDownload" command uses
        // addDownloadTask instead.
        ApkDownloadInstallManager.startDownload(apkInfo)
    }

    private fun handleRetryDownload(call: MethodCall) {
        // 重试下载的逻辑
        val apkInfo = parseApkInfo(call) ?: return
        ApkDownloadInstallManager.retryDownload(apkInfo)

    }

    private fun handleInstall(call: MethodCall) {
        // 安装应用的逻辑
        val apkInfo = parseApkInfo(call) ?: return
        // Installs started from here are tagged with the Flutter install source.
        ApkDownloadInstallManager.installApp(apkInfo, ApkInstallSource.EHE_INSTALL_SOURCE_FLUTTER)
    }

    private fun handleOpenApp(call: MethodCall) {
        val apkInfo = parseApkInfo(call) ?: return
        ApkDownloadInstallManager.openInstalledApp(apkInfo)

    }
    private fun handleDelete(call: MethodCall, result: MethodChannel.Result?) {
        val apkInfo = parseApkInfo(call) ?: return
        // Whatever removeApkInfo returns is sent straight back to Dart.
        result?.success(ApkDownloadInstallManager.removeApkInfo(apkInfo))
    }

    private fun handleCheckSpace(call: MethodCall, result: MethodChannel.Result?) {
        val apkInfo = parseApkInfo(call) ?: return
        // The reply is sent from the callback, so Dart waits until ApkDialogHelper delivers its
        // answer.
        ApkDialogHelper.checkSpace(apkInfo) {
            result?.success(it)
        }
    }

    private fun handleIsWifi(result: MethodChannel.Result?) {
        // Negated so that Dart receives true when the device is on Wi-Fi.
        result?.success(!NetworkUtils.isNotWifi())
    }

    /**
     * Copies the "with_user_parse" flag into the manager's auto-install setting when the arguments
     * are a map, then replies true in either case.
     */
    private fun handleContinueParseDownload(call: MethodCall, result: MethodChannel.Result?) = call.let { call ->
        (call.arguments as? Map<String, Any>)?.let { args ->
            ApkDownloadInstallManager.setAutoInstallEnabled(args["with_user_parse"] as Boolean)
        }
        result?.success(true)
    } ?: Unit

    private fun handleShowNotWifiDownloadDialog(call: MethodCall, result: MethodChannel.Result?) {
        val apkInfo = parseApkInfo(call) ?: return
        // As with checkSpace, the answer arrives through the callback rather than immediately.
        ApkDialogHelper.checkWifi(apkInfo) {
            result?.success(it)
        }
    }
}
