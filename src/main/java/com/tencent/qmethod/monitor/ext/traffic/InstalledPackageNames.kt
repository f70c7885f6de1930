/*
 * Merges the package names from the cached PackageInfo and ApplicationInfo lists into one set that
 * keeps insertion order.
 */
package com.tencent.qmethod.monitor.ext.traffic

import datacache.PackageListCache

/**
 * 已缓存的PackageInfo和ApplicationInfo列表中的包名
 */
internal object InstalledPackageNames : () -> Set<String> {

    override fun invoke(): Set<String> {
        val result = linkedSetOf<String>()
        // A null list is skipped, and a name found in both lists appears only once.
        PackageListCache.packageInfos?.forEach { result.add(it.packageName) }
        PackageListCache.applicationInfos?.forEach { result.add(it.packageName) }
        return result
    }

}
