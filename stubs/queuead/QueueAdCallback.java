/*
 * Stand-in for the queue ad service (queue ads and the short-drama task that earns priority queueing): there is no
 * ad server here, so it fills no ad, grants no rights and leaves the queue as it is.
 */
package queuead;

public interface QueueAdCallback {
    void onResult(boolean isPriority);
}
