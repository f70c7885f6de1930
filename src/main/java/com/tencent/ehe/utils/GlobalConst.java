/*
 * Build number kept as a public, non-final static string.
 */
package com.tencent.ehe.utils;

public class GlobalConst {
    public static String BUILD_NO = String.valueOf(708);
}
