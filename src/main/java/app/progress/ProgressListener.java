/*
 * Callback that receives a progress value for the item identified by uuid.
 */
package app.progress;

/**
 * 进度事件监听
 */
public interface ProgressListener {
    void onUpdate(long uuid, int progress);
}
