/*
 * Fetches a game's download details and the user's profile from the cloud HTTP backend, parses the
 * JSON replies and keeps the results in memory for views to read. requestDownloadDetail starts two
 * async POSTs, and their callbacks hand the raw body to the two handle methods, which fill the
 * cache and the avatar and nickname fields. Readers call getDownloadDetail or
 * getDownloadDetailForPage later, and these return null until a reply has been parsed for that
 * entrance id.
 */
package com.tencent.ehe.zennorio.download

import com.google.gson.JsonObject
import com.tencent.ehe.utils.AALogUtil
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb
import com.tencent.ehe.utils.GsonUtil
import net.ellazo.CloudHttpClient

object GameDownloadDetailManager {
    private const val TAG = "GameDownloadDetailManager"

    /**
     * LinkedHashMap in its default insertion order, so once an eleventh distinct id is stored the
     * earliest-inserted entry is dropped; storing an id again does not move it to the end.
     */
    private val downloadDetailCache =
        object : LinkedHashMap<Int, GameDownloadDetailModel>() {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, GameDownloadDetailModel>): Boolean {
                return size > 10
            }
        }

    /**
     * Only changed by the two handle methods, after a stored model (set) or a caught exception
     * (reset to 0); requestDownloadDetail uses it to skip repeat requests.
     */
    private var lastEntranceId: Int = 0
    private var userAvatar: String = ""
    private var userNickname: String = ""

    /**
     * Requires base_response.ret_code to be 0. The game JSON is looked up in cloud_games under the
     * entrance id and parsed together with the top-level show_download_pages array. A missing
     * field or malformed body throws inside the try, and the catch resets lastEntranceId so the
     * same id can be requested again.
     */
    private fun handleDownloadDetailResponse(
        entranceId: Int,
        result: String,
    ) {
        try {
            val resJson = GsonUtil.fromJson(result, JsonObject::class.java)

            val baseResp = resJson.getAsJsonObject("base_response")
            val code = baseResp.get("ret_code").asInt
            if (code != 0) {
                AALogUtil.error(TAG, "get-game-download-detail: $baseResp")
                return
            }
            val cloudGames = resJson.getAsJsonObject("cloud_games")
            val showDownload = resJson.getAsJsonArray("show_download_pages")
            AALogUtil.debug(TAG, cloudGames.toString())
            // The id is used as its decimal string, for example 1234 becomes key "1234". If it is
            // absent the result is null, so nothing is cached and lastEntranceId keeps its old
            // value.
            val detailJson = cloudGames.getAsJsonObject(entranceId.toString())
            AALogUtil.debug(TAG, "get-game-download-detail: $detailJson")
            detailJson?.let {
                val model = GameDownloadDetailModel.parse(detailJson, showDownload)
                downloadDetailCache[entranceId] = model
                lastEntranceId = entranceId
            }
        } catch (e: Exception) {
            AALogUtil.error(TAG, "error with=$e")
            lastEntranceId = 0
        }
    }

    /**
     * Sends an empty parameter map; the reply goes to handleUserProfileResponse.
     */
    private fun fetchUserProfile() {
        CloudHttpClient.getInstance().postJsonAsync(
            "/v1/game/get-user-profile",
            HashMap<String, Any>(),
        ) { response ->
            handleUserProfileResponse(response.body?.string() ?: "")
        }
    }

    /**
     * Avatar and nickname are only overwritten when ret_code is 0 and both fields parse; otherwise
     * the previous values stay.
     */
    private fun handleUserProfileResponse(result: String) {
        try {
            val resJson = GsonUtil.fromJson(result, JsonObject::class.java)
            val baseResp = resJson.getAsJsonObject("base_response")
            val code = baseResp.get("ret_code").asInt
            if (code != 0) {
                AALogUtil.error(TAG, "fetchUserAvatar: $baseResp")
                return
            }
            AALogUtil.error(TAG, "userData: $baseResp")
            val userProfile = resJson.getAsJsonObject("user_profile")

            userAvatar = userProfile.get("avatar").asString
            userNickname = userProfile.get("nickname").asString
        } catch (e: Exception) {
            AALogUtil.error(TAG, "error with=$e")
            lastEntranceId = 0
        }
    }

    fun requestDownloadDetail(
        entranceId: Int,
        pkgName: String,
    ) {
        // Because lastEntranceId only changes once a reply is handled, two calls for a new id made
        // before the first reply both send requests. While lastEntranceId is still 0, id 0 is
        // never requested.
        if (entranceId == lastEntranceId) {
            return
        }
        val entranceIds = ArrayList<Int>()
        entranceIds.add(entranceId)
        val pkgNames = ArrayList<String>()
        pkgNames.add(pkgName)
        val params = HashMap<String, Any>()
        params["entrance_ids"] = entranceIds
        params["pkg_names"] = pkgNames
        CloudHttpClient.getInstance().postJsonAsync(
            "v1/game/get-game-download-detail",
            params,
        ) { response ->
            handleDownloadDetailResponse(entranceId, response.body?.string() ?: "")
        }
        // The profile is fetched again on every call that gets past the repeat check.
        fetchUserProfile()
    }

    fun getDownloadDetail(entranceId: Int): GameDownloadDetailModel? {
        // Also null for an id pushed out of the ten-entry cache.
        if (!downloadDetailCache.containsKey(entranceId)) {
            return null
        }
        return downloadDetailCache[entranceId]
    }

    fun getDownloadDetailForPage(
        entranceId: Int,
        type: GameDataPb.DownloadPage,
    ): GameDownloadDetailModel? {
        if (!downloadDetailCache.containsKey(entranceId)) {
            return null
        }
        val model = downloadDetailCache[entranceId] ?: return null
        // Returns the model only when one of its page types equals the number of the requested
        // page enum, for example a page whose number is 2 needs a 2 in getPageTypes().
        return if (null !=
            model.getPageTypes().find { page ->
                page == type.number
            }
        ) {
            model
        } else {
            null
        }
    }

    fun getUserAvatar(): String = userAvatar

    fun getUserNickname(): String = userNickname
}
