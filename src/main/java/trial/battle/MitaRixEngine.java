/*
 * Runs one mid-game challenge on top of the engine held by GameSession. The constructor picks a
 * result UI from the current record and preferences and registers device and play-status observers
 * on the engine. The start handlers first register this object with BattleManager through
 * initReceiveEvent, may run a 3-second visual countdown, and then call sendBeginMsg; the begin
 * callback starts the wait countdown. BattleManager then calls back through onWaitingProgress,
 * onMidGameEnd, onStatusData and onError to drive the UI and reports, and button keys go through
 * handleClickAction to share, replay, exit or jump. The waiting flag, the last result, the cached
 * share and activity info and the loaded skin are shared across these paths, and releaseMidGame or
 * releaseBattleUI tear it all down.
 */
package trial.battle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Size;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.zennorio.api.bean.CGConfigInfo;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.GameActivityDetailInfo;
import com.tencent.assistant.zennorio.api.bean.GenericMidGameBookInfo;
import com.tencent.assistant.zennorio.api.bean.GenericMidGameInfo;
import com.tencent.assistant.zennorio.api.bean.MidGameJudgeInfo;
import com.tencent.assistant.cloudgame.api.bean.share.ShareInfoV2;
import com.tencent.assistant.cloudgame.api.engine.EmptyDeviceEventObservable;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable;
import com.tencent.assistant.cloudgame.common.utils.FileUtils;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;
import com.tencent.assistant.cloudgame.common.utils.ListUtils;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;
import com.tencent.assistant.zennorio.endgame.BattleManager;
import com.tencent.assistant.cloudgame.endgame.BattleMessage;
import com.tencent.assistant.zennorio.endgame.model.BattleLoadSkinData;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData;
import com.tencent.assistant.cloudgame.endgame.model.InitEndgameConfig;
import com.tencent.assistant.cloudgame.endgame.triallogic.ui.TrailGenericRoomBattleUI;
import com.tencent.assistant.zennorio.endgame.triallogic.ui.MitaRixUi;
import com.tencent.assistant.zennorio.endgame.triallogic.ui.TrailGenericBattleUi;
import com.tencent.assistant.cloudgame.endgame.triallogic.ui.TrialBattleUi;
import com.tencent.assistant.zennorio.endgame.triallogic.ui.TrialResultView;
import com.tencent.assistant.cloudgame.endgame.triallogic.ui.UiActionListener;
import com.tencent.assistant.zennorio.endgame.view.BattleFloatManager;

import scheduler.TaskScheduler;
import reporting.ParamMapFactory;
import reportcore.ReportEvent;
import reportcore.ReportManager;
import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.GameSession;
import app.zennorio.queue.PlayRecordManager;
import app.prefs.PrefsReader;
import app.report3.CountdownTimer;
import app.report3.GameReporter;
import zennorio.http.ResponseCallback;
import zennorio.report2.BeaconReportWrapper;
import zennorio.tracking.JsonSerializer2;
import zennorio.tracking.ReportDelegate;
import zennorio.tracking.ToastUtils;
import record.GameRecordHolder;
import dialog.CGDialogFactory;
import timer.TickTimer;
import res.StringRes;
import request.ActivityRequester;
import request.ReserveRequest;
import request.ReserveRequester;
import request.ReserveResponse;
import request.ShareInfoRequest;
import request.ShareInfoRequester;
import request.ShareInfoResponse;
import logging.Logger2;
import result.ResultActionHandler;
import settlement.SettlementReporter;
import definition.DefinitionSettingFunction;
import endgame.EndgameCallback;
import endgame.EndgameTrailUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * BattleManager only calls the BattleListener methods after initReceiveEvent has registered this
 * instance. The ResultActionHandler and SettlementReporter methods are thin adapters onto
 * handleClickAction, releaseMidGameAndTryNewGame and reportButtonAction.
 */
public class MitaRixEngine implements BattleManager.BattleListener, EndgameEventListener,
        ResultActionHandler, SettlementReporter {
    /**
     * Set on the first WAITING progress event. In the shown code it is only read by the log line
     * in endLoading.
     */
    private final AtomicBoolean midGameReady = new AtomicBoolean();
    /**
     * Guards endLoading with compareAndSet, so onLoadingEnded fires at most once until
     * releaseBattleUI sets it back to false.
     */
    private final AtomicBoolean loadingEnded = new AtomicBoolean();
    /**
     * True from the WAITING event until a forced result is shown or onGameBegin runs. rechallenge
     * reads it to choose between restarting inside the UI and the other replay paths.
     */
    private boolean waiting = false;

    private Activity activity;
    private EndgameCallback endgameCallback;

    /**
     * Assigned once in the constructor from four possible implementations. It stays null when the
     * constructor returns early, and clearSource and releaseBattleUI set it back to null.
     */
    private TrialResultView battleUI;

    private InitEndgameConfig config;
    /**
     * Taken from the config and used for link and image sharing and for the video size report.
     * Null when the config supplies none, and releaseBattleUI drops it.
     */
    @Nullable
    private EndgameTrailUI shareController;

    /**
     * Supplied by the config. It plays a replay of resultData for the "video" key and is stopped
     * by stopVideo and jumpToUrl.
     */
    private BattleSession trailVideo;

    /**
     * Created only when both the config and the engine exist. It shows the pass conditions and
     * runs the wait countdown, and it is reset and released during teardown.
     */
    private BattleFloatManager endgameView;

    /**
     * Stops the battle UI and reports a waiting timeout for the "begin" stage. It only does this
     * when a UI still exists.
     */
    private void handleEndLoadingTimeout() {
        Logger2.warn(TAG, "handleEndLoadingTimeout");
        if (battleUI != null) {
            battleUI.onStop();
            GameReporter.reportWaitingTimeout("begin");
        }
    }

    /**
     * The Runnable is held in a field so that the cancel calls receive the same instance every
     * time. clearSource sets the field to null after cancelling it.
     */
    private Runnable endLoadingTimeoutTask = this::handleEndLoadingTimeout;

    /**
     * Posted 2000 ms after a start click when a reserve tip applies. It checks whether the user
     * has reserved the game, and clearSource cancels and drops it.
     */
    private Runnable reserveResultTask = this::reportReserveResult;

    /**
     * Returns true only when an engine exists and its record carries mid-game judge info with a
     * non-empty resource queue id. reportRttConnected uses it to decide whether an init event is
     * sent.
     */
    private boolean hasMidGameResQueue() {
        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine == null) {
            return false;
        }
        CGRecord record = engine.getRecord();
        return record.getMidGameInfo() != null
                && !TextUtils.isEmpty(record.getMidGameInfo().getResQueueID());
    }

    /**
     * Takes the start button text before the asynchronous reserve-status request, so the follow-up
     * report carries that title. When the response says the game is reserved, it reports action
     * 610 on the "app" page with slot "99".
     */
    public void reportReserveResult() {
        Logger2.debug(TAG, "reportReserveResult");
        CGRecord record = getCurrentRecord();
        if (record != null) {
            String title = GameRecordHolder.getButtonText(activity, BattleManager.getButtonTextResId("start"));
            ReserveRequester requester = new ReserveRequester();
            ReserveRequest request = new ReserveRequest();
            request.setAppId(record.getAppid());
            requester.requestReserveStatus(request, new ResponseCallback<ReserveResponse>() {
                @Override
                public void onResponse(ReserveResponse rsp) {
                    // status 1 means the user has reserved the game
                    if (rsp != null && rsp.getStatus() == 1) {
                        reportMidGameButton(610, title, "", "99", "app");
                    }
                }

                @Override
                public void onError(CGError error) {
                    // A null error is logged with a fixed message instead of being dereferenced.
                    Logger2.warn(TAG, error != null ? error.toString() : "CGCommonError is null");
                }
            });
        }
    }

    /**
     * Returns null when no engine is attached. Most record lookups in this class go through this
     * method and return early on null.
     */
    private CGRecord getCurrentRecord() {
        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine == null) {
            return null;
        }
        return engine.getRecord();
    }

    /**
     * Set when the engine is created. endLoading logs the elapsed time in whole seconds by integer
     * division, so 4500 ms is logged as 4.
     */
    private long loadingStartTime = System.currentTimeMillis();
    /**
     * Holds the last result stored by doHandleBattleResult. It is handed to trailVideo when the
     * "video" key is pressed.
     */
    private BattleResultData resultData;

    /**
     * Given to endgameView.startCountdown when the begin message succeeds. Only onFinished acts:
     * it stops the UI, sends a timeout beacon and records a failed result.
     */
    private CountdownTimer.CountdownListener battleWaitListener =
            new CountdownTimer.CountdownListener() {
                @Override
                public void onTick(int restTime) {
                }

                @Override
                public void onZero() {
                }

                @Override
                public void onFinished() {
                    Logger2.debug(TAG, "onBattleWaitTimeOut, show timeout dialog");
                    battleUI.onStop();
                    Map<String, Object> properties =
                            ParamMapFactory.create(GameSession.getInstance().getEngine());
                    properties.put("message", "BattleWaitTimeOut");
                    BeaconReportWrapper.getInstance().reportToBeacon("MidGameTimeOutError_sdk",
                            JsonSerializer2.toJson(properties));
                    // forceFinish is false here, so doHandleBattleResult reports the failure but
                    // returns before the book tips and the result view.
                    finishBattle(false, "timeout", false);
                }
            };

    /**
     * Registered on the engine in the constructor. When the data channel becomes ready during a
     * mid game, it reports WEBRTC_CONNECT with the current time.
     */
    private ICGDeviceEventObservable deviceEventObservable =
            new EmptyDeviceEventObservable() {
                @Override
                public void onCgPlayDcConnectionReady() {
                    if (GameSession.getInstance().getEngine() != null && isMidGame()) {
                        BattleManager.getInstance().reportWebRtcMsg(GameSession.getInstance().getEngine(),
                                "WEBRTC_CONNECT", System.currentTimeMillis());
                        Logger2.debug(TAG, "onGmCgPlayDcConnectionReady run report WEBRTC_CONNECT");
                    }
                }
            };
    /**
     * initReceiveEvent sets this before it calls BattleManager. A registration that failed is
     * therefore not retried by later start calls.
     */
    private volatile boolean receiveEventInited = false;

    /**
     * When config is null nothing is set. When the engine is missing only config is stored, and
     * battleUI, endgameView and the callbacks stay null.
     */
    public MitaRixEngine(final InitEndgameConfig config) {
        if (config == null) {
            return;
        }
        this.config = config;

        final GameEngine engine = GameSession.getInstance().getEngine();
        if (engine == null) {
            return;
        }
        endgameView = new BattleFloatManager();

        shareController = config.getEndgameTrailUI();
        trailVideo = config.getTrailVideo();
        activity = config.getActivity();
        endgameCallback = config.getEndgameCallback();
        CGRecord record = engine.getRecord();
        // The branches are checked in order. A generic mid game gets the room UI only when the
        // room type is 2 and rooms are enabled, otherwise the generic UI. Non-generic records get
        // the animated TrialBattleUi when shouldShowAnimResult holds, otherwise MitaRixUi. For
        // example, a generic record with room type 1 gets TrailGenericBattleUi.
        if (isGenericMidGame() && GameRecordHolder.getRoomType() == 2
                && GameRecordHolder.isRoomEnabled()) {
            battleUI = new TrailGenericRoomBattleUI(this, endgameView, activity, config);
        } else if (isGenericMidGame()) {
            battleUI = new TrailGenericBattleUi(this, endgameView, shareController, trailVideo,
                    activity, config.getMidGameMode());
        } else if (shouldShowAnimResult(record)) {
            battleUI =
                    new TrialBattleUi(this, trailVideo, activity, endgameView, config);
        } else {
            battleUI =
                    new MitaRixUi(this, trailVideo, activity,
                            endgameView, config);
        }

        // The engine observers are registered after the UI exists, because their callbacks can
        // reach UI code through initReceiveEvent and reporting.
        engine.addDeviceEventObservable(deviceEventObservable);
        engine.addPlayStatusObserver(engineListener);
        battleUI.refreshView();
        // Reports carry skin fields only after setSkin has been called with a skin loaded later.
        loadSkin = null;
    }

    @Override
    public void onAckReport(String eventName, long eventTime) {
        Logger2.debug(TAG, "reportWebRtcMsg messageType=" + eventName + ", ack = " + eventTime);
        BattleManager.getInstance()
                .reportWebRtcMsg(GameSession.getInstance().getEngine(), eventName, eventTime);
    }

    /**
     * Builds one report event for scene 10233 with the given action id and source slot. The
     * parameters include the button title, the optional challenge result, the UI status and the
     * loaded skin's fields. When the title equals the localized start text, the book info and
     * reserve tip are added as "0"/"1" flags; a published game gives reserve period "0".
     */
    private void reportMidGameButton(int actionId, String title, String challengeResult, String tag,
            String currentPage) {
        Logger2.verbose(TAG, "reportMidGameButton title:" + title + " actionId:" + actionId);
        ReportEvent event =
                DefinitionSettingFunction.createEvent(10233, actionId, false);
        Map<String, Object> parms = DefinitionSettingFunction.buildParams(currentPage, 0, getMidGameMode());
        event.setSourceSlotId(tag);
        parms.put("uni_button_title", title);
        if (!TextUtils.isEmpty(challengeResult)) {
            parms.put("uni_challenge_result", challengeResult);
        }
        if (battleUI != null) {
            parms.put("pop_status", battleUI.getStatus());
        }
        if (loadSkin != null) {
            parms.put("uni_skin_id", loadSkin.getId());
            parms.put("uni_smoba_heroid", loadSkin.getHeroId());
            parms.put("uni_skin_name", loadSkin.getName());
            parms.put("uni_is_default_skin", loadSkin.isDefaultSkin());
        }

        // The start button is recognised by comparing display text, so a different locale string
        // or a custom title does not match.
        String startStr = GameRecordHolder.getButtonText(activity, BattleManager.getButtonTextResId("start"));
        if (title.equals(startStr)) {
            GenericMidGameBookInfo bookInfo = getBookInfo();
            if (bookInfo != null) {
                parms.put("uni_is_reserve_period", bookInfo.isGamePublished() ? "0" : "1");
            }
            parms.put("uni_zennorio_reserve", hasBookTip() ? "1" : "0");
        }
        event.setParams(parms);

        ReportManager.getInstance().report(event);
    }

    /**
     * Passes a null error code, so no challenge-result parameter is added. The event lands on the
     * "button" page.
     */
    public void reportButtonClick(int buttonAction, String dataContent, String source) {
        reportButtonAction(buttonAction, dataContent, null, source);
    }

    /**
     * The error code is passed through as the challenge-result value, and the source becomes the
     * event's slot id.
     */
    public void reportButtonAction(int buttonAction, String dataContent, String errCode,
            String source) {
        reportMidGameButton(buttonAction, dataContent, errCode, source, "button");
    }

    /**
     * Releases the dialog factory for its current activity. It does nothing when GameSession has
     * no dialog factory.
     */
    private void exitToActivity() {
        CGDialogFactory helper = GameSession.getInstance().getDialogFactory();
        if (helper == null) {
            return;
        }
        helper.release(getDialogActivity());
    }

    /**
     * Tears down in order: it stops the video, resets the share and views for a mid game,
     * dismisses the UI and then drops the listeners and tasks so that none can fire later. Finally
     * it releases endgameView and clears the BattleManager listener. releaseMidGame calls it
     * before notifying the callback.
     */
    public void clearSource() {
        Logger2.debug(TAG, "clearSource");
        stopVideo();

        if (isMidGame()) {
            releaseShareAndView();
            // Detaching views is posted to the UI thread because this teardown can run from other
            // callbacks.
            ViewUtils.runOnUiThread(this::hideLoading);
            MainThreadRunner.cancel(endLoadingTimeoutTask);
        }
        if (battleUI != null) {
            battleUI.dismiss();
        }
        battleUI = null;

        engineListener = null;
        deviceEventObservable = null;
        // Checked because the task fields are set to null after the first teardown, and
        // clearSource can run more than once.
        if (endLoadingTimeoutTask != null) {
            MainThreadRunner.cancel(endLoadingTimeoutTask);
            endLoadingTimeoutTask = null;
        }
        if (reserveResultTask != null) {
            MainThreadRunner.cancel(reserveResultTask);
            reserveResultTask = null;
        }
        battleWaitListener = null;

        if (endgameView != null) {
            endgameView.release();
        }
        BattleManager.getInstance().clearListener();
    }

    /**
     * False when no engine or record exists. Otherwise the record's own mid-game flag decides.
     */
    public boolean isMidGame() {
        CGRecord currentRecord = getCurrentRecord();
        if (currentRecord == null) {
            return false;
        }
        return currentRecord.isMidgame();
    }

    /**
     * Requires both the record's generic flag and present generic mid-game info, so a flagged
     * record without info is treated as non-generic.
     */
    public boolean isGenericMidGame() {
        CGRecord currentRecord = getCurrentRecord();
        if (currentRecord == null) {
            return false;
        }
        return currentRecord.isGenericMidGame() && currentRecord.getGenericMidGameInfo() != null;
    }

    /**
     * Both the record flag and the "key_show_anim_battle_result_view" preference, which defaults
     * to false, must be true. A missing preference reader therefore falls back to MitaRixUi.
     */
    private boolean shouldShowAnimResult(CGRecord record) {
        boolean showAnim = false;
        PrefsReader helper = GameSession.getInstance().getPerfCollector();
        if (helper != null) {
            showAnim = helper.getBoolean("key_show_anim_battle_result_view",
                    false);
        }
        return record != null && record.isShowAnimMidGameResultUI() && showAnim;
    }

    /**
     * Does nothing outside a mid game. Otherwise it binds the UI to the container and reports a
     * "challenge_ui" exposure.
     */
    public void showBattleUI(ViewGroup container) {
        if (!isMidGame()) {
            return;
        }
        Logger2.debug(TAG, "show current is mid game");
        battleUI.bindContainer(container);
        ReportManager.getInstance().reportShow("challenge_ui");
    }

    /**
     * The URL is opened only after requestActivityInfo has stored a response. The click report
     * with action 200 and slot "99" is sent either way, with dataContent in the challenge-result
     * field.
     */
    public void handleActivityButton(String dataContent) {
        Logger2.verbose(TAG, "handleActivityButton");
        if (activityDetailInfo != null) {
            openEndGameUrl(activityDetailInfo.getEndGameUrl());
        }
        String content = GameRecordHolder.getButtonText(activity, BattleManager.getButtonTextResId("button_activity"));
        reportButtonAction(200, content, dataContent, "99");
    }

    /**
     * A non-empty list is returned unchanged. An empty one is replaced by "exit" and "again"
     * buttons, whose text stays unset when there is no activity.
     */
    public List<BattleResultData.ButtonText> ensureDefaultButtons(@NonNull List<BattleResultData.ButtonText> buttons) {
        if (!ListUtils.isEmpty(buttons)) {
            return buttons;
        }

        List<BattleResultData.ButtonText> result = new ArrayList<>();

        result.add(createButtonText("exit", StringRes.exitText));
        result.add(createButtonText("again", StringRes.againText));
        return result;
    }

    private BattleResultData.ButtonText createButtonText(String buttonType, int resId) {
        BattleResultData.ButtonText result = new BattleResultData.ButtonText();
        result.setButtonKey(buttonType);
        if (activity != null) {
            String title = activity.getString(resId);
            result.setText(title);
        }
        return result;
    }

    /**
     * Returns when initReceiveEvent reports a failed registration. Otherwise it starts a 3-second
     * countdown that sends the begin message when it ends, and fetches activity info at the same
     * time.
     */
    public void initReceiveAndCountdown(View btnStart, View btnExit, ImageView tipCountdown,
            RelativeLayout layoutCountdown) {
        boolean ret = initReceiveEvent();
        if (ret) {
            Logger2.debug(TAG, "tryInitReceiveEvent false");
            return;
        }
        startCountdown(btnStart, btnExit, tipCountdown, layoutCountdown, true);
        requestActivityInfo();
    }

    /**
     * Same guard as the other start paths, but no click is reported before showCountdownOrStart.
     */
    public void handleGenericBattleAgain(final View btnStart, final View btnExit,
            final ImageView tipCountdown, final RelativeLayout layoutCountdown, int countDown,
            boolean showCountdown) {
        boolean ret = initReceiveEvent();
        if (ret) {
            Logger2.debug(TAG, "InitReceiveEvent false");
            return;
        }
        Logger2.debug(TAG, "handleGenericBattleAgainAction : needCountDown" + showCountdown);
        showCountdownOrStart(btnStart, btnExit, tipCountdown, layoutCountdown, countDown,
                showCountdown);
    }

    /**
     * A TickTimer runs for 3000 ms and each tick posts a countdown image chosen from the remaining
     * milliseconds to the UI thread. On finish the countdown layout is removed from its parent,
     * and only when triggerStart is set is a "start" click reported and the begin message sent.
     */
    private void startCountdown(final View btnStart, final View btnExit,
            final ImageView tipCountdown, final RelativeLayout layoutCountdown,
            final boolean triggerStart) {
        TickTimer.TickListener listener = new TickTimer.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger2.verbose(TAG, "onTick=" + millisUntilFinished);
                ViewUtils.runOnUiThread(() -> {
                    tipCountdown.setBackgroundResource(
                            GameRecordHolder.getTickImageRes(millisUntilFinished));
                });
            }

            @Override
            public void onFinish() {
                // The instanceof test also covers a layout that was already removed and has no
                // parent.
                if (layoutCountdown.getParent() instanceof ViewGroup) {
                    ((ViewGroup) layoutCountdown.getParent()).removeView(layoutCountdown);
                }
                if (triggerStart) {
                    ReportManager.getInstance()
                            .report("challenge_ui_click", "start");
                    sendBeginMsg(System.currentTimeMillis(), btnStart, btnExit);
                }
            }
        };

        TickTimer tickTimer = new TickTimer(listener);
        tickTimer.start(3000L);
    }

    /**
     * The content string is used as a button key: handleClick reports it and then dispatches it,
     * so only keys such as "exit" or "share" trigger an action. The begin message then follows
     * through showCountdownOrStart.
     */
    public void handleStartGenericBattle(String content, final View btnStart, final View btnExit,
            final ImageView tipCountdown, final RelativeLayout layoutCountdown, int countDown,
            boolean showCountdown) {
        boolean ret = initReceiveEvent();
        if (ret) {
            Logger2.debug(TAG, "InitReceiveEvent false");
            return;
        }
        Logger2.debug(TAG, "handleStartGenericBattleAction : needCountDown" + showCountdown);
        handleClick(content);
        showCountdownOrStart(btnStart, btnExit, tipCountdown, layoutCountdown, countDown,
                showCountdown);
    }

    /**
     * With a countdown, the visual timer runs without sending anything and the begin is posted
     * separately after countDown ms, or 3000 ms when countDown is zero or negative. For example,
     * countDown 5000 shows a 3-second animation and begins at 5 seconds. Without a countdown the
     * begin is sent at once.
     */
    private void showCountdownOrStart(final View btnStart, final View btnExit,
            final ImageView tipCountdown, final RelativeLayout layoutCountdown, int countDown,
            boolean showCountdown) {
        if (showCountdown) {
            layoutCountdown.setVisibility(View.VISIBLE);
            startCountdown(btnStart, btnExit, tipCountdown, layoutCountdown, false);
            ViewUtils.postDelayed(() -> {
                startBattleFromCountdown(btnStart, btnExit);
            }, (int) (countDown > 0 ? countDown : 3000L));
        } else {
            startBattleNow(btnStart, btnExit);
        }
    }

    /**
     * When showCountdown is false this method only handles the click and sends no begin message.
     * With a countdown, the begin is sent when the timer finishes and activity info is requested.
     */
    public void handleStartAction(String dataContent, final TextView btnStart,
            final TextView btnExit, final ImageView tipCountdown,
            final RelativeLayout layoutCountdown, boolean showCountdown) {
        boolean ret = initReceiveEvent();
        if (ret) {
            Logger2.debug(TAG, "tryInitReceiveEvent false");
            return;
        }

        handleClick(dataContent);
        if (showCountdown) {
            startCountdown(btnStart, btnExit, tipCountdown, layoutCountdown, true);
            requestActivityInfo();
        }
    }

    /**
     * Builds the START_CMD begin event with "begin_ack_time" as the ack key, the record's entrance
     * id and the configured retry count. The result listener comes from createBeginCallback.
     */
    void sendBeginMsg(long eventTime, View btnStart, View btnExit) {
        // Clears the pending-begin flag before the null checks, so it is cleared even when no
        // message is sent.
        BattleManager.getInstance().setBeginPending(false);
        Logger2.debug(TAG, "sendBeginMsg，seq=" + eventTime);

        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine == null) {
            Logger2.debug(TAG, "currentEngine is null");
            return;
        }

        CGRecord record = getCurrentRecord();
        if (record == null) {
            return;
        }

        if (config == null) {
            return;
        }
        // The game is resumed before the begin message goes out.
        engine.resumeGame();
        BattleManager.getInstance().sendMidGameWebRtcMsg(
                new BattleMessage.Builder()
                        .setEventName("CG_GAME_EVENT_MIDGAME_BEGIN")
                        .setEngine(engine)
                        .setEntranceId(record.getEntranceIdStr())
                        .setTimestamp(eventTime)
                        .setRetryTimes(getDataChannelRetryTimes())
                        .setAckTime("begin_ack_time")
                        .setCmdType("START_CMD")
                        .setResultListener(createBeginCallback(eventTime, btnStart, btnExit))
                        .setShareGuid(config.getShareGuid())
                        .setShareOpenId(config.getShareOpenId())
                        .setClientInfo(ZennoRioEnv.getClientId())
                        .build(), config
        );
    }

    /**
     * Reports the "start" click and sends the begin with the current time as its sequence.
     */
    private void startBattleNow(View btnStart, View btnExit) {
        ReportManager.getInstance()
                .report("challenge_ui_click", "start");
        sendBeginMsg(System.currentTimeMillis(), btnStart, btnExit);
    }

    /**
     * Sends an already built message together with the current config.
     */
    public void sendEngineMsg(@NonNull BattleMessage builder) {
        BattleManager.getInstance().sendMidGameWebRtcMsg(builder, config);
    }

    /**
     * Needs an engine, a record and a config. The event type is "share_done" after a share
     * completes and "share" otherwise. No ack key, command type or result listener is attached.
     */
    public void sendShareMsg(long eventTime, boolean shareDone) {
        Logger2.debug(TAG, "sendShareMsg，seq=" + eventTime);

        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine == null) {
            Logger2.debug(TAG, "currentEngine is null");
            return;
        }

        CGRecord record = getCurrentRecord();
        if (record == null) {
            return;
        }

        if (config == null) {
            return;
        }
        String eventType = shareDone ? "share_done" : "share";
        Logger2.debug(TAG, "sendShareMsg: event_type = " + eventType);
        engine.resumeGame();
        BattleManager.getInstance()
                .sendMidGameWebRtcMsg(
                        new BattleMessage.Builder()
                                .setEventName("CG_GAME_EVENT_MIDGAME_EVENT")
                                .setEngine(engine)
                                .setEntranceId(record.getEntranceIdStr())
                                .setTimestamp(eventTime)
                                .setRetryTimes(getDataChannelRetryTimes())
                                .setShareGuid(config.getShareGuid())
                                .setShareOpenId(config.getShareOpenId())
                                .setClientInfo(ZennoRioEnv.getClientId())
                                .setEventType(eventType)
                                .build(),
                        config);
    }

    /**
     * Falls back to 0 retries when there is no record or no mid-game judge info.
     */
    private int getDataChannelRetryTimes() {
        CGRecord record = getCurrentRecord();
        if (record == null) {
            return 0;
        }
        MidGameJudgeInfo midGameInfo = record.getMidGameInfo();
        return midGameInfo != null ? midGameInfo.getDataChannelRetryTimes() : 0;
    }

    /**
     * Unlike sendBeginMsg, the timestamp and client info come from ReportDelegate, and the
     * entrance id becomes "0" when no record exists. A ResultCallback stored under
     * "battle_webrtc_result_listener" in the params becomes the result listener and also stays in
     * the params map.
     */
    public void sendBaseWebRtcMsg(String eventName, Map<String, Object> eventParams) {
        Logger2.debug(TAG, "sendBaseMidGameWebRtcMsg start");
        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine == null) {
            Logger2.debug(TAG, "currentEngine is null");
            return;
        }

        int entranceId = 0;
        CGRecord record = getCurrentRecord();
        if (record != null) {
            entranceId = record.getEntranceId();
        }
        engine.resumeGame();
        BattleMessage.Builder builder = new BattleMessage.Builder()
                .setEventName(eventName)
                .setEngine(engine)
                .setEntranceId(String.valueOf(entranceId))
                .setTimestamp(ReportDelegate.getInstance().getTimestamp())
                .setRetryTimes(getDataChannelRetryTimes())
                .setAckTime("begin_ack_time")
                .setCmdType("START_CMD")
                .setShareGuid(config.getShareGuid())
                .setShareOpenId(config.getShareOpenId())
                .setClientInfo(ReportDelegate.getInstance().getTag())
                .setParams(eventParams);
        if (!ListUtils.isMapEmpty(eventParams)) {
            Object obj = eventParams.get("battle_webrtc_result_listener");
            if (obj instanceof BattleManager.ResultCallback) {
                builder.setResultListener((BattleManager.ResultCallback) obj);
            }
        }
        sendEngineMsg(builder.build());
        Logger2.debug(TAG, "sendBaseMidGameWebRtcMsg finish");
    }

    /**
     * Returns null once releaseBattleUI has cleared the config.
     */
    public UiActionListener getBattleBookTips() {
        if (config == null) {
            return null;
        }
        return config.getBattleBookTips();
    }

    /**
     * Synchronized so the requester is created once. The response is stored in activityDetailInfo
     * for handleActivityButton, and a NumberFormatException while the request is set up is logged
     * and the request is dropped.
     */
    public synchronized void requestActivityInfo() {
        if (activityRequester == null) {
            activityRequester = new ActivityRequester();
        }
        CGRecord record = getCurrentRecord();
        if (record == null || config == null) {
            return;
        }
        try {
            activityRequester.requestActivityDetail(
                    record.getEntranceId(),
                    config.getShareKey(),
                    new ResponseCallback<GameActivityDetailInfo>() {
                        @Override
                        public void onResponse(GameActivityDetailInfo rsp) {
                            Logger2.verbose(TAG, "getGameActivityInfo :" + rsp.toString());
                            activityDetailInfo = rsp;
                        }

                        @Override
                        public void onError(CGError error) {
                            Logger2.warn(TAG, "getGameActivityInfo :" + error.toString());
                        }
                    });
        } catch (NumberFormatException e) {
            Logger2.error(TAG, "requestGameActivityDetailInfo: parse entranceid error", e);
        }
    }

    /**
     * True only when generic info exists, its material map exists, and the "bookTip" entry has
     * non-empty text.
     */
    private boolean hasBookTip() {
        GenericMidGameInfo genericMidGameInfo = getGenericMidGameInfo();
        if (genericMidGameInfo == null) {
            return false;
        }
        Map<String, GenericMidGameInfo.GenericMidGameMaterial> materialMap =
                genericMidGameInfo.getGenericMidGameMaterialMap();
        if (materialMap == null) {
            return false;
        }
        GenericMidGameInfo.GenericMidGameMaterial material = materialMap.get(TAG_BOOK_TIPS);
        return material != null && !TextUtils.isEmpty(material.getText());
    }

    /**
     * Generic info takes precedence. Its timeout is the countdown plus the timeout buffer (60 + 5
     * gives 65), shown with the first pass condition, or with a plain success count when there is
     * no condition. Otherwise the classic judge info supplies the condition, the progress text and
     * its own countdown.
     */
    public void showMidGameInfo() {
        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine == null) {
            return;
        }
        CGRecord record = engine.getRecord();
        if (record != null) {
            GenericMidGameInfo genericMidGameInfo = record.getGenericMidGameInfo();
            MidGameJudgeInfo midGameInfo = record.getMidGameInfo();
            if (genericMidGameInfo != null) {
                Logger2.debug(TAG, "generic canju");
                int strimeout = genericMidGameInfo.getCountDown() + genericMidGameInfo
                        .getTimeoutBuffer();
                if (genericMidGameInfo.getPassConditions() != null
                        && genericMidGameInfo.getPassConditions().size() > 0) {
                    SpannableStringBuilder ssb = GenericMidGameInfo.getSpannableStringBuilder(
                            genericMidGameInfo.getPassConditions().get(0).getHighLightColor(),
                            genericMidGameInfo.getPassConditions().get(0).getText());
                    endgameView.setConditionCount(activity, ssb, strimeout);
                } else {
                    endgameView.setSuccessCount(activity, strimeout);
                }
            } else if (midGameInfo != null) {
                endgameView.showCondition(activity, midGameInfo.getSpannableStringBuilder(),
                        midGameInfo.getProgressSpannedBuilder(), midGameInfo.getCountDown());
            }
        }
    }

    /**
     * Detaches the UI. It does nothing after teardown has cleared battleUI.
     */
    public void hideLoading() {
        if (battleUI != null) {
            battleUI.detach();
        }
    }

    /**
     * Reports the key with empty content, so reportClickAction looks up the button text. It then
     * dispatches with event time -1, meaning no battle record id.
     */
    public void handleClick(String tag) {
        reportClickAction(tag, "", "", "99");
        handleClickAction(tag, -1L);
    }

    /**
     * Maps button keys to actions. Unknown keys are ignored, and the share keys pass the event
     * time on so it can be added to the share link.
     */
    public void handleClickAction(String tag, long eventTime) {
        Logger2.debug(TAG, "handleClickAction=" + tag);
        switch (tag) {
            case "exit":
            case "next":
                // The mid game is released before the dialog factory releases its activity.
                releaseMidGame();
                exitToActivity();
                break;
            case "share":
            case "share_on_fail":
                // With event time -1, appendBattleRecordId leaves the share URL unchanged.
                shareBattleResult(eventTime);
                break;
            case "share_img":
                shareBattleResultImage();
                break;
            case "video":
                if (endgameCallback != null) {
                    // 隐藏战绩界面
                    endgameCallback.onTrailClose();
                }
                if (trailVideo != null) {
                    trailVideo.playVideo(battleUI.getContainer(), resultData);
                }
                break;
            case "again":
                rechallenge();
                break;
            case "ask_exit":
                // With an activity the key behaves like a back press. Otherwise the mid game is
                // released directly.
                if (activity != null) {
                    sendBackKey();
                } else {
                    releaseMidGame();
                }
                break;
            // A missing record or missing generic info does nothing. An empty jump link releases
            // the mid game, and any other link goes through jumpToUrl.
            case "full_game_experience":
                CGRecord record = getCurrentRecord();
                if (record == null) {
                    return;
                }
                GenericMidGameInfo genericMidGameInfo = record.getGenericMidGameInfo();
                if (genericMidGameInfo == null) {
                    return;
                }
                if (TextUtils.isEmpty(genericMidGameInfo.getJumpLink())) {
                    releaseMidGame();
                    return;
                }
                jumpToUrl(record.getGenericMidGameInfo().getJumpLink());
                break;
            case "reward":
                releaseMidGame();
                break;
            default:
                break;
        }
    }

    /**
     * When the same-device replay preference is off, or there is no UI, the replay goes through a
     * jump URL. Otherwise a waiting session restarts inside the UI, an unfinished session plays
     * again, and an ended session falls back to the jump URL.
     */
    private void rechallenge() {
        ReportManager.getInstance().report("challenge_result_click", "rechallenge");
        if (!isBattleAgainInSameDevice()) {
            rechallengeDirect();
            return;
        }
        TrialResultView ui = battleUI;
        if (ui == null) {
            Logger2.debug(TAG, "battle again , battleUI = null, rechallenge");
            rechallengeDirect();
            return;
        }
        if (waiting) {
            ui.rechallenge();
        } else if (!ui.isSessionEnded()) {
            battleUI.battleAgain();
        } else {
            rechallengeDirect();
        }
    }

    /**
     * Defaults to false, so a missing preference reader or key always uses the URL-based replay.
     */
    private boolean isBattleAgainInSameDevice() {
        PrefsReader helper = GameSession.getInstance().getPerfCollector();
        if (helper == null) {
            return false;
        }
        return helper.getBoolean("key_mid_game_battle_again_in_same_device_switch", false);
    }

    /**
     * When the image file is missing it shows a toast and closes the UI controller. Otherwise the
     * image path, scene and slot are passed to the share controller together with the UI's
     * presenter, model and controller.
     */
    private void shareBattleResultImage() {
        String path = config.getShareImgPath();
        if (!FileUtils.exists(path)) {
            Logger2.info(TAG, "image to be shared is not exist. image path: "
                    + path);
            ToastUtils.show(GameRecordHolder.getButtonText(activity,
                    StringRes.shareImageMissing));
            if (battleUI != null) {
                battleUI.getController().close();
            }
            return;
        }

        Logger2.debug(TAG, "share battle result image, img path:" + path);
        Map<String, String> param = new HashMap<>();
        param.put(KEY_SHARE_IMAGE_PATH, path);
        param.put("sourceScene", String.valueOf(10233));
        param.put("sourceslot", "99_-1_-1_3");

        if (shareController == null) {
            return;
        }
        shareController
                .share(activity, param, battleUI.getPresenter(), battleUI.getModel(), battleUI.getController());
    }

    /**
     * Gets the share info, which returns early and raises SHARE_FAIL when absent, and tags its URL
     * with the record id before sharing. The tagged URL is written back into the cached share
     * info.
     */
    public void shareBattleResult(long eventTime) {
        Logger2.debug(TAG, "share: " + eventTime);
        ShareInfoV2 shareInfo = getShareInfo();
        if (shareInfo == null) {
            return;
        }
        shareInfo.setUrl(appendBattleRecordId(eventTime, shareInfo.getUrl()));
        Map<String, String> param = buildShareParams(shareInfo);
        if (shareController == null) {
            return;
        }
        shareController
                .share(activity, param, battleUI.getPresenter(), battleUI.getModel(), battleUI.getController());

    }

    /**
     * Maps the share info onto the title, description, target URL and icon keys, plus the same
     * scene and slot values used for image sharing.
     */
    public static Map<String, String> buildShareParams(ShareInfoV2 shareInfo) {
        Map<String, String> param = new HashMap<>();
        param.put("title", shareInfo.getMainTitle());
        param.put("description", shareInfo.getSubTitle());
        param.put("targetUrl", shareInfo.getUrl());
        param.put("iconUrl", shareInfo.getIcon());
        param.put("sourceScene", String.valueOf(10233));
        param.put("sourceslot", "99_-1_-1_3");
        return param;
    }

    /**
     * Leaves the URL unchanged for event time -1, an empty URL, or a URL that already contains
     * battle_record_id. Otherwise it adds the id with the right separator: "page" becomes
     * "page?battle_record_id=123", "page?a=1" becomes "page?a=1&battle_record_id=123", and "page?"
     * becomes "page?battle_record_id=123".
     */
    private String appendBattleRecordId(long eventTime, String shareUrl) {
        if (eventTime != -1 && !TextUtils.isEmpty(shareUrl)) {
            if (shareUrl.contains("battle_record_id")) {
                return shareUrl;
            }
            if (shareUrl.contains("?")) {
                if (shareUrl.endsWith("?")) {
                    shareUrl += "battle_record_id=" + eventTime;
                } else {
                    shareUrl += "&battle_record_id=" + eventTime;
                }
            } else {
                shareUrl += "?battle_record_id=" + eventTime;
            }
            Logger2.debug(TAG, "shareUrl=" + shareUrl);
        }
        return shareUrl;
    }

    /**
     * Stops the video first. When replay is disabled in the config and a callback exists, it only
     * finishes. Otherwise an empty URL falls back to the callback's rechallenge URL before release
     * and navigation.
     */
    void jumpToUrl(String url) {
        if (trailVideo != null) {
            trailVideo.stop();
        }
        if (config != null && !config.getEnableMidGameBattleAgain()) {
            if (endgameCallback != null) {
                endgameCallback.onFinish();
                return;
            }
        }
        if (endgameCallback != null) {
            String endGameUrl = endgameCallback.getRechallengeUrl();
            if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(endGameUrl)) {
                url = endGameUrl;
            }
        }
        releaseMidGameAndTryNewGame(url);
    }

    /**
     * Button actions from the result handler go through the same dispatch as local clicks, with
     * the battle record id as event time.
     */
    @Override
    public void onButtonAction(String buttonKey, long battleRecordId) {
        handleClickAction(buttonKey, battleRecordId);
    }

    @Override
    public void startNewGame(String jumpUrl) {
        releaseMidGameAndTryNewGame(jumpUrl);
    }

    /**
     * The match id takes the error-code position, so it is reported as the challenge result, and
     * the slot id becomes the source.
     */
    @Override
    public void reportElement(int action, String title, String slotId, String matchId) {
        reportButtonAction(action, title, matchId, slotId);
    }

    @Override
    public void reportButton(int eventId, String buttonTitle, String slotId, String extra) {
        reportButtonAction(eventId, buttonTitle, extra, slotId);
    }

    /**
     * An empty or unparsable URL only releases the mid game. A URL whose "packagename" query
     * matches a fixed package is handed back to the callback as an Intent, flagged "rechallenge"
     * when it equals the callback's rechallenge URL. Any other URL is opened through the dialog
     * factory, and the callback then finishes.
     */
    private void releaseMidGameAndTryNewGame(final String url) {
        Uri uri = null;
        try {
            if (!TextUtils.isEmpty(url)) {
                uri = Uri.parse(url);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "releaseMidGameAndTryNewGame tmast format error", e);
        }
        if (uri == null) {
            releaseMidGame();
            return;
        }
        String packageName = uri.getQueryParameter("packagename");
        if (!TextUtils.isEmpty(packageName) && packageName.equals(
                "com.tencent.assistant.plugin.zennorio")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            if (endgameCallback != null) {
                intent.putExtra("rechallenge",
                        url.equals(endgameCallback.getRechallengeUrl()));
                endgameCallback.onTrailClose();
                endgameCallback.onIntentResult(intent);
            }
        } else {
            CGDialogFactory helper = GameSession.getInstance().getDialogFactory();
            if (helper != null) {
                helper.onOpenUri(Uri.parse(url));
            }
            if (endgameCallback != null) {
                endgameCallback.onFinish();
            }
        }
    }

    /**
     * Stores the init scene in the config before sending INIT_CMD. Unlike begin, it does not
     * resume the game or attach a listener.
     */
    public void sendInitEvent(String initScene) {
        Logger2.debug(TAG, "Send init event");
        CGRecord record = getCurrentRecord();
        if (record == null) {
            return;
        }

        if (config == null) {
            return;
        }
        config.setInitScene(initScene);
        BattleManager.getInstance().sendMidGameWebRtcMsg(
                new BattleMessage.Builder()
                        .setEventName("CG_GAME_EVENT_MIDGAME_INIT")
                        .setEngine(GameSession.getInstance().getEngine())
                        .setEntranceId(record.getEntranceIdStr())
                        .setTimestamp(System.currentTimeMillis())
                        .setRetryTimes(getDataChannelRetryTimes())
                        .setShareGuid(config.getShareGuid())
                        .setShareOpenId(config.getShareOpenId())
                        .setCmdType("INIT_CMD")
                        .build(), config
        );
    }

    /**
     * Null when there is no engine or no generic mid-game info.
     */
    private GenericMidGameBookInfo getBookInfo() {
        GenericMidGameInfo midGameInfo = getGenericMidGameInfo();
        if (midGameInfo == null) {
            return null;
        }
        return midGameInfo.getBookInfo();
    }

    public boolean isWaiting() {
        return waiting;
    }

    /**
     * A null URL makes jumpToUrl fall back to the callback's rechallenge URL.
     */
    public void rechallengeDirect() {
        jumpToUrl(null);
    }

    /**
     * On success it reports, calls onBattleStart only for non-generic mid games, starts the wait
     * countdown and posts the size and play-time reports to the scheduler. On failure it reports,
     * hides both buttons and destroys the UI.
     */
    private BattleManager.ResultCallback createBeginCallback(final long eventTime,
            final View btnStart, final View btnExit) {
        return new BattleManager.ResultCallback() {
            @Override
            public void onSuccess() {
                Logger2.debug(TAG, "seq=" + eventTime + ", success");
                ReportManager.getInstance().report("start_challenge_result", "succ");
                BattleManager.getInstance()
                        .reportWebRtcMsg(GameSession.getInstance().getEngine(), "BEGIN_SUCC",
                                eventTime);
                CGRecord record = getCurrentRecord();
                if (record != null && record.isMidgame() && !record.isGenericMidGame()
                        && endgameCallback != null) {
                    endgameCallback.onBattleStart();
                }
                endgameView.startCountdown(activity, battleWaitListener);
                Logger2.debug(TAG, "send webrtc begin msg succss, start play and start count");
                TaskScheduler.getInstance().post(() -> {
                    reportSize();
                });
                TaskScheduler.getInstance().post(() -> {
                    recordPlayTime();
                });
            }

            // Reports a null size when no share controller exists.
            void reportSize() {
                Size shareImageSize = null;
                if (shareController != null) {
                    shareImageSize = shareController.getVideoSize();
                }
                ReportManager.getInstance().reportSize(shareImageSize);
            }

            void recordPlayTime() {
                PlayRecordManager.getInstance().recordPlayTime(System.currentTimeMillis());
            }

            @Override
            public void onFailed() {
                Logger2.debug(TAG, "seq=" + eventTime + "send webrtc begin msg failed, show " +
                        "dialog");
                ReportManager.getInstance().report("start_challenge_result", "failed");
                BattleManager.getInstance()
                        .reportWebRtcMsgWithSuffix(GameSession.getInstance().getEngine(),
                                "BEGIN_FAILED", eventTime, "");
                ViewUtils.setVisibility(btnStart, View.GONE);
                ViewUtils.setVisibility(btnExit, View.GONE);
                if (battleUI != null) {
                    battleUI.onDestroy();
                }
            }

            @Override
            public void onFinished() {

            }
        };
    }

    /**
     * Sends the begin with the time at which the delayed task runs, not the time of the click.
     */
    private void startBattleFromCountdown(View btnStart, View btnExit) {
        sendBeginMsg(System.currentTimeMillis(), btnStart, btnExit);
    }

    /**
     * Only for mid games. Condition info is filled in before the UI is attached to the container.
     */
    public void initBattleLayout(ViewGroup container) {
        if (!isMidGame()) {
            Logger2.debug(TAG, "not canju, donot init battle layout");
            return;
        }
        showMidGameInfo();
        battleUI.attachTo(container);
    }

    /**
     * Results that arrive from the server are always shown, because forceFinish is true.
     */
    private void handleBattleResult(BattleResultData battleResultData, String token) {
        doHandleBattleResult(battleResultData, token, true);
    }

    /**
     * Builds a result that carries only the pass flag. No record id or buttons are set.
     */
    public void finishBattle(boolean isSuccess, String reason, boolean forceFinish) {
        final BattleResultData battleResultData = new BattleResultData();
        battleResultData.setPass(isSuccess);

        doHandleBattleResult(battleResultData, reason, forceFinish);
    }

    /**
     * Always hides the condition view, stores the result and reports it. Only when forced does it
     * confirm the book tips, clear waiting and show the result view with the reason.
     */
    private void doHandleBattleResult(BattleResultData battleResultData, String reason,
            boolean forceFinish) {
        Logger2.debug(TAG,
                "doHandleBattleResult, resultData=" + battleResultData.toString() + ", reason=" +
                        reason + ", showResult=" + forceFinish);
        endgameView.hideConditionView();
        this.resultData = battleResultData;
        ReportManager.getInstance()
                .reportResult("challenge_result", battleResultData.isPass() ? "succ" : "failed",
                        reason);
        reportChallengeResult(reason);
        if (!forceFinish) {
            return;
        }

        final UiActionListener battleBookTips = getBattleBookTips();
        if (battleBookTips != null) {
            battleBookTips.onConfirm();
        }
        waiting = false;
        battleUI.showResult(battleResultData, reason);
    }

    /** The room's restarted game has begun, so the engine waits no longer (the room UI calls it). */
    public void onGameBegin() {
        waiting = false;
    }

    public void showBattleLayout(ViewGroup container) {
        initBattleLayout(container);
    }

    /**
     * Returns without reporting when there is no activity. Empty content is replaced by the
     * localized text for the key, and the click is reported with action 200. A "start" click with
     * a reserve tip and an unbooked user also reports action 600 on the "app" page and schedules
     * the reserve check 2000 ms later.
     */
    public void reportClickAction(String tag, String content, String msg, String source) {
        Logger2.verbose(TAG, "reportClickAction tagValue:" + tag + "  buttonContent:" + content);
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            content = GameRecordHolder.getButtonText(activity, BattleManager.getButtonTextResId(tag));
        }
        reportButtonAction(200, content, msg, source);

        if (tag.equals("start")) {
            if (hasBookTip()) {
                GenericMidGameBookInfo info = getBookInfo();
                // With no book info, or a user who has already booked, neither the reserve report
                // nor the check is scheduled.
                if (info == null || info.isUserBooked()) {
                    return;
                }
                reportMidGameButton(600, content, msg, source, "app");
                MainThreadRunner.postDelayed(reserveResultTask, 2000L);
            }

        }
    }

    public void stopVideo() {
        if (trailVideo != null) {
            trailVideo.stop();
        }
    }

    /**
     * Sets the render container first, because the mid-game UI bound in showBattleUI draws through
     * endgameView.
     */
    public void attachLayouts(ViewGroup container, ViewGroup renderContainer) {
        endgameView.setContainer(renderContainer);
        showBattleUI(container);
    }

    public void resumeBattleUI() {
        if (battleUI != null) {
            battleUI.onResume();
        }
    }

    /**
     * The skin is only read by reportMidGameButton for its skin parameters.
     */
    public void setSkin(BattleLoadSkinData.Skin skin) {
        this.loadSkin = skin;
    }

    public InitEndgameConfig getConfig() {
        return config;
    }

    /**
     * Resets the share and views, re-arms endLoading and cancels its timeout, then drops the UI,
     * callback, config and share controller. Afterwards the methods that need config return early.
     */
    public void releaseBattleUI() {
        releaseShareAndView();
        loadingEnded.set(false);
        MainThreadRunner.cancel(endLoadingTimeoutTask);
        if (battleUI != null) {
            battleUI.dismiss();
            battleUI = null;
        }
        if (endgameCallback != null) {
            endgameCallback = null;
        }
        if (config != null) {
            config = null;
        }
        if (shareController != null) {
            shareController = null;
        }
    }

    /**
     * Runs 200 ms after releaseMidGame. An exception from onFinish is logged, not propagated.
     */
    private void releaseMidGameDelayed() {
        exitToActivity();
        try {
            if (endgameCallback != null) {
                endgameCallback.onFinish();
            }
        } catch (Exception e) {
            Logger2.error(TAG, "releaseMidGame", e);
        }
    }

    /**
     * Marks the mid game as ended in BattleManager only when the current record is a mid game.
     */
    private void stopMidGameBattle() {
        CGRecord record = getCurrentRecord();
        if (record != null && record.isMidgame()) {
            BattleManager.getInstance().setMidGameEnded(true);
        }
    }

    /**
     * Only the first call registers this object with BattleManager. It returns true, after sending
     * a retryable error -2048 to the callback, only when registration failed and a callback
     * exists; callers then abort. Later calls, and failures with no callback, return false.
     */
    boolean initReceiveEvent() {
        if (!receiveEventInited) {
            receiveEventInited = true;
            boolean result = BattleManager.getInstance()
                    .initReceiveEvent(GameSession.getInstance().getEngine(),
                            this);
            if (!result) {
                if (endgameCallback != null) {
                    CGError cgError = CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                            -2048,
                            "init receiveEvent fail");
                    endgameCallback.onError(cgError);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requested after each result. A non-null response replaces the cached share info that
     * shareBattleResult reads later, and errors are only logged. The requester is created lazily
     * and dropped by releaseMidGame.
     */
    private void requestShareInfo(BattleResultData battleResultData) {
        if (config == null) {
            return;
        }
        if (shareInfoRequester == null) {
            shareInfoRequester = new ShareInfoRequester();
        }
        ShareInfoRequest request = new ShareInfoRequest();
        request.setShareGuid(config.getShareGuid());
        request.setShareKey(config.getShareKey());
        try {
            CGRecord record = getCurrentRecord();
            if (record != null) {
                request.setEntranceId(record.getEntranceId());
            }
        } catch (NumberFormatException e) {
            Logger2.error(TAG, "requestShareInfo: ", e);
        }
        request.setMidGameSource(config.getMidGameSource());
        request.setBattleRecordId(battleResultData.getBattleRecordID());
        shareInfoRequester.requestShareInfo(request, new ResponseCallback<ShareInfoResponse>() {
            @Override
            public void onResponse(ShareInfoResponse rsp) {
                if (rsp == null) {
                    return;
                }
                shareInfo = rsp.getShareInfo();
            }

            @Override
            public void onError(CGError error) {
                Logger2.warn(TAG,
                        "requestShareInfo onError code: " +
                                error.code + " subCode: " + error.subCode + " errMsg: " + error.message);
            }
        });
    }

    /**
     * Null only when no engine exists. The engine's record is read without a null check.
     */
    private GenericMidGameInfo getGenericMidGameInfo() {
        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine == null) {
            return null;
        }
        return engine.getRecord().getGenericMidGameInfo();
    }

    /**
     * URLs with the "tmast:" prefix are handed to onOpenUri and all others open in a web view. A
     * null URL fails inside the try and is only logged.
     */
    private void openEndGameUrl(String endGameUrl) {
        Logger2.debug(TAG, "endGameUrl=" + endGameUrl);
        try {
            CGDialogFactory helper = GameSession.getInstance().getDialogFactory();
            if (helper != null) {
                if (endGameUrl.startsWith("tmast:")) {
                    helper.onOpenUri(Uri.parse(endGameUrl));
                } else {
                    helper.openWebView(endGameUrl);
                }
            }
        } catch (Exception e) {
            Logger2.warn(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * compareAndSet lets the first caller cancel the timeout and notify onLoadingEnded. Later
     * calls only log until releaseBattleUI resets the flag.
     */
    private void endLoading() {
        Logger2.debug(TAG, "endLoading " + (System.currentTimeMillis() - loadingStartTime) / 1000L
                + ", midGameIsReady:" + midGameReady.get());
        if (loadingEnded.compareAndSet(false, true)) {
            MainThreadRunner.cancel(endLoadingTimeoutTask);
            if (endgameCallback != null) {
                endgameCallback.onLoadingEnded();
            }
        }
    }

    /**
     * Sends the init event with scene "rtt_connected" only when the record has a resource queue
     * id.
     */
    private void reportRttConnected() {
        if (hasMidGameResQueue()) {
            sendInitEvent("rtt_connected"); // 报告rtt 连接事件
        }
    }

    /**
     * Calls the activity's key handler directly with a single key-down event rather than
     * dispatching through the window.
     */
    public void sendBackKey() {
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
    }

    public GameActivityDetailInfo getActivityDetailInfo() {
        return activityDetailInfo;
    }

    /**
     * Stops the video, marks the battle ended, clears resources and calls onTrailEnd. Exiting and
     * finishing are then posted 200 ms later. Any exception is printed and not rethrown.
     */
    public void releaseMidGame() {
        Logger2.debug(TAG, "releaseMidGame");
        try {
            stopVideo();
            stopMidGameBattle();
            clearSource();
            if (endgameCallback != null) {
                endgameCallback.onTrailEnd();
            }

            MainThreadRunner.postDelayed(this::releaseMidGameDelayed, 200L);

            shareInfoRequester = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Exceptions from either reset are logged so teardown can continue.
     */
    private void releaseShareAndView() {
        try {
            if (shareController != null) {
                shareController.reset();
            }
            endgameView.reset();
        } catch (Exception e) {
            Logger2.warn(TAG, "Exception=" + e.getMessage());
        }
    }

    /**
     * Null when no dialog factory exists. exitToActivity passes the result on as it stands.
     */
    private Activity getDialogActivity() {
        CGDialogFactory helper = GameSession.getInstance().getDialogFactory();
        if (helper == null) {
            return null;
        }
        return helper.getCurrentActivity();
    }

    /**
     * Reports on the "gamedemo" page with the reason as the challenge result. Start time, player
     * state and cost time (the record's max play time) default to 0 when the callback or the
     * engine is missing.
     */
    private void reportChallengeResult(String challengeResult) {
        Map<String, Object> parms = DefinitionSettingFunction.buildParams("gamedemo", 0, getMidGameMode());
        parms.put("uni_challenge_result", challengeResult);
        long startTime = endgameCallback != null ? endgameCallback.getElapsedTime() : 0;
        long costTime = 0;
        long playerState = 0;
        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine != null) {
            playerState = engine.getPlayerState();
            costTime = engine.getRecord().getMaxPlayTime();
        }
        ReportManager.getInstance().reportPlayResult(parms, playerState, costTime, startTime);
    }

    private String getMidGameMode() {
        return config != null ? config.getMidGameMode() : "";
    }

    /**
     * Of all the play-status callbacks, only onExit does anything. During a mid game it makes sure
     * this object is registered and may send the rtt init event.
     */
    private GameEngine.PlayStatusObserver engineListener =
            new GameEngine.PlayStatusObserver() {
                @Override
                public void onNetworkChanged(boolean isRecover) {

                }

                @Override
                public void onReady() {

                }

                @Override
                public void onGameStart() {

                }

                @Override
                public void onGameStop() {

                }

                @Override
                public void onBackground() {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onResume() {

                }

                @Override
                public void onMuteChanged(boolean mute) {

                }

                @Override
                public void onGamePaused() {

                }

                @Override
                public void onError(CGError error) {

                }

                @Override
                public void onStop() {

                }

                @Override
                public void onConfigLoaded(CGConfigInfo cgConfigInfo) {

                }

                @Override
                public void onPlayEnded() {

                }

                @Override
                public void onDownloadStart() {

                }

                @Override
                public void onFirstFrameRendered() {

                }

                @Override
                public void onPlayTimeEnd() {

                }

                @Override
                public void onQualityChanged(int level) {

                }

                @Override
                public void onExit() {
                    if (isMidGame()) {
                        initReceiveEvent();
                        reportRttConnected();
                    }
                }
            };
    private GameActivityDetailInfo activityDetailInfo;
    private ShareInfoRequester shareInfoRequester;
    private ActivityRequester activityRequester;
    /**
     * Key of the material entry whose text decides whether a reserve tip exists.
     */
    private static final String TAG_BOOK_TIPS = "bookTip";

    /**
     * Filled by requestShareInfo or, lazily, from the record's share info.
     */
    private ShareInfoV2 shareInfo = null;
    private BattleLoadSkinData.Skin loadSkin;
    private static final String KEY_SHARE_IMAGE_PATH = "key_share_image_path";
    private static final String TAG = "MitaRixEngine";

    /**
     * Falls back to the record's share info when nothing is cached. When both are missing it sends
     * SHARE_FAIL with code -1 to the dialog factory and returns null.
     */
    @Nullable
    private ShareInfoV2 getShareInfo() {
        if (shareInfo == null) {
            CGRecord record = getCurrentRecord();
            if (record != null) {
                shareInfo = record.getShareInfoV2();
            }
        }
        if (shareInfo == null) {
            Logger2.debug(TAG, "shareInfo null");
            CGError cgError = CGError.create(CGErrorType.SHARE_FAIL,
                    -1,
                    "get shareInfo fail");
            CGDialogFactory helper = GameSession.getInstance().getDialogFactory();
            if (helper != null) {
                helper.onError(cgError);
            }
            return null;
        }
        return shareInfo;
    }

    /**
     * Condition text is updated on the main thread because BattleManager may call from elsewhere.
     */
    @Override
    public void onBattleNotify(String shareEventStr) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                endgameView.setConditionText(shareEventStr);
            }
        });
    }

    /**
     * Acknowledges with the event time and inside code and reports RECEIVE_RESULT first. It then
     * shows the result, and only afterwards requests share info, which may arrive after the result
     * view is visible.
     */
    @Override
    public void onMidGameEnd(BattleResultData battleResultData, String eventType,
            long eventTime, int insiteCode) {
        Logger2.debug(TAG, "seq=" + eventTime + ", ack");
        BattleManager.getInstance()
                .sendAck(GameSession.getInstance().getEngine(), eventTime, insiteCode);
        BattleManager.getInstance()
                .reportWebRtcMsg(GameSession.getInstance().getEngine(),
                        "RECEIVE_RESULT",
                        eventTime);
        handleBattleResult(battleResultData, eventType);
        requestShareInfo(battleResultData);
    }

    /**
     * Only LOAD_SKIN is handled: its JSON is parsed into skin data and sent to the UI as message
     * 1. Empty event names and other events are ignored.
     */
    @Override
    public void onStatusData(String eventContent, String resultStr) {
        if (TextUtils.isEmpty(eventContent)) {
            return;
        }
        switch (eventContent) {
            case "LOAD_SKIN":
                BattleLoadSkinData battleLoadSkinData = JsonParser2.parse(resultStr,
                        BattleLoadSkinData.class);
                Logger2.verbose(TAG,
                        "handleBattleCustomEvent battleLoadSkinData= " + battleLoadSkinData);
                battleUI.sendMessage(1, battleLoadSkinData);
                break;
            default:
                break;
        }
    }

    /**
     * Passes the acknowledged progress to the UI as its timeout value.
     */
    @Override
    public void onAckReceived(long progress) {
        if (battleUI != null) {
            battleUI.setTimeout(progress);
        }
    }

    /**
     * Only the "WAITING" event acts, and the progress value is ignored. It marks the mid game
     * ready, ends loading once, sets waiting and shows the UI.
     */
    @Override
    public void onWaitingProgress(String eventName, double progress) {
        if ("WAITING".equals(eventName)) {
            Logger2.debug(TAG, "handleLoadingProgress WAITING");
            midGameReady.compareAndSet(false, true);
            MainThreadRunner.cancel(endLoadingTimeoutTask);
            endLoading();

            waiting = true;
            if (battleUI != null) {
                battleUI.show();
            }
        }
    }

    /**
     * Acknowledges the failing message, reports its timing and a beacon with the token, passes a
     * retryable error with the agent's code to the callback, and pauses the UI.
     */
    @Override
    public void onError(int errCode, String token, long createTime, int insideCode) {
        Logger2.debug(TAG, "handleAgentError errorCode=" + errCode + ", messageType=" + token + ", " +
                "seq=" + createTime + ", retryTimes=" + insideCode);
        BattleManager.getInstance()
                .sendAck(GameSession.getInstance().getEngine(), createTime, insideCode);
        onAckReport(token, createTime);
        Map<String, Object> properties = ParamMapFactory.create(GameSession.getInstance().getEngine());
        properties.put("message", token);
        BeaconReportWrapper.getInstance()
                .reportToBeacon("MidGameAgentError_sdk", JsonSerializer2.toJson(properties));
        if (endgameCallback != null) {
            endgameCallback.onError(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, errCode, token));
        }
        battleUI.onPause();
    }
}
