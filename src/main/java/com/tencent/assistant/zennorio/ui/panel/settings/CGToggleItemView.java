/*
 * A settings row that implements ToggleItem around an optional CGToggleView. It stores the on/off
 * flag itself and forwards it to the toggle when one is present. It dims the whole row when
 * disabled, and it writes tips text only from the main thread.
 */
package com.tencent.assistant.zennorio.ui.panel.settings;

import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.zennorio.ui.toggle.CGToggleView;

import ih.ToggleItem;
import logging.Logger2;

public class CGToggleItemView extends RelativeLayout implements ToggleItem {


  private TextView tipsView;
  private CGToggleView toggleView;
  /**
   * Kept apart from toggleView so getToggleStatus still answers when no toggle is attached. In
   * this class it changes only through setSwitchState, not through taps on the toggle.
   */
  private boolean toggleStatus;

  @Override
  public View getItemView() {
    return this;
  }

  @Override
  public void setSwitchState(boolean b) {
    toggleStatus = b;
    if (toggleView != null) {
      toggleView.setSwitchState(b);
    }
  }

  @Override
  public boolean getToggleStatus() {
    return toggleStatus;
  }

  @Override
  public void updateToggleTips(SpannableString toggleTips) {
    // With no tips view the text is dropped after a log line, not queued for later.
    if (tipsView == null) {
      Logger2.log("CGSdk.CGToggleItemView", "updateToggleTips nut tipsView is null");
      return;
    }
    // A thread with no looper gets null here, which differs from the main looper, so it takes the
    // post path.
    final Looper looper = Looper.myLooper();
    if (looper == Looper.getMainLooper()) {
      setTipsText(toggleTips);
    } else {
      // The tips view may only be touched on the main thread
      this.post(
          () -> {
            setTipsText(toggleTips);
          });
    }
  }

  @Override
  public void setToggleViewEnable(boolean enable) {
    applyEnabledAlpha(enable);
    if (toggleView != null) {
      toggleView.setEnabled(enable);
    }
  }

  private void applyEnabledAlpha(boolean enable) {
    // Disabled rows drop to 45% opacity and enabled rows return to full opacity, so repeated calls
    // with the same value change nothing.
    if (!enable) {
      setAlpha(0.45f);
    } else {
      setAlpha(1f);
    }
  }

  private void setTipsText(SpannableString toggleTips) {
    tipsView.setText(toggleTips);
  }

  protected CGToggleItemView() {
    super(null);
  }
}
