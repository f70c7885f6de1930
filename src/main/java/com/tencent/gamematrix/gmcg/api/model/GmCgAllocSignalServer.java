/*
 * Plain mutable holder with public fields, where unset strings stay null and valid stays false.
 */
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgAllocSignalServer {
    public String host;
    public String address;
    public boolean valid;
}
