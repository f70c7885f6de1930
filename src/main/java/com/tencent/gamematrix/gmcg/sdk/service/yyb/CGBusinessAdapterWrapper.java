/*
 * A process-wide singleton that forwards state-recording calls to an adapter installed through
 * setAdapter. While no adapter is set, calls are dropped without error.
 */
package com.tencent.gamematrix.gmcg.sdk.service.yyb;

public class CGBusinessAdapterWrapper implements ICGBusinessAdapter {
    private ICGBusinessAdapter adapter;
    /**
     * Volatile, so the double-checked lazy creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile CGBusinessAdapterWrapper instance;

    public static CGBusinessAdapterWrapper getInstance() {
        if (instance == null) {
            synchronized (CGBusinessAdapterWrapper.class) {
                if (instance == null) {
                    instance = new CGBusinessAdapterWrapper();
                }
            }
        }
        return instance;
    }

    private CGBusinessAdapterWrapper() {

    }

    /**
     * Passing null is accepted and switches forwarding off again.
     */
    public void setAdapter(ICGBusinessAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void recordState(String key, String state) {
        if (adapter != null) {
            adapter.recordState(key, state);
        }
    }

    @Override
    public void recordState(String key, String state, Object... extras) {
        if (adapter != null) {
            adapter.recordState(key, state, extras);
        }
    }

}
