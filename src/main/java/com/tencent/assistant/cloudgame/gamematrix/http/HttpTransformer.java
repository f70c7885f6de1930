/*
 * Converts between Volley and OkHttp. A Volley request becomes an OkHttp Request with merged
 * headers and a method chosen from Volley's integer method code. An OkHttp Response becomes a
 * Volley HttpResponse with status, headers, length and the unread body stream. It also renders a
 * CGGsonRequest as pretty-printed JSON of its method, body and headers for logging; all methods
 * are static and keep no state.
 */
package com.tencent.assistant.cloudgame.gamematrix.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.toolbox.HttpResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.assistant.cloudgame.common.utils.CollectionUtils;
import com.tencent.assistant.cloudgame.network.CGNetEventModel;
import com.tencent.gamematrix.gmcg.base.network.CGGsonRequest;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HttpTransformer {
    public static Request exchangeVolleyToOKRequest(com.android.volley.Request<?> request) throws AuthFailureError {
        // Overload with no extra headers, used by the asynchronous path in OkHttpStack.
        return exchangeVolleyToOKRequest(request, Collections.emptyMap());
    }

    public static Request exchangeVolleyToOKRequest(com.android.volley.Request<?> request, Map<String, String> headers) throws AuthFailureError {
        Request.Builder okBuilder = new Request.Builder();
        okBuilder.url(request.getUrl());
        // Every call attaches a newly made CGNetEventModel as the tag, so no two requests share
        // the tag object.
        okBuilder.tag(new CGNetEventModel());
        Map<String, String> volleyReqHeaders = request.getHeaders();
        if (volleyReqHeaders != null && !volleyReqHeaders.isEmpty()) {
            // Volley's own headers go first; addHeader appends rather than replaces, so a key
            // present in both maps is sent twice.
            for (String key : volleyReqHeaders.keySet()) {
                okBuilder.addHeader(key, volleyReqHeaders.get(key));
            }
        }
        if (!CollectionUtils.isEmpty(headers)) {
            for (String key : headers.keySet()) {
                okBuilder.addHeader(key, headers.get(key));
            }
        }
        // Method and body are set last; an unknown method code throws AuthFailureError before
        // build is reached.
        setConnectionParametersForRequest(okBuilder, request);
        return okBuilder.build();
    }

    public static HttpResponse exchangeOKToVolleyResponse(Response okRes) {
        int statusCode = okRes.code();
        ResponseBody body = okRes.body();
        InputStream inputStream;
        int contentLength;

        // A missing body gives a null stream and length 0. Otherwise the stream is handed over
        // unread, so the OkHttp response must stay open until the Volley side consumes it, and an
        // unknown length of -1 passes through as -1.
        inputStream = body == null ? null : body.byteStream();
        contentLength = body == null ? 0 : (int) body.contentLength();

        Headers okHeaders = okRes.headers();
        List<Header> headerList = new ArrayList<>();
        int headerCount = okHeaders.size();
        for (int i = 0; i < headerCount; ++i) {
            String name = okHeaders.name(i);
            String value = okHeaders.value(i);
            // Headers with a null name are skipped; order and repeated names are kept as OkHttp
            // lists them.
            if (name != null) {
                headerList.add(new Header(name, value));
            }
        }
        return new HttpResponse(statusCode, headerList, contentLength, inputStream);
    }

    public static String exchangeCGRequestToString(CGGsonRequest<?> request) {
        // Any failure, such as a null body making new String throw, is swallowed and an empty
        // string is returned, so this logging helper does not throw.
        try {
            JSONObject headerObj;
            JSONObject requestObj = new JSONObject();
            requestObj.put("method", request.getMethod());
            // The body bytes are decoded with the platform default charset.
            requestObj.put("body", new String(request.getBody()));

            JSONObject headerObjTmp = new JSONObject();
            for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                headerObjTmp.put(entry.getKey(), entry.getValue());
            }
            headerObj = headerObjTmp;
            requestObj.put("headers", headerObj);
            // The org.json string is reparsed with Gson only to indent it.
            return formatJSON(requestObj.toString());
        } catch (Throwable throwable) {
        }
        return "";
    }

    private static String formatJSON(String json) {
        JsonParser gsonParser = new JsonParser();
        JsonElement jsonElement = gsonParser.parse(json);

        Gson gsonPrinter = new GsonBuilder().setPrettyPrinting().create();
        return gsonPrinter.toJson(jsonElement);
    }

    private static void setConnectionParametersForRequest(Request.Builder builder, com.android.volley.Request<?> request) throws AuthFailureError {

        // Codes follow Volley's Request.Method constants: -1 is the legacy GET-or-POST, 0 GET, 1
        // POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH.
        switch (request.getMethod()) {
            case -1:
                byte[] postBody = request.getBody();
                // With no body the builder keeps OkHttp's default GET; with a body it posts it
                // using the Volley content type.
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), postBody));
                }
                break;
            case 0:
                builder.get();
                break;
            case 1:
                builder.post(createRequestBody(request));
                break;
            case 2:
                builder.put(createRequestBody(request));
                break;
            case 3:
                builder.delete(createRequestBody(request));
                break;
            case 4:
                builder.head();
                break;
            case 5:
                builder.method("OPTIONS", null);
                break;
            case 6:
                builder.method("TRACE", null);
                break;
            case 7:
                builder.patch(createRequestBody(request));
                break;
            default:
                throw new AuthFailureError("Unknown method type.");
        }
    }

    private static RequestBody createRequestBody(com.android.volley.Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        // A null body is passed on as null; OkHttp accepts that for DELETE but rejects it for
        // POST, PUT and PATCH, which require a body.
        if (body == null) return null;
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }
}
