package com.tencent.gamematrix.gmcg.base.utils;

/**
 * Stand-in for the gmcg SDK's string helper.
 */
public final class CGStringUtil {

    private CGStringUtil() {
    }

    public static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
