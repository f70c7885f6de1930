/*
 * Tells the current engine's IME listener that text input has finished. It stops silently when
 * there is no engine or no listener.
 */
package com.tencent.assistant.cloudgame.metahub.connection.command;

import com.tencent.assistant.cloudgame.api.engine.AbstractGameEngine;

import app.zennorio.linker.GameSession;
import command.RemoteCommand;
import input.ImeInputListener;

public class LandaLiaHideImeCommand implements RemoteCommand {
    @Override
    public void execute() {
        AbstractGameEngine extendCGEngine = GameSession.getInstance().getCurrentEngine();
        if (extendCGEngine == null) {
            return;
        }
        // The IME listener is obtained through getVideoInfo, which returns an ImeInputListener
        // here.
        ImeInputListener imeInputCallback = extendCGEngine.getVideoInfo();
        if (imeInputCallback == null) {
            return;
        }

        imeInputCallback.onImeFinishInput();
    }
}
