/*
 * Keeps a process-wide registry from widget type numbers to solution classes, and creates each
 * type's solution lazily on its first lookup, then caches it for later lookups. getSolution
 * returns null for a type until registerSolution has supplied its class. Separately, whenReady
 * queues callbacks while the initialized flag is false; markReady sets the flag and runs the
 * queued ones, and later callers run at once.
 */
package com.tencent.ehe.widget

import com.tencent.ehe.utils.AALogUtil
import widgetbase.WidgetSolution

object SolutionRegistry {

    interface ReadyCallback {
        fun onReady(registry: SolutionRegistry)
    }

    private val solutions = mutableMapOf<Int, WidgetSolution>()
    private val solutionClasses = mutableMapOf<Int, Class<out WidgetSolution>>()
    private val callbacks = mutableListOf<ReadyCallback>()
    private var initialized = false

    fun getSolution(widgetType: Int): WidgetSolution? {
        // A cached instance wins, so registering a new class for a type that has already been
        // built has no effect on lookups.
        if (solutions.containsKey(widgetType)) return solutions[widgetType]
        if (solutionClasses.containsKey(widgetType)) {
            AALogUtil.error("ehe_widget_factory", "createSolution for widgetType: $widgetType")
            try {
                // Needs a public no-argument constructor; if creation throws, the error is logged,
                // nothing is cached, and the next lookup tries again.
                val solution = solutionClasses[widgetType]!!.newInstance()
                solutions[widgetType] = solution
                solution.setWidgetType(widgetType)
                return solution
            } catch (e: Exception) {
                AALogUtil.error("ehe_widget_factory", e.toString())
            }
        }
        return null
    }

    fun registerSolution(widgetType: Int, clazz: Class<out WidgetSolution>) {
        solutionClasses[widgetType] = clazz
    }

    fun whenReady(callback: ReadyCallback) {
        synchronized(callbacks) {
            if (!initialized) {
                callbacks.add(callback)
                return
            }
        }
        // Runs outside the lock, on the caller's thread.
        callback.onReady(this)
    }

    fun markReady() {
        synchronized(callbacks) {
            initialized = true
            // Queued callbacks run while the lock is held.
            callbacks.forEach { it.onReady(this) }
        }
    }
}
