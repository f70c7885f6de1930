package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message;

/** An IM message event on the event bus: its code and message, as the play screen subscribes to it. */
public class ImMessageEvent {
    public final String eventCode;
    public final String eventMsg;

    public ImMessageEvent(String eventCode, String eventMsg) {
        this.eventCode = eventCode;
        this.eventMsg = eventMsg;
    }
}
