/*
 * Hook that may handle a CGGsonRequest before the network: shouldIntercept gates the call, and
 * intercept reports whether it consumed it.
 */
package com.tencent.assistant.cloudgame.gamematrix.http;

import com.tencent.gamematrix.gmcg.base.network.CGGsonRequest;

public interface CGGsonRequestInterceptor {
    <T> boolean shouldIntercept(CGGsonRequest<T> request);

    /**
     *
     * @return 在拦截器中如果消费了请求则返回 true，否则返回 false，False 会继续向下执行
     */
    <T> boolean intercept(CGGsonRequest<T> request);
}
