/*
 * Stand-in for the WebRTC library's peer connection (org.webrtc; its native engine can't
 * be had). It negotiates nothing: it makes unconnected data channels and keeps the properties
 * that are set on it.
 */
package org.webrtc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PeerConnection {

    private final Map<String, Long> properties = new ConcurrentHashMap<>();

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        return new DataChannel(label);
    }

    public void setPropertyLong(String key, long value) {
        properties.put(key, value);
    }
}
