package cleanup;

import trace.TraceManager;

/**
 * Drops what a finished session leaves behind in the SDK's shared state.
 */
public final class ResourceCleaner {

    public static final ResourceCleaner INSTANCE = new ResourceCleaner();

    private ResourceCleaner() {
    }

    public void clear() {
        TraceManager.getInstance().clear();
    }
}
