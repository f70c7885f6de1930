/*
 * Maps widget types to registered WidgetSolution classes, creating each solution on first request
 * and caching it. Callbacks passed to whenReady wait in a list until markReady runs them, and
 * callbacks passed after that run at once.
 */
package com.tencent.ehe.widget

import com.tencent.ehe.utils.AALogUtil
import widgetsolution.WidgetSolution

object WidgetFactory {

    private var ready = false
    interface WidgetCallback {
        fun onReady(factory: WidgetFactory)
    }
    private val solutionClasses = LinkedHashMap<Int, Class<out WidgetSolution>>()
    private val solutionCache = LinkedHashMap<Int, WidgetSolution?>()
    private val pendingCallbacks = ArrayList<WidgetCallback>()

    fun getSolution(widgetType: Int): WidgetSolution? {
        if (solutionCache.containsKey(widgetType)) return solutionCache[widgetType]
        if (!solutionClasses.containsKey(widgetType)) return null
        AALogUtil.error("ehe_widget_factory", "createSolution for widgetType: " + widgetType)
        try {
            val clazz: Class<out WidgetSolution> = solutionClasses[widgetType]!!
            val solution: WidgetSolution = clazz.newInstance()
            solution.onCreate(widgetType)
            // Caching happens only after onCreate succeeds, so a type whose creation failed is
            // tried again on the next call.
            solutionCache[widgetType] = solution
            return solution
        } catch (e: Exception) {
            AALogUtil.error("ehe_widget_factory", e.toString())
            return null
        }
    }

    fun whenReady(callback: WidgetCallback) {
        // Reading ready and queuing under the same lock markReady takes means no callback can be
        // queued after the list is drained.
        synchronized(pendingCallbacks) {
            if (!ready) {
                pendingCallbacks.add(callback)
                return
            }
        }
        callback.onReady(this)
    }

    fun markReady() {
        val callbacks = synchronized(pendingCallbacks) {
            this.ready = true
            // Copying and clearing under the lock, then running outside it, makes each queued
            // callback run once.
            ArrayList(pendingCallbacks).also { pendingCallbacks.clear() }
        }
        for (callback: WidgetCallback in callbacks) callback.onReady(this)
    }

    fun registerSolution(
        widgetType: Int,
        clazz: Class<out WidgetSolution>
    ) {
        this.solutionClasses.put(widgetType, clazz)
    }

}
