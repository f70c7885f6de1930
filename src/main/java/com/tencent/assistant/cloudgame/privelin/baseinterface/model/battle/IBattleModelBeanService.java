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

import zennorio.http.ResponseCallback;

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
    void requestBattleInfo(GetMidGameShareLinkModel request, @NonNull GetMidGameShareLinkReq params, @NonNull ResponseCallback<GetMidGameShareLinkRsp> listener);

    // 解析对战信息
    void parseBattleResponse(WebRtcReportModel record, Call call, Response response) throws IOException;

    // 查询活动详情
    void fetchActivityDetail(GetActivityInfoModel query, int roleType, String gameId, @NonNull ResponseCallback<GameActivityDetailInfo> listener);

    // 查询对战信息
    void queryBattleList(GetBookSingleGameStatusModel query, OkHttpClient client, @NonNull QueryBookSingleGameStatusReq battleSession, @NonNull ResponseCallback<QueryBookSingleGameStatusRsp> listener);

    // 上报对战信息
    void reportBattleRecord(WebRtcReportModel bean, CGRecord record, String sdkBizCode, long gameSessionId, String gameSessionExtraInfo);
}
