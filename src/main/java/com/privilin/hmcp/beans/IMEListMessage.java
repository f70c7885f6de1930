package com.privilin.hmcp.beans;

/**
 * The cloud instance's answer to an IME list request: its type, event, payload (the list), code
 * and message, each null when the JSON lacks it.
 */
public class IMEListMessage {
    public String type;
    public String event;
    public String payload;
    public String code;
    public String message;
}
