package com.tencent.ehe.dynamic

/**
 * GaldeRel Env
 */
enum class GaldeRelEnv(var appId: String, var appName: String, var appKey: String, var envKey: String) {

    /**
     * Online
     */
    ONLINE(
        "YOUR_GALDEREL_APP_ID",
        "ehe",
        "YOUR_GALDEREL_APP_KEY",
        "online"
    ),

    /**
     * Test
     */
    TEST(
        "YOUR_GALDEREL_APP_ID",
        "ehe",
        "YOUR_GALDEREL_APP_KEY",
        "1"
    )
}
