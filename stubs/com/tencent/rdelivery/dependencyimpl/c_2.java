// Stand-in for the RDelivery remote-configuration SDK (obfuscated names as the app calls them).
// The network the SDK fetches configuration with: there is no configuration server here, so it
// is only kept.
package com.tencent.rdelivery.dependencyimpl;

import android.content.Context;

public class c_2 {
    public c_2(Context context) {
    }
}
