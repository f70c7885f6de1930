/*
 * Bound service that serves requests over Binder. Each onBind returns a new ServiceStub, and each
 * invoke builds a fresh ServerImpl around the caller's ResultCallback to handle the request
 * Bundle. Start commands go to BroadcastReceiverHelper before the default result is returned.
 */
package com.tencent.ehe.base.ipc.remote;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import helper.BroadcastReceiverHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import binder.BinderStub;
import binder.ResultCallback;
import server.ServerImpl;

public class RemoteService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BroadcastReceiverHelper.onStartCommand(this, intent, flags, startId);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceStub(this);
    }

    static final class ServiceStub extends BinderStub.Impl {
        Reference<Service> serviceRef;

        /**
         * The service is held through a WeakReference, so a stub kept by a client does not by
         * itself keep the service reachable.
         */
        ServiceStub(Service service) {
            serviceRef = new WeakReference<Service>(service);
        }

        @Override
        public void invoke(Bundle data, ResultCallback result) throws RemoteException {
            // Any Throwable from ServerImpl is logged and swallowed here, so it never leaves
            // invoke.
            try {
                new ServerImpl(result).handle(data);
            } catch (Throwable ex) {
                Log.d("RemoteService", "there is exception in ServerImpl");
            }
        }
    }
}
