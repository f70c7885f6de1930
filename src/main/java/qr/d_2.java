package qr;

import android.content.ClipData;
import android.content.ClipboardManager;

/**
 * One place for the clipboard calls of the app's code.
 */
public final class d_2 {

    private d_2() {
    }

    /** Sets the primary clip. */
    public static void f(ClipboardManager clipboard, ClipData clip) {
        clipboard.setPrimaryClip(clip);
    }
}
