/*
 * Shows a floating network tip as its own panel window at the top-left, 90dp down, without taking
 * focus or blocking touches elsewhere. A click first tells the DefinitionSettingView callback,
 * then, if the tip is marked visible, plays a 500ms dismissal. That dismissal fades the container
 * and label while shrinking the container's width to 32dp. When it ends, the view removes itself
 * from its WindowManager and reports to the AnimationListener, which also hears when the dismissal
 * starts.
 */
package com.tencent.ehe.zennorio.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.cloudgame.common.utils.DensityUtil;

import fc.DefinitionSettingView;

import logging.Logger2;

public class EheCGFloatingNetTipsView extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the start and the end of the dismissal animation; the end arrives only after the
     * view has left the window.
     */
    public interface AnimationListener {

        void onAnimationStarted();

        void onAnimationFinished();
    }

    private RelativeLayout container;
    private TextView label;

    private WindowManager.LayoutParams layoutParams;

    /**
     * Only a visible tip plays the dismissal on click; it is cleared as the dismissal begins.
     */
    private volatile boolean tipsVisible = false;

    private AnimationListener listener;
    private DefinitionSettingView clickListener;
    private WindowManager windowManager;

    protected EheCGFloatingNetTipsView() {
        super(null);
    }

    /**
     * Errors from the window manager are logged and swallowed, and the reference is nulled either
     * way, so a second call does nothing.
     */
    public void removeFromWindow() {
        if (windowManager != null) {
            try {
                windowManager.removeViewImmediate(this);
            } catch (Throwable e) {
                Logger2.log("ZennoRio-FloatingConfigView",
                    "catch, " + e.getLocalizedMessage());
            }
        }
        windowManager = null;
    }

    /**
     * Params are built lazily on first request and the same object is returned afterwards.
     */
    public WindowManager.LayoutParams getViewLayoutParams() {
        if (layoutParams == null) {
            initLayoutParams(getContext());
        }
        return layoutParams;
    }

    @Override
    public void onClick(View view) {
        notifyTipsClick();
        if (tipsVisible) {
            playDismissAnimation();
        }
    }

    @SuppressLint("RtlHardcoded")
    private void initLayoutParams(Context context) {
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = DensityUtil.dpToPx(context, 0);
        layoutParams.y = DensityUtil.dpToPx(context, 90);
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // The cutout mode is applied only on API 28 and above.
        if (Build.VERSION.SDK_INT >= 28) {
            // Short-edges mode lets the panel extend into a display cutout along the short edges.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    private void playDismissAnimation() {
        // Cleared before animating so a second click during the dismissal only notifies the
        // callback and does not start another animation.
        this.tipsVisible = false;

        final ObjectAnimator containerAnimator = ObjectAnimator.ofFloat(container, "alpha", 1f, 0.4f);
        final ObjectAnimator labelAnimator = ObjectAnimator.ofFloat(label, "alpha", 0.65f, 0f);
        // Steps 1 to 50 are turned into a width fraction by updateWidth, so the first frame
        // already has fraction 0.02.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 50);
        final IntEvaluator evaluator = new IntEvaluator();
        // The starting width is read once, so later layout passes during the animation do not move
        // the start point.
        final int startWidth = container.getWidth();
        final int endWidth = DensityUtil.dpToPx(getContext(), 32);

        valueAnimator
            .addUpdateListener(valueAnimator1 -> updateWidth(valueAnimator, evaluator, startWidth, endWidth, valueAnimator1));

        final AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view leaves the window before the listener hears that the animation
                // finished.
                removeFromWindow();
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (listener != null) {
                    listener.onAnimationStarted();
                }
            }
        });
        // All three animators run together under one duration and a linear interpolator.
        set.play(valueAnimator).with(labelAnimator).with(containerAnimator);
        set.setDuration(500);
        set.setInterpolator(new LinearInterpolator());
        set.start();
    }

    private void updateWidth(ValueAnimator valueAnimator, IntEvaluator evaluator, int startWidth, int endWidth,
                             ValueAnimator animation) {
        // Fraction is step / 50; with a 300px start, a 32px end and step 25, the fraction is 0.5
        // and the width is 300 + 0.5 × (32 − 300) = 166px.
        final float fraction = (int) valueAnimator.getAnimatedValue() / 50f;
        Integer layoutWidth = evaluator.evaluate(fraction, startWidth, endWidth);
        container.getLayoutParams().width = layoutWidth;
        container.requestLayout();
        // This view is laid out again as well, so its wrap-content window shrinks along with the
        // container.
        this.requestLayout();
    }

    private void notifyTipsClick() {
        // The callback is read once into a local, so the null check and the call use the same
        // reference.
        DefinitionSettingView callback = this.clickListener;
        if (callback != null) {
            callback.onTipsClick();
        }
    }

    protected void setTipsClickListener(DefinitionSettingView listener) {
        this.clickListener = listener;
    }

}
