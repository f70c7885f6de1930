/*
 * Tracks touch gestures and taps per key and reports them to one Foxnut listener. register creates
 * a GestureRecorder and a TapTracker for a key and adds them to the shared lists in ComaBerenices,
 * which deliver events to them; unregister takes them out again. A GestureRecorder gathers samples
 * from a down event, through moves, to an up event. It then thins them to a few points, packs them
 * into a Betelnut and sends it through dispatch. A TapTracker sends a tap report with no gesture
 * data.
 */
package com.tencent.tfd.sdk.wxa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class Bilberry {
    /**
     * obtain() returns whatever this factory's get() yields, cast to Bilberry; create() supplies a
     * new instance when one is needed.
     */
    public static final TouchTrackerFactory factory = new Apple() {
        private byte _hellAccFlag_;

        @Override
        public final Object create() {
            return new Bilberry();
        }
    };
    private byte _hellAccFlag_;
    public HashMap recorders = new HashMap();
    public HashMap taps = new HashMap();
    public Foxnut listener;

    public static Bilberry obtain() {
        return (Bilberry) factory.get();
    }

    /**
     * The listener is replaced on every call, so all keys report to the most recently passed
     * Foxnut. A key that is already registered keeps its recorder and tracker, so repeated calls
     * add nothing more to the shared lists.
     */
    public final void register(String key, int mode, Foxnut foxnut) {
        this.listener = foxnut;
        if (this.recorders.get(key) == null) {
            GestureRecorder gestureRecorder = new GestureRecorder(key, mode);
            this.recorders.put(key, gestureRecorder);
            ComaBerenices.touchListeners.add(gestureRecorder);
        }
        if (this.taps.get(key) == null) {
            TapTracker tapTracker = new TapTracker(mode);
            this.taps.put(key, tapTracker);
            ComaBerenices.tapCallbacks.add(tapTracker);
        }
    }

    public final void unregister(String key) {
        GestureRecorder gestureRecorder = (GestureRecorder) this.recorders.get(key);
        ComaBerenices.touchListeners.remove(gestureRecorder);
        this.recorders.remove(key);
        TapTracker tapTracker = (TapTracker) this.taps.get(key);
        ComaBerenices.tapCallbacks.remove(tapTracker);
        this.taps.remove(key);
    }

    /**
     * Report types are 1 for a plain gesture, 2 for a gesture with the ended or primary flag, and
     * 3 for a tap; nothing is sent while no listener is set.
     */
    public static void dispatch(Bilberry bilberry, String key, int mode, int type, Betelnut betelnut) {
        Foxnut foxnut = bilberry.listener;
        if (foxnut != null) {
            foxnut.onReport(key, mode, type, betelnut);
        }
    }

    /**
     * Records one gesture at a time for its own key and ignores events for other keys. Action 0
     * (down) starts a gesture, 2 (move) appends to it, 1 (up) reports it and 3 (cancel) discards
     * it.
     */
    public final class GestureRecorder implements Crux {
        public long elapsed;
        public ArrayList samples;
        public long lastDownTime;
        public String key;
        public int mode;
        private byte _hellAccFlag_;
        public boolean ended = false;
        public boolean primary = false;

        public GestureRecorder(String key, int mode) {
            // -1 means no gesture is in progress; both the up and move branches check it.
            this.lastDownTime = -1L;
            this.samples = new ArrayList();
            this.mode = mode;
            this.key = key;
        }

        public final void reset() {
            this.lastDownTime = -1L;
            this.elapsed = 0L;
            this.samples.clear();
            this.ended = false;
            this.primary = false;
        }

        @Override
        public final void onEvent(Cygnus cygnus) {
            TouchSample downSample;
            TouchSample moveSample;
            if (this.key.equals(cygnus.key)) {
                // Both flags come from the latest event for this key and go into the report flags
                // when the finger goes up.
                this.ended = cygnus.deviceId <= 0;
                this.primary = cygnus.toolType == 0;
                int action = cygnus.action;
                if (action != 0) {
                    boolean started = false;
                    if (action != 1) {
                        if (action == 2) {
                            // A move with no prior down starts a gesture by itself: it is stored
                            // as a down sample (kind 0) and its time becomes the start time.
                            if (this.lastDownTime != -1) {
                                started = true;
                            }
                            if (started) {
                                moveSample = new TouchSample(2, cygnus.x, cygnus.y, cygnus.pressure, cygnus.size);
                            } else {
                                reset();
                                moveSample = new TouchSample(0, cygnus.x, cygnus.y, cygnus.pressure, cygnus.size);
                                this.lastDownTime = System.currentTimeMillis();
                            }
                            this.samples.add(moveSample);
                            return;
                        } else if (action != 3) {
                            return;
                        } else {
                            reset();
                            return;
                        }
                    } else {
                        // With no down seen, lastDownTime is still -1 and there is no gesture to
                        // report.
                        if (this.lastDownTime == -1) {
                            return;
                        }
                        long downTime = this.lastDownTime;
                        this.elapsed = System.currentTimeMillis() - downTime;
                        TouchSample upSample = new TouchSample(1, cygnus.x, cygnus.y, cygnus.pressure, cygnus.size);
                        this.samples.add(upSample);
                        Bilberry bilberry = Bilberry.this;
                        ArrayList allSamples = this.samples;
                        bilberry.getClass();
                        // Keeps the first and last samples and thins out the ones in between
                        ArrayList selected = new ArrayList();
                        if (allSamples.size() <= 8) {
                            selected.addAll(allSamples);
                        } else {
                            TouchSample first = (TouchSample) allSamples.get(0);
                            TouchSample last = (TouchSample) allSamples.get(allSamples.size() - 1);
                            // allSamples is the recorder's own list, so these removals change it
                            // too; reset() clears it after the report anyway.
                            allSamples.remove(first);
                            allSamples.remove(last);
                            // Example: with 20 samples, 18 remain after taking out first and last,
                            // so step = ceil(18/6) = 3. The loop picks indices 1, 4, 7, 10, 13 and
                            // 16, and with first and last that gives 8 points. Index 0 of the
                            // remaining list is never picked.
                            int step = (int) Math.ceil(allSamples.size() / 6.0f);
                            selected.add(first);
                            for (int i = 1; i < allSamples.size(); i += step) {
                                selected.add(allSamples.get(i));
                            }
                            selected.add(last);
                        }
                        Bilberry owner = Bilberry.this;
                        long startTime = this.lastDownTime;
                        long duration = this.elapsed;
                        owner.getClass();
                        Betelnut betelnut = new Betelnut();
                        // Duration is the milliseconds from the down time to the up time, narrowed
                        // to int.
                        betelnut.duration = (int) duration;
                        betelnut.startTime = startTime;
                        ArrayList<Blackberry> points = new ArrayList<>();
                        Iterator it = selected.iterator();
                        while (it.hasNext()) {
                            TouchSample sample = (TouchSample) it.next();
                            Blackberry blackberry = new Blackberry();
                            // Sample kinds map to point types as down 0→1, move 2→2 and up 1→3;
                            // kind 3 maps to 4, although this recorder creates no kind 3 sample,
                            // and any other kind maps to 0.
                            switch (sample.kind) {
                                case 0:
                                    blackberry.type = 1;
                                    break;
                                case 1:
                                    blackberry.type = 3;
                                    break;
                                case 2:
                                    blackberry.type = 2;
                                    break;
                                case 3:
                                    blackberry.type = 4;
                                    break;
                                default:
                                    blackberry.type = 0;
                                    break;
                            }
                            blackberry.x = sample.x;
                            blackberry.y = sample.y;
                            blackberry.pressure = sample.pressure;
                            blackberry.size = sample.size;
                            points.add(blackberry);
                        }
                        betelnut.points = points;
                        // Bit 1 marks ended and bit 2 marks primary; if either is set the report
                        // has type 2, otherwise type 1.
                        if (this.ended || this.primary) {
                            if (this.ended) {
                                betelnut.flags |= 1;
                            }
                            if (this.primary) {
                                betelnut.flags |= 2;
                            }
                            Bilberry.dispatch(Bilberry.this, this.key, this.mode, 2, betelnut);
                        } else {
                            Bilberry.dispatch(Bilberry.this, this.key, this.mode, 1, betelnut);
                        }
                        // Clearing state after the report puts lastDownTime back to -1, so a later
                        // up with no new down reports nothing.
                        reset();
                        return;
                    }
                } else {
                    // A new down throws away any unfinished gesture before starting again.
                    reset();
                    this.lastDownTime = System.currentTimeMillis();
                    downSample = new TouchSample(0, cygnus.x, cygnus.y, cygnus.pressure, cygnus.size);
                }
            } else {
                return;
            }
            this.samples.add(downSample);
        }
    }

    /**
     * Reports a tap for whatever key it is fired with, using the mode given at registration, as
     * type 3 with a null gesture; it does not compare that key with the one it was registered
     * under.
     */
    public final class TapTracker implements TapCallback {
        private byte _hellAccFlag_;
        public int kind;

        public TapTracker(int kind) {
            this.kind = kind;
        }

        @Override
        public final void fire(String key) {
            Bilberry.dispatch(Bilberry.this, key, this.kind, 3, null);
        }
    }

    /**
     * Immutable snapshot of one touch event; kind is 0 for down, 1 for up and 2 for move.
     */
    public final class TouchSample {
        public final int kind;
        public final float x;
        public final float y;
        public final float pressure;
        public final float size;
        private byte _hellAccFlag_;

        public TouchSample(int kind, float x, float y, float pressure, float size) {
            this.kind = kind;
            this.x = x;
            this.y = y;
            this.pressure = pressure;
            this.size = size;
        }
    }
}
