/*
 * Shows a draggable floating ball in its own window through WindowManager, with a status area that
 * shows either a network indicator or a download progress bar, plus an animated tip bubble. Touch
 * events either drag the window, holding it still over display cutouts, or become clicks. Clicks
 * and moves raise the ball to ACTIVE, and a single delayed NormalStateTask dims it to NORMAL three
 * seconds later if nothing changed the state meanwhile. When the ball is docked on a right, top or
 * bottom edge, a tip first slides the window out and in from the left; it then drives a PAG
 * animation and widens a frame to fit the text. Six seconds later, or on a click or move, the
 * frame collapses and the window may return to its edge. showingStatus, edge, slideDirection and
 * startX/startY link these animation chains, and every window move goes through layoutParams and
 * updateWindowLayout.
 */
package com.tencent.ehe.zennorio.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bg.DrawableFactory;

import com.tencent.assistant.cloudgame.common.utils.DensityUtil;
import com.tencent.assistant.cloudgame.ui.floating.CGFloatStates;
import com.tencent.assistant.zennorio.ui.floating.IconViewTouchStrategy;
import com.tencent.ehe.R;
import com.tencent.ehe.zennorio.download.view.DownloadProgress;
import com.tencent.ehe.utils.AALogUtil;


import listener.IconClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import lj.BeaconReporter;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;
import org.libpag.PAGFile;
import org.libpag.PAGView;

import com.tencent.ehe.utils.HandlerUtils;
import com.tencent.ehe.utils.ScreenUtils;

import com.tencent.ehe.base.AABaseApplication;

import app.lifecycle3.ActivityMonitor;

import wr.ClickTracer;

/**
 * 悬浮窗视图类
 */
public class EheCGFloatingConfigView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "ZennoRio-FloatingConfigView";
    //状态切换为normal的延时任务
    private Runnable pendingStateTask;
    //停靠在屏宽：0：左，1：右，2：上，3：下
    private int edge = 0;
    //布局模式：0x100 下载，0x10 网络
    private int floatLayoutMode = 0;
    /**
     * Screen size is read once when the view is built; computeStatePosition uses these values to
     * place the window against the right or bottom edge.
     */
    private final int screenWidth;
    private final int screenHeight;
    //状态值 正常/隐藏/启动 (默认启动)
    private volatile CGFloatStates floatState = CGFloatStates.ACTIVE;
    /**
     * Optional: onTouchEvent forwards every event to it and notifyDragEnd reports the end of a
     * drag; when null, both steps are skipped.
     */
    private final IconViewTouchStrategy touchStrategy;

    /**
     * Set by addToWindow and cleared only by an immediate removeFromWindow; while it is null,
     * updateWindowLayout and applyPositionIfNeeded do nothing.
     */
    private WindowManager windowManager;
    /**
     * Window position and flags; x and y are top-left offsets in pixels because of the LEFT|TOP
     * gravity, and every move of the window writes here before calling updateWindowLayout.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * Loaded at most once per instance by loadTipsAnimation; the tip and collapse animators move
     * its frame through pagView.setProgress.
     */
    private PAGFile pagFile;
    private final RelativeLayout iconContainer, tipContainer;
    private final EheNetworkStatusTipView networkStatusView;
    private final DownloadProgress downloadProgress;
    private final TextView tipText;
    private final RelativeLayout tipFrame;
    private final PAGView pagView;
    private final FrameLayout glowView;
    /**
     * Latest raw screen coordinates of the finger, updated on every touch event before the action
     * is handled.
     */
    private float rawX;
    private float rawY;
    /**
     * Raw coordinates at ACTION_DOWN, compared with rawX and rawY by hasMovedBeyondSlop.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Finger position inside the view at ACTION_DOWN; subtracting it from the raw position keeps
     * the grabbed point under the finger while dragging.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * Set once a move passes the slop. At ACTION_UP it decides between ending a drag and
     * performing a click, and showTip drops tips while it is set.
     */
    private boolean dragging;

    private IconClickListener iconClickListener;
    private TipsCallback reportListener;

    /**
     * Guards onClick against re-entry; written and read only through the synchronized setClicking
     * and getClickStatus.
     */
    private volatile boolean clicking = false;
    /**
     * These drawables are static, so all instances share them, and each constructor call rebuilds
     * them through loadBackgrounds.
     */
    private static Drawable normalBackground;
    private static Drawable defaultBackground;
    private static Drawable activeBackground;
    private static Drawable tipBackground;
    private static Drawable rightEdgeBackground;
    private static Drawable topEdgeBackground;
    private static Drawable bottomEdgeBackground;
    private static Drawable draggingBackground;
    private static Drawable panelBackground;

    /**
     * 提示状态 0：无，1：展开中，2：文字显示，3：收起中
     */
    private int showingStatus = 0;
    /**
     * 滑动的方向 0：左，1：右，2：上，3：下
     */
    private int slideDirection = -1;
    /**
     * Window position captured when expandFromEdge starts; retreatToEdge later uses it to bring
     * the window back onto the edge it was docked on, so it depends on these values surviving
     * until then.
     */
    private int startX;
    private int startY;
    /**
     * Tips that arrive while a collapse is running; when the collapse ends, only the most recent
     * one is shown and the rest are dropped.
     */
    private final ArrayList<String> pendingTips = new ArrayList<>();

    public EheCGFloatingConfigView(Context context, IconViewTouchStrategy touchStrategy) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.eheview_cg_floatingview_config, this);
        this.iconContainer = findViewById(R.id.ivIconContainer);
        this.tipContainer = findViewById(R.id.llTipsContainer);
        this.networkStatusView = findViewById(R.id.networkStatusView);
        this.downloadProgress = findViewById(R.id.downloadProgress);
        this.tipText = findViewById(R.id.tvTips);
        // The tip text starts fully transparent; fadeTipIn raises its alpha when a tip is shown.
        this.tipText.setAlpha(0);
        this.tipFrame = findViewById(R.id.rlTipFrame);
        this.pagView = findViewById(R.id.pagView);
        this.glowView = findViewById(R.id.fvGlowView);
        this.touchStrategy = touchStrategy;
        this.screenWidth = ScreenUtils.getScreenWidth();
        this.screenHeight = ScreenUtils.getScreenHeight();
        loadTipsAnimation(context);
        // loadBackgrounds has to run before applyDefaultBackgrounds, which reads the static
        // drawables it fills.
        loadBackgrounds();
        applyDefaultBackgrounds(defaultBackground, normalBackground);
        setOnClickListener(this);
        initLayoutParams(context);
        // The view starts ACTIVE, so this posts the first fade to NORMAL three seconds ahead; the
        // true flag also snaps the window to its edge position at that moment, provided a
        // WindowManager has been stored by then.
        scheduleStateReset(floatState, true);
        // Starts in network mode (0x10): the network indicator is shown and the download bar is
        // hidden.
        applyFloatLayoutMode(16);
    }

    protected void setIconClickListener(IconClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    public void setReportListener(TipsCallback reportListener) {
        this.reportListener = reportListener;
    }

    public void setDownloadText(String text) {
        downloadProgress.updateInfo(text);
    }

    /**
     * 更新ui
     */
    public void setDownloadProgress(int progress) {
        downloadProgress.setProgress(progress);
    }

    private void setNetworkTipVisible(boolean isVisible) {
        networkStatusView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void applyFloatLayoutMode(int mode) {
        floatLayoutMode = mode;
        // The download bit is checked first, so a mode with both bits, such as 0x110, shows the
        // download bar. A mode with neither bit hides both the indicator and the bar and leaves
        // the status container visible.
        if ((floatLayoutMode & 0x100) == 256) {
            setNetworkTipVisible(false);
            setDownloadVisible(true);
        } else if ((floatLayoutMode & 0x10) == 16) {
            setNetworkTipVisible(true);
            setDownloadVisible(false);
        } else {
            setNetworkTipVisible(false);
            setDownloadVisible(false);
        }
    }

    public void setDownloadVisible(boolean isVisible) {
        // The download bar and the status container are mutually exclusive: showing one hides the
        // other.
        downloadProgress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tipContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Synchronized accessors over a volatile field; NormalStateTask reads the state through here
     * when it fires.
     */
    public synchronized CGFloatStates getCurrentFloatStates() {
        return this.floatState;
    }

    protected synchronized void setFloatState(CGFloatStates floatState) {
        this.floatState = floatState;
    }

    public int getEdge() {
        return edge;
    }

    public void setEdge(int edge) {
        this.edge = edge;
    }

    public int getFloatLayoutMode() {
        return floatLayoutMode;
    }

    public int getShowingStatus() {
        return showingStatus;
    }

    /**
     * When boundary is true, the window is first snapped to computeStatePosition for the new
     * state. DISABLE changes only the state and, with boundary, the position; alpha and
     * backgrounds stay as they were.
     */
    public void updateFloatState(CGFloatStates floatStates, boolean boundary) {
        setFloatState(floatStates);
        if (boundary) {
            applyPositionIfNeeded(computeStatePosition(floatStates), true);
        }
        switch (floatStates) {
            case NORMAL:
                tipContainer.setBackground(normalBackground);
                // NORMAL dims the ball to 30% opacity; ACTIVE restores full opacity and the active
                // background.
                networkStatusView.setAlpha(0.3f);
                tipContainer.setAlpha(0.3f);
                iconContainer.setAlpha(0.3f);
                break;
            case DISABLE:
                break;
            case ACTIVE:
                networkStatusView.setAlpha(1f);
                tipContainer.setBackground(activeBackground);
                tipContainer.setAlpha(1);
                iconContainer.setAlpha(1f);
                break;
        }
    }

    /**
     * Shifts the view along the axis of the given edge by an offset computed from 0 dp; edge 0 and
     * unknown values shift toward negative X. A drag resets both translations before moving the
     * window.
     */
    public void adjustTranslation(int edge) {
        Context context = AABaseApplication.getGlobalContext();
        if (context == null) {
            Logger2.error(TAG, "adjustTranslationXY: context is null");
            return;
        }
        float offset = DensityUtil.dp2px(context, 0.0f);
        switch (edge) {
            case 0:
            default:
                setTranslationX(-offset);
                break;
            case 1:
                setTranslationX(offset);
                break;
            case 2:
                setTranslationY(-offset);
                break;
            case 3:
                setTranslationY(offset);
                break;
        }
    }

    /**
     * Only one reset is pending at a time: an earlier task is removed before the new one is posted
     * 3000 ms ahead, so each click or drag end restarts the countdown.
     */
    public void scheduleStateReset(CGFloatStates targetState, boolean boundary) {
        if (pendingStateTask != null) {
            removeCallbacks(pendingStateTask);
        }
        pendingStateTask = new NormalStateTask(targetState, boundary);
        postDelayed(pendingStateTask, 3000);
    }

    /**
     * With isImmediate, the view is detached and windowManager is cleared, so a later
     * showFloatingView adds it again. Otherwise the view is only hidden and stays attached, and
     * addToWindow just makes it visible.
     */
    public void removeFromWindow(boolean isImmediate) {
        if (windowManager == null) {
            return;
        }
        if (isImmediate) {
            try {
                windowManager.removeViewImmediate(this);
            } catch (Throwable throwable) {
                Logger2.error(TAG, throwable.getLocalizedMessage());
            }
            windowManager = null;
            return;
        }
        this.setVisibility(View.GONE);
    }

    /**
     * Builds, but does not start, a set that scales the icon on both axes to scaleX divided by 36
     * dp in pixels, and the status container on both axes to scaleY divided by 28 dp, each from
     * its current scale. For example, where 36 dp is 108 px, a scaleX of 108 gives an icon scale
     * of 1.0.
     */
    @NonNull
    public AnimatorSet createScaleAnimator(int scaleX, int scaleY) {
        final float defaultWidth = ScreenUtils.dpToPx(36);
        final float defaultHeight = ScreenUtils.dpToPx(28);
        ObjectAnimator sxIcon = ObjectAnimator.ofFloat(
                iconContainer, "scaleX", iconContainer.getScaleX(),
                scaleX * 1.0f / defaultWidth
        );
        ObjectAnimator syIcon = ObjectAnimator.ofFloat(
                iconContainer,
                "scaleY",
                iconContainer.getScaleY(),
                scaleX * 1.0f / defaultWidth
        );
        ObjectAnimator sxModal = ObjectAnimator.ofFloat(
                tipContainer, "scaleX", tipContainer.getScaleX(),
                scaleY * 1.0f / defaultHeight
        );
        ObjectAnimator syModal = ObjectAnimator.ofFloat(
                tipContainer,
                "scaleY",
                tipContainer.getScaleY(),
                scaleY * 1.0f / defaultHeight
        );
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(sxIcon, syIcon, sxModal, syModal);
        return animatorSet;
    }

    /**
     * Starts the collapse only when the tip text is not GONE and no collapse is running. Setting
     * showingStatus to 3 first means repeated calls during the animation are ignored and new tips
     * are queued.
     */
    protected void collapseTipIfVisible() {
        if (tipText != null && tipText.getVisibility() != GONE && showingStatus != 3) {
            showingStatus = 3;
            playCollapseAnimation();
        }
    }

    public void enableAISupport() {
        if (networkStatusView != null) {
            networkStatusView.setAISupport(true);
            networkStatusView.resetIcon();
        }
    }

    public boolean isNetworkTipShowing() {
        return networkStatusView != null && networkStatusView.getVisibility() == VISIBLE;
    }

    /**
     * Rebuilds the params if they are missing, so callers get a non-null object.
     */
    public WindowManager.LayoutParams getViewLayoutParams() {
        if (layoutParams == null) {
            initLayoutParams(getContext());
        }
        return this.layoutParams;
    }

    @Override
    public void onClick(View v) {
        ClickTracer.getInstance().beforeClick(v);
        // The click flag rejects a click that arrives while another is still being handled;
        // afterClick is still called so the tracer sees a matching pair.
        if (getClickStatus()) {
            Logger2.debug(TAG, "has clicked, just return");
            ClickTracer.getInstance().afterClick(v);
            return;
        }
        setClicking(true);
        CGFloatStates states = getCurrentFloatStates();
        // NORMAL becomes ACTIVE without moving the window, ACTIVE only restarts the three-second
        // countdown, and DISABLE is left as it is.
        switch (states) {
            case NORMAL:
                updateFloatState(CGFloatStates.ACTIVE, false);
                scheduleStateReset(CGFloatStates.ACTIVE, false);
                break;
            case ACTIVE:
                scheduleStateReset(CGFloatStates.ACTIVE, false);
                break;
        }
        // reportTipExposure fires onCancel whenever showingStatus is not 0, so a tip that was
        // revealing, displayed or collapsing is reported here; a visible tip has just been set to
        // 3 by the collapse.
        collapseTipIfVisible();
        reportTipExposure();
        notifyIconClick();
        // Reports the click with isExposure false and a button status derived from
        // floatLayoutMode.
        reportFloatballClick(false);
        setClicking(false);
        ClickTracer.getInstance().afterClick(v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch strategy sees every event before this view's own handling.
        if (touchStrategy != null) {
            touchStrategy.onTouch(this, event);
        }
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers where inside the view and where on screen the finger landed, for the
                // drag offset and the slop check.
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Any move wakes the ball to ACTIVE unless it is DISABLE, and collapses a visible
                // tip, even before the slop is passed.
                if (getCurrentFloatStates() != CGFloatStates.DISABLE) {
                    updateFloatState(CGFloatStates.ACTIVE, false);
                }
                collapseTipIfVisible();
                if (hasMovedBeyondSlop()) {
                    // Translations set by adjustTranslation are cleared, so the window position
                    // alone decides where the ball is drawn.
                    setTranslationX(0f);
                    setTranslationY(0f);
                    iconContainer.setBackground(draggingBackground);
                    float x = rawX - touchOffsetX;
                    float y = rawY - touchOffsetY;
                    int width = getWidth();
                    int height = getHeight();
                    // isCutCoutOutside holds the intersectsCutout result for the proposed
                    // rectangle. The window follows the finger only while it is false, so a move
                    // into a cutout leaves the window at its last position, yet dragging is still
                    // set.
                    boolean isCutCoutOutside =
                            ScreenUtils.intersectsCutout(ActivityMonitor.getResumedActivity(), (int) x, (int) y, width, height);
                    AALogUtil.info(
                            TAG,
                            "x:" + rawX + " , y:" + rawY + ", is covered by cutcout:" + isCutCoutOutside
                    );
                    if (!isCutCoutOutside) {
                        updatePositionFromTouch();
                    }
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A drag ends with the strategy callback, a fresh countdown and a scale back to
                // the default dimensions. A touch that never passed the slop becomes a click
                // through performClick, which runs onClick.
                if (dragging) {
                    notifyDragEnd(event);
                    dragging = false;
                    scheduleStateReset(CGFloatStates.ACTIVE, false);
                    playScaleAnimation(
                            getResources().getDimensionPixelSize(R.dimen.default_scale_x),
                            getResources().getDimensionPixelSize(R.dimen.default_scale_y)
                    );
                } else {
                    performClick();
                }
                break;
            // Other actions, such as a cancel, only clear the drag flag.
            default:
                dragging = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }


    /**
     * Attaches or re-shows the window and, only if that worked, reports an exposure one second
     * later.
     */
    public boolean showFloatingView() {
        boolean result = addToWindow();
        if (result) {
            scheduleDelayedShow();
        }
        return result;
    }

    protected void showTip(String text) {
        if (text == null || text.isEmpty()) {
            AALogUtil.warn(TAG, "show tips error : empty tips");
            return;
        }
        // Tips are dropped rather than queued while the text view is missing or a drag is active.
        if (tipText == null || dragging) {
            return;
        }
        // During a collapse (3), the tip is queued and shown when the collapse ends.
        if (showingStatus == 3) {
            pendingTips.add(text);
            return;
        }
        // While revealing (1) or displaying (2), only the text is replaced; a displayed tip also
        // gets a fresh six-second auto-hide.
        if (showingStatus != 0) {
            this.tipText.setText(text);
            if (showingStatus == 2) {
                scheduleAutoHide();
            }
            return;
        }

        // From the idle state, a ball docked on any edge other than the left first moves to the
        // left side, and the reveal runs when that movement finishes.
        if (edge != 0) {
            expandFromEdge(() -> revealTip(text));
        } else {
            revealTip(text);
        }
    }

    private void revealTip(String text) {
        tipFrame.setVisibility(View.VISIBLE);
        pagView.setVisibility(View.VISIBLE);
        // The status views become INVISIBLE rather than GONE, so they keep their layout space
        // while the tip is shown.
        this.networkStatusView.setVisibility(View.INVISIBLE);
        this.tipContainer.setVisibility(View.INVISIBLE);
        glowView.setVisibility(View.VISIBLE);
        showingStatus = 1;
        // First stage: the PAG animation runs from 0 to 0.25 of its progress over one second, and
        // its end starts the text stage.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 0.25f);
        valueAnimator.addUpdateListener(this::animateProgressReveal);
        valueAnimator.setDuration(1000);
        valueAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(@NonNull @NotNull Animator animation) {
                        super.onAnimationEnd(animation);
                        showTipText(text);
                    }
                }
        );
        valueAnimator.start();
    }

    /**
     * 设置点击状态
     */
    private synchronized void setClicking(boolean clicking) {
        this.clicking = clicking;
    }

    private synchronized boolean getClickStatus() {
        return this.clicking;
    }

    /**
     * 添加悬浮窗
     */
    private boolean addToWindow() {
        windowManager = FloatingConfigManager
                .getInstance().getWindowManager(getContext());
        boolean result = false;
        try {
            // A view still attached after a non-immediate removal has a parent, so it is made
            // visible instead of being added a second time.
            if (getParent() == null) {
                windowManager.addView(this, layoutParams);
            } else {
                setVisibility(View.VISIBLE);
            }
            result = true;
        } catch (Throwable e) {
            Logger2.error(TAG, e.getLocalizedMessage());
        }
        return result;
    }

    private void loadTipsAnimation(Context context) {
        // Loads the PAG file only when none is loaded yet, then binds it to the view.
        if (pagFile == null) {
            pagFile = PAGFile.Load(context.getAssets(), "pag/cg_floating_tips_showing.pag");
            pagView.setComposition(pagFile);
            pagView.setRepeatCount(0);
        }
    }

    private void applyDefaultBackgrounds(
            @NonNull Drawable iconDrawable,
            @NonNull Drawable defaultDrawable
    ) {
        iconContainer.setBackground(iconDrawable);
        tipContainer.setBackground(defaultDrawable);
        networkStatusView.setAlpha(1f);
        tipFrame.setBackground(tipBackground);
        glowView.setBackground(panelBackground);
    }

    private void notifyDragEnd(MotionEvent event) {
        if (touchStrategy != null) {
            touchStrategy.onDragEnd(this, event);
        }
    }

    /**
     * Treats the touch as a drag once the finger is more than 12 px from the down point on either
     * axis. For example, going from (100, 200) to (110, 213) gives dy 13, which counts as a move.
     */
    private boolean hasMovedBeyondSlop() {
        return Math.abs(rawX - downRawX) > 12f || Math.abs(rawY - downRawY) > 12f;
    }

    /**
     * Runs the scale set over 300 ms; an IllegalArgumentException from start is logged instead of
     * propagated.
     */
    private void playScaleAnimation(int scaleX, int scaleY) {
        AnimatorSet animatorSet = createScaleAnimator(scaleX, scaleY);
        animatorSet.setDuration(300);
        try {
            animatorSet.start();
        } catch (IllegalArgumentException e) {
            AALogUtil.error(TAG, String.valueOf(e));
        }
    }

    /**
     * Posts the exposure report (isExposure true) one second later on the main handler.
     */
    private void scheduleDelayedShow() {
        HandlerUtils
                .getMainHandler()
                .postDelayed(
                        () -> reportFloatballClick(true),
                        1000L
                );
    }

    /**
     * 从边缘展开
     *
     * @param action 下一个动作
     */
    private void expandFromEdge(Runnable action) {
        // The position before the move is saved for retreatToEdge.
        startX = layoutParams.x;
        startY = layoutParams.y;
        // First stage, 200 ms: slideOutOfEdge pushes the window one full width or height beyond
        // its current place. Right moves it +w, top moves it -h and bottom moves it +h.
        ValueAnimator edgeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        edgeAnimator.setInterpolator(new LinearInterpolator());
        int w = getWidth();
        int h = getHeight();
        edgeAnimator.addUpdateListener(animation -> slideOutOfEdge(w, h, animation));
        // x and y match the start coordinates set by initLayoutParams, so the ball reappears at
        // the default left-side spot.
        final int x = DensityUtil.dp2px(getContext(), 0.0f);
        final int y = DensityUtil.dp2px(getContext(), 90.0f);
        edgeAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        super.onAnimationEnd(animation);
                        // At the end of the first stage, the window jumps to one width left of
                        // that spot. The edge it came from is kept in slideDirection, and edge
                        // becomes 0 with the left background.
                        layoutParams.x = x - w;
                        layoutParams.y = y;
                        updateWindowLayout();
                        slideDirection = edge;
                        edge = 0;
                        applyEdgeBackground(edge);
                    }
                });
        edgeAnimator.setDuration(200);
        // Second stage, 200 ms, after the first: slideHorizontal moves x from x - w up to x; with
        // w 120 and a value of 0.5, the window sits at x - 60. Its end runs the action.
        ValueAnimator slideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        slideAnimator.setInterpolator(new LinearInterpolator());
        slideAnimator.addUpdateListener(animation -> slideHorizontal(x, w, animation));
        slideAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        super.onAnimationEnd(animation);
                        if (action != null) {
                            action.run();
                        }
                    }
                }
        );
        slideAnimator.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(edgeAnimator);
        animatorSet.play(slideAnimator).after(edgeAnimator);
        animatorSet.start();
        // Auto-hide is armed here and armed again by showTipText, which restarts the six seconds.
        scheduleAutoHide();
    }

    private void scheduleAutoHide() {
        // Removing before posting means at most one autoHideTask is pending, and each call
        // restarts the six seconds.
        removeCallbacks(autoHideTask);
        postDelayed(autoHideTask, 6000L);
    }

    /**
     * When the timer fires, the tip collapses unless it is already GONE or collapsing.
     */
    private final Runnable autoHideTask = new Runnable() {
        @Override
        public void run() {
            EheCGFloatingConfigView.this.collapseTipIfVisible();
        }
    };

    private void showTipText(String text) {
        // The text width is measured with a Paint at the TextView's text size and applied as a
        // fixed width.
        final Paint paint = new Paint();
        paint.setTextSize(tipText.getTextSize());
        final float tipWidth = paint.measureText(text);
        tipText.setText(text);
        tipText.setWidth((int) tipWidth);
        tipText.setVisibility(View.VISIBLE);
        final ValueAnimator progressExpand = ValueAnimator.ofFloat(0.28f, 0.4f);
        progressExpand.addUpdateListener(this::animateProgressExpand);
        progressExpand.setDuration(600);
        final ValueAnimator tipFadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
        tipFadeIn.addUpdateListener(this::fadeTipIn);
        tipFadeIn.setDuration(400L);
        RelativeLayout.LayoutParams frameLayoutParams =
                (RelativeLayout.LayoutParams) tipFrame.getLayoutParams();
        // Widening starts from the frame's set width, or from 36 dp when the layout width is not
        // positive, as with WRAP_CONTENT or MATCH_PARENT.
        final int initWidth = frameLayoutParams.width > 0
                ? frameLayoutParams.width
                : ScreenUtils.dpToPx(36.0f);
        // The target width is the text width plus 42 dp plus 36 dp. With 100 px of text where 1 dp
        // is 3 px, that is 100 + 126 + 108 = 334 px.
        final int minWidth = (int) tipWidth + ScreenUtils.dpToPx(42.0f) + ScreenUtils.dpToPx(36.0f);
        final ValueAnimator frameExpand = ValueAnimator.ofInt(initWidth, minWidth);
        frameExpand.addUpdateListener(animation -> growFrameWidth(frameLayoutParams, animation));
        frameExpand.setDuration(500L);
        frameExpand.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(@NonNull @NotNull Animator animation) {
                        super.onAnimationEnd(animation);
                        // The tip counts as displayed (2) only once the frame is fully widened.
                        showingStatus = 2;
                    }
                }
        );
        final ValueAnimator glowFade = ValueAnimator.ofFloat(1.0f, 0.0f);
        glowFade.addUpdateListener(this::scaleGlow);
        glowFade.setDuration(500L);
        final ValueAnimator progressPulse = ValueAnimator.ofFloat(0.5f, 0.65f);
        progressPulse.addUpdateListener(this::animateProgressPulse);
        progressPulse.setDuration(600);
        // Timeline from the set's start: PAG 0.28 to 0.4 over 600 ms at 0 ms; frame widening at 50
        // ms for 500 ms, with the glow shrinking alongside; text fading in at 200 ms for 400 ms;
        // then PAG 0.5 to 0.65 for 600 ms once the fade ends.
        AnimatorSet tipAnimatorSet = new AnimatorSet();
        tipAnimatorSet.play(progressExpand);
        tipAnimatorSet.play(tipFadeIn).after(200);
        tipAnimatorSet.play(frameExpand).after(50);
        tipAnimatorSet.play(progressPulse).after(tipFadeIn);
        tipAnimatorSet.play(glowFade).with(frameExpand);
        tipAnimatorSet.start();
        // Arms auto-hide and reports the tip through onConfirm with the text now set.
        scheduleAutoHide();
        reportTipDismiss();
    }

    private void slideOutOfEdge(int w, int h, ValueAnimator animation) {
        // Uses the animated fraction, so the offset grows linearly from startX or startY; edge 0
        // leaves the position unchanged.
        float value = animation.getAnimatedFraction();
        if (edge == 1) {
            layoutParams.x = (int) (startX + w * value);
        } else if (edge == 2) {
            layoutParams.y = (int) (startY - h * value);
        } else if (edge == 3) {
            layoutParams.y = (int) (startY + h * value);
        }
        updateWindowLayout();
    }

    private void slideHorizontalBack(int x, int w, ValueAnimator animation) {
        // Moves the window left from x by up to one full width; retreatToEdge uses this to slide
        // it off toward the left.
        float value = animation.getAnimatedFraction();
        layoutParams.x = (int) (x - w * value);
        updateWindowLayout();
    }

    private void slideHorizontal(int x, int w, ValueAnimator animation) {
        // For a 0 to 1 animator the animated value equals the fraction, so x goes from x - w up to
        // x.
        float animatedValue = (float) animation.getAnimatedValue();
        layoutParams.x = (int) (x - (1.0f - animatedValue) * w);
        updateWindowLayout();
    }

    private void slideToEdge(int w, int h, ValueAnimator animation) {
        // Reverse of slideOutOfEdge: starts one width or height beyond startX/startY on the side
        // named by slideDirection and ends exactly at startX/startY. A slideDirection of 0 or -1
        // leaves the position unchanged.
        float value = animation.getAnimatedFraction();
        if (slideDirection == 1) {
            layoutParams.x = (int) (startX + (w * (1.0f - value)));
            layoutParams.y = startY;
        } else if (slideDirection == 2) {
            layoutParams.x = startX;
            layoutParams.y = (int) (startY + (-h * (1.0f - value)));
        } else if (slideDirection == 3) {
            layoutParams.x = startX;
            layoutParams.y = (int) (startY + h * (1.0f - value));
        }
        updateWindowLayout();
    }

    private void animateProgressReveal(ValueAnimator valueAnimator) {
        // Sets the PAG frame directly from the animated value; the other animateProgress methods
        // do the same for their own ranges.
        float value = (float) valueAnimator.getAnimatedValue();
        pagView.setProgress(value);
    }

    private void animateProgressPulse(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        pagView.setProgress(value);
    }

    private void scaleGlow(ValueAnimator valueAnimator) {
        // The glow scale follows the value, while its alpha falls only to half: a value of 0 gives
        // scale 0 and alpha 0.5.
        float value = (float) valueAnimator.getAnimatedValue();
        glowView.setScaleX(value);
        glowView.setScaleY(value);
        glowView.setAlpha(0.5f + 0.5f * value);
    }

    private void growFrameWidth(
            RelativeLayout.LayoutParams layoutParams,
            ValueAnimator valueAnimator
    ) {
        // Width changes go through setLayoutParams, so the frame is laid out again on each
        // animation step.
        layoutParams.width = (int) valueAnimator.getAnimatedValue();
        tipFrame.setLayoutParams(layoutParams);
    }

    private void animateProgressExpand(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        pagView.setProgress(value);
    }

    private void fadeTipIn(ValueAnimator valueAnimator) {
        float alpha = (float) valueAnimator.getAnimatedValue();
        tipText.setAlpha(alpha);
    }

    private void fadeGlowIn(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        // Resets the scale that scaleGlow left at 0 before fading the glow back in.
        glowView.setScaleX(1.0f);
        glowView.setScaleY(1.0f);
        glowView.setAlpha(value);
    }

    private void fadeTipOut(ValueAnimator valueAnimator) {
        float alpha = (float) valueAnimator.getAnimatedValue();
        tipText.setAlpha(alpha);
    }

    private void animateProgressCollapse(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        pagView.setProgress(value);
    }

    private void animateFrameWidth(
            RelativeLayout.LayoutParams layoutParams,
            ValueAnimator valueAnimator
    ) {
        layoutParams.width = (int) valueAnimator.getAnimatedValue();
        tipFrame.setLayoutParams(layoutParams);
    }

    private void reportTipExposure() {
        if (reportListener == null) {
            return;
        }
        // onCancel fires whenever showingStatus is not 0, carrying the text currently in the view.
        if (showingStatus != 0) {
            reportListener.onCancel(tipText.getText().toString());
        }
    }

    private void reportTipDismiss() {
        if (reportListener == null) {
            return;
        }
        // Called when the text animations start, reporting the tip through onConfirm.
        reportListener.onConfirm(tipText.getText().toString());
    }

    /**
     * Starts from the current on-screen location and replaces only the coordinate across the
     * docked edge. DISABLE pushes the window FloatingConfig.hiddenOffset past the edge; other
     * states keep it edgeMargin inside. For example, on the right edge with screenWidth 1080,
     * width 120 and edgeMargin 10, x becomes 950. An edge outside 0 to 3 keeps the current
     * location.
     */
    @NonNull
    private int[] computeStatePosition(CGFloatStates floatStates) {
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        switch (edge) {
            case 0:
                if (floatStates == CGFloatStates.DISABLE) {
                    location[0] = -FloatingConfig.hiddenOffset;
                } else {
                    location[0] = FloatingConfig.edgeMargin;
                }
                break;
            case 1:
                if (floatStates == CGFloatStates.DISABLE) {
                    location[0] = screenWidth - this.getWidth() + FloatingConfig.hiddenOffset;
                } else {
                    location[0] = screenWidth - this.getWidth() - FloatingConfig.edgeMargin;
                }
                break;
            case 2:
                if (floatStates == CGFloatStates.DISABLE) {
                    location[1] = -FloatingConfig.hiddenOffset;
                } else {
                    location[1] = FloatingConfig.edgeMargin;
                }
                break;
            case 3:
                if (floatStates == CGFloatStates.DISABLE) {
                    location[1] = screenHeight - this.getHeight() + FloatingConfig.hiddenOffset;
                } else {
                    location[1] = screenHeight - this.getHeight() - FloatingConfig.edgeMargin;
                }
                break;
        }
        return location;
    }

    private void applyPositionIfNeeded(@NonNull int[] location, boolean boundary) {
        // Does nothing when boundary is false or before addToWindow has stored a WindowManager.
        if (boundary && layoutParams != null && windowManager != null) {
            layoutParams.x = location[0];
            layoutParams.y = location[1];
            updateWindowLayout();
        }
    }

    private void reportFloatballClick(boolean isExposure) {
        HashMap<String, String> map = new HashMap<>();
        // button_status is 1 in download mode, 3 or 2 in network mode depending on isHighLatency,
        // and -1 otherwise; the download bit wins when both bits are set.
        if ((floatLayoutMode & 0x100) == 256) {
            //下载
            map.put("button_status", "1");
        } else if ((floatLayoutMode & 0x10) == 16) {
            // 断网
            map.put(
                    "button_status",
                    networkStatusView != null && networkStatusView.isHighLatency() ? "3" : "2"
            );
        } else {
            map.put("button_status", "-1");
        }
        BeaconReporter.INSTANCE.reportButton(
                isExposure,
                "",
                "floatball_button",
                map
        );
    }

    private void notifyIconClick() {
        if (iconClickListener != null) {
            iconClickListener.onIconClick();
        }
    }

    /**
     * Collapse timeline: PAG 0.72 to 0.84 over 600 ms, the text fade-out over 400 ms and the frame
     * shrink to 36 dp over 600 ms all start together. The glow then fades back in for 500 ms after
     * the shrink, and its end restores the idle layout.
     */
    private void playCollapseAnimation() {
        final ValueAnimator progressCollapse = ValueAnimator.ofFloat(0.72f, 0.84f);
        progressCollapse.addUpdateListener(this::animateProgressCollapse);
        progressCollapse.setDuration(600);
        RelativeLayout.LayoutParams frameLayoutParams =
                (RelativeLayout.LayoutParams) tipFrame.getLayoutParams();
        final ValueAnimator frameCollapse =
                ValueAnimator.ofInt(tipFrame.getWidth(), ScreenUtils.dpToPx(36.0f));
        frameCollapse.addUpdateListener(animation -> animateFrameWidth(frameLayoutParams, animation));
        frameCollapse.setDuration(600);
        final ValueAnimator fadeGlowIn = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeGlowIn.addUpdateListener(this::fadeGlowIn);
        fadeGlowIn.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        super.onAnimationEnd(animation);
                        // The end state is ACTIVE without repositioning, with the status views
                        // shown, the tip views hidden, and showingStatus back to 0 so showTip can
                        // start again.
                        updateFloatState(CGFloatStates.ACTIVE, false);
                        tipFrame.setVisibility(View.GONE);
                        glowView.setVisibility(View.GONE);
                        networkStatusView.setVisibility(View.VISIBLE);
                        tipContainer.setVisibility(View.VISIBLE);
                        tipText.setVisibility(View.GONE);
                        pagView.setVisibility(View.GONE);
                        showingStatus = 0;
                        CGFloatStates states = CGFloatStates.ACTIVE;
                        // A queued tip is shown at once, so the ball stays where the expansion
                        // left it. The queue is cleared after showTip, which in the idle state
                        // never adds to it.
                        if (!pendingTips.isEmpty()) {
                            showTip(pendingTips.get(pendingTips.size() - 1));
                            pendingTips.clear();
                        } else {
                            // Without a queued tip, a ball that was moved off a right, top or
                            // bottom edge returns there, and the three-second countdown restarts.
                            if (slideDirection != -1 && slideDirection != 0) {
                                retreatToEdge(null);
                            }
                            scheduleStateReset(states, false);
                        }
                    }
                }
        );
        fadeGlowIn.setDuration(500);
        final ValueAnimator fadeTipOut = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeTipOut.addUpdateListener(this::fadeTipOut);
        fadeTipOut.setDuration(400L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(progressCollapse);
        animatorSet.play(fadeTipOut).with(progressCollapse);
        animatorSet.play(frameCollapse).with(progressCollapse);
        animatorSet.play(fadeGlowIn).after(frameCollapse);
        animatorSet.start();
    }

    private void retreatToEdge(Runnable action) {
        // Reverse of expandFromEdge in two 200 ms stages. The window first slides one width to the
        // left of its current x, then jumps beyond the startX/startY edge recorded at expansion
        // and slides back onto it. Only at the end are edge restored from slideDirection and
        // slideDirection reset to -1, relying on startX/startY still holding the values from that
        // expansion.
        int w = getWidth();
        int h = getHeight();
        int x = layoutParams.x;
        ValueAnimator slideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        slideAnimator.setInterpolator(new LinearInterpolator());
        slideAnimator.addUpdateListener(animation -> slideHorizontalBack(x, w, animation));
        slideAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        super.onAnimationEnd(animation);
                        // Places the window at the start of the second stage and gives the icon
                        // the background of the edge it is returning to.
                        if (slideDirection == 1) {
                            layoutParams.x = startX + w;
                            layoutParams.y = startY;
                        } else if (slideDirection == 2) {
                            layoutParams.x = startX;
                            layoutParams.y = startY - h;
                        } else if (slideDirection == 3) {
                            layoutParams.x = startX;
                            layoutParams.y = startY + h;
                        }
                        updateWindowLayout();
                        applyEdgeBackground(slideDirection);
                    }
                });
        slideAnimator.setDuration(200);
        ValueAnimator edgeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        edgeAnimator.setInterpolator(new LinearInterpolator());
        edgeAnimator.addUpdateListener(animation -> slideToEdge(w, h, animation));
        edgeAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        super.onAnimationEnd(animation);
                        edge = slideDirection;
                        slideDirection = -1;
                        if (action != null) {
                            action.run();
                        }
                    }

                    @Override
                    public void onAnimationStart(@NonNull Animator animation) {
                        super.onAnimationStart(animation);
                    }
                }
        );
        edgeAnimator.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(slideAnimator);
        animatorSet.play(edgeAnimator).after(slideAnimator);
        animatorSet.start();
    }

    private Drawable edgeBackgroundFor(int direction) {
        // Edge codes 1 to 3 map to their own icon backgrounds; 0 and any other value use
        // defaultBackground.
        Drawable drawable;
        switch (direction) {
            case 1:
                drawable = rightEdgeBackground;
                break;
            case 2:
                drawable = topEdgeBackground;
                break;
            case 3:
                drawable = bottomEdgeBackground;
                break;
            default:
                drawable = defaultBackground;
                break;
        }
        return drawable;
    }

    private void setBackgrounds(Drawable backgroundImage, Drawable backgroundDefault) {
        this.iconContainer.setBackground(backgroundImage);
        this.tipContainer.setBackground(backgroundDefault);
    }

    private void loadBackgrounds() {
        // The trailing argument of each edge drawable matches the edge code that edgeBackgroundFor
        // picks it for.
        defaultBackground =
                DrawableFactory.createEdgeRoundRect(getContext(), 0, 18, DrawableFactory.getColor(getContext(), R.color.color_gray_bg), 0);
        tipBackground =
                DrawableFactory.createEdgeRoundRect(getContext(), 0, 18, DrawableFactory.getColor(getContext(), R.color.color_dark_gold), 0);
        rightEdgeBackground =
                DrawableFactory.createEdgeRoundRect(getContext(), 0, 18, DrawableFactory.getColor(getContext(), R.color.color_gray_bg), 1);
        topEdgeBackground =
                DrawableFactory.createEdgeRoundRect(getContext(), 0, 18, DrawableFactory.getColor(getContext(), R.color.color_gray_bg), 2);
        bottomEdgeBackground =
                DrawableFactory.createEdgeRoundRect(getContext(), 0, 18, DrawableFactory.getColor(getContext(), R.color.color_gray_bg), 3);
        normalBackground = DrawableFactory.createDrawable(getContext(), R.color.shape_circle_flash);
        draggingBackground =
                DrawableFactory.createRoundRect(getContext(), 0, 20, DrawableFactory.getColor(getContext(), R.color.color_light_gold));
        activeBackground = DrawableFactory.createDrawable(getContext(), R.color.shape_dark_blue_circle);
        panelBackground = DrawableFactory.createDrawable(getContext(), R.color.ehe_shape_rect_gradient_panel);
    }

    /**
     * 初始化LayoutParams
     *
     * @param context ctx
     */
    private void initLayoutParams(Context context) {
        layoutParams = new WindowManager.LayoutParams(1000);
        // WRAP_CONTENT sizing with LEFT|TOP gravity makes x and y the window's top-left corner in
        // screen pixels, the same frame as the raw touch coordinates used for dragging.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The default spot, 0 dp from the left and 90 dp from the top, is also where
        // expandFromEdge brings the ball.
        layoutParams.x = DensityUtil.dp2px(context, 0.0f);
        layoutParams.y = DensityUtil.dp2px(context, 90.0f);
        // Not focusable and not touch-modal, so key input stays with the app window and touches
        // outside the ball reach the windows behind it. No-limits lets the window sit partly off
        // screen, as the hidden offsets and edge slides require.
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // From API level P on, the window is allowed to extend into the short-edge cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * 更新悬浮球的位置
     */
    private void updatePositionFromTouch() {
        // With the finger 20,15 into the view at raw 300,500, the window's corner goes to 280,485.
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);
        updateWindowLayout();
    }

    /**
     * 更新布局
     */
    private void updateWindowLayout() {
        // Skipped until addToWindow has stored a WindowManager; an IllegalArgumentException, such
        // as for a view not attached to it, is logged and ignored.
        if (windowManager == null) {
            Logger2.debug(TAG, "updateViewLayout mWindowManager is null");
            return;
        }
        try {
            windowManager.updateViewLayout(this, layoutParams);
        } catch (IllegalArgumentException e) {
            Logger2.debug(TAG, "updateViewLayout=" + e);
        }
    }

    /**
     * Delayed step posted by scheduleStateReset. It acts only when the state still equals
     * targetState and that state is ACTIVE, turning it to NORMAL and, if applyPosition is set,
     * snapping the window to its edge. A state change in the meantime, or a target other than
     * ACTIVE, makes it a no-op.
     */
    class NormalStateTask implements Runnable {

        private final CGFloatStates targetState;
        private final boolean applyPosition;

        NormalStateTask(CGFloatStates targetState, boolean applyPosition) {
            this.targetState = targetState;
            this.applyPosition = applyPosition;
        }

        @Override
        public void run() {
            CGFloatStates latestState = getCurrentFloatStates();
            if (latestState != targetState) {
                return;
            }
            if (latestState == CGFloatStates.ACTIVE) {
                updateFloatState(CGFloatStates.NORMAL, applyPosition);
            }
        }
    }

    /**
     * 处理edge
     *
     * @param edge 相对于窗口的位置 edge
     */
    public void applyEdgeBackground(int edge) {
        // The icon takes the edge-specific drawable, while the status container always takes
        // activeBackground.
        Drawable icon = edgeBackgroundFor(edge);
        setBackgrounds(icon, activeBackground);
    }
}
