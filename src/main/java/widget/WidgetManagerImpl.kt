/*
 * Connects the app's widget service to Android home-screen widgets. Solutions registered per type
 * in SolutionRegistry build the RemoteViews, and WidgetDataStore keeps the widget ids and their
 * bound data. Pinning queues the data, binds a preview and asks the launcher to pin it. Updating
 * stores new data and redraws an existing widget through AppWidgetUpdater. onSolutionReady redraws
 * the stored widgets once solutions are available. onWidgetDataRefresh prunes ids the launcher
 * dropped and asks each solution to refresh at most once per 30 minutes, with per-widget
 * timestamps kept in MMKV.
 */
package widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews

import androidx.annotation.RequiresApi

import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.utils.ActivityHolder
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.widget.SolutionRegistry
import com.tencent.ehe.widget.WidgetEntry
import com.tencent.ehe.widget.WidgetDataStore
import com.tencent.ehe.widget.api.WidgetManagerService
import com.tencent.ehe.widget.event.AppWidgetEventCode
import com.tencent.ehe.widget.provider.WidgetGameProviderFourAnTwo
import com.tencent.ehe.widget.provider.WidgetProviderFourAnOne
import com.tencent.ehe.widget.provider.WidgetProviderOneAnOne
import com.tencent.ehe.widget.provider.WidgetProviderTwoAnTwo
import com.tencent.mmkv.MMKV
import com.tencent.raft.raftannotation.RServiceImpl

import binddata.BindData
import report.WidgetEventLogger
import widgetbase.WidgetSolution
import widgetupdate.AppWidgetUpdater

import java.lang.ref.WeakReference

@RServiceImpl(bindInterface = WidgetManagerService::class)
class WidgetManagerImpl : WidgetManagerService {
    /**
     * Both are filled on first use by getAppContext and getCurrentActivity. The activity is held
     * weakly so this cache does not keep it alive.
     */
    private var appContext: Context? = null
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Maps a solution's widgetProviderType to the AppWidgetProvider class named in the pin
     * request. A type outside these keys ends requestPinWidget with NO_PROVIDER_TYPE.
     */
    private val providerByType = mutableMapOf<Int, Class<out AppWidgetProvider>>().apply {
        put(1, WidgetProviderOneAnOne::class.java)
        put(2, WidgetProviderTwoAnTwo::class.java)
        put(3, WidgetProviderFourAnOne::class.java)
        put(4, WidgetGameProviderFourAnTwo::class.java)
    }

    override fun setSolution(widgetType: Int, clazz: Class<out WidgetSolution>) {
        SolutionRegistry.registerSolution(widgetType, clazz)
    }

    /**
     * The registry is marked ready even when success is false. Only on success are the stored
     * widgets loaded and redrawn through updateWidget with their saved type, request id and data.
     */
    override fun onSolutionReady(success: Boolean) {
        SolutionRegistry.markReady()
        if (!success) return
        val allWidgetIds = WidgetDataStore.getWidgetIds()
        AALogUtil.i("ehe_widget_service", "allWidgetIds = $allWidgetIds")
        for (id in allWidgetIds) {
            AALogUtil.i("ehe_widget_service", "callOnSolutionReady, updateWidgets : $id")
            WidgetDataStore
                .loadWidget(
                    id,
                    object : WidgetDataStore.DataCallback {
                        override fun onLoaded(
                            widgetId: Int,
                            widget: WidgetEntry?
                        ) {
                            if (widget != null) {
                                updateWidget(widget.type, widget.reqId, widget.data)
                            }
                        }
                    }
                )
        }
    }

    /**
     * For each stored id, stale data is cleared first, then onRefreshWidgetData runs only if
     * shouldRefresh allows it. The time is saved only after a non-null entry loads, so an id that
     * loads as null is tried again on the next call.
     */
    override fun onWidgetDataRefresh() {
        val allWidgetIds = WidgetDataStore.getWidgetIds()
        for (id in allWidgetIds) {
            removeStaleWidget(id)
            val isAllowCallReady = shouldRefresh(id)
            AALogUtil.i("ehe_widget_service", "callOnWidgetDataRefresh, updateWidgets : $allWidgetIds, isAllowCallReady=$isAllowCallReady")
            if (isAllowCallReady) {
                WidgetDataStore
                    .loadWidget(
                        id,
                        object : WidgetDataStore.DataCallback {
                            override fun onLoaded(
                                widgetId: Int,
                                widget: WidgetEntry?
                            ) {
                                if (widget != null) {
                                    SolutionRegistry
                                        .getSolution(widget.type)?.onRefreshWidgetData(widget.reqId)
                                    saveLastRefresh(widgetId, System.currentTimeMillis())
                                }
                            }
                        }
                    )
            }
        }
    }

    override fun hasWidgetId(widgetType: Int, widgetReqId: String): Boolean {
        // A zero result from findWidgetId counts as no recorded widget.
        return WidgetDataStore.findWidgetId(widgetType, widgetReqId) != 0
    }

    @RequiresApi(26)
    override fun requestPinWidget(widgetType: Int, widgetReqId: String, params: BindData) {
        val activity = getCurrentActivity()
        if (activity == null) {
            AALogUtil.error("ehe_widget_service", "requestPinAppWidget curActivity is null")
            return
        }
        // A widget that is already recorded and still bound is redrawn with the new data instead
        // of being pinned again.
        if (hasWidgetId(widgetType, widgetReqId) && hasWidgetForType(widgetType, widgetReqId)) {
            updateWidget(widgetType, widgetReqId, params)
            return
        }
        WidgetEventLogger.reportRequest(widgetType, widgetReqId)
        // Data is queued before the support, solution and provider checks, so it stays stored even
        // when one of them ends the request with a failure report.
        WidgetDataStore
            .queueWidgetData(widgetType, widgetReqId, params)
        if (!isPinSupported()) {
            WidgetEventLogger.reportFailure(widgetType, widgetReqId, AppWidgetEventCode.NOT_SUPPORTED)
            return
        }
        val solution = SolutionRegistry.getSolution(widgetType)
        if (solution == null) {
            WidgetEventLogger.reportFailure(widgetType, widgetReqId, AppWidgetEventCode.NO_SOLUTION)
            return
        }
        val providerType = solution.widgetProviderType
        if (!providerByType.containsKey(providerType)) {
            WidgetEventLogger.reportFailure(widgetType, widgetReqId, AppWidgetEventCode.NO_PROVIDER_TYPE)
            return
        }
        val componentClz = providerByType[providerType]!!
        val appWidgetProvider = ComponentName(activity, componentClz)
        val packageName = activity.packageName
        val layoutId = solution.getLayoutId()
        val appWidgetPreview = RemoteViews(packageName, layoutId)
        // Binds the preview with widget id 0 and the true flag. The pin request is sent from the
        // completion callback, so it happens only after the solution finishes binding.
        solution.bindViews(
            activity,
            0,
            widgetReqId,
            appWidgetPreview,
            params,
            true
        ) { onPinPreviewLoaded(appWidgetPreview, params, activity, appWidgetProvider) }
    }

    /**
     * Returns true only when the id recorded in WidgetDataStore also has info in AppWidgetManager,
     * so an id whose widget is no longer bound reads as absent.
     */
    private fun hasWidgetForType(widgetType: Int, widgetReqId: String): Boolean {
        val activity = getCurrentActivity()
        val appWidgetId = WidgetDataStore.findWidgetId(widgetType, widgetReqId)
        if (appWidgetId == 0) {
            AALogUtil.i("ehe_widget_service", "there is no widgetId for widgetType: $widgetType, widgetReqId: $widgetReqId")
            return false
        }
        return AppWidgetManager.getInstance(activity).getAppWidgetInfo(appWidgetId) != null
    }

    @RequiresApi(26)
    private fun onPinPreviewLoaded(
        appWidgetPreview: RemoteViews,
        params: BindData,
        activity: Activity,
        appWidgetProvider: ComponentName,
    ) {
        AALogUtil.i("ehe_widget_service", "load finish")
        val extras = Bundle()
        extras.putParcelable("appWidgetPreview", appWidgetPreview)
        val isLocalProcess = params["isLocalProcess"]
        // Only the exact string "true" selects the direct platform call. A missing or different
        // value sends the request through AppWidgetUpdater.
        val localProcess = isLocalProcess == "true"
        if (localProcess) {
            // Direct platform pin call, which needs API 26, hence the annotation. No success
            // callback is passed.
            AppWidgetManager.getInstance(activity)
                .requestPinAppWidget(appWidgetProvider, extras, null)
        } else {
            AppWidgetUpdater.get(getAppContext())
                .requestPin(activity, appWidgetProvider, extras, null)
        }
    }

    /**
     * The first parameter is used as the widget type in every lookup, and onSolutionReady passes
     * widget.type here. Data is written to the store before the id check, so it is kept even when
     * the update stops with NO_WIDGET_ID or NO_SOLUTION.
     */
    override fun updateWidget(widgetId: Int, widgetReqId: String, params: BindData) {
        WidgetEventLogger.reportUpdateStart(widgetId, widgetReqId)
        val context = getAppContext()
        WidgetDataStore
            .updateWidgetData(widgetId, widgetReqId, params)

        if (!hasWidgetId(widgetId, widgetReqId)) {
            WidgetEventLogger.reportUpdateFailure(widgetId, widgetReqId, AppWidgetEventCode.NO_WIDGET_ID)
            return
        }
        val solution = SolutionRegistry.getSolution(widgetId)
        if (solution == null) {
            WidgetEventLogger.reportUpdateFailure(widgetId, widgetReqId, AppWidgetEventCode.NO_SOLUTION)
            return
        }
        val appWidgetId = WidgetDataStore.findWidgetId(widgetId, widgetReqId)
        val packageName = context.packageName
        val layoutId = solution.getLayoutId()
        val appWidgetPreview = RemoteViews(packageName, layoutId)
        solution.bindViews(
            context,
            appWidgetId,
            widgetReqId,
            appWidgetPreview,
            params,
            false
        ) { logViewDataChangedFinish() }
        // Pushed as soon as bindViews returns, without waiting for its callback, which only logs.
        AppWidgetUpdater.get(context).updateAppWidget(appWidgetId, appWidgetPreview)
        WidgetEventLogger.reportUpdateSuccess(widgetId, widgetReqId)
    }

    private fun getCurrentActivity(): Activity? {
        // Fetches again from ActivityHolder whenever the weak reference is unset or cleared. The
        // result can still be null, which requestPinWidget logs before returning.
        if (activityRef?.get() == null) {
            activityRef = WeakReference<Activity>(ActivityHolder.getAABaseActivity())
        }
        return activityRef?.get()
    }

    private fun getAppContext(): Context {
        if (appContext == null) {
            // Cached after the first call. The non-null assertion below relies on self() having
            // produced a value.
            appContext = AABaseApplication.self() as Context
        }
        return appContext!!
    }

    private fun logViewDataChangedFinish() {
        AALogUtil.i("ehe_widget_service", "notifyAppWidgetViewDataChanged finish")
    }

    fun isPinSupported(): Boolean {
        return AppWidgetUpdater.get(getAppContext()).isSupported()
    }

    // Drops stored data for widget ids the launcher no longer knows about
    private fun removeStaleWidget(widgetId: Int) {
        val widget =
            AppWidgetManager.getInstance(AABaseApplication.self())
                .getAppWidgetInfo(widgetId)
        if (widget == null) {
            WidgetDataStore.clearWidget(widgetId)
        }
    }

    private fun getLastRefreshTime(widgetId: Int): Long {
        // Reads under a per-widget key built from the id, with 0L passed alongside it.
        return MMKV.p().i("ehe_widget_last_refresh_$widgetId", 0L)
    }

    private fun shouldRefresh(widgetId: Int): Boolean {
        val lastRefreshTime: Long = getLastRefreshTime(widgetId)
        // Example: 29 minutes after the saved time gives 1,740,000 ms, which is not above
        // 1,800,000, so there is no refresh. At 31 minutes the widget refreshes.
        return System.currentTimeMillis() - lastRefreshTime > 30 * 60 * 1000
    }

    private fun saveLastRefresh(widgetId: Int, time: Long) {
        // Written under the same key that getLastRefreshTime reads, which keeps the 30-minute
        // throttle separate for each widget id.
        MMKV.p().r("ehe_widget_last_refresh_$widgetId", time)
    }
}
