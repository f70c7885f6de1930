// Stand-in for the CrabShell app-shell SDK: loads a patch's resources into the running app. No
// patch is installed here, so there are no resources to load.
package com.tencent.crabshell.loader;

import android.app.Application;

public class ResourceLoader {
    public static void loadTinkerResources(Application application, String apkPath) {
    }
}
