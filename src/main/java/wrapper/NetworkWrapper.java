package wrapper;

import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * One place for the network queries of the SDK code: the device's interfaces and addresses, and
 * the type and state of a connection.
 */
public final class NetworkWrapper {

    private NetworkWrapper() {
    }

    public static Enumeration<NetworkInterface> getNetworkInterfaces() throws SocketException {
        return NetworkInterface.getNetworkInterfaces();
    }

    public static Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface) {
        return networkInterface.getInetAddresses();
    }

    public static int getType(NetworkInfo info) {
        return info.getType();
    }

    public static String getTypeName(NetworkInfo info) {
        return info.getTypeName();
    }

    public static NetworkInfo.DetailedState getDetailedState(NetworkInfo info) {
        return info.getDetailedState();
    }
}
