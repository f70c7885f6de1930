/*
 * Source-retained annotation for align-items values; it declares no constants.
 */
package com.tencent.ams.mosaic.jsengine.component.container;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Linear$AlignItems {

}
