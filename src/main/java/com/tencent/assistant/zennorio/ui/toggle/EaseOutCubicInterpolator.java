/*
 * Ease-out cubic curve f(v) = (v-1)^3 + 1, giving f(0)=0, f(0.5)=0.875 and f(1)=1.
 */
package com.tencent.assistant.zennorio.ui.toggle;

import android.view.animation.Interpolator;

public class EaseOutCubicInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float v) {
        v = v-1f;
        return v*v*v+1;
    }
}
