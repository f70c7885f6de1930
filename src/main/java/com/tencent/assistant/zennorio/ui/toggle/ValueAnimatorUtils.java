/*
 * Starts a ValueAnimator only when it is non-null and has values set, and logs each start.
 * Otherwise it returns without doing anything.
 */
package com.tencent.assistant.zennorio.ui.toggle;

import android.animation.ValueAnimator;

import logging.Logger2;

public class ValueAnimatorUtils {
  public static void startAnimationSafe(ValueAnimator animator) {
      if(animator==null) {
        return;
      }
      if(!hasValues(animator)) {
        return;
      }
      Logger2.log("ValueAnimatorUtils","startAnimationSafe animator "+animator);
      animator.start();
  }

  static boolean hasValues(ValueAnimator animator) {
    // ofFloat sets values at creation, so the animators built by CGToggleView pass this check.
    return animator.getValues()!= null;
  }
}
