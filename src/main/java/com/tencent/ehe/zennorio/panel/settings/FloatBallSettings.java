package com.tencent.ehe.zennorio.panel.settings;

import android.view.View;

/** Holds the settings panel's float-ball callback. */
public final class FloatBallSettings {

    private FloatBallSettings() {
    }

    /** The float ball's switches in the settings panel: hide it, show it, show the net delay on it. */
    public interface SettingsCallback {
        void onHideFloatBallChanged(View view, boolean show);

        void onFloatingBallVisibleStatusChanged(View view, boolean isVisible);

        void onFloatingBallNetDelayVisibleStatusChanged(View view, boolean isShow);
    }
}
