/*
 * Stand-in for the Shadow plugin framework's runtime: the plugin parts it has loaded, by class
 * loader. This host loads no plugin, so no class loader has a part (null).
 */
package com.tencent.shadow.core.runtime;

public class PluginPartInfoManager {

    public static PluginPartInfo getPluginInfo(ClassLoader classLoader) {
        return null;
    }

    public static class PluginPartInfo {
        public ShadowApplication application;
    }
}
