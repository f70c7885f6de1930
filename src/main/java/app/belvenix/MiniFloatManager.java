/*
 * Asks the server how many play-game points remain for today and shows them in the points float
 * window. queryTodayPoints posts a protobuf request asynchronously, handleQueryResponse parses the
 * reply in the callback, and showPoints is then run on the main thread. hidePoints removes the
 * display again.
 */
package app.belvenix;

import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.PermissionUtils;
import com.tencent.ehe.utils.ProcessUtils;
import com.tencent.trpcprotocol.ehe.activity_service.activity_task.ActivityTaskPB;

import app.common.CommonParams;
import app.core.AppBootstrap;
import net.ellazo.CloudHttpClient;
import net.ellazo.ResponseCodeVerifier;

import okhttp3.Response;

/**
 * 玩小游戏赚积分工具类
 */
public class MiniFloatManager {
    /**
     * 处理查询结果
     */
    private static void handleQueryResponse(Response rsp) {
        try {
            ActivityTaskPB.QueryTodayPlayGamePointsRsp pointsRsp = ActivityTaskPB.QueryTodayPlayGamePointsRsp.parseFrom(rsp.body().source().inputStream());
            if (pointsRsp.getBaseResponse().getRetCode() == 0) {
                // Remaining units are (maxLimit - totalPoints) / pointsPerUnit with integer
                // division, e.g. (100 - 42) / 5 = 11. A zero pointsPerUnit throws
                // ArithmeticException, which lands in the catch below.
                int total = (pointsRsp.getMaxLimit() - pointsRsp.getTotalPoints()) / pointsRsp.getPointsPerUnit();
                // Nothing is shown once the limit is reached or passed, because the result is then
                // zero or negative.
                if (total > 0) {
                    ProcessUtils.runOnMainThread(() -> showPoints(total));
                }
            } else {
                ResponseCodeVerifier.handleRetCode(pointsRsp.getBaseResponse().getRetCode());
            }
        } catch (Exception e) {
            AALogUtil.e("MiniFloatManager", e);
        }
    }

    /**
     * 查询今日可获得的积分
     */
    public static void queryTodayPoints() {
        // Without permission to draw overlays the method returns before any request is made.
        if (!PermissionUtils.canDrawOverlays(AppBootstrap.getAppContext())) {
            return;
        }
        ActivityTaskPB.QueryTodayPlayGamePointsReq.Builder builder = ActivityTaskPB.QueryTodayPlayGamePointsReq.newBuilder();
        builder.setBaseRequest(CommonParams.getBaseRequest());
        CloudHttpClient.getInstance().postProtobufAsync(
                "/v1/activity/query-today-playgame-points",
                builder.build(),
                response -> handleQueryResponse(response)
        );
    }

    /**
     * 隐藏积分
     */
    public static void hidePoints() {
        PointsFloatWindow.getInstance().hide();
    }

    /**
     * 在主线程中展示积分
     */
    private static void showPoints(int points) {
        PointsFloatWindow.getInstance().show(points);
    }
}
