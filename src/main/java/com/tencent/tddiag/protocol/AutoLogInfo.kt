/*
 * Bundles a label, an optional summary and a list of ExtQueryInfo index entries; Gson writes the
 * list under index_map_infos.
 */
package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

class AutoLogInfo(
    @JvmField var label: String,
    @JvmField var summary: String?,
    @SerializedName("index_map_infos") @JvmField var queryInfoList: List<ExtQueryInfo>?
)
