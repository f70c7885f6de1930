/*
 * Implements the in-game control panel that slides in from the end edge over a running cloud game.
 * In portrait it shows only a settings list; in landscape it shows two tabs, an AI chat view and
 * the same settings list. Callers create it through the nested builder, which runs the constructor
 * to inflate the layout and wire the header buttons, then sets the default definition, the action
 * listener and the download game id, and only then fills the settings list. After that, showPanel
 * and hideSettingsPanel toggle it, both gated on panelShown. The setters record the user's chosen
 * settings in fields, and the hide report and the settings exposure report read them back. In
 * landscape the constructor registers an IM message listener that stays active until
 * removeImListener is called.
 */
package com.tencent.ehe.zennorio.panel.settings;

import com.tencent.ehe.R;
import com.tencent.ehe.cloudgame.panel.settings.EheCGPanelTab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import aichat.AiChatManager;
import logging.Logger2;
import cgpanel.ExitListener;
import cgpanel.PanelReporter;
import app.zennorio.linker.GameSession;
import app.zennorio.linker.ConfigSwitch;
import chatlistener.MessageExposureListener;
import chatlistener.MessageItemClickListener;
import report.EventReporter;
import lantevik.LanteVikEntryChecker;
import lantevik.AssistantPanelHelper;
import game.dialog.GameContentDialog;
import game.dialog.PermissionDialog;
import game.dialog.WebViewDialog;
import app.tracking.PageTracker;
import panelaction.PanelActionListener;
import panelhook.PanelEventNotifier;
import panelstate.PanelStateManager;
import pip.CloudGameFlags;
import app.progress.ProgressListener;
import event.StatsReporter;
import reportcore.ReportEvent;
import reportcore.ReportManager;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.Definition;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.ui.floating.CGFloatStates;
import com.tencent.ehe.apk.ApkDownloadInstallManager;
import com.tencent.ehe.apk.ApkDownloadInstallState;
import com.tencent.ehe.apk.ApkInfo;
import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.zennorio.ZennoRioEngine;
import com.tencent.ehe.cloudgame.assistant.EheGameAssistantSettingPanel;
import com.tencent.ehe.zennorio.download.GameDownloadDetailManager;
import com.tencent.ehe.zennorio.download.GameDownloadDetailModel;
import com.tencent.ehe.zennorio.download.view.DownloadButton;
import com.tencent.ehe.zennorio.floating.FloatingConfigManager;
import com.tencent.ehe.cloudgame.panel.panelenum.EhePanelClickAction;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.GsonUtil;
import com.tencent.ehe.utils.MmkvUtil;
import com.tencent.ehe.utils.ScreenUtils;
import com.tencent.ehe.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCompleteCallback;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CallingMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.component.photoview.view.PhotoView;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.page.MessageDetailMinimalistActivity;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.page.TUIForwardChatMinimalistActivity;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.ChatViewListener;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.association.AssociationWordsItem;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * The panel is its own click listener for the header, tab, close, outside and download-link views;
 * onClick picks the action by view id.
 */
public class EheZennoRioSettingsPanel extends RelativeLayout implements OnClickListener, ProgressListener {
    private static final String TAG = "CGSdk.ZennoRioSettingsPanelV2";

    /**
     * Holds the settings list in both orientations; in landscape showSettingsTab and showAiTab
     * toggle its visibility.
     */
    private View settingsContentView;
    /**
     * Rebuilt by showSettingsView, and capped in height by updateSettingsMaxHeight.
     */
    private LinearLayout settingsContainer;
    /**
     * The fields from here to nameView, apart from settingsContainer and settingsContentView, are
     * found only in initAiPanelLayout or initHeader. In portrait the chat, tab, photo and mask
     * views stay null, so the methods that use them check for null or run only when isLandscape is
     * true.
     */
    private ConstraintLayout aiPanelLayout;
    private ChatView chatView;
    private EheGameAssistantSettingPanel assistantSettingPanel;
    private PanelActionListener clickActionListener;
    private SettingsViewFactory settingsViewFactory;
    /**
     * True between a showPanel call and the next hideSettingsPanel call. It blocks a repeated show
     * or hide, and the hide animation's end listener reads it.
     */
    private boolean panelShown;
    private Definition defaultDefinition;
    private ImageView aiTabIcon;
    private TextView aiTabLabel;
    private ImageView settingsTabIcon;
    private TextView settingsTabLabel;
    private PhotoView firstPhotoView;
    private RelativeLayout firstPhotoContainer;
    private PhotoView secondPhotoView;
    private RelativeLayout secondPhotoContainer;
    /**
     * One flag is shared by both photo viewers. It resets only when showFirstImage or
     * showSecondImage loads a new image.
     */
    private boolean imageSaved;
    private EheCGPanelTab currentTab;
    private RelativeLayout keyboardHideView;
    private RelativeLayout inputMask;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private final String sessionNumber = "0";
    private final String qaNumber = "0";
    private int showSource;
    /**
     * Registered with the IM message manager by addImListener, which initChatView calls in
     * landscape. It keeps receiving messages until removeImListener runs.
     */
    private final V2TIMAdvancedMsgListener imListener;
    /**
     * The fields from clarity to floatBallValue hold the last values passed to the setters. They
     * are sent as exposure values when the settings show and as chosen values in the hide report.
     */
    private String clarity;
    private String delay;
    private boolean hideFloatBall;
    private String floatBallMode;
    private String floatBallValue;
    /**
     * Position of the last ACTION_DOWN in raw pixels, used as the origin for swipe-to-close. It is
     * reset to 0 after a swipe closes the panel.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Set by the builder after the constructor has run. It is read each time initDownloadGamePanel
     * asks for download details.
     */
    private int downloadGameId;
    private GameDownloadDetailModel downloadInfo;
    /**
     * Built once from the first non-null download detail. Later calls reuse it and only check
     * whether the app is installed.
     */
    private ApkInfo apkTask;
    /**
     * Returns false, so the chat message list and the settings view still get the touch and can
     * scroll while a swipe is being tracked.
     */
    private final OnTouchListener panelTouchListener;
    /**
     * Returns true, so any touch that reaches the settings container itself is consumed after
     * swipe tracking.
     */
    private final OnTouchListener settingsTouchListener;
    /**
     * Set by onKeyboardShow and onKeyboardHide. In landscape, a close or outside tap while this is
     * true only hides the keyboard.
     */
    private boolean keyboardShown;
    private OnClickListener settingsClickListener;
    private final GameEngine gameEngine;
    private final boolean isLandscape;
    private final DefinitionSettingFunction.DefinitionSettingCallback aiCallbacks;
    private final FloatBallSettings.SettingsCallback settingsCallbacks;
    private final ExitListener exitListener;
    private final PanelSettingFunction.ChatCallback chatCallback;
    private final boolean showFloatBall;
    private final CGRecord gameRecord;
    /**
     * When true, the panel neither slides nor caps the settings height, the assistant panel is
     * never shown, and the download links use dimmer text.
     */
    private final boolean useAltLayout;
    private RelativeLayout cgPanelLayout;
    private final View exitGameView;
    private final View closeView;

    private EheZennoRioSettingsPanel(Context context, @NonNull GameEngine engine, boolean showFloatBall,
            boolean isLandscape, DefinitionSettingFunction.DefinitionSettingCallback aiCallbacks,
            FloatBallSettings.SettingsCallback settingsCallbacks, ExitListener exitListener,
            PanelSettingFunction.ChatCallback chatCallback) {
        super(context);
        showSource = -1;
        // Handles only messages that carry cloud custom data. If parsing fails or the parsed
        // object is null, the exception is logged and the answer is still reported with qaNum "".
        // If f() is null or empty, the method returns and reports nothing.
        imListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                if (v2TIMMessage.getCloudCustomData() == null || v2TIMMessage.getCloudCustomData().isEmpty()) {
                    return;
                }
                AALogUtil.debug(TAG, "onRecvNewMessage cloudCustomData: " + v2TIMMessage.getCloudCustomData());

                String qaNum = "";
                try {
                    com.tencent.qcloud.tuikit.timcommon.bean.a_2 customData = GsonUtil.fromJson(
                            v2TIMMessage.getCloudCustomData(), com.tencent.qcloud.tuikit.timcommon.bean.a_2.class);
                    if (customData.f() == null || customData.f().isEmpty()) {
                        return;
                    }
                    qaNum = String.valueOf(customData.f());
                    // Copies b() from this message into the chat info's custom data through k().
                    // This runs for every message that has a non-empty f().
                    chatView.getChatInfo().getCloudCustomData().k(customData.b());

                    // When c() is present, the message's data is re-serialized after j(true) and
                    // written back to the IM store. The reply only logs, so a failed modify goes
                    // unnoticed here.
                    if (!TextUtils.isEmpty(customData.c())) {
                        AALogUtil.debug(TAG, "onRecvNewMessage show guide tips ");
                        StatsReporter.report("receive_im_msg_tips", customData.c());
                        customData.j(true);
                        v2TIMMessage.setCloudCustomData(GsonUtil.toJson(customData));
                        V2TIMManager.getMessageManager().modifyMessage(v2TIMMessage,
                                (code, desc, modifiedMsg) -> AALogUtil.debug(TAG, "change success " + desc));
                    }
                } catch (Exception ex) {
                    AALogUtil.e(TAG, ex);
                }

                String content = null;
                // In the IM SDK's numbering, element type 1 is text and 3 is image. For an image
                // the first URL is reported, and any other type reports a null content.
                if (v2TIMMessage.getElemType() == 1) {
                    content = v2TIMMessage.getTextElem().getText();
                } else if (v2TIMMessage.getElemType() == 3) {
                    List<V2TIMImageElem.V2TIMImage> images = v2TIMMessage.getImageElem().getImageList();
                    if (!images.isEmpty()) {
                        content = images.get(0).getUrl();
                    }
                }

                // The session id is read at delivery time, so answers are tied to whatever session
                // AiChatManager holds when the message arrives.
                reportAiAnswer(content, qaNum, AiChatManager.getInstance().getSessionId());
            }
        };
        // Defaults that match setIsShowFallBall(true): the resident float-ball mode string and
        // value "1". Delay starts at "1" and the ball is not hidden.
        clarity = "\u81ea\u52a8";
        delay = "1";
        hideFloatBall = false;
        floatBallMode = "\u5e38\u9a7b\u60ac\u6d6e\u7403";
        floatBallValue = "1";
        touchDownX = 0.0F;
        touchDownY = 0.0F;
        downloadGameId = 0;
        downloadInfo = null;
        apkTask = null;
        panelTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleSwipe(event);
                return false;
            }
        };
        settingsTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleSwipe(event);
                return true;
            }
        };
        keyboardShown = false;
        // Every tap on the assistant entry is reported right after the check is started. The
        // assistant panel opens only if LanteVikEntryChecker invokes the inner listener.
        settingsClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                LanteVikEntryChecker.INSTANCE.check(v, false, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAssistantPanel();
                    }
                });
                AssistantPanelHelper.INSTANCE.reportEntryClick();
            }
        };
        this.gameEngine = engine;
        this.isLandscape = isLandscape;
        this.aiCallbacks = aiCallbacks;
        this.settingsCallbacks = settingsCallbacks;
        this.exitListener = exitListener;
        this.chatCallback = chatCallback;
        this.showFloatBall = showFloatBall;
        // Subscribes this panel to the engine's progress so that onUpdate can forward values to
        // the settings factory.
        engine.addProgressListener(this);
        this.gameRecord = engine.getRecord();
        // Panel style 1 from the engine selects the alternate layouts in both orientations.
        this.useAltLayout = ZennoRioEngine.INSTANCE.getPanelStyle() == 1;
        // Both layouts must contain the body, exit, pip and restart ids, because the lines below
        // call methods on those views without checking for null.
        if (isLandscape) {
            initAiPanelLayout(context);
        } else {
            initSettingsLayout(context);
        }
        this.cgPanelLayout = findViewById(R.id.cg_panel_body);
        this.exitGameView = findViewById(R.id.cg_panel_exit_game);
        this.exitGameView.setOnClickListener(this);
        // The pip and restart taps go first to the action listener and are then reported as
        // clicks. The false flag marks a click, while true marks an exposure in reportTabExposure.
        findViewById(R.id.cg_panel_pip).setOnClickListener(v -> {
            dispatchClickAction(EhePanelClickAction.PIP);
            PanelReporter.INSTANCE.reportPip(false, getCommonReportParams());
        });
        findViewById(R.id.cg_panel_restart).setOnClickListener(v -> {
            dispatchClickAction(EhePanelClickAction.RESTART_GAME);
            PanelReporter.INSTANCE.reportRestart(false, getCommonReportParams());
        });
        this.closeView = findViewById(R.id.cg_panel_close);
        if (this.closeView != null) {
            this.closeView.setOnClickListener(this);
        }
        // Tapping the optional outside area reaches onClick and closes the panel. The body gets
        // the same listener only so that onClick can swallow taps on the body.
        View outsideView = findViewById(R.id.cg_panel_outside);
        if (outsideView != null) {
            outsideView.setOnClickListener(this);
        }
        findViewById(R.id.cg_panel_body).setOnClickListener(this);
        // initHeader sets the view to GONE, and the next two lines leave it INVISIBLE until
        // showPanel makes it visible.
        initHeader();
        PanelStateManager.getInstance().update();
        setVisibility(View.INVISIBLE);
    }

    /**
     * Limits the settings list to the screen height minus a reserve: 120dp in landscape and 96dp
     * in portrait, less 20dp when there is no download detail. For example, a 2400px screen at
     * density 3 in landscape with no download section gives 2400 - 300 = 2100px.
     */
    private void updateSettingsMaxHeight() {
        if (useAltLayout) {
            return;
        }
        int reservedDp;
        if (isLandscape) {
            reservedDp = 120;
        } else {
            reservedDp = 96;
        }
        // less space is reserved when there is no download section
        int reservedHeight = downloadInfo == null ? reservedDp - 20 : reservedDp;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) settingsContainer.getLayoutParams();
        layoutParams.matchConstraintMaxHeight = ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(reservedHeight);
        settingsContainer.setLayoutParams(layoutParams);
    }

    /**
     * Called with true when the keyboard opens and false when it closes. On unhide,
     * initDownloadGamePanel decides the download views again, so an installed game's section stays
     * hidden instead of being forced visible.
     */
    private void setHeaderHidden(boolean hidden) {
        int visibility;
        if (hidden) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        ImageView avatar = this.avatarView;
        if (avatar != null) {
            avatar.setVisibility(visibility);
        }
        View close = this.closeView;
        if (close != null) {
            close.setVisibility(visibility);
        }
        TextView name = this.nameView;
        if (name != null) {
            name.setVisibility(visibility);
        }
        View pipView = findViewById(R.id.cg_panel_pip);
        if (pipView != null) {
            pipView.setVisibility(visibility);
        }
        View restartView = findViewById(R.id.cg_panel_restart);
        if (restartView != null) {
            restartView.setVisibility(visibility);
        }
        // Only the hide path reaches the lines below, which hide both download views when they
        // exist.
        if (!hidden) {
            initDownloadGamePanel();
            return;
        }
        View downloadInfoView = findViewById(R.id.cg_panel_download_info);
        if (downloadInfoView != null) {
            downloadInfoView.setVisibility(View.GONE);
        }
        View downloadButton = findViewById(R.id.cg_panel_download_button);
        if (downloadButton != null) {
            downloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * chatView must be initialized before the presenter is attached, and the tab views and
     * settingsContentView must be found before setCurrentTab runs. setCurrentTab also writes them
     * all.
     */
    private void initAiPanelLayout(Context context) {
        int layoutId = useAltLayout ? R.layout.ehe_zennorio_settings_panel_ai_alt : R.layout.ehe_zennorio_settings_panel_ai;
        LayoutInflater.from(context).inflate(layoutId, this, true);
        aiPanelLayout = findViewById(R.id.cg_panel_ai_layout);
        chatView = findViewById(R.id.cg_panel_chat_view);
        initChatView();
        C2CChatPresenter presenter = new C2CChatPresenter();
        presenter.initListener();
        chatView.setPresenter(presenter);
        presenter.setChatInfo(AiChatManager.getInstance().getChatInfo());
        chatView.setChatInfo(AiChatManager.getInstance().getChatInfo());
        chatView.getMessageLayout().setOnTouchListener(panelTouchListener);
        aiTabIcon = findViewById(R.id.cg_panel_ai_tab_icon);
        aiTabLabel = findViewById(R.id.cg_panel_ai_tab_label);
        findViewById(R.id.cg_panel_ai_tab).setOnClickListener(this);
        settingsContentView = findViewById(R.id.cg_panel_settings_content);
        settingsContainer = findViewById(R.id.cg_panel_settings_container);
        updateSettingsMaxHeight();
        settingsTabIcon = findViewById(R.id.cg_panel_settings_tab_icon);
        settingsTabLabel = findViewById(R.id.cg_panel_settings_tab_label);
        findViewById(R.id.cg_panel_settings_tab).setOnClickListener(this);
        settingsTabIcon.setOnClickListener(this);
        firstPhotoContainer = findViewById(R.id.cg_panel_first_photo_container);
        firstPhotoView = findViewById(R.id.cg_panel_first_photo);
        // Restores the tab saved by setCurrentTab as an ordinal, which defaults to 0 when nothing
        // is stored, and saves it again.
        setCurrentTab(EheCGPanelTab.panelTab(MmkvUtil.getIntOrZero("KEY_SELECTED_SETTINGS_PANEL_TAB")));
        // A tap on either photo closes its overlay; the save buttons below copy the shown bitmap
        // into the media store.
        firstPhotoView.setOnClickListener(v -> firstPhotoContainer.setVisibility(View.GONE));
        firstPhotoView.setInitialScreenRate(0.33F);
        secondPhotoContainer = findViewById(R.id.cg_panel_second_photo_container);
        secondPhotoView = findViewById(R.id.cg_panel_second_photo);
        secondPhotoView.setOnClickListener(v -> secondPhotoContainer.setVisibility(View.GONE));
        secondPhotoView.setScaleToFitX(Boolean.TRUE);
        keyboardHideView = findViewById(R.id.cg_panel_keyboard_hide);
        inputMask = findViewById(R.id.cg_panel_input_mask);
        findViewById(R.id.cg_panel_first_photo_save).setOnClickListener(v -> saveImage(context, firstPhotoView));
        findViewById(R.id.cg_panel_second_photo_save).setOnClickListener(v -> saveImage(context, secondPhotoView));
        AiChatManager.getInstance().refreshSession();
    }

    /**
     * Re-queries the download detail for the control-panel page on every show and on every
     * keyboard hide. A null detail hides both download views and leaves apkTask untouched.
     */
    @SuppressLint("SetTextI18n")
    private void initDownloadGamePanel() {
        downloadInfo = GameDownloadDetailManager.INSTANCE.getDownloadDetailForPage(downloadGameId,
                GameDataPb.DownloadPage.CG_CONTROL_PANEL);
        DownloadButton downloadButton = findViewById(R.id.cg_panel_download_button);
        View downloadInfoView = findViewById(R.id.cg_panel_download_info);
        if (downloadInfo == null) {
            downloadButton.setVisibility(View.GONE);
            downloadInfoView.setVisibility(View.GONE);
            return;
        }
        downloadButton.setVisibility(View.VISIBLE);
        downloadInfoView.setVisibility(View.VISIBLE);
        // Once the task exists, later calls only hide the section if the app is now installed.
        // Otherwise the views stay visible with the texts and links set on the first call.
        ApkInfo task = this.apkTask;
        if (task != null) {
            if (ApkDownloadInstallManager.INSTANCE.queryInstallInfo(task).getState() == ApkDownloadInstallState.INSTALLED) {
                downloadButton.setVisibility(View.GONE);
                downloadInfoView.setVisibility(View.GONE);
            }
            return;
        }
        this.apkTask = new ApkInfo();
        this.apkTask.setPackageName(downloadInfo.getPkgName());
        this.apkTask.setUrl(downloadInfo.getDownloadUrl());
        this.apkTask.setAppName(downloadInfo.getGameName());
        this.apkTask.setIcon(downloadInfo.getIcon());
        this.apkTask.setFileSize(downloadInfo.getSizeByte());
        downloadButton.setReportParams("download_button", null);
        downloadButton.setupButton(this.apkTask, 2, null, "");
        // When the app is already installed on the first call, the method returns before the info
        // texts and link listeners are set.
        if (ApkDownloadInstallManager.INSTANCE.queryInstallInfo(this.apkTask).getState() == ApkDownloadInstallState.INSTALLED) {
            downloadButton.setVisibility(View.GONE);
            downloadInfoView.setVisibility(View.GONE);
            return;
        }
        downloadInfoView.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.cg_panel_download_operator)).setText("\u8fd0\u8425\u5546:" + downloadInfo.getDeveloper());
        ((TextView) findViewById(R.id.cg_panel_download_developer)).setText("\u5f00\u53d1\u8005:" + downloadInfo.getDeveloper());
        ((TextView) findViewById(R.id.cg_panel_download_version)).setText("\u7248\u672c:" + downloadInfo.getVersion());
        TextView privacyView = findViewById(R.id.cg_panel_download_privacy);
        TextView permissionView = findViewById(R.id.cg_panel_download_permission);
        TextView featureView = findViewById(R.id.cg_panel_download_feature);
        privacyView.setOnClickListener(this);
        permissionView.setOnClickListener(this);
        featureView.setOnClickListener(this);
        if (useAltLayout) {
            // Alpha 153 of 255 is 60% opaque white for the link texts in the alternate layout.
            int argb = Color.argb(153, 255, 255, 255);
            privacyView.setTextColor(argb);
            permissionView.setTextColor(argb);
            featureView.setTextColor(argb);
            downloadButton.setTextSize(12.0F);
        }
    }

    /**
     * The portrait layout has no chat or tabs, so only the settings views are looked up here.
     */
    private void initSettingsLayout(Context context) {
        int layoutId = useAltLayout ? R.layout.ehe_zennorio_settings_panel_alt : R.layout.ehe_zennorio_settings_panel;
        LayoutInflater.from(context).inflate(layoutId, this, true);
        settingsContentView = findViewById(R.id.cg_panel_settings_content);
        settingsContainer = findViewById(R.id.cg_panel_settings_container);
        updateSettingsMaxHeight();
    }

    /**
     * An empty avatar URL from GameDownloadDetailManager falls back to a fixed default image, and
     * the nickname is shown as returned.
     */
    private void initHeader() {
        avatarView = findViewById(R.id.cg_panel_avatar);
        GameDownloadDetailManager manager = GameDownloadDetailManager.INSTANCE;
        String avatarUrl = manager.getUserAvatar();
        String url = TextUtils.isEmpty(avatarUrl) ? "https://cdn.example/image/avatar_1.png" : avatarUrl;
        avatarView.setImageURI(url);
        nameView = findViewById(R.id.cg_panel_name);
        nameView.setText(manager.getUserNickname());
        PanelStateManager.getInstance().update();
        setVisibility(View.GONE);
    }

    /**
     * Before the builder sets a listener, actions are dropped without error.
     */
    private void dispatchClickAction(EhePanelClickAction action) {
        PanelActionListener listener = clickActionListener;
        if (listener != null) {
            listener.onAction(action);
        }
    }

    // a horizontal swipe to the right closes the panel
    private void handleSwipe(MotionEvent event) {
        // With a chat view that has an input layout, the panel closes on a rightward move of more
        // than 200px while the soft keyboard is hidden. Without a chat view the threshold is
        // 300px. In both cases the vertical drift must stay under 50px. For example, down at (100,
        // 400) and move to (320, 420) gives dx 220 and dy 20, which closes in landscape but not in
        // portrait.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                ChatView view = chatView;
                if (view != null && view.getInputLayout() != null) {
                    // While the soft keyboard is shown in landscape, no swipe closes the panel.
                    if (!chatView.getInputLayout().isSoftInputShown() && event.getX() - touchDownX > 200.0F
                            && Math.abs(event.getY() - touchDownY) < 50.0F) {
                        hideSettingsPanel();
                        // Resetting the origin means later moves in the same gesture compare
                        // against x = 0. hideSettingsPanel then returns at once because panelShown
                        // is already false.
                        touchDownX = 0.0F;
                        touchDownY = 0.0F;
                    }
                } else if (event.getX() - touchDownX > 300.0F && Math.abs(event.getY() - touchDownY) < 50.0F) {
                    hideSettingsPanel();
                    touchDownX = 0.0F;
                    touchDownY = 0.0F;
                }
            }
        } else {
            touchDownX = event.getX();
            touchDownY = event.getY();
        }
    }

    /**
     * Each AI report starts from the shared common params and adds its own keys before sending.
     */
    private void reportAiAnswer(String content, String qaId, String sessionId) {
        HashMap<String, String> params = getCommonReportParams();
        params.put("session_number", sessionId);
        params.put("qa_number", qaId);
        params.put("answer_content", content);
        EventReporter.INSTANCE.reportEvent("ai_answer", params);
    }

    private void reportAiQuestion(String sessionId, String qaId, String question) {
        HashMap<String, String> params = getCommonReportParams();
        params.put("session_number", sessionId);
        params.put("qa_number", qaId);
        params.put("question_content", question);
        EventReporter.INSTANCE.reportEvent("ai_question", params);
    }

    /**
     * Suggestion clicks and exposures share one element id and differ only in the first flag,
     * where true means exposure.
     */
    private void reportSuggestionClick(String words) {
        HashMap<String, String> params = getCommonReportParams();
        params.put("faq_content", words);
        EventReporter.INSTANCE.reportElement(false, "ai_tools", "suggestion_question", params);
    }

    private void reportSuggestionExposure(String words) {
        HashMap<String, String> params = getCommonReportParams();
        params.put("faq_content", words);
        EventReporter.INSTANCE.reportElement(true, "ai_tools", "suggestion_question", params);
    }

    /**
     * The qaId argument comes from a() of the evaluated message's data, or "" when there is none.
     * The answer content is set only for text (type 1) or image (type 3) beans with at least one
     * image.
     */
    private void reportAnswerEvaluation(boolean liked, TUIMessageBean bean, String qaId) {
        HashMap<String, String> params = getCommonReportParams();
        params.put("session_number", AiChatManager.getInstance().getSessionId());
        params.put("qa_number", qaId);
        if (bean.getV2TIMMessage().getElemType() == 1) {
            params.put("answer_content", ((TextMessageBean) bean).getText());
        } else if (bean.getV2TIMMessage().getElemType() == 3) {
            ImageMessageBean imageBean = (ImageMessageBean) bean;
            if (!imageBean.getImageBeanList().isEmpty()) {
                params.put("answer_content", imageBean.getImageBeanList().get(0).getUrl());
            }
        }
        if (liked) {
            EventReporter.INSTANCE.reportElement(false, "ai_tools", "like_button", params);
        } else {
            EventReporter.INSTANCE.reportElement(false, "ai_tools", "dislike_button", params);
        }
    }

    /**
     * Only the show event is forwarded to PanelEventNotifier. Hiding only goes to ReportManager.
     */
    private void notifyPanelShown(boolean show) {
        if (!show) {
            return;
        }
        PanelEventNotifier.onPanelShown(gameEngine, getResources().getString(R.string.cg_panel_name_for_report));
    }

    private void reportSettingsExposure() {
        HashMap<String, String> params = getCommonReportParams();
        PanelReporter reporter = PanelReporter.INSTANCE;
        reporter.reportClarity(true, clarity, params);
        reporter.reportFloatBall(true, floatBallValue, params);
        reporter.reportDelay(true, delay, params);
        reporter.reportSettingsShow(params);
        if (ConfigSwitch.getBoolean("key_show_hide_float_ball_when_playing_toggle", false)) {
            reporter.reportHideFloatBall(true, hideFloatBall, params);
        }
        if (CloudGameFlags.isPipSupported()) {
            reporter.reportPipStatus(true, CloudGameFlags.isPipOpened(), params);
        }
        reporter.reportAddButton(true, "\u6dfb\u52a0", params);
    }

    /**
     * Show and hide share the event and slot codes and differ only in the first code. The source
     * scene is the value passed to the last showPanel, or -1 before any show.
     */
    private void reportPanelEvent(boolean show) {
        ReportEvent reportInfo;
        if (show) {
            reportInfo = ReportEvent.create(100, 10233, "02");
        } else {
            reportInfo = ReportEvent.create(201, 10233, "02");
        }
        reportInfo.setSlotId("02_-1_-1_-1");
        reportInfo.setSourceScene(showSource);
        // Only the hide event carries the chosen clarity, delay and float-ball values; see
        // buildReportParams.
        reportInfo.setParams(buildReportParams(show));
        Logger2.d(TAG, "report = " + reportInfo);
        ReportManager.getInstance().report(reportInfo);
        notifyPanelShown(show);
    }

    private void reportFaqClick(String text) {
        HashMap<String, String> params = getCommonReportParams();
        params.put("faq_content", text);
        EventReporter.INSTANCE.reportElement(false, "ai_tools", "frequently_asked_question", params);
    }

    private void reportFaqExposure(String text) {
        HashMap<String, String> params = getCommonReportParams();
        params.put("faq_content", text);
        EventReporter.INSTANCE.reportElement(true, "ai_tools", "frequently_asked_question", params);
    }

    /**
     * The AI tab is reported only in landscape. The settings tab, close, exit, restart and pip
     * exposures are reported on every show.
     */
    private void reportTabExposure() {
        HashMap<String, String> params = getCommonReportParams();
        if (isLandscape) {
            PanelReporter.INSTANCE.reportAiTab(true, params);
        }
        PanelReporter reporter = PanelReporter.INSTANCE;
        reporter.reportSettingsTab(true, params);
        reporter.reportClose(true, params);
        reporter.reportExitGame(true, params);
        reporter.reportRestart(true, params);
        reporter.reportPip(true, params);
    }

    /**
     * A second save from either viewer before a new image loads only shows the already-saved
     * toast. When no drawable has loaded yet, nothing is saved and the flag stays false.
     */
    private void saveImage(Context context, PhotoView photoView) {
        if (imageSaved) {
            ToastUtils.showToast(context, "\u56fe\u7247\u5df2\u4fdd\u5b58", 0);
            return;
        }
        Drawable drawable = photoView.getDrawable();
        if (drawable != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // The file is named with a random UUID plus .png so that saves don't collide in the
            // media store.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, UUID.randomUUID() + ".png",
                    "image");
            ToastUtils.showToast(context, "\u56fe\u7247\u4fdd\u5b58\u6210\u529f", 0);
            imageSaved = true;
        }
    }

    /**
     * Shows the AI side. The unselected tab's label uses alpha 102 of 255, about 40% white, and
     * its icon goes INVISIBLE so the tab row keeps its width.
     */
    private void showAiTab() {
        aiTabIcon.setVisibility(View.VISIBLE);
        aiTabLabel.setTextColor(Color.WHITE);
        aiTabIcon.setSelected(true);
        aiPanelLayout.setVisibility(View.VISIBLE);
        settingsTabIcon.setVisibility(View.INVISIBLE);
        settingsTabLabel.setTextColor(Color.argb(102, 255, 255, 255));
        settingsContentView.setVisibility(View.GONE);
    }

    /**
     * Mirror of showAiTab for the settings side. Both need the landscape views, which stay null in
     * portrait.
     */
    private void showSettingsTab() {
        settingsTabIcon.setVisibility(View.VISIBLE);
        settingsTabLabel.setTextColor(Color.WHITE);
        aiPanelLayout.setVisibility(View.GONE);
        aiTabIcon.setVisibility(View.INVISIBLE);
        aiTabLabel.setTextColor(Color.argb(102, 255, 255, 255));
        settingsContentView.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the assistant panel only on first use and keeps it. The alternate layout never
     * shows it, so no show report is sent there.
     */
    private void showAssistantPanel() {
        if (useAltLayout) {
            return;
        }
        if (assistantSettingPanel == null) {
            assistantSettingPanel = findViewById(R.id.cg_panel_assistant_panel);
        }
        assistantSettingPanel.setVisibility(View.VISIBLE);
        AssistantPanelHelper.INSTANCE.reportPanelShow();
    }

    /**
     * Clears and rebuilds the list on each call. The factory instance is kept, so onUpdate and
     * getDefinitionSettingFunction reach the view it created last. defaultDefinition must be set
     * first, which the builder does before calling this.
     */
    private void showSettingsView(boolean showExtraSettings) {
        settingsContainer.removeAllViews();
        if (settingsViewFactory == null) {
            settingsViewFactory = new SettingsViewFactory();
        }
        Logger2.i("CgDefinition", "ZennoRioSettingsPanelV2 showSettingsView: defaultDefinition = " + defaultDefinition);
        SettingsViewFactory.Config config = new SettingsViewFactory.Config.Builder()
                .setDefinition(defaultDefinition)
                .setLoginType(gameRecord.getLoginType())
                .setShowFloatBall(showFloatBall)
                .setPipOpened(CloudGameFlags.isPipOpened())
                .setPipSupported(CloudGameFlags.isPipSupported())
                .setShowExtraSettings(showExtraSettings)
                .setSettingsConfig(GameSession.getInstance().getConfig().getSettingsConfig())
                .build();
        View view = settingsViewFactory.createView(getContext(), config, aiCallbacks, settingsCallbacks,
                settingsClickListener, chatCallback);
        // The built view passes touches on, while the container consumes them; both feed
        // handleSwipe.
        view.setOnTouchListener(panelTouchListener);
        settingsContainer.setOnTouchListener(settingsTouchListener);
        settingsContainer.addView(view);
    }

    /**
     * The app id and channel id come from GameSession's current engine, not from the engine passed
     * to the constructor, and are left out when that engine or its record is null.
     */
    private Map<String, Object> buildReportParams(boolean show) {
        Map<String, Object> params = new HashMap<>();
        params.put("report_element", "panel");
        GameEngine engine = GameSession.getInstance().getCurrentEngine();
        if (engine != null && engine.getRecord() != null) {
            CGRecord record = engine.getRecord();
            params.put("uni_related_appid", record.getAppid());
            params.put("uni_demo_id", record.getChannelId());
        }
        // Only the hide report lists the chosen values. The two hang-up fields are always "0", and
        // hideFloatBall maps to one of two fixed strings.
        if (!show) {
            params.put("uni_clarity_chosen", clarity);
            params.put("uni_delay_chosen", delay);
            params.put("uni_arise_chosen", floatBallMode);
            params.put("uni_action_chosen", hideFloatBall ? "\u5f00" : "\u5173");
            params.put("uni_hang_up_state_chosen", "0");
            params.put("uni_hang_up_duration_chosen", "0");
            params.put("uni_floatball_chosen", floatBallValue);
        }
        return params;
    }

    /**
     * Does nothing in portrait, where chatView is null, or when the chat view returns no strategy
     * messages.
     */
    public void deleteLastStrategyMessages() {
        ChatView view = chatView;
        if (view == null) {
            return;
        }
        List<TUIMessageBean> lastStrategyMessageList = view.getLastStrategyMessageList();
        AALogUtil.i(TAG, lastStrategyMessageList.toString());
        AALogUtil.i(TAG, "messageCount - " + (chatView.getMessageCount() - 1));
        if (lastStrategyMessageList.isEmpty()) {
            return;
        }
        chatView.deleteMessageInfos(lastStrategyMessageList);
    }

    /**
     * A second call while hidden is ignored. panelShown becomes false before the 300ms animation
     * ends, and the end listener sets GONE only if panelShown is still false, so a showPanel
     * during the slide keeps the view visible.
     */
    public void hideSettingsPanel() {
        if (!panelShown) {
            return;
        }
        if (!useAltLayout) {
            FloatingConfigManager.getInstance().updateStates(CGFloatStates.ACTIVE, false);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cgPanelLayout.getLayoutParams();
            // Moves the body's end margin from 0 to minus the panel width, so the panel slides out
            // past the end edge. At density 3 this is 285dp, or -855px.
            ValueAnimator animator = ValueAnimator.ofInt(0, -ScreenUtils.dpToPx(getPanelWidthDp()));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int marginEnd = (Integer) animation.getAnimatedValue();
                    layoutParams.setMarginEnd(marginEnd);
                    cgPanelLayout.setLayoutParams(layoutParams);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(@NonNull @NotNull Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!panelShown) {
                        EheZennoRioSettingsPanel.this.setVisibility(View.GONE);
                    }
                }
            });
            animator.setDuration(300L);
            animator.start();
        } else {
            setVisibility(View.GONE);
        }
        // The hide is reported and DISMISS is dispatched at once, not when the animation finishes.
        reportPanelEvent(false);
        exitGameView.setVisibility(View.GONE);
        panelShown = false;
        PageTracker.INSTANCE.setCurrentPage("page_zennorio_plugin");
        dispatchClickAction(EhePanelClickAction.DISMISS);
    }

    /**
     * In portrait there is no chat view, so this is a no-op.
     */
    public void hideSoftInput() {
        ChatView view = chatView;
        if (view == null) {
            return;
        }
        view.getInputLayout().hideSoftInput();
    }

    public void setExitButtonHidden(boolean hidden) {
        if (hidden) {
            exitGameView.setVisibility(View.GONE);
        } else {
            exitGameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after chatView is found, as initAiPanelLayout does. Each call also registers
     * imListener again through addImListener. The back and forward-select listeners are set to
     * no-ops.
     */
    public void initChatView() {
        chatView.initDefault(null);
        chatView.setOnBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        chatView.setForwardSelectActivityListener(new ChatView.ForwardSelectActivityListener() {
            @Override
            public void onStartForwardSelectActivity(int mode, List<TUIMessageBean> list) {
            }
        });
        chatView.getMessageLayout().setOnItemClickListener(new MessageItemClickListener() {
            @Override
            public void onClickAnswerEvaluation(boolean liked, int evaluation, TUIMessageBean bean) {
                String qaId = "";
                try {
                    String cloudCustomData = bean.getV2TIMMessage().getCloudCustomData();
                    if (cloudCustomData != null && !cloudCustomData.isEmpty()) {
                        com.tencent.qcloud.tuikit.timcommon.bean.a_2 customData = GsonUtil.fromJson(cloudCustomData,
                                com.tencent.qcloud.tuikit.timcommon.bean.a_2.class);
                        qaId = String.valueOf(customData.a());
                        customData.l(evaluation);
                        bean.getV2TIMMessage().setCloudCustomData(GsonUtil.toJson(customData));
                        V2TIMManager.getMessageManager()
                                .modifyMessage(bean.getV2TIMMessage(), new V2TIMCompleteCallback<V2TIMMessage>() {
                            @Override
                            public void onComplete(int code, String desc, V2TIMMessage message) {
                                AALogUtil.debug(TAG, "change success " + desc);
                            }
                        });
                    }
                } catch (Exception ex) {
                    AALogUtil.e(TAG, ex);
                }
                reportAnswerEvaluation(liked, bean, qaId);
            }

            @Override
            public void onClickStrategyItem(View view, TUIMessageBean bean) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("pkg_name", gameRecord.getPackageName());
                map.put("session_id", AiChatManager.getInstance().getSessionId());
                try {
                    Gson gson = new Gson();
                    String cloudCustomData = bean.getV2TIMMessage().getCloudCustomData();
                    if (cloudCustomData != null && !cloudCustomData.isEmpty()) {
                        map.putAll(gson.fromJson(cloudCustomData, HashMap.class));
                    }
                    String json = gson.toJson(map);
                    bean.getV2TIMMessage().setCloudCustomData(json);
                } catch (Exception ex) {
                    AALogUtil.e(TAG, ex);
                }
                chatView.sendMessage(bean, false);
                // The FAQ click is reported only for text beans.
                if (bean instanceof TextMessageBean) {
                    reportFaqClick(((TextMessageBean) bean).getText());
                }
            }

            @Override
            public void onMessageClick(View view, int position, TUIMessageBean bean) {
                // Only merge messages open a screen. Nothing happens when AiChatManager has no
                // chat info.
                if (bean instanceof MergeMessageBean) {
                    if (AiChatManager.getInstance().getChatInfo() == null) {
                        return;
                    }
                    Intent intent = new Intent(view.getContext(), TUIForwardChatMinimalistActivity.class);
                    intent.putExtra("forward_merge_message_key", bean);
                    intent.putExtra("chatInfo", AiChatManager.getInstance().getChatInfo());
                    view.getContext().startActivity(intent);
                }
            }

            @Override
            public void onMessageReadStatusClick(View view, TUIMessageBean bean) {
                if (AiChatManager.getInstance().getChatInfo() != null) {
                    Intent intent = new Intent(EheZennoRioSettingsPanel.this.getContext(),
                            MessageDetailMinimalistActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from this view's context even
                    // when that context is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("messageBean", bean);
                    intent.putExtra("chatInfo", AiChatManager.getInstance().getChatInfo());
                    EheZennoRioSettingsPanel.this.getContext().startActivity(intent);
                }
            }

            @Override
            public void onReEditRevokeMessage(View view, int position, TUIMessageBean bean) {
                if (bean == null) {
                    return;
                }
                int msgType = bean.getMsgType();
                // Only message type 1 is put back into the input box; any other type is logged as
                // an error.
                if (msgType == 1) {
                    chatView.getInputLayout().appendText(bean.getV2TIMMessage().getTextElem().getText());
                } else {
                    TUIChatLog.e(TAG, "error type: " + msgType);
                }
            }

            @Override
            public void onRecallClick(View view, int position, TUIMessageBean bean) {
                if (bean == null) {
                    return;
                }
                // The bean is cast to a calling message. Call type 2 maps to "video", 1 to
                // "audio", and anything else to an empty type.
                int callType = ((CallingMessageBean) bean).getCallType();
                String type = callType == 2 ? "video" : callType == 1 ? "audio" : "";
                Map<String, Object> params = new HashMap<>();
                params.put("userIDs", new String[]{bean.getUserId()});
                params.put("type", type);
                TUICore.callService("TUICallingService", "call", params);
            }

            @Override
            public void onTextSelected(View view, int position, TUIMessageBean bean) {
                // Marks the selected position before opening the pop menu, so the menu applies to
                // that item.
                chatView.getMessageLayout().setSelectedPosition(position);
                chatView.getMessageLayout().showItemPopMenu(bean, view);
            }

            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean bean) {
                if (bean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("chatId", bean.getSender());
                TUICore.startActivity("FriendProfileMinimalistActivity", bundle);
            }

            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean bean) {
                chatView.getMessageLayout().showItemPopMenu(bean, view);
            }

            @Override
            public void onUserIconLongClick(View view, int position, TUIMessageBean bean) {
            }
        });
        chatView.getInputLayout().setOnInputViewListener(new InputView.OnInputViewListener() {
            @Override
            public void loadAssociationWordsList(String text, InputView.OnLoadAssociationWordsListCallBack callBack) {
                // With empty input, no request is made: the keyboard-hide view sits 70dp from the
                // bottom and an empty list is returned.
                if (text.isEmpty()) {
                    ((RelativeLayout.LayoutParams) keyboardHideView.getLayoutParams())
                            .setMargins(0, 0, 0, ScreenUtils.dpToPx(70.0F));
                    callBack.onLoadAssociationWordsList(new ArrayList<>());
                    return;
                }
                // When suggestions come back, the keyboard-hide view's bottom margin rises from
                // 70dp to 116dp; an empty result uses 70dp.
                AiChatManager.getInstance().requestAssociativeQuestions(text, new InputView.OnLoadAssociationWordsListCallBack() {
                    @Override
                    public void onLoadAssociationWordsList(List<AssociationWordsItem> list) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) keyboardHideView
                                .getLayoutParams();
                        if (list.isEmpty()) {
                            layoutParams.setMargins(0, 0, 0, ScreenUtils.dpToPx(70.0F));
                        } else {
                            layoutParams.setMargins(0, 0, 0, ScreenUtils.dpToPx(116.0F));
                        }
                        callBack.onLoadAssociationWordsList(list);
                    }
                });
            }

            @Override
            public void onStartGroupMemberSelectActivity() {
                new Bundle().putString("ContactGroupMemberSelectGroupID",
                        AiChatManager.getInstance().getChatInfo().getId());
            }

            @Override
            public void onClickAssociationWordsItem(AssociationWordsItem item) {
                reportSuggestionClick(item.getWords());
            }

            @Override
            public void onClickCapture() {
            }

            @Override
            public void onExposeAssociationWordsItem(AssociationWordsItem item) {
                reportSuggestionExposure(item.getWords());
            }

            @Override
            public void onUpdateChatBackground() {
            }
        });
        // These three steps attach the IM, exposure and send listeners after the input and item
        // listeners are in place.
        addImListener();
        initExposureListener();
        initChatViewListener();
    }

    /**
     * Shows the input mask again, lets the input layout react, and restores the header, which
     * re-checks the download section.
     */
    public void onKeyboardHide() {
        keyboardShown = false;
        RelativeLayout mask = this.inputMask;
        if (mask != null) {
            mask.setVisibility(View.VISIBLE);
        }
        ChatView view = chatView;
        if (view != null) {
            view.getInputLayout().onKeyboardHide();
        }
        setHeaderHidden(false);
    }

    /**
     * Keyboard up hides the mask and the header, including the download section, and sets the flag
     * that onClick and the close path read.
     */
    public void onKeyboardShow() {
        keyboardShown = true;
        RelativeLayout mask = this.inputMask;
        if (mask != null) {
            mask.setVisibility(View.GONE);
        }
        setHeaderHidden(true);
    }

    /**
     * Progress is forwarded only while the panel is VISIBLE and the settings view exists. Updates
     * that arrive while the panel is hidden are dropped.
     */
    @Override
    public void onUpdate(long value, int type) {
        if (settingsViewFactory != null && getVisibility() == View.VISIBLE) {
            settingsViewFactory.onProgress(value, type);
        }
    }

    /**
     * Ignored in portrait, where the photo views are null. Glide loads with the application
     * context, so the request is tied to the application rather than to the panel's context.
     * Loading a new image re-enables saving.
     */
    public void showFirstImage(String url) {
        if (isLandscape) {
            imageSaved = false;
            firstPhotoContainer.setVisibility(View.VISIBLE);
            Glide.with(AABaseApplication.getGlobalContext()).load(url).into(firstPhotoView);
        }
    }

    public void showSecondImage(String url) {
        if (isLandscape) {
            imageSaved = false;
            secondPhotoContainer.setVisibility(View.VISIBLE);
            Glide.with(AABaseApplication.getGlobalContext()).load(url).into(secondPhotoView);
        }
    }

    /**
     * Returns null until the builder has run showSettingsView.
     */
    public DefinitionSettingFunction getDefinitionSettingFunction() {
        SettingsViewFactory factory = settingsViewFactory;
        if (factory == null) {
            return null;
        }
        return factory.getDefinitionSettingFunction();
    }

    public void scrollChatToEnd() {
        ChatView view = chatView;
        if (view == null) {
            return;
        }
        view.scrollToEnd();
    }

    /**
     * Any Throwable thrown while handling the tap is caught and only its message is logged.
     */
    @Override
    public void onClick(View v) {
        try {
            Logger2.d(TAG, "onClick = " + v.getId());
            int viewId = v.getId();
            // Taps on the body are swallowed here, so only the outside area closes the panel.
            if (viewId == R.id.cg_panel_body) {
                return;
            }
            if (viewId == R.id.cg_panel_close || viewId == R.id.cg_panel_outside) {
                Logger2.d(TAG, "onClick hide pannel");
                // In landscape with the keyboard up, the first close or outside tap only hides the
                // keyboard and is not reported. A second tap closes the panel.
                if (isLandscape && keyboardShown) {
                    hideSoftInput();
                    return;
                }
                hideSettingsPanel();
                PanelReporter.INSTANCE.reportClose(false, getCommonReportParams());
            }
            if (viewId == R.id.cg_panel_exit_game) {
                dispatchClickAction(EhePanelClickAction.EXIT_GAME);
                PanelReporter.INSTANCE.reportExitGame(false, getCommonReportParams());
                PanelEventNotifier.onExitClick(gameEngine, getResources().getString(R.string.cg_panel_name_for_report));
                return;
            }
            if (viewId == R.id.cg_panel_ai_tab) {
                setCurrentTab(EheCGPanelTab.AI_PANEL);
                PanelReporter.INSTANCE.reportAiTab(false, getCommonReportParams());
                dispatchClickAction(EhePanelClickAction.OPEN_AI_TAB);
                return;
            }
            // Switching to settings also reports the settings exposure, because the list has just
            // become visible.
            if (viewId == R.id.cg_panel_settings_tab) {
                setCurrentTab(EheCGPanelTab.SETTINGS_PANEL);
                PanelReporter.INSTANCE.reportSettingsTab(false, getCommonReportParams());
                reportSettingsExposure();
                dispatchClickAction(EhePanelClickAction.OPEN_SETTINGS_TAB);
                return;
            }
            // The three download links check downloadInfo, because it can be null again after the
            // latest initDownloadGamePanel call.
            if (viewId == R.id.cg_panel_download_privacy) {
                if (downloadInfo == null) {
                    return;
                }
                new WebViewDialog(getContext(), downloadInfo.getPrivacyAgreement()).show();
                return;
            }
            if (viewId == R.id.cg_panel_download_permission) {
                if (downloadInfo == null) {
                    return;
                }
                new PermissionDialog(getContext(), downloadInfo.getPermissions()).show();
                return;
            }
            if (viewId == R.id.cg_panel_download_feature) {
                if (downloadInfo == null) {
                    return;
                }
                new GameContentDialog(getContext(), downloadInfo.getIntroduction()).show();
                return;
            }
            if (viewId == R.id.cg_panel_name) {
                ExitListener listener = exitListener;
                if (listener != null) {
                    listener.onNameClick();
                }
            }
        } catch (Throwable t) {
            Logger2.e(TAG, t.getMessage());
        }
    }

    /**
     * Each of these setters records the chosen value for the hide report and reports the change as
     * a click.
     */
    public void setClarity(String clarity) {
        this.clarity = clarity;
        PanelReporter.INSTANCE.reportClarity(false, clarity, getCommonReportParams());
    }

    /**
     * Expects a non-null definition, because its name is read at once. Unlike setClarity, it sends
     * no report.
     */
    public void setDefaultDefinition(Definition definition) {
        defaultDefinition = definition;
        clarity = definition.getDefinitionName();
    }

    public void setHideFloatBallToggle(boolean hide) {
        hideFloatBall = hide;
        PanelReporter.INSTANCE.reportHideFloatBall(false, hide, getCommonReportParams());
    }

    /**
     * true selects the resident mode string with value "1", and false selects the other mode
     * string with "0".
     */
    public void setIsShowFallBall(boolean show) {
        if (show) {
            floatBallMode = "\u5e38\u9a7b\u60ac\u6d6e\u7403";
            floatBallValue = "1";
        } else {
            floatBallMode = "\u7cfb\u7edf\u8fd4\u56de";
            floatBallValue = "0";
        }
        PanelReporter.INSTANCE.reportFloatBall(false, floatBallValue, getCommonReportParams());
    }

    /**
     * No-op in portrait, where the view is null. A null listener hides the view, and any other
     * listener shows it and receives its taps.
     */
    public void setKeyboardHideViewClick(OnClickListener listener) {
        RelativeLayout hideView = this.keyboardHideView;
        if (hideView == null) {
            return;
        }
        if (listener == null) {
            hideView.setVisibility(View.GONE);
        } else {
            hideView.setVisibility(View.VISIBLE);
        }
        this.keyboardHideView.setOnClickListener(listener);
    }

    public void setShowDelay(String delay) {
        this.delay = delay;
        PanelReporter.INSTANCE.reportDelay(false, delay, getCommonReportParams());
    }

    /**
     * A call while already shown is ignored. The body slides in by animating its end margin from
     * minus the panel width to 0 over 300ms; the alternate layout appears without moving.
     */
    public void showPanel(int source, boolean showAssistant) {
        if (panelShown) {
            return;
        }
        if (!useAltLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cgPanelLayout.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofInt(-ScreenUtils.dpToPx(getPanelWidthDp()), 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int marginEnd = (Integer) animation.getAnimatedValue();
                    layoutParams.setMarginEnd(marginEnd);
                    cgPanelLayout.setLayoutParams(layoutParams);
                }
            });
            animator.setDuration(300L);
            animator.start();
        }
        panelShown = true;
        PageTracker.INSTANCE.setCurrentPage("page_zennorio_board");
        // showSource is stored before reportPanelEvent reads it.
        this.showSource = source;
        setVisibility(View.VISIBLE);
        exitGameView.setVisibility(View.VISIBLE);
        dispatchClickAction(EhePanelClickAction.SHOW);
        // The download detail is refreshed before the height cap is updated, so the reserve
        // matches whether a download section exists.
        initDownloadGamePanel();
        updateSettingsMaxHeight();
        reportPanelEvent(true);
        if (showAssistant) {
            showAssistantPanel();
        }
        // Settings exposure is reported in portrait, where settings are the only content, or when
        // the landscape panel is on the settings tab. The short-circuit means getCurrentTab is
        // read only in landscape.
        if (!isLandscape || getCurrentTab() == EheCGPanelTab.SETTINGS_PANEL) {
            reportSettingsExposure();
        }
        reportTabExposure();
    }

    /**
     * Persists the tab as its ordinal so that initAiPanelLayout can restore it. It needs the
     * landscape tab views, which stay null in portrait.
     */
    public void setCurrentTab(EheCGPanelTab tab) {
        if (tab == EheCGPanelTab.SETTINGS_PANEL) {
            showSettingsTab();
        } else {
            showAiTab();
        }
        this.currentTab = tab;
        MmkvUtil.putInt("KEY_SELECTED_SETTINGS_PANEL_TAB", tab.ordinal());
    }

    /**
     * Skips when there is no pending guide message, when its data is empty, when parsing gives
     * null, when h() is true, or when c() is empty. Otherwise it shows c() as a floating tip,
     * applies j(true) and writes the data back.
     */
    public void showGuideTips() {
        ChatView view = chatView;
        if (view == null) {
            return;
        }
        TUIMessageBean guideMessage = view.getLastGuideNotShowedAndNotSelfMessage();
        if (guideMessage == null) {
            AALogUtil.debug(TAG, "\u7a7a\u6d88\u606f ");
            return;
        }
        String cloudCustomData = guideMessage.getV2TIMMessage().getCloudCustomData();
        if (TextUtils.isEmpty(cloudCustomData)) {
            AALogUtil.debug(TAG, "\u7a7a cloudCustomDataStr ");
            return;
        }
        AALogUtil.debug(TAG, "cloudCustomDataStr " + cloudCustomData);
        try {
            com.tencent.qcloud.tuikit.timcommon.bean.a_2 customData = GsonUtil.fromJson(cloudCustomData,
                    com.tencent.qcloud.tuikit.timcommon.bean.a_2.class);
            if (customData == null || customData.h() || TextUtils.isEmpty(customData.c())) {
                AALogUtil.debug(TAG, "\u7a7a\u5185\u5bb9\u6216\u8005\u5df2\u7ecf\u5c55\u793a\u8fc7\u4e86");
                return;
            }
            FloatingConfigManager.getInstance().showTip(customData.c());
            customData.j(true);
            guideMessage.getV2TIMMessage().setCloudCustomData(GsonUtil.toJson(customData));
            V2TIMManager.getMessageManager().modifyMessage(guideMessage.getV2TIMMessage(),
                    (code, desc, message) -> AALogUtil.debug(TAG, "change success " + desc));
        } catch (Exception ex) {
            AALogUtil.e(TAG, ex);
        }
    }

    /**
     * Sends the guide request only when the chat has finished loading and holds at most one
     * message. need_float_msg is 1 or 0.
     */
    public void sendGuideMessage(boolean needFloatMessage) {
        ChatView view = chatView;
        if (view == null) {
            return;
        }
        if (!view.getIsLoadingMessage() && chatView.getMessageCount() <= 1) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("business_id", "ehe_guide_msg");
            map.put("pkg_name", gameRecord.getPackageName());
            map.put("need_float_msg", needFloatMessage ? 1 : 0);
            TUIMessageBean bean = ChatMessageBuilder.buildCustomMessage(GsonUtil.toJson(map), "", null);
            chatView.sendMessage(bean, false);
        }
    }

    /**
     * Every report method puts its own keys into the map this returns before sending.
     */
    private HashMap<String, String> getCommonReportParams() {
        return PanelReporter.INSTANCE.getCommonParams();
    }

    /**
     * Acts only on outgoing text messages that carry custom data. The session is refreshed before
     * the question is reported, so the report uses the refreshed session id. The question id is
     * read from f() of the parsed data.
     */
    private void initChatViewListener() {
        chatView.setChatViewListener(new ChatViewListener() {
            @Override
            public void beforeSendMessage(TUIMessageBean bean) {
                if (bean.getV2TIMMessage().getElemType() != 1) {
                    return;
                }
                if (bean.getV2TIMMessage().getCloudCustomData() != null
                        && !bean.getV2TIMMessage().getCloudCustomData().isEmpty()) {
                    AiChatManager.getInstance().refreshSession();
                    try {
                        String qaId = GsonUtil.fromJson(bean.getV2TIMMessage().getCloudCustomData(),
                                com.tencent.qcloud.tuikit.timcommon.bean.a_2.class).f();
                        String text = ((TextMessageBean) bean).getText();
                        reportAiQuestion(AiChatManager.getInstance().getSessionId(), qaId, text);
                    } catch (Exception ex) {
                        AALogUtil.e(TAG, ex);
                    }
                }
            }
        });
    }

    private void initExposureListener() {
        chatView.getMessageLayout().setOnItemExposureListener(new MessageExposureListener() {
            @Override
            public void onExposureStrategyItem(View view, String text) {
                reportFaqExposure(text);
            }
        });
    }

    /**
     * Private; the builder sets it right after construction.
     */
    private void setClickActionListener(PanelActionListener listener) {
        clickActionListener = listener;
    }

    private void addImListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(imListener);
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public boolean isPanelShown() {
        return panelShown;
    }

    /**
     * The only call shown that unregisters imListener from the IM message manager.
     */
    public void removeImListener() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(imListener);
    }

    /**
     * Fixed width used as the slide distance for both the show and hide animations.
     */
    public float getPanelWidthDp() {
        return 285.0F;
    }

    public RelativeLayout getCgPanel() {
        return cgPanelLayout;
    }

    public EheCGPanelTab getCurrentTab() {
        return currentTab;
    }

    public void setPipVisibleStatusChanged(boolean visible) {
        PanelReporter.INSTANCE.reportPipStatus(false, visible, getCommonReportParams());
    }

    protected void setDownloadGameId(int gameId) {
        this.downloadGameId = gameId;
    }

    public void setStatus(int status) {
    }

    /**
     * build runs the steps in the order the panel needs: the constructor inflates the layout, then
     * the definition, action listener and download id are set, and showSettingsView fills the list
     * last. The setters must therefore be called before build.
     */
    public static class EheCGSettingPanelBuilder {
        private EheZennoRioSettingsPanel panel;
        private PanelActionListener clickActionListener;
        private boolean showFloatBall;
        private boolean landscape;
        private int downloadGameId;
        /**
         * Definition.AUTO is used unless setDefaultDefinition supplies another value.
         */
        private Definition defaultDefinition = Definition.AUTO;

        public EheZennoRioSettingsPanel build(@NonNull Context context, @NonNull GameEngine engine,
                boolean showExtraSettings, DefinitionSettingFunction.DefinitionSettingCallback aiCallbacks,
                FloatBallSettings.SettingsCallback settingsCallbacks, ExitListener exitListener,
                PanelSettingFunction.ChatCallback chatCallback) {
            panel = new EheZennoRioSettingsPanel(context, engine, showFloatBall, landscape, aiCallbacks,
                    settingsCallbacks, exitListener, chatCallback);
            panel.setDefaultDefinition(defaultDefinition);
            panel.setClickActionListener(clickActionListener);
            panel.setDownloadGameId(downloadGameId);
            panel.showSettingsView(showExtraSettings);
            return panel;
        }

        public EheCGSettingPanelBuilder setClickActionListener(PanelActionListener listener) {
            this.clickActionListener = listener;
            return this;
        }

        public EheCGSettingPanelBuilder setDefaultDefinition(Definition definition) {
            this.defaultDefinition = definition;
            return this;
        }

        public EheCGSettingPanelBuilder setDownloadGameId(int gameId) {
            this.downloadGameId = gameId;
            return this;
        }

        public EheCGSettingPanelBuilder setIsLandscape(boolean isLandscape) {
            this.landscape = isLandscape;
            return this;
        }
    }
}
