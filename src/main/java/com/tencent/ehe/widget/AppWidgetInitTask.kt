/*
 * Startup task for the game-play widget. start registers GamePlayWidgetSolution with
 * WidgetManagerService under 1 and posts the ready signal and a first data refresh to the main
 * thread. It also registers a receiver for the close-system-dialogs broadcast. When that broadcast
 * gives home or recent apps as its reason, and a playGame widget exists under 1,
 * fetchCollectionGames is called for a logged-in user.
 */
package com.tencent.ehe.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.tencent.ehe.service.auth.AuthStateManager
import appdata.AppDataEngine
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.HandlerUtils
import com.tencent.ehe.widget.api.WidgetManagerService
import com.tencent.ehe.widget.solution.GamePlayWidgetSolution
import com.tencent.raft.raftframework.RAFT
import task.BaseTask

class AppWidgetInitTask : BaseTask() {

    private val tag = "ehe_widget_AppWidgetInitTask"

    private var started = false
    private val receiver = object : BroadcastReceiver() {
        private val reasonKey = "reason"
        private val globalActionsKey = "globalactions"
        private val recentAppsKey = "recentapps"
        private val homeKey = "homekey"

        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                val reason = intent.getStringExtra(reasonKey)
                if (reason != null) {
                    AALogUtil.info(tag, "action:$action,reason:$reason")
                    // Other reasons are logged but trigger no update.
                    if (reason == homeKey || reason == recentAppsKey) {
                        updateWidget()
                    }
                }
            }
        }
    }

    private fun updateWidget() {
        val service = RAFT.get(WidgetManagerService::class.java)
        if (service.hasWidgetId(1, "playGame")) {
            AALogUtil.info(tag, "has widget update")
            if (AuthStateManager.getInstance().isLoggedIn()) {
                AppDataEngine.fetchCollectionGames(false) { }
            }
        } else {
            AALogUtil.info("TAG", "no widgets do Nothing")
        }
    }

    override fun start(): Boolean {
        started = true
        val service = RAFT.get(WidgetManagerService::class.java)
        service.setSolution(1, GamePlayWidgetSolution::class.java)

        // These run on the main thread after start has returned, with onSolutionReady always
        // before onWidgetDataRefresh.
        HandlerUtils.getMainHandler().post {
            service.onSolutionReady(true)
            service.onWidgetDataRefresh()
        }
        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        // The receiver is registered on the application object rather than an activity, so no
        // activity lifecycle ends it.
        AABaseApplication.self().registerReceiver(receiver, filter)
        return true
    }
}
