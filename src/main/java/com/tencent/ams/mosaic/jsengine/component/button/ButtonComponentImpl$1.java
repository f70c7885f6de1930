/*
 * Switches the progress colour, which also tints the label, to the second entry of the component's
 * colours while pressed and back to the first when released, logging each change.
 */
package com.tencent.ams.mosaic.jsengine.component.button;

import com.tencent.ams.mosaic.utils.LogUtils;

class ButtonComponentImpl$1 extends ProgressButton {
    ButtonComponentImpl component;

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        LogUtils.d("ButtonComponentImpl", "setPressed:" + pressed);
        if (pressed) {
            setProgressColor(this.component.colors.get(1));
            return;
        }
        setProgressColor(this.component.colors.get(0));
    }
}
