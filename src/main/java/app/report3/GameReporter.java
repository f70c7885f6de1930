/*
 * Static helpers that send analytics events for the challenge game flow. Most build a ReportEvent
 * whose first argument is 10233, fill a params map from DefinitionSettingFunction.buildParams with
 * an element name and the caller's type, add event-specific keys, and submit it through
 * ReportManager. The second argument is 100 for most events, 200 for button clicks and
 * caller-chosen for pop status and result show. The last two methods instead build a parameter map
 * from the current game engine and send a named event as JSON through BeaconReportWrapper.
 * Argument order varies between methods, so check each signature.
 */
package app.report3;

import reporting.ParamMapFactory;
import reportcore.ReportEvent;
import reportcore.ReportManager;
import app.zennorio.linker.GameSession;
import zennorio.report2.BeaconReportWrapper;
import zennorio.tracking.JsonSerializer2;
import definition.DefinitionSettingFunction;
import record.GameRecordHolder;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;

import java.util.Map;

public class GameReporter {

    public static void reportChallengePop(String result,String type ) {
        // Only this method uses ReportEvent.create directly, with the numbers in the opposite
        // order to createEvent, and it also sets the source slot.
        ReportEvent event = ReportEvent.create(100, 10233, "03");
        event.setSourceSlotId("03");
        event.setSlotId("03");
        Map<String, Object> reportData =  DefinitionSettingFunction.buildParams("gamedemo",0,type);
        reportData.put("report_element", "pop");
        reportData.put("uni_pop_type", "334");
        // A null or empty result leaves uni_challenge_result out of the event.
        if(!(TextUtils.isEmpty(result))){
            reportData.put("uni_challenge_result",result);
        }
        event.setParams(reportData);

        ReportManager.getInstance().report(event);
    }

    /**
     * Takes type before result, the reverse of reportChallengePop and reportResult.
     */
    public static void reportBubble(String type,String result){
        ReportEvent event = DefinitionSettingFunction.createEvent(10233, 100, false);
        event.setSlotId("03");
        Map<String, Object> reportData =  DefinitionSettingFunction.buildParams("bubble",0,type);
        if(!(TextUtils.isEmpty(result))){
            reportData.put("uni_challenge_result",result);
        }
        event.setParams(reportData);

        ReportManager.getInstance().report(event);
    }

    public static void reportPage(String type){
        ReportEvent event = DefinitionSettingFunction.createEvent(10233, 100, false);
        Map<String, Object> reportData =  DefinitionSettingFunction.buildParams("page",0,type);
        event.setParams(reportData);

        ReportManager.getInstance().report(event);
    }

    public static void reportPopStatus(int id, int type, String result) {
        // Here result fills the buildParams slot that other methods use for type, and type becomes
        // pop_status.
        Map<String, Object> reportData =  DefinitionSettingFunction.buildParams("pop",0,result);
        reportData.put("pop_status", type);
        // 事件 201 时附带取消类型
        if(id == 201){
            reportData.put("uni_cancel_type",1);
        }
        ReportEvent event = DefinitionSettingFunction.createEvent(10233, id, false);
        event.setParams(reportData);

        ReportManager.getInstance().report(event);
    }

    public static void reportResult(String result, String type) {
        ReportEvent event = DefinitionSettingFunction.createEvent(10233, 100, false);
        Map<String, Object> reportData = DefinitionSettingFunction.buildParams("result", 0, type);
        if (!(TextUtils.isEmpty(result))) {
            reportData.put("uni_challenge_result", result);
        }
        event.setParams(reportData);

        ReportManager.getInstance().report(event);
    }

    /**
     * resultType is 2 for a passed battle and 3 for a failed one.
     */
    public static void reportResultShow(int id, int resultType, String type) {
        // The caller's id picks the event's second number, while uni_result_type carries 2 or 3.
        ReportEvent event = DefinitionSettingFunction.createEvent(10233, id, false);
        Map<String, Object> reportData = DefinitionSettingFunction.buildParams("result", 0, type);
        reportData.put("uni_result_type", resultType);
        event.setParams(reportData);

        ReportManager.getInstance().report(event);
    }

    /**
     * Rechallenge and restart differ only in the elementid sent through reportButtonClick.
     */
    public static void reportRechallenge(String type) {
        reportButtonClick("rechallenge", type);
    }

    public static void reportGameRestart(String type) {
        reportButtonClick("restart", type);
    }

    private static void reportButtonClick(String elementId, String type) {
        ReportEvent event = DefinitionSettingFunction.createEvent(10233, 200, false);
        Map<String, Object> reportData = DefinitionSettingFunction.buildParams("button", 0, type);
        reportData.put("elementid", elementId);
        event.setParams(reportData);

        ReportManager.getInstance().report(event);
    }

    public static void reportInviteCountdown(String type, String source) {
        ReportEvent event = DefinitionSettingFunction.createEvent(10233, 100, false);
        Map<String, Object> reportData = DefinitionSettingFunction.buildParams("countdown", 0, type);
        reportData.put("uni_source", source);
        event.setParams(reportData);

        ReportManager.getInstance().report(event);
    }

    public static void reportRoomError(int code, String msg) {
        CGRecord record = GameRecordHolder.getRecord();
        Map<String,Object> map = ParamMapFactory.create(GameSession.getInstance().getEngine());
        // The room id is added only when a game record exists; the error code and message are
        // always sent.
        if(record != null) {
            map.put("v_room_id",record.getPartyRoomId());
        }
        map.put("error_code",code);
        map.put("msg",msg);
        BeaconReportWrapper.getInstance().reportToBeacon("UpdateRoomError_sdk", JsonSerializer2.toJson(map));
    }


    public static void reportWaitingTimeout(String msg){
        // Sends only the engine-derived parameters plus the message.
        Map<String,Object> map = ParamMapFactory.create(GameSession.getInstance().getEngine());
        map.put("message",msg);
        BeaconReportWrapper.getInstance().reportToBeacon("MidGameWaitingTimeOutError_sdk", JsonSerializer2.toJson(map));
    }
}
