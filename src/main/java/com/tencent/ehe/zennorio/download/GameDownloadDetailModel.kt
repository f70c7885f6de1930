/*
 * Turns one JSON object, plus a separate JSON array of integer page types, into a game download
 * detail record that callers read through getters. The companion parse reads each required key
 * into the model through its setters. It then appends tags and page types to the model's own
 * lists. Size is kept as raw bytes and formatted as MB or GB on request. Install state is not
 * stored; it is looked up by package name on every call.
 */
package com.tencent.ehe.zennorio.download

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tencent.ehe.apk.ApkDownloadInstallManager
import com.tencent.ehe.apk.ApkDownloadInstallState

class GameDownloadDetailModel {

    companion object Parser {
        /**
         * Every key read here must be present with a matching JSON type, or the whole parse throws
         * instead of falling back to the empty defaults.
         */
        fun parse(data: JsonObject, pageArray: JsonArray): GameDownloadDetailModel {
            val model = GameDownloadDetailModel()
            model.setGameName(data["game_name"].asString)
            model.setPkgName(data["pkg_name"].asString)
            model.setIcon(data["icon"].asString)
            model.setPicture(data["picture"].asString)
            model.setShortDescription(data["short_description"].asString)
            // The JSON key is spelled intro_duction, and toString prints that same key.
            model.setIntroduction(data["intro_duction"].asString)
            model.setDownloadUrl(data["download_url"].asString)
            model.setSizeByte(data["size_byte"].asLong)
            model.setVersion(data["version"].asString)
            model.setOperator(data["operator"].asString)
            model.setDeveloper(data["developer"].asString)
            model.setPrivacyAgreement(data["privacy_agreement"].asString)
            model.setPermissions(data["permissions"].asString)

            // Each tag object needs tag_id and name strings. Tags are added to the list that
            // getTags returns, which is the model's own list, so they keep the JSON order.
            val tags = data["tag_info_list"].asJsonArray
            for (i in 0 until tags.size()) {
                val tag = tags[i].asJsonObject
                model.getTags().add(GameTagInfo(tag["tag_id"].asString, tag["name"].asString))
            }

            // Page types come from pageArray, not from data. Each element must be an int, and an
            // empty array leaves the list empty.
            for (i in 0 until pageArray.size()) {
                model.getPageTypes().add(pageArray[i].asInt)
            }

            return model
        }
    }

    /**
     * Divides by 1024 twice to get MB, and divides once more for GB when that is 1024 MB or more.
     * For example, 1572864 bytes prints 1.5MB and 2147483648 bytes prints 2.00GB. String.format
     * uses the default locale, so the decimal mark can vary.
     */
    private fun formatSize(fileSize: Long): String{
        val unit = 1024.0
        val sizeMb = fileSize / unit / unit
        return if (sizeMb >= 1024) {
            String.format("%.2f%s", sizeMb / unit, "GB")
        } else {
            String.format("%.1f%s", sizeMb, "MB")
        }
    }

    private var gameName = ""
    private var pkgName = ""
    private var icon = ""
    private var picture = ""
    private var shortDescription = ""
    private var introduction = ""
    private var downloadUrl = ""
    private var sizeByte = 0L
    private var version = ""
    private var operator = ""
    private var developer = ""
    private var privacyAgreement = ""
    private var permissions = ""
    private var tags = ArrayList<GameTagInfo>()
    /**
     * Both lists start empty and are filled in place through their getters; no setter replaces
     * them.
     */
    private var pageTypes = ArrayList<Int>()

    /**
     * Uses the JSON key names rather than the field names, and prints sizeByte unformatted.
     */
    override fun toString(): String {
        return "GameDownloadDetailModel {" +
                "game_name=" + gameName + "," +
                "pkg_name=" + pkgName + " ," +
                "icon=" + icon + " ," +
                "picture=" + picture + "," +
                "short_description=" + shortDescription + "," +
                "intro_duction=" + introduction + "," +
                "download_url=" + downloadUrl + "," +
                "size_byte=" + sizeByte + "," +
                "version=" + version + "," +
                "operator =" + operator + "," +
                "developer=" + developer + "," +
                "privacy_agreement=" + privacyAgreement + "," +
                "permissions=" + permissions + "" +
                "tag=" + tags + "," +
                "show_download_pages=" + pageTypes + "}"
    }

    fun setSizeByte(value: Long) {
        sizeByte = value
    }

    fun setVersion(value: String) {
        version = value
    }

    /**
     * Recomputed from sizeByte on each call, and formatSize always returns a string.
     */
    fun getFormattedSize(): String? {
        return formatSize(sizeByte)
    }

    fun getDeveloper(): String {
        return developer
    }

    /**
     * Not cached: each call asks ApkDownloadInstallManager about pkgName, so successive calls can
     * return different states.
     */
    fun getInstallState(): ApkDownloadInstallState {
        return ApkDownloadInstallManager.getInstallState(pkgName)
    }

    fun getDownloadUrl(): String {
        return downloadUrl
    }

    fun getGameName(): String {
        return gameName
    }

    fun getIcon(): String {
        return icon
    }

    fun getIntroduction(): String {
        return introduction
    }

    fun getOperator(): String {
        return operator
    }

    fun getPermissions(): String {
        return permissions
    }

    fun getPkgName(): String {
        return pkgName
    }

    fun getPrivacyAgreement(): String {
        return privacyAgreement
    }

    /**
     * Returns the live list, so anything a caller adds changes the model, and parse relies on
     * this.
     */
    fun getPageTypes(): ArrayList<Int> {
        return pageTypes
    }

    fun getSizeByte(): Long {
        return sizeByte
    }

    fun getTags(): ArrayList<GameTagInfo> {
        return tags
    }

    fun getVersion(): String {
        return version
    }

    fun setDeveloper(value: String) {
        developer = value
    }

    fun setDownloadUrl(value: String) {
        downloadUrl = value
    }

    fun setGameName(value: String) {
        gameName = value
    }

    fun setIcon(value: String) {
        icon = value
    }

    fun setIntroduction(value: String) {
        introduction = value
    }

    fun setOperator(value: String) {
        operator = value
    }

    fun setPermissions(value: String) {
        permissions = value
    }

    fun setPicture(value: String) {
        picture = value
    }

    fun setPkgName(value: String) {
        pkgName = value
    }

    fun setPrivacyAgreement(value: String) {
        privacyAgreement = value
    }

    fun setShortDescription(value: String) {
        shortDescription = value
    }
}
