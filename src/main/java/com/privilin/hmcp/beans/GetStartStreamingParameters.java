/*
 * Carries only the cloud id for a start-streaming request; toString prints it in quotes.
 */
package com.privilin.hmcp.beans;

public class GetStartStreamingParameters implements IParameter {

    public String cid;

    @Override
    public String toString() {
        return "GetStartStreamingParameters{" +
                "cid='" + cid + '\'' +
                '}';
    }
}
