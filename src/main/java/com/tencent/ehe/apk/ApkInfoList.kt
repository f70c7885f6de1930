/*
 * Wraps a list of ApkInfo under the JSON key "list" for Gson persistence.
 */
package com.tencent.ehe.apk

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.concurrent.CopyOnWriteArrayList

class ApkInfoList {
    @Expose
    @SerializedName("list")
    var list: List<ApkInfo> = CopyOnWriteArrayList()
}
