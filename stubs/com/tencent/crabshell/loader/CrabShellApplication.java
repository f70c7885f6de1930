// Stand-in for the CrabShell app-shell SDK: the shell Application. It records its creation time,
// creates the application-like class that getApplicationLike() names (through its static
// getInstance(), else its no-argument constructor) and forwards the lifecycle to it. No patch is
// loaded.
package com.tencent.crabshell.loader;

import android.app.Application;
import android.content.Context;

import com.tencent.crabshell.ApplicationLike;

public abstract class CrabShellApplication extends Application {
    public static long applicationCreateTime;

    private ApplicationLike applicationLike;

    protected abstract String getApplicationLike();

    @Override
    protected void attachBaseContext(Context base) {
        applicationCreateTime = System.currentTimeMillis();
        super.attachBaseContext(base);
        applicationLike = createApplicationLike(getApplicationLike());
        applicationLike.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        applicationLike.onLowMemory(this);
    }

    private static ApplicationLike createApplicationLike(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            try {
                return (ApplicationLike) clazz.getMethod("getInstance").invoke(null);
            } catch (NoSuchMethodException e) {
                return (ApplicationLike) clazz.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }
}
