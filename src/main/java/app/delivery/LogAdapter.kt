/*
 * Adapts a logging base class to AALogUtil by forwarding each message to the method that matches
 * its Level. Both overrides return silently when the tag or the message is null, and levels other
 * than the five listed are dropped.
 */
package app.delivery

import com.tencent.ehe.utils.AALogUtil
import com.tencent.rdelivery.dependency.AbsLog

class LogAdapter : AbsLog() {

    override fun b(tag: String?, logLevel: Level, message: String?) {
        tag ?: return
        message ?: return
        // For example, a DEBUG message with tag T goes to AALogUtil.debug(T, message), while any
        // unlisted level falls through to the empty else branch.
        when (logLevel) {
            Level.VERBOSE -> {
                AALogUtil.verbose(tag, message)
            }
            Level.DEBUG -> {
                AALogUtil.debug(tag, message)
            }
            Level.INFO -> {
                AALogUtil.info(tag, message)
            }
            Level.WARN -> {
                AALogUtil.warn(tag, message)
            }
            Level.ERROR -> {
                AALogUtil.error(tag, message)
            }
            else -> {
            }
        }
    }

    override fun c(tag: String?, logLevel: Level, message: String?, throwable: Throwable?) {
        tag ?: return
        message ?: return
        when (logLevel) {
            Level.VERBOSE -> {
                // The throwable's message is appended with no separator, so a null throwable or a
                // null throwable message adds the literal text null.
                AALogUtil.verbose(tag, message + "${throwable?.message}")
            }
            Level.DEBUG -> {
                AALogUtil.debug(tag, message + "${throwable?.message}")
            }
            Level.INFO -> {
                AALogUtil.info(tag, message + "${throwable?.message}")
            }
            Level.WARN -> {
                AALogUtil.warn(tag, message + "${throwable?.message}")
            }
            Level.ERROR -> {
                AALogUtil.error(tag, message + "${throwable?.message}")
            }
            else -> {
            }
        }
    }

}
