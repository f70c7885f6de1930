package qq

import android.app.Activity
import android.os.Bundle
import com.tencent.ehe.base.AABaseApplication
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * QQ share: the Flutter share arguments (title, description, webpageUrl, thumbUrl) go to QQ as a link card; the
 * callback hears true once QQ took the share, false on cancel or error.
 */
object QQShareService {
    private fun tencent(): Tencent? {
        Tencent.setIsPermissionGranted(true)
        return Tencent.createInstance("YOUR_QQ_APP_ID", AABaseApplication.self(),
            "com.tencent.ehe.download.installer.fileprovider")
    }

    fun isInstalled(): Boolean {
        return Tencent.isQQInstalled(AABaseApplication.self())
    }

    fun share(activity: Activity, arg: Map<String, Any>, callback: (Any?) -> Unit) {
        val params = Bundle().apply {
            putString("title", arg["title"] as String?)
            putString("summary", arg["description"] as String?)
            putString("targetUrl", arg["webpageUrl"] as String?)
            putString("imageUrl", arg["thumbUrl"] as String?)
        }
        val tencent = tencent()
        if (tencent == null) {
            callback(false)
            return
        }
        tencent.shareToQQ(activity, params, object : IUiListener {
            override fun onComplete(response: Any?) {
                callback(true)
            }

            override fun onError(error: UiError?) {
                callback(false)
            }

            override fun onCancel() {
                callback(false)
            }

            override fun onWarning(code: Int) {
            }
        })
    }
}
