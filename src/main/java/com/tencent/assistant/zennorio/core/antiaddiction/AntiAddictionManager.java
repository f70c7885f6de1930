/*
 * Runs anti-addiction checks for a game session through a lazily created singleton. A login check
 * goes through judgeLogin and can be preceded by preJudgeLogin, which starts the rule request
 * early. preJudgeLogin tracks the request's progress in antiAddictionResultMap, so judgeLogin can
 * answer from that entry or attach its listener to a request still running. Rules returned by
 * JudgeRequester become commands from InstructionCommandFactory and run against an activity.
 * Play-time results arrive through onResult, and wrapWithAntiAddiction passes this manager as
 * listener to the LifecycleHandler it creates. onGameStart and onGameEnd bracket a session, drive
 * that handler and clear cached results.
 */
package com.tencent.assistant.zennorio.core.antiaddiction;

import android.app.Activity;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.zennorio.common.utils.CGThreadUtils;
import com.tencent.assistant.zennorio.core.antiaddiction.command.InstructionCommandFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import callback.InstructionCallback;

import instruction.InstructionCommand;

import logging.Logger2;

import report.EventReporter;
import report.PlayTimeCounterWrapper;

import timing.PlayTimeCounter;

/**
 * 防沉迷管理类
 */
public class AntiAddictionManager implements EventDataMapper.Listener {

    private static final String LOG_TAG = "CGSdk.AntiAddictionManager";

    /**
     * 防沉迷结果缓存
     */
    private final Map<String, AntiAddictionResult> antiAddictionResultMap = new ConcurrentHashMap<>();

    /** 防沉迷开关 */
    private boolean enabled = true;

    private EventReporter reporter;

    /**
     * Held weakly so a finished game activity can be collected. onGameStart sets it and onResult
     * reads it.
     */
    private WeakReference<Activity> gameActivityRef;

    /**
     * Set by onGameStart and reset by onGameEnd, so the end-of-game work runs once per started
     * game.
     */
    private boolean gameStarted;

    /**
     * Taken from the params of the latest judgeLogin and used by onGameStart and reportEvent. It
     * stays null until judgeLogin has run.
     */
    @Nullable
    private String userId;

    /**
     * Created lazily by preJudgeLogin or judgeLogin, and requestJudgeRules relies on one of them
     * having set it.
     */
    private JudgeRequester judgeRequester;

    /**
     * Replaced each time wrapWithAntiAddiction runs while enabled. It is null until then, so game
     * start and end skip it.
     */
    @Nullable
    private LifecycleHandler lifecycleHandler;

    /**
     * volatile pairs with the double-checked locking in getInstance, so other threads see a fully
     * constructed instance.
     */
    private static volatile AntiAddictionManager instance;

    private AntiAddictionManager() {
    }

    /**
     * 生成唯一key，缓存预授权校验结果
     */
    private String buildResultKey(LoginParams params) {
        // The key is the user id followed by the account's toString: user id "u1" with an account
        // printing as "A" gives "u1A". Without an account, every such call shares the empty key.
        LoginParams.Account account = params.getAccount();
        if (account == null) {
            return "";
        }
        return params.getUserId() + account.toString();
    }

    private boolean executeRuleInstructions(boolean isTimeJudge, boolean isLoginJudge,
            AntiAddictionController accountData, Activity act,
            InstructionCallback cb) {
        // Stays true only when no rule produced a command, because each executed command makes the
        // whole judgment non-passing. In a login check over rules of types 1 and 2, type 1 is
        // skipped; if the factory builds a command for type 2, that command runs and the result is
        // false.
        boolean isJudgePass = true;
        for (AntiAddictionController.ActionCallback rule : accountData.getRules()) {
            Logger2.debug(LOG_TAG, "judgeLogin ruleName= " + rule.getRuleName() + " , showTips= " + isTimeJudge);
            // 类型为1的规则只在需要提示时执行
            if (rule.getInstructionType() == 1 && !isTimeJudge) {
                continue;
            }
            InstructionCommand command = InstructionCommandFactory.create(isLoginJudge, rule.getInstructionType(),
                    act, rule);
            // The factory may return null for a rule it builds no command for. Such a rule neither
            // runs nor blocks the pass.
            if (command == null) {
                continue;
            }
            command.execute(cb);
            isJudgePass = false;
        }
        return isJudgePass;
    }

    public static AntiAddictionManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // separate instances.
        if (instance == null) {
            synchronized (AntiAddictionManager.class) {
                if (instance == null) {
                    instance = new AntiAddictionManager();
                }
            }
        }

        return instance;
    }

    /**
     * 校验登录参数的有效性
     *
     * @param params   登录参数
     * @param listener 校验结果的监听器
     * @return 参数是否有效的布尔值
     */
    private boolean checkJudgeParams(LoginParams params, JudgeResultListener listener) {
        // When disabled, the listener is told the check passed, but false is still returned so the
        // caller does no further work.
        if (!this.enabled) {
            if (listener != null) {
                listener.onJudgePass();
            }
            return false;
        }
        // Invalid params are reported as a JUDGE_LOGIN error with code -2022.
        if (!LoginParams.isValid(params)) {
            Logger2.error(LOG_TAG, "judge login param verify fail");
            if (listener != null) {
                listener.onError(
                        CGError.create(CGErrorType.JUDGE_LOGIN, -2022, "judgeLogin params error"));
            }
            return false;
        }

        return true;
    }

    /**
     * 通知监听器当前防沉迷结果
     */
    private void notifyAntiAddictionResult(AntiAddictionResult model,
            JudgeResultListener listener) {
        if (model == null || listener == null) {
            return;
        }

        // 状态：1 请求中，2 判定通过，3 指令执行中，4 异常
        switch (model.getStatus()) {
            // A status outside 1 to 4 leaves the listener without any callback.
            case 2:
                Logger2.info(LOG_TAG, "notifyAntiAddictionResult: judgePass");
                listener.onJudgePass();
                break;
            case 1:
                Logger2.info(LOG_TAG, "notifyAntiAddictionResult: onRequesting");
                listener.onRequesting();
                break;
            case 3:
                Logger2.info(LOG_TAG, "notifyAntiAddictionResult: onInstructionsExecuting");
                listener.onInstructionsExecuting();
                break;
            case 4:
                Logger2.info(LOG_TAG, "notifyAntiAddictionResult: onError");
                listener.onError(model.getError());
                break;
        }
    }

    /**
     * 请求防沉迷规则并处理结果
     */
    private void requestJudgeRules(Activity act, LoginParams params,
            JudgeResultListener listener,
            InstructionCallback instructionCallback) {
        // Only a weak reference is kept by the asynchronous callback, so a pending request does
        // not keep the activity alive.
        WeakReference<Activity> activityRef = new WeakReference<>(act);
        judgeRequester.request(params, new JudgeRequester.Callback() {
            @Override
            public void onError(CGError err) {
                if (listener != null) {
                    listener.onError(err);
                }
            }

            @Override
            public void onSuccess(AntiAddictionController accountInfo) {
                List<AntiAddictionController.ActionCallback> ruleList = accountInfo.getRules();
                // With no rules there is nothing to enforce, so the check passes without touching
                // the activity.
                if (ruleList == null || ruleList.isEmpty()) {
                    if (listener != null) {
                        listener.onJudgePass();
                    }
                    return;
                }
                Activity targetAct = activityRef.get();
                // If the activity is gone or finishing, no instruction runs and the listener
                // receives no callback.
                if (targetAct == null || targetAct.isFinishing()) {
                    return;
                }
                // Runs as a login check without prompts, so rules of type 1 are skipped.
                boolean isJudgePass = executeRuleInstructions(false, true, accountInfo,
                        targetAct, instructionCallback);
                if (isJudgePass && listener != null) {
                    listener.onJudgePass();
                } else if (listener != null) {
                    listener.onInstructionsExecuting();
                }
            }
        });
    }

    /**
     * 时长防沉迷判定结果，在游戏页面上执行规则指令
     */
    @Override
    public void onResult(AntiAddictionController accountData) {
        if (this.gameActivityRef == null || this.gameActivityRef.get() == null) {
            Logger2.error(LOG_TAG, "judgeTime execute instruction but act is null");
            return;
        }

        // The weak reference is read again because it can be cleared after the check above.
        Activity act = this.gameActivityRef.get();
        if (act == null) {
            return;
        }

        // Time rules run with prompts on, so type 1 rules are included. Once instructions call
        // back, the game activity is finished whatever the callback's arguments are.
        executeTimeRules(accountData, act, (isJudgePass, needWaiting) -> {
            act.finish();
        });
    }

    private boolean executeTimeRules(AntiAddictionController controller, Activity act,
            InstructionCallback callback) {
        return executeRuleInstructions(true, false, controller, act, callback);
    }

    public PlayTimeCounter wrapWithAntiAddiction(PlayTimeCounter playTimeCounter) {
        // When disabled, the counter is returned unwrapped and no LifecycleHandler is created.
        if (!enabled) {
            return playTimeCounter;
        }

        PlayTimeCounterWrapper playTimeCounterWrapper = new PlayTimeCounterWrapper(playTimeCounter);
        // This manager is passed as the handler's EventDataMapper.Listener, and any previous
        // handler is replaced.
        lifecycleHandler = new LifecycleHandler(playTimeCounterWrapper, this);
        return playTimeCounterWrapper;
    }

    /**
     * 预判登录防沉迷规则，结果缓存后供 judgeLogin 使用。
     *
     * @param act              当前活动的Activity，用于上下文关联
     * @param params           登录参数，包含用户登录所需的信息
     * @param instructionCallback 指令回调，用于在需要执行特定操作时通知调用者
     */
    public void preJudgeLogin(Activity act, LoginParams params,
            InstructionCallback instructionCallback) {
        // A null listener is passed here: when checks are disabled or params are invalid, nothing
        // is cached and no request starts.
        if (!checkJudgeParams(params, null)) {
            return;
        }

        String resultKey = buildResultKey(params);
        // 初始状态为请求中
        AntiAddictionResult result = new AntiAddictionResult(
                1, null, null);
        // Stored before the request starts, so a judgeLogin arriving meanwhile finds status 1 and
        // attaches its listener.
        antiAddictionResultMap.put(resultKey, result);
        if (judgeRequester == null) {
            judgeRequester = new JudgeRequester();
        }
        Logger2.info(LOG_TAG, "preJudgeLogin: ");
        requestJudgeRules(act, params, new JudgeResultListener() {

            // Sets the status on the cached result, stores it back and forwards it to any listener
            // judgeLogin attached. With no listener attached, the status is only stored for a
            // later judgeLogin to read.
            private void updateResult(AntiAddictionResult result, int targetStatus) {
                result.setStatus(targetStatus);
                antiAddictionResultMap.put(resultKey, result);
                JudgeResultListener resultListener = result.getListener();
                if (resultListener == null) {
                    return;
                }
                notifyAntiAddictionResult(result, resultListener);
            }

            @Override
            public void onJudgePass() {
                // Each callback posts its work through CGThreadUtils and looks the entry up again.
                // clearResultMap, run on game start or end, can remove the entry before the task
                // runs, and then the update is dropped with a log.
                CGThreadUtils.post(() -> {
                    Map<String, AntiAddictionResult> resultMap = antiAddictionResultMap;
                    AntiAddictionResult result = resultMap.get(resultKey);
                    if (result == null) {
                        Logger2.error(LOG_TAG, "judgePass: \u5f02\u5e38\u60c5\u51b5, model\u4e0d\u5e94\u8be5\u4e3anull");
                        return;
                    }
                    updateResult(result, 2);
                });
            }

            @Override
            public void onRequesting() {
                CGThreadUtils.post(() -> {
                    Map<String, AntiAddictionResult> resultMap = antiAddictionResultMap;
                    AntiAddictionResult result = resultMap.get(resultKey);
                    if (result == null) {
                        Logger2.error(LOG_TAG, "onRequesting: \u5f02\u5e38\u60c5\u51b5, model\u4e0d\u5e94\u8be5\u4e3anull");
                        return;
                    }
                    updateResult(result, 1);
                });
            }

            @Override
            public void onInstructionsExecuting() {
                CGThreadUtils.post(() -> {
                    Map<String, AntiAddictionResult> resultMap = antiAddictionResultMap;
                    AntiAddictionResult result = resultMap.get(resultKey);
                    if (result == null) {
                        Logger2.error(LOG_TAG, "onInstructionsExecuting: \u5f02\u5e38\u60c5\u51b5, model\u4e0d\u5e94\u8be5\u4e3anull");
                        return;
                    }
                    updateResult(result, 3);
                });
            }

            @Override
            public void onError(CGError error) {
                CGThreadUtils.post(() -> {
                    Map<String, AntiAddictionResult> resultMap = antiAddictionResultMap;
                    AntiAddictionResult result = resultMap.get(resultKey);
                    if (result == null) {
                        Logger2.error(LOG_TAG, "onError: \u5f02\u5e38\u60c5\u51b5, model\u4e0d\u5e94\u8be5\u4e3anull");
                        return;
                    }
                    // The error is stored before the status changes, so a listener notified for
                    // status 4 can read it.
                    result.setError(error);
                    updateResult(result, 4);
                });
            }
        }, instructionCallback);
    }

    /**
     * 开始对登录的防沉迷进行校验，该方法是异步的方法，该方法会将最终的结果使用 listener 返回给调用者使用
     */
    public void judgeLogin(Activity activity, LoginParams params,
            JudgeResultListener resultListener,
            InstructionCallback instructionCallback) {
        if (!checkJudgeParams(params, resultListener)) {
            return;
        }

        // Saved for onGameStart and reportEvent, even when the answer later comes from a cached
        // pre-judge.
        this.userId = params.getUserId();
        if (judgeRequester == null) {
            judgeRequester = new JudgeRequester();
        }

        // 优先使用预判结果
        String resultKey = buildResultKey(params);
        Map<String, AntiAddictionResult> resultMap = antiAddictionResultMap;
        Logger2.info(LOG_TAG, "judgeLogin: userAntiAddictionResultMap size = " + resultMap.size());
        AntiAddictionResult model = resultMap.get(resultKey);
        if (model != null) {
            // A cached result is reported at once, so if the pre-judge is still running the
            // listener first sees onRequesting.
            notifyAntiAddictionResult(model, resultListener);
            // Only an entry still in status 1 gets the listener attached, and updateResult later
            // sends it the final state. Any other state has just been delivered in full.
            if (model.getStatus() == 1) {
                model.setListener(resultListener);
                resultMap.put(resultKey, model);
            }
        } else {
            // Without a pre-judge entry the rules are requested now, and the outcome goes straight
            // to the listener without being cached.
            requestJudgeRules(activity, params, resultListener, instructionCallback);
        }
    }

    public void onGameEnd() {
        if (!enabled) {
            return;
        }

        // Guards against an end without a start and against repeated end calls.
        if (!gameStarted) {
            return;
        }
        gameStarted = false;

        Logger2.debug(LOG_TAG, "onGameEnd");
        if (lifecycleHandler != null) {
            lifecycleHandler.onGameEnd();
        }

        // Drops login results so a later session asks for fresh ones.
        clearResultMap();
    }

    public void onGameStart(Activity activity) {
        if (!enabled) {
            return;
        }
        Logger2.debug(LOG_TAG, "onGameStart");
        gameStarted = true;
        this.gameActivityRef = new WeakReference<>(activity);
        if (lifecycleHandler != null) {
            // Passes the user id from the last judgeLogin, which is null if judgeLogin has not
            // run.
            lifecycleHandler.onGameStart(userId);
        }

        // Results cached before the game started are discarded, so a later judgeLogin will request
        // again.
        clearResultMap();
    }

    public void reportEvent(String event, String extra) {
        if (reporter == null) {
            reporter = new EventReporter();
        }
        // The reporter is created on first use, and each event carries the user id from the latest
        // judgeLogin.
        reporter.report(userId, event, extra);
    }

    // 时长防沉迷判定异常时打印日志
    @Override
    public void onError(CGError errInfo) {
        Logger2.error(LOG_TAG, "judgeTime error.error." + errInfo.toString());
    }

    public void setEnabled(boolean b) {
        // Affects only later calls: cached results and any existing lifecycleHandler are kept.
        this.enabled = b;
    }

    public void clearResultMap() {
        antiAddictionResultMap.clear();
    }

    /**
     * 防沉迷判定结果的监听器
     */
    public interface JudgeResultListener {

        /**
         * 返回 CGError 类型的数据，代表防沉迷流程中出现了异常情况
         */
        void onError(CGError error);

        /**
         * 代表防沉迷规则指令正在执行
         */
        void onInstructionsExecuting();

        /**
         * 代表防沉迷通过的回调。
         */
        void onJudgePass();

        /**
         * 此回调代表对防沉迷进行判定的过程中
         */
        void onRequesting();
    }

    /**
     * Source-retained IntDef that limits annotated ints to these three constants, 1 to 3.
     */
    @IntDef({JudgeAuthType.WX, JudgeAuthType.QQ, JudgeAuthType.QQ_UIN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface JudgeAuthType {

        int WX = 1;

        int QQ = 2;

        int QQ_UIN = 3;
    }
}
