/*
 * Mutable record of one login check started ahead of time, stored in the manager's cache and
 * updated in place. It holds the progress state using the manager's four state codes, the error
 * that goes with the error state, and the callback to notify on later changes.
 */
package com.tencent.assistant.cloudgame.core.antiaddiction;

import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.errcode.CGError;

public class JudgeResult {

    /**
     * 当前状态
     */
    private int state;

    /**
     * 异常
     */
    @Nullable
    private CGError error;

    /**
     * 状态变化后回调
     */
    @Nullable
    private AntiAddictionManager.AntiAddictionResultCallback callback;

    /**
     * The manager creates it in state 1 with no error or callback; a callback is added later
     * through setCallback.
     */
    public JudgeResult(int state, @Nullable CGError error,
            @Nullable AntiAddictionManager.AntiAddictionResultCallback callback) {
        this.state = state;
        this.error = error;
        this.callback = callback;
    }

    public AntiAddictionManager.AntiAddictionResultCallback getCallback() {
        return callback;
    }

    public int getState() {
        return state;
    }

    public CGError getError() {
        return error;
    }

    public void setCallback(@Nullable AntiAddictionManager.AntiAddictionResultCallback callback) {
        this.callback = callback;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setError(@Nullable CGError error) {
        this.error = error;
    }

}
