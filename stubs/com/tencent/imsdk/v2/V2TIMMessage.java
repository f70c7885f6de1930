/*
 * Stand-in for the Tencent IM SDK: a chat message with its text or custom element (the IM server stand-in's
 * replies reach the app through V2TIMManager's simple-message listeners).
 */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
