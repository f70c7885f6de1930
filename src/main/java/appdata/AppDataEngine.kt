/*
 * Requests the game collection list over HTTP, turns each entry of the reply's gameInfos array
 * into a GameModel, and hands the list to launchGames, which flattens the first three games into a
 * string map for a widget. Parsing happens inside the response callback, so launchGames runs only
 * after a successful reply with code 0 and a readable data payload. The light flag picks the
 * delivery path: queued in WidgetDataStore followed by the caller's block, or a direct
 * WidgetManagerService update. Every failure is logged and ends the chain without calling block.
 */
package appdata

import app.game.GameModel
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.GsonUtils
import com.tencent.ehe.widget.WidgetDataStore
import com.tencent.ehe.widget.api.WidgetManagerService
import network.ResponseCallback
import binddata.BindData
import com.tencent.raft.raftframework.RAFT
import function.NullaryAction
import http.HttpRequest
import kotlin.jvm.JvmStatic

/**
 * 收藏游戏数据获取及小组件更新
 */
object AppDataEngine {

    /**
     * Sends one collection request; parsing and the widget update happen inside onSuccess, which
     * passes the same light flag and block on to launchGames.
     */
    @JvmStatic
    fun fetchCollectionGames(light: Boolean, block: NullaryAction<Unit>) {
        val request =
            HttpRequest(object : ResponseCallback {
                // The data field of the reply envelope holds a second JSON text, so parsing
                // happens twice: once for the envelope and once for that text.
                override fun onSuccess(data: String) {
                    try {
                        val resultObject = GsonUtils.parseJsonObject(data)
                        if (resultObject == null) {
                            AALogUtil.i(
                                "AppDataEngine",
                                "there is no app data"
                            )
                            return
                        }
                        val code = GsonUtils.getInteger(resultObject, "code")
                        val msg = GsonUtils.getJsonString(resultObject, "message")
                        // A missing code is handled like a non-zero one, so only an explicit 0
                        // lets parsing go on; message is read only for this log.
                        if (code == null || code != 0) {
                            AALogUtil.i(
                                "AppDataEngine",
                                "request app data error, code:$code, msg:$msg"
                            )
                            return
                        }
                        val gameStr = GsonUtils.getJsonString(resultObject, "data")
                        if (gameStr == null) {
                            AALogUtil.i("AppDataEngine", "data is null")
                            return
                        }
                        val gameObject = GsonUtils.parseJsonObject(gameStr)
                        if (gameObject == null) {
                            AALogUtil.i("AppDataEngine", "game info is null")
                            return
                        }
                        // Any exception raised while reading this array or its entries lands in
                        // the catch below, so one bad entry drops the whole list.
                        val game = gameObject.getAsJsonArray("gameInfos")
                        val games = ArrayList<GameModel>()
                        // Each of these is set by one of the two branches below before it is used
                        // for an entry.
                        var iconString: String
                        var nameString: String
                        var idString: String
                        var pkgNameString: String
                        for (i in 0 until game.size()) {
                            // Each element is turned back into text and parsed again into an
                            // object before its fields are looked up.
                            val gameInf = GsonUtils.parseJsonObject(game[i].toString())
                            val isH5Game = GsonUtils.getBoolean(gameInf, "isMiniGame")
                            // isMiniGame selects the schema: mini games keep their fields under
                            // gameInfo (avatar, name, appid), others under cloudInfo (icon,
                            // gameName, entranceId, pkgName).
                            if (isH5Game) {
                                val miniGameInfo =
                                    GsonUtils.getJsonObject(gameInf, "gameInfo")
                                iconString = GsonUtils.stripQuotes(
                                    GsonUtils.getJsonString(
                                        miniGameInfo,
                                        "avatar"
                                    )
                                )
                                nameString = GsonUtils.stripQuotes(
                                    GsonUtils.getJsonString(
                                        miniGameInfo,
                                        "name"
                                    )
                                )
                                idString = GsonUtils.stripQuotes(
                                    GsonUtils.getJsonString(
                                        miniGameInfo,
                                        "appid"
                                    )
                                )
                                // Mini games carry no package name, so the widget gets an empty
                                // pkgName for them.
                                pkgNameString = ""
                            } else {
                                val zennoRioInfo =
                                    GsonUtils.getJsonObject(gameInf, "cloudInfo")
                                iconString = GsonUtils.stripQuotes(
                                    GsonUtils.getJsonString(
                                        zennoRioInfo,
                                        "icon"
                                    )
                                )
                                nameString = GsonUtils.stripQuotes(
                                    GsonUtils.getJsonString(
                                        zennoRioInfo,
                                        "gameName"
                                    )
                                )
                                idString = GsonUtils.stripQuotes(
                                    GsonUtils.getJsonString(
                                        zennoRioInfo,
                                        "entranceId"
                                    )
                                )
                                pkgNameString = GsonUtils.stripQuotes(
                                    GsonUtils.getJsonString(
                                        zennoRioInfo,
                                        "pkgName"
                                    )
                                )
                            }
                            // Server order is kept, and it decides which three games fill the
                            // widget slots.
                            games.add(
                                GameModel(
                                    iconString,
                                    nameString, idString, pkgNameString
                                )
                            )
                        }
                        // Runs even when gameInfos is empty; the widget then receives only the
                        // isLocalProcess entry.
                        launchGames(games, light, block)
                    } catch (e: Exception) {
                        // Catches anything thrown during parsing or in launchGames; only the
                        // message is logged and block is not called.
                        AALogUtil.error("AppDataEngine", "e:" + e.message)
                    }
                }

                // Request errors are only logged; block is not called on this path.
                override fun onError(code: Int, msg: String) {
                    AALogUtil.i(
                        "AppDataEngine", "code :" +
                            code + ", msg : " + msg
                    )
                }
            })
        // The body asks for page 0 with up to 100 entries plus a fixed state value; the third
        // argument is passed as null.
        request.sendRequest(
            "api/v2/un/collection/get-collections",
            "{\"pageIndex\":0,\"pageCount\":100,\"state\":\"eyJwYWdlSW5kZXgiOjAsInBhZ2VDb3VudCI6MTAwLCJwYWdlS2V5IjoxfQ==\"}",
            null
        )
    }

    /**
     * Flattens up to three games into keys such as iconFirst, nameFirst, idFirst and pkgNameFirst,
     * then the Second and Third sets, and sends them with type 1 and action playGame. Games past
     * the third are ignored. Example: a two-game list gives eight game keys plus isLocalProcess,
     * nine entries in all.
     */
    fun launchGames(list: ArrayList<GameModel>, light: Boolean, block: NullaryAction<Unit>) {
        var icons: MutableMap<String, String> = HashMap()
        if (list.size >= 1) {
            icons["iconFirst"] = list[0].icon
            icons["nameFirst"] = list[0].name
            icons["idFirst"] = list[0].gameId
            icons["pkgNameFirst"] = list[0].pkgName
        }
        if (list.size >= 2) {
            icons["iconSecond"] = list[1].icon
            icons["nameSecond"] = list[1].name
            icons["idSecond"] = list[1].gameId
            icons["pkgNameSecond"] = list[1].pkgName
        }
        if (list.size >= 3) {
            icons["iconThird"] = list[2].icon
            icons["nameThird"] = list[2].name
            icons["idThird"] = list[2].gameId
            icons["pkgNameThird"] = list[2].pkgName
        }
        // Set for every list size, as the string false rather than a boolean.
        icons["isLocalProcess"] = "false"
        var type = 1
        var action = "playGame"
        val dataModel = BindData(icons)
        val service = RAFT.get(
            WidgetManagerService::class.java
        )

        // light queues the data in WidgetDataStore and then runs block; otherwise updateWidget is
        // called directly and block is never invoked.
        if (light) {
            WidgetDataStore.queueWidgetData(type, action, dataModel)
            block.invoke()
        } else {
            service.updateWidget(type, action, dataModel)
        }

    }
}
