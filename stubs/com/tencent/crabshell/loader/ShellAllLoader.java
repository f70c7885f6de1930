// Stand-in for the CrabShell app-shell SDK: the loader of shell patches. There is no patch to
// load here, so c(Context) loads nothing.
package com.tencent.crabshell.loader;

import android.content.Context;

public class ShellAllLoader {
    public static void c(Context context) {
    }
}
