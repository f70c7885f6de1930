package zennorio.tracking;

import android.os.Bundle;

/** Reads the login platform that the force-login interceptor puts in a login request's bundle. */
public final class LoginChannelParser {

    private LoginChannelParser() {
    }

    public static int getLoginPlatform(Bundle bundle) {
        return bundle.getInt("login_platform");
    }
}
