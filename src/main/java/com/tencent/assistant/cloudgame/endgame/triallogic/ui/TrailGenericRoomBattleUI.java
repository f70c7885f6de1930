/*
 * Runs the screens of a room-based trial battle after the battle ends, plus restarting it.
 * showResult stores the outcome and, on the UI thread, shows the end view, switches to the result
 * view a second later and starts a room status poller. Each poll result feeds SettlementState,
 * which binds the current player's settlement into the result and share views, and
 * onRoomStatusChanged, which moves playerStatus from GAME_END to INVITED or from RESTART to READY.
 * show then turns READY into GAME_BEGIN, reloads the shield areas and starts the battle again.
 * attachTo must run before bindContainer and show, because it inflates the layout they use;
 * dismiss releases the float manager, leaves the room and shuts down the poller and both
 * executors.
 */
package com.tencent.assistant.cloudgame.endgame.triallogic.ui;

import com.tencent.assistant.zennorio.endgame.triallogic.ui.TrialResultView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.GenericMidGameInfo;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData;
import com.tencent.assistant.cloudgame.endgame.model.InitEndgameConfig;
import com.tencent.assistant.cloudgame.endgame.model.JoinOrLeaveRoomModel;
import com.tencent.assistant.cloudgame.endgame.model.RoomBattleReqConstant;
import com.tencent.assistant.cloudgame.endgame.model.RoomPlayerInfo;
import com.tencent.assistant.cloudgame.endgame.model.Settlement;
import com.tencent.assistant.cloudgame.endgame.model.UpdateRoomModel;
import com.tencent.assistant.cloudgame.endgame.share.MitaRixImageShareView;
import com.tencent.assistant.cloudgame.endgame.triallogic.battleresult.TrailRoomBattleEndView;
import com.tencent.assistant.cloudgame.endgame.triallogic.battleresult.TrailRoomBattleResultView;
import com.tencent.assistant.zennorio.endgame.view.BattleFloatManager;

import trial.battle.MitaRixEngine;
import trial.battle.ViewUtils;

import cache.ResourceCache;
import cache.ResourceCacheImpl;

import callback.DefinitionSettingView;

import dialog.TwoButtonDialog;

import scheduler.TaskScheduler;
import logging.Logger2;

import app.report3.GameReporter;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import app.endgame.RoomState;
import app.endgame.RoomStatusListener;
import app.endgame.RoomStatusPoller;

import zennorio.stub.EmptySessionHandler;

import support.DefinitionSettingFunction;
import record.GameRecordHolder;
import uiutils.ImageUtils;

import trial.EmptyTrialModel;
import trial.LoadingListener;
import trial.TrialController;
import trial.TrialPresenter;
import trial.TrialModel;

import zennorio.tracking.DialogUtils;
import zennorio.tracking.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Generic room battle UI implementation for trial games.
 */
public class TrailGenericRoomBattleUI implements TrialResultView {
    private final Activity activity;
    private MitaRixEngine engine;
    private ViewGroup container;

    private InitEndgameConfig config;

    private BattleResultData battleResult;
    /**
     * Set to 2 when the battle passed and 3 when it failed, in realShowBattleResultUI; getStatus
     * returns it and it is reported with the result.
     */
    private int resultType;

    private LayoutInflater layoutInflater = null;
    private BattleFloatManager floatManager;
    private RelativeLayout battleLayout;
    private TrailRoomBattleResultView resultView;
    private TrailRoomBattleEndView endView;
    private MitaRixImageShareView shareView;

    /**
     * Starts as NONE; show sets GAME_BEGIN, showResult GAME_END, a successful restart request
     * RESTART, another player's restart INVITED, and a Ready room after RESTART sets READY.
     */
    private PlayerStatus playerStatus;
    /**
     * True from the constructor so that the first show starts the battle; show clears it, so this
     * path runs once per instance.
     */
    private boolean gameBeginPending;
    private GenericMidGameInfo midGameInfo;
    private ResourceCache resourceCache;
    private SettlementState settlementState;
    private String source;

    private RoomStatusPoller roomStatusPoller;
    private LoadingListener loadingListener;
    private JoinOrLeaveRoomModel roomModel;
    /**
     * Set by SettlementState.tryBind and cleared in show, so each new round binds the fresh
     * settlements once.
     */
    private boolean settlementBound = false;
    private TwoButtonDialog agentErrorDialog;
    /**
     * Runs the ten-second invite or restart countdown; applyRestart checks whether it is shut down
     * so it never starts a second countdown.
     */
    private ScheduledExecutorService countdownExecutor;
    /**
     * Runs after a successful start request until show stops it; if show never comes, it triggers
     * the timeout dialog.
     */
    private ScheduledExecutorService waitingTimeoutExecutor;
    private TwoButtonDialog challengeDialog;
    private boolean pendingResume;

    /**
     * Any earlier timer is shut down first, so only one runs. getAndDecrement returns 100 on the
     * first tick at 0 s and 100-k at k seconds, so the check first passes at 101 s; the timeout is
     * reported and onStop shows the timeout dialog.
     */
    private void startWaitingTimeoutCountdown() {
        Logger2.debug(TAG, "startWaitingTimeoutCountdown");
        if (this.waitingTimeoutExecutor != null) {
            this.waitingTimeoutExecutor.shutdown();
        }
        this.waitingTimeoutExecutor = Executors.newSingleThreadScheduledExecutor();
        AtomicInteger remaining = new AtomicInteger(100);
        this.waitingTimeoutExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (remaining.getAndDecrement() < 0) {
                    GameReporter.reportWaitingTimeout("rechallenge");
                    TrailGenericRoomBattleUI.this.onStop();
                    TrailGenericRoomBattleUI.this.waitingTimeoutExecutor.shutdown();
                }
            }
        }, 0L, 1L, TimeUnit.SECONDS);
    }

    /**
     * Round states of the local player; see the transitions on the playerStatus field.
     */
    enum PlayerStatus {
        GAME_END,
        INVITED,
        RESTART,
        GAME_BEGIN,
        NONE,
        READY
    }

    /**
     * DefinitionSettingView implementation that wires UI button callbacks to the
     * engine
     * and report system.
     */
    DefinitionSettingView actionCallback = new DefinitionSettingView() {
        @Override
        public void onAgainClick() {
            // Reports the click, then asks the room to restart; on success the status becomes
            // RESTART before the view work is posted to the UI thread.
            engine.reportClickAction("again", GameRecordHolder.getString(activity, StringRes.again), source,
                    "03");
            new UpdateRoomModel().sendRestartRequest(new UpdateRoomModel.IUpdateRoomCallback() {
                @Override
                public void onSuccess() {
                    playerStatus = PlayerStatus.RESTART;
                    ViewUtils.runOnUiThread(() -> applyRestart());
                }

                @Override
                public void onFailed() {
                    // A plain request failure shows a toast only; polling and any running
                    // countdown keep going.
                    MainThreadRunner.post(() -> showRestartFailed());
                }

                private void showRestartFailed() {
                    ToastUtils.show(
                            GameRecordHolder.getString(activity, StringRes.request_failed));
                }

                // If no countdown is running, a player alone in the room (playerCount 1) sends the
                // start request at once, and otherwise a ten-second countdown is started whose end
                // sends it. If an invitation countdown is already running, it is kept; because
                // playerStatus is now RESTART, its ticks switch to the restart text and its end
                // starts the game.
                private void applyRestart() {
                    if (countdownExecutor == null || countdownExecutor.isShutdown()) {
                        if (settlementState != null && settlementState.playerCount == 1) {
                            startRoomGame();
                            resultView.showLoading();
                        } else {
                            startCountdown();
                        }
                    }
                    // The button stays disabled until showShieldLayout or showErrorAndReset
                    // enables it again.
                    resultView.disableAgainButton();
                    if (settlementState != null) {
                        resultView.setPlayerHighlighted(settlementState.openId, true);
                    }
                }

                @Override
                public void onStatusError(int errorCode) {
                    handleStatusError(
                            GameRecordHolder.getString(activity, StringRes.room_status_error));
                }
            });
        }

        @Override
        public void onExitClick() {
            // The handle action needs the battle record ID, so it runs only when a result exists;
            // the report is sent in every case.
            if (battleResult != null) {
                engine.handleClickAction("ask_exit", battleResult.getBattleRecordID());
            }
            engine.reportClickAction("ask_exit", GameRecordHolder.getString(activity, StringRes.ask_exit),
                    source, "03");
        }

        @Override
        public void onShareClick() {
            // The share view only has data after tryBind has selected the player's settlement, so
            // nothing happens before that.
            if (settlementState == null || settlementState.selected == null) {
                return;
            }
            // The share view is saved as an image and its path stored in config before the share
            // view replaces the result view.
            String filepath = ImageUtils.saveViewAsImage(engine.getConfig().getSaveImageDirPath(),
                    shareView.getShareImgRootView());
            config.setShareImgPath(filepath);
            shareView.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);

            engine.reportClickAction("share_img", GameRecordHolder.getString(activity, StringRes.share_image),
                    source, "03");
            if (battleResult != null) {
                engine.handleClickAction("share_img", battleResult.getBattleRecordID());
            }
        }
    };

    /**
     * A new unattached ImageView is passed for both view arguments, with the start delay from
     * midGameInfo; this is the restart path used by show.
     */
    private void startGenericBattleAgain() {
        ImageView view = new ImageView(battleLayout.getContext());
        if (engine != null) {
            engine.handleGenericBattleAgain(view, view, null, null,
                    midGameInfo.getStartDelayTime(), false);
        }
    }

    /**
     * First-round start with the "start" action; show calls it only while gameBeginPending is set.
     */
    private void startGenericBattle() {
        ImageView view = new ImageView(battleLayout.getContext());
        if (engine != null) {
            engine.handleStartGenericBattle("start", view, view, null, null,
                    midGameInfo.getStartDelayTime(), false);
        }
    }

    /**
     * The text for the failed-start dialog in onDestroy: challenge_failed in "challenge" mode,
     * battle_failed in any other mode.
     */
    private String getStartButtonText() {
        String text = GameRecordHolder.getString(activity, StringRes.battle_failed);
        if ("challenge".equals(config.getMidGameMode())) {
            text = GameRecordHolder.getString(activity, StringRes.challenge_failed);
        }
        return text;
    }

    private void resetCountdownTips() {
        resultView.getCountdownTipsText().setVisibility(View.GONE);
        resultView.resetCountdown();
    }

    /**
     * True as soon as any player's game status equals "Restart"; an empty list gives false.
     */
    private boolean hasRestartPlayer(List<RoomPlayerInfo> list) {
        for (RoomPlayerInfo info : list) {
            if (info.getGameStatus().equals("Restart")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only GAME_END and RESTART react to a poll; in any other state the poll result changes
     * nothing here.
     */
    @SuppressWarnings("incomplete-switch")
    private void onRoomStatusChanged(RoomState state) {
        // The current user has been invited by other players to rechallenge.
        switch (playerStatus) {
            case GAME_END:
                // In GAME_END another player has asked for a restart, so the player is marked
                // INVITED and the invite countdown starts; if it runs out while still INVITED,
                // onCountdownEnd stops polling.
                if (hasRestartPlayer(state.getPlayers())) {
                    Logger2.info("TrailGenericRoomBattleUI", "player is invited");
                    playerStatus = PlayerStatus.INVITED;
                    startCountdown();
                }
                break;
            case RESTART:
                // After the local restart, the room reporting Ready moves the player to READY;
                // show then starts the next round.
                if (state.getStatus().equals("Ready")) {
                    Logger2.info("TrailGenericRoomBattleUI", "room is ready");
                    playerStatus = PlayerStatus.READY;
                    // If started alone
                    if (settlementState != null && settlementState.playerCount == 1) {
                        // A player alone waits three seconds and then sends battle_again through
                        // the engine null check, while in a room with others it is sent at once.
                        MainThreadRunner.postDelayed(() -> sendBattleAgainEvent(), 3000);

                    } else {
                        engine.sendBaseWebRtcMsg("battle_again", new HashMap<>());
                    }
                }
                break;
        }

    }

    /**
     * Stops polling and the countdown on the calling thread right away, then resets the result
     * view on the main thread.
     */
    private void handleStatusError(String errorMsg) {
        Logger2.info("TrailGenericRoomBattleUI", "handleStatusError: " + errorMsg);
        if (this.roomStatusPoller != null) {
            this.roomStatusPoller.stop();
        }
        if (this.countdownExecutor != null && !this.countdownExecutor.isShutdown()) {
            this.countdownExecutor.shutdown();
        }
        MainThreadRunner.post(() -> showErrorAndReset(errorMsg));
    }

    /**
     * With no activity nothing is inflated and battleLayout stays null, which
     * realShowBattleResultUI checks for.
     */
    private void initBattleLayout() {
        Logger2.debug(TAG, "initBattleLayout");
        if (this.activity == null) {
            return;
        }
        layoutInflater = (LayoutInflater) this.activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent so that bindContainer can add it to whichever container it is
        // given.
        battleLayout = (RelativeLayout) layoutInflater.inflate(
                LayoutIds.battle_layout, null);
        endView = (TrailRoomBattleEndView) battleLayout.findViewById(IdRes.battle_end_view);
        shareView = (MitaRixImageShareView) battleLayout
                .findViewById(IdRes.share_view);
        resultView = (TrailRoomBattleResultView) battleLayout
                .findViewById(IdRes.result_view);
    }

    /**
     * midGameInfo and resourceCache are set only when a game record exists, and settlementState
     * only when a user is logged in; the poller and loading listener are built here, but polling
     * starts only when a result is shown.
     */
    public TrailGenericRoomBattleUI(MitaRixEngine engine, BattleFloatManager floatManager, Activity activity,
            InitEndgameConfig config) {
        this.engine = engine;
        this.floatManager = floatManager;
        this.activity = activity;
        this.config = config;
        this.playerStatus = PlayerStatus.NONE;
        this.pendingResume = false;
        this.roomModel = new JoinOrLeaveRoomModel();
        CGRecord record = GameRecordHolder.getRecord();
        if (record != null) {
            this.midGameInfo = record.getGenericMidGameInfo();
            this.resourceCache = new ResourceCacheImpl(this.midGameInfo);
        }
        LoginUserInfo loginInfo = GameRecordHolder.getLoginUser();
        if (loginInfo != null) {
            this.settlementState = new SettlementState(loginInfo.getOpenId());
        }
        this.gameBeginPending = true;
        initRoomStatusPoller();
        initLoadingListener();
    }

    /**
     * With a start of 10, ticks at 0 s to 9 s read 10 down to 1 and show that number; the tick at
     * 10 s reads 0, posts onCountdownEnd and shuts the executor down.
     */
    private void tickCountdown(java.util.concurrent.atomic.AtomicInteger countdown) {
        int second = countdown.getAndDecrement();
        // The text is picked again on every tick, so a switch from INVITED to RESTART
        // mid-countdown changes the message at once.
        String countdownFormat = this.playerStatus == PlayerStatus.RESTART
                ? this.battleLayout.getContext().getString(StringRes.restart_countdown)
                : this.battleLayout.getContext().getString(StringRes.invite_countdown);

        if (second <= 0) {
            MainThreadRunner.post(() -> onCountdownEnd());
            this.countdownExecutor.shutdown();
        } else {
            // countdownFormat is a format string that takes the remaining seconds as its argument.
            String countdownText = String.format(countdownFormat, second);
            MainThreadRunner.post(() -> showCountdownText(countdownText));
        }
    }

    /**
     * Asks the room to start the next round; success starts the waiting timeout, and every failure
     * goes through handleStatusError with a message picked from the error code.
     */
    private void startRoomGame() {
        new UpdateRoomModel().sendStartRequest(new UpdateRoomModel.IUpdateRoomCallback() {
            @Override
            public void onSuccess() {
                MainThreadRunner.post(() -> onStarted());
            }

            private void onStarted() {
                startWaitingTimeoutCountdown();
            }

            @Override
            public void onFailed() {
                handleStatusError(GameRecordHolder.getString(activity, StringRes.request_failed));
            }

            @Override
            public void onStatusError(int errorCode) {
                String errorMsg = "";
                // ROOM_DESTROY and ROOM_NOT_EXIST map to room_denied, PLAYER_NOT_EXIST to
                // room_unavailable, and any other code to request_failed.
                if (errorCode == RoomBattleReqConstant.ROOM_DESTROY || errorCode == RoomBattleReqConstant.ROOM_NOT_EXIST) {
                    errorMsg = GameRecordHolder.getString(activity, StringRes.room_denied);
                } else if (errorCode == RoomBattleReqConstant.PLAYER_NOT_EXIST) {
                    errorMsg = GameRecordHolder.getString(activity, StringRes.room_unavailable);
                } else {
                    errorMsg = GameRecordHolder.getString(activity, StringRes.request_failed);
                }
                handleStatusError(errorMsg);
            }

        });
    }

    private void showCountdownText(String countdownText) {
        this.resultView.getCountdownTipsText().setText(countdownText);
        this.resultView.getCountdownTipsText().setVisibility(View.VISIBLE);
    }

    /**
     * In RESTART the local player accepted, so the start request is sent and loading is shown. In
     * any other state, such as INVITED without accepting, polling stops and the countdown tip is
     * cleared.
     */
    private void onCountdownEnd() {
        if (this.playerStatus == PlayerStatus.RESTART) {
            startRoomGame();
            this.resultView.showLoading();
            this.resultView.getCountdownTipsText().setVisibility(View.GONE);
            return;
        } else {
            roomStatusPoller.stop();
            resetCountdownTips();
        }
    }

    /**
     * Used when loading is interrupted to go back from the share or end view to the result view.
     */
    private void showRoomLayout() {
        shareView.setVisibility(View.GONE);
        endView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
    }

    /**
     * Cached bitmaps come first, and the image URL is passed along to ImageUtils.loadImage. A
     * missing background bitmap leaves the current background as it is. On a pass "succ" is
     * reported; on a fail the record ID is reported instead and the result's tip text is shown.
     */
    private void updateResultView(boolean result, String recordID) {
        Map<String, Bitmap> bitmaps = resourceCache.getBitmaps();
        if (result) {
            GameReporter.reportResult("succ", config.getMidGameMode());
            ImageUtils.loadImage(container.getContext(),
                    bitmaps.get("success_img_bmp"),
                    midGameInfo.getNewSuccessImageUrl(),
                    endView.getConditionImg());
            endView.getTipsView().setVisibility(View.GONE);
            Bitmap bgBitmap = bitmaps.get("success_bg_bmp");
            if (bgBitmap != null) {
                battleLayout.setBackground(new BitmapDrawable(null, bgBitmap));
            }
        } else {
            GameReporter.reportResult(recordID, config.getMidGameMode());
            ImageUtils.loadImage(container.getContext(),
                    bitmaps.get("fail_img_bmp"),
                    midGameInfo.getNewFailImageUrl(),
                    endView.getConditionImg());
            endView.getTipsView().setText(battleResult.getSpannableStringBuilder());
            endView.getTipsView().setVisibility(View.VISIBLE);
            Bitmap bgBitmap = bitmaps.get("failed_bg_bmp");
            if (bgBitmap != null) {
                battleLayout.setBackground(new BitmapDrawable(null, bgBitmap));
            }
        }
        // The end view is shown first; showResultViews swaps back to the result view one second
        // later.
        resultView.setVisibility(View.GONE);
        endView.setVisibility(View.VISIBLE);
    }

    /**
     * The layout is made visible only outside picture-in-picture mode. Polling starts here, so
     * settlements and invitations arrive only after a result is shown.
     */
    private void showResultViews(@NonNull BattleResultData battleResult, String recordID) {
        if (!activity.isInPictureInPictureMode()) {
            battleLayout.setVisibility(View.VISIBLE);
        }
        resultView.hideLoading();
        roomStatusPoller.start();
        updateResultView(battleResult.isPass(), recordID);
        MainThreadRunner.postDelayed(() -> showResultLayout(), 1000);
    }

    private void sendBattleAgainEvent() {

        if (engine != null) {
            engine.sendBaseWebRtcMsg("battle_again", new HashMap<>());
        }
    }

    private void showResultLayout() {
        resultView.setVisibility(View.VISIBLE);
        endView.setVisibility(View.GONE);
    }

    /**
     * Any running countdown is replaced, and each run gets its own counter starting at 10, so a
     * new call restarts the count from 10. The invite countdown report is sent for restart
     * countdowns too.
     */
    private void startCountdown() {
        if (this.countdownExecutor != null) {
            this.countdownExecutor.shutdown();
        }
        // Report
        GameReporter.reportInviteCountdown(this.config.getMidGameMode(), this.source);
        this.countdownExecutor = Executors.newSingleThreadScheduledExecutor();
        AtomicInteger countdown = new AtomicInteger(10);
        Runnable countdownTask = () -> tickCountdown(countdown);
        this.countdownExecutor.scheduleAtFixedRate(countdownTask, 0, 1, TimeUnit.SECONDS);
    }

    private static final String TAG = "TrailGenericRoomBattleUI";

    @Override
    public <T> void sendMessage(int messageId, T data) {
    }

    @Override
    public TrialPresenter getPresenter() {
        return new EmptySessionHandler();
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    /**
     * A view can have only one parent, so the layout is removed from any earlier parent before it
     * is added; the shield areas are then set up on the new container.
     */
    @Override
    public void bindContainer(ViewGroup container) {
        if (battleLayout.getParent() != null) {
            ((ViewGroup) battleLayout.getParent()).removeView(battleLayout);
        }
        container.addView(battleLayout);
        showShieldOnGroup(container);
    }

    private void showShieldOnGroup(ViewGroup container) {
        if (container == null) {
            return;
        }
        ViewUtils.runOnUiThread(() -> showShieldLayout(container));
    }

    /**
     * Old touch-limited views are removed before the new areas are added, so repeated calls do not
     * stack them. The cached "shield_field" bitmap is used first, and it is loaded from the shield
     * URL only when missing. The layout is hidden and the again button re-enabled for the coming
     * round.
     */
    private void showShieldLayout(ViewGroup container) {
        if (this.floatManager != null) {
            this.floatManager.removeTouchLimitedViews();
        }

        Map<String, Bitmap> bitmaps = resourceCache.getBitmaps();
        Bitmap shieldRegionBmp = bitmaps.get("shield_field");
        if (shieldRegionBmp == null) {
            // Fallback if missing from the cache
            shieldRegionBmp = ImageLoader.getInstance().loadImageSync(midGameInfo.getShieldRegionsImgUrl());
        }

        floatManager.addGenericMidGameAreas(container, activity, shieldRegionBmp);
        battleLayout.setVisibility(View.GONE);
        resultView.enableAgainButton();
    }

    @Override
    public TrialModel getModel() {
        return new EmptyTrialModel();
    }

    /**
     * Status, result and source are set on the calling thread before the UI work is posted, so
     * poll callbacks already see GAME_END; source is reused by later click reports.
     */
    @Override
    public void showResult(BattleResultData battleResult, String recordID) {
        this.playerStatus = PlayerStatus.GAME_END;
        this.battleResult = battleResult;
        this.source = recordID;
        ViewUtils.runOnUiThread(() -> handleBattleResult(battleResult, recordID));
    }

    private void handleBattleResult(BattleResultData data, String source) {

        this.realShowBattleResultUI(data, source);
    }

    private void realShowBattleResultUI(BattleResultData data, String source) {
        Logger2.info(TAG, "realShowBattleResultUI");
        // Null when attachTo was never called or had no activity.
        if (battleLayout == null) {
            Logger2.error(TAG, "battleLayout is null, do not repeat show");
            return;
        }

        resultType = data.isPass() ? 2 : 3;
        if (this.floatManager != null) {
            this.floatManager.hideConditionView();
        }

        showResultViews(data, source);

        // Report
        engine.reportButtonAction(100,
                GameRecordHolder.getString(activity, StringRes.share_image), source, "03");
        engine.reportButtonAction(100,
                GameRecordHolder.getString(activity, StringRes.again), source, "03");
        GameReporter.reportResultShow(100, resultType, config.getMidGameMode());
    }

    /**
     * Called through TaskScheduler from refreshView, so the cache loads off the calling thread.
     */
    private void preloadAssets() {
        resourceCache.preload();
    }

    @Override
    public TrialController getController() {
        return null;
    }

    public LoadingListener getLoadingListener() {
        return loadingListener;
    }

    @Override
    public void setTimeout(long startTimestamp) {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Any open agent error dialog is dismissed before a new battle_failed dialog is created, so at
     * most one stays open.
     */
    @Override
    public void onPause() {
        if (this.activity == null) {
            return;
        }
        Logger2.info(TAG, "showAgentErrorDialog");
        if (agentErrorDialog != null) {
            agentErrorDialog.dismiss();
        }
        agentErrorDialog = DefinitionSettingFunction.createDialog(activity, engine,
                GameRecordHolder.getString(activity, StringRes.battle_failed), "challenge_agent_error_dialog_click");
        DialogUtils.showDialog(agentErrorDialog);
    }

    /**
     * Also called by the waiting timeout when no game start arrives in time.
     */
    @Override
    public void onStop() {
        ViewUtils.runOnUiThread(() -> showTimeOutDialog());
    }

    private void showTimeOutDialog() {
        if (this.activity == null) {
            return;
        }
        Logger2.info(TAG, "showTimeOutBattleLayout");
        // Repeated timeouts show only one dialog while the challenge dialog is still open.
        if (this.challengeDialog != null && this.challengeDialog.isShowing()) {
            return;
        }
        challengeDialog = DefinitionSettingFunction.createDialog(activity, engine,
                GameRecordHolder.getString(activity, StringRes.battle_timeout), "challenge_result_timeout_dialog_click");
        DialogUtils.showDialog(challengeDialog);
    }

    /**
     * Shows a failed-start dialog whose text depends on the mid-game mode.
     */
    @Override
    public void onDestroy() {
        if (activity == null) {
            return;
        }
        Logger2.info(TAG, "showBattleFailedDialog");
        challengeDialog = DefinitionSettingFunction.createDialog(activity, engine,
                getStartButtonText(), "start_challenge_failed_dialog_click");
        DialogUtils.showDialog(challengeDialog);
    }

    @Override
    public int getStatus() {
        return resultType;
    }

    @Override
    public void clearView() {
    }

    /**
     * roomModel is set to null after the leave message, so a second dismiss does not leave the
     * room again; the float manager is released once for the same reason.
     */
    @Override
    public void dismiss() {
        if (floatManager != null) {
            this.floatManager.removeTouchLimitedViews();
            floatManager.release();
            this.floatManager = null;
        }
        if (container != null) {
            container.removeView(battleLayout);
        }
        if (roomModel != null) {
            roomModel.sendLeaveRoomMsg();
            roomModel = null;
        }
        if (roomStatusPoller != null) {
            roomStatusPoller.stop();
        }
        if (this.waitingTimeoutExecutor != null) {
            this.waitingTimeoutExecutor.shutdown();
        }
        ScheduledExecutorService executor = this.countdownExecutor;
        if (executor != null) {
            executor.shutdown();
        }
        engine = null;
    }

    @Override
    public void show() {
        // A game start means the waiting timeout is no longer needed, so it is stopped first.
        ScheduledExecutorService executor = this.waitingTimeoutExecutor;
        if (executor != null) {
            executor.shutdown();
        }
        // Restart path: only when the room reached READY after a local restart, polling stops, the
        // shield areas reload and the battle starts again with the restart call.
        if (playerStatus.equals(PlayerStatus.READY)) {
            playerStatus = PlayerStatus.GAME_BEGIN;
            engine.onGameBegin();
            roomStatusPoller.stop();
            GameReporter.reportGameRestart(config.getMidGameMode());
            // 加载盾区
            showShieldOnGroup(container);
            // 开始游戏
            startGenericBattleAgain();
            settlementBound = false;
        }

        // First-round path, taken once because gameBeginPending is cleared here.
        if (gameBeginPending) {
            playerStatus = PlayerStatus.GAME_BEGIN;
            startGenericBattle();
            gameBeginPending = false;
            settlementBound = false;
        }
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    /**
     * The container must be stored before inflating, since later calls such as updateResultView
     * read its context.
     */
    @Override
    public void attachTo(ViewGroup containerEntity) {
        this.container = containerEntity;
        initBattleLayout();
    }

    @Override
    public void refreshView() {
        TaskScheduler.getInstance().post(() -> preloadAssets());
    }

    @Override
    public void detach() {
        if (agentErrorDialog != null) {
            agentErrorDialog.dismiss();
        }
        if (challengeDialog != null) {
            challengeDialog.dismiss();
        }
    }

    /**
     * Polling restarts only when a resume was pending and the poller is not already running; the
     * flag is cleared either way.
     */
    @Override
    public void onResume() {
        if (roomStatusPoller != null && pendingResume && !roomStatusPoller.isRunning()) {
            roomStatusPoller.start();
        }
        pendingResume = false;
    }

    private void showErrorAndReset(String errorMsg) {
        // An empty list clears the player states shown in the result view.
        resultView.enableAgainButton();
        resultView.updatePlayerStates(new ArrayList<>());
        resetCountdownTips();
        // Empty messages, such as the one mapped from PLAYER_LEAVE, skip the toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(errorMsg);
        }
    }

    /**
     * Internal state holder for the current player's settlement data.
     *
     * Binds data to the result view when the player enters GAME_END status.
     */
    class SettlementState {
        String openId;
        Settlement selected;
        List<Settlement> settlements;
        int playerCount;

        SettlementState(String openId) {
            this.openId = openId;
        }

        /**
         * Binds only in GAME_END, only once settlements have arrived, and only once per round; if
         * no settlement matches openId nothing is bound, and the next poll tries again.
         */
        void tryBind() {
            if (settlementBound || settlements == null || playerStatus != PlayerStatus.GAME_END) {
                return;
            }
            for (Settlement s : settlements) {
                if (s.getOpenID().equals(openId)) {
                    selected = s;
                    resultView.bindData(actionCallback, selected, settlements, resourceCache);
                    shareView.bindSettlement(selected, resourceCache.getBitmaps().get("cover_bg_bmp"),
                            selected.getIconUrl());
                    settlementBound = true;
                    break;
                }
            }
        }
    }

    private void initRoomStatusPoller() {
        // Every callback that ends in handleStatusError stops polling, so each error ends this
        // round's room tracking.
        this.roomStatusPoller = new RoomStatusPoller(new RoomStatusListener() {
            @Override
            public void onProgress(RoomState state) {
                // Progress means the room has fewer players than needed: the settlements are still
                // stored and bound, then it is handled as a player_not_enough error.
                Logger2.warn(TAG, "the number of player is less than the preset value.");
                MainThreadRunner.post(() -> updateProgress(state));
                handleStatusError(GameRecordHolder.getString(activity, StringRes.player_not_enough));
            }

            private void updateProgress(RoomState state) {
                if (settlementState != null) {
                    settlementState.settlements = state.getSettlements();
                    settlementState.tryBind();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                String msg = "";
                // ROOM_SUSPEND_CODE maps to room_denied, RESTART_TIMEOUT to room_unavailable,
                // PREPARED_ERROR to room_invalid, and PLAYER_LEAVE to an empty message so no toast
                // appears; any other code gives room_status_error.
                if (errorCode == RoomBattleReqConstant.ROOM_SUSPEND_CODE) {
                    msg = GameRecordHolder.getString(activity, StringRes.room_denied);
                } else if (errorCode == RoomBattleReqConstant.RESTART_TIMEOUT) {
                    msg = GameRecordHolder.getString(activity, StringRes.room_unavailable);
                } else if (errorCode == RoomBattleReqConstant.PREPARED_ERROR) {
                    msg = GameRecordHolder.getString(activity, StringRes.room_invalid);
                } else if (errorCode == RoomBattleReqConstant.PLAYER_LEAVE) {
                    msg = "";
                } else {
                    msg = GameRecordHolder.getString(activity, StringRes.room_status_error);
                }
                handleStatusError(msg);
            }

            @Override
            public void onFailed() {
                handleStatusError(GameRecordHolder.getString(activity, StringRes.request_failed));
            }

            @Override
            public void onFinished(RoomState state) {
                MainThreadRunner.post(() -> handleFinished(state));

            }

            // playerCount must be stored before onRoomStatusChanged, because the RESTART to READY
            // step and applyRestart use it to decide whether the player is alone.
            private void handleFinished(RoomState state) {
                if (settlementState != null) {
                    settlementState.settlements = state.getSettlements();
                    settlementState.playerCount = state.getPlayers().size();
                    settlementState.tryBind();
                }
                resultView.updatePlayerStates(state.getPlayers());
                onRoomStatusChanged(state);
            }
        }, RoomStatusPoller.defaultPeriod);
    }

    /**
     * getLoadingListener hands this out; an interrupted load returns to the result view with a
     * back-to-room toast.
     */
    private void initLoadingListener() {

        this.loadingListener = new LoadingListener() {
            @Override
            public void onLoadingInterrupted() {
                showRoomLayout();
                ToastUtils.show(GameRecordHolder.getString(activity, StringRes.back_to_room));
            }
        };
    }
}
