/*
 * Shows a transparent, full-width activity that acts as a dialog for cloud-game queuing, where the
 * integer DIALOG_TYPE extra picks one of four panels: a 30-second enter-game countdown, a queue
 * time-out prompt, an overlay-permission prompt before a mini game, or a switch-game confirmation.
 * All game details travel as launch-intent extras, which callers fill using the key constants and
 * buildMiniGamePara. The panel buttons then launch a cloud game through ZennoRioLauncher, open a
 * mini game, or simply close. showDialogForType runs from onCreate and again from onNewIntent.
 * finish stops the countdown timer, so exits that go through finish also stop the ticking.
 */
package com.tencent.ehe.zennorio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.ehe.R;
import com.tencent.ehe.zennorio.model.ZennoRioModel;
import com.tencent.ehe.zennorio.report.ZennoRioReport;
import com.tencent.ehe.report.beacon.BeaconReportKey;
import com.tencent.ehe.service.router.LaunchType;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.AppGlobal;
import com.tencent.ehe.utils.PermissionUtils;
import com.tencent.ehe.utils.ZennoRioLauncher;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.core.AppBootstrap;

import helper.ApkInstallStatus;
import helper.WindowStyleHelper;

import helpers.CloudGameActivityHelper;

import tracer.ClickTracer;

import report.EventReporter;

public class CloudQueueDialog extends Activity implements View.OnClickListener {
    /**
     * Intent extra keys for a mini game; buildMiniGamePara writes the three MINI_GAME_* ones and
     * openMiniGame reads them back.
     */
    public static final String MINI_GAME_NAME = "miniGameName";
    public static final String MINI_GAME_ID = "miniGameId";
    public static final String MINI_GAME_PATH = "miniGamePath";
    public static final String CLOUD_QUEUING_APP_NAME = "queuingAppName";
    /**
     * Carries a parcelable ZennoRioModel for the game currently queuing, read by
     * loadQueuingGameModel.
     */
    public static final String CLOUD_QUEUING_GAME_MODEL = "queuingGameModel";

    /**
     * Extras read by enterGame to launch the cloud game; CLOUD_EXTRA_MAP carries a JSON object of
     * string pairs.
     */
    public static final String CLOUD_APP_NAME = "appName";
    public static final String CLOUD_PKG_NAME = "pkgName";
    public static final String CLOUD_GAME_TYPE = "gameType";
    public static final String CLOUD_ENTRANCE_ID = "entranceId";
    public static final String CLOUD_GAME_DIRECTION = "direction";
    public static final String CLOUD_EXTRA_MAP = "extraMap";
    /**
     * Values of the DIALOG_TYPE extra; each selects one panel in showDialogForType, and any other
     * value, including the default -1, changes no panel visibility.
     */
    public static final int DIALOG_QUEUE = 0;
    public static final int DIALOG_TIME_OUT = 1;
    public static final int DIALOG_PERMISSION = 2;
    public static final int DIALOG_CHANGE_GAME = 3;

    public static final String DIALOG_TYPE = "dialog_type";
    /**
     * Set only when the intent carries CLOUD_QUEUING_GAME_MODEL and it unparcels; otherwise it
     * keeps its previous value, which is null until first set, so every use checks for null.
     */
    private ZennoRioModel queuingGameModel;

    /**
     * Ends the current game in the engine first, then launches the game named in the intent extras
     * and closes the dialog.
     */
    private void switchGame() {
        ZennoRioEngine.INSTANCE.releaseGame();
        enterGame();
    }

    /**
     * Created only for the DIALOG_QUEUE panel, and cancelled and cleared in finish.
     */
    private Timer countDownTimer;
    private TimerTask countDownTimerTask;

    /**
     * Binds click handlers for the buttons of all four panels before reading the intent, then
     * shows only the panel that matches DIALOG_TYPE.
     */
    private void showDialogForType() {
        RelativeLayout queuingGameRL = findViewById(R.id.queuing_game_rl);

        TextView noFloatBt = findViewById(R.id.apple_getfloat_fail_disagree_bt);
        TextView goFloatBt = findViewById(R.id.apple_getfloat_fail_agree_bt);
        goFloatBt.setOnClickListener(this);
        noFloatBt.setOnClickListener(this);

        RelativeLayout timeOutRl = findViewById(R.id.timeout_rl);
        TextView timeoutCancelBt = findViewById(R.id.timeout_cancel_bt);
        TextView timeoutEnterBt = findViewById(R.id.timeout_enter_bt);
        timeoutCancelBt.setOnClickListener(this);
        timeoutEnterBt.setOnClickListener(this);

        RelativeLayout timeoutNewRl = findViewById(R.id.timeout_new_rl);
        // In onClick the timeout_new_enter_bt id only closes the dialog, while timeout_new_ok_bt
        // launches the game.
        TextView timeoutNewCancelBt = findViewById(R.id.timeout_new_enter_bt);
        TextView timeoutNewEnterBt = findViewById(R.id.timeout_new_ok_bt);
        timeoutNewCancelBt.setOnClickListener(this);
        timeoutNewEnterBt.setOnClickListener(this);

        RelativeLayout changeRl = findViewById(R.id.change_rl);
        TextView changeTitleTv = findViewById(R.id.change_title_tv);
        TextView changeContentTv = findViewById(R.id.change_content_tv);
        TextView changeCancelBt = findViewById(R.id.change_cancel_bt);
        TextView changeSwitchBt = findViewById(R.id.change_switch_bt);
        changeCancelBt.setOnClickListener(this);
        changeSwitchBt.setOnClickListener(this);

        Intent intent = getIntent();

        if (intent == null) {
            return;
        }

        // Loaded before the type branches because the change-game text and the time-out report
        // both read the model.
        loadQueuingGameModel();

        // The type checks are separate ifs, but the four constants differ, so at most one branch
        // runs.
        int type = intent.getIntExtra(DIALOG_TYPE, -1);
        if (type == DIALOG_CHANGE_GAME) {
            queuingGameRL.setVisibility(View.GONE);
            timeOutRl.setVisibility(View.GONE);
            timeoutNewRl.setVisibility(View.GONE);

            changeRl.setVisibility(View.VISIBLE);
            String appName = intent.getStringExtra(CLOUD_APP_NAME);

            // The status wording depends on whether the engine is still queuing or already in a
            // game.
            String currentGame = "正在游戏中";
            if (ZennoRioEngine.INSTANCE.isQueuing()) {
                currentGame = "正在试玩排队";
            }

            String changeContent = currentGame + "，切换《" + appName + "》需要重新排队";

            // Prefixes the queued game's name only when the model exists and has a non-empty name;
            // otherwise the text names just the target game from CLOUD_APP_NAME.
            if (queuingGameModel != null && !TextUtils.isEmpty(queuingGameModel.getGameName())) {
                changeContent = "《" + queuingGameModel.getGameName() + "》" + currentGame
                        + "，切换《" + appName + "》需要重新排队";
            }
            String changeTitle = currentGame + "，是否切换游戏？";
            changeTitleTv.setText(changeTitle);
            changeContentTv.setText(changeContent);
            changeSwitchBt.setText("切换游戏");
            changeCancelBt.setText("取消");
        }

        if (type == DIALOG_QUEUE) {
            queuingGameRL.setVisibility(View.GONE);
            timeOutRl.setVisibility(View.VISIBLE);
            timeoutNewRl.setVisibility(View.GONE);
            changeRl.setVisibility(View.GONE);
            // Runs with no delay and a 1000 ms period, so the label shows 30s at once and counts
            // down each second; CountdownUpdater closes the dialog after the 0s tick, about 30
            // seconds in.
            countDownTimer = new Timer();
            countDownTimerTask = new CountdownTask(this, timeoutEnterBt);
            countDownTimer.schedule(countDownTimerTask, 0, 1000);
        }
        if (type == DIALOG_TIME_OUT) {
            // Reports the background-queue time-out step only when a model was passed.
            if (queuingGameModel != null) {
                ZennoRioReport.INSTANCE.reportCGMonitor(queuingGameModel,
                        BeaconReportKey.EHECGGameStep.EHECGGameStepEnterGameTimeOutInBgQueue,
                        "", "", "");
            }
            queuingGameRL.setVisibility(View.GONE);
            timeOutRl.setVisibility(View.GONE);
            timeoutNewRl.setVisibility(View.VISIBLE);
            changeRl.setVisibility(View.GONE);
        }
        if (type == DIALOG_PERMISSION) {
            // Reports one page exposure and an exposure for each of the two buttons when this
            // panel opens.
            EventReporter.INSTANCE.reportPage(true, "floater_guide_pop", null);
            EventReporter.INSTANCE.reportElement(true, "floater_guide_pop",
                    "floaterpop_agree_button", null);
            EventReporter.INSTANCE.reportElement(true, "floater_guide_pop",
                    "floaterpop_disagree_button", null);
            queuingGameRL.setVisibility(View.VISIBLE);
            timeOutRl.setVisibility(View.GONE);
            timeoutNewRl.setVisibility(View.GONE);
            changeRl.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing on a null intent. A null path is stored as an empty string, while the id and
     * name are stored as given.
     */
    public static void buildMiniGamePara(Intent intent, String gameId,
                                         String gameName, String gamePath) {
        if (intent == null) {
            return;
        }

        intent.putExtra(MINI_GAME_NAME, gameName);
        intent.putExtra(MINI_GAME_ID, gameId);
        intent.putExtra(MINI_GAME_PATH, gamePath == null ? "" : gamePath);
    }


    /**
     * Rebuilds the launch arguments from the intent, defaulting entranceId and direction to 0 and
     * gameType to the ZennoRio type, then closes the dialog after handing off.
     */
    private void enterGame() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        int entranceId = intent.getIntExtra(CLOUD_ENTRANCE_ID, 0);
        String pkgName = intent.getStringExtra(CLOUD_PKG_NAME);
        String appName = intent.getStringExtra(CLOUD_APP_NAME);
        int gameType = intent.getIntExtra(CLOUD_GAME_TYPE,
                GameInfoPb.GameType.GAME_TYPE_ZENNORIO.getNumber());
        int direction = intent.getIntExtra(CLOUD_GAME_DIRECTION, 0);
        // Gson returns null for a null JSON string, so a missing CLOUD_EXTRA_MAP passes a null map
        // to openGame.
        String extraMapStr = intent.getStringExtra(CLOUD_EXTRA_MAP);
        Gson gson = new Gson();
        Map<String, String> extraMap = gson.fromJson(extraMapStr,
                new TypeToken<Map<String, String>>() {
                }.getType());

        ZennoRioLauncher.INSTANCE
                .openGame(this, entranceId, pkgName, gameType, appName, direction, extraMap);
        finish();
    }

    /**
     * Closes the dialog before validating, so a missing or empty game id still dismisses it and is
     * only logged instead of launched.
     */
    private void openMiniGame() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        finish();
        String gameId = intent.getStringExtra(MINI_GAME_ID);
        String gameName = intent.getStringExtra(MINI_GAME_NAME);

        if (gameId == null || gameId.isEmpty()) {
            AALogUtil.info("CloudQueueDialog", "openMiniGame faile,  " +
                    "miniGameId = null or isEmpty, gameName = " + gameName);
            return;
        }
        String gamePath = intent.getStringExtra(MINI_GAME_PATH);

        ZennoRioLauncher.INSTANCE
                .openMiniGame(gameId, gameName, gamePath, null);
    }

    private void loadQueuingGameModel() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        try {
            if (intent.hasExtra(CLOUD_QUEUING_GAME_MODEL)) {
                queuingGameModel = intent.getParcelableExtra(CLOUD_QUEUING_GAME_MODEL);
            }
        } catch (Exception e) {
            // A failed unparcel is logged and leaves queuingGameModel unchanged rather than
            // aborting the dialog.
            AALogUtil.errorWithThrowable("CloudQueueDialog", e);
        }
    }

    @Override
    public void finish() {
        // Cancels both the Timer and its task so no further countdown ticks post to a finishing
        // activity; the null checks make repeated finish calls harmless, including the one from
        // the countdown reaching zero.
        super.finish();
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (countDownTimerTask != null) {
                countDownTimerTask.cancel();
                countDownTimerTask = null;
            }
        } catch (Exception e) {

        }

        // Zero resource ids turn off the close animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the request code used by requestFloatPermission()
        if (requestCode == 1) {
            Context context = AppBootstrap.getAppContext();
            // Opens the mini game whether or not the permission was granted; the event is reported
            // only when overlays are now allowed.
            if (PermissionUtils.canDrawOverlays(context)) {
                EventReporter.INSTANCE.reportEvent("floater_guide_pop", new HashMap<>(), "");
            }
            openMiniGame();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each click is wrapped by ClickTracer calls before and after the handling below.
        ClickTracer.getInstance().beforeClick(view);
        switch (view.getId()) {
            case R.id.apple_getfloat_fail_disagree_bt:
                EventReporter.INSTANCE.reportElement(false, "floater_guide_pop",
                        "floaterpop_disagree_button", null);
                openMiniGame();
                break;
            case R.id.apple_getfloat_fail_agree_bt:
                EventReporter.INSTANCE.reportElement(false, "floater_guide_pop",
                        "floaterpop_agree_button", null);
                requestFloatPermission();
                break;
            case R.id.timeout_cancel_bt:
                // Marks the queue as cancelled, then shares the plain close path with the
                // change-cancel and timeout_new_enter buttons.
                ApkInstallStatus.getInstance().setQueueCanceled(true);
                // falls through to close the dialog
            case R.id.change_cancel_bt:
            case R.id.timeout_new_enter_bt:
                finish();
                break;
            case R.id.timeout_enter_bt:
                // Each launch button records a different LaunchType on AppGlobal before enterGame,
                // so the launch source can be told apart.
                AppGlobal.INSTANCE.setLaunchType(LaunchType.ClickEnterGameFromBgQueue);
                enterGame();
                break;
            case R.id.timeout_new_ok_bt:
                AppGlobal.INSTANCE.setLaunchType(LaunchType.EnterGameInBgQueueOverTime);
                enterGame();
                break;
            case R.id.change_switch_bt:
                // Reports the change step with the queued game's entrance id, only when a model
                // was passed.
                if (queuingGameModel != null) {
                    ZennoRioReport.INSTANCE.reportCGMonitor(queuingGameModel,
                            BeaconReportKey.EHECGGameStep.EHECGGameStepUserChangeGame,
                            "",
                            "",
                            String.valueOf(queuingGameModel.getEntranceId()));
                }
                AppGlobal.INSTANCE.setLaunchType(LaunchType.ChangeGame);
                switchGame();
                break;
            default:
                break;
        }
        ClickTracer.getInstance().afterClick(view);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the window background and makes the window full width with no decor padding, so
        // only the layout's panels show.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        WindowStyleHelper.applyStyle(this);

        setContentView(R.layout.dialog_cloud_game_queue);

        // Must follow setContentView, since showDialogForType looks up its views in this layout.
        showDialogForType();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the new launch intent, so the panels and a later game launch read its extras.
        setIntent(intent);
        showDialogForType();
    }

    /**
     * Opens the system overlay-permission screen for this package; the result arrives in
     * onActivityResult with request code 1, which then opens the mini game.
     */
    public void requestFloatPermission() {
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1);

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Traces the event before dispatch, and again with the dispatch result.
        ClickTracer.getInstance().traceTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        ClickTracer.getInstance().traceTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ClickTracer.getInstance().traceConfigurationChanged(this, newConfig);
    }

    // Swallows all key presses, including back, so the dialog can only be closed by its buttons
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return true;
    }

    @Override
    public void onUserInteraction() {
        CloudGameActivityHelper.onUserInteraction();
        super.onUserInteraction();
    }
}
