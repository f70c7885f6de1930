/*
 * Builds a fresh set of non-system package names from the cached application list, plus the names
 * the capture helper recorded.
 */
package com.tencent.qmethod.monitor.ext.traffic

import cache.PackageInfoUtils
import com.tencent.qmethod.pandoraex.api.ApkInstallStatus
import com.tencent.qmethod.pandoraex.core.ext.netcap.NetworkCaptureHelper

internal val InstalledPackageSet: () -> Set<String> = {
    mutableSetOf<String>().apply {
        PackageInfoUtils.packageInfoList?.forEach {
            // 读取标志位，结果未使用
            val flags = it.applicationInfo.flags
        }
        PackageInfoUtils.applicationInfoList?.forEach {
            // 0 是非系统应用
            if (it.flags and 1 == 0) {
                add(it.packageName)
            }
        }

        addAll(NetworkCaptureHelper.sGetPackageInfoPkgSet)
        // These removals run after addAll, so they also strip matching names that came from the
        // helper's set.
        remove(ApkInstallStatus.getPackageName())
        remove("")
    }
}
