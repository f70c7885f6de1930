/*
 * Holds one game tag's id and name; only the name has a getter, and the id appears only in
 * toString.
 */
package com.tencent.ehe.zennorio.download

class GameTagInfo(
    private val tagId: String,
    private val tagName: String
) {
    override fun toString(): String {
        return "GameTagInfo{" +
                "tagId='" + tagId + '\'' +
                ", tagName='" + tagName + '\'' +
                '}'
    }

    fun getTagName(): String {
        return tagName
    }

}
