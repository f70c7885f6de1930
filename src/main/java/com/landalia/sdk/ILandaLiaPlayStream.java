package com.landalia.sdk;

/**
 * A play (pull) stream as LandaLiaFactory.createRtcPlayer hands it out: view, stream URL, play
 * control and the message channels to the remote device.
 */
public interface ILandaLiaPlayStream extends ILandaLiaPlayInnerStream {

    void addMediaEventListener(LandaLiaEventListener.IPlayerListener listener);

    Object getView();

    boolean setView(Object view);

    void setPlayerViewContentMode(MediaDefine.RenderFillMode mode);

    void setStreamUrl(String url);

    void SetSdpType(MediaDefine.SdpType type);

    int setRemoteServerIP(String url);

    boolean play();

    void stop();

    boolean resume();

    void pause();

    boolean IsPlaying();

    void setMediaSink(LandaLiaEventListener.PlayerMediaSinkListener listener);

    void createMessageChannel(MediaDefine.MsgChannelInfo info);

    void destroyMessageChannel(String label);

    void sendMessage(String label, byte[] data, int size);

    void reportSei(int[] data);
}
