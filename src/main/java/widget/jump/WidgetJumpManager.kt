/*
 * Routes a tap on a home screen widget. handleIntent drops a null intent and passes the foreground
 * flag to handleWidgetIntent, which reads the request code from the intent extras, picks a deep
 * link for it and opens that link through DeepLinkManager. For several codes it also calls
 * dispatchWidgetRequest. That method finds the solution registered for the widget type, loads the
 * stored widget entry and reports the click to that solution from the load callback.
 */
package widget.jump

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.constants.NotificationIds
import app.deeplink.DeepLinkManager
import app.deeplink.DeepLinkUriBuilder
import app.deeplink.IntentInfo
import com.tencent.ehe.service.router.LaunchType
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.AppGlobal
import com.tencent.ehe.utils.DialogUtil
import com.tencent.ehe.widget.WidgetDataStore
import com.tencent.ehe.widget.WidgetEntry
import com.tencent.ehe.widget.SolutionRegistry
import widgetbase.WidgetSolution

object WidgetJumpManager {

    /**
     * 小组件跳转时，解析 Intent 并跳转
     */
    fun handleIntent(activity: Activity, intent: Intent?) {
        if (intent == null) {
            AALogUtil.error("WidgetJumpManager", "parse intent is null")
            return
        }

        // 小组件点击
        handleWidgetIntent(activity, intent, AppGlobal.foreground)
    }

    // 处理小组件跳转
    private fun handleWidgetIntent(activity: Activity, intent: Intent, currentForeGround: Boolean) {
        // Stays null when no link applies, and then nothing is opened. This happens for an unknown
        // request code, a blank game id or the login dialog path.
        var uri: Uri? = null

        val widgetType = WidgetSolution.getWidgetType(intent)
        val identity = WidgetSolution.getWidgetReqId(intent)

        // 获取小组件点击 requestCode
        val requestCode = intent.getIntExtra("key_request_code", 0)
        AALogUtil.i("WidgetJumpManager", "handleWidgetRequestCode requestCode : $requestCode")

        // The three game slot codes share this branch. The click is dispatched even when gameId is
        // blank, but a link is built only for a non-blank id.
        if (requestCode == NotificationIds.getIdSecond ||
            requestCode == NotificationIds.getIdThird ||
            requestCode == NotificationIds.getIdFourth) {          // 跳转至游戏
            var gameId = intent.getStringExtra("key_game_id") ?: ""
            var gameName = intent.getStringExtra("key_game_name") ?: ""
            var pkgName = intent.getStringExtra("key_game_pkgName") ?: ""

            Log.e("WidgetJumpManager", "handleWidgetRequestCode, gameId: $gameId")

            dispatchWidgetRequest(intent, widgetType, identity, gameId, gameName)

            if (gameId.isNotBlank()) {
                // pkgName 为空处理
                if (pkgName.isNotBlank()) {
                    // With a package name, the openMatrix link is used with gameType 2. Without
                    // one, the game is opened by id alone through openMIniGame.
                    uri = DeepLinkUriBuilder.buildUri("openMatrix", mapOf(
                        "gameEntranceId" to gameId,
                        "pkgName" to pkgName,
                        "gameName" to gameName,
                        "gameType" to "2"
                    ))
                } else {
                    uri = DeepLinkUriBuilder.buildUri("openMIniGame", mapOf("gameId" to gameId))
                }
            }
        } else if (requestCode == NotificationIds.getIdFirst) {       // 跳转至首页 tab 1
            uri = DeepLinkUriBuilder.buildUri("home", mapOf("tabIndex" to "1"))
            dispatchWidgetRequest(intent, widgetType, identity, "", "")
        } else if (requestCode == NotificationIds.getIdSixth) {       // 跳转至登录
            // When the app was not in the foreground, no login dialog is shown, the click is not
            // dispatched, and the home link with tab 0 opens instead. Otherwise the click is
            // dispatched and the dialog appears, with no link opened.
            if (!currentForeGround) {
                AALogUtil.i("WidgetJumpManager", "cold launch,do not show login dialog, return")
                uri = DeepLinkUriBuilder.buildUri("home", mapOf("tabIndex" to "0"))
            } else {
                dispatchWidgetRequest(intent, widgetType, identity, "", "")
                DialogUtil.showLoginDialog(LoginDialogCallback(), false)
            }
        } else if (requestCode == NotificationIds.getIdFifth) {    // 跳转至搜索页
            dispatchWidgetRequest(intent, widgetType, identity, "", "")
            uri = DeepLinkUriBuilder.buildUri("search")
        } else if (requestCode == NotificationIds.getIdSeventh) {   // 随机游戏
            // This code opens its link without reporting the click to the widget solution.
            uri = DeepLinkUriBuilder.buildUri("openRandomGame")
        }

        if (uri != null) {
            DeepLinkManager.openExternal(activity, IntentInfo(LaunchType.WIDGET, uri!!))
        }

    }

    /**
     * 将小组件点击交给对应的小组件方案处理
     */
    private fun dispatchWidgetRequest(intent: Intent?, widgetType: Int, identify: String, gameId: String, gameName: String) {
        // Defaults to getIdFirst when the intent is null or lacks the extra. handleWidgetIntent
        // reads the same extra with a default of 0, so the two values can differ when the extra is
        // absent.
        var requestCode = NotificationIds.getIdFirst
        if (intent != null) {
            requestCode = intent.getIntExtra("key_request_code", NotificationIds.getIdFirst)
        }
        val widgetSolution = SolutionRegistry.getSolution(widgetType)
        // A widget type with no registered solution is ignored, so its click is never reported.
        if (widgetSolution != null) {
            val widgetId = WidgetDataStore.findWidgetId(widgetType, identify)
            WidgetDataStore.loadWidget(widgetId, object : WidgetDataStore.DataCallback {
                override fun onLoaded(id: Int, entity: WidgetEntry?) {
                    // entity may be null, and then null data is passed on. gameId and gameName are
                    // empty strings for every code outside the game branch.
                    widgetSolution.onWidgetClick(identify, entity?.data, requestCode, gameId, gameName)
                }
            })
        }
    }

}
