package com.landalia.sdk.pull;

import com.landalia.sdk.LandaLiaEventListener;
import com.landalia.sdk.MediaDefine;

/**
 * A pull stream of a cloud game: the view it renders into, the stream URL, play control, the
 * data channels to the game's device and the audio that is recorded for it.
 */
public interface ILandaLiaPullStream {

    boolean setView(Object view, MediaDefine.RenderFillMode fillType);

    void setPullUrl(String pullUrl);

    boolean play();

    void stop();

    boolean resume();

    void pause();

    int setPullAddress(String addr);

    void setDeviceInfo(MediaDefine.DeviceInfo info);

    void setPlayParam(MediaDefine.PlayParam param);

    void sendMessage(byte[] message, int len);

    void sendMessage(MediaDefine.ChannelType type, byte[] message, int len);

    Object getInnerPlayer();

    void setSuperResulutionParams(boolean enable, int inResolution, int outResolution);

    int executeSuperResulution(int textureId, boolean oesTexture, int width, int height, int outTextureId);

    void setMediaSink(LandaLiaEventListener.PlayerMediaSinkListener sink);

    void setAudioRecordListener(LandaLiaEventListener.AudioRecordListener listener);

    void audioRecordStart();

    void audioRecordStop();
}
