/*
 * Script reaches app code in two ways: the client's url override for navigations, and the
 * postMessage method exposed as EHEBridge. When handleUrl returns true the page load is cancelled
 * and the url goes to the bridge. When it returns false, the WebView loads the url itself.
 */
package com.tencent.ehe.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.ehe.web.bridge.EHEJSBridge;
import com.tencent.ehe.web.bridge.JsRequest;

import app.web.jsbridge.JsApiRegistry;

/**
 * The app's web view. Links with the jsb scheme go to EHEJSBridge; pages call the app's JS APIs
 * through window.EHEBridge.postMessage({"method","params","callbackId"}).
 */
public class AAWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public AAWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // This view is the exposed object, so page script can call only its methods marked
        // @JavascriptInterface, here postMessage.
        addJavascriptInterface(this, "EHEBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }
        });
    }

    public AAWebView(Context context) {
        this(context, null);
    }

    boolean handleUrl(String url) {
        if (url == null || !url.startsWith("jsb://")) {
            return false;
        }
        EHEJSBridge.INSTANCE.handleJsbUrl(url);
        return true;
    }

    public void openUrl(String url) {
        loadUrl(url);
    }

    /**
     * The WebView calls this on its own background thread, not the main thread, so the dispatch
     * runs off the UI thread. A message that fails to parse is dropped without a log.
     */
    @JavascriptInterface
    public void postMessage(String message) {
        JsRequest request = JsRequest.parse(message);
        if (request != null) {
            JsApiRegistry.getInstance(getContext()).dispatch(this, request);
        }
    }
}
