/*
 * Shows the result screen for a failed trial battle. bind fills the result text, highlight
 * reporting, condition rows and one or two action buttons from BattleResultData, and show starts
 * the failure animation and makes the view, icon layer and mask visible. The animation is a PAG
 * player attached to pagContainer when the config store already holds a local path for the file
 * and a player factory is configured. Otherwise a fallback fades in a cached or remotely loaded
 * failure image together with a light effect. preload fetches the fallback image synchronously and
 * registers a listener for the PAG file; release stops the player, cancels the animators and drops
 * the cached bitmap.
 */
package com.tencent.assistant.cloudgame.endgame.triallogic.battleresult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.assistant.zennorio.api.bean.MidGameJudgeInfo;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.common.utils.DensityUtil;
import com.tencent.assistant.cloudgame.common.utils.MapUtils;
import com.tencent.assistant.cloudgame.common.utils.StringUtils;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData.BattleDes;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData.BattleDetailDes;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData.ButtonText;
import com.tencent.assistant.cloudgame.endgame.view.ButtonTextHelper;

import definition.DefinitionSettingFunction;

import reportcore.ReportEvent;
import reportcore.ReportManager;

import result.ResultActionHandler;
import trial.battle.ViewUtils;

import loadingview.LoadingViewFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bg.DrawableFactory;
import record.GameRecordHolder;

import logging.Logger2;

import res.DrawableIds;
import res.LayoutIds;
import res.ResColor;
import res.ResourceIds;
import res.StringIds;

import app.player.ConfigStore;
import app.player.Player;
import app.player.PlayerFactory;

import app.zennorio.linker.GameSession;
import app.zennorio.linker.ZennoRioConfig;

import tracer.ClickTracer;

/**
 * 对局失败时的战绩页
 */
public class BattleFailedResultView extends ConstraintLayout {

    private static final String TAG = "BattleFailedResultView";

    /**
     * Key used both to look up the local path of the animation in the config store and to register
     * the preload listener for it.
     */
    private static final String PAG_URL = "https://cdn.example/zennorio/battle_failed_anim.pag";
    /**
     * Fallback failure image, fetched synchronously into cachedBitmap by preload, or loaded
     * asynchronously by loadResultImage when there is no cached copy.
     */
    private static final String BACKGROUND_URL = "https://cdn.example/zennorio/battle_failed_bg.png";
    /**
     * Button keys are compared with ButtonText.getButtonKey and also stored as view tags, which
     * the tip methods read to find which button carries them.
     */
    private static final String BTN_SAME_GAME = "same_game";
    private static final String ELEMENT_CHALLENGE_BTN = "canju_challenge_btn";
    private static final String KEY_BTN_SHARE_ON_FAIL = "share_on_fail";

    // PAG 动画的容器
    private FrameLayout pagContainer;
    // pag 加载失败时展示的默认失败图片
    private ImageView resultImage;
    private ImageView lightImage;
    // 容器内的 PAG 视图
    private Player pagView;
    private RelativeLayout iconContainer;
    private RelativeLayout maskLayout;
    // 战绩文案
    private TextView mainText;
    private TextView primaryButton;
    private TextView secondaryButton;
    // 分享引导气泡容器
    private LinearLayout shareLayout;
    // 分享引导气泡
    private TextView shareBubble;
    private ImageView loadingImageView;
    // 默认失败动画集合（默认图片与光效淡入）
    private AnimatorSet animatorSet;
    private ObjectAnimator lightAnimator;


    // 条件项之间的左间距
    private int itemSpacing = 0;

    private LinearLayout sameGameLayout;
    private TextView sameGameBubbleText;

    // 缓存的默认失败图片 bitmap
    private Bitmap cachedBitmap;
    /**
     * Set by bind and may be null; each call through it is guarded.
     */
    private ResultActionHandler resultListener;
    private String battleId;
    /**
     * Overwritten on every bindButton call; showShareTip does nothing while it is empty.
     */
    private String shareBubbleText;
    /**
     * Holds its own copy of the caller's map, which is only replaced when a non-empty map is
     * given, and is merged into every button report.
     */
    private Map<String, String> extraParams;

    public BattleFailedResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BattleFailedResultView(@NonNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Passed as the click callback for highlighted segments of the result text, and reports the
     * clicked segment with action 200 and slot "03".
     */
    private void reportResultText(String matchId, String ids) {
        if (resultListener != null) {
            resultListener.reportElement(200, ids, "03", matchId);
        }
    }

    /**
     * Centers the bubble over the button: left margin = button screen x + half the button width −
     * half the bubble's measured width. For a button at x=600 that is 200 wide and a bubble 160
     * wide, the margin is 600 + 100 − 80 = 620. It then fades the bubble in through showShareTip,
     * so the bubble appears only after it is placed.
     */
    private void positionShareLayout(final View view) {
        final ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) shareLayout.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        final int left = location[0];
        final int width = view.getMeasuredWidth();
        layoutParams.leftMargin = left + width / 2 - shareLayout.getMeasuredWidth() / 2;
        shareLayout.setLayoutParams(layoutParams);
        showShareTip();
    }

    /**
     * Uses the bitmap from preload when there is one, so the image shows at once; otherwise the
     * image loader fills the view asynchronously.
     */
    private void loadResultImage(ImageView imageView) {
        if (cachedBitmap != null) {
            imageView.setImageDrawable(new BitmapDrawable(cachedBitmap));
        } else {
            final ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(BACKGROUND_URL, imageView);
        }
    }

    /**
     * createPagView returns null on any failure, including when the file has not been downloaded,
     * and in that case the static image and light fallback plays instead.
     */
    private void playPagViewAnim() {
        pagView = createPagView();
        if (pagView == null) {
            Logger2.info(TAG, "playPagViewAnim: 未能成功加载pag，展示默认失败动画");
            showFallbackAnim();
            return;
        }
        pagView.play();
    }

    /**
     * Both views fade from 0 to 1 together over 500ms. The set is reused across calls, so its old
     * listeners are removed first to keep them from piling up. resultImage becomes visible only
     * when the animation actually starts.
     */
    private void playLightAnimation() {
        final Animator imgAnim = createAlphaAnimator(resultImage, 1.0f, 500);
        final Animator lightAnim = createAlphaAnimator(lightImage, 1.0f, 500);
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        animatorSet.playTogether(imgAnim, lightAnim);
        animatorSet.removeAllListeners();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                resultImage.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.start();
    }

    /**
     * An 800ms fade of lightImage that runs on every show, separate from the fallback set. Each
     * call replaces the field, so release can cancel only the latest one.
     */
    private void startLightAnimator() {
        lightAnimator = createAlphaAnimator(lightImage, 1.0f, 800);
        lightAnimator.start();
    }

    /**
     * Always starts from alpha 0, so the view turns transparent at once and then fades to the
     * target value.
     */
    private ObjectAnimator createAlphaAnimator(final View view, final float to, final long duration) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha",
                new float[]{0.0f, to});
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Releases any current player first, so pagContainer is emptied before the new player
     * attaches. It returns null when the store or factory is missing, the stored path is empty, or
     * anything throws. The player repeats 3 times and is not started here.
     */
    private Player createPagView() {
        try {
            releasePagView();
            final ConfigStore pagFileService = getPagFileService();
            if (pagFileService == null) {
                return null;
            }
            String path = pagFileService.get(PAG_URL);
            if (!StringUtils.isNotEmpty(path)) {
                return null;
            }
            final PlayerFactory pagViewFactory = getPagViewService();
            if (pagViewFactory == null) {
                return null;
            }
            final Player pagView = pagViewFactory.createPlayer(getContext());
            pagView.setSource(path);
            pagView.attachView(pagContainer);
            pagView.setRepeatCount(3);
            return pagView;
        } catch (Throwable e) {
            Logger2.error(TAG, "createPagView error");
        }
        return null;
    }

    /**
     * Any Throwable while reading the session config is swallowed, so callers treat a broken
     * config the same as a missing service.
     */
    private static ConfigStore getPagFileService() {
        try {
            ZennoRioConfig mZennoRioConfig = GameSession.getInstance().getConfig();
            if (mZennoRioConfig != null) {
                return mZennoRioConfig.getConfigStore();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    private static PlayerFactory getPagViewService() {
        try {
            ZennoRioConfig mZennoRioConfig = GameSession.getInstance().getConfig();
            if (mZennoRioConfig != null) {
                return mZennoRioConfig.getPlayerFactory();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * When a local path already exists there is nothing to preload. Otherwise it registers a
     * listener on the same key that only logs the outcome.
     */
    private void preloadPagFile() {
        final ConfigStore pagFileService = getPagFileService();
        if (pagFileService == null) {
            return;
        }
        final String path = pagFileService.get(PAG_URL);
        if (StringUtils.isNotEmpty(path)) {
            return;
        }
        pagFileService.registerListener(PAG_URL,
                (success, message) -> Logger2.info(TAG, "preloadPagFile " + success));
    }


    /**
     * Resets the container alpha, removes every attached view, then stops and clears the player,
     * so a later createPagView or showCompletedPag starts from an empty container.
     */
    private void releasePagView() {
        pagContainer.setAlpha(1.0f);
        pagContainer.removeAllViews();
        if (pagView != null) {
            pagView.stop();
            pagView = null;
        }
    }

    /**
     * The loading image comes from a factory given the secondary button's id, two dp sizes
     * converted to pixels, and GONE as its starting visibility. It is added to iconContainer and
     * exposed through getLoadingImageView.
     */
    private void initViews(final Context context) {
        ViewGroup.inflate(context, LayoutIds.battle_failed_result_view, this);
        pagContainer = findViewById(ResourceIds.pag_container);
        resultImage = findViewById(ResourceIds.result_image);
        lightImage = findViewById(ResourceIds.light_image);
        iconContainer = findViewById(ResourceIds.icon_container);
        maskLayout = findViewById(ResourceIds.mask_layout);
        primaryButton = findViewById(ResourceIds.primary_button);
        secondaryButton = findViewById(ResourceIds.secondary_button);
        shareLayout = findViewById(ResourceIds.share_layout);
        shareBubble = findViewById(ResourceIds.share_bubble);
        mainText = findViewById(ResourceIds.main_text);
        loadingImageView = LoadingViewFactory.create(context,
                ResourceIds.secondary_button, DensityUtil.dip2px(context, 27f),
                DensityUtil.dip2px(context, 11f), View.GONE);
        iconContainer.addView(loadingImageView);
        itemSpacing = DensityUtil.dip2px(context, 20f);
        sameGameLayout = findViewById(ResourceIds.same_game_layout);
        sameGameBubbleText = findViewById(ResourceIds.same_game_bubble);
    }

    private void showFallbackAnim() {
        loadResultImage(resultImage);
        playLightAnimation();
    }

    /**
     * Reads the tags set by bindButton, so it only fades in the bubble once a button carrying the
     * same-game key has been tagged.
     */
    private void showSameGameButtonTip() {
        if (BTN_SAME_GAME.equals(primaryButton.getTag())
                || BTN_SAME_GAME.equals(secondaryButton.getTag())) {
            Animator animator = createAlphaAnimator(sameGameLayout, 1f, 300);
            animator.start();
            sameGameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs both non-empty bubble text and a button tagged with the share key; if either is
     * missing, the bubble stays hidden.
     */
    private void showShareTip() {
        if (TextUtils.isEmpty(shareBubbleText)) {
            return;
        }
        if (KEY_BTN_SHARE_ON_FAIL.equals(primaryButton.getTag())
                || KEY_BTN_SHARE_ON_FAIL.equals(secondaryButton.getTag())) {
            final Animator animator = createAlphaAnimator(shareLayout, 1f, 300);
            animator.start();
            shareLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * The text is set at once, but placement waits 100ms so a layout pass can run first and give
     * positionShareLayout non-zero measured widths to read.
     */
    private void showShareBubble(final String shareBubbleText,
                                 final View btn) {
        if (TextUtils.isEmpty(shareBubbleText)) {
            return;
        }
        shareBubble.setText(shareBubbleText);
        shareLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                positionShareLayout(btn);
            }
        }, 100);
    }

    /**
     * The row is inflated without a parent so its layout params come only from applyDetailLayout
     * before it is inserted at the given index.
     */
    private void addDetailItem(LinearLayout detailContainer, boolean hasConditionText,
                               int itemLeftMargin, int index,
                               BattleDetailDes detailDes) {
        final RelativeLayout lineLayout = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(LayoutIds.battle_condition_item, null);
        bindDetailIcon(detailDes, lineLayout);
        bindDetailText(detailDes, lineLayout);
        applyDetailLayout(hasConditionText, itemLeftMargin, lineLayout);
        ViewUtils.addChildAt(detailContainer, lineLayout, index);
    }

    private void bindDetailIcon(BattleDetailDes detailDes, RelativeLayout lineLayout) {
        final ImageView imageView = (ImageView) lineLayout.findViewById(ResourceIds.condition_icon);
        if (detailDes.isFinish()) {
            imageView.setImageDrawable(getContext().getResources().getDrawable(DrawableIds.condition_finished));
        } else {
            imageView.setImageDrawable(getContext().getResources().getDrawable(DrawableIds.condition_unfinished));
        }
    }

    private void bindDetailText(BattleDetailDes detailDes, RelativeLayout lineLayout) {
        final TextView textView = (TextView) lineLayout.findViewById(ResourceIds.condition_text);
        textView.setText(detailDes.getText());
    }

    /**
     * Only rows after the first get a left margin, so the first condition sits flush with the
     * container.
     */
    private void applyDetailLayout(boolean hasConditionText, int itemLeftMargin,
                                   RelativeLayout lineLayout) {
        RelativeLayout.LayoutParams lp1 =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (hasConditionText) {
            lp1.setMargins(itemLeftMargin, 0, 0, 0);
        }
        lineLayout.setLayoutParams(lp1);
    }

    /**
     * Previously rendered items are cleared first; a null or empty list then returns. Null
     * entries are skipped and do not use up an index.
     */
    private void renderConditionTexts(BattleResultData battleResultData) {
        List<BattleDetailDes> conditionTexts = battleResultData.getConditionTexts();
        final LinearLayout detailContainer =
                (LinearLayout) findViewById(ResourceIds.condition_container);
        detailContainer.removeAllViews();
        if (conditionTexts == null || conditionTexts.isEmpty()) {
            return;
        }
        boolean hasConditionText = false;
        int itemLeftMargin = 0;
        int index = 0;
        // The margin and flag are updated after each added row. For example, items [A, null, B]
        // give row A at index 0 with margin 0 and row B at index 1 with margin itemSpacing.
        for (BattleDetailDes detailDes : conditionTexts) {
            if (detailDes == null) {
                continue;
            }
            Logger2.debug(TAG, "assemble index= " + index + "detailDes="
                    + detailDes.getText());
            addDetailItem(detailContainer, hasConditionText, itemLeftMargin, index, detailDes);
            hasConditionText = true;
            index++;
            itemLeftMargin = itemSpacing;
        }
    }

    /**
     * Any valid-button count other than one, including zero, takes the two-button path. Both paths
     * index the filtered valid buttons, so that list needs one or two entries respectively.
     */
    private void bindButtons(BattleResultData battleResultData, String matchId) {
        // Restores clicking that disableButtons may have turned off during an earlier bind.
        primaryButton.setClickable(true);
        secondaryButton.setClickable(true);
        final List<ButtonText> buttonTexts =
                ButtonTextHelper.filterValidButtons(battleResultData.getButtonTexts(), getContext());
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) primaryButton.getLayoutParams();
        if (lp == null) {
            return;
        }

        if (buttonTexts.size() == 1) {
            bindSingleButton(matchId, battleResultData, lp);
        } else {
            bindTwoButtons(matchId, battleResultData, lp);
        }
    }

    /**
     * Re-filters the same list that bindButtons checked. The first valid button goes on the
     * primary view with a 24dp right margin, and the second goes on the secondary view.
     */
    private void bindTwoButtons(String matchId, final BattleResultData battleResultData, RelativeLayout.LayoutParams lp) {
        final List<ButtonText> buttonTexts =
                ButtonTextHelper.filterValidButtons(battleResultData.getButtonTexts(), getContext());
        lp.rightMargin = DensityUtil.dip2px(getContext(), 24f);
        primaryButton.setLayoutParams(lp);
        bindButton(matchId, buttonTexts.get(0), battleResultData, primaryButton);
        bindButton(matchId, buttonTexts.get(1), battleResultData, secondaryButton);
    }

    /**
     * Hides the primary view and clears its margin, then puts the single valid button on the
     * secondary view.
     */
    private void bindSingleButton(String matchId, final BattleResultData battleResultData, RelativeLayout.LayoutParams lp) {
        primaryButton.setVisibility(GONE);
        lp.rightMargin = 0;
        primaryButton.setLayoutParams(lp);
        bindButton(matchId, ButtonTextHelper.filterValidButtons(battleResultData.getButtonTexts(),
                getContext()).get(0), battleResultData, secondaryButton);
    }

    /**
     * Stores the key as the view tag for the tip methods and re-reads the share bubble text on
     * each call. It reports an exposure with action 100: guide type "2" for share, "0" for other
     * buttons, and the mid-game event for same-game. When a listener is set, it also sends an
     * element report.
     */
    private void bindButton(final String matchId, final ButtonText buttonText,
                            final BattleResultData battleResultData, final TextView btn) {
        btn.setOnClickListener(
                view -> onButtonClick(buttonText, matchId, battleResultData, view));
        btn.setTag(buttonText.getButtonKey());
        btn.setVisibility(VISIBLE);
        btn.setText(buttonText.getText());
        shareBubbleText = battleResultData.getBubbleTextOnShareBtn();
        if (buttonText.getButtonKey().equals(KEY_BTN_SHARE_ON_FAIL)) {
            reportButtonEvent(100, buttonText.getText(), matchId, "2");
            showShareBubble(shareBubbleText, btn);
        } else if (buttonText.getButtonKey().equals(BTN_SAME_GAME)) {
            reportButtonClickEvent(100, buttonText, matchId);
            sameGameBubbleText.setText(buttonText.getBubbleText());
            showSameGameButtonTip();
        } else {
            reportButtonEvent(100, buttonText.getText(), matchId, "0");
        }
        if (resultListener != null) {
            resultListener.reportElement(100, buttonText.getText(), "03", matchId);
        }
    }

    /**
     * The click is wrapped in ClickTracer before and after calls. Without a listener, only the
     * tracing runs. Same-game starts a new game from its jump URL. Any other key is forwarded with
     * the battle record ID, reported with action 200, and hides the share bubble.
     */
    private void onButtonClick(ButtonText buttonText, String matchId, BattleResultData battleResultData, View v) {
        ClickTracer.getInstance().beforeClick(v);
        if (resultListener != null) {
            if (buttonText.getButtonKey().equals(BTN_SAME_GAME)) {
                resultListener.startNewGame(buttonText.getJumpUrl());
                reportButtonClickEvent(200, buttonText, matchId);
            } else {
                resultListener.onButtonAction(buttonText.getButtonKey(),
                        battleResultData.getBattleRecordID());
                if (buttonText.getButtonKey().equals(KEY_BTN_SHARE_ON_FAIL)) {
                    reportButtonEvent(200, buttonText.getText(), matchId, "2");
                } else {
                    reportButtonEvent(200, buttonText.getText(), matchId, "0");
                }
                shareLayout.setVisibility(GONE);
            }
        }
        ClickTracer.getInstance().afterClick(v);
    }

    /**
     * The PAG animation or its fallback starts first, and the separate light fade starts after it.
     * Only then are the view, container, icon layer and mask made visible.
     */
    public void show() {
        playPagViewAnim();
        startLightAnimator();
        setVisibility(VISIBLE);
        pagContainer.setAlpha(1.0f);
        iconContainer.setVisibility(View.VISIBLE);
        maskLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 预加载默认失败图片与 pag 文件
     */
    public void preload() {
        // loadImageSync blocks the calling thread until the image is fetched or fails. It runs
        // only while there is no cached bitmap, so repeated preloads do not fetch again.
        if (cachedBitmap == null) {
            cachedBitmap = ImageLoader.getInstance().loadImageSync(
                    BACKGROUND_URL);
        }
        preloadPagFile();
    }

    /**
     * A null or empty map keeps the params from the last call; otherwise the stored contents are
     * replaced completely.
     */
    public void setExtraParams(Map<String, String> extraParams) {
        if (MapUtils.isEmpty(extraParams)) {
            return;
        }
        if (this.extraParams == null) {
            this.extraParams = new HashMap<>();
        }
        this.extraParams.clear();
        this.extraParams.putAll(extraParams);
    }

    /**
     * Dropping the cached bitmap means a later fallback loads the image remotely again, unless
     * preload runs first.
     */
    public void release() {
        releasePagView();
        // 清理动画
        if (lightAnimator != null) {
            lightAnimator.cancel();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // 清理缓存图片
        if (cachedBitmap != null) {
            cachedBitmap = null;
        }
    }

    /**
     * Builds event 10233 with slot "03", the button title, an optional result id and the guide
     * type. Extra params are added to the same map after setParams and overwrite any keys with the
     * same name.
     */
    public void reportButtonEvent(int action, String buttonTitle, String resultId,
                                  String guideType) {
        ReportEvent battleFailedRightBtnReportEvent = DefinitionSettingFunction.createEvent(10233, action,
                false);
        final Map<String, Object> params =
                DefinitionSettingFunction.buildParams("button", 0,
                        battleId);
        battleFailedRightBtnReportEvent.setSourceSlotId("03");
        battleFailedRightBtnReportEvent.setSlotId("03");
        params.put("uni_button_title", buttonTitle);
        if (!TextUtils.isEmpty(resultId)) {
            params.put("uni_challenge_result", resultId);
        }
        params.put("uni_share_guide_type", guideType);
        battleFailedRightBtnReportEvent.setParams(params);
        if (!MapUtils.isEmpty(extraParams)) {
            params.putAll(extraParams);
        }
        ReportManager.getInstance().report(battleFailedRightBtnReportEvent);
    }

    /**
     * The mid-game id and rule id come from the entranceid and rule_id query parameters of the
     * jump URL. They stay empty when the URL is empty, and a parse exception is logged instead of
     * thrown. The event also carries the element id, the bubble text and an empty guide type.
     */
    private void reportButtonClickEvent(
            int action, ButtonText buttonText, String resultId) {
        String midGameId = "";
        String ruleId = "";
        try {
            if (!TextUtils.isEmpty(buttonText.getJumpUrl())) {
                final Uri uri = Uri.parse(buttonText.getJumpUrl());
                midGameId = uri.getQueryParameter("entranceid");
                ruleId = uri.getQueryParameter("rule_id");
            }
        } catch (Exception e) {
            Logger2.exception(TAG, "releaseMidGameAndTryNewGame tmast format error",
                    e);
        }
        ReportEvent battleFailedRightBtnReportEvent = DefinitionSettingFunction.createEvent(10233, action,
                false);
        final Map<String, Object> params =
                DefinitionSettingFunction.buildParams("button", 0,
                        battleId);
        battleFailedRightBtnReportEvent.setSourceSlotId("03");
        battleFailedRightBtnReportEvent.setSlotId("03");
        params.put("uni_button_title", buttonText.getText());
        if (!TextUtils.isEmpty(resultId)) {
            params.put("uni_challenge_result", resultId);
        }
        params.put("elementid", ELEMENT_CHALLENGE_BTN);
        params.put("uni_entrance_type", "midgame");
        params.put("uni_midgame_id", midGameId);
        params.put("uni_reason_id", ruleId);
        params.put("label_title", buttonText.getBubbleText());
        params.put("uni_share_guide_type", "");
        battleFailedRightBtnReportEvent.setParams(params);
        if (!MapUtils.isEmpty(extraParams)) {
            params.putAll(extraParams);
        }
        ReportManager.getInstance().report(battleFailedRightBtnReportEvent);
    }

    /**
     * battleId and the listener are stored first because the text, highlight and button steps that
     * follow report through them.
     */
    public void bind(BattleResultData battleResultData,
                     ResultActionHandler resultActionHandler,
                     String matchId, String battleId) {
        this.battleId = battleId;
        this.resultListener = resultActionHandler;
        bindBattleResultText(battleResultData, matchId, mainText);
        setupHighlight(battleResultData, matchId, mainText);
        renderConditionTexts(battleResultData);
        bindButtons(battleResultData, matchId);
    }

    /**
     * Reports an exposure for each main-text field, then sets LinkMovementMethod so clickable
     * spans in the text respond to taps.
     */
    private void setupHighlight(BattleResultData battleResultData,
                                String matchId,
                                TextView battleResult) {
        if (battleResultData.isHighlightValid()) {
            List<BattleDes> mainTextFields = battleResultData.getMainTextFields();
            for (BattleDes battleDes : mainTextFields) {
                if (resultListener != null) {
                    resultListener.reportElement(100, battleDes.getField(), "03",
                            matchId);
                }
            }
            battleResult.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Leaves the text untouched when there is no engine or mid-game info. Otherwise it builds the
     * text from the highlight color, the fail text and a callback that reports the clicked
     * segment.
     */
    private void bindBattleResultText(BattleResultData battleResultData, final String matchId,
                                      TextView battleResult) {
        final GameEngine engine = GameSession.getInstance().getEngine();
        if (engine == null) {
            return;
        }
        final MidGameJudgeInfo midGameJudgeInfo = engine.getRecord().getMidGameInfo();
        if (midGameJudgeInfo == null) {
            return;
        }
        battleResult.setText(battleResultData.getBattleResultDes(
                DrawableFactory.getColor(getContext(), ResColor.highlight),
                midGameJudgeInfo.getFailText(),
                s -> reportResultText(matchId, s)));
    }

    /**
     * Does nothing until a player has been created by an earlier show. It then rebuilds the player
     * on the same file and sets its rate to 100.0.
     */
    public void showCompletedPag() {
        Logger2.info(TAG, "showCompletedPag");
        if (pagView == null) {
            Logger2.info(TAG, "showCompletedPag: 还未播放过pag，因此这里啥都不用操作");
            return;
        }
        pagView = createPagView();
        if (pagView == null) {
            Logger2.info(TAG, "showCompletedPag: 未能成功加载pag，展示默认失败内容");
            return;
        }
        pagView.setRate(100.0d);
    }

    /**
     * Blocks both buttons and shows the waiting text on the secondary one; bindButtons makes them
     * clickable again.
     */
    public void disableButtons() {
        primaryButton.setClickable(false);
        secondaryButton.setClickable(false);
        secondaryButton.setText(GameRecordHolder.getString(getContext(), StringIds.button_waiting));
    }


    public ImageView getLoadingImageView() {
        return loadingImageView;
    }
}
