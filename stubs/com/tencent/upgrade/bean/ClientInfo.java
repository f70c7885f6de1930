// Stand-in for the upgrade SDK (the maker's own, not had here): asks the upgrade server named by the setting
// "upgrade.server" (default https://sdk.example; stubs/localserver/UpgradeHandlers answers there) for a newer release.
package com.tencent.upgrade.bean;

public class ClientInfo {
    private final String title;
    private final String description;

    public ClientInfo(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
