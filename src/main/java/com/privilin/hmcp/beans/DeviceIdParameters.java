package com.privilin.hmcp.beans;

/**
 * The device registration sent with a V3 cloud-service request.
 */
public class DeviceIdParameters {
}
