// Stand-in for the CrabShell app-shell SDK: the application-like object that the shell Application
// creates by name and forwards its lifecycle to.
package com.tencent.crabshell;

import android.app.Application;

public interface ApplicationLike {
    void attachBaseContext(Application application);

    void onCreate(Application application);

    void onLowMemory(Application application);
}
