/*
 * Maps fully qualified service interface names to the fully qualified names of the RAServiceEntry
 * subclasses in this package that register their implementations. The table is filled once by the
 * static initializer when the class loads. Values are plain strings, not class references, so
 * renaming an entry class compiles fine but leaves its value pointing at a name that no longer
 * exists.
 */
package com.tencent.raft.transform;

import java.util.HashMap;
import java.util.Map;

public class RaftServiceEntryMap {

    /**
     * A public, mutable HashMap shared by every reader; it is not thread safe, so any later writes
     * must not race with reads.
     */
    public static final Map<String, String> sServicesMap = new HashMap<>();

    static {
        // Values follow the pattern here: drop the com.tencent prefix of the key, join the
        // segments with underscores and append Entry, giving
        // assistant_appwidget_compat_api_IAppWidgetCompatServiceEntry.
        sServicesMap.put("com.tencent.assistant.appwidget.compat.api.IAppWidgetCompatService", "com.tencent.raft.transform.assistant_appwidget_compat_api_IAppWidgetCompatServiceEntry");
        // The cloud game rows use a different package segment in the value than in the key, so
        // their values cannot be derived from the keys by that rule.
        sServicesMap.put("com.tencent.assistant.cloudgame.privelin.baseinterface.ICGMatrixModuleService", "com.tencent.raft.transform.assistant_zennorio_privelin_baseinterface_ICGMatrixModuleServiceEntry");
        sServicesMap.put("com.tencent.assistant.cloudgame.privelin.baseinterface.interceptor.IPreConnectionInterceptorService", "com.tencent.raft.transform.assistant_zennorio_privelin_baseinterface_interceptor_IPreConnectionInterceptorServiceEntry");
        sServicesMap.put("com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.IBattleModelBeanService", "com.tencent.raft.transform.assistant_zennorio_privelin_baseinterface_model_battle_IBattleModelBeanServiceEntry");
        sServicesMap.put("com.tencent.assistant.cloudgame.privelin.baseinterface.model.coupon.IGameUserInfoAuthService", "com.tencent.raft.transform.assistant_zennorio_privelin_baseinterface_model_coupon_IGameUserInfoAuthServiceEntry");
        sServicesMap.put("com.tencent.assistant.cloudgame.privelin.baseinterface.phone.IPhoneLoginWrapperService", "com.tencent.raft.transform.assistant_zennorio_privelin_baseinterface_phone_IPhoneLoginWrapperServiceEntry");
        sServicesMap.put("com.tencent.assistant.cloudgame.privelin.baseinterface.preload.ICGPreLoaderService", "com.tencent.raft.transform.assistant_zennorio_privelin_baseinterface_preload_ICGPreLoaderServiceEntry");
        sServicesMap.put("com.tencent.assistant.cloudgame.privelin.baseinterface.utils.ICGDeviceInfoService", "com.tencent.raft.transform.assistant_zennorio_privelin_baseinterface_utils_ICGDeviceInfoServiceEntry");
        sServicesMap.put("com.tencent.assistant.cloudgame.landalia.baseinterface.ICGLandaLiaModuleService", "com.tencent.raft.transform.assistant_zennorio_landalia_baseinterface_ICGLandaLiaModuleServiceEntry");
        sServicesMap.put("com.tencent.ehe.widget.api.WidgetManagerService", "com.tencent.raft.transform.ehe_widget_api_WidgetManagerServiceEntry");
    }
}
