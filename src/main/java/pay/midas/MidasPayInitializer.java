/*
 * Sets up the Midas payment SDK at most once per instance, on the first init call that has a
 * usable Activity and a game session link id. init keeps the Activity weakly, chooses the sandbox
 * or release environment from MmkvUtil, fills a MidasGameRequestBuilder with the offer id,
 * login-dependent account fields and a reserv string carrying the link id, then hands the built
 * request to APMidasPayAPI.init. payInitialized is set only at the very end, so any early return
 * leaves later calls free to try again.
 */
package pay.midas;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.MmkvUtil;
import com.tencent.ehe.utils.SettingsUtils;
import com.tencent.midas.api.APMidasPayAPI;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import com.tencent.ehe.service.auth.AuthStateManager;
import com.tencent.ehe.service.auth.LoginUtils;
import account.UserSession;
import app.zennorio.linker.GameSession;

public class MidasPayInitializer {

    /**
     * Held weakly so a destroyed Activity can still be collected; getValidActivity checks it
     * before each use.
     */
    private WeakReference<Activity> activityRef;
    private final AtomicBoolean payInitialized = new AtomicBoolean();

    /**
     * When isWxLogin is true the pay token is sent with the "openid" and "kp_actoken" session
     * fields; otherwise the access token goes with "hy_gameid" and "wc_actoken".
     */
    private void initLoginParams(String linkId, MidasParamsWriter writer) {
        if (AuthStateManager.getInstance().isWxLogin()) {
            writer.setOpenId(String.valueOf(SettingsUtils.getOpenId()));
            writer.setOpenKey(String.valueOf(LoginUtils.getPayToken()));
            writer.setSessionId("openid");
            writer.setSessionType("kp_actoken");
            writer.setPf("desktop_m_wx-20031-android-2021-yyb-client-0");
        } else {
            writer.setOpenId(String.valueOf(SettingsUtils.getOpenId()));
            writer.setOpenKey(String.valueOf(UserSession.getInstance().getAccessTokenBytes().toStringUtf8()));
            writer.setSessionId("hy_gameid");
            writer.setSessionType("wc_actoken");
            writer.setPf("desktop_m_qq-20031-android-2021-yyb-client-0");
        }
        writer.setPfKey("pfKey");
    }

    /**
     * For linkId "abc" the reserv string is "linkid=abc&cloud_platform=client"; the link id is
     * appended as is, without URL encoding.
     */
    private void appendLinkParam(MidasParamsWriter writer, String linkId) {
        StringBuilder builder = new StringBuilder();
        builder.append("linkid").append("=").append(linkId).append("&");
        builder.append("cloud_platform").append("=").append("client");
        AALogUtil.i("PayModule", "initMidasParam " + builder);
        writer.setReserv(builder.toString());
    }

    /**
     * Returns null when no Activity was ever stored, when it has been garbage collected, or when
     * it is finishing.
     */
    public Activity getValidActivity() {
        if (this.activityRef == null) {
            return null;
        }
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return null;
        }

        return activity.isFinishing() ? null : activity;
    }

    /**
     * Only a MidasParams that also implements MidasRequestFactory yields a request; any other is
     * passed over without error.
     */
    public void initMidas(Context context, MidasParams params) {
        if (params instanceof MidasRequestFactory) {
            APMidasPayAPI.init(context, ((MidasRequestFactory) params).create());
        }
    }

    public void init(Activity activity) {
        AALogUtil.i("PayModule", "initMidasParam");
        // Once set, later calls return here at once, even when given a different Activity.
        if (this.payInitialized.get()) {
            return;
        }

        // A null argument keeps any Activity stored earlier, so a retry can still reuse it.
        if (activity != null) {
            this.activityRef = new WeakReference<>(activity);
        }

        activity = getValidActivity();
        if (activity == null || activity.isFinishing()) {
            AALogUtil.error("PayModule", "activity is not valid!");
            return;
        }

        boolean isSandBoxEnv = MmkvUtil.getBoolean("cgPayDebug");
        AALogUtil.i("PayModule", "isSandBoxEnv " + isSandBoxEnv);
        APMidasPayAPI.setEnv(isSandBoxEnv ? "test" : "release");

        // Returning here leaves payInitialized false, so a later init once a link id exists tries
        // again; the environment chosen above is already applied.
        String linkId = GameSession.getInstance().getSessionInfo().getLinkId();
        if (TextUtils.isEmpty(linkId)) {
            return;
        }

        APMidasPayAPI.setLogEnable(true);
        APMidasPayAPI.setLogCallback(MidasLogForwarder.class); // 日志支持
        MidasGameRequestBuilder requestBuilder = new MidasGameRequestBuilder();
        requestBuilder.setOfferId("MIDAS_OFFER_ID_PLACEHOLDER");
        initLoginParams(linkId, requestBuilder);
        appendLinkParam(requestBuilder, linkId);
        // The Activity is the Context passed to the SDK.
        initMidas(activity, requestBuilder);
        payInitialized.set(true); // 标记已经初始化了，下次进来直接跳过
        AALogUtil.i("PayModule", "initMidasParam finish");
    }
}
