/*
 * Turns on the custom decoder for a session, and when the custom terminal info enables software
 * H.265, also calls forceUseCustomDecType with three true flags.
 */
package zennorio.decoder;

import com.tencent.gamematrix.gmcg.api.model.GmCgSessionCfg;

import app.zennorio.linker.ZennoRioEnv;

public class CustomDecoderConfig implements SessionConfigurer {
    @Override
    public void configure(GmCgSessionCfg.Builder builder) {
        builder.enableCustomizeDecoder(true);
        if (ZennoRioEnv.getCustomTerminalInfo().isEnableSwH265()) {
            builder.forceUseCustomDecType(true, true, true);
        }
    }
}
