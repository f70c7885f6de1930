/*
 * Declares only static final values, nine string keys and a few fixed strings and one int, with no
 * methods or state; callers read them through the class name.
 */
package com.tencent.assistant.cloudgame.privelin.constant;

public class GMConstants {

    public static final String CLIENT_PLATFORM_ID = "yybcloudgame";
    public static final String CLIENT_PLATFORM_TYPE = "PHONE";

    /**
     * Standard charset name, usable with Java charset lookups such as Charset.forName.
     */
    public static final String US_ASCII_CHARSET = "US-ASCII";
    public static final String DEFAULT_NONE = "none";

    public static final String HOST_APPID = "hostAppid";
    public static final String HOST_USER_ID = "hostUserID";
    public static final String CLOUD_PROXY_CODE = "cloudProxyCode";
    public static final String CLOUD_USER_ID = "cloudUserID";
    public static final String CLOUD_TOKEN = "cloudToken";
    public static final String CLOUD_PAY_TOKEN = "cloudPayToken";
    public static final String HOST_USER_TOKEN = "hostUserToken";
    public static final String HOST_USER_TYPE = "hostUserType";
    /**
     * The only int in the class; the shown code does not tie it to LOGIN_MODE or IS_AUTO_LOGIN.
     */
    public static final int CG_AUTO_LOGIN = 1;
    public static final String LOGIN_MODE = "loginMode";
    public static final String IS_AUTO_LOGIN = "isAutoLogin";
    public static final String TRACE_ID = "traceId";
    public static final String DATA = "data";
    public static final String CLOUD_LOGIN_CHANNEL = "loginChannel";
    public static final String EXTRA_DATA = "extraData";
}
