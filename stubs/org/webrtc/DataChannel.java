/*
 * Stand-in for the WebRTC library's data channel (org.webrtc; its native transport can't
 * be had). A channel made here has no peer: it stays CONNECTING until closed, and send() delivers
 * nothing and returns false.
 */
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {

    public static class Init {
        public boolean ordered = true;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State {
        CONNECTING,
        OPEN,
        CLOSING,
        CLOSED
    }

    private final String label;
    private State state = State.CONNECTING;
    private Observer observer;

    DataChannel(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }

    public synchronized State state() {
        return state;
    }

    public synchronized void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public synchronized void unregisterObserver() {
        observer = null;
    }

    public boolean send(Buffer buffer) {
        return false;
    }

    /**
     * Unlike org.webrtc, whose dispose() releases the native channel without observer callbacks
     * and makes later calls throw, this stub sets CLOSED, calls onStateChange and ignores repeated
     * calls.
     */
    public void dispose() {
        Observer current;
        synchronized (this) {
            if (state == State.CLOSED) {
                return;
            }
            state = State.CLOSED;
            current = observer;
        }
        if (current != null) {
            current.onStateChange();
        }
    }
}
