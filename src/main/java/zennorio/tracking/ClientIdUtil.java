package zennorio.tracking;

import android.content.Context;
import android.text.TextUtils;

import app.zennorio.linker.ZennoRioEnv;

/**
 * The client identity the cloud-game requests carry: the session cookie and the client id.
 */
public final class ClientIdUtil {

    private ClientIdUtil() {
    }

    public static String getCookie() {
        String cookie = ZennoRioEnv.getCookie();
        return cookie == null ? "" : cookie;
    }

    /** Appends key=value to a cookie string, separated from what is there by "; ". */
    public static void appendCookie(StringBuilder cookie, String key, String value) {
        if (cookie.length() > 0) {
            cookie.append("; ");
        }
        cookie.append(key).append('=').append(value == null ? "" : value);
    }

    public static String getClientId(Context context) {
        String clientId = ZennoRioEnv.getClientId();
        return TextUtils.isEmpty(clientId) ? "" : clientId;
    }
}
