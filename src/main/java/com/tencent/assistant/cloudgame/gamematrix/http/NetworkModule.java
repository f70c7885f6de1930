/*
 * Process-wide ICGNetworkModule backed by one OkHttpStack, created on the first get() through
 * CGSingletonHelper; adapter() returns that stack, and cache() hands out a chain whose prepare and
 * release do nothing.
 */
package com.tencent.assistant.cloudgame.gamematrix.http;

import com.tencent.assistant.cloudgame.api.CGRequest;
import com.tencent.assistant.cloudgame.gamematrix.baseinterface.http.ICGRequestCacheChain;
import com.tencent.gamematrix.gmcg.base.helper.CGSingletonHelper;
import com.tencent.gamematrix.gmcg.sdk.service.yyb.ICGRequestAdapter;

public class NetworkModule implements ICGNetworkModule {

    private final OkHttpStack okHttpStack;

    private static final CGSingletonHelper<NetworkModule> sInstance = new CGSingletonHelper<NetworkModule>() {
        @Override
        protected NetworkModule create() {
            return new NetworkModule();
        }
    };

    public static ICGNetworkModule get() {
        return sInstance.get();
    }

    private NetworkModule() {
        okHttpStack = new OkHttpStack();
    }

    @Override
    public ICGRequestAdapter adapter() {
        return okHttpStack;
    }

    @Override
    public ICGRequestCacheChain cache() {
        // A new do-nothing chain is made on every call, so callers get no caching and no shared
        // state from it.
        return new ICGRequestCacheChain() {
            @Override
            public void prepare(CGRequest request) {

            }

            @Override
            public void release() {

            }
        };
    }
}
