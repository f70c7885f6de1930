/*
 * Application entry built on CrabShellApplication. self and getGlobalContext return the
 * application and context held by AppBootstrap, and getApplicationLike passes the base class the
 * fully qualified name of the class it is to work with.
 */
package com.tencent.ehe.base;

import android.app.Application;
import android.content.Context;

import com.tencent.crabshell.loader.CrabShellApplication;

import app.core.AppBootstrap;

public class AABaseApplication extends CrabShellApplication {

    public static Application self() {
        return AppBootstrap.getApplication();
    }

    public static Context getGlobalContext() {
        return AppBootstrap.getAppContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    protected String getApplicationLike() {
        return "com.tencent.ehe.service.application.RealApplicationLike";
    }

    @Override
    public void onCreate() {
         super.onCreate();
    }
}
