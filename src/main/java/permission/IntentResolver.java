package permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class IntentResolver {
    /** True when some activity on the device answers the intent. */
    public static boolean canResolve(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
