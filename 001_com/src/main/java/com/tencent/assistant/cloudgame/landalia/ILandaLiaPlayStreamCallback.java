package com.tencent.assistant.cloudgame.landalia;

import com.tencent.assistant.cloudgame.api.errcode.CGCommonError;

/**
 * Receives the CGCommonError raised when LandaLia stream playback fails.
 */
public interface ILandaLiaPlayStreamCallback {

    void onPlayStreamError(CGCommonError cgCommonError);

}
