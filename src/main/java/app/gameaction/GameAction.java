/*
 * Holds the mutable record of one play session: the activity it is bound to by hash code, the game
 * and session it belongs to, and its start and end times. Setters and mark methods return this so
 * callers can chain them. generateTraceId reads gameId and sessionKey at the moment it is called,
 * so those should be set before it.
 */
package app.gameaction;

import androidx.annotation.NonNull;

import com.tencent.ehe.service.miniprogram.WxGameActivityLifeService.ActivityNode;

/**
 * 一个完整的玩游戏的过程抽象定义
 * gameState的状态有三个：
 * -1 表示游戏未启动
 * 0 表示启动完成，已经进入了可玩游戏的状态
 * 1 表示游戏 activity 已经停止
 */
class GameAction {
    String sessionKey;
    int activityId;
    int gameState;
    int activityState;
    long startTime;
    long endTime;
    String gameId;
    // 由游戏id、sessionKey和开始时间组合
    String traceId;

    private GameAction(int activityId, int activityState) {
        this.activityId = activityId;
        this.activityState = activityState;
        // Every action begins at -1 whatever state the activity node reports; only setGameState
        // moves it on.
        this.gameState = -1;
    }

    public GameAction markStart() {
        this.startTime = System.currentTimeMillis();
        // Clearing endTime keeps getDuration at 0 while the session runs, including when a stopped
        // action is restarted.
        this.endTime = 0L;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "GameAction{" +
                "gameId='" + gameId + '\'' +
                ", traceId='" + traceId + '\'' +
                ", gameState=" + gameState +
                ", activityId=" + activityId +
                ", activityState=" + activityState +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", duration=" + getDuration() +
                '}';
    }

    public static GameAction fromActivity(ActivityNode activityNode) {
        return new GameAction(activityNode.activityHashCode, activityNode.activityState);
    }

    public long getDuration() {
        // Returns 0 when no end has been marked yet or the clock went backwards; e.g. start 1000
        // and end 4000 give 3000.
        if (this.endTime <= this.startTime) {
            return 0L;
        } else {
            return this.endTime - this.startTime;
        }
    }

    public GameAction markEnd() {
        this.endTime = System.currentTimeMillis();
        return this;
    }

    public GameAction generateTraceId() {
        // A null gameId or sessionKey is written into the id as the word null.
        this.traceId = gameId + "_" + sessionKey + "_" + System.currentTimeMillis();
        return this;
    }

    public GameAction setActivityState(int activityState) {
        this.activityState = activityState;
        return this;
    }

    public GameAction setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public GameAction setGameState(int gameState) {
        this.gameState = gameState;
        return this;
    }

    public GameAction setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        return this;
    }
}
