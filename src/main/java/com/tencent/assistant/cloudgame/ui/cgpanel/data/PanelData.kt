/*
 * Supplies the screen direction from the engine's game config.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.data

import engine.CloudGameEngine2

class PanelData {
    /**
     * Read once on first access; later config changes aren't picked up.
     */
    val orientation: Int by lazy { CloudGameEngine2.getInstance().getGameConfig().screenDirection }
}
