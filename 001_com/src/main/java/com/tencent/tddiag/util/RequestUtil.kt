package com.tencent.tddiag.util

import com.google.gson.JsonObject

object RequestUtil {
    /** The object as JSON text; null gives "{}". */
    @JvmStatic
    fun toJsonString(json: JsonObject?): String {
        return json?.toString() ?: "{}"
    }
}
