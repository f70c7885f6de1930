/*
 * Four stream definitions, AUTO, SD, HD and FHD, with lookups by name and by index and with both
 * display and report labels; any input that is not recognised maps to AUTO.
 */
package com.tencent.assistant.zennorio.api.bean;

public enum Definition {

    AUTO, SD, HD, FHD;

    public static Definition convertToDefinition(String name) {
        // The match is case-sensitive, so "hd" or "" give AUTO; a null name throws
        // NullPointerException from the String switch.
        switch (name) {
            case "SD":
                return SD;
            case "HD":
                return HD;
            case "FHD":
                return FHD;
            case "AUTO":
            default:
                return AUTO;
        }
    }

    public static Definition getDefinitionByIndex(int index) {
        // Indices 0 to 3 follow declaration order, so getDefinitionByIndex(d.ordinal()) returns d;
        // out-of-range values such as 4 or -1 give AUTO.
        switch (index) {
            case 1:
                return SD;
            case 2:
                return HD;
            case 3:
                return FHD;
            case 0:
            default:
                return AUTO;
        }
    }

    public static String getDefinitionReportNameByIndex(int index) {
        switch (index) {
            case 1:
                return "SD";
            case 2:
                return "HD";
            case 3:
                return "FHD";
            case 0:
            default:
                return "AUTO";
        }
    }

    public String getDefinitionName() {
        switch (this) {
            case SD:
                return "标清";
            case HD:
                return "高清";
            case FHD:
                return "超清";
            case AUTO:
            default:
                return "自动";
        }
    }

    public String getReportDefinitionName() {
        switch (this) {
            case SD:
                return "SD";
            case HD:
                return "HD";
            case FHD:
                return "FHD";
            case AUTO:
            default:
                return "AUTO";
        }
    }
}
