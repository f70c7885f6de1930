package app.ipc;

import android.os.Bundle;

/**
 * Takes one bundle and returns another; IpcRequestBuilder.build hands back one of these.
 */
public interface BundleTransformer {
    /**
     * transform input bundle to output bundle
     *
     * @param data: input bundle
     * @return: output bundle
     */
    Bundle transform(Bundle data);
}
