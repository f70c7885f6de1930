package com.tencent.assistant.cloudgame.api.statics;

/**
 * The login reports the SDK sends, by event name.
 */
public enum CGReportType {
    LOGIN_REQUEST("CloudGameLoginRequest"),
    LOGIN_SUCC("CloudGameLoginSucc"),
    LOGIN_FAIL("CloudGameLoginFail");

    private final String eventName;

    CGReportType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
