package app.ipc;

import android.os.Bundle;

/**
 * One-way delivery: it receives a bundle and returns nothing.
 */
public interface BundleReceiver {
    /**
     * on receive a bundle
     *
     * @param data: input bundle
     */
    void onReceive(Bundle data);
}
