/*
 * Posts the provider SDK's return-code params, turned into request JSON, to the
 * ReportProviderSdkReturnCode interface through the shared HTTP client. The outcome is not passed
 * back to the caller.
 */
package report;

import com.tencent.assistant.zennorio.api.bean.ReportProviderSdkReturnCodeParams;

import java.io.IOException;

import logging.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import zennorio.http.HttpClientManager;

/**
 * Reports the return codes of the provider's SDK to the cloud-game server.
 */
public class SdkReporter {

    public void report(ReportProviderSdkReturnCodeParams params) {
        HttpClientManager.getInstance().postBody(ReportProviderSdkReturnCodeParams.toRequestJson(params),
                "ReportProviderSdkReturnCode", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger2.warn("SdkReporter", "report fail " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // The body is never read; closing the response releases it, and a failure
                        // is only logged.
                        response.close();
                    }
                });
    }
}
