package chatlistener;

import android.view.View;

/** Hears when a strategy item of the AI chat list comes into view, with its text. */
public interface MessageExposureListener {

    void onExposureStrategyItem(View view, String text);
}
