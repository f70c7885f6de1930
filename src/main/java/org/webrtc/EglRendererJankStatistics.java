/*
 * Buffers frame timestamps from the receive and render paths and feeds them in batches to
 * PerfdogJankCounter instances on a background worker. onReceiveFrame and onRenderFrame append
 * under the buffer's lock and wake the worker once a buffer is half full. The worker's callback
 * drains both buffers, copying under the lock and calling the counters outside it. start() creates
 * the worker that producers signal, so it comes before frames arrive. A path whose counter is null
 * gets no buffer, and its calls are ignored.
 */
package org.webrtc;

import org.webrtc.utils.PerfdogJankCounter;
import org.webrtc.utils.SimpleWorkThread;

class EglRendererJankStatistics
{
    private static final int MAX_BUFFER_SIZE = 60;
    private Buffer  mRecvTimstampBuffer;
    private Buffer  mRenderTimstampBuffer;
    private PerfdogJankCounter  mReceviedJankCounter;
    private PerfdogJankCounter  mRenderJankCounter;
    private SimpleWorkThread    mWorkThread;
    /**
     * Scratch array used only by the worker, so counters are fed outside the buffer lock; it has
     * the same length as each Buffer, so a full drain always fits.
     */
    private long[]              mTmpDataArray;


    /**
     * Fills slots from 0 upward; size() is the count since the last reset, and put wraps back to
     * slot 0 once the array is full.
     */
    private static class Buffer{
        long[] data;
        int    index;
        int    capacity;

        Buffer(int     size){
            if(size <= 0)
                size = 2;
            capacity = size;
            data = new long[size];
            index = 0;
        }

        void    put(long    value){
            if(index == capacity)
                index = 0;
            data[index] = value;
            ++index;
        }

        boolean GT_Half(){
            return  index >= capacity / 2;
        }

        void reset(){
            index = 0;
        }

        int size(){
            return index;
        }
    }

    public EglRendererJankStatistics(PerfdogJankCounter recviedJankCounter,
                                     PerfdogJankCounter renderJankCounter){
        this(recviedJankCounter, renderJankCounter, 30);
    }


    public EglRendererJankStatistics(PerfdogJankCounter recviedJankCounter,
                                     PerfdogJankCounter renderJankCounter,
                                     int bufferSize){

        mReceviedJankCounter = recviedJankCounter;

        // Capacity is twice the request, clamped to 2..60: the default 30 gives 60, 40 also gives
        // 60, and 0 or a negative value gives 2.
        bufferSize *= 2;
        if(bufferSize > MAX_BUFFER_SIZE)
            bufferSize = MAX_BUFFER_SIZE;

        if(bufferSize <= 1)
            bufferSize = 2;
        mTmpDataArray = new long[bufferSize];

        if(recviedJankCounter != null)
            mRecvTimstampBuffer = new Buffer(bufferSize);


        mRenderJankCounter = renderJankCounter;
        if(renderJankCounter != null)
            mRenderTimstampBuffer  = new Buffer(bufferSize);

    }


    /**
     * The counter check must come first because a buffer is never created when its counter is
     * null, and synchronizing on null would throw.
     */
    private void    consumeTimstamp(Buffer  buffer, PerfdogJankCounter jankCounter){
        if(jankCounter == null)
            return;

        int i,j;
        synchronized(buffer){
            j = buffer.size();
            for(i=0; i < j; ++i){
                mTmpDataArray[i] = buffer.data[i];
            }
            buffer.reset();
        }

        for(i=0; i < j; ++i){
            jankCounter.onRenderFrameTimestamp(mTmpDataArray[i]);
        }
    }

    private void process(){
        consumeTimstamp(mRecvTimstampBuffer, mReceviedJankCounter);
        consumeTimstamp(mRenderTimstampBuffer, mRenderJankCounter);
    }

    private void    productioTimstamp(long timestamp, Buffer    buffer){
        synchronized(buffer){
            buffer.put(timestamp);
            // With capacity 60 the worker is signalled on every put from the 30th onward, until a
            // drain resets the index.
            if(buffer.GT_Half()){
                mWorkThread.setEvent();
            }
        }

    }


    public void onReceiveFrame(long timestamp){
        if(mReceviedJankCounter == null)
            return;

        productioTimstamp(timestamp, mRecvTimstampBuffer);
    }

    public void onRenderFrame(long timestamp){
        if(mRenderJankCounter == null)
            return;

        productioTimstamp(timestamp, mRenderTimstampBuffer);
    }

    /**
     * Returns false if a worker already exists or both counters are null; otherwise it starts a
     * worker whose callback runs process().
     */
    public boolean start(){
        if(mWorkThread != null){
            return false;
        }

        if((mReceviedJankCounter == null) && (mRenderJankCounter == null))
            return false;

        mWorkThread = new SimpleWorkThread("eglrderJankStas", 500L);
        mWorkThread.start(new SimpleWorkThread.Work() {
            @Override
            public void done() {
                EglRendererJankStatistics.this.process();
            }
        });

        return true;
    }


    public void stop(){
        if(mWorkThread != null){
            mWorkThread.stop();
        }
    }
}
