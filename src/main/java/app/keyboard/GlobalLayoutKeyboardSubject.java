/*
 * Detects the soft keyboard appearing and disappearing by checking, on every global layout pass of
 * the given view, the IME bottom inset against the value seen on the previous pass. init registers
 * the layout listener and always returns true. setListener supplies the receiver, and passes
 * before it is set are skipped without updating the stored inset. release unregisters the
 * listener. Callbacks fire only on transitions, so a steady keyboard produces no repeated events.
 */
package app.keyboard;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import input.ImeSubjectListener;
import input.KeyboardSubject;

import logging.Logger2;

public class GlobalLayoutKeyboardSubject implements KeyboardSubject {
    private ImeSubjectListener listener;
    /**
     * Inset from the last pass that reached the comparison; it starts at 0, so the first nonzero
     * inset can count as a show.
     */
    private int lastBottomInset;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private View rootView;

    @Override
    public boolean init(@NonNull View view) {
        Logger2.debug("CGCommonKeyboardSubject", "init");
        rootView = view;
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Returning here also skips the update of lastBottomInset, so the first pass after
                // setListener compares against the older value.
                if (listener == null) {
                    return;
                }
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
                if (insets == null) {
                    return;
                }
                int bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
                int height = view.getHeight();
                Logger2.debug("CGCommonKeyboardSubject", "bottom= " + bottom + " , height= " + height);
                // Hide requires only the inset to drop to 0. Show requires a positive
                // height.
                if (lastBottomInset != 0 && bottom == 0) {
                    Logger2.debug("CGCommonKeyboardSubject", "keyboard hide");
                    listener.onKeyboardHidden();
                }
                if (bottom != 0 && lastBottomInset == 0 && height > 0) {
                    Logger2.debug("CGCommonKeyboardSubject", "keyboard show");
                    listener.onKeyboardShown(bottom);
                }
                // Storing the inset makes reports edge-triggered: insets 0, 800, 800, 0 give one
                // show with 800 and then one hide.
                lastBottomInset = bottom;
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return true;
    }

    @Override
    public void release() {
        // Calling release before init does nothing.
        if (rootView == null || layoutListener == null) {
            return;
        }
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void setListener(ImeSubjectListener listener) {
        this.listener = listener;
    }
}
