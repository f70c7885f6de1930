package tracer;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

/**
 * Follows the user's touches and clicks on the app's screens: the screen last touched, the view
 * last clicked, whether a click is running, and the screen's orientation.
 */
public class ClickTracer {
    private static final ClickTracer INSTANCE = new ClickTracer();
    private String lastTouchedScreen;
    private int lastClickedViewId = View.NO_ID;
    private boolean clicking;
    private int orientation;

    public static ClickTracer getInstance() {
        return INSTANCE;
    }

    public void traceTouchEvent(Activity activity, MotionEvent event, boolean consumed, boolean beforeDispatch) {
        if (beforeDispatch && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchedScreen = activity.getClass().getName();
        }
    }

    public void traceConfigurationChanged(Activity activity, Configuration configuration) {
        orientation = configuration.orientation;
    }

    public void beforeClick(View view) {
        clicking = true;
        lastClickedViewId = view.getId();
    }

    public void afterClick(View view) {
        clicking = false;
    }
}
