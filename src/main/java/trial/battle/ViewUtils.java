package trial.battle;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;

/**
 * The battle UIs' view helpers: main-thread runs and (re)attaching a view to a container.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void runOnUiThread(Runnable task) {
        MainThreadRunner.run(task);
    }

    public static void runOnMainThread(Runnable task) {
        MainThreadRunner.run(task);
    }

    public static void postDelayed(Runnable task, int delayMillis) {
        MainThreadRunner.postDelayed(task, delayMillis);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Moves child into parent with the given size, taking it out of any former parent. */
    public static void addView(ViewGroup parent, View child, int width, int height) {
        detach(child);
        parent.addView(child, new ViewGroup.LayoutParams(width, height));
    }

    public static void addChild(ViewGroup parent, View child, int width, int height) {
        addView(parent, child, width, height);
    }

    public static void addChildAt(ViewGroup parent, View child, int index) {
        detach(child);
        parent.addView(child, index);
    }

    private static void detach(View child) {
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
    }
}
