package push

import android.content.Context
import app.push.TpnsManager

/**
 * Joins push to the app's session: registration at start, and the push account binding whenever
 * the device id or the login changes.
 */
object AppSessionHelper {

    @JvmStatic
    fun registerPush(context: Context) {
        TpnsManager.initialize(context)
    }

    /** The device id is ready. */
    @JvmStatic
    fun init(context: Context) {
        TpnsManager.refreshAccount(context)
    }

    @JvmStatic
    fun onLoggedIn(context: Context) {
        TpnsManager.refreshAccount(context)
    }

    /** After logout only the device account stays bound. */
    @JvmStatic
    fun clear(context: Context) {
        TpnsManager.refreshAccount(context)
    }
}
