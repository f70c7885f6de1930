/*
 * Wifi-check dialog outcomes with integer codes; fromValue returns null for an unknown code.
 */
package com.tencent.ehe.apk

enum class CheckWifiDialogType(val value: Int) {
    SHOW(1),
    NOTSHOWNEEDWIFI(2),
    NOTSHOWNOTNEEDWIFI(3),
    DIDNOTSHOW(4);

    companion object {
        fun fromValue(value: Int): CheckWifiDialogType? {
            return CheckWifiDialogType.values().find { it.value == value }
        }
    }
}
