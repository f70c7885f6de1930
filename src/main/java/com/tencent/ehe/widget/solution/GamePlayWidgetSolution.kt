/*
 * Drives the game-play desktop widget: it binds either a login prompt or up to three game icons
 * plus a recommend slot into the RemoteViews, and reports widget events. onBindWidgetData resets
 * completedCount and branches on login state. The logged-in path builds a GameBundle, starts one
 * icon load per filled slot, and calls the WidgetDoneCallback when completedCount reaches the game
 * count, or at once for previews and an empty list. Each slot's PendingIntent carries a
 * NotificationIds value that onWidgetClick maps back to a report event. The add, timeout and
 * update callbacks mostly report and send an entrance-visibility event.
 */
package com.tencent.ehe.widget.solution

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.core.AppBootstrap
import appdata.AppDataEngine
import com.tencent.ehe.R
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.shortcut.ShortcutPermission
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.ActivityHolder
import com.tencent.ehe.utils.SettingsUtils
import com.tencent.ehe.utils.ToastUtils
import com.tencent.ehe.widget.WidgetDataStore
import com.tencent.ehe.widget.WidgetEntry
import app.datareport.ReportManager
import app.channel.EheEventChannel
import app.game.GameBundle
import permissiondialog.FloaterPermissionDialog
import widgetcallback.WidgetDataCallback
import widgetcallback.WidgetDoneCallback
import app.constants.NotificationIds
import binddata.BindData
import app.flags.LoginFlags
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

class GamePlayWidgetSolution : BaseAppWidgetSolution(R.layout.appwidget_gameplay, 4) {

    /**
     * Cached weak reference to the current activity, refreshed by getActivity, so the solution
     * does not keep an activity alive.
     */
    private var activityRef : WeakReference<Activity>? = null
    /**
     * Label shown under the recommend icon in the slot after the last real game.
     */
    private val defaultTitle = "游戏盲盒"
    private var params: MutableMap<String, Any> = LinkedHashMap()
    // Number of game icons loaded so far; the callback fires once all are loaded
    private var completedCount : AtomicInteger = AtomicInteger()

    companion object {
        private const val TAG = "ehe_widget_GamePlayWidgetSolution"
    }

    /**
     * Logged-out layout: hides the game row, search box and mask, then shows either the preview
     * overlay or a clickable login overlay. The done callback fires synchronously on both paths
     * because no image is loaded.
     */
    private fun bindLoginPrompt(
        context: Context,
        appWidgetId: Int,
        widgetReqId: String,
        isPreview: Boolean,
        views: RemoteViews,
        callback: WidgetDoneCallback
    ) {
        views.setViewVisibility(R.id.ll_games, View.GONE)
        views.setViewVisibility(R.id.mask, View.GONE)
        views.setViewVisibility(R.id.search_container, View.GONE)

        if (isPreview) {
            views.setViewVisibility(R.id.overlay_preview, View.VISIBLE)
            views.setViewVisibility(R.id.overlay_login, View.GONE)
            callback.onDone()
            return
        }

        views.setViewVisibility(R.id.black_mask, View.VISIBLE)
        views.setViewVisibility(R.id.overlay_preview, View.INVISIBLE)
        views.setViewVisibility(R.id.overlay_login, View.VISIBLE)

        // The login overlay's click carries getIdSixth, which onWidgetClick reports as the login
        // button.
        val loginIntent = createClickIntent(
            context,
            appWidgetId,
            widgetReqId,
            "",
            "",
            NotificationIds.getIdSixth
        )
        views.setOnClickPendingIntent(R.id.overlay_login, loginIntent)
        callback.onDone()
    }

    /**
     * Sends the exposure events for a shown widget: a model event when logged in, otherwise the
     * login button element, then one game icon event per game with a 1-based order. For example,
     * three games give orders 1, 2 and 3. Login state is read at call time, not taken from the
     * bundle.
     */
    private fun reportGameIcons(widgetReqId: String, bundle: GameBundle) {
        if (SettingsUtils.isLoggedIn()) {
            ReportManager.reportModelEvent(true, "widget_desktop", null)
        } else {
            ReportManager.reportElementEvent(true, "widget_desktop", "widget_login_button", null)
        }

        bundle.games.forEachIndexed { index, item ->
            ReportManager.reportElementEvent(true, "widget_desktop", "widget_game_icon", buildGameParams(index + 1, item.gameId, item.name))
        }
    }

    /**
     * Sends the inverse of hideEntrance, so passing true posts visible=false; onApplyWidgetSuccess
     * passes true and onApplyWidgetTimeout passes false.
     */
    private fun postEntranceVisibility(hideEntrance: Boolean) {
        EheEventChannel.sendEvent("widgetEntranceVisible", hashMapOf("visible" to !hideEntrance))
    }

    /**
     * Fills slot one from the bundle when both its icon URL and name are non-empty; otherwise it
     * leaves the button invisible. The image load is asynchronous and, with updateWidget
     * defaulting to true, pushes the views to the widget when it arrives. Its callback bumps
     * completedCount and fires onDone once the count equals gameCount. For example, with gameCount
     * 3, onDone runs on the third finished load, whichever slot it belongs to.
     */
    private fun fillFirstGame(
        context: Context,
        appWidgetId: Int,
        views: RemoteViews,
        bundle: GameBundle,
        gameCount: Int,
        callback: WidgetDoneCallback
    ) {
        if (bundle.iconFirst.isNotEmpty() && bundle.nameFirst.isNotEmpty()) {
            views.setViewVisibility(R.id.btn_game_first, View.VISIBLE)
            setImageViewUrl(
                context,
                appWidgetId,
                views,
                R.id.icon_game_first,
                bundle.iconFirst,
                circleCrop = true
            ) {
                completedCount.incrementAndGet()
                if (completedCount.get() == gameCount) {
                    callback.onDone()
                }
            }
            views.setTextViewText(R.id.tv_game_first, bundle.nameFirst)
            return
        }
        views.setViewVisibility(R.id.btn_game_first, View.INVISIBLE)
    }

    /**
     * Same as fillFirstGame for slot two; it shares completedCount, so loads from all slots count
     * toward a single onDone.
     */
    private fun fillSecondGame(
        context: Context,
        appWidgetId: Int,
        views: RemoteViews,
        bundle: GameBundle,
        gameCount: Int,
        callback: WidgetDoneCallback
    ) {
        if (bundle.iconSecond.isNotEmpty() && bundle.nameSecond.isNotEmpty()) {
            views.setViewVisibility(R.id.btn_game_second, View.VISIBLE)
            setImageViewUrl(
                context,
                appWidgetId,
                views,
                R.id.icon_game_second,
                bundle.iconSecond,
                circleCrop = true
            ) {
                completedCount.incrementAndGet()
                if (completedCount.get() == gameCount) {
                    callback.onDone()
                }
            }
            views.setTextViewText(R.id.tv_game_second, bundle.nameSecond)
            return
        }
        views.setViewVisibility(R.id.btn_game_second, View.INVISIBLE)
    }

    /**
     * Same as fillFirstGame for slot three.
     */
    private fun fillThirdGame(
        context: Context,
        appWidgetId: Int,
        views: RemoteViews,
        bundle: GameBundle,
        gameCount: Int,
        callback: WidgetDoneCallback
    ) {
        if (bundle.iconThird.isNotEmpty() && bundle.nameThird.isNotEmpty()) {
            views.setViewVisibility(R.id.btn_game_third, View.VISIBLE)
            setImageViewUrl(
                context,
                appWidgetId,
                views,
                R.id.icon_game_third,
                bundle.iconThird,
                circleCrop = true
            ) {
                completedCount.incrementAndGet()
                if (completedCount.get() == gameCount) {
                    callback.onDone()
                }
            }
            views.setTextViewText(R.id.tv_game_third, bundle.nameThird)
            return
        }
        views.setViewVisibility(R.id.btn_game_third, View.INVISIBLE)
    }

    /**
     * Returns the cached activity. When the weak reference is absent or cleared, it fetches the
     * current one from ActivityHolder and caches it; the result may still be null.
     */
    private fun getActivity(): Activity? {
        if (activityRef?.get() == null) {
            val activity = ActivityHolder.getAABaseActivity()
            activityRef = WeakReference(activity)
        }
        return activityRef?.get()
    }

    /**
     * Report parameters for a game icon; a null id or name becomes an empty string, so every key
     * is present.
     */
    private fun buildGameParams(index: Int, gameId: String?, gameName: String?) : HashMap<String, String> {
        val params = HashMap<String, String>()
        params["widget_game_order"] = index.toString()
        params["widget_game_id"] = gameId ?: ""
        params["widget_game_name"] = gameName ?: ""
        return params
    }

    /**
     * Logged-in layout: shows the game row, search box and mask, then fills one slot per game in
     * the bundle. It turns the next slot into a recommend entry with the default icon and title
     * and hides the remaining slots. Lists of 0 to 3 games each have a branch; the done callback
     * comes from the icon loads, or directly for preview and empty lists.
     */
    private fun bindLoggedInWidget(
        context: Context,
        appWidgetId: Int,
        widgetReqId: String,
        views: RemoteViews,
        bindData: BindData?,
        isPreview: Boolean,
        callback: WidgetDoneCallback
    ) {
        // Preview returns before the bundle is built, so no icon load starts and done is signalled
        // right away.
        if (isPreview) {
            views.setViewVisibility(R.id.overlay_preview, View.VISIBLE)
            views.setViewVisibility(R.id.black_mask, View.GONE)
            callback.onDone()
            return
        }

        views.setViewVisibility(R.id.overlay_preview, View.GONE)
        views.setViewVisibility(R.id.overlay_login, View.GONE)
        views.setViewVisibility(R.id.black_mask, View.VISIBLE)
        views.setViewVisibility(R.id.ll_games, View.VISIBLE)
        views.setViewVisibility(R.id.mask, View.VISIBLE)
        views.setViewVisibility(R.id.search_container, View.VISIBLE)

        val bundle = GameBundle.create(bindData)

        val list = bundle.games
        // With no games, slot one becomes the recommend entry and slots two to four are made
        // invisible.
        if (list.isEmpty()) {
            AALogUtil.error(TAG, "no icon or name")
            views.setImageViewResource(R.id.icon_game_first, R.mipmap.ic_recommend)
            views.setTextViewText(R.id.tv_game_first, defaultTitle)

            views.setViewVisibility(R.id.btn_game_second, View.INVISIBLE)
            views.setViewVisibility(R.id.btn_game_third, View.INVISIBLE)
            views.setViewVisibility(R.id.btn_game_fourth, View.INVISIBLE)

            // Recommend entries use getIdSeventh, which onWidgetClick reports with order
            // games.size + 1; with no games that is order 1.
            views.setOnClickPendingIntent(
                R.id.btn_game_first,
                createClickIntent(
                    context,
                    appWidgetId,
                    widgetReqId,
                    "",
                    "",
                    NotificationIds.getIdSeventh
                )
            )
        }

        // One game: slot one is the game and slot two is the recommend entry. Game slot clicks use
        // getIdSecond, getIdThird and getIdFourth for orders 1 to 3, matching the mapping in
        // onWidgetClick.
        if (list.size == 1) {
            fillFirstGame(context, appWidgetId, views, bundle, list.size, callback)

            views.setImageViewResource(R.id.icon_game_second, R.mipmap.ic_recommend)
            views.setTextViewText(R.id.tv_game_second, defaultTitle)
            views.setViewVisibility(R.id.btn_game_second, View.VISIBLE)

            views.setViewVisibility(R.id.btn_game_third, View.INVISIBLE)
            views.setViewVisibility(R.id.btn_game_fourth, View.INVISIBLE)

            val intentFirst =
                createGameIntent(context, appWidgetId, widgetReqId, bundle.idFirst, bundle.nameFirst,bundle.pkgNameFirst, NotificationIds.getIdSecond)
            val intentSecond = createClickIntent(
                context,
                appWidgetId,
                widgetReqId,
                "",
                "",
                NotificationIds.getIdSeventh
            )
            views.setOnClickPendingIntent(R.id.btn_game_first, intentFirst)
            views.setOnClickPendingIntent(R.id.btn_game_second, intentSecond)
        }

        // Two games: slots one and two load icons with gameCount 2, and slot three is the
        // recommend entry.
        if (list.size == 2) {
            fillFirstGame(context, appWidgetId, views, bundle, list.size, callback)
            fillSecondGame(context, appWidgetId, views, bundle, list.size, callback)

            views.setImageViewResource(R.id.icon_game_third, R.mipmap.ic_recommend)
            views.setTextViewText(R.id.tv_game_third, defaultTitle)
            views.setViewVisibility(R.id.btn_game_third, View.VISIBLE)

            views.setViewVisibility(R.id.btn_game_fourth, View.INVISIBLE)

            val intentFirst =
                createGameIntent(context, appWidgetId, widgetReqId, bundle.idFirst, bundle.nameFirst,bundle.pkgNameFirst, NotificationIds.getIdSecond)
            val intentSecond =
                createGameIntent(context, appWidgetId, widgetReqId, bundle.idSecond, bundle.nameSecond,bundle.pkgNameSecond, NotificationIds.getIdThird)

            val intentThird = createClickIntent(context, appWidgetId, widgetReqId, "", "", NotificationIds.getIdSeventh)

            views.setOnClickPendingIntent(R.id.btn_game_first, intentFirst)
            views.setOnClickPendingIntent(R.id.btn_game_second, intentSecond)
            views.setOnClickPendingIntent(R.id.btn_game_third, intentThird)

        }

        // Three games: slots one to three are games, and slot four is the recommend entry.
        if (list.size == 3) {
            fillFirstGame(context, appWidgetId, views, bundle, list.size, callback)
            fillSecondGame(context, appWidgetId, views, bundle, list.size, callback)
            fillThirdGame(context, appWidgetId, views, bundle, list.size, callback)

            views.setImageViewResource(R.id.icon_game_fourth, R.mipmap.ic_recommend)
            views.setTextViewText(R.id.tv_game_fourth, defaultTitle)
            views.setViewVisibility(R.id.btn_game_fourth, View.VISIBLE)

            val intentFirst = createGameIntent(context, appWidgetId, widgetReqId, bundle.idFirst, bundle.nameFirst,bundle.pkgNameFirst, NotificationIds.getIdSecond)
            val intentSecond = createGameIntent(context, appWidgetId, widgetReqId, bundle.idSecond, bundle.nameSecond,bundle.pkgNameSecond,NotificationIds.getIdThird)
            val intentThird = createGameIntent(context, appWidgetId, widgetReqId, bundle.idThird, bundle.nameThird,bundle.pkgNameThird, NotificationIds.getIdFourth)

            val intentFourth = createClickIntent(context, appWidgetId, widgetReqId, "", "", NotificationIds.getIdSeventh)

            views.setOnClickPendingIntent(R.id.btn_game_first, intentFirst)
            views.setOnClickPendingIntent(R.id.btn_game_second, intentSecond)
            views.setOnClickPendingIntent(R.id.btn_game_third, intentThird)
            views.setOnClickPendingIntent(R.id.btn_game_fourth, intentFourth)
        }

        // Search box and mask clicks are wired for every list size, with getIdFifth and getIdFirst
        // respectively.
        views.setOnClickPendingIntent(
            R.id.search_container,
            createClickIntent(
                context,
                appWidgetId,
                widgetReqId,
                "",
                "",
                NotificationIds.getIdFifth
            )
        )
        views.setOnClickPendingIntent(
            R.id.black_mask,
            createClickIntent(
                context,
                appWidgetId,
                widgetReqId,
                "",
                "",
                NotificationIds.getIdFirst
            )
        )
        // With no games there is no icon load to wait for, so the bind finishes here.
        if (list.isEmpty()) {
            callback.onDone()
        }
    }

    /**
     * Supplies the entry for a widget added from the desktop. When logged in, it refreshes the
     * collection games and then takes the queued widget for itemId from WidgetDataStore, passing
     * null when none is queued. When logged out, it returns a fixed playGame entry with empty
     * BindData at once.
     */
    override fun addWidgetFromDesk(itemId: Int, callback: WidgetDataCallback?) {
        // Without a callback there is nowhere to deliver the result, so the request is dropped
        // after logging.
        if (null == callback) {
            AALogUtil.error(TAG, "there is no callback, shutDown!!")
            return
        }
        if (SettingsUtils.isLoggedIn()) {
            AppDataEngine.fetchCollectionGames(true) {
                val widget = WidgetDataStore.popQueuedWidget(itemId)
                if (null != widget) {
                    AALogUtil.i(TAG, "request success")
                    callback.onResult(widget)
                } else {
                    callback.onResult(null)
                    AALogUtil.i(TAG, "request fail")
                }
            }
        } else {
            val data = BindData("")
            callback.onResult(WidgetEntry(1, "playGame", data))
        }
    }

    override fun onBindWidgetData(
        context: Context,
        appWidgetId: Int,
        widgetReqId: String,
        bindView: RemoteViews,
        bindData: BindData?,
        isPreview: Boolean,
        callback: WidgetDoneCallback
    ) {
        // completedCount is instance state shared by all binds, so it must be zeroed before any
        // icon load of this bind can increment it.
        completedCount.set(0)
        AALogUtil.i(TAG, "onBindWidgetData, isPreview=$isPreview")
        if (SettingsUtils.isLoggedIn()) {
            bindLoggedInWidget(context, appWidgetId, widgetReqId, bindView, bindData, isPreview, callback)
        } else {
            bindLoginPrompt(context, appWidgetId, widgetReqId, isPreview, bindView, callback)
        }
    }

    /**
     * Handles a failed add: posts visible=true for the entrance, may show the floater permission
     * dialog, and reports the failure.
     */
    override fun onApplyWidgetTimeout(widgetReqId: String, bindData: BindData?) {
        postEntranceVisibility(false)
        AALogUtil.i(
            TAG,
            "onApplyWidgetTimeout, widgetType=${widgetProviderType}, widgetReqId=${widgetReqId}"
        )
        // getAndSet(false) consumes LoginFlags.flag, so the permission check and dialog happen at
        // most once per setting of the flag. The dialog is shown only when the check returns -1,
        // and it gets the activity from getActivity, which may be null.
        if (LoginFlags.flag.getAndSet(false)) {
            if (ShortcutPermission.checkPermission(AABaseApplication.getGlobalContext()) == -1) {
                FloaterPermissionDialog.show(getActivity(), true)
            }
        }
        ReportManager.reportSimple("widget_fail_add", null)
    }

    /**
     * Handles a successful add: the toast shows only if LoginFlags.flag was set, and the flag is
     * cleared either way. Then the entrance is hidden, and exposure, refresh and add-success
     * events are reported.
     */
    override fun onApplyWidgetSuccess(widgetReqId: String, bindData: BindData?) {
        AALogUtil.i(
            TAG,
            "onApplyWidgetSuccess, widgetType=${widgetProviderType}, widgetReqId=${widgetReqId}"
        )
        if (LoginFlags.flag.getAndSet(false)) {
            ToastUtils.showToast(AppBootstrap.getAppContext(), "添加成功")
        }
        val bundle = GameBundle.create(bindData)
        postEntranceVisibility(true)
        reportGameIcons(widgetReqId, bundle)

        ReportManager.reportSimple("widget_refresh", null)
        ReportManager.reportSimple("widget_success_add", null)

    }

    /**
     * Turns a click id from the PendingIntents set in bindLoggedInWidget and bindLoginPrompt into
     * a report event. Game slots map getIdSecond, getIdThird and getIdFourth to orders 1, 2 and 3.
     * The recommend entry takes the order after the last game; for example, two games give order
     * 3.
     */
    override fun onWidgetClick(
        widgetType: String?,
        bindData: BindData?,
        clickId: Int,
        gameId: String?,
        gameName: String?
    ) {
        AALogUtil.i(TAG, "onWidgetClick, widgetType=$widgetType, widgetReqId=$widgetType")

        if (clickId == NotificationIds.getIdSeventh) {
            val bundle = GameBundle.create(bindData)
            ReportManager.reportElementEvent(false, "widget_desktop", "widget_game_icon", buildGameParams(bundle.games.size + 1, gameId, gameName))
        } else if (clickId == NotificationIds.getIdFifth) {
            ReportManager.reportElementEvent(false, "widget_desktop", "widget_search_button", null)
        } else if (clickId == NotificationIds.getIdSixth) {
            ReportManager.reportElementEvent(false, "widget_desktop", "widget_login_button", null)
        } else if (clickId == NotificationIds.getIdFourth) {
            ReportManager.reportElementEvent(false, "widget_desktop", "widget_game_icon", buildGameParams(3, gameId, gameName))
        } else if (clickId == NotificationIds.getIdThird) {
            ReportManager.reportElementEvent(
                false,
                "widget_desktop",
                "widget_game_icon",
                buildGameParams(2, gameId, gameName)
            )
        } else if (clickId == NotificationIds.getIdSecond) {
            ReportManager.reportElementEvent(false, "widget_desktop", "widget_game_icon", buildGameParams(1, gameId, gameName))
        } else if (clickId == NotificationIds.getIdFirst) {
            // getIdFirst comes from the mask click and is reported as a model event, not an
            // element event.
            ReportManager.reportModelEvent(false, "widget_desktop", null)
        }
    }

    /**
     * On update, re-reports exposure for the games in the new data, plus a refresh event.
     */
    override fun onWidgetUpdate(widgetReqId: String, bindData: BindData?) {
        val bundle = GameBundle.create(bindData)
        reportGameIcons(widgetReqId, bundle)
        ReportManager.reportSimple("widget_refresh", null)
    }

    /**
     * Only logs; no data is fetched here.
     */
    override fun onRefreshWidgetData(widgetReqId: String) {
        AALogUtil.i(
            TAG,
            "onRefreshWidgetData, widgetType=${widgetProviderType}, widgetReqId=$widgetReqId"
        )
    }

    /**
     * Deletion and update failures are only logged.
     */
    override fun onDeleteWidget(widgetReqId: String, bindData: BindData?) {
        AALogUtil.i(TAG, "onDeleteWidget, widgetType=$widgetReqId, widgetReqId=$widgetReqId")
    }

    override fun onWidgetUpdateFail(widgetType: String?, bindData: BindData?) {
        AALogUtil.i(TAG, "onWidgetUpdateFail, widgetType=$widgetType, widgetReqId=$widgetType")
    }

}
