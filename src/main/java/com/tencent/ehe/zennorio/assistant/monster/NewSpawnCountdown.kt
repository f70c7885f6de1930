/*
 * Counts down once per second for a newly created spawn label, showing the remaining whole
 * seconds. It hides the label once EheMonsterSpawnTimeFactory.shouldHideTimer returns true, or
 * when the countdown finishes.
 */
package com.tencent.ehe.zennorio.assistant.monster

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

internal class NewSpawnCountdown(val id: Int, val textView: TextView, totalInFuture: Long) :
        CountDownTimer(totalInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Truncates to whole seconds, so 60999 ms left is 60, which already hides the label for
        // ids in the 60-second groups.
        val leftTime = millisUntilFinished / 1000
        if (EheMonsterSpawnTimeFactory.shouldHideTimer(id, leftTime.toInt())) {
            textView.visibility = View.GONE
        } else {
            textView.text = leftTime.toString() + ""
        }

    }

    override fun onFinish() {
        textView.visibility = View.GONE
    }
}
