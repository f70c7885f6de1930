package com.tencent.assistant.cloudgame.landalia;

import com.tencent.assistant.cloudgame.api.errcode.CGError;

/**
 * Receives a CGError. LandaLiaController uses it both for its own errors and for stream errors.
 */
public interface ErrorListener {
    void onError(final CGError error);
}
