/*
 * Builds the post-battle settlement screen and plays its staged entrance. The constructor inflates
 * the layout, binds every child view, sets the number typeface and prepares the honor player.
 * updateData then fills the records, rank text, share bubble and buttons, and stores the cost time
 * and the break-record flag. show() slides in the exit button and then the content panel. The end
 * of that slide starts a chain: the cost-time count-up, then the rank fade-in, then the honor
 * animation 950 ms later. updateData must therefore run before show() and before any click,
 * because the animations and click handlers read costTime, breakRecord, shareBubbleShown and
 * buttonTexts.
 */
package com.tencent.assistant.zennorio.endgame.view.settlement;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.common.utils.DensityUtil;
import com.tencent.assistant.cloudgame.common.utils.MapUtils;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData;

import definition.DefinitionSettingFunction;

import reportcore.ReportEvent;
import reportcore.ReportManager;

import settlement.SettlementReporter;

import scheduler.TaskScheduler;

import image.ImageLoader2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import loadingview.LoadingViewFactory;

import logging.Logger2;

import settlement.RecordItem;
import settlement.SettlementActions;
import settlement.SettlementView;

import res.DimenIds;
import res.LayoutIds;
import res.ResColor;
import res.ResourceIds;
import res.StringIds;


import app.player.StatusListener;
import app.player.ConfigStore;
import app.player.Player;
import app.player.PlayerFactory;

import app.zennorio.linker.GameSession;
import app.zennorio.linker.ZennoRioConfig;

import tracer.ClickTracer;

public class BattleSettlementViewV2 extends FrameLayout implements SettlementView {

    private static final String TAG = "BattleSettlementView";

    /**
     * Passed to the rank player's setRepeatCount when loadRankPag creates it.
     */
    private static final int RANK_PAG_REPEAT_COUNT = 1;
    /**
     * Passed to the honor player's setRepeatCount in loadHonorPag.
     */
    private static final int HONOR_PAG_REPEAT_COUNT = 1;

    /**
     * Compared with the rank display type in updateData; on a match the strength icon under the
     * avatar is made visible.
     */
    private static final String WEEKLY_STRENGTH_DISPLAY = "1";

    /**
     * Set to true only in updateData and never reset; playRankAnimation reads it to decide whether
     * to reveal and play the rank player.
     */
    private boolean breakRecord = false; // 是否刷新最小通关时间
    /**
     * Set only by updateShareBubble; playHonorAnimation fades the bubble and arrow in only when
     * this is true.
     */
    private boolean shareBubbleShown = false; // 是否有显示气泡按钮
    private String sourceId = "";
    /**
     * Merged into every report sent by reportButtonExposure; filled by fillReportParams and
     * addExtraParams, where a later put replaces an earlier value for the same key.
     */
    private Map<String, String> extraParams = new HashMap<>();

    private SettlementReporter reporter;

    /**
     * Created only by loadRankPag, so it stays null unless the result broke the record and the
     * player services were available.
     */
    private Player rankPagView; // 排名PAG控件
    private Player pagView; // 荣誉PAG控件

    private ImageView exitButton; // 退出本局按钮
    private FrameLayout pagContainer; // 荣誉pag容器
    private RelativeLayout scaleLayout; // 头像pag背景的容器布局
    private TextView honoraryTitleText; // 荣誉称号
    private ImageView rankIcon; // 头像底部的实力标识

    private RelativeLayout slideLayout; // 下方从左到右平移的layout
    private TextView costTimeText; // 本次通关时间
    private FrameLayout rankPagContainer; // 排名pag容器
    private LinearLayout rankLayout; // 排名控件上下3个文本控件的layout
    private ImageView rankChangeIcon; // 名次变动箭头
    private TextView rankChangeText; // 名次变动文本
    private TextView rankTitleText; // 排名title文本，第一行
    private TextView rankValueText; // 排名value文本，第二行
    private TextView rankSuffixText; // 排名后缀文本，第三行
    private BattleSettlementRecordView minCostRecord; // 最短通关时间
    private BattleSettlementRecordView totalCountRecord; // 通关尝试次数
    private BattleSettlementRecordView successRecord; // 通关成功次数
    private TextView firstButton; // 左按钮
    private TextView secondButton; // 右按钮

    private TextView shareBubble; // 通关后 分享气泡按钮
    private ImageView shareArrow; // 气泡按钮的箭头

    private RelativeLayout honoraryLayout;
    private RelativeLayout loadingLayout;

    /**
     * Target value of the count-up in seconds, already rounded to two decimals by toSeconds.
     */
    private float costTime; // 本次通关时间
    /**
     * Null until updateData runs; bindButtons and findButtonText both dereference it.
     */
    private List<BattleResultData.ButtonText> buttonTexts; // 左右按钮文本

    private ImageView loadingImage; // 按钮之间的转圈

    public BattleSettlementViewV2(@NonNull Context context) {
        this(context, null);
    }

    public BattleSettlementViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated into this view before the findViewById calls below can resolve
     * any child.
     */
    public BattleSettlementViewV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 加载布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.battle_settlement_view_v2, this);

        exitButton = findViewById(ResourceIds.iv_exit);
        pagContainer = findViewById(ResourceIds.fl_honor_pag);
        scaleLayout = findViewById(ResourceIds.rl_honor_scale);
        honoraryTitleText = findViewById(ResourceIds.tv_honorary_title);
        rankIcon = findViewById(ResourceIds.iv_rank_icon);
        slideLayout = findViewById(ResourceIds.rl_slide);
        costTimeText = findViewById(ResourceIds.tv_cost_time);
        rankPagContainer = findViewById(ResourceIds.fl_rank_pag);

        rankLayout = findViewById(ResourceIds.ll_rank);
        rankChangeIcon = findViewById(ResourceIds.iv_rank_change);
        rankChangeText = findViewById(ResourceIds.tv_rank_change);
        rankTitleText = findViewById(ResourceIds.tv_rank_title);
        rankValueText = findViewById(ResourceIds.tv_rank_value);
        rankSuffixText = findViewById(ResourceIds.tv_rank_suffix);

        minCostRecord = findViewById(ResourceIds.record_min_cost);
        totalCountRecord = findViewById(ResourceIds.record_total_count);
        successRecord = findViewById(ResourceIds.record_success);

        firstButton = findViewById(ResourceIds.tv_first_button);
        secondButton = findViewById(ResourceIds.tv_second_button);
        shareBubble = findViewById(ResourceIds.tv_share_bubble);
        shareArrow = findViewById(ResourceIds.iv_share_arrow);

        honoraryLayout = findViewById(ResourceIds.rl_honorary);
        loadingLayout = findViewById(ResourceIds.rl_loading);

        // The loading indicator starts hidden (GONE), lives inside loadingLayout, and is handed
        // out through getLoadingImageView.
        loadingImage = LoadingViewFactory.create(context, ResourceIds.tv_second_button, DensityUtil.dpToPx(context, 27),
                DensityUtil.dpToPx(context, 11), GONE);
        loadingLayout.addView(loadingImage);

        loadTypeface();

        loadHonorPag();

        loadFonts();
    }

    private void loadTypeface() {
        // The typeface is built from the app assets and applied only to the cost-time text.
        Typeface typeface = new Typeface.Builder(getContext().getAssets(), "yyb_number_bold.ttf").build();
        costTimeText.setTypeface(typeface);
    }

    private void loadHonorPag() {
        // Alpha 0 keeps the honor area invisible, whether it ends up holding a player or a
        // fallback image, until playHonorAnimation sets it back to 1.
        pagContainer.setAlpha(0);
        ConfigStore pagFileServiceNullable = getPagFileService();
        // A static image is used instead whenever a service is missing, setup throws, or the file
        // load fails.
        if (pagFileServiceNullable == null) {
            Logger2.log(TAG, "not support pag");
            loadImageInto(pagContainer, "https://cdn.example/assets/honor.png");
            return;
        }
        try {
            PlayerFactory pagViewServiceNullable = getPagViewService();
            if (pagViewServiceNullable == null) {
                loadImageInto(pagContainer, "https://cdn.example/assets/honor.png");
                return;
            }
            pagView = pagViewServiceNullable.createPlayer(getContext());
            pagView.attachView(pagContainer);
            pagView.setRepeatCount(HONOR_PAG_REPEAT_COUNT);
            // onPagFileLoaded receives the outcome and either sets the player source or falls back
            // to the image.
            pagFileServiceNullable.registerListener("https://cdn.example/assets/honor.pag", this::onPagFileLoaded);
        } catch (Throwable ex) {
            loadImageInto(pagContainer, "https://cdn.example/assets/honor.png");
        }
    }

    /**
     * Called only from updateData when the record was broken. It follows the same fallback pattern
     * as loadHonorPag, but does not hide the container, because playRankAnimation controls its
     * visibility.
     */
    private void loadRankPag() {
        ConfigStore pagFileServiceNullable = getPagFileService();
        if (pagFileServiceNullable == null) {
            loadImageInto(rankPagContainer, "https://cdn.example/assets/rank.png");
            return;
        }

        try {
            PlayerFactory pagViewServiceNullable = getPagViewService();
            if (pagViewServiceNullable == null) {
                loadImageInto(rankPagContainer, "https://cdn.example/assets/rank.png");
                return;
            }
            rankPagView = pagViewServiceNullable.createPlayer(getContext());
            rankPagView.attachView(rankPagContainer);
            rankPagView.setRepeatCount(RANK_PAG_REPEAT_COUNT);
            pagFileServiceNullable.registerListener("https://cdn.example/assets/rank.pag", new StatusListener() {
                @Override
                public void onResult(boolean success, String filePath) {
                    if (success) {
                        // The source is set through a task posted to the scheduler rather than
                        // directly inside the file callback.
                        TaskScheduler.getInstance().post(() -> playPag(filePath));
                    } else {
                        loadImageInto(rankPagContainer, "https://cdn.example/assets/rank.png");
                    }
                }

                private void playPag(String filePath) {
                    rankPagView.setSource(filePath);
                }
            });
        } catch (Throwable ex) {
            loadImageInto(rankPagContainer, "https://cdn.example/assets/rank.png");
        }


    }

    private void loadFonts() {
        // The three rank lines use weight 400; the rank-change number uses 700.
        DensityUtil.applyFontWeight(rankTitleText, 400);
        DensityUtil.applyFontWeight(rankValueText, 400);
        DensityUtil.applyFontWeight(rankSuffixText, 400);
        DensityUtil.applyFontWeight(rankChangeText, 700);
    }

    private void onPagFileLoaded(boolean success, String filePath) {
        if (success) {
            Logger2.log(TAG, "page file set success");
            TaskScheduler.getInstance().post(() -> setPagText(filePath));
        } else {
            Logger2.log(TAG, "pag file not found");
            loadImageInto(pagContainer, "https://cdn.example/assets/honor.png");
        }
    }

    /**
     * The panel slides horizontally from the offset dimension back to its own position over 500
     * ms. fillAfter keeps it at the final position, and AnimationEndListener starts the count-up
     * when the slide ends.
     */
    private void playSlideInAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                getResources().getDimension(DimenIds.content_slide_offset), 0, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(500);
        animation.setAnimationListener(new AnimationEndListener(this));
        slideLayout.setAnimation(animation);
        animation.start();
        slideLayout.setVisibility(VISIBLE);
    }

    private void adjustShareBubbleMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareBubble.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        // The bubble is centred over the arrow. Its right margin in dp is 272 minus half the
        // bubble's width in dp. For example, a 200 px bubble that converts to 100 dp gets a margin
        // of 272 − 50 = 222 dp. If the width is still 0 because layout has not happened, the
        // margin is simply 272 dp.
        int arrowRightMargin = 272;
        int bubbleWidth = shareBubble.getWidth();
        int rightMargin = arrowRightMargin - DensityUtil.pxToDp(getContext(), (float) (bubbleWidth / 2.0));
        layoutParams.rightMargin = DensityUtil.dpToPx(getContext(), rightMargin);
        shareBubble.setLayoutParams(layoutParams);
    }

    private void setPagText(String filePath) {
        pagView.setSource(filePath);
    }

    /**
     * Package-private so AnimationEndListener can call it. Over 500 ms it animates from 0 to
     * costTime. Each frame shows the value rounded half-up to two decimals with an "s" suffix, so
     * 3.456 is shown as "3.46s". The gradient is rebuilt every frame from the text's current
     * height. When the count-up ends, the rank animation starts.
     */
    void startCostTimeAnimation() {
        Logger2.logDebug(TAG, "costTime animation");
        ValueAnimator costTimeAnimator = ValueAnimator.ofFloat(0, costTime);
        costTimeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                String valueStr = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP)
                        + "s";
                costTimeText.setText(valueStr);
                applyGradient();
            }
        });
        costTimeAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                playRankAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        costTimeAnimator.setDuration(500);
        costTimeAnimator.start();
    }

    /**
     * Timeline measured from the call: the honor area becomes opaque at once and its player starts
     * at 150 ms if one exists. The avatar background scales in at 1150 ms for 200 ms, and the
     * strength icon fades in at 1550 ms for 200 ms. The share bubble and arrow fade in at 3750 ms
     * for 300 ms, but only when a bubble was set.
     */
    private void playHonorAnimation() {
        Logger2.logDebug(TAG, "playHonerAnimation");
        pagContainer.setAlpha(1);
        pagContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pagView != null) {
                    Logger2.log(TAG, "pag play");
                    pagView.play();
                }
            }
        }, 150);

        // A pivot of 0 makes the horizontal scale grow out from the left edge instead of from the
        // centre.
        scaleLayout.setPivotX(0);
        ObjectAnimator scaleAnimation = ObjectAnimator.ofFloat(scaleLayout, "scaleX", 0, 1);
        scaleAnimation.setDuration(200);
        scaleAnimation.setStartDelay(1150);
        scaleAnimation.start();

        ObjectAnimator showStrengthRankingAnimation = createFadeAnimator(rankIcon, 200, 1550);
        showStrengthRankingAnimation.start();

        if (shareBubbleShown) {
            createFadeAnimator(shareBubble, 300, 3750).start();
            createFadeAnimator(shareArrow, 300, 3750).start();
        }
    }

    /**
     * Returns an alpha 0-to-1 animator with the given duration and delay. It is not started, so
     * the caller must call start().
     */
    private ObjectAnimator createFadeAnimator(View view, long duration, long startDelay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        alpha.setDuration(duration);
        alpha.setStartDelay(startDelay);
        return alpha;
    }

    /**
     * The rank lines fade in over 300 ms. The honor animation is scheduled 950 ms later before the
     * record check, so it runs whether or not the record was broken. The rank player is shown and
     * played only when breakRecord is true.
     */
    private void playRankAnimation() {
        ObjectAnimator rankLayoutScaleAnim = createFadeAnimator(rankLayout, 300, 0);
        rankLayoutScaleAnim.start();
        Logger2.logDebug(TAG, "rankingChange animation");
        rankLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                playHonorAnimation();
            }
        }, 950);

        if (!breakRecord) {
            return;
        }
        rankPagContainer.setVisibility(VISIBLE);
        if (rankPagView != null) {
            rankPagView.play();
        }

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void updateData(@NonNull BattleResultData data, @NonNull SettlementReporter reporter, String sourceId) {
        Logger2.log(TAG, "updateData");
        this.sourceId = sourceId;
        this.reporter = reporter;
        fillReportParams(data);
        if (TextUtils.isEmpty(data.getHonoraryTitle())) {
            honoraryLayout.setVisibility(GONE);
        } else {
            honoraryLayout.setVisibility(VISIBLE);
            honoraryTitleText.setText(String.format("%s·%s", data.getHonoraryTitle(), data.getHeroName()));
        }
        // The minimum time goes through the same toSeconds conversion as the current cost time.
        // The success record also receives the one-try flag from the data.
        minCostRecord.bindRecord(new RecordItem(
                "https://cdn.example/assets/min_cost_icon.png", getResources().getString(StringIds.settlement_min_cost_time),
                "s", String.valueOf(toSeconds(data.getMinCostTime())), false));
        totalCountRecord.bindRecord(new RecordItem(
                "https://cdn.example/assets/total_count_icon.png", getResources().getString(StringIds.settlement_total_count),
                "次", String.valueOf(data.getTotalCount()), false));
        successRecord.bindRecord(new RecordItem("https://cdn.example/assets/success_icon.png",
                getResources().getString(StringIds.settlement_success_count),
                "次", String.valueOf(data.getSuccessCount()), data.isFinishedInOneTry()));
        updateRankDisplay(data);
        // Loading the rank player here, long before playRankAnimation runs, gives the file time to
        // arrive before it is played.
        if (data.isBreakRecord()) {
            loadRankPag();
            breakRecord = true;
        }
        if (WEEKLY_STRENGTH_DISPLAY.equals(data.getRankDisplayType())) {
            rankIcon.setVisibility(VISIBLE);
        }
        updateShareBubble(data);
        // Stored for startCostTimeAnimation. The button list is stored before bindButtons, which
        // reads it.
        this.costTime = toSeconds(data.getCostTime());
        this.buttonTexts = data.getButtonTexts();
        bindButtons();
    }

    /**
     * With empty bubble text nothing changes, and shareBubbleShown stays false. Otherwise the
     * bubble is shown, and after 50 ms its margin is recomputed from its measured width.
     */
    private void updateShareBubble(@NonNull BattleResultData data) {
        String bubbleText = data.getBubbleTextOnShareBtn();
        if (TextUtils.isEmpty(bubbleText)) {
            return;
        }
        shareBubbleShown = true;
        shareBubble.setVisibility(VISIBLE);
        shareBubble.setText(bubbleText);
        shareBubble.postDelayed(this::adjustShareBubbleMargin, 50);
        shareArrow.setVisibility(VISIBLE);
    }

    private void fillReportParams(@NonNull BattleResultData data) {
        // is_new_record is "1" or "0". is_show_ranking is "1" for display types 1 to 3.
        // strength_rate_type keeps only types 1 and 2.
        String isNewRecord = data.isBreakRecord() ? "1" : "0";
        extraParams.put("is_new_record", isNewRecord);
        extraParams.put("uni_share_guide_type", "1");
        extraParams.put("is_show_ranking", normalizeRankType(data.getRankDisplayType()));
        extraParams.put("strength_rate_type", strengthRateType(data));
    }

    /**
     * Null or any value other than "1", "2" or "3" yields "0"; calling equals on the literals
     * avoids dereferencing a null input.
     */
    private String normalizeRankType(String rankTypeRaw) {
        if ("1".equals(rankTypeRaw) || "2".equals(rankTypeRaw) || "3".equals(rankTypeRaw)) {
            return "1";
        }
        return "0";
    }

    /**
     * Type "3" and unknown or null types all map to "0"; only "1" and "2" pass through unchanged.
     */
    private String strengthRateType(@NonNull BattleResultData data) {
        if ("1".equals(data.getRankDisplayType())) {
            return "1";
        }
        if ("2".equals(data.getRankDisplayType())) {
            return "2";
        }
        return "0";
    }

    /**
     * Returns null both when no config exists and when anything thrown while reading it is caught,
     * so callers only need a null check.
     */
    private ConfigStore getPagFileService() {
        try {
            ZennoRioConfig config = GameSession.getInstance().getConfig();
            return config == null ? null : config.getConfigStore();
        } catch (Throwable ex) {
            return null;
        }
    }

    private PlayerFactory getPagViewService() {
        try {
            ZennoRioConfig config = GameSession.getInstance().getConfig();
            return config == null ? null : config.getPlayerFactory();
        } catch (Throwable ex) {
            return null;
        }
    }

    /**
     * Unlike the two service getters above, this one catches nothing, so an exception from the
     * session or config reaches loadImageInto's caller.
     */
    public ImageLoader2 getGlide() {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        return config == null ? null : config.getLoaderConfig();
    }

    @Override
    public void setLoadingState() {
        firstButton.setClickable(false);
        secondButton.setClickable(false);
        secondButton.setText(getContext().getString(StringIds.second_button_waiting));
    }

    @Override
    public void setClickListener(SettlementActions listener) {
        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.getInstance().beforeClick(view);
                listener.onExitGame();
                ClickTracer.getInstance().afterClick(view);
            }
        });
        firstButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.getInstance().beforeClick(view);
                hideShareBubble();
                // The key comes from the tag set in bindButtons. With a single button, the first
                // button is never tagged, so its key is null and its text lookup returns "".
                String key = (String) firstButton.getTag();
                String text = findButtonText(buttonTexts, key);
                // Event id 200 marks a click, as opposed to 100 for the exposures sent in
                // bindButtons.
                reportButtonExposure(200, text);
                listener.onClick(key, text);
                ClickTracer.getInstance().afterClick(view);
            }
        });
        secondButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.getInstance().beforeClick(view);
                hideShareBubble();
                String key = (String) secondButton.getTag();
                String text = findButtonText(buttonTexts, key);
                reportButtonExposure(200, text);
                listener.onClick(key, text);
                ClickTracer.getInstance().afterClick(view);
            }
        });
    }

    /**
     * Returns the text of the first entry whose key equals the given key. Null entries and entries
     * with empty keys are skipped, and an empty key or no match gives "".
     */
    private String findButtonText(List<BattleResultData.ButtonText> buttonTexts, String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        for (int i = 0; i < buttonTexts.size(); i++) {
            BattleResultData.ButtonText button = buttonTexts.get(i);
            if (button == null || TextUtils.isEmpty(button.getButtonKey())
                    || !button.getButtonKey().equals(key)) {
                continue;
            }
            return button.getText();
        }
        return "";
    }

    /**
     * The base parameters are built first. Then extraParams overwrite any matching keys, and the
     * fixed challenge result and button title overwrite last, so those two always win.
     */
    private void reportButtonExposure(int eventId, String buttonTitle) {
        ReportEvent reportEvent = ReportEvent.create(eventId, 10233, "03");
        reportEvent.setSlotId("03_-1");
        Map<String, Object> params = DefinitionSettingFunction.buildParams("button",
                0, sourceId);
        params.putAll(extraParams);
        params.put("uni_challenge_result", "succ");
        params.put("uni_button_title", buttonTitle);
        reportEvent.setParams(params);
        ReportManager.getInstance().report(reportEvent);
    }

    @Override
    public ImageView getLoadingImageView() {
        return loadingImage;
    }

    @Override
    public void show() {
        Logger2.log(TAG, "show");
        setVisibility(VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                getResources().getDimension(DimenIds.exit_button_slide_offset), 0, 0, 0);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        exitButton.setAnimation(translateAnimation);
        translateAnimation.start();
        exitButton.setVisibility(VISIBLE);
        slideLayout.postDelayed(() -> playSlideInAnimation(), 100);
    }

    @Override
    public void addExtraParams(Map<String, String> params) {
        if (MapUtils.isEmpty(params)) {
            return;
        }
        extraParams.putAll(params);
    }

    /**
     * Zero entries hide both buttons. One entry uses only the second button and hides the first.
     * Two or more fill both buttons from the first two entries and ignore the rest. Each shown
     * button is reported as an exposure through reportButtonExposure and, when a reporter is set,
     * through the reporter as well. The share bubble is hidden whenever fewer than two buttons are
     * present.
     */
    private void bindButtons() {
        firstButton.setClickable(true);
        secondButton.setClickable(true);
        if (buttonTexts.isEmpty()) {
            firstButton.setVisibility(GONE);
            secondButton.setVisibility(GONE);
            hideShareBubble();
        } else if (buttonTexts.size() == 1) {
            firstButton.setVisibility(GONE);
            secondButton.setText(buttonTexts.get(0).getText());
            secondButton.setTag(buttonTexts.get(0).getButtonKey());
            reportButtonExposure(100, buttonTexts.get(0).getText());
            hideShareBubble();
            if (this.reporter != null) {
                reporter.reportButton(100, buttonTexts.get(0).getText(),
                        "03", "");
            }
        } else {
            firstButton.setText(buttonTexts.get(0).getText());
            firstButton.setTag(buttonTexts.get(0).getButtonKey());
            reportButtonExposure(100, buttonTexts.get(0).getText());

            secondButton.setText(buttonTexts.get(1).getText());
            secondButton.setTag(buttonTexts.get(1).getButtonKey());
            reportButtonExposure(100, buttonTexts.get(1).getText());
            if (this.reporter != null) {
                reporter.reportButton(100, buttonTexts.get(0).getText(),
                        "03", "");
                reporter.reportButton(100, buttonTexts.get(1).getText(),
                        "03", "");
            }
        }
    }

    private void hideShareBubble() {
        shareBubble.setVisibility(GONE);
        shareArrow.setVisibility(GONE);
    }

    private void applyGradient() {
        // A vertical gradient runs from the start colour at the top to white at the bottom of the
        // text's current height. CLAMP extends the end colours beyond it, and invalidate forces a
        // redraw with the new shader.
        Shader shader = new LinearGradient(0, 0, 0,
                costTimeText.getHeight(), getResources().getColor(ResColor.cost_time_gradient_start),
                Color.WHITE, Shader.TileMode.CLAMP);
        costTimeText.getPaint().setShader(shader);
        costTimeText.invalidate();
    }

    /**
     * An empty type leaves the rank lines untouched. Type "1" shows a fixed first place. Type "2"
     * shows the given ranking, plus the change arrow and number unless the change is "0". Type "3"
     * shows the share of players beaten. Any other type falls through without showing the layout.
     */
    private void updateRankDisplay(@NonNull BattleResultData data) {
        if (TextUtils.isEmpty(data.getRankDisplayType())) {
            return;
        }
        switch (data.getRankDisplayType()) {
            case "1":
                // 显示全国第一名情况
                rankTitleText.setText("全国第");
                rankValueText.setText("1");
                rankSuffixText.setText("名");
                rankLayout.setVisibility(VISIBLE);
                break;
            case "2":
                // 显示排名情况
                rankTitleText.setText("全国第");
                rankValueText.setText(data.getRanking());
                rankSuffixText.setText("名");
                if (!"0".equals(data.getRankChangeNum())) {
                    rankChangeIcon.setVisibility(VISIBLE);
                    rankChangeText.setVisibility(VISIBLE);
                    rankChangeText.setText(data.getRankChangeNum());
                }
                rankLayout.setVisibility(VISIBLE);
                break;
            case "3":
                // 显示超越全国
                String topPercentString = toTopPercent(data.getRankPercent());
                // Missing or unparseable percentages return before the layout is made visible, so
                // no rank line appears.
                if (TextUtils.isEmpty(topPercentString)) {
                    return;
                }
                rankTitleText.setText("超越全国");
                rankValueText.setText(MessageFormat.format("{0}%", topPercentString));
                rankSuffixText.setText("玩家");
                rankLayout.setVisibility(VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * The input is read as the fraction above the player, and (1 − p) × 100 is returned rounded
     * half-up to two decimals. For example, "0.15" gives 85.00 and is shown as "85.00%". Empty
     * input or a NumberFormatException gives "".
     */
    private String toTopPercent(String percent) {
        if (TextUtils.isEmpty(percent)) {
            return "";
        }
        try {
            return BigDecimal.valueOf(1 - Float.parseFloat(percent))
                    .multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toString();
        } catch (NumberFormatException ex) {
            Logger2.log(TAG, ex.getLocalizedMessage());
            return "";
        }

    }

    /**
     * The input is divided by one million and rounded to two decimals. For example, 12,345,678
     * becomes 12.345678, then 1234.5678 is rounded to 1235 and divided by 100, giving 12.35.
     */
    private float toSeconds(long long2Seconds) {
        return (float) (Math.round(long2Seconds / 1000.0 / 1000.0 * 100) / 100.0);
    }

    /**
     * The image view always fills the given container and is added even when no image loader is
     * available, in which case it stays empty. Each call adds a new view.
     */
    private void loadImageInto(FrameLayout pagContainer, String imageUrl) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        ImageLoader2 glide = getGlide();
        if (glide != null) {
            glide.loadImage(getContext(), imageView, imageUrl);
        }
        pagContainer.addView(imageView);
    }
}
