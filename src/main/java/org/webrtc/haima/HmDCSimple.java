/*
 * Generic labeled data channel that passes each received text message to an Observer, together
 * with the userdata given at construction; with no observer set, messages are only logged.
 */
package org.webrtc.haima;

import org.webrtc.DataChannel;
import org.webrtc.Logging;

public class HmDCSimple extends HmDCBase {
    private static final String TAG = "HmDCSimple";
    private Observer mObserver;
    private Object mUserdata;

    public HmDCSimple(String label, DataChannel dc, Observer observer,
                      Object userdata) {
        super(label, dc);
        mObserver = observer;
        mUserdata = userdata;
    }

    @Override
    public void onReceiveMessage(String msg) {
        Logging.v(TAG, msg);
        if (mObserver != null) {
            mObserver.onReceiveMessage(mUserdata, msg);
        }
    }

    public interface Observer {
        void onReceiveMessage(Object userdata, String msg);
    }
}
