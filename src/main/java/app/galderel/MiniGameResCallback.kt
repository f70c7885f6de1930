/*
 * Extends the base callback for wxa_dynamic_pkg. Results are posted as sticky GaldeRelEvents, so
 * subscribers that register later still receive the last one, and on success iRes.c() is passed to
 * MiniGameService.startInit. Progress is posted as plain, non-sticky LOADING events.
 */
package app.galderel

import org.greenrobot.eventbus.EventBus
import com.tencent.ehe.dynamic.ResState
import com.tencent.ehe.service.miniprogram.MiniGameService
import com.tencent.rdelivery.reshub.api.g_2
import com.tencent.rdelivery.reshub.api.o_2

class MiniGameResCallback(resId: String) : GaldeRelCallback(resId) {

    override fun reportResult(resId:String,isSuccess: Boolean, iRes: g_2?, iResLoadError: o_2) {
        super.reportResult(resId,isSuccess, iRes, iResLoadError)
        if (isSuccess && iRes != null) {
            // Success and failure both use progress 100f, so the event marks the load as finished
            // either way.
            EventBus.getDefault().postSticky(GaldeRelEvent(resId,ResState.SUCCESS, 100f))
            val unzippedPath = iRes.c()
            MiniGameService.getInstance().startInit(unzippedPath)
        } else {
            EventBus.getDefault().postSticky(GaldeRelEvent(resId,ResState.FAILED, 100f))
        }
    }

    override fun notifyProgress(resId:String,progress: Float) {
        super.notifyProgress(resId, progress)
        EventBus.getDefault().post(GaldeRelEvent(resId,ResState.LOADING, progress))
    }
}
