/*
 * Gates a cloud-game allocation step behind an anti-addiction check. intercept either passes the
 * request straight on, or, when a boolean preference turns the check on, hands off to checkLogin.
 * checkLogin reads the logged-in user, decides from the init params whether the check may be
 * skipped, and otherwise asks AntiAddictionManager to judge the login. The request proceeds only
 * on a pass, or when the instruction listener reports that the game need not quit. Errors go to
 * the context's result handler, and a quit decision only emits an exit stage. The context stored
 * by bindCallback is read by every later callback, so it must be set first.
 */
package com.tencent.assistant.cloudgame.core.antiaddiction;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.IStageListener;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.zennorio.api.bean.SkipLoginType;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;

import app.dialog.BooleanListener;
import app.dialog.DialogAware;

import db.Interceptor;

import logging.Logger2;

import app.prefs.PrefsReader;

import app.zennorio.linker.GameSession;

import zennorio.tracking.StageNotifier;

public class AntiAddictionInterceptor implements DialogAware {

    /**
     * Each bindCallback call replaces this context, and the anonymous callbacks in checkLogin read
     * the field when they fire, not when they are created.
     */
    private Interceptor.AllocateContext context;

    private boolean isValidFreeLoginType(String type) {
        // A null or empty type never counts as a free-login type.
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        return "1".equals(type) || "2".equals(type) || "3".equals(type);
    }

    /**
     * The result is forced to DEFAULT only when the free-login type is one of the accepted values
     * and the user has both a user id and an auth key. Every other case uses the skip type from
     * the init params. For example, free-login type "2" with an empty auth key falls back to the
     * init params' value.
     */
    @NonNull
    private SkipLoginType resolveSkipLoginType(LoginUserInfo simpleLoginInfo) {
        GameInitParams gameInitParams = context.request().getInitParams();
        SkipLoginType skipLoginType;
        if (isValidFreeLoginType(gameInitParams.getFreeLoginType())) {
            if (TextUtils.isEmpty(simpleLoginInfo.getUserId()) || TextUtils.isEmpty(simpleLoginInfo.getAuthKey())) {
                skipLoginType = gameInitParams.getSkipLoginType();
            } else {
                skipLoginType = SkipLoginType.DEFAULT;
            }
        } else {
            skipLoginType = gameInitParams.getSkipLoginType();
        }
        return skipLoginType;
    }

    @Override
    public void intercept(Interceptor.AllocateContext context) {
        PrefsReader prefsReader = GameSession.getInstance().getConfig().getPerfCollector();
        // A missing preference reader, or the flag left at its false default, skips the whole
        // check and continues the chain at once.
        if (prefsReader == null || !prefsReader.getBoolean("key_async_request_anti_addication", false)) {
            context.proceed(context.request());
            return;
        }
        bindCallback(context);
    }

    @Override
    public void bindCallback(Interceptor.AllocateContext context) {
        this.context = context;
        checkLogin(context.request().getActivity(), GameSession.getInstance().getLoginHelper());
    }

    /**
     * Requires bindCallback to have set context first, because both the error path and every
     * callback below use it.
     */
    public void checkLogin(Activity act, ICGLoginHelper loginHelper) {
        LoginUserInfo simpleLoginInfo = loginHelper.getLoginUserInfo();
        if (simpleLoginInfo == null) {
            context.getResultHandler().onError(CGError.of(CGErrorType.ANTI_ADDICTION_FAIL,
                    -5013,
                    "simpleLoginInfo is null"));
            return;
        }
        SkipLoginType skipLoginType = resolveSkipLoginType(simpleLoginInfo);
        // Enabling follows the skip decision, so the manager's other entry points (timing wrap,
        // game start and end) are also switched off when this user may skip.
        AntiAddictionManager.getInstance().setEnabled(!skipLoginType.canSkipLogin());
        if (skipLoginType.canSkipLogin()) {
            Logger2.debug("CGSdk.AntiAddictionInterceptor",
                    "skipAntiAddiction by " + skipLoginType.getSkipLoginTypeStr());
            context.proceed(context.request());
            return;
        }
        // The manager validates these params and reports an error through onError, before any
        // request, when the user id, app id or auth key is empty.
        JudgeLoginParams param = new JudgeLoginParams(simpleLoginInfo);
        AntiAddictionManager.getInstance().judgeLogin(act, param,
                new AntiAddictionManager.AntiAddictionResultCallback() {
            @Override
            public void onJudgePass() {
                context.proceed(context.request());
            }

            // Does not proceed: allocation waits until the BooleanListener below reports how the
            // instructions ended.
            @Override
            public void onInstructionsExecuting() {
                Logger2.debug("CGSdk.AntiAddictionInterceptor", "need execute anti action");
                // notify onInstructionsExecuting
                StageNotifier.notifyStage(context.request().getStageListener(),
                        IStageListener.STAGE.EXECUTE_INSTRUCTIONS, System.currentTimeMillis());
            }

            @Override
            public void onRequesting() {
                Logger2.info("CGSdk.AntiAddictionInterceptor", "onRequesting: 等待请求结果");
            }

            @Override
            public void onError(CGError error) {
                context.getResultHandler().onError(error);
            }
        }, new BooleanListener() {
            @Override
            public void onChanged(boolean needQuitGame, boolean isTypeRealName) {
                if (needQuitGame) {
                    StageNotifier.notifyStage(context.request().getStageListener(), isTypeRealName
                                    ? IStageListener.STAGE.EXIT_GAME_AFTER_EXECUTE_REAL_NAME_INSTRUCTIONS
                                    : IStageListener.STAGE.EXIT_GAME_AFTER_EXECUTE_INSTRUCTIONS,
                            System.currentTimeMillis());
                } else {
                    context.proceed(context.request());
                }

            }
        });
    }
}
