package pages

import android.app.Activity
import android.content.Context
import com.tencent.trouter.engine.EngineManager
import flutterpage.FlutterPageManager

/**
 * Between the Dart router and the native containers: keeps the live page records, tells the Dart side of
 * each engine when a page opens or goes ("openPage"/"removePage"), opens pages through the app's
 * RouteDelegate and closes a page's container with its result.
 */
object RouterBridge {
    private val records = mutableListOf<PageRecord>()
    private var topRecord: PageRecord? = null
    private val pendingResults = mutableMapOf<PageRecord, (Any?) -> Unit>()

    private fun pageArguments(record: PageRecord) =
        hashMapOf("url" to record.url, "params" to record.params, "uniqueId" to record.getUniqueId())

    private fun find(uniqueId: String) = records.firstOrNull { it.getUniqueId() == uniqueId }

    fun onCreated(record: PageRecord) {
        records.add(record)
        record.routerChannel?.invokeFlutterMethod("openPage", pageArguments(record))
    }

    fun onAppear(record: PageRecord) {
        topRecord = record
        record.routerChannel?.setCurrentPage(pageArguments(record))
    }

    fun onDisappear(record: PageRecord) {
        if (topRecord == record) {
            topRecord = null
        }
    }

    fun onDestroyed(record: PageRecord) {
        records.remove(record)
        pendingResults.remove(record)
        onDisappear(record)
        record.routerChannel?.invokeFlutterMethod("removePage", pageArguments(record))
    }

    /** A result for the page that opened another one for a result answers its openPage call. */
    fun onResult(record: PageRecord, requestCode: Int, resultCode: Int, result: Map<String, Any?>) {
        pendingResults.remove(record)?.invoke(result)
    }

    /**
     * Opens routeBase + url through the app's RouteDelegate; answers true at once, or with the opened
     * page's result when forResult is set. Without a delegate nothing opens and the answer is false.
     */
    fun openPage(url: String, routeBase: String, params: Map<String, Any?>, forResult: Boolean, callback: (Any?) -> Unit) {
        val delegate = FlutterPageManager.getRouteDelegate()
        val opener = topRecord
        val context: Context? = opener?.hostActivity ?: EngineManager.getApplication()
        if (delegate == null || context == null) {
            callback(false)
            return
        }
        if (forResult && opener != null) {
            pendingResults[opener] = callback
        }
        delegate.openPage(context, routeBase + url, params, forResult, opener?.getUniqueId() ?: "")
        if (!forResult || opener == null) {
            callback(true)
        }
    }

    /** Closes the container of the page with uniqueId, handing result to its opener; false if no page has it. */
    fun closePage(uniqueId: String, result: Map<String, Any?>): Boolean {
        val record = find(uniqueId) ?: return false
        record.close(result)
        FlutterPageManager.getRouteDelegate()?.closePage(record.url, record.javaClass.simpleName, result)
        return true
    }

    fun enableBackKey(uniqueId: String): Boolean = find(uniqueId)?.let { it.backKeyDisabled = false; true } ?: false

    fun disableBackKey(uniqueId: String): Boolean = find(uniqueId)?.let { it.backKeyDisabled = true; true } ?: false
}
