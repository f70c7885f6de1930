/*
 * Asks the user in a dialog whether to watch a reward video, then hands the answer to
 * RewardVideoManager. onCreate builds the dialog and wires both buttons. A ten-second countdown
 * runs from onResume to onPause, shows the seconds left on the "no" button and, when it runs out,
 * dismisses the dialog as a refusal. Every dismissal goes through one listener that reads the
 * shared agreed flag, closes the activity and delivers the answer half a second later on the main
 * thread.
 */
package com.tencent.ehe.business.reward

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import helpers.CloudGameActivityHelper
import com.tencent.ehe.R
import com.tencent.ehe.base.AABaseActivity
import com.tencent.ehe.service.reward.RewardVideoManager
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.BundleUtil
import com.tencent.ehe.utils.ProcessUtils

class RewardVideoFreeActivity : AABaseActivity() {
    /**
     * 用来询问用户是否同意观看奖励视频
     */
    companion object {
        const val Tag = "RewardVideoFreeActivity"
        const val ORIENTATION_LANDSCAPE = 1
        @Suppress("unused")
        const val ORIENTATION_DEFAULT = 0
        const val AUTO_SELECTION_DURATION = 10000L
        const val AUTO_SELECTION_STEP = 1000L
    }

    /**
     * Counts 10000 ms in 1000 ms steps. Each tick shows whole seconds left, so 9500 ms remaining
     * shows 9, and running out counts as a refusal.
     */
    private inner class RewardCountdownTimer : CountDownTimer(AUTO_SELECTION_DURATION, AUTO_SELECTION_STEP) {
        override fun onTick(millisUntilFinished: Long) {
            countdownView?.let { view ->
                view.text = getString(R.string.ehe_get_reward_countdown_seconds, millisUntilFinished / 1000)
            }
        }

        override fun onFinish() {
            agreed = false
            rewardDialog?.dismiss()
        }
    }

    /**
     * The buttons and the timer write this just before they dismiss, and the dismiss listener
     * reads it, so it must be set before dismiss is called.
     */
    private var agreed = false
    private var rewardDialog: AlertDialog? = null
    private var countdownView: TextView? = null
    private val countdownTimer = RewardCountdownTimer()

    override fun useDarkStatusIcons(): Boolean {
        return true
    }

    override fun onUserInteraction() {
        CloudGameActivityHelper.onUserInteraction()
        super.onUserInteraction()
    }

    override fun getTransitionType(): String {
        return "fade"
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // switch to landscape when the caller asks for it
        val screenOrientation = BundleUtil.getIntExtra(intent, "screen_orientation", 0)
        // The extra defaults to 0, so only the value 1 forces landscape; any other value keeps the
        // default orientation.
        if (screenOrientation == ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // show dialog
        rewardDialog = AlertDialog.Builder(this)
            .setView(R.layout.dialog_reward_video_free)
            .show()
            .apply {
            // The dialog is already shown, so its window exists; the transparent background leaves
            // only the inflated layout visible.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        rewardDialog!!.findViewById<TextView>(R.id.alert_yes)?.apply {
            setText(R.string.ehe_get_reward_yes)
            setOnClickListener {
                agreed = true
                rewardDialog?.dismiss()
            }
        }

        rewardDialog!!.findViewById<TextView>(R.id.alert_no)?.apply {
            countdownView = this
            // Shows 10, matching AUTO_SELECTION_DURATION, until the first tick replaces it.
            text = getString(R.string.ehe_get_reward_countdown_seconds, 10L)
            setOnClickListener {
                agreed = false
                rewardDialog?.dismiss()
            }
        }

        rewardDialog?.findViewById<TextView>(R.id.alert_title)?.apply {
            setText(R.string.ehe_get_reward_title)
        }

        // tips with the number of rewards
        val videoAwardCount = BundleUtil.getIntExtra(intent, "video_award_count", 1)
        // The count defaults to 1 when the caller passes none.
        rewardDialog?.findViewById<TextView>(R.id.alert_ad_tips)?.apply {
            text = getString(R.string.ehe_get_reward_ad_tips, videoAwardCount)
        }

        // The buttons, the timer and any other dismissal all end here, so the answer is reported
        // from one place.
        rewardDialog?.setOnDismissListener {
            reportUserAction(agreed)
        }
    }

    /**
     * 延时把用户是否同意的结果交给 RewardVideoManager，并关闭页面
     */
    private fun reportUserAction(agreed: Boolean) {
        AALogUtil.info(Tag, "user action done, agree is $agreed")

        // The result is posted 500 ms later while finish() runs at once, so RewardVideoManager
        // learns the choice after the activity has started closing.
        ProcessUtils.runOnMainThreadDelayed({
            notifyRewardResult(agreed)
        }, 500)

        finish()
    }

    private fun notifyRewardResult(agree: Boolean) {
        // 汇报用户的选择
        RewardVideoManager.onUserAction(agree)
    }

    override fun onDestroy() {
        super.onDestroy()
        AALogUtil.info(Tag, "the activity destroy")
    }

    override fun onResume() {
        super.onResume()
        // start() begins a fresh 10-second count, so coming back from a pause restarts the
        // countdown rather than resuming it.
        countdownTimer.start()
    }

    override fun onPause() {
        super.onPause()
        countdownTimer.cancel()
    }
}
