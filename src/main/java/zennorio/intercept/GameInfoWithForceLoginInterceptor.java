/*
 * Adds a forced-login gate to the training-info step by overriding shouldSkip. The callback calls
 * shouldSkip after a successful fetch. It returns true, and so stops the chain, only when the game
 * needs login first, the switch and config allow forcing, the login type is not exempt, a login
 * helper exists and the user is not yet logged in. In that case it opens the login flow; only a
 * login failure is handled here.
 */
package zennorio.intercept;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.bean.GameLoginInfo;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.login.CGLoginCallback;
import com.tencent.assistant.cloudgame.api.login.CloudGameLoginType;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;

import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.linker.ConfigSwitch;
import app.zennorio.linker.GameLinker;
import app.zennorio.linker.GameSession;
import logging.Logger2;

/**
 * 获取游戏训练信息，如果是带强制登录，那么需要提前执行该拦截器
 */

public class GameInfoWithForceLoginInterceptor extends GameInfoInterceptor {

    private GameInfoInterceptor baseInterceptor = new GameInfoInterceptor();

    /**
     * Every false return lets the callback go on with the chain; true leaves the chain stopped
     * while login runs.
     */
    @Override
    public boolean shouldSkip(@NonNull AllocateContext allocateContext,
                              @NonNull GameTrainDetailInfo trainDetailInfo) {
        Logger2.info("GameInfoWithForceLoginInterceptor", "beforeExecuteChainWhenGetGameInfoSuccess");

        if (!trainDetailInfo.isNeedLoginBeforeGaming()) {
            // 不需要登录
            return false;
        }
        // The switch counts as on when it has no stored value.
        if (!ConfigSwitch.getBoolean("key_switch_login_when_get_game_info_if_need",
                true)) {
            // 一个开关，如果关掉了，那么强制登录就失效
            return false;
        }

        ZennoRioConfig zennoRioConfig = GameSession.getInstance().getConfig();

        if (zennoRioConfig == null || !zennoRioConfig.isForceLoginEnabled()) {
            return false;
        }
        if (CloudGameLoginType.isExemptFromForceLogin(trainDetailInfo.getLoginType())) {
            return false;
        }

        ICGLoginHelper loginHelper = GameSession.getInstance().getLoginHelper();
        if (loginHelper == null) {
            return false;
        }

        // The callback puts login_info into the extras just before calling shouldSkip. The value
        // may still be null, which fillLoginBundle handles.
        GameLoginInfo loginInfo = (GameLoginInfo) allocateContext.getExtras().get("login_info");

        // The bundle is built before the login check, so it is filled even when no login follows.
        Bundle bundle = new Bundle();
        fillLoginBundle(bundle, allocateContext, trainDetailInfo, loginInfo);

        int loginPlat = 12;
        bundle.putInt("login_platform", loginPlat);

        // 已经登录，则继续往下走
        if (isAlreadyLoggedIn(loginHelper)) {
            Logger2.info("GameInfoWithForceLoginInterceptor", "had login");
            // 已经登录，则继续往下正常走，不需要跳出去的
            return false;
        }

        // 没有登录，则跳去登录
        jumpToLogin(bundle, allocateContext);

        // 帮他决策，要跳去登录
        return true;
    }

    /**
     * The callback overrides only onLoginFailed. On failure it stops the queue, rewrites the code
     * to -5008 and warns the listener; nothing here resumes the chain after a successful login.
     */
    private void jumpToLogin(Bundle bundle, AllocateContext context) {
        Logger2.debug("GameInfoWithForceLoginInterceptor", "jump2Login");
        // 只能跳去登录
        GameSession.getInstance().getLoginHelper().login(bundle, new CGLoginCallback() {
            @Override
            public void onLoginFailed(ICGLoginHelper.LoginPlatform mLoginPlatform, CGError error) {
                GameLinker.cancelQueue();
                error.code = -5008;
                context.getListener().onWarning(error);
            }
        });
    }

    /**
     * 是否已经登录成功了
     */
    private boolean isAlreadyLoggedIn(@NonNull ICGLoginHelper loginHelper) {
        // Needs user info with a non-empty openId and token, plus either a live or a cached login
        // flag. Flags alone are not enough.
        boolean isLogin = loginHelper.isLogin();
        boolean isLoginCache = loginHelper.isLoginCache();
        LoginUserInfo loginUserInfo = loginHelper.getLoginUserInfo();
        return loginUserInfo != null
                && !TextUtils.isEmpty(loginUserInfo.getOpenId())
                && !TextUtils.isEmpty(loginUserInfo.getToken())
                && (isLogin || isLoginCache);
    }


    /**
     * The description and icon are added only when loginInfo is non-null. Ids and the source are
     * stored as strings.
     */
    protected void fillLoginBundle(Bundle bundle,
                                   AllocateContext allocateContext,
                                   GameTrainDetailInfo trainDetailInfo,
                                   GameLoginInfo loginInfo) {
        if (loginInfo != null) {
            bundle.putString("desc", GameLoginInfo.getLoginDesc(loginInfo, false));
            bundle.putString("icon_url", loginInfo.getIconURL());
        }
        bundle.putString("game_name", trainDetailInfo.getGamename());
        bundle.putString("uni_demo_id", String.valueOf(trainDetailInfo.getEntranceId()));
        bundle.putString("uni_related_appid", String.valueOf(trainDetailInfo.getAppid()));
        bundle.putString("zennorio_source", String.valueOf(allocateContext.request().getSource()));
    }
}
