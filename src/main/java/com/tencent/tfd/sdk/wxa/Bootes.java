/*
 * Unchecked exception that carries only a message, so methods that throw it need not declare it.
 */
package com.tencent.tfd.sdk.wxa;

public final class Bootes extends RuntimeException {
    private byte _hellAccFlag_;

    public Bootes(String message) {
        super(message);
    }
}
