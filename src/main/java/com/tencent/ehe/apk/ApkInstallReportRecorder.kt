/*
 * Stores at most one pending install-report record in MMKV under a fixed key, and each save
 * overwrites the previous one. Records without apkInfo are not saved. Loading returns null when
 * the stored string is empty.
 */
package com.tencent.ehe.apk

import android.text.TextUtils
import com.tencent.ehe.utils.GsonUtil
import com.tencent.ehe.utils.MmkvUtil

class ApkInstallReportRecorder {
    private val storageKey: String = "ApkInstallReportRecorderKey"
    public fun saveRecord(record: ApkInstallReportRecord) {
        if (record.apkInfo != null) {
            MmkvUtil.putString(storageKey, GsonUtil.toJson(record))
        }
    }

    public fun loadRecord(): ApkInstallReportRecord? {
        return if (TextUtils.isEmpty(MmkvUtil.getString(storageKey)))
            null
        else
            GsonUtil.fromJson(MmkvUtil.getString(storageKey), ApkInstallReportRecord::class.java)
    }

    public fun clearRecord() {
        MmkvUtil.remove(storageKey)
    }
}
