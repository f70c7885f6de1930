/*
 * Caches the logged-in user's privilege summary, derives whether the user is premium, day-card or
 * normal, and tells weakly held listeners when that tier changes. refreshPrivilegeInfo queries the
 * privilege cards. A response carrying a summary replaces the cache and recomputes the tier, and
 * listeners fire only on an actual change. The remaining-time getters subtract the current time in
 * seconds from the cached end times. A logged-out user gets the cache cleared instead of a query.
 */
package com.tencent.assistant.cloudgame.core.daycard

import com.tencent.assistant.cloudgame.api.bean.SummaryPrivilege
import com.tencent.assistant.cloudgame.api.bean.UserPrivilegeCards
import com.tencent.assistant.cloudgame.api.errcode.CGError
import com.tencent.assistant.cloudgame.api.login.LoginManager
import com.tencent.assistant.cloudgame.api.privilege.PrivilegeCardQueryType
import com.tencent.assistant.cloudgame.api.privilege.PrivilegeCardType
import zennorio.http.ResponseCallback
import app.zennorio.linker.GameSession
import logging.Logger2
import privilege.PrivilegeCardQuerier
import zennorio.tracking.ReportDelegate
import java.lang.ref.WeakReference

/**
 * 用户权益管理类
 */
object DayCardPrivilegeDataManager {

    private const val TAG = "DayCardPrivilegeDataManager"

    private val requestModel by lazy { PrivilegeCardQuerier() }

    /**
     * Read once, on first use, so later changes to trainDetail are not seen. It is 0 when there is
     * no detail.
     */
    private val gameOpenId by lazy {
        GameSession.getInstance().trainDetail?.openappid ?: 0L
    }

    private var summaryPrivilege: SummaryPrivilege? = null

    /**
     * Weak references keep registration from holding listeners alive. Cleared references stay in
     * the list and are skipped when notifying.
     */
    private val listeners = mutableListOf<WeakReference<PrivilegeChangeListener>>()

    private var privilegeType = UserPrivilegeType.NORMAL
    /**
     * Premium is checked before day card. With 100 s of premium and 50 s of day card left, the
     * tier is PREMIUM.
     */
    private fun updatePrivilegeType() {
        val old = privilegeType
        val new = when {
            getPremiumRemaining() > 0 -> UserPrivilegeType.PREMIUM
            getDayCardRemaining() > 0 -> UserPrivilegeType.DAY_CARD
            else -> UserPrivilegeType.NORMAL
        }
        privilegeType = new
        notifyIfChanged(old, new)
    }

    private fun notifyIfChanged(old: UserPrivilegeType, new: UserPrivilegeType) {
        if (old == new) return
        notifyListeners(new)
    }

    /**
     * Resets the tier without notifying listeners, so they keep the last type they were told.
     */
    fun clearPrivilege() {
        // 如果用户已登录，则不清除数据
        if (LoginManager.isLoggedIn()) return
        summaryPrivilege = null
        privilegeType = UserPrivilegeType.NORMAL
    }

    fun getPremiumRemaining(): Long {
        return summaryPrivilege?.run {
            // This return exits getPremiumRemaining itself with -1, not just the run block.
            if(!isPremium){
                return -1L
            }
            // The timestamp is divided by 1000 to get seconds before subtracting. E.g. an end time
            // of 1000 and a timestamp of 999500 give 1000 - 999 = 1.
            val now = ReportDelegate.getInstance().getTimestamp() / 1000
            // A negative difference means the card has expired; the takeIf turns it into -1.
            premiumEndTime - now
        }?.takeIf { it >= 0 } ?: -1L
    }

    fun getDayCardRemaining(): Long {
        return summaryPrivilege?.run {
            if(!isDayCard){
                return -1L
            }
            // Same seconds arithmetic as the premium getter, using dayCardEndTime.
            val now = ReportDelegate.getInstance().getTimestamp() / 1000
            dayCardEndTime - now
        }?.takeIf { it >= 0 } ?: -1L
    }


    /**
     * When logged out, the optional callback is never invoked.
     */
    fun refreshPrivilegeInfo(callback: ResponseCallback<UserPrivilegeCards>? = null) {
        if (!LoginManager.isLoggedIn()) {
            clearPrivilege()
            return
        }
        val privilegeHasQueried = arrayOf(
            PrivilegeCardType.PRIORITY_QUEUE,
            PrivilegeCardType.DAY_CARD,
            PrivilegeCardType.PREMIUM,
        )
        val queryTypes = arrayOf(
            PrivilegeCardQueryType.USER_PRIVILEGE_CARD,
        )
        requestModel.queryPrivilegeCards(
            getOpenId(),
            gameOpenId.toString(),
            privilegeHasQueried,
            queryTypes,
            object : ResponseCallback<UserPrivilegeCards> {
                override fun onError(error: CGError) {
                    Logger2.error(TAG, "refreshPrivilegeInfo error = $error")
                    callback?.onError(error)
                }

                // If the response has no summary, the cached summary and tier are kept, but the
                // caller's callback still receives the response.
                override fun onResponse(response: UserPrivilegeCards) {
                    response.summaryPrivilege?.let {
                        summaryPrivilege = it
                        updatePrivilegeType()
                    }
                    callback?.onResponse(response)
                    Logger2.info(TAG, "summaryPrivilege = $summaryPrivilege")
                }
            }
        )
    }


    fun addPrivilegeListener(onChangePrivilegeListener: PrivilegeChangeListener) {
        // Skips a listener already held, compared by equality with each live referent.
        if (listeners.any { it.get() == onChangePrivilegeListener }) return
        listeners.add(WeakReference(onChangePrivilegeListener))
    }

    private fun notifyListeners(userPrivilegeType: UserPrivilegeType) {
        listeners.forEach { ref -> ref.get()?.onPrivilegeChanged(userPrivilegeType) }
    }

    fun getPrivilegeType(): UserPrivilegeType = privilegeType

    private fun getOpenId(): String {
        val loginHelper = GameSession.getInstance().loginHelper
        return loginHelper?.userInfo?.openId ?: ""
    }
}
