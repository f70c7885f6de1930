/*
 * Static entry points a host uses to set up and drive cloud-game queueing. init hands the
 * application and config to ZennoRioEnv, ServiceConfig and the GameSession singleton. startQueue
 * builds a callable from the attached config's network factory and runs it, and cancelQueue tears
 * that queue down. The last callable started is kept in a static field so that cancelQueue can
 * reach its interceptors, while engine-side calls are wrapped in engine-ready callbacks handed to
 * GameSession.addListener. init must run before startQueue, because startQueue reads the config
 * that attach stores.
 */
package app.zennorio.linker;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import app.config.ServiceConfig;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import callable.CloudGameCallable;
import dialog.CGDialogFactory;
import ta.NoOpEngineReadyCallback;
import db.Interceptor;
import logging.Logger2;

import java.util.ConcurrentModificationException;

/**
 * 云游戏排队与启动入口
 */
public final class GameLinker {

    /**
     * Set by each startQueue that gets past its null check, and read only by cancelQueue; a later
     * startQueue replaces it, so cancelQueue reaches the most recent callable's interceptors.
     */
    private static CloudGameCallable currentCallable;

    /**
     * 取消排队
     */
    public static void cancelQueue() {
        GameSession.getInstance().resetSession();
        // 手动取消当前排队的拦截器
        CloudGameCallable callable = currentCallable;
        if (callable != null) {
            // The catch covers the interceptor list changing while it is walked; interceptors
            // visited before the exception stay cancelled and the rest are skipped.
            try {
                for (Interceptor interceptor : callable.getInterceptors()) {
                    if (interceptor != null) {
                        interceptor.cancel();
                    }
                }
            } catch (ConcurrentModificationException e) {
                Logger2.error("CGLinker", "cancelQueue fail " + e.getMessage());
            }
        }
        // The engine's own queue cancel is not called on getEngine directly but deferred to an
        // engine-ready callback, so it still reaches an engine that becomes ready later.
        GameSession.getInstance().addListener(new NoOpEngineReadyCallback() {
            @Override
            public void onEngineReady(@NonNull GameEngine engine) {
                super.onEngineReady(engine);
                engine.cancelQueue();
            }
        });
    }

    /**
     * 初始化
     *
     * @param application application
     * @param config      config
     */
    @Deprecated
    public static void init(Application application, @NonNull ZennoRioConfig config, CGDialogFactory dialogFactory) {
        // The application is stored and ServiceConfig initialised before attach reads the config
        // and copies values into ZennoRioEnv.
        ZennoRioEnv.setApplication(application);
        ServiceConfig.init(application);
        GameSession.getInstance().attach(config, dialogFactory);
    }

    /**
     * 启动
     *
     * @param activity activity
     */
    public static void start(Activity activity) {
        GameSession.getInstance().clearRequests();
        GameSession.getInstance().addListener(new NoOpEngineReadyCallback() {
            @Override
            public void onEngineReady(@NonNull GameEngine engine) {
                super.onEngineReady(engine);
                engine.onBackPressed(activity);
            }
        });
    }

    /**
     * 开启排队
     *
     * @param request  request
     * @param callback callback
     */
    public static CallableResult startQueue(GameRequest request, GameListener callback) {
        // A null request or callback is logged and gives a null result, so callers must handle a
        // null return.
        if (request == null || callback == null) {
            Logger2.error("CGLinker", "start queue failed, request or callback is null");
            return null;
        }
        // Requires init to have attached a config that has a network factory; the callable is then
        // remembered for cancelQueue before it runs.
        CloudGameCallable callable = GameSession.getInstance().getConfig().getNetwork().createCallable(request, callback);
        currentCallable = callable;
        return callable.execute();
    }
}
