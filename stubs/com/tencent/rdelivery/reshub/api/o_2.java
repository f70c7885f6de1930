// Stand-in for the ResHub resource SDK (obfuscated names as the app calls them).
// Why a load failed (an empty message when it did not).
package com.tencent.rdelivery.reshub.api;

public class o_2 {
    private final String message;

    public o_2(String message) {
        this.message = message;
    }

    public String message() {
        return message;
    }
}
