package player;

import android.media.MediaPlayer;

/**
 * The app's media player: Android's player, made in one place for the app's code.
 */
public class CustomMediaPlayer extends MediaPlayer {
}
