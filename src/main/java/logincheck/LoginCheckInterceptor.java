/*
 * Stops a game start when the train info says the game needs the player's own account and the host
 * is not logged in. In that case the queue is cancelled and LOGIN_FAIL is reported instead of
 * calling the next step.
 */
package logincheck;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.login.CloudGameLoginType;
import com.tencent.assistant.cloudgame.api.login.LoginManager;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;

import app.zennorio.linker.GameLinker;
import db.Interceptor;

/**
 * A game that needs the player's own account goes on only while the host is logged in.
 */
public class LoginCheckInterceptor implements Interceptor {

    @Override
    public void intercept(AllocateContext context) {
        Object detail = context.getExtras().get("train_detail_info");
        // When there is no train info under "train_detail_info", or the value there has another
        // type, the check is skipped and the chain goes on.
        boolean needsLogin = detail instanceof GameTrainDetailInfo
                && !CloudGameLoginType.isExemptFromForceLogin(((GameTrainDetailInfo) detail).getLoginType());
        if (needsLogin && !LoginManager.isLoggedIn()) {
            GameLinker.cancelQueue();
            context.getCallback().onError(CGError.create(CGErrorType.LOGIN_FAIL, -5008, "not logged in"));
            return;
        }
        context.proceed(context.request());
    }
}
