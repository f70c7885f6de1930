/*
 * Wraps a register request, a configure request, a V2 cloud-service request and a list of act ids
 * into one parameter object. toString prints each part through its own toString.
 */
package com.privilin.hmcp.beans;

import java.util.List;

public class GetCloudServiceParametersV3 implements IParameter {

    public DeviceIdParameters registerRequest;

    public RequestConfigure configureRequest;

    public GetCloudServiceParametersV2 getCloudServiceRequestV2;
    public List<String> actIds;

    @Override
    public String toString() {
        return "GetCloudServiceParametersV3{" +
                "registerRequest=" + registerRequest +
                ", configureRequest=" + configureRequest +
                ", getCloudServiceRequestV2=" + getCloudServiceRequestV2 +
                ", actIds=" + actIds +
                '}';
    }
}
