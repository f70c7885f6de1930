/*
 * Holds one recommended game's display and download text plus its icon, which is supplied as a
 * Bitmap.
 */
package com.privilin.hmcp.beans;

import android.graphics.Bitmap;

public class RecommendInfo {

    public String gameTitle;
    public String iconUrl;
    public String downloadButtonTitle;
    public String downloadTips;
    public String downloadUrl;
    public String gameSize;
    public Bitmap mImageIcon;

    /**
     * Keeps the passed Bitmap reference itself in mImageIcon, so the bean and the caller share the
     * same object.
     */
    public void setBitmap(Bitmap bitmap) {
        this.mImageIcon = bitmap;
    }


}
