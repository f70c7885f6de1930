/*
 * Tracks mini-game play sessions by combining activity node changes with the SDK's launch, close
 * and nested-launch callbacks. A CREATED node makes a pendingAction. When the launch result for
 * launchingGameId arrives, b hands it to the main thread, where onWxGameStarted stamps the action
 * and files it in actionsByGameId. STOPPED moves the matching action out of the map into
 * stoppedAction, and a later RESUMED of the same activity files it again under a new trace id.
 * launchingGameId and launchTime must be set before a launch, because matching and reporting read
 * them.
 */
package app.gameaction;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.belvenix.FloatWindowManager;
import app.belvenix.MiniFloatManager;

import com.tencent.ehe.service.miniprogram.GameReportHelper;
import com.tencent.ehe.service.miniprogram.WxGameActivityLifeService.ActivityNode;
import com.tencent.ehe.service.miniprogram.WxGameActivityLifeService.ActivityNodeListener;
import com.tencent.ehe.service.miniprogram.WxGameActivityLifeService.WxGameActivityState;
import com.tencent.ehe.service.reward.RewardVideoManager;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.AppGlobal;
import com.tencent.ehe.utils.CloudQueueManager;
import com.tencent.ehe.utils.ProcessUtils;
import com.tencent.ehe.utils.SettingsUtils;
import com.tencent.luggage.wxaapi.LaunchWxaAppResult;
import com.tencent.luggage.wxaapi.c_2;
import com.tencent.luggage.wxaapi.j_2;
import com.tencent.luggage.wxaapi.k_2;

import event.EventSender;
import events.ActivityEvent;
import collection.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 监视小游戏 activity 的生命周期和微信 sdk 的启动、关闭回调，记录玩游戏的过程
 */
public class GameActionMonitor implements j_2, c_2, ActivityNodeListener, k_2 {
    /**
     * Active sessions keyed by game id; putAction only files an action under its own gameId, and
     * lookups by activity go through findActionByActivityId.
     */
    private final Map<String, GameAction> actionsByGameId = new HashMap<>();

    /**
     * Action created for an activity before the SDK confirms the launch; cleared on success or
     * failure.
     */
    private GameAction pendingAction;
    /**
     * Last action removed on STOPPED, kept so that a RESUMED of the same activity can restart it;
     * cleared on CREATED and DESTROYED.
     */
    private GameAction stoppedAction;
    private String launchingGameId;
    /**
     * Compared with the launchEventReceiveAt passed to b; a mismatch is only logged.
     */
    private long launchTime;

    /**
     * volatile lets the double-checked locking in getInstance work: a thread that sees a non-null
     * instance also sees it fully constructed.
     */
    private volatile static GameActionMonitor instance;

    private GameActionMonitor() {

    }

    private GameAction findActionByActivityId(int activityHashCode) {
        // Linear scan that returns the first action whose activityId matches; HashMap iteration
        // order is unspecified.
        for (Map.Entry<String, GameAction> entry : actionsByGameId.entrySet()) {
            if (entry == null || entry.getValue() == null) {
                continue;
            }
            GameAction gameAction = entry.getValue();
            if (activityHashCode == gameAction.activityId) {
                return gameAction;
            }
        }
        return null;
    }

    private void handleGameStarted(final String gameId) {
        AALogUtil.i("GameActionMonitor", "the game " + gameId + " is started!");
        // A null id from the launch callback skips both the bookkeeping and the reward notice,
        // leaving pendingAction in place.
        if (gameId != null) {
            onWxGameStarted(gameId);
            RewardVideoManager.onGameStart(gameId);
        }
    }

    private void handleGameStartFailed(final String gameId) {
        AALogUtil.i("GameActionMonitor", "the game " + gameId + " started failed!");
        handleStartFailure(gameId);
    }

    // 状态变化回调
    private void onActivityCreated(ActivityNode node, GameAction action) {
        AALogUtil.i("GameActionMonitor", "the game activity is created, activity is " + node);
        // The new pending action has no gameId yet; onWxGameStarted fills it in once the launch
        // succeeds.
        this.pendingAction = GameAction.fromActivity(node).setSessionKey(SettingsUtils.getUin());
        this.stoppedAction = null;

        // An action already filed for this activity hash code is removed so that it can no longer
        // be matched.
        if (action != null) {
            AALogUtil.error("GameActionMonitor", "why?? there is another pending game action!!!!");
            removeAction(action.gameId);
        }
    }

    private void onActivityDestroyed(ActivityNode node, GameAction action) {
        AALogUtil.i("GameActionMonitor", "the game activity is destroy, , activity is " + node);
        this.stoppedAction = null;
        // DESTROYED leaves actionsByGameId alone; actions leave the map only at STOPPED, on a
        // failed launch, or on CREATED for the same hash.
        AppGlobal.INSTANCE.setInMiniGame(false);
        EventSender.send("exist_mini_game", "");
    }

    private void onActivityResumed(ActivityNode node, GameAction action) {
        AppGlobal.INSTANCE.setInMiniGame(true);
        // 显示游戏界面上的原生浮窗
        FloatWindowManager.getInstance().setVisible(true);

        AALogUtil.i("GameActionMonitor", "the game activity is resumed, activity is " + node);
        // A null action means no filed action has this activity hash, as before the SDK confirms
        // the launch or after STOPPED has removed it.
        if (action == null) {
            GameAction pendingAction = this.pendingAction;
            if (pendingAction != null) {
                // Only the state is updated here; the action is filed when the SDK reports
                // success.
                if (pendingAction.activityId == node.activityHashCode) {
                    pendingAction.setActivityState(node.activityState);
                } else {
                    AALogUtil.error("GameActionMonitor", "are you sure??? the pending activity is not same as the one in Resumed!!!");
                }
                return;
            }

            GameAction stoppedAction = this.stoppedAction;
            if (stoppedAction != null) {
                // 如果绑定的activityId是同一个，就算是从暂停回到前台，已经算是一次新的游戏
                if (stoppedAction.activityId == node.activityHashCode) {
                    AALogUtil.i("GameActionMonitor", "the game activity becomes resume from stopped state!");
                    // A return from STOPPED counts as a new session: state 0, a fresh startTime
                    // with endTime reset, and a new trace id, filed again under the same game id.
                    GameAction restartedAction = stoppedAction.setActivityState(node.activityState)
                            .setGameState(0)
                            .markStart()
                            .generateTraceId();
                    putAction(restartedAction.gameId, restartedAction);

                    // 从后台回到前台
                    MiniFloatManager.queryTodayPoints();
                }
            } else {
                // The rebuilt pending action already carries launchingGameId, so onWxGameStarted
                // can still confirm it; if no launch id was set, the trace id starts with null.
                AALogUtil.error("GameActionMonitor", "Why!!!! pending game action is null when game activity Resumed!!!");

                // 创建一个 pendingAction，然后 wx sdk 通知的时候，会进入分支而画上句点
                this.pendingAction = GameAction.fromActivity(node).setGameId(launchingGameId)
                        .setSessionKey(SettingsUtils.getUin())
                        .generateTraceId();
            }
        } else if (action.gameState == 0) {
            // 在这里将 activityState 更新为 Resumed 状态
            action.setActivityState(node.activityState);
            // Returning to an action in play also resets the cloud-queue float position before
            // points are queried again; a filed action in any other state is left unchanged.
            CloudQueueManager.getInstance().resetFloatPosition();

            // 从后台回到前台
            MiniFloatManager.queryTodayPoints();
        }
    }

    private void onActivityStopped(ActivityNode node, GameAction action) {
        AALogUtil.i("GameActionMonitor", "the game activity is stopped, activity is " + node);

        // Both floats are hidden before the action is checked, so this runs even when no action
        // matches the stopped activity.
        FloatWindowManager.getInstance().setVisible(false);
        // 隐藏积分
        MiniFloatManager.hidePoints();
        if (action != null) {
            // The action is taken out of the map by its game id, so a later RESUMED finds no
            // action and goes through the stoppedAction branch.
            GameAction removedAction = removeAction(action.gameId);
            this.stoppedAction = removedAction;
            // If the map held a different object under that id, that object becomes stoppedAction
            // but is not marked as ended.
            if (removedAction != action) {
                AALogUtil.error("GameActionMonitor", "O_W_O, my god!!! the game action is not same with same game id!!!!");
                return;
            }
            removedAction.setGameState(1)
                    .markEnd().setActivityState(node.activityState);
        } else {
            AALogUtil.error("GameActionMonitor", "the game action is null, when activity is stopped!!");
        }
    }

    private void onActivityStarted(ActivityNode node, GameAction action) {
        AALogUtil.i("GameActionMonitor", "the game activity is started, activity is " + node);
    }

    private void onWxGameStarted(String gameId) {
        // 如果游戏启动成功，修改pendingAction为正式的
        if (!gameId.equals(launchingGameId)) {
            AALogUtil.error("GameActionMonitor", "the game is not same as launching game id!!!");
            return;
        }
        GameAction pendingAction = this.pendingAction;
        if (pendingAction == null) {
            AALogUtil.error("GameActionMonitor", "the game action is null when game is started!!");
            return;
        }

        AALogUtil.i("GameActionMonitor", "the game " + gameId + " is started from wx sdk");
        // gameId is set before generateTraceId so that the trace id includes it, and putAction
        // accepts the action only because its gameId now equals the key.
        pendingAction.setGameState(0).markStart().setGameId(gameId).generateTraceId();
        putAction(gameId, pendingAction);

        // activity 已经处于 Resumed 状态时才查询积分
        if (pendingAction.activityState == WxGameActivityState.STATE_RESUMED) {
            // Otherwise points are queried later, when the RESUMED node finds this filed action in
            // gameState 0.
            MiniFloatManager.queryTodayPoints();
        }

        // Clearing pendingAction ends the launch phase, so a following RESUMED for this activity
        // is matched through the map.
        this.pendingAction = null;
    }

    private void handleStartFailure(String gameId) {
        AALogUtil.error("GameActionMonitor", "start game failed, game id is " + gameId);
        // The map entry for the failed id is dropped and the pending action discarded, but the
        // report uses launchingGameId rather than the id from the callback.
        removeAction(gameId);
        pendingAction = null;
        GameReportHelper.reportGameResume(launchingGameId);
    }

    private void putAction(String gameId, GameAction action) {
        // Empty ids and null actions are ignored, as is any action whose own gameId differs from
        // the key.
        if (TextUtils.isEmpty(gameId) || action == null) {
            return;
        }
        if (!gameId.equals(action.gameId)) {
            return;
        }

        actionsByGameId.put(gameId, action);
    }

    private GameAction removeAction(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return null;
        }

        return actionsByGameId.remove(gameId);
    }

    public static GameActionMonitor getInstance() {
        if (instance == null) {
            synchronized (GameActionMonitor.class) {
                if (instance == null) {
                    instance = new GameActionMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Tells the play-time bookkeeping (MiniGamePlayTimeTaskManager) what the launched game's
     * activity did; state 10 is the game's close.
     */
    private void postActivityEvent(int state) {
        // Every node change and the close callback end here; when no launching game is set,
        // nothing is posted.
        if (TextUtils.isEmpty(launchingGameId)) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("key_activity_state", state);
        data.put("minigame_id", launchingGameId);
        EventBus.getDefault().post(new ActivityEvent("mini_game_activity_event", data));
    }

    @Override
    public void onNodeChanged(ActivityNode activityNode) {
        if (activityNode == null) {
            AALogUtil.error("GameActionMonitor", "the activity node is null, Are you sure?");
            return;
        }

        AALogUtil.debug("GameActionMonitor", activityNode.toString());
        // The action is looked up before dispatch, so each handler gets the map entry as it stood
        // before this change.
        GameAction action = findActionByActivityId(activityNode.activityHashCode);
        switch (activityNode.activityState) {
            case WxGameActivityState.STATE_DESTROYED:
                onActivityDestroyed(activityNode, action);
                break;
            case WxGameActivityState.STATE_STOPPED:
                onActivityStopped(activityNode, action);
                break;
            case WxGameActivityState.STATE_RESUMED:
                onActivityResumed(activityNode, action);
                break;
            case WxGameActivityState.STATE_STARTED:
                onActivityStarted(activityNode, action);
                break;
            case WxGameActivityState.STATE_CREATED:
                onActivityCreated(activityNode, action);
                break;
            default:
                break;
        }
        // The raw state is posted for every node, including states the switch ignores.
        postActivityEvent(activityNode.activityState);
    }

    /**
     * 微信 sdk 启动小游戏的结果回调，结果在主线程处理
     */
    @Override
    public void b(@Nullable String appIdWithConfig, int err, long launchEventReceiveAt, LaunchWxaAppResult res) {
        // A mismatch is only logged; the result is still processed.
        if (launchEventReceiveAt != launchTime) {
            AALogUtil.error("GameActionMonitor", "the app is not same as the started one??? Check it!!");
        }

        if (res == LaunchWxaAppResult.OK) {
            CollectionUtils.recordEvent("GAME_START_OK");
            // Both outcomes are handed to the main thread, so the map and pending-action updates
            // happen there.
            ProcessUtils.runOnMainThread(() -> handleGameStarted(appIdWithConfig));
        } else {
            CollectionUtils.recordEvent("GAME_START_FAILED");
            ProcessUtils.runOnMainThread(() -> handleGameStartFailed(appIdWithConfig));
        }
    }

    @Override
    public void c(long closeTime, String appIdWithConfig) {
        AALogUtil.i("GameActionMonitor", "the game " + appIdWithConfig + " is close!");
        // The end report uses launchingGameId rather than the id of the closing app.
        GameReportHelper.reportGameEnd(launchingGameId);
        postActivityEvent(10);
    }

    @Override
    public void d(
            @NonNull String fromAppIdWithVersion,
            @NonNull String toAppIdWithVersion, long launchEventReceiveAt) {
        AALogUtil.debug("GameActionMonitor",
                "nested game is started, from game id : " + fromAppIdWithVersion + ", to game id " + toAppIdWithVersion);
        // A nested launch only notifies RewardVideoManager; no GameAction is created or changed
        // for the target game.
        if (TextUtils.isEmpty(toAppIdWithVersion)) {
            return;
        }
        // 跳转的游戏开始了
        RewardVideoManager.onGameStart(toAppIdWithVersion);
    }

    /**
     * Returns this so that setLaunchTime and setLaunchingGameId can be chained when a launch
     * begins.
     */
    public GameActionMonitor setLaunchTime(long launchTime) {
        this.launchTime = launchTime;
        return this;
    }

    public GameActionMonitor setLaunchingGameId(String launchingGameId) {
        this.launchingGameId = launchingGameId;
        return this;
    }

}
