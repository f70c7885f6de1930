/*
 * Combines a configure response with a V2 cloud-service response, each printed through its own
 * toString.
 */
package com.privilin.hmcp.beans;

public class GetCloudServiceResult3 extends BaseResult {
    public ConfigureResult configureResponse;
    public GetCloudServiceResult2 getCloudServiceResponseV2;

    @Override
    public String toString() {
        return "GetCloudServiceResult3{" +
                "configureResponse=" + configureResponse +
                ", getCloudServiceResponseV2=" + getCloudServiceResponseV2 +
                '}';
    }
}
