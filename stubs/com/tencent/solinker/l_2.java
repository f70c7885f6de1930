// Stand-in for the solinker native-library linker SDK (obfuscated names as the app calls them):
// j() is the singleton, l(Context) its set-up. No native library is linked under this host.
package com.tencent.solinker;

import android.content.Context;

public class l_2 {
    private static final l_2 INSTANCE = new l_2();

    public static l_2 j() {
        return INSTANCE;
    }

    public void l(Context context) {
    }
}
