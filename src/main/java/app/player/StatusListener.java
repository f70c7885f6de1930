/*
 * Receives an operation outcome as a success flag plus a message.
 */
package app.player;

public interface StatusListener {
    void onResult(boolean success, String message);
}
