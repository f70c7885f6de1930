package helper;

import android.content.Intent;
import android.content.pm.PackageManager;

public class PackageInfoUtils {

    /**
     * The launcher intent of an installed package, ready to start from a non-activity context; null
     * when the package has none.
     */
    public static Intent getLaunchIntent(PackageManager pm, String packageName) {
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
