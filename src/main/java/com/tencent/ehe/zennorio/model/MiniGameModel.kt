/*
 * Builds MiniGameModel values from JSON. The secondary constructor reads appId, avatar and name,
 * uses an empty string for any absent key, and derives labels from two category fields.
 * convertJsonArrayToMiniGameModel maps each array element through that constructor, keeping the
 * array order.
 */
package com.tencent.ehe.zennorio.model

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class MiniGameModel(
    val appId: String,
    val avatar: String,
    val name: String,
    val labels: List<String>
) {
    /**
     * 将json对象转化MiniGameModel对象
     * */
    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : this(
        if (jsonObject.has("appId")) jsonObject.getString("appId") else "",
        if (jsonObject.has("avatar")) jsonObject.getString("avatar") else "",
        if (jsonObject.has("name")) jsonObject.getString("name") else "",
        parseLabels(jsonObject)
    )

    companion object {
        /**
         * 将json列表专为MiniGameModel对象列表
         * */
        @Throws(JSONException::class)
        fun convertJsonArrayToMiniGameModel(jsonArray: JSONArray): List<MiniGameModel> {
            var list = mutableListOf<MiniGameModel>()
            // An element that is not a JSON object makes getJSONObject throw JSONException, which
            // aborts the whole conversion.
            for (i in 0 until jsonArray.length()) {
                val gameObject = jsonArray.getJSONObject(i)
                list.add(MiniGameModel(gameObject))
            }
            return list
        }

        @Throws(JSONException::class)
        private fun parseLabels(jsonObject: JSONObject): List<String> {
            // Holds at most two labels, with category 2 before category 3.
            val labels = mutableListOf<String>()
            // category2 和 category3 只展示两个字的中文 tag
            if (jsonObject.has("category_2_name")) {
                val category2 = jsonObject.getString("category_2_name")
                // A name of exactly two Chinese characters is kept, while a one- or
                // three-character name or a Latin name is dropped; the regex already rejects empty
                // strings.
                if (category2.isNotEmpty() && category2.hasTwoChineseCharacters()) {
                    labels += category2
                }
            }
            if (jsonObject.has("category_3_name")) {
                val category3 = jsonObject.getString("category_3_name")
                if (category3.isNotEmpty() && category3.hasTwoChineseCharacters()) {
                    labels += category3
                }
            }
            return labels
        }

        private fun String.hasTwoChineseCharacters(): Boolean {
            // The range 4e00 to 9fa5 covers the common CJK Unified Ideographs, and the anchors
            // require exactly two of them.
            return this.matches(Regex("^[\\u4e00-\\u9fa5]{2}$"))
        }
    }
}
