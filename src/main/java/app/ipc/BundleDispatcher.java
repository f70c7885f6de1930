package app.ipc;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The result may be null; the receiver is passed along with the bundle.
 */
public interface BundleDispatcher {

    /**
     * dispatch a bundle
     *
     * @param callbackListener，回调
     * @param bundle，Bundle
     * @return Bundle
     */
    @Nullable
    Bundle dispatch(BundleReceiver callbackListener, Bundle bundle);
}
