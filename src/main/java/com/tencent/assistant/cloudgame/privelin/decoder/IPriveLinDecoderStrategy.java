/*
 * Contract for strategies that set decoder options on a session config builder they are given.
 */
package com.tencent.assistant.cloudgame.privelin.decoder;

import com.tencent.gamematrix.gmcg.api.model.GmCgSessionCfg;

public interface IPriveLinDecoderStrategy {

    void configDecoder(GmCgSessionCfg.Builder sessionCfgBuilder);
}
