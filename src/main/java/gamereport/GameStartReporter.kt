package gamereport

import com.google.gson.annotations.Expose
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb
import request.CgiRequest

/**
 * Tells the server that a game was started, for the user's recently played games.
 */
class GameStartReporter(private val gameId: String, private val gameType: GameInfoPb.GameType) {

    private class GamePlayedRequest(@Expose var gameId: String, @Expose var gameType: Int)

    fun report() {
        CgiRequest().send("/v1/game/game-played-report", GamePlayedRequest(gameId, gameType.number)) { _, _, _ -> }
    }
}
