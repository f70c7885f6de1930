/*
 * Stand-in for the Tencent IM SDK: the text element of a message.
 */
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMTextElem implements Serializable {
    String text;

    public String getText() {
        return text;
    }
}
