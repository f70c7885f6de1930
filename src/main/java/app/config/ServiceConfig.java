/*
 * Wires the app's default implementations into the shared ServiceRegistry at startup, then logs
 * what the registry holds. init registers eight interface-to-implementation pairs through
 * register. register adds a pair only when that interface has no entry yet, so an implementation
 * registered before init keeps its place. Calling init a second time changes nothing.
 */
package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

import app.zennorio.login.DefaultCloudLoginHandler;

import app.preload.PreloadTask;

import app.preload.impl.DefaultPreloadTask;

import app.service.DefaultServiceImpl;

import auth.GameAuthRequester;

import app.dalranex.GameEventBridge;

import com.tencent.assistant.cloudgame.landalia.LandaLiaFactory;

import authmodel.AuthApi;

import app.core.ZennoRioService;

import app.defaults.DefaultConfigProvider;
import app.defaults.DefaultPluginService;

import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.IBattleModelBeanService;

import logging.Logger2;

import loginhandler.CloudLoginHandler;

import app.platform.PlatformFactory;

import app.plugin.PluginService;

import app.provider.ConfigProvider;

import service.ServiceRegistry;

public class ServiceConfig {

    /**
     * 注册默认服务实现并打印已注册的服务
     * @param context
     */
    public static void init(@NonNull Context context) {
        Logger2.info("CGServiceConfig", "CGServiceConfig initCGService start");

        // Each interface appears once in this block, so the order of these lines does not affect
        // which implementation ends up registered.
        register(AuthApi.class, new GameAuthRequester());
        register(IBattleModelBeanService.class, new GameEventBridge());
        register(ZennoRioService.class, new DefaultServiceImpl());
        register(PluginService.class, new DefaultPluginService());
        register(CloudLoginHandler.class, new DefaultCloudLoginHandler());
        register(PreloadTask.class, new DefaultPreloadTask());
        register(PlatformFactory.class, new LandaLiaFactory());
        register(ConfigProvider.class, new DefaultConfigProvider());

        Logger2.info("CGServiceConfig", "CGServiceConfig initCGService end");

        // The dump is for diagnostics only. An Exception thrown while printing is logged and
        // swallowed, so it neither aborts init nor undoes the registrations above.
        try {
            Logger2.info("CGServiceConfig", "CGServiceConfig printAllService CGRAFT:" + ServiceRegistry.class.getClassLoader());
            ServiceRegistry.printAllServices();
        } catch (Exception error) {
            Logger2.info("CGServiceConfig", "CGServiceConfig initCGService error" + error);
        }

    }


    /**
     * The first registration for a class wins. A later call with another instance for the same
     * class is silently ignored.
     */
    public static <T> void register(@NonNull Class<T> clazz, @NonNull T service) {
        if (!ServiceRegistry.isRegistered(clazz)) {
            ServiceRegistry.register(clazz, service);
        }
    }
}
