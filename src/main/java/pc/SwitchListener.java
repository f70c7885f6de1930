package pc;

import android.view.View;

/**
 * Told when a switch button is flipped, with the switch and its new state.
 */
public interface SwitchListener {

    void onSwitchChanged(View view, boolean on);
}
