/*
 * Receives playback lifecycle notifications: prepared, started, paused, stopped and error.
 */
package app.player;

public interface PlayerListener {
    void onError();

    void onPaused();

    void onPrepared();

    void onStarted();

    void onStopped();
}
