/*
 * Contract for a device queue with two listener shapes. QueueCallback ends with onComplete, while
 * DeviceQueueCallback instead delivers a device object of the caller's chosen type.
 * registerCallback accepts only the device-aware form.
 */
package app.queue;

import com.tencent.assistant.cloudgame.api.errcode.CGError;

public interface QueueService {

    <DeviceInfo> void registerCallback(DeviceQueueCallback<DeviceInfo> callback);

    void reset();

    interface  QueueCallback {
        void onError(CGError error);

        void onCode(int code);

        void onQueueInfo(QueueInfo queueInfo, app.zennorio.linker.QueueController queueController);

        void onComplete();
    }

    interface DeviceQueueCallback<DeviceInfo> {

        void onError(CGError error);

        void onCode(int code);

        void onQueueInfo(QueueInfo queueInfo, app.zennorio.linker.QueueController queueController);

        void onDevice(DeviceInfo device);

    }
}
