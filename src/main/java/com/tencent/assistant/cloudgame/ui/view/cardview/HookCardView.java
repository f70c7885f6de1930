package com.tencent.assistant.cloudgame.ui.view.cardview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The rounded card behind the player's own rank on the room result screen.
 */
public class HookCardView extends CardView {

    public HookCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
