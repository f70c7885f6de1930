/*
 * Callback given to the load-skin guide view; it receives the chosen skin.
 */
package com.tencent.assistant.zennorio.endgame.view;

import com.tencent.assistant.zennorio.endgame.model.BattleLoadSkinData;

public interface LoadSkinItemClickListener {
    void onLoadSkinItemClick(BattleLoadSkinData.Skin skin);
}
