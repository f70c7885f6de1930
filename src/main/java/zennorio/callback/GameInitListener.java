/*
 * Callback asked to initialise a game from GameInitParams, given a ShareListener for reporting
 * share results.
 */
package zennorio.callback;

import com.tencent.assistant.cloudgame.api.bean.GameInitParams;

public interface GameInitListener {
    void initGame(GameInitParams gameInitParams, ShareListener shareListener);
}
