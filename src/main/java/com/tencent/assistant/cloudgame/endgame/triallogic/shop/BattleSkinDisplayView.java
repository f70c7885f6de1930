package com.tencent.assistant.cloudgame.endgame.triallogic.shop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.assistant.cloudgame.endgame.model.BattleResultData;
import com.tencent.assistant.cloudgame.endgame.model.InitEndgameConfig;

import uiutils.ImageUtils;

/**
 * The skin won in a battle, shown beside the result: its icon, its hero and skin name and its
 * price.
 */
public class BattleSkinDisplayView extends LinearLayout {
    private final BattleResultData.GoodsDetail goodsDetail;
    private final ImageView iconView;

    public BattleSkinDisplayView(Context context, BattleResultData battleResultData, InitEndgameConfig config) {
        super(context);
        setOrientation(VERTICAL);
        goodsDetail = battleResultData.getGoodsDetail();
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView nameView = new TextView(context);
        nameView.setTextColor(0xFFFFFFFF);
        nameView.setText(goodsDetail.getHeroAndSkin().getDisplayName() + "  ¥" + goodsDetail.getPrice());
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        resume();
    }

    /** Loads the skin's icon again, after the screen comes back. */
    public void resume() {
        if (!TextUtils.isEmpty(goodsDetail.getIcon())) {
            ImageUtils.getInstance().loadImage(getContext(), iconView, goodsDetail.getIcon());
        }
    }
}
