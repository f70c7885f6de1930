/*
 * Wraps the numeric code 32100 as the LandaLia device-timeout error, read through getErrorCode.
 */
package com.tencent.assistant.cloudgame.landalia;

public enum CGLandaLiaErrorCode {
    DEVICE_TIMEOUT(32100);

    private int errorCode;

    CGLandaLiaErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
