package server;

import android.os.Bundle;
import android.os.RemoteException;

import com.tencent.ehe.utils.AALogUtil;

import app.ipc.BundleDispatcher;
import binder.ResultCallback;

/**
 * Runs one request in the remote process: the request names a BundleDispatcher class, which is
 * made here and given the data; what it returns or sends to its receiver goes back through the
 * caller's callback.
 */
public class ServerImpl {
    public static final String KEY_DISPATCHER = "ipc_dispatcher";
    public static final String KEY_DATA = "ipc_data";

    private final ResultCallback result;

    public ServerImpl(ResultCallback result) {
        this.result = result;
    }

    /** The request bundle for the dispatcher class named dispatcherName. */
    public static Bundle request(String dispatcherName, Bundle data) {
        Bundle request = new Bundle();
        request.putString(KEY_DISPATCHER, dispatcherName);
        request.putBundle(KEY_DATA, data);
        return request;
    }

    public void handle(Bundle request) throws ReflectiveOperationException {
        String name = request.getString(KEY_DISPATCHER);
        BundleDispatcher dispatcher = (BundleDispatcher) Class.forName(name).getDeclaredConstructor().newInstance();
        Bundle reply = dispatcher.dispatch(this::send, request.getBundle(KEY_DATA));
        send(reply);
    }

    private void send(Bundle reply) {
        if (reply == null || result == null) {
            return;
        }
        try {
            result.onResult(reply);
        } catch (RemoteException e) {
            AALogUtil.errorWithThrowable("ServerImpl", e);
        }
    }
}
