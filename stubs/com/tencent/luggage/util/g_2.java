/*
 * Stand-in (WeChat mini-game runtime): asks for Android permissions on behalf of a game, from the activity (b) that
 * hosts it, and answers with what the system has granted.
 */
package com.tencent.luggage.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.tencent.luggage.wxa.kv.d_2;

public class g_2 {
    /** The answer to a permission request. */
    public interface f_2 {
        void a(d_2 request, String[] permissions, int[] grantResults);
    }

    private final Activity b;

    public g_2(Activity b) {
        this.b = b;
    }

    public void a(d_2 request, String[] permissions, f_2 listener) {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = b.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_GRANTED
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        listener.a(request, permissions, results);
    }
}
