/*
 * Supplies a request adapter and a request cache chain for the network layer.
 */
package com.tencent.assistant.cloudgame.gamematrix.http;

import com.tencent.assistant.cloudgame.gamematrix.baseinterface.http.ICGRequestCacheChain;
import com.tencent.gamematrix.gmcg.sdk.service.yyb.ICGRequestAdapter;

public interface ICGNetworkModule {

    ICGRequestAdapter adapter();

    ICGRequestCacheChain cache();
}
