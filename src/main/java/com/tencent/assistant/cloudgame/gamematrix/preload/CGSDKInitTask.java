/*
 * Preload task that starts the cloud game SDK. It first plugs NetworkModule's HTTP adapter into
 * CGHttpReqManagerWrapper, then calls GmCgSdk.init with the application and a fixed business
 * number. The application is held through a weak reference, so exec returns false and does nothing
 * if it has been collected before the task runs.
 */
package com.tencent.assistant.cloudgame.gamematrix.preload;

import android.app.Application;

import com.tencent.assistant.cloudgame.privelin.baseinterface.preload.AbstractPreloadTask;
import com.tencent.assistant.cloudgame.gamematrix.http.NetworkModule;
import com.tencent.gamematrix.gmcg.sdk.GmCgSdk;
import com.tencent.gamematrix.gmcg.sdk.service.yyb.CGHttpReqManagerWrapper;

import java.lang.ref.WeakReference;

public class CGSDKInitTask extends AbstractPreloadTask<Void> {

    private static final int APP_BIZ_NO = 5;
    private final WeakReference<Application> appContextRef;
    private final boolean isDebugMode;

    public CGSDKInitTask(Application appContext, boolean isDebugMode) {
        this.appContextRef = new WeakReference<>(appContext);
        this.isDebugMode = isDebugMode;
    }

    @Override
    public boolean exec() {
        Application application = appContextRef.get();
        if (application == null) {
            return false;
        }

        // Runs before GmCgSdk.init so the adapter is already in place for any request the SDK
        // makes while starting.
        initNetworkModule();
        GmCgSdk.init(application, true, null, APP_BIZ_NO);
        return true;
    }

    /**
     * 注入Http请求的适配器
     */
    private void initNetworkModule() {
        CGHttpReqManagerWrapper.get().setAdapter(NetworkModule.get().adapter());
    }

    @Override
    public boolean canOverWrite() {
        return false;
    }
}
