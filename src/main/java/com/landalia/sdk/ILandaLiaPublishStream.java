/*
 * Lists the calls a publish stream accepts: listeners, preview and camera, capture, encoder
 * settings, external frames, pushing and messaging. Several calls come in pairs where the longer
 * form adds a streamUrl argument. The pairs cover creating and destroying message channels,
 * sending messages and setting the remote server IP. The interface holds no state, so every rule
 * about call order lives in the implementation.
 */
package com.landalia.sdk;

/**
 * A publish (capture) stream as LandaLiaFactory.createRtcCapture hands it out: preview, capture,
 * encoder settings, push control and the message channels to the remote side.
 */
public interface ILandaLiaPublishStream {

    void addMediaEventListener(LandaLiaEventListener.IPublisherHandler videoEventHandler);

    void removeMediaEventListener(LandaLiaEventListener.IPublisherHandler videoEventHandler);

    void removeAllMediaEventListeners();

    void switchCamera();

    boolean setPreviewView(Object view);

    Object getPreviewView();

    void SetPreviewContentMode(MediaDefine.RenderFillMode mode);

    int GetPreviewContentMode();

    void startCapture();

    void stopCapture();

    boolean setVideoEncoderConfiguration(int width, int height, int fps, int bitRate);

    void setMediaSink(LandaLiaEventListener.CaptureMediaSinkListener listener, MediaDefine.MediaCallbackDataType dataType);

    void SetVideoPushSourceType(MediaDefine.VideoPushSourceType sourceType);

    boolean pushExternalVideoFrame(LandaLiaEventListener.VideoFrame videoFrame);

    void pushExternalAudioFrame(byte[] audio);

    boolean setCameraCapturerConfiguration(int width, int height, int fps);

    void setStreamUrl(String mStreamUrl);

    /**
     * addStreamUrl and removeStreamUrl go with the streamUrl overloads of the message-channel,
     * message and server-IP calls below, while setStreamUrl takes a single URL.
     */
    void addStreamUrl(String streamUrl);

    void removeStreamUrl(String streamUrl);

    boolean startPush();

    void stopPush();

    void enableSendRtp(boolean enable_rtp);

    void enableOnlyExtractRtp(boolean enable);

    int setPreviewVolume(float volume);

    int sendMediaSideInfo(byte[] strInfo);

    boolean setExternalAudioSource(boolean enabled, int sampleRate, int channels);

    void createMessageChannel(MediaDefine.MsgChannelInfo channelInfo);

    void createMessageChannel(MediaDefine.MsgChannelInfo channelInfo, String streamUrl);

    /**
     * Both overloads look a channel up by its label, the same label that sendMessage takes to pick
     * the channel it writes to.
     */
    void destroyMessageChannel(String label);

    void destroyMessageChannel(String label, String streamUrl);

    void sendMessage(String label, byte[] data, int dataLen);

    void sendMessage(String label, byte[] data, int dataLen, String streamUrl);

    void setRemoteServerDomain(String domain);

    void setRemoteServerIP(String ip);

    void setRemoteServerIP(String ip, String streamUrl);

    void setLock3A(boolean on);

    void SetSdpType(MediaDefine.SdpType sdpType);
}
