/*
 * Callbacks for the result of a player-info fetch, delivered by HangUpManager to each registered
 * listener.
 */
package app.hangup;

import androidx.annotation.NonNull;

import com.tencent.assistant.zennorio.api.bean.CGPlayerInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;

public interface PlayerInfoListener {

    void onPlayerInfoError(CGError error);

    void onPlayerInfoUpdate(@NonNull CGPlayerInfo playerInfo);
}
