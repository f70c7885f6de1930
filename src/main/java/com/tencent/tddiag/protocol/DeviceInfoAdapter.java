/*
 * Exposes the device brand and model as two plain string getters.
 */
package com.tencent.tddiag.protocol;

public interface DeviceInfoAdapter {
    String getBrand();

    String getModel();
}
