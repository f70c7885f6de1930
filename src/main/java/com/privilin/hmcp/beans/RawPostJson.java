/*
 * Serializable request envelope grouping device, client and action info with an IParameter payload
 * and a language string.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

public class RawPostJson implements Serializable {
    public DeviceInfo device;
    public ClientInfo client;
    public ActionInfo action;
    public IParameter data;
    public String language;
    public String passwordKey;
}
