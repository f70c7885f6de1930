package app.ipc.request;

import android.os.Bundle;

import app.ipc.BundleDispatcher;
import app.ipc.BundleResultListener;
import app.ipc.BundleTransformer;
import app.ipc.config.IpcConfig;

/**
 * One request to a dispatcher. A dispatcher named by its class goes to the remote process when the
 * config is connected; otherwise, and for a dispatcher object, it runs in this process. Replies,
 * sent through the receiver or returned, go to the callback.
 */
public class IpcRequest implements BundleTransformer {
    private BundleResultListener callback;
    private IpcConfig config;
    private String name;
    private BundleDispatcher handler;

    public void setCallback(BundleResultListener callback) {
        this.callback = callback;
    }

    public void setConfig(IpcConfig config) {
        this.config = config;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHandler(BundleDispatcher handler) {
        this.handler = handler;
    }

    private void reply(Bundle bundle) {
        if (callback != null && bundle != null) {
            callback.onResult(bundle);
        }
    }

    @Override
    public Bundle transform(Bundle data) {
        BundleDispatcher target = handler;
        if (target == null) {
            if (config != null && config.send(name, data, callback)) {
                return null;
            }
            try {
                target = (BundleDispatcher) Class.forName(name).newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("no dispatcher " + name, e);
            }
        }
        Bundle result = target.dispatch(this::reply, data);
        reply(result);
        return result;
    }
}
