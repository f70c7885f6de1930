package app.player;

import android.view.ViewGroup;

/**
 * Playback control: source, position, speed or rate, attached view, play and stop.
 */
public interface Player {
    void attachView(ViewGroup viewGroup);

    void play();

    void setListener(PlayerListener playerListener);

    void setPosition(int position);

    void setRate(Double rate);

    void setSource(String source);

    void setSpeed(int speed);

    void stop();
}
