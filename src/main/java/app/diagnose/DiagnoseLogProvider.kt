package app.diagnose

import com.tencent.ehe.utils.AALogUtil
import com.tencent.tddiag.protocol.LoggerAdapter
import diagnose.DiagnosePaths

/**
 * Hands the app's xlog files to the log uploader.
 */
object DiagnoseLogProvider {
    class LogImpl : LoggerAdapter {
        override fun getLogDir(): String = DiagnosePaths.getLogDir()

        override fun flush() {
            AALogUtil.flush(true)
        }
    }

    @JvmStatic
    fun getLogImpl(): LogImpl? = LogImpl()
}
