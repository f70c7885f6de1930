/*
 * Floating icon in its own window that can be tapped or dragged and that switches between
 * disabled, normal and active looks. Touch events drive it: a down records where the finger is,
 * and a move past a 12-pixel threshold becomes a drag that moves the window through WindowManager.
 * An up either ends the drag or calls performClick. Both clicks and drag ends schedule a task that
 * returns an active icon to normal after three seconds, and the state field is read and written
 * through synchronized accessors. Layout params are created on first request and reused for every
 * window update.
 */
package com.tencent.assistant.cloudgame.ui.floating;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.common.utils.DisplayUtils;
import com.tencent.assistant.cloudgame.ui.floating.view.CGNetworkStatusTipView;

import floaticon.IconClickListener;
import log.CGLog;
import report.ClickReporter;
import res.Dimens;

public class CGFloatingConfigView extends LinearLayout implements View.OnClickListener {

    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;

    /**
     * Holds the last scheduled reset so that a newer schedule can cancel it; at most one reset is
     * pending at a time.
     */
    private Runnable resetTask; //退隐任务

    private RelativeLayout backgroundLayout;

    private RelativeLayout contentLayout;

    private TextView tipText;

    /**
     * Static, so the three background drawables are shared by every instance of this view.
     */
    private static Drawable normalBackground;

    private static Drawable dragBackground;

    private static Drawable activeBackground;

    private CGNetworkStatusTipView statusView;

    /**
     * Raw screen coordinates of the latest touch event, updated on every event after the touch
     * strategy has run.
     */
    private float rawX;

    private float rawY;

    /**
     * Raw coordinates of the last ACTION_DOWN; they are the origin for the drag threshold.
     */
    private float downRawX;

    private float downRawY;

    @Nullable
    private IconClickListener iconClickListener;

    /**
     * 是否正在拖动
     */
    private boolean isMoving;

    /**
     * 触点在View坐标系中的x位置
     */
    private float insidex;

    /**
     * 触点在View坐标系中的y位置
     */
    private float insidey;

    /**
     * Written only through setFloatStates and read only through getCurrentFloatStates.
     */
    private volatile CGFloatStates floatStates;

    /**
     * Set for the duration of onClick so that a nested click during the callback is dropped.
     */
    private volatile boolean clickStatus;

    private int mScreenWidth;
    private int mScreenHeight;
    private int mEdge;
    private int mFloatLayoutMode;
    private IconViewTouchStrategy touchStrategy;

    protected CGFloatingConfigView() {
        super(null);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        // The strategy sees every event first, before this view updates its own drag fields.
        if (touchStrategy != null) {
            touchStrategy.onTouch(this, ev);
        }
        rawX = ev.getRawX();
        rawY = ev.getRawY();
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                insidex = ev.getX();
                insidey = ev.getY();
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 处理拖动过程
                if (getCurrentFloatStates() != CGFloatStates.DISABLE) {
                    updateFloatStates(CGFloatStates.ACTIVE, false); //不重新调整位置
                }
                hideTipText();
                if (isDragging()) { //移动超过12像素才记录为拖动
                    // Translation is cleared so that the window position alone places the icon
                    // while dragging.
                    setTranslationX(0);
                    setTranslationY(0);
                    // The scale-up animation starts only on the first move past the threshold, not
                    // on every later move.
                    if (!isMoving) {
                        animateScale(getResources().getDimensionPixelSize(Dimens.float_content_drag_size),
                                getResources().getDimensionPixelSize(Dimens.float_background_drag_size));
                    }
                    contentLayout.setBackground(dragBackground);
                    updateDragPosition();
                    isMoving = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a gesture that crossed the drag threshold ends as a drag; a short press
                // counts as a click.
                if (isMoving) {
                    // 处理拖动结束
                    handleDragEnd(ev);
                    isMoving = false;
                    // 启动退隐延时
                    scheduleStateReset(CGFloatStates.ACTIVE, false); // 不重新调整位置
                    animateScale(getResources().getDimensionPixelSize(Dimens.float_content_normal_size),
                            getResources().getDimensionPixelSize(Dimens.float_background_normal_size));
                } else {
                    performClick();
                }
                break;
            // Cancel and any other action only clear the drag flag, leaving scale and background
            // as they are.
            default:
                isMoving = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onClick(final View v) {
        ClickReporter.getInstance().onClickBefore(v);

        if (getClickStatus()) { //防止重复点击
            CGLog.i("ZennoRio-FloatingConfigView", "has clicked, just return");
        } else {
            // The flag is set and cleared within this synchronous call, so it blocks only a click
            // that arrives from inside the listener callback.
            setClickStatus(true);
            CGFloatStates state = getCurrentFloatStates();
            switch (state) {
                // A disabled icon still hides the tip and notifies the listener; only the state
                // change and the timer are skipped.
                case DISABLE:
                    break;
                // From NORMAL the icon turns active now and falls back after three seconds; from
                // ACTIVE only the timer is restarted.
                case NORMAL:
                    updateFloatStates(CGFloatStates.ACTIVE, false);
                    scheduleStateReset(CGFloatStates.ACTIVE, false);
                    break;
                case ACTIVE:
                    scheduleStateReset(CGFloatStates.ACTIVE, false);
                    break;
                default:
                    break;
            }
            hideTipText();
            notifyIconClick();
            setClickStatus(false);
        }

        ClickReporter.getInstance().onClickAfter(v);
    }

    /**
     * Any pending reset is cancelled before a new one is posted, so repeated clicks or drags keep
     * pushing the fallback to three seconds after the latest one.
     */
    private void scheduleStateReset(final CGFloatStates lastState, final boolean adjustPosition) {
        if (resetTask != null) {
            removeCallbacks(resetTask);
        }
        resetTask = new ResetStateTask(lastState, adjustPosition);
        postDelayed(resetTask, 3000L);
    }

    class ResetStateTask implements Runnable {

        private final CGFloatStates lastState;
        private final boolean needAdjust;

        ResetStateTask(CGFloatStates lastState, boolean needAdjust) {
            this.lastState = lastState;
            this.needAdjust = needAdjust;
        }

        @Override
        public void run() {
            CGFloatStates currentState = getCurrentFloatStates();
            // Acts only if the state still equals the one recorded when the task was scheduled; if
            // something moved the icon to another state meanwhile, the reset is skipped.
            if (currentState == lastState) {
                if (currentState == CGFloatStates.ACTIVE) {
                    updateFloatStates(CGFloatStates.NORMAL, needAdjust);
                } // 如果被取消，不处理
            }
        }
    }

    protected synchronized void setFloatStates(final CGFloatStates states) {
        this.floatStates = states;
    }

    /**
     * 切换悬浮状态，needAdjust为true时按新状态重新贴边
     */
    protected void updateFloatStates(final CGFloatStates state, boolean needAdjust) {
        // The state is stored before any visual change, so a reset task reading it sees the new
        // value.
        setFloatStates(state);
        if (needAdjust) {
            int[] position = computePosition(state);
            applyPosition(position, true);
        }
        // DISABLE changes neither background nor alpha here; only its position differs, through
        // computePosition.
        switch (state) {
            case NORMAL:
                backgroundLayout.setBackground(normalBackground);
                statusView.setAlpha(0.65f);
                break;
            case ACTIVE:
                statusView.setAlpha(1.0f);
                backgroundLayout.setBackground(activeBackground);
                break;
            default:
                break;
        }
    }

    private synchronized void setClickStatus(boolean clicked) {
        this.clickStatus = clicked;
    }

    /**
     * Starts from the current on-screen location and overrides only the axis of the stored edge: 0
     * is left, 1 right, 2 top, 3 bottom. A disabled icon is pushed HIDE_OFFSET past the edge, and
     * any other state sits EDGE_MARGIN inside it. For example, on the right edge with a 1080-pixel
     * screen and a 100-pixel-wide view, an enabled icon gets x = 980 minus EDGE_MARGIN. Any other
     * edge value returns the current location unchanged.
     */
    private int[] computePosition(CGFloatStates state) {
        int[] params = new int[2];
        getLocationOnScreen(params);
        switch (mEdge) {
            case 0: // 左边
                if (state == CGFloatStates.DISABLE) {
                    params[0] = -FloatConstants.HIDE_OFFSET;
                } else {
                    params[0] = FloatConstants.EDGE_MARGIN;
                }
                break;
            case 1: // 右边
                if (state == CGFloatStates.DISABLE) {
                    params[0] = mScreenWidth - getWidth() + FloatConstants.HIDE_OFFSET;
                } else {
                    params[0] = mScreenWidth - getWidth() - FloatConstants.EDGE_MARGIN;
                }
                break;
            case 2: // 上边
                if (state == CGFloatStates.DISABLE) {
                    params[1] = -FloatConstants.HIDE_OFFSET;
                } else {
                    params[1] = FloatConstants.EDGE_MARGIN;
                }
                break;
            case 3: // 下边
                if (state == CGFloatStates.DISABLE) {
                    params[1] = mScreenHeight - getHeight() + FloatConstants.HIDE_OFFSET;
                } else {
                    params[1] = mScreenHeight - getHeight() - FloatConstants.EDGE_MARGIN;
                }
                break;
            default:
                break;
        }
        return params;
    }

    /**
     * 创建内容和背景的缩放动画
     */
    @NonNull
    public AnimatorSet createScaleAnimator(int longSize, int shortSize) {
        // Each target scale is the requested pixel size divided by the view's current measured
        // extent, and each animation starts from the current scale. For example, a 100 by 100
        // content layout with longSize 150 ends at scale 1.5 on both axes.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(contentLayout, "scaleX",
                contentLayout.getScaleX(), (float) longSize / contentLayout.getHeight());
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(contentLayout, "scaleY",
                contentLayout.getScaleY(), (float) longSize / contentLayout.getWidth());
        ObjectAnimator animator1del = ObjectAnimator.ofFloat(backgroundLayout, "scaleX",
                backgroundLayout.getScaleX(), (float) shortSize / backgroundLayout.getHeight());
        ObjectAnimator animator2del = ObjectAnimator.ofFloat(backgroundLayout, "scaleY",
                backgroundLayout.getScaleY(), (float) shortSize / backgroundLayout.getWidth());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2, animator1del, animator2del);
        return set;
    }

    /**
     * The first argument sizes the content layout and the second the background; all four scale
     * animations play together over 300 ms.
     */
    private void animateScale(int endSize, int startSize) {
        AnimatorSet set = createScaleAnimator(endSize, startSize);
        set.setDuration(300);
        set.start();
    }

    private void updateDragPosition() {
        // Subtracting the touch offset inside the view keeps the grabbed point under the finger;
        // for example, raw 500,800 with inside 20,30 puts the window at 480,770.
        int newX = (int) (rawX - insidex);
        int newY = (int) (rawY - insidey);
        layoutParams.x = newX;
        layoutParams.y = newY;
        updateWindowLayout();
    }

    private void handleDragEnd(MotionEvent ev) {
        if (touchStrategy != null) {
            touchStrategy.onDragEnd(this, ev);
        }
    }

    public WindowManager.LayoutParams getViewLayoutParams() {
        // Builds the params on the first call; later calls return the same object that drags and
        // edge snaps change.
        if (layoutParams == null) {
            initLayoutParams(getContext());
        }
        return layoutParams;
    }

    protected void hideTipText() {
        if (tipText != null && tipText.getVisibility() != View.GONE) {
            tipText.setVisibility(GONE);
        }
    }

    /**
     * 更新悬浮窗布局。需要提供最新的的layoutParmas来更新WindowManager
     *
     */
    private void updateWindowLayout() {
        // Without a window manager, a drag moves nothing and is only logged.
        if (windowManager == null) {
            CGLog.i("ZennoRio-FloatingConfigView", "updateViewLayout mWindowManager is null");
            return;
        }
        try {
            windowManager.updateViewLayout(this, layoutParams);
        } catch (IllegalArgumentException e) {
            // updateViewLayout throws this when the view is not attached to the window manager;
            // the exception is logged and swallowed.
            CGLog.i("ZennoRio-FloatingConfigView", "updateViewLayout=" + e.toString());
        }
    }

    private void applyPosition(int[] position, boolean animate) {
        // With animate set to false nothing is applied at all; the caller in updateFloatStates
        // passes true.
        if (!animate) {
            return;
        }
        // Params are not created here, so a position computed before getViewLayoutParams has ever
        // been called is dropped.
        if (layoutParams == null || windowManager == null) {
            return;
        }
        layoutParams.x = position[0];
        layoutParams.y = position[1];
        updateWindowLayout();
    }

    private synchronized boolean getClickStatus() {
        return clickStatus;
    }

    public synchronized CGFloatStates getCurrentFloatStates() {
        return floatStates;
    }

    private boolean isDragging() {
        // Movement of more than 12 raw pixels from the down point on either axis counts as a drag.
        return (Math.abs(rawX - downRawX) > 12 || Math.abs(rawY - downRawY) > 12);
    }

    public int getEdge() {
        return mEdge;
    }

    public int getFloatLayoutMode() {
        return mFloatLayoutMode;
    }

    public void setEdge(int edge) {
        this.mEdge = edge;
    }

    /**
     * 点击回调
     */
    protected void setIconClickListener(IconClickListener listener) {
        this.iconClickListener = listener;
    }

    private void notifyIconClick() {
        if (iconClickListener != null) {
            iconClickListener.onIconClick();
        }
    }

    private void initLayoutParams(Context context) {
        // The panel window type, the translucent format and the not-touch-modal and not-focusable
        // flags set below let touches outside the icon, and key input, go to the windows beneath
        // it.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Top-left gravity makes x and y offsets from the top-left corner, which the drag and
        // edge-snap coordinates rely on.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // 默认位置
        layoutParams.x = DisplayUtils.dp2px(context, 0);
        // Starts at the left edge, 60 dp from the top, converted to pixels for the device density.
        layoutParams.y = DisplayUtils.dp2px(context, 60);
        // 浮窗设置
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // 增加支持异形屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API level P and later, the window may extend into the display cutout along short
            // edges.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams
                    .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

}
