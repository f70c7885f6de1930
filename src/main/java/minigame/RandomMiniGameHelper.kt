package minigame

import com.tencent.ehe.service.miniprogram.MiniGameService
import com.tencent.ehe.zennorio.model.MiniGameModel
import com.tencent.ehe.zennorio.model.ZennoRioModel
import app.core.AppBootstrap
import logging.Logger2

/**
 * The mini games offered on the loading screen while a cloud game queues: a page of up to
 * three picked at random from the candidates. The app has no source of candidates yet, so the
 * list stays empty and no page is shown.
 */
class RandomMiniGameHelper(private val model: ZennoRioModel) {

    companion object {
        private const val TAG = "RandomMiniGameHelper"
        private const val PAGE_SIZE = 3
    }

    private val candidates = mutableListOf<MiniGameModel>()
    private var page: List<MiniGameModel> = emptyList()
    private var shown = false

    /** A page shows once per queue, when there is a candidate and the user is still waiting. */
    fun shouldShowMiniGames(position: Int): Boolean = !shown && position > 0 && candidates.isNotEmpty()

    /** The current page, or a new random one when asked or when there is none yet. */
    fun fetchMiniGames(renew: Boolean = false): List<MiniGameModel> {
        if (renew || page.isEmpty()) {
            page = candidates.shuffled().take(PAGE_SIZE)
        }
        return page
    }

    fun refresh() {
        shown = false
    }

    fun showMiniGames(miniGames: List<MiniGameModel>?) {
        shown = !miniGames.isNullOrEmpty()
    }

    fun notifyQueue(updated: Boolean, position: Int, size: Int, miniGames: List<MiniGameModel>?) {
        if (updated) {
            showMiniGames(miniGames)
        }
        Logger2.info(TAG, "queue $position/$size of ${model.packageName}, mini games shown: $shown")
    }

    fun getMiniGame(index: Int): MiniGameModel? = page.getOrNull(index)

    /** Opens the chosen mini game; the cloud game keeps its place in the background queue. */
    fun selectMiniGame(fromDialog: Boolean, miniGame: MiniGameModel, position: Int) {
        Logger2.info(TAG, "select ${miniGame.appId} at $position, from dialog: $fromDialog")
        MiniGameService.getInstance().startWxGame(AppBootstrap.getAppContext(), miniGame.appId, miniGame.name, "")
    }

    fun reportMiniGameClick(miniGame: MiniGameModel) {
        Logger2.info(TAG, "mini game clicked: ${miniGame.appId} while queueing for ${model.packageName}")
    }

    fun reset(keepPage: Boolean) {
        shown = false
        if (!keepPage) {
            page = emptyList()
        }
    }
}
