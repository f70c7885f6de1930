/*
 * Sends shell and download events through ReportManager. Every report carries a version_info entry
 * built from the strategy returned by f_2.p().i(). Callers may add extra fields on top of it.
 */
package tk;

import app.datareport.ReportManager;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.MmkvUtil;
import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.upgrade.core.f_2;

import java.util.HashMap;
import java.util.Map;

public class ShellReporter {

    /**
     * The result reads versionCode_buildNo. When buildNo is 0, the "reportBuildNo" extra is used
     * instead, and if that is absent too, nothing follows the underscore: version 5 with no build
     * gives "5_". The method needs a strategy and APK info, because every report calls it.
     */
    private static HashMap<String, String> buildVersionInfo() {
        UpgradeStrategy strategy = f_2.p().i();

        StringBuilder sb = new StringBuilder();
        sb.append(strategy.getApkBasicInfo().getVersionCode());
        int buildNo = strategy.getApkBasicInfo().getBuildNo();
        sb.append("_");
        Map<String, String> extra = strategy.getExtra();
        if (buildNo != 0) {
            sb.append(buildNo);
        } else if (extra != null && extra.containsKey("reportBuildNo")) {
            sb.append(extra.get("reportBuildNo"));
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("version_info", sb.toString());
        return map;
    }

    public static void reportEventWithExtra(String eventName, HashMap<String, String> paramsMap) {
        HashMap<String, String> baseMap = buildVersionInfo();
        if (paramsMap != null && !paramsMap.isEmpty()) {
            // The caller's entries are added after version_info, so a caller key named
            // "version_info" replaces it.
            baseMap.putAll(paramsMap);
        }
        ReportManager.INSTANCE.reportPageEvent(eventName, baseMap, "prileTo");
    }

    public static void reportShellLoadSuccess() {
        // The flag is cleared before reporting, so the load success is sent once for each time the
        // flag is set.
        if (!MmkvUtil.getBoolean("key_hotfix_first_effect_upload")) {
            return;
        }
        MmkvUtil.putBoolean("key_hotfix_first_effect_upload", false);
        HashMap<String, String> map = new HashMap<>();
        map.put("version_info", "2122310_708");
        ReportManager.INSTANCE.reportPageEvent("event_shell_load_success", buildVersionInfo(), "prileTo");
        AALogUtil.i("prileTo", "report shell success" + "2122310_708");
    }

    public static void reportEvent(String eventName) {
        ReportManager.INSTANCE.reportPageEvent(eventName, buildVersionInfo(), "prileTo");
    }
}
