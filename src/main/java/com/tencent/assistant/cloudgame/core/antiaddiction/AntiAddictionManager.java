/*
 * Keeps process-wide anti-addiction state: whether checks are on, cached login verdicts, the
 * current user id, the in-game timing strategy and a weak handle on the game activity. Login
 * checks go through judgeLogin. It replays a cached JudgeResult, keyed by user id plus auth info,
 * when preJudgeLogin has already started a request; otherwise it requests instructions from
 * JudgeLoginModel and runs them through InstructionCommandFactory. In-game checks come from
 * JudgeTimingStrategy, which calls onSuccess or onError here, and returned instructions run
 * against the stored activity. Expected order is setEnabled, optional preJudgeLogin, judgeLogin,
 * wrapForTiming, onGameStart, onGameEnd. Start and end both clear the verdict cache.
 */
package com.tencent.assistant.cloudgame.core.antiaddiction;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;
import com.tencent.assistant.cloudgame.core.antiaddiction.command.InstructionCommandFactory;

import app.instruction.Instruction;

import counter.LeftTimeCounter;

import app.dialog.BooleanListener;

import logging.Logger2;

import monitor.AntiAddictionReporter;
import monitor.TimingLeftTimeCounter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AntiAddictionManager implements JudgeTimingModel.JudgeTimingListener {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AntiAddictionManager instance;

    @NonNull
    private final Map<String, JudgeResult> resultModels = new ConcurrentHashMap<>();
    private AntiAddictionReporter reporter;
    /**
     * Defaults to true and is overwritten by setEnabled from the interceptor before each check.
     * When false, judging, timing wrap and game start and end all return early.
     */
    private boolean enabled = true;
    private JudgeTimingStrategy judgeTimingStrategy;
    private JudgeLoginModel judgeLoginModel;
    /**
     * Written only by judgeLogin, and read by onGameStart for the timing reports and by report.
     */
    private String userId;
    private boolean gameStarted;
    /**
     * Set in onGameStart. A weak reference does not keep the activity reachable, so onSuccess must
     * cope with it being gone.
     */
    private WeakReference<Activity> activityRef;

    private AntiAddictionManager() {
    }

    @NonNull
    private String buildKey(@NonNull JudgeLoginParams params) {
        JudgeLoginParams.AuthInfo authInfo = params.getAuthInfo();
        if (authInfo == null) {
            return "";
        }
        return params.getUserId() + authInfo.toString();
    }

    /**
     * 根据指令列表执行防沉迷行为或相关回调
     *
     * @param timedInstructions 是否展示提示类指令
     * @param fromLogin         是否来自登录判断
     * @param instructions      指令详情
     * @param activity          承载防沉迷上报回调的页面
     * @param listener          防沉迷回调监听
     * @return 如果此次没有执行任何指令返回true
     */
    private boolean executeInstructions(boolean timedInstructions, boolean fromLogin,
            JudgeLoginInstructions instructions, Activity activity, BooleanListener listener) {
        // Starts true and turns false once any command executes. Example: at login with
        // timedInstructions false, a list of [type 1, another type] skips the type-1 entry. If the
        // factory builds a command for the other type, it runs and the method returns false.
        boolean enablePlay = true;
        for (JudgeLoginInstructions.Instruction instruction : instructions.getInstructions()) {
            Logger2.debug("CGSdk.AntiAddictionManager",
                    "judgeLogin ruleName= " + instruction.getRuleName() + " , showTips= "
                            + timedInstructions);

            // 类型1为提示类指令, 仅在需要展示提示时执行
            if (instruction.getType() == 1 && !timedInstructions) {
                continue;
            }

            Instruction cmd = InstructionCommandFactory.create(fromLogin, instruction.getType(),
                    activity, instruction);

            // Types the factory has no command for are ignored and do not block play.
            if (cmd == null) {
                continue;
            }
            // The same listener is passed to every executed command in the list.
            cmd.execute(listener);
            // 指令执行过程中，需要阻止游戏运行
            enablePlay = false;
        }

        return enablePlay;
    }

    public static AntiAddictionManager getInstance() {
        if (instance == null) {
            synchronized (AntiAddictionManager.class) {
                if (instance == null) {
                    instance = new AntiAddictionManager();
                }
            }
        }
        return instance;
    }

    private boolean verifyParams(@NonNull JudgeLoginParams params,
            AntiAddictionResultCallback callback) {
        // When disabled, a non-null callback is told the judge passed, so callers continue as if
        // checked. Returning false stops the caller in both this case and the invalid case.
        if (!enabled) {
            // 防沉迷禁用，直接跳过
            if (callback != null) {
                callback.onJudgePass();
            }

            return false;
        }

        // Invalid params are reported as an error without any network request or cache lookup.
        if (!JudgeLoginParams.isValid(params)) {
            Logger2.error("CGSdk.AntiAddictionManager", "judge login param verify fail");

            if (callback != null) {
                callback.onError(CGError.of(CGErrorType.JUDGE_LOGIN,
                        -2022,
                        "judgeLogin params error"));
            }

            return false;
        }

        return true;
    }

    // 状态: 1 请求中, 2 判定通过, 3 指令执行中, 4 出错
    private void notifyResult(@Nullable JudgeResult model,
            @Nullable AntiAddictionResultCallback callback) {
        // A null model or callback does nothing, and states outside 1 to 4 notify nothing.
        if (model == null || callback == null) {
            return;
        }
        switch (model.getState()) {
            case 1:
                Logger2.info("CGSdk.AntiAddictionManager", "notifyAntiAddictionResult: onRequesting");
                callback.onRequesting();
                break;
            case 3:
                Logger2.info("CGSdk.AntiAddictionManager",
                        "notifyAntiAddictionResult: onInstructionsExecuting");
                callback.onInstructionsExecuting();
                break;
            case 2:
                Logger2.info("CGSdk.AntiAddictionManager", "notifyAntiAddictionResult: judgePass");
                callback.onJudgePass();
                break;
            case 4:
                Logger2.info("CGSdk.AntiAddictionManager", "notifyAntiAddictionResult: onError");
                callback.onError(model.getError());
                break;
            default:
        }
    }

    @Override
    public void onSuccess(@Nullable JudgeLoginInstructions instructions) {
        // Called by the timing request. Without a live activity, the instructions are dropped
        // after logging.
        if (activityRef == null || activityRef.get() == null) {
            Logger2.error("CGSdk.AntiAddictionManager", "judgeTime execute instruction but act is null");
            return;
        }
        Activity activity = activityRef.get();
        // Covers the referent being collected between the two get calls.
        if (activity == null) {
            return;
        }
        // Any outcome a command reports finishes the activity, whatever the two flags say. The
        // boolean returned by executeTimedInstructions is not used here.
        executeTimedInstructions(instructions, activity, new BooleanListener() {
            @Override
            public void onChanged(boolean value, boolean value2) {
                activity.finish();
            }
        });
    }

    /**
     * Each enabled call builds a fresh JudgeTimingStrategy that reads the wrapper as its config,
     * replacing any earlier strategy. When disabled, no strategy is created, so a later
     * onGameStart sends no timing reports.
     */
    public LeftTimeCounter wrapForTiming(@NonNull LeftTimeCounter leftTimeCounter) {
        if (!enabled) {
            // 防沉迷禁用，直接跳过
            return leftTimeCounter;
        }
        TimingLeftTimeCounter counter = new TimingLeftTimeCounter(leftTimeCounter);
        judgeTimingStrategy = new JudgeTimingStrategy(counter, this);
        return counter;
    }

    public void judgeLogin(Activity activity, @NonNull JudgeLoginParams params,
            AntiAddictionResultCallback callback, BooleanListener listener) {
        if (!verifyParams(params, callback)) {
            return;
        }
        // Stored before the cache lookup, so it also updates for cached or disabled-later flows
        // and is what onGameStart passes to the timing strategy.
        userId = params.getUserId();
        if (judgeLoginModel == null) {
            judgeLoginModel = new JudgeLoginModel();
        }
        String key = buildKey(params);
        Logger2.info("CGSdk.AntiAddictionManager",
                "judgeLogin: userAntiAddictionResultMap size = " + resultModels.size());
        // A hit exists only after preJudgeLogin has run with the same key, and its current state
        // is replayed at once. For example, state 2 calls onJudgePass immediately.
        JudgeResult model = resultModels.get(key);
        if (model != null) {
            notifyResult(model, callback);
            // While the request is still running, the callback is attached so that updateState in
            // preJudgeLogin notifies it when the result arrives. The put re-stores the same
            // object. In this case, instructions run with the listener given to preJudgeLogin, not
            // this one.
            if (model.getState() == 1) {
                // 接口获取结果时
                model.setCallback(callback);
                resultModels.put(key, model);
            }
        } else {
            // A miss requests directly, and this result is never cached, so a later judgeLogin for
            // the same key repeats the request.
            requestInstructions(activity, params, callback, listener);
        }

    }

    /**
     * Both callers create judgeLoginModel before calling this, so it is non-null here.
     */
    private void requestInstructions(Activity activity, JudgeLoginParams params,
            AntiAddictionResultCallback callback, BooleanListener listener) {
        judgeLoginModel.judgeLogin(params, new JudgeLoginModel.JudgeLoginCallback() {
            @Override
            public void onError(@NonNull CGError error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onSuccess(@NonNull JudgeLoginInstructions instructions) {
                // 没有指令时, 默认放行
                List<JudgeLoginInstructions.Instruction> instructionList = instructions
                        .getInstructions();
                // A null or empty instruction list passes without building any command.
                if (instructionList == null || instructionList.isEmpty()) {
                    if (callback != null) {
                        callback.onJudgePass();
                    }
                    return;
                }
                // Login path: timedInstructions is false, so type-1 entries never run here. If
                // every entry is skipped or has no command, the check still passes.
                boolean enablePlay = executeInstructions(false, true, instructions, activity,
                        listener);

                if (enablePlay) {
                    if (callback != null) {
                        callback.onJudgePass();
                    }
                } else {
                    if (callback != null) {
                        callback.onInstructionsExecuting();
                    }
                }
            }
        });
    }

    @Override
    public void onError(@NonNull CGError error) {
        Logger2.error("CGSdk.AntiAddictionManager", "judgeTime error.error." + error.toString());
    }

    /**
     * Acts only between an enabled onGameStart and this call, so repeated end calls are ignored.
     * It sends the end report through the strategy, then drops cached verdicts.
     */
    public void onGameEnd() {
        if (!enabled) {
            return;
        }
        if (!gameStarted) {
            return;
        }
        gameStarted = false;
        Logger2.debug("CGSdk.AntiAddictionManager", "onGameEnd");
        if (judgeTimingStrategy != null) {
            judgeTimingStrategy.onGameEnd();
        }
        clearResults();
    }

    /**
     * Does not check whether a game is already running. A second start re-sends the start report,
     * and the strategy's own flag keeps the timer from being scheduled twice.
     */
    public void onGameStart(Activity activity) {
        if (!enabled) {
            return;
        }
        Logger2.debug("CGSdk.AntiAddictionManager", "onGameStart");
        gameStarted = true;
        // 限制使用弱引用
        activityRef = new WeakReference<>(activity);
        if (judgeTimingStrategy != null) {
            judgeTimingStrategy.onGameStart(userId);
        }
        clearResults();
    }

    /**
     * Starts a login check ahead of judgeLogin and records its progress under the same key, so
     * judgeLogin can pick it up. Storing the state-1 placeholder before the request lets a
     * judgeLogin that arrives mid-flight find it and attach its callback.
     */
    public void preJudgeLogin(Activity activity, JudgeLoginParams params, BooleanListener listener) {
        if (!verifyParams(params, null)) {
            return;
        }
        String key = buildKey(params);
        // 请求接口防重复响应
        JudgeResult model = new JudgeResult(1, null, null);
        // 在首次请求接口时, callback为null
        resultModels.put(key, model);
        if (judgeLoginModel == null) {
            judgeLoginModel = new JudgeLoginModel();
        }
        Logger2.info("CGSdk.AntiAddictionManager", "preJudgeLogin: ");
        requestInstructions(activity, params, new AntiAddictionResultCallback() {

            @Override
            public void onJudgePass() {
                // Each update goes through MainThreadRunner.run before touching the cache or the
                // attached callback.
                MainThreadRunner.run(() -> onPassed(key));
            }

            private void onPassed(String key) {
                JudgeResult model = resultModels.get(key);
                // An entry can vanish only through clearResults, on game start or end. A result
                // arriving after that is dropped.
                if (model == null) {
                    Logger2.error("CGSdk.AntiAddictionManager", "judgePass: 异常情况, model不应该为null");
                    return;
                }
                updateState(model, 2);
            }

            @Override
            public void onInstructionsExecuting() {
                MainThreadRunner.run(() -> onExecuting(key));
            }

            private void onExecuting(String key) {
                JudgeResult model = resultModels.get(key);
                if (model == null) {
                    Logger2.error("CGSdk.AntiAddictionManager",
                            "onInstructionsExecuting: 异常情况, model不应该为null");
                    return;
                }
                updateState(model, 3);
            }

            @Override
            public void onRequesting() {
                MainThreadRunner.run(() -> onRequesting(key));
            }

            private void onRequesting(String key) {
                JudgeResult model = resultModels.get(key);
                if (model == null) {
                    Logger2.error("CGSdk.AntiAddictionManager",
                            "onRequesting: 异常情况, model不应该为null");
                    return;
                }
                updateState(model, 1);
            }

            @Override
            public void onError(CGError error) {
                MainThreadRunner.run(() -> onErrorKey(key, error));
            }

            private void onErrorKey(String key, CGError error) {
                JudgeResult model = resultModels.get(key);
                if (model == null) {
                    Logger2.error("CGSdk.AntiAddictionManager",
                            "onError: 异常情况, model不应该为null");
                    return;
                }
                model.setError(error);
                updateState(model, 4);
            }

            // Sets the state on the shared cached object. If judgeLogin has attached a callback,
            // that callback is notified once per update; otherwise the state waits for judgeLogin
            // to replay it.
            private void updateState(JudgeResult model, int state) {
                model.setState(state);
                // 更新状态
                resultModels.put(key, model);
                AntiAddictionResultCallback callback = model.getCallback();
                if (callback == null) {
                    return;
                }
                // 已获取防沉迷结果 通知上层
                notifyResult(model, callback);
            }
        }, listener);
    }

    /**
     * The reporter is created on first use. Reports carry the user id from the last judgeLogin,
     * which is null before any.
     */
    public void report(String event, String data) {
        if (reporter == null) {
            reporter = new AntiAddictionReporter();
        }
        reporter.report(userId, event, data);
    }

    /**
     * 执行接口轮询的防沉迷指令
     *
     * @return 是否继续运行游戏
     */
    private boolean executeTimedInstructions(JudgeLoginInstructions instructions, Activity activity,
            BooleanListener listener) {
        // Null instructions, or a null list, count as allowing play.
        if (instructions == null || instructions.getInstructions() == null) {
            return true;
        }
        return executeInstructions(true, false, instructions, activity, listener);
    }

    /**
     * Called by the interceptor before each login check, with false when the user may skip the
     * check.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void clearResults() {
        resultModels.clear();
    }

    /**
     * Outcome of a login check. onRequesting is sent only when judgeLogin replays a cached entry
     * that is still in state 1.
     */
    public interface AntiAddictionResultCallback {

        void onJudgePass();

        void onInstructionsExecuting();

        void onRequesting();

        void onError(CGError error);
    }

    /**
     * Source-only int constants for the auth type stored in AuthInfo. JudgeLoginParams produces
     * only WX or QQ.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface JudgeAuthType {

        int WX = 1;
        int QQ = 2;
        int QQ_UIN = 3;
    }
}
