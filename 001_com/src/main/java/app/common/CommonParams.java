package app.common;

import com.tencent.ehe.utils.AppGlobal;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;

/**
 * The base request that every protobuf call to the app's server carries: this build's version,
 * platform and environment.
 */
public class CommonParams {
    public static BasePb.BaseRequest getBaseRequest() {
        AppGlobal app = AppGlobal.INSTANCE;
        return BasePb.BaseRequest.newBuilder()
                .setVersionCode(app.getVersionCode())
                .setBuildNo(app.getOriBuildNo())
                .setPlatformValue(BasePb.PlatformType.ANDROID_VALUE)
                .setVersionEnvValue(app.isDebug() ? BasePb.VersionEnvironment.VER_ENV_DEBUG_VALUE
                        : BasePb.VersionEnvironment.VER_ENV_RELEASE_VALUE)
                .build();
    }
}
