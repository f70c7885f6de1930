package com.tencent.assistant.cloudgame.pluginmanager;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.tencent.assistant.cloudgame.pluginmanager";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 1;

    public static final String VERSION_NAME = "1.0.0";

    /**
     * 下载渠道信息
     */

    public static final String managerVersion = "593.1";

    public static final String resId = "ehe-qdcg-plugin-zip";

    public static final String resAppId = "YOUR_RES_APP_ID";

    public static final String resAppKey = "YOUR_RES_APP_KEY";

    public static final String resEnv = "online";
}
