/*
 * Stand-in for the native side of libLandaLiaSDK.so (a renderer and streaming device that can't be
 * had here), as a Robolectric shadow registered for every run in robolectric.properties. The
 * library is not loaded; the SDK's other native methods do nothing and give 0, false or null
 * (robolectric.properties instruments com.landalia.sdk). The players themselves are
 * ShadowMediaPlayerImpl.
 */
package com.landalia.sdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LandaLiaFactory.class)
public class ShadowLandaLiaFactory {

    /** Loads no library and binds no JNI side. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String getVersion() {
        return "standin";
    }

    /** The host's system properties stand in for the device's. */
    @Implementation
    protected static String GetSystemProperty(String property) {
        return System.getProperty(property, "");
    }
}
