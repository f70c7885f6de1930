/*
 * Polls room status on a fixed schedule and turns each reply into listener callbacks. start runs
 * tick at once and then every periodSeconds on one background thread. Each tick asks
 * GetRoomStatusModel for the status. The reply writes into the same RoomState instance each time,
 * so a listener holding it sees later polls. A count below the minimum gives onProgress, and any
 * other count gives onFinished. Polling keeps running after onFinished until stop is called.
 */
package app.endgame;

import com.tencent.assistant.cloudgame.endgame.model.GetRoomStatusModel;
import com.tencent.assistant.cloudgame.endgame.model.GetRoomStatusRsp;

import logging.Logger2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 *  房间状态轮询器
 */
public class RoomStatusPoller {
    private static final String TAG = "RoomStatusPollingExecutor";

    /**
     * Only the initial value of periodSeconds, because the constructor always overwrites it.
     */
    public static long defaultPeriod = 1;
    private ScheduledExecutorService executor;
    /**
     * In seconds. scheduleAtFixedRate throws IllegalArgumentException if it is zero or negative.
     */
    private long periodSeconds = defaultPeriod;
    private GetRoomStatusModel statusModel;
    private RoomState roomState = new RoomState();
    private RoomStatusListener listener;

    public RoomStatusPoller(RoomStatusListener listener, long period) {
        this.listener = listener;
        statusModel = new GetRoomStatusModel();
        this.periodSeconds = period;
    }

    public boolean isRunning() {
        // After stop this returns false, even while a running tick finishes.
        return executor != null && !executor.isShutdown() && !executor.isTerminated();
    }

    public void start() {
        // Shutdown also cancels the old periodic task, so calling start twice does not leave two
        // pollers running.
        if (executor != null) {
            executor.shutdown();
        }
        executor = Executors.newSingleThreadScheduledExecutor();
        // Initial delay 0, so the first request goes out as soon as start is called.
        executor.scheduleAtFixedRate(() -> {
            tick();
        }, 0, periodSeconds, TimeUnit.SECONDS);
    }

    public void stop() {
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * 请求房间状态
     */
    private void tick() {
        requestStatus();
    }

    private void requestStatus() {
        statusModel.requestForRoomStatus(new GetRoomStatusModel.IGetRoomStatusCallback() {
            @Override
            public void onFailed() {
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onStatusError(int errCode, String errMsg) {
                Logger2.info(TAG, "onStatusError ret:ret errMsg:" + errMsg);
                if (listener != null) {
                    listener.onError(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess(GetRoomStatusRsp rsp) {
                synchronized (this) {
                    if (listener == null) {
                        //没有listener时不处理
                        return;
                    }
                    GetRoomStatusRsp.RoomGamePlayInfo roomGamePlayInfo = rsp.getData();
                    if (roomGamePlayInfo == null) {
                        Logger2.error(TAG, "roomGamePlayInfo=null");
                        // Forwards to this callback's own onFailed, which calls listener.onFailed.
                        this.onFailed();
                        return;
                    }

                    GetRoomStatusRsp.RoomInfo roomInfo = roomGamePlayInfo.getRoomInfo();
                    //结算信息
                    roomState.settlements = roomGamePlayInfo.getSettlements();
                    //所有玩家
                    roomState.players = roomGamePlayInfo.getPlayers();
                    if (roomInfo == null) {
                        Logger2.error(TAG, "roomInfo=null");
                        this.onFailed();
                        return;
                    }
                    roomState.totalCount = roomInfo.getCount();
                    roomState.minCount = roomInfo.getMin();
                    //房间状态
                    roomState.status = rsp.getData().getRoomInfo().getStatus();
                    // For example, count 3 with min 4 gives onProgress, while count 4 with min 4
                    // gives onFinished.
                    if (roomState.getTotalCount() < roomState.getMinCount()) {
                        // 数量未达到最小值，回调进度
                        Logger2.warn(TAG, "totalCount:" + roomState.totalCount + "  minCount:" + roomState.minCount);
                        listener.onProgress(roomState);
                    } else {
                        // 数量已达到最小值，回调完成
                        listener.onFinished(roomState);
                    }
                }
            }
        });
    }


}
