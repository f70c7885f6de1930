/*
 * Sends collected performance samples for a game session to the server. ReportBuilder turns the
 * engine and the sample list into a request body, and HttpClientManager posts that body under the
 * ReportSecondPerf key with a callback.
 */
package app.report2;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.common.utils.ResponseUtils;

import java.io.IOException;
import java.util.ArrayList;

import app.zennorio.linker.PerfReportInfo;

import zennorio.http.HttpClientManager;

import zennorio.report.ReportBuilder;

import logging.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 二次采点信息上报
 */
public class SecondPrefReporter {

    public static void report(GameEngine engine, ArrayList<PerfReportInfo> info) {
        String content = ReportBuilder.build(engine, info);
        Logger2.debug("SecondPrefReporter", "SecondPrefInfo:" + content);
        // A null or empty body means there is nothing to send, so no request is made.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        HttpClientManager.getInstance().post("ReportSecondPerf", content, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.error("SecondPrefReporter", "onFailure", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is not read; closing the response releases its connection.
                ResponseUtils.close(response);
            }
        });
    }
}
