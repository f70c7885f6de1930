package report;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.WebRtcReportModel;
import com.tencent.assistant.cloudgame.privelin.model.battle.utils.WebRtcReportModelUtils;

import zennorio.http.ResponseCallback;

/**
 * Reports a mid-game signalling message (its type, sequence number and suffix) of the running game
 * to the web-RTC report service, and tells the callback how the report went.
 */
public class WebRtcMsgReporter {

    public void report(CGRecord record, String type, long seq, String suffix, ResponseCallback<Object> callback) {
        WebRtcReportModelUtils.reportWebRtcMsg(new WebRtcReportModel(callback), record, type, seq, suffix);
    }
}
