/*
 * Serves as the plugin's application entry point. On creation it stores itself in a static field,
 * sets up the shared service registry, and then registers a plugin service whose context is this
 * application.
 */
package com.tencent.assistant.cloudgame.pluginapp;

import com.tencent.assistant.cloudgame.privelin.baseinterface.ICGMatrixPluginService;
import com.tencent.assistant.cloudgame.service.CGServiceConfig;
import com.tencent.shadow.core.runtime.ShadowApplication;

/**
 * 插件Application
 **/
public class CGPluginApplication extends ShadowApplication {

    private static ShadowApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the services are registered, so CGPluginService can hand out this instance.
        // Before onCreate runs, getApplication returns null.
        instance = this;
        CGServiceConfig.initCGService(this);
        CGServiceConfig.registerIfNeed(ICGMatrixPluginService.class, new CGPluginService());
    }

    public static ShadowApplication getApplication() {
        return instance;
    }
}
