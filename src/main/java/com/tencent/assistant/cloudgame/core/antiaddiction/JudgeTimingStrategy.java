/*
 * Reports play time during a game session and passes each reply's instructions to the listener.
 * onGameStart stores the user id, sends a start report and schedules a report every three minutes.
 * onGameEnd sends an end report and stops the schedule. Each report reads the current time value
 * from the config given at construction.
 */
package com.tencent.assistant.cloudgame.core.antiaddiction;

import androidx.annotation.NonNull;

import app.dialog.CodeProvider;

import logging.Logger2;

import executor.ThreadPools;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class JudgeTimingStrategy {

    /**
     * Keeps startTimer from scheduling twice, and is reset on game end so a later start schedules
     * again.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    private ScheduledExecutorService executor;
    private CodeProvider config;
    private JudgeTimingModel.JudgeTimingListener callback;
    private JudgeTimingModel judgeTimingRequest;
    private String userId;

    public JudgeTimingStrategy(@NonNull CodeProvider config,
            @NonNull JudgeTimingModel.JudgeTimingListener callback) {
        this.config = config;
        this.callback = callback;
    }

    private void onTimer() {
        // Ticks already queued when onGameEnd shuts the executor down do nothing.
        if (executor.isShutdown()) {
            return;
        }
        // 12: 游戏中定时上报
        requestJudge(12);
    }

    private void requestJudge(int eventCode) {
        int currentAntiAddictionTime = config.getCode();
        Logger2.debug("CGSdk.AntiAddictionJudgeTimingStrategyImpl",
                "judgeTiming " + currentAntiAddictionTime);
        if (judgeTimingRequest == null) {
            judgeTimingRequest = new JudgeTimingModel();
        }
        // Negative values are sent as 0.
        if (currentAntiAddictionTime < 0) {
            currentAntiAddictionTime = 0;
        }
        judgeTimingRequest.judgeTiming(eventCode, userId, currentAntiAddictionTime, callback);
    }

    private void startTimer() {
        if (!started.compareAndSet(false, true)) {
            Logger2.error("CGSdk.AntiAddictionJudgeTimingStrategyImpl",
                    "judgeTiming thread is started");
            return;
        }
        executor = ThreadPools.getInstance().getScheduledExecutor();

        // The first tick comes 180000 ms (3 × 60 × 1000) after start, and each later tick comes
        // 180000 ms after the previous one finishes.
        executor.scheduleWithFixedDelay(this::onTimer, 3 * 60 * 1000, 3 * 60 * 1000,
                TimeUnit.MILLISECONDS);
    }

    public void onGameEnd() {
        Logger2.debug("CGSdk.AntiAddictionJudgeTimingStrategyImpl", "onGameEnd");
        // 13: 游戏结束上报
        requestJudge(13);
        // executor is null when the game ends without a prior start; the end report is still sent.
        if (executor != null) {
            executor.shutdown();
        }
        started.set(false);
    }

    public void onGameStart(String userId) {
        this.userId = userId;
        // 11: 游戏开始上报
        requestJudge(11);
        startTimer();
    }
}
