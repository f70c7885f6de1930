/*
 * Stand-in for libpag (the PAG animation renderer): the view holds its composition, repeat count and progress,
 * and plays nothing: play() tells its listeners that the animation started and ended.
 */
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    private PAGComposition composition;
    private int repeatCount = 1;
    private double progress;
    private int scaleMode;
    private final PAGPlayer pagPlayer = new PAGPlayer();
    private final List<PAGViewListener> listeners = new ArrayList<>();

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public double getProgress() {
        return progress;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    /**
     * Unlike libpag, whose view renders frames over time and reports updates and repeats before
     * the end, this stub reports start and then end at once inside play(), ignoring the repeat
     * count.
     */
    public void play() {
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationStart(this);
        }
        progress = 1;
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationEnd(this);
        }
    }

    public void stop() {
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationCancel(this);
        }
    }
}
