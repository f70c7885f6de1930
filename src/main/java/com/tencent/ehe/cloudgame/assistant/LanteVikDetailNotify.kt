/*
 * Gson-mapped holder for a notice with a title, url and content. Each field is nullable and
 * matched to its JSON key by @SerializedName, Gson fills the val fields reflectively, and toString
 * prints all three fields for logging.
 */
package com.tencent.ehe.cloudgame.assistant

import com.google.gson.annotations.SerializedName

class LanteVikDetailNotify {
    @SerializedName("title")
    val title: String? = null

    @SerializedName("url")
    val url: String? = null

    @SerializedName("content")
    val content: String? = null

    override fun toString(): String {
        return "DetailNotify{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", content='" + content + '\'' +
                '}'
    }
}
