/*
 * Keeps the SDK informed about networks in three ways. getCellularIP scans interfaces that are up
 * for IPv4 addresses and reports a cellular address only when a wlan0 interface also has one.
 * registerCellularNetWork asks ConnectivityManager for a cellular internet network, passes its
 * handle to LandaLiaFactory and wakes threads waiting on the shared static mLock. onReceive
 * handles connectivity broadcasts by setting the wifi, mobile and connected flags on the APP
 * instance and, for connected WiFi or mobile, calling LandaLiaSDK.OnNetworkChanged.
 */
package com.landalia.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import wrapper.NetworkWrapper;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    /**
     * Shared monitor for the whole class; it is notified from onAvailable, so a thread waiting on
     * it resumes once a cellular network has been granted.
     */
    private static Object mLock = new Object();
    private static final String TAG = "ConnectReceiver";
    /**
     * Interfaces count as cellular when their name contains rmnet or ccmni, and as WiFi when it
     * contains wlan0; any name holding these substrings matches.
     */
    public static String getCellularIP() {
        String ip = "0.0.0.0";
        boolean mobileFinded =false;
        boolean wifiFinded = false;
        // Any exception during enumeration is swallowed, and the flags found up to that point
        // decide the result.
        try {
            for (Enumeration<NetworkInterface> enNetI = NetworkWrapper.getNetworkInterfaces();enNetI.hasMoreElements();) {
                NetworkInterface netI = enNetI.nextElement();
                // Interfaces that are down are skipped, so their addresses can set neither flag.
                if(!netI.isUp())
                {
                    continue;
                }
                for (Enumeration<InetAddress> enumIpAddr = NetworkWrapper.getInetAddresses(netI); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Only IPv4 addresses set flags or get logged; IPv6 addresses are ignored.
                    if (inetAddress instanceof Inet4Address) {
                        if(netI.getName().contains("wlan0"))
                        {
                            wifiFinded =true;
                        }
                        if(netI.getName().contains("rmnet") || netI.getName().contains("ccmni" ))
                        {
                            // Only the first cellular address is kept; later ones are only logged.
                            if(mobileFinded == false)
                            {
                                ip = inetAddress.getHostAddress();
                            }
                            mobileFinded =true;

                        }

                        LandaLiaLog.info( TAG + ":getnetaddress ip " + inetAddress.getHostAddress() + "displayname"+ netI.getName() );
                    }
                }
            }
        } catch (Exception ex) {
        }
        LandaLiaLog.info( TAG + ":getnetaddress hasMobile " + mobileFinded + "haswifi" +wifiFinded  +"cellip" + ip );
        if(!mobileFinded || !wifiFinded)
        {
            ip = "0.0.0.0";
        }
        return ip;
    }
    /**
     * Asks for a cellular network with internet capability, even while another network is the
     * default.
     */
    public static void registerCellularNetWork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        NetworkRequest request = builder.build();

        // Only onAvailable acts; the other overrides ignore the event or pass it to the
        // superclass.
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                // Passes the handle of the cellular network to LandaLiaFactory and then wakes any
                // thread waiting on mLock.
                LandaLiaFactory.SetNetId( network.getNetworkHandle());
                synchronized (mLock)
                {
                    // notifyAll must run while holding mLock, or Java throws
                    // IllegalMonitorStateException.
                    mLock.notifyAll();
                }
            }

            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            }

            @Override
            public void onBlockedStatusChanged(@NonNull Network network, boolean blocked) {
                super.onBlockedStatusChanged(network, blocked);
            }
        };
        // Timeout in milliseconds.
        connectivityManager.requestNetwork(request,networkCallback,2000);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only connected WiFi and mobile update the flags and call OnNetworkChanged. Other
        // connected types leave the flags unchanged. A disconnect clears the flags without calling
        // OnNetworkChanged.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            LandaLiaLog.debug(TAG + ":CONNECTIVITY_ACTION");
            // Only the active default network is examined, so a cellular link that is up behind
            // WiFi is reported as WiFi.
            NetworkInfo info = connectMgr.getActiveNetworkInfo();
            if (info != null) {
                if (info.isConnected()) {
                    // The type is read through NetworkWrapper and may be read twice: once for the
                    // WiFi check and again for the mobile check.
                    if(NetworkWrapper.getType(info) == ConnectivityManager.TYPE_WIFI)
                    {
                        // The flags are set before OnNetworkChanged is called, so the state is
                        // already updated when it runs.
                        APP.getInstance().setMobile(false);
                        APP.getInstance().setWifi(true);
                        APP.getInstance().setConnected(true);
                        LandaLiaLog.debug(TAG + ":当前WiFi连接可用 ");
                        LandaLiaSDK.OnNetworkChanged();

                    }else if(NetworkWrapper.getType(info) == ConnectivityManager.TYPE_MOBILE)
                    {
                        APP.getInstance().setMobile(true);
                        APP.getInstance().setWifi(false);
                        APP.getInstance().setConnected(true);
                        LandaLiaLog.debug(TAG + ":当前移动网络连接可用 ");
                        LandaLiaSDK.OnNetworkChanged();
                    }
                } else {
                    LandaLiaLog.debug(TAG + ":当前没有网络连接，请确保你已经打开网络 ");
                    APP.getInstance().setWifi(false);
                    APP.getInstance().setMobile(false);
                    APP.getInstance().setConnected(false);
                }
                // These details are logged for a connected network and for a disconnected one
                // alike.
                LandaLiaLog.debug(TAG + ":info.getTypeName()" + NetworkWrapper.getTypeName(info));
                LandaLiaLog.debug(TAG + ":getSubtypeName()" + info.getSubtypeName());
                LandaLiaLog.debug(TAG + ":getState()" + info.getState());
                LandaLiaLog.debug(TAG + ":getDetailedState()" + info.getDetailedState().name());
                LandaLiaLog.debug(TAG + ":getDetailedState()" + NetworkWrapper.getDetailedState(info));
                LandaLiaLog.debug(TAG + ":getType()" + NetworkWrapper.getType(info));
            }else{
                // A missing NetworkInfo is handled the same way as a disconnected one: all three
                // flags are cleared and OnNetworkChanged is not called.
                LandaLiaLog.debug(TAG + ":当前没有网络连接，请确保你已经打开网络 ");
                APP.getInstance().setWifi(false);
                APP.getInstance().setMobile(false);
                APP.getInstance().setConnected(false);
            }
        }
    }

}
