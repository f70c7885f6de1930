package common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class AppUtils {

    /**
     * False when the context belongs to an activity that is finishing or destroyed.
     */
    public static boolean checkActivityIsValid(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
