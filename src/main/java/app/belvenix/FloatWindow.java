/*
 * Owns one TextView in an overlay window that is added to and removed from the system
 * WindowManager. A showing flag turns repeated show and hide calls into no-ops. The drag listener
 * receives the same layout params at construction.
 */
package app.belvenix;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.core.AppBootstrap;

/**
 * A small text window over other apps, dragged by touch and docked to the nearer side.
 */
class FloatWindow {
    private final Context context = AppBootstrap.getAppContext();
    private final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    final TextView view = new TextView(context);
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    private boolean showing;

    FloatWindow(int y) {
        // With top-start gravity, x and y count from the screen's top-left corner, so y 200 puts
        // the window 200 pixels below the top.
        params.gravity = Gravity.TOP | Gravity.START;
        params.y = y;
        view.setPadding(24, 12, 24, 12);
        view.setOnTouchListener(new WindowDragListener(context, params, windowManager));
    }

    void show() {
        if (!showing) {
            windowManager.addView(view, params);
            showing = true;
        }
    }

    void hide() {
        if (showing) {
            windowManager.removeView(view);
            showing = false;
        }
    }

    boolean isShowing() {
        return showing;
    }

    /**
     * Only the view's visibility changes here; the window stays added and isShowing keeps its
     * value.
     */
    void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
