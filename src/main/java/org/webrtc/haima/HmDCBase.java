/*
 * Wraps a WebRTC DataChannel. The constructor registers an observer that decodes each non-empty
 * text message as UTF-8 and passes it to the subclass's onReceiveMessage. release unregisters that
 * observer and disposes the channel.
 */
package org.webrtc.haima;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.webrtc.DataChannel;
import org.webrtc.Logging;

public abstract class HmDCBase {
    private String mName = null; // for logging
    private DataChannel mDataChannel = null; // data channel
    private SimpleDcObserver mDataObserver = null;

    /**
     * The public constructor always passes false, so release always disposes the channel.
     */
    private boolean mShared = false; // not owned by this class!

    private class SimpleDcObserver implements DataChannel.Observer {
        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            //  should filter not binary messages ...
            String result = null;
            // Binary, null and zero-capacity buffers are all dropped with the same error log.
            if (!buffer.binary && null != buffer.data && buffer.data.capacity() != 0) {
                // Reads capacity() bytes from the buffer's current position into a new array
                // before decoding.
                byte[] bufData = new byte[buffer.data.capacity()];
                buffer.data.get(bufData);
                result = new String(bufData, Charset.forName("UTF-8"));
                onReceiveMessage(result);
            } else {
                // ignore other messages
                Logging.e(mName, "DataChannel data is null!");
                return;
            }
        }

        @Override
        public void onStateChange() {}

        @Override
        public void onBufferedAmountChange(long previousAmount) {
        }
    }

    public abstract void onReceiveMessage(String message);

    // release this message notifier
    public void release() {
        if (null != mDataChannel) {
            mDataChannel.unregisterObserver();
            if (!mShared) {
                mDataChannel.dispose(); // close data channel ...
            }
        }
        // Fields are cleared even when the channel was already null, so a second release does
        // nothing.
        mDataChannel = null;
        mDataObserver = null;
    }

    /**
     * Throws IllegalStateException for a null channel; a null or empty name becomes "dc_" plus the
     * hash code.
     */
    public HmDCBase(String name, DataChannel dc) {
        this(name, dc, false);
    }

    private HmDCBase(String name, DataChannel dc, boolean shared) {
        mName = name;
        if (null == mName || mName.length() == 0) {
            mName = "dc_" + hashCode();
        }
        if (dc == null) {
            throw new IllegalStateException(name + " dc is null");
        } else {
            mDataChannel = dc;
        }
        mShared = shared;
        mDataObserver = new SimpleDcObserver();
        mDataChannel.registerObserver(mDataObserver);
    }
}
