/*
 * Holds a notification pushed as JSON: Gson fills camp, msg and time through their serialized
 * names, and startTime and endTime are set from outside. The items property lazily turns the msg
 * text into a list of typed pieces, using parseItems, and keeps the result once the list is
 * non-empty. In that text, bracketed tags such as [hero|Ann] become typed items and the plain text
 * between them becomes TEXT items.
 */
package com.tencent.ehe.zennorio.assistant.bean

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.google.gson.annotations.SerializedName
import com.tencent.assistant.cloudgame.common.utils.MapUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

class NotifyPushInfo {

    @SerializedName("camp")
    val camp: Int = 0

    @SerializedName("msg")
    private val notifyContent: String? = null

    @SerializedName("time")
    val time: Long = 0L

    var startTime: Long = 0L

    var endTime: Long = 0L

    /**
     * 从 msg 中解析出的条目，非空结果会被缓存
     */
    var items: List<AssistNotifyItemData> = emptyList()
        private set
        get() {
            // The cached list is returned once MapUtils reports it non-empty, so an empty parse
            // result is worked out again on every read.
            if (!MapUtils.isEmpty(field)) return field

            // When msg is null or empty, a new empty list is returned and field is left as it was.
            if (TextUtils.isEmpty(notifyContent)) return ArrayList()

            field = parseItems(notifyContent)
            return field
        }

    @VisibleForTesting
    internal fun parseItems(rawData: String?): List<AssistNotifyItemData> {
        val items = ArrayList<AssistNotifyItemData>()
        // Each match is either a whole [...] group or a run of characters with no '['. For
        // example, "Use [hero|Ann] now" gives "Use ", "[hero|Ann]" and " now". A '[' with no
        // closing ']' matches neither branch and is skipped.
        val matcher: Matcher = Pattern.compile("(\\[[^]]*])|([^\\[]+)").matcher(rawData)
        while (matcher.find()) {
            val item = matcher.group()
            val type: AssistNotifyItemDataType
            val value: String
            if (item.contains("[")) {
                val itemData = item.substring(1, item.length - 1)
                // Splits the inner text on '|' and drops trailing empty parts, so "[hero|]" yields
                // only ["hero"] and is skipped by the size check below. Any parts after the second
                // one are ignored.
                val itemDataSplit = itemData.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
                if (itemDataSplit.size < 2) continue
                value = itemDataSplit[1]
                // A tag with an unknown name is still kept, as UNKNOWN, together with its value.
                type = when (itemDataSplit[0]) {
                    "hero" -> AssistNotifyItemDataType.HERO
                    "skill" -> AssistNotifyItemDataType.SKILL
                    "equip" -> AssistNotifyItemDataType.EQUIP
                    else -> AssistNotifyItemDataType.UNKNOWN
                }

            } else {
                type = AssistNotifyItemDataType.TEXT
                value = item
            }
            items.add(AssistNotifyItemData(type, value))
        }
        return items
    }

    override fun toString(): String {
        return "NotifyPushInfo{" +
                "camp=" + camp +
                ", notifyContent='" + notifyContent + '\''.toString() +
                ", time='" + time + '\''.toString() +
                '}'.toString()
    }

    /**
     * 传递数据支持的类型
     */
    enum class AssistNotifyItemDataType {
        HERO,
        SKILL,
        EQUIP,
        TEXT,
        UNKNOWN
    }

    class AssistNotifyItemData(val type: AssistNotifyItemDataType, val value: String) {
        companion object {}

        override fun toString(): String {
            return "AssistNotifyItemData{" +
                    "type=" + type +
                    ", value='" + value + '\''.toString() +
                    '}'.toString()
        }

    }

    companion object
}
