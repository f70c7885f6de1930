/*
 * Strategy that always enables the customised decoder and, only when the global terminal info
 * allows software H.265, also forces the custom decoder type through the builder.
 */
package com.tencent.assistant.cloudgame.privelin.decoder;

import com.tencent.assistant.cloudgame.api.CGGlobalConfig;
import com.tencent.gamematrix.gmcg.api.model.GmCgSessionCfg;

public class MediaDecoderStrategyImpl implements IPriveLinDecoderStrategy {

    @Override
    public void configDecoder(GmCgSessionCfg.Builder sessionCfgBuilder) {
        sessionCfgBuilder.enableCustomizeDecoder(true);
        if (CGGlobalConfig.getCustomTerminalInfo().isEnableSwH265()) {
            sessionCfgBuilder.forceUseCustomDecType(true, true, true);
        }
    }
}
