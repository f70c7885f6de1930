/*
 * Reads the integer meta-data key ORI_BUILD_NO, either from the running app's installed manifest
 * or from a PackageInfo, and parses an archive file into a PackageInfo.
 */
package app.patch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

    static int readBuildNoFromContext(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getInt("ORI_BUILD_NO");
    }

    static int readBuildNoFromPackage(PackageInfo packageInfo) {
        return packageInfo.applicationInfo.metaData.getInt("ORI_BUILD_NO");
    }

    /**
     * GET_META_DATA is requested so the result can be passed to readBuildNoFromPackage.
     */
    static PackageInfo getArchivePackageInfo(Context context, String path) {
        return context.getPackageManager().getPackageArchiveInfo(path,
                PackageManager.GET_ACTIVITIES| PackageManager.GET_META_DATA);
    }
}
