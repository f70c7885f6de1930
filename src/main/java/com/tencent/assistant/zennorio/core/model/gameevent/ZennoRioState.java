/*
 * Records one cloud-game state snapshot, keyed either by package name plus scene or by an event
 * code, and stamped with the wall-clock time when it is built. Callers chain snapshots by passing
 * the previous one to accumulateDurations, which fills in the gap since that snapshot and a
 * running total. The chain must therefore be built in creation order, with null passed for the
 * first state.
 */
package com.tencent.assistant.zennorio.core.model.gameevent;

/**
 * 云游戏的状态，比较单一，自管理
 */
public class ZennoRioState {

    private final String packageName;
    private final String scene;
    /**
     * 有该字段，则scene无效
     */
    private final String eventCode;
    /**
     * 记录时间的时间戳
     */
    private final long recordTime;
    private long durationFromLastState;

    private long totalDuration;

    private ZennoRioState(String packageName, String scene) {
        this.packageName = packageName;
        this.scene = scene;
        this.eventCode = "";
        // The timestamp is taken at construction, so durations measure the time between object
        // creations, not between the underlying events.
        this.recordTime = System.currentTimeMillis();
    }

    private ZennoRioState(String eventCode) {
        packageName = "";
        scene = "";
        this.eventCode = eventCode;
        this.recordTime = System.currentTimeMillis();
    }

    public static ZennoRioState fromPackageAndScene(String packageName, String scene) {
        return new ZennoRioState(packageName, scene);
    }

    public static ZennoRioState fromEventCode(String eventCode) {
        return new ZennoRioState(eventCode);
    }

    /**
     * Uses an empty package and puts the enum's code in the scene as text; for example, LOGIN_FAIL
     * becomes scene "-102".
     */
    public static ZennoRioState fromAdditionalState(AdditionalState additionalState) {
        return new ZennoRioState("", String.valueOf(additionalState.additionalScene));
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getScene() {
        return scene;
    }

    /**
     * Example: the previous state was recorded at 1000 ms with a total of 5000, and this one at
     * 4000 ms; durationFromLastState becomes 3000 and totalDuration 8000. With a null previous
     * state, both stay 0, so the first state starts the running total.
     */
    public void accumulateDurations(ZennoRioState lastGameState) {
        if (lastGameState == null) { // 第一个状态时，跳过
            return;
        }
        this.durationFromLastState = this.recordTime - lastGameState.recordTime;
        this.totalDuration = lastGameState.totalDuration + this.durationFromLastState;
    }

    public long getDurationFromLastState() {
        return durationFromLastState;
    }

    /**
     * Integer division truncates, so a total of 8999 ms reports 8 seconds.
     */
    public long getTotalDurationSeconds() {
        return totalDuration / 1000;
    }

    @Override
    public String toString() {
        return "ZennoRioState{" +
                "packageName='" + packageName + '\'' +
                ", scene='" + scene + '\'' +
                ", eventCode='" + eventCode + '\'' +
                ", recordTime=" + recordTime +
                ", durationFromLastState=" + durationFromLastState +
                ", totalDuration=" + totalDuration +
                '}';
    }


    /**
     * 为了方便处理一些特是情况，为每个状态分配了代号
     */
    public enum AdditionalState {
        FIRST_FRAME(-100),
        LOGIN_SUCCESS(-101),
        LOGIN_FAIL(-102);

        /**
         * These codes are negative, which keeps them apart from scene values that are zero or
         * positive.
         */
        final int additionalScene ;

        AdditionalState(int additionalScene) {
            this.additionalScene = additionalScene;
        }
    }
}
