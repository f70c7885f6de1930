/*
 * Shared widget behaviour: subclasses supply only a widget type. On update, each widget id gets a
 * WidgetEntry, taken from the queue or loaded from the store. It is shown first with a placeholder
 * layout, then rendered in full once SolutionRegistry is ready. On an options change, the type's
 * solution re-adds the widget and SolutionCallback renders the result. On delete, the entry is
 * logged and cleared. All rendering for an id goes through updateWidget.
 */
package com.tencent.ehe.widget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.widget.SolutionRegistry
import com.tencent.ehe.widget.WidgetDataStore
import com.tencent.ehe.widget.WidgetEntry
import com.tencent.ehe.widget.event.AppWidgetEventCode
import layout.WidgetLayoutRegistry
import report.WidgetEventLogger
import java.util.concurrent.atomic.AtomicBoolean
import widgetcallback.WidgetDataCallback

abstract class BaseWidgetProvider : AppWidgetProvider() {
    private companion object {
        private var refreshFlag = AtomicBoolean(false)
    }

    /**
     * Used only to choose the solution when widget options change; normal rendering follows the
     * type stored in each WidgetEntry.
     */
    abstract val widgetType: Int

    // Looked up reflectively; 0 means no initial layout is available.
    private fun getInitialLayoutId(type: Int): Int {
        try {
            // Invoked as a static method (null receiver); a missing method, a thrown error or a
            // non-Int or null result lands in the catch and yields 0.
            val layoutId = WidgetLayoutRegistry::class.java.getMethod("getInitialLayoutIdForWidgetType", Int::class.javaPrimitiveType).invoke(null, type)
            return layoutId as Int
        } catch (e: Exception) {
            AALogUtil.error("ehe_widget_provider", "getInitialLayoutIdForWidgetType error=$e")
            return 0
        }
    }

    private fun createRemoteViews(context: Context, type: Int): RemoteViews? {
        val layoutId = getInitialLayoutId(type)
        AALogUtil.trace("ehe_widget_provider", "getInitialLayoutIdForWidgetType:$layoutId")
        // A layout id of 0 means no placeholder, so the caller skips the first update.
        return if (layoutId == 0) {
            null
        } else RemoteViews(context.packageName, layoutId)
    }

    /**
     * Renders in two steps: a placeholder pushed right away, then the full layout from
     * WidgetLoadCallback once the registry is ready, which replaces it.
     */
    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, model: WidgetEntry) {
        val initialViews = createRemoteViews(context, model.type)
        initialViews?.let { appWidgetManager.updateAppWidget(appWidgetId, it) }
        SolutionRegistry.whenReady(WidgetLoadCallback(model, context, appWidgetId, appWidgetManager))
    }

    private fun updateAppWidgets(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Each id is handled in its own try block, so an exception for one id does not stop the
        // rest.
        for (appWidgetId in appWidgetIds) {
            AALogUtil.trace("ehe_widget_provider", "onUpdate: $appWidgetId")
            try {
                // A queued entry wins; the stored entry is loaded only when none is returned for
                // this id.
                val model = WidgetDataStore.popQueuedWidget(appWidgetId)
                if (model != null) {
                    updateWidget(context, appWidgetManager, appWidgetId, model)
                    continue
                }
                WidgetDataStore.loadWidget(appWidgetId, object : WidgetDataStore.DataCallback {
                    override fun onLoaded(widgetId: Int, sharedModel: WidgetEntry?) {
                        if (sharedModel == null) {
                            AALogUtil.error("ehe_widget_provider", "get shared widget model is null.")
                            return
                        }
                        // Renders with the loop's appWidgetId rather than the id passed to the
                        // callback.
                        updateWidget(context, appWidgetManager, appWidgetId, sharedModel)
                    }
                })
            } catch (e: Exception) {
                AALogUtil.error("ehe_widget_provider", "updateAppWidgets error=$e")
            }
        }
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        AALogUtil.i("ehe_widget_provider", "onAppWidgetOptionsChanged: $appWidgetId")
        // Waits for the registry, then asks the solution for this provider's type to re-add the
        // widget; its result arrives in SolutionCallback.
        SolutionRegistry.whenReady(object : SolutionRegistry.ReadyCallback {
            override fun onReady(factory: SolutionRegistry) {
                val type = this@BaseWidgetProvider.widgetType
                val solution = factory.getSolution(type)
                if (solution == null) {
                    // No request id is known at this point, so the failure is logged with an empty
                    // one.
                    WidgetEventLogger.logFailure(type, "", AppWidgetEventCode.NO_SOLUTION)
                    return
                }
                solution.addWidgetFromDesk(appWidgetId, SolutionCallback(appWidgetId, this@BaseWidgetProvider, context, appWidgetManager))
            }
        })
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
            AALogUtil.i("ehe_widget_provider", "onDeleted: $appWidgetId")
            // The entry is loaded before it is cleared, so the delete log still has its type and
            // request id.
            WidgetDataStore.loadWidget(appWidgetId, WidgetDeleteCallback(appWidgetId))
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        AALogUtil.i("ehe_widget_provider", "onDisabled")
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        AALogUtil.i("ehe_widget_provider", "onEnabled")
    }

    override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)
        AALogUtil.i("ehe_widget_provider", "onReceive : ${intent.action}")
        // super.onReceive has already dispatched the broadcast, so for an update action onUpdate
        // runs before refreshWidgets.
        if (AppWidgetManager.ACTION_APPWIDGET_ENABLED == intent.action || AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            refreshWidgets()
        }
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        AALogUtil.i("ehe_widget_provider", "onRestored, oldWidgetIds=$oldWidgetIds,  newWidgetIds=$newWidgetIds")
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateAppWidgets(context, appWidgetManager, appWidgetIds)
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    @Synchronized
    private fun refreshWidgets() {
    }

    /**
     * Final render step: builds new RemoteViews from the solution's own layout, lets the solution
     * bind the entry's data and pushes them, replacing any placeholder; a missing solution is
     * logged as a failure.
     */
    class WidgetLoadCallback(private val model: WidgetEntry,
                             private val context: Context,
                             private val widgetId: Int,
                             private val manager: AppWidgetManager) : SolutionRegistry.ReadyCallback {
        override fun onReady(factory: SolutionRegistry) {
            val solution = factory.getSolution(model.type)
            if (solution == null) {
                WidgetEventLogger.logFailure(model.type, model.reqId, AppWidgetEventCode.NO_SOLUTION)
                return
            }
            val views = RemoteViews(context.packageName, solution.layoutId)
            AALogUtil.i("ehe_widget_provider", "loadAppWidgetLayout")
            solution.bindViews(context, widgetId, model.reqId, views, model.data, false) { this@WidgetLoadCallback.logImagesLoaded() }
            manager.updateAppWidget(widgetId, views)
            WidgetEventLogger.logSuccess(model.type, model.reqId)
        }

        private fun logImagesLoaded() {
            AALogUtil.i("ehe_widget_provider", "load all images")
        }
    }

    /**
     * Receives the data a solution produces for a desk widget; a null result leaves the widget as
     * it is.
     */
    class SolutionCallback(private val widgetId: Int,
                           private val provider: BaseWidgetProvider,
                           private val context: Context,
                           private val manager: AppWidgetManager) : WidgetDataCallback {
        override fun onResult(model: WidgetEntry?) {
            AALogUtil.i("ehe_widget_provider", "solution = $model")
            if (model == null) {
                return
            }
            // Queuing and then popping with this widget id binds the entry to it before rendering,
            // the same pair the handle activity uses.
            WidgetDataStore.queueWidgetData(model.type, model.reqId, model.data)
            WidgetDataStore.popQueuedWidget(widgetId)
            provider.updateWidget(context, manager, widgetId, model)
        }
    }

    /**
     * Always clears the stored entry for the id it was built with; the delete is logged only when
     * an entry was found.
     */
    class WidgetDeleteCallback(private val widgetId: Int) : WidgetDataStore.DataCallback {
        override fun onLoaded(loadedWidgetId: Int, model: WidgetEntry?) {
            if (model != null) {
                WidgetEventLogger.logDelete(model.type, model.reqId)
            }
            WidgetDataStore.clearWidget(widgetId)
        }
    }
}
