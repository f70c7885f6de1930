/*
 * Stand-in for the Shadow plugin framework: an error of the plugin manager that crosses processes
 * in a Parcel as its message.
 */
package com.tencent.shadow.dynamic.host;

import android.os.Parcel;

public class NotFoundException extends Exception {
    public NotFoundException(String message) {
        super(message);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getMessage());
    }
}
