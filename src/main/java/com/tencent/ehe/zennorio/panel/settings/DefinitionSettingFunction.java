package com.tencent.ehe.zennorio.panel.settings;

import android.view.View;

import com.tencent.assistant.zennorio.api.bean.Definition;

/**
 * The settings panel's picture-definition setting: the definition it shows as chosen, and the
 * callback that hears when the player picks another.
 */
public class DefinitionSettingFunction {

    public interface DefinitionSettingCallback {
        void onDefinitionChanged(View v, boolean visible, Definition selected);
    }

    private Definition definition;

    public void setDefinition(Definition definition) {
        this.definition = definition;
    }
}
