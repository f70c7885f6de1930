// Stand-in for the CrabShell app-shell SDK: base class of the app's application-like object.
package com.tencent.crabshell;

import android.app.Application;

public class BaseApplicationLike implements ApplicationLike {
    @Override
    public void attachBaseContext(Application application) {
    }

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onLowMemory(Application application) {
    }
}
