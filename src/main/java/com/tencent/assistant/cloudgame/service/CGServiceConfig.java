/*
 * Registers concrete service implementations in the CgRAFT registry, keyed by interface class.
 * initCGService registers eight services, then asks CgRAFT to print every registered service. Any
 * Exception from the printing step is caught and logged, so it cannot stop startup. registerIfNeed
 * skips a class that is already registered, so the first instance registered for an interface
 * stays and repeated calls leave the registry unchanged.
 */
package com.tencent.assistant.cloudgame.service;

import android.content.Context;

import logging.Logger2;
import com.tencent.assistant.cloudgame.common.service.CgRAFT;
import com.tencent.assistant.cloudgame.privelin.CGMatrixModuleServiceImpl;
import com.tencent.assistant.cloudgame.privelin.PreConnectionInterceptorServiceImpl;
import com.tencent.assistant.cloudgame.privelin.baseinterface.ICGMatrixModuleService;
import com.tencent.assistant.cloudgame.privelin.baseinterface.interceptor.IPreConnectionInterceptorService;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.IBattleModelBeanService;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.coupon.IGameUserInfoAuthService;
import com.tencent.assistant.cloudgame.privelin.baseinterface.phone.IPhoneLoginWrapperService;
import com.tencent.assistant.cloudgame.privelin.baseinterface.preload.ICGPreLoaderService;
import com.tencent.assistant.cloudgame.privelin.baseinterface.utils.ICGDeviceInfoService;
import com.tencent.assistant.cloudgame.privelin.model.battle.impl.BattleModelServiceImpl;
import com.tencent.assistant.cloudgame.privelin.model.coupon.GameUserInfoAuthServiceImpl;
import com.tencent.assistant.cloudgame.gamematrix.phone.PhoneLoginWrapperServiceImpl;
import com.tencent.assistant.cloudgame.gamematrix.preload.CGPreLoaderServiceImpl;
import com.tencent.assistant.cloudgame.privelin.utils.CGDeviceInfoServiceImpl;
import com.tencent.assistant.cloudgame.landalia.CGLandaLiaModuleServiceImpl;
import com.tencent.assistant.cloudgame.landalia.baseinterface.ICGLandaLiaModuleService;

public class CGServiceConfig {

    private static final String TAG = "CGServiceConfig";

    public static void initCGService(Context applicationContext) {
        Logger2.i(TAG,"CGServiceConfig initCGService start");

        // Each implementation is constructed before registerIfNeed runs, even when its interface
        // is already registered, in which case the new instance is dropped.
        registerIfNeed(IGameUserInfoAuthService.class, new GameUserInfoAuthServiceImpl());
        registerIfNeed(IBattleModelBeanService.class, new BattleModelServiceImpl());
        registerIfNeed(IPhoneLoginWrapperService.class, new PhoneLoginWrapperServiceImpl());
        registerIfNeed(IPreConnectionInterceptorService.class, new PreConnectionInterceptorServiceImpl());
        registerIfNeed(ICGDeviceInfoService.class, new CGDeviceInfoServiceImpl());
        registerIfNeed(ICGPreLoaderService.class, new CGPreLoaderServiceImpl());
        registerIfNeed(ICGLandaLiaModuleService.class, new CGLandaLiaModuleServiceImpl());
        registerIfNeed(ICGMatrixModuleService.class, new CGMatrixModuleServiceImpl());
        Logger2.i(TAG,"CGServiceConfig initCGService end");


        // Only Exception is caught, so an Error thrown while printing, such as
        // NoClassDefFoundError, still propagates to the caller.
        try {
            Logger2.i(TAG,"CGServiceConfig printAllService CGRAFT:" + CgRAFT.class.getClassLoader());
            CgRAFT.printAllService();
        }catch (Exception e){
            Logger2.i(TAG,"CGServiceConfig initCGService error" + e);
        }
    }


    private CGServiceConfig() {

    }


    /**
     * The type parameter ties the instance to the interface class, so the compiler rejects an
     * implementation of the wrong type. For example, CGPluginApplication registers a
     * CGPluginService under ICGMatrixPluginService. If clazz is already registered, the new
     * instance is ignored.
     */
    public static <T> void registerIfNeed(Class<T> clazz, T serviceInstance) {

        if (!CgRAFT.isRegister(clazz)) {
            CgRAFT.register(clazz, serviceInstance);
        }

    }
}
