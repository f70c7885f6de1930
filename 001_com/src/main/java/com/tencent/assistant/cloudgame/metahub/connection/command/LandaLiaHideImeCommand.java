package com.tencent.assistant.cloudgame.metahub.connection.command;

import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.connection.command.IConnectionCommand;
import com.tencent.assistant.cloudgame.api.engine.AbstractGameEngine;
import com.tencent.assistant.cloudgame.api.keyboard.ICGImeInputCallback;

public class LandaLiaHideImeCommand implements IConnectionCommand {
    @Override
    public void execute() {
        // Nothing happens when the extended engine or its IME callback is missing, and nothing is
        // logged.
        AbstractGameEngine extendCGEngine = CGManager.getInstance().getExtendCGEngine();
        if (extendCGEngine == null) {
            return;
        }
        ICGImeInputCallback imeInputCallback = extendCGEngine.getImeInputCallback();
        if (imeInputCallback == null) {
            return;
        }

        imeInputCallback.onImeFinishInput();
    }
}
