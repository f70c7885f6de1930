/*
 * Callback for queue status codes and for the queue finishing.
 */
package app.progress;

public interface QueueStateListener {
    void onStatus(int code);
    void onFinish();
}
