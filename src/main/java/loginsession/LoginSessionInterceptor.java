package loginsession;

import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;

import app.zennorio.linker.GameSession;
import db.Interceptor;

/**
 * Hands the host's logged-in account on to the later steps (extra "login_user_info").
 */
public class LoginSessionInterceptor implements Interceptor {

    @Override
    public void intercept(AllocateContext context) {
        ICGLoginHelper helper = GameSession.getInstance().getLoginHelper();
        if (helper != null && helper.getLoginUserInfo() != null) {
            context.getExtras().put("login_user_info", helper.getLoginUserInfo());
        }
        context.proceed(context.request());
    }
}
