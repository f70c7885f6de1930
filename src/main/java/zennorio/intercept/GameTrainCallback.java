/*
 * Callback for a game train info request: onSuccess gets parsed details, while onError and onFail
 * get errors.
 */
package zennorio.intercept;

import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;

public interface GameTrainCallback {

    void onError(CGError error);

    void onSuccess(GameTrainDetailInfo detailInfo);

    void onFail(CGError error);
}
