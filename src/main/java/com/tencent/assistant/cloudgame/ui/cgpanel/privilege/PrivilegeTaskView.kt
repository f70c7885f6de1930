/*
 * A FrameLayout panel for privilege tasks that fetches its data when attached and reacts to
 * privilege type changes. Attaching to a window asks DayCardPrivilegeDataManager for privilege
 * data, and the result comes back through onSuccess or onError, which hand their work to the main
 * thread. withTitleItem builds the card list for display, adding a title card in front depending
 * on the game config. Separately, onPrivilegeTypeChanged can send the user to another panel page
 * through the control page when trial time has run out.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.privilege

import android.view.View
import android.widget.FrameLayout
import callback.ErrorListener
import com.tencent.assistant.cloudgame.core.daycard.DayCardPrivilegeDataManager
import com.tencent.assistant.cloudgame.core.daycard.UserPrivilegeListener
import com.tencent.assistant.cloudgame.core.daycard.UserPrivilegeType
import com.tencent.assistant.cloudgame.core.limittime.LimitTimeHelper
import com.tencent.assistant.cloudgame.ui.cgpanel.privilege.model.PanelPrivilegeData
import com.tencent.assistant.zennorio.ui.cgpanel.privilege.model.PrivilegeDataCallback
import com.tencent.assistant.zennorio.ui.cgpanel.privilege.model.PrivilegeModuleCard
import control.ControlPage
import engine.CloudGameEngine2
import executor.MainThreadExecutor
import panel.links.PanelUri
import app.log.CloudLog
import java.util.ArrayList

/**
 * 领取任务面板
 */
class PrivilegeTaskView protected constructor() : FrameLayout(null),
        PrivilegeDataCallback<PanelPrivilegeData>, ErrorListener,
        UserPrivilegeListener {

    /**
     * Read by onPrivilegeTypeChanged as one of the three conditions for opening the other page.
     */
    private var visibleToUser = false
    private var controlPage: ControlPage? = null


    /**
     * Returns a new list and leaves the input unchanged, e.g. three cards become four when
     * screenDirection is 2, or a copy of the three otherwise.
     */
    private fun withTitleItem(
        list: List<PrivilegeModuleCard>
    ): List<PrivilegeModuleCard> {
        val list2 = ArrayList<PrivilegeModuleCard>()
        val engine = CloudGameEngine2.getInstance()
        if (engine.getGameConfig().screenDirection == 2) {
            list2.add(
                    PrivilegeModuleCard(
                            "privilege_task_title",
                            "",
                            mutableMapOf()
                    )
            )
        }
        list2.addAll(list)
        return list2
    }


    override fun onSuccess(data: PanelPrivilegeData) {
        CloudLog.debug(TAG, "onRefresh = $data")
        // The data callback may arrive off the main thread, so the view work is posted.
        MainThreadExecutor.post {
            withTitleItem(data.getModuleCards())
            throw NullPointerException()
        }
    }

    override fun onError() {
        MainThreadExecutor.post { }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so each time the view is shown again the data is requested again.
        DayCardPrivilegeDataManager.requestPrivilegeData()
    }

    override fun onPrivilegeTypeChanged(newPrivilegeType: UserPrivilegeType) {
        val cacheTodayLeftTime = LimitTimeHelper.localRemainingTime
        CloudLog.debug(TAG, "cacheTodayLeftTime = $cacheTodayLeftTime, isVisibleToUser = $visibleToUser, newPrivilegeType = $newPrivilegeType")
        // All three must hold: zero cached remaining time, visible to the user and a type other
        // than NORMAL; the call does nothing while controlPage is null.
        if (cacheTodayLeftTime == 0 && visibleToUser && newPrivilegeType != UserPrivilegeType.NORMAL) {
            CloudLog.info(TAG, "当前试玩时长为0,用户可见,用户有新的权益,跳转到退出页")
            controlPage?.openUri(PanelUri.tabUri(""))
        }
    }

    fun getView(): View {
        return this
    }

    companion object {
        private const val TAG = "PrivilegeTaskView"
    }
}
