/*
 * Stand-in for the Tencent IM SDK (the chat service the AI chat talks to): a logged-in user's C2C messages go to
 * the IM server stand-in (localserver.ImHandlers, POST https://api.example/im/send_c2c), and the replies it answers
 * with come back to the simple-message listeners as received messages.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
