package org.webrtc.haima;

/**
 * The signalling client of an RTC room (SocketIORTCClient is one) and the framing it shares with
 * the data channels.
 */
public interface AppRTCClient {

    /** The value as 4 bytes, most significant first: a length prefix of a framed message. */
    static byte[] intTo4Bytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
