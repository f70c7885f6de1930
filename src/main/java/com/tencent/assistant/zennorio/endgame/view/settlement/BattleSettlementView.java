/*
 * Shows the end-of-battle settlement screen by inflating a fixed layout, caching its child views
 * and filling them from a BattleResultData in updateData. updateData stores state that later code
 * reads: costTimeSeconds, hasBreakRecord, hasShareBubble, buttonTexts and extraParams. For that
 * reason updateData must run before show and before any button tap. show starts a chained
 * entrance: the result layer fades in, the cost time counts up, the rank fades in, and then, after
 * a delay, the honor strip, new-record icon, share bubble and recommendation slide-in follow. The
 * honor and break-record effects play through a Player from the session config, with a static
 * image loaded into the same container when that is not possible. Button exposures and clicks are
 * reported, and extraParams is merged into every event.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.tencent.assistant.cloudgame.common.utils.DensityUtil;
import com.tencent.assistant.cloudgame.common.utils.MapUtils;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData;
import com.tencent.assistant.cloudgame.endgame.model.MidGameRecommendItem;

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


import logging.Logger2;

import settlement.ChallengeListener;
import settlement.RecordItem;
import settlement.SettlementActions;
import settlement.SettlementView;

import res.DimenIds;
import res.LayoutIds;
import res.ResColor;
import res.ResourceIds;
import res.StringIds;

import app.player.ConfigStore;
import app.player.StatusListener;
import app.player.Player;
import app.player.PlayerFactory;

import app.zennorio.linker.GameSession;
import app.zennorio.linker.ZennoRioConfig;

import tracer.ClickTracer;

/**
 * 对局结算视图：展示称号、耗时、排名、历史记录、按钮和推荐
 */
public class BattleSettlementView extends FrameLayout implements SettlementView {

    private final ImageView exitButton;
    private final FrameLayout honorPagContainer;
    private final RelativeLayout honorScaleLayout;
    private final TextView honoraryTitleText;
    private final ImageView newRecordIcon;

    private final RelativeLayout resultLayer;
    private final TextView costTimeText;
    private final TextView score;
    private final FrameLayout pagContainer;

    private final LinearLayout rankLayout;
    // 排名上升/下降图标
    private final ImageView rankChangeIv;
    // 排名上升/下降文案
    private final TextView rankChangeTv;
    // 排名tag，例如“全国第/超越全国”
    private final TextView rankTagTv;
    // 排名文本，例如“1/50%”
    private final TextView rankTv;
    // 排名单位，例如“名/玩家”
    private final TextView rankProfixTv;


    /**
     * The three history rows are filled in updateData, and each gets an icon URL, a label, a unit,
     * a value string and a boolean flag.
     */
    private final BattleSettlementRecordView historyMinCostRecordView;
    private final BattleSettlementRecordView gameTimesRecordView;
    private final BattleSettlementRecordView winTimesRecordView;

    private final TextView button1;
    private final TextView button2;
    private final FrameLayout button2Container;
    private final TextView shareBubbleText;
    private final ImageView shareBubbleArrow;
    private final RelativeLayout honoraryTitleLayout;
    private final RelativeLayout noHonoraryLayout;

    private final Guideline recommendGuideline;
    private final RecommendView recommendView;


    private final ImageView loadingImage;

    /**
     * Buttons from the last updateData. updateButtons copies their keys into view tags, and the
     * click handlers resolve the text back from this list by key.
     */
    private List<BattleResultData.ButtonText> buttonTexts;

    // 战斗耗时，单位是秒，保留2位小数
    private float costTimeSeconds;

    /**
     * Both players stay null when the config has no player support or creation throws, so the play
     * paths check for null before calling play.
     */
    private Player pagPlayer;
    private Player breakRecordPagPlayer;

    private SettlementReporter reportService;

    /**
     * Set in updateData and read by playRankingAnimation to decide whether the break-record
     * container is shown and played.
     */
    private boolean hasBreakRecord = false;
    /**
     * True only when updateData received non-empty bubble text, and it gates the delayed bubble
     * fade in playHonorAnimation.
     */
    private boolean hasShareBubble = false;

    // 上报来源
    private String sourceId = "";

    // 埋点上报参数
    private final Map<String, String> extraParams = new HashMap<>();


    public BattleSettlementView(@NonNull Context context) {
        this(context, null);
    }

    public BattleSettlementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view so that the findViewById lookups below resolve.
     * setNumberFont, initHonorPag and applyFontWeights use the looked-up fields, so they must stay
     * after the lookups. initHonorPag starts the honor asset fetch during construction, before any
     * data arrives.
     */
    public BattleSettlementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.battleSettlementView, this);
        // 关闭按钮
        exitButton = findViewById(ResourceIds.exitButton);

        // 头像称号区
        honorPagContainer = findViewById(ResourceIds.honorPagContainer);
        honorScaleLayout = findViewById(ResourceIds.honorScaleLayout);
        honoraryTitleText = findViewById(ResourceIds.honoraryTitleText);
        newRecordIcon = findViewById(ResourceIds.newRecordIcon);

        // 结算区
        resultLayer = findViewById(ResourceIds.resultLayer);
        // 总耗时
        costTimeText = findViewById(ResourceIds.costTimeText);
        // 综合用时
        score = findViewById(ResourceIds.scoreText);

        pagContainer = findViewById(ResourceIds.breakRecordPagContainer);

        // 排名区
        rankLayout = findViewById(ResourceIds.rankLayout);
        rankChangeIv = findViewById(ResourceIds.rankChangeIcon);
        rankChangeTv = findViewById(ResourceIds.rankChangeText);
        rankTagTv = findViewById(ResourceIds.rankTagText);
        rankTv = findViewById(ResourceIds.rankText);
        rankProfixTv = findViewById(ResourceIds.rankSuffixText);

        // 历史统计区
        historyMinCostRecordView = findViewById(ResourceIds.historyMinCostRecord);
        gameTimesRecordView = findViewById(ResourceIds.gameTimesRecord);
        winTimesRecordView = findViewById(ResourceIds.winTimesRecord);

        // 按钮区
        button1 = findViewById(ResourceIds.button1);
        button2 = findViewById(ResourceIds.button2);
        button2Container = findViewById(ResourceIds.button2Container);
        shareBubbleText = findViewById(ResourceIds.shareBubbleText);
        shareBubbleArrow = findViewById(ResourceIds.shareBubbleArrow);

        // 有无称号区
        honoraryTitleLayout = findViewById(ResourceIds.honoraryTitleLayout);
        noHonoraryLayout = findViewById(ResourceIds.noHonoraryLayout);

        // 推荐区
        recommendView = findViewById(ResourceIds.recommendView);

        // loading
        loadingImage = findViewById(ResourceIds.loadingImage);

        recommendGuideline = findViewById(ResourceIds.recommendGuideline);

        setNumberFont();

        initHonorPag();

        applyFontWeights();
    }

    @Override
    public ImageView getLoadingImageView() {
        return loadingImage;
    }

    /**
     * Disables both buttons and swaps button2's text for the loading text. updateButtons sets
     * clickable back to true, so the next updateData re-enables them.
     */
    @Override
    public void setLoadingState() {
        button1.setClickable(false);
        button2Container.setClickable(false);
        button2.setText(getContext().getString(StringIds.loadingText));
    }

    /**
     * A null or empty map is ignored. Otherwise the entries are merged, and a repeated key
     * replaces the earlier value.
     */
    @Override
    public void addExtraParams(Map<String, String> params) {
        if (MapUtils.isEmpty(params)) {
            return;
        }
        extraParams.putAll(params);
    }

    @Override
    public void updateData(BattleResultData data, SettlementReporter report, String sourceId) {
        Logger2.info("BattleSettlementView", "updateData");
        this.sourceId = sourceId;
        this.reportService = report;
        updateReportParams(data);
        // An empty honorary title switches to the no-title layout. Otherwise the text is built as
        // title·hero name.
        if (TextUtils.isEmpty(data.getHonoraryTitle())) {
            honoraryTitleLayout.setVisibility(GONE);
            noHonoraryLayout.setVisibility(VISIBLE);
        } else {
            noHonoraryLayout.setVisibility(GONE);
            honoraryTitleLayout.setVisibility(VISIBLE);
            // 称号·英雄名
            String honoraryText = String.format("%s·%s", data.getHonoraryTitle(), data.getHeroName());
            honoraryTitleText.setText(honoraryText);
        }

        // 单位是秒，保留两位小数
        historyMinCostRecordView.bindRecord(new RecordItem("https://cms.myapp.com/yyb/2022/12/29/1672294684957_bd35909701ccb88986c20283c448c36c.png",
                getResources().getString(StringIds.historyMinCostTime), "s",
                String.valueOf(toSeconds(data.getMinCostTime())), false));
        // Counts are shown as plain integers with a fixed unit. Only the win row passes
        // data.isFinishedInOneTry() as its flag; the other two pass false.
        gameTimesRecordView.bindRecord(new RecordItem("https://cms.myapp.com/yyb/2022/12/29/1672294618249_ea3e81eb5a99f32eacffd9dd88665d67.png",
                getResources().getString(StringIds.totalPlayCount), "次", String.valueOf(data.getTotalCount()), false));
        winTimesRecordView.bindRecord(new RecordItem("https://cms.myapp.com/yyb/2022/12/29/1672294580070_c9339f5c4ac27388cd7aac83a04064b3.png",
                getResources().getString(StringIds.successCount), "次", String.valueOf(data.getSuccessCount()), data.isFinishedInOneTry()));

        // 1：全国第一；2：全国排名及变化；3：超越全国玩家百分比；其他：不显示排名
        updateRankDisplay(data);

        // 打破纪录
        if (data.isBreakRecord()) {
            // The break-record player is only created on this path, so breakRecordPagPlayer stays
            // null when there is no new record.
            initBreakRecordPag();
            hasBreakRecord = true;
        }

        // 战力榜第一显示标识
        if ("1".equals(data.getRankDisplayType())) {
            // Rank display type "1" also turns on the new-record icon. Its alpha is later driven
            // from 0 to 1 by the fade in playHonorAnimation.
            newRecordIcon.setVisibility(VISIBLE);
        }

        // 分享引导气泡
        updateShareBubble(data);

        // 接口里面数值单位是微秒，展示前转换为秒，保留2位小数
        costTimeSeconds = toSeconds(data.getCostTime());
        // Float.toString is used here, so 12345678 µs becomes 12.35 and shows as "12.35S", while
        // 12000000 µs shows as "12.0S".
        score.setText(String.format("%sS", costTimeSeconds));

        buttonTexts = data.getButtonTexts();
        // Runs after updateShareBubble, and updateButtons hides the bubble again when there are
        // zero or one buttons. The bubble therefore only survives with two or more buttons.
        updateButtons();

        // The recommendation is bound but kept INVISIBLE. playRecommendAnimation only runs its
        // slide-in for that exact visibility, so without items no slide happens.
        if (MapUtils.isNotEmpty(data.getRecommendItems())) {
            recommendView.bindData((MidGameRecommendItem) data.getRecommendItems().get(0), sourceId);
            recommendView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Converts microseconds to seconds rounded to hundredths. Math.round is applied to the value
     * times 100. For example, 12345678 gives 12.345678, then 1234.5678, which rounds to 1235,
     * giving 12.35.
     */
    private float toSeconds(long micro) {
        double seconds = Math.round(micro / 1000d / 1000d * 100) / 100d;
        return (float) seconds;
    }

    /**
     * Each button handler cancels the recommendation countdown, hides the bubble, reads the key
     * that updateButtons stored as the view tag, resolves its text and reports sub-event 200
     * before passing key and text on. If no tag was set, the key is null and the text resolves to
     * "".
     */
    @Override
    public void setClickListener(final SettlementActions actions) {
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.getInstance().beforeClick(v);
                recommendView.cancelCountDown();
                actions.onExitGame();
                ClickTracer.getInstance().afterClick(v);
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.getInstance().beforeClick(v);
                recommendView.cancelCountDown();
                hideShareBubble();
                String key = (String) button1.getTag();
                String buttonText = findButtonText(buttonTexts, key);
                reportButtonExposure(200, buttonText);
                actions.onClick(key, buttonText);
                ClickTracer.getInstance().afterClick(v);
            }
        });
        button2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.getInstance().beforeClick(v);
                recommendView.cancelCountDown();
                hideShareBubble();
                String key = (String) button2Container.getTag();
                String buttonText = findButtonText(buttonTexts, key);
                reportButtonExposure(200, buttonText);
                actions.onClick(key, buttonText);
                ClickTracer.getInstance().afterClick(v);
            }
        });

        // A challenge tap only cancels the countdown and forwards the item id. It neither hides
        // the bubble nor reports.
        recommendView.setChallengeClickListener(new ChallengeListener() {
            @Override
            public void onClick(@NonNull String itemId) {
                recommendView.cancelCountDown();
                actions.onChallenge(itemId);
            }
        });
    }

    /**
     * Makes the view visible, slides the exit button in and fades the result layer. Only the
     * fade's end continues the chain into playCostTimeAnimation, so a cancelled fade stops the
     * rest of the entrance.
     */
    @Override
    public void show() {
        Logger2.info("BattleSettlementView", "show called()");
        setVisibility(VISIBLE);

        // The exit button moves horizontally from the dimension offset to its laid-out position
        // over 300 ms. Because fillAfter is set, it stays at the end position.
        TranslateAnimation translateAnimation = new TranslateAnimation(getResources().getDimension(DimenIds.exitButtonOffset), 0, 0, 0);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        exitButton.setAnimation(translateAnimation);
        translateAnimation.start();
        exitButton.setVisibility(VISIBLE);

        ObjectAnimator resultAnim = ObjectAnimator.ofFloat(resultLayer, "alpha", 0f, 1f);
        resultAnim.setDuration(300);
        resultAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) { }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                playCostTimeAnimation();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) { }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) { }
        });
        resultAnim.start();
    }

    /**
     * For display types "1" to "3", is_show_ranking is "1", and strength_rate_type repeats the
     * type only for "1" and "2". For example, type "3" yields is_show_ranking "1" and
     * strength_rate_type "0".
     */
    private void updateReportParams(BattleResultData data) {
        extraParams.put("is_new_record", data.isBreakRecord() ? "1" : "0");
        extraParams.put("uni_share_guide_type", "1");
        extraParams.put("is_show_ranking", toRankFlag(data.getRankDisplayType()));
        extraParams.put("strength_rate_type", getStrengthRateType(data));
    }

    /**
     * Returns the text of the first non-null entry whose non-empty key equals buttonKey. It
     * returns "" for an empty key or when nothing matches.
     */
    private String findButtonText(List<BattleResultData.ButtonText> buttonTexts, String buttonKey) {
        if (TextUtils.isEmpty(buttonKey)) {
            return "";
        }
        String result = "";
        for (int i = 0; i < buttonTexts.size(); i++) {
            BattleResultData.ButtonText buttonText = buttonTexts.get(i);
            if (buttonText != null
                    && !TextUtils.isEmpty(buttonText.getButtonKey())
                    && buttonText.getButtonKey().equals(buttonKey)) {
                result = buttonText.getText();
                break;
            }
        }
        return result;
    }

    /**
     * Returns 100 × (1 − fraction) with two decimals, rounded half up. For example, "0.1" becomes
     * 0.9f, which widens to 0.8999999761…, and ×100 rounds to "90.00". The scale rounding absorbs
     * the float error. Empty or unparseable input returns "", which makes updateRankDisplay skip
     * type "3".
     */
    private String calculatePercent(String decimal) {
        if (TextUtils.isEmpty(decimal)) {
            return "";
        }
        try {
            // 计算 1 - 比例
            BigDecimal value = BigDecimal.valueOf(1f - Float.parseFloat(decimal));
            // 乘以 100 并设置精度到小数点后两位
            value = value.multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP);
            return value.toString();
        } catch (NumberFormatException e) {
            // 解析失败返回空串
            Logger2.info("BattleSettlementView", e.getLocalizedMessage());
            return "";
        }
    }

    /**
     * Maps display types "1", "2" and "3" to "1" and every other value, including null, to "0".
     */
    private String toRankFlag(String rankDisplayType) {
        if (!"1".equals(rankDisplayType) && !"2".equals(rankDisplayType) && !"3".equals(rankDisplayType)) {
            return "0";
        }
        return "1";
    }

    private String getStrengthRateType(BattleResultData data) {
        if ("1".equals(data.getRankDisplayType())) {
            return "1";
        }
        if ("2".equals(data.getRankDisplayType())) {
            return "2";
        }
        return "0";
    }

    private void hideShareBubble() {
        shareBubbleText.setVisibility(GONE);
        shareBubbleArrow.setVisibility(GONE);
    }

    /**
     * Only the animated cost-time text gets the bundled number font. The score text keeps the
     * layout font.
     */
    private void setNumberFont() {
        Typeface typeface = new Typeface.Builder(getContext().getAssets(), "yyb_number_bold.ttf").build();
        costTimeText.setTypeface(typeface);
    }

    /**
     * The honor container starts at alpha 0 and becomes visible in playHonorAnimation. A static
     * image replaces the animation when the config store or player factory is missing, when the
     * file callback reports failure, or when anything here throws. On success, only the source is
     * set, through TaskScheduler.post, and play() is called later by playHonorAnimation.
     */
    private void initHonorPag() {
        // 先隐藏，播放称号动画时再显示
        honorPagContainer.setAlpha(0f);
        ConfigStore pagFileService = getPagFileService();
        if (pagFileService == null) {
            Logger2.info("BattleSettlementView", "not support pag");
            loadImageInto(honorPagContainer, "https://cms.myapp.com/yyb/2022/12/28/1672219973990_b4e70e271055b0064b52adbccdef1360.png");
            return;
        }
        try {
            PlayerFactory pagViewService = getPagViewService();
            if (pagViewService == null) {
                loadImageInto(honorPagContainer, "https://cms.myapp.com/yyb/2022/12/28/1672219973990_b4e70e271055b0064b52adbccdef1360.png");
                return;
            }
            pagPlayer = pagViewService.createPlayer(getContext());
            pagPlayer.attachView(honorPagContainer);
            pagPlayer.setRepeatCount(1);
            pagFileService.registerListener("https://cms.myapp.com/yyb/2022/12/28/1672219727795_399123738e297d11b2b3988cbde68702.pag", (success, path) -> {
                if (success) {
                    Logger2.info("BattleSettlementView", "page file set success");
                    TaskScheduler.getInstance().post(() -> playPagFile(path));
                } else {
                    Logger2.info("BattleSettlementView", "pag file not found");
                    loadImageInto(honorPagContainer, "https://cms.myapp.com/yyb/2022/12/28/1672219973990_b4e70e271055b0064b52adbccdef1360.png");
                }
            });
        } catch (Throwable e) {
            loadImageInto(honorPagContainer, "https://cms.myapp.com/yyb/2022/12/28/1672219973990_b4e70e271055b0064b52adbccdef1360.png");
        }
    }

    /**
     * The rank texts get weight 400 and the rank-change text gets weight 700.
     */
    private void applyFontWeights() {
        DensityUtil.applyFontWeight(rankTagTv, 400);
        DensityUtil.applyFontWeight(rankTv, 400);
        DensityUtil.applyFontWeight(rankProfixTv, 400);
        DensityUtil.applyFontWeight(rankChangeTv, 700);
    }

    private void playPagFile(String path) {
        pagPlayer.setSource(path);
    }

    /**
     * Counts the displayed value from 0 to costTimeSeconds over 500 ms. Each frame it shows two
     * decimals plus "s", for example 6.1234 shows as "6.12s", and rebuilds the gradient.
     * Finishing, but not cancelling, moves on to the rank animation.
     */
    private void playCostTimeAnimation() {
        Logger2.debug("BattleSettlementView", "costTime animation");
        ValueAnimator animator = ValueAnimator.ofFloat(0f, costTimeSeconds);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The float is widened to double before scaling, so 12.35f (12.350000381… as
                // double) still prints as "12.35".
                String result = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP) + "s";
                costTimeText.setText(result);
                // 文字渐变色
                applyTextGradient();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }

            @Override
            public void onAnimationEnd(Animator animator) {
                // 排名动画
                playRankingAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) { }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });

        animator.setDuration(500);
        animator.start();
    }

    /**
     * Fades the rank layout in over 300 ms right away and schedules the honor and recommendation
     * animations 950 ms later. The break-record container is shown and played immediately, without
     * waiting for that delay.
     */
    private void playRankingAnimation() {
        // 显示排名
        createFadeAnimator(rankLayout, 300, 0).start();
        Logger2.debug("BattleSettlementView", "rankingChange animation");
        rankLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                playHonorAnimation();
                playRecommendAnimation();
            }
        }, 950);

        if (!hasBreakRecord) {
            return;
        }
        pagContainer.setVisibility(VISIBLE);
        if (breakRecordPagPlayer != null) {
            breakRecordPagPlayer.play();
        }
    }

    /**
     * Timings are relative to this call. The container becomes opaque at once, the player plays at
     * 150 ms, the strip expands from 1150 to 1350 ms, the new-record icon fades from 1550 to 1750
     * ms, and the bubble fades from 3750 to 4050 ms.
     */
    private void playHonorAnimation() {
        Logger2.debug("BattleSettlementView", "playHonerAnimation");
        honorPagContainer.setAlpha(1f);
        honorPagContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pagPlayer == null) {
                    return;
                }
                Logger2.info("BattleSettlementView", "pag play");
                pagPlayer.play();
            }
        }, 150);
        // 称号区横向展开
        honorScaleLayout.setPivotX(0);
        ObjectAnimator honorAnim = ObjectAnimator.ofFloat(honorScaleLayout, "scaleX", 0f, 1f);
        honorAnim.setDuration(200);
        honorAnim.setStartDelay(1150);
        honorAnim.start();

        // 新纪录标识渐显
        createFadeAnimator(newRecordIcon, 200, 1550).start();

        // A bubble hidden with GONE by a button tap or by updateButtons only has its alpha changed
        // by this fade, so it stays hidden.
        if (hasShareBubble) {
            createFadeAnimator(shareBubbleText, 300, 3750).start();
            createFadeAnimator(shareBubbleArrow, 300, 3750).start();
        }
    }

    /**
     * Runs only when updateData left the view INVISIBLE. It then makes the view visible and
     * animates the guideline's guideEnd from 0 to 164 dp over 1000 ms. The layout params are
     * reapplied on every frame so that ConstraintLayout repositions the constrained views.
     */
    private void playRecommendAnimation() {
        if (recommendView.getVisibility() != INVISIBLE) {
            return;
        }
        Logger2.debug("BattleSettlementView", "playRecommendAnimation");
        ValueAnimator animator = ValueAnimator.ofFloat(0, DensityUtil.dpToPx(getContext(), 164f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recommendGuideline.getLayoutParams();
                params.guideEnd = (int) value;
                recommendGuideline.setLayoutParams(params);
            }
        });
        recommendView.setVisibility(VISIBLE);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Returns an alpha 0→1 animator that has not been started, with the duration and start delay
     * in milliseconds. Callers must call start themselves.
     */
    private ObjectAnimator createFadeAnimator(View view, long time, long delay) {
        ObjectAnimator honorAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        honorAnim.setDuration(time);
        honorAnim.setStartDelay(delay);
        return honorAnim;
    }

    /**
     * Each call adds a new full-size ImageView to the container. When no image loader is
     * configured, the ImageView is still added but gets no image.
     */
    private void loadImageInto(FrameLayout container, String url) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        ImageLoader2 imageLoader = getGlide();
        if (imageLoader != null) {
            imageLoader.loadImage(getContext(), imageView, url);
        }

        container.addView(imageView);
    }

    /**
     * Mirrors initHonorPag with its own assets and targets pagContainer. That container is only
     * made visible by playRankingAnimation when hasBreakRecord is set.
     */
    private void initBreakRecordPag() {
        ConfigStore pagFileService = getPagFileService();
        if (pagFileService == null) {
            loadImageInto(pagContainer, "https://cms.myapp.com/yyb/2022/12/28/1672220790481_8fc603eb5f39c903ecb59cfa831ded95.png");
            return;
        }
        try {
            PlayerFactory pagViewService = getPagViewService();
            if (pagViewService == null) {
                loadImageInto(pagContainer, "https://cms.myapp.com/yyb/2022/12/28/1672220790481_8fc603eb5f39c903ecb59cfa831ded95.png");
                return;
            }
            breakRecordPagPlayer = pagViewService.createPlayer(getContext());
            breakRecordPagPlayer.attachView(pagContainer);
            breakRecordPagPlayer.setRepeatCount(1);
            pagFileService.registerListener("https://cms.myapp.com/yyb/2022/12/28/1672219750308_b5653fd45028d60c26baea2a70827615.pag", new StatusListener() {
                @Override
                public void onResult(boolean success, String path) {
                    if (success) {
                        TaskScheduler.getInstance().post(() -> playBreakRecordPag(path));
                    } else {
                        loadImageInto(pagContainer, "https://cms.myapp.com/yyb/2022/12/28/1672220790481_8fc603eb5f39c903ecb59cfa831ded95.png");
                    }
                }

                private void playBreakRecordPag(String path) {
                    breakRecordPagPlayer.setSource(path);
                }
            });
        } catch (Throwable e) {
            loadImageInto(pagContainer, "https://cms.myapp.com/yyb/2022/12/28/1672220790481_8fc603eb5f39c903ecb59cfa831ded95.png");
        }
    }

    /**
     * Any throwable from the session lookup yields null, so callers take the static-image fallback
     * instead of failing.
     */
    private ConfigStore getPagFileService() {
        ConfigStore service = null;
        try {
            ZennoRioConfig config = GameSession.getInstance().getConfig();
            if (config != null) {
                service = config.getConfigStore();
            }
        } catch (Throwable ignored) { }
        return service;
    }

    private PlayerFactory getPagViewService() {
        PlayerFactory service = null;
        try {
            ZennoRioConfig config = GameSession.getInstance().getConfig();
            if (config != null) {
                service = config.getPlayerFactory();
            }
        } catch (Throwable ignored) { }
        return service;
    }

    /**
     * Returns null when the session has no config. Unlike the two lookups above, it has no
     * try/catch.
     */
    public ImageLoader2 getGlide() {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config == null) {
            return null;
        }
        return config.getLoaderConfig();
    }

    /**
     * With empty text, hasShareBubble stays false and the bubble views keep their layout
     * visibility. Otherwise the views are made visible with the text, and their alpha is faded in
     * later by playHonorAnimation.
     */
    private void updateShareBubble(BattleResultData data) {
        String shareBubble = data.getBubbleTextOnShareBtn();
        if (TextUtils.isEmpty(shareBubble)) {
            return;
        }
        hasShareBubble = true;
        shareBubbleText.setVisibility(VISIBLE);
        shareBubbleText.setText(shareBubble);
        shareBubbleArrow.setVisibility(VISIBLE);
    }

    /**
     * Type "1" shows rank 1, and type "2" shows the given ranking, adding the change icon and text
     * only when the change is not "0". Type "3" shows the computed percentage, for example "0.1"
     * as "90.00%". A null, empty or other type, or a type "3" percentage that cannot be computed,
     * leaves the rank layout at its layout visibility.
     */
    private void updateRankDisplay(BattleResultData data) {
        if (!TextUtils.isEmpty(data.getRankDisplayType())) {
            switch (data.getRankDisplayType()) {
                case "1"://全国第一
                    rankTagTv.setText("全国第");
                    rankTv.setText("1");
                    rankProfixTv.setText("名");
                    rankLayout.setVisibility(VISIBLE);
                    break;
                case "2"://有排名
                    rankTagTv.setText("全国第");
                    rankTv.setText(data.getRanking());
                    rankProfixTv.setText("名");
                    if (!"0".equals(data.getRankChangeNum())) {
                        rankChangeIv.setVisibility(VISIBLE);
                        rankChangeTv.setVisibility(VISIBLE);
                        rankChangeTv.setText(data.getRankChangeNum());
                    }
                    rankLayout.setVisibility(VISIBLE);
                    break;
                case "3"://超越百分比
                    String rankPercent = calculatePercent(data.getRankPercent());
                    if (TextUtils.isEmpty(rankPercent)) {
                        break;
                    }
                    rankTagTv.setText("超越全国");
                    rankTv.setText(MessageFormat.format("{0}%", rankPercent));
                    rankProfixTv.setText("玩家");
                    rankLayout.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * With no buttons, both buttons are hidden. With one button, it goes into button2Container and
     * button1 is hidden. Otherwise the first two entries fill button1 and button2, and any further
     * entries are ignored. Each shown button reports exposure sub-event 100, and also goes through
     * reportService when one was supplied. With fewer than two buttons, the share bubble is
     * hidden.
     */
    private void updateButtons() {
        button1.setClickable(true);
        button2Container.setClickable(true);
        if (buttonTexts.isEmpty()) {
            button1.setVisibility(GONE);
            button2Container.setVisibility(GONE);
            hideShareBubble();
            return;
        }
        if (buttonTexts.size() == 1) {
            button1.setVisibility(GONE);
            button2.setText(buttonTexts.get(0).getText());
            button2Container.setTag(buttonTexts.get(0).getButtonKey());
            reportButtonExposure(100, buttonTexts.get(0).getText());
            hideShareBubble();
            if (reportService != null) {
                reportService.reportButton(100, buttonTexts.get(0).getText(), "03", "");
            }
        } else {
            button1.setText(buttonTexts.get(0).getText());
            button1.setTag(buttonTexts.get(0).getButtonKey());
            reportButtonExposure(100, buttonTexts.get(0).getText());

            button2.setText(buttonTexts.get(1).getText());
            button2Container.setTag(buttonTexts.get(1).getButtonKey());
            reportButtonExposure(100, buttonTexts.get(1).getText());
            if (reportService != null) {
                reportService.reportButton(100, buttonTexts.get(0).getText(), "03", "");
                reportService.reportButton(100, buttonTexts.get(1).getText(), "03", "");
            }
        }
    }

    /**
     * Sub-event 100 marks exposure and 200 marks a click. The base params are overlaid by
     * extraParams, and then the fixed challenge result and the button title win over both.
     */
    private void reportButtonExposure(int subEventId, String buttonText) {
        ReportEvent reportEvent = ReportEvent.create(subEventId, 10233, "03");
        reportEvent.setSlotId("03_-1");

        Map<String, Object> params = DefinitionSettingFunction.buildParams("button", 0, sourceId);
        params.putAll(extraParams);
        params.put("uni_challenge_result", "succ");
        params.put("uni_button_title", buttonText);

        reportEvent.setParams(params);
        ReportManager.getInstance().report(reportEvent);
    }

    /**
     * Builds a vertical gradient from the start color at the top to white at the text's current
     * height. invalidate then redraws the text with the new shader, which is rebuilt on every
     * count-up frame.
     */
    private void applyTextGradient() {
        LinearGradient linearGradient = new LinearGradient(0, 0, 0,
                costTimeText.getHeight(), getResources().getColor(ResColor.costTimeGradientStart),
                Color.WHITE, Shader.TileMode.CLAMP);
        costTimeText.getPaint().setShader(linearGradient);
        costTimeText.invalidate();
    }

    /**
     * The host adds this object itself as the settlement view.
     */
    @Override
    public View getView() {
        return this;
    }
}
