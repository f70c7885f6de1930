/*
 * OkHttp asks the factory for a listener for each call. Each listener overrides only callFailed,
 * so every other event is ignored and a failure logs the URL and the exception message.
 */
package netmonitor;

import java.io.IOException;

import logging.Logger2;
import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Watches the cloud-game HTTP calls and logs each failed one.
 */
public class HttpEventListenerFactory implements EventListener.Factory {

    @Override
    public EventListener create(Call call) {
        return new EventListener() {
            @Override
            public void callFailed(Call call, IOException ioe) {
                Logger2.warn("HttpEvent", call.request().url() + " failed: " + ioe.getMessage());
            }
        };
    }
}
