/*
 * Passes the request down the chain first and only then sets the HTTP request wrapper's adapter
 * from the network module and builds a pre-connection. Any synchronous work in later interceptors
 * therefore runs before the pre-connection is opened. clearSource has nothing to release.
 */
package com.tencent.assistant.cloudgame.privelin;

import com.tencent.assistant.cloudgame.api.interceptor.Interceptor;
import logging.Logger2;
import com.tencent.assistant.cloudgame.privelin.baseinterface.interceptor.IPreConnectionInterceptorService;
import com.tencent.assistant.cloudgame.gamematrix.http.NetworkModule;
import com.tencent.gamematrix.gmcg.sdk.service.yyb.CGHttpReqManagerWrapper;

public class PreConnectionInterceptorServiceImpl implements IPreConnectionInterceptorService{
    @Override
    public void intercept(Chain chain) {
        // 先通知后续拦截器初始化，再初始化微端
        chain.proceed(chain.request());

        // 预建立链接
        Logger2.i("CGSdk.PreConnectInterceptor", "PreConnectInterceptor build pre-connection");
        // The adapter is set before buildPreConnection is called on the same wrapper.
        CGHttpReqManagerWrapper.get().setAdapter(NetworkModule.get().adapter());
        CGHttpReqManagerWrapper.get().buildPreConnection();
    }

    @Override
    public void clearSource() {

    }
}
