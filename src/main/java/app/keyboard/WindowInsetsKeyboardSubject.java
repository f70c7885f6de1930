/*
 * Reports keyboard show and hide when an IME inset animation ends, not on every layout. init
 * registers a one-shot global layout listener on the root view. On the first layout pass that
 * listener installs the animation callback and removes itself. The callback's onEnd reads the
 * view's current root window insets and tells the listener whether the IME is hidden, or shown
 * with its bottom inset. release does nothing, so the installed callback stays on the root view.
 */
package app.keyboard;

import android.graphics.Insets;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import input.ImeSubjectListener;
import input.KeyboardSubject;

import logging.Logger2;

import java.util.List;

public class WindowInsetsKeyboardSubject implements KeyboardSubject {
    /**
     * Read by the callback on every animation end; while it is null, finished animations are
     * ignored.
     */
    private ImeSubjectListener listener;
    /**
     * Assigned only once the first layout pass runs, so it stays null between init and that pass.
     */
    private WindowInsetsCallback callback;

    @RequiresApi(api = 23)
    @Override
    public boolean init(@NonNull View view) {
        Logger2.debug("CGWindowInsetsAnimationKeyboardSubject", "init");
        // Catching Error means any Error thrown while setting up registration makes init return
        // false, so KeyboardSubjectFactory falls back to the layout-based tracker.
        try {
            final View rootView = view.getRootView();
            if (rootView == null) {
                return false;
            }
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Dispatch mode 0 matches DISPATCH_MODE_STOP, so the animation is not
                    // dispatched further down to the root view's children.
                    callback = new WindowInsetsCallback(0, view);
                    ViewCompat.setWindowInsetsAnimationCallback(rootView, callback);
                    // Removing the listener after the first pass keeps the callback from being
                    // recreated and reinstalled on every later layout.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } catch (Error e) {
            Logger2.error("CGWindowInsetsAnimationKeyboardSubject", "init ", e);
            return false;
        }
        Logger2.debug("CGWindowInsetsAnimationKeyboardSubject", "init finish");
        return true;
    }

    @Override
    public void setListener(ImeSubjectListener listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
    }

    private class WindowInsetsCallback extends WindowInsetsAnimationCompat.Callback {
        private View view;

        public WindowInsetsCallback(int dispatchMode, View view) {
            super(dispatchMode);
            this.view = view;
        }

        @RequiresApi(api = 30)
        @Override
        public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
            super.onEnd(animation);
            try {
                // Animations that do not involve the IME, such as system bar changes, end here
                // without a report.
                if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) == 0) {
                    return;
                }
                if (view == null) {
                    return;
                }
                WindowInsets insets = view.getRootWindowInsets();
                if (insets == null) {
                    return;
                }
                // Visibility comes from the window's insets after the animation, not from the
                // animation object, so the report reflects the final state.
                boolean isVisible = insets.isVisible(WindowInsets.Type.ime());
                Logger2.debug("CGWindowInsetsAnimationKeyboardSubject", "onEnd " + isVisible);
                if (listener == null) {
                    return;
                }
                Insets windowInsets = view.getRootWindowInsets().getInsets(WindowInsets.Type.ime());
                if (windowInsets != null) {
                    Logger2.info("CGWindowInsetsAnimationKeyboardSubject", "bottom= " + windowInsets.bottom);
                }
                if (!isVisible) {
                    listener.onKeyboardHidden();
                } else {
                    // A show is reported only when the inset is available; for example, a bottom
                    // of 900 reaches onKeyboardShown(900).
                    if (windowInsets != null) {
                        listener.onKeyboardShown(windowInsets.bottom);
                    }
                }
            } catch (Exception e) {
                Logger2.error("CGWindowInsetsAnimationKeyboardSubject", "onEnd ", e);
            }
        }

        @NonNull
        @Override
        public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets, @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
            Logger2.debug("CGWindowInsetsAnimationKeyboardSubject", "onProgress");
            return insets;
        }
    }
}
