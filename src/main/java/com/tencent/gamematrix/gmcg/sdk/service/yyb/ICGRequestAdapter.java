/*
 * Hooks that an outside HTTP implementation supplies to the request wrapper: a pre-connection to a
 * URL, direct sending of a request, and a replacement Volley stack.
 */
package com.tencent.gamematrix.gmcg.sdk.service.yyb;

import com.android.volley.toolbox.BaseHttpStack;
import com.tencent.gamematrix.gmcg.base.network.CGGsonRequest;

public interface  ICGRequestAdapter {
    /**
     * 构造预连接
     */
    void buildPreConnection(String uri);

    /**
     * 请求
     */
    <T> void request(CGGsonRequest<T> gsonRequest) throws Exception;

    /**
     * 将volley的stack转换为okhttp stack，由外部实现
     */
    BaseHttpStack transformHttpStack();
}
