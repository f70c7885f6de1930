/*
 * Each call returns the broadcast package-name set held in NetworkCaptureHelper.sBroadcastPkgSet.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ext.netcap.NetworkCaptureHelper

/**
 * 广播相关的包名
 */
internal object BroadcastPackageNames : () -> Set<String> {

    override fun invoke(): Set<String> {
        return NetworkCaptureHelper.sBroadcastPkgSet
    }

}
