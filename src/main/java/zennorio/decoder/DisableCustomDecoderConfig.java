/*
 * Switches the custom decoder off on the builder; the factory uses it for every type except 1.
 */
package zennorio.decoder;

import com.tencent.gamematrix.gmcg.api.model.GmCgSessionCfg;

public class DisableCustomDecoderConfig implements SessionConfigurer {
    @Override
    public void configure(GmCgSessionCfg.Builder builder) {
        builder.enableCustomizeDecoder(false);
    }
}
