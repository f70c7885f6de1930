/*
 * Drives a full-screen overlay for a mid-game challenge. It inflates a start and result layout
 * into a container, fills its buttons, images and guide tips from the record's GenericMidGameInfo,
 * and passes clicks to the battle engine. The calls run in order: attachTo stores the container
 * and builds the views, bindContainer prepares media and adds the layout directly or after a
 * loading video, and showResult turns the same layout into success or fail content. refreshView
 * preloads bitmaps on a pool thread, and UI methods use them when present or load their URLs
 * asynchronously. The fields uiState, retryPending, awaitingAck, shareDoneSeq and lastResult tie
 * together the retry timer, the share acknowledgement and the resurrection callbacks.
 */
package com.tencent.assistant.zennorio.endgame.triallogic.ui;

import com.tencent.assistant.cloudgame.endgame.triallogic.ui.UiActionListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.bean.GameLoginInfo;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.zennorio.api.bean.GenericMidGameInfo;
import com.tencent.assistant.zennorio.api.bean.GenericMidGameInfo.GenericMidGameMaterial;
import com.tencent.assistant.zennorio.api.bean.GenericMidGameInfo.GenericMidGamePassCondition;
import com.tencent.assistant.cloudgame.common.utils.DensityUtil;
import com.tencent.assistant.cloudgame.common.utils.ListUtils;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;
import com.tencent.assistant.zennorio.endgame.BattleManager;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData;
import com.tencent.assistant.zennorio.endgame.view.BattleFloatManager;

import trial.battle.BattleSession;
import trial.battle.MitaRixEngine;
import trial.battle.ViewUtils;

import app.ui.ClickDebounceListener;

import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.GameSession;

import record.GameRecordHolder;

import dialog.TwoButtonDialog;

import image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.DialogListener;

import logging.Logger2;

import trial.TrialController;
import trial.TrialModel;
import trial.TrialPresenter;

import zennorio.tracking.DialogUtils;

import app.prefs.PrefsReader;

import endgame.EndgameTrailUI;

import reportcore.ReportManager;

import com.tencent.ehe.R;

import app.report3.GameReporter;

import com.tencent.ehe.utils.ThreadPoolUtil;

/**
 * Presents the challenge start and result screens as a TrialResultView, keeping view references
 * and cached bitmaps for as long as the instance lives.
 */
public class TrailGenericBattleUi implements TrialResultView {

    private static final String TAG = "TrailGenericBattleUI";
    /**
     * Serves both as the share button's view tag and as the key of the share material in the
     * material map.
     */
    public static final String SHARE_BTN = "share";
    /**
     * Initial tag of the start button; setupSingleButton and setupButton replace it with the
     * result button's key.
     */
    private static final String START_BTN = "start";
    /**
     * Tag of the latter button, passed as-is to the engine by onExitButtonClick.
     */
    private static final String BUTTON_LATTER  = "button_latter";
    /**
     * May be null; inflation, dialogs and window offsets all return early or yield 0 without it.
     */
    private final Activity activity;
    private RelativeLayout battleLayout;
    private ImageView loadingImage;
    /**
     * Book-tips listener taken from the engine; resetViews cancels it each time the views are
     * reset.
     */
    private UiActionListener backgroundHelper;
    /**
     * Obtained lazily from the activity on the first initBattleLayout call and reused afterwards.
     */
    private LayoutInflater inflater = null;
    /**
     * Set to null by dismiss, so every engine call in this class checks for null first.
     */
    private MitaRixEngine battleEngine;
    // 遮罩层
    private RelativeLayout backgroundLayout;
    // 居中开始按钮
    private ImageView startButton;
    // 遗憾放弃按钮
    private ImageView latterButton;
    // 分享按钮
    private ImageView shareButton;
    //分享按钮上气泡
    private RelativeLayout bubbleLayout;
    // 气泡文字
    private TextView bubbleText;
    // 气泡图片
    private ImageView bubbleImage;
    /**
     * Bubble text from the latest result data, shown above the share button through showBubble.
     */
    private String shareBubbleText;
    // 加载背景图背景图
    private ImageView loadingBackgroundImage;
    // 进入背景图
    private ImageView beginBackgroundImage;
    // 成功失败的图片
    private ImageView beginImage;
    /**
     * Looked up in showExitButton rather than in initBattleLayout, so it stays null until the
     * layout has been shown once.
     */
    private ImageView exitButton;
    /**
     * Reported through getStatus and the report calls: 0 before anything shows, 1 once the battle
     * layout is attached, 2 for a passed result and 3 for a failed one.
     */
    private int uiState;
    /**
     * Inflated separately from battleLayout and added to the container only when the config asks
     * for a countdown.
     */
    private RelativeLayout countdownLayout;
    private ImageView countdownImage;
    private ImageView atmosphereImage;
    private RelativeLayout teachingVideoLayout;
    // 最近一次按钮点击时间
    private long lastClickTime = 0;
    // 进入界面本次过程中分享完成时间，用于判断本次分享是否生效
    private long shareDoneSeq = -1;
    // 等待webrtc确认分享时为true
    private volatile boolean awaitingAck = false;
    /**
     * Holds start, latter and share in that order; setupMultiButtons maps result button i to the
     * i-th view, so this order fixes which view each button uses.
     */
    private List<ImageView> buttonImages = new ArrayList<>();

    private ConstraintLayout resultLayout;
    /**
     * Read from the record at construction and stays null without a record; some methods check for
     * null and others assume it is set.
     */
    private GenericMidGameInfo midGameInfo; // 配置项;

    /**
     * Set by attachTo; layouts, the countdown and shield regions are added to it, and getContainer
     * returns it.
     */
    private ViewGroup container; // 用于attachTo, 其他地方也会用
    /*******************资源图片***************************/
    private Bitmap beginButtonBitmap; // 开始游戏的Button
    private Bitmap beginImageBitmap; // 开始的图片标签
    private Bitmap resultBackgroundBitmap; // 结束的背景图
    private Bitmap successImageBitmap; // 成功的大标签
    private Bitmap failImageBitmap; // 失败的大标签
    private Bitmap exitButtonBitmap; // 返回游戏按钮
    private Bitmap shareButtonBitmap; // 分享图片
    private Bitmap jumpButtonBitmap; // 跳转领取页面
    private Bitmap againButtonBitmap; // 再试一次按钮图片
    private Bitmap cancelButtonBitmap; // 取消按钮
    private Bitmap shieldRegionsBitmap; // 防误触遮罩图片

    /**
     * Built by onPause, which dismisses the previous one; detach dismisses it.
     */
    private TwoButtonDialog permissionDialog;
    /**
     * Result of loadVideoInto; when true, showBattleLayout inserts the layout at child index 1
     * instead of appending it.
     */
    private boolean loadingVideoHandled; // 处理加载视频，加载成未播放视频，播放成功
    private BattleFloatManager battleEffectView; // 浮窗
    private final BattleSession mediaController; // 音乐视频控制器
    private String battleMode;
    // 再来一局等待时长，超过时长展示弹窗
    private TwoButtonDialog waitTimeoutDialog;
    private EndgameTrailUI gameInfoProvider;
    /**
     * Set by hideLoading and cleared by clearView; while set, retryBattle may re-challenge and
     * show may start the retry.
     */
    private boolean retryPending;
    /**
     * Read and cleared in onResume, where it triggers handleShareDone.
     */
    private boolean shareDonePending;
    /**
     * Last data passed to showResult; its resurrection count decides whether share and ack
     * handling go further.
     */
    private BattleResultData lastResult;
    /**
     * Read and cleared in onResume, where it may set awaitingAck.
     */
    private boolean resurrectionPending;
    private LinearLayout battleGuideTipsContainer;
    private TextView bookTipText;

    private  int defaultVisibility = View.GONE;

    @Override
    public TrialPresenter getPresenter() {
        // Returns a new empty presenter on every call; no state is shared through it.
        return new TrialPresenter() {
        };
    }

    @Override
    public TrialModel getModel() {
        return new TrialModel() {
        };
    }

    @Override
    public int getStatus() {
        return uiState;
    }

    @Override
    public TrialController getController() {
        // No controller is provided; callers receive null.
        return null;
    }

    /**
     * Only stores references and reads config; views are built later in attachTo, so no view field
     * is usable right after construction.
     */
    public TrailGenericBattleUi(MitaRixEngine engine, BattleFloatManager floatManager, EndgameTrailUI provider,
            BattleSession mediaController, Activity activity, String battleMode) {
        this.battleEngine = engine;
        this.battleEffectView = floatManager;
        this.gameInfoProvider = provider;
        this.mediaController = mediaController;
        this.activity = activity;
        this.battleMode = battleMode;
        // Without a current record midGameInfo stays null, and the methods that check it do
        // nothing.
        CGRecord cgRecord = GameRecordHolder.getRecord();
        if (cgRecord != null) {
            this.midGameInfo = cgRecord.getGenericMidGameInfo();
            Logger2.debug(TAG, "genericMidGameInfo:" + midGameInfo);
        }
        if (engine != null) {
            backgroundHelper = engine.getBattleBookTips();
        }
    }

    /**
     * Hides every start and result view, then restores the float manager's shield areas with
     * shieldRegionsBitmap, which is null until preloadImages has loaded it. It also resets the
     * background video and cancels book tips. It is posted to the UI thread from
     * showCountdownOrStartDelayed.
     */
    private void resetViews() {
        startButton.setVisibility(View.GONE);
        bookTipText.setVisibility(View.GONE);
        latterButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        bubbleLayout.setVisibility(View.GONE);
        backgroundLayout.setVisibility(View.GONE);
        beginBackgroundImage.setVisibility(View.GONE);
        loadingBackgroundImage.setVisibility(View.GONE);
        battleLayout.setVisibility(View.GONE);
        battleGuideTipsContainer.setVisibility(View.GONE);
        exitButton.setVisibility(View.GONE);
        if (battleEffectView != null) {
            battleEffectView.hideGuideView();
            battleEffectView.addGenericMidGameAreas(container, activity, shieldRegionsBitmap);
        }
        if (mediaController != null) {
            mediaController.resetView(backgroundLayout);
        }
        if (backgroundHelper != null) {
            backgroundHelper.onCancel();
        }
    }

    /**
     * Blocking load, done only when a URL is set and no bitmap is cached, so repeated preloads
     * skip it; it assumes midGameInfo is non-null, which preloadImages checks.
     */
    private void loadAgainButtonImage() {
        if (!TextUtils.isEmpty(midGameInfo.getAgainButtonImageUrl())
                && againButtonBitmap == null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            againButtonBitmap = imageLoader.loadImageSync(midGameInfo.getAgainButtonImageUrl());
        }
    }

    private void loadBeginButtonImage() {
        if (!TextUtils.isEmpty(midGameInfo.getBeginButtonImageUrl())
                && beginButtonBitmap == null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            beginButtonBitmap = imageLoader.loadImageSync(midGameInfo.getBeginButtonImageUrl());
        }
    }

    /**
     * Chooses the image by the view's tag, which setupButton or setupSingleButton set just before.
     * A cached bitmap is used if present, otherwise the URL loads asynchronously, and then the
     * configured size and position are applied. Tags not listed here, such as "start" or
     * "button_latter", leave the view unchanged.
     */
    private void applyButtonImage(ImageView button) {
        if (midGameInfo == null) {
            return;
        }
        String tag = (String) button.getTag();
        if (tag == null) {
            return;
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        switch (tag) {
            case "again": {
                if (againButtonBitmap != null) {
                    button.setImageBitmap(againButtonBitmap);
                } else if (!TextUtils.isEmpty(midGameInfo.getAgainButtonImageUrl())) {
                    imageLoader.displayImage(midGameInfo.getAgainButtonImageUrl(), button);
                }
                applyViewLayout(button, midGameInfo.getAgainButtonImageAttributes());
                // 再来一局显示放到这里即可
                applyRelativeMargins(countdownImage, midGameInfo.getAgainButtonImageAttributes());
                break;
            }
            // next and exit share the cancel image and its attributes.
            case "next":
            case "exit": {
                if (cancelButtonBitmap != null) {
                    button.setImageBitmap(cancelButtonBitmap);
                } else if (!TextUtils.isEmpty(midGameInfo.getCancelButtonImageUrl())) {
                    imageLoader.displayImage(midGameInfo.getCancelButtonImageUrl(), button);
                }
                applyViewLayout(button, midGameInfo.getCancelButtonImageAttributes());
                break;
            }
            case "full_game_experience": {
                if (jumpButtonBitmap != null) {
                    button.setImageBitmap(jumpButtonBitmap);
                } else if (!TextUtils.isEmpty(midGameInfo.getJumpButtonImageUrl())) {
                    imageLoader.displayImage(midGameInfo.getJumpButtonImageUrl(), button);
                }
                applyViewLayout(button, midGameInfo.getJumpButtonImageAttributes());
                break;
            }
            case "share": {
                // Without a share material the method returns before any layout is applied, so the
                // share button keeps its default image and position.
                GenericMidGameMaterial shareMaterial = midGameInfo.getGenericMidGameMaterialMap().get(SHARE_BTN);
                if (shareMaterial == null) {
                    return;
                }
                String imageUrl = shareMaterial.getUrl();
                if (shareButtonBitmap != null) {
                    button.setImageBitmap(shareButtonBitmap);
                } else if (!TextUtils.isEmpty(imageUrl)) {
                    imageLoader.displayImage(imageUrl, button);
                }
                applyViewLayout(button, shareMaterial.getAttr());
                break;
            }
            default:
                break;
        }
    }

    private void loadCancelButtonImage() {
        if (!TextUtils.isEmpty(midGameInfo.getCancelButtonImageUrl())
                && cancelButtonBitmap == null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            cancelButtonBitmap = imageLoader.loadImageSync(midGameInfo.getCancelButtonImageUrl());
        }
    }

    private void loadExitButtonImage() {
        if (!TextUtils.isEmpty(midGameInfo.getExitButtonUrl())
                && exitButtonBitmap == null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            exitButtonBitmap = imageLoader.loadImageSync(midGameInfo.getExitButtonUrl());
        }
    }

    /**
     * Uses the preloaded bitmap when present, otherwise an async load of the fail URL; size and
     * position are applied only when attributes are configured.
     */
    private void showFailImage(ImageView imageView) {
        if (failImageBitmap != null) {
            Logger2.debug(TAG, "setFailImage " + "failResult");
            BitmapDrawable bitmapDrawable = new BitmapDrawable(failImageBitmap);
            imageView.setImageDrawable(bitmapDrawable);
        } else {
            ImageLoader.getInstance()
                    .displayImage(midGameInfo.getNewFailImageUrl(), imageView);
        }
        if (midGameInfo.getFailImageAttributes() == null) {
            return;
        }
        applyImageLayout(imageView, midGameInfo.getFailImageAttributes());
    }

    /**
     * Blocking load of the jump image, skipped when the URL is empty or a bitmap is already
     * cached.
     */
    private void loadJumpButtonImage() {
        if (!TextUtils.isEmpty(midGameInfo.getJumpButtonImageUrl())
                && jumpButtonBitmap == null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            jumpButtonBitmap = imageLoader.loadImageSync(midGameInfo.getJumpButtonImageUrl());
        }
    }

    /**
     * Same steps as showFailImage, using the success bitmap, URL and attributes.
     */
    private void showSuccessImage(ImageView imageView) {
        if (successImageBitmap != null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(null, successImageBitmap);
            imageView.setImageDrawable(bitmapDrawable);
        } else {
            ImageLoader.getInstance()
                    .displayImage(midGameInfo.getNewSuccessImageUrl(), imageView);
        }
        if (midGameInfo.getSuccessImageAttributes() == null) {
            return;
        }
        applyImageLayout(imageView, midGameInfo.getSuccessImageAttributes());
    }

    /**
     * Runs on the worker thread from preloadImages. Each of the five loaders skips cached or empty
     * entries, and the share bitmap is then loaded whenever the share material has a URL.
     */
    private void preloadButtonImages() {
        loadBeginButtonImage();
        loadExitButtonImage();
        loadAgainButtonImage();
        loadCancelButtonImage();
        loadJumpButtonImage();
        // 加载分享图片
        GenericMidGameMaterial shareMaterial = midGameInfo.getGenericMidGameMaterialMap().get(SHARE_BTN);
        if (shareMaterial == null) {
            return;
        }
        String imageUrl = shareMaterial.getUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            shareButtonBitmap = ImageLoader.getInstance().loadImageSync(imageUrl);
        }
    }

    /**
     * Warms only backgrounds that are not mp4 through the effect loader; mp4 backgrounds are
     * played later by the media controller, so preloading them here is skipped. It needs the
     * container and a configured loader.
     */
    private void preloadBackgrounds() {
        if (getContainer() == null) {
            return;
        }
        ImageLoader2 effectPlayer = getEffectPlayer();
        if (effectPlayer == null) {
            return;
        }

        if (!TextUtils.isEmpty(midGameInfo.getNewBeginBackgroundUrl())) {
            if (!midGameInfo.getNewBeginBackgroundUrl().endsWith("mp4")) {
                effectPlayer.preload(getContainer().getContext(), midGameInfo.getNewBeginBackgroundUrl());
            }
        }
        if (!TextUtils.isEmpty(midGameInfo.getFailBackgroundUrl())) {
            if (!midGameInfo.getFailBackgroundUrl().endsWith("mp4")) {
                effectPlayer.preload(getContainer().getContext(), midGameInfo.getFailBackgroundUrl());
            }
        }
        if (!TextUtils.isEmpty(midGameInfo.getSuccessBackgroundUrl())) {
            if (!midGameInfo.getSuccessBackgroundUrl().endsWith("mp4")) {
                effectPlayer.preload(getContainer().getContext(), midGameInfo.getSuccessBackgroundUrl());
            }
        }
    }

    /**
     * Builds one centred TextView per pass condition inside the tips container. When widthLctRate
     * > 0 the container gets width widthRate × screenWidth and start margin widthLctRate ×
     * screenWidth: a 2400px screen with rates 0.3 and 0.1 gives width 720 and margin 240, and each
     * tip may wrap to 3 lines at 720px. Otherwise the container is centred and each tip stays on
     * one line.
     */
    private void addGuideTips(Context context) {
        if (midGameInfo == null) {
            Logger2.info(TAG, "addGuideTips genericMidGameInfo is null");
            return;
        }
        if (ListUtils.isEmpty(midGameInfo.getPassConditions())) {
            Logger2.info(TAG, "addGuideTips passConditions is isEmpty");
            return;
        }
        if (battleGuideTipsContainer == null) {
            Logger2.info(TAG, "addGuideTips battleGuideTipsContainer is null");
            return;
        }
        int maxWidth = 0;
        // 设置攻略文案位置
        GenericMidGameInfo.ImageAttributes passConditionsAttr = midGameInfo.getPassConditionsAttr();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) battleGuideTipsContainer.getLayoutParams();
        if (passConditionsAttr != null && passConditionsAttr.getWidthLctRate() > 0) {
            float screenWidth = DensityUtil.getScreenWidth(ZennoRioEnv.getApplication());
            layoutParams.width = (int) (passConditionsAttr.getWidthRate() * screenWidth);
            layoutParams.setMarginStart((int) (screenWidth * passConditionsAttr.getWidthLctRate()));
            maxWidth = layoutParams.width;
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        // 去除掉原有的view
        battleGuideTipsContainer.removeAllViews();
        List<GenericMidGamePassCondition> passConditions = midGameInfo.getPassConditions();
        for (GenericMidGamePassCondition condition : passConditions) {
            TextView textView = createTipView(context,
                    GenericMidGameInfo.getSpannableStringBuilder(condition.getHighLightColor(), condition.getText()),
                    maxWidth);
            textView.setGravity(Gravity.CENTER);
            battleGuideTipsContainer.addView(textView);
        }
    }

    /**
     * A positive maxWidth allows up to three wrapped lines at that width; 0 forces a single line
     * of wrap-content width.
     */
    @NonNull
    private TextView createTipView(Context context, SpannableStringBuilder text,
            int maxWidth) {
        TextView textView = new TextView(context);
        // 文字颜色大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(ContextCompat.getColor(context, R.color.guide_tip_text));
        textView.setText(text);

        if (maxWidth > 0) {
            textView.setMaxWidth(maxWidth);
            textView.setMaxLines(3);
        } else {
            textView.setSingleLine();
        }
        // 设置layoutParams
        LinearLayout.LayoutParams textParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textParams);
        return textView;
    }

    /**
     * Blocking loads of the success, fail, result background and begin images, each skipped once
     * its bitmap is cached. The result background always falls back to a fixed default URL because
     * it has no config entry.
     */
    private void loadResultImages() {
        if (!TextUtils.isEmpty(midGameInfo.getNewSuccessImageUrl())
                && successImageBitmap == null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            successImageBitmap = imageLoader
                    .loadImageSync(midGameInfo.getNewSuccessImageUrl());
        }

        if (!TextUtils.isEmpty(midGameInfo.getNewFailImageUrl())
                && failImageBitmap == null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            failImageBitmap = imageLoader.loadImageSync(midGameInfo.getNewFailImageUrl());
        }
        if (resultBackgroundBitmap == null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // 使用默认的背景图
            resultBackgroundBitmap = imageLoader.loadImageSync(
                    "https://cdn.example/canju_result_bg.png");
        }

        if (!TextUtils.isEmpty(midGameInfo.getBeginImageUrl())
                && beginImageBitmap == null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            beginImageBitmap = imageLoader
                    .loadImageSync(midGameInfo.getBeginImageUrl());
        }
    }

    /**
     * Handles clicks on the three result buttons. The key comes from the view's tag; a share click
     * is dropped while an earlier share still awaits acknowledgement. The click time is stored for
     * isShowing's wait window, the text is looked up for reporting, share and again send their
     * extra engine messages, and every key then goes to handleClickAction with the record ID.
     */
    private void onResultButtonClick(View view, List<BattleResultData.ButtonText> buttons,
            String source, BattleResultData data) {
        if (battleEngine == null) {
            return;
        }
        String buttonKey = (String) view.getTag();

        // 防止分享按钮未返回respond时，多次点击
        if ("share".equals(buttonKey) && awaitingAck) {
            return;
        }

        // Clicking again starts the getBattleAgainTimeout window that isShowing checks.
        lastClickTime = System.currentTimeMillis();
        reportClickEvent();
        String text = findButtonText(buttons, buttonKey);
        battleEngine.reportClickAction(buttonKey, text, source, "03");
        if ("share".equals(buttonKey)) {
            // false marks a share request; handleShareDone sends true with its own sequence
            // number.
            battleEngine.sendShareMsg(System.currentTimeMillis(), false);
        } else if ("again".equals(buttonKey)) {
            battleEngine.sendInitEvent("battle_again");
        }
        battleEngine.handleClickAction(buttonKey, data.getBattleRecordID());
        Logger2.info(TAG, "click button " + buttonKey);
    }

    /**
     * Attaches the battle layout to the container once; if it is already a direct child nothing
     * happens, so uiState and reporting are not repeated. It shows the exit button, plays the
     * begin background video and teaching video, and starts looping the playing BGM when a media
     * controller exists.
     */
    private void showBattleLayout(ViewGroup viewContainer) {
        if (battleLayout == null) {
            Logger2.verbose(TAG, "show MitaRixUI return because battleLayout is null");
            return;
        }
        if (viewContainer == null) {
            Logger2.verbose(TAG, "show MitaRixUI return because viewContainer is null");
            return;
        }

        // 已存在在container中
        if (isAttachedTo(viewContainer, battleLayout)) {
            return;
        }

        uiState = 1;
        showExitButton();

        // After a handled loading video the layout goes to child index 1 instead of the top of the
        // child stack.
        if (loadingVideoHandled) {
            viewContainer.addView(battleLayout, 1);
        } else {
            viewContainer.addView(battleLayout);
        }
        backgroundLayout.setVisibility(View.VISIBLE);
        if (mediaController != null) {
            mediaController.playVideo(backgroundLayout, midGameInfo.getNewBeginBackgroundUrl());
            showTeachingVideo();
            playBgmAsync(midGameInfo.getPlayingBgmUrl(), true);
        }
        reportShow();
    }

    /**
     * Makes the exit button visible, uses the preloaded bitmap and loads the URL when one is set,
     * positions it from the exit attributes and routes clicks to onExitClick.
     */
    private void showExitButton() {
        if (battleLayout == null) {
            return;
        }
        exitButton = battleLayout.findViewById(R.id.battle_exit_button);
        exitButton.setVisibility(View.VISIBLE);
        if (exitButtonBitmap != null) {
            exitButton.setImageBitmap(exitButtonBitmap);
        } else if (midGameInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(midGameInfo.getExitButtonUrl())) {
            ImageLoader.getInstance().displayImage(midGameInfo.getExitButtonUrl(), exitButton);
        }
        applyViewLayout(exitButton, midGameInfo.getExitButtonImageAttributes());
        exitButton.setOnClickListener(view -> onExitClick(view));
    }

    /**
     * When an activity and engine exist, only the engine's exit click runs. releaseMidGame is reached
     * only without an activity.
     */
    private void onExitClick(View view) {
        if (activity != null) {
            if (battleEngine != null) {
                battleEngine.handleClick(BattleManager.MidGameButtonType.BUTTON_EXIT);
                return;
            }
        }
        if (battleEngine == null) {
            return;
        }
        battleEngine.releaseMidGame();
        // Reported only on the release path; the engine click path returns before this.
        reportClickEvent();
    }

    /**
     * Called only from showBattleLayout inside its media-controller check, so mediaController is
     * non-null here.
     */
    private void showTeachingVideo() {
        // 不存在，避免加载数据及播放
        if (midGameInfo.getTeachingVideoAttributes() == null) {
            return;
        }
        applyViewLayout(teachingVideoLayout, midGameInfo.getTeachingVideoAttributes());
        mediaController.loadVideo(teachingVideoLayout, midGameInfo.getTeachingVideoUrl());
    }

    /**
     * Runs only for two or more buttons and fills at most three views, because buttonImages holds
     * three. With four buttons the first three map to start, latter and share, and the fourth is
     * ignored.
     */
    private void setupMultiButtons(String source, List<BattleResultData.ButtonText> buttons) {
        if (buttons.size() < 2) {
            return;
        }
        for (int i = 0; i < buttons.size() && i < 3; i++) {
            BattleResultData.ButtonText current = buttons.get(i);
            setupButton(buttonImages.get(i), source, current);
        }
    }

    /**
     * Fills the result icon, time text, title position, atmosphere effect and ending BGM. Success
     * values are the defaults, and a failed result swaps in the fail image, BGM, atmosphere URL
     * and "failText" material. The pop report uses "succ" on a pass and the caller's source on a
     * fail. The BGM is posted to the main thread and plays once, without looping.
     */
    private void showResultContent(BattleResultData battleData, String source) {
        if (battleLayout == null) {
            return;
        }
        ImageView imageView = battleLayout.findViewById(R.id.battle_result_icon);
        imageView.setVisibility(View.VISIBLE);
        battleLayout.findViewById(R.id.hit_net).setVisibility(View.VISIBLE);
        // 设置时长
        TextView tvTime = battleLayout.findViewById(R.id.battle_time);
        tvTime.setText(battleData.getSpannableStringBuilder());
        String successBgm = midGameInfo.getSuccessBgmUrl();
        String atmosphereUrl = midGameInfo.getSuccessAtmosphereUrl();

        GenericMidGameMaterial successTextMaterial = null;
        Map<String, GenericMidGameMaterial> genericMidGameMaterialMap = midGameInfo.getGenericMidGameMaterialMap();
        if (battleData.isPass()) {
            showSuccessImage(imageView);
            GameReporter.reportChallengePop("succ", battleMode);
            successTextMaterial = genericMidGameMaterialMap.get("successText");
        } else {
            successBgm = midGameInfo.getFailedBgmUrl();
            atmosphereUrl = midGameInfo.getFailedAtmosphereUrl();
            showFailImage(imageView);
            GameReporter.reportChallengePop(source, battleMode);
            GenericMidGameMaterial failTextMaterial = genericMidGameMaterialMap.get("failText");
            successTextMaterial = failTextMaterial;
        }
        // The hit_net view shows the challenge result text, so the chosen material only moves it;
        // without a material it keeps its layout position.
        if (successTextMaterial != null) {
            // 设置挑战成功、挑战失败
            View successTextView = battleLayout.findViewById(R.id.hit_net);
            applyViewLayout(successTextView, successTextMaterial.getAttr());
        }
        showAtmosphereEffect(atmosphereUrl, midGameInfo.getAtmosphereDuration());
        final String endingBgm = successBgm;
        MainThreadRunner.post(() -> playEndingBgm(endingBgm));
    }

    /**
     * Does nothing without an image view or URL. A positive duration hides the image after that
     * many milliseconds; otherwise it stays visible until something else hides it.
     */
    private void showAtmosphereEffect(String url, long duration) {
        if (atmosphereImage == null || TextUtils.isEmpty(url)) {
            return;
        }
        atmosphereImage.setVisibility(View.VISIBLE);
        ImageLoader2 loader2 = getEffectPlayer();
        if (loader2 != null) {
            loader2.loadImage(atmosphereImage.getContext(), atmosphereImage, url);
        }
        if (duration > 0) {
            MainThreadRunner.postDelayed(this::hideAtmosphereImage, duration);
        }
    }

    /**
     * Returns the loader from the session config, or null when no config is set, in which case
     * callers skip the load.
     */
    @Nullable
    private ImageLoader2 getEffectPlayer() {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config == null) {
            return null;
        }
        return config.getLoaderConfig();
    }

    /**
     * Also clears the drawable, so a later effect doesn't briefly show the old image.
     */
    private void hideAtmosphereImage() {
        if (atmosphereImage != null) {
            atmosphereImage.setVisibility(View.GONE);
            atmosphereImage.setImageDrawable(null);
        }
    }

    private void playEndingBgm(String url) {
        playBgmAsync(url, false);
    }

    /**
     * Hops to the UI thread so the media controller is called there whatever thread the caller is
     * on.
     */
    private void playBgmAsync(String url, boolean loop) {
        ViewUtils.runOnUiThread(() -> playBgm(url, loop));
    }

    /**
     * Chooses the success or fail background. An empty URL hides the image view. An mp4 URL plays
     * as video on backgroundLayout and returns, leaving the image view visible without an image.
     * Any other URL is loaded into the image. Exceptions are logged and the rest of the result UI
     * still runs.
     */
    private void showEndBackground(boolean pass) {
        try {
            ImageView traceView = battleLayout.findViewById(R.id.battle_result_background);
            String resultBackgroundUrl = midGameInfo.getSuccessBackgroundUrl();
            if (!pass) {
                resultBackgroundUrl = midGameInfo.getFailBackgroundUrl();
            }
            if (TextUtils.isEmpty(resultBackgroundUrl)) {
                traceView.setVisibility(View.GONE);
            } else {
                backgroundLayout.setVisibility(View.VISIBLE);
                traceView.setVisibility(View.VISIBLE);
                if (resultBackgroundUrl.endsWith("mp4")) {
                    if (mediaController != null) {
                        mediaController.playVideo(backgroundLayout, resultBackgroundUrl);
                        return;
                    }
                }
                ImageLoader2 imageLoader = getEffectPlayer();
                if (imageLoader != null) {
                    imageLoader.loadImage(traceView.getContext(), traceView, resultBackgroundUrl);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "showEndBackground", e);
        }

    }

    /**
     * Sets only margins, not size. With screenWidth 2400, no right offset and widthLctRate 0.5,
     * start is 1200 plus 21dp; top uses the height, the bottom offset and 11dp in the same way.
     */
    private void applyRelativeMargins(View imageView, GenericMidGameInfo.ImageAttributes attr) {
        if (imageView == null || attr == null) {
            return;
        }
        Context context = imageView.getContext();
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        int start = (int) ((DensityUtil.getScreenWidth(context) - getRightOffset(context))
                * attr.getWidthLctRate() + DensityUtil.dipToPx(context, 21f));
        int top = (int) ((DensityUtil.getScreenHeight(context) - getBottomOffset(context))
                * attr.getHeightLctRate() + DensityUtil.dipToPx(context, 11f));
        layoutParams.setMargins(start, top, 0, 0);
    }

    /**
     * The tag must be set before applyButtonImage, which picks the image from it; the report is
     * made once per shown button.
     */
    private void setupButton(ImageView current, String source, BattleResultData.ButtonText buttonText) {
        current.setVisibility(View.VISIBLE);
        current.setTag(buttonText.getButtonKey());
        // 按钮上报
        if (battleEngine != null) {
            battleEngine.reportButtonAction(100,
                    buttonText.getText(), source, "03");
        }
        applyButtonImage(current);
    }

    /**
     * Shows the result state on the existing layout. The visibility check stops a second result
     * from re-running while one is showing. Alpha goes back to 1 because hideResultAndStart faded
     * the layout to 0. Steps: background, float window touch release, content, buttons, then the
     * report with uiState 2 or 3.
     */
    private void showResultUi(BattleResultData battleData, String source) {
        Logger2.info(TAG, "realShowBattleResultUI");
        if (battleLayout == null) {
            Logger2.debug(TAG, "battleLayout is null, do not repeat show");
            return;
        }
        if (battleLayout.getVisibility() == View.VISIBLE) {
            Logger2.debug(TAG, "result ui is showing, do not repeat show");
            return;
        }
        battleLayout.setVisibility(View.VISIBLE);
        battleLayout.setAlpha(1);

        if (battleData.isPass()) {
            uiState = 2;
        } else {
            uiState = 3;
        }
        showEndBackground(battleData.isPass());
        // 使浮窗可用
        if (battleEffectView != null) {
            battleEffectView.removeTouchLimitedViews();
        }
        showResultContent(battleData, source);
        setupResultButtons(battleData, source);

        reportShow();
    }

    /**
     * Lets the engine fill in default buttons and lays them out as one centred start button or as
     * up to three buttons. All three views get a listener bound to this result. The top exit
     * button then shows only when no result button carries the key "exit" or "next".
     */
    private void setupResultButtons(BattleResultData battleData, String source) {
        if (battleEngine == null) {
            return;
        }

        List<BattleResultData.ButtonText> buttons =
                battleEngine.ensureDefaultButtons(battleData.getButtonTexts());
        shareBubbleText = battleData.getBubbleTextOnShareBtn();

        if (buttons.size() == 1) {
            setupSingleButton(source, buttons.get(0));
        } else {
            setupMultiButtons(source, buttons);
        }
        showBubble(shareBubbleText);
        startButton.setOnClickListener(createResultClickListener(battleData, source, buttons));
        latterButton.setOnClickListener(createResultClickListener(battleData, source, buttons));
        shareButton.setOnClickListener(createResultClickListener(battleData, source, buttons));
        backgroundLayout.setVisibility(View.VISIBLE);

        // 判断exit在不在
        for (BattleResultData.ButtonText text : buttons) {
            String buttonKey = text.getButtonKey();
            if (buttonKey.equals("exit")
                    || buttonKey.equals("next")) {
                return;
            }
        }
        exitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the other two buttons so only the start view shows, carrying the single button's key
     * and image.
     */
    private void setupSingleButton(String source, BattleResultData.ButtonText buttonText) {
        latterButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        // 有tag，切换背景和按钮图片时能根据以适应的修改图片
        startButton.setTag(buttonText.getButtonKey());
        applyButtonImage(startButton);
        if (battleEngine != null) {
            battleEngine.reportButtonAction(100, buttonText.getText(),
                    source, "03");
        }
    }

    /**
     * Each listener captures this result's data and buttons, so clicks report against the result
     * that was shown. onSafeClick hides the share bubble before handling the click.
     */
    @NonNull
    private ClickDebounceListener createResultClickListener(BattleResultData battleData,
            String source, List<BattleResultData.ButtonText> buttons) {
        return new ClickDebounceListener() {
            @Override
            public void onSafeClick(View view) {
                bubbleLayout.setVisibility(View.GONE);
                onResultButtonClick(view, buttons, source, battleData);
            }
        };
    }

    private void playBgm(String bgmUrl, boolean loop) {
        if (mediaController != null) {
            mediaController.playBgm(bgmUrl, loop);
        }
    }
    /**
     * Empty text hides the bubble. Without a "bubble" material the method returns with the
     * bubble's visibility unchanged.
     */
    private void showBubble(String text) {
        if (TextUtils.isEmpty(text)) {
            bubbleLayout.setVisibility(View.GONE);
            return;
        }
        // 设置气泡图片及位置
        Map<String, GenericMidGameMaterial> map = midGameInfo.getGenericMidGameMaterialMap();
        GenericMidGameMaterial material = map.get("bubble");
        if (material == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(material.getUrl(), bubbleImage);
        bubbleLayout.setVisibility(View.VISIBLE);
        bubbleText.setText(text);
        applyViewLayout(bubbleLayout, material.getAttr());
    }

    /**
     * Sizes the view as fractions of the screen, places its top-start corner as fractions of the
     * screen minus system bar offsets, and applies the rotation. On a 2400×1080 screen with
     * widthRate 0.2 and heightRate 0.1 the view is 480×108; with widthLctRate 0.5 and a right
     * offset of 100 the start margin is 1150. The view must sit in a RelativeLayout because of the
     * cast.
     */
    private void applyViewLayout(View view, GenericMidGameInfo.ImageAttributes attr) {
        if (view == null || attr == null) {
            return;
        }
        Context context = view.getContext();

        int screenWidth = DensityUtil.getScreenWidth(context);
        int screenHeight = DensityUtil.getScreenHeight(context);
        Logger2.debug(TAG, "width = " + screenWidth + ", height = " + screenHeight);

        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = (int) (screenWidth * attr.getWidthRate());
        layoutParams.height = (int) (screenHeight * attr.getHeightRate());

        int start = (int) ((screenWidth - getRightOffset(context)) * attr.getWidthLctRate()
        );
        int top = (int) ((screenHeight - getBottomOffset(context)) * attr.getHeightLctRate());
        Logger2.debug(TAG, "width = " + layoutParams.width
                + ", height = " + layoutParams.height
                + ", start = " + start + ", top = " + top);
        // Changes the existing params object in place without calling setLayoutParams.
        layoutParams.setMargins(start, top, 0, 0);

        view.setRotation(attr.getAngle());
    }

    /**
     * Checks direct children only; a layout nested deeper counts as not attached.
     */
    private boolean isAttachedTo(ViewGroup viewContainer, RelativeLayout battleLayout) {
        for (int i = 0; i < viewContainer.getChildCount(); i++) {
            if (viewContainer.getChildAt(i).equals(battleLayout)) {
                return true;
            }
        }
        return false;
    }

    private void reportShow() {
        GameReporter.reportPopStatus(100, uiState, battleMode);
    }

    /**
     * A configured timeout above 0 wins; otherwise 3000 ms. The retry check delay and isShowing's
     * click window both use it.
     */
    private long getBattleAgainTimeout() {
        if (midGameInfo.getBattleAgainTimeOut() > 0) {
            return midGameInfo.getBattleAgainTimeOut();
        }
        return 3000;
    }

    /**
     * Unlike applyViewLayout it subtracts no system bar offsets and sets no rotation. A zero
     * position rate centres the view on that axis: widthLctRate 0 adds CENTER_HORIZONTAL, and the
     * start margin is then 0. setLayoutParams is called to request a new layout.
     */
    private void applyImageLayout(ImageView imageView, GenericMidGameInfo.ImageAttributes attr) {
        if (imageView == null || attr == null) {
            return;
        }
        Context context = imageView.getContext();

        int screenWidth = DensityUtil.getScreenWidth(context);
        int screenHeight = DensityUtil.getScreenHeight(context);

        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = (int) (screenWidth * attr.getWidthRate());
        layoutParams.height = (int) (screenHeight * attr.getHeightRate());

        int start = (int) (screenWidth * attr.getWidthLctRate());
        int top = (int) (screenHeight * attr.getHeightLctRate());

        if (attr.getWidthLctRate() == 0) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        if (attr.getHeightLctRate() == 0) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        layoutParams.setMargins(start, top, 0, 0);

        imageView.setLayoutParams(layoutParams);
    }

    /**
     * With a URL set, the async load runs even when a preloaded bitmap was applied, and replaces
     * it once it finishes.
     */
    private void applyBeginImage() {
        // 装入图片
        if (beginImageBitmap != null) {
            beginImage.setImageBitmap(beginImageBitmap);
        } else if (midGameInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(midGameInfo.getBeginImageUrl())) {
            ImageLoader.getInstance().displayImage(midGameInfo.getBeginImageUrl(), beginImage);
        }
        if (midGameInfo.getBeginImageAttributes() == null) {
            return;
        }
        applyImageLayout(beginImage,
                midGameInfo.getBeginImageAttributes());
    }

    /**
     * The URL is loaded only when no preloaded bitmap exists, and the position is applied in both
     * cases.
     */
    private void applyBeginButton() {
        if (beginButtonBitmap != null) {
            startButton.setImageBitmap(beginButtonBitmap);
        }
        if (midGameInfo == null) {
            return;
        }
        if (beginButtonBitmap == null
                && !TextUtils.isEmpty(midGameInfo.getBeginButtonImageUrl())) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(midGameInfo.getBeginButtonImageUrl(), startButton);
        }

        applyViewLayout(startButton, midGameInfo
                .getBeginButtonImageAttributes());
    }

    /**
     * Sets the book tip text and caps its width at 80% of the screen, 1920px on a 2400px screen;
     * visibility is left unchanged.
     */
    private void applyBookTip() {
        if (midGameInfo == null) {
            return;
        }
        Map<String, GenericMidGameMaterial> map = midGameInfo.getGenericMidGameMaterialMap();
        if (map == null) {
            return;
        }
        GenericMidGameMaterial material = map.get("bookTip");
        if (material == null || TextUtils.isEmpty(material.getText())) {
            return;
        }
        bookTipText.setText(material.getText());
        int screenWidth = DensityUtil.getScreenWidth(ZennoRioEnv.getApplication());
        bookTipText.setMaxWidth((int) (screenWidth * 0.8));
    }

    /**
     * An image begin background is shown in beginBackgroundImage; mp4 backgrounds return early
     * because showBattleLayout plays them as video. If loading throws, the first loading image of
     * the train detail is used, or else the user icon is shown in the loading background view.
     */
    private void loadBeginBackground() {
        if (TextUtils.isEmpty(midGameInfo.getNewBeginBackgroundUrl())) {
            return;
        }
        if (midGameInfo.getNewBeginBackgroundUrl().endsWith("mp4")) {
            return;
        }
        // 加载背景图
        beginBackgroundImage.setVisibility(View.VISIBLE);
        try {
            ImageLoader2 imageLoader = getEffectPlayer();
            if (imageLoader != null) {
                imageLoader.loadImage(getContainer().getContext(),
                        beginBackgroundImage, midGameInfo.getNewBeginBackgroundUrl());
            }
            loadingBackgroundImage.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger2.error(TAG, "load begin background image error", e);
            GameTrainDetailInfo gameTrial = GameSession.getInstance()
                    .getTrainDetail();
            if (gameTrial != null && gameTrial.getLoadingImages() != null && !gameTrial.getLoadingImages().isEmpty()) {
                String loadingBackgroundUrl = (String) gameTrial.getLoadingImages().get(0);
                if (!TextUtils.isEmpty(loadingBackgroundUrl)) {
                    ImageLoader.getInstance().displayImage(loadingBackgroundUrl,
                            beginBackgroundImage);
                    loadingBackgroundImage.setVisibility(View.GONE);
                }
            } else {
                if (GameSession.getInstance().getLoginInfo() != null) {
                    loadUserIcon(loadingBackgroundImage);
                }
            }
        }
    }

    /**
     * Shows the view only when the login info has a non-empty icon URL.
     */
    private void loadUserIcon(ImageView imageView) {
        GameLoginInfo loginInfo = GameSession.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return;
        }
        String iconURL = loginInfo.getIconURL();
        if (!TextUtils.isEmpty(iconURL)) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(iconURL, imageView);
        }
    }

    /**
     * Hides the result layout when the acknowledged share came from a result that still has
     * resurrections left.
     */
    private void handleResurrectionAck() {
        if (lastResult == null || battleEngine == null) {
            return;
        }
        if (lastResult.getResurrectionTimes() <= 0) {
            return;
        }
        hideBattleLayout();
    }

    private void reportUiShown() {
        if (battleEngine == null) {
            return;
        }
        if (gameInfoProvider == null) {
            return;
        }
        // Reports the first show once the layout is built, using a localized text and the fixed
        // code passed here.
        String reportText = GameRecordHolder.getString(activity, R.string.mid_game_report_text);
        battleEngine.reportButtonClick(100, reportText, "99");
    }

    /**
     * Runs only for a result with resurrections left. The current time becomes the share sequence
     * that setTimeout compares against. The mid-game ended flag is cleared before the share-done
     * message goes to the engine.
     */
    private void handleShareDone() {
        if (lastResult == null) {
            return;
        }
        if (lastResult.getResurrectionTimes() <= 0) {
            return;
        }
        Logger2.debug(TAG, "handleShareDone");
        shareDoneSeq = System.currentTimeMillis();
        if (battleEngine != null) {
            BattleManager.getInstance().setMidGameEnded(false);
            battleEngine.sendShareMsg(shareDoneSeq, true);
        }
    }

    // 隐藏分享按钮、气泡和背景，准备再来一局
    private void hideBattleLayout() {
        if (battleLayout == null) {
            return;
        }
        battleLayout.setVisibility(View.GONE);
        battleLayout.findViewById(R.id.battle_result_icon).setVisibility(View.GONE);
        battleLayout.findViewById(R.id.hit_net).setVisibility(View.GONE);
        backgroundLayout.setVisibility(View.GONE);
        exitButton.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        latterButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        bubbleLayout.setVisibility(View.GONE);
        if (battleEffectView != null) {
            battleEffectView.hideGuideView();
            battleEffectView.addGenericMidGameAreas(container, activity, shieldRegionsBitmap);
        }
    }

    /**
     * Switches the background media's orientation only when at least one of the begin, success or
     * fail backgrounds is configured; prepareMedia has already checked that mediaController
     * exists.
     */
    private void notifyBackgroundMedia(boolean isPortrait) {
        if (!TextUtils.isEmpty(midGameInfo.getNewBeginBackgroundUrl())
                || !TextUtils.isEmpty(midGameInfo.getSuccessBackgroundUrl())
                || !TextUtils.isEmpty(midGameInfo.getFailBackgroundUrl())) {
            mediaController.toggleBackground(isPortrait);
        }
    }

    /**
     * Builds the whole view tree in a fixed order: inflate, look up views, set tags, apply the
     * book tip, begin button and begin background, attach listeners, report, then build guide tips
     * and the begin image. Bitmaps used here come from an earlier preload; if it hasn't finished,
     * URLs load asynchronously instead.
     */
    private void initBattleLayout() {
        Logger2.debug(TAG, "initBattleLayout");
        if (activity == null) {
            return;
        }
        // init battle layout
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }
        // Inflating without a parent drops the root's XML layout params, so full-size params are
        // set by hand below.
        battleLayout = (RelativeLayout) inflater.inflate(R.layout.trail_generic_battle_layout, null);
        if (battleLayout == null) {
            return;
        }
        applyResultBackground();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        battleLayout.setLayoutParams(layoutParams);
        // 遮罩层时点击无效
        battleLayout.setClickable(true);
        // 倒计时的控件
        countdownLayout =
                (RelativeLayout) inflater.inflate(R.layout.battle_count_down_layout, null);
        countdownImage = countdownLayout.findViewById(R.id.battle_count_down_icon);
        FrameLayout.LayoutParams countdownParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        countdownParams.gravity = Gravity.CENTER;
        countdownLayout.setLayoutParams(countdownParams);
        backgroundLayout = battleLayout.findViewById(R.id.background_icon);
        loadingBackgroundImage = battleLayout.findViewById(R.id.user_icon_new);
        latterButton = battleLayout.findViewById(R.id.button_latter);
        startButton = battleLayout.findViewById(R.id.button_start);
        shareButton = battleLayout.findViewById(R.id.button_share);
        // Default tags; result setup later replaces them with the keys of the buttons shown.
        latterButton.setTag(BUTTON_LATTER);
        startButton.setTag(START_BTN);
        shareButton.setTag(SHARE_BTN);
        bubbleLayout = battleLayout.findViewById(R.id.bubble_layout);
        bubbleText = battleLayout.findViewById(R.id.bubble_text);
        bubbleImage = battleLayout.findViewById(R.id.bubble_image);
        // Cleared so a repeated init doesn't append a second set; the add order defines the index
        // mapping for setupMultiButtons.
        buttonImages.clear();
        buttonImages.add(startButton);
        buttonImages.add(latterButton);
        buttonImages.add(shareButton);
        beginBackgroundImage = battleLayout.findViewById(R.id.begin_background_icon);
        bookTipText = battleLayout.findViewById(R.id.book_tip);
        applyBookTip();
        applyBeginButton();
        loadBeginBackground();

        // Before any result this button starts the battle; setupResultButtons later replaces the
        // listener with the result-click handler.
        startButton.setOnClickListener(new ClickDebounceListener() {
            @Override
            public void onSafeClick(View view) {
                hideResultAndStart(latterButton, startButton, view);
            }
        });

        reportUiShown();

        latterButton.setOnClickListener((view) -> {
            onExitButtonClick(view);
        });
        loadingImage = battleLayout.findViewById(R.id.loading_image);
        battleGuideTipsContainer = battleLayout.findViewById(R.id.battle_endure_item_container);
        addGuideTips(battleLayout.getContext());
        beginImage = battleLayout.findViewById(R.id.battle_result_icon);
        applyBeginImage();
        atmosphereImage = battleLayout.findViewById(R.id.atmosphere_image);
        // 教学视频背景
        teachingVideoLayout = battleLayout.findViewById(R.id.teaching_video_layout);
    }

    /**
     * Hands the view's tag to the engine, reports the exit, then releases the mid game.
     */
    void onExitButtonClick(View v) {
        if (battleEngine == null) {
            return;
        }
        battleEngine.handleClick((String) v.getTag());
        ReportManager
                .getInstance().report("challenge_ui_click", "exit");
        battleEngine.releaseMidGame();
    }

    /**
     * Fades the layout out over the configured hide duration, and on animation end releases the
     * teaching video and moves to the countdown or start. The engine start call is made
     * immediately, not after the fade.
     */
    void hideResultAndStart(View latterView, View startView, View clickedView) {
        battleLayout.animate().alpha(0).setDuration(midGameInfo.getPopAnimationHideDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (mediaController != null) {
                            mediaController.releaseVideo(teachingVideoLayout);
                            teachingVideoLayout.removeAllViews();
                            teachingVideoLayout.setVisibility(View.GONE);
                        }
                        showCountdownOrStartDelayed();
                    }
                });
        if (battleEngine != null) {
            battleEngine.handleStartGenericBattle((String) clickedView.getTag(), startView, latterView,
                    countdownImage, countdownLayout, midGameInfo.getStartDelayTime(),
                    midGameInfo.isNeedCountDown());
        }
    }

    /**
     * Sets the loading media only when any BGM or a loading video is configured; the loading cover
     * URL is preferred over the train's first loading image.
     */
    private void playLoadingMedia(String imageBackgroundUrl, boolean isPortrait) {
        if (!TextUtils.isEmpty(midGameInfo.getPlayingBgmUrl())
                || !TextUtils.isEmpty(midGameInfo.getSuccessBgmUrl())
                || !TextUtils.isEmpty(midGameInfo.getFailedBgmUrl())
                || !TextUtils.isEmpty(midGameInfo.getLoadingVideoUrl())) {
            String videoOrImage = imageBackgroundUrl;
            if (!TextUtils.isEmpty(midGameInfo.getLoadingCoverUrl())) {
                videoOrImage = midGameInfo.getLoadingCoverUrl();
            }
            mediaController.setLoadingMedia(isPortrait, videoOrImage);
        }
    }

    /**
     * Passes the teaching video cover when configured, otherwise the train's first loading image,
     * and only when a teaching video URL exists.
     */
    private void playTeachingVideo(String imageBackgroundUrl, boolean isPortrait) {
        if (!TextUtils.isEmpty(midGameInfo.getTeachingVideoUrl())) {
            String videoOrImage = imageBackgroundUrl;
            if (!TextUtils.isEmpty(midGameInfo.getTeachingVideoCoverUrl())) {
                videoOrImage = midGameInfo.getTeachingVideoCoverUrl();
            }
            mediaController.setTeachingVideo(isPortrait, videoOrImage);
        }
    }

    /**
     * This runs on a ThreadPoolUtil worker (see refreshView), and every load here blocks.
     */
    private void preloadImages() {
        if (midGameInfo == null) {
            Logger2.warn(TAG, "preLoadImage, genericMidGameInfo is null");
            return;
        }
        preloadButtonImages();
        preloadBackgrounds();
        loadResultImages();
        // The shield bitmap is what resetViews and hideBattleLayout pass to the float manager for
        // its areas.
        if (!TextUtils.isEmpty(midGameInfo.getShieldRegionsImgUrl())
                && shieldRegionsBitmap == null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            shieldRegionsBitmap = imageLoader.loadImageSync(midGameInfo.getShieldRegionsImgUrl());
        }
    }

    /**
     * Reads the train's first loading image, if any, and the recorded orientation, then hands both
     * to the loading, teaching and background media setup.
     */
    private void prepareMedia() {
        if (mediaController == null) {
            return;
        }
        GameTrainDetailInfo train = GameSession.getInstance().getTrainDetail();
        String beginImageUrl = "";
        if (train != null && train.getLoadingImages() != null && !train.getLoadingImages().isEmpty()) {
            beginImageUrl = (String) train.getLoadingImages().get(0);
        }
        boolean isPortrait = GameRecordHolder.getOrientation()
                == Configuration.ORIENTATION_PORTRAIT;
        playLoadingMedia(beginImageUrl, isPortrait);
        playTeachingVideo(beginImageUrl, isPortrait);
        notifyBackgroundMedia(isPortrait);
    }

    /**
     * Resets the views on the UI thread and clears awaitingAck now that play starts. When a
     * countdown is needed, countdownLayout is added to the container. refreshView then preloads
     * again and the playing BGM starts looping.
     */
    void showCountdownOrStartDelayed() {
        ViewUtils.runOnUiThread(this::resetViews);
        Logger2.debug(TAG, "click to start");
        // 开始之后再置为false
        awaitingAck = false;
        if (midGameInfo.isNeedCountDown()) {
            ViewUtils.addView(container, countdownLayout, -1, -1);
            countdownLayout.setVisibility(View.VISIBLE);
        }
        refreshView();
        playBgmAsync(midGameInfo.getPlayingBgmUrl(), true);
    }

    /**
     * Reads the same-device play-again switch; with no collector or no stored value it is false,
     * and show and hideLoading then do nothing.
     */
    private boolean isBattleAgainEnabled() {
        PrefsReader collector = GameSession.getInstance().getPerfCollector();
        if (collector == null) {
            return false;
        }
        return collector.getBoolean("key_mid_game_battle_again_in_same_device_switch", false);
    }

    /**
     * Posted to the UI thread because it builds and shows a dialog.
     */
    @Override
    public void onStop() {
        ViewUtils.runOnUiThread(this::showWaitTimeoutDialog);
    }

    /**
     * Spins the loading icon counterclockwise about its centre, one full turn per 2000 ms,
     * forever, at constant speed, after clearing any earlier animation.
     */
    private void startLoadingRotation() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingImage == null) {
            return;
        }
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.VISIBLE);
        RotateAnimation rotate = new RotateAnimation(360, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setRepeatCount(Animation.INFINITE);
        loadingImage.startAnimation(rotate);
    }

    /**
     * Fires after the again timeout; if clearView has not already cleared retryPending, the engine
     * re-challenges directly.
     */
    private void retryBattle() {
        if (retryPending) {
            if (battleEngine != null) {
                battleEngine.rechallengeDirect();
            }
        }
    }

    /**
     * Left reports and releases the mid game; right dismisses the dialog, reports and
     * re-challenges directly.
     */
    private void showWaitTimeoutDialog() {
        if (activity == null) {
            return;
        }
        waitTimeoutDialog = new TwoButtonDialog.Builder(activity)
                .setTitle(GameRecordHolder.getString(activity,
                        R.string.battle_dialog_title))
                .setContentText(GameRecordHolder.getString(activity,
                        R.string.battle_wait_timeout_content))
                .setLeftText(GameRecordHolder.getString(activity,
                        R.string.battle_wait_timeout_exit))
                .setRightText(GameRecordHolder.getString(activity,
                        R.string.battle_dialog_retry))
                .setListener(new DialogListener() {
                    @Override
                    public void onLeft() {
                        Logger2.debug(TAG, "onBattleWaitTimeOut, exit");
                        ReportManager.getInstance().report("challenge_result_timeout_dialog_click",
                                "exit");
                        if (battleEngine != null) {
                            battleEngine.releaseMidGame();
                        }
                    }


                    @Override
                    public void onRight() {
                        Logger2.debug(TAG, "onBattleWaitTimeOut, re challenge");
                        waitTimeoutDialog.dismiss();
                        ReportManager.getInstance().report("challenge_result_timeout_dialog_click",
                                "retry");
                        if (battleEngine != null) {
                            battleEngine.rechallengeDirect();
                        }
                    }
                }).getDialog();
        DialogUtils.show(waitTimeoutDialog);
    }

    /**
     * Height of the screen not covered by the decor view: a 1080px screen with a decor view
     * measured at 1000 gives 80. Without a window it is 0; before the decor view is measured it
     * equals the full screen height.
     */
    public float getBottomOffset(Context context) {
        Window window = getActivityWindow();
        if (window == null) {
            return 0;
        }
        return DensityUtil.getScreenHeight(context)
                - window.getDecorView().getMeasuredHeight();
    }

    /**
     * Same calculation as getBottomOffset for width, used to shrink the placement range in
     * applyViewLayout and applyRelativeMargins.
     */
    public float getRightOffset(Context context) {
        Window window = getActivityWindow();
        if (window == null) {
            return  0;
        }
        return DensityUtil.getScreenWidth(context)
                - window.getDecorView().getMeasuredWidth();
    }

    @Nullable
    private Window getActivityWindow() {
        if (activity == null) {
            return null;
        }
        final Window window = activity.getWindow();
        if (window == null) {
            return null;
        }
        return window;
    }

    /**
     * Applies the result background only if its bitmap is already loaded when the layout is built;
     * otherwise the layout keeps its XML background.
     */
    private void applyResultBackground() {
        resultLayout = battleLayout.findViewById(R.id.battle_result);
        if (resultBackgroundBitmap != null && resultLayout != null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(resultBackgroundBitmap);
            resultLayout.setBackground(bitmapDrawable);
        }
    }

    private void reportClickEvent() {
        GameReporter.reportPopStatus(201, uiState, battleMode);
    }

    /**
     * Returns the text of the first button whose key equals the given key, skipping null entries
     * and empty keys; an empty key or no match gives "".
     */
    private String findButtonText(List<BattleResultData.ButtonText> buttons, String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        for (int i = 0; i < buttons.size(); i++) {
            BattleResultData.ButtonText buttonText = buttons.get(i);
            if (buttonText == null) {
                continue;
            }
            String buttonKey = buttonText.getButtonKey();
            if (TextUtils.isEmpty(buttonKey)) {
                continue;
            }
            if (buttonKey.equals(key)) {
                return buttonText.getText();
            }
        }
        return "";
    }

    @Override
    public <T> void sendMessage(int code, T info) {
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    /**
     * Returns at once; the preloaded bitmaps are written on the pool thread and read later by UI
     * methods, which fall back to URL loads until they are set.
     */
    @Override
    public void refreshView() {
        // 在后台线程预加载图片
        ThreadPoolUtil.getInstance().submit(this::preloadImages);
    }

    /**
     * Treats the value as a share acknowledgement: only a seq equal to the last handleShareDone
     * sequence clears awaitingAck and hides the layout for resurrection. Before any share the
     * sequence is -1.
     */
    @Override
    public void setTimeout(long seq) {
        Logger2.info(TAG, "handleWebrtcAck: ack = " + seq + " shareDoneSeq = " + shareDoneSeq);
        if (shareDoneSeq == seq) {
            awaitingAck = false;
            handleResurrectionAck();
        }
    }

    @Override
    public boolean isShowing() {
        // 点击再来一局时的时长处于等待返回数据时，设置为不可点击状态
        return System.currentTimeMillis() - lastClickTime >= getBattleAgainTimeout();
    }

    /**
     * Stops the loading spinner. If a retry is pending and the engine is waiting, it starts the
     * retry at once through clearView instead of waiting for retryBattle's timer.
     */
    @Override
    public void show() {
        // 判断是否可以用再次游戏
        if (!isBattleAgainEnabled()) {
            return;
        }
        if (loadingImage == null) {
            return;
        }
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
        if (retryPending) {
            if (battleEngine != null && battleEngine.isWaiting()) {
                // 再来一局都直接启动即可
                clearView();
            }
        }
    }

    /**
     * Starts the spinner and the retry timer once; while a retry is pending, further calls do
     * nothing.
     */
    @Override
    public void hideLoading() {
        // 判断是否可以用再次游戏
        if (!isBattleAgainEnabled()) {
            return;
        }
        if (retryPending) {
            return;
        }
        startLoadingRotation();
        // 开启重新游戏检查点
        scheduleRetryCheck();
        retryPending = true;
    }

    private void scheduleRetryCheck() {
        MainThreadRunner.postDelayed(this::retryBattle, getBattleAgainTimeout());
    }

    /**
     * With a media controller it first tries to play the loading video into the container, and the
     * callback receives this view and the container. If that fails, or no controller exists, the
     * battle layout is attached directly.
     */
    @Override
    public void bindContainer(ViewGroup containerView) {
        prepareMedia();
        if (mediaController == null) {
            // 未设置媒体资料，走旧逻辑
            showBattleLayout(containerView);
        } else {
            loadingVideoHandled = mediaController.loadVideoInto(containerView,
                    midGameInfo.getLoadingVideoUrl(),
                    new LoadingVideoCallback(this, containerView));
            if (!loadingVideoHandled) {
                // 加载视频加载失败，走旧逻辑
                showBattleLayout(containerView);
            }
        }
    }

    /**
     * lastResult is stored before the UI work so resurrection checks see it even when the display
     * is posted. Callers on the main thread show it directly; others post it there.
     */
    @Override
    public void showResult(BattleResultData battleData, String source) {
        Logger2.info(TAG, "showBattleResultUI "
                + "isMainThread:" + (Looper.getMainLooper().getThread() == Thread.currentThread()));
        this.lastResult = battleData;
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showResultUi(battleData, source);
        } else {
            ViewUtils.runOnUiThread(() -> showResultOnMain(battleData, source));
        }
    }

    private void showResultOnMain(BattleResultData battleData, String source) {
        showResultUi(battleData, source);
    }

    /**
     * Runs only while the engine is waiting. It shows the mid-game info, resets the views and
     * starts the countdown, reports the page, starts the battle again and clears retryPending so
     * the pending retryBattle timer does nothing.
     */
    @Override
    public void clearView() {
        Logger2.info(TAG, "rechallenge");
        if (battleEngine == null) {
            Logger2.info(TAG, "mitaRixEngine 为 null");
            return;
        }
        if (!battleEngine.isWaiting()) {
            return;
        }
        battleEngine.showMidGameInfo();
        showCountdownOrStartDelayed();
        GameReporter.reportPage(battleMode);
        battleEngine.handleGenericBattleAgain(startButton, latterButton, countdownImage, countdownLayout,
                midGameInfo.getStartDelayTime(),
                midGameInfo.isNeedCountDown());
        retryPending = false;
    }

    /**
     * Must come first: initBattleLayout inflates every view that the later calls use, and the
     * stored container is where layouts and shield areas go.
     */
    @Override
    public void attachTo(ViewGroup viewContainer) {
        this.container = viewContainer;
        // 初始化各控件
        initBattleLayout();
    }

    @Override
    public void detach() {
        // Only the permission dialog is dismissed here; the wait-timeout dialog is left as it is.
        Dialog dialog = permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * A new dialog is built on each call and replaces the field, and the one it replaces is
     * dismissed. Confirm releases the mid game, and the negative button re-challenges.
     */
    @Override
    public void onPause() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        permissionDialog = new TwoButtonDialog.Builder(this.activity)
                .setTitle(GameRecordHolder.getString(this.activity, R.string.permission_dialog_title))
                .setContentText(GameRecordHolder.getString(this.activity, R.string.permission_dialog_content))
                .setLeftText(GameRecordHolder.getString(this.activity, R.string.permission_dialog_exit))
                .setRightText(GameRecordHolder.getString(this.activity, R.string.battle_dialog_retry))
                .setListener(new  DialogListener() {
                    @Override
                    public void onLeft() {

                        Logger2.debug(TAG, "handle granted permissions");
                        if (battleEngine != null) {
                            battleEngine.releaseMidGame();
                        }
                    }

                    @Override
                    public void onRight() {

                        Logger2.debug(TAG, "handle granted permissions");
                        if (battleEngine != null) {
                            battleEngine.rechallengeDirect();
                        }
                    }
                }).getDialog();
        DialogUtils.show(this.permissionDialog);
    }

    /**
     * Without an activity no dialog is built. Otherwise it shows a start-failed dialog in
     * waitTimeoutDialog whose buttons report and then release the mid game or re-challenge
     * directly.
     */
    @Override
    public void onDestroy() {

        if (this.activity == null) {
            return;
        }

        waitTimeoutDialog = new TwoButtonDialog.Builder(this.activity)
                .setTitle(GameRecordHolder.getString(this.activity, R.string.battle_dialog_title))
                .setContentText(getDialogTitle())
                .setLeftText(GameRecordHolder.getString(this.activity, R.string.start_failed_exit))
                .setRightText(GameRecordHolder.getString(this.activity, R.string.start_failed_retry))
                .setListener(new DialogListener() {
                    @Override
                    public void onLeft() {
                        ReportManager.getInstance().report("start_challenge_failed_dialog_click", "exit");
                        if (battleEngine != null) {
                            battleEngine.releaseMidGame();
                        }
                    }

                    @Override
                    public void onRight() {
                        ReportManager.getInstance().report("start_challenge_failed_dialog_click", "rechallenge");
                        if (battleEngine != null) {
                            battleEngine.rechallengeDirect();
                        }
                    }
                }).getDialog();
        DialogUtils.show(this.waitTimeoutDialog);
    }

    /**
     * The "challenge" mode uses its own start-failed text; every other mode, null included, uses
     * the generic one.
     */
    private String getDialogTitle() {
        String title = GameRecordHolder.getString(this.activity, R.string.start_failed_content);
        if ("challenge".equals(this.battleMode)) {
            title = GameRecordHolder.getString(this.activity, R.string.challenge_start_failed_content);
        }
        return title;
    }

    /**
     * Removes all click listeners, releases and drops the float manager, removes the layout from
     * the container and drops the engine. Engine-guarded methods then return early, but the views
     * themselves stay referenced.
     */
    @Override
    public void dismiss() {
        // 将监听事件全部置空
        startButton.setOnClickListener(null);
        latterButton.setOnClickListener(null);
        shareButton.setOnClickListener(null);
        if (exitButton != null) {
            exitButton.setOnClickListener(null);
        }
        if (battleEffectView != null) {
            battleEffectView.hideGuideView();
            battleEffectView.release();
            battleEffectView = null;
        }
        if (container != null) {
            container.removeView(battleLayout);
        }

        battleEngine = null;

    }

    /**
     * A pending share-done sets awaitingAck when resurrections remain, so share clicks are blocked
     * until setTimeout matches the sequence. handleShareDone then sends it. A pending resurrection
     * only sets awaitingAck. Both flags are cleared after handling.
     */
    @Override
    public void onResume() {
        if (shareDonePending) {
            if (lastResult != null && lastResult.getResurrectionTimes() > 0) {
                awaitingAck = true;
            }
            handleShareDone();
            shareDonePending = false;
        }
        if (resurrectionPending) {
            if (lastResult != null && lastResult.getResurrectionTimes() > 0) {
                awaitingAck = true;
            }
            resurrectionPending = false;
        }
    }
}
