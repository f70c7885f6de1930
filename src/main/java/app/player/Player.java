package app.player;

import android.view.ViewGroup;

/**
 * Playback control: source, scale mode, repeat count or rate, attached view, play and stop.
 */
public interface Player {
    void attachView(ViewGroup viewGroup);

    void play();

    void setListener(PlayerListener playerListener);

    void setScaleMode(int scaleMode);

    void setRate(Double rate);

    void setSource(String source);

    void setRepeatCount(int repeatCount);

    void stop();
}
