/*
 * Describes one index entry attached to uploaded logs, passing each constructor argument through
 * RequestUtil.truncate before storing it: limit 128 for the key and source, 512 for the optional
 * extra info and jump URL. A null optional argument stays null and is never truncated.
 */
package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName
import com.tencent.tddiag.util.RequestUtil

class ExtQueryInfo(
    queryKey: String,
    source: String,
    extInfo: String? = null,
    jumpUrl: String? = null
) {
    /**
     * 索引信息
     */
    @SerializedName("index_key")
    @JvmField
    val queryKey: String = RequestUtil.truncate(queryKey, 128)
    /**
     * 日志来源信息
     */
    @JvmField
    val source: String = RequestUtil.truncate(source, 128)
    /**
     * 扩展信息
     */
    @SerializedName("ext_info")
    @JvmField
    val extInfo: String? = extInfo?.let { RequestUtil.truncate(it, 512) }
    /**
     * 跳转链接
     */
    @SerializedName("jump_url")
    @JvmField
    val jumpUrl: String? = jumpUrl?.let { RequestUtil.truncate(it, 512) }
}
