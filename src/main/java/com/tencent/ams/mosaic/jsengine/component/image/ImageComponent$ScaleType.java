/*
 * Source-retained string constants naming seven image scale modes, such as fitXY and centerCrop,
 * kept as plain strings rather than an enum.
 */
package com.tencent.ams.mosaic.jsengine.component.image;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImageComponent$ScaleType {

    String FIT_XY = "fitXY";
    String FIT_START = "fitStart";
    String FIT_CENTER = "fitCenter";
    String FIT_END = "fitEnd";
    String CENTER = "center";
    String CENTER_CROP = "centerCrop";
    String CENTER_INSIDE = "centerInside";

}
