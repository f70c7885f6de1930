/*
 * Assembles an IpcRequest, returned as a BundleTransformer, from values set through the chained
 * setters. build wraps buildUnsafe so that any failure gives null and a log line instead of a
 * thrown error.
 */
package app.ipc;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.ehe.utils.AALogUtil;

import app.ipc.config.IpcConfig;

import app.ipc.request.IpcRequest;

public class IpcRequestBuilder {
	IpcConfig config;
	BundleDispatcher handler;
	String name;
	BundleResultListener callback;

	/**
	 * build a request
	 * exception is possible
	 * @return request
	 */
	private BundleTransformer buildUnsafe() {
		// When only one of callback and handler is set and that object implements both interfaces,
		// the same object also fills the empty role.
		if (callback != null && handler == null) {
			if (callback instanceof BundleDispatcher) {
				handler = (BundleDispatcher) callback;
			}
		} else if (callback == null && handler != null) {
			if (handler instanceof BundleResultListener) {
				callback = (BundleResultListener) handler;
			}
		}
		IpcRequest request = new IpcRequest();
		request.setCallback(callback);
		request.setConfig(config);
		// A name is used only when there is no handler and the name is non-empty; otherwise the
		// handler is set, even if it is null.
		if (handler == null && !TextUtils.isEmpty(name)) {
			request.setName(name);
		} else {
			request.setHandler(handler);
		}
		return request;
	}

	/**
	 * build a request
	 * @return request
	 */
	@Nullable
	public BundleTransformer build() {
		try {
			return buildUnsafe();
		} catch (Throwable e) {
			AALogUtil.error("IPCRequestBuilder", "there is something invalid in build!");
		}
		return null;
	}

	public IpcRequestBuilder setCallback(BundleResultListener callback) {
		this.callback = callback;
		return this;
	}

	public IpcRequestBuilder setConfig(IpcConfig config) {
		this.config = config;
		return this;
	}

	public IpcRequestBuilder setName(String name) {
		this.name = name;
		return this;
	}
}
