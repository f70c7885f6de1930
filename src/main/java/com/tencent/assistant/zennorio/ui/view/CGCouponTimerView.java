/*
 * A LinearLayout that inflates the coupon timer layout into itself when constructed. It keeps
 * references to the hour, minute and second text views found by id, and it holds its own
 * CountdownState instance.
 */
package com.tencent.assistant.zennorio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.assistant.zennorio.common.utils.CountdownUtils;

import ja.IdRes;
import ja.LayoutIds;

public class CGCouponTimerView extends LinearLayout {

    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;

    /**
     * Final and created together with the view, so each timer view keeps one state object for its
     * whole lifetime.
     */
    private final CountdownUtils.CountdownState countdownState = new CountdownUtils.CountdownState();

    public CGCouponTimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.coupon_timer_view, this);

        hourView = findViewById(IdRes.coupon_timer_hour);
        minuteView = findViewById(IdRes.coupon_timer_minute);
        secondView = findViewById(IdRes.coupon_timer_second);

    }

}
