/*
 * Builds and drives a full-screen result overlay for a trial battle. initBattleLayout, reached
 * through attachTo, inflates a result layout and a start layout. bindContainer later puts the
 * result layout into a container, and showResult fills it with a pass or fail picture, condition
 * items, an optional activity icon and one or two buttons taken from BattleResultData. Taps are
 * passed to the engine, which may be set to null by dismiss, so most handlers stop early when it
 * is missing. Two flags link the steps: clicked blocks a second start until the next result is
 * shown, and animating joins hideLoading, show, clearView and the delayed rechallenge check. The
 * lifecycle callbacks onPause, onStop and onDestroy each open a two-button dialog whose buttons
 * either release the mid game or rechallenge.
 */
package com.tencent.assistant.zennorio.endgame.triallogic.ui;

import com.tencent.assistant.cloudgame.endgame.triallogic.ui.UiActionListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.GameActivityDetailInfo;
import com.tencent.assistant.zennorio.api.bean.MidGameJudgeInfo;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.common.utils.DensityUtil;
import com.tencent.assistant.cloudgame.common.utils.ListUtils;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;
import com.tencent.assistant.zennorio.endgame.BattleManager;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData.BattleDes;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData.BattleDetailDes;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData.ButtonText;
import com.tencent.assistant.cloudgame.endgame.model.InitEndgameConfig;
import com.tencent.assistant.zennorio.endgame.view.BattleFloatManager;

import zennorio.tracking.DialogUtils;

import res.ResColor;
import res.IdRes;
import res.LayoutIds;
import res.LockIconDrawables;
import res.StringRes;

import java.util.List;

import trial.battle.BattleSession;
import trial.battle.MitaRixEngine;
import trial.battle.ViewUtils;

import dialog.TwoButtonDialog;

import reportcore.ReportManager;
import scheduler.TaskScheduler;
import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.GameSession;
import app.prefs.PrefsReader;
import app.report3.GameReporter;
import zennorio.stub.EmptySessionHandler;
import record.GameRecordHolder;
import callback.DialogListener;
import logging.Logger2;
import trial.TrialController;
import trial.TrialModel;
import trial.TrialPresenter;
import trial.EmptyTrialModel;

/**
 * Implements TrialResultView. The layouts, buttons and inflater are created only by attachTo, so
 * attachTo must run before bindContainer, showResult or any click handler.
 */
public class MitaRixUi implements TrialResultView {

    /**
     * Length of the window used by isShowing: 3 * 1000 = 3000 ms after startTime.
     */
    private static final int RESULT_SHOW_DELAY = 3 * 1000;
    /**
     * Delay in ms between hideLoading scheduling onRechallengeTimeout and that check running.
     */
    private static final int RECHALLENGE_DELAY = 3 * 1000;
    private static final String kLogTag = "MitaRixUI";

    /**
     * Background picture that loadResultImages stores in resultBgBitmap. The local variable url in
     * showActivityMaterial shadows this field, so that method does not read it.
     */
    private static final String url = "https://cdn.example/canju_result_bg.png";

    private final BattleSession battleSession;
    private final Activity activity;
    /**
     * Not final because dismiss sets it to null, and every later callback has to cope with that.
     */
    private MitaRixEngine engine;
    /**
     * Root of the result overlay, inflated once in initBattleLayout. showResultOnUiThread treats a
     * VISIBLE value as "already showing" and returns.
     */
    private RelativeLayout battleLayout;

    /**
     * Overlay shown while a battle is starting. startBattle adds it to container each time.
     */
    private RelativeLayout startLayout;
    // 结果提示框
    private BattleFloatManager resultView;
    /**
     * Holds the dialog built most recently by showWaitTimeoutDialog or onDestroy. The retry button
     * of the timeout dialog dismisses whatever this field holds at the moment of the tap.
     */
    private TwoButtonDialog resultDialog;
    private ImageView startIcon;
    private TextView latterButton;
    private TextView startButton;
    private RelativeLayout failLayout;
    private TextView successText;
    private ImageView loadingIcon;
    /**
     * Read once from config. "practice" enables the activity icon, and "challenge" picks the
     * challenge wording in getStartButtonText.
     */
    private final String midGameMode;
    private InitEndgameConfig config;
    /**
     * Set only by showResultOnUiThread and read by isShowing.
     */
    private long startTime = 0;
    /**
     * Filled in the background by loadResultImages. While it is null, setSuccessImage and
     * setFailImage load the picture asynchronously through ImageLoader instead.
     */
    private Bitmap successBitmap;
    private Bitmap failBitmap;

    /**
     * config is dereferenced right away, so it must not be null. engine may be null, and then
     * stateListener stays null and hideResultViews skips its callback.
     */
    public MitaRixUi(MitaRixEngine engine, BattleSession battleSession,
            Activity activity, BattleFloatManager resultView, InitEndgameConfig config) {
        this.engine = engine;
        this.battleSession = battleSession;
        this.activity = activity;
        this.resultView = resultView;
        this.midGameMode = config.getMidGameMode();
        this.config = config;
        // 20 dp converted to pixels for this activity's density. fillConditions uses it as the
        // left margin between condition items.
        this.itemSpacing = DensityUtil.dp2px(activity, 20);
        if (engine != null) {
            stateListener = engine.getBattleBookTips();
        }
    }

    private void fillConditions(BattleResultData result) {
        // Condition items from an earlier result are removed first, then a null or empty list
        // returns.
        LinearLayout detailLayout = battleLayout.findViewById(IdRes.conditions);
        detailLayout.removeAllViews();
        if (result.getConditionTexts() == null || result.getConditionTexts().isEmpty()) {
            return;
        }
        // For the entries [A, null, B], A is added at index 0 with no margin and B at index 1 with
        // a left margin of itemSpacing. Null entries use up no index and no margin, so only the
        // first real item sits flush.
        boolean hasMargin = false;
        int defaultMargin = 0;
        int index = 0;
        for (BattleDetailDes des : result.getConditionTexts()) {
            if (des == null) {
                continue;
            }

            Logger2.debug(kLogTag, "assemble index= " + index + "detailDes=" + des.getText());

            addDetailItem(detailLayout, hasMargin, defaultMargin, index, des);
            hasMargin = true;
            defaultMargin = itemSpacing;
            index++;
        }
    }

    /**
     * Any mode other than "challenge", null included, gets the practice wording, because equals is
     * called on the literal.
     */
    private String getStartButtonText() {
        String startButtonText = GameRecordHolder.getString(activity,
                StringRes.start_failed_practice);
        if ("challenge".equals(midGameMode)) {
            startButtonText = GameRecordHolder.getString(activity,
                    StringRes.start_failed_challenge);
        }
        return startButtonText;
    }

    /**
     * Returns the text of the first non-null entry whose non-empty key equals buttonKey. It
     * returns "" when buttonKey is null or empty, or when nothing matches. arr itself must not be
     * null. With keys [button_latter, start] and buttonKey "start", the second entry's text is
     * returned.
     */
    private String findButtonText(List<ButtonText> arr, String buttonKey) {
        String text = "";
        if (TextUtils.isEmpty(buttonKey)) {
            return text;
        }
        for (int i = 0; i < arr.size(); i++) {

            ButtonText buttonText = arr.get(i);
            if (buttonText != null
                    && !TextUtils.isEmpty(buttonText.getButtonKey())
                    && buttonText.getButtonKey()
                    .equals(buttonKey)) {
                text = buttonText.getText();
                break;
            }
        }

        return text;
    }

    /**
     * Null when the session has no engine or the engine has no record. showFailDes and
     * showSuccessResult then leave their text untouched.
     */
    private CGRecord getRecord() {
        GameSession game = GameSession.getInstance();
        GameEngine gameEngine = game.getEngine();
        if (gameEngine == null) {
            return null;
        }
        CGRecord record = gameEngine.getRecord();
        if (record == null) {
            return null;
        }
        return record;
    }

    /**
     * Used both as the activity icon's tag and as the key that BattleManager maps to the label
     * reported when the icon appears.
     */
    private static final String kButtonActivityKey = "button_activity";

    /**
     * Does nothing unless the mode is exactly "practice" and the engine supplies activity detail
     * info. The icon is then shown from a runnable passed to ViewUtils.runOnUiThread.
     */
    private void handleActivityButton(BattleResultData result, String battleType) {
        // activity 只在练习模式里面展示
        if (!"practice".equals(midGameMode)) {
            Logger2.debug(kLogTag,
                    "not practice mod do not show activity icon");
            return;
        }
        final GameActivityDetailInfo info = engine.getActivityDetailInfo();
        if (info == null) {
            Logger2.debug(kLogTag, "handleActivityButton info in null");
            return;
        }
        ViewUtils.runOnUiThread(
                () -> showActivityIfAlive(info, result,
                        battleType));
    }

    /**
     * Checked inside the posted runnable, because the activity may have started finishing between
     * posting and running, and then no views are touched.
     */
    private void showActivityIfAlive(GameActivityDetailInfo info, BattleResultData result,
            String battleType) {
        if (activity != null && !activity.isFinishing()) {
            showActivityMaterial(info, result, battleType);
        }
    }

    /**
     * A passed result shows the material's success picture and any other result shows its fail
     * picture. After the icon is shown, its label is reported as action 100 for the given source.
     */
    private void showActivityMaterial(@NonNull GameActivityDetailInfo info,
            BattleResultData result,
            String from) {
        GameActivityDetailInfo.ActivityMaterial activityMaterial = info.getActivityMaterial();
        if (activityMaterial == null) {
            Logger2.debug(kLogTag, "activityMaterial is null ");
            return;
        }
        String url =
                result.isPass() ? activityMaterial.getSuccessPicUrl() : activityMaterial.getFailPicUrl();
        showActivityButton(url, from);

        String activityButtonTxt = GameRecordHolder.getString(activity,
                BattleManager.getButtonTextResId(kButtonActivityKey));
        engine.reportButtonAction(100, activityButtonTxt,
                from, "03");
    }

    /**
     * Runs on every result and replaces the onStartClick and onExitClick listeners set in
     * initBattleLayout. From then on both buttons go through onFirstButtonClick and
     * onSecondButtonClick and use the button keys from the result.
     */
    private void handleButtons(BattleResultData result, String battleType) {
        Logger2.debug(kLogTag, "handleButton");

        TextView latterButton = battleLayout.findViewById(IdRes.latter_choice);
        TextView startButton = battleLayout.findViewById(
                IdRes.start_challenge);

        List<ButtonText> buttons = result.getButtonTexts();
        // A list of exactly one entry gives the single-button layout. Any other size goes to
        // setTwoButtons, which reads entries 0 and 1, so the list must then hold at least two.
        final List<ButtonText> defaultButtons = engine.ensureDefaultButtons(buttons);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                latterButton.getLayoutParams();
        // If the latter button has no layout params, the texts and tags are not updated, but the
        // close button and the click listeners are still set.
        if (layoutParams != null) {

            if (defaultButtons.size() == 1) {
                setSingleButton(battleType, defaultButtons.get(0),
                        startButton, latterButton, layoutParams);
            } else {
                setTwoButtons(battleType, defaultButtons, startButton,
                        latterButton, layoutParams);
            }
        }

        showCloseButton();

        startButton.setOnClickListener((v) -> onFirstButtonClick(defaultButtons,
                                battleType, result, v)
        );
        latterButton.setOnClickListener((v) -> onSecondButtonClick(defaultButtons,
                                battleType, result, v)
        );
    }

    /**
     * Entry 0 goes to the latter button and entry 1 to the start button. Each button's tag is set
     * to its key so that the click handlers can look the text up again with findButtonText. The
     * latter button gets a 24 dp right margin to space the pair, and both texts are reported as
     * action 100.
     */
    private void setTwoButtons(String battleType, List<ButtonText> defaultButtons,
            TextView startButton, TextView latterButton,
            RelativeLayout.LayoutParams layoutParams) {
        layoutParams.rightMargin = DensityUtil.dp2px(activity, 24);
        latterButton.setLayoutParams(layoutParams);

        ButtonText buttonLatter = defaultButtons.get(0);
        ButtonText buttonStart = defaultButtons.get(1);
        latterButton.setTag(buttonLatter.getButtonKey());
        startButton.setTag(buttonStart.getButtonKey());

        setButtonTexts(buttonLatter.getText(), buttonStart.getText());
        engine.reportButtonAction(100, buttonLatter.getText(),
                battleType, "03");
        engine.reportButtonAction(100, buttonStart.getText(),
                battleType, "03");

    }

    /**
     * The result picture is sized before its content is chosen. A pass is reported as "succ", and
     * any other result is reported under battleType.
     */
    private void handleResultDes(BattleResultData result, String battleType) {
        Logger2.debug(kLogTag, "handleResultDes");
        ImageView resultView = battleLayout.findViewById(IdRes.result);
        resultView.setVisibility(View.VISIBLE);

        sizeResultImage(resultView);
        if (result.isPass()) {
            showSuccessResult(result, resultView);
            GameReporter.reportResult("succ", config.getMidGameMode());
        } else {
            showFailResult(result, battleType, resultView);
            GameReporter.reportResult(battleType, config.getMidGameMode());
        }
    }

    /**
     * Hides the latter button and sets its right margin to 0, which undoes the 24 dp that
     * setTwoButtons may have applied on an earlier result. The start button then carries the one
     * key and text.
     */
    private void setSingleButton(String battleType, ButtonText buttonText,
            TextView startButton, TextView latterButton,
            RelativeLayout.LayoutParams layoutParams) {
        latterButton.setVisibility(View.GONE);
        layoutParams.rightMargin = 0;
        latterButton.setLayoutParams(layoutParams);
        startButton.setVisibility(View.VISIBLE);
        startButton.setTag(buttonText.getButtonKey());
        String text = buttonText.getText();
        startButton.setText(text);
        engine.reportButtonAction(100, text, battleType,
                "03");
    }

    /**
     * Called from attachTo. The inflater is created once and reused by addDetailItem.
     */
    private void initBattleLayout() {
        Logger2.debug(kLogTag, "initBattleLayout");

        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // The layout is inflated with no parent, so its root layout params are set by hand below
        // to match the parent and center.
        battleLayout = (RelativeLayout) inflater
                .inflate(LayoutIds.trail_battle_result, null);

        // resultBgBitmap is filled only by loadResultImages, so the background is applied here
        // only if that has already run.
        initRootLayout();

        FrameLayout.LayoutParams battleParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        battleParams.gravity = Gravity.CENTER;
        battleLayout.setLayoutParams(battleParams);
        battleLayout.setClickable(true);// 设置了true 此view 就会拦截手势响应事件

        startLayout = (RelativeLayout) inflater
                .inflate(LayoutIds.trail_battle_start, null);
        ImageView gif = startLayout.findViewById(IdRes.start_icon);
        this.startIcon = gif;

        FrameLayout.LayoutParams startParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        startParams.gravity = Gravity.CENTER;
        startLayout.setLayoutParams(startParams);

        // 稍后再来
        latterButton = battleLayout.findViewById(IdRes.latter_choice);
        // 开始体验
        startButton = battleLayout.findViewById(IdRes.start_challenge);

        // These first tags are what onStartClick passes to handleStartAction and what onExitClick
        // passes to handleClick, until handleButtons retags the buttons.
        latterButton.setTag("button_latter");
        startButton.setTag("start");

        // Both button labels are reported once here with the source "99", before any tap.
        String text = GameRecordHolder.getString(activity,
                StringRes.latter_choice);
        engine.reportButtonClick(100, text, "99");

        String startButtonText = GameRecordHolder.getString(activity,
                StringRes.start_challenge);
        engine.reportButtonClick(100, startButtonText, "99");

        startButton.setOnClickListener(this::onStartClick);
        latterButton.setOnClickListener(this::onExitClick);

        failLayout = battleLayout.findViewById(IdRes.fail);
        successText = battleLayout.findViewById(IdRes.succ);
        loadingIcon = battleLayout.findViewById(IdRes.g_loading);
        // An exception from battleSession.init is only logged, and the layouts stay usable.
        try {
            battleSession.init();
        } catch (Exception e) {
            Logger2.error(kLogTag, e.toString());
        }
    }

    void onStartClick(View v) {
        // Blocks a second start until showResultOnUiThread resets the flag.
        if (clicked) {
            Logger2.debug(kLogTag, "has click, return");
            return;
        }
        // 点击开始体验按钮，界面立即不可以点击
        startBattle();
        if (engine == null) {
            Logger2.info(kLogTag, "mitaRixEngine is null，如果走到这里就有问题，需要看看日志");
            return;
        }

        // The tag is the one set in initBattleLayout, "start", because this listener is replaced
        // once handleButtons has run.
        engine.handleStartAction((String) v.getTag(),
                startButton, latterButton, startIcon, startLayout,
                true);
    }

    /**
     * The close icon is hidden in the layout until this runs. Both bindContainer and handleButtons
     * call it.
     */
    private void showCloseButton() {
        ImageView close = battleLayout.findViewById(IdRes.close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener((v) -> {

            onCloseClick(v);
        });
    }

    /**
     * When both the activity and the engine exist, a back key is sent and nothing is released.
     * releaseMidGame is reached only when the activity is null and the engine is not.
     */
    private void onCloseClick(View v) {
        if (activity != null) {
            if (engine != null) {
                engine.sendBackKey();
                return;
            }
        }
        if (engine == null) {
            return;
        }
        engine.releaseMidGame();
    }

    /**
     * Posted by refreshView and uses blocking loadImageSync calls. Each bitmap is fetched only
     * while its field is null, so a successful load is cached and a load that gives null is tried
     * again on the next refreshView.
     */
    private void loadResultImages() {
        // The shield picture is fetched only when the mid-game info carries a non-empty shield
        // image URL. Otherwise shieldBitmap stays null for showShieldRegions.
        if (shieldBitmap == null) {
            MidGameJudgeInfo midGameJudgeInfo = GameRecordHolder.getMidGameInfo();
            if (midGameJudgeInfo != null && !TextUtils.isEmpty(
                    midGameJudgeInfo.getShieldRegionsImgUrl())) {
                shieldBitmap = ImageLoader
                        .getInstance().loadImageSync(midGameJudgeInfo.getShieldRegionsImgUrl());
            }
        }
        if (successBitmap == null) {
            successBitmap = ImageLoader
                    .getInstance().loadImageSync(
                            "https://cdn.example/battle_success_canju.png");
        }
        if (failBitmap == null) {
            failBitmap = ImageLoader
                    .getInstance().loadImageSync(
                            "https://cdn.example/battle_lose_canju.png");
        }
        if (resultBgBitmap == null) {
            resultBgBitmap = ImageLoader
                    .getInstance().loadImageSync(url);
        }
    }

    /**
     * Runs RECHALLENGE_DELAY after hideLoading. It rechallenges only if animating is still true,
     * so a clearView in between, which resets the flag, makes this a no-op.
     */
    private void onRechallengeTimeout() {
        if (animating) {
            if (engine != null) {
                engine.rechallengeDirect();
            }
        }
    }

    /**
     * Initial listener of the latter button. It passes its tag to the engine, reports the exit and
     * then releases the mid game.
     */
    void onExitClick(View view) {
        if (engine == null) {
            return;
        }
        String tag = (String) view.getTag();
        engine.handleClick(tag);
        ReportManager.getInstance()
                .report("challenge_ui_click", "exit");
        engine.releaseMidGame();
    }

    private final int itemSpacing;

    /**
     * Shared start path of onStartClick and clearView. clicked and the disabled start button block
     * repeat starts until showResultOnUiThread clears both. container must already be set by
     * attachTo.
     */
    void startBattle() {
        clicked = true;
        startButton.setClickable(false);
        ViewUtils.runOnUiThread(this::hideResultViews);
        Logger2.debug(kLogTag, "click to start");

        ViewUtils.addChild(container, startLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        startLayout.setVisibility(View.VISIBLE);
        // Starts the background image load, so the result pictures are usually ready before the
        // next result.
        refreshView();
    }

    /**
     * Public entry for the activity icon. The click handler captures battleType so that the engine
     * can tell which result the tap came from.
     */
    public void showActivityButton(String picUrl, String battleType) {
        ImageView activityIcon = battleLayout.findViewById(IdRes.activity);
        activityIcon.setVisibility(View.VISIBLE);
        ImageLoader.getInstance()
                .displayImage(picUrl, activityIcon);
        activityIcon.setTag(kButtonActivityKey);
        activityIcon.setOnClickListener(
                v -> onActivityButtonClick(battleType, v));
    }

    private void onActivityButtonClick(String battleType, View v) {
        if (engine == null) {
            Logger2.info(kLogTag,
                    "showActivityButton mitaRixEngine is null");
            return;
        }
        engine.handleActivityButton(battleType);
    }

    /**
     * Passed to getBattleResultDes as the callback for the description text. The tapped text is
     * reported as action 200.
     */
    private void onResultDesClick(String battleType, String text) {
        engine.reportButtonAction(200, text, battleType,
                "03");
    }

    /**
     * Reads the battle-again switch from the session preferences. It is false when no preference
     * reader exists or the key is absent.
     */
    private boolean isBattleAgainEnabled() {
        GameSession instance = GameSession.getInstance();
        PrefsReader perfCollector = instance.getPerfCollector();
        if (perfCollector == null) {
            return false;
        }
        return perfCollector.getBoolean(
                "key_mid_game_battle_again_in_same_device_switch", false);
    }

    /**
     * Runs on the UI thread through showResult. The three guards stop a result from being shown
     * before attachTo, after dismiss, or while another result is visible.
     */
    private void showResultOnUiThread(BattleResultData result, String reportFrom) {

        if (battleLayout == null) {
            Logger2.debug(kLogTag, "battleLayout is null, do not repeat show");
            return;
        }
        if (engine == null) {
            Logger2.info(kLogTag, "mitaRixEngine is null, do not show result");
            return;
        }
        if (battleLayout.getVisibility() == View.VISIBLE) {
            Logger2.debug(kLogTag,
                    "result ui is showing, do not repeat show");
            return;
        }

        boolean battleAgain = isBattleAgainEnabled();
        if (battleAgain) {
            battleLayout.setBackgroundColor(
                    activity.getResources()
                            .getColor(ResColor.battle_again_bg));
        } else {
            battleLayout.setBackgroundColor(
                    activity.getResources()
                            .getColor(ResColor.result_bg));
        }
        // Starts the 3000 ms window that isShowing checks.
        startTime = System.currentTimeMillis();
        ViewUtils.setVisibility(battleLayout, View.VISIBLE);
        // 展示结果描述
        handleResultDes(result, reportFrom);
        handleButtons(result, reportFrom);
        handleActivityButton(result, reportFrom);
        if (resultView != null) {
            resultView.stopConditionAnimation();
        }
        // Opens the start path again, so onStartClick and clearView are accepted after this
        // result.
        clicked = false;
        startButton.setClickable(true);
    }

    /**
     * The description is built by the result from the detail text color and the mid-game fail
     * text. Taps inside it are routed to onResultDesClick.
     */
    private void showFailDes(BattleResultData result, String battleType, TextView failDes) {
        CGRecord record = getRecord();
        if (record == null) {
            return;
        }
        int detailTextColor = GameRecordHolder.getColor(activity, ResColor.detail_text);
        CharSequence battleResultDes = result
                .getBattleResultDes(
                        detailTextColor,
                        record.getMidGameInfo().getFailText(),
                        (text) -> this.onResultDesClick(battleType,
                                text));
        failDes.setText(battleResultDes);
    }

    /**
     * With no main text, the description gets a 16 dp top margin. Otherwise the margin it already
     * has is left alone.
     */
    private void adjustMainTextMargin(BattleResultData result, TextView failDes) {
        if (TextUtils.isEmpty(result.getMainText())) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) failDes.getLayoutParams();
            lp.topMargin = DensityUtil.dp2px(activity, 16);
            failDes.setLayoutParams(lp);
        }
    }

    /**
     * The icon shows the finished or unfinished condition drawable depending on des.isFinish().
     */
    private void setDetailIcon(BattleDetailDes des, RelativeLayout detailItem) {
        ImageView icon = detailItem.findViewById(IdRes.icon);
        if (des.isFinish()) {
            icon.setImageDrawable(
                    activity.getResources().getDrawable(LockIconDrawables.condition_finished));
        } else {
            icon.setImageDrawable(
                    activity.getResources().getDrawable(LockIconDrawables.condition_unfinished));
        }
    }

    private void fillDetailText(BattleDetailDes des,
            RelativeLayout detailItem) {
        TextView mainText = detailItem.findViewById(IdRes.text);
        mainText.setText(des.getText());
    }

    /**
     * Items are wrap-content. Only items after the first get defaultMargin as a left margin.
     */
    private void layoutDetailItem(boolean hasMargin,
            int defaultMargin, RelativeLayout detailItem) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (hasMargin) {
            params.setMargins(defaultMargin, 0, 0, 0);
        }

        detailItem.setLayoutParams(params);
    }

    /**
     * Inflates one condition row, fills its icon and text, and inserts it at index so the rows
     * keep the list order.
     */
    private void addDetailItem(LinearLayout detailLayout, boolean hasMargin,
            int defaultMargin, int index, BattleDetailDes des) {
        RelativeLayout detailItem = (RelativeLayout) inflater
                .inflate(LayoutIds.condition_item, null);
        setDetailIcon(des, detailItem);
        fillDetailText(des, detailItem);
        layoutDetailItem(hasMargin, defaultMargin, detailItem);

        ViewUtils.addChildAt(detailLayout, detailItem, index);
    }

    /**
     * Order: the fail picture, the fail block made visible, the description margin, then the text,
     * the link handling, and finally the condition rows.
     */
    private void showFailResult(BattleResultData result, String battleType,
            ImageView resultView) {
        // 挑战失败界面
        setFailImage(resultView);

        failLayout.setVisibility(View.VISIBLE);
        TextView failDes = battleLayout.findViewById(IdRes.fail_des);
        adjustMainTextMargin(result, failDes);
        // 失败原因
        showFailDes(result, battleType, failDes);
        // 设置点击事件--主文本高亮
        highlightMainText(result, battleType, failDes);

        // 展示达成条件
        fillConditions(result);
    }

    /**
     * Only when the result says the highlight is valid: each main-text field is reported as action
     * 100, and LinkMovementMethod is set so that clickable spans in the description react to taps.
     */
    private void highlightMainText(BattleResultData result, String battleType,
            TextView failDes) {
        boolean highlightValid = result.isHighlightValid();
        if (highlightValid) {
            List<BattleDes> mainTextFields = result.getMainTextFields();
            for (BattleDes des : mainTextFields) {
                engine.reportButtonAction(100,
                        des.getField(), battleType, "03");
            }
            failDes.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Sizes the picture from the screen, at 71.8% of its width and 55.6% of its height. A 1080 x
     * 2340 screen gives (int) 775.44 = 775 and (int) 1301.04 = 1301 pixels.
     */
    private void sizeResultImage(ImageView resultView) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) resultView
                .getLayoutParams();
        int width = (int) (DensityUtil.getScreenWidth(
                ZennoRioEnv.getApplication()) * 0.718f);
        int height = (int) (DensityUtil.getScreenHeight(
                ZennoRioEnv.getApplication()) * 0.556f);
        layoutParams.width = width;
        layoutParams.height = height;
    }

    /**
     * The success text and picture are shown first. Without a record the text keeps its previous
     * value. An empty main text falls back to the mid-game success text.
     */
    private void showSuccessResult(BattleResultData result, ImageView resultView) {
        successText.setVisibility(View.VISIBLE);
        setSuccessImage(resultView);

        CGRecord record = getRecord();
        if (record == null) {
            return;
        }
        String mainText = TextUtils.isEmpty(result.getMainText())
                ? record.getMidGameInfo().getSuccText()
                : result.getMainText();
        successText.setText(mainText);
    }

    /**
     * Skipped when the activity is finishing or the icon was never bound. The earlier animation is
     * cleared first so that the animations do not stack.
     */
    private void startLoadingAnimation() {
        if (activity != null && !activity.isFinishing()) {
            if (loadingIcon != null) {
                loadingIcon.clearAnimation();
                loadingIcon.setVisibility(View.VISIBLE);
                // Goes from 360 to 0 degrees around the icon's center, one turn every 2000 ms at
                // constant speed, repeating without end until clearAnimation is called in show.
                RotateAnimation animation = new RotateAnimation(360f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(2000);
                animation.setFillAfter(true);
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatMode(Animation.RESTART);
                animation.setRepeatCount(Animation.INFINITE);
                loadingIcon.startAnimation(animation);
            }
        }
    }

    /**
     * Called from startBattle. It hides every result element and the overlay, brings back the
     * condition float, and tells stateListener that the user confirmed.
     */
    private void hideResultViews() {
        successText.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.GONE);
        latterButton.setVisibility(View.GONE);
        battleLayout.setVisibility(View.GONE);
        if (resultView != null) {
            resultView.hideGuideView();
            resultView.showConditionView(activity);
        }
        if (stateListener != null) {
            stateListener.onConfirm();
        }
    }

    /**
     * Needs a resultView and a non-empty shield region list. shieldBitmap may still be null, and
     * the last argument tells the manager whether an image URL was configured.
     */
    private void showShieldRegions() {
        if (resultView == null) {
            return;
        }
        MidGameJudgeInfo midGameJudgeInfo = GameRecordHolder.getMidGameInfo();
        if (midGameJudgeInfo == null || ListUtils
                .isEmpty(midGameJudgeInfo.getShieldRegions())) {
            return;
        }
        resultView.configSGameTouchLimitedArea(activity,
                midGameJudgeInfo.getShieldRegions(),
                shieldBitmap, !TextUtils.isEmpty(midGameJudgeInfo.getShieldRegionsImgUrl()));
    }

    /**
     * Left releases the mid game and right retries. Both are reported first, and both do nothing
     * further once the engine is null.
     */
    private void showWaitTimeoutDialog() {
        if (activity == null) {
            return;
        }
        TwoButtonDialog dialog = new TwoButtonDialog.Builder(activity)
                .setTitle(GameRecordHolder.getString(activity, StringRes.dialog_title))
                .setContentText(GameRecordHolder.getString(activity, StringRes.wait_timeout_message))
                .setLeftText(GameRecordHolder.getString(activity,
                        StringRes.wait_timeout_exit))
                .setRightText(GameRecordHolder.getString(activity,
                        StringRes.retry))
                .setListener(new DialogListener() {
                    @Override
                    public void onLeft() {
                        Logger2.debug(kLogTag,
                                "onBattleWaitTimeOut, exit");
                        ReportManager.getInstance().report(
                                "challenge_result_timeout_dialog_click",
                                "exit");
                        if (engine == null) {
                            return;
                        }
                        engine.releaseMidGame();
                    }

                    @Override
                    public void onRight() {
                        Logger2.debug(kLogTag,
                                "onBattleWaitTimeOut, re challenge");
                        // Dismisses the dialog held in resultDialog, which is this one unless
                        // onDestroy has replaced it since.
                        resultDialog.dismiss();
                        ReportManager.getInstance().report(
                                "challenge_result_timeout_dialog_click",
                                "retry");
                        if (engine == null) {
                            return;
                        }
                        engine.rechallengeDirect();
                    }
                }).getDialog();
        this.resultDialog = dialog;
        DialogUtils.show(dialog);
    }

    /**
     * Finds the tapped button's text by its key, reports the tap, and passes the key with the
     * battle record ID to the engine.
     */
    private void onFirstButtonClick(List<ButtonText> defaultButtons,
            String battleType, BattleResultData result,
            View v) {
        String tag = (String) v.getTag();
        String buttonText = findButtonText(defaultButtons, tag);
        if (engine == null) {
            return;
        }
        engine.reportClickAction(tag, buttonText,
                battleType, "03");
        engine.handleClickAction(tag, result.getBattleRecordID());
    }

    /**
     * Same path as onFirstButtonClick, for the latter button. The tag decides which key is
     * reported.
     */
    private void onSecondButtonClick(List<ButtonText> defaultButtons,
            String battleType, BattleResultData result,
            View v) {
        String tag = (String) v.getTag();
        String buttonText = findButtonText(defaultButtons, tag);
        if (engine == null) {
            return;
        }
        engine.reportClickAction(tag, buttonText,
                battleType, "03");
        engine.handleClickAction(tag, result.getBattleRecordID());
    }

    /**
     * True from hideLoading until clearView. show and onRechallengeTimeout act only while it is
     * set.
     */
    private boolean animating;
    /**
     * Volatile because startBattle writes it and showResultOnUiThread clears it, and onStartClick
     * and clearView may read it on another thread.
     */
    private volatile boolean clicked;
    private int hiddenState = View.GONE;
    private Bitmap resultBgBitmap;
    /**
     * The view group from attachTo that startBattle adds the start overlay to. getContainer also
     * returns it.
     */
    private ViewGroup container;
    /**
     * Holds the latest onPause dialog so that detach, or the next onPause, can dismiss it.
     */
    private TwoButtonDialog errorDialog;
    private ConstraintLayout rootLayout;

    /**
     * Releases the float manager and drops the engine. Dialogs, posted runnables and click
     * handlers that run later find a null engine and do nothing.
     */
    @Override
    public void dismiss() {
        Logger2.info(kLogTag, "clearSource");
        if (resultView != null) {
            resultView.hideGuideView();
            resultView.release();
            resultView = null;
        }
        engine = null;
    }

    /**
     * Acts only when battle-again is on and the loading icon exists. It stops the rotation, and if
     * a loading cycle is active and the engine is waiting, it starts the rechallenge through
     * clearView.
     */
    @Override
    public void show() {
        if (!isBattleAgainEnabled()) {
            return;
        }
        if (loadingIcon == null) {
            return;
        }
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
        if (animating) {
            if (engine != null && engine.isWaiting()) {
                clearView();
            }
        }
    }

    @Override
    public void hideLoading() {

        if (!isBattleAgainEnabled()) {
            return;
        }
        if (animating) {
            return;
        }
        startLoadingAnimation();

        scheduleRechallengeTimeout();
        animating = true;
    }

    /**
     * Created lazily in initBattleLayout and reused by addDetailItem, which therefore depends on
     * attachTo having run.
     */
    private LayoutInflater inflater = null;

    /**
     * Stores the container before the layouts are built, so startBattle can add the start overlay
     * to it.
     */
    @Override
    public void attachTo(ViewGroup container) {
        this.container = container;
        initBattleLayout();
    }

    @Override
    public void detach() {
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Each call builds a new dialog, dismisses the stored one and replaces it, so detach
        // dismisses the latest.
        TwoButtonDialog errorDialog = new TwoButtonDialog.Builder(activity)
                .setTitle(
                        GameRecordHolder.getString(activity, StringRes.agent_error_title))
                .setContentText(
                        GameRecordHolder.getString(activity, StringRes.agent_error_message))
                .setLeftText(
                        GameRecordHolder.getString(activity,
                                StringRes.agent_error_exit))
                .setRightText(
                        GameRecordHolder.getString(activity,
                                StringRes.retry))
                .setListener(new DialogListener() {
                    // Left releases the mid game and right rechallenges. The log prints the
                    // current engine reference, so a null engine shows up there.
                    @Override
                    public void onLeft() {
                        Logger2.info(kLogTag,
                                "showAgentErrorDialog onLeftBtnClick"
                                        + engine);
                        if (engine == null) {
                            return;
                        }
                        engine.releaseMidGame();
                    }

                    @Override
                    public void onRight() {
                        Logger2.info(kLogTag,
                                "showAgentErrorDialog onRightBtnClick"
                                        + engine);
                        if (engine == null) {
                            return;
                        }
                        engine.rechallengeDirect();
                    }
                })
                .getDialog();
        if (this.errorDialog != null) {
            this.errorDialog.dismiss();
        }
        this.errorDialog = errorDialog;
        DialogUtils.show(errorDialog);
    }

    private int extraType;
    private Object extraData;

    /**
     * Stores one pending message. Only the latest type and data are kept, and bindContainer reads
     * them.
     */
    @Override
    public <T> void sendMessage(int type, T data) {
        this.extraType = type;
        this.extraData = data;
    }

    /**
     * Runs only when the engine exists and is waiting and no start is in progress. It shows the
     * mid-game info, starts the battle, reports the rechallenge, starts the countdown and ends the
     * loading cycle.
     */
    @Override
    public void clearView() {
        Logger2.info(kLogTag, "rechallenge");
        if (engine == null) {
            Logger2.info(kLogTag, "mitaRixEngine 为 null");
            return;
        }
        if (!engine.isWaiting()) {
            return;
        }

        if (clicked) {
            Logger2.debug(kLogTag, "has click, return");
            return;
        }
        engine.showMidGameInfo();
        startBattle();
        GameReporter.reportRechallenge(midGameMode);
        engine.initReceiveAndCountdown(startButton,
                latterButton, startIcon, startLayout);
        animating = false;
    }

    /**
     * Shows the wait-timeout dialog from a runnable passed to ViewUtils.runOnUiThread.
     */
    @Override
    public void onStop() {
        ViewUtils.runOnUiThread(
                this::showWaitTimeoutDialog);
    }

    /**
     * Start-failure dialog. Its message depends on the mode through getStartButtonText, and it is
     * stored in resultDialog, replacing any timeout dialog held there.
     */
    @Override
    public void onDestroy() {
        TwoButtonDialog dialog = new TwoButtonDialog.Builder(activity)
                .setTitle(
                        GameRecordHolder.getString(activity, StringRes.dialog_title))
                .setContentText(getStartButtonText())
                .setLeftText(
                        GameRecordHolder.getString(activity,
                                StringRes.start_failed_exit))
                .setRightText(
                        GameRecordHolder.getString(activity,
                                StringRes.start_failed_retry))
                .setListener(new DialogListener() {
                    @Override
                    public void onLeft() {
                        ReportManager.getInstance().report(
                                "start_challenge_failed_dialog_click",
                                "exit");
                        if (engine != null) {
                            engine.releaseMidGame();
                        }
                    }

                    @Override
                    public void onRight() {
                        ReportManager.getInstance().report(
                                "start_challenge_failed_dialog_click",
                                "rechallenge");
                        if (engine != null) {
                            engine.rechallengeDirect();
                        }
                    }
                }).getDialog();
        resultDialog = dialog;
        DialogUtils.show(dialog);
    }

    /**
     * Needs battleLayout from attachTo. A stored message with a non-zero type and non-null data
     * picks the typed guide float, and anything else gets the default float.
     */
    @Override
    public void bindContainer(ViewGroup container) {
        if (battleLayout == null) {
            Logger2.warn(kLogTag,
                    "show MitaRixUI return because battleLayout is null");
            return;
        }
        if (extraType != 0 && extraData != null) {
            resultView.showGuideConditionFloatByType(extraType,
                    extraData, engine, activity, config);
        } else {
            resultView.showDefaultGuideConditionFloat(activity, config);
        }

        showCloseButton();
        String startButtonText = GameRecordHolder.getString(activity,
                StringRes.start_challenge);
        showStatusText(startButtonText);
        // Android refuses to add a view that still has a parent, so the overlay is removed from
        // its old parent before being added to the new container.
        if (battleLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) battleLayout.getParent()).removeView(battleLayout);
        }

        showShieldRegions();

        container.addView(battleLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private UiActionListener stateListener;

    /**
     * Shows only the start button, with the given text. The latter button is hidden until
     * handleButtons makes it visible again.
     */
    private void showStatusText(String text) {
        TextView startButton = battleLayout.findViewById(IdRes.start_challenge);
        TextView latterButton = battleLayout.findViewById(IdRes.latter_choice);
        latterButton.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        startButton.setText(text);
    }

    /**
     * Posted to the main thread, where onRechallengeTimeout rechecks animating when it runs.
     */
    private void scheduleRechallengeTimeout() {
        MainThreadRunner.postDelayed(this::onRechallengeTimeout, RECHALLENGE_DELAY);
    }

    /**
     * A cached bitmap is used directly. Otherwise ImageLoader fetches the same picture into the
     * view asynchronously.
     */
    private void setFailImage(ImageView resultView) {
        if (failBitmap != null) {
            Logger2.debug(kLogTag, "setFailImage failResult");
            resultView.setImageDrawable(new BitmapDrawable(failBitmap));
        } else {
            ImageLoader.getInstance().displayImage(
                    "https://cdn.example/battle_lose_canju.png",
                    resultView);
        }

    }

    private void setSuccessImage(ImageView resultView) {
        if (successBitmap != null) {
            resultView.setImageDrawable(new BitmapDrawable(successBitmap));
        } else {
            ImageLoader.getInstance().displayImage(
                    "https://cdn.example/battle_success_canju.png",
                    resultView);
        }
    }

    /**
     * Makes both buttons visible with their texts. Looking them up again gives the same views as
     * the fields set in initBattleLayout.
     */
    private void setButtonTexts(String latterText, String startText) {
        TextView latterButton = battleLayout.findViewById(IdRes.latter_choice);
        TextView startButton = battleLayout.findViewById(IdRes.start_challenge);
        latterButton.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        latterButton.setText(latterText);
        startButton.setText(startText);
    }

    /**
     * Filled by loadResultImages only when a shield image URL exists. showShieldRegions passes it
     * on even while it is null.
     */
    private Bitmap shieldBitmap;

    private void initRootLayout() {
        rootLayout = battleLayout.findViewById(IdRes.tbui_root);
        if (resultBgBitmap != null) {
            rootLayout.setBackground(new BitmapDrawable(resultBgBitmap));
        }
    }

    @Override
    public void setTimeout(long timeout) {

    }

    /**
     * Returns a new instance on every call, so no state is shared between callers.
     */
    @Override
    public TrialPresenter getPresenter() {
        return new EmptySessionHandler();
    }

    @Override
    public TrialController getController() {
        return null;
    }

    @Override
    public boolean isShowing() {
        // startTime is set only in showResultOnUiThread. Before any result has been shown it is 0, so this
        // returns true. After a result, it stays false for the first 3000 ms and then turns true.
        return System.currentTimeMillis() - startTime >= RESULT_SHOW_DELAY;
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void onResume() {

    }

    /**
     * Posts loadResultImages to TaskScheduler instead of running its blocking loads inline.
     */
    @Override
    public void refreshView() {
        TaskScheduler.getInstance()
                .post(MitaRixUi.this::loadResultImages);
    }

    /**
     * Like getPresenter, returns a new instance on every call.
     */
    @Override
    public TrialModel getModel() {
        return new EmptyTrialModel();
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void showResult(BattleResultData result, String reportFrom) {
        // Callers may be on any thread. All view work runs in showResultOnUiThread on the UI thread.
        ViewUtils.runOnUiThread(
                () -> showResultOnUiThread(result, reportFrom));
    }
}
