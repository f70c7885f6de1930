/*
 * Stand-in for Tencent's chat UI kit (TUIKit): tells a one-to-one chat type (1) from a group chat type (2).
 */
package com.tencent.qcloud.tuikit.tuichat.util;

public class TUIChatUtils {
    public static boolean isC2CChat(int chatType) {
        return chatType == 1;
    }
}
