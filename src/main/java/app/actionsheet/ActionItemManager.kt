/*
 * Supplies the custom action sheet shown inside a mini game and carries out the taps made on it.
 * The init block builds four fixed items keyed by ActionId. getActionItems then picks share,
 * detail, and either collect or uncollect, based on the cached GameDetailModel for that game. That
 * cache is filled only by loadGameDetail, so a game whose detail has not loaded shows the collect
 * item, and tapping share does nothing. performAction maps the tapped id back to an ActionId and
 * either shares, opens the detail page, or posts a collection request. A successful request flips
 * the cached flag and notifies Flutter through EheEventChannel.
 */
package app.actionsheet

import android.content.Context
import android.text.TextUtils
import androidx.annotation.NonNull
import app.channel.EheEventChannel
import app.deeplink.DeepLinkManager
import app.deeplink.DeepLinkUriBuilder
import app.common.CommonParams
import app.game.GameDetailLoader
import app.menu.ActionSheetItemBuilder
import com.tencent.ehe.R
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.model.GameDetailModel
import com.tencent.ehe.model.GameInfoModel
import com.tencent.ehe.service.miniprogram.MiniGameService
import com.tencent.ehe.service.miniprogram.WXShareService
import com.tencent.ehe.service.miniprogram.custom.action.ActionId
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.ToastUtils
import com.tencent.luggage.wxaapi.WxaAppCustomActionSheetDelegate
import com.tencent.trpcprotocol.ehe.game_service.game_collection.GameCollectionPb
import net.ellazo.CloudHttpClient

/**
 * 定制化 ActionSheet 中的功能按钮，供小游戏内部调用。
 * 比如 收藏游戏、取消收藏游戏、查看游戏详情、分享小游戏 等
 */
internal class ActionItemManager(
    private val customUsed: Boolean,
    context: Context
) : WxaAppCustomActionSheetDelegate {

    // 游戏ID -> 小游戏的详细信息
    private val gameDetails: MutableMap<String, GameDetailModel> = LinkedHashMap()

    // ActionId -> ActionSheet item
    private val actionItemMap: MutableMap<ActionId, ActionData> = LinkedHashMap()

    val actionList: MutableList<WxaAppCustomActionSheetDelegate.b_2> = ArrayList()

    companion object {
        private const val TAG = "ActionItemManager"

        // Thumbnail used in the share payload when the game's avatar is empty.
        const val DEFAULT_GAME_ICON = "https://wx.qlogo.cn/mmopen/Q3auHgzwzM4IblUy4y2rGsbUlXsBXibGWNsIfK1YG6gjbBCVTteQEn0D1nVnhmeO2ZgQg3rDCCichjINr9ZuDgzjcSO2sdicyG7Yxd7TacN1ck/64"

        // Base of the shared web page link; performAction appends game_id and a fixed game_type=0
        // query.
        const val DEFAULT_WEB_SHARE_URL = "https://app.example/share/game_detail"

        private var instance: ActionItemManager? = null

        // Lazy singleton, synchronized on the companion. Only the first caller's context is used
        // to resolve item titles, and later contexts are ignored. Instances made here always get
        // customUsed = true.
        @Synchronized
        @NonNull
        fun getInstance(context: Context): ActionItemManager {
            if (instance == null) {
                instance = ActionItemManager(true, context)
            }
            return instance!!
        }
    }

    /**
     * Each item's actionId is the enum ordinal, so the id later passed to performAction is that
     * ordinal, which ActionId.fromId turns back into the enum. All four keys must be present,
     * because buildActionItems dereferences them with !!.
     */
    init {
        actionItemMap[ActionId.SHARE] = ActionData(
            ActionSheetItemBuilder()
                .actionId(ActionId.SHARE.ordinal)
                .title(context.getString(R.string.ehe_wxa_action_share))
                .icon(R.mipmap.gc_ic_wxa_menu_share)
                .build()
        )

        actionItemMap[ActionId.GAME_DETAIL] = ActionData(
            ActionSheetItemBuilder()
                .actionId(ActionId.GAME_DETAIL.ordinal)
                .title(context.getString(R.string.ehe_wxa_action_game_detail))
                .icon(R.mipmap.gc_ic_wxa_menu_game_detail)
                .build()
        )

        actionItemMap[ActionId.COLLECT] = ActionData(
            ActionSheetItemBuilder()
                .actionId(ActionId.COLLECT.ordinal)
                .title(context.getString(R.string.gc_wxa_action_collect))
                .icon(R.mipmap.gc_ic_wxa_menu_collect)
                .build()
        )

        actionItemMap[ActionId.UNCOLLECTED] = ActionData(
            ActionSheetItemBuilder()
                .actionId(ActionId.UNCOLLECTED.ordinal)
                .title(context.getString(R.string.gc_wxa_action_collect_cancel))
                .icon(R.mipmap.gc_ic_wxa_menu_uncollected)
                .build()
        )
    }

    /**
     * Always returns three items in a fixed order. For example, a cached detail with collected =
     * true gives [SHARE, GAME_DETAIL, UNCOLLECTED], while no cached detail gives [SHARE,
     * GAME_DETAIL, COLLECT].
     */
    private fun buildActionItems(gameId: String): List<WxaAppCustomActionSheetDelegate.b_2> {
        val detail = gameDetails[gameId]
        // A game with no cached detail is treated as not collected.
        val isCollected = if (detail != null) detail.collected else false

        val list = mutableListOf<WxaAppCustomActionSheetDelegate.b_2>()

        // 分享菜单
        list.add(actionItemMap[ActionId.SHARE]!!.item)
        // 小游戏详情菜单
        list.add(actionItemMap[ActionId.GAME_DETAIL]!!.item)

        // 收藏、取消收藏
        AALogUtil.debug(TAG, "the game $gameId is collected $isCollected")
        list.add(
            if (isCollected) {
                actionItemMap[ActionId.UNCOLLECTED]!!.item
            } else {
                actionItemMap[ActionId.COLLECT]!!.item
            }
        )
        return list
    }

    // 发起收藏/取消收藏的请求
    private fun sendCollectionRequest(gameId: String, isCancel: Boolean) {
        // The delete flag carries isCancel, so one endpoint serves both collect and uncollect;
        // game type 0 matches the share link.
        val request = GameCollectionPb.CollectionRequest.newBuilder()
            .mergeBaseRequest(CommonParams.getBaseRequest())
            .setGameId(gameId)
            .setGameTypeValue(0)
            .setDelete(isCancel)
            .build()

        // Returns at once. All result handling, including the toast and cache update, happens in
        // this callback once the response arrives.
        CloudHttpClient.getInstance().postProtobufAsync(
            "/v1/game/collection",
            request
        ) {
            try {
                // A missing body throws here and lands in the catch below, so no toast is shown
                // and the cache is left as it was.
                val resp = GameCollectionPb.CollectionResponse.parseFrom(it.body!!.source().inputStream())

                val code = resp.baseResponse.retCode
                val context = AABaseApplication.getGlobalContext()

                // Only retCode 0 counts as success. Any other code shows the matching failure
                // toast and leaves the cached collected flag unchanged.
                if (code == 0) {
                    // Flutter receives onGameCollected or onGameUncollected, with the gameId as
                    // the event data.
                    EheEventChannel.sendEvent(
                        if (isCancel) "onGameUncollected" else "onGameCollected",
                        mapOf("gameId" to gameId)
                    )

                    // 更新这个游戏本地的状态
                    gameDetails[gameId]?.let { m ->
                        m.collected = !isCancel
                    }

                    // 同时弹出一个 Toast
                    ToastUtils.showToast(
                        context,
                        context.getString(if (isCancel) R.string.gc_miniprogram_collection_cancel_suc else R.string.gc_miniprogram_collection_suc)
                    )
                } else {
                    ToastUtils.showToast(
                        context,
                        context.getString(if (isCancel) R.string.gc_miniprogram_collection_cancel_fail else R.string.gc_miniprogram_collection_fail)
                    )
                }
            } catch (e: Exception) {
                // Any parse or handling failure is only logged, and the user sees no toast.
                AALogUtil.errorWithThrowable(TAG, e)
            }
        }
    }

    /**
     * Returns true for every id, including ids that map to no handled ActionId, which fall into
     * the empty else branch.
     */
    override fun performAction(id: Int, gameId: String): Boolean {
        val action = ActionId.fromId(id)
        when (action) {
            ActionId.SHARE -> {
                // Sharing needs the cached detail; without it the tap silently does nothing.
                gameDetails[gameId]?.run {
                    val game: GameInfoModel = game
                    val title = "向你推荐游戏「${game.name}」"
                    // An empty description falls back to a fixed promotional line, and an empty
                    // avatar falls back to DEFAULT_GAME_ICON.
                    val desc = if (TextUtils.isEmpty(game.desc)) "打开「鹅盒」，立即开玩" else game.desc
                    val pic = if (TextUtils.isEmpty(game.avatar)) DEFAULT_GAME_ICON else game.avatar
                    // For gameId "123" this gives the share base followed by
                    // ?game_id=123&game_type=0.
                    val webPageUrl = "$DEFAULT_WEB_SHARE_URL?game_id=${gameId}&game_type=0"
                    // A webpage share with scene 0, handed as a map to WXShareService.share.
                    val params: MutableMap<String, Any> = mutableMapOf(
                        "type" to "webpage",
                        "scene" to 0,
                        "title" to title,
                        "description" to desc,
                        "thumbUrl" to pic,
                        "webpageUrl" to webPageUrl
                    )

                    WXShareService.share(params)
                }
            }

            ActionId.GAME_DETAIL -> {
                // Starts preloading the game before opening the in-app detail page through the
                // miniGameDetail deep link.
                MiniGameService.getInstance().preloadGame(gameId)
                DeepLinkManager.openInternal(
                    DeepLinkUriBuilder.buildUri("miniGameDetail", mapOf("gameId" to gameId))
                )
            }

            ActionId.COLLECT ->
                sendCollectionRequest(gameId, false)

            ActionId.UNCOLLECTED ->
                sendCollectionRequest(gameId, true)

            else -> { }
        }

        return true
    }

    /**
     * Must complete before the sheet is built for the collect state to be correct. Only code 0
     * with a non-null model updates the cache, so a failed load keeps any older entry.
     */
    fun loadGameDetail(gameId: String) {
        GameDetailLoader(gameId).load { code, message, model ->
            if (code == 0 && model != null) {
                gameDetails[gameId] = model
            }
        }
    }

    /**
     * The list is rebuilt on every call, so it reflects the latest cached collected flag.
     */
    override fun getActionItems(gameId: String): List<WxaAppCustomActionSheetDelegate.b_2> {
        return buildActionItems(gameId)
    }
}
