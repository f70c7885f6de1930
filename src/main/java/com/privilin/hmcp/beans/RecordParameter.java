/*
 * Mutable audio recording settings with defaults for channel, encoding and a sample rate of 16000;
 * the format is fixed.
 */
package com.privilin.hmcp.beans;

import com.privilin.hmcp.enums.Format;

public class RecordParameter {
    private int channel = 16;
    private int encoding = 2;
    private int sampleRate = 16000;
    /**
     * There is no setter for this field, so getFormat returns Format.PCM for every instance.
     */
    private Format mFormat = Format.PCM;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getEncoding() {
        return encoding;
    }

    public void setEncoding(int encoding) {
        this.encoding = encoding;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public Format getFormat() {
        return mFormat;
    }

    /**
     * Delegates to Object's class-name-and-hash form, so none of these settings appear in logs.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
