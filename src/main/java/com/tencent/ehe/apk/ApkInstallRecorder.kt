/*
 * Keeps a persisted list of ApkInfo records, at most one per package name, newest first, mirrored
 * into MMKV as JSON. The stored list is loaded once when the object is first used, and every
 * successful add or delete rewrites the whole stored list. Lookups scan only the in-memory list. A
 * separate key stores a single uninstall-package string.
 */
package com.tencent.ehe.apk

import com.tencent.ehe.download.apk.ApkDownloadInfo
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.GsonUtil
import com.tencent.ehe.utils.MmkvUtil
import java.util.concurrent.CopyOnWriteArrayList

object ApkInstallRecorder {
    private const val UNINSTALL_PACKAGE_KEY: String = "ApkDownloadInstallUninstallPackageKey"
    private const val recordStorageKey: String = "ApkDownloadInstallRecorderKey"
    private var records: CopyOnWriteArrayList<ApkInfo> = CopyOnWriteArrayList()
    /**
     * If nothing is stored or parsing yields null, the empty list stays in place.
     */
    init {
        val list = loadRecords()
        if (list != null) {
            records = CopyOnWriteArrayList(list)
        }
    }
    private fun indexOfRecord(apkInfo: ApkInfo): Int {
        return records.indexOfFirst { apkInfo.isSamePackage(it) }
    }
    private fun containsRecord(apkInfo: ApkInfo): Boolean {
        val index = indexOfRecord(apkInfo)
        return index >= 0
    }
    private fun loadRecords(): List<ApkInfo>? {
        return GsonUtil.fromJson(
            MmkvUtil.getString(recordStorageKey),
            ApkInfoList::class.java
        )?.list
    }

    private fun saveRecords() {
        val apkInfoList = ApkInfoList()
        apkInfoList.list = records
        MmkvUtil.putString(recordStorageKey, GsonUtil.toJson(apkInfoList))
    }

    fun addRecord(apkInfo: ApkInfo): Boolean {
        AALogUtil.i("ApkDownloadInstallRecorder", "addRecord: ${apkInfo.packageName}")
        // Inserts at index 0 so getLatestRecord returns the most recently added record; a second
        // record with an existing packageName is refused with false, even if its other fields
        // differ.
        if (!containsRecord(apkInfo)) {
            records.add(0, apkInfo)
            saveRecords()
            return true
        }
        AALogUtil.error("ApkDownloadInstallRecorder", "addRecord fail: ${apkInfo.packageName}")
        return false
    }

    fun deleteRecord(apkInfo: ApkInfo): Boolean {
        AALogUtil.i("ApkDownloadInstallRecorder", "deleteRecord: ${apkInfo.packageName}")
        // Removes only the first match by package name, which is the only one given addRecord's
        // rule.
        val index = indexOfRecord(apkInfo)
        if (index >= 0) {
            records.removeAt(index)
            saveRecords()
            return true
        }
        AALogUtil.error("ApkDownloadInstallRecorder", "deleteRecord fail: ${apkInfo.packageName}")
        return false
    }

    fun getLatestRecord(): ApkInfo? {
        return records.firstOrNull()
    }

     fun findByApkInfo(second: ApkInfo): ApkInfo? {
        return records.firstOrNull { it.isSamePackage(second) }
    }

     fun findByDownloadInfo(downloadInfo: ApkDownloadInfo): ApkInfo? {
        return records.firstOrNull { it.matchesDownloadInfo(downloadInfo) }
    }

     fun findByPackageName(packageName: String): ApkInfo? {
        return records.firstOrNull { it.packageName == packageName }
    }
    /**
     * Returns the live CopyOnWriteArrayList, so callers see later additions and removals.
     */
    fun getRecords(): List<ApkInfo> {
        return records
    }
    fun getUninstallPackage(): String {
        return MmkvUtil.getString(UNINSTALL_PACKAGE_KEY)
    }
    fun setUninstallPackage(value: String) {
        MmkvUtil.putString(UNINSTALL_PACKAGE_KEY, value)
    }
}
