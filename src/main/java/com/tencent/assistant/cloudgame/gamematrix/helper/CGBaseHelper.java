/*
 * Forwards toast requests, short or long duration, unchanged to the same-named helper in the gmcg
 * base library.
 */
package com.tencent.assistant.cloudgame.gamematrix.helper;

public class CGBaseHelper {

    public static void showToast(final String content) {
        com.tencent.gamematrix.gmcg.base.helper.CGBaseHelper.showToast(content);
    }

    public static void showToastLongTime(final String content) {
        com.tencent.gamematrix.gmcg.base.helper.CGBaseHelper.showToastLongTime(content);
    }

}
