/*
 * Result holder whose code stays at the -999 sentinel until something assigns it.
 */
package com.privilin.hmcp.business.display.ws;

public class HmScreenOrientationResult {
    public static final int DEFAULT_CODE = -999;

    public int code = DEFAULT_CODE;
    public String message;
    public String type;
}
