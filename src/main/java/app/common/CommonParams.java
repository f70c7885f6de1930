package app.common;

import account.UserSession;
import com.tencent.ehe.utils.AppGlobal;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;

/**
 * The base request that every protobuf call to the app's server carries: this build's version,
 * platform, environment and the session token.
 */
public class CommonParams {
    public static BasePb.BaseRequest getBaseRequest() {
        AppGlobal app = AppGlobal.INSTANCE;
        return BasePb.BaseRequest.newBuilder()
                .setVersionCode(app.getVersionCode())
                .setBuildNo(app.getOriBuildNo())
                .setToken(UserSession.getInstance().getEheTokenBytes().toStringUtf8())
                .setPlatformValue(BasePb.PlatformType.ANDROID_VALUE)
                .setVersionEnvValue(app.isDebug() ? BasePb.VersionEnvironment.VER_ENV_DEBUG_VALUE
                        : BasePb.VersionEnvironment.VER_ENV_RELEASE_VALUE)
                .build();
    }
}
