/*
 * Stand-in for the Tencent IM SDK: the custom element of a message, its data as sent.
 */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }
}
