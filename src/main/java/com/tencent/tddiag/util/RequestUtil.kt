package com.tencent.tddiag.util

import com.google.gson.JsonObject

object RequestUtil {
    /** The object as JSON text; null gives "{}". */
    @JvmStatic
    fun toJsonString(json: JsonObject?): String {
        return json?.toString() ?: "{}"
    }

    /** At most maxLength characters of the text. */
    @JvmStatic
    fun truncate(text: String, maxLength: Int): String {
        return if (text.length <= maxLength) text else text.substring(0, maxLength)
    }
}
