package toast

import app.core.AppBootstrap
import com.tencent.ehe.utils.ToastUtils

/**
 * Shows a short toast with the app's context, from any thread.
 */
object TrackingToastUtils {
    fun show(message: String?) {
        ToastUtils.showToastOnMainThread(AppBootstrap.getAppContext(), message ?: "", android.widget.Toast.LENGTH_SHORT)
    }
}
