/*
 * Two static lookups of the device network: the first non-loopback IPv4 address across all
 * interfaces, and whether the active connection is Wi-Fi.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import app.core.AppBootstrap;

public class NetworkUtils {

    /** The device's first IPv4 address that is not loopback, or "" without one. */
    public static String getIpv4(Context context) {
        // Any exception while listing interfaces, including a null enumeration, ends the search
        // and returns the empty string.
        try {
            // The first match in enumeration order wins, so with several interfaces up the address
            // depends on the order the system lists them.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static boolean isWifi() {
        ConnectivityManager manager = (ConnectivityManager) AppBootstrap.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // False when there is no manager, no active network, or the network is not connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
