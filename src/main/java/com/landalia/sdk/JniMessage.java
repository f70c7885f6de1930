package com.landalia.sdk;

/**
 * An event between the native side and Java: its type and its content (an Integer for the audio
 * events StatusChangeNotification handles).
 */
public class JniMessage {

    public int type;
    public Object content;

    public JniMessage(int type, Object content) {
        this.type = type;
        this.content = content;
    }
}
