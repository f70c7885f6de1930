// Stand-in for the upgrade SDK (the maker's own, not had here): asks the upgrade server named by the setting
// "upgrade.server" (default https://sdk.example; stubs/localserver/UpgradeHandlers answers there) for a newer release.
package com.tencent.upgrade.bean;

import java.util.HashMap;
import java.util.Map;

import diffupgrade.BasePackageFileProvider;
import diffupgrade.DiffPackageHandler;
import upgradelog.UpgradeLogger;

public class UpgradeConfig {
    public String userId;
    public String appId;
    public long cacheExpireTime;
    public boolean allowDownloadOverMobile;
    public DiffPackageHandler diffPkgHandler;
    public final Map<String, String> extraHeaders = new HashMap<>();
    public BasePackageFileProvider iBasePkgFileForDiffUpgrade;
    public UpgradeLogger customLogger;
}
