/*
 * String constants for the row and column layout directions, kept only at source level.
 */
package com.tencent.ams.mosaic.jsengine.component.container;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Linear$Direction {

    String ROW = "row";
    String COLUMN = "column";

}
