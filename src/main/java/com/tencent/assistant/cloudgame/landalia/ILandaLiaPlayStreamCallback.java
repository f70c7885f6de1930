package com.tencent.assistant.cloudgame.landalia;

import com.tencent.assistant.cloudgame.api.errcode.CGError;

/**
 * Receives the CGError raised when LandaLia stream playback fails.
 */
public interface ILandaLiaPlayStreamCallback {

    void onPlayStreamError(CGError cgCommonError);

}
