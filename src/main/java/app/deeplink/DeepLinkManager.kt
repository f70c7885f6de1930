/*
 * Routes deep-link URIs either into EheChiefActivity or onto the event channel. openExternal
 * stores the IntentInfo in AppGlobal.listener, then starts the activity, attaching the URI as data
 * only when its scheme and host match DeepLinkUriBuilder; otherwise the activity starts with no
 * data. openInternal forwards matching URIs as an openDeeplink event.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.channel.EheEventChannel
import com.tencent.ehe.chief.EheChiefActivity
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.AppGlobal

object DeepLinkManager {
    private const val TAG = "DeepLinkManager"

    fun openExternal(packageContext: Context, intentInfo: IntentInfo) {
        val uri = intentInfo.uri
        AALogUtil.info(TAG, "openExternal: $uri")
        // Set before the URI check, so even a rejected link replaces the previous listener.
        AppGlobal.listener = intentInfo
        val intent = Intent(packageContext, EheChiefActivity::class.java)
        if (DeepLinkUriBuilder.SCHEME == uri.scheme && DeepLinkUriBuilder.AUTHORITY == uri.host) {
            // NEW_TASK is required because packageContext may not be an Activity.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            intent.setData(uri)
        } else {
            AALogUtil.info(TAG, "openExternal fail")
            // With SINGLE_TOP, an instance already on top receives the intent through onNewIntent
            // rather than being recreated.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
        packageContext.startActivity(intent)
    }

    fun openInternal(uri: Uri) {
        AALogUtil.info(TAG, "openInternal: $uri")
        // URIs with another scheme or host are dropped, and no event is sent.
        if (DeepLinkUriBuilder.SCHEME != uri.scheme || DeepLinkUriBuilder.AUTHORITY != uri.host) {
            AALogUtil.error(TAG, "openInternal fail")
            return
        }

        EheEventChannel.sendEvent(
            "openDeeplink",
            mapOf<String, String>("url" to uri.toString())
        )
    }
}
