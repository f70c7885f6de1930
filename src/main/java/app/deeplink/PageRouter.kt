package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.lifecycle3.ActivityMonitor
import com.tencent.ehe.utils.AALogUtil
import io.flutter.embedding.android.RenderMode
import router.FlutterPageActivity
import router.PageRouterDelegate

object PageRouter : PageRouterDelegate {
    override fun openPageByUrl(context: Context, url: String, params: Map<String, Any>?, isNeedResult: Boolean, preEngineId: String) {
        val intent = buildIntent(context, url, params, preEngineId)
        AALogUtil.info("EheTRouter", "openPageByUrl: $url params:$params preEngineId: $preEngineId")
        // Unless a result is needed, this assignment replaces any flags the builder set with NEW_TASK alone.
        if (!isNeedResult) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // A non-Activity context opens nothing.
        if (context is Activity) {
            if(isNeedResult){
                // The result returns to the caller's onActivityResult with request code 22.
                context.startActivityForResult(intent, 22)
            }else{
                context.startActivity(intent)
            }
        }
    }

    /**
     * Closes the Flutter page on top, handing its result params back to the page that opened it
     * for a result.
     */
    override fun closePage(route: String, type: String, params: Map<String, Any?>) {
        AALogUtil.info("EheTRouter", "closePage: $route type:$type params:$params")
        val activity = ActivityMonitor.getResumedActivity()
        if (activity is FlutterPageActivity) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("flutter_onResult", HashMap(params)))
            activity.finish()
        }
    }

    private fun buildIntent(
        context: Context,
        url: String,
        urlParams: Map<String, Any>?,
        preEngineId: String
    ): Intent {
        return FlutterPageActivity.IntentBuilder(context)
            .url(url)
            .urlParams(urlParams)
            .renderMode(RenderMode.surface)
            .build()
    }
}
