package com.tencent.ehe.zennorio.panel.settings;

import android.view.View;

/** Holds the settings panel's picture-in-picture and shortcut callback. */
public final class PanelSettingFunction {

    private PanelSettingFunction() {
    }

    /** Hears the picture-in-picture switch, and clicks on the panel's items (the add-shortcut view). */
    public interface ChatCallback extends View.OnClickListener {
        void onPipVisibleChanged(View view, boolean isPipVisible);
    }
}
