/*
 * Thin static wrappers over Toast.makeText; show builds the toast and displays it at once.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the app's toasts.
 */
public class ToastFactory {

    /**
     * The duration goes to Toast unchanged.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static void show(Context context, CharSequence text, int duration) {
        makeText(context, text, duration).show();
    }
}
