package com.tencent.assistant.cloudgame.metahub.connection.command;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.connection.command.IConnectionCommand;
import com.tencent.assistant.cloudgame.api.engine.AbstractGameEngine;
import com.tencent.assistant.cloudgame.api.keyboard.ICGImeInputCallback;
import com.tencent.assistant.cloudgame.api.utils.CGBeaconReportUtils;
import logging.Logger2;

public class LandaLiaShowImeCommand implements IConnectionCommand {

    private final static String TAG = "LandaLiaShowImeCommand";

    private String cloudInputBoxText;

    public LandaLiaShowImeCommand(String cloudInputBoxText) {
        this.cloudInputBoxText = cloudInputBoxText;
        // The receive trace is reported on construction, so it is logged even if execute later
        // returns early.
        CGBeaconReportUtils.reportImeTrace("imeReceiveOpen");
    }

    @Override
    public void execute() {
        Logger2.i(TAG, "execute start");
        AbstractGameEngine extendGameEngine = CGManager.getInstance().getExtendCGEngine();
        // When the engine or callback is missing, the input box is never opened, but the trace
        // above has already been sent.
        if (extendGameEngine == null) {
            Logger2.e(TAG, "engine is null");
            return;
        }
        ICGImeInputCallback imeInputCallback = extendGameEngine.getImeInputCallback();
        if (imeInputCallback == null) {
            Logger2.e(TAG, "imeInputCallback is null");
            return;
        }
        // A null or empty cloud text becomes "", so onImeStartInput never receives null.
        String defaultStr = "";
        if (!TextUtils.isEmpty(cloudInputBoxText)) {
            defaultStr = cloudInputBoxText;
        }
        imeInputCallback.onImeStartInput(defaultStr);
        Logger2.i(TAG, "execute finish");

    }
}
