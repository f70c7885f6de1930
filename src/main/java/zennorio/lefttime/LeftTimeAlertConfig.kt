/*
 * Holds one remaining-time alert: a minute threshold, the message to show and a mutable showed
 * flag. The JSON constructor reads a seconds value and divides it down to whole minutes, and
 * parseAlertConfigs keys every alert by those minutes. Equality and hashing include showed, so one
 * alert compares differently once it is marked as shown.
 */
package zennorio.lefttime

import org.json.JSONArray
import org.json.JSONObject

class LeftTimeAlertConfig(
    val leftMinutes: Int,
    val alertMessage: String,
    var showed: Boolean = false
) {
    constructor(jsonObject: JSONObject) : this(
        leftMinutes = if (jsonObject.has("leftSeconds")) {
            // Integer division truncates: 90 seconds gives 1 minute and 59 seconds gives 0, the
            // same as a missing key.
            jsonObject.getInt("leftSeconds") / 60
        } else {
            0
        },
        alertMessage = if (jsonObject.has("alertMessage")) {
            jsonObject.getString("alertMessage")
        } else {
            ""
        }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeftTimeAlertConfig) return false

        if (leftMinutes != other.leftMinutes) return false
        if (alertMessage != other.alertMessage) return false
        if (showed != other.showed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = leftMinutes.hashCode()
        result = 31 * result + alertMessage.hashCode()
        result = 31 * result + (if (showed) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LeftTimeAlertConfigModel(leftMinutes=$leftMinutes, alertMessage=$alertMessage, " +
                "showed=$showed)"
    }

    companion object {
        fun parseAlertConfigs(jsonArray: JSONArray): Map<Int, LeftTimeAlertConfig> {
            val configMap = mutableMapOf<Int, LeftTimeAlertConfig>()
            val length = jsonArray.length()
            for (i in 0 until length) {
                val jsonObject = jsonArray.getJSONObject(i)
                val config = LeftTimeAlertConfig(jsonObject)
                // Entries whose seconds truncate to the same minute collide, and the later array
                // entry replaces the earlier one.
                configMap[config.leftMinutes] = config
            }
            return configMap
        }
    }
}
