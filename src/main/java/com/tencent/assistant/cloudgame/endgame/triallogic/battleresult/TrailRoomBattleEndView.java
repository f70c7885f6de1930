/*
 * Inflates a fixed end-of-match layout and exposes its condition image and tips text for callers
 * to fill.
 */
package com.tencent.assistant.cloudgame.endgame.triallogic.battleresult;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import res.ResourceIds;

public class TrailRoomBattleEndView extends ConstraintLayout {
    private ViewGroup contentView;

    private ImageView conditionImage;
    private TextView tipsText;

    public TrailRoomBattleEndView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void initViews() {
        // inflate with a non-null root attaches the layout and returns that root, so contentView
        // is this view itself.
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(LayoutIds.trail_room_battle_end_view, this);
        conditionImage = contentView.findViewById(ResourceIds.condition_image);
        tipsText = contentView.findViewById(ResourceIds.tips_text);
    }

    public ImageView getConditionImg() {
        return conditionImage;
    }

    public TextView getTipsView() {
        return tipsText;
    }
}
