/*
 * Holds the fields that DeviceIdReporter writes into the LoginDevice body, and is filled in
 * through LoginRequestBuilder. A field that is never set keeps the Java default: zero for the
 * numbers and null for the references. DeviceIdReporter leaves out the game keys and the user
 * objects when those are null.
 */
package devicereport;

import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;

/**
 * A device login (LoginDevice): the allocated device, the game, the screen, the host's client and
 * the login that the device should take.
 */
public class LoginRequest {

    public long appId;
    public int screenWidth;
    public int screenHeight;
    public String deviceId;
    public GameInitParams gameInitParams;
    public String clientId;
    public int loginType;
    public LoginUserInfo loginUser;
    /**
     * loginUser is sent as loginInfo and freeLoginUser as freeLoginInfo. Either may be null and is
     * then left out.
     */
    public LoginUserInfo freeLoginUser;

    public static class LoginRequestBuilder {
        /**
         * Every setter writes into this one object, and build returns that same object. Setters
         * called after build therefore change the request already returned, and a second build
         * gives back the same instance.
         */
        private final LoginRequest request = new LoginRequest();

        public LoginRequestBuilder setAppId(long appId) {
            request.appId = appId;
            return this;
        }

        public LoginRequestBuilder setScreenSize(int width, int height) {
            request.screenWidth = width;
            request.screenHeight = height;
            return this;
        }

        public LoginRequestBuilder setDeviceId(String deviceId) {
            request.deviceId = deviceId;
            return this;
        }

        public LoginRequestBuilder setGameInitParams(GameInitParams params) {
            request.gameInitParams = params;
            return this;
        }

        public LoginRequestBuilder setClientId(String clientId) {
            request.clientId = clientId;
            return this;
        }

        public LoginRequestBuilder setLoginType(int loginType) {
            request.loginType = loginType;
            return this;
        }

        public LoginRequestBuilder setLoginUser(LoginUserInfo user) {
            request.loginUser = user;
            return this;
        }

        public LoginRequestBuilder setFreeLoginUser(LoginUserInfo user) {
            request.freeLoginUser = user;
            return this;
        }

        public LoginRequest build() {
            return request;
        }
    }
}
