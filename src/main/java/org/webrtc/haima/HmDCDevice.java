/*
 * Wraps one WebRTC data channel as a device that queues outgoing binary and text payloads and
 * sends them from a sender thread started on first use. It counts bytes in both directions and
 * records a one-time analytics event for the first send and the first receive of each kind. The
 * send overloads check their input, refuse work once the device is disposed, start the sender and
 * enqueue a DataToROM; the sender polls the deque and writes each entry to the channel. Incoming
 * messages reach onMessage and go to onBinary or onText, which subclasses override. An "open" text
 * updates mtu and bitrate and re-enables a disposed device; dispose stops the sender and can
 * release the channel.
 */
package org.webrtc.haima;

import android.text.TextUtils;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.DataChannel;
import org.webrtc.Logging;
import org.json.JSONObject;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.util.RtcConstants;

public class HmDCDevice implements DataChannel.Observer {
    protected static final String CLOSE = "close";
    protected static final String OPEN = "open";
    protected static final String DISPOSE = "dispose";
    protected static final String TAG = "HmDCDevice";
    private static final String MTU = "mtu";
    private static final String BITRATE = "bitrate";
    protected DataChannel mDataChannel;
    protected int mMtu;
    protected int mBitrate;
    /**
     * Shared between the send methods, which add entries on the caller's thread, and the single
     * sender thread, which takes them in order; dispose clears it, so queued payloads are dropped.
     */
    protected BlockingDeque<DataToROM> mSendDataQ = new LinkedBlockingDeque<>();
    protected boolean isSentFirstBinary;
    protected boolean isSentFirstText;
    protected boolean isRecvdFirstText;
    protected boolean isRecvdFirstBinary;
    protected String mDeviceName;
    protected long mTotalBytesToRom;
    protected long mTotalBytesFromRom;

    private Thread mSender;
    /**
     * Ensures at most one sender thread per start; dispose resets it, so a send after a later
     * "open" can start a new thread.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Set by dispose and cleared by an "open" signal in onText; the send methods check it, and the
     * sender loop exits when it is set and the queue is idle.
     */
    private AtomicBoolean isDisposed = new AtomicBoolean(false);

    public HmDCDevice(DataChannel dc) {
        mDataChannel = dc;
        mDeviceName = mDataChannel.label();
        // These defaults hold until an "open" signal supplies mtu or bitrate values.
        mMtu = 1200;
        mBitrate = 2400000;
        isSentFirstBinary = false;
        isSentFirstText = false;
        isRecvdFirstText = false;
        isRecvdFirstBinary = false;
        RtcCountlyUtil.recordEvent(13455, mDeviceName);
    }

    private final Runnable mSenderRunnable = new Runnable() {
        @Override
        public void run() {
            long t = System.currentTimeMillis();
            try {
                while (true) {
                    // The one-second timeout wakes the loop regularly to check the disposed flag
                    // and interrupt status, instead of blocking forever on an empty queue.
                    DataToROM data = mSendDataQ.poll(1, TimeUnit.SECONDS);
                    if (data != null) {
                        if (data.isBinary) {
                            // Framed form is a 4-byte length prefix from AppRTCClient.intTo4Bytes
                            // followed by the payload; for example, a 1000-byte payload goes out
                            // as a 1004-byte message with the length in bytes 0 to 3.
                            if (data.addHeader) {
                                byte[] head = AppRTCClient.intTo4Bytes(data.length);
                                byte[] all = new byte[data.length + 4];
                                System.arraycopy(head, 0, all, 0, 4);
                                System.arraycopy(data.byteBuffer, 0, all, 4, data.length);
                                mDataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(all), true));
                            } else {
                                // Copies exactly length bytes, so the message is the bare payload
                                // with no prefix.
                                byte[] raw = new byte[data.length];
                                System.arraycopy(data.byteBuffer, 0, raw, 0, raw.length);

                                mDataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(raw), true));
                            }

                            // Text messages skip this pause, so binary output is held to about 250
                            // messages per second; an interrupt during the sleep is caught and
                            // ignored.
                            try {
                                // short pause after each binary send
                                int weights = 4;
                                Thread.sleep(weights);
                            } catch (Exception e) {
                                //ignore
                            }
                            if (!isSentFirstBinary) {
                                isSentFirstBinary = true;
                                RtcCountlyUtil.recordEvent(13458, mDeviceName + "|" + data.length);
                            }
                        } else {
                            if (RtcConstants.IS_DEBUG) {
                                Log.d(TAG, "Data2ROM: " + data.isBinary + ", length: " + data.length + ", "
                                        + "content: " + new String(data.byteBuffer) +
                                        ", dc connect state: " + mDataChannel.state());
                            }
                            // Text payloads are sent whole with the binary flag false and never
                            // get a header.
                            mDataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(data.byteBuffer), false));
                            if (!isSentFirstText) {
                                isSentFirstText = true;
                                RtcCountlyUtil.recordEvent(13459, mDeviceName + "|" + new String(data.byteBuffer, Charset.forName("UTF-8")));
                            }
                        }
                        // Counts payload bytes only, so the 4-byte header is not included.
                        mTotalBytesToRom += data.length;

                        // While data keeps flowing, the running total is logged at most once every
                        // 5 seconds.
                        if (System.currentTimeMillis() - t >= 5000) {
                            t = System.currentTimeMillis();
                            Log.e(TAG, "send data to rom, total: " + mTotalBytesToRom);
                        }
                    } else if (isDisposed.get() || Thread.currentThread().isInterrupted()) {
                        // The loop exits only after an idle poll, so anything still queued is sent
                        // first.
                        Log.e(TAG, mDeviceName + " is disposed, sender stop.");
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop and asks the manager to destroy this device by name.
                // This includes the InterruptedException raised when dispose interrupts a thread
                // blocked in poll.
                Log.e(TAG, "poll data2Rom from queue error: " + e);
                HmDataChannelManager.getInstance().destroyDCDevice(mDeviceName);
            }
        }
    };

    private void startSender() {
        // getAndSet checks and marks in one atomic step, so concurrent first sends start only one
        // thread.
        if (!started.getAndSet(true)) {
            mSender = new Thread(mSenderRunnable);
            mSender.start();
        }
    }

    /**
     * With close true the observer is also unregistered and the underlying channel disposed; with
     * false only sending stops, and the channel and its observer stay in place.
     */
    public void dispose(boolean close) {

        // The teardown runs only once until onText clears the flag again; repeated calls just log.
        if (!isDisposed.getAndSet(true)) {
            Logging.e(TAG, (close ? "Close" : "Dispose") + " DC device: " + mDeviceName
                    + ", recved bytes from rom:" +
                    mTotalBytesFromRom + ", send bytes to rom: " + mTotalBytesToRom);
            try {
                // With the queue emptied and the flag already set, the sender stops at its next
                // idle poll.
                mSendDataQ.clear();
                started.set(false);
                mTotalBytesToRom = 0;
                mTotalBytesFromRom = 0;
                if (mSender != null) {
                    mSender.interrupt();
                }
                if (close) {
                    mDataChannel.unregisterObserver();
                    mDataChannel.dispose();
                    Logging.e(TAG, "Destroy DC device: " + mDeviceName);
                }
            } catch (Exception e) {
                //ignore
            }
            RtcCountlyUtil.recordEvent(13460, mDeviceName + "|" + mTotalBytesFromRom + "|" + mTotalBytesToRom);
        } else {
            Logging.e(TAG, " DC device: " + mDeviceName + " already disposed.");
        }
    }

    /**
     * Builds a JSON object that holds only a fixed version string; if put fails, the error is
     * ignored and the object comes back empty.
     */
    protected JSONObject genSignalJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("version", "3.0.1.2.34b0552.09201445");
        } catch (Exception e) {
            //ignored
        }
        return json;
    }

    /**
     * Parses the text as JSON. On behavior "open" it takes mtu and bitrate when present (otherwise
     * it keeps the current values), clears the disposed flag and returns true. Any other behavior,
     * or text that is not valid JSON, returns false. The first text received is reported once.
     */
    protected boolean onText(String text) {

        try {
            if (!isRecvdFirstText) {
                isRecvdFirstText = true;
                RtcCountlyUtil.recordEvent(13457, mDeviceName + "|" + text);
            }
            JSONObject signalJson = new JSONObject(text);

            String behavior = signalJson.optString("behavior");

            if (OPEN.equals(behavior)) {
                mBitrate = signalJson.optInt(BITRATE, mBitrate);
                mMtu = signalJson.optInt(MTU, mMtu);
                isDisposed.getAndSet(false);
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Binary send with the framing chosen by the caller. Null or empty input, or a disposed
     * device, returns false without enqueueing. The deque is a LinkedBlockingDeque with no
     * capacity set, so in practice put does not block.
     */
    public boolean send(byte[] raw, boolean addHeader) {

        if (raw == null || raw.length <= 0) {
            Logging.e(TAG, "The byte buffer what send over rtc data channel is null.");
            return false;
        }
        if (isDisposed.get()) {
            Logging.e(TAG, "Device is disposed.");
            return false;
        }
        startSender();
        try {
            // The caller's array is queued by reference, so changing it before the sender runs
            // changes what is sent.
            mSendDataQ.put(new DataToROM(raw, raw.length, true, addHeader));
            return true;
        } catch (Exception e) {
            Logging.e(TAG, "put data to mSendDataQ exception, msg:" + e.toString());
            return false;
        }
    }

    /**
     * Same as the two-argument overload with addHeader true, through the three-argument DataToROM
     * constructor.
     */
    public boolean send(byte[] raw) {
        if (raw == null || raw.length <= 0) {
            Logging.e(TAG, "The byte buffer what send over rtc data channel is null.");
            return false;
        }
        if (isDisposed.get()) {
            Logging.e(TAG, "Device is disposed.");
            return false;
        }
        startSender();
        try {
            mSendDataQ.put(new DataToROM(raw, raw.length, true));
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Converts the text with the platform default charset and queues it as a non-binary message;
     * null or empty text is rejected.
     */
    public boolean send(String text) {
        if (TextUtils.isEmpty(text)) {
            Logging.e(TAG, "The text what send over rtc data channel is null.");
            return false;
        }
        if (isDisposed.get()) {
            Logging.e(TAG, "Device is disposed.");
            return false;
        }
        startSender();
        byte[] raw = text.getBytes();
        try {
            mSendDataQ.put(new DataToROM(raw, raw.length, false));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onBufferedAmountChange(long l) {
    }

    @Override
    public void onStateChange() {
        try {
            DataChannel.State state = mDataChannel.state();
            // Either closing state hands the device to the manager for destruction; HmDCSignal
            // overrides this method to only log.
            if (state == DataChannel.State.CLOSED || state == DataChannel.State.CLOSING) {
                HmDataChannelManager.getInstance().destroyDCDevice(mDeviceName);
            }

            Log.d(TAG, "Data channel " + mDeviceName + " state changed: " + state);
        } catch (Exception e) {
            Log.d(TAG, "Data channel " + mDeviceName + " state exception: " + e);
        }
    }

    /**
     * The base handling only reports the first binary message and accepts every message;
     * subclasses override it to use the bytes.
     */
    protected boolean onBinary(byte[] bytes) {

        if (!isRecvdFirstBinary) {
            isRecvdFirstBinary = true;
            RtcCountlyUtil.recordEvent(13456, mDeviceName);
        }
        return true;
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        Log.d(TAG, mDeviceName + " recved data, lenth:" + buffer.data.capacity());
        ByteBuffer data = buffer.data;
        byte[] temp;
        // Copies the whole buffer, sized by capacity, into a new array; the same capacity is added
        // to the received-bytes total.
        temp = new byte[data.capacity()];
        data.get(temp);

        mTotalBytesFromRom += data.capacity();
        if (buffer.binary) {
            onBinary(temp);
        } else {
            // Text frames are decoded as UTF-8 before onText, and its return value is not used
            // here.
            String text = new String(temp, Charset.forName("UTF-8"));
            onText(text);
            Log.d(TAG, mDeviceName + " recved data:" + text);
        }
    }

    /**
     * Queue entry that pairs a payload with its length, kind and framing choice; the
     * three-argument constructor sets addHeader to true, which only affects binary entries.
     */
    static class DataToROM {
        byte[] byteBuffer;
        int length;
        boolean isBinary;
        boolean addHeader;

        public DataToROM(byte[] byteBuffer, int length, boolean isBinary) {
            this.byteBuffer = byteBuffer;
            this.length = length;
            this.isBinary = isBinary;
            this.addHeader = true;
        }

        public DataToROM(byte[] byteBuffer, int length, boolean isBinary, boolean addHeader) {
            this.byteBuffer = byteBuffer;
            this.length = length;
            this.isBinary = isBinary;
            this.addHeader = addHeader;
        }
    }

}
