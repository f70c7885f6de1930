/*
 * Tracks one cloud game queue for the app through a single shared instance and drives the UI
 * around it. startQueue stores the game model and registers an engine listener. Queue updates go
 * to a floating window when overlay permission is granted, and otherwise go out as
 * cloudQueueEvent. When play status changes, a 30-second countdown runs, and after it ends the
 * state is reset and a timeout dialog opens. A failure leads to either a failure marker in the
 * floating window or a retry dialog. startQueue must run before startCountDown or showQueueDialog,
 * because those read gameModel without a null check.
 */
package com.tencent.ehe.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.ehe.zennorio.ZennoRioEngine;
import com.tencent.ehe.zennorio.CloudQueueDialog;
import com.tencent.ehe.zennorio.model.ZennoRioModel;

import ui.dialog.ConfirmDialog;
import app.channel.EheEventChannel;
import app.core.AppBootstrap;
import app.belvenix.FloatWindowManager;
import app.lifecycle3.ActivityMonitor;
import gamehandler.CloudGameEngineListener;
import app.queue.QueueInfo;
import app.zennorio.linker.GameSession;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class CloudQueueManager {
    /**
     * volatile makes sure another thread never sees a half-built instance when getInstance returns
     * it without taking the lock.
     */
    private static volatile CloudQueueManager instance;
    /**
     * Set only by startQueue; openZennoRioEntrance, startCountDown and showQueueDialog all read it
     * to fill intent extras or relaunch the game.
     */
    private ZennoRioModel gameModel;
    /**
     * These statics are shared with any reader of the class and hold the last values passed to
     * updateQueue until resetQueue clears them.
     */
    public static int queuePosition = 0;
    public static int queueTotal = 0;
    public static String gameLogoUrl;
    /**
     * Turns true on the first updateQueue and false again in resetQueue; it gates
     * shouldResendRequest and resetFloatPosition.
     */
    private boolean isQueuing = false;
    /**
     * Replaced on every startCountDown; the old timer is cancelled first, so only one countdown
     * ticks at a time.
     */
    private Timer countDownTimer;
    /**
     * setFloatVisible(true) turns it on; startCountDown, or a tick that finds the floating window
     * showing, turns it off; while it is on, each tick emits cloudQueueCountDownEvent.
     */
    private boolean countDownEnabled = false;

    private CloudQueueManager() {
    }

    public static CloudQueueManager getInstance() {

        // The check is done twice, once without the lock and once inside it, so that two racing
        // first callers still create just one instance.
        if (instance == null) {
            synchronized (CloudQueueManager.class) {
                if (instance == null) {
                    instance = new CloudQueueManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null intent is ignored; the keys written here are the ones every CloudQueueDialog launch
     * in this class relies on.
     */
    public void putQueueExtras(Intent intent, int entranceId, String packageName, String gameName, int direction) {
        if (intent == null) {
            return;
        }
        intent.putExtra("entranceId", entranceId);
        intent.putExtra("pkgName", packageName);
        intent.putExtra("appName", gameName);
        intent.putExtra("direction", direction);
    }

    /**
     * Cancelling the timer before resetting stops later ticks from writing to state that was just
     * cleared.
     */
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        resetQueue();
    }

    /**
     * Clears all queue state, hides the floating window and tells listeners the countdown is over,
     * so the UI drops any queue display.
     */
    public void resetQueue() {
        isQueuing = false;
        queuePosition = 0;
        queueTotal = 0;
        gameLogoUrl = "";
        FloatWindowManager.getInstance().hide();
        EheEventChannel.INSTANCE.sendEvent("cloudQueueCountDownFinish", null);
    }

    /**
     * True only when a queue is active, overlay permission is still missing, and the time saved by
     * saveRequestTime is more than 30 days old.
     */
    public boolean shouldResendRequest() {
        if (!isQueuing) {
            return false;
        }
        if (PermissionUtils.canDrawOverlays(AppBootstrap.getAppContext())) {
            return false;
        }

        // The 30-day limit is computed as a long because of the L: 30*24*60*60*1000 =
        // 2,592,000,000, which is larger than the int maximum of 2,147,483,647.
        long lastTime = MmkvUtil.getLong("last_requst_time");

        // 距上次请求超过 30 天才重新请求
        return System.currentTimeMillis() - lastTime > 30L * 24 * 60 * 60 * 1000;
    }

    /**
     * Relaunches the game held in gameModel and does nothing before startQueue has run; the retry
     * dialog's reconnect button uses it.
     */
    public void openZennoRioEntrance() {
        if (gameModel == null) {
            return;
        }
        ZennoRioLauncher.INSTANCE.openGameWithoutExtras(
            AppBootstrap.getAppContext(),
            gameModel.getEntranceId(),
            gameModel.getPackageName(),
            gameModel.getGameType(),
            gameModel.getGameName(),
            gameModel.getDirection()
        );
    }

    /**
     * Replaces any listener already on the engine, so only the most recent queue receives
     * callbacks.
     */
    public void startQueue(ZennoRioModel zennoRio) {
        this.gameModel = zennoRio;
        ZennoRioEngine.INSTANCE.setEngineListener(new CloudGameEngineListener() {
            @Override
            public void onTrainStart(@NonNull GameTrainDetailInfo detailInfo) {

            }

            @Override
            public void onInQueueSuccess(@NonNull QueueInfo queueInfo) {
                // This local shadows the static gameLogoUrl; the logo comes from the session's
                // login info, not from queueInfo.
                String gameLogoUrl = GameSession.getInstance().getLoginInfo().getIconURL();
                updateQueue(queueInfo.getPosition(), queueInfo.getQueueSize(), gameLogoUrl);
            }

            @Override
            public void onQueueRoleInfo(int queuePosition) {

            }

            @Override
            public void onFailed(@NonNull com.tencent.assistant.cloudgame.api.errcode.CGError error) {
                AALogUtil.error("CloudQueueManager", "onFailed :" + error);
                // The game is released first; after that the failure is either shown in the open
                // floating window or handed to the retry dialog.
                ZennoRioEngine.INSTANCE.releaseGame();
                // 如果悬浮窗已经存在
                if (FloatWindowManager.getInstance().isShowing()) {
                    // Position -1 marks the failure, and the logo stays as it was because this
                    // reads the static field; without overlay permission updateQueue would send -1
                    // as "-".
                    updateQueue(-1, 1, gameLogoUrl);
                    return;
                }
                EheEventChannel.INSTANCE.sendEvent("cloudQueueCountDownFinish", null);
                showRetryDialog();
            }

            @Override
            public void onPlayStatusChanged(boolean isPlaying) {
                // Either value of isPlaying starts the countdown.
                startCountDown();
            }

        });
    }

    public void resetFloatPosition() {
        // Hides and then shows the window again, but only while a queue is active and the window
        // is already up.
        if (!isQueuing || !FloatWindowManager.getInstance().isShowing()) {
            return;
        }
        AALogUtil.debug("CloudQueueManager", "resetFloatPos=");
        FloatWindowManager.getInstance().hide();
        FloatWindowManager.getInstance().show();
    }

    public void setFloatVisible(boolean visible) {
        // The flag is saved before the early return, so calling with false still stops countdown
        // events even while the window is showing.
        countDownEnabled = visible;
        if (FloatWindowManager.getInstance().isShowing() || !visible) {
            return;
        }
        if (PermissionUtils.canDrawOverlays(AppBootstrap.getAppContext())) {
            FloatWindowManager.getInstance().show();
        }
    }

    /**
     * Opens the change-game dialog with the model of the game that is queuing, not gameModel, in a
     * new task because the context is the application.
     */
    public void showQueuingDialog(
        ZennoRioModel queuingGameModel,
        int entranceId,
        String gameName,
        String packageName,
        int direction
    ) {
        Intent intent = new Intent(AppBootstrap.getAppContext(), CloudQueueDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CloudQueueDialog.CLOUD_QUEUING_GAME_MODEL, queuingGameModel);
        putQueueExtras(intent, entranceId, packageName, gameName, direction);
        intent.putExtra(CloudQueueDialog.DIALOG_TYPE, CloudQueueDialog.DIALOG_CHANGE_GAME);
        AppBootstrap.getAppContext().startActivity(intent);
    }

    private void showQueueDialog() {
        // Called 1.5 s after the countdown ends; it releases the game and hides the window before
        // showing the timeout dialog.
        ZennoRioEngine.INSTANCE.releaseGame();

        FloatWindowManager.getInstance().hide();
        Intent intent = new Intent(AppBootstrap.getAppContext(), CloudQueueDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        putQueueExtras(
            intent,
            gameModel.getEntranceId(),
            gameModel.getPackageName(),
            gameModel.getGameName(),
            gameModel.getDirection()
        );
        intent.putExtra(CloudQueueDialog.DIALOG_TYPE, CloudQueueDialog.DIALOG_TIME_OUT);
        AppBootstrap.getAppContext().startActivity(intent);
    }

    public void startCountDown() {
        // The window is hidden only while an activity is in front, so the in-app dialog takes
        // over; in the background the window stays visible.
        if (FloatWindowManager.getInstance().isShowing() && ActivityMonitor.frontActivityCount > 0) {
            FloatWindowManager.getInstance().hide();
        }
        countDownEnabled = false;
        Intent intent = new Intent(AppBootstrap.getAppContext(), CloudQueueDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        putQueueExtras(
            intent,
            gameModel.getEntranceId(),
            gameModel.getPackageName(),
            gameModel.getGameName(),
            gameModel.getDirection()
        );
        intent.putExtra(CloudQueueDialog.DIALOG_TYPE, CloudQueueDialog.DIALOG_QUEUE);
        AppBootstrap.getAppContext().startActivity(intent);

        EheEventChannel.INSTANCE.sendEvent("cloudQueueEntranceHide", null);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The task runs at once and then every 1000 ms on the Timer's own thread, so UI work
        // inside it is posted to the main thread.
        countDownTimer = new Timer();
        // Ticks report 30, 29 and so on down to 0, 31 ticks over about 30 s, and the dialog
        // timeout follows about 1.5 s later.
        TimerTask countDownTask = new TimerTask() {

            // 倒计时起始值
            int remainingSeconds = 30;

            @Override
            public void run() {
                AALogUtil.debug("CloudQueueManager", "showCountDown==" + remainingSeconds);
                // While the floating window shows the countdown, each tick turns off the in-app
                // countdown events and sends the finish event again.
                if (FloatWindowManager.getInstance().isShowing()) {
                    countDownEnabled = false;
                    EheEventChannel.INSTANCE.sendEvent("cloudQueueCountDownFinish", null);
                    ProcessUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            FloatWindowManager.getInstance().setCountDown(remainingSeconds);
                        }
                    });
                }
                // Example: after setFloatVisible(true) and no window, the first tick sends
                // countDown = "30".
                if (countDownEnabled) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("countDown", remainingSeconds + "");
                    EheEventChannel.INSTANCE.sendEvent("cloudQueueCountDownEvent", map);
                }
                AALogUtil.debug(
                    "CloudQueueManager",
                    "isShowing==" + FloatWindowManager.getInstance().isShowing()
                );
                // 递减秒数
                remainingSeconds--;

                // 当倒计时结束时，停止定时器
                if (remainingSeconds < 0) {
                    // This runs after the tick that showed 0. The task cancels itself, the timer is
                    // stopped and the state reset on the main thread, and 1.5 s later the queue
                    // dialog opens.
                    cancel();
                    // stopCountDown runs on the main thread because resetQueue hides the floating
                    // window.
                    ProcessUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            CloudQueueManager.this.stopCountDown();
                        }
                    });
                    // The 1500 ms delay gives the reset and the window hiding time to finish
                    // before the timeout dialog opens.
                    HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showQueueDialog();
                        }
                    }, 1500);
                }
            }
        };

        // 安排定时器任务，每1秒（1000毫秒）执行一次
        countDownTimer.schedule(countDownTask, 0, 1000);
    }

    /**
     * Shown only on a resumed activity that is still alive; otherwise the failure has no visible
     * prompt.
     */
    public void showRetryDialog() {
        Activity currentActivity = ActivityMonitor.getResumedActivity();
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(currentActivity);
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setContent("因网络中断，排队失败，是否重新排队?");
        confirmDialog.setContentAlignmentCenter();
        confirmDialog.setOkButtonText("重新连接");
        confirmDialog.setOkButtonClickListener(view -> onReconnectClick(confirmDialog, view));
        confirmDialog.setCancelButtonText("退出游戏");
        confirmDialog.setCancelButtonClickListener(view -> onExitClick(confirmDialog, view));
        confirmDialog.show();
    }

    /**
     * Exit only closes the dialog; the game was already released in onFailed.
     */
    private static void onExitClick(ConfirmDialog confirmDialog, View v) {
        confirmDialog.dismiss();
    }

    private void onReconnectClick(ConfirmDialog confirmDialog, View v) {
        confirmDialog.dismiss();
        openZennoRioEntrance();
    }

    /**
     * Example without overlay permission: position 5 and total 20 send curQueue "5" and totalQueue
     * "20".
     */
    public void updateQueue(int position, int total, String logoUrl) {
        isQueuing = true;
        queuePosition = position;
        queueTotal = total;
        gameLogoUrl = logoUrl;

        if (PermissionUtils.canDrawOverlays(AppBootstrap.getAppContext())) {
            FloatWindowManager.getInstance().show();
            // show() is checked again because the window may not come up, and values are pushed
            // only to a window that is visible.
            if (FloatWindowManager.getInstance().isShowing()) {
                FloatWindowManager.getInstance().updateQueue(position, total, logoUrl);
            }
            EheEventChannel.INSTANCE.sendEvent("cloudQueueEntranceHide", null);
        }
        else {
            HashMap<String, String> map = new HashMap<>();
            map.put("curQueue", position == -1 ? "-" : String.valueOf(position));
            map.put("totalQueue", total + "");
            map.put("gameLogoUrl", logoUrl);
            EheEventChannel.INSTANCE.sendEvent("cloudQueueEvent", map);
        }
    }

    public boolean isQueuing() {
        return isQueuing;
    }

    /**
     * Uses the same key that shouldResendRequest reads, so the two must stay the same.
     */
    public void saveRequestTime() {
        MmkvUtil.putLong("last_requst_time", System.currentTimeMillis());
    }
}
