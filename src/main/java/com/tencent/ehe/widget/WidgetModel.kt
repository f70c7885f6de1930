/*
 * Holds one widget's type, request id and its WidgetData, which is built from a map string. parse
 * reads the type and id from that data. toString writes them back into a JSON object with the
 * data's own entries. equals and hashCode compare all three fields.
 */
package com.tencent.ehe.widget

import org.json.JSONObject
import widgetdata.WidgetData

class WidgetModel(
    val widgetType: Int,
    val widgetReqId: String,
    val widgetData: WidgetData,
) {
    companion object WidgetModelParser {
        fun parse(mapStr: String): WidgetModel? {
            val widgetData = WidgetData(mapStr)
            // An absent widget_type gives type 0 rather than failing the parse.
            val widgetType = widgetData.getValue("widget_type")?.toInt() ?: 0
            // The request id must be a String; any other value, or none, makes parse return null.
            val widgetReqId = (widgetData.getValue("widget_req_id") as? String) ?: return null
            return WidgetModel(widgetType, widgetReqId, widgetData)
        }
    }

    override fun toString(): String {
        val map = mutableMapOf<String, String>()
        map.putAll(widgetData.map)
        // These two entries overwrite any same-named keys copied from the data map, so the JSON
        // carries the model's own fields.
        map["widget_type"] = widgetType.toString()
        map["widget_req_id"] = widgetReqId
        return JSONObject(map).toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetModel) return false

        if (widgetType != other.widgetType) return false
        if (widgetReqId != other.widgetReqId) return false
        if (widgetData != other.widgetData) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, so equal models give equal hashes.
        var result = widgetType.hashCode()
        result = 31 * result + widgetReqId.hashCode()
        result = 31 * result + widgetData.hashCode()
        return result
    }
}
