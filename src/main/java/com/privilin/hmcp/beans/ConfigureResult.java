package com.privilin.hmcp.beans;

/**
 * The configuration part of a V3 cloud-service response.
 */
public class ConfigureResult {
}
