/*
 * Bridges the asynchronous bind to the thread waiting in RemoteServiceConnector.bindService. On
 * connection it stores the binder and itself in the shared references and wakes waiters on the
 * shared lock. Disconnection is ignored.
 */
package com.tencent.tfd.sdk.wxa;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceCallback implements ServiceConnection {
	
	public final AtomicReference tokenRef, connRef;
	public final Object lock;
	
	public ServiceCallback(AtomicReference tokenRef, AtomicReference connRef, Object lock) {
		this.tokenRef = tokenRef;
		this.connRef = connRef;
		this.lock = lock;
	}
	
	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder token) {
		tokenRef.set(token);
		// Stored so queryToken can later unbind with this same connection.
		connRef.set(this);
		// The references are set before notifyAll so a woken waiter sees the binder.
		synchronized (lock) {
			try {
				lock.notifyAll();
			} catch (Throwable e) {
			}
		}
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName componentName) {}
}
