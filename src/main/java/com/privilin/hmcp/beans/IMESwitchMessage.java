package com.privilin.hmcp.beans;

/**
 * The cloud instance's answer to an IME switch: its type, the IME it switched to (event), a code
 * ("1" for success) and a message.
 */
public class IMESwitchMessage {
    public String type;
    public String message;
    private String event;
    private String code;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
