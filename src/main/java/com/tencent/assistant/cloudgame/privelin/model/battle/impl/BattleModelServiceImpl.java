/*
 * Forwards each battle-model call of the service interface to a static helper in the utils
 * package, so this class keeps no state and adds no logic of its own. Results reach the caller
 * through the callback passed in. The WebRTC report is the exception: it has a send call and a
 * separate handler that takes an OkHttp call and response and reports through the model.
 */
package com.tencent.assistant.cloudgame.privelin.model.battle.impl;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.GameActivityDetailInfo;
import com.tencent.assistant.cloudgame.api.network.INetCallBack;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.GetActivityInfoModel;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.GetBookSingleGameStatusModel;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.GetMidGameShareLinkModel;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.GetMidGameShareLinkReq;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.GetMidGameShareLinkRsp;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.IBattleModelBeanService;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.QueryBookSingleGameStatusReq;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.QueryBookSingleGameStatusRsp;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.WebRtcReportModel;
import com.tencent.assistant.cloudgame.privelin.model.battle.utils.GetActivityInfoModelUtils;
import com.tencent.assistant.cloudgame.privelin.model.battle.utils.GetBookSingleGameStatusModelUtils;
import com.tencent.assistant.cloudgame.privelin.model.battle.utils.GetMidGameShareLinkModelUtils;
import com.tencent.assistant.cloudgame.privelin.model.battle.utils.WebRtcReportModelUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class BattleModelServiceImpl implements IBattleModelBeanService {
    /**
     * The model argument is not forwarded here; only the request and callback reach the helper,
     * which serializes the request to JSON and posts it.
     */
    @Override
    public void getMidGameShareInfo(GetMidGameShareLinkModel beanService, GetMidGameShareLinkReq req,
            INetCallBack<GetMidGameShareLinkRsp> callBack) {
        GetMidGameShareLinkModelUtils.getMidGameShareInfo(req, callBack);
    }

    /**
     * The caller's OkHttp client is passed through, so the query runs with that client's
     * dispatcher and settings.
     */
    @Override
    public void getBookSingleGameStatus(GetBookSingleGameStatusModel beanService, OkHttpClient okHttpClient,
            QueryBookSingleGameStatusReq req, INetCallBack<QueryBookSingleGameStatusRsp> callBack) {
        GetBookSingleGameStatusModelUtils.getBookSingleGameStatus(beanService, okHttpClient, req, callBack);
    }

    /**
     * The record must be non-null, because the helper reads its entrance and device ids outside
     * any null check.
     */
    @Override
    public void reportWebRtcMsg(WebRtcReportModel beanService, CGRecord cgRecord, String messageType, long transSeq,
            String errMsg) {
        WebRtcReportModelUtils.reportWebRtcMsg(beanService, cgRecord, messageType, transSeq, errMsg);
    }

    /**
     * The outcome goes to the model's own net callback, not to an argument; with no callback set,
     * the body is closed and nothing is reported.
     */
    @Override
    public void handleWebRtcReportModelResponse(WebRtcReportModel beanService, Call call, Response response) {
        WebRtcReportModelUtils.handleWebRtcReportModelResponse(beanService, call, response);
    }

    /**
     * The helper sends a null or empty share key as an empty string, so the field is present in
     * every request.
     */
    @Override
    public void getActivityInfo(GetActivityInfoModel beanService, int entranceId, String shareKey,
            INetCallBack<GameActivityDetailInfo> callBack) {
        GetActivityInfoModelUtils.getActivityInfo(beanService, entranceId, shareKey, callBack);
    }
}
