package tracking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.zennorio.linker.ZennoRioEnv;

/**
 * The network the device plays over.
 */
public final class NetworkStateHelper {

    private NetworkStateHelper() {
    }

    /** The connected network's ConnectivityManager type (TYPE_WIFI 1, TYPE_MOBILE 0), or -1 with none. */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) ZennoRioEnv.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
