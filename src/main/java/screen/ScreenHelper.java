/*
 * A single shared holder of the display's pixel width and height: init copies them from the
 * application's display metrics, and the getters return 0 until init succeeds.
 */
package screen;

import android.util.DisplayMetrics;

import app.zennorio.linker.ZennoRioEnv;

/**
 * The screen size a session plays on, read once the play starts.
 */
public final class ScreenHelper {

    private static final ScreenHelper INSTANCE = new ScreenHelper();

    private int width;
    private int height;

    private ScreenHelper() {
    }

    public static ScreenHelper getInstance() {
        return INSTANCE;
    }

    public void init() {
        // With no application, init leaves the earlier values as they were.
        if (ZennoRioEnv.getApplication() == null) {
            return;
        }
        DisplayMetrics metrics = ZennoRioEnv.getApplication().getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
