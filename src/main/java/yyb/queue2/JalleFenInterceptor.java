/*
 * Runs as one step of the allocation chain. When the train detail extra asks for a pre-queue
 * check, it posts a GetJalleFen request and continues the chain only after a good reply; otherwise
 * it passes the request straight on. A good reply may set the engine_provider extra and, when
 * queuing is needed, the request's JalleFen queue info. Any failure cancels the queue and reports
 * through the callback's onError instead of continuing.
 */
package yyb.queue2;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.login.LoginManager;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.zennorio.api.bean.GetJalleFenReq;
import com.tencent.assistant.zennorio.api.bean.GetJalleFenRsp;
import com.tencent.assistant.zennorio.api.bean.PrivilegeCardInfo;

import org.json.JSONObject;

import java.io.IOException;

import app.queue.QueueInfo;
import app.zennorio.linker.GameLinker;
import app.zennorio.linker.GameSession;
import app.zennorio.linker.ZennoRioEnv;
import db.Interceptor;
import logging.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import zennorio.http.HttpClientManager;

/**
 * The pre-queue (GetJalleFen) for a game whose train info asks for it: the server places the
 * request in its queue and names the provider that will run the game. A queue place becomes the
 * request's JalleFen info, and the provider the engine platform for the later steps (extra
 * "engine_provider").
 */
public class JalleFenInterceptor implements Interceptor {

    private static final String TAG = "JalleFenInterceptor";

    @Override
    public void intercept(AllocateContext context) {
        Object detail = context.getExtras().get("train_detail_info");
        // A missing or wrongly typed detail extra counts as no check needed.
        if (!(detail instanceof GameTrainDetailInfo) || !((GameTrainDetailInfo) detail).isNeedCheckJalleFen()) {
            context.proceed(context.request());
            return;
        }
        GameInitParams params = context.request().getInitParams();
        GetJalleFenReq req = new GetJalleFenReq();
        req.setGuid(ZennoRioEnv.getGuid());
        req.setOpenId(LoginManager.getOpenId());
        req.setUserId(LoginManager.getUserId());
        req.setGameId(params.getProviderGameID());
        req.setAppId(params.getGameAppId());
        req.setEntranceId(params.getEntranceId());
        // Only platforms with a local session are offered.
        req.setSupportProviderList(supportedProviders());
        if (params.getPrivilegeCardInfo() != null) {
            req.setPrivilegeCardInfo(PrivilegeCardInfo.SimplePrivilegeCardInfo
                    .generateSimplePrivilegeCardInfo(params.getPrivilegeCardInfo()));
        }
        // The reply arrives on OkHttp's callback thread, so the chain continues or fails from that
        // thread, not the caller's.
        HttpClientManager.getInstance().postBody(JsonParser2.toJson(req), "GetJalleFen", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(context, CGError.create(CGErrorType.HTTP_EXCEPTION, -2065, "get jallefen fail"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body becomes an empty string. Parsing it throws and is logged, which
                // leaves code at -1 and rsp null, so the check below fails with -2050 and the
                // message "jallefen rsp invalid".
                String body = response.body() == null ? "" : response.body().string();
                GetJalleFenRsp rsp = null;
                int code = -1;
                try {
                    JSONObject outer = new JSONObject(body);
                    code = outer.optInt("code", -1);
                    rsp = JsonParser2.fromJson(outer.optString("data"), GetJalleFenRsp.class);
                } catch (Exception e) {
                    Logger2.warn(TAG, "parse fail " + e.getMessage());
                }
                // Both the outer code and the inner ret must be 0. For example, code 0 with ret 5
                // fails with the response's error message.
                if (code != 0 || rsp == null || rsp.getRet() != 0) {
                    fail(context, CGError.create(CGErrorType.RSP_ERR, -2050,
                            rsp == null ? "jallefen rsp invalid" : String.valueOf(rsp.getErrMsg())));
                    return;
                }
                onJalleFen(context, params, rsp);
            }
        });
    }

    private void onJalleFen(AllocateContext context, GameInitParams params, GetJalleFenRsp rsp) {
        Logger2.info(TAG, "jallefen " + rsp);
        // A provider matching neither known platform string leaves engine_provider unset, so
        // EngineInterceptorCollector falls back to the request's platform.
        if (ICGPlatform.LANDALIA.getPlatFormString().equals(rsp.getProvider())) {
            context.getExtras().put("engine_provider", ICGPlatform.LANDALIA);
        } else if (ICGPlatform.VALLANIX.getPlatFormString().equals(rsp.getProvider())) {
            context.getExtras().put("engine_provider", ICGPlatform.VALLANIX);
        }
        // Without a queue, the JalleFen info on the params is left as it was.
        if (rsp.isNeedQueue()) {
            QueueInfo info = new QueueInfo(rsp.getQueueRank(), rsp.getQueueSize(), rsp.getQueueTime());
            info.setWaitId(rsp.getQueueId());
            info.setPlatformName(rsp.getProvider());
            info.setPromotedQueueRank(rsp.getPromotedQueueRank());
            params.setJalleFenInfo(info);
        }
        context.proceed(context.request());
    }

    private void fail(AllocateContext context, CGError error) {
        // The queue is cancelled before the error is reported, and the chain does not proceed.
        GameLinker.cancelQueue();
        context.getCallback().onError(error);
    }

    /** The providers this app has a session for, comma separated. */
    private static String supportedProviders() {
        // With sessions for two platforms, the result is their names joined as "first,second" in
        // enum order; with none, it is an empty string.
        StringBuilder list = new StringBuilder();
        for (ICGPlatform platform : ICGPlatform.values()) {
            if (GameSession.getInstance().hasPlatformSession(platform)) {
                if (list.length() > 0) {
                    list.append(',');
                }
                list.append(platform.getPlatFormString());
            }
        }
        return list.toString();
    }
}
