package helper;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * The window style of the queue's dialog screens: the screen behind dimmed.
 */
public final class WindowStyleHelper {

    private WindowStyleHelper() {
    }

    public static void applyStyle(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.5f);
    }
}
