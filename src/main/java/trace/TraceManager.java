package trace;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.tracer.TraceType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import logging.Logger2;

/**
 * Times the steps of one game start. A trace has an id and a start time; each step opens a span
 * that the next step (or end) closes, and each closed span is logged with its duration.
 */
public final class TraceManager {

    private static final String TAG = "TraceManager";
    private static final TraceManager INSTANCE = new TraceManager();

    private String traceId = UUID.randomUUID().toString();
    private long traceStart;
    private TraceType current;
    private long currentStart;
    private final List<String> marks = new ArrayList<>();

    private TraceManager() {
    }

    public static TraceManager getInstance() {
        return INSTANCE;
    }

    /** Closes the open span, if any, and opens one for the given step. */
    public synchronized void begin(TraceType type) {
        long now = System.currentTimeMillis();
        if (traceStart == 0) {
            traceStart = now;
        }
        end();
        current = type;
        currentStart = now;
    }

    public void beginTrace(TraceType type) {
        begin(type);
    }

    public void start(TraceType type) {
        begin(type);
    }

    public void trace(TraceType type) {
        begin(type);
    }

    public synchronized void mark(String mark) {
        marks.add(mark);
    }

    /** Closes the open span. */
    public synchronized void end() {
        if (current != null) {
            Logger2.info(TAG, traceId + " " + current + " cost " + (System.currentTimeMillis() - currentStart) + "ms");
            current = null;
        }
    }

    public void endTrace() {
        end();
    }

    public synchronized void endTraceWithResult(CGError result, int progress) {
        Logger2.info(TAG, traceId + " result " + result + " progress " + progress);
        end();
    }

    public void endWithProgress(CGError result, int progress) {
        endTraceWithResult(result, progress);
    }

    /** Logs the whole trace: its duration and marks. */
    public synchronized void commit() {
        end();
        Logger2.info(TAG, traceId + " total " + getElapsed() + "ms marks " + marks);
    }

    /** Starts a new trace. */
    public synchronized void clear() {
        traceId = UUID.randomUUID().toString();
        traceStart = 0;
        current = null;
        marks.clear();
    }

    /** Milliseconds since the trace's first step, 0 before it. */
    public synchronized long getElapsed() {
        return traceStart == 0 ? 0 : System.currentTimeMillis() - traceStart;
    }

    public synchronized String getTraceId() {
        return traceId;
    }
}
