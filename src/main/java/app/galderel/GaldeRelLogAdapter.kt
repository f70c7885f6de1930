/*
 * Routes the SDK's log calls to AALogUtil at the matching level; any level not listed in the when
 * is dropped.
 */
package app.galderel

import com.tencent.ehe.utils.AALogUtil
import com.tencent.rdelivery.dependency.AbsLog
import com.tencent.rdelivery.dependency.AbsLog.Level

class GaldeRelLogAdapter : AbsLog() {
    override fun b(tag: String?, logLevel: Level, msg: String?) {
        when (logLevel) {
            Level.VERBOSE -> AALogUtil.verbose(tag, msg)
            Level.DEBUG -> AALogUtil.debug(tag, msg)
            Level.INFO -> AALogUtil.info(tag, msg)
            Level.WARN -> AALogUtil.warn(tag, msg)
            Level.ERROR -> AALogUtil.error(tag, msg)
            else -> {}
        }
    }

    override fun c(tag: String?, logLevel: Level, msg: String?, throwable: Throwable?) {
        when (logLevel) {
            // msg.plus(throwable) appends the throwable's toString directly to the message with no
            // separator, and a null on either side is written as the text null.
            Level.VERBOSE -> AALogUtil.verbose(tag, msg.plus(throwable))
            Level.DEBUG -> AALogUtil.debug(tag, msg.plus(throwable))
            Level.INFO -> AALogUtil.info(tag, msg.plus(throwable))
            Level.WARN -> AALogUtil.warn(tag, msg.plus(throwable))
            Level.ERROR -> AALogUtil.error(tag, msg.plus(throwable))
            else -> {}
        }
    }
}
