package session;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;

import app.zennorio.linker.GameSession;

/**
 * The running game's record and the host's account, as the room requests read them.
 */
public class CGSession {

    /** The running engine's record; null without an engine. */
    public static CGRecord getRecord() {
        GameEngine engine = GameSession.getInstance().getEngine();
        return engine == null ? null : engine.getRecord();
    }

    /** The host's logged-in account; null when there is none. */
    public static LoginUserInfo getLoginAccount() {
        LoginUserInfo info = GameSession.getInstance().getUserInfo();
        return LoginUserInfo.isLoggedIn(info) ? info : null;
    }
}
