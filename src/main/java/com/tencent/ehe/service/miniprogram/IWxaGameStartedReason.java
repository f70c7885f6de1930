/*
 * Annotation holding int codes for whether a mini game was started by this app or by another game.
 */
package com.tencent.ehe.service.miniprogram;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface IWxaGameStartedReason {
    int GAME_STARTED_FROM_EHE = 0;
    int GAME_STARTED_FROM_OTHER_GAME = 1;
}
