/*
 * A frame layout that asks the day-card privilege manager to refresh each time it is attached to a
 * window. It takes privilege tab responses through its listener callbacks and runs that work on
 * the main thread. It also watches privilege changes and may send an action through its control
 * page. Only onPrivilegeChanged reads both the cached time left and the visibility flag.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege

import android.view.View
import android.widget.FrameLayout
import app.callback.Marker
import com.tencent.assistant.cloudgame.core.daycard.DayCardPrivilegeDataManager
import com.tencent.assistant.cloudgame.core.daycard.PrivilegeChangeListener
import com.tencent.assistant.cloudgame.core.daycard.UserPrivilegeType
import com.tencent.assistant.cloudgame.core.limittime.LimitTimeHelper
import com.tencent.assistant.zennorio.ui.cgpanel.privilege.model.DataListener
import com.tencent.assistant.zennorio.ui.cgpanel.privilege.model.PrivilegeTabFromPanelRsp
import logging.Logger2
import page.ControlPage
import settings.SettingsActionFactory
import util.runOnMainThread

class PrivilegeTaskView protected constructor() : FrameLayout(null), DataListener<PrivilegeTabFromPanelRsp>,
    Marker, PrivilegeChangeListener {
    /**
     * Called with a null-safe call, so while this is null the action is skipped without an error.
     */
    private var controlPage: ControlPage? = null
    /**
     * Starts false. onPrivilegeChanged acts only while this is true.
     */
    private var isVisibleToUser = false

    fun getView(): View {
        return this
    }

    override fun onSuccess(result: PrivilegeTabFromPanelRsp) {
        Logger2.info("PrivilegeTaskView", "onRefresh = $result")
        runOnMainThread {
            copyModelCards(result.privilegeModelCards)
        }
    }

    override fun onError() {
        runOnMainThread {
        }
    }

    /**
     * Returns a new ArrayList with the same elements in the same order. The input list is not
     * changed, and an empty input gives an empty copy.
     */
    private fun copyModelCards(cardList: List<Any>): List<Any> {
        return arrayListOf<Any>().apply { addAll(cardList) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so detaching and attaching the view again starts another refresh.
        DayCardPrivilegeDataManager.instance.refresh()
    }

    override fun onPrivilegeChanged(newPrivilegeType: UserPrivilegeType) {
        val cacheTodayLeftTime = LimitTimeHelper.instance.localLeftTime
        Logger2.info(
            "PrivilegeTaskView",
            "cacheTodayLeftTime = $cacheTodayLeftTime, isVisibleToUser = ${isVisibleToUser}, newPrivilegeType = $newPrivilegeType",
        )
        if (cacheTodayLeftTime == 0 && isVisibleToUser) {
            // Both outer conditions must hold first. Time left 5 does nothing. Time left 0 while
            // visible still does nothing if the new type is NORMAL.
            if (newPrivilegeType != UserPrivilegeType.NORMAL) {
                Logger2.warn(
                    "PrivilegeTaskView",
                    "当前试玩时长为0,用户可见,用户有新的权益,跳转到退出页",
                )
                // “跳转”
                controlPage?.handleAction(
                    SettingsActionFactory.create(
                        "8",
                    ),
                )
            }
        }
    }

    companion object

}
