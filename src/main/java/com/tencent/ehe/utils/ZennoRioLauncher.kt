/*
 * Starts cloud games and mini games from UI taps. openGame and openMiniGame first take a 500 ms
 * launch slot, then check the auth token. With a valid token they go on directly; otherwise they
 * show the login dialog with a callback object that carries the same arguments and resumes the
 * launch on login success. Cloud games run through launchGame, which may stop at the engine's
 * redirect check or an existing game task, then checks remaining free time and starts the portrait
 * or landscape play activity. Mini games first make sure the dynamic package is loaded, then start
 * through MiniGameService or show a failure toast.
 */
package com.tencent.ehe.utils

import com.tencent.ehe.service.auth.AuthStateManager
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.channel.EheEventChannel
import com.tencent.ehe.R
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.zennorio.ZennoRioEngine
import com.tencent.ehe.zennorio.ZennoRioPlayActivity
import com.tencent.ehe.cloudgame.PortraitZennoRioActivity
import com.tencent.ehe.zennorio.leftTime.EheZennoRioLeftTimeQueryScene
import com.tencent.ehe.zennorio.model.ZennoRioModel
import com.tencent.ehe.zennorio.report.ZennoRioReport
import com.tencent.ehe.dynamic.ResState
import com.tencent.ehe.service.miniprogram.MiniGameService
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb
import app.core.AppBootstrap
import app.ui.dialog.LoginDialog
import dialog.MiniGameLoadingDialog
import app.galderel.GaldeRelManager
import zennorio.lefttime.ZennoRioLeftTimeManager
import app.lifecycle3.ActivityMonitor
import logging.Logger2
import com.tencent.ehe.service.auth.RefreshLoginStateManager
import app.deeplink.QuestPageNavigator
import ui.dialog.ConfirmDialog
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

object ZennoRioLauncher {

    /**
     * Guards against spam clicks: only allows one launch per 500 ms window.
     */
    private val launchGuard = AtomicBoolean(true)

    /**
     * compareAndSet lets exactly one caller turn the flag from true to false, and that caller
     * posts the reset to the main thread. Example: taps at 0 ms and 200 ms give true then false; a
     * tap at 600 ms, after the reset has run, gives true again.
     */
    private fun acquireLaunchSlot(): Boolean {
        return if (launchGuard.compareAndSet(true, false)) {
            ProcessUtils.runOnMainThreadDelayed({ resetLaunchGuard() }, 500L)
            true
        } else {
            false
        }
    }

    private fun resetLaunchGuard() {
        launchGuard.set(true)
    }

    /**
     * Needs a resumed activity when called. The quest page opens on whichever activity is resumed
     * at tap time, and the show report is sent right after show(), before the user picks anything.
     */
    private fun showLeftTimeDialog(model: ZennoRioModel){
        val confirmDialog = ConfirmDialog(ActivityMonitor.getResumedActivity()!!)
        confirmDialog.apply {
            setOwnerActivity(ActivityMonitor.getResumedActivity())
            setSecondaryText("今日云游免费时长已用完")
            setContent("做任务赚积分可以兑换云游时长")
            setContentAlignmentCenter()
            setOkButtonText("去做任务")
            setOkButtonClickListener {
                dismiss()
                ZennoRioReport.reportLeftTimeEndAlertClickTask(model)
                QuestPageNavigator.openQuestPage(ActivityMonitor.getResumedActivity()!!)
            }
            setCancelButtonText("取消")
            setCancelButtonClickListener {
                dismiss()
                ZennoRioReport.reportLeftTimeEndAlertClickCancel(model)
            }
            show()
        }
        ZennoRioReport.reportLeftTimeEndAlertShow(model)
    }

    /**
     * pkgName must be non-null, since it is forced with !!. delayed is true only when resuming
     * after login, where it postpones the left-time dialog.
     */
    private fun launchGame(
        context: Context?, entranceId: Int, pkgName: String?,
        type: Int, gameName: String?, screenDirection: Int,
        extras: Map<String, String>?, delayed: Boolean = false
    ) {
        val resolvedName = gameName ?: ""
        // When the engine's redirect check returns true, launchGame stops here with no further
        // step.
        if (ZennoRioEngine.redirectToOtherGame(entranceId, resolvedName, type, pkgName!!, screenDirection)) {
            return
        }
        // While the engine reports that a game activity still exists, no second one is started;
        // the existing task is moved forward instead.
        if (!ZennoRioEngine.isGameActivityGone()) {
            bringGameToFront(ActivityMonitor.getResumedActivity())
            return
        }

        // Directions 0 and 2 are resolved by the engine
        val direction = if (screenDirection == 0 || screenDirection == 2) {
            ZennoRioEngine.getScreenDirection(pkgName)
        } else {
            screenDirection
        }

        // The model carries the resolved direction, not the raw screenDirection, and is both
        // reported and passed to the play activity.
        val model = ZennoRioModel(entranceId, pkgName, resolvedName, type, direction, extras)

        // Check remaining free play time
        val leftSeconds = ZennoRioLeftTimeManager.getInstance().queryLeftTimeWithPackage(
            EheZennoRioLeftTimeQueryScene.OPEN_CLOUD_GAME, pkgName)
        AALogUtil.info("gameAction_openMatrix",
            "going to start game: $entranceId, pkgName: $pkgName, gameName: $resolvedName, todayLeftSeconds: $leftSeconds")

        // Only a result of exactly zero stops the launch; any other value goes on to start the
        // game.
        if (leftSeconds == 0) {
            if (delayed) {
                // Show dialog after a brief delay when returning from login
                HandlerUtils.getMainHandler().postDelayed({
                    showLeftTimeDialog(model)
                }, 500)
            } else {
                showLeftTimeDialog(model)
            }
            return
        }

        // Update the "recently played" list
        val eventData = HashMap<String, Any>()
        eventData["gameType"] = GameInfoPb.GameType.GAME_TYPE_ZENNORIO.number
        eventData["zennoRioEntranceId"] = "$entranceId"
        eventData["zennoRioPkgName"] = pkgName
        eventData["gameName"] = resolvedName
        EheEventChannel.sendEvent("refreshRecentPlayedGame", eventData)

        // Runs before the activity starts, so the cloud queue countdown is stopped once the game
        // opens.
        CloudQueueManager.getInstance().stopCountDown()

        // Direction 1 picks the portrait activity. Every other value, including one the engine
        // resolved, uses ZennoRioPlayActivity.
        val launchIntent = if (model.direction == 1) {
            Intent(context, PortraitZennoRioActivity::class.java)
        } else {
            Intent(context, ZennoRioPlayActivity::class.java)
        }
        launchIntent.putExtra("key_game_model", model)

        // From a resumed activity, SINGLE_TOP avoids stacking a duplicate of a play activity
        // already on top. From the application context, Android requires NEW_TASK because there is
        // no calling activity task.
        val foreground = ActivityMonitor.getResumedActivity()
        if (foreground != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            foreground.startActivity(launchIntent)
        } else {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppBootstrap.getAppContext().startActivity(launchIntent)
        }
    }

    /**
     * Brings an existing ZennoRioPlayActivity task to the front, if there is one.
     * Always returns false.
     */
    private fun bringGameToFront(activity: Activity?): Boolean {
        // Matches tasks by their base intent's class name, so only a task rooted in
        // ZennoRioPlayActivity is found, not one rooted in PortraitZennoRioActivity. A null
        // component or any other exception is logged and ends the search.
        if (activity == null) return false
        try {
            val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (task in manager.appTasks) {
                val cls = task.taskInfo.baseIntent.component!!.className
                if (cls == "com.tencent.ehe.zennorio.ZennoRioPlayActivity") {
                    task.moveToFront()
                    return false
                }
            }
        } catch (e: Exception) {
            Logger2.logError("GameUtil", e.toString())
        }
        return false
    }

    // ----------------------------------------------------------------
    //  Mini-game entry points
    // ----------------------------------------------------------------

    fun checkWxaDynamicPkg(callback: MiniGameLoadingDialog.ExitCallback) {
        // If the SDK is already loaded, the callback gets true at once. Otherwise a FAILED
        // resource load is triggered again, other states are left alone, and the loading dialog
        // takes over the callback.
        if (MiniGameService.getInstance().isSdkLoaded) {
            AALogUtil.info("GameUtil", "checkWxaDynamicPkgLoaded isWxaApiDynamicPkgLoaded true")
            callback.onResult(true)
        } else {
            AALogUtil.info("GameUtil", "checkWxaDynamicPkgLoaded isWxaApiDynamicPkgLoaded false")
            val state = GaldeRelManager.getResState("wxa_dynamic_pkg")
            if (state == ResState.FAILED) {
                GaldeRelManager.triggerResLoad("wxa_dynamic_pkg")
            }
            DialogUtil.showMiniGameLoading(callback)
        }
    }

    /**
     * Open a mini-program / mini-game.
     */
    fun openMiniGame(gameId: String, gameName: String?, gamePath: String?, params: GameOpenParams?) {
        // A rejected tap only logs and returns, so no login dialog or package check happens.
        if (!acquireLaunchSlot()) {
            AALogUtil.info("GameUtil", "checkGameAbilityEnable false")
            return
        }
        if (AuthStateManager.getInstance().isTokenValid()) {
            AALogUtil.info("GameUtil", "openMiniGame isTokenValid true")
            checkWxaDynamicPkg(OpenMiniGameCallback(gameId, gameName, gamePath))
        } else {
            AALogUtil.info("GameUtil", "isTokenValid false")
            DialogUtil.showLoginDialog(OpenGameLoginListener(gameId, gameName, gamePath), true)
        }
    }

    /**
     * Launch a cloud game with full parameters.
     * Validates launch-guard → login state, then delegates to [launchGame].
     */
    fun openGame(
        context: Context?, entranceId: Int, pkgName: String?, type: Int,
        gameName: String?, screenDirection: Int, extras: Map<String, String>?
    ) {
        // Taps rejected by the launch slot are dropped without logging.
        if (!acquireLaunchSlot()) return

        if (AuthStateManager.getInstance().isTokenValid()) {
            // delayed stays false here, so a zero-time dialog shows immediately.
            launchGame(context, entranceId, pkgName, type, gameName, screenDirection, extras)
        } else {
            AALogUtil.info("GameUtil", "用户token失效，未登录")
            DialogUtil.showLoginDialog(
                OpenGameAfterLogin(context, entranceId, pkgName, type, gameName, screenDirection, extras),
                false
            )
        }
    }

    /**
     * Convenience overload without [extras].
     */
    fun openGameWithoutExtras(
        context: Context?, entranceId: Int, pkgName: String?,
        type: Int, gameName: String?, screenDirection: Int
    ) {
        openGame(context, entranceId, pkgName, type, gameName, screenDirection, null)
    }

    // ----------------------------------------------------------------
    //  Login / callback inner classes
    // ----------------------------------------------------------------

    /**
     * Resumes a pending mini-program launch after the user logs in.
     */
    class OpenGameLoginListener(
        private val gameId: String,
        private val gameName: String?,
        private val gamePath: String?
    ) : LoginDialog.LoginCallback {

        /**
         * Refreshes the auth state, then runs the same package check as openMiniGame without
         * taking the launch slot again.
         */
        override fun onLoginSuccess() {
            AALogUtil.info("GameUtil", "login confirm")
            RefreshLoginStateManager.checkAuthState(null)
            checkWxaDynamicPkg(WxaPkgLoadedCallback(gameId, gameName, gamePath))
        }

        override fun onLoginFailure() {
            AALogUtil.info("GameUtil", "login cancel")
        }

        class WxaPkgLoadedCallback(
            private val gameId: String,
            private val gameName: String?,
            private val gamePath: String?
        ) : MiniGameLoadingDialog.ExitCallback {

            /**
             * Behaves like OpenMiniGameCallback.onResult: true starts the game with the
             * application context, and false shows a long failure toast.
             */
            override fun onResult(loaded: Boolean) {
                AALogUtil.info("GameUtil", "checkWxaDynamicPkgLoaded $loaded")
                if (loaded) {
                    MiniGameService.getInstance()
                        .startWxGame(AABaseApplication.getGlobalContext(), gameId, gameName, gamePath)
                } else {
                    ToastUtils.showToastWithDuration(
                        AABaseApplication.getGlobalContext(),
                        AABaseApplication.getGlobalContext().getString(R.string.wxa_pkgloaded_failed),
                        Toast.LENGTH_LONG
                    )
                }
            }
        }
    }

    /**
     * After login success, resume cloud-game launch and then open it.
     */
    class OpenGameAfterLogin(
        private val context: Context?,
        private val entranceId: Int,
        private val pkgName: String?,
        private val type: Int,
        private val gameName: String?,
        private val screenDirection: Int,
        private val extras: Map<String, String>?
    ) : LoginDialog.LoginCallback {

        /**
         * Passes delayed = true, so a zero-time dialog is posted to the main handler 500 ms later
         * instead of shown at once.
         */
        override fun onLoginSuccess() {
            RefreshLoginStateManager.checkAuthState(null)
            launchGame(context, entranceId, pkgName, type, gameName, screenDirection, extras, true)
        }

        /**
         * On login failure nothing runs, so the pending launch is dropped.
         */
        override fun onLoginFailure() {}
    }

    class OpenMiniGameCallback(
        private val gameId: String,
        private val gameName: String?,
        private val gamePath: String?
    ) : MiniGameLoadingDialog.ExitCallback {

        /**
         * Starts the game with the application context, not the caller's. If the package did not
         * load, only a long toast is shown.
         */
        override fun onResult(loaded: Boolean) {
            AALogUtil.info("GameUtil", "checkWxaDynamicPkgLoaded $loaded")
            if (loaded) {
                MiniGameService.getInstance()
                    .startWxGame(AABaseApplication.getGlobalContext(), gameId, gameName, gamePath)
            } else {
                ToastUtils.showToastWithDuration(
                    AABaseApplication.getGlobalContext(),
                    AABaseApplication.getGlobalContext().getString(R.string.wxa_pkgloaded_failed),
                    Toast.LENGTH_LONG
                )
            }
        }
    }
}
