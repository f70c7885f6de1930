/*
 * Keeps an in-memory key-value cache in which each value can be given a lifetime, after which one
 * background scheduler thread drops it. Every public method is synchronized on the class, and the
 * expiry task takes the same lock, so reads, writes and evictions never interleave. A put with a
 * lifetime schedules the removal and stores its handle in the entry, so a later remove or
 * overwrite can cancel it.
 */
package com.privilin.hmcp.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 本地缓存工具类
 */
public class CacheUtil {

    private static final String TAG = CacheUtil.class.getSimpleName();
    /**
     * Key to entry; HashMap is not synchronized, so each access here happens under the class lock.
     */
    private static final Map<String, Entity> mCaches;
    private static final ScheduledExecutorService mExecutor;

    static {
        mCaches = new HashMap<>();

        // One thread runs every expiry task, in the order their delays end.
        mExecutor = Executors.newSingleThreadScheduledExecutor();
    }

    public static synchronized void put(String key, Object value) {
        // A lifetime of 0 stores the value with no expiry.
        put(key, value, 0);
    }

    public static synchronized Object get(String key) {
        LogUtils.d(TAG, mCaches.toString());
        Entity entity = mCaches.get(key);
        // Returns null both for a missing key and for a stored null value, and callers cannot tell
        // these apart.
        return entity == null ? null : entity.getValue();
    }

    public static synchronized Object remove(String key) {
        Entity entity = mCaches.remove(key);
        if (entity == null) {
            return null;
        }

        Future future = entity.getFuture();
        if (future != null) {
            // This stops an expiry that has not run yet; entries stored without a lifetime have no
            // future.
            future.cancel(true);
        }

        return entity.getValue();
    }

    /**
     * Any previous entry for the key is removed first, which cancels its pending expiry; an expiry
     * that already started removes only its own entry, so it cannot evict the new value. A value of
     * 0 or less means the entry never expires.
     */
    public static synchronized void put(String key, Object value, long milliseconds) {
        remove(key);
        if (milliseconds > 0) {
            Entity entity = new Entity(value, null);
            ScheduledFuture future = mExecutor.schedule(() -> {
                synchronized (CacheUtil.class) {
                    LogUtils.d(TAG, "before remove "+mCaches.toString());
                    // The identity check removes only the entry this task was scheduled for, not a
                    // newer value under the same key.
                    if (mCaches.get(key) == entity) {
                        mCaches.remove(key);
                    }
                    LogUtils.d(TAG, "after remove "+mCaches.toString());
                }
            }, milliseconds, TimeUnit.MILLISECONDS);

            // The future is attached after scheduling. The task cannot touch the map before the
            // entry is stored, because this method still holds the class lock it needs.
            entity.future = future;
            mCaches.put(key, entity);
        } else {
            Entity entity = new Entity(value, null);
            mCaches.put(key, entity);
        }
    }

    public static synchronized <T> T get(String key, Class<T> class1) {
        LogUtils.d(TAG, mCaches.toString());
        // A null value passes through as null; a value of another type makes cast throw
        // ClassCastException.
        return class1.cast(get(key));
    }

    public static synchronized int size() {
        return mCaches.size();
    }

    private static class Entity {

        private Object value;
        private Future future;

        public Entity(Object value, Future future) {
            this.value = value;
            this.future = future;
        }

        public Future getFuture() {
            return future;
        }

        public Object getValue() {
            return value;
        }
    }
}
