package app.ipc;

import android.os.Bundle;

/**
 * The builder also uses this as the dispatcher when it implements BundleDispatcher.
 */
public interface BundleResultListener {

    /**
     * bundle result
     *
     * @param bundle bundle result
     */
    void onResult(Bundle bundle);
}
