/*
 * Builds a configured delivery client. createDelivery combines three update-strategy flags and
 * assembles an RDeliverySetting from the caller's user id, version and interval, device and build
 * details, and the map from buildCommonParams. It then passes that setting to js.b_2.p.a, together
 * with a dependency bundle and an init listener. Debug builds also get x("1") on the result before
 * it is returned.
 */
package app.delivery

import android.content.Context
import android.os.Build
import deviceid.DeviceIdHelper as DeviceIdProvider
import app.hardware.HardwareInfo
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.AppGlobal
import com.tencent.ehe.utils.ProcessUtils
import com.tencent.rdelivery.RDeliverySetting
import com.tencent.rdelivery.dependencyimpl.MmkvStorage
import java.util.HashMap

object DeliveryConfig {

    fun createDelivery(
        context: Context,
        userId: String,
        version: String,
        updateInterval: Int
    ): js.b_2 {

        // The bit-or combines all three strategy flags into one value.
        val updateStrategy = RDeliverySetting.UpdateStrategy.START_UP.value or
            RDeliverySetting.UpdateStrategy.PERIODIC.value or
            RDeliverySetting.UpdateStrategy.HOT_RELOAD.value

        // The builder values take effect only through the final a() call, which produces the
        // setting; updateInterval is passed unchanged to f0.
        val rDeliverySetting : RDeliverySetting =
            RDeliverySetting.a_2().L("YOUR_RDELIVERY_APP_ID").M("YOUR_RDELIVERY_APP_KEY")
                .h0(userId).c0(DeviceIdProvider.getDeviceId()).Z(AppGlobal.isDebug())
                .g0(updateStrategy).f0(updateInterval).N("com.tencent.ehe")
                .X(version).U(HardwareInfo.getDeviceModel()).T(HardwareInfo.manufacture())
                .K(Build.VERSION.SDK_INT.toString()).Y(ProcessUtils.is64Bit())
                .Q(buildCommonParams()).a()

        // The four dependencies are bundled in this constructor order, and the bundle is handed to
        // the factory below.
        val dependency: js.a_2 = js.a_2(
            com.tencent.rdelivery.dependencyimpl.c_2(context),
            MmkvStorage.a_2(),
            com.tencent.rdelivery.dependencyimpl.a_2(),
            LogAdapter()
        )

        val delivery : js.b_2 = js.b_2.p.a(
            context,
            rDeliverySetting,
            dependency,
            DeliveryInitListener()
        )

        // This is the same isDebug flag given to Z above, so debug builds get both.
        if (AppGlobal.isDebug()) {
            delivery.x("1")
        }

        return delivery
    }

    private fun buildCommonParams(): HashMap<String, String> {
        val commonParams: HashMap<String, String> = AppGlobal.buildInfo
        // Adds a versionCode entry to the map from getBuildInfo, replacing any existing entry with
        // that key.
        commonParams["versionCode"] = AppGlobal.versionCode.toString()
        return commonParams
    }

    /**
     * Its callback only logs that initialization has finished.
     */
    private class DeliveryInitListener : ks.d_2 {
        override fun a() {
            AALogUtil.info("RDeliveryConfig", "the delivery init finished!!")
        }
    }
}
