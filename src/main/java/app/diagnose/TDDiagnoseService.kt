/*
 * Wraps the TDDiag diagnostics SDK for the app. initialize builds a TDDiagConfig from
 * DiagnoseLogProvider's log implementation and the given version, then runs TDDiag.init once;
 * until that succeeds, setGuid, syncConfig and uploadLog only log a warning. syncConfig is also
 * gated by AALogUtil.diagnoseEnabled and by a last-sync time stored through MmkvUtil, so
 * TDDiag.checkDiagnose runs at most once per SYNC_INTERVAL seconds, even across restarts.
 * uploadLog converts a millisecond window to seconds and routes SDK callbacks through
 * ReportUploadListener to the caller's listener.
 */
package app.diagnose

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.DeviceInfo
import com.tencent.ehe.utils.MmkvUtil
import com.tencent.tddiag.TDDiag
import com.tencent.tddiag.TDDiagConfig
import com.tencent.tddiag.UploadRequest
import com.tencent.tddiag.protocol.DeviceInfoAdapter
import com.tencent.tddiag.protocol.UploadListener
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class TDDiagnoseService {
    /**
     * Written only inside the synchronized initialize but read without the lock by the other
     * methods; the atomic makes the latest value visible to them.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Synchronized so that two concurrent first calls cannot both pass the check and run
     * TDDiag.init twice.
     */
    @Synchronized
    fun initialize(context: Context, version: String) {
        // initialized is set only after TDDiag.init returns. A call that returns early because logImpl
        // is null leaves it false, so a later call can try again.
        if (initialized.get()) {
            return
        }
        AALogUtil.info(TAG, "initialize")
        val logImpl = DiagnoseLogProvider.getLogImpl()
        if (logImpl == null) {
            AALogUtil.warn(TAG, "logImpl is null")
            return
        }
        TDDiag.init(context, buildConfig(logImpl, version))
        initialized.set(true)
    }

    fun setGuid(qimei36: String) {
        if (!initialized.get()) {
            AALogUtil.warn(TAG, "set guid error: not initialized")
            return
        }
        AALogUtil.info(TAG, "setGuid $qimei36")
        // The session id is set only when diagnostics are enabled and the id is non-empty;
        // otherwise the call only logs.
        if (isDebugEnabled() && !TextUtils.isEmpty(qimei36)) {
            TDDiag.setSessionId(qimei36)
        }
    }

    fun syncConfig(isDebug: Boolean) {
        // The enabled check comes first, so with diagnostics off nothing is logged, even before
        // initialization.
        if (!isDebugEnabled()) {
            return
        }
        if (!initialized.get()) {
            AALogUtil.warn(TAG, "TDOSLoggerService sync config error: not initialized")
            return
        }
        if (!isSyncDue()) {
            return
        }
        AALogUtil.info(TAG, "TDOSLoggerService syncConfig:$isDebug")
        TDDiag.checkDiagnose(isDebug)
        // The sync time is saved only after TDDiag.checkDiagnose returns, so a throwing call leaves the next
        // attempt due.
        MmkvUtil.putLong(KEY_LAST_SYNC_TIME, System.currentTimeMillis())
    }

    fun uploadLog(label: String, message: String?, startTime: Long, endTime: Long, listener: LogUploadListener?) {
        if (!initialized.get()) {
            AALogUtil.warn(TAG, "upload log error: not initialized")
            // Failure code 0 tells a waiting caller that the upload never started; with a null
            // listener this step is skipped.
            listener?.onFailure(0)
            return
        }
        AALogUtil.info(TAG, "uploadLog")
        val builder = UploadRequest(label)
        // Both bounds are truncated to whole seconds, e.g. 12999 ms becomes 12 s, and the message
        // is passed as the summary with a null second argument.
        TDDiag.submitUpload(
            builder.withTimeRange(TimeUnit.MILLISECONDS.toSeconds(startTime), TimeUnit.MILLISECONDS.toSeconds(endTime))
                .withSummary(message, null)
                .withListener(ReportUploadListener(listener), false)
        )
    }

    private fun buildConfig(logImpl: DiagnoseLogProvider.LogImpl, version: String): TDDiagConfig {
        return TDDiagConfig.Builder()
            .appId("YOUR_APP_ID")
            .appKey("YOUR_APP_KEY")
            .loggerAdapter(logImpl)
            .rateLimit(1, 5, TimeUnit.MINUTES)
            .labels("ehe_use_debug")
            .deviceInfoAdapter(DeviceInfoProvider())
            .appVersion(version)
            .build()
    }

    private fun isSyncDue(): Boolean {
        val nowTime = System.currentTimeMillis()
        val lastSyncTimestamp = MmkvUtil.getLong(KEY_LAST_SYNC_TIME)
        // The difference is in milliseconds and is converted to seconds before it is compared with
        // SYNC_INTERVAL. Last sync at 0 and now at 2000000 gives 2000 > 1800, so the sync is due.
        return TimeUnit.MILLISECONDS.toSeconds(nowTime - lastSyncTimestamp) > SYNC_INTERVAL
    }

    private fun isDebugEnabled(): Boolean {
        return AALogUtil.diagnoseEnabled
    }

    /**
     * Adapts the SDK's UploadListener to LogUploadListener, logging each event and forwarding it
     * unchanged; with a null listener the events are only logged.
     */
    private class ReportUploadListener(private val listener: LogUploadListener?) : UploadListener {
        override fun onStart() {
            AALogUtil.info(TAG, "onStart")
            listener?.onStart()
        }

        override fun onProgress(progress: Int) {
            AALogUtil.info(TAG, "onProgress $progress")
            listener?.onProgress(progress)
        }

        override fun onSuccess() {
            AALogUtil.info(TAG, "onSuccess")
            listener?.onSuccess()
        }

        override fun onFailure(error: Int) {
            AALogUtil.warn(TAG, "onFailure $error")
            listener?.onFailure(error)
        }
    }

    /**
     * Gives the SDK the model from DeviceInfo and the brand from Build.BRAND.
     */
    private class DeviceInfoProvider : DeviceInfoAdapter {
        override fun getModel(): String {
            return DeviceInfo.model
        }

        override fun getBrand(): String {
            return Build.BRAND
        }
    }

    companion object {
        private const val TAG = "EHETDDiagnoseService"
        private const val KEY_LAST_SYNC_TIME = "ehe_key_last_logs_config_sync_time"
        /**
         * In seconds. isSyncDue uses a strict greater-than, so exactly 1800 s after the last sync
         * is not yet due.
         */
        private const val SYNC_INTERVAL = 1800L
    }
}
