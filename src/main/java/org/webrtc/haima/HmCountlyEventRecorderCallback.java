/*
 * Callback for reporting an analytics event as a key, an argument string and a render type.
 */
package org.webrtc.haima;

public interface HmCountlyEventRecorderCallback {
    public abstract void recordCountlyEvent(String key, String arg, long renderType);
}
