package packages;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.core.AppBootstrap;

/**
 * Looks up apps installed on the device.
 */
public class PackageChecker {
    private static final PackageChecker INSTANCE = new PackageChecker();

    public static PackageChecker getInstance() {
        return INSTANCE;
    }

    /** The installed version name of the package, or "" when it is not installed. */
    public String queryInstallAppVersionName(String packageName) {
        try {
            PackageInfo info = AppBootstrap.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
