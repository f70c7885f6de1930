/*
 * Drives the screen shown when a trial battle ends: it inflates a full-screen result overlay and a
 * separate action overlay, shows a success or failed result view with an optional skin showcase
 * and activity icon, and can put the start screen back for another round. attachTo inflates the
 * views, bindContainer mounts them and shows the guide float, and showResult posts the result UI
 * to the main thread. hideLoading, clearView, finishLoading and rechallenge then move through a
 * waiting state kept in the rechallenging, clicked and replacingSkin flags. Most actions are
 * handed to the engine, which dismiss sets to null, so callbacks check it first. Three dialogs,
 * for a wait timeout, a negotiation error and a start failure, each offer exit or retry through
 * the engine.
 */
package com.tencent.assistant.cloudgame.endgame.triallogic.ui;

import com.tencent.assistant.zennorio.endgame.triallogic.ui.TrialResultView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.assistant.zennorio.api.bean.GameActivityDetailInfo;
import com.tencent.assistant.zennorio.api.bean.MidGameJudgeInfo;
import com.tencent.assistant.cloudgame.common.utils.ListUtils;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;
import com.tencent.assistant.zennorio.endgame.BattleManager;
import com.tencent.assistant.zennorio.endgame.model.BattleLoadSkinData;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData;
import com.tencent.assistant.cloudgame.endgame.model.InitEndgameConfig;
import com.tencent.assistant.cloudgame.endgame.triallogic.battleresult.BattleFailedResultView;
import com.tencent.assistant.cloudgame.endgame.triallogic.battleresult.BattleSuccessResultView;
import com.tencent.assistant.cloudgame.endgame.triallogic.shop.BattleSkinDisplayView;
import com.tencent.assistant.zennorio.endgame.view.BattleFloatManager;
import com.tencent.assistant.zennorio.endgame.view.LoadSkinItemClickListener;

import zennorio.tracking.DialogUtils;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.linker.GameSession;

import app.player.ConfigStore;
import app.player.Player;
import app.player.PlayerFactory;
import app.player.PlayerListener;
import app.player.StatusListener;

import org.jetbrains.annotations.NotNull;

import trial.battle.BattleSession;
import trial.battle.MitaRixEngine;
import trial.battle.ViewUtils;

import scheduler.TaskScheduler;
import reportcore.ReportManager;
import app.prefs.PrefsReader;
import app.report3.GameReporter;
import record.GameRecordHolder;
import settlement.SettlementActions;
import callback.DialogListener;
import logging.Logger2;
import zennorio.stub.EmptySessionHandler;
import trial.EmptyTrialModel;
import trial.TrialController;
import trial.TrialModel;
import trial.TrialPresenter;
import dialog.TwoButtonDialog;

/**
 * 试玩结束相关的UI，分两大部分
 * <p>
 * 1. 试玩文案呈现逻辑
 * 2. 悬浮窗限制逻辑
 */
public class TrialBattleUi implements TrialResultView, LoadSkinItemClickListener {

    private static final String TAG = "p";

    private final BattleSession battleSession;
    private final Activity activity;
    private final String midGameMode;
    private final InitEndgameConfig config;
    /**
     * Its onConfirm runs at the end of each hideBattleResultUi, after the result views are hidden.
     */
    private UiActionListener battleBookTips;

    /**
     * Set to null by dismiss; dialog, settlement and click callbacks test it before use so that
     * late clicks do nothing.
     */
    private MitaRixEngine engine;
    /**
     * Guide and condition float. The constructor registers this object as its skin-click listener,
     * and dismiss releases it and sets it to null.
     */
    private BattleFloatManager floatingView;
    /**
     * Created on first use in initBattleLayout from the activity's layout inflater service.
     */
    private LayoutInflater inflater = null;

    /**
     * Holds whichever retry dialog was built last, by showWaitTimeoutDialog or onDestroy; the
     * timeout dialog's retry button dismisses whatever this field holds at click time.
     */
    private TwoButtonDialog rechallengeDialog;
    /**
     * The one dialog that detach dismisses; onPause dismisses and replaces it on each call.
     */
    private TwoButtonDialog agentErrorDialog;

    /**
     * Back button found in bindActivityButton; failed results show it and passed results hide it.
     */
    private ImageView activityButton;
    /**
     * Its tag "start" is passed to the engine as the action name on click, and finishLoading tests
     * for it before stopping the spinner.
     */
    private TextView startButton;

    /**
     * Tagged "button_latter"; a click exits the trial.
     */
    private TextView laterButton;

    /**
     * Full-screen overlay inflated in attachTo. Its visibility also guards showBattleResultUi, so
     * a second result is ignored while it is visible.
     */
    private RelativeLayout battleLayout;

    /**
     * Second overlay, added to the container once the start is clicked; it holds the action icon
     * that is passed to the engine.
     */
    private RelativeLayout actionLayout;

    private ImageView actionIcon;
    /**
     * Spinner used by startLoadingRotation and clearView. It is pointed at the spinner inside
     * whichever result view was shown last, or back at the layout's own one during a skin swap.
     */
    private ImageView loadingImage;

    private BattleSuccessResultView successResultView;

    private BattleFailedResultView failedResultView;

    /**
     * True during a wait started by hideLoading; rechallenge, resetRechallenge and finishLoading
     * clear it. While it is true, a second hideLoading does nothing.
     */
    private boolean rechallenging;

    /**
     * Set by handleStartClick and cleared when a new result is shown; it blocks repeated start
     * clicks and rechallenges. Volatile so that a write on one thread is visible on others.
     */
    private volatile boolean clicked;

    /**
     * Container passed to attachTo; handleStartClick and restoreBattleLayout add the action
     * overlay to it.
     */
    private ViewGroup container;

    /**
     * Kept weak so that the parent from bindContainer can be collected; restoreBattleLayout fails
     * once it is gone.
     */
    private WeakReference<ViewGroup> parentGroupRef;

    /**
     * Set by bindContainer; until then sendMessage only stores its arguments.
     */
    private boolean attached;
    /**
     * Zero means no guide data. sendMessage shows a float only when the type changes from zero to
     * non-zero.
     */
    private int attachType;
    private Object attachData;
    /**
     * Skin swap requests sent from onStartClick; it is capped at 3 and reset to 0 by rechallenge
     * and resetRechallenge.
     */
    private int replaceCount;

    /**
     * Last result passed to showBattleResultUi; showResultView reads it and clearView sets it to
     * null.
     */
    private BattleResultData battleResult;
    private BattleSkinDisplayView skinDisplayView;
    /**
     * preloadImages fills each of these backgrounds once, by blocking loads, and only while the
     * field is still null.
     */
    private Bitmap resultBgImage;
    private Bitmap loseBgImage;
    private Bitmap winBgImage;
    /**
     * Time the result UI was last shown; isShowing measures elapsed time from it. It stays 0 until
     * the first result.
     */
    private long resultTimestamp = 0;
    /**
     * Skin picked in the load-skin list; it decides whether a start click swaps the skin, and it
     * feeds the report parameters for the result views.
     */
    private BattleLoadSkinData.Skin skin;
    /**
     * Set when a swap request is sent, so that the next rechallenge takes the short
     * resetRechallenge path.
     */
    private boolean replacingSkin;
    /**
     * Passed to the float together with the touch-limited regions; it stays null when the server
     * gave no image URL.
     */
    private Bitmap shieldRegionsImage;
    private FrameLayout skinContainer;
    private FrameLayout skinEffectLayout;
    /**
     * Weak handle so that showBattleSkin can stop the previous animation player before it builds a
     * new showcase.
     */
    private WeakReference<Player> skinPagRef;
    /**
     * Read from config in initBattleLayout. The skin containers are looked up only when it is
     * true, so both stay null when it is false.
     */
    private boolean skinShowEnabled = true;

    /**
     * floatView and endgameConfig are dereferenced at once, so neither may be null; a null engine
     * is allowed.
     */
    public TrialBattleUi(MitaRixEngine engine, BattleSession battleSession, Activity activity,
            BattleFloatManager floatView, InitEndgameConfig endgameConfig) {
        this.engine = engine;
        this.floatingView = floatView;
        this.battleSession = battleSession;
        this.activity = activity;
        this.midGameMode = endgameConfig.getMidGameMode();
        this.config = endgameConfig;
        this.floatingView.setLoadSkinItemClickListener(this);
        if (this.engine != null) {
            // battleBookTips stays null without an engine; hideBattleResultUi checks for this.
            this.battleBookTips = this.engine.getBattleBookTips();
        }
    }

    /**
     * Clears any previous showcase and stops the previous player before it looks at the new data,
     * so a result with no goods ID or a zero price leaves the area empty. The price counts as zero
     * when its magnitude is below 0.00001: 0.000005 skips the showcase, while 0.01 shows it. A
     * shown showcase starts hidden and slides in after 2000 ms.
     */
    private void showBattleSkin(BattleResultData battleResultData) {
        if (skinShowEnabled && skinContainer != null) {
            skinContainer.removeAllViews();
            skinContainer.clearAnimation();
        }
        if (skinPagRef != null) {
            Player player = skinPagRef.get();
            if (player != null) {
                player.stop();
            }
        }

        if (battleResultData == null) {
            return;
        }
        BattleResultData.GoodsDetail goodsDetail = battleResultData.getGoodsDetail();
        if (goodsDetail == null) {
            return;
        }
        if (TextUtils.isEmpty(goodsDetail.getGoodsID())) {
            Logger2.debug(TAG, "goodsId is null");
            return;
        }
        float price = goodsDetail.getPrice();
        if (Math.abs(price) < 0.00001f) {
            Logger2.debug(TAG, "price is " + price);
            return;
        }
        Logger2.info(TAG, "loadSkinPag " + battleResultData.toString());
        if (skinShowEnabled) {
            skinDisplayView = new BattleSkinDisplayView(skinContainer.getContext(), battleResultData, config);
            skinContainer.addView(skinDisplayView);
            skinEffectLayout.setVisibility(View.VISIBLE);
            hideSkinAndDelay(battleResultData, 2000);
        }
    }

    /**
     * Called only from hideLoading. It returns without action when no result is stored, for
     * example after clearView has cleared it.
     */
    private void showResultView() {
        if (battleResult == null) {
            return;
        }
        // While loading, a passed result puts its settlement in the loading state and a failed
        // one disables its buttons.
        if (battleResult.isPass()) {
            successResultView.playSettlement();
        } else {
            failedResultView.disableButtons();
        }
    }

    /**
     * 将界面挂载到容器之上
     *
     * @param parent 容器
     */
    private void attachBattleLayout(ViewGroup parent) {
        // Removes the overlay from any earlier parent first, because an Android view can have only
        // one parent and addView would throw otherwise.
        if ((battleLayout.getParent()) instanceof ViewGroup) {
            ((ViewGroup) battleLayout.getParent()).removeView(battleLayout);
        }
        parent.addView(battleLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    private Map<String, String> buildSkinParams() {
        // Returns null when no skin is chosen. Otherwise it returns four string entries, with the
        // ids written as decimal strings and the default flag as "true" or "false".
        if (skin == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uni_smoba_heroid", String.valueOf(skin.getHeroId()));
        params.put("uni_skin_id", String.valueOf(skin.getId()));
        params.put("uni_skin_name", skin.getName());
        params.put("uni_is_default_skin", skin.isDefaultSkin() ? "true" : "false");
        return params;
    }

    /**
     * A positive server value wins; a zero, negative or missing value falls back to 3000 ms, so a
     * timeout of 0 gives 3000. The spinner timeout and isShowing both use this value.
     */
    private long getRechallengeTimeout() {
        MidGameJudgeInfo manageResp = GameRecordHolder.getMidGameInfo();
        if (manageResp != null && manageResp.getChallengeAgainTimeout() > 0) {
            return manageResp.getChallengeAgainTimeout();
        }
        return 3000;
    }

    /**
     * Uses the challenge-mode text when the mode field is "challenge", and the generic text for
     * any other mode.
     */
    private String getRechallengeMessage() {
        String challengeMessage = GameRecordHolder.getString(activity, StringRes.rechallengeMessage);
        if ("challenge".equals(midGameMode)) {
            challengeMessage = GameRecordHolder.getString(activity, StringRes.challengeRechallengeMessage);
        }
        return challengeMessage;
    }

    /**
     * Returns null when the session has no config or the lookup throws. loadStrongSkinPag then
     * fails inside its own try and only logs.
     */
    private static ConfigStore getPagLoader() {
        ConfigStore confLoader = null;
        try {
            ZennoRioConfig zennoRioConfig = GameSession.getInstance().getConfig();
            if (zennoRioConfig != null) {
                confLoader = zennoRioConfig.getConfigStore();
            }
        } catch (Throwable ignored) {
        }
        return confLoader;
    }

    /**
     * Same lookup as getPagLoader but for the player factory; it also returns null on a missing
     * config or any throwable.
     */
    private static PlayerFactory getPagFactory() {
        PlayerFactory confLoader = null;
        try {
            ZennoRioConfig zennoRioConfig = GameSession.getInstance().getConfig();
            if (zennoRioConfig != null) {
                confLoader = zennoRioConfig.getPlayerFactory();
            }
        } catch (Throwable ignored) {
        }
        return confLoader;
    }

    private void handleActivityButton(BattleResultData battleResult, String midGameMode) {
        // The check uses the mode field, while the parameter of the same name is the result mode,
        // which is passed on to the icon and the report.
        if (!"practice".equals(this.midGameMode)) {
            Logger2.info(TAG, "not practice mod do not show activity icon");
            return;
        }

        GameActivityDetailInfo info = engine.getActivityDetailInfo();
        if (info == null) {
            Logger2.info(TAG, "handleActivityButton info in null");
            return;
        }

        // Posted to the main thread because it touches views; the activity is checked there, since
        // it may be finishing by the time the post runs.
        ViewUtils.runOnMainThread(() -> showActivityIconIfAlive(info, battleResult, midGameMode));
    }

    private void showActivityIcon(@NonNull GameActivityDetailInfo detailInfo, BattleResultData battleResult, String midGameMode) {
        GameActivityDetailInfo.ActivityMaterial activityMaterial = detailInfo.getActivityMaterial();
        if (activityMaterial == null) {
            Logger2.info(TAG, "activityMaterial is null ");
            return;
        }
        // The success picture is used for a passed result and the failure picture otherwise, and
        // the icon is reported as soon as it is shown.
        showActivityIconByUrl(battleResult.isPass() ? activityMaterial.getSuccessPicUrl() : activityMaterial.getFailPicUrl(), midGameMode);
        // 运营按钮
        engine.reportButtonAction(100, GameRecordHolder.getString(activity, BattleManager.getButtonTextResId("button_activity")),
                midGameMode, "03");
    }

    private void showResultDescription(BattleResultData battleResultData, String midGameMode) {
        // A passed result reports "succ" as the pop type, while a failed one reports the given
        // result mode. The skin showcase follows in both cases.
        Logger2.info(TAG, "handleResultDes result = " + battleResultData.isPass());
        if (battleResultData.isPass()) {
            showSuccessResult(battleResultData);
            GameReporter.reportChallengePop("succ", config.getMidGameMode());
        } else {
            GameReporter.reportChallengePop(midGameMode, config.getMidGameMode());
            showFailedResult(battleResultData, midGameMode);
        }
        showBattleSkinData(battleResultData);
    }

    /**
     * Must run before any other method touches the views. Both layouts are inflated with no
     * parent, so that they can later be added to different containers. Failures from
     * battleSession.prepare are only logged.
     */
    private void initBattleLayout() {
        Logger2.debug(TAG, "initBattleLayout");
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        }
        battleLayout = (RelativeLayout) inflater.inflate(LayoutIds.trialBattle, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        battleLayout.setLayoutParams(layoutParams);
        battleLayout.setClickable(true);
        // The action overlay is kept apart from the result overlay and later goes into the
        // container given to attachTo.
        actionLayout = (RelativeLayout) inflater.inflate(LayoutIds.battleAction, null);
        actionIcon = (ImageView) actionLayout.findViewById(IdRes.actionIcon);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        actionLayout.setLayoutParams(layoutParams2);
        // 取消
        laterButton = battleLayout.findViewById(IdRes.laterButton);
        // 开始
        startButton = battleLayout.findViewById(IdRes.startButton);
        // These tags are read back as action names by onLaterClick, onStartClick and
        // resetRechallenge.
        laterButton.setTag("button_latter");
        startButton.setTag("start");
        // Both buttons are reported once for each inflation, before any click.
        engine.reportButtonClick(100, GameRecordHolder.getString(activity, StringRes.laterButtonText), "99");
        engine.reportButtonClick(100, GameRecordHolder.getString(activity, StringRes.startButtonText), "99");
        startButton.setOnClickListener(v -> onStartClick(v));
        laterButton.setOnClickListener(v -> onLaterClick(v));
        successResultView = battleLayout.findViewById(IdRes.successResultView);
        failedResultView = battleLayout.findViewById(IdRes.failedResultView);
        loadingImage = battleLayout.findViewById(IdRes.loadingImage);
        try {
            battleSession.prepare();
        } catch (Exception e) {
            Logger2.error(TAG, e.toString());
        }
        // The skin containers are looked up only when the flag is on, so code that uses them
        // checks the flag or tests for null.
        skinShowEnabled = config.isBattleSkinDisplayViewShow();
        Logger2.debug(TAG, "isBattleSkinDisplayViewShow:" + skinShowEnabled);
        if (skinShowEnabled) {
            skinContainer = battleLayout.findViewById(IdRes.skinContainer);
            skinEffectLayout = battleLayout.findViewById(IdRes.skinEffectLayout);
        }
    }

    private void bindActivityButton() {
        // The back button starts out visible; showSuccessResult later hides it for passed results.
        activityButton = battleLayout.findViewById(IdRes.back);
        activityButton.setVisibility(View.VISIBLE);
        activityButton.setOnClickListener(v -> onBackClick(v));
    }

    private void showStartButton() {
        // Puts the overlay in its start state: the start button is shown with its text, and the
        // later button is hidden.
        laterButton.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        startButton.setText(GameRecordHolder.getString(activity, StringRes.startButtonText));
    }

    private boolean isBattleAgainEnabled() {
        // Feature switch read from preferences. It is off by default and off when the reader is
        // missing, and in that case hideLoading and clearView do nothing.
        PrefsReader sp = GameSession.getInstance().getPerfCollector();
        if (sp == null) {
            return false;
        }
        return sp.getBoolean("key_mid_game_battle_again_in_same_device_switch", false);
    }

    private void attachDataToBattle(final int type, final Object data) {
        // Dismisses the current guide before showing the one for the new type, so that two guides
        // do not overlap.
        floatingView.dismissGuideView();
        floatingView.showGuideConditionFloatByType(type, data, engine, activity, config);
    }

    private void showActivityIconIfAlive(GameActivityDetailInfo info, BattleResultData battleResult, String midGameMode) {
        // check if alive
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showActivityIcon(info, battleResult, midGameMode);
    }

    /**
     * Puts the overlay back to its start screen: results and spinner hidden, start button shown,
     * and the action overlay kept in the layout but invisible. The skin effect stops showing too.
     */
    private void showRechallengeView() {
        successResultView.setVisibility(View.GONE);
        failedResultView.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        laterButton.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        battleLayout.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.INVISIBLE);
        if (floatingView != null) {
            floatingView.stopConditionAnimation();
        }
        hideSkinEffectLayout();
    }

    // 返回键逻辑
    private void onBackClick(View v) {
        // The back key is forwarded whenever both activity and engine exist; releaseMidGame is
        // reached only when activity is null and an engine is present.
        if (activity != null && engine != null) {
            engine.sendBackKey();
            return;
        }
        if (engine == null) {
            return;
        }
        engine.releaseMidGame();
    }

    /**
     * Runs as a TaskScheduler task from refreshView because loadImageSync blocks. Each bitmap is
     * fetched only while its field is null, so a repeated call only tries the ones still missing,
     * then lets the result views preload their own images.
     */
    private void preloadImages() {
        if (shieldRegionsImage == null) {
            MidGameJudgeInfo manageResp = GameRecordHolder.getMidGameInfo();
            if (manageResp != null && !TextUtils.isEmpty(manageResp.getShieldRegionsImgUrl())) {
                Logger2.info(TAG, "load getShieldRegionsImg");
                shieldRegionsImage = ImageLoader.getInstance().loadImageSync(manageResp.getShieldRegionsImgUrl());
            }
        }
        if (resultBgImage == null) {
            resultBgImage = ImageLoader.getInstance().loadImageSync
                    ("https://cms.example/assets/2023/01/11/1673418619787_cf9a843ea947196e55543473d609ba48.png");
        }

        if (loseBgImage == null) {
            loseBgImage = ImageLoader.getInstance().loadImageSync
                    ("https://cdn.example/assets/battle_lose_canju.png");
        }

        if (winBgImage == null) {
            winBgImage = ImageLoader.getInstance().loadImageSync
                    ("https://cdn.example/assets/canju_result_bg.png");
        }
        if (successResultView != null) {
            successResultView.preloadImages();
        }

        if (failedResultView != null) {
            failedResultView.preload();
        }
    }

    private void finishLoading() {
        // The spinner is stopped only when the start button still has the "start" tag, guide data
        // is attached, the activity is alive and the wait is still on.
        if (startButton.getTag() == "start" && attachType != 0) {
            if (activity == null || activity.isFinishing() || !rechallenging) {
            } else {
                loadingImage.clearAnimation();
                loadingImage.setVisibility(View.GONE);
            }
        }

        // When the timeout fires and no clearView or rechallenge has ended the wait, the engine is
        // told to rechallenge at once and the wait ends here.
        if (rechallenging && engine != null) {
            engine.rechallengeDirect();
            rechallenging = false;
        }
    }

    /**
     * Returns quietly after dismiss has dropped the engine; otherwise the engine handles the click
     * with the string it was given.
     */
    private void onActivityIconClick(String url, View v) {
        if (engine == null) {
            Logger2.debug(TAG, "showActivityButton mitaRixEngine is null");
            return;
        }
        engine.handleActivityButton(url);
    }

    /**
     * 按结果展示结算界面
     */
    private void showBattleResultUi(BattleResultData resultData, String midGameMode) {
        // The result is stored before the guards, so a later hideLoading can still use it even
        // when this call returns early. The visible check keeps a second result from replacing the
        // one on screen until hideBattleResultUi hides it.
        battleResult = resultData;
        if (battleLayout == null) {
            Logger2.info(TAG, "battleLayout is null, do not repeat show");
            return;
        }
        if (battleLayout.getVisibility() == View.VISIBLE) {
            Logger2.info(TAG, "result ui is showing, do not repeat show");
            return;
        }
        resultTimestamp = System.currentTimeMillis();
        battleLayout.setVisibility(View.VISIBLE);
        Logger2.info(TAG, "showBattleResultUI");
        if (floatingView != null) {
            Logger2.info(TAG, "dismissBattleFloatingView start");
            floatingView.stopConditionAnimation();
            Logger2.info(TAG, "dismissBattleFloatingView finish");
        }
        // 按结果显示UI
        // (1) 展示战绩
        showResultDescription(resultData, midGameMode);
        // (2) 展示运营活动的跳转按钮
        handleActivityButton(resultData, midGameMode);
        // Re-arms the start button for this result, since the previous handleStartClick set
        // clicked and disabled it.
        clicked = false;
        startButton.setClickable(true);
    }

    private void showWaitTimeoutDialog() {
        if (activity == null) {
            return;
        }
        // Exit releases the trial. Retry dismisses this dialog and calls rechallengeDirect at
        // once, skipping the waiting and click checks that rechallenge makes.
        rechallengeDialog = new TwoButtonDialog.Builder(activity)
                .setTitle(GameRecordHolder.getString(activity, StringRes.dialogTitle))
                .setContentText(GameRecordHolder.getString(activity, StringRes.waitTimeoutMessage))
                .setLeftText(GameRecordHolder.getString(activity, StringRes.exitText))
                .setRightText(GameRecordHolder.getString(activity, StringRes.retryText))
                .setListener(new DialogListener() {
                    @Override
                    public void onLeft() {
                        Logger2.info(TAG, "onBattleWaitTimeOut, exit");
                        ReportManager.getInstance().report("challenge_result_timeout_dialog_click", "exit");
                        // 退出试玩
                        if (engine == null) {
                            return;
                        }
                        engine.releaseMidGame();
                    }

                    @Override
                    public void onRight() {
                        Logger2.info(TAG, "onBattleWaitTimeOut, re challenge");
                        rechallengeDialog.dismiss();
                        ReportManager.getInstance().report("challenge_result_timeout_dialog_click", "retry");
                        // 再次进入试玩
                        if (engine == null) {
                            return;
                        }
                        engine.rechallengeDirect();
                    }
                }).getDialog();
        DialogUtils.show(rechallengeDialog);
    }

    /**
     * Posted to the main thread by handleStartClick. It resets the float and shows its condition
     * view again, then confirms with battleBookTips when one exists.
     */
    private void hideBattleResultUi() {
        successResultView.setVisibility(View.GONE);
        failedResultView.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        laterButton.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        battleLayout.setVisibility(View.GONE);
        if (floatingView != null) {
            floatingView.reset();
            floatingView.showConditionView(activity);
        }
        if (battleBookTips != null) {
            battleBookTips.onConfirm();
        }
    }

    /**
     * Called once from the strong animation's onStarted. When the normal animation's file path
     * resolves, the same player is given that path and started through TaskScheduler rather than
     * inside the status callback.
     */
    private void playNormalPag(@NotNull final ConfigStore confLoader, @NotNull final Player player,
                               @NotNull final BattleResultData battleResultData) {
        if (!skinShowEnabled) {
            return;
        }
        player.setRepeatCount(-1);
        confLoader.registerListener(battleResultData.getGoodsDetail().getNormalPagUrl(), new StatusListener() {
            @Override
            public void onResult(boolean succ, String path) {
                Logger2.info(TAG, "onPathResult " + succ);
                if (succ) {
                    TaskScheduler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            player.setSource(path);
                            player.play();
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts only when a total count of "1" has been reached in startSkinEffect. It creates a
     * player on the effect layout and plays the strong animation once its file resolves; on its
     * first start the player queues the normal animation. Any throwable, including a null factory
     * or loader, is caught and logged.
     */
    private void loadStrongSkinPag(BattleResultData battleResultData) {
        if (skinShowEnabled && skinContainer != null) {
            Logger2.info(TAG, "loadSkinPag " + battleResultData.toString());
            try {
                Context context = skinContainer.getContext();
                final Player player = getPagFactory().createPlayer(context);
                // Kept so that the next showBattleSkin can stop this player.
                skinPagRef = new WeakReference<>(player);
                player.attachView(skinEffectLayout);
                final ConfigStore confLoader = getPagLoader();
                String url = battleResultData.getGoodsDetail().getStrongPagUrl();
                player.setListener(new PlayerListener() {
                    // Set on the first onStarted, so that later starts do not register a second
                    // listener for the normal animation.
                    private boolean normalQueued;

                    @Override
                    public void onPrepared() {

                    }

                    @Override
                    public void onStarted() {
                        if (normalQueued) {
                            return;
                        }
                        normalQueued = true;
                        playNormalPag(confLoader, player, battleResultData);
                    }

                    @Override
                    public void onPaused() {
                    }

                    @Override
                    public void onStopped() {
                    }

                    @Override
                    public void onError() {
                    }
                });
                confLoader.registerListener(url, new StatusListener() {
                    private void startPlayer(Player player, String path) {
                        player.setSource(path);
                        player.play();
                    }

                    @Override
                    public void onResult(boolean success, String path) {
                        Logger2.info(TAG, "onPathResult " + success);
                        if (success) {
                            // Playback goes through TaskScheduler rather than running inside the
                            // loader callback.
                            TaskScheduler.getInstance().post(() -> startPlayer(player, path));
                        }
                    }
                });
                Logger2.info(TAG, "loadSkinPag finish");
            } catch (Throwable t) {
                Logger2.error(TAG, "loadSkinPag fail " + t.getMessage());
            }
        }
    }

    private void scheduleLoadingTimeout() {
        // finishLoading runs after getRechallengeTimeout ms whatever happens in between; it checks
        // the flags itself, so an ended wait leaves it with nothing to do.
        MainThreadRunner.postDelayed(() -> finishLoading(), getRechallengeTimeout());
    }

    private void showFailedResult(final BattleResultData battleResultData, String midGameMode) {
        // The back button is shown for a failed result. loadingImage is pointed at this view's
        // spinner, so the next startLoadingRotation animates it there.
        activityButton.setVisibility(View.VISIBLE);
        loadingImage = failedResultView.getLoadingImageView();
        failedResultView.setExtraParams(buildSkinParams());
        failedResultView.bind(battleResultData, engine, midGameMode, this.midGameMode);
        failedResultView.show();
    }

    private void showSuccessResult(final BattleResultData battleResultData) {
        // The back button is hidden for a passed result. Each settlement action checks the engine,
        // since dismiss may have cleared it before the user taps.
        activityButton.setVisibility(View.GONE);
        loadingImage = successResultView.getLoadingImageView();
        successResultView.setExtraParams(buildSkinParams());
        successResultView.bindBattleResult(battleResultData, engine, midGameMode);
        successResultView.setBattleSettlementClickListener(new SettlementActions() {
            @Override
            public void onExitGame() {
                ReportManager.getInstance().report(
                        "start_challenge_failed_dialog_click", "exit");
                if (engine != null) {
                    engine.releaseMidGame();
                }
            }

            @Override
            public void onClick(String action, String dialogAction) {
                if (engine == null) {
                    return;
                }
                // The battle record ID of this result is passed with the action, so the engine
                // knows which battle was clicked.
                engine.handleClickAction(action, battleResultData.getBattleRecordID());
            }

            @Override
            public void onChallenge(String jumpUrl) {
                if (engine != null) {
                    engine.startNewGame(jumpUrl);
                }
            }
        });
        successResultView.showSuccess();
    }

    private void startLoadingRotation() {
        // Does nothing after the activity starts finishing or when no spinner has been found.
        if (activity == null || activity.isFinishing() || loadingImage == null) {
            return;
        }
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.VISIBLE);
        // Rotates from 360 to 0 degrees around the view centre, so it turns counter-clockwise, one
        // full turn every 2000 ms, linearly and without end until clearAnimation.
        RotateAnimation rotateAnimation = new RotateAnimation(360, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        loadingImage.startAnimation(rotateAnimation);
    }

    /**
     * Touch is limited only when the server sent regions. The image flag is true whenever a URL
     * was given, even if shieldRegionsImage has not loaded yet.
     */
    private void showShieldRegions() {
        if (floatingView == null) {
            return;
        }

        MidGameJudgeInfo manageResp = GameRecordHolder.getMidGameInfo();
        if (manageResp != null && !ListUtils.isEmpty(manageResp.getShieldRegions())) {
            floatingView.configSGameTouchLimitedArea(activity, manageResp.getShieldRegions(),
                    shieldRegionsImage, !TextUtils.isEmpty(manageResp.getShieldRegionsImgUrl()));
        }
    }

    /**
     * Hides the container at once and starts the slide-in after the delay; showBattleSkin passes
     * 2000 ms.
     */
    private void hideSkinAndDelay(BattleResultData battleResultData, long delayTimeStamp) {
        if (skinShowEnabled && skinContainer != null) {
            skinContainer.setVisibility(View.INVISIBLE);
            MainThreadRunner.postDelayed(() ->
                    startSkinEffectDelayed(battleResultData), delayTimeStamp);
        }
    }

    private void startSkinEffect(BattleResultData battleResultData) {
        if (skinShowEnabled && skinContainer != null) {
            Logger2.info(TAG, "startBattleSkinEffectInner");
            skinContainer.setVisibility(View.INVISIBLE);
            // Starts left of the resting place by the container's right edge plus its x offset:
            // with right 400 and x 100 it starts at -500 and slides to 0 over 300 ms.
            TranslateAnimation mHiddenAction = new TranslateAnimation(-skinContainer.getRight() - skinContainer.getX(),
                    0, 0, 0);
            mHiddenAction.setDuration(300);
            mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Logger2.info(TAG, "startBattleSkinEffectInner onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    Logger2.info(TAG, "startBattleSkinEffectInner onAnimationEnd");
                    skinContainer.setVisibility(View.VISIBLE);
                    // Only a total count of exactly the string "1" adds the strong animation; any
                    // other value keeps the static showcase.
                    if ("1".equals(battleResultData.getTotalCount())) {
                        loadStrongSkinPag(battleResultData);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            skinContainer.startAnimation(mHiddenAction);
        }
    }

    /**
     * Short path after a skin swap. It resets the swap count, hides the results, starts the round
     * with the final argument true, and ends the wait.
     */
    void resetRechallenge() {
        replaceCount = 0;
        handleStartClick();
        engine.handleStartAction((String) startButton.getTag(), startButton, laterButton, actionIcon, actionLayout, true);
        rechallenging = false;
    }

    /**
     * Guarded by the flag because the effect layout is looked up only when the showcase is
     * enabled.
     */
    public void hideSkinEffectLayout() {
        if (skinShowEnabled && skinEffectLayout != null) {
            skinEffectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the tag action and the exit, then releases the trial; it does nothing once dismiss
     * has cleared the engine.
     */
    void onLaterClick(View v) {
        if (engine == null) {
            return;
        }
        engine.handleClick((String) v.getTag());
        ReportManager.getInstance().report("challenge_ui_click", "exit");
        engine.releaseMidGame();  // 取消即退出试玩
    }
    // 从结算页面进再来一把的时候，需要将结算页面消掉，同时将试玩页面恢复

    boolean restoreBattleLayout() {
        // Returns false when bindContainer never ran or its parent has been collected; rechallenge
        // then falls back to handleStartClick.
        if (parentGroupRef == null) {
            return false;
        }
        ViewGroup parent = parentGroupRef.get();
        if (parent == null) {
            return false;
        }
        // The view reset is posted to the main thread, while the re-attach and action overlay are
        // done right away on the calling thread.
        ViewUtils.runOnMainThread(() -> showRechallengeView());
        // 恢复界面
        attachBattleLayout(parent);
        ViewUtils.addView(container, actionLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return true;
    }

    void onStartClick(View v) {
        // Blocks taps between handleStartClick and the next shown result.
        if (clicked) {
            Logger2.info(TAG, "has click, return");
            return;
        }
        // 点击开始倒计时进入下一阶段
        if (skin != null && replaceCount < 3) { // 选中皮肤且替换皮肤次数小于3
            replacingSkin = true;
            Map<String, Object> message = new HashMap();
            message.put("skin_id", skin.getId());
            // The engine gets this object as the listener for the swap reply.
            message.put("battle_webrtc_result_listener", this); //set callback
            if (this.engine != null) {
                this.engine.sendBaseWebRtcMsg("CG_GAME_EVENT_MIDGAME_REPLACE_SKIN", message); // 换皮肤
                replaceCount++;
                // Points back at the layout's own spinner, because a result view may have taken
                // its place.
                this.loadingImage = (ImageView) this.battleLayout.findViewById(IdRes.loadingImage);
                this.hideLoading();   //皮肤切换展示 Loading
                engine.handleStartAction((String) v.getTag(), startButton, laterButton, actionIcon, actionLayout, false);
            }
        } else {  //开始试玩(正常流程)
            handleStartClick();
            if (engine == null) {
                Logger2.debug(TAG, "mitaRixEngine is null，如果走到这里就有问题，需要看看日志");
                return;
            }
            // The final argument is true here but false on the swap path above.
            engine.handleStartAction((String) v.getTag(), startButton, laterButton, actionIcon, actionLayout, true);
        }
    }

    // 释放当前页面
    @Override
    public void dismiss() {
        Logger2.debug(TAG, "clearSource");
        if (floatingView != null) {
            floatingView.reset();
            floatingView.release();
            floatingView = null;
        }
        if (successResultView != null) {
            successResultView.release();
        }
        if (failedResultView != null) {
            failedResultView.release();
        }
        engine = null;
    }

    /** The engine waits again: the spinner stops, and a pending battle again starts. */
    @Override
    public void show() {
        clearView();
    }

    /**
     * Ends a wait: it stops the spinner and drops the stored result, then rechallenges when a wait
     * was on and the engine is waiting. It returns early when the switch is off, no spinner exists
     * or the engine is gone.
     */
    @Override
    public void clearView() {
        if (!isBattleAgainEnabled()) {
            Logger2.info(TAG, "not open battle again");
            return;
        }
        if (loadingImage == null) {
            Logger2.info(TAG, "loadingImageView is null");
            return;
        }
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
        battleResult = null;
        if (engine == null) {
            Logger2.info(TAG, "engine is null");
            return;
        }
        Logger2.info(TAG, "isBattleAgainLoading = " + rechallenging + "  --  isWating=" + engine.isWaiting());
        if (rechallenging && engine.isWaiting()) {
            rechallenge();
        }
    }

    // 开始等待
    @Override
    public void hideLoading() {
        if (!isBattleAgainEnabled()) {
            return;
        }
        if (rechallenging) {
            return;
        }
        startLoadingRotation();
        showResultView();
        scheduleLoadingTimeout();
        rechallenging = true;
    }

    @Override
    public void attachTo(ViewGroup parent) {
        this.container = parent;
        initBattleLayout();
    }

    @Override
    public TrialController getController() {
        return null;
    }

    /**
     * Dismisses only the negotiation dialog; any retry dialog stays up.
     */
    @Override
    public void detach() {
        if (agentErrorDialog != null) {
            agentErrorDialog.dismiss();
        }
    }

    /**
     * True once the rechallenge timeout has passed since the result was shown: shown at t with
     * timeout 3000, it is false until t+3000. Before any result the timestamp is 0, so it is true.
     */
    @Override
    public boolean isShowing() {
        return (System.currentTimeMillis() - resultTimestamp) >= getRechallengeTimeout();
    }

    /**
     * Each call dismisses the stored dialog and builds a new one in its place, so detach dismisses
     * the only one shown.
     */
    @Override
    public void onPause() {
        if (agentErrorDialog != null) {
            agentErrorDialog.dismiss();
        }
        // 显示协商失败的提示框
        agentErrorDialog = new TwoButtonDialog.Builder(activity)
                .setTitle(GameRecordHolder.getString(activity, StringRes.agentErrorTitle))
                .setContentText(GameRecordHolder.getString(activity, StringRes.agentErrorMessage))
                .setLeftText(GameRecordHolder.getString(activity, StringRes.agentErrorExitText))
                .setRightText(GameRecordHolder.getString(activity, StringRes.retryText))
                .setListener(new DialogListener() {
                    @Override
                    public void onLeft() {
                        Logger2.debug(TAG, "showAgentErrorDialog onLeftBtnClick" + engine);
                        if (engine == null) {
                            return;
                        }
                        engine.releaseMidGame();
                    }

                    @Override
                    public void onRight() {
                        Logger2.debug(TAG, "showAgentErrorDialog onRightBtnClick" + engine);
                        if (engine == null) {
                            return;
                        }
                        engine.rechallengeDirect();
                    }
                }).getDialog();
        DialogUtils.show(agentErrorDialog);
    }

    @Override
    public void onLoadSkinItemClick(BattleLoadSkinData.Skin replaceSkin) {
        this.skin = replaceSkin;
        if (engine != null) {
            engine.setSkin(replaceSkin);
        }
    }

    /**
     * Stores the type and data on every call. Before bindContainer they only wait there for
     * bindContainer to show them. After it, a float appears only when the type changes from 0 to
     * non-zero with data: 0 then 2 shows, while 2 then 3 only stores.
     */
    @Override
    public <T> void sendMessage(int type, T data) {
        Logger2.info(TAG, "attachData");
        int lastType = attachType;
        attachType = type;
        attachData = data;
        if (!attached) {
            return;
        }
        if (type != 0 && lastType == 0 && data != null) {
            Logger2.info(TAG, "attachData show with type= " + type);
            ViewUtils.runOnMainThread(() -> attachDataToBattle(type, data));
        }
    }

    /**
     * Requires a waiting engine. A pending skin swap takes the short reset path. Otherwise the
     * settlement is removed, the reservation reported and the start screen restored with the
     * stored guide data, or the round is started directly when nothing can be restored.
     */
    @Override
    public void rechallenge() {
        Logger2.debug(TAG, "rechallenge");
        if (engine == null) {
            Logger2.debug(TAG, "mitaRixEngine 为 null");
            return;
        }
        if (!engine.isWaiting()) {
            Logger2.info(TAG, "battle engine not waiting");
            return;
        }

        if (replacingSkin) {  //替换皮肤重置
            replacingSkin = false;
            resetRechallenge();
            return;
        }

        if (clicked) {
            Logger2.info(TAG, "has click, return");
            return;
        }
        successResultView.removeSettlementView();
        engine.reportReserveResult();
        replaceCount = 0; //再次打开时确保有3次皮肤替换机会
        Logger2.info(TAG, "rechallenge - " + attachData);
        GameReporter.reportPage(midGameMode);
        // Stored guide data together with a live parent restores the old layout; otherwise the
        // round starts with a countdown from the engine.
        if (attachData == null || !restoreBattleLayout()) {
            handleStartClick();
            engine.initReceiveAndCountdown(startButton, laterButton, actionIcon, actionLayout);
        } else {
            floatingView.showGuideConditionFloatByType(attachType, attachData, engine, activity, config);
        }
        rechallenging = false;
    }

    /**
     * Builds a new start-failure dialog on each call and puts it in rechallengeDialog in place of
     * any earlier one.
     */
    @Override
    public void onDestroy() {
        // 显示开始挑战失败的提示框
        rechallengeDialog = new TwoButtonDialog.Builder(activity)
                .setTitle(GameRecordHolder.getString(activity, StringRes.dialogTitle))
                .setContentText(getRechallengeMessage())
                .setLeftText(GameRecordHolder.getString(activity, StringRes.startFailExitText))
                .setRightText(GameRecordHolder.getString(activity, StringRes.startFailRetryText))
                .setListener(new DialogListener() {
                    @Override
                    public void onLeft() {
                        ReportManager.getInstance().report(
                                "start_challenge_failed_dialog_click", "exit");
                        // 退出试玩
                        if (engine != null) {
                            engine.releaseMidGame();
                        }
                    }

                    @Override
                    public void onRight() {
                        ReportManager.getInstance().report(
                                "start_challenge_failed_dialog_click", "rechallenge");
                        // 再次进入试玩
                        if (engine != null) {
                            engine.rechallengeDirect();
                        }
                    }
                }).getDialog();
        DialogUtils.show(rechallengeDialog);
    }

    @Override
    public void onStop() {
        // The timeout dialog is built and shown on the main thread.
        ViewUtils.runOnMainThread(() -> showWaitTimeoutDialog());
    }

    @Override
    public void onResume() {
        if (failedResultView != null) {
            failedResultView.showCompletedPag();
        }
        if (skinShowEnabled && skinDisplayView != null) {
            skinDisplayView.resume();
        }
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    /**
     * A new empty instance on each call; no model state is kept here.
     */
    @Override
    public TrialModel getModel() {
        return new EmptyTrialModel();
    }

    /**
     * Also a new instance on each call.
     */
    @Override
    public TrialPresenter getPresenter() {
        return new EmptySessionHandler();
    }

    @Override
    public int getStatus() {
        return 0;
    }

    /**
     * Hands the blocking image loads to TaskScheduler so that they do not run on the calling
     * thread.
     */
    @Override
    public void refreshView() {
        Logger2.info(TAG, "preLoadImage");
        TaskScheduler.getInstance().postTask(() -> preloadImages());
    }

    /**
     * Ignored; the timeout is read from getRechallengeTimeout whenever it is needed.
     */
    @Override
    public void setTimeout(long timeout) {
    }

    /**
     * Shows the guide for stored data or the default guide, marks the view attached so that later
     * sendMessage calls act, keeps the parent weakly for restoreBattleLayout, and mounts the
     * overlay last.
     */
    @Override
    public void bindContainer(ViewGroup parent) {
        Logger2.info(TAG, "show");
        if (battleLayout == null) {
            Logger2.warn(TAG, "show MitaRixUI return because battleLayout is null");
            return;
        }
        if (attachType != 0 && attachData != null) {
            Logger2.info(TAG, "show with type= " + attachType);
            floatingView.showGuideConditionFloatByType(attachType, attachData, engine, activity, config);
        } else {
            floatingView.showDefaultGuideConditionFloat(activity, config);
        }
        attached = true;
        parentGroupRef = new WeakReference<>(parent);
        bindActivityButton();
        showStartButton();
        showShieldRegions();
        attachBattleLayout(parent);
    }

    /**
     * The local shadows the back-button field: this is the separate activity icon. It loads the
     * picture from the url and passes the mode to onActivityIconClick on a tap.
     */
    public void showActivityIconByUrl(String url, String midGameMode) {
        ImageView activityButton = battleLayout.findViewById(IdRes.activityIcon);
        activityButton.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(url, activityButton);
        activityButton.setTag("button_activity");
        activityButton.setOnClickListener(v -> onActivityIconClick(midGameMode, v));
    }

    /**
     * Sets clicked and disables the start button at once to stop repeat taps. It then posts the
     * hiding of the results, shows the action overlay in the container and starts preloading
     * images for the next result.
     */
    void handleStartClick() {
        clicked = true;
        startButton.setClickable(false);
        ViewUtils.runOnMainThread(() -> hideBattleResultUi());
        Logger2.info(TAG, "click to start");
        ViewUtils.addView(container, actionLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        actionLayout.setVisibility(View.VISIBLE);
        refreshView();
    }

    private void startSkinEffectDelayed(BattleResultData battleResultData) {
        startSkinEffect(battleResultData);
    }

    public void showBattleSkinData(BattleResultData battleResultData) {
        showBattleSkin(battleResultData);
    }

    /**
     * Entry point for a finished battle; the whole UI update is posted to the main thread.
     */
    @Override
    public void showResult(BattleResultData resultData, String midGameMode) {
        ViewUtils.runOnMainThread(() -> showBattleResultUi(resultData, midGameMode));
    }
}
