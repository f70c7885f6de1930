/*
 * Obtains a token from a remote service in two timed stages. bindService connects to a decoded
 * component and waits up to 1000 ms for ServiceCallback to hand over the binder. queryToken then
 * runs the subclass's fetchToken on a worker thread, waits up to another 1000 ms, and unbinds. The
 * token and a status code are wrapped in an Eridanus kept in result. Codes: 0 success, -100 bind
 * refused, -105 no connection in time, -102 fetch failed or timed out, -103 unbind failed, and -1
 * if an exception escapes before binding finishes.
 */
package com.tencent.tfd.sdk.wxa;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicReference;

import qr.ApkInstallObserver;

public abstract class RemoteServiceConnector implements ServiceResultProvider {

	/**
	 * Last outcome; getResult reuses it only while its code is 0, while refresh always replaces
	 * it.
	 */
	public Eridanus result;
	
	@Override
	public final void refresh(Context context) {
		// 绑定服务
		this.result = fetchResult(context);
	}
	
	@Override
	public final Eridanus getResult(Context context) {
		// 无结果或上次失败时重新绑定服务
		if (this.result == null || this.result.code != 0) {
			this.result = fetchResult(context);
		}
		return this.result;
	}
	
	public final Eridanus fetchResult(Context context){
		AtomicReference<String> tokenRef = new AtomicReference<>();
		// The token stays an empty string unless the worker thread stores one.
		tokenRef.set("");
		int errori = -1;
		try {
			AtomicReference<IBinder> token = new AtomicReference<>();
			AtomicReference<ServiceConnection> connRef = new AtomicReference<>();
			errori = bindService(context, token, connRef);
			if (errori == 0) {
				// 获取token
				errori = queryToken(context, token, connRef, tokenRef);
			}
		} catch (Throwable e) {
		}
		return new Eridanus(tokenRef.get(), errori);
	}
	
	public final int bindService(Context context, AtomicReference<IBinder> tokenRef, AtomicReference<ServiceConnection> connRef) {
		Object lockObject = new Object();
		Intent serv = new Intent(StringConstants.decode(StringConstants.SERVICE_ACTION));
		serv.setComponent(new ComponentName(StringConstants.decode(StringConstants.SERVICE_PACKAGE), StringConstants.decode(StringConstants.SERVICE_CLASS)));
		ServiceCallback callback = new ServiceCallback(tokenRef, connRef, lockObject);
		if (!ApkInstallObserver.bindService(context, serv, callback, Context.BIND_AUTO_CREATE)) {
			return -100;
		}

		// 等待回调
		if (tokenRef.get() == null) {
			synchronized (lockObject) {
				try {
					// 回调等待超时时间设置
					lockObject.wait(1000);
				} catch (Throwable e) {
				}
			}
		}
		
		// Without a binder after the wait, the pending binding is undone and -105 is returned;
		// connRef is still empty here, so the callback object itself is unbound.
		if (tokenRef.get() == null) {
			// 服务回调超时
			try {
				context.unbindService(callback);
			} catch (Throwable e) {
			}
			return -105;
		}
		
		return 0;
	}
	
	public abstract String fetchToken(IBinder binder) throws Exception;
	
	public final int queryToken(final Context context, AtomicReference<IBinder> binderRef, final AtomicReference<ServiceConnection> connRef, final AtomicReference<String> tokenRef) {
		final Object lockObject = new Object();
		final AtomicReference<Integer> result = new AtomicReference<>(null);
		// A separate thread bounds the caller's wait even if the binder call blocks.
		new Thread() {
			@Override
			public void run() {
				String token = "";
				try {
					token = fetchToken(binderRef.get());
				} catch (Throwable e) {
					result.set(-102);
				}
				// Stores "" when fetchToken threw, so a failed fetch never leaves an older token.
				tokenRef.set(token);
				
				// 解除绑定
				try {
					context.unbindService(connRef.get());
				} catch (Throwable e) {
					result.set(-103);
				}
				// An earlier error is kept. Because an unbind failure uses set, a failed fetch
				// followed by a failed unbind reports -103.
				result.compareAndSet(null, 0);
				synchronized (lockObject) {
					try {
						lockObject.notifyAll();
					} catch (Throwable e) {
					}
				}
			}
		}.start();
		synchronized (lockObject) {
			try {
				lockObject.wait(1000);
			} catch (Throwable e) {
			}
		}
		// Returns the worker's code, or -102 when it has not finished by the time the wait ends.
		Integer code = result.get();
		return code == null ? -102 : code;
	}
}
