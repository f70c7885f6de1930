package com.privilin.hmcp.beans;

/**
 * The distance limit of a cloud-service response: whether the user is too far from the service
 * and the smallest distance found.
 */
public class DistanceLimit {
    public boolean distanceLimitExceeded;
    public long minDistance;
}
