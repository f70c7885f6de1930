/*
 * Plays an animated image decoded into a Movie, drawing one frame per draw pass, and falls back to
 * normal ImageView drawing while no movie is set. onMeasure picks a scale that fits the movie into
 * the given size, and onLayout centers it. onDraw advances the frame time from the uptime clock
 * and, while visible, schedules the next frame. Visibility callbacks gate that redraw loop, and
 * setPaused freezes or resumes time so playback continues from the frozen frame.
 */
package com.tencent.ams.mosaic.jsengine.component.image;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gif图片播放控件
 *
 */
@SuppressLint("AppCompatCustomView")
public class GifImageView extends ImageView {
    private Movie movie;
    /**
     * the position in Gif play time （millis）
     */
    private int movieTime;
    private int movieResId;
    /**
     * the uptime in millis at which playback started
     */
    private long startTime;
    private int scaledWidth;
    private int scaledHeight;
    private boolean visible;
    private float scale;
    private float offsetX;
    private float offsetY;
    private volatile boolean paused;

    /**
     * Offsets are in view pixels but the canvas is already scaled, so they are divided by scale.
     * For example, offsetX 50 at scale 0.5 becomes 100 movie units, which still lands 50 pixels
     * in.
     */
    private void drawFrame(Canvas canvas) {

        this.movie.setTime(this.movieTime);

        canvas.save();

        canvas.scale(this.scale, this.scale);

        this.movie.draw(canvas, this.offsetX / this.scale, this.offsetY / this.scale);

        canvas.restore();
    }

    @SuppressLint("NewApi")
    private void invalidateIfVisible() {
        if (visible) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * 根据当前开始的时间，计算从开始播放到现在的时间，如果大于动画，时间就使用对总播放的时长取余
     */
    private void updateMovieTime() {
        final long now = SystemClock.uptimeMillis();

        // A zero startTime means playback has not begun, so the first unpaused draw starts the
        // clock here.
        if (startTime == 0) {
            startTime = now;
        }

        int gifDuration = movie.duration();
        // A zero duration would make the modulo below divide by zero, so one second is used
        // instead.
        if (gifDuration == 0) {
            gifDuration = 1000;
        }

        // For example, startTime 1000, now 3500 and duration 1000 give movieTime 500, so the
        // animation loops.
        this.movieTime = (int) ((now - startTime) % gifDuration);
    }


    /**
     * animated Gif
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (this.movie != null) {

            if (!paused) {
                updateMovieTime();
                drawFrame(canvas);
                // Only the unpaused path schedules another frame, and only while visible, so a
                // paused or hidden view stops redrawing.
                invalidateIfVisible();
            } else {
                drawFrame(canvas);
            }

        } else {
            // static fallback
            super.onDraw(canvas);
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (this.movie != null) {

            // keep Gif centered in canvas
            this.offsetX = (getWidth() - scaledWidth) / 2.0f;
            // Centering uses the scaled size stored by onMeasure, so it relies on measurement
            // having run first.
            offsetY = (getHeight() - scaledHeight) / 2.0f;

            this.visible = getVisibility() == VISIBLE;

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (this.movie != null) {

            final int movieWidth = movie.width();
            final int movieHeight = movie.height();

            // Each axis ratio is above 1 only when a bounded spec is smaller than the movie, and
            // the larger ratio sets the scale. For example, a 400x300 movie in specs of 200 wide
            // and 600 tall gives ratios 2 and 1, so scale is 0.5 and the measured size is 200x150.
            // Movies are never enlarged.
            final float maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 1f : MeasureSpec.getSize(widthMeasureSpec) < movieWidth ? (float) movieWidth / MeasureSpec.getSize(widthMeasureSpec) : 1f;
            final float maxHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? 1f : MeasureSpec.getSize(heightMeasureSpec) < movieHeight ? (float) movieHeight / MeasureSpec.getSize(heightMeasureSpec) : 1f;

            this.scale = 1f / Math.max(maxWidth, maxHeight);

            // sets width and height
            this.scaledWidth = (int) (movieWidth * scale);
            this.scaledHeight = (int) (movieHeight * scale);

            setMeasuredDimension(scaledWidth, scaledHeight);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // screen has turned on/off
    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState) {

        super.onScreenStateChanged(screenState);

        if (this.movie != null) {

            this.visible = (screenState == SCREEN_STATE_ON);

            invalidateIfVisible();

        }

    }

    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(View changedView, int visibility) {

        super.onVisibilityChanged(changedView, visibility);

        if (this.movie != null) {

            this.visible = (visibility == VISIBLE);

            invalidateIfVisible();

        }

    }

    // going off/on window
    @Override
    protected void onWindowVisibilityChanged(int visibility) {

        super.onWindowVisibilityChanged(visibility);

        if (this.movie != null) {

            visible = (visibility == VISIBLE);

            invalidateIfVisible();

        }

    }


    public void setMovie(Movie newMovie) {
        if (newMovie == null) {
            // A null movie, as from a failed decode, is ignored and the current movie stays.
            return;
        }
        this.movie = newMovie;
        requestLayout();
    }

    public void setMovieFile(File file) {
        if (file != null && file.exists()) {
            setMovie(Movie.decodeFile(file.getAbsolutePath()));
        }
    }

    public void setMovieResource(int resId) {
        this.movieResId = resId;
        try (InputStream is = getResources().openRawResource(movieResId)) {
            setMovie(Movie.decodeStream(is));
        } catch (IOException ignored) {
        }
    }

    public void setMovieTime(int time) {
        // While unpaused, the next draw recomputes movieTime from startTime, so this value mainly
        // matters when paused or just before resuming.
        this.movieTime = time;
        this.invalidate();
    }

    public void setPaused(boolean pause) {

        this.paused = pause;

        if (!pause) {
            long now = SystemClock.uptimeMillis();
            // Backdating startTime by movieTime makes the next updateMovieTime continue from the
            // frozen frame instead of jumping ahead.
            this.startTime = (now - this.movieTime);
        }

        this.invalidate();

    }

    public Movie getMovie() {
        return this.movie;
    }

    protected GifImageView() {
        super(null);
    }
}
