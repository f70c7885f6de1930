/*
 * Interface constants naming JSON keys; KEY_YYB_OPEN_ID's key is "openId" and KEY_LY_EXTRA_INFO's
 * key is "yybInfoJson".
 */
package com.tencent.assistant.cloudgame.privelin.connection.msg;

@Deprecated
public interface RemoteMsgConstants {
    String KEY_LOGIN_MODE = "loginMode";
    String KEY_YYB_SOURCE_GUID = "yybSourceGuid";
    String KEY_YYB_OPEN_ID = "openId";
    String KEY_LY_EXTRA_INFO = "yybInfoJson";
    String KEY_YYB_GUID = "yybGuid";
}
