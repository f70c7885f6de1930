/*
 * Declares player controls: init takes room and remote ids, a view, a video mode and a callback.
 */
package org.webrtc.haima;

import android.view.View;

public interface HmPlayer {
    void init(String roomid, String remoteid, View remoteSurface, int videoMode, HmPlayerCallback callback);

    void play();

    void pause();

    void mute(boolean mute);

    void up();

    void down();

    void release();
}
