package com.tencent.assistant.cloudgame.landalia;

import com.landalia.sdk.LandaLiaEventListener;
import logging.Logger2;

/**
 * Maps SDK log levels 1 to 4 onto Logger2 debug, info, warn and error. Any other level is logged as
 * debug. Every level passes true as the third argument.
 */
public class LandaLiaLogger implements LandaLiaEventListener.ILogListener {
    private static final int LOG_D = 1;
    private static final int LOG_I = 2;
    private static final int LOG_W = 3;
    private static final int LOG_E = 4;
    private static final String TAG = "LandaLiaLogger";

    @Override
    public void OnLogOutput(int loglevel, String contents) {
        switch (loglevel) {
            case LOG_D:
                Logger2.d(TAG, contents, true);
                break;
            case LOG_I:
                Logger2.i(TAG, contents, true);
                break;
            case LOG_W:
                Logger2.w(TAG, contents, true);
                break;
            case LOG_E:
                Logger2.e(TAG, contents, true);
                break;
            default:
                Logger2.d(TAG, contents, true);
                break;
        }
    }
}
