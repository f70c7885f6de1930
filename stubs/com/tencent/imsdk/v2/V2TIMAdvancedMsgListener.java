/*
 * Stand-in for the Tencent IM SDK: hears each message received, as a whole message.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
