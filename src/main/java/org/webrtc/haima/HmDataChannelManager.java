/*
 * Keeps one shared registry of data-channel wrappers keyed by channel label, and every change to
 * it synchronizes on the map itself. Channels opened by the remote side arrive through
 * onDataChannel, which picks a wrapper subclass from the label, registers it as the channel's
 * observer and stores it. createDataChannel opens local channels on a PeerConnection and wraps
 * them in a plain HmDCDevice. A second channel with a label already present disposes and replaces
 * the first. Audio and video transport types are cached so a microphone or camera channel created
 * later receives them, and they are also pushed to one that already exists.
 */
package org.webrtc.haima;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.DataChannel;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.enums.VirtualDeviceTransportType;

public class HmDataChannelManager {
    private static final String TAG = "HmDataChannelManager";
    /**
     * Labels that onDataChannel compares with the remote channel's label to choose a wrapper type;
     * the signal and QoS labels are used only inside this class.
     */
    public static final String PRIVILIN_DATA_CHANNEL_MICROPHONE = "HmMicrophone";
    public static final String PRIVILIN_DATA_CHANNEL_CAMERA = "PrivilinCamera";
    public static final String PRIVILIN_DATA_CHANNEL_INPUT = "PrivilinInput";
    private static final String PRIVILIN_DATA_CHANNEL_SIGNAL = "PrivilinRTCSignal";
    private static final String QOS_DATA_CHANNEL_TAG = "PrivilinQos";

    /**
     * Shared key strings for other classes; none of them is read in this class.
     */
    public static final String VIBRATE = "vibrate";
    public static final String DEVICE = "device";
    public static final String DISPLAY = "display";
    public static final String GALLERY = "gallery";
    public static final String CAMERA = "camera";
    public static final String INPUT = "input";
    public static final String BEHAVIOR = "behavior";
    public static final String SIGNAL = "signal";
    public static final String MESSAGE = "message";
    public static final String BEHAVIOR_VALUE = "values";
    public static final String SPECIAL_DEVICE_ID = "deviceID";


    /**
     * Keyed by channel label, so at most one wrapper exists per label; the map is also the lock
     * for every method that changes it.
     */
    private HashMap<String, HmDCDevice> hmDataChannels = new HashMap<>();
    /**
     * Set by disposeAllDataChannel and cleared nowhere in this class, so after that point only a
     * fresh instance from release plus getInstance accepts remote channels.
     */
    public AtomicBoolean disposed = new AtomicBoolean(false);

    private static HmDataChannelManager mInstance;

    private HmDataChannelManager() {

    }

    /**
     * Lazily creates the instance; after release the next call builds a new manager with an empty
     * map and a cleared disposed flag.
     */
    public static HmDataChannelManager getInstance() {
        if (mInstance == null) {
            mInstance = new HmDataChannelManager();
        }
        return mInstance;
    }

    /**
     * Disposes the channels first, then drops the listener, then drops the singleton so a later
     * getInstance starts clean.
     */
    public static void release() {
        if (mInstance != null) {
            mInstance.disposeAllDataChannel();
            mInstance.setHmOnDCDeviceStateChangeListener(null);
            mInstance = null;
        }
    }

    public void disposeAllDataChannel() {
        Logging.d(TAG, "dispose all data channel");
        synchronized (hmDataChannels) {
            // Set under the same lock onDataChannel takes, so a remote channel that is waiting for
            // the lock sees the flag and is ignored instead of being added after the clear.
            disposed.set(true);
            for (HmDCDevice hmDCDevice : hmDataChannels.values()) {
                hmDCDevice.dispose(true);
            }
            hmDataChannels.clear();
        }
    }

    /**
     * Returns false when no wrapper is registered under the label; otherwise passes false to
     * dispose, while the replace and dispose-all paths pass true.
     */
    public boolean destroyDCDevice(String dcName) {
        synchronized (hmDataChannels) {
            HmDCDevice hmDCDevice = hmDataChannels.get(dcName);
            if (hmDCDevice == null) {
                Log.e(TAG, "not found DC device: " + dcName);
                return false;
            }
            hmDCDevice.dispose(false);
            return true;
        }
    }

    public void onDataChannel(DataChannel dataChannel) {
        Logging.d(TAG, "new Data channel from remote: " + dataChannel.label());
        synchronized (hmDataChannels) {
            if (disposed.get()) {
                //If PC is disposed, nothing more to do.
                Logging.w(TAG, " peerConnection has releasing: " + dataChannel.label());
                return;
            }
            // A repeated label removes and disposes the old wrapper before the new one is built,
            // which keeps the one-per-label rule.
            HmDCDevice checkExist = hmDataChannels.get(dataChannel.label());
            if (checkExist != null) {
                Logging.d(TAG, "fatal error: device: " + dataChannel.label() + " already exist, renew it, maybe didn't work.");
                hmDataChannels.remove(dataChannel.label());
                checkExist.dispose(true);
            }

            // Every remote channel is recorded here, including ones whose label is unknown.
            RtcCountlyUtil.recordEvent(13461, "datachannel:onDataChannel dc.label:" + dataChannel.label());
            HmDCDevice tmpDC = null;
            switch (dataChannel.label()) {
                case PRIVILIN_DATA_CHANNEL_SIGNAL:
                    tmpDC = new HmDCSignal(dataChannel);
                    dataChannel.registerObserver(tmpDC);
                    hmDataChannels.put(dataChannel.label(), tmpDC);
                    break;
                case QOS_DATA_CHANNEL_TAG:
                    Logging.e(TAG, "Merge feature-KUAISHOU-03 please.");
                    break;
                case PRIVILIN_DATA_CHANNEL_CAMERA:
                    // The cached video type is applied before the observer is registered and the
                    // wrapper is stored, so the camera holds the latest setting from its first
                    // message.
                    tmpDC = new HmDCCamera(dataChannel);
                    ((HmDCCamera) tmpDC).setVdTransportType(mVideoVirtualDeviceTransportType);
                    Logging.d(TAG, "camera setVdTransportType: " + mVideoVirtualDeviceTransportType);
                    dataChannel.registerObserver(tmpDC);
                    hmDataChannels.put(dataChannel.label(), tmpDC);
                    break;
                case PRIVILIN_DATA_CHANNEL_MICROPHONE:
                    tmpDC = new HmDCMicrophone(dataChannel);
                    ((HmDCMicrophone) tmpDC).setVdTransportType(mAudioVirtualDeviceTransportType);
                    Logging.d(TAG, "microphone setVdTransportType: " + mAudioVirtualDeviceTransportType);
                    dataChannel.registerObserver(tmpDC);
                    hmDataChannels.put(dataChannel.label(), tmpDC);
                    break;
                case PRIVILIN_DATA_CHANNEL_INPUT:
                    tmpDC = new HmInput(dataChannel);
                    dataChannel.registerObserver(tmpDC);
                    hmDataChannels.put(dataChannel.label(), tmpDC);

                    // "dc:enable" is sent only when the device switch is enabled and the global
                    // transport-device flag is off.
                    if (HmDataChannelDeviceSwitch.getInstance().isDataChannelEnable() && !HmRtcGlobalConfig.rtc_enable_transport_device) {
                        tmpDC.send("dc:enable");
                        RtcCountlyUtil.recordEvent(12185, "datachannel:input Created! send dcenable to rom");
                    }

                    // Only the input channel is announced to the listener; other wrapper types are
                    // stored without a callback.
                    if (mHmOnDCDeviceStateChangeListener != null) {
                        mHmOnDCDeviceStateChangeListener.onAdd((HmInput) tmpDC);
                    }
                    break;
                // Unknown labels get no wrapper and no observer, and nothing is stored.
                default:
                    Logging.e(TAG, "recv unknown data channel req: " + dataChannel.label());
                    break;
            }
        }
    }

    public void setHmOnDCDeviceStateChangeListener(HmOnDCDeviceStateChangeListener listener) {
        mHmOnDCDeviceStateChangeListener = listener;
    }

    public HmOnDCDeviceStateChangeListener getHmOnDCDeviceStateChangeListener() {
        return this.mHmOnDCDeviceStateChangeListener;
    }

    public interface HmOnDCDeviceStateChangeListener {
        void onAdd(HmDCDevice hmDCDevice);

        void onRemove(HmDCDevice hmDCDevice);
    }

    private HmOnDCDeviceStateChangeListener mHmOnDCDeviceStateChangeListener;
    private VirtualDeviceTransportType mAudioVirtualDeviceTransportType;
    private VirtualDeviceTransportType mVideoVirtualDeviceTransportType;

    /**
     * The value is cached and the live microphone is updated under the map lock, so a microphone
     * that onDataChannel creates at the same moment receives either the old value plus this
     * update, or the new value directly.
     */
    public void setAudioVirtualDeviceTransportType(VirtualDeviceTransportType transportType) {
        Logging.d(TAG, "setAudioVirtualDeviceTransportType: " + transportType);
        synchronized (hmDataChannels) {
            mAudioVirtualDeviceTransportType = transportType;
            HmDCDevice hmDCDevice = hmDataChannels.get(PRIVILIN_DATA_CHANNEL_MICROPHONE);
            if (hmDCDevice != null) {
                ((HmDCMicrophone) hmDCDevice).setVdTransportType(mAudioVirtualDeviceTransportType);
                Logging.d(TAG, "microphone setVdTransportType: " + mAudioVirtualDeviceTransportType);
            }
        }
    }

    /**
     * Does the same for the camera channel using the video type.
     */
    public void setVideoVirtualDeviceTransportType(VirtualDeviceTransportType transportType) {
        Logging.d(TAG, "setVideoVirtualDeviceTransportType: " + transportType);
        synchronized (hmDataChannels) {
            mVideoVirtualDeviceTransportType = transportType;
            HmDCDevice hmDCDevice = hmDataChannels.get(PRIVILIN_DATA_CHANNEL_CAMERA);
            if (hmDCDevice != null) {
                ((HmDCCamera) hmDCDevice).setVdTransportType(mVideoVirtualDeviceTransportType);
                Logging.d(TAG, "camera setVdTransportType: " + mVideoVirtualDeviceTransportType);
            }
        }
    }

    @Nullable
    public HmDCDevice getHmDCDeviceByName(String dcName) {
        // A null name returns null without touching the map.
        if (dcName != null) {
            return hmDataChannels.get(dcName);
        }
        return null;
    }

    @Nullable
    public HmDCDevice createDataChannel(PeerConnection peerConnection, String dcName) {
        synchronized (hmDataChannels) {
            HmDCDevice old = hmDataChannels.get(dcName);
            if (old != null) {
                Logging.e(TAG, "data channel already created, renew it: " + dcName);
                hmDataChannels.remove(dcName);
                old.dispose(true);
            }
            Logging.d(TAG, "create data channel: " + dcName);
            DataChannel.Init dcInit = new DataChannel.Init();
            dcInit.ordered = true;
            dcInit.protocol = "SCTP";
            dcInit.negotiated = false;
            dcInit.maxRetransmits = -1;
            DataChannel dataChannel = peerConnection.createDataChannel(dcName, dcInit);
            // On failure, any old wrapper with this name has already been removed and disposed, so
            // the label is left with no entry.
            if (dataChannel == null) {
                Logging.e(TAG, "fatal error: create data channel failed: " + dcName);
                return null;
            }
            // Whatever the name, the wrapper is a plain HmDCDevice acting as its own channel
            // observer.
            HmDCDevice hmDCDevice = new HmDCDevice(dataChannel);
            hmDCDevice.mDataChannel.registerObserver(hmDCDevice);
            hmDataChannels.put(dcName, hmDCDevice);
            return hmDCDevice;
        }
    }

    @Nullable
    public HmDCDevice createDataChannel(PeerConnection peerConnection, String dcName, int maxRetransmits) {
        synchronized (hmDataChannels) {
            HmDCDevice old = hmDataChannels.get(dcName);
            if (old != null) {
                Logging.e(TAG, "data channel already created, renew it: " + dcName);
                hmDataChannels.remove(dcName);
                old.dispose(true);
            }
            Logging.d(TAG, "create data channel: " + dcName);
            DataChannel.Init dcInit = new DataChannel.Init();
            dcInit.ordered = false;
            dcInit.protocol = "SCTP";
            dcInit.negotiated = false;
            dcInit.maxRetransmits = maxRetransmits;
            DataChannel dataChannel = peerConnection.createDataChannel(dcName, dcInit);
            if (dataChannel == null) {
                Logging.e(TAG, "fatal error: create data channel failed: " + dcName);
                return null;
            }

            HmDCDevice hmDCDevice = new HmDCDevice(dataChannel);
            hmDCDevice.mDataChannel.registerObserver(hmDCDevice);
            hmDataChannels.put(dcName, hmDCDevice);
            return hmDCDevice;
        }
    }
}
