/*
 * Binds the app's RemoteService as soon as it is constructed and keeps the binder it gets.
 * Listeners added with onConnected stay registered: they run on every connection, and at once if
 * one already exists. send wraps a dispatcher name and bundle into a request, invokes the remote
 * stub and hands the result bundle to the caller's listener. It returns false while unbound or
 * when the call throws a RemoteException.
 */
package remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.ehe.base.ipc.remote.RemoteService;

import java.util.ArrayList;
import java.util.List;

import app.ipc.BundleResultListener;
import app.ipc.config.IpcConfig;
import binder.BinderStub;
import binder.ResultCallback;
import server.ServerImpl;

/**
 * Binds the app's RemoteService and sends requests through it once connected.
 */
public class RemoteConnector implements IpcConfig, ServiceConnection {
    private final List<Runnable> connectedListeners = new ArrayList<>();
    /**
     * Volatile because the connection callbacks write it while send and onConnected may read it
     * from other threads; null means not connected.
     */
    private volatile IBinder binder;

    public RemoteConnector(Context context) {
        if (context != null) {
            context.bindService(new Intent(context, RemoteService.class), this, Context.BIND_AUTO_CREATE);
        }
    }

    public void onConnected(Runnable listener) {
        connectedListeners.add(listener);
        if (binder != null) {
            listener.run();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = service;
        if (service != null) {
            // Iterates over a copy, so a listener that registers another listener while running
            // does not disturb the loop.
            for (Runnable listener : new ArrayList<>(connectedListeners)) {
                listener.run();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
    }

    @Override
    public boolean send(String dispatcherName, Bundle data, BundleResultListener callback) {
        BinderStub remote = BinderStub.Impl.asInterface(binder);
        if (remote == null) {
            return false;
        }
        try {
            remote.invoke(ServerImpl.request(dispatcherName, data), new ResultCallback.Impl() {
                @Override
                public void onResult(Bundle result) {
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }
            });
            return true;
        } catch (RemoteException e) {
            return false;
        }
    }
}
