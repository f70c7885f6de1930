/*
 * Serializable timer event that records a key, an id, a duration, a repeat flag and one of three
 * action names; it does not extend ReportInfo.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

/**
 * 定时器事件
 */

public class ReportTimer implements Serializable {
    private static final long serialVersionUID = 1L;
    public String timerKey;
    public String timerId;
    public long duration;
    public boolean isRepeat;
    public String action;

    /**
     * Stores the interned lower-case name of the Action instead of the enum itself, so action is
     * create, execute or cancel; a null Action throws NullPointerException.
     */
    public ReportTimer(String timerKey, String timerId, long duration, boolean isRepeat, Action action) {
        this.timerKey = timerKey;
        this.timerId = timerId;
        this.duration = duration;
        this.isRepeat = isRepeat;
        this.action = action.action.intern();
    }

    public enum Action {
        CREATE("create"),
        EXECUTE("execute"),
        CANCEL("cancel");

        Action(String action) {
            this.action = action;
        }

        private String action;
    }
}
