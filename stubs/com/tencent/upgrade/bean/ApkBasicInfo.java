// Stand-in for the upgrade SDK (the maker's own, not had here): asks the upgrade server named by the setting
// "upgrade.server" (default https://sdk.example; stubs/localserver/UpgradeHandlers answers there) for a newer release.
package com.tencent.upgrade.bean;

public class ApkBasicInfo {
    private final String versionName;
    private final int versionCode;
    private final int buildNo;
    private final String downloadUrl;
    private final String md5;
    private final long fileSize;

    public ApkBasicInfo(String versionName, int versionCode, int buildNo, String downloadUrl, String md5, long fileSize) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.buildNo = buildNo;
        this.downloadUrl = downloadUrl;
        this.md5 = md5;
        this.fileSize = fileSize;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getBuildNo() {
        return buildNo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public long getFileSize() {
        return fileSize;
    }
}
