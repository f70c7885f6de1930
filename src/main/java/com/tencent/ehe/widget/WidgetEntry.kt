/*
 * Wraps parsed BindData as a widget entry whose type and request id are read from the widget_type
 * and widget_req_id keys. toString writes the data's map plus those two keys back out as a JSON
 * object, and equality and hashing use all three fields.
 */
package com.tencent.ehe.widget

import binddata.BindData
import org.json.JSONObject

/**
 * 小部件之间的协议
 *
 * */
class WidgetEntry(
    val type: Int,
    val reqId: String,
    val data: BindData
) {

    companion object {
        fun parse(mapStr: String): WidgetEntry? {
            val bindData = BindData(mapStr)
            // A missing type defaults to 0, but a non-numeric one throws from toInt, and a missing
            // request id makes parse return null.
            return WidgetEntry(
                bindData.get("widget_type")?.toInt() ?: 0,
                bindData.get("widget_req_id") ?: return null,
                bindData
            )
        }
    }

    override fun toString(): String {
        val map: MutableMap<String, String> = LinkedHashMap<String, String>()
        map.putAll(data.map)
        map["widget_type"] = type.toString()
        map["widget_req_id"] = reqId
        val jsonObject = JSONObject(map)
        return jsonObject.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetEntry) return false

        if (type != other.type) return false
        if (reqId != other.reqId) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + reqId.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }
}
