/*
 * One step of the game launch interceptor chain that handles login info. It reads the launch
 * parameters. For a free-login game whose type is not isJingPinGame, it dispatches login info for
 * the app id and waits. On success it passes the same request to the next step. On error it
 * cancels the queue and reports the failure through the context callback. Every other case passes
 * the request straight on.
 */
package app.login.intercept;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.errcode.CGError;

import db.Interceptor;
import logging.Logger2;
import zennorio.tracking.LoginTypeUtil;

import app.zennorio.linker.GameLinker;
import app.login.dispatch.LoginInfoDispatcher;

/**
 * 游戏启动拦截器 - 登录拦截器
 */
public class LoginInfoInterceptor implements Interceptor {
    private static final String TAG = "CGSdk.ConvertLoginInfoInterceptor";

    @Override
    public void intercept(Interceptor.AllocateContext context) {
        Logger2.info(TAG, "ConvertLoginInfoInterceptor");
        GameInitParams params = context.request().getGameInitParams();// 获取游戏启动参数
        // 从GameInitParams获取appid
        String gameAppId = String.valueOf(params.getGameAppId());
        // 是否免登
        boolean isFreeLogin = params.isFreeLogin();
        // 是否是精品游戏
        boolean isJingPinGame = LoginTypeUtil.isJingPinGame(String.valueOf(params.getGameType()));

        Logger2.debug(TAG, "dispatchLogin2Server gameAppId : " + gameAppId + " , isFreeLogin : " + isFreeLogin + " , isJingPinGame : " + isJingPinGame);
        // 免登且非精品游戏时，先下发登录信息再继续
        if (isFreeLogin && !isJingPinGame) {
            LoginInfoDispatcher dispatcher = new LoginInfoDispatcher();
            dispatcher.dispatch(gameAppId, new LoginInfoDispatcher.DispatchCallback() {
                @Override
                public void onError(@NonNull CGError error) {
                    Logger2.debug(TAG, "dispatchLogin2Server error");
                    GameLinker.cancelQueue();
                    // The chain stops here, so the next interceptors never run for this request.
                    context.getCallback().onFailed(error);
                }

                @Override
                public void onSuccess(@Nullable String openId, @Nullable String accessToken) {
                    // The request moves on unchanged, and openId and accessToken are not copied
                    // into it here.
                    context.proceed(context.request());
                }
            });
        } else {
            context.proceed(context.request());
        }
    }
}
