package pages

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.tencent.trouter.channel.RouterChannel
import java.util.concurrent.atomic.AtomicInteger

/**
 * One Flutter page shown by a native container (activity or fragment): its url, params, unique id, the
 * router channel of its engine, and whether the Dart side has taken the back key over.
 */
abstract class PageRecord {
    var url: String = ""
    var params: Map<*, *>? = null

    /** Set by RouterBridge.disableBackKey: the Dart side then pops its own pages on back. */
    var backKeyDisabled = false

    private val uniqueId = "page_${nextId.incrementAndGet()}"

    abstract val routerChannel: RouterChannel?

    /** The activity that shows the page; it closes with the page. */
    abstract val hostActivity: Activity?

    fun getUniqueId(): String = uniqueId

    /** True when back stays inside the Flutter page, so the container must not close. */
    fun canPop(): Boolean = backKeyDisabled

    /** Closes the page's container, handing result to the page that opened it. */
    open fun close(result: Map<String, Any?>) {
        hostActivity?.apply {
            setResult(Activity.RESULT_OK, Intent().putExtra("flutter_onResult", HashMap(result)))
            finish()
        }
    }

    fun onContainerCreated() {
        backKeyDisabled = false
    }

    fun traceLog(event: String, params: Map<*, *>? = this.params) {
        Log.d("TRouter", "$event url=$url uniqueId=$uniqueId engine=${routerChannel?.engineId} params=$params")
    }

    private companion object {
        val nextId = AtomicInteger()
    }
}
