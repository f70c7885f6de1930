package org.webrtc.haima;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.CountlyObserver;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStatsReport;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;
import org.webrtc.audio.WebRtcAudioTrack;
import org.webrtc.log.WebrtcLoggableHelp;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.audio.HmAudioManager;
import org.webrtc.haima.beans.GamePlatformType;
import org.webrtc.haima.beans.PingPongConfigUtil;
import org.webrtc.haima.camera.HmCameraManager;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.enums.VirtualDeviceTransportType;
import org.webrtc.haima.util.ExceptionUtils;
import org.webrtc.haima.util.RtcProtoBufUtil;

import wp.g_2;

/**
 * Every listener callback receives this client (the myself field) as its extra argument. Native
 * callbacks are reposted to the executor where ordering with the public methods matters, and most
 * of them catch listener exceptions and pass them on as onThrowPeerExceptionMsg text rather than
 * letting them escape into native code.
 */
public class PeerConnectionClient {
    /**
     * Peer connection events.
     */
    public interface PeerConnectionEvents {
        /**
         * Callback fired once local SDP is created.
         */
        void onLocalDescriptionCreated(final SessionDescription sdp, Object extra);

        /**
         * Callback fired once local SDP is set.
         */
        void onLocalDescriptionSet(final SessionDescription sdp, Object extra);

        /**
         * Callback fired once local Ice candidate is generated.
         */
        void onIceCandidate(final IceCandidate candidate, Object extra);

        /**
         * Callback fired once local ICE candidates are removed.
         */
        void onIceCandidatesRemoved(final IceCandidate[] candidates, Object extra);

        /**
         * Callback fired once connection is established (IceConnectionState is
         * CONNECTED).
         */
        void onIceConnected(Object extra);

        /**
         * Callback fired once the peer connection is created.
         */
        void onCreatePeerConnectionSuccess(Object extra);

        /**
         * Callback fired once connection is closed (IceConnectionState is
         * DISCONNECTED).
         */
        void onIceDisconnected(Object extra);

        /**
         * Callback fired once an established connection is lost.
         */
        void onDisconnected(String errAction, Object extra);

        /**
         * Callback fired once peer connection statistics is ready.
         */
        void onPeerConnectionStatsReady(final StatsReport[] reports, final StatsReport.Value[][] streamerReports, Object extra);

        /**
         * Callback fired once peer connection statistics is ready.
         */
        void onPeerConnectionStatsReady(final RTCStatsReport reports, Object extra);


        /**
         * Raised only through reportError, which delivers it at most once until isError is cleared
         * again by createPeerConnectionFactoryInternal; after this call isError is true and most
         * queued peer connection tasks turn into no-ops.
         */
        void onPeerConnectionError(final String description, Object extra);

        /**
         * Callback fired once connected with DTLS and received ICE
         */
        void onConnected(Object extra);


        /**
         * Delivered on the executor thread for data channel messages of at least six bytes whose
         * first six bytes equal RtcProtoBufUtil.PROTO_COMM_HEADER; the byte array passed on still
         * contains that header.
         */
        void onMessage(byte[] data, Object extra);

        /**
         * Delivered on the executor thread for non-header data channel text that isOutputJson
         * accepts, that is trimmed text wrapped in braces or brackets and not containing the
         * internal marker; the raw bytes are passed, not the decoded string.
         */
        void onDcJsonMessage(byte[] jsonData, Object extra);

        /**
         * Callback on rtc remote video encode adaptation
         */
        void onRemoteVideoEncodeAdaptation(final String state, final int adaptReason, final int nativeFrameWidth, final int nativeFrameHeight, Object extra);

        /**
         * Callback on re-connected with DTLS and received ICE
         */
        void onReConnected(Object extra);

        /**
         * Callback fired once sdp message set failed
         */
        void onSDPError(String sdpErrorMsg, Object extra);

        /**
         * Callback fired once peer exception occurs
         */
        void onThrowPeerExceptionMsg(String sdpExceptionMsg, Object extra);

        // Callback for Accelerating Proxy Connection State Changed
        void onAccProxyConnectStateChange(final int code, Object extra);

        // Callback on rtc countly reporting events
        void onCountlyCallback(int event, long time, String data);

        // Callback on switch rtc udp connection
        void onSwitchConnectionCallback(int errCode, int networkType, Object extra);

        // Callback on rtc udp protocol unavailable for switch Rtmp streaming
        void onSwitchToRtmpStreaming(Object extra);
    }

    /**
     * Plain value holder; within this class only whether an instance was supplied is checked,
     * through dataChannelEnabled in the PeerConnectionClient constructor.
     */
    public static class DataChannelParameters {
        public final boolean ordered;
        public final int maxRetransmitTimeMs;
        public final int maxRetransmits;
        public final String protocol;
        public final boolean negotiated;
        public final int id;

        public DataChannelParameters(
                boolean ordered, int maxRetransmitTimeMs, int maxRetransmits,
                String protocol, boolean negotiated, int id) {
            this.ordered = ordered;
            this.maxRetransmitTimeMs = maxRetransmitTimeMs;
            this.maxRetransmits = maxRetransmits;
            this.protocol = protocol;
            this.negotiated = negotiated;
            this.id = id;
        }
    }

    public static class PeerConnectionParameters {
        public final boolean videoCallEnabled;
        /**
         * When true, createPeerConnectionInternal turns DTLS-SRTP off in the RTC configuration.
         */
        public final boolean loopback;
        public final boolean tracing;
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        public final int videoMaxBitrate;
        /**
         * Mapped by getSdpVideoCodecName to the SDP codec name moved to the front of the video
         * m-line; null or empty leaves the negotiated codec order untouched.
         */
        public final String videoCodec;
        public final boolean videoFlexfecEnabled;
        /**
         * Chooses between the EGL-backed default encoder and decoder factories and the software
         * factories when the PeerConnectionFactory is built.
         */
        public final boolean videoCodecHwAcceleration;
        /**
         * In kbps; a positive value makes setRemoteDescription write an opus maxaveragebitrate of
         * this value times 1000, for example 32 becomes 32000.
         */
        public final int audioStartBitrate;
        public final String audioCodec;
        /**
         * Selects the value written for all four audio processing constraints: true here writes
         * "false" for echo cancellation, gain control, high-pass filter and noise suppression,
         * false writes "true" for each.
         */
        public final boolean noAudioProcessing;
        public final boolean aecDump;
        public final boolean saveInputAudioToFile;
        public final boolean useOpenSLES;
        /**
         * This flag and disableBuiltInNS are inverted into the hardware echo canceller and noise
         * suppressor switches of the JavaAudioDeviceModule builder.
         */
        public final boolean disableBuiltInAEC;
        public final boolean disableBuiltInAGC;
        public final boolean disableBuiltInNS;
        /**
         * When true, getFieldTrials appends the DISABLE_WEBRTC_AGC_FIELDTRIAL entry.
         */
        public final boolean disableWebRtcAGCAndHPF;
        /**
         * When false, getFieldTrials appends the RtcEventLogKillSwitch field trial entry.
         */
        public final boolean enableRtcEventLog;
        /**
         * Private, but read from the enclosing class; whether it is null decides
         * dataChannelEnabled.
         */
        private final DataChannelParameters dataChannelParameters;
        /**
         * When non-null, the constructor's init task pushes it to native code together with FEC,
         * STUN resend and acceleration settings, and setUserInfo sends it as the user.cid
         * property.
         */
        public final String privilinCloudId;
        public final int rotationDegree;
        /**
         * Not final because closeInternal clears it; when non-null at factory creation with
         * hardware acceleration, the decoder factory is built to render straight into this object
         * using rotationDegree.
         */
        private Object renderView;
        /**
         * When true, createPeerConnectionInternal does not apply the bad-frame detection
         * configuration from HmRtcGlobalConfig.
         */
        public final boolean isDirectSurfaceOn;

        public PeerConnectionParameters(boolean videoCallEnabled, boolean loopback, boolean tracing, int videoWidth, int videoHeight, int videoFps, int videoMaxBitrate,
                                        String videoCodec, boolean videoCodecHwAcceleration, boolean videoFlexfecEnabled, int audioStartBitrate, String audioCodec,
                                        boolean noAudioProcessing, boolean aecDump, boolean saveInputAudioToFile, boolean useOpenSLES, boolean disableBuiltInAEC,
                                        boolean disableBuiltInAGC, boolean disableBuiltInNS, boolean disableWebRtcAGCAndHPF, boolean enableRtcEventLog,
                                        DataChannelParameters dataChannelParameters, String privilinCloudId, Object renderView, int rotationDegree
                ,boolean isDirectSurfaceOn) {
            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.tracing = tracing;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoMaxBitrate = videoMaxBitrate;
            this.videoCodec = videoCodec;
            this.videoFlexfecEnabled = videoFlexfecEnabled;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.aecDump = aecDump;
            this.saveInputAudioToFile = saveInputAudioToFile;
            this.useOpenSLES = useOpenSLES;
            this.disableBuiltInAEC = disableBuiltInAEC;
            this.disableBuiltInAGC = disableBuiltInAGC;
            this.disableBuiltInNS = disableBuiltInNS;
            this.disableWebRtcAGCAndHPF = disableWebRtcAGCAndHPF;
            this.enableRtcEventLog = enableRtcEventLog;
            this.dataChannelParameters = dataChannelParameters;
            this.privilinCloudId = privilinCloudId;
            this.rotationDegree = rotationDegree;
            this.renderView = renderView;
            this.isDirectSurfaceOn = isDirectSurfaceOn;
        }
    }

    /**
     * Holds the side data channels that createPeerConnectionInternal opens, keyed by label; at
     * present these are "fectl_chn" and "vqa_chn". closeInternal and a repeated
     * createPeerConnectionInternal call release, which releases every wrapper and empties the map.
     */
    static class DCManager { // dc = "data channel"
        HashMap<String, HmDCBase> mDCMap = new HashMap<>();

        /**
         * Creates the channel with only the ordered flag set, so other DataChannel.Init fields
         * keep their defaults; callers check the returned channel for null before wrapping it.
         */
        public static DataChannel createChannel(PeerConnection peerConnection, String hmLabel, boolean ordered) {
            DataChannel.Init init = new DataChannel.Init();
            init.ordered = ordered;

            return peerConnection.createDataChannel(hmLabel, init);
        }

        private void release() {
            for (HmDCBase hmdcBase : mDCMap.values()) {
                hmdcBase.release();
            }
            mDCMap.clear();
        }

        private DCManager() {
        }

        /**
         * Rejects a null label or wrapper by returning false; otherwise HashMap.put stores the
         * wrapper, overwriting any earlier entry under the same label.
         */
        private boolean addDC(String hmLabel, HmDCBase hmDC) {
            if (hmDC == null || hmLabel == null) {
                return false;
            }
            mDCMap.put(hmLabel, hmDC);
            return true;
        }

        private boolean hasDC(String hmLabel) {
            return mDCMap.containsKey(hmLabel);
        }

        private HmDCBase removeDC(String hmLabel) {
            return mDCMap.remove(hmLabel);
        }
    }

    /**
     * Observer for the "info_chn" data channel, attached by createStreamerInfoCollector. Each text
     * message is parsed into either weak-network values or audio delay values, which getStats
     * later pulls into slots 1 and 2 of the streamer report array.
     */
    private static class StreamerInfoCollector implements DataChannel.Observer {
        private DataChannel mInfoDataChannel;
        StreamerAudioInfo streamerAudioInfo = new StreamerAudioInfo();
        WeaklyNetInfo weaklyNetInfo = new WeaklyNetInfo();


        public StreamerInfoCollector(DataChannel dataChannel) {
            mInfoDataChannel = dataChannel;
            if (mInfoDataChannel != null) {
                mInfoDataChannel.registerObserver(this);
            }
        }

        /**
         * Splits on the literal pipe character and tries the weak-network format first; for
         * example "wn|x|5" stores "5" as a weak-network value and stops, while "a_delay|2|10|20"
         * fails that check (four tokens) and sets capture delay 10 and encode delay 20.
         */
        private void parseInfo(String hmInfo) {
            if (hmInfo == null) {
                return;
            }

            Logging.v("info_chn", hmInfo);

            String[] params = hmInfo.split("\\|");
            if (weaklyNetInfo.parseStreamerWeaklyNetInfo(params)) {
                return;
            }
            streamerAudioInfo.parseStreamerAudioInfo(params);
        }

        @Override
        public void onBufferedAmountChange(long l) {

        }

        @Override
        public void onStateChange() {
        }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            // Binary messages, missing buffers and zero-capacity buffers are dropped before any
            // bytes are read.
            if (buffer.binary || buffer.data == null || buffer.data.capacity() == 0) {
                Logging.e("info_chn:", "DataChannel data is null!");
                return;
            }
            // The copy length is the buffer's capacity and the text is decoded as UTF-8 before
            // parsing.
            byte[] bytes = new byte[buffer.data.capacity()];
            buffer.data.get(bytes);
            parseInfo(new String(bytes, Charset.forName("UTF-8")));
        }

        /**
         * Unregisters before disposing so no callback arrives on a disposed channel; the collector
         * is not reused afterwards, callers replace or null it.
         */
        public void release() {
            if (mInfoDataChannel != null) {
                mInfoDataChannel.unregisterObserver();
                mInfoDataChannel.dispose();
            }
        }

        public StatsReport.Value[] getStats() {
            return this.streamerAudioInfo.getStats();
        }

        public StatsReport.Value[] getWeaklyNetStats() {
            return this.weaklyNetInfo.getStats();
        }


    }

    /**
     * Observer for mDataChannel, the channel used on the X86 path and by the ping/pong loop.
     * Binary or text messages are routed by content: protocol header to onMessage, "pong:" to
     * onPong, JSON-looking text to onDcJsonMessage, "BitrateModifiedTo:" to an error event,
     * anything else only logged.
     */
    private class DcObserver implements DataChannel.Observer {
        @Override
        public void onBufferedAmountChange(long l) {
            // Exceptions are swallowed so that a failure while reading the state for the log line
            // cannot escape into the native data channel callback.
            try {
                if (mDataChannel == null) return;
                Logging.d(TAG, "DataChannel: onBufferedAmountChange: " + mDataChannel.state()
                        + ",l:" + l);
            } catch (Exception e) {

            }
        }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            ByteBuffer byteBuffer = buffer.data;
            int len = byteBuffer.remaining();
            byte[] bytes = new byte[len];

            // Anything shorter than six bytes cannot carry the protocol header and is ignored
            // without reading the buffer.
            if (len < 6) {
                return;
            }

            // Reads all remaining bytes, then compares only the first six against the protocol
            // header.
            byteBuffer.get(bytes);
            byte[] protoHeader = Arrays.copyOfRange(bytes, 0, 6);
            if (Arrays.equals(RtcProtoBufUtil.PROTO_COMM_HEADER, protoHeader)) {
                // The listener runs on the executor thread, so it is ordered with the other peer
                // connection tasks; the captured array still starts with the header bytes.
                executor.execute(() -> {
                    events.onMessage(bytes, myself);
                });
            } else {
                // Non-header payloads are decoded with the platform default charset. The pong
                // prefix is tested before the JSON check, so pong text never reaches
                // onDcJsonMessage.
                String data = new String(bytes);
                Logging.d(TAG, "dataStr:"+data);
                if (data.startsWith("pong:")) {
                    onPong(data);
                }  else if (isOutputJson(data)) {
                    executor.execute(() -> {
                        events.onDcJsonMessage(bytes, myself);
                    });
                } else if (data.startsWith("BitrateModifiedTo:")) {
                    RtcCountlyUtil.recordErrorEvent(data);
                }
            }
        }

        @Override
        public void onStateChange() {
            // Without a channel the ping loop is stopped, because PingTask would otherwise keep
            // posting pings that sendData cannot deliver.
            if (mDataChannel == null) {
                stopSendPing();
                return;
            }
            try {
                Logging.d(TAG, "DataChannel: onStateChange: " + mDataChannel.state());
                RtcCountlyUtil.recordEvent(13266, mDataChannel.state().name());
                // OPEN starts the periodic ping and sends one status message; CLOSING stops
                // pinging; every other state is only logged and recorded.
                if (DataChannel.State.OPEN == mDataChannel.state()) {
                    startSendPing();
                    sendIMStatus();
                } else if (DataChannel.State.CLOSING == mDataChannel.state()) {
                    stopSendPing();
                }
            } catch (Exception e) {

            }
        }


        @Override
        public void onWritableState(boolean writable) {
            Logging.w(TAG, "onWritableState writable:" + writable);
            // The listener is read under mx86SendLock because internalX86SendLargeDataBlcok
            // replaces it on the executor thread; calling it outside the lock keeps listener code
            // from running while the lock is held. The writable flag is only logged and the
            // listener always receives the same fixed arguments.
            PrivilinDataChannel.Listener x86SendLargeDataBlcokListener = null;
            synchronized (mx86SendLock) {
                x86SendLargeDataBlcokListener = mx86SendLargeDataBlcokListener;
            }
            if (x86SendLargeDataBlcokListener == null) return;
            try {
                x86SendLargeDataBlcokListener.onStateChange(-1, 2, 0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Implementation detail: bridge the PeerConnection observer and receive callbacks on the peer connection
     * thread.
     */
    private class PCObserver implements PeerConnection.Observer {

        @Override
        public void onSwitchConnectionCallback(int errCode, int networkType) {
            // Notify the observer events to PeerConnectionClient's executor queue
            // for safely calling the observer callback functions.
            executor.execute(() -> {
                // Listener exceptions are caught and sent back through onThrowPeerExceptionMsg
                // with the callback name as prefix, the same pattern used by the other reposted
                // callbacks below.
                try {
                    Logging.i(TAG, "onSwitchConnectionCallback code:" + errCode + " network_type:" + networkType);
                    events.onSwitchConnectionCallback(errCode, networkType, myself);
                } catch (Exception e) {
                    events.onThrowPeerExceptionMsg("onSwitchConnectionCallback-->"+ ExceptionUtils.toString(e), myself);
                }
            });
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
            Logging.d(TAG, "SignalingState: " + newState);
            RtcCountlyUtil.recordEvent(13572, "SignalingState: " + newState + ",this:" + this);
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            // Only video tracks are handled: each is enabled and every sink in remoteSinks, set by
            // createPeerConnection, is attached; other track kinds get no handling here.
            Logging.d(TAG, "onAddTrack mGamePlatformType: " + mGamePlatformType);
            RtcCountlyUtil.recordEvent(13563, "onAddTrack" + ":" + this);

            MediaStreamTrack mediaTrack = receiver.track();
            if (mediaTrack instanceof VideoTrack) {
                Logging.d(TAG, "onAddTrack kind: " + mediaTrack.kind() + " id: " + mediaTrack.id());
                VideoTrack videoTrack = (VideoTrack) mediaTrack;
                videoTrack.setEnabled(true);
                for (VideoSink sink : remoteSinks) {
                    videoTrack.addSink(sink);
                    Logging.d(TAG, "video sink[" + sink + "] is added to video track: " + videoTrack.id());
                }
            }
        }

        @Override
        public void onIceCandidate(final IceCandidate candidate) {
            // Notify the observer events to PeerConnectionClient's executor queue
            // for safely calling the observer callback functions.
            executor.execute(() -> {
                try {
                    // The candidate is recorded and passed on from the executor thread, so it
                    // reaches the listener in order with the SDP callbacks posted to the same
                    // queue.
                    RtcCountlyUtil.recordEvent(13255, candidate.toString());
                    events.onIceCandidate(candidate, myself);
                } catch (Exception e) {
                    events.onThrowPeerExceptionMsg("onIceCandidate-->" + ExceptionUtils.toString(e), myself);
                }
            });
        }

        @Override
        public void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
            Logging.d(TAG, "Selected candidate pair changed because: " + event);
            RtcCountlyUtil.recordEvent(13567, "Selected candidate pair changed because: " + event + ",this:" + this);
        }

        @Override
        public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
            // Recorded immediately on the native thread, while the listener notification is queued
            // behind any pending executor work.
            RtcCountlyUtil.recordEvent(13573, "onIceCandidatesRemoved: " + this);
            executor.execute(() -> {
                try {
                    events.onIceCandidatesRemoved(candidates, myself);
                } catch (Exception e) {
                    events.onThrowPeerExceptionMsg("onIceCandidatesRemoved-->" + ExceptionUtils.toString(e), myself);
                }
            });
        }

        @Override
        public void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
            // Notify the observer events to PeerConnectionClient's executor queue
            // for safely calling the observer callback functions.
            executor.execute(() -> {
                Logging.d(TAG, "IceConnectionState: " + newState);
                RtcCountlyUtil.recordEvent(13571, "IceConnectionState: " + newState + ",this:" + this);
                // CONNECTED and DISCONNECTED map directly to onIceConnected and onIceDisconnected;
                // other ICE states except FAILED are only logged.
                if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                    try {
                        events.onIceConnected(myself);
                    } catch (Exception e) {
                        events.onThrowPeerExceptionMsg("onIceConnected-->" + ExceptionUtils.toString(e)
                                , myself);
                    }
                } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                    try {
                        events.onIceDisconnected(myself);
                    } catch (Exception e) {
                        events.onThrowPeerExceptionMsg("onIceDisconnected-->" + ExceptionUtils.toString(e)
                                , myself);
                    }
                } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                    // FAILED after an established connection clears mIsRTCConnected and reports
                    // onDisconnected, so the next CONNECTED peer state is treated as a first
                    // connection again. FAILED before any connection goes through reportError,
                    // which sets isError and makes later SDP, candidate and stats tasks no-ops.
                    if (mIsRTCConnected) {
                        mIsRTCConnected = false;
                        try {
                            events.onDisconnected(ICE_CONNECTION_FAILED, myself);
                        } catch (Exception e) {
                            events.onThrowPeerExceptionMsg("onDisconnected-->" + ExceptionUtils.toString(e)
                                    , myself);
                        }
                    } else {
                        Logging.e(TAG, "ICE connection failed, maybe need retry or not.");
                        reportError(ICE_CONNECTION_FAILED);
                    }
                }
            });
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            Logging.d(TAG, "IceConnectionReceiving changed to " + receiving);
            RtcCountlyUtil.recordEvent(13568, "IceConnectionReceiving changed to " + receiving + ",this:" + this);
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
            Logging.d(TAG, "IceGatheringState: " + newState);
            RtcCountlyUtil.recordEvent(13569, "IceGatheringState: " + newState + ",this:" + this);
        }

        @Override
        public void onConnectionChange(final PeerConnection.PeerConnectionState newState) {
            // Notify the observer events to PeerConnectionClient's executor queue
            // for safely calling the observer callback functions.
            executor.execute(() -> {
                Logging.d(TAG, "PeerConnectionState: " + newState);
                RtcCountlyUtil.recordEvent(13570, "PeerConnectionState: " + newState + ",this:" + this);
                // mIsRTCConnected decides between the two callbacks: the first CONNECTED sets it
                // and raises onConnected, later ones raise onReConnected. DISCONNECTED reports
                // onDisconnected but leaves the flag set.
                if (newState == PeerConnection.PeerConnectionState.CONNECTED) {
                    try {
                        if (mIsRTCConnected) {
                            Logging.i(TAG, "RTC reconnect succeed, report event only.");
                            events.onReConnected(myself);
                        } else {
                            mIsRTCConnected = true;
                            events.onConnected(myself);
                        }
                    } catch (Exception e) {
                        events.onThrowPeerExceptionMsg("onConnected-->" + ExceptionUtils.toString(e)
                                , myself);
                    }
                } else if (newState == PeerConnection.PeerConnectionState.DISCONNECTED) {
                    try {
                        events.onDisconnected(PEER_CONNECTION_FAILED, myself);
                    } catch (Exception e) {
                        events.onThrowPeerExceptionMsg("onDisconnected-->" + ExceptionUtils.toString(e)
                                , myself);
                    }
                } else if (newState == PeerConnection.PeerConnectionState.CLOSED) {
                    try {
                        // mCountDownLatch is non-null only while close is waiting, so a CLOSED
                        // state at any other time changes nothing here. This task runs after
                        // closeInternal on the executor, which releases close's wait.
                        if (mCountDownLatch != null) {
                            Logging.e(TAG, "Someone call disconnect.");
                            mCountDownLatch.countDown();
                        }
                    } catch (Exception e) {
                        events.onThrowPeerExceptionMsg("onClosed-->" + ExceptionUtils.toString(e)
                                , myself);
                    }
                }
            });
        }

        @Override
        public void onAddStream(MediaStream mediastream) {
            RtcCountlyUtil.recordEvent(13566, "onAddStream" + ":" + this);
            Logging.d(TAG, "onAddStream: " + mediastream.toString());
        }

        @Override
        public void onRemoveStream(MediaStream mediastream) {
            RtcCountlyUtil.recordEvent(13565, "onRemoveStream" + ":" + this);
        }


        @Override
        public void onDataChannel(final DataChannel dc) {
            Logging.d(TAG, "New Data channel " + dc.label());
            // Channels announced after an error or without a peer connection are reported and
            // otherwise left alone.
            if (peerConnection == null || isError) {
                reportErrorOnly("on Data Channel error, peer connection is: " +
                        peerConnection + ", is Error: " + isError);
            } else {
                RtcCountlyUtil.recordEvent(13562, "onDataChannel" + ":" + dc.label() + ",this:" + this);
                // The info channel is claimed first on every platform. On X86 any other incoming
                // channel becomes mDataChannel and gets dcObserver; on other platforms "stats_chn"
                // goes to its collector and the rest to HmDataChannelManager.
                if (createStreamerInfoCollector(dc)) {
                    return;
                }

                if (mGamePlatformType == GamePlatformType.X86) {
                    mDataChannel = dc;
                    mDataChannel.registerObserver(dcObserver);
                } else {
                    if (createStreamerStatsCollector(dc)) {
                        return;
                    }

                    HmDataChannelManager.getInstance().onDataChannel(dc);
                }
            }
        }

        @Override
        public void onRenegotiationNeeded() {
            RtcCountlyUtil.recordEvent(13564, "onRenegotiationNeeded" + ":" + this);
        }


        @Override
        public void onUdpProtocolUnavailable(int errCode, String reason) {
            Logging.d(TAG, "onUdpProtocolUnavailable err_code:" + errCode);
            executor.execute(() -> {
                try {
                    // Code 1 (port creation failed) and code 2 (transport failed) each switch to
                    // RTMP streaming only when their own config section allows it; any other code,
                    // or a disallowed switch, is only logged.
                    if (errCode == UDP_PORT_ERROR_CREATE_FAILED
                            && HmRtcGlobalConfig.rtcUdpPortCfg.isEnableSwitchRtmp()) {
                        events.onSwitchToRtmpStreaming(myself);
                    } else if (errCode == UDP_PORT_ERROR_TRANSPORT_FAILED
                            && HmRtcGlobalConfig.rtcStunReqResendCfg.isEnableSwitchRtmp()) {
                        events.onSwitchToRtmpStreaming(myself);
                    }
                } catch (Exception e) {
                    events.onThrowPeerExceptionMsg("onUdpProtocolUnavailable-->" + ExceptionUtils.toString(e)
                            , myself);
                }
            });
        }

        @Override
        public void onAccProxyConnectStateChange(final int code) {
            executor.execute(() -> {
                try {
                    Logging.i(TAG, "onAccProxyConnectStateChange code:" + code);
                    events.onAccProxyConnectStateChange(code, myself);
                } catch (Exception e) {
                    events.onThrowPeerExceptionMsg("onAccProxyConnectStateChange-->" + ExceptionUtils.toString(e)
                            , myself);
                }
            });
        }

        @Override
        public String onGetPropertyString(String key) {
            RtcCountlyUtil.recordEvent(13582, "onGetPropertyString" + ":" + key + ",this:" + this);
            // Only the "DevInfo" key is answered, with the device JSON from
            // getTerminalDevJsonInfo; any other key yields an empty string.
            if ("DevInfo".equals(key)) {
                return getTerminalDevJsonInfo();
            } else {
                return "";
            }
        }

        @Override
        public void onRemoteVideoEncodeAdaptation(final String state, final int adaptReason, final int nativeWidth, final int nativeHeight) {
            Logging.d(TAG, "onRemoteVideoEncodeAdaptation: " + state + "|" + adaptReason + "|" + nativeWidth + "x" + nativeHeight);
            RtcCountlyUtil.recordEvent(13583
                    , ("onRemoteVideoEncodeAdaptation: " + state + "|" + adaptReason + "|" + nativeWidth + "x" + nativeHeight) + ",this:" + this);
            executor.execute(() -> {
                // The adaptation event is logged and recorded at once, but dropped before reaching
                // the listener if the client has entered the error state by the time the task
                // runs.
                if (!isError) {
                    events.onRemoteVideoEncodeAdaptation(state, adaptReason, nativeWidth, nativeHeight, myself);
                }
            });
        }
    }

    /**
     * Parses audio delay values sent as pipe-separated tokens: the "a_delay" marker, a value
     * count, then capture delay and encode delay. The parse state in step is a field, but every
     * call ends by resetting it, so each message is parsed on its own.
     */
    public static class StreamerAudioInfo {
        public static final String mType = "a_delay";
        private static final int MAX_INFO_COUNT = 2;
        /**
         * Static, so every instance of this class synchronizes on the same lock.
         */
        private static Object mReportArrayLock = new Object();
        public StatsReport.Value[] mReportArray;
        private int step;

        public StreamerAudioInfo() {
            // Both values start as "0" so getStats returns two entries even before any message has
            // been parsed.
            mReportArray = new StatsReport.Value[MAX_INFO_COUNT];
            mReportArray[0] = new StatsReport.Value("audioCaptureDelay", "0");
            mReportArray[1] = new StatsReport.Value("audioEncodeDelay", "0");
        }

        /**
         * Returns a clone so a later parse that replaces array slots cannot change what a caller
         * already received; the Value objects inside are shared.
         */
        public StatsReport.Value[] getStats() {
            synchronized (mReportArrayLock) {
                return mReportArray.clone();
            }
        }

        public void parseStreamerAudioInfo(String[] hmParams) {
            // At least three tokens are needed because a marker, a count and at least one value
            // have to be present.
            if (hmParams == null || hmParams.length <= 2) {
                Logging.w(mType, "parseStreamerAudioInfo value is null or empty");
                return;
            }

            int valueLength = 0;
            // index of the current value after the length field
            int valueIndex = 0;
            int length = hmParams.length;
            Logging.d(mType, "parseStreamerAudioInfo info length:" + length);
            try {
                synchronized (mReportArrayLock) {
                    for (int i = 0; i < length; i++) {
                        // Trace for tokens [a_delay, 2, 15, 30]: i=0 matches the marker and moves
                        // to step 1; i=1 reads count 2; i=2 writes capture delay 15; i=3 writes
                        // encode delay 30 and returns to step 0. Extra tokens after the pair are
                        // scanned for another marker.
                        switch (step) {
                            case 0:
                                if (hmParams[i].equalsIgnoreCase(mType)) {
                                    step = 1;
                                }
                                // valueIndex is reset on every token read in step 0, so each
                                // marker starts a fresh pair.
                                valueIndex = 0;
                                break;
                            case 1:
                                valueLength = Integer.parseInt(hmParams[i]);
                                // The count must be at least two and no larger than the tokens
                                // left after it; for [a_delay, 3, 1, 2] the count 3 exceeds the 2
                                // remaining tokens, so parsing falls back to step 0 and both
                                // values stay unchanged.
                                if (valueLength >= MAX_INFO_COUNT && valueLength <= length - (i + 1)) {
                                    step = 2;
                                } else {
                                    Logging.w(mType, "data length " + valueLength + " is not smaller than :" + MAX_INFO_COUNT);
                                    step = 0;
                                }
                                break;
                            case 2:
                                if (valueIndex == 0) {
                                    mReportArray[0] = new StatsReport.Value("audioCaptureDelay", hmParams[i]);
                                } else if (valueIndex == 1) {
                                    mReportArray[1] = new StatsReport.Value("audioEncodeDelay", hmParams[i]);
                                    step = 0;
                                }
                                valueIndex++;
                                break;
                        }
                    }
                }
                step = 0;
            } catch (Exception e) {
                step = 0;
                Logging.w(mType, "parseStreamerAudioInfo Exception:" + e.toString());
            }
        }
    }

    /**
     * Collects weak-network values from "wn|x|value" messages into a list that getStats drains, so
     * each value is reported once.
     */
    public static class WeaklyNetInfo {
        public static final String mType = "wn";
        /**
         * Static, so every instance shares this lock, although each has its own list.
         */
        private static Object mReportListLock = new Object();
        private ArrayList<StatsReport.Value> mReportList = new ArrayList<>();

        /**
         * Returns null rather than an empty array when nothing has arrived since the last call; a
         * non-empty result is copied and then the list is cleared.
         */
        public StatsReport.Value[] getStats() {
            StatsReport.Value[] result = null;
            synchronized (mReportListLock) {
                int length = mReportList.size();
                if (length != 0) {
                    result = new StatsReport.Value[length];
                    for (int i = 0; i < length; i++) {
                        result[i] = mReportList.get(i);
                    }
                    mReportList.clear();
                }
            }
            return result;
        }

        public boolean parseStreamerWeaklyNetInfo(String[] hmParams) {
            // Requires exactly three tokens with the first equal to "wn"; only the third token is
            // stored and the second is ignored. Returning false lets parseInfo try the audio
            // format instead.
            if (hmParams == null || hmParams.length != 3 || !hmParams[0].equals(mType)) {
                Logging.w(mType, "parseStreamerAudioInfo value is null,empty,or type is not right");
                return false;
            }
            synchronized (mReportListLock) {
                mReportList.add(new StatsReport.Value("streamerWeaklyNet", hmParams[2]));
            }
            return true;
        }
    }

    private static final String TAG = PeerConnectionClient.class.getSimpleName();
    public static final String ICE_CONNECTION_FAILED = "ICE_CONNECTION_FAILED";
    public static final String PEER_CONNECTION_FAILED = "PEER_CONNECTION_FAILED";
    /**
     * Holds the same text as the literal that addRemoteIceCandidate and drainCandidates compare
     * against the addIceCandidate result.
     */
    private static final String HM_RETURN_OK = "HM_RET_OK";
    /**
     * Field trial entries use the "Name/Value/" form and are concatenated directly by
     * getFieldTrials, so each string must end with a slash.
     */
    private static final String VIDEO_FLEXFEC_ENABLE_FIELDTRIAL =
            "WebRTC-FlexFEC-03-Advertised/Enabled/WebRTC-FlexFEC-03/Enabled/";
    private static final String VIDEO_FLEXFEC_DISABLE_FIELDTRIAL =
            "WebRTC-FlexFEC-03-Advertised/Disabled/WebRTC-FlexFEC-03/Disabled/";
    private static final String VIDEO_RSFEC_FIELDTRIAL =
            "WebRTC-FlexFEC-03-Advertised/Enabled/WebRTC-FlexFEC-03/Enabled/WebRTC-RsFEC/Enabled/";
    private static final String VIDEO_VP8_INTEL_HW_ENCODER_FIELDTRIAL = "WebRTC-IntelVP8/Enabled/";
    private static final String DISABLE_WEBRTC_AGC_FIELDTRIAL =
            "WebRTC-Audio-MinimizeResamplingOnMobile/Enabled/";
    private static final String WEAKLY_NET_REPORT_FIELDTRIAL =
            "WebRTC-Weakly-Net-Report/Enabled/";
    private static final String RTCEVENTLOG_OUTPUT_DIR_NAME = "rtc_event_log";
    /**
     * Error codes received in onUdpProtocolUnavailable; each one is paired with its own config
     * section when deciding to switch to RTMP streaming.
     */
    private static final int UDP_PORT_ERROR_CREATE_FAILED = 1;
    private static final int UDP_PORT_ERROR_TRANSPORT_FAILED = 2;
    private static final String VIDEO_CODEC_PARAM_START_BITRATE = "x-google-start-bitrate";
    private static final String AUDIO_CODEC_PARAM_BITRATE = "maxaveragebitrate";
    private static final String VIDEO_CODEC_VP8 = "VP8";
    private static final String VIDEO_CODEC_VP9 = "VP9";
    private static final String VIDEO_CODEC_H264 = "H264";
    public static final String VIDEO_CODEC_H264_BASELINE = "H264 Baseline";
    public static final String VIDEO_CODEC_H264_HIGH = "H264 High";
    public static final String VIDEO_CODEC_H265 = "H265";
    private static final String AUDIO_CODEC_OPUS = "opus";
    private static final String AUDIO_CODEC_ISAC = "ISAC";
    private static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    private static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    private static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    private static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";
    /**
     * One countdown is enough: the single CLOSED state event releases close.
     */
    private static final int COUNT_DOWN_LATCH_NUMBER = 1;
    /**
     * Passed to DataChannel.SendOptoins for every X86 large-block send.
     */
    private static final long DC_MAX_BUFFER_SIZE = 256000L;
    /**
     * Static, so setGamePlatform on any instance changes the platform for all instances; it is
     * read by the constructor's init task, createPeerConnectionInternal and onDataChannel.
     */
    private static GamePlatformType mGamePlatformType = GamePlatformType.ARM;

    /**
     * Four %d slots, filled in order with max buffers, min buffers, max delay and min delay.
     */
    private static final String SMOOTHLY_DECODING = "WebRTC-Smoothly-Decoding-On/Enabled/"
            + "WebRTC-Smoothly-Decoding-Max-Buffers/%d/WebRTC-Smoothly-Decoding-Min-Buffers/%d/"
            + "WebRTC-Smoothly-Decoding-Max-Delay/%d/WebRTC-Smoothly-Decoding-Min-Delay/%d/";

    /**
     * Three %d slots, filled with the NACK buffer limit, salt and force limit; this entry is
     * always appended.
     */
    private static final String HM_NACK_BUFFER_CONFIG_FIELDTRIAL =
            "WebRTC-NACK-Buffer-Limit/%d/WebRTC-NACK-Buffer-Salt/%d/"
                    + "WebRTC-NACK-Buffer-Force-Limit/%d/";

    /**
     * The single worker thread gives every posted task a total order, which the code relies on,
     * for example factory creation running before peer connection creation.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final PCObserver pcObserver = new PCObserver();
    private final PCCountlyObserver pcCountlyObserver = new PCCountlyObserver();
    /**
     * isOffer=true: used for setting the remote offer, and its onSetSuccess starts createAnswer.
     */
    private final SDPObserver offerObserver = new SDPObserver(true);
    private final LocalSDPObserver mLocalObserver = new LocalSDPObserver();
    private final X86RemoteSDPObserver mRemoteObserver = new X86RemoteSDPObserver();
    /**
     * isOffer=false: used both for creating the answer and for setting it locally, so its
     * onSetSuccess reports the local description and drains candidates.
     */
    private final SDPObserver answerObserver = new SDPObserver(false);
    private final DcObserver dcObserver = new DcObserver();

    @Nullable
    private PeerConnectionFactory factory;

    /**
     * Once cancelled by close or enableStatsEvents(false), a java.util.Timer rejects new
     * schedules; enableStatsEvents catches and logs that exception.
     */
    private final Timer statsTimer = new Timer();
    private Object mPeerConnectionLock = new Object();
    /**
     * Handshake flag for createPeerConnection: true while the posted creation task has not
     * finished, cleared under mPeerConnectionLock together with notifyAll.
     */
    private boolean mPeeConnectionOpening;

    /**
     * Reused on every stats report: slot 0 stats channel values, slot 1 audio delay values, slot 2
     * weak-network values, slot 3 remote VQA values; a slot is null when its source is absent.
     */
    StatsReport.Value[][] streamerReportsArray = new StatsReport.Value[4][]; //delay for audio&video

    private StreamerStatsCollector mStreamerStatsCollector;  //dc stats
    private StreamerInfoCollector mStreamerInfoCollector;    //dc audio&video&weaklyNet

    private final Context appContext;

    private final PeerConnectionEvents events;
    /**
     * Set by reportError and by every SDP failure callback, cleared only in
     * createPeerConnectionFactoryInternal; most executor tasks check it before touching the peer
     * connection.
     */
    private boolean isError;
    private boolean renderVideo = true;
    @Nullable
    private List<VideoSink> remoteSinks;
    @Nullable
    private SessionDescription localSdp;
    private List<PeerConnection.IceServer> iceServers;


    @Nullable
    private PeerConnection peerConnection;
    private final EglBase rootEglBase;

    private final PeerConnectionParameters peerConnectionParameters;
    private final boolean dataChannelEnabled;
    @Nullable
    private VideoTrack remoteVideoTrack;
    private MediaConstraints sdpMediaConstraints;
    /**
     * Non-null from createPeerConnectionInternal until drainCandidates runs after the local answer
     * is set; remote candidates arriving in between are held here rather than added.
     */
    @Nullable
    private List<IceCandidate> queuedRemoteCandidates;

    private boolean preferIsac;
    /**
     * Passed as the extra argument of every listener callback.
     */
    private Object myself = this;
    /**
     * Exists only while close is waiting; onConnectionChange counts it down on CLOSED.
     */
    private CountDownLatch mCountDownLatch;
    private Object mx86SendLock;
    /**
     * The listener from the most recent large-block send, notified by DcObserver.onWritableState.
     */
    private PrivilinDataChannel.Listener mx86SendLargeDataBlcokListener;
    private DataChannel mDataChannel;
    private HmDataChannelManager hmDataChannelManager;
    DCManager mDCManager;
    private HmDCObserverVQA mHmRemoteVQAStats = null;

    private HmTransDeviceManager mTransDeviceManager;

    /**
     * Weak reference to the audio track of the device module built in
     * createPeerConnectionFactoryInternal; getInUsedAudioAttributes reads through it.
     */
    private WeakReference<WebRtcAudioTrack> webRtcAudioTrackRef;

    private MediaConstraints audioConstraints;

    private Handler mHandler;

    /**
     * Ping repost interval and the lag threshold above which onPong records an extra event, both
     * read once from PingPongConfigUtil in the constructor.
     */
    private int mPingDelayInternal, mPingDelay;

    private PingTask mPingTask;

    /**
     * Timestamp of the most recent ping; a pong is accepted only if it echoes exactly this value,
     * so an answer to an older ping is dropped.
     */
    private long sendPingTime;

    /**
     * Cellular switch requested before the peer connection existed; createPeerConnectionInternal
     * replays it once and clears it.
     */
    private boolean mCacheSwitchToCellularConnection;


    /**
     * Proxy settings cached while no peer connection exists; they are applied in
     * createPeerConnectionInternal when the IP is non-empty and the port non-zero, and reset by
     * DisconnectAccProxy and closeInternal.
     */
    private String mCacheAccProxyIp;
    private int mCacheAccProxyPort;
    private String mCacheAccProxyUser;
    private String mCacheAccProxyPW;

    private CountlyController mCountlyController = new CountlyController();

    /**
     * Set by the first CONNECTED peer connection state and cleared by ICE FAILED or a new peer
     * connection; it decides onConnected versus onReConnected.
     */
    private boolean mIsRTCConnected;

    /**
     * Recomputed in createAnswer from the final transceiver directions; the isRtcUpload checks
     * read them.
     */
    private RtpTransceiver.RtpTransceiverDirection mVideoDirection, mAudioDirection;

    private WebrtcLoggableHelp mWebrtcLoggable;

    public PeerConnectionClient(Context appContext, EglBase eglBase, PeerConnectionParameters peerConnectionParameters, PeerConnectionEvents events, WebrtcLoggableHelp loggable) {
        mx86SendLock = new Object();
        // The no-argument Handler binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one, and ping tasks run on that thread.
        mHandler = new Handler();
        mPingDelayInternal = PingPongConfigUtil.getInstance().getWebSocketConfig().getInterval();
        mPingDelay = PingPongConfigUtil.getInstance().getWebSocketConfig().getDelay();

        this.rootEglBase = eglBase;
        this.appContext = appContext;
        this.events = events;
        this.peerConnectionParameters = peerConnectionParameters;
        this.dataChannelEnabled = (peerConnectionParameters.dataChannelParameters != null);
        this.mWebrtcLoggable = loggable;

        // Called with the context before any connection exists; setUserInfo later reads memory
        // through the no-argument form.
        HmUtilsHelper.getTotalMemory(appContext);
        if(HmRtcGlobalConfig.rtc_upload_video_on) {
          HmCameraManager.getInstance().setEglBase(eglBase);
          // When video upload is configured, camera open and close toggle the upstream property on
          // the peer connection through the executor.
          HmCameraManager.getInstance().setEventObserver(new HmCameraManager.CameraEventObserver() {
              @Override
              public void onClose() {
                if(mCountlyController != null) {
                  mCountlyController.enableUpstream(false);
                }
              }
              @Override
              public void onOpen() {
                if(mCountlyController != null) {
                  mCountlyController.enableUpstream(true);
                }
              }
          });
        }

        Logging.e(TAG, "Initialize Privilin RTC PeerConnectionFactory, version: 3.0.1.2.34b0552.09201445");
        Logging.d(TAG, "Preferred video codec: " + getSdpVideoCodecName(peerConnectionParameters));
        // Field trials are built on the calling thread from the current global config and
        // captured, so config changes after construction do not affect them.
        final String fieldTrials = getFieldTrials(peerConnectionParameters);
        // Posted first on the executor, so WebRTC initialization finishes before any factory or
        // connection task queued later.
        executor.execute(() -> {
            Logging.d(TAG, "Initialize WebRTC. Field trials: " + fieldTrials + ", privilinCloudId: " + peerConnectionParameters.privilinCloudId);
            RtcCountlyUtil.recordEvent(13535, "begin Initialize WebRTC:" + this + ".privilinCloudId:" + peerConnectionParameters.privilinCloudId + ",elapsedRealtime:" + SystemClock.elapsedRealtime());
            PeerConnectionFactory.InitializationOptions.Builder builder = PeerConnectionFactory.InitializationOptions.builder(appContext);
            builder.setFieldTrials(fieldTrials).setEnableInternalTracer(true);
            if (mWebrtcLoggable != null){
              builder.setInjectableLogger(mWebrtcLoggable, mWebrtcLoggable.getLevel());
            }

            PeerConnectionFactory.initialize(builder.createInitializationOptions());

            // Without an injected logger, WebRTC logging goes to the debug output at info level.
            if(mWebrtcLoggable == null) {
                Logging.enableLogToDebugOutput(Logging.Severity.LS_INFO);
            }

            // The native cloud id, FEC, STUN resend and acceleration settings are applied only
            // when a privilinCloudId is given. mGamePlatformType is read when this task runs, so set
            // the platform before constructing.
            if (peerConnectionParameters.privilinCloudId != null) {
                PeerConnection.setNativePrivilinCloudId(peerConnectionParameters.privilinCloudId);
                if (mGamePlatformType == GamePlatformType.ARM) {
                    PeerConnection.setNativeFecParams(HmRtcGlobalConfig.getRtcMaxMediaPackets(),
                            HmRtcGlobalConfig.getRtcMaxFecPackets());
                }
                if (HmRtcGlobalConfig.rtcStunReqResendCfg.isEnable()) {
                    PeerConnection.setNativeSetStunRequestResendParams(
                            HmRtcGlobalConfig.rtcStunReqResendCfg.getResendRto(),
                            HmRtcGlobalConfig.rtcStunReqResendCfg.getResendCount());
                }
                PeerConnection.EnableNetAccelerate(HmRtcGlobalConfig.rtcEnableNetworkAccelerate);
            }
            // Applied whether or not a cloud id was given.
            PeerConnection.enableNativeSrtpCipherReport(HmRtcGlobalConfig.rtcEnableSrtpCipherReport);
        });
    }

    /**
     * This function should only be called once.
     */
    public void createPeerConnectionFactory(final PeerConnectionFactory.Options options) {
        if (factory != null) {
            throw new IllegalStateException("PeerConnectionFactory has already been constructed");
        }
        // Queued behind the constructor's initialization task; factory is assigned only when this
        // task runs.
        executor.execute(() -> createPeerConnectionFactoryInternal(options));
    }

    public void createPeerConnection(final VideoSink localRender, final List<VideoSink> remoteSinks, final VideoCapturer videoCapturer, List<PeerConnection.IceServer> iceServers) {
        // Set before the task is posted so the wait loop below cannot miss the completion signal.
        mPeeConnectionOpening = true;
        if (peerConnectionParameters == null) {
            Logging.e(TAG, "Creating peer connection without initializing factory.");
            return;
        }
        this.iceServers = iceServers;
        this.remoteSinks = remoteSinks;

        // The camera gets its capturer and local render on the calling thread, before the
        // connection exists.
        if(videoCapturer != null) {
            HmCameraManager.getInstance().setVideo(videoCapturer, localRender);
        }


        executor.execute(() -> {
            Logging.w(TAG, "Begin to create a peer connection.");
            try {
                // A second creation is reported and the waiter released without touching the
                // existing connection.
                if (peerConnection != null) {
                    events.onThrowPeerExceptionMsg("PeerConnection already created.", myself);
                    synchronized (mPeerConnectionLock) {
                        mPeeConnectionOpening = false;
                        mPeerConnectionLock.notifyAll();
                    }
                    Logging.w(TAG, "End to create a peer connection: existed.");
                    return;
                }
                // Constraints must exist before the connection, since createPeerConnectionInternal
                // hands audioConstraints to the audio manager and createAnswer later uses
                // sdpMediaConstraints.
                createMediaConstraintsInternal();
                createPeerConnectionInternal();
                synchronized (mPeerConnectionLock) {
                    mPeeConnectionOpening = false;
                    mPeerConnectionLock.notifyAll();
                }
                Logging.w(TAG, "End to create a peer connection: succeed.");
                RtcCountlyUtil.recordEvent(13542, "PeerConnection created:" + this);
            } catch (Exception e) {
                // The waiter is released before rethrowing; the rethrow happens on the executor
                // thread, so the blocked caller only sees its wait end, not the exception.
                synchronized (mPeerConnectionLock) {
                    mPeeConnectionOpening = false;
                    mPeerConnectionLock.notifyAll();
                }
                Logging.w(TAG, "End to create a peer connection: failed.");
                reportError("Failed to create peer connection: " + e.getMessage());
                throw e;
            }
        });
        Logging.w(TAG, "Begin to waiting a peer connection creation.");
        synchronized (mPeerConnectionLock) {
            // Looping on the flag guards against spurious wakeups; an interrupt restores the
            // thread's interrupt status and returns without waiting for completion.
            while (mPeeConnectionOpening) {
                try {
                    mPeerConnectionLock.wait();
                } catch (InterruptedException e) {
                    Logging.w(TAG, "Call createPeerConnection interrupted while waiting for done.");
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        Logging.w(TAG, "End to waiting a peer connection creation.");
    }

    public void addRemoteIceCandidate(final IceCandidate candidate) {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                // While the queue exists (before the local answer is set) candidates are held;
                // afterwards they go straight to the peer connection and the result string is
                // compared with "HM_RET_OK". Progress is also reported through
                // onThrowPeerExceptionMsg.
                if (queuedRemoteCandidates != null) {
                    queuedRemoteCandidates.add(candidate);
                } else {
                    events.onThrowPeerExceptionMsg("Add candidate into peer connection: " + candidate, myself);
                    if (!"HM_RET_OK".equals(peerConnection.addIceCandidate(candidate))) {
                        events.onThrowPeerExceptionMsg("Add candidate into peer connection failed: unknown_error", myself);
                    } else {
                        Logging.d(TAG, "Add candidate succeed.");
                    }
                }
            } else {
                events.onThrowPeerExceptionMsg("PeerConnection is null when add remote candidate, isError: " + isError, myself);
            }
        });
    }

    public void removeRemoteIceCandidates(final IceCandidate[] candidates) {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                // Queued candidates are added first so these removals apply to the full candidate
                // set.
                drainCandidates();
                peerConnection.removeIceCandidates(candidates);
            } else {
                events.onThrowPeerExceptionMsg("Remove candidate failed, isError: " + isError, myself);
            }
        });
    }

    public void setGamePlatform(GamePlatformType gamePlatform) {
        // Static field, so this affects every client instance, including the FEC decision in an
        // already queued init task that has not yet run.
        mGamePlatformType = gamePlatform;
    }

    public void setRemoteDescription(final SessionDescription sdp) {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                // A remote description is applied only once per connection; later offers are
                // reported and ignored.
                if (peerConnection.getRemoteDescription() != null) {
                    events.onThrowPeerExceptionMsg("There is no need to set remote description when peerconnection has one,", myself);
                    return;
                }
                String sdpDescription = sdp.description;
                // Device attributes are read from the original description before any rewriting,
                // for logging and debug command dispatch.
                receiveRemoteSessionAttribule(sdp.Deserialize());
                if (preferIsac) {
                    sdpDescription = preferCodec(sdpDescription, AUDIO_CODEC_ISAC, true);
                }

                //modify for not force preferred codec while videoCodec emtry
                if (peerConnectionParameters.videoCodec != null && !peerConnectionParameters.videoCodec.isEmpty()) {
                    // The same codec rewrites as for the local answer are applied to the remote
                    // offer, so both sides list the preferred codecs first.
                    sdpDescription = preferCodec(sdpDescription, getSdpVideoCodecName(peerConnectionParameters), false);
                }

                final int audioStartBitrate = peerConnectionParameters.audioStartBitrate;
                if (audioStartBitrate > 0) {
                    sdpDescription = setStartBitrate(AUDIO_CODEC_OPUS, false, sdpDescription, audioStartBitrate);
                }
                Logging.d(TAG, "Set remote SDP.");
                SessionDescription sdpRemote = new SessionDescription(sdp.type, sdpDescription);
                // offerObserver's onSetSuccess then posts createAnswer.
                peerConnection.setRemoteDescription(offerObserver, sdpRemote);
                RtcCountlyUtil.recordEvent(13551, "Set remote SDP finished:" + this);
            } else {
                events.onThrowPeerExceptionMsg("PeerConnection is null when set remote SDP, isError: " + isError, myself);
            }
        });
    }

    public void setX86RemoteDescription(final SessionDescription sdp) {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                Logging.d(TAG, "Set remote SDP.");
                // The X86 path applies the description unmodified; its observer only reports
                // failures, so no answer is created automatically.
                peerConnection.setRemoteDescription(mRemoteObserver, sdp);

            } else {
                events.onThrowPeerExceptionMsg("PeerConnection is null when set remote SDP, isError: " + isError, myself);
            }
        });
    }

    public void createAnswer() {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                RtcCountlyUtil.recordEvent(13556, "PeerConnection prepare to create answer, isError: " + isError + ",this:" + this);
                Logging.d(TAG, "PC create ANSWER");

                // Directions start as INACTIVE so only transceivers left active below update them;
                // with several active transceivers of one kind the last one wins.
                mVideoDirection = mAudioDirection = RtpTransceiver.RtpTransceiverDirection.INACTIVE;
                for (RtpTransceiver transceiver : peerConnection.getTransceivers()) {
                    // modify the transceiver according to
                    /// virtual device available status ///
                    if((transceiver.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO
                            && !HmRtcGlobalConfig.rtc_download_audio_on)
                            || (transceiver.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                            && !HmRtcGlobalConfig.rtc_download_video_on))
                    {
                    // Disabling a receive path: SEND_RECV becomes SEND_ONLY and RECV_ONLY becomes
                    // INACTIVE. With both video download and upload turned off, a SEND_RECV video
                    // transceiver becomes SEND_ONLY here and then INACTIVE in the next block.
                    if (transceiver.getDirection() == RtpTransceiver.RtpTransceiverDirection.SEND_RECV) {
                        transceiver.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY);
                        Logging.d(TAG, "transceiver with type[" + transceiver.getMediaType() + "] is changed to SEND_ONLY from SEND_RECV.");
                    } else if (transceiver.getDirection() == RtpTransceiver.RtpTransceiverDirection.RECV_ONLY) {
                        transceiver.setDirection(RtpTransceiver.RtpTransceiverDirection.INACTIVE);
                        Logging.d(TAG, "transceiver with type[" + transceiver.getMediaType() + "] is changed to INACTIVE from RECV_ONLY.");
                    }
                    }
                    if((transceiver.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO
                            && !HmRtcGlobalConfig.rtc_upload_audio_on)
                            || (transceiver.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                            && !HmRtcGlobalConfig.rtc_upload_video_on))
                    {
                    // Disabling a send path in the same way: SEND_RECV becomes RECV_ONLY and
                    // SEND_ONLY becomes INACTIVE.
                    if (transceiver.getDirection() == RtpTransceiver.RtpTransceiverDirection.SEND_RECV) {
                        transceiver.setDirection(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY);
                        Logging.d(TAG, "transceiver with type[" + transceiver.getMediaType() + "] is changed to RECV_ONLY from SEND_RECV.");
                    } else if (transceiver.getDirection() == RtpTransceiver.RtpTransceiverDirection.SEND_ONLY) {
                        transceiver.setDirection(RtpTransceiver.RtpTransceiverDirection.INACTIVE);
                        Logging.d(TAG, "transceiver with type[" + transceiver.getMediaType() + "] is changed to INACTIVE from SEND_ONLY.");
                    }
                    }
                    if (transceiver.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                      && transceiver.getDirection() != RtpTransceiver.RtpTransceiverDirection.INACTIVE)
                    {
                        mVideoDirection = transceiver.getDirection();
                        /// choose transport type for transport device ///
                        if (isRtcUploadVideoChannelAvailable()) {
                            HmDataChannelManager.getInstance().setVideoVirtualDeviceTransportType(VirtualDeviceTransportType.RTC_MEDIA_CHANNEL);
                            Logging.d(TAG, "isRtcUploadVideoChannelAvailable return true.");
                        } else {
                            HmDataChannelManager.getInstance().setVideoVirtualDeviceTransportType(VirtualDeviceTransportType.RTC_DATA_CHANNEL);
                            Logging.d(TAG, "isRtcUploadVideoChannelAvailable return false.");
                        }
                    }
                    if (transceiver.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO
                      && transceiver.getDirection() != RtpTransceiver.RtpTransceiverDirection.INACTIVE)
                    {
                        mAudioDirection = transceiver.getDirection();
                        Logging.d(TAG, "Direction: " + transceiver.getDirection() + ", CurrentDirection: "
                                + transceiver.getCurrentDirection() + ", Stopped: " + transceiver.isStopped());
                        /// choose transport type for transport device ///
                        if (isRtcUploadAudioChannelAvailable()) {
                            HmDataChannelManager.getInstance().setAudioVirtualDeviceTransportType(VirtualDeviceTransportType.RTC_MEDIA_CHANNEL);
                            Logging.d(TAG, "isRtcUploadAudioChannelAvailable return true.");
                        } else {
                            HmDataChannelManager.getInstance().setAudioVirtualDeviceTransportType(VirtualDeviceTransportType.WS_SOCKET);
                            Logging.d(TAG, "isRtcUploadAudioChannelAvailable return false.");
                        }
                    }
                }

                // The result arrives in answerObserver.onCreateSuccess, which rewrites and sets
                // the local description.
                peerConnection.createAnswer(answerObserver, sdpMediaConstraints);

                // The remote video track is looked up and enabled right after the answer is
                // requested; both outcomes are passed to the listener as onThrowPeerExceptionMsg
                // text.
                remoteVideoTrack = getRemoteVideoTrack();
                if (null != remoteVideoTrack) {
                    remoteVideoTrack.setEnabled(renderVideo);
                    events.onThrowPeerExceptionMsg("Get the remote Video Track when create ANSWER msg, isError: " + isError, myself);
                } else {
                    Logging.e(TAG, "Can't get the remote Video Track when create ANSWER msg.");
                    events.onThrowPeerExceptionMsg("Can't get the remote Video Track when create ANSWER msg, isError: " + isError, myself);
                }
            } else {
                events.onThrowPeerExceptionMsg("PeerConnection is null when create answer, isError: " + isError, myself);
            }

            RtcCountlyUtil.recordEvent(13557, "PeerConnection finish to create answer, isError: " + this);
        });
    }

    public boolean isICEConnected() {
        // Reflects the peer connection state callbacks, not only ICE: set on the first CONNECTED
        // peer state and cleared by ICE FAILED.
        return mIsRTCConnected;
    }

    public void close() {
        // Wait until the peer connection reports CLOSED, or time out.
        if (mCountDownLatch == null) {
            mCountDownLatch = new CountDownLatch(COUNT_DOWN_LATCH_NUMBER);
            // The stats timer is cancelled first so no new stats task queues behind closeInternal.
            statsTimer.cancel();

            // onConnectionChange posts the CLOSED handling behind this task, so the latch is
            // released only after teardown. If no peer connection was ever created no CLOSED state
            // arrives and the wait ends by timeout.
            executor.execute(() -> closeInternal());

            try {
                // await returns false on timeout rather than throwing, so its result is checked
                // as well as the catch below.
                if (!mCountDownLatch.await(2L, TimeUnit.SECONDS)) {
                    RtcCountlyUtil.recordEvent(13544, "closing peer connection client timeout:" + this);
                }
            } catch (Exception ignore) {
                RtcCountlyUtil.recordEvent(13544, "closing peer connection client timeout:" + this);
            } finally {
                // Cleared in every case so a later close can run its own teardown.
                mCountDownLatch = null;
            }
        } else {
            // A close while another is still waiting only logs and returns at once.
            Logging.e(TAG, "Fatal error: repeat call close.");
        }
    }

    private void closeInternal() {
        RtcCountlyUtil.recordEvent(13545, "begin to close peer connection client:" + this);
        // Teardown order matters: AEC dump, data channels and collectors go first, then the peer
        // connection, then the factory, and the EGL context last.
        if (null != factory && peerConnectionParameters.aecDump) {
            factory.stopAecDump();
        }
        Logging.d(TAG, "Closing peer connection.");
        // Dropping the render view means a factory created later uses the decoder without direct
        // surface rendering.
        peerConnectionParameters.renderView = null;
        mDataChannel = null;
        HmDataChannelManager.getInstance().disposeAllDataChannel();
        destroyStreamerStatsCollector();
        destroyStreamerInfoCollector();
        mHmRemoteVQAStats = null;
        if (null != mDCManager) {
            mDCManager.release();
            mDCManager = null;
        }
        if (null != mTransDeviceManager) {
            mTransDeviceManager.release();
            mTransDeviceManager = null;
        }
        RtcCountlyUtil.recordEvent(13546, "data channel destroyed:" + this);

        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        RtcCountlyUtil.recordEvent(13547, "peer connection disposed:" + this);
        remoteSinks = null;
        if (factory != null) {
            Logging.d(TAG, "Closing peer connection factory.");
            factory.dispose();
            Logging.d(TAG, "Closing peer connection factory end.");
            factory = null;
        }

        // The shared EGL base is released here, so this client cannot build another factory
        // afterwards.
        rootEglBase.release();

        //reset cached proxy setting
        mCacheAccProxyIp = "";
        mCacheAccProxyPort = 0;
        mCacheAccProxyUser = "";
        mCacheAccProxyPW = "";
        Logging.d(TAG, "Closing peer connection done.");
        RtcCountlyUtil.recordEvent(13548, "Closing peer connection done:" + this);
    }

    public boolean peerconnectionCreated() {
        return peerConnection != null;
    }

    public void ConnectAccProxy(String host, int port, String user, String pwd) {
        // Can be executed within the executor thread only
        executor.execute(() -> {
            // Without a connection the settings are only cached; createPeerConnectionInternal
            // applies them after creation.
            if (peerConnection == null) {
                mCacheAccProxyIp = host;
                mCacheAccProxyPort = port;
                mCacheAccProxyUser = user;
                mCacheAccProxyPW = pwd;
                return;
            }
            peerConnection.ConnectAccPorxy(host, port, user, pwd);
        });
    }

    public void DisconnectAccProxy() {
        // Can be executed within the executor thread only
        executor.execute(() -> {
            if (peerConnection != null) {
                // Cached settings are cleared whether or not a connection existed, so a later
                // creation will not reconnect the proxy.
                peerConnection.DisconnectAccPorxy();
            }
            //reset cached proxy setting
            mCacheAccProxyIp = "";
            mCacheAccProxyPort = 0;
            mCacheAccProxyUser = "";
            mCacheAccProxyPW = "";
        });
    }

    /**
     * Blocks the caller until the executor runs the send, then returns 0 for sent or null data, 1
     * for buffer full and -1 for no channel, send error or any exception. Because it waits on the
     * single executor thread, it must not be called from that thread.
     */
    public int x86SendLargeDataBlcok(byte[] bArry, PrivilinDataChannel.Listener listener) {
        List<Callable<Integer>> callables = new ArrayList<>();
        callables.add(() -> {
            return internalX86SendLargeDataBlcok(bArry, listener);
        });

        try {
            Future<Integer> res = executor.invokeAll(callables).get(0);
            return res.get();
        } catch (Exception ex) {
            Logging.d(TAG, "x86SendLargeDataBlcok failed: ex="+(ex+""));
        }
        return -1;
    }

    private int internalX86SendLargeDataBlcok(byte[] bArry, PrivilinDataChannel.Listener listener) {
        synchronized (mx86SendLock) {
            // The listener is stored before any other check, so a call with null data only
            // registers the listener for onWritableState and returns 0.
            if (mx86SendLargeDataBlcokListener != listener) {
                mx86SendLargeDataBlcokListener = listener;
            }
        }
        if (bArry == null) return 0;
        if (mDataChannel == null) {
            Logging.d(TAG, "internalX86SendLargeDataBlcok: length=" + bArry.length + ",mDataChannel: is null");
            return -1;
        }

        ByteBuffer buffer = ByteBuffer.wrap(bArry);
        DataChannel.SendOptoins options = new DataChannel.SendOptoins(DC_MAX_BUFFER_SIZE);

        int res = mDataChannel.send(new DataChannel.Buffer(buffer, true), options).result;
        // 0: sent, 2: buffer full
        if (res != 0) {
            // Native result 2 (buffer full) is mapped to 1; any other non-zero result becomes -1.
            if (res == 2) {
                return 1;
            } else {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Unlike the other sends this one runs on whatever thread calls it; PingTask calls it on the
     * Handler thread. Returns false when no data channel is set.
     */
    boolean sendData(byte[] bytes, boolean isBinary) {
        if (mDataChannel != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            return mDataChannel.send(new DataChannel.Buffer(buffer, isBinary));
        }
        return false;
    }

    @Nullable
    public HmDCDevice createHmDCDevice(String hmLabel) {
        // Runs on the calling thread, so it reflects peerConnection and isError as they are at the
        // moment of the call.
        if (peerConnection == null || isError) {
            Logging.e(TAG, "Creating data channel without non peer connection or in error state.");
            return null;
        }

        return HmDataChannelManager.getInstance().createDataChannel(peerConnection, hmLabel);
    }

    public HmTransDevice createTransDevice(String hmLabel, int hmLocalId, HmTransDevice.Observer hmObserver) {
        // The manager exists only between createPeerConnectionInternal and closeInternal; outside
        // that window null is returned.
        if (mTransDeviceManager != null && peerConnection != null) {
            return mTransDeviceManager.createDevice(peerConnection, hmLabel, hmLocalId, hmObserver);
        }
        Logging.e(TAG, "createTransDevice - mTransDeviceManager or peerConnection is null");
        return null;
    }

    public void enableStatsEvents(boolean enable, int periodMs) {
        if (enable) {
            try {
                // The timer thread only posts getStats to the executor, starting immediately and
                // then every periodMs; a non-positive period or an already cancelled timer makes
                // schedule throw, which is logged.
                statsTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        executor.execute(() -> getStats());
                    }
                }, 0, periodMs);
            } catch (Exception e) {
                Logging.e(TAG, "Can not schedule statistics timer", e);
            }
        } else {
            statsTimer.cancel();
        }
    }

    public void SwitchToCellularConnection(boolean enable) {
        // The config gate is read on the calling thread; a disabled switch ignores the request
        // entirely, including caching.
        if(!HmRtcGlobalConfig.rtcEnableSwitchCellularNetwork)
          return;

        executor.execute(() -> {
            if (peerConnection == null) {
                mCacheSwitchToCellularConnection = enable;
                return;
            } else {
                peerConnection.SwitchToCellularConnection(enable);
            }
        });
    }

    /**
     * Reposts itself every mPingDelayInternal ms until stopSendPing removes it. Each run
     * overwrites sendPingTime and sends "ping:<millis>" as text, for example "ping:1000".
     */
    private class PingTask implements Runnable {
        @Override
        public void run() {
            sendPingTime = System.currentTimeMillis();
            sendData(("ping:"+sendPingTime).getBytes(), false);
            if (mHandler != null) {
                mHandler.postDelayed(this, mPingDelayInternal);
            }
        }
    }

    protected AudioAttributes getInUsedAudioAttributes() {
        AudioAttributes ret = null;
        // webRtcAudioTrackRef is set by createPeerConnectionFactoryInternal, so this must only be
        // called after the factory exists; null is returned once the track has been collected.
        WebRtcAudioTrack audioTrack = (WebRtcAudioTrack)this.webRtcAudioTrackRef.get();
        if (audioTrack != null) {
            ret = audioTrack.getInUsedAudioAttributes();
        }
        return ret;
    }

    /**
     * Controls the "countly_upstream" property as "enable:1" or "enable:0". The internal variant
     * runs on the current thread and does nothing without a peer connection; enableUpstream posts
     * it to the executor.
     */
    private class CountlyController {
        public void enableUpstreamInternal(boolean enable) {
            if(peerConnection != null) {
                Logging.i(TAG, "enableUpstreamInternal = " + enable);
                peerConnection.setPropertyString("countly_upstream", "enable:" + (enable?1:0));
            }
        }
        public void enableUpstream(final boolean enable) {
            executor.execute(() -> {enableUpstreamInternal(enable);});
        }
    }

    /**
     * Builds the audio constraints handed to HmAudioManager and the answer constraints used by
     * createAnswer, which request both audio and video reception.
     */
    protected void createMediaConstraintsInternal() {
        // Create peer connection constrains.
        audioConstraints = new MediaConstraints();
        if (peerConnectionParameters.noAudioProcessing) {
            Logging.d(TAG, "Disabling audio processing");
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "false"));
        } else {
            Logging.d(TAG, "Enabling audio processing");
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "true"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "true"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "true"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "true"));
        }

        sdpMediaConstraints = new MediaConstraints();
        sdpMediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
    }

    public void createPeerConnection(final List<VideoSink> remoteSinks, final List<PeerConnection.IceServer> iceServers) {
        createPeerConnection(null, remoteSinks, null, iceServers);
    }

    private void createPeerConnectionFactoryInternal(PeerConnectionFactory.Options options) {
        // Creating a factory clears any earlier error state. ISAC preference needs an exact,
        // case-sensitive match with "ISAC".
        isError = false;
        preferIsac = peerConnectionParameters.audioCodec != null
                && peerConnectionParameters.audioCodec.equals(AUDIO_CODEC_ISAC);

        final AudioDeviceModule adm = createJavaAudioDevice();

        if (null != options) {
            Logging.d(TAG, "Factory networkIgnoreMask option: " + options.networkIgnoreMask);
        }

        final boolean enableH264HighProfileFromParams = HmRtcGlobalConfig.rtcEnableEncoderH264HP;
        Logging.d(TAG, "enableH264HighProfile is :" + enableH264HighProfileFromParams);

        VideoEncoderFactory encoderFactory = null;
        VideoDecoderFactory decoderFactory = null;

        // Hardware mode uses the EGL context for encoding and decoding, with H264 high profile per
        // global config; without hardware acceleration both factories are software-only.
        if (peerConnectionParameters.videoCodecHwAcceleration) {
            encoderFactory = new DefaultVideoEncoderFactory(
                    rootEglBase.getEglBaseContext(), true, enableH264HighProfileFromParams);
            if (peerConnectionParameters.renderView == null) {
                Logging.i(TAG, "new DefaultVideoDecoderFactory without direct surface");
                decoderFactory = new DefaultVideoDecoderFactory(rootEglBase.getEglBaseContext());
            } else {
                decoderFactory = new DefaultVideoDecoderFactory(peerConnectionParameters.renderView, peerConnectionParameters.rotationDegree, rootEglBase.getEglBaseContext());
                Logging.i(TAG, "new DefaultVideoDecoderFactory with direct surface");
            }
        } else {
            Logging.i(TAG, "new DefaultVideoDecoderFactory with software");
            encoderFactory = new SoftwareVideoEncoderFactory();
            decoderFactory = new SoftwareVideoDecoderFactory();
        }

        factory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setAudioDeviceModule(adm)
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .createPeerConnectionFactory();
        Logging.d(TAG, "Peer connection factory created.");

        if (HmRtcGlobalConfig.rtc_upload_video_on) {
          HmCameraManager.getInstance().setPeerConnectFactory(factory);
        }

        // The cast holds because createJavaAudioDevice always returns a JavaAudioDeviceModule;
        // only a weak reference to its audio track is kept.
        webRtcAudioTrackRef = new WeakReference<WebRtcAudioTrack>(((JavaAudioDeviceModule) adm).getWebRtcAudioTrack());

        RtcCountlyUtil.recordEvent(13539, "Peer connection factory created:" + this);


        //No need the AudioDeviceModule anymore after creating the PeerConnectionFactory
        adm.release();
    }

    protected void createPeerConnectionInternal() {
        if (factory == null || isError) {
            Logging.e(TAG, "Peerconnection factory is not created");
            events.onThrowPeerExceptionMsg("createPeerConnectionInternal error: " + factory + ", isError: " + isError, myself);
            return;
        }
        Logging.d(TAG, "Create peer connection.");
        // A new connection starts as not connected and with an empty candidate queue, so
        // candidates arriving before the local answer is set are held.
        mIsRTCConnected = false;
        queuedRemoteCandidates = new ArrayList<>();
        PeerConnection.RTCConfiguration rtcConfig =
                new PeerConnection.RTCConfiguration(iceServers);
        // TCP candidates are only useful when connecting to a server that supports
        // ICE-TCP.
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        // Use ECDSA encryption.
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;
        // Enable DTLS for normal calls and disable for loopback calls.
        rtcConfig.enableDtlsSrtp = !peerConnectionParameters.loopback;
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;

        // A configured UDP port range restricts the ports used for ICE candidates.
        if (HmRtcGlobalConfig.rtcUdpPortCfg.isEnable()) {
            HmRtcUdpPortCfg.HmRtcUdpPortRangeCfg udpPortRangeCfg = HmRtcGlobalConfig.rtcUdpPortCfg.getPortRange();
            rtcConfig.udpMinPort = udpPortRangeCfg.udpMinPort;
            rtcConfig.udpMaxPort = udpPortRangeCfg.udpMaxPort;
        }

        if (HmRtcGlobalConfig.getConnectionPingInterval() > 0) {
            rtcConfig.iceStableWritableConnectionPingInterval = HmRtcGlobalConfig.getConnectionPingInterval();
            Logging.d(TAG, "Set connection ping interval by Saas: " + rtcConfig.iceStableWritableConnectionPingInterval);
            // Intervals of 480 or less abort creation: for example 400 is rejected and
            // peerConnection stays null. reportErrorOnly does not set isError, so later calls see
            // a missing connection rather than an error state.
            if (rtcConfig.iceStableWritableConnectionPingInterval.intValue() <= 480) {
                reportErrorOnly("StableWritableConnectionPingInterval from Saas is incorrect, it have to longer than 480.");
                return;
            }
        }

        if (!peerConnectionParameters.isDirectSurfaceOn && HmRtcGlobalConfig.getHmBadFrameDetectConfigParams().length() > 0) {
            rtcConfig.rtcBadFrameDetectConfig = HmRtcGlobalConfig.getHmBadFrameDetectConfigParams();
        }

        if (HmRtcGlobalConfig.getIceUnwritableMinChecks() > 0) {
            rtcConfig.iceUnwritableMinChecks = HmRtcGlobalConfig.getIceUnwritableMinChecks();
            Logging.d(TAG, "Set un-writable min checks by Saas: " + rtcConfig.iceUnwritableMinChecks);
        }

        if (HmRtcGlobalConfig.getIceUnwritableTimeMs() > 0) {
            rtcConfig.iceUnwritableTimeMs = HmRtcGlobalConfig.getIceUnwritableTimeMs();
            Logging.d(TAG, "Set un-writable timeout by Saas: " + rtcConfig.iceUnwritableTimeMs);
            // Unwritable timeouts above 15000 ms abort creation in the same way; 15000 itself is
            // accepted.
            if (rtcConfig.iceUnwritableTimeMs.intValue() > 15000) {
                reportErrorOnly("Unwritable timeout from Saas is incorrect, it have to less than 15000 ms");
                return;
            }
        }

        rtcConfig.countlyObserver = pcCountlyObserver;

        peerConnection = factory.createPeerConnection(rtcConfig, pcObserver);

        // Upstream starts disabled; camera open later turns it on. The call has no effect when
        // creation failed, because the internal method checks for a connection.
        if (mCountlyController != null) {
            mCountlyController.enableUpstreamInternal(false);
        }
        if (peerConnection == null) {
            reportErrorOnly("Create peer connection failed. Maybe some config from Saas is incorrect.");
            return;
        }

        // Device properties are set before tracks and data channels are added.
        setUserInfo();

        if (HmRtcGlobalConfig.rtc_upload_video_on) {
          HmCameraManager.getInstance().addPeerConnectTrack(peerConnection);
        }
        if (HmRtcGlobalConfig.rtc_upload_audio_on) {
          HmAudioManager.getInstance().addPeerConnectTrack(peerConnection, audioConstraints, factory);
        }

        Logging.d(TAG, "Peer connection created.");

        // Only the X86 path reports onCreatePeerConnectionSuccess; other platforms look up the
        // remote video track instead, whose outcome is passed on as onThrowPeerExceptionMsg text.
        if (mGamePlatformType == GamePlatformType.X86) {
            events.onCreatePeerConnectionSuccess(myself);
        } else {
            remoteVideoTrack = getRemoteVideoTrack();
            if (null != remoteVideoTrack) {
                remoteVideoTrack.setEnabled(renderVideo);
                events.onThrowPeerExceptionMsg("Get the remote Video Track when create ANSWER msg, isError: " + isError, myself);
            } else {
                Logging.e(TAG, "Can't get the remote Video Track when create ANSWER msg.");
                events.onThrowPeerExceptionMsg("Can't get the remote Video Track when create ANSWER msg, isError: " + isError, myself);
            }
        }

        // In debug mode with an injected logger, log output is forwarded over a dedicated
        // "log_upload_dc" channel.
        if (HmRtcGlobalConfig.rtc_debug_mode && mWebrtcLoggable != null) {
            HmDCDevice hmDCDevice = HmDataChannelManager.getInstance().createDataChannel(peerConnection, "log_upload_dc", 1);
            mWebrtcLoggable.setLogMemSinkCB(new HmDCLog(hmDCDevice));
        }

        HmDataChannelManager.getInstance().disposed.set(false);

        // apply proxy and cellular settings cached before the peer connection existed
        if (!TextUtils.isEmpty(mCacheAccProxyIp) && 0 != mCacheAccProxyPort) {
            peerConnection.ConnectAccPorxy(mCacheAccProxyIp
                    , mCacheAccProxyPort, mCacheAccProxyUser, mCacheAccProxyPW);
        }

        if (mCacheSwitchToCellularConnection) {
            // Goes back through the public method, so the switch is applied in a later executor
            // task, after this creation finishes, and the config gate is checked again.
            SwitchToCellularConnection(mCacheSwitchToCellularConnection);
            mCacheSwitchToCellularConnection = false;
        }

        // A manager left from an earlier connection is released before being replaced.
        if (null != mDCManager) {
            Logging.e(TAG, "Peerconnection dcmanager already created");
            mDCManager.release();
        }
        mDCManager = new DCManager();

        // Both side channels are ordered. The VQA observer is also kept in mHmRemoteVQAStats so
        // getStats can fill slot 3 from it.
        DataChannel fectlDc = DCManager.createChannel(peerConnection, "fectl_chn", true);
        if (null != fectlDc) {
            mDCManager.addDC("fectl_chn", new HmDCSimple("fectl_chn", fectlDc, new HmDCObserverFectl(peerConnection), null));
        }

        DataChannel vqaDc = DCManager.createChannel(peerConnection, "vqa_chn", true);
        if (null != vqaDc) {
            mHmRemoteVQAStats = new HmDCObserverVQA();
            mDCManager.addDC("vqa_chn", new HmDCSimple("vqa_chn", vqaDc, mHmRemoteVQAStats, null));
        }

        if (null != mTransDeviceManager) {
            Logging.e(TAG, "Transport device manager already created");
            mTransDeviceManager.release();
        }
        mTransDeviceManager = new HmTransDeviceManager();
    }

    @Nullable
    private VideoTrack getRemoteVideoTrack() {
        // Returns the track of the first transceiver whose receiver carries video, or null; the
        // caller must ensure peerConnection is non-null.
        for (RtpTransceiver transceiver : peerConnection.getTransceivers()) {
            MediaStreamTrack track = transceiver.getReceiver().track();
            if (track instanceof VideoTrack) {
                return (VideoTrack) track;
            }
        }
        return null;
    }

    /**
     * Both H264 profile names map to "H264"; unknown names and null map to "", which preferCodec
     * treats as no preference.
     */
    private static String getSdpVideoCodecName(PeerConnectionParameters parameters) {
        if (parameters.videoCodec == null) {
            return "";
        }
        switch (parameters.videoCodec) {
            case VIDEO_CODEC_H264_BASELINE:
            case VIDEO_CODEC_H264_HIGH:
                return VIDEO_CODEC_H264;
            case VIDEO_CODEC_VP8:
                return VIDEO_CODEC_VP8;
            case VIDEO_CODEC_VP9:
                return VIDEO_CODEC_VP9;
            case VIDEO_CODEC_H265:
                return VIDEO_CODEC_H265;
            default:
                return "";
        }
    }

    protected boolean isRtcUploadAudioChannelAvailable() {
        // Upload is available only when the last active transceiver of that kind can send:
        // SEND_RECV or SEND_ONLY.
        return (RtpTransceiver.RtpTransceiverDirection.SEND_RECV == mAudioDirection) ||
                (RtpTransceiver.RtpTransceiverDirection.SEND_ONLY == mAudioDirection);
    }

    protected boolean isRtcUploadVideoChannelAvailable() {
        return (RtpTransceiver.RtpTransceiverDirection.SEND_RECV == mVideoDirection) ||
                (RtpTransceiver.RtpTransceiverDirection.SEND_ONLY == mVideoDirection);
    }

    AudioDeviceModule createJavaAudioDevice() {
        // useOpenSLES=false is only logged; the Java audio device module is built in every case.
        if (!peerConnectionParameters.useOpenSLES) {
            Logging.w(TAG, "External OpenSLES ADM not implemented yet.");
            // TODO: Add support for external OpenSLES ADM.
        }

        final JavaAudioDeviceModule.AudioRecordErrorCallback rec_err_callback =
                new JavaAudioDeviceModule.AudioRecordErrorCallback() {
                    @Override
                    public void onWebRtcAudioRecordInitError(String errorMessage) {
                        Logging.e(TAG, "onWebRtcAudioRecordInitError: " + errorMessage);
                        // Recording errors go through reportError and put the client into the
                        // error state; playout errors further down only notify through
                        // reportErrorOnly.
                        reportError(errorMessage);
                    }

                    @Override
                    public void onWebRtcAudioRecordStartError(
                            JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
                        Logging.e(TAG, "onWebRtcAudioRecordStartError: "
                                + errorCode + ". " + errorMessage);
                        reportError(errorMessage);
                    }

                    @Override
                    public void onWebRtcAudioRecordError(String errorMessage) {
                        Logging.e(TAG, "onWebRtcAudioRecordError: " + errorMessage);
                        reportError(errorMessage);
                    }
                };

        final JavaAudioDeviceModule.AudioTrackErrorCallback final_err_callback =
                new JavaAudioDeviceModule.AudioTrackErrorCallback() {
                    @Override
                    public void onWebRtcAudioTrackInitError(String errorMessage) {
                        Logging.e(TAG, "onWebRtcAudioTrackInitError: " + errorMessage);
                        reportErrorOnly(errorMessage);
                    }

                    @Override
                    public void onWebRtcAudioTrackStartError(
                            JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
                        Logging.e(TAG, "onWebRtcAudioTrackStartError: "
                                + errorCode + ". " + errorMessage);
                        reportErrorOnly(errorMessage);
                    }

                    @Override
                    public void onWebRtcAudioTrackError(String errorMessage) {
                        Logging.e(TAG, "onWebRtcAudioTrackError: " + errorMessage);
                        reportErrorOnly(errorMessage);
                    }
                };

        // Set audio record state callbacks.
        final JavaAudioDeviceModule.AudioRecordStateCallback recordStateCallback = new JavaAudioDeviceModule.AudioRecordStateCallback() {
            @Override
            public void onWebRtcAudioRecordStart() {
                Logging.i(TAG, "Audio recording starts");
            }

            @Override
            public void onWebRtcAudioRecordStop() {
                Logging.i(TAG, "Audio recording stops");
            }
        };

        // Set audio track state callbacks.
        final JavaAudioDeviceModule.AudioTrackStateCallback audioTrackStateCallback = new JavaAudioDeviceModule.AudioTrackStateCallback() {
            @Override
            public void onWebRtcAudioTrackStart() {
                Logging.i(TAG, "Audio playout starts");
            }

            @Override
            public void onWebRtcAudioTrackStop() {
                Logging.i(TAG, "Audio playout stops");
            }
        };

        boolean enableBuiltInAEC = !peerConnectionParameters.disableBuiltInAEC;
        boolean enableBuiltInNS = !peerConnectionParameters.disableBuiltInNS;

        JavaAudioDeviceModule.Builder admBuilder = JavaAudioDeviceModule.builder(appContext)
                .setUseHardwareAcousticEchoCanceler(enableBuiltInAEC)
                .setUseHardwareNoiseSuppressor(enableBuiltInNS)
                .setAudioRecordErrorCallback(rec_err_callback)
                .setAudioTrackErrorCallback(final_err_callback)
                .setAudioRecordStateCallback(recordStateCallback)
                .setAudioTrackStateCallback(audioTrackStateCallback)
                .setUseStereoOutput(true);
        // With audio upload the module uses media/music attributes and the microphone source and
        // is prepared by HmAudioManager; download-only sets the attributes alone; with neither
        // flag the builder defaults remain.
        if(HmRtcGlobalConfig.rtc_upload_audio_on) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            admBuilder.setAudioAttributes(audioAttributes);
            admBuilder.setAudioSource(MediaRecorder.AudioSource.MIC);

            HmAudioManager.getInstance().prepare(null,admBuilder);
        } else if (HmRtcGlobalConfig.rtc_download_audio_on) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            admBuilder.setAudioAttributes(audioAttributes);
        }
        JavaAudioDeviceModule adm = admBuilder.createAudioDeviceModule();
        // The finished module is handed to HmAudioManager only when audio upload is on, matching
        // the prepare call above.
        if(HmRtcGlobalConfig.rtc_upload_audio_on) {
            HmAudioManager.getInstance().setAdm(adm);
        }
        return adm;
    }

    private class SDPObserver implements SdpObserver {
        private final boolean isOffer;

        public SDPObserver(boolean isOffer) {
            this.isOffer = isOffer;
        }

        @Override
        public void onCreateSuccess(final SessionDescription origSdp) {
            // Only the first local description is accepted; a later one is reported and dropped.
            if (localSdp != null) {
                Logging.e(TAG, "Multiple SDP create.");
                events.onThrowPeerExceptionMsg("onCreateAnswer-->Multiple SDP create.", myself);
                return;
            }
            String sdpDescription = origSdp.description;
            // Replaces every occurrence, for example "a=fmtp:111 minptime=10;useinbandfec=1"
            // becomes "a=fmtp:111 minptime=10;useinbandfec=1;stereo=1".
            sdpDescription = sdpDescription.replace("useinbandfec=1", "useinbandfec=1;stereo=1");
            if (preferIsac) {
                sdpDescription = preferCodec(sdpDescription, AUDIO_CODEC_ISAC, true);
            }

            //modify for not force preferred codec while videoCodec emtry
            if (peerConnectionParameters.videoCodec != null && !peerConnectionParameters.videoCodec.isEmpty()) {
                sdpDescription = preferCodec(sdpDescription, getSdpVideoCodecName(peerConnectionParameters), false);
            }

            final SessionDescription sdp = new SessionDescription(origSdp.type, sdpDescription);
            // For the answer observer the local device attributes are written into the description
            // before it is stored.
            if (!isOffer) {
                SessionDescription.Attribute attr = sdp.Deserialize();
                if (attr != null && sendLocalSessionAttribule(attr)) {
                    sdp.Serialize(attr);
                }
            }
            // The listener gets the description when it is created, before it is applied; the
            // apply step runs later on the executor.
            localSdp = sdp;
            events.onLocalDescriptionCreated(localSdp, myself);
            executor.execute(() -> {
                if (peerConnection != null && !isError) {
                    Logging.d(TAG, "Set local SDP from " + sdp.type);
                    RtcCountlyUtil.recordEvent(13560, "Set local SDP from:" + sdp.type + ",this:" + this);
                    // answerObserver again, so its onSetSuccess reports the local description and
                    // drains queued candidates.
                    peerConnection.setLocalDescription(answerObserver, sdp);
                } else {
                    events.onThrowPeerExceptionMsg("PeerConnection is null when local sdp created, is error: " + isError, myself);
                }
                RtcCountlyUtil.recordEvent(13561, "Set local SDP finished:" + sdp.type + ",this:" + this);
            });
        }

        @Override
        public void onSetSuccess() {
            executor.execute(() -> {
                if (peerConnection == null || isError) {
                    events.onThrowPeerExceptionMsg("PeerConnection is null when set SDP success, is error: "
                            + isError + ", is Offer: " + isOffer, myself);
                } else {
                    // The offer observer's success means the remote offer was set, which starts
                    // the answer; the answer observer's success means the local answer was set.
                    if (isOffer) {
                        RtcCountlyUtil.recordEvent(13553, "PeerConnection set remote SDP success and prepare to create answer:" + this);
                        createAnswer();
                    } else {
                        Logging.d(TAG, "Local SDP set succesfully");
                        RtcCountlyUtil.recordEvent(13554, "Local SDP set succesfully:" + this);
                        try {
                            events.onLocalDescriptionSet(localSdp, myself);
                        } catch (Exception e) {
                            events.onThrowPeerExceptionMsg("onLocalDescription-->" + ExceptionUtils.toString(e)
                                    , myself);
                            // When the listener throws, the candidate queue is not drained and
                            // stays non-null.
                            return;
                        }
                        drainCandidates();
                    }
                }
            });
        }

        @Override
        public void onCreateFailure(final String error) {
            // Failures set isError directly on the callback thread rather than through the
            // executor, so queued tasks that run afterwards see the error.
            isError = true;
            Logging.d(TAG, "create answer failure: " + error);
            events.onSDPError("create sdp error: " + error, myself);
        }

        @Override
        public void onSetFailure(final String error) {
            isError = true;
            Logging.d(TAG, "set sdp failure: " + error);
            events.onSDPError("set sdp is failure: " + error + ", isOffer: " + isOffer, myself);
        }
    }

    /**
     * Forwards native countly events to the listener on the executor thread, keeping their order
     * relative to other listener callbacks.
     */
    private class PCCountlyObserver extends CountlyObserver {
        @Override
        public void onCountlyCallback(final int event, final long time, final String attrs) {
            Logging.d(TAG, "onCountlyCallback event:" + event + ",time:" + time + ",data:" + attrs);
            executor.execute(() -> {
                try {
                    // Notify the observer events to PeerConnectionClient's executor queue
                    // for safely calling the observer callback functions.
                    events.onCountlyCallback(event, time, attrs);
                } catch (Exception e) {
                    events.onThrowPeerExceptionMsg("onCountlyCallback-->" + ExceptionUtils.toString(e)
                            , myself);
                }
            });

        }
    }

    /**
     * Handles a locally created description and sets it with itself as observer; unlike
     * SDPObserver it writes no device attributes and its onSetSuccess does not drain queued
     * candidates.
     */
    private class LocalSDPObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(final SessionDescription origSdp) {
            if (localSdp != null) {
                Logging.e(TAG, "Multiple SDP create.");
                events.onThrowPeerExceptionMsg("onCreateOff-->Multiple SDP create.", myself);
                return;
            }
            String sdpDescription = origSdp.description;
            sdpDescription = sdpDescription.replace("useinbandfec=1", "useinbandfec=1;stereo=1");

            if (preferIsac) {
                sdpDescription = preferCodec(sdpDescription, AUDIO_CODEC_ISAC, true);
            }

            //modify for not force preferred codec while videoCodec emtry
            if (peerConnectionParameters.videoCodec != null && !peerConnectionParameters.videoCodec.isEmpty()) {
                sdpDescription = preferCodec(sdpDescription, getSdpVideoCodecName(peerConnectionParameters), false);
            }
            final SessionDescription sdp = new SessionDescription(origSdp.type, sdpDescription);

            localSdp = sdp;
            events.onLocalDescriptionCreated(localSdp, myself);
            executor.execute(() -> {
                if (peerConnection != null && !isError) {
                    Logging.d(TAG, "Set local SDP from " + sdp.type);
                    peerConnection.setLocalDescription(mLocalObserver, sdp);
                } else {
                    events.onThrowPeerExceptionMsg("PeerConnection is null when local sdp created, is error: " + isError, myself);
                }
            });
        }

        @Override
        public void onCreateFailure(final String error) {
            isError = true;
            Logging.d(TAG, "create offer failure: " + error);
            RtcCountlyUtil.recordEvent(13261, error);
            events.onSDPError("create sdp error: " + error, myself);
        }

        @Override
        public void onSetSuccess() {
            executor.execute(() -> {
                if (peerConnection == null || isError) {
                    events.onThrowPeerExceptionMsg("PeerConnection is null when set SDP success, is error: " + isError, myself);
                } else {
                    Logging.d(TAG, "Local SDP set successfully");
                    try {
                        events.onLocalDescriptionSet(localSdp, myself);
                    } catch (Exception e) {
                        events.onThrowPeerExceptionMsg("onLocalDescription-->" + ExceptionUtils.toString(e), myself);
                    }
                }
            });
        }

        @Override
        public void onSetFailure(final String error) {
            isError = true;
            Logging.d(TAG, "set sdp failure: " + error);
            RtcCountlyUtil.recordEvent(13261, error);
            events.onSDPError("set sdp is failure: " + error, myself);
        }
    }

    /**
     * Used by setX86RemoteDescription; a successful set only checks the state and creates no
     * answer, while failures set isError and report an SDP error.
     */
    private class X86RemoteSDPObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(final SessionDescription origSdp) {
            Logging.e(TAG, "onCreateSuccess.");
        }

        @Override
        public void onSetSuccess() {
            executor.execute(() -> {
                if (peerConnection == null || isError) {
                    events.onThrowPeerExceptionMsg("PeerConnection is null when set SDP success, is error: " + isError, myself);
                }
            });
        }

        @Override
        public void onCreateFailure(final String error) {
            isError = true;
            Logging.d(TAG, "create offer failure: " + error);
            events.onSDPError("create sdp error: " + error, myself);
        }

        @Override
        public void onSetFailure(final String error) {
            isError = true;
            Logging.d(TAG, "set remote sdp failure: " + error);
            RtcCountlyUtil.recordEvent(13265, error);
            events.onSDPError("set remote sdp is failure: " + error, myself);
        }
    }

    private void onPong(String pongStr) {
        Logging.d(TAG, "onPong:"+pongStr);
        long recPongTime = System.currentTimeMillis();
        long lagTime = 0;
        // Expects "pong:<millis>"; for a ping sent at 1000 and the pong "pong:1000" received at
        // 1085 the lag is 85, which is recorded, and recorded again under a second event if 85 is
        // at least mPingDelay.
        String[] params = pongStr.split(":");
        if(params.length > 1) {
            long tmpTime = Long.valueOf(params[1]);
            // A pong whose timestamp differs from the latest ping, such as one answering an
            // earlier ping, is logged and ignored.
            if(tmpTime != sendPingTime) {
                Logging.e(TAG, "sendPingTime = " + sendPingTime +" Pong contain sendPingTime : " + tmpTime);
                return;
            } else {
                lagTime = (recPongTime - tmpTime);
                Logging.i(TAG, "ping/pong==lagTime===>"+lagTime);
                RtcCountlyUtil.recordEvent(10050, String.format("%d", lagTime));
            }
            if(lagTime >= mPingDelay) {
                RtcCountlyUtil.recordEvent(10033,
                        String.format("%d", lagTime));
            }
        }
    }

    /**
     * Posts a fresh PingTask with no delay, so the first ping goes out as soon as the Handler
     * thread runs it.
     */
    private void startSendPing() {
        Logging.i(TAG, "===startSendPing===");
        if (mHandler == null) {
            return;
        }
        mPingTask = new PingTask();
        mHandler.postDelayed(mPingTask, 0);
    }

    private void stopSendPing() {
        if (mHandler == null) {
            return;
        }
        Logging.i(TAG, "===stopSendPing===");
        // Removing the callbacks stops the self-reposting loop; the task reference is cleared so a
        // later start creates a new one.
        if(mPingTask != null) {
            mHandler.removeCallbacks(mPingTask);
            mPingTask = null;
        }
    }

    private void sendIMStatus() {
        Logging.d(TAG, "sendIMStatus");
        // The status message is sent as binary through the data channel; the result is only
        // logged.
        byte [] sendMsg = RtcProtoBufUtil.getIMStatusData(RtcProtoBufUtil.StatusType.STATUS_HIDE);
        boolean sendResult = sendData(sendMsg);
        Logging.d(TAG, "sendIMStatusResult:"+sendResult);
    }

    /**
     * Builds a flat JSON object of OS type, OS release, API level, brand, model and hardware plus
     * CPU ABI, returned to native code for the "DevInfo" property.
     */
    private String getTerminalDevJsonInfo() {
        String jsonString = null;
        JSONObject json = new JSONObject();
        jsonPut(json, "os_type", "android");
        jsonPut(json, "os_version", Build.VERSION.RELEASE);
        jsonPut(json, "os_api_level", Build.VERSION.SDK_INT);
        jsonPut(json, "dev_brand", Build.BRAND);
        jsonPut(json, "dev_model", g_2.h());
        jsonPut(json, "cpu_model", Build.HARDWARE + "_" + Build.CPU_ABI);
        jsonString = json.toString();
        return jsonString;
    }

    /**
     * Checks only the outer characters after trimming, without parsing: "{\"a\":1}" and "[x]"
     * pass, "{oops" fails, and any text containing "hm_internal_use" is rejected first.
     */
    private static boolean isOutputJson(String str) {
        if (str == null || str.trim().isEmpty()) {
            return false;
        }
        String _str = str.trim();

        if (_str.contains("hm_internal_use")) {
            return false;
        }

        if ((_str.startsWith("{") && _str.endsWith("}")) ||
                (_str.startsWith("[") && _str.endsWith("]"))
        ) {
            return true;
        }

        return false;
    }


    private static void jsonPut(JSONObject out, String key, Object value) {
        try {
            out.put(key, value);
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so a failing put aborts getTerminalDevJsonInfo.
            throw new RuntimeException(e);
        }
    }

    private boolean createStreamerInfoCollector(DataChannel dc) {
        // The label match ignores case. A true return tells onDataChannel the channel has been
        // claimed; any earlier collector is released before being replaced.
        if (null == dc || !dc.label().equalsIgnoreCase("info_chn")) {
            return false;
        }
        if (mStreamerInfoCollector != null) {
            mStreamerInfoCollector.release();
        }
        mStreamerInfoCollector = new StreamerInfoCollector(dc);
        Logging.d("info_chn:", "createStreamerInfoCollector:" + dc.label());
        return true;
    }

    private boolean createStreamerStatsCollector(DataChannel dc) {
        // Same pattern for "stats_chn": the old collector is released and the channel is claimed
        // by returning true.
        if (null == dc || !dc.label().equalsIgnoreCase("stats_chn")) {
            return false;
        }
        if (mStreamerStatsCollector != null) {
            mStreamerStatsCollector.release();
        }
        mStreamerStatsCollector = new StreamerStatsCollector(dc);
        Logging.d("stats_chn:", "createStreamerStatsCollector:" + dc.label());
        return true;
    }

    private void destroyStreamerInfoCollector() {
        if (mStreamerInfoCollector != null) {
            mStreamerInfoCollector.release();
            mStreamerInfoCollector = null;
        }
    }

    private void destroyStreamerStatsCollector() {
        if (mStreamerStatsCollector != null) {
            mStreamerStatsCollector.release();
            mStreamerStatsCollector = null;
        }
    }

    private void createDataChannel() {
        if (peerConnection == null) {
            return;
        }

        // Creates an ordered channel with id 1 under a fixed label and attaches dcObserver, so
        // messages on it take the same routing as the X86 channel.
        DataChannel.Init init = new DataChannel.Init();
        init.ordered = true;
        init.id = 1;
        mDataChannel = peerConnection.createDataChannel("ggp-tcp-like", init);
        mDataChannel.registerObserver(dcObserver);
    }

    private void setUserInfo() {
        if (peerConnection == null) {
            return;
        }
        String brand = Build.BRAND;
        // Device properties sent to native code: brand, brand plus model, "andr" plus the OS
        // release, and the cloud id when one is set.
        peerConnection.setPropertyString("user.brand", brand);
        peerConnection.setPropertyString("user.model", brand +"."+g_2.h());
        peerConnection.setPropertyString("user.os", "andr"+Build.VERSION.RELEASE);
        if (!(peerConnectionParameters.privilinCloudId == null))
            peerConnection.setPropertyString("user.cid", peerConnectionParameters.privilinCloudId);
        long memory = HmUtilsHelper.getTotalMemory();
        Logging.d(TAG, "getTotalMemory:"+memory);

        if(memory > 0) {
            // round up to whole gigabytes
            long memory_GB = (memory + 1000 * 1000 * 1000 - 1) / (1000 * 1000 * 1000);
            if(memory_GB == 0 && memory > 0) {
                memory_GB = 1;
            }
            Logging.d(TAG, "user.device.mem:" + memory_GB);
            peerConnection.setPropertyString("user.device.mem", "" + memory_GB);
        }

    }

    private void drainCandidates() {
        if (queuedRemoteCandidates != null) {
            Logging.d(TAG, "Add " + queuedRemoteCandidates.size() + " remote candidates");
            // Adds each held candidate in arrival order and checks every result against
            // "HM_RET_OK"; peerConnection must be non-null, which both callers check.
            for (IceCandidate candidate : queuedRemoteCandidates) {
                events.onThrowPeerExceptionMsg("Add candidate into peer connection in drainCandidates: " + candidate, myself);
                if (!"HM_RET_OK".equals(peerConnection.addIceCandidate(candidate))) {
                    events.onThrowPeerExceptionMsg("Add candidate into peer connection failed: unknown_error", myself);
                } else {
                    Logging.d(TAG, "Add candidate succeed.");
                }
            }
            // Setting the queue to null switches addRemoteIceCandidate to adding candidates
            // directly from now on.
            queuedRemoteCandidates = null;
        }
    }

    private void receiveRemoteSessionAttribule(SessionDescription.Attribute attr) {
        if (attr == null) {
            return;
        }
        // The pieces are concatenated without separators, for example "model=Adevice=Blib=C", and
        // are used only in the log line.
        String model = "";
        String str = attr.GetDeviceModel();
        if (str != null) {
            model += "model=" + str;
        }
        str = attr.GetDeviceVersion();
        if (str != null) {
            model += "device=" + str;
        }
        str = attr.GetLibVersion();
        if (str != null) {
            model +="lib=" + str;
        }

        str = attr.GetDebugInfo();
        if (str != null) {
            model +="debuginfo=" + str;
            // Debug info from the remote side is forwarded to WebrtcLoggableHelp.DispatchCommand
            // as well as logged.
            WebrtcLoggableHelp.DispatchCommand(str);
        }
        Logging.v(TAG, " receiveRemoteSessionAttr: " + model);
    }

    /**
     * Trace for opus at 32 kbps: "a=rtpmap:111 opus/48000/2" gives payload type 111; an existing
     * "a=fmtp:111 minptime=10" gets "; maxaveragebitrate=32000" appended; without such a line
     * "a=fmtp:111 maxaveragebitrate=32000" is inserted right after the rtpmap line. Video codecs
     * get x-google-start-bitrate in kbps instead.
     */
    private static String setStartBitrate(
            String codec, boolean isVideoCodec, String sdpDescription, int bitrateKbps) {
        String[] lines = sdpDescription.split("\r\n");
        int rtpmapLineIndex = -1;
        boolean sdpFormatUpdated = false;
        String codecRtpMap = null;
        // Search for codec rtpmap in format
        // a=rtpmap:<payload type> <encoding name>/<clock rate>
        // [/<encoding parameters>]
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        Pattern codecPattern = Pattern.compile(regex);
        for (int i = 0; i < lines.length; i++) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
                rtpmapLineIndex = i;
                break;
            }
        }
        // Without an rtpmap line for the codec the description is returned unchanged.
        if (codecRtpMap == null) {
            Logging.w(TAG, "No rtpmap for " + codec + " codec");
            return sdpDescription;
        }
        Logging.d(TAG, "Found " + codec + " rtpmap " + codecRtpMap + " at " + lines[rtpmapLineIndex]);

        // Check if a=fmtp string already exist in remote SDP for this codec and
        // update it with new bitrate parameter.
        regex = "^a=fmtp:" + codecRtpMap + " \\w+=\\d+.*[\r]?$";
        codecPattern = Pattern.compile(regex);
        // Only the first matching fmtp line is updated; it must begin with a key=number pair after
        // the payload type.
        for (int i = 0; i < lines.length; i++) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                Logging.d(TAG, "Found " + codec + " " + lines[i]);
                if (isVideoCodec) {
                    lines[i] += "; " + VIDEO_CODEC_PARAM_START_BITRATE + "=" + bitrateKbps;
                } else {
                    lines[i] += "; " + AUDIO_CODEC_PARAM_BITRATE + "=" + (bitrateKbps * 1000);
                }
                Logging.d(TAG, "Update remote SDP line: " + lines[i]);
                sdpFormatUpdated = true;
                break;
            }
        }

        // Rebuilding appends "\r\n" after every line, so the result always ends with a line break.
        StringBuilder newSdpDescription = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            newSdpDescription.append(lines[i]).append("\r\n");
            // Append new a=fmtp line if no such line exist for a codec.
            if (!sdpFormatUpdated && i == rtpmapLineIndex) {
                String bitrateSet;
                if (isVideoCodec) {
                    bitrateSet =
                            "a=fmtp:" + codecRtpMap + " " + VIDEO_CODEC_PARAM_START_BITRATE + "=" + bitrateKbps;
                } else {
                    bitrateSet = "a=fmtp:" + codecRtpMap + " " + AUDIO_CODEC_PARAM_BITRATE + "="
                            + (bitrateKbps * 1000);
                }
                Logging.d(TAG, "Add remote SDP line: " + bitrateSet);
                newSdpDescription.append(bitrateSet).append("\r\n");
            }
        }
        return newSdpDescription.toString();
    }

    /**
     * Returns the line number containing "m=audio|video", or -1 if no such line exists.
     */
    private static int findMediaDescriptionLine(boolean isAudio, String[] sdpLines) {
        // The trailing space makes the match exact on the media type.
        final String mediaDescription = isAudio ? "m=audio " : "m=video ";
        for (int i = 0; i < sdpLines.length; ++i) {
            if (sdpLines[i].startsWith(mediaDescription)) {
                return i;
            }
        }
        return -1;
    }

    private static String joinString(
            Iterable<? extends CharSequence> s, String delimiter, boolean delimiterAtEnd) {
        Iterator<? extends CharSequence> iter = s.iterator();
        // An empty input yields "" even when delimiterAtEnd is true.
        if (!iter.hasNext()) {
            return "";
        }
        StringBuilder buffer = new StringBuilder(iter.next());
        while (iter.hasNext()) {
            buffer.append(delimiter).append(iter.next());
        }
        if (delimiterAtEnd) {
            buffer.append(delimiter);
        }
        return buffer.toString();
    }

    @Nullable
    private static String movePayloadTypesToFront(
            List<String> preferredPayloadTypes, String mLine) {
        // The format of the media description line should be: m=<media> <port> <proto> <fmt> ...
        final List<String> origLineParts = Arrays.asList(mLine.split(" "));
        // A valid m-line has at least the media, port and protocol parts plus one payload type;
        // with three parts or fewer null is returned and preferCodec keeps the description.
        if (origLineParts.size() <= 3) {
            Logging.e(TAG, "Wrong SDP media description format: " + mLine);
            return null;
        }
        final List<String> header = origLineParts.subList(0, 3);
        // Example: "m=video 9 UDP/TLS/RTP/SAVPF 96 97 98" with preferred [98] becomes "m=video 9
        // UDP/TLS/RTP/SAVPF 98 96 97". Preferred types keep their rtpmap order and every copy of
        // them is removed from the rest.
        final List<String> unpreferredPayloadTypes =
                new ArrayList<>(origLineParts.subList(3, origLineParts.size()));
        unpreferredPayloadTypes.removeAll(preferredPayloadTypes);
        // Reconstruct the line with |preferredPayloadTypes| moved to the beginning of the payload
        // types.
        final List<String> newLineParts = new ArrayList<>();
        newLineParts.addAll(header);
        newLineParts.addAll(preferredPayloadTypes);
        newLineParts.addAll(unpreferredPayloadTypes);
        return joinString(newLineParts, " ", false);
    }

    private static String preferCodec(String sdpDescription, String codec, boolean isAudio) {
        Logging.d(TAG, "start to change sdp preferred codec to : " + codec);
        // A null or empty codec, as produced by getSdpVideoCodecName for unknown names, leaves the
        // description unchanged.
        if (codec == null || codec.isEmpty()) {
            Logging.w(TAG, "change sdp preferred codec failed because expected codec is null");
            return sdpDescription;
        }
        final String[] lines = sdpDescription.split("\r\n");
        // Only the first m-line of the requested kind is rewritten.
        final int mLineIndex = findMediaDescriptionLine(isAudio, lines);
        if (mLineIndex == -1) {
            Logging.w(TAG, "No mediaDescription line, so can't prefer " + codec);
            return sdpDescription;
        }
        // A list with all the payload types with name |codec|. The payload types are integers in the
        // range 96-127, but they are stored as strings here.
        final List<String> codecPayloadTypes = new ArrayList<>();
        // a=rtpmap:<payload type> <encoding name>/<clock rate> [/<encoding parameters>]
        final Pattern codecPattern = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");
        // Payload types are collected from every rtpmap line of the whole description; when none
        // match, the description is returned unchanged.
        for (String line : lines) {
            Matcher codecMatcher = codecPattern.matcher(line);
            if (codecMatcher.matches()) {
                codecPayloadTypes.add(codecMatcher.group(1));
            }
        }
        if (codecPayloadTypes.isEmpty()) {
            Logging.w(TAG, "No payload types with name " + codec);
            return sdpDescription;
        }

        final String newMLine = movePayloadTypesToFront(codecPayloadTypes, lines[mLineIndex]);
        if (newMLine == null) {
            return sdpDescription;
        }
        Logging.d(TAG, "Change media description from: " + lines[mLineIndex] + " to " + newMLine);
        lines[mLineIndex] = newMLine;
        // Rejoined with a trailing "\r\n", so the rewritten description still ends with a line
        // break.
        return joinString(Arrays.asList(lines), "\r\n", true /* delimiterAtEnd */);
    }

    @SuppressLint("DefaultLocale")
    private static String getFieldTrials(PeerConnectionParameters peerConnectionParameters) {
        String fieldTrials = "";

        fieldTrials += VIDEO_VP8_INTEL_HW_ENCODER_FIELDTRIAL;
        if (peerConnectionParameters.disableWebRtcAGCAndHPF) {
            fieldTrials += DISABLE_WEBRTC_AGC_FIELDTRIAL;
            Logging.d(TAG, "Disable WebRTC AGC field trial.");
        }

        // Mapping of fec_type: -1 follows isFlexFecOpen, 1 enables FlexFEC, 2 enables FlexFEC and
        // then the RS FEC string (which repeats the FlexFEC entries and adds RsFEC), and any other
        // value disables FlexFEC.
        int fecType = HmRtcGlobalConfig.rtcFecType();
        Logging.d(TAG, "config fec_type: " + fecType);
        if(fecType == -1) {
            if (HmRtcGlobalConfig.isFlexFecOpen()) {
                fieldTrials += VIDEO_FLEXFEC_ENABLE_FIELDTRIAL;
            } else {
                fieldTrials += VIDEO_FLEXFEC_DISABLE_FIELDTRIAL;
            }
        } else if(fecType == 1) {
            fieldTrials += VIDEO_FLEXFEC_ENABLE_FIELDTRIAL;
        } else if (fecType == 2) {
            fieldTrials += VIDEO_FLEXFEC_ENABLE_FIELDTRIAL;
            fieldTrials += VIDEO_RSFEC_FIELDTRIAL;
        } else {
            fieldTrials += VIDEO_FLEXFEC_DISABLE_FIELDTRIAL;
        }

        if (HmRtcGlobalConfig.rtcEnableWeaklyNetReport) {
            fieldTrials += WEAKLY_NET_REPORT_FIELDTRIAL;
        }

        // The NACK buffer entry is appended in every case, formatted from the three global values.
        fieldTrials += String.format(HM_NACK_BUFFER_CONFIG_FIELDTRIAL
                , HmRtcGlobalConfig.hmNackBufferLimit
                , HmRtcGlobalConfig.hmNackBufferSalt
                , HmRtcGlobalConfig.hmNackBufferForceLimit);

        if (HmRtcGlobalConfig.rtcEnableSmoothlyDecoding) {
            fieldTrials += String.format(SMOOTHLY_DECODING
                    , HmRtcGlobalConfig.rtcSmoothlyMaxDecoderBuffers
                    , HmRtcGlobalConfig.rtcSmoothlyMinDecoderBuffers
                    , HmRtcGlobalConfig.rtcSmoothlyMaxWaitDelay
                    , HmRtcGlobalConfig.rtcSmoothlyMinWaitDelay);
            if (HmRtcGlobalConfig.rtcEnableSmoothlyDecodingDebug) {
                fieldTrials += "WebRTC-Smoothly-Decoding-Debug/Enabled/";
            }
        }

        // Values are range-checked before use: a NACK delay of 1 to 99 gives for example
        // "WebRTC-SendNackDelayMs/20/" for 20, while 0 or 100 is only logged. Frame wait accepts 1
        // to 3000 and the RTCP interval 1 to 1000.
        if (0 < HmRtcGlobalConfig.rtcNackReportDelayTime
                && HmRtcGlobalConfig.rtcNackReportDelayTime < 100) {
            fieldTrials += String.format("WebRTC-SendNackDelayMs/%d/", HmRtcGlobalConfig.rtcNackReportDelayTime);
        } else {
            Logging.e(TAG, "WebRTC-SendNackDelayMs is incorrect: "
                    + HmRtcGlobalConfig.rtcNackReportDelayTime);
        }

        if (0 < HmRtcGlobalConfig.rtcMaxWaitForFrameMs
                && HmRtcGlobalConfig.rtcMaxWaitForFrameMs <= 3000) {
            fieldTrials += String.format("WebRTC-MaxWaitForFrameMs/%d/", HmRtcGlobalConfig.rtcMaxWaitForFrameMs);
        } else {
            Logging.e(TAG, "WebRTC-MaxWaitForFrameMs is incorrect: "
                    + HmRtcGlobalConfig.rtcMaxWaitForFrameMs);
        }

        if (0 < HmRtcGlobalConfig.rtcRtcpIntervalTime
                && HmRtcGlobalConfig.rtcRtcpIntervalTime <= 1000) {
            fieldTrials += String.format("WebRTC-RtcpIntervalTime/%d/", HmRtcGlobalConfig.rtcRtcpIntervalTime);
        } else {
            Logging.e(TAG, "WebRTC-RtcpIntervalTime is incorrect: "
                    + HmRtcGlobalConfig.rtcRtcpIntervalTime);
        }

        if (HmRtcGlobalConfig.rtcOperationDelaySdk.isEnable()) {
            fieldTrials += String.format("WebRTC-RtcOperationDelaySdk/enable:true,debug_log:%b/"
                    , HmRtcGlobalConfig.rtcOperationDelaySdk.isDebugLog());
        }

        if(HmRtcGlobalConfig.rtcEnableRemoveSei) {
            fieldTrials += "WebRTC-RtcEnableRemoveSei/Enabled/";
        }

        Logging.i(TAG, "parseGlobalConfig PlayoutDelayMode value: " + HmRtcGlobalConfig.playout_delay_mode);
        // Playout mode 1 turns the low-latency renderer off; mode 2 also forces the configured
        // delay range; any other mode forces a 0 to 0 playout delay.
        if(HmRtcGlobalConfig.playout_delay_mode == 1
          || HmRtcGlobalConfig.playout_delay_mode == 2)
        {
            fieldTrials += "WebRTC-LowLatencyRenderer/enabled:false/";

            if(HmRtcGlobalConfig.playout_delay_mode == 2) {
                fieldTrials += String.format("WebRTC-ForcePlayoutDelay/min_ms:%d,max_ms:%d/", HmRtcGlobalConfig.forced_playout_delay_min, HmRtcGlobalConfig.forced_playout_delay_max);
            }
        } else {
            fieldTrials += String.format("WebRTC-ForcePlayoutDelay/min_ms:%d,max_ms:%d/", 0, 0);
        }

        if (HmRtcGlobalConfig.max_allowed_framebuffer_size_in_normal > 0) {
            fieldTrials += String.format("WebRTC-MaxAllowedFrameBufferSizeInNormalCase/max_allowed_framebuffer_size_in_normal:%d/", HmRtcGlobalConfig.max_allowed_framebuffer_size_in_normal);
        }

        // The cloud field trial text is appended as given, so it must already be in "Name/Value/"
        // form.
        fieldTrials += HmRtcGlobalConfig.getCloudRtcFieldTrials();

        // The video jank value is written under two key spellings, an underscore and a hyphen
        // variant, with the same value.
        String videoJankParams = HmRtcGlobalConfig.getHMRTCValue("HMRTC_VideoJank_V1"  , "");
        if(!TextUtils.isEmpty(videoJankParams)) {
            fieldTrials += "HMRTC_VideoJank_V1" + "/" + videoJankParams + "/";
            fieldTrials += "HMRTC-VideoJank-V1" + "/" + videoJankParams + "/";
        }

        if (!peerConnectionParameters.enableRtcEventLog)
          fieldTrials += "WebRTC-RtcEventLogKillSwitch" + "/" + "Enabled" + "/";

        if (!HmRtcGlobalConfig.videoRemoteResourceAdaptationOn)
            fieldTrials += "WebRTC-VideoRemoteResourceAdaptation" + "/" + "Disabled" + "/";

        if (HmRtcGlobalConfig.updateNeworksContinuableOn)
            fieldTrials += "WebRTC-UpdateNetworksContinuable" + "/" + "Enabled" + "/";

        // Entries with empty values are skipped; the video jank key from the map is also
        // duplicated under the hyphen spelling.
        Map<String, String> hmrtcValueMap = HmRtcGlobalConfig.getHMRTCValueNativeMap();
        if (hmrtcValueMap != null) {
          for (Map.Entry<String,String> entry : hmrtcValueMap.entrySet()) {
              String value = entry.getValue();
              if (TextUtils.isEmpty(value)) {
                  continue;
              }

              String key = entry.getKey();
              fieldTrials += key + "/" + value + "/";
              if ("HMRTC_VideoJank_V1".equals(key)) {
                  fieldTrials += "HMRTC-VideoJank-V1/" + value + "/";
              }
          }
        }

        return fieldTrials;
    }

    /**
     * Logs at once, but notifies on the executor and only while no error is recorded; the first
     * report sets isError, so later reports are silent.
     */
    private void reportError(final String errorMessage) {
        Logging.e(TAG, "Peerconnection error: " + errorMessage);
        executor.execute(() -> {
            if (!isError) {
                events.onPeerConnectionError(errorMessage, myself);
                isError = true;
            }
        });
    }

    /**
     * Notifies without setting isError, so the client keeps working; reports raised after an error
     * are suppressed.
     */
    private void reportErrorOnly(final String errorMessage) {
        Logging.e(TAG, "Peer connection error, report error only: " + errorMessage);
        executor.execute(() -> {
            if (!isError) {
                events.onThrowPeerExceptionMsg(errorMessage, myself);
            }
        });
    }

    private void getStats() {
        if (peerConnection == null || isError) {
            return;
        }
        // Uses the legacy StatsObserver API with no track filter; the callback merges the streamer
        // collectors into streamerReportsArray before notifying the listener.
        boolean success = peerConnection.getStats(new StatsObserver() {
            @Override
            public void onComplete(StatsReport[] reports) {
                StatsReport.Value[] streamerStatsReports = (mStreamerStatsCollector != null) ? mStreamerStatsCollector.getStats() : null;

                StatsReport.Value[] streamerInfoSourceReports = null;
                StatsReport.Value[] streamerWeaklyNetReports = null;
                if (mStreamerInfoCollector != null) {
                    streamerInfoSourceReports = mStreamerInfoCollector.getStats();
                    // Reading the weak-network values drains them, so each value appears in
                    // exactly one report.
                    streamerWeaklyNetReports = mStreamerInfoCollector.getWeaklyNetStats();
                }

                streamerReportsArray[0] = streamerStatsReports;
                streamerReportsArray[1] = streamerInfoSourceReports;
                streamerReportsArray[2] = streamerWeaklyNetReports;
                if (mHmRemoteVQAStats != null) {
                    streamerReportsArray[3] = mHmRemoteVQAStats.getStatCollector().getStats();
                } else {
                    streamerReportsArray[3] = null;
                }
                // The same array object is passed on every report, so a listener that keeps it
                // sees later reports overwrite its slots.
                events.onPeerConnectionStatsReady(reports, streamerReportsArray, myself);
            }
        }, null);
        if (!success) {
            // A false return is only logged; no report is delivered for this tick.
            Logging.e(TAG, "getStats() returns false!");
        }
    }

    /**
     * Always sends as binary; returns false when no data channel is set.
     */
    boolean sendData(byte[] bytes) {
        if (mDataChannel != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            return mDataChannel.send(new DataChannel.Buffer(buffer, true));
        }
        return false;
    }

    /**
     * Writes brand plus model, the library version string and the OS release into the attribute
     * and returns true for any non-null attribute, which tells the caller to serialize it back
     * into the description.
     */
    private boolean sendLocalSessionAttribule(SessionDescription.Attribute attr) {
        if (attr != null) {
            attr.SetDeviceModel(Build.BRAND + "." + g_2.h());
            attr.SetLibVersion("3.0.1.2.34b0552.09201445");
            attr.SetDeviceVersion(Build.VERSION.RELEASE);
            Logging.d(TAG, " sendLocalSessionAttribule: true ");
            return true;
        }
        Logging.d(TAG, " sendLocalSessionAttribule: false ");
        return false;
    }
}
