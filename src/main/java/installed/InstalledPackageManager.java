/*
 * Checks whether a package is installed through the package manager, using the application context
 * saved by setup. Until setup runs, every query answers false.
 */
package installed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Answers whether a package is installed on the device. setup gives it the context at start.
 */
public class InstalledPackageManager {
    private static final InstalledPackageManager instance = new InstalledPackageManager();
    private Context context;

    public static void setup(Context context) {
        // Keeps the application context rather than the caller's; the argument must not be null.
        instance.context = context.getApplicationContext();
    }

    public static InstalledPackageManager getInstance() {
        return instance;
    }

    public boolean isInstalled(String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // A missing package throws NameNotFoundException, which is read as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
