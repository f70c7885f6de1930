package qr;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The one place that reads package info from the PackageManager.
 */
public class PackageInfoUtils {
    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }
}
