/*
 * Declares the battle-data service. It requests battle info and activity details, queries battle
 * lists using an OkHttpClient and BattleSession supplied by the caller, parses an OkHttp Call and
 * Response into a BattleRecord, and reports a battle record with its SDK business code, game
 * session id and extra session info. Request results come back only through ResponseCallback
 * listeners, never as return values. parseBattleResponse is the only method allowed to throw, and
 * only IOException.
 */
package com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle;

import androidx.annotation.NonNull;

import app.http.ResponseCallback;

import battle.BattleQuery;
import battle.BattleRecord;
import battle.BattleRequest;
import battle.BattleRequestParams;
import battle.BattleResponse;
import battle.BattleResult;
import battle.BattleSession;
import battle.GameActivityQuery;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.GameActivityDetailInfo;
import com.tencent.raft.raftannotation.RService;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

@RService(process = "ALL", scope = "Singleton")
public interface IBattleModelBeanService {
    // 获取对战信息
    void requestBattleInfo(BattleRequest request, @NonNull BattleRequestParams params, @NonNull ResponseCallback<BattleResponse> listener);

    // 解析对战信息
    void parseBattleResponse(BattleRecord record, Call call, Response response) throws IOException;

    // 查询活动详情
    void fetchActivityDetail(GameActivityQuery query, int roleType, String gameId, @NonNull ResponseCallback<GameActivityDetailInfo> listener);

    // 查询对战信息
    void queryBattleList(BattleQuery query, OkHttpClient client, @NonNull BattleSession battleSession, @NonNull ResponseCallback<BattleResult> listener);

    // 上报对战信息
    void reportBattleRecord(BattleRecord bean, CGRecord record, String sdkBizCode, long gameSessionId, String gameSessionExtraInfo);
}
