/*
 * Receives load results and progress for one resource id. onComplete records SUCCESS or FAILED in
 * GaldeRelManager and then calls reportResult, and onProgress forwards to notifyProgress.
 * Subclasses such as MiniGameResCallback override those two hooks; the base reportResult only
 * emits an EheEventChannel event for two ids.
 */
package app.galderel

import app.channel.EheEventChannel
import com.tencent.ehe.dynamic.ResState
import com.tencent.ehe.utils.AALogUtil
import com.tencent.rdelivery.reshub.api.g_2
import com.tencent.rdelivery.reshub.api.h_2
import com.tencent.rdelivery.reshub.api.o_2

open class GaldeRelCallback (private val resId:String):h_2 {
    companion object {
        private const val TAG = "GaldeRelCallback"
    }
    open fun notifyProgress(resId:String,progress: Float) {
        // Override in subclass for progress tracking
    }
    open fun reportResult(resId:String,isSuccess: Boolean, iRes: g_2?, iResLoadError: o_2) {
        // Only ehe-hippy-so-64 and ehe-conch produce galdeRelLoadResComplete, with isSuccess sent
        // as 1 or 0.
        if (resId == "ehe-hippy-so-64" || resId == "ehe-conch") {
            EheEventChannel.sendEvent("galdeRelLoadResComplete", mapOf("resId" to resId,  "isSuccess" to if (isSuccess) 1 else 0))
        }
    }
    override fun onComplete(
        isSuccess: Boolean,
        iRes: g_2?,
        iResLoadError: o_2
    ) {
        AALogUtil.info(TAG, "onComplete, resId:$resId, isSuccess:$isSuccess, iRes:$iRes, iResLoadError:${iResLoadError.message()}")
        // A true isSuccess with a null iRes is stored as FAILED, yet reportResult still receives
        // the original isSuccess.
        if (isSuccess && iRes != null) {
            AALogUtil.info(
                TAG,
                "onComplete, resId:${iRes.b()}, resVersion:${iRes.version}, resMd5:${iRes.a()}"
            )
            GaldeRelManager.setResState(resId,ResState.SUCCESS)
        } else {
            GaldeRelManager.setResState(resId,ResState.FAILED)
        }
        // The state is stored before reportResult runs, so overrides that read
        // GaldeRelManager.getResState see the final state.
        reportResult(resId,isSuccess, iRes, iResLoadError)
    }

    override fun onProgress(progress: Float) {
        super.onProgress(progress)
        AALogUtil.debug(TAG, "onProgress, resId:$resId, progress:$progress")
        notifyProgress(resId, progress)
    }
}
