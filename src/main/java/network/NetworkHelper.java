/*
 * Labels the active network as a string, reading ConnectivityManager from the app context on every
 * call.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.AppBootstrap;

public class NetworkHelper {

    /** "wifi", "mobile", "none", or the other network's type name. */
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AppBootstrap.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager is treated like no network and gives "none".
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Other connected types, such as Ethernet, return the system's type name unchanged.
        return info.getTypeName();
    }
}
