package com.tencent.trouter.container.splash;

import android.graphics.drawable.Drawable;

/**
 * The splash of one Flutter fragment: a colour shown first, then a snapshot of the page, until it is
 * removed. config is the snapshot's size in percent of the page.
 */
public class SplashScreen {
    private boolean removed;
    private boolean displayOver;
    private Drawable bitmapSplash;
    private Integer colorSplash;
    private final int config = 100;

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public boolean isDisplayOver() {
        return displayOver;
    }

    public void setDisplayOver(boolean displayOver) {
        this.displayOver = displayOver;
    }

    public Drawable getBitmapSplash() {
        return bitmapSplash;
    }

    public void setBitmapSplash(Drawable bitmapSplash) {
        this.bitmapSplash = bitmapSplash;
    }

    public Integer getColorSplash() {
        return colorSplash;
    }

    public void setColorSplash(Integer colorSplash) {
        this.colorSplash = colorSplash;
    }

    public int getConfig() {
        return config;
    }

    /** Finished once it has its snapshot or has been removed. */
    public boolean isFinished() {
        return removed || bitmapSplash != null;
    }

    public void release() {
        bitmapSplash = null;
        colorSplash = null;
    }
}
