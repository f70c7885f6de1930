package input;

import android.view.View;

/**
 * Key listener of the IME input box; tells its listener when the send (enter) key is pressed.
 */
public interface KeyHandler extends View.OnKeyListener {
    void setListener(Listener listener);

    interface Listener {
        void onSendKeyPressed();
    }
}
