package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.AppBootstrap;

public class NetworkUtils {

    public static boolean isWifi() {
        ConnectivityManager manager = (ConnectivityManager) AppBootstrap.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
