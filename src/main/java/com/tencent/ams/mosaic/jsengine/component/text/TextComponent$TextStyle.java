/*
 * Source-retained string constants for the normal and bold text style values.
 */
package com.tencent.ams.mosaic.jsengine.component.text;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TextComponent$TextStyle {
    String NORMAL = "normal";
    String BOLD = "bold";
}
