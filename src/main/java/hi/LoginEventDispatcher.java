package hi;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.ehe.base.AABaseApplication;

/**
 * Tells the app's receivers how a login ended (USER_LOGIN_OK, USER_LOGIN_FAILED), as a local broadcast whose
 * action is the event.
 */
public final class LoginEventDispatcher {
    private LoginEventDispatcher() {
    }

    public static void dispatch(String event) {
        LocalBroadcastManager.getInstance(AABaseApplication.getGlobalContext()).sendBroadcast(new Intent(event));
    }
}
