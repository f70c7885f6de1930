/*
 * Holds one message from a labelled channel: its label and its raw bytes, stored and returned
 * exactly as given.
 */
package com.tencent.assistant.cloudgame.landalia.model.bean;

public class LandaLiaChannelMessage {

    private String label;

    private byte[] bytes;

    public LandaLiaChannelMessage(String label, byte[] bytes) {
        this.label = label;
        this.bytes = bytes;
    }


    public String getLabel() {
        return label;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
