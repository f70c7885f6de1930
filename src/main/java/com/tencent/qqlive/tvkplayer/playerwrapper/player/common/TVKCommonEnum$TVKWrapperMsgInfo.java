package com.tencent.qqlive.tvkplayer.playerwrapper.player.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * TVKPlayer Msg info
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.METHOD})
public @interface TVKCommonEnum$TVKWrapperMsgInfo {

}
