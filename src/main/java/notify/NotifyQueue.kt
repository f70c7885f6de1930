/*
 * Shows in-game notices one at a time: push adds a valid notice to a concurrent queue and calls
 * showNext, which polls the head, shows it on the main thread and starts a countdown of the
 * notice's time in seconds. When the countdown ends, the view is hidden and showNext moves on, so
 * each notice stays up for its own duration. isDisplaying keeps a second notice from starting
 * while one is shown.
 */
package notify

import android.os.CountDownTimer
import com.tencent.assistant.cloudgame.common.utils.ListUtils
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner
import com.tencent.ehe.zennorio.assistant.bean.NotifyPushInfo
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger2

/**
 * 用于管理游戏时，云游戏的通告
 */
class NotifyQueue(private val viewAssembler: NotifyViewAssembler) {

    val logTag = "SGameNotify"

    private val queue: Queue<NotifyPushInfo> = ConcurrentLinkedQueue()
    /**
     * Set when a notice is polled for display and cleared when its timer finishes; showNext
     * returns early while it is true.
     */
    private val isDisplaying: AtomicBoolean = AtomicBoolean(false)
    private val isReleased: AtomicBoolean = AtomicBoolean(false)


    /**
     * 获取当前队列中的第一个元素并显示
     */
    @Synchronized
    private fun showNext() {
        if (isDisplaying.get() || isReleased.get()) {
            Logger2.log(logTag, "checkDisplayStatus return, isDisplaying = ${isDisplaying}, isRelease = $isReleased")
        } else {
            val pollItem = queue.poll()
            Logger2.log(logTag, "poll one, queue size = ${queue.size}")
            // An empty queue ends the chain with the view hidden and no timer, so the next push
            // starts display again.
            if (pollItem == null) {
                Logger2.log(logTag, "当前队列里没有需要展示的消息")
                isDisplaying.set(false)
                viewAssembler.hide()
            } else {
                Logger2.log(logTag, "当前展示的消息 = $pollItem")
                if (!isDisplaying.compareAndSet(false, true)) {
                    // 如果已经不满足条件，直接退出
                    return
                }
                // Example: time 5 gives a 5000 ms countdown ticking each second; only onFinish
                // does work.
                object : CountDownTimer(pollItem.time * 1000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        if (isReleased.get()) {
                            return
                        }
                        Logger2.log(logTag, "onFinish")
                        isDisplaying.set(false)
                        viewAssembler.hide()
                        // Called from the timer callback, taking the instance lock again to poll
                        // the next notice.
                        showNext()
                    }
                }.start()
                MainThreadRunner.runOnMainThread {
                    viewAssembler.show(pollItem)
                }
            }
        }
    }

    /**
     * Drops pending notices only; a notice already on screen stays until its timer finishes.
     */
    @Synchronized
    fun clear() {
        queue.clear()
    }

    /**
     * 推送新通知
     */
    @Synchronized
    fun push(newNotification: NotifyPushInfo?) {
        // Null notices and notices with empty items are logged and dropped without touching the
        // queue.
        if (newNotification != null && !ListUtils.isEmpty(newNotification.items)) {
            queue.offer(newNotification)
            Logger2.log(logTag, "pushNotify = $newNotification, queue size = ${queue.size}")
            showNext()
        } else {
            Logger2.log(logTag, "push error, + $newNotification")
        }
    }

}
