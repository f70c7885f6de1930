package si

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.core.AppBootstrap
import app.deeplink.DeepLinkManager

/**
 * Opens a url the Flutter side routes to: the app's own links (ehe://ehe-app/...) inside the app,
 * any other url in the app that views it (the browser for web pages).
 */
class AppRouter private constructor() {
    fun openInternal(activity: Activity?, url: String, extras: Bundle?, requestCode: Int?) {
        DeepLinkManager.openInternal(Uri.parse(url))
    }

    fun openExternal(activity: Activity?, url: String, extras: Bundle?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        extras?.let { intent.putExtras(it) }
        if (activity != null) {
            activity.startActivity(intent)
        } else {
            AppBootstrap.getAppContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        @JvmStatic
        val instance = AppRouter()
    }
}
