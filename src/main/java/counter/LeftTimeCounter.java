package counter;

import app.progress.QueueStateListener;

/**
 * Counts down the play time a session has left.
 */
public interface LeftTimeCounter {

    void start();

    void stop();

    void reset(int maxPlayTime);

    int getLeftTime();

    void addListener(QueueStateListener listener);
}
