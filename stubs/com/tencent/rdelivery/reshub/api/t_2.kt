// Stand-in for the ResHub resource SDK (obfuscated names as the app calls them).
// The parameters the core is set up with: the app version, the device id, debug, and extra build info.
package com.tencent.rdelivery.reshub.api

class t_2(
    val appVersion: String,
    val deviceId: String,
    val isDebug: Boolean,
    val extraInfo: Map<String, String> = emptyMap()
)
