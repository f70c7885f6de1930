/*
 * Tracks a player's main state, one suspend state and a set of extra states, all guarded by this
 * object's monitor. A main-state change through setState records the previous state, logs it, and
 * passes a snapshot copy to the StateListener outside the lock. Suspend and extra changes only
 * log. A shared static table maps the numeric codes to readable names for logging and toString.
 * Queries such as isState and isSuspended accept several codes and return true if any of them
 * matches.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player.state;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import hx.InfoReceiver;
import hx.TagInfo;

import ix.EventTracker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * TVKPlayer状态
 *
 */
public class TVKPlayerState implements InfoReceiver {
    /**
     * The main state starts at 1 (idle) and the suspend state starts at 100 (none).
     */
    private int currentState = 1;
    private int previousState = 1;
    private int suspendState = 100;
    /**
     * Holds distinct codes only, because addExtraState skips any code already present.
     */
    private List<Integer> extraStates = new ArrayList<>();
    /**
     * Log tag. It starts as the simple class name and is replaced by onInfo.
     */
    private String tag;
    /**
     * Filled once in the static block below. A code with no entry makes SparseArray.get return
     * null, which is printed as the text null.
     */
    private static final SparseArray<String> stateNames;

    private StateListener listener;

    // values below 100 are main states, the others suspend or extra states
    private void logStateChange(int mask, int old) {
        String extraInfo = "";
        String state = stateNames.get(currentState);
        String previousState = stateNames.get(this.previousState);
        String supendState = stateNames.get(this.suspendState);
        String changedState = stateNames.get(old);
        if (!extraStates.isEmpty()) {
            StringBuilder extraBuilder = new StringBuilder(" , extra : ");
            for (int extraState : extraStates) {
                extraBuilder.append(stateNames.get(extraState)).append(" ");
            }
            extraInfo = extraBuilder.toString();
        }

        // mask is the code just set. A main state (below 100) marks cur as changed; for example,
        // setState(6) logs "cur : started(changed)".
        if (mask < 100) {
            EventTracker.d(tag, "state change ："
                    + "state[ "
                    + "cur : " + state + "(changed)"
                    + " , pre : " + previousState
                    + " , suspend : " + supendState
                    + extraInfo
                    + " ]");
            return;
        }
        // Codes 100 to 105 mark the suspend slot as changed and show the old suspend name taken
        // from old.
        if (mask <= 105) {
            EventTracker.d(tag, "state change ："
                    + "state[ "
                    + "cur : " + state
                    + " , pre : " + previousState
                    + " , suspend : " + supendState + "(changed from " + changedState + ")"
                    + extraInfo
                    + "]");
            return;
        }
        // Codes from 106 up to 1001 use this form, which tags the line as changed after the extra
        // list. Codes above 1001 log nothing.
        if (mask <= 1001) {
            EventTracker.d(tag, "state change ："
                    + "state[ "
                    + "cur : " + state
                    + " , pre : " + previousState
                    + " , suspend : " + supendState
                    + extraInfo
                    + "(changed) ]");
        }
    }


    static {
        stateNames = new SparseArray<>();
        stateNames.put(1, "idle");
        stateNames.put(2, "cgiing");
        stateNames.put(3, "ciged");
        stateNames.put(4, "preparing");
        stateNames.put(5, "prepared");
        stateNames.put(6, "started");
        stateNames.put(7, "paused");
        stateNames.put(8, "complete");
        stateNames.put(9, "stopping");
        stateNames.put(10, "stopped");
        stateNames.put(11, "error");
        stateNames.put(12, "released");

        stateNames.put(100, "none");
        stateNames.put(101, "switch definition");
        stateNames.put(102, "switch definition reopen");
        stateNames.put(103, "switch audio track");
        stateNames.put(104, "error retry");
        stateNames.put(105, "live back play");
        stateNames.put(106, "reopen play");

        stateNames.put(1001, "back stage");
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface STATE {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SUSPENDSTATE {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EXTRASTATE {

    }

    public interface StateListener {
        void onStateChanged(TVKPlayerState state);
    }

    /**
     * The listener is stored through the synchronized setter.
     */
    public TVKPlayerState(@NonNull StateListener listener) {
        tag = TVKPlayerState.class.getSimpleName();
        setListener(listener);
    }

    public TVKPlayerState() {
        tag = TVKPlayerState.class.getSimpleName();
    }

    public synchronized int getCurrentState() {
        return currentState;
    }

    /**
     * Relies on main codes rising in order. With cur at 4 (preparing), isBefore(6) is true and
     * isBefore(4) is false.
     */
    public synchronized boolean isBefore(@STATE int state) {
        return currentState < state;
    }

    /**
     * Returns false when called with no arguments.
     */
    public synchronized boolean isState(@STATE int... state) {
        for (int s : state) {
            if (this.currentState == s) {
                return true;
            }
        }
        return false;
    }


    public synchronized boolean isSuspended(@SUSPENDSTATE int... suspendState) {
        for (int s : suspendState) {
            if (this.suspendState == s) {
                return true;
            }
        }
        return false;
    }


    public synchronized int getPreviousState() {
        return previousState;
    }

    /**
     * Only the change and the copy happen under the lock. The listener is read into a local and
     * called after the lock is released, so the callback never runs while this monitor is held.
     * Setting the current value again does nothing and notifies no one.
     */
    public void setState(@STATE int state) {
        TVKPlayerState newState = null;
        synchronized (this) {
            if (currentState != state) {
                int old = currentState;
                previousState = currentState;
                currentState = state;
                logStateChange(state, old);
                // The listener receives a copy, so later changes here do not alter what it was
                // given.
                newState = this.copy();
            }
        }

        if (newState != null) {
            StateListener listener = this.listener;
            if (listener != null) {
                listener.onStateChanged(newState);
            }
        }
    }

    /**
     * Unlike setState, this neither updates previousState nor notifies the listener.
     */
    public synchronized void setSuspendState(@SUSPENDSTATE int suspendState) {
        if (this.suspendState != suspendState) {
            int old = this.suspendState;
            this.suspendState = suspendState;
            logStateChange(suspendState, old);
        }
    }

    public synchronized TVKPlayerState copy() {
        // The copy has no listener and keeps the default tag, because neither one is copied.
        TVKPlayerState copy = new TVKPlayerState();
        copy.currentState = currentState;
        copy.previousState = previousState;
        copy.suspendState = suspendState;
        // The list is duplicated, so extra states added or removed here later do not show in
        // copies already passed to listeners.
        copy.extraStates = new ArrayList<>(extraStates);
        return copy;
    }

    public synchronized boolean hasExtraState(@EXTRASTATE int... state) {
        for (int s : state) {
            if (extraStates.contains(s)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onInfo(TagInfo tagInfo) {
        // Unlike the other mutators this is not synchronized, and it changes only the tag.
        tag = TagInfo.buildTag(tagInfo.getModule(), tagInfo.getVersion(), tagInfo.getPlatform(), tagInfo.getGuid());
    }

    @NonNull
    @Override
    public synchronized String toString() {
        String extraInfo = "";
        String state = stateNames.get(currentState);
        String previousState = stateNames.get(this.previousState);
        String supendState = stateNames.get(this.suspendState);
        if (!extraStates.isEmpty()) {
            StringBuilder extraBuilder = new StringBuilder(" , extra : ");
            for (int extraState : extraStates) {
                extraBuilder.append(stateNames.get(extraState)).append(" ");
            }
            extraInfo = extraBuilder.toString();
        }

        // Extra states are appended after the closing bracket, whereas logStateChange places them
        // inside it.
        return "state[ "
                + "cur : " + state
                + " , pre : " + previousState
                + " , suspend : " + supendState
                + " ]"
                + extraInfo;

    }

    public synchronized void setListener(StateListener listener) {
        this.listener = listener;
    }

    public synchronized void addExtraState(@EXTRASTATE int state) {
        if (!extraStates.contains(state)) {
            extraStates.add(state);
            // old is passed as -1; the log branch for codes above 105 does not read it.
            logStateChange(state, -1);
        }
    }

    public synchronized void removeExtraState(@EXTRASTATE int state) {
        if (extraStates.contains(state)) {
            // The cast selects List.remove(Object), so the code is removed by value; a plain int
            // would be treated as an index.
            extraStates.remove((Integer) state);
            logStateChange(state, -1);
        }
    }
}
