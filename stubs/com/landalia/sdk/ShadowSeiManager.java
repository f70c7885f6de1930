/*
 * Stand-in for the SEI (timing info) side of libLandaLiaSDK.so, as a Robolectric shadow of SeiManager
 * registered for every run in robolectric.properties. The stand-in device measures no delays, so
 * there is no timing info to send: each ask gets an empty packet.
 */
package com.landalia.sdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SeiManager.class)
public class ShadowSeiManager {

    @Implementation
    protected byte[] getSeiSendInfo(String jsonInfo) {
        return new byte[0];
    }
}
