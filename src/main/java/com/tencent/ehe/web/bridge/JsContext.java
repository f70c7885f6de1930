package com.tencent.ehe.web.bridge;

import android.content.Context;

import com.tencent.ehe.web.AAWebView;

/**
 * Where a JS request came from: the app's context and the page's web view.
 */
public class JsContext {
    private final Context context;
    private final AAWebView webView;

    public JsContext(Context context, AAWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public Context getContext() {
        return context;
    }

    public AAWebView getWebView() {
        return webView;
    }
}
