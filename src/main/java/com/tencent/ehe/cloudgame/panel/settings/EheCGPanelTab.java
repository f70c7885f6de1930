package com.tencent.ehe.cloudgame.panel.settings;

public enum EheCGPanelTab {
    AI_PANEL, SETTINGS_PANEL;

    /**
     * map an ordinal to its tab, falling back to AI_PANEL
     */
    public static EheCGPanelTab panelTab(int type) {
        // Any value other than SETTINGS_PANEL's ordinal, negatives included, yields AI_PANEL.
        return type == SETTINGS_PANEL.ordinal() ? SETTINGS_PANEL : AI_PANEL;
    }
}
