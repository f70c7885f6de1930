/*
 * Holds one process-wide slot for the running game's in-game login callback; each set replaces the
 * earlier callback, and passing null empties the slot.
 */
package cloud.almetro;

import com.tencent.assistant.cloudgame.api.login.CGGameInnerLoginCallback;

/** Keeps the callback of the running game's in-game login. */
public class LoginCallbacks {
    private static final LoginCallbacks INSTANCE = new LoginCallbacks();

    private CGGameInnerLoginCallback gameInnerLoginCallback;

    public static LoginCallbacks getInstance() {
        return INSTANCE;
    }

    public void setGameInnerLoginCallback(CGGameInnerLoginCallback callback) {
        gameInnerLoginCallback = callback;
    }
}
