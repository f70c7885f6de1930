/*
 * Empty FrameLayout subclass whose only constructor passes a null context to the superclass.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.assist;

import android.annotation.SuppressLint;
import android.widget.FrameLayout;

@SuppressLint("ViewConstructor")
public class CgFunctionExplanationView extends FrameLayout {

    protected CgFunctionExplanationView() {
        super(null);
    }
}
