/* Stand-in (WeChat mini-game runtime): opens a web page for a game, here in the system's browser. */
package com.tencent.luggage.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class WxaSimpleWebViewActivity {
    private WxaSimpleWebViewActivity() {
    }

    public static void start(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
