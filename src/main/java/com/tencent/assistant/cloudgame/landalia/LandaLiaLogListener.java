/*
 * Forwards LandaLia SDK log output to Logger2 under one tag, picking the Logger2 method from the
 * numeric level: 1 verbose, 2 debug, 3 notice, 4 warn.
 */
package com.tencent.assistant.cloudgame.landalia;

import com.landalia.sdk.LandaLiaEventListener;

import logging.Logger2;

public class LandaLiaLogListener implements LandaLiaEventListener.ILogListener {
    @Override
    public void OnLogOutput(int level, String text) {
        switch (level) {
            case 1:
                Logger2.verbose("LandaLiaLogger", text, true);
                break;
            case 2:
                Logger2.debug("LandaLiaLogger", text, true);
                break;
            case 3:
                Logger2.notice("LandaLiaLogger", text, true);
                break;
            case 4:
                // Level 4 is written both as a warning and as verbose output.
                Logger2.warn("LandaLiaLogger", text, true);
                Logger2.verbose("LandaLiaLogger", text, true);
                break;
            // Levels outside 1 to 4, such as 0 or negatives, fall back to verbose, so every
            // message is still written.
            default:
                Logger2.verbose("LandaLiaLogger", text, true);
                break;
        }
    }
}
