/*
 * Counts down once per second and writes the remaining whole seconds into the label. It hides the
 * label when EheMonsterSpawnTimeFactory.shouldHideTimer says so, and again when the countdown
 * finishes.
 */
package com.tencent.ehe.zennorio.assistant.monster

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

internal class CachedSpawnCountdown(
        val id: Int, val textView: TextView, totalInFuture: Long
) : CountDownTimer(totalInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 14999 ms left shows as 14.
        val leftTime = millisUntilFinished / 1000
        if (EheMonsterSpawnTimeFactory.shouldHideTimer(id, leftTime.toInt())) {
            // onTick never sets the label visible again, so once it is hidden it stays hidden
            // until the owner shows it.
            textView.visibility = View.GONE
        } else {
            textView.text = leftTime.toString() + ""
        }
    }

    override fun onFinish() {
        textView.visibility = View.GONE
    }
}
