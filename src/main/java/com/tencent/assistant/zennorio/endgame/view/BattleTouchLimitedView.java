/*
 * Overlay that swallows touches: dispatchTouchEvent returns true for every event without passing
 * it on, so neither its children nor its own touch listeners ever see it.
 */
package com.tencent.assistant.zennorio.endgame.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * 覆盖的 view， 用以拦截 touch 事件
 */
public class BattleTouchLimitedView extends FrameLayout {

    public BattleTouchLimitedView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }
}
