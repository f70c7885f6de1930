/*
 * Shows, moves and removes one floating icon view in a window of an activity, through a single
 * shared instance that keeps the view, its window manager and the current download task. While
 * enabled, it registers hide and show runnables with the floating visibility observer, so the icon
 * leaves and returns to the window together with other floating UI. Each show looks up the
 * download detail for the current entrance and listens to an apk controller for it: downloading
 * sets bit 0x100 of the view's layout mode and any other state clears it. Edge requests from the
 * touch helper pick a destination on the real screen, animate the window's x or y there, and apply
 * the edge background when the animation ends.
 */
package com.tencent.ehe.zennorio.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.tencent.assistant.cloudgame.common.utils.DensityUtil;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;
import com.tencent.assistant.cloudgame.ui.floating.CGFloatStates;
import com.tencent.assistant.zennorio.ui.floating.FloatingVisibilityObserver;
import com.tencent.assistant.zennorio.ui.floating.IconViewTouchStrategy;
import com.tencent.assistant.zennorio.ui.floating.WindowTouchHelper;
import com.tencent.ehe.apk.ApkController;
import com.tencent.ehe.apk.ApkDownloadInstallState;
import com.tencent.ehe.apk.ApkInfo;
import com.tencent.ehe.apk.ApkStateInfo;
import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.zennorio.ZennoRioEngine;
import com.tencent.ehe.zennorio.download.GameDownloadDetailManager;
import com.tencent.ehe.zennorio.download.GameDownloadDetailModel;
import com.tencent.ehe.utils.ScreenUtils;

import app.zennorio.linker.ZennoRioEnv;

import listener.FloatingListener;
import listener.IconClickListener;

import logging.Logger2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public class FloatingConfigManager {
    /**
     * Both margins come from 0 dp, so they are 0 px at any density.
     */
    public static final int EDGE_MARGIN_X = DensityUtil.dip2px(ZennoRioEnv.getApplication(), 0f);

    public static final int EDGE_MARGIN_Y = DensityUtil.dip2px(ZennoRioEnv.getApplication(), 0f);
    /**
     * 吸边时 移动的速度
     */
    private static final int SLIDE_SPEED = (DensityUtil.dip2px(ZennoRioEnv.getApplication(), 0.5f));


    private EheCGFloatingConfigView floatingView;
    private WindowManager windowManager;
    /**
     * Set from the view's show result and cleared only by closeFloatingIconView; it blocks a
     * second show while true.
     */
    private volatile boolean showing = false;
    /**
     * Gates addFloatingCallbacks; setting it to false also removes any callbacks already
     * registered.
     */
    private boolean enabled = false;

    /**
     * Built by refreshDownloadTask and cleared when no download detail exists, on DOWNLOADED or
     * DOWNLOAD_FAIL, or on destroy.
     */
    private ApkInfo apkTask = null;
    private ApkController apkController = null;

    private static volatile FloatingConfigManager instance;

    /**
     * Held as one field so the same listener instance is passed to every controller built by
     * refreshDownloadTask.
     */
    private final Function1<ApkStateInfo, Unit> downloadStateListener = this::onDownloadState;

    private final FloatingListener defaultListener = new FloatingListener() {
    };


    /**
     * Only the edge argument is used; the target coordinates are recomputed in moveToEdge from the
     * view's current screen position.
     */
    private final IconViewTouchStrategy.EdgeListener touchStrategy = new IconViewTouchStrategy.EdgeListener() {
        @Override
        public void onEdgeRequested(int x, int y, int edge) {
            moveToEdge(edge);
        }
    };

    /**
     * Kept as fields so removal passes the same Runnable instances that were added; a new method
     * reference would be a different object.
     */
    private final Runnable hideIconRunnable = this::hideIconView;

    private final Runnable showIconRunnable = this::showIconView;

    private FloatingConfigManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to the
     * unsynchronized first check.
     */
    public static FloatingConfigManager getInstance() {
        if (instance == null) {
            synchronized (FloatingConfigManager.class) {
                if (instance == null) {
                    instance = new FloatingConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registration happens only while enabled, so showFloatingIconView re-adds nothing after
     * setEnabled(false).
     */
    private void addFloatingCallbacks() {
        if (!enabled) {
            return;
        }
        FloatingVisibilityObserver.getInstance().addHideCallback(hideIconRunnable);
        FloatingVisibilityObserver.getInstance().addShowCallback(showIconRunnable, 1, false);
    }

    private void removeFloatingCallbacks() {
        FloatingVisibilityObserver.getInstance().removeShowCallback(showIconRunnable);
        FloatingVisibilityObserver.getInstance().removeHideCallback(hideIconRunnable);
    }

    /**
     * Moves the window only while the view is visible; updateViewLayout throws
     * IllegalArgumentException for a view not attached to that window manager, and that case is
     * logged and ignored.
     */
    private void updateViewLocation(int x, int y) {
        if (floatingView != null && floatingView.getVisibility() == View.VISIBLE) {
            WindowManager.LayoutParams layoutParams = floatingView.getViewLayoutParams();
            layoutParams.x = x;
            layoutParams.y = y;
            try {
                getWindowManager(floatingView.getContext()).updateViewLayout(floatingView, layoutParams);
            } catch (IllegalArgumentException e) {
                Logger2.debug("FloatingConfigManager", "updateIconViewLocation exception=" + e);
            }
        }
    }

    public void setReportListener(TipsCallback listener) {
        if (floatingView != null) {
            floatingView.setReportListener(listener);
        }
    }

    /**
     * Disabling removes the callbacks at once, but enabling adds none until the next
     * showFloatingIconView.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        if (!this.enabled) {
            removeFloatingCallbacks();
        }
    }

    public void setIconClickListener(IconClickListener iconClickListener) {
        if (floatingView != null) {
            floatingView.setIconClickListener(iconClickListener);
        }
    }

    /**
     * Does nothing while already showing or when the activity is finishing. The existing view is
     * reused unless forceReCreate is true, and the window manager is always replaced with the one
     * of this activity.
     */
    public void showFloatingIconView(Activity activity, boolean forceReCreate) {
        Logger2.debug("FloatingConfigManager", "showFloatingIconView");

        if (showing || activity.isFinishing()) {
            Logger2.debug("FloatingConfigManager", "is showing, no repeat show, or activity isFinishing, showFloatingIconView return");
            return;
        }
        WindowTouchHelper windowTouchHelper = new WindowTouchHelper(touchStrategy);

        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        if (floatingView == null || forceReCreate) {
            floatingView = new EheCGFloatingConfigView(activity, windowTouchHelper);
        }


        showing = floatingView.showFloatingView();

        refreshDownloadTask();

        // Removing before adding keeps the callbacks from being registered twice across repeated
        // shows.
        removeFloatingCallbacks();
        addFloatingCallbacks();
    }

    public void dismissTips() {
        if (floatingView != null) {
            floatingView.collapseTipIfVisible();
        }
    }

    /**
     * Reports whether the view's network tip is showing, not the showing field.
     */
    public boolean isShowing() {
        if (floatingView != null) {
            return floatingView.isNetworkTipShowing();
        }
        return false;
    }

    public void setFloatLayoutFlag(boolean isSmall) {
        if (floatingView != null) {
            // 只改动 0x10 位, 直接赋值会清除其它 flag
            int mode = floatingView.getFloatLayoutMode();
            // For example, mode 0x101 becomes 0x111 when small and stays 0x101 otherwise.
            mode = isSmall ? mode | 0x10 : mode & (~0x10);
            floatingView.applyFloatLayoutMode(mode);
        }
    }

    public void showTip(String tips) {
        if (floatingView != null) {
            floatingView.showTip(tips);
        }
    }


    public void updateStates(CGFloatStates states, boolean isTv) {
        if (floatingView != null) {
            floatingView.updateFloatState(states, isTv);
            // The state is applied first, then the view's reset of that state is scheduled.
            floatingView.scheduleStateReset(states, isTv);
        }
    }

    /**
     * With destroy false the view and download task are kept for a later show; with destroy true
     * they are all dropped. Either way showing is cleared, so the next show is not blocked.
     */
    public void closeFloatingIconView(boolean destroy) {
        Logger2.debug("FloatingConfigManager", "closeFloatingIconView");

        if (floatingView != null) {
            floatingView.removeFromWindow(destroy);
        }

        if (destroy) {
            removeFloatingCallbacks();
            floatingView = null;
            windowManager = null;

            apkController = null;
            apkTask = null;
        }

        showing = false;
    }

    public EheCGFloatingTipsShowingStatus getShowingStatus() {
        if (floatingView != null) {
            // The view's int is used as an ordinal index into the enum, so it must lie within the
            // enum's range.
            return EheCGFloatingTipsShowingStatus.values()[floatingView.getShowingStatus()];
        }
        return EheCGFloatingTipsShowingStatus.HIDE;
    }

    /**
     * Fetches and caches the service on first use; after a show it is the activity's window
     * manager.
     */
    public WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        return windowManager;
    }

    /**
     * Adapts the Kotlin Function1 listener signature to onDownloadStateChanged.
     */
    private Unit onDownloadState(ApkStateInfo apkStateInfo) {
        onDownloadStateChanged(apkStateInfo);
        return null;
    }

    /**
     * View changes are posted to the main thread, while the apk fields are cleared on the calling
     * thread. Every state other than DOWNLOADING clears the progress bit; only DOWNLOADED and
     * DOWNLOAD_FAIL drop the task, so the next show builds a new controller.
     */
    private void onDownloadStateChanged(ApkStateInfo apkStateInfo) {
        if (apkStateInfo.getState() == ApkDownloadInstallState.DOWNLOADING) {
            MainThreadRunner.runOnMainThread(() -> updateDownloadProgress(apkStateInfo));
        } else {
            if (apkStateInfo.getState() == ApkDownloadInstallState.DOWNLOADED || apkStateInfo.getState() == ApkDownloadInstallState.DOWNLOAD_FAIL) {
                apkTask = null;
                apkController = null;
            }
            MainThreadRunner.runOnMainThread(this::clearDownloadingState);
        }
    }

    private void updateDownloadProgress(ApkStateInfo apkStateInfo) {
        if (floatingView == null) {
            return;
        }
        int mode = floatingView.getFloatLayoutMode();

        // Sets the downloading bit and keeps the others, e.g. 0x10 becomes 0x110.
        mode = mode | 0x100;
        floatingView.applyFloatLayoutMode(mode);

        floatingView.setDownloadProgress(apkStateInfo.getDownloadProgress());
    }

    private void clearDownloadingState() {
        if (floatingView == null) {
            return;
        }
        int mode = floatingView.getFloatLayoutMode();
        // Clears only the downloading bit, e.g. 0x110 becomes 0x10.
        mode = mode & ~0x100;

        floatingView.applyFloatLayoutMode(mode);
    }


    /**
     * A new task and controller are built only when none exists or the package name changed, so a
     * repeated show for the same game keeps the existing controller and does not add the listener
     * again.
     */
    private void refreshDownloadTask() {
        GameDownloadDetailModel detailModel = GameDownloadDetailManager.INSTANCE.getDownloadDetail(ZennoRioEngine.INSTANCE.getEntranceId());
        if (detailModel == null) {
            apkTask = null;
            apkController = null;
            return;
        }

        if (apkTask == null || !detailModel.getPkgName().equals(apkTask.getPackageName())) {

            if (floatingView != null) {
                floatingView.setDownloadText(detailModel.getIcon());
            }

            apkTask = new ApkInfo();
            apkTask.setUrl(detailModel.getDownloadUrl());
            apkTask.setPackageName(detailModel.getPkgName());
            apkTask.setAppName(detailModel.getGameName());
            apkTask.setFileSize(detailModel.getSizeByte());
            apkTask.setIcon(detailModel.getIcon());

            apkController = new ApkController(apkTask);
            apkController.loadState();
            apkController.addStateListener(downloadStateListener);
        }
    }

    /**
     * Edge 0 moves to the left, 1 to the right, 2 to the top and 3 to the bottom; any other value
     * falls back to the left. For example, on a 1080 px wide screen a 120 px wide view snapping
     * right goes to x 960.
     */
    private void moveToEdge(int edge) {
        if (floatingView == null) {
            return;
        }

        int screenWindowWidth = ScreenUtils.getRealScreenWidth(AABaseApplication.getGlobalContext());
        int screenWindowHeight = ScreenUtils.getRealScreenHeight(AABaseApplication.getGlobalContext());
        Logger2.debug("FloatingConfigManager", "screenWindowWidth : " + screenWindowWidth + " , screenWindowHeight : " + screenWindowHeight);

        int[] location = new int[2];
        // Starting from the current screen position keeps the axis that is not snapped where it
        // is.
        floatingView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        switch (edge) {
            case 0:
                x = EDGE_MARGIN_Y;
                break;
            case 1:
                x = screenWindowWidth - floatingView.getWidth();
                break;
            case 2:
                y = EDGE_MARGIN_Y;
                break;
            case 3:
                y = screenWindowHeight - floatingView.getHeight();
                break;
            default:
                x = EDGE_MARGIN_Y;
                break;
        }

        snapToEdge(x, y, edge);
    }

    private void snapToEdge(int destX, int destY, int edge) {
        if (floatingView == null) {
            return;
        }
        // The view records its edge before the animation starts.
        floatingView.setEdge(edge);

        animateToEdge(destX, destY, edge);
        updateViewLocation(destX, destY);
    }

    private void syncEdgeLocation(int value, int destX, int destY, int edge) {
        // Edges 2 and 3 animate y and keep x; all others animate x and keep y.
        if (edge == 3 || edge == 2) {
            updateViewLocation(destX, value);
        } else {
            updateViewLocation(value, destY);
        }
    }

    private void animateToEdge(int destX, int destY, int edge) {
        if (floatingView == null) {
            return;
        }

        WindowManager.LayoutParams mParams = floatingView.getViewLayoutParams();

        // The start comes from the window's layout params, not from the screen location that
        // moveToEdge read.
        int start = mParams.x;
        int end = destX;

        if (edge == 2 || edge == 3) {
            start = mParams.y;
            end = destY;
        }
        int diff = Math.abs(start - end);

        // Duration is the distance divided by the speed. For example, 300 px at 2 px/ms gives 150
        // ms; a distance shorter than the speed, including zero, gives 0 and falls back to 500 ms.
        // Math.max avoids dividing by zero if the speed rounds to 0 px.
        long moveToEdgeDuration = diff / Math.max(1, SLIDE_SPEED);
        if (moveToEdgeDuration <= 0) {
            moveToEdgeDuration = 500;
        }
        Logger2.debug("FloatingConfigManager", "moveToEdgeDuration = " + moveToEdgeDuration);

        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(moveToEdgeDuration);
        animator.addUpdateListener((valueAnimator) -> onAnimationUpdate(destX, destY, edge, valueAnimator));

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view may have been destroyed while the animation ran, so it is checked
                // before the background and translation are applied.
                if (floatingView != null) {
                    floatingView.applyEdgeBackground(edge);
                    floatingView.adjustTranslation(edge);
                }
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    private void onAnimationUpdate(int destX, int destY, int edge, ValueAnimator valueAnimator) {
        Object value = valueAnimator.getAnimatedValue();
        // ValueAnimator.ofInt produces Integer values, so this check passes for every frame of
        // this animator.
        if (value instanceof Integer) {
            syncEdgeLocation((Integer) value, destX, destY, edge);
        }
    }

    /**
     * Posted to the main thread; the view is removed without destroying it, so the show callback
     * can attach it again.
     */
    private void hideIconView() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (floatingView != null) {
                    floatingView.removeFromWindow(false);
                }
            }
        });
    }

    /**
     * Re-adds the kept view from the main thread; the showing field is left unchanged.
     */
    private void showIconView() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (floatingView != null) {
                    floatingView.showFloatingView();
                }
            }
        });
    }
}
