package app.dalranex;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.GameActivityDetailInfo;

import zennorio.http.ResponseCallback;

import gameapi.ActivityDetailRequest;
import gameapi.EventReport;
import gameapi.EventRequest;
import gameapi.EventResult;
import gameapi.GameEventApi;
import gameapi.RecordReport;
import gameapi.ReportConfig;
import gameapi.ReportRequest;
import gameapi.ReportResult;

import gameimpl.DefinitionSettingView;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Every method forwards its arguments unchanged to a static helper in gameimpl. This class keeps
 * no state of its own, so behaviour changes belong in those helpers.
 */
public class GameEventBridge implements GameEventApi {

    @Override
    public void reportRecord(RecordReport report, CGRecord record, String gameUserId, long qualityType, String extraInfos) {
        DefinitionSettingView.reportRecord(report, record, gameUserId, qualityType, extraInfos);
    }

    @Override
    public void sendReport(ReportRequest request, OkHttpClient okHttpClient, @NonNull ReportConfig reportConfig,
                  @NonNull ResponseCallback<ReportResult> listener) {
        gameimpl.ReportSender.send(request, okHttpClient, reportConfig, listener);
    }

    @Override
    public void fetchActivityDetail(ActivityDetailRequest request, int contextId, String path, @NonNull ResponseCallback<GameActivityDetailInfo> listener) {
        gameimpl.DefinitionSettingFunction.fetchActivityDetail(request, contextId, path, listener);
    }

    @Override
    public void sendEvent(EventRequest request, @NonNull EventReport report, @NonNull ResponseCallback<EventResult> listener) {
        // Only report and listener are forwarded; the request argument is not passed on, so
        // anything set on it has no effect through this bridge.
        gameimpl.EventSender.send(report, listener);
    }

    @Override
    public void reportResponse(RecordReport report, Call call, Response response) {
        DefinitionSettingView.reportResponse(report, call, response);
    }
}
