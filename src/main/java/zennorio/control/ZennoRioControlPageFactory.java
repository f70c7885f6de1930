/*
 * Builds the in-game settings panel for a cloud game session and routes all of its callbacks.
 * createSettingsPanel stores the engine and a weak reference to the Activity, registers an
 * observer that forwards engine events, and wires builder callbacks for panel clicks, definition
 * changes, floating-ball toggles, picture-in-picture and a time-limit link. Panel clicks go
 * through handlePanelAction, which shows or hides the panel, reports exposure, opens the exit
 * dialog, restarts the game or enters PiP. The settingsPanel and floatBallHidden fields are shared
 * between these callbacks, so they only behave fully after createSettingsPanel has returned.
 */
package zennorio.control;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.assistant.zennorio.api.bean.CGConfigInfo;
import com.tencent.assistant.zennorio.api.bean.Definition;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.ehe.zennorio.ZennoRioEngine;
import com.tencent.ehe.zennorio.ZennoRioPlayActivity;
import com.tencent.ehe.cloudgame.ExitDialog;
import com.tencent.ehe.cloudgame.ExitDialogEngine;
import com.tencent.ehe.zennorio.floating.EheCGFloatingTipsShowingStatus;
import com.tencent.ehe.zennorio.floating.FloatingConfigManager;
import com.tencent.ehe.cloudgame.panel.panelenum.EhePanelClickAction;
import com.tencent.ehe.zennorio.panel.settings.CGSettingAddShortCutView;
import com.tencent.ehe.zennorio.panel.settings.DefinitionSettingFunction;
import com.tencent.ehe.cloudgame.panel.settings.EheCGPanelTab;
import com.tencent.ehe.zennorio.panel.settings.EheZennoRioSettingsPanel;
import com.tencent.ehe.zennorio.panel.settings.FloatBallSettings;
import com.tencent.ehe.zennorio.panel.settings.PanelSettingFunction;
import com.tencent.ehe.utils.AALogUtil;

import aichat.AiChatManager;

import app.zennorio.linker.GameSession;
import app.datareport.ReportManager;
import app.deeplink.QuestPageNavigator;
import app.placeholders.ZennoRioReporter;
import cgpanel.ExitListener;
import app.tracking.PageTracker;

import com.tencent.assistant.cloudgame.api.engine.EmptyPlayStatusObserver;

import zennorio.tracking.DialogUtils;

import panelaction.PanelActionListener;

import lifecycle.LifecycleListener;

import pip.CloudGameFlags;

import toast.TrackingToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;

/**
 * 负责生成和管理云游戏引擎挂载的面板视图 (EheZennoRioSettingsPanel)
 */
public class ZennoRioControlPageFactory {
    /**
     * The game's entrance id, used both for the exit dialog and as the builder's download game id.
     */
    private final int entranceId;

    /**
     * Supplies the exit dialog. createDialog asks it for a new dialog every time the exit action
     * fires.
     */
    private final ExitDialogEngine dialogFactory;

    /**
     * The observer added to the engine in createSettingsPanel. It forwards engine events to the
     * caller's observer.
     */
    private ZennoRioEngineCallback engineCallback;

    /**
     * Set from the floating-ball visibility toggle. While it is true, DISMISS does not bring the
     * floating icon back.
     */
    private boolean floatBallHidden;

    /**
     * Replaced by each createDialog call; a previous dialog is not reused.
     */
    private ExitDialog dialog;

    //游戏面板
    private EheZennoRioSettingsPanel settingsPanel;

    /**
     * Defaults to HD and is changed by setDefinition. applyDefaultDefinition passes it to the
     * builder, so a value set before createSettingsPanel becomes the panel's initial definition.
     */
    private Definition definition = Definition.HD;

    /**
     * Null until createSettingsPanel runs. onDefinitionChanged checks both this field and its
     * stats before using them.
     */
    private GameEngine gameEngine;
    private ExitDialog.DialogCallback dialogCallback;

    /**
     * Held weakly so this factory does not keep the Activity alive. isActivityAlive checks it
     * before a restart or PiP.
     */
    private WeakReference<Activity> activityRef;

    public ZennoRioControlPageFactory(ExitDialogEngine dialogFactory, int entranceId) {
        this.dialogFactory = dialogFactory;
        this.entranceId = entranceId;
    }

    /**
     * 上报面板页面曝光数据
     */
    private void reportBoardPage() {
        // The same parameter map is used for the page exposure, the top-bar event and the tab
        // event, so all three carry identical game fields.
        HashMap<String, String> stringStringHashMap = buildReportParams();
        PageTracker.INSTANCE.setCurrentPage("page_zennorio_board");
        ReportManager.INSTANCE.reportPageExposureWithId(
                stringStringHashMap, "page_zennorio_board"
        );
        ReportManager.INSTANCE.reportModelEvent(
                true,
                "top_bar",
                stringStringHashMap
        );
        // Reports the tab currently shown, for example "set_up" for SETTINGS_PANEL. Any other tab
        // is reported with an empty name.
        ReportManager.INSTANCE.reportModelEvent(
                true,
                tabToReportName(settingsPanel.getCurrentTab()),
                stringStringHashMap
        );
    }

    /**
     * 重置插件栏目上报
     */
    private void resetPluginReport() {
        // Called on DISMISS in landscape, so closing the panel ends the board exposure that
        // reportBoardPage started.
        reportPluginPage();
        PageTracker.INSTANCE.setCurrentPage("page_zennorio_plugin");
    }

    /**
     * 切换显示面板页面
     *
     * @param context 上下文
     */
    private void showPanel(Context context) {
        // Portrait games skip the activity notification entirely, here and in hidePanel alike.
        if (isPortraitGame()) {
            return;
        }
        // Exact class match: subclasses of ZennoRioPlayActivity are not notified.
        if (context.getClass() == ZennoRioPlayActivity.class) {
            ((ZennoRioPlayActivity) context).onShowPanel(settingsPanel.getPanelWidthDp());
        }
    }

    /**
     * 上报面板页面曝光结束，并将当前页面设为插件页
     */
    private void reportPluginPage() {
        HashMap<String, String> stringStringHashMap = buildReportParams();
        ReportManager.INSTANCE.reportStopExposure(
                stringStringHashMap, "page_zennorio_board");
        PageTracker.INSTANCE.setCurrentPage("page_zennorio_plugin");
    }

    /**
     * 让游戏重启
     */
    private void restartGame() {
        // Returns silently if the activity was collected, is finishing or is destroyed.
        if (!isActivityAlive()) {
            return;
        }

        Activity activity = activityRef.get();
        // instanceof also accepts subclasses, unlike the exact class match in showPanel and
        // hidePanel.
        if (activity instanceof ZennoRioPlayActivity) {
            ((ZennoRioPlayActivity) activity).restartGame();
        }
    }

    /**
     * 隐藏面板页面
     *
     * @param context 上下文
     */
    private void hidePanel(Context context) {
        if (isPortraitGame()) {
            return;
        }
        // Uses the same exact-class test as showPanel, so subclasses are not told about hiding
        // either.
        if (context.getClass() == ZennoRioPlayActivity.class) {
            ((ZennoRioPlayActivity) context).onHidePanel();
        }

    }

    /**
     * 退出游戏
     */
    private void exitGame(Activity activity) {
        // The dialog is built and its callback attached before it is shown, so the confirm handler
        // is in place before the user can press it.
        createDialog(activity);
        DialogUtils.showDialog(dialog);
    }

    /**
     * 判断 ZennoRioEngine 的方向值是否为 1
     *
     * @return 方向值为 1 时返回 true
     */
    private boolean isPortraitGame() {
        // The direction is read from the engine singleton on every call, so a change there takes
        // effect on the next show or hide.
        return ZennoRioEngine.INSTANCE.getDirection() == 1;
    }

    /**
     * 进入画中画
     */
    private void enterPip() {
        // Also reached from the time-limit link before the host app is launched. It does nothing
        // if the activity is gone.
        if (!isActivityAlive()) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity instanceof ZennoRioPlayActivity) {
            ((ZennoRioPlayActivity) activity).enterPip();
        }
    }

    /**
     * 判断activity是否存活
     *
     * @return true存活  false死亡
     */
    private boolean isActivityAlive() {
        // All four conditions must hold. A reference that is still null because
        // createSettingsPanel has not run counts as not alive.
        return activityRef != null
                && activityRef.get() != null
                && !activityRef.get().isFinishing()
                && !activityRef.get().isDestroyed();
    }

    /**
     * 构建上报参数
     *
     * @return 参数列表
     */
    private HashMap<String, String> buildReportParams() {
        // Reads the values from the engine singleton at call time and turns the numbers into
        // strings, so a game type of 2 becomes "2". entrance_id comes from ZennoRioEngine, not
        // from this factory's entranceId field.
        HashMap<String, String> params = new HashMap<>();
        ZennoRioEngine instance = ZennoRioEngine.INSTANCE;
        String gameName = instance.getGameName();
        params.put("game_name", gameName);
        params.put("game_type",
                String.valueOf(instance.getGameType()));
        params.put("entrance_id",
                String.valueOf(instance.getEntranceId()));
        return params;
    }

    /**
     * 释放游戏引擎
     *
     * @param activity 当前activity
     */
    private void releaseEngine(Activity activity) {
        // The engine comes from GameSession rather than from the gameEngine field. A null engine
        // is skipped, and the activity still finishes.
        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine != null) {
            engine.release();
        }
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 退出游戏显示对话框
     *
     * @param activity 当前activity
     */
    private void createDialog(Activity activity) {
        dialog = dialogFactory.showExitDialog(activity, entranceId, false);
        // Confirm releases the engine and finishes the activity, then launches the host app.
        // Cancel does nothing, so the game keeps running.
        dialogCallback = new ExitDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                releaseEngine(activity);
                ZennoRioEngine.INSTANCE.launchHostApp();
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.setCallback(dialogCallback);
        dialog.setOwnerActivity(activity);
    }

    /**
     * 清晰度切换回调：通知引擎并更新面板，需要时 Toast 提示
     *
     * @param v        当前视图
     * @param visible  是否 Toast 提示
     * @param selected 选中的清晰度
     */
    private void onDefinitionChanged(View v, boolean visible, Definition selected) {
        AALogUtil.debug(
                "ZennoRioControlPageFactory", "onDefinitionChanged " + selected.name()
        );
        // If stats are missing, only the toast and the panel label are updated.
        if (gameEngine != null && gameEngine.getStats() != null) {
            gameEngine.getStats().onDefinitionChanged(selected);
        }
        if (visible) {
            // Locale.CHINA fixes the formatting locale. The message inserts the selected
            // definition's display name.
            TrackingToastUtils.INSTANCE.show(String.format(
                    Locale.CHINA, "正在为您切换至%1$s模式", selected.getDefinitionName()
            ));
        }
        if (settingsPanel != null) {
            settingsPanel.setClarity(selected.getDefinitionName());
        }
    }

    /**
     * 处理面板操作
     *
     * @param context 上下文
     * @param action  操作
     */
    private void handlePanelAction(Activity context, EhePanelClickAction action) {
        switch (action) {
            case LOGIN:
                TrackingToastUtils.INSTANCE.show("点击了用户信息");
                break;
            case EXIT_GAME:
                exitGame(context);
                break;
            case FEEDBACK:
                TrackingToastUtils.INSTANCE.show("点击了问题反馈");
                break;
            case SHOW:
                // Opening the panel closes the floating icon; DISMISS can bring it back.
                FloatingConfigManager.getInstance().closeFloatingIconView(false);
                // In landscape, a tab is chosen from the floating-tips state and board exposure is
                // reported before the activity is told to show the panel.
                if (settingsPanel.isLandscape()) {
                    showFloatingTipsTab();
                }
                showPanel(context);
                break;
            case DISMISS:
                // The icon returns only if the user has not hidden the float ball, the activity is
                // not finishing and GameSession's flag is false. Its click is then bound again to
                // scrollPanelToTop.
                if (!floatBallHidden) {
                    if (!context.isFinishing() && !GameSession.getInstance().isFlag()) {
                        FloatingConfigManager.getInstance().showFloatingIconView(context, false);
                        bindScrollCallback();
                    }
                }
                if (settingsPanel.isLandscape()) {
                    resetPluginReport();
                }
                hidePanel(context);
                break;
            case OPEN_AI_TAB:
            // Both tab actions report the tab current at click time with null params, unlike
            // reportBoardPage, which sends the game fields.
            case OPEN_SETTINGS_TAB:
                ReportManager.INSTANCE.reportModelEvent(
                        true,
                        tabToReportName(settingsPanel.getCurrentTab()),
                        null
                );
                break;
            case RESTART_GAME:
                restartGame();
                break;
            case PIP:
                enterPip();
                break;
            // Any other action is ignored.
            default:
                break;
        }
    }

    /**
     * Stores the definition for the next build. If a panel already exists, it also pushes the
     * value into the panel's definition function, and a null function is skipped.
     */
    public void setDefinition(Definition defaultDefinition) {
        AALogUtil.info(
                "CgDefinition", "ZennoRioControlPageFactory setDefinition: " + defaultDefinition
        );
        this.definition = defaultDefinition;
        if (this.settingsPanel != null) {
            DefinitionSettingFunction definitionSettingFunction = this.settingsPanel.getDefinitionSettingFunction();
            if (definitionSettingFunction != null) {
                definitionSettingFunction.setDefinition(defaultDefinition);
            }
        }
    }

    /**
     * 创建设置面板
     *
     * @param activity 当前上下文
     * @return 面板
     */
    public EheZennoRioSettingsPanel createSettingsPanel(Activity activity, Boolean showExtraSettings, @NonNull GameEngine.PlayStatusObserver observer, GameEngine engine) {
        // Each call replaces the stored engine, activity and panel, and adds one more observer to
        // the engine.
        gameEngine = engine;
        activityRef = new WeakReference<>(activity);
        engineCallback = new ZennoRioEngineCallback(activity, engine, observer);
        engine.addPlayStatusObserver(engineCallback);
        EheZennoRioSettingsPanel.EheCGSettingPanelBuilder builder = new EheZennoRioSettingsPanel.EheCGSettingPanelBuilder();
        builder.setClickActionListener(createPanelActionListener(activity));
        // Reads the definition field, so only a setDefinition call made before this method affects
        // the initial choice.
        applyDefaultDefinition(builder);
        DefinitionSettingFunction.DefinitionSettingCallback definitionCallback = createDefinitionCallback();
        FloatBallSettings.SettingsCallback floatBallPanelCallbacks = createFloatingBallListener();
        ExitListener timeLimitListener = createTimeLimitListener(activity);
        PanelSettingFunction.ChatCallback pipListener = createPipListener(activity);
        // The landscape flag comes from AI chat support, not from screen orientation. SHOW and
        // DISMISS read it back through settingsPanel.isLandscape() to decide tab selection and
        // reporting.
        builder.setIsLandscape(AiChatManager.getInstance().isSupportAiChat());
        builder.setDownloadGameId(entranceId);
        // settingsPanel is assigned only here. The callbacks check it for null, because it is
        // unset until this returns.
        settingsPanel = builder.build(activity, engine, showExtraSettings, definitionCallback, floatBallPanelCallbacks, timeLimitListener, pipListener);
        return settingsPanel;
    }

    /**
     * 滚动面板至顶部
     */
    public void scrollPanelToTop() {
        if (settingsPanel != null) {
            // Shows the panel at position 0. bindScrollCallback binds this method as the floating
            // icon's click action.
            settingsPanel.showPanel(0, false);
        }
    }

    private String tabToReportName(EheCGPanelTab tab) {
        // SETTINGS_PANEL maps to "set_up" and AI_PANEL to "ai_tools". Any other tab falls through
        // to an empty string.
        switch (tab) {
            case SETTINGS_PANEL: {
                return "set_up";
            }
            case AI_PANEL: {
                return "ai_tools";
            }
        }
        return "";
    }

    /**
     * 显示浮标Tips额tab
     */
    private void showFloatingTipsTab() {
        // Any tips status other than HIDE opens the AI tab. With tips hidden, the settings tab is
        // chosen only if the floating icon is still showing; otherwise the current tab stays.
        if (FloatingConfigManager.getInstance().getShowingStatus() != EheCGFloatingTipsShowingStatus.HIDE) {
            settingsPanel.setCurrentTab(EheCGPanelTab.AI_PANEL);
        } else {
            if (FloatingConfigManager.getInstance().isShowing()) {
                settingsPanel.setCurrentTab(EheCGPanelTab.SETTINGS_PANEL);
            }
        }
        // The guide message and board exposure are sent after the tab is chosen, so
        // reportBoardPage reports the chosen tab.
        settingsPanel.sendGuideMessage(false);
        reportBoardPage();
    }

    @NonNull
    private DefinitionSettingFunction.DefinitionSettingCallback createDefinitionCallback() {
        return (v, visible, selected) -> onDefinitionChanged(v, visible, selected);
    }

    private FloatBallSettings.SettingsCallback createFloatingBallListener() {
        return new FloatBallSettings.SettingsCallback() {
            @Override
            public void onHideFloatBallChanged(View view, boolean show) {
                // Enables or disables the floating ball in its config, then mirrors the state into
                // the panel's toggle.
                FloatingConfigManager.getInstance().setEnabled(show);
                if (settingsPanel != null) {
                    settingsPanel.setHideFloatBallToggle(show);
                }
            }

            @Override
            public void onFloatingBallVisibleStatusChanged(View view, boolean isVisible) {
                AALogUtil.debug(
                        "ZennoRioControlPageFactory", "onFloatingBallVisibleStatusChanged isVisible= " + isVisible
                );
                // Stored for DISMISS. Hiding the ball clears the float layout flag and stops the
                // icon from coming back when the panel closes. Showing it binds the icon click to
                // scroll the panel to the top.
                floatBallHidden = !isVisible;
                if (settingsPanel != null) {
                    settingsPanel.setIsShowFallBall(isVisible);
                }
                if (floatBallHidden) {
                    FloatingConfigManager.getInstance().setFloatLayoutFlag(false);
                } else {
                    bindScrollCallback();
                }

            }

            @Override
            public void onFloatingBallNetDelayVisibleStatusChanged(View view, boolean isShow) {
                AALogUtil.debug(
                        "ZennoRioControlPageFactory", "onFloatingBallNetDelayVisibleStatusChanged isShow= " + isShow
                );
                FloatingConfigManager.getInstance().setFloatLayoutFlag(isShow);
                // The panel takes the delay flag as a string: "1" when shown, "0" when hidden.
                String showDelay = isShow ? "1" : "0";
                if (settingsPanel != null) {
                    settingsPanel.setShowDelay(showDelay);
                }
            }
        };
    }

    @NonNull
    private PanelSettingFunction.ChatCallback createPipListener(Activity activity) {
        return new PanelSettingFunction.ChatCallback() {
            @Override
            public void onPipVisibleChanged(View view, boolean isPipVisible) {
                // The global PiP visibility flag is updated first, then the panel's own state.
                CloudGameFlags.setPipVisible(isPipVisible);
                if (settingsPanel != null) {
                    settingsPanel.setPipVisibleStatusChanged(isPipVisible);
                }
            }

            @Override
            public void onClick(View v) {
                // Only the add-shortcut view is handled, and clicks from other views do nothing.
                // The click is reported before the engine is asked to create the shortcut.
                if (v instanceof CGSettingAddShortCutView) {
                    ZennoRioReporter reporter = ZennoRioReporter.instance;
                    reporter.reportEvent(false, "添加", reporter.buildParams());
                    ZennoRioEngine.INSTANCE.createShortcut();
                }
            }
        };
    }

    @NonNull
    private ExitListener createTimeLimitListener(Activity activity) {
        return new ExitListener() {
            @Override
            public void onNameClick() {
                AALogUtil.debug("ZennoRioControlPageFactory", "onClickTimeLimitPanel");
                // Enters PiP first, which does nothing if the activity is gone. It then launches
                // the host app and opens the quest page with the captured activity.
                enterPip();
                ZennoRioEngine.INSTANCE.launchHostApp();
                QuestPageNavigator.INSTANCE.openQuestPage(activity);
            }
        };
    }

    @NonNull
    private PanelActionListener createPanelActionListener(Activity activity) {
        // Captures the activity, so every panel click is handled against the activity the panel
        // was built for.
        return (v) -> handlePanelAction(activity, v);
    }

    private void applyDefaultDefinition(@NonNull EheZennoRioSettingsPanel.EheCGSettingPanelBuilder builder) {
        AALogUtil.info(
                "ZennoRioControlPageFactory",
                "ZennoRioControlPageFactory generateZennoRioControlPage defaultDefinition: " + definition
        );
        builder.setDefaultDefinition(definition);
    }

    /**
     * 绑定浮标点击回调
     */
    public void bindScrollCallback() {
        // Called on panel dismiss and whenever the float ball becomes visible. In both cases the
        // icon click is pointed at scrollPanelToTop.
        FloatingConfigManager.getInstance().setIconClickListener(this::scrollPanelToTop);
    }

    /**
     * The observer registered on the engine. It forwards every event except onNetworkChanged to
     * the caller's observer and logs some of them first.
     */
    private static class ZennoRioEngineCallback extends EmptyPlayStatusObserver {
        private final Activity activity;
        private final GameEngine engine;
        private final GameEngine.PlayStatusObserver callback;

        public ZennoRioEngineCallback(Activity activity, GameEngine engine, GameEngine.PlayStatusObserver observer) {
            this.activity = activity;
            this.engine = engine;
            this.callback = observer;
        }

        @Override
        public void onError(CGError error) {
            AALogUtil.debug("ZennoRioControlPageFactory", "onError");
            callback.onError(error);
        }

        @Override
        public void onPause() {
            AALogUtil.debug("ZennoRioControlPageFactory", "onDeviceAllocated");
            callback.onPause();
        }

        @Override
        public void onPlayTimeEnd() {
            AALogUtil.debug("ZennoRioControlPageFactory", "onPlayTimeEnd");
            callback.onPlayTimeEnd();
            // After the time-end event is forwarded, the engine's stats listener, if there is one,
            // receives onCreate.
            LifecycleListener lifecycleListener = engine.getStats();
            if (lifecycleListener != null) {
                lifecycleListener.onCreate();
            }
        }

        @Override
        public void onGameStart() {
            AALogUtil.debug("ZennoRioControlPageFactory", "onStartPlay");
            callback.onGameStart();
        }

        @Override
        public void onGameStop() {
            AALogUtil.debug("ZennoRioControlPageFactory", "onStreamQualityConfigGot");
            callback.onGameStop();
        }

        @Override
        public void onBackground() {
            AALogUtil.debug("ZennoRioControlPageFactory", "onDeviceReadyToConnect");
            callback.onBackground();
        }

        @Override
        public void onConfigLoaded(CGConfigInfo info) {
            AALogUtil.debug("ZennoRioControlPageFactory", "onGameConfigGot");
            callback.onConfigLoaded(info);
        }

        @Override
        public void onFirstFrameRendered() {
            AALogUtil.debug("ZennoRioControlPageFactory", "onFirstFrameRendered");
            callback.onFirstFrameRendered();
        }

        @Override
        public void onDownloadStart() {
            AALogUtil.debug("ZennoRioControlPageFactory", "onLoginLaunchingDevice");
            callback.onDownloadStart();
        }

        @Override
        public void onQualityChanged(int quality) {
            callback.onQualityChanged(quality);
        }

        @Override
        public void onReady() {
            callback.onReady();
        }

        /**
         * Network changes are dropped, not forwarded to the caller's observer.
         */
        @Override
        public void onNetworkChanged(boolean status) {

        }

        @Override
        public void onPlayEnded() {
            callback.onPlayEnded();
        }

        @Override
        public void onExit() {
            callback.onExit();
        }

        @Override
        public void onStop() {
            callback.onStop();
        }
    }
}
