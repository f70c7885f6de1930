/*
 * Builds a ready-initialized keyboard tracker for a view. On SDK versions above 30 it tries the
 * insets-animation tracker and falls back to the global-layout tracker when the SDK is older or
 * that tracker's init returns false.
 */
package app.keyboard;

import android.os.Build;
import android.view.View;

import input.KeyboardSubject;

import logging.Logger2;

public class KeyboardSubjectFactory {
    public static KeyboardSubject create(View view) {
        KeyboardSubject tracker = null;
        if (Build.VERSION.SDK_INT > 30) {
            WindowInsetsKeyboardSubject insetsKeyboardSubject = new WindowInsetsKeyboardSubject();
            if (insetsKeyboardSubject.init(view)) {
                tracker = insetsKeyboardSubject;
            }
        }
        if (tracker == null) {
            tracker = new GlobalLayoutKeyboardSubject();
            // The result of init is ignored here because GlobalLayoutKeyboardSubject.init always
            // returns true.
            tracker.init(view);
        }
        Logger2.debug("CGKeyboardSubjectFactory", "generateKeyboardSubject " + tracker);
        return tracker;
    }
}
