/*
 * BattleSkinAdapter callbacks: onSkinBind fires as each filled-in skin binds; onSkinItemClick
 * fires on taps.
 */
package com.tencent.assistant.zennorio.endgame.view;

import androidx.annotation.NonNull;

import com.tencent.assistant.zennorio.endgame.model.BattleLoadSkinData;

public interface SkinAdapterListener {

    void onSkinItemClick(int pos, @NonNull BattleLoadSkinData.Skin skin);

    void onSkinBind(@NonNull BattleLoadSkinData.Skin skin);

}
