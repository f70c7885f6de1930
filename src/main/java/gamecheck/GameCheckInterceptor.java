package gamecheck;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;

import app.zennorio.linker.GameLinker;
import db.Interceptor;

/**
 * Lets a game on only with the train info that the earlier steps fetched for it.
 */
public class GameCheckInterceptor implements Interceptor {

    @Override
    public void intercept(AllocateContext context) {
        Object detail = context.getExtras().get("train_detail_info");
        if (!(detail instanceof GameTrainDetailInfo)) {
            GameLinker.cancelQueue();
            context.getCallback().onError(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                    -5002, "train info is null"));
            return;
        }
        context.proceed(context.request());
    }
}
