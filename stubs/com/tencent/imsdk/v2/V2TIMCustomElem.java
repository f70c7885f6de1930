/*
 * Stand-in for the Tencent IM SDK: the custom element of a message, its data as sent.
 */
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMCustomElem implements Serializable {
    byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }
}
