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
            solutionCache[widgetType] = solution
            solution.onCreate(widgetType)
            return solution
        } catch (e: Exception) {
            AALogUtil.error("ehe_widget_factory", e.toString())
            return null
        }
    }

    fun whenReady(callback: WidgetCallback) {
        if (ready) {
            callback.onReady(this)
            return
        }
        synchronized(pendingCallbacks) { pendingCallbacks.add(callback) }
    }

    fun markReady() {
        this.ready = true
        synchronized(pendingCallbacks) {
            for (callback: WidgetCallback in pendingCallbacks) callback.onReady(this)
        }
    }

    fun registerSolution(
        widgetType: Int,
        clazz: Class<out WidgetSolution>
    ) {
        this.solutionClasses.put(widgetType, clazz)
    }

}
