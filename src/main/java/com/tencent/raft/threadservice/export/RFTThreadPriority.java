/*
 * Named priority levels, each carrying a fixed integer that getThreadPriority returns.
 */
package com.tencent.raft.threadservice.export;

public enum RFTThreadPriority {
    /**
     * Declaration order is not value order (19 comes before 10, then -2), so ordinal() and
     * compareTo do not rank the integers.
     */
    THREAD_PRIORITY_DEFAULT(0),
    THREAD_PRIORITY_LOWEST(19),
    THREAD_PRIORITY_BACKGROUND(10),
    THREAD_PRIORITY_FOREGROUND(-2),
    THREAD_PRIORITY_DISPLAY(-4),
    THREAD_PRIORITY_URGENT_DISPLAY(-8),
    THREAD_PRIORITY_VIDEO(-10),
    THREAD_PRIORITY_AUDIO(-16),
    THREAD_PRIORITY_URGENT_AUDIO(-19);
    private final int mThreadPriority;

    private RFTThreadPriority(int prio) {
        mThreadPriority = prio;
    }

    public int getThreadPriority() {
        return mThreadPriority;
    }
}
