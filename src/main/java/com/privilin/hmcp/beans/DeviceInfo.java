package com.privilin.hmcp.beans;

/**
 * The device of a SaaS request.
 */
public class DeviceInfo {
}
