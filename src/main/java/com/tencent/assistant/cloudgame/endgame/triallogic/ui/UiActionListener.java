/*
 * Callback pair for a confirm or cancel choice in the UI.
 */
package com.tencent.assistant.cloudgame.endgame.triallogic.ui;

public interface UiActionListener {

    void onConfirm();

    void onCancel();
}
