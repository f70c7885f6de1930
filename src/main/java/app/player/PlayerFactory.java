/*
 * Creates a Player instance bound to the given Android Context.
 */
package app.player;

import android.content.Context;

public interface PlayerFactory {
    Player createPlayer(Context context);
}
