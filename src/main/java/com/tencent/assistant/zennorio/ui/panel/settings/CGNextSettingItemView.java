/*
 * A RelativeLayout subclass with only a protected, no-argument constructor.
 */
package com.tencent.assistant.zennorio.ui.panel.settings;

import android.widget.RelativeLayout;

public class CGNextSettingItemView extends RelativeLayout {

    protected CGNextSettingItemView() {
        super(null);
    }
}
