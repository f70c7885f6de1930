/*
 * Stand-in for Tencent's chat UI kit (TUIKit): the kit's picture viewer, a plain image view that fits the picture
 * as asked; it does not zoom, so the initial zoom rate changes nothing.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.component.photoview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialScreenRate(float rate) {
    }

    public void setScaleToFitX(Boolean scaleToFitX) {
        setScaleType(scaleToFitX ? ScaleType.FIT_XY : ScaleType.FIT_CENTER);
    }
}
