/*
 * Keeps two snapshots, current and previous, each holding only a network kind. The static
 * initializer registers the default-network callback when a global context exists, then takes the
 * first reading without posting. getApn reads the volatile current field without locking.
 */
package netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.network.APN;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;
import monitor.NetworkEventNames;

/**
 * The current and the previous network. refresh reads the active network again; with notify set,
 * a change is posted on the event bus as "network_change_event", and a return from no network as
 * NETWORK_CONNECTED. The system's default-network callback refreshes with notify.
 */
public class NetInfo {
    public APN apn = APN.UN_DETECT;

    public static volatile NetInfo current = new NetInfo();
    public static volatile NetInfo previous = new NetInfo();

    static {
        Context context = AABaseApplication.getGlobalContext();
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    refresh(true);
                }

                @Override
                public void onLost(Network network) {
                    refresh(true);
                }
            });
        }
        refresh(false);
    }

    public static APN getApn() {
        return current.apn;
    }

    /**
     * synchronized keeps the compare and the swap of both fields together when callbacks and
     * callers refresh at the same time.
     */
    public static synchronized void refresh(boolean notify) {
        NetInfo now = new NetInfo();
        now.apn = readApn();
        // Only a change of kind counts: moving between two Wi-Fi networks stays WIFI, posts
        // nothing and leaves previous unchanged.
        if (now.apn == current.apn) {
            return;
        }
        previous = current;
        current = now;
        if (notify) {
            EventBus.getDefault().post("network_change_event");
            // previous now holds the replaced snapshot, so this fires on a change away from
            // NO_NETWORK, for example NO_NETWORK to WIFI.
            if (previous.apn == APN.NO_NETWORK) {
                EventBus.getDefault().post(new EventMessage(NetworkEventNames.NETWORK_CONNECTED, ""));
            }
        }
    }

    private static APN readApn() {
        Context context = AABaseApplication.getGlobalContext();
        if (context == null) {
            return APN.UN_DETECT;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one not connected, is NO_NETWORK; any connected type other than
        // Wi-Fi counts as MOBILE.
        if (info == null || !info.isConnected()) {
            return APN.NO_NETWORK;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? APN.WIFI : APN.MOBILE;
    }
}
