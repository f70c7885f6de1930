/*
 * Fetches download info for a package and reports it to a DownloadListener. onEvent stores the
 * listener, posts a JSON body carrying the package name to "CGBGetGameAppInfo", and passes this
 * object as the OkHttp callback. onFailure reports code 2034. onResponse parses the body with Gson
 * into a DownloadInfoRsp and reports 0 with the download info on success. It reports 2035 for a
 * non-zero server code or missing data, and 2036 for any exception thrown while handling the
 * response.
 */
package app.download;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.assistant.zennorio.api.download.DownloadInfoRsp;

import java.io.IOException;

import zennorio.callback.DownloadListener;
import zennorio.callback.StringEventListener;
import zennorio.http.HttpClientManager;
import logging.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class DownloadInfoFetcher implements Callback, StringEventListener {
    private static final String TAG = "CGSdk.TrialModel";

    /**
     * Replaced on every onEvent, and the callbacks read it when they run, so a second onEvent
     * before the first response arrives sends the first result to the second listener.
     */
    public DownloadListener listener;

    @Override
    public void onEvent(String packageName, final DownloadListener listener) {
        this.listener = listener;
        JSONObject param = new JSONObject();
        try {
            param.put("pkgname", packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClientManager.getInstance().postJson(param, "CGBGetGameAppInfo", this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.error(TAG, "getDownloadInfo failed,reason:" + Log.getStackTraceString(e));
        if (listener != null) {
            listener.onDownloadStatus(
                    2034,
                    e.getMessage(),
                    null
            );
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Logger2.debug(TAG, "getDownloadInfo response :" + response);
        try {
            Gson gson = new Gson();
            // The body can be read only once, so the raw text is kept here for both logging and
            // parsing.
            String realResponse = response.body().string();
            Logger2.debug(TAG, "queue response info:" + realResponse);
            DownloadInfoRsp downloadInfoRsp = gson.fromJson(realResponse, DownloadInfoRsp.class);
            // A non-zero code and null data both count as a server error. The message joins code,
            // subcode and errmsg, so code 1, subcode 5 and errmsg "x" give "1,5,x".
            if (downloadInfoRsp.getCode() != 0 ||
                    downloadInfoRsp.getData() == null) {
                Logger2.error(TAG,
                        "onResponse,wrong,reason:" + "，res:" + downloadInfoRsp.getErrmsg() +
                                ",errCode:" + downloadInfoRsp.getCode() +
                                ",subCode:" + downloadInfoRsp.getSubcode());
                if (listener != null) {
                    listener.onDownloadStatus(
                            2035,
                            downloadInfoRsp.getCode() + "," + downloadInfoRsp.getSubcode() + "," + downloadInfoRsp.getErrmsg(),
                            null
                    );
                }
                // Returning here keeps the success callback below from also firing.
                return;
            }
            if (listener != null) {
                listener.onDownloadStatus(
                        0,
                        "",
                        downloadInfoRsp.getData().getDownloadInfo()
                );
            }
        } catch (Exception e) {
            // Reached, for example, when the body is empty or null: Gson then yields null or the
            // read throws, the next call throws NullPointerException, and the listener gets 2036.
            Logger2.info(TAG, "parse downloadinfo failed:" + Log.getStackTraceString(e));
            if (listener != null) {
                listener.onDownloadStatus(
                        2036,
                        e.getMessage(),
                        null
                );
            }
        }
    }

}
