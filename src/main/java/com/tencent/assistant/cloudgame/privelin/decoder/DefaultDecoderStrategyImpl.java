/*
 * Fallback strategy: it turns the customised decoder off on the builder and sets nothing else.
 */
package com.tencent.assistant.cloudgame.privelin.decoder;

import com.tencent.gamematrix.gmcg.api.model.GmCgSessionCfg;

public class DefaultDecoderStrategyImpl implements IPriveLinDecoderStrategy {

    @Override
    public void configDecoder(GmCgSessionCfg.Builder sessionCfgBuilder) {
        sessionCfgBuilder.enableCustomizeDecoder(false);
    }
}
