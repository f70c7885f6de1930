/*
 * Sends a caller-supplied payload as PLATFORM_REMOTE_EVENT and leaves encoding and request
 * building to BaseDeviceRemoteMsg; unlike the other messages, its constructor is public.
 */
package com.tencent.assistant.cloudgame.privelin.connection.msg;

@Deprecated
public class PlatformRemoteMsg extends BaseDeviceRemoteMsg {
    private static final String PLATFORM_REMOTE_EVENT = "PLATFORM_REMOTE_EVENT";

    public PlatformRemoteMsg(String data) {
        super(data);
    }

    @Override
    protected String getEventType() {
        return PLATFORM_REMOTE_EVENT;
    }
}
