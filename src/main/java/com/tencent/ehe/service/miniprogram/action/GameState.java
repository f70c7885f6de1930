/*
 * Game-state integer codes grouped in a runtime-retained annotation; UNKNOWN (-1) marks a state
 * outside the others.
 */
package com.tencent.ehe.service.miniprogram.action;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GameState {

    @Deprecated
    int CLOSED  = 3;

    @Deprecated
    int RESUMED = 2;

    int STOPPED = 1;

    int STARTED = 0;

    int UNKNOWN = -1;

}
