/*
 * Caches, once per process, the package names an ITuringPkgProvider returns, and joins name sets
 * into one pipe-separated string.
 */
package com.tencent.tfd.sdk.wxa;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * <p>缓存由 ITuringPkgProvider 提供的包名列表</p>
 */
public final class PackageWhitelist {
    
    /**
     * Shared by every caller and returned directly, so changes made through the returned list
     * alter the cache.
     */
    public final static ArrayList packageNames = new ArrayList();

    public synchronized static List<String> loadPackageNames(ITuringPkgProvider pkgProvider) {
        // Loads only while the cache is empty. A null provider or a null or empty result leaves it
        // empty, so the next call asks again.
        if (packageNames.isEmpty()) {
            if (pkgProvider != null) {
                List<String> pkgs = pkgProvider.getPkgs();
                if (pkgs != null && pkgs.isEmpty() == false) {
                    packageNames.addAll(pkgs);
                }
            }
        }
        
        return packageNames;
    }
    
    /**
     * Example: {"a","b"} gives "a|b" in the set's iteration order. An empty set gives "", and a
     * null set throws inside the try and also gives "".
     */
    public static String joinNames(Set<String> names) {
        StringBuilder builder = new StringBuilder();
        try {
            for (String name : names) {
                if (builder.length() > 0) {
                    builder.append("|");
                }
                builder.append(name);
            }
        } catch (Throwable e) {}
        return builder.toString();
    }
}
