/*
 * Source-retained string constants for left, center and right text alignment values.
 */
package com.tencent.ams.mosaic.jsengine.component.text;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TextComponent$TextAlign {
    String LEFT = "left";
    String CENTER = "center";
    String RIGHT = "right";
}
