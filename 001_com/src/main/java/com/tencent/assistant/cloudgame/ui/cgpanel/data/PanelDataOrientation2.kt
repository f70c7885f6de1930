package com.tencent.assistant.cloudgame.ui.cgpanel.data

import action.NullaryAction
import app.zennorio.linker.GameSession

internal object PanelDataOrientation2 : NullaryAction<Int> {
    /**
     * Read from the session on every call. The value is not cached.
     */
    override operator fun invoke(): Int = GameSession.getInstance().trainDetail.screenDirection
}
