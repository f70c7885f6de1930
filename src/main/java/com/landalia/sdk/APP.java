package com.landalia.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Process-wide state of the SDK, created by LandaLiaFactory.initContext on the SDK's own thread:
 * the application context, the display orientation (LandaLiaOrientationEventListener) and the
 * network flags that NetworkConnectChangedReceiver keeps while init() has it registered.
 */
public class APP {

    private static volatile APP sInstance;

    private final Context mContext;
    private final Handler mHandler;
    private LandaLiaOrientationEventListener mOrientationListener;
    private NetworkConnectChangedReceiver mNetworkReceiver;
    private volatile boolean mWifi;
    private volatile boolean mMobile;
    private volatile boolean mConnected;

    private APP(Context context, Looper looper) {
        mContext = context;
        mHandler = new Handler(looper);
    }

    /**
     * Replaces any earlier instance; its receivers must have been released by reset().
     */
    public static void createInstance(Context context, Looper looper) {
        Context appContext = context.getApplicationContext();
        sInstance = new APP(appContext != null ? appContext : context, looper);
    }

    public static APP getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance.mContext;
    }

    /**
     * Starts tracking the orientation and registers for connectivity changes; those broadcasts are
     * handled on the SDK's thread.
     */
    public void init() {
        mOrientationListener = new LandaLiaOrientationEventListener(mContext);
        mNetworkReceiver = new NetworkConnectChangedReceiver();
        mContext.registerReceiver(mNetworkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), null, mHandler);
    }

    /**
     * Undoes init(); a second call does nothing.
     */
    public void reset() {
        if (mNetworkReceiver != null) {
            mContext.unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
        if (mOrientationListener != null) {
            mOrientationListener.release();
            mOrientationListener = null;
        }
    }

    public int getOrientation() {
        return mOrientationListener.getOrientation();
    }

    public int getDegrees() {
        return mOrientationListener.getDegrees();
    }

    /**
     * 2 on WiFi, 1 on a mobile network, 0 without a connection.
     */
    public int getNetworkState() {
        if (mConnected && mWifi) {
            return 2;
        }
        return mConnected && mMobile ? 1 : 0;
    }

    public void setWifi(boolean wifi) {
        mWifi = wifi;
    }

    public void setMobile(boolean mobile) {
        mMobile = mobile;
    }

    public void setConnected(boolean connected) {
        mConnected = connected;
    }
}
