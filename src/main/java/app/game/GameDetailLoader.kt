package app.game

import com.google.gson.annotations.Expose
import com.tencent.ehe.model.GameDetailModel
import com.tencent.ehe.utils.GsonUtil
import request.CgiRequest

/**
 * Loads a game's detail and whether the user collected it. The callback gets the reply's code and
 * message, and the model when the code is 0.
 */
class GameDetailLoader(private val gameId: String) {

    private class GameDetailRequest(@Expose var gameId: String)

    fun load(callback: (Int, String?, GameDetailModel?) -> Unit) {
        CgiRequest().send("/v1/game/get-game-detail", GameDetailRequest(gameId)) { code, msg, wrapper ->
            val model = if (code == 0) GsonUtil.fromJson(wrapper.response?.data, GameDetailModel::class.java) else null
            callback(code, msg, model)
        }
    }
}
