package com.privilin.hmcp.beans;

/**
 * The configuration request sent with a V3 cloud-service request.
 */
public class RequestConfigure {
}
