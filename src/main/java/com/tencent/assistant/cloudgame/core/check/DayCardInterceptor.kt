/*
 * Intercepts the allocate chain to decide whether a day-card or start-up dialog is shown before
 * the chain goes on. intercept picks one of two paths from debug flags. handleDayCard requests
 * pop-up info for the app named in the train detail extra, asks the helper config which
 * ShowStartUpResult applies, and then proceeds, reports a privilege action, or shows the dialog on
 * the main thread. showIuiStartUp shows a factory-built dialog unless the daily play time is -1. A
 * missing extra, config, factory, activity or dialog makes the chain proceed unchanged, while a
 * failed pop-up request or report goes to the chain callback as a CGError.
 */
package com.tencent.assistant.cloudgame.core.check

import app.zennorio.linker.GameSession
import zennorio.http.ResponseCallback
import com.tencent.assistant.zennorio.api.bean.DayCardPopUpInfo
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo
import com.tencent.assistant.cloudgame.api.daycard.ShowStartUpResult
import com.tencent.assistant.cloudgame.api.errcode.CGError
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType
import com.tencent.assistant.cloudgame.api.tracer.TraceType
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner
import com.tencent.assistant.cloudgame.core.daycard.DayCardPopUpRequester
import com.tencent.assistant.cloudgame.core.daycard.DayCardPrivilegeDataManager
import com.tencent.assistant.cloudgame.core.daycard.PrivilegeActionReporter
import com.tencent.assistant.cloudgame.core.daycard.ReportPrivilegeActionRsp
import db.Interceptor
import trace.TraceManager
import dialog.CGDialogListener
import logging.Logger2
import flags.DebugFlags

class DayCardInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.AllocateContext) {
        // Debug enabled and not offline takes the full day-card request path; every other flag
        // combination only tries the local start-up dialog.
        if (DebugFlags.isDebugEnabled() && !DebugFlags.isOffline()) {
            handleDayCard(chain)
        } else {
            showIuiStartUp(chain)
        }
    }

    private fun handleDayCard(chain: Interceptor.AllocateContext) {
        // A missing extra casts to null, and the chain then proceeds with no pop-up.
        val gameTrainDetailInfo = chain.extras()["train_detail_info"] as GameTrainDetailInfo?
        if (gameTrainDetailInfo == null) {
            Logger2.e(TAG, "gameTrainDetailInfo == null return")
            chain.proceed(chain.request())
            return
        }

        val cgConfig = GameSession.getInstance().config
        if (cgConfig == null) {
            Logger2.e(TAG, "cgConfig == null return")
            chain.proceed(chain.request())
            return
        }

        // helperConfig supplies the pop-up types, the show decision, the showing flag and the
        // dialog itself, so without it nothing can be decided.
        val dayCard = cgConfig.helperConfig
        if (dayCard == null) {
            Logger2.e(TAG, "dayCard == null return")
            chain.proceed(chain.request())
            return
        }

        Logger2.i(TAG, "DayCardPopUpModel.getPopUpInfo")
        // The request is keyed by app id, request source and the configured pop-up types; the
        // lambda receives a success flag and a nullable response.
        DayCardPopUpRequester.requestDayCardPopUp(
            gameTrainDetailInfo.appid,
            chain.request().zennoRioSource,
            dayCard.popUpTypes
        ) { isSuccess, rsp ->
            Logger2.i(TAG, "call back isSuccess = $isSuccess, rsp = $rsp")

            if (isSuccess && rsp != null) {
                val result = dayCard.checkShowStartUp(rsp)
                Logger2.i(TAG, "needShowStartUp result = $result")
                when (result) {
                    // Proceeds first, then refreshes privilege data and clears the showing flag.
                    ShowStartUpResult.NOT_SHOWING -> {
                        chain.proceed(chain.request())
                        DayCardPrivilegeDataManager.refreshPrivilegeInfo()
                        // 重置会员卡显示状态
                        dayCard.setDayCardShowing(false)
                    }
                    ShowStartUpResult.DO_TASK -> {
                        // DO_TASK relies on dayCardPopUpInfo being non-null; a null value there
                        // throws NullPointerException.
                        reportPrivilegeAction(rsp.dayCardPopUpInfo!!, chain)
                    }
                    else -> {
                        // Without a dialog factory no dialog can be shown, so the flag is cleared and
                        // the chain proceeds.
                        if (GameSession.getInstance().dialogFactory == null) {
                            Logger2.e(TAG, "iuiConfig == null return")
                            chain.proceed(chain.request())
                            dayCard.setDayCardShowing(false)
                            return@requestDayCardPopUp
                        }

                        // 1. 记录会员卡状态
                        TraceManager.getInstance().trace(TraceType.DAY_CARD)
                        // 2. 设置会员卡显示标志
                        dayCard.setDayCardShowing(true)

                        // 3. 显示会员卡
                        MainThreadRunner.runOnMainThread {
                            // Posted to the main thread because dialog display needs the UI
                            // thread.
                            dayCard.showDialog(rsp, object : CGDialogListener {})
                        }
                    }
                }
            } else {
                // A failed request or a null response is reported as RSP_ERR -4037 through the
                // chain callback instead of proceeding.
                chain.callback()
                    .onError(
                        CGError.create(
                            CGErrorType.RSP_ERR,
                            -4037,
                            "day card pop up info null"
                        )
                    )
            }
        }
    }

    /**
     * Builds the start-up dialog from the session's dialog factory without any network request.
     */
    private fun showIuiStartUp(chain: Interceptor.AllocateContext) {
        val info = chain.extras()["train_detail_info"] as GameTrainDetailInfo? ?: run {
            chain.proceed(chain.request())
            return
        }

        // A maxPlayTimePerDay of -1 skips the dialog and proceeds.
        if (info.maxPlayTimePerDay == -1) {
            chain.proceed(chain.request())
            return
        }

        val config = GameSession.getInstance().dialogFactory ?: run {
            chain.proceed(chain.request())
            return
        }

        // The activity and the dialog are checked on the main thread, and if either is null the
        // chain proceeds from there.
        MainThreadRunner.runOnMainThread {
            val activity = chain.request().activity
            if (activity == null) {
                chain.proceed(chain.request())
                return@runOnMainThread
            }
            val dialog = config.createDialog(activity, object : CGDialogListener {})
            if (dialog == null) {
                chain.proceed(chain.request())
                return@runOnMainThread
            }
            dialog.show()
        }
    }

    /**
     * Builds an action request from the pop-up's task id and action type, then sends it with a
     * ReportCallback bound to this chain.
     */
    private fun reportPrivilegeAction(
        dayCardPopUpInfo: DayCardPopUpInfo,
        chain: Interceptor.AllocateContext
    ) {
        PrivilegeActionReporter.reportPrivilegeAction(
            PrivilegeActionReporter.createActionRequest(
                dayCardPopUpInfo.taskId,
                dayCardPopUpInfo.actionType
            ), ReportCallback(chain, this@DayCardInterceptor)
        )
    }

    /**
     * Routes the report outcome back to the held chain as CGError values.
     */
    inner class ReportCallback(
        private val chain: Interceptor.AllocateContext,
        private val interceptor: DayCardInterceptor
    ) : ResponseCallback<ReportPrivilegeActionRsp> {
        /**
         * Transport errors keep their code and message but are retyped as HTTP_EXCEPTION.
         */
        override fun onError(error: CGError) {
            chain.callback()
                .onError(
                    CGError.create(
                        CGErrorType.HTTP_EXCEPTION,
                        error.code,
                        error.message
                    )
                )

        }

        override fun onResponse(response: ReportPrivilegeActionRsp) {

            if (response.code == 0) {
                response.userTaskCompletion
            }
            Logger2.e(TAG, "ReportPrivilegeActionModel failed, response = $response")
            chain.callback()
                .onError(
                    CGError.create(
                        CGErrorType.HTTP_EXCEPTION,
                        -6006, "失败"
                    )
                )
        }
    }

    companion object {
        /**
         * Log tag for every Logger2 call in this class.
         */
        const val TAG = "DayCardInterceptor"
    }
}
