/*
 * Shows a floating overlay panel in an activity's window that displays a battle condition, a
 * success count and an optional progress line. updateConditions or setSuccessCondition store the
 * count, and startCounter later passes that count to a new CountdownTimer. The view is the timer's
 * listener: it forwards tick, zero and finish events to the caller's listener and posts the count
 * text onto the main thread. closeFloatingView can only remove the panel through the window
 * manager saved by showFloatingView. releaseCounter cancels the timer and suppresses later finish
 * events.
 */
package com.tencent.assistant.zennorio.endgame.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.cloudgame.common.utils.DensityUtil;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;

import app.report3.CountdownTimer;

import res.IdRes;
import res.LayoutIds;
import res.LockIconDrawables;
import res.StringRes;

import logging.Logger2;

public class BattleConditionView
    extends RelativeLayout
    implements CountdownTimer.CountdownListener {

  private final TextView battleText;

  private final TextView countText;

  private final TextView conditionText;

  private final ImageView iconView;

  private final RelativeLayout conditionContainer;

  private boolean showing;

  private CountdownTimer counter;

  private WindowManager.LayoutParams layoutParams;

  private CountdownTimer.CountdownListener listener;

  /**
   * Set by releaseCounter and cleared by startCounter. onFinished checks it, and it is volatile
   * because timer callbacks may arrive off the main thread, as postCountText assumes.
   */
  private volatile boolean released;

  /**
   * Count written into countText and handed to the CountdownTimer by startCounter.
   */
  private int progress;

  /**
   * Captured by showFloatingView and nulled by closeFloatingView, so closing before any show
   * removes nothing.
   */
  private WindowManager windowManager;

  public BattleConditionView(Context context) {
    this(context, null);
  }

  public BattleConditionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(LayoutIds.battle_condition_view, this);
    initLayoutParams(context);
    battleText = findViewById(IdRes.battle_text);
    countText = findViewById(IdRes.count_text);
    conditionText = findViewById(IdRes.condition_text);
    iconView = findViewById(IdRes.icon);
    conditionContainer = findViewById(IdRes.condition_container);
    // Posted so it runs after layout, when getLineCount reflects the measured text. It runs once,
    // so later text changes do not resize the panel.
    conditionContainer.post(new Runnable() {
      @Override
      public void run() {
        // Enlarge the icon and the container when the battle text wraps and the progress line is shown
        final int lineCount = battleText.getLineCount();
        // For example, a single-line condition or a hidden progress line keeps the default icon
        // and container sizes.
        if (lineCount == 1 || conditionText.getVisibility() != View.VISIBLE) {
          return;
        }
        ViewGroup.LayoutParams imgLayoutParams = iconView.getLayoutParams();
        if (null != imgLayoutParams) {
          imgLayoutParams.height = DensityUtil.dpToPx(getContext(), 63f);
          iconView.setLayoutParams(imgLayoutParams);
        }
        iconView.setImageResource(LockIconDrawables.tall_icon);
        RelativeLayout.LayoutParams conditionLayoutParams =
            (RelativeLayout.LayoutParams)conditionContainer.getLayoutParams();
        if (null == conditionLayoutParams) {
          return;
        }
        conditionLayoutParams.height = DensityUtil.dpToPx(getContext(), 58f);
        conditionContainer.setLayoutParams(conditionLayoutParams);
      }
    });
  }

  private void initLayoutParams(Context context) {
    // Builds a panel window that wraps its content with translucent pixels and sits at the
    // top-right, 59dp down. It is not focusable and not touch modal, so key input and touches
    // outside the panel reach the game beneath.
    layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.format = PixelFormat.TRANSLUCENT;
    layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
    layoutParams.x = DensityUtil.dpToPx(context, 0f);
    layoutParams.y = DensityUtil.dpToPx(context, 59f);
    layoutParams.flags =
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
  }

  /**
   * Dropped after releaseCounter, so a cancelled countdown never reports completion to the caller.
   */
  @Override
  public void onFinished() {
    if (released) {
      return;
    }
    if (listener != null) {
      listener.onFinished();
    }
  }

  @Override
  public void onTick(int millisUntilFinished) {
    if (listener != null) {
      listener.onTick(millisUntilFinished);
    }
    postCountText(millisUntilFinished, false);
  }

  @Override
  public void onZero() {
    // At zero the count line switches to the reached string, showing 0.
    postCountText(0, true);
    if (listener != null) {
      listener.onZero();
    }
  }

  /**
   * first selects the reached string instead of the normal count string; both format the given
   * count.
   */
  private void setCountText(boolean first, int count) {
    if (!first) {
      countText.setText(getResources().getString(StringRes.success_count, count));
    } else {
      countText.setText(getResources().getString(StringRes.success_count_reached, count));
    }
  }

  /**
   * Clears the listener before closing, so no further timer events reach the caller.
   */
  public void destroy() {
    listener = null;
    closeFloatingView();
  }

  public void closeFloatingView() {
    try {
      // The parent check skips removal when the panel was never added; any exception is logged and
      // teardown still continues.
      if (windowManager != null && this.getParent() != null) {
        //移除view
        windowManager.removeViewImmediate(this);
      }
    } catch (Throwable e) {
      Logger2.info("BattleConditionView", "closeBattleFloatingView, Exception=" + e);
    }
    // Cancels and drops the timer here, whereas releaseCounter cancels it but keeps the reference.
    if (counter != null) {
      counter.cancel();
      counter = null;
    }
    windowManager = null;
    showing = false;
    Logger2.info("BattleConditionView", "closeBattleFloatingView ");
  }

  /**
   * timeoutSecond becomes the stored count that startCounter later counts down from.
   */
  public void updateConditions(SpannableStringBuilder battleCondition, int timeoutSecond) {
    this.progress = timeoutSecond;
    countText.setText(getResources().getString(StringRes.success_count, this.progress));
    battleText.setText(battleCondition);
  }

  public void showFloatingView(Activity activity) {
    windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
    try {
      // The first show adds the panel and later shows only update its layout. showing becomes true
      // only if the call does not throw.
      if (this.getParent() == null) {
        windowManager.addView(this, layoutParams);
      } else {
        windowManager.updateViewLayout(this, layoutParams);
      }
      showing = true;
    } catch (Throwable e) {
      Logger2.error("BattleConditionView", "showBattleFloatingView fail " + e.getMessage());
    }
    Logger2.info("BattleConditionView", "showBattleFloatingView ");
  }

  public void startCounter(CountdownTimer.CountdownListener listener) {
    this.listener = listener;
    released = false;
    this.counter = new CountdownTimer(progress, 10, this);
    this.counter.start();
    Logger2.info("BattleConditionView", "start counter");
  }

  /**
   * released is set before the cancel, so a finish arriving during or after cancellation is
   * ignored.
   */
  public void releaseCounter() {
    released = true;
    if (this.counter == null) {
      Logger2.info("BattleConditionView", "counter has release");
      return;
    }
    Logger2.info("BattleConditionView", "release counter");
    this.counter.cancel();
  }

  public void setProgressText(String conditionText) {
    // Null or empty text keeps the previous text and, unlike setProgressCondition, never changes
    // visibility.
    if (TextUtils.isEmpty(conditionText)) {
      return;
    }
    this.conditionText.setText(conditionText);
  }

  public void setProgressCondition(SpannableStringBuilder progressCondition) {
    // The progress line becomes visible only for non-empty text, which is what enables the
    // enlargement check in the constructor.
    if (TextUtils.isEmpty(progressCondition)) {
      return;
    }
    this.conditionText.setText(progressCondition);
    this.conditionText.setVisibility(View.VISIBLE);
  }

  private void postCountText(int remain, boolean first) {
    MainThreadRunner.runOnMainThread(() -> setCountText(first, remain));
  }

  /**
   * Resets the stored count and its text without touching the battle condition.
   */
  public void setSuccessCondition(int progress) {
    this.progress = progress;
    countText.setText(getResources().getString(StringRes.success_count, this.progress));
  }
}
