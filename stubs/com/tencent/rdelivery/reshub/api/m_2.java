// Stand-in for the ResHub resource SDK (obfuscated names as the app calls them).
// A filter over the resources of an app that the core is set up with.
package com.tencent.rdelivery.reshub.api;

import app.resconfig.ResConfig;

public interface m_2 {
    boolean a(a_2 appInfo, ResConfig config);
}
