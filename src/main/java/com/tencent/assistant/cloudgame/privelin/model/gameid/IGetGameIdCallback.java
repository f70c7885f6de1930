/*
 * Listener through which GetGameIdModel delivers either a non-empty game id with preload flags or
 * a CGError.
 */
package com.tencent.assistant.cloudgame.privelin.model.gameid;

import com.tencent.assistant.cloudgame.api.bean.GamePreloadInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;

public interface IGetGameIdCallback {

    void onGetGameId(String gameId, GamePreloadInfo preloadInfo);

    void onError(CGError errorInfo);

}
