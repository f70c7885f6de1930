// Stand-in for the ResHub resource SDK (obfuscated names as the app calls them).
// The callback of a load: its progress, then its end with the resource or the error.
package com.tencent.rdelivery.reshub.api;

public interface h_2 {
    void onComplete(boolean isSuccess, g_2 res, o_2 error);

    default void onProgress(float progress) {
    }
}
