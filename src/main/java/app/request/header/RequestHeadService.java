/*
 * Supplies request-header values from the stored user info and the current session, substituting
 * empty values when they are absent.
 */
package app.request.header;

import com.tencent.ehe.model.UserInfoModel;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.SettingsUtils;

import okio.ByteString;

import account.UserSession;

public class RequestHeadService {

    private static final RequestHeadService instance = new RequestHeadService();

    private RequestHeadService() {
        AALogUtil.info("CGIRequestHeadService", "request head service is init!");
    }

    /**
     * Returns an empty string, never null, when no user info is stored or it has no openId.
     */
    public String getOpenId() {
        UserInfoModel userInfo = SettingsUtils.getUserInfo();
        if (userInfo != null && userInfo.getOpenId() != null) {
            return userInfo.getOpenId();
        }
        return "";
    }

    /**
     * Falls back to ByteString.EMPTY when the session has no token bytes; otherwise wraps those
     * bytes in a ByteString.
     */
    public ByteString getSessionBytes() {
        if (UserSession.getInstance().getEheTokenBytes() == null) {
            return ByteString.EMPTY;
        }
        byte[] byteSession = UserSession.getInstance().getEheTokenBytes().toByteArray();
        if (byteSession == null) {
            return ByteString.EMPTY;
        }
        return ByteString.of(byteSession);
    }


    public static RequestHeadService getInstance() {
        return instance;
    }
}
