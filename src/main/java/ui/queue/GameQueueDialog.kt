/*
 * Shows a queue-success dialog whose OK button counts down once per second from remainingSeconds,
 * with each tick posted to the main thread. When the count is used up the dialog dismisses itself
 * and calls QueueCallback.onFinished once; dismissing it any other way stops the timer without
 * calling back.
 */
package ui.queue

import android.content.Context
import com.tencent.ehe.utils.HandlerUtils
import java.util.Timer
import java.util.TimerTask
import ui.dialog.ConfirmDialog

class GameQueueDialog(context: Context) : ConfirmDialog(context) {
    var callback: QueueCallback? = null

    /**
     * From 60 the label reads 59s after one second and 0s after 60, and the dialog closes on the
     * 61st tick, about 61 seconds in.
     */
    var remainingSeconds: Int = 60

    var timer: Timer? = null
        private set

    private fun startCountdown() {
        // Cancelling any earlier timer keeps a repeated showQueueSuccess from running two
        // countdowns; remainingSeconds is not reset.
        timer?.cancel()

        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                HandlerUtils.getMainHandler().post {
                    // Ticks already posted when the dismiss listener cleared timer are dropped
                    // here.
                    if (timer == null) return@post
                    if (remainingSeconds > 0) {
                        remainingSeconds--
                        setOkButtonText("进入游戏(${remainingSeconds}s)")
                    } else {
                        timer?.cancel()
                        dismiss()

                        callback?.onFinished()
                        // Cleared after the call so the callback fires at most once.
                        callback = null
                    }
                }
            }
        }
        timer?.schedule(task, 1000L, 1000L)
    }

    /**
     * 显示排队成功
     */
    fun showQueueSuccess() {
        setSecondaryText("排队成功")
        centerContent()
        setContent("可以进入游戏啦")

        setOkButtonText("进入游戏(${remainingSeconds}s)")
        setCancelButtonText("不进入")

        setOnDismissListener {
            timer?.cancel()
            timer = null
        }

        startCountdown()
    }
}
