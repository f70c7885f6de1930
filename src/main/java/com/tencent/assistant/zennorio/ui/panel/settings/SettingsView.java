/*
 * A ScrollView that hands itself out as a plain View through getView. It declares setters for
 * float-ball timing, show delay, clarity, the hide-float-ball toggle, source scene and
 * picture-in-picture options.
 */
package com.tencent.assistant.zennorio.ui.panel.settings;

import android.view.View;
import android.widget.ScrollView;

public class SettingsView extends ScrollView {

    /**
     * Returns this same instance, so callers get the scroll view itself rather than a child or
     * wrapper.
     */
    public View getView() {
        return this;
    }

    protected SettingsView() {
        super(null);
    }

    public void setExtFallBallChosen(String time) {
        throw null;
    }

    public void setExtAriseChosen(String times) {
        throw null;
    }

    public void setExtShowDelay(String delay) {
        throw null;
    }

    public void setExtClarity(String name) {
        throw null;
    }

    public void setHideFloatBallToggle(boolean hide) {
        throw null;
    }
    public void setSourceScene(int source){
        throw null;
    }

    public void setSupportPipBgConfig(boolean cfg) {
        throw null;
    }

    public void setSupportPip(boolean pip) {
        throw null;
    }

    public void setSupportPipBg(boolean bgPip) {
        throw null;
    }
}
