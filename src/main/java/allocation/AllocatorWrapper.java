/*
 * Forwards both queue calls to the wrapped allocator unchanged; the request and the skipNetDetect
 * flag are used only in the log line written when a callback is registered.
 */
package allocation;

import app.queue.QueueService;
import logging.Logger2;

/**
 * Runs an allocator for a request; a queue wrapper that logs what it allocates for.
 */
public class AllocatorWrapper implements QueueService {

    private final AllocatorRequest request;
    private final QueueService allocator;
    private final boolean skipNetDetect;

    public AllocatorWrapper(AllocatorRequest request, QueueService allocator, boolean skipNetDetect) {
        this.request = request;
        this.allocator = allocator;
        this.skipNetDetect = skipNetDetect;
    }

    @Override
    public <DeviceInfo> void registerCallback(DeviceQueueCallback<DeviceInfo> callback) {
        // The line is logged at each registration, not at construction, so a wrapper that is
        // registered twice logs twice.
        Logger2.info("AllocatorWrapper", "allocate for " + request.getGameId() + ", skipNetDetect=" + skipNetDetect);
        allocator.registerCallback(callback);
    }

    @Override
    public void reset() {
        allocator.reset();
    }
}
