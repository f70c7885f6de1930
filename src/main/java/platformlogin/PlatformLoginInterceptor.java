/*
 * Checks, in the allocation chain, that the host's login platform is one the game accepts. It
 * reads the train detail from the context extras and the user from the session's login helper. On
 * a mismatch it cancels the queue and reports an error through the context callback instead of
 * calling proceed, so the chain stops there. With no detail, no helper or no logged-in user, the
 * request goes on unchanged.
 */
package platformlogin;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;

import app.zennorio.linker.GameLinker;
import app.zennorio.linker.GameSession;
import db.Interceptor;
import zennorio.tracking.LoginTypeUtil;

/**
 * Stops a game whose login platforms (train info supportLoginPlatform) exclude the platform the
 * host is logged in with.
 */
public class PlatformLoginInterceptor implements Interceptor {

    @Override
    public void intercept(AllocateContext context) {
        Object detail = context.getExtras().get("train_detail_info");
        ICGLoginHelper helper = GameSession.getInstance().getLoginHelper();
        LoginUserInfo user = helper == null ? null : helper.getLoginUserInfo();
        if (detail instanceof GameTrainDetailInfo && LoginUserInfo.isLoggedIn(user)) {
            int platforms = ((GameTrainDetailInfo) detail).getSupportLoginPlatform();
            if (LoginUserInfo.isWxLogin(user) && !LoginTypeUtil.isSupportWxLogin(platforms)) {
                fail(context, CGErrorType.NOT_SUPPORT_WX);
                return;
            }
            // QQ is refused only when the platforms value equals WX exactly, so any other value
            // lets a QQ login through.
            if (LoginUserInfo.isQqLogin(user) && platforms == GameTrainDetailInfo.SupportLoginPlatform.WX) {
                fail(context, CGErrorType.NOT_SUPPORT_QQ);
                return;
            }
        }
        context.proceed(context.request());
    }

    private void fail(AllocateContext context, CGErrorType type) {
        GameLinker.cancelQueue();
        // Both rejections carry -5009, and the error message is the enum constant's name, such as
        // NOT_SUPPORT_WX.
        context.getCallback().onError(CGError.create(type, -5009, type.name()));
    }
}
