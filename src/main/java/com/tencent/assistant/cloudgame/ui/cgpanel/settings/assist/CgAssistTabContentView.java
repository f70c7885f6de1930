/*
 * Content view for an assist settings tab; it refreshes its state each time the panel becomes
 * visible and forwards back clicks with the current switch state. It owns its own
 * AssistSettingsController. refreshState checks login first, then the controller's cached
 * assisting flag, and queries the backend only when neither decides the outcome.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.assist;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import report.ClickReporter;

import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginInfo;
import com.tencent.assistant.zennorio.ui.toggle.CGToggleView;

import config.ConfigStore;
import core.CGManager;

import panel.ControlPage;

public class CgAssistTabContentView extends FrameLayout {
    private CGToggleView switchView;
    private View hintView;

    private ControlPage controlPage;

    private AssistSettingsController assistManager = new AssistSettingsController();

    private ImageView backButton;

    public interface ToggleListener {
        void onSwitchChanged(boolean on);
    }

    private boolean pendingRefresh;

    /**
     * Order matters: a logged-out user is shown as off with no request, and a cached assisting
     * flag hides the hint without a network call.
     */
    private void refreshState() {
        if (!isLoggedIn()) {
            setSwitchChecked(false);
            return;
        }
        if (assistManager.isAssisting()) {
            // Posted, so the hint is hidden through the view's message queue rather than inline.
            post(this::hideHint);
            return;
        }
        assistManager.fetchStatus();
    }

    /**
     * A missing helper or missing login info counts as logged out.
     */
    private boolean isLoggedIn() {
        ICGLoginHelper loginHelper = CGManager.getInstance().getLoginHelper();
        if (loginHelper == null) {
            return false;
        }
        LoginInfo account = loginHelper.getLoginInfo();
        if (account == null) {
            return false;
        }
        return LoginInfo.isLoggedIn(account);
    }

    private void hideHint() {
        if (hintView != null) {
            hintView.setVisibility(GONE);
        }
    }

    /**
     * Uses the config store's value under this key when a store exists, and otherwise the built-in
     * default text.
     */
    private String getCloseAssistToastStr() {
        String toastStr = "关闭成功，问题反馈Q群123456789";
        ConfigStore modulePool = CGManager.getInstance().getConfigStore();
        if (modulePool != null) {
            toastStr = modulePool.getString("key_wz_assist_qq_desc", toastStr);
        }
        return toastStr;
    }

    public void setControlPage(ControlPage iControlPageUI) {
        controlPage = iControlPageUI;
    }

    public void setSwitchChecked(boolean checked) {

    }

    /**
     * Only becoming visible triggers a refresh; becoming hidden does nothing.
     */
    public void onStateChanged(ControlPage panelUI, boolean visible) {
        if (visible) {
            pendingRefresh = false;
            refreshState();
        }
    }

    public View getView() {
        return this;
    }

    public void setBackClickListener(ToggleListener listener) {
        backButton.setOnClickListener(v -> {
            onBackClicked(listener, v);
        });
    }

    /**
     * The click-reporting hooks run before and after the listener call, so they surround whatever
     * the listener does.
     */
    private void onBackClicked(ToggleListener listener, View v) {
        ClickReporter.getInstance().onClickBefore(v);
        // Passes the switch's current state, not a toggled one.
        listener.onSwitchChanged(switchView.getSwitchState());
        ClickReporter.getInstance().onClickAfter(v);
    }

    protected CgAssistTabContentView(Context context) {
        super(context);
    }
}
