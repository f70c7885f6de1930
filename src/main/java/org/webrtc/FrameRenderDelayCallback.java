/*
 * Records rendered-frame times in a ring buffer and, once per second on a background thread, hands
 * the times pushed since the last delivery to an EglRenderer.FrameCallback. pushRenderedTime
 * advances pushIndex, and popData delivers from popIndex up to a snapshot of pushIndex, then moves
 * popIndex there. setFrameCallback swaps the callback and restarts the delivery thread.
 */
package org.webrtc;

import java.util.Arrays;

public class FrameRenderDelayCallback{
    private static final String TAG = "FrameRenderDelayCallback";


    private final int BUFFER_SIZE = 120;
    private long[] buffer = new long [BUFFER_SIZE];
    private int pushIndex, popIndex;

    private EglRenderer.FrameCallback mFrameCallback;
    private Object frameCallbackLock = new Object();

    RenderDataThread renderDataThread;

    private class RenderDataThread extends  Thread{
        @Override
        public void run() {
            while(!Thread.currentThread().isInterrupted()){
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    // sleep clears the interrupt flag when it throws, so the loop must break here
                    // rather than rely on the while condition.
                    break;
                }
                popData();
            }
            Logging.d(TAG, "RenderDataThread interrupte");
        }
    }

    private void popData(){
        int pop = popIndex;
        int push = pushIndex;
        if(pop == push){
            return;
        }
        // If push has wrapped behind pop, the data is split: pop=110 and push=5 delivers slots
        // 110..118, then 0..4.
        if(push > pop){
            long[] frames = Arrays.copyOfRange(buffer, pop, push);
            synchronized (frameCallbackLock) {
                if (mFrameCallback != null) {
                    mFrameCallback.onFrameRendered(frames);
                }
            }
        }else{
            // Slot 119 is never written: pushRenderedTime wraps before reaching it.
            long[] frames = Arrays.copyOfRange(buffer, pop, 119);
            synchronized (frameCallbackLock) {
                if (mFrameCallback != null) {
                    mFrameCallback.onFrameRendered(frames);
                }
            }
            long[] frames2 = Arrays.copyOfRange(buffer, 0, push);
            synchronized (frameCallbackLock) {
                if(mFrameCallback != null){
                    mFrameCallback.onFrameRendered(frames2);
                }
            }
        }
        popIndex = push;
    }


    /**
     * Only slots 0..118 are used: at pushIndex 119 the write goes to slot 0 and pushIndex becomes
     * 1.
     */
    public void pushRenderedTime(long time){
        if(pushIndex >= (buffer.length - 1))
            pushIndex = 0;

        buffer[pushIndex++] = time;
    }

    public void setFrameCallback(EglRenderer.FrameCallback    frameCallback){
        synchronized (frameCallbackLock){
            mFrameCallback = frameCallback;
        }
        // The old thread is always interrupted, and a new one starts only for a non-null callback,
        // so passing null stops delivery.
        if(renderDataThread != null)
            renderDataThread.interrupt();
        if(frameCallback != null){
            renderDataThread = new RenderDataThread();
            renderDataThread.start();
        }

    }

}
