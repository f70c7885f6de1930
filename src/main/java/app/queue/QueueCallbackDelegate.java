/*
 * Adapts a plain QueueCallback to the device-aware callback. Error, code and queue-info events
 * pass straight to the wrapped callback, while onDevice is left abstract for subclasses. Nothing
 * here calls the wrapped callback's onComplete.
 */
package app.queue;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.errcode.CGError;

/**
 * 将设备排队回调转发给内部排队回调
 */
public abstract class QueueCallbackDelegate<DeviceInfo> implements QueueService.DeviceQueueCallback<DeviceInfo> {
    @NonNull
    private QueueService.QueueCallback delegate;

    public QueueCallbackDelegate(@NonNull QueueService.QueueCallback callback) {
        delegate = callback;
    }

    @Override
    public void onError(CGError cgError) {
        delegate.onError(cgError);
    }

    @Override
    public void onCode(int code) {
        delegate.onCode(code);
    }

    @Override
    public void onQueueInfo(QueueInfo queueInfo, app.zennorio.linker.QueueController queueController) {
        delegate.onQueueInfo(queueInfo, queueController);
    }
}
