package permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;

import java.lang.reflect.Method;

/**
 * Reads the mode of an app-op by its number, which vendor ops (such as MIUI's) only have.
 */
public class PermissionOpChecker {
    /** The op's mode (0 allowed), or -1 when it cannot be read. */
    public static int check(Context context, int op) {
        if (context == null) {
            return -1;
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            return (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
        } catch (Exception e) {
            return -1;
        }
    }
}
