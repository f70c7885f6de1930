/*
 * Resolves host names to IP lists over an HTTP DNS service and caches each answer per host until
 * its TTL runs out. Both public lookups check the cache, then short-circuit hosts that are already
 * IP literals, then give up once the shared failure counter passes 20. After that, getIpListAsync
 * blocks the calling thread through requestSyncWithRetry. getIpListSync instead enqueues
 * requestWithRetry and returns null at once, so only a later call sees the answer.
 */
package net.zalrorix;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import logging.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpDnsResolver implements IpResolver {
    private static final String TAG = "ic.f";

    /**
     * Shared by all instances and only ever incremented. Once it passes 20, both lookups stop
     * contacting the service for the rest of the process.
     */
    private static volatile int failCount = 0;

    /**
     * Synchronized because ++ on a volatile is not atomic, and failures can come from OkHttp
     * callback threads and blocking callers at the same time.
     */
    private static synchronized void incrementFailCount() {
        failCount++;
    }

    private OkHttpClient httpClient;

    /**
     * Maps each host to its answer. It is concurrent because async callbacks write it while
     * callers read it. An expired entry stays until the next read of that host.
     */
    private final Map<String, IpInfo> cache = new ConcurrentHashMap<>();

    private int requestCount;

    public HttpDnsResolver() {
        this.httpClient = new OkHttpClient.Builder()
                .writeTimeout(5000, TimeUnit.MILLISECONDS)
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .build();
    }

    private Request buildRequest(String hostName) {
        // The server base URL can be overridden with the httpdns.server system property, and the
        // host is appended without URL encoding.
        String dnsUrl = System.getProperty("httpdns.server", "http://182.254.116.116");
        requestCount++;

        String url = dnsUrl + "/d?dn=" + hostName + "&ttl=1";
        Logger2.info(TAG, "url= " + url);
        Request request = new Request.Builder().url(url).build();

        return request;
    }

    /**
     * Keeps only the entries that IpAddressUtils accepts. Returns null rather than an empty list
     * when the input is empty or no entry survives.
     */
    private List<String> filterValidIps(String[] arrs) {
        if (arrs == null || arrs.length == 0) {
            return null;
        }

        List<String> ips = new ArrayList<>();
        for (String ip : arrs) {
            if (IpAddressUtils.isIpAddress(ip)) {
                ips.add(ip);
            }
        }

        if (ips.isEmpty()) {
            return null;
        }
        return ips;
    }

    private IpInfo parseResponse(String hostName, @NonNull Response response) throws IOException {
        ResponseBody responseBody = response.body();
        IpInfo ipInfo = null;
        if (responseBody == null) {
            return null;
        }

        String body = responseBody.string();
        if (TextUtils.isEmpty(body)) {
            return null;
        }

        try {
            String[] parts = body.split(",", 2);
            // A body without a comma is only logged here; parts[1] then throws, and the catch
            // returns null.
            if (parts.length != 2) {
                Logger2.error(TAG, "parserResponse parts invalid");
            }
            String[] arrs = parts[0].split(";");
            List<String> ips = filterValidIps(arrs);
            if (ips == null || ips.isEmpty()) {
                Logger2.error(TAG, "parserResponse ips empty host = " + hostName);
                return null;
            }

            // A non-numeric TTL makes parseLong throw before ipInfo is set, so the method returns
            // null.
            ipInfo = new IpInfo(ips, Long.parseLong(parts[1]));
            Logger2.info(TAG, "ipInfo= " + ipInfo.toString());

            cache.put(hostName, ipInfo);
        } catch (Throwable e) {
            // malformed response: keep whatever was parsed so far
        }
        return ipInfo;
    }

    /**
     * Chain of asynchronous attempts. Each failed attempt, whether a network error or an unusable
     * body, increments failCount and enqueues the next attempt with retry+1 while retry <= 3.
     * Starting from 0, that gives at most five attempts.
     */
    private void requestWithRetry(String hostName, final int retry) {
        Request request = buildRequest(hostName);
        this.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger2.error(TAG, "e= " + e.getMessage());
                incrementFailCount();
                if (retry <= 3) {
                    requestWithRetry(hostName, retry + 1);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Logger2.info(TAG, "requestDnsSync response");
                IpInfo ipInfo = parseResponse(hostName, response);
                if (ipInfo != null) {
                    cache.put(hostName, ipInfo);
                    return;
                }

                incrementFailCount();
                if (retry <= 3) {
                    requestWithRetry(hostName, retry + 1);
                }
            }
        });
    }

    /**
     * A single blocking attempt. Only an IOException counts as a failure, so a reply that parses
     * to null returns null without touching failCount.
     */
    private IpInfo requestSync(String hostName) {
        Logger2.info(TAG, "requestDnsAsync " + hostName);
        Request request = buildRequest(hostName);
        IpInfo ipInfo = null;
        try {
            Call call = this.httpClient.newCall(request);
            Response response = call.execute();
            ipInfo = parseResponse(hostName, response);
            if (ipInfo != null) {
                cache.put(hostName, ipInfo);
            }
        } catch (IOException e) {
            incrementFailCount();
        }

        return ipInfo;
    }

    /**
     * Recursive retry: retry values 0 through 4 give up to five blocking attempts. Returns the
     * first non-null answer, or null.
     */
    private IpInfo requestSyncWithRetry(String hostName, int retry) {
        IpInfo ipInfo = requestSync(hostName);
        if (ipInfo == null) {
            if (retry <= 3) {
                return requestSyncWithRetry(hostName, retry + 1);
            }
        }
        return ipInfo;
    }


    @Override
    public IpInfo getIpListAsync(String host) {
        Logger2.info(TAG, "getIpListAsync " + host);
        IpInfo ipInfo = getCachedIpInfo(host);
        if (ipInfo != null) {
            Logger2.info(TAG, "getIpListAsync 4 cache true");
            return ipInfo;
        }

        // A host that is already an IP literal is cached as its own answer with the fixed 120 s
        // lifetime, and no request is made.
        if (IpAddressUtils.isIpAddress(host)) {
            Logger2.info(TAG, "getIpListAsync host is ip");
            cache.put(host, new IpInfo(host));
            return cache.get(host);
        }

        // failCount 太大,不在支持httdns
        if (failCount > 20) {
            Logger2.error(TAG, "getIpListSync outOf fail count " + failCount);
            return null;
        }

        ipInfo = requestSyncWithRetry(host, 0);

        return ipInfo;
    }

    @Override
    public IpInfo getIpListSync(String host) {
        IpInfo ipInfo = getCachedIpInfo(host);
        if (ipInfo != null) {
            Logger2.info(TAG, "getIpListSync 4 cache true");
            return ipInfo;
        }

        if (IpAddressUtils.isIpAddress(host)) {
            Logger2.info(TAG, "getIpListAsync host is ip");
            cache.put(host, new IpInfo(host));
            return cache.get(host);
        }

        // failCount 太大,不在支持httdns
        if (failCount > 20) {
            Logger2.error(TAG, "getIpListSync outOf fail count " + failCount);
            return null;
        }

        // The lookup runs in the background, so this call always returns null here and the answer
        // lands in the cache for the next call.
        startRequest(host);

        return null;
    }

    /**
     * Expired entries are removed on read, so the public lookups then go on to request that host
     * again.
     */
    public IpInfo getCachedIpInfo(@NonNull String host) {
        if (cache.isEmpty()) {
            return null;
        }

        IpInfo ipInfo = cache.get(host);
        if (ipInfo == null) {
            return null;
        }

        if (ipInfo.isExpired()) {
            Logger2.info(TAG, "getIpFromCache timeout remove");
            cache.remove(host);
            return null;
        }
        return ipInfo;
    }

    private void startRequest(String host) {
        requestWithRetry(host, 0);
    }
}
