/*
 * Signal data channel device that keeps all base sending and receiving, but on a state change it
 * only logs, so a closing channel does not make the manager destroy it.
 */
package org.webrtc.haima;

import android.util.Log;

import org.webrtc.DataChannel;

public class HmDCSignal extends HmDCDevice {

    public HmDCSignal(DataChannel dc) {
        super(dc);
    }

    @Override
    public void onStateChange() {
        try {
            DataChannel.State state = mDataChannel.state();
            Log.d(TAG, "Data channel " + mDeviceName + " state changed: " + state);
        } catch (Exception e) {
            Log.d(TAG, "Data channel " + mDeviceName + " state exception: " + e);
        }
    }

    @Override
    public void onBufferedAmountChange(long l) {
    }

}
