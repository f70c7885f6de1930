/*
 * Holds an insertion-ordered list of listeners without duplicates. Add, remove, first and copy
 * each swallow any Throwable, so callers get null or no change instead of an exception. Iterating
 * callers should use copyListeners, a snapshot that later adds and removes do not touch.
 */
package monitor.listener

import com.tencent.rmonitor.base.plugin.listener.IBaseListener

import java.util.ArrayList

class ListenerList<T : IBaseListener> {
    private val listeners = ArrayList<T>()
    fun addListener(listener: T) {
        try {
            // contains uses equals, so an equal listener added twice is stored once.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        } catch (tr: Throwable) {
            // ignore
        }
    }

    fun getFirstListener(): T? {
        return if (!listeners.isEmpty()) {
            try {
                listeners.first()
            } catch (tr: Throwable) {
                null
            }
        } else {
            null
        }
    }

    val isEmpty: Boolean
        get() = listeners.isEmpty()

    fun removeListener(listener: T) {
        try {
            listeners.remove(listener)
        } catch (tr: Throwable) {
            // ignore
        }
    }

    /**
     * Returns an empty list if copying throws.
     */
    fun copyListeners(): ArrayList<T> {
        val out = ArrayList<T>()
        try {
            out.addAll(listeners)
        } catch (tr: Throwable) {
            // ignore
        }
        return out
    }
}
