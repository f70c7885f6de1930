/*
 * Turns text messages into a toggle on the peer connection given at construction. onReceiveMessage
 * logs each message and hands it to handleOpenFec; text other than the two keywords leaves the
 * property unchanged.
 */
package org.webrtc.haima;

import org.webrtc.Logging;
import org.webrtc.PeerConnection;

/**
 * Sets the "fec.open" property to 1 or 0 from the plain-text messages "open" or "close", matched
 * case-insensitively.
 */
public class HmDCObserverFectl implements HmDCSimple.Observer {
    private static final String TAG = "fec_chn";
    private static final String kOpen = "open";
    private static final String kClose = "close";

    private PeerConnection mPc;

    public HmDCObserverFectl(PeerConnection PC) {
        mPc = PC;
    }

    private void handleOpenFec(String arg) {
        Logging.d(TAG, "handleOpenFec:" + arg);
        // equalsIgnoreCase is called on the constant, so a null message matches neither keyword
        // and is ignored without throwing, while "OPEN" or "Close" still match.
        if (kOpen.equalsIgnoreCase(arg)) {
            mPc.setPropertyLong("fec.open", 1);
        } else if (kClose.equalsIgnoreCase(arg)) {
            mPc.setPropertyLong("fec.open", 0);
        }
    }

    @Override
    public void onReceiveMessage(Object userdata, String msg) {
        Logging.v(TAG, msg);
        handleOpenFec(msg);
    }
}
