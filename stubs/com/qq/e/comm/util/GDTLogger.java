// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: it loads no ad, so the app takes its no-ad paths.
package com.qq.e.comm.util;

public class GDTLogger {
    public static void i(String message) {
        android.util.Log.i("GDTLogger", message);
    }
}
