/*
 * Callback that receives a toggle's new on/off state once the change completes.
 */
package com.tencent.assistant.zennorio.ui.toggle;

/**
 * 动画开关按钮回调临听
 */
public interface ToggleStateListener {
  void setSwitchState(boolean newState);
}
