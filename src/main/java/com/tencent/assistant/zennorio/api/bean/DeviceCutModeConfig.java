/*
 * Mutable snapshot of a display cutout for one screen state: width and height, rotation, the four
 * inset values and the cutout bounding rectangles. The ints start at 0 and the list at null. They
 * are filled only through the setters, with no range checks.
 */
package com.tencent.assistant.zennorio.api.bean;

import android.graphics.Rect;

import java.util.List;

public class DeviceCutModeConfig {
    private int screenWidth;

    private int screenHeight;

    private int rotation;

    private int safeInsetLeft;

    private int safeInsetTop;

    private int safeInsetRight;

    private int safeInsetBottom;

    /**
     * Null until setBoundingRects runs; the getter hands back this same list, so a caller's edits
     * show up here.
     */
    private List<Rect> boundingRects;

    public List<Rect> getBoundingRects() {
        return boundingRects;
    }

    public int getRotation() {
        return rotation;
    }

    public int getSafeInsetBottom() {
        return safeInsetBottom;
    }

    public int getSafeInsetLeft() {
        return safeInsetLeft;
    }

    public int getSafeInsetRight() {
        return safeInsetRight;
    }

    public int getSafeInsetTop() {
        return safeInsetTop;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setBoundingRects(List<Rect> boundingRects) {
        this.boundingRects = boundingRects;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setSafeInsetBottom(int safeInsetBottom) {
        this.safeInsetBottom = safeInsetBottom;
    }

    public void setSafeInsetLeft(int safeInsetLeft) {
        this.safeInsetLeft = safeInsetLeft;
    }

    public void setSafeInsetRight(int safeInsetRight) {
        this.safeInsetRight = safeInsetRight;
    }

    public void setSafeInsetTop(int safeInsetTop) {
        this.safeInsetTop = safeInsetTop;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    @Override
    public String toString() {
        // Log text labels the object CutModeConfig and prints the rectangles through each Rect's
        // own toString.
        return "CutModeConfig{" + "screenWidth=" + screenWidth + ", screenHeight=" + screenHeight + ", rotation=" + rotation + ", safeInsetLeft=" + safeInsetLeft + ", safeInsetTop=" + safeInsetTop + ", safeInsetRight=" + safeInsetRight + ", safeInsetBottom=" + safeInsetBottom + ", boundingRects=" + boundingRects + '}';
    }
}
