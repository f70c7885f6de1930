/*
 * Implements IBattleModelBeanService by delegating each call to one of four static util classes in
 * the battle utils package, passing along the caller's report beans, OkHttp objects and
 * ResponseCallback listeners. The class holds no fields, so the methods can be called in any order
 * and from any instance.
 */
package app.dalranex;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.GameActivityDetailInfo;

import zennorio.http.ResponseCallback;

import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.GetActivityInfoModel;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.GetMidGameShareLinkReq;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.GetMidGameShareLinkModel;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.GetMidGameShareLinkRsp;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.IBattleModelBeanService;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.WebRtcReportModel;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.QueryBookSingleGameStatusReq;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.GetBookSingleGameStatusModel;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.QueryBookSingleGameStatusRsp;

import com.tencent.assistant.cloudgame.privelin.model.battle.utils.WebRtcReportModelUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Every method forwards its arguments unchanged to a static helper in the battle utils. This class keeps
 * no state of its own, so behaviour changes belong in those helpers.
 */
public class GameEventBridge implements IBattleModelBeanService {

    @Override
    public void reportBattleRecord(WebRtcReportModel report, CGRecord record, String gameUserId, long qualityType, String extraInfos) {
        // The report is sent through WebRtcReportModelUtils, the same helper that
        // parseBattleResponse below uses to handle the OkHttp Call and Response for a
        // WebRtcReportModel.
        WebRtcReportModelUtils.reportWebRtcMsg(report, record, gameUserId, qualityType, extraInfos);
    }

    @Override
    public void queryBattleList(GetBookSingleGameStatusModel request, OkHttpClient okHttpClient, @NonNull QueryBookSingleGameStatusReq reportConfig,
                  @NonNull ResponseCallback<QueryBookSingleGameStatusRsp> listener) {
        // This is the only method here that takes an OkHttpClient from the caller. The other
        // methods pass no client to their helper.
        com.tencent.assistant.cloudgame.privelin.model.battle.utils.GetBookSingleGameStatusModelUtils.getBookSingleGameStatus(request, okHttpClient, reportConfig, listener);
    }

    @Override
    public void fetchActivityDetail(GetActivityInfoModel request, int contextId, String path, @NonNull ResponseCallback<GameActivityDetailInfo> listener) {
        // contextId and path are not checked here, so a null path or any contextId value reaches
        // the helper unchanged.
        com.tencent.assistant.cloudgame.privelin.model.battle.utils.GetActivityInfoModelUtils.getActivityInfo(request, contextId, path, listener);
    }

    @Override
    public void requestBattleInfo(GetMidGameShareLinkModel request, @NonNull GetMidGameShareLinkReq report, @NonNull ResponseCallback<GetMidGameShareLinkRsp> listener) {
        // Only report and listener are forwarded; the request argument is not passed on, so
        // anything set on it has no effect through this bridge.
        com.tencent.assistant.cloudgame.privelin.model.battle.utils.GetMidGameShareLinkModelUtils.getMidGameShareInfo(report, listener);
    }

    @Override
    public void parseBattleResponse(WebRtcReportModel report, Call call, Response response) {
        // The Response is handed over without being read or closed in this method, so any handling
        // of its body happens inside the helper.
        WebRtcReportModelUtils.handleWebRtcReportModelResponse(report, call, response);
    }
}
