/*
 * Stand-in for the cloud-game time balance (api.example /v1/cloud-game/get-time-balance): answers a signed-in
 * user (the request's session token) with the free play time left today, the server's clock and the start of
 * the next day (local midnight). The day's free time is the setting localserver.freePlaySecondsPerDay
 * (default one hour); a request without a token gets the login-expired code 40001.
 */
package localserver;

import com.tencent.trpcprotocol.ehe.asset_service.cloud_game_asset.ZennoRioAssetPB;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;

import java.time.LocalDate;
import java.time.ZoneId;

public final class LeftTimeHandlers {

    private LeftTimeHandlers() {
    }

    public static void install() {
        LocalServer.register("/v1/cloud-game/get-time-balance", LeftTimeHandlers::timeBalance);
    }

    private static LocalServer.Response timeBalance(LocalServer.Request request) throws Exception {
        ZennoRioAssetPB.GetZennoRioTimeBalanceRequest ask =
                ZennoRioAssetPB.GetZennoRioTimeBalanceRequest.parseFrom(request.body);
        ZennoRioAssetPB.GetZennoRioTimeBalanceResponse.GetZennoRioTimeBalanceResponseBuilder reply = ZennoRioAssetPB.GetZennoRioTimeBalanceResponse.newBuilder();
        if (ask.getBaseRequest().getToken().isEmpty()) {
            reply.mergeBaseResponse(BasePb.BaseResponse.newBuilder().setRetCode(40001).build());
        } else {
            int daily = Integer.getInteger("localserver.freePlaySecondsPerDay", 3600);
            long now = System.currentTimeMillis() / 1000;
            long nextDay = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            reply.mergeBaseResponse(BasePb.BaseResponse.newBuilder().setRetCode(0).build())
                    .mergeZennoRioTimeBalance(ZennoRioAssetPB.ZennoRioTimeBalanceInfo.newBuilder()
                            .setTodayLeftTime(daily).setLimitTime(daily).setServerTime(now).setTimeNow(now)
                            .setNextDayStartTime(nextDay).build());
        }
        return LocalServer.Response.bytes("application/x-protobuf", reply.build().toByteArray());
    }
}
