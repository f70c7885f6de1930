/*
 * Animated on/off switch made of a background image and two thumb images, where the visible thumb
 * marks the state. A tap flips switchOn, then plays a 150 ms eased slide-and-fade between the
 * thumbs. The animator's end listener then snaps the views to the resting state and reports it to
 * the ToggleStateListener. setSwitchState applies a state at once, with no animation and no
 * callback. The animators are built on the first animation from the measured widths.
 */
package com.tencent.assistant.zennorio.ui.toggle;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.tencent.assistant.cloudgame.common.utils.DensityUtil;

import ja.IdRes;
import ja.LayoutIds;
import ja.LockIconDrawables;

/**
 * 动画开关按钮控件
 */
public class CGToggleView extends RelativeLayout implements View.OnClickListener {


    /**
     * Zero means not computed yet; prepareAnimators sets it once to 3 dp in pixels and keeps it.
     * It is the gap left at each end of the thumb's travel.
     */
    private float edgeMargin = 0f;

    private ToggleStateListener toggleCallback;

    private ImageView switchBackground;
    private ImageView closeThumb;
    private ImageView openThumb;

    /**
     * Both widths are refreshed on every prepareAnimators call. The update listeners read these
     * fields live, so the travel distance follows the latest layout even though each animator is
     * built only once.
     */
    private int thumbTravelWidth;
    private int thumbWidth;

    private ValueAnimator toOpenAnimator;
    private ValueAnimator toCloseAnimator;


    /**
     * Runs when toCloseAnimator finishes: it snaps to the resting open look and reports true.
     */
    private Animator.AnimatorListener toOpenEndListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            showOpenState();
            if (toggleCallback != null) {
                toggleCallback.setSwitchState(true);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };


    /**
     * Runs when toOpenAnimator finishes: it snaps to the resting closed look and reports false.
     */
    private Animator.AnimatorListener toCloseEndListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            showCloseState();
            if (toggleCallback != null) {
                toggleCallback.setSwitchState(false);
            }

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };


    /**
     * Holds the target state. It is set before an animation starts, so during the animation it
     * already has the value the switch is moving to.
     */
    private boolean switchOn = false;

    public CGToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public void initView() {
        this.setOnClickListener(this);

        LayoutInflater.from(getContext()).inflate(LayoutIds.toggle_view, this);
        switchBackground = findViewById(IdRes.toggle_background);
        closeThumb = findViewById(IdRes.toggle_close_thumb);
        openThumb = findViewById(IdRes.toggle_open_thumb);

        // Starts on the closed background to match the initial false switchOn. Both thumbs share
        // one drawable and differ only in position and visibility.
        switchBackground.setBackgroundResource(getSwitchCloseBg());
        closeThumb.setBackgroundResource(getSwitchBg());
        openThumb.setBackgroundResource(getSwitchBg());
    }


    public void prepareAnimators() {
        thumbTravelWidth = getWidth();
        if (closeThumb.getVisibility() == View.VISIBLE) {
            thumbWidth = closeThumb.getWidth();
        } else {
            thumbWidth = openThumb.getWidth();
        }
        if (edgeMargin == 0f) {
            edgeMargin = DensityUtil.dip2px(getContext(), 3.0f);
        }

        if (toCloseAnimator == null) {
            // Plays when switchOn has just become true. The close thumb slides right and fades out
            // while the open thumb slides in from the left to rest and fades in; it ends in
            // toOpenEndListener.
            toCloseAnimator = ValueAnimator.ofFloat(0f, 1f);
            toCloseAnimator.setInterpolator(new EaseOutCubicInterpolator());
            toCloseAnimator.setDuration(150);

            toCloseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float factor = (float) animation.getAnimatedValue();

                    // Travel is the width minus the thumb width minus both margins. Width 50,
                    // thumb 20 and margin 6 give 18 px, so at factor 0.5 the close thumb sits 9 px
                    // right at half opacity and the open thumb 9 px left of rest.
                    closeThumb.setTranslationX((thumbTravelWidth - thumbWidth - 2 * edgeMargin) * factor);
                    closeThumb.setAlpha(1f - factor);

                    openThumb.setTranslationX(-(thumbTravelWidth - thumbWidth - 2 * edgeMargin) * (1f - factor));
                    openThumb.setAlpha(factor);

                    if (factor >= 1f) {
                        closeThumb.setVisibility(View.INVISIBLE);
                        openThumb.setVisibility(View.VISIBLE);
                    }

                }
            });
            toCloseAnimator.addListener(toOpenEndListener);
        }

        if (toOpenAnimator == null) {
            // Mirror image, played when switchOn has just become false: the open thumb slides left
            // and fades out while the close thumb returns from the right; it ends in
            // toCloseEndListener.
            toOpenAnimator = ValueAnimator.ofFloat(0f, 1f);
            toOpenAnimator.setInterpolator(new EaseOutCubicInterpolator());
            toOpenAnimator.setDuration(150);

            toOpenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float factor = (float) animation.getAnimatedValue();

                    closeThumb.setTranslationX((thumbTravelWidth - thumbWidth - 2 * edgeMargin) * (1f - factor));
                    closeThumb.setAlpha(factor);

                    openThumb.setTranslationX(-(thumbTravelWidth - thumbWidth - 2 * edgeMargin) * factor);
                    openThumb.setAlpha((1f - factor));

                    if (factor >= 1f) {
                        closeThumb.setVisibility(View.VISIBLE);
                        openThumb.setVisibility(View.INVISIBLE);

                    }
                }
            });
            toOpenAnimator.addListener(toCloseEndListener);
        }

    }


    public void applyState() {
        if (switchOn) {
            showOpenState();
        } else {
            showCloseState();
        }
    }

    /**
     * Clears the alpha and translation an animation leaves so both thumbs sit at their layout
     * positions. The background changes only here and in showCloseState, so during an animation it
     * keeps the old drawable until the end listener runs.
     */
    public void showOpenState() {
        closeThumb.setAlpha(1f);
        openThumb.setAlpha(1f);

        closeThumb.setTranslationX(0);
        openThumb.setTranslationX(0);

        switchBackground.setBackgroundResource(getSwitchOpenBg());

        closeThumb.setVisibility(View.INVISIBLE);
        openThumb.setVisibility(View.VISIBLE);
    }

    public void showCloseState() {
        closeThumb.setAlpha(1f);
        openThumb.setAlpha(1f);

        closeThumb.setTranslationX(0);
        openThumb.setTranslationX(0);

        switchBackground.setBackgroundResource(getSwitchCloseBg());

        closeThumb.setVisibility(View.VISIBLE);
        openThumb.setVisibility(View.INVISIBLE);
    }

    public void startToggleAnimation() {
        prepareAnimators();
        // switchOn already holds the target, so true plays the animator that ends in the open
        // state.
        if (switchOn) {
            ValueAnimatorUtils.startAnimationSafe(toCloseAnimator);
        } else {
            ValueAnimatorUtils.startAnimationSafe(toOpenAnimator);
        }
    }

    public void animateToState(boolean status) {
        // The description and target are set before animating; the listener hears of the change
        // only when the animation ends.
        setContentDescription(status?"打开":"关闭");

        this.switchOn = status;

        startToggleAnimation();
    }

    public void setSwitchState(boolean status) {
        // Immediate counterpart of animateToState: there is no animation and no toggleCallback
        // call, so setting the state from code does not echo back to the listener.
        this.switchOn = status;

        setContentDescription(this.switchOn?"打开":"关闭");

        applyState();
    }

    @DrawableRes
    protected int getSwitchBg() {
        return LockIconDrawables.switch_thumb_bg;
    }


    @DrawableRes
    protected int getSwitchCloseBg() {
        return LockIconDrawables.switch_close_bg;
    }

    @DrawableRes
    protected int getSwitchOpenBg() {
        return LockIconDrawables.switch_open_bg;
    }

    public boolean getSwitchState() {
        return switchOn;
    }

    @Override
    public void onClick(View view) {
        animateToState(!switchOn);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // View's touch handling does not deliver taps to onClick while the view is disabled, so no
        // animation starts.
        super.setEnabled(enabled);
    }

    public void setToggleCallback(ToggleStateListener callback) {
        // Holds a single listener: a new one replaces the old, and null silences notifications
        // because both end listeners check for it.
        this.toggleCallback = callback;
    }

}
