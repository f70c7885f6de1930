/*
 * Caches widget entries by widget id in memory, backed by MMKV keys, and keeps a queue of entries
 * that are still waiting for an id. queueWidgetData appends to the queue, and popQueuedWidget
 * binds the newest queued entry to an id, then saves it through updateWidgetData. Lookups check
 * the cache first; on a miss they run on a pool thread, and the result reaches both the cache and
 * the callback on the main thread.
 */
package com.tencent.ehe.widget

import android.text.TextUtils
import binddata.BindData
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.HandlerUtils
import com.tencent.ehe.utils.ThreadPoolUtil
import com.tencent.mmkv.MMKV

object WidgetDataStore {
    /**
     * Insertion-ordered cache. loadDataSync's main-thread post and popQueuedWidget fill it, and
     * its key set is what saveWidgetIds writes out.
     */
    private val widgetsById = LinkedHashMap<Int, WidgetEntry>()
    /**
     * Entries are added at the tail and popQueuedWidget also takes from the tail, so the most
     * recently queued entry is bound first.
     */
    private val pendingQueue: ArrayDeque<WidgetEntry> = ArrayDeque()

    private fun saveWidgetIdsSync(widgetIds: Set<Int>) {
        // Joins the ids with commas and drops the trailing one, so {3, 7} becomes "3,7" and an
        // empty set becomes an empty string, which getWidgetIds reads back as no ids.
        val builder = StringBuilder()
        for (id in widgetIds) {
            builder.append(id)
            builder.append(",")
        }
        if (builder.isNotEmpty() && builder.endsWith(",")) {
            builder.deleteCharAt(builder.length - 1)
        }
        AALogUtil.debug("ehe_widget_data", "save all widget ids sync : $builder")
        MMKV.defaultMMKV().t("ehe_widget_ids", builder.toString())
    }

    private fun removeDataSync(widgetId: Int, model: WidgetEntry) {
        AALogUtil.debug("ehe_widget_data", "removeData : " + dataKey(widgetId))
        MMKV.defaultMMKV().M(dataKey(widgetId))
        AALogUtil.debug("ehe_widget_data", "removeId : " + idKey(model.type, model.reqId))
        MMKV.defaultMMKV().M(idKey(model.type, model.reqId))
    }

    private fun loadDataSync(widgetId: Int, callback: DataCallback?) {
        val mmkv = MMKV.defaultMMKV()
        val saved = mmkv.m(dataKey(widgetId), "")
        AALogUtil.debug("ehe_widget_data", "getDataSync : " + dataKey(widgetId) + ", " + saved)
        val entry = WidgetEntry.parse(saved)
        // The cache put and the callback are posted to the main handler in that order, so the
        // entry is cached before the callback runs. A null parse leaves the cache untouched but
        // still calls back with null.
        if (entry != null) HandlerUtils.getMainHandler().post { widgetsById[widgetId] = entry }
        notifyCallback(widgetId, entry, callback)
    }

    private fun notifyCallback(widgetId: Int, entry: WidgetEntry?, callback: DataCallback?) {
        HandlerUtils.getMainHandler().post { notifyListener(callback, widgetId, entry) }
    }

    interface DataCallback {
        fun onLoaded(widgetId: Int, bindData: WidgetEntry?)
    }

    private fun saveDataSync(widgetId: Int, model: WidgetEntry) {
        AALogUtil.debug("ehe_widget_data", "saveDataSync : " + dataKey(widgetId) + ", " + model)
        MMKV.defaultMMKV().t(dataKey(widgetId), model.toString())
        AALogUtil.debug(
            "ehe_widget_data", "saveIdSync : " + idKey(model.type,
                    model.reqId) + ", " + widgetId
        )
        MMKV.defaultMMKV().q(idKey(model.type, model.reqId), widgetId)
    }

    fun getWidgetIds(): Set<Int> {
        val widgetIdsStr = MMKV.defaultMMKV().m("ehe_widget_ids", "")
        val set: MutableSet<Int> = LinkedHashSet()
        if (TextUtils.isEmpty(widgetIdsStr)) {
            return set
        }
        for (s in widgetIdsStr.split(",").toTypedArray()) {
            set.add(s.toInt())
        }
        return set
    }

    fun findWidget(widgetType: Int, widgetReqId: String): WidgetEntry? {
        for (data in pendingQueue) {
            if (data.type == widgetType && data.reqId == widgetReqId) {
                return data
            }
        }
        return null
    }

    fun loadWidget(widgetId: Int, callback: DataCallback?) {
        // Id 0 is what findWidgetId returns when nothing matches, so the callback gets null at
        // once.
        if (widgetId == 0) {
            if (callback != null) {
                callback.onLoaded(widgetId, null)
            }
            return
        }
        val cacheModel = widgetsById[widgetId]
        // A cache hit calls back synchronously on the caller's thread, and a miss calls back later
        // on the main thread. The callback can therefore run before or after loadWidget returns.
        if (cacheModel != null) {
            if (callback != null) {
                callback.onLoaded(widgetId, cacheModel)
            }
            return
        }
        ThreadPoolUtil.getInstance().submit { this.loadDataSync(widgetId, callback) }
    }

    fun findWidgetId(widgetType: Int, widgetReqId: String): Int {
        // Checks the cache first, then the idKey entry, where getInt's default of 0 means not
        // found; for example, type 2 with reqId "abc" looks up "2_abc".
        for ((key, value) in widgetsById) {
            if (value.type == widgetType && value.reqId == widgetReqId) {
                return key
            }
        }
        return MMKV.defaultMMKV().getInt(idKey(widgetType, widgetReqId), 0)
    }

    fun updateWidgetData(widgetType: Int, widgetReqId: String, widgetData: BindData) {
        val widgetId = findWidgetId(widgetType, widgetReqId)
        if (widgetId == 0) return
        loadWidget(widgetId, object : DataCallback {
            override fun onLoaded(id: Int, data: WidgetEntry?) {
                // putAll merges the new values, so keys present in widgetData replace the old ones
                // and all other keys stay. The entry and the id list are then saved on pool
                // threads.
                if (data != null) {
                    data.data.putAll(widgetData.map)
                    saveWidgetData(id, data)
                    saveWidgetIds(widgetsById.keys)
                }
            }
        })
    }

    fun popQueuedWidget(widgetId: Int): WidgetEntry? {
        AALogUtil.debug("ehe_widget_queue", "popQueueWidgetData : $widgetId")
        // Only pop if this widgetId hasn't been consumed
        if (widgetsById.containsKey(widgetId)) {
            return widgetsById[widgetId]
        }
        // Pop from queue
        val data = if (pendingQueue.isNotEmpty()) pendingQueue.removeLast() else null
        if (data != null) {
            widgetsById[widgetId] = data
            // The id was just cached, so loadWidget calls back synchronously here, which saves the
            // entry and the id list.
            updateWidgetData(data.type, data.reqId, data.data)
            return data
        }
        return null
    }

    private fun saveWidgetIds(widgetIds: Set<Int>) {
        // Takes a copy first, because widgetsById.keys is a live view that may change before the
        // pool task runs.
        val ids = widgetIds.toSet()
        ThreadPoolUtil.getInstance().submit { saveWidgetIdsSync(ids) }
    }

    private fun removeWidgetData(widgetId: Int, entry: WidgetEntry) {
        ThreadPoolUtil.getInstance().submit { removeDataSync(widgetId, entry) }
    }

    private fun saveWidgetData(widgetId: Int, data: WidgetEntry) {
        ThreadPoolUtil.getInstance().submit { saveDataSync(widgetId, data) }
    }

    private fun dataKey(widgetId: Int): String {
        return "ehe_widget_data_" + widgetId
    }

    private fun notifyListener(callback: DataCallback?, widgetId: Int, entry: WidgetEntry?) {
        if (callback != null) callback.onLoaded(widgetId, entry)
    }

    fun idKey(type: Int, reqId: String): String {
        return "" + type + "_" + reqId
    }

    fun clearWidget(widgetId: Int) {
        // The entry is loaded first because its type and reqId build the idKey to clear. With no
        // entry, only the cache and the id list change.
        loadWidget(widgetId, object : DataCallback {
            override fun onLoaded(
                widgetId: Int,
                entry: WidgetEntry?
            ) {
                widgetsById.remove(widgetId)
                saveWidgetIds(widgetsById.keys)
                if (entry != null) removeWidgetData(widgetId, entry)
            }
        })
    }

    fun queueWidgetData(widgetType: Int, widgetReqId: String, widgetData: BindData) {
        pendingQueue.add(WidgetEntry(widgetType, widgetReqId, widgetData))
    }
}
