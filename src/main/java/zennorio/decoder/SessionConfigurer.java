/*
 * Single hook through which a decoder choice edits a GmCgSessionCfg builder.
 */
package zennorio.decoder;

import com.tencent.gamematrix.gmcg.api.model.GmCgSessionCfg;

public interface SessionConfigurer {
    void configure(GmCgSessionCfg.Builder builder);
}
