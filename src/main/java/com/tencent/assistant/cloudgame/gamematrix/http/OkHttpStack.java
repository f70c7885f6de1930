/*
 * Performs HTTP for the cloud-game layer over one static OkHttpClient with custom DNS, an
 * event-listener factory and 15-second connect, read and write timeouts. Volley's synchronous path
 * calls executeRequest, which converts through HttpTransformer and blocks on the call. The
 * asynchronous request path first offers the CGGsonRequest to an optional interceptor. It then
 * enqueues the request and, in the callback, parses the body into the request's response class and
 * calls its success or error listener. buildPreConnection fires a HEAD request at the SDK
 * init-and-auth URL ahead of real traffic.
 */
package com.tencent.assistant.cloudgame.gamematrix.http;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.tencent.assistant.cloudgame.common.dns.OKHttpDns;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;
import com.tencent.assistant.cloudgame.common.utils.IOUtils;
import com.tencent.assistant.cloudgame.privelin.http.report.PriveLinRequestBeaconReportDelegate;
import com.tencent.assistant.cloudgame.network.CGEventListenerFactory;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.network.CGGsonRequest;
import com.tencent.gamematrix.gmcg.sdk.service.CGServerProvider;
import com.tencent.gamematrix.gmcg.sdk.service.yyb.ICGRequestAdapter;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class OkHttpStack extends BaseHttpStack implements ICGRequestAdapter {
    private static final String TAG = "OkHttpStack";
    /**
     * 15 000 ms, applied separately to connecting, reading and writing.
     */
    private static final long OKHTTP_TIMEOUT_MS = 15 * 1000;
    /**
     * Static, so every OkHttpStack instance shares this one client and its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .dns(new OKHttpDns())
            .eventListenerFactory(new CGEventListenerFactory())
            .connectTimeout(OKHTTP_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(OKHTTP_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(OKHTTP_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .build();

    private final PriveLinRequestBeaconReportDelegate requestReportDelegate;

    private CGGsonRequestInterceptor cacheInterceptor;

    OkHttpStack() {
        super();
        requestReportDelegate = new PriveLinRequestBeaconReportDelegate();

    }

    @Override
    public BaseHttpStack transformHttpStack() {
        return this;
    }

    @Override
    public void buildPreConnection(String serverIp) {
        final long startTimeMillis = System.currentTimeMillis();
        final Callback preConnectCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error("build pre-connection fail " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                info("build pre-connection onResponse " + response.code()
                        + " ,cosTimeMs= " + (System.currentTimeMillis() - startTimeMillis));
                // The response is handed to IOUtils.closeResponse without its body being read;
                // only the status and timing are used here.
                IOUtils.closeResponse(response);
            }
        };
        final Request okReq = new Request.Builder()
                .url(CGServerProvider.get().urlOfSdkInitAndAuth())
                .head()
                .build();
        // Fire-and-forget: the result is only logged, and the caller is never told whether the
        // pre-connection succeeded.
        getOkHttpClient().newCall(okReq).enqueue(preConnectCallback);
    }

    private OkHttpClient getOkHttpClient() {
        return client;
    }

    @Override
    public HttpResponse executeRequest(com.android.volley.Request<?> request, Map<String, String> map) throws IOException, AuthFailureError {
        Request okRequest = HttpTransformer.exchangeVolleyToOKRequest(request, map);
        // Blocks the calling thread until the response headers arrive; an IOException from OkHttp
        // propagates to Volley.
        Response okResponse = getOkHttpClient().newCall(okRequest).execute();
        return HttpTransformer.exchangeOKToVolleyResponse(okResponse);
    }

    void setCacheInterceptor(CGGsonRequestInterceptor interceptor) {
        // A null interceptor is ignored, so once one is set it can be replaced but not cleared.
        if (interceptor == null) {
            return;
        }
        this.cacheInterceptor = interceptor;
    }

    @Override
    public <T> void request(CGGsonRequest<T> request) throws Exception {
        requestWithCacheCheck(request, cacheInterceptor);
    }

    private <T> void requestWithCacheCheck(CGGsonRequest<T> request, CGGsonRequestInterceptor interceptor) throws Exception {
        if (interceptor != null && interceptor.shouldIntercept(request)) {
            // A consumed request stops here with no network call; a false result or a declined
            // shouldIntercept falls through to OkHttp.
            boolean reqConsumed = interceptor.intercept(request);
            if (reqConsumed) {
                return;
            }
        }
        requestByOkhttp(request);
    }

    private <T> void requestByOkhttp(CGGsonRequest<T> request) throws Exception {
        Request okRequest = HttpTransformer.exchangeVolleyToOKRequest(request);

        // enqueue returns at once; OkHttp runs these callbacks on its own dispatcher threads, so
        // listeners are invoked off the caller's thread.
        getOkHttpClient().newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                error("onFailure " + e.getMessage());
                final com.android.volley.Response.ErrorListener errorListener = request.getErrorListener();
                // Without an error listener the failure is only logged, and the exception report
                // below is skipped.
                if (errorListener == null) {
                    error("onFailure but errListener is null");
                    return;
                }
                VolleyError error = new VolleyError(e);
                errorListener.onErrorResponse(error);
                requestReportDelegate.reportRequestExceptionAsync(request, e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                ResponseBody body = response.body();
                if (body == null) {
                    final com.android.volley.Response.ErrorListener errorListener = request.getErrorListener();
                    if (errorListener != null) {
                        errorListener.onErrorResponse(new VolleyError("body is null"));
                    }
                    return;
                }
                String bodyStr;
                try {
                    // string() reads the whole body into memory and closes it. The HTTP status is
                    // not checked, so any status with a readable body goes on to parsing.
                    bodyStr = body.string();
                } catch (IOException e) {
                    error("read body fail " + e.getMessage());
                    final com.android.volley.Response.ErrorListener errorListener = request.getErrorListener();
                    if (errorListener != null) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                    return;
                }
                // exchangeCGRequestToString returns an empty string on failure, so this request
                // logging does not throw.
                info(String.format("[http request] by ok %s, url: %s", HttpTransformer.exchangeCGRequestToString(request), request.getUrl()));
                info(String.format("[http response] by ok %s, url: %s", bodyStr, request.getUrl()));
                try {
                    // Parsing, the listener call and reporting share one try, so any Throwable
                    // from the listener, such as a ClassCastException from the raw cast, is also
                    // sent to the error listener.
                    Class<?> clazz = request.getRespClazz();
                    Object obj = JsonParser2.json2Obj(bodyStr, clazz);
                    // A null parse result goes to the error listener; when there is no error
                    // listener, execution continues and the success listener receives null.
                    if (obj == null) {
                        final com.android.volley.Response.ErrorListener errorListener = request.getErrorListener();
                        if (errorListener != null) {
                            errorListener.onErrorResponse(new VolleyError("result is null"));
                            return;
                        }
                    }

                    //真正执行回调
                    ((com.android.volley.Response.Listener) request.getListener()).onResponse(obj);
                    // Runs after the success listener returns, handing the raw body string to the
                    // report delegate.
                    requestReportDelegate.reportRequestFailAsync(request, bodyStr);
                } catch (Throwable t) {
                    error("onResponse fail " + Log.getStackTraceString(t));
                    final com.android.volley.Response.ErrorListener errorListener = request.getErrorListener();
                    if (errorListener != null) {
                        errorListener.onErrorResponse(new VolleyError("exception " + t.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * All log lines carry the [OkHttpStack] prefix.
     */
    private void error(String msg) {
        CGLog.e("[" + TAG + "]" + msg);
    }

    private void info(String msg) {
        CGLog.i("[" + TAG + "]" + msg);
    }
}
