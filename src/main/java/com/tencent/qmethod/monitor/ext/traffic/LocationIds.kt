/*
 * Gives the last cached location as latitude and longitude strings, but only while
 * NetworkCaptureController reports that capture is enabled.
 */
package com.tencent.qmethod.monitor.ext.traffic

import datacache.LocationCache

/**
 * 用户地理位置，纬度为0时视为无效
 */
internal object LocationIds : () -> Set<String> {

    override fun invoke(): Set<String> {
        if (NetworkCaptureController.isEnabled()) {
            LocationCache.lastLocation?.let {
                // A latitude of exactly 0.0 counts as invalid and gives an empty set. The result
                // is also empty when capture is off or no location is cached.
                if (it.latitude != 0.0) {
                    return mutableSetOf(it.latitude.toString(), it.longitude.toString())
                }
            }
        }
        return linkedSetOf()
    }

}
