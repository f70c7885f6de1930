/*
 * Tracks the lifecycle of game activities that are reported through bundles. ActivityStateHandler
 * reads the class name, hash code and state from each bundle and hands them to the singleton's
 * updateActivityState. That method keeps one ActivityNode per activity hash code, creating it only
 * on a created state and dropping it on destroyed, then passes the node to every live listener.
 * Listeners are held through weak references, so one referenced only here can be collected; it is
 * pruned on the next addListener.
 */
package com.tencent.ehe.service.miniprogram;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import com.tencent.ehe.base.ipc.api.RunInMainThread;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.BundleUtil;

import app.ipc.BundleDispatcher;
import app.ipc.BundleReceiver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WxGameActivityLifeService {
    /**
     * State codes carried in the bundle; STATE_UNKNOWN is passed as the default when the handler
     * reads the state key.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface WxGameActivityState {
        int STATE_CREATED = 0;
        int STATE_STARTED = 1;
        int STATE_RESUMED = 2;
        int STATE_PAUSED = 3;
        int STATE_STOPPED = 4;
        int STATE_DESTROYED = 5;

        // 扩展新的状态
        int STATE_UNKNOWN = -1;
    }

    // 使用这些key从bundle中读取数据
    @Retention(RetentionPolicy.RUNTIME)
    public @interface WxGameLifeServerKey {
        String KEY_ACTIVITY_CLASS_NAME = "activity_class_name";
        String KEY_ACTIVITY_HASH_CODE = "activity_hash_code";
        String KEY_ACTIVITY_STATE = "activity_state";
    }


    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    static volatile WxGameActivityLifeService instance;

    /**
     * Record of one activity; the same object is updated in place and handed to listeners on each
     * change.
     */
    public static class ActivityNode {
        public int activityHashCode;
        public String activityClassName;
        @WxGameActivityState
        public int activityState;
        public long timestamp;

        @Override
        public String toString() {
            return "ActivityNode{" +
                    "activityHashCode=" + activityHashCode +
                    ", activityClassName='" + activityClassName + '\'' +
                    ", activityState=" + activityState +
                    ", timestamp=" + timestamp +
                    '}';
        }
    }


    public interface ActivityNodeListener {
        void onNodeChanged(ActivityNode activityNode);
    }

    /**
     * Keyed by activity hash code; a second created report for a tracked hash reuses the existing
     * node instead of replacing it.
     */
    private final SparseArrayCompat<ActivityNode> activityNodes = new SparseArrayCompat<>();
    /**
     * Cleared references are removed only in pruneListeners; notifyListeners just skips them.
     */
    private final List<Reference<ActivityNodeListener>> listeners = new ArrayList<>();


    private void pruneListeners() {
        Iterator<Reference<ActivityNodeListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            Reference<ActivityNodeListener> next = iterator.next();
            if (next == null || next.get() == null) {
                iterator.remove();
            }
        }
    }

    private void notifyListeners(ActivityNode node) {
        for (Reference<ActivityNodeListener> listener : listeners) {
            ActivityNodeListener target = listener != null ? listener.get() : null;
            if (target != null) {
                target.onNodeChanged(node);
            }
        }
    }


    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static WxGameActivityLifeService getInstance() {
        if (null == instance) {
            synchronized (WxGameActivityLifeService.class) {
                if (null == instance) {
                    instance = new WxGameActivityLifeService();
                }
            }
        }
        return instance;
    }

    public void addListener(ActivityNodeListener listener) {
        pruneListeners();
        if (listener != null) {
            listeners.add(new WeakReference<ActivityNodeListener>(listener));
        }
    }

    /**
     * Hash code 0 is dropped, and the handler passes 0 when the bundle lacks that key. For an
     * untracked hash, only STATE_CREATED creates a node; any other state is logged as missing and
     * notifies no one. On STATE_DESTROYED the node leaves the map before notification, so
     * listeners still receive it with the destroyed state.
     */
    void updateActivityState(int hashCode, @WxGameActivityState int state, String clazzName) {

        if (hashCode == 0) {
            AALogUtil.warn("WxGameLifeServer", "the activity id is 0!");
            return;
        }

        ActivityNode node = findNode(hashCode);
        if (node == null && state == WxGameActivityState.STATE_CREATED) {
            node = createNode(hashCode, state, clazzName);
        }

        if (node != null) {
            AALogUtil.info("WxGameLifeServer", "change the activity node state : " + node);
            node.activityState = state;
        }


        if (state == WxGameActivityState.STATE_DESTROYED) {
            removeNode(hashCode);
        }

        if (node != null) {
            notifyListeners(node);
        } else {
            AALogUtil.warn("WxGameLifeServer", "the activity node is null ,Please check, the activity id is " + hashCode);
        }
    }

    ActivityNode createNode(int hashCode, @WxGameActivityState int state, String clazzName) {
        ActivityNode node = new ActivityNode();
        node.activityClassName = clazzName;
        node.activityHashCode = hashCode;
        node.activityState = state;
        node.timestamp = System.currentTimeMillis();

        activityNodes.put(hashCode, node);
        AALogUtil.info("WxGameLifeServer", "create an activity node: " + node);
        return node;
    }

    ActivityNode findNode(int hashCode) {
        return activityNodes.get(hashCode);
    }

    void removeNode(int hashCode) {
        activityNodes.remove(hashCode);
    }

    /**
     * Returns null on every call, so the sender gets no reply bundle.
     */
    public static class ActivityStateHandler implements BundleDispatcher {
        @RunInMainThread
        @Nullable
        @Override
        public Bundle dispatch(BundleReceiver caller, Bundle bundle) {
            String clazzName = BundleUtil.getStringFromBundle(bundle, WxGameLifeServerKey.KEY_ACTIVITY_CLASS_NAME);
            int hashCode = BundleUtil.getIntFromBundle(bundle, WxGameLifeServerKey.KEY_ACTIVITY_HASH_CODE, 0);

            int state = BundleUtil.getIntFromBundle(bundle, WxGameLifeServerKey.KEY_ACTIVITY_STATE, WxGameActivityState.STATE_UNKNOWN);
            AALogUtil.debug("WxGameLifeServer", "the clazz name is " + clazzName + "; hash code is " + hashCode + "; state is " + state);
            getInstance().updateActivityState(hashCode, state, clazzName);
            return null;
        }
    }
}
