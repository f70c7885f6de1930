package com.tencent.gamematrix.gmcg.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.api.GmCgPlayAllocator;
import com.tencent.gamematrix.gmcg.api.GmCgPlayAllocatorListener;
import com.tencent.gamematrix.gmcg.api.model.GmCgAllocateDeviceInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgAllocatorCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgPlayQueueInfo;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the gmcg SDK's device allocator. It asks the allocation service
 * (POST https://api.example/gmcg/allocate) for a device for the game; while the service answers
 * with a queue place (status 2) it asks again after a second, until the service hands out a device
 * (status 3). Each answer goes to the listener on the main thread.
 */
final class GmCgAllocatorImpl implements GmCgPlayAllocator {

    static final String ALLOCATE_URL = "https://api.example/gmcg/allocate";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final long POLL_MS = 1000L;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final GmCgAllocatorCfg cfg;
    private GmCgPlayAllocatorListener listener;
    private volatile boolean running;
    private String waitId = "";

    GmCgAllocatorImpl(GmCgAllocatorCfg cfg) {
        this.cfg = cfg;
    }

    @Override
    public void setPlayAllocatorListener(GmCgPlayAllocatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void startAllocate() {
        running = true;
        request();
    }

    @Override
    public void stopAllocate(boolean cancelQueue) {
        running = false;
        main.removeCallbacksAndMessages(null);
    }

    private void request() {
        if (!running) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("gameId", cfg.pGameId);
            body.put("userId", GmCgSdk.loggedInUser());
            body.put("waitId", waitId);
        } catch (Exception ignored) {
            // Plain string values cannot fail.
        }
        Request request = new Request.Builder().url(ALLOCATE_URL)
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json"))).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> fail(GmCgError.ErrorRequestFail));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                main.post(() -> onAnswer(text));
            }
        });
    }

    private void onAnswer(String text) {
        if (!running) {
            return;
        }
        JSONObject answer;
        try {
            answer = new JSONObject(text);
        } catch (Exception e) {
            fail(GmCgError.ErrorServerWrong);
            return;
        }
        int status = answer.optInt("status", -1);
        GmCgAllocateDeviceInfo info = new GmCgAllocateDeviceInfo();
        if (status == 3) {
            running = false;
            info.mCgDeviceInfo = new GmCgDeviceInfo(answer.optString("deviceId"), answer.optString("webrtcUrl"),
                    answer.optString("deviceArea"), answer.optString("deviceTag"));
            GmCgSdk.log("device allocated " + info.mCgDeviceInfo);
            listener.onGmCgAllocatorUpdate(3, false, info);
            return;
        }
        if (status != 1 && status != 2) {
            fail(GmCgError.ErrorNoIdleService);
            return;
        }
        waitId = answer.optString("waitId");
        GmCgPlayQueueInfo queue = new GmCgPlayQueueInfo();
        queue.pWaitId = waitId;
        queue.pWaitPos = answer.optInt("waitPos");
        queue.pRealWaitPos = answer.optInt("waitPos");
        queue.pWaitNum = answer.optInt("waitNum");
        queue.pWaitSec = answer.optInt("waitSec");
        queue.vipQueueSize = 1;
        queue.pGameTag = cfg.pGameId;
        info.mCgPlayQueueInfo = queue;
        listener.onGmCgAllocatorUpdate(status, false, info);
        main.postDelayed(this::request, POLL_MS);
    }

    private void fail(GmCgError error) {
        running = false;
        listener.onGmCgAllocatorError(error);
    }
}
