package gamehandler

import com.tencent.ehe.utils.AALogUtil
import logging.Logger2

/**
 * Sends the cloud-game SDK's log lines into the app's log.
 */
class LogSink : Logger2.LogPrinter {
    override fun d(tag: String, msg: String) = AALogUtil.debug(tag, msg)

    override fun e(tag: String, msg: String) = AALogUtil.error(tag, msg)

    override fun i(tag: String, msg: String) = AALogUtil.info(tag, msg)

    override fun w(tag: String, msg: String) = AALogUtil.warn(tag, msg)
}
