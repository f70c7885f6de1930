/*
 * Exposes the request cache chain held by NetworkModule to the preload layer through the
 * ICGPreLoaderService interface.
 */
package com.tencent.assistant.cloudgame.gamematrix.preload;

import com.tencent.assistant.cloudgame.gamematrix.baseinterface.http.ICGRequestCacheChain;
import com.tencent.assistant.cloudgame.privelin.baseinterface.preload.ICGPreLoaderService;
import com.tencent.assistant.cloudgame.gamematrix.http.NetworkModule;

public class CGPreLoaderServiceImpl implements ICGPreLoaderService {
    @Override
    public ICGRequestCacheChain getNetWorkModuleCache() {
        return NetworkModule.get().cache();
    }
}
