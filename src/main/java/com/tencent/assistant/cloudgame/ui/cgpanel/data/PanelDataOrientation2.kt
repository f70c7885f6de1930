/*
 * Supplies the current game session's train-detail screen direction as an Int, read fresh on each
 * invoke.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.data

import app.zennorio.linker.GameSession

internal object PanelDataOrientation2 : () -> Int {
    override operator fun invoke(): Int = GameSession.getInstance().trainDetail.screenDirection
}
