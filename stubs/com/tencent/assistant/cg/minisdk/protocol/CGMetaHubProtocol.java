/*
 * Stand-in for the cloud-game mini SDK's message protocol (frames the app's messages on the
 * LandaLia data channels). Own framing: one command byte (the Cmd ordinal), a 4-byte big-endian
 * event code, a 4-byte big-endian body length, then the body as UTF-8. Bytes after the body
 * (the senders pad messages with zeros) are ignored.
 */
package com.tencent.assistant.cg.minisdk.protocol;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class CGMetaHubProtocol {

    public enum Cmd {
        APP_CUSTOM,
        LOGIN,
        PAY,
        SHOW_KEYBOARD,
        HIDE_KEYBOARD,
        NOTIFY_INFO,
    }

    private static final int HEADER = 9;

    private final int cmd;
    private final int event;
    private final String data;

    private CGMetaHubProtocol(int cmd, int event, String data) {
        this.cmd = cmd;
        this.event = event;
        this.data = data;
    }

    /** Frames content as an app-custom message. */
    public static byte[] toBytes(String content) {
        return buildBytes(Cmd.APP_CUSTOM, 0, content);
    }

    public static byte[] buildBytes(Cmd cmd, int event, String content) {
        byte[] body = content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(HEADER + body.length).put((byte) cmd.ordinal()).putInt(event)
                .putInt(body.length).put(body).array();
    }

    /** The same as toBytes, under the name the SDK's other callers use. */
    public static byte[] generateSimpleProtocol(String content) {
        return toBytes(content);
    }

    public static byte[] generateSimpleProtocol(Cmd cmd, String content) {
        return buildBytes(cmd, 0, content);
    }

    public static byte[] generateSimpleProtocol(Cmd cmd, int event, String content) {
        return buildBytes(cmd, event, content);
    }

    /** The same as fromBytes. */
    public static CGMetaHubProtocol parse(byte[] bytes) {
        return fromBytes(bytes);
    }

    /** Reads a frame; bytes too short for their header or body give command -1 and no data. */
    public static CGMetaHubProtocol fromBytes(byte[] bytes) {
        if (bytes == null || bytes.length < HEADER) {
            return new CGMetaHubProtocol(-1, 0, null);
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        int cmd = buffer.get() & 0xff;
        int event = buffer.getInt();
        int length = buffer.getInt();
        if (length < 0 || length > buffer.remaining()) {
            return new CGMetaHubProtocol(-1, 0, null);
        }
        return new CGMetaHubProtocol(cmd, event, new String(bytes, HEADER, length, StandardCharsets.UTF_8));
    }

    public int getCmd() {
        return cmd;
    }

    public String getData() {
        return data;
    }

    /** The same as getData. */
    public String getBody() {
        return data;
    }

    @Override
    public String toString() {
        return "CGMetaHubProtocol{cmd=" + cmd + ", event=" + event + ", data=" + data + "}";
    }
}
