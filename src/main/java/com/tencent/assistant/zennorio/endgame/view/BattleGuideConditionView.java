/*
 * Shows a condition text as a floating panel in its own window, added straight to the Activity's
 * WindowManager instead of being placed in a view hierarchy. The constructor inflates
 * getLayoutRes() and builds the window parameters from getWidthSize() and getYPositionDP().
 * Subclasses override these hooks, and because the hooks run inside this constructor, the
 * overrides run before any subclass field is assigned. show(Activity) fetches and keeps the
 * WindowManager that removeFromWindow() and dismiss() depend on, so dismissing before the first
 * show does nothing.
 */
package com.tencent.assistant.zennorio.endgame.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.common.utils.DensityUtil;

import res.IdRes;
import res.LayoutIds;

import logging.Logger2;

import trial.battle.EndgameEventListener;

public class BattleGuideConditionView extends RelativeLayout implements BattleConditionFloat {
    /**
     * Built once in the constructor and reused for every addView or updateViewLayout call.
     */
    protected WindowManager.LayoutParams layoutParams;
    private final TextView conditionText;
    /**
     * Null until show(Activity) runs, and removal is skipped while it is null.
     */
    protected WindowManager windowManager;

    public BattleGuideConditionView(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public void setEventListener(EndgameEventListener eventListener) {
    }

    public int getLayoutRes() {
        return LayoutIds.battle_guide_condition_view;
    }

    protected int getWidthSize() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int getYPositionDP() {
        return 80;
    }

    public BattleGuideConditionView(@NonNull Context context,
                                    AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before the findViewById below. It uses the overridable
        // getLayoutRes(), which is how a subclass replaces the whole layout.
        LayoutInflater.from(context).inflate(getLayoutRes(), this);
        initLayoutParams(context);
        conditionText = findViewById(IdRes.battle_condition_text);
    }

    protected void initLayoutParams(Context context) {
        int type = 1000;
        layoutParams = new WindowManager.LayoutParams(type);
        layoutParams.height = -2;
        layoutParams.width = getWidthSize();
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // With this gravity, x is an offset from the horizontal center and y is an offset down
        // from the top.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutParams.x = DensityUtil.dip2px(context, 0);
        layoutParams.y = DensityUtil.dip2px(context, getYPositionDP());
        // Not focusable keeps key input with the Activity, and not touch-modal lets touches
        // outside this window reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 8
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL // 32
        ;
    }

    @Override
    public void dismiss() {
        removeFromWindow();
        Logger2.debug("BattleConditionGuidView",
                "closePreStartBattleView ");
    }

    /**
     * 预开局引导相关view
     */
    @Override
    public void show(Activity context) {
        // A repeated show while the panel is visible returns here, so the window is never added
        // twice.
        if (this.isShown()) {
            Logger2.info("BattleConditionGuidView",
                    "return because isShown");
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Window errors are logged and never thrown, so a failed add leaves the panel hidden
        // without crashing the caller.
        try {
            // Any earlier attachment is dropped first. The update branch is reached only if the
            // view still has a parent afterwards, for example when that removal threw and was
            // logged.
            removeFromWindow();
            if (this.getParent() == null) {
                windowManager.addView(this, layoutParams);
            } else {
                windowManager.updateViewLayout(this, layoutParams);
            }
        } catch (Throwable e) {
            Logger2.error("BattleConditionGuidView",
                    "showPreStartBattleView fail " + e.getMessage());
        }
        Logger2.debug("BattleConditionGuidView",
                "showPreStartBattleView ");
    }

    protected void removeFromWindow() {
        try {
            if (windowManager != null && this.getParent() != null) {
                windowManager.removeViewImmediate(this);
            }
        } catch (Throwable e) {
            Logger2.error("BattleConditionGuidView",
                    "tryRemoveView, Exception=" + e);
        }
    }

    @Override
    public void setBattleSuccessCondition(SpannableStringBuilder stringBuilder) {
        // Replaces the whole text, and any spans in the builder are kept by the TextView.
        conditionText.setText(stringBuilder);
    }
}
