// Stand-in for the upgrade SDK (the maker's own, not had here): asks the upgrade server named by the setting
// "upgrade.server" (default https://sdk.example; stubs/localserver/UpgradeHandlers answers there) for a newer release.
package com.tencent.upgrade.bean;

import java.util.Map;

/** A release that the server offers: the APK, its notes, when to remind, and free-form extras. */
public class UpgradeStrategy {
    private final ApkBasicInfo apkBasicInfo;
    private final ClientInfo clientInfo;
    private final Map<String, String> extra;
    private final int remindType;
    private final int popTimes;
    private final long popInterval;

    public UpgradeStrategy(ApkBasicInfo apkBasicInfo, ClientInfo clientInfo, Map<String, String> extra,
                           int remindType, int popTimes, long popInterval) {
        this.apkBasicInfo = apkBasicInfo;
        this.clientInfo = clientInfo;
        this.extra = extra;
        this.remindType = remindType;
        this.popTimes = popTimes;
        this.popInterval = popInterval;
    }

    public ApkBasicInfo getApkBasicInfo() {
        return apkBasicInfo;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    /** 1: remind with a dialog. */
    public int getRemindType() {
        return remindType;
    }

    public int getPopTimes() {
        return popTimes;
    }

    public long getPopInterval() {
        return popInterval;
    }
}
