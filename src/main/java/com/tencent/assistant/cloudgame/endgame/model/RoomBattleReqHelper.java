/*
 * Adds the room and account identity fields shared by every room request, reading both from
 * CGSession.
 */
package com.tencent.assistant.cloudgame.endgame.model;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import session.CGSession;

public class RoomBattleReqHelper {
    /**
     * Returns without adding anything if either the session record or the login account is null;
     * callers still post the request, which then has no identity fields. Platform type 1 becomes
     * "qq" and 2 becomes "wx". Any other type, or a null platform, leaves login_type out while
     * room id, open id, token and app id are still added.
     */
    public static void createCommonJsonParams(JSONObject jsonObject) throws JSONException {
        CGRecord gameRecord = CGSession.getRecord();
        LoginUserInfo loginAccount = CGSession.getLoginAccount();

        if (gameRecord == null || loginAccount == null) {
            return;
        }
        jsonObject.put(RoomBattleReqConstant.V_ROOM_ID, gameRecord.getPartyRoomId());
        jsonObject.put(RoomBattleReqConstant.OPEN_ID, loginAccount.getOpenId());
        jsonObject.put(RoomBattleReqConstant.TOKEN, loginAccount.getToken());
        ICGLoginHelper.LoginPlatform loginPlatform = loginAccount.getLoginPlatform();
        if (loginPlatform != null) {
            if (loginPlatform.getType() == 1) {
                jsonObject.put(RoomBattleReqConstant.LOGIN_TYPE, "qq");
            } else if (loginPlatform.getType() == 2) {
                jsonObject.put(RoomBattleReqConstant.LOGIN_TYPE, "wx");
            }
        }
        jsonObject.put(RoomBattleReqConstant.APP_ID, loginAccount.getAppId());
    }
}
