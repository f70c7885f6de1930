/*
 * Holds the mid-game or result-page content that is parsed from JSON through Gson-style
 * annotations, and turns it into display text. parseJson reads the JSON as it is.
 * parseGenericMidGameJson first converts a string costTime into a long. The main text gets two
 * derived, lazily cached forms: a colour-highlighted one built by GenericMidGameInfo, and one in
 * which fields from mainTextFields are spliced into the gaps between "%" placeholders as
 * underlined clickable spans. Clicking a span opens the URL through the session's dialog factory
 * and then notifies a SpanClickListener. The nested types model the text fields, condition rows,
 * button texts and a goods offer with its hero/skin split and animation choice.
 */
package com.tencent.assistant.cloudgame.endgame.model;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.tencent.assistant.zennorio.api.bean.GenericMidGameInfo;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;
import com.tencent.assistant.cloudgame.common.utils.MapUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import app.zennorio.linker.GameSession;
import dialog.CGDialogFactory;

/**
 * 中途页展示内容数据
 */
public class BattleResultData {

    /**
     * Log tag shared by the outer class and by DefaultClickableSpan.onClick.
     */
    private static final String TAG = "BattleResultData";

    @SerializedName("isPass")
    private boolean isPass;

    @SerializedName("missionCode")
    private int missionCode;

    /**
     * 主文案
     */
    @SerializedName("mainText")
    private String mainText;

    /**
     * 主文案中涉及各种链接的特别配置
     */
    @SerializedName("mainTextFields")
    private List<BattleDes> mainTextFields;

    /**
     * 达成条件数据
     */
    @SerializedName("conditionTexts")
    private List<BattleDetailDes> conditionTexts;

    /**
     * 按钮
     */
    @SerializedName("buttons")
    private List<String> buttons;

    /**
     * 我的上传
     * vid
     */
    @SerializedName("vid")
    private String vid;

    /**
     * 我的上传 标题
     * vtitle
     */
    @SerializedName("vtitle")
    private String vtitle;

    /**
     * 是否打破记录
     */
    @SerializedName("isBreakRecord")
    private boolean isBreakRecord;

    /**
     * 最小通关时间
     */
    @SerializedName("minCostTime")
    private long minCostTime;

    /**
     * 按钮自定义文字和跳转链接
     */
    @SerializedName("buttonsTexts")
    private List<ButtonText> buttonTexts;

    /**
     * 对局id
     */
    @SerializedName("battleRecordID")
    private long battleRecordID;

    /**
     * 由主文案生成的高亮字符串
     */
    @SerializedName("spannableStringBuilder")
    private SpannableStringBuilder spannableStringBuilder;

    /**
     * Cache for the linked text built by getBattleResultDes(int, String, SpanClickListener); once
     * it is non-null, that method returns it without rebuilding.
     */
    @SerializedName("battleResultDes")
    private SpannableStringBuilder battleResultDes;

    @SerializedName("totalCount")
    private String totalCount;

    @SerializedName("successCount")
    private String successCount;

    /**
     * 英雄名称
     */
    @SerializedName("heroName")
    private String heroName;

    /**
     * 荣耀称号
     */
    @SerializedName("honoraryTitle")
    private String honoraryTitle;

    /**
     * 排行榜名次
     */
    @SerializedName("rankInt")
    private String ranking;

    /**
     * 排行榜名次变化
     */
    @SerializedName("rankChangeNum")
    private String rankChangeNum;

    /**
     * 排名展示类型
     */
    @SerializedName("rankDisplayType")
    private String rankDisplayType;

    /**
     * 排行榜结果字符串
     */
    @SerializedName("rankPercent")
    private String rankPercent;

    /**
     * 胜局通关时间
     */
    @SerializedName("costTime")
    private long costTime;

    /**
     * 分享按钮气泡文字
     */
    @SerializedName("bubbleTextOnShareBtn")
    private String bubbleTextOnShareBtn;

    /**
     * 地图（关卡）一次达成
     */
    @SerializedName("finishedInOneTry")
    private boolean finishedInOneTry;

    /**
     * 高亮文本的颜色值，默认是 #ffffff
     */
    @SerializedName("highLightColor")
    private String highLightColor;

    /**
     * 背景图片链接
     */
    @SerializedName("backgroundCoverUrl")
    private String backgroundCoverUrl;

    @SerializedName("resurrectionTimes")
    private int resurrectionTimes;

    @SerializedName("goodsDetail")
    private GoodsDetail goodsDetail;

    @SerializedName("recommends")
    private List<MidGameRecommendItem> recommendItems;

    @SerializedName("isLastLevel")
    private boolean isLastLevel;

    /**
     * Returns whatever JsonParser2 yields for the input. If parsing throws JsonSyntaxException, it
     * returns the blank instance made first, with all fields at their defaults.
     */
    public static BattleResultData parseJson(String assetJson) {
        BattleResultData battleResultData = new BattleResultData();

        try {
            // Replaces the blank default only when parsing does not throw; the result is logged
            // next to the raw input for diagnosis.
            battleResultData = JsonParser2.fromJson(assetJson, BattleResultData.class);
        } catch (JsonSyntaxException e) {
            Logger2.error(TAG, "parseJson error" + e.getMessage(), e);
        }
        Logger2.info(TAG, "parseJson=" + battleResultData+", originalJson="+assetJson);
        return battleResultData;
    }

    /**
     * Same as parseJson, except that a costTime sent as a string is first rewritten as a long so
     * it fits the long field. Malformed JSON (JSONException) and Gson failures both leave the
     * blank default instance.
     */
    public static BattleResultData parseGenericMidGameJson(String assetJson) {
        BattleResultData battleResultData = new BattleResultData();

        try {
            JSONObject jsonObject = new JSONObject(assetJson);
            // An absent costTime gives null and, like a numeric one, passes through unchanged.
            Object o = jsonObject.opt("costTime");
            if (o instanceof String) {
                try {
                    double finalNum = Double.parseDouble((String) o);
                    // A string value below one million is scaled up by one million, while a larger
                    // one is kept as is. For example, "12.5" becomes 12500000 and "2000000" stays
                    // 2000000. Both branches drop any fraction through the cast to long.
                    if (finalNum < 1000000) {
                        finalNum *= 1000000;
                        jsonObject.put("costTime", (long) finalNum);
                    } else {
                        jsonObject.put("costTime", (long) finalNum);
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric string is dropped, so costTime keeps its default of 0 instead
                    // of failing the whole parse.
                    jsonObject.remove("costTime");
                }

            }
            // Re-serialises the adjusted object so Gson maps it just as parseJson would.
            battleResultData = JsonParser2.fromJson(jsonObject.toString(), BattleResultData.class);
        } catch (JsonSyntaxException e) {
            Logger2.error(TAG, "parseJson error 1" + e.getMessage(), e);
        } catch (JSONException e) {
            Logger2.error(TAG, "parseJson error 2" + e.getMessage(), e);
        }
        Logger2.info(TAG, "parseJson=" + battleResultData+", originalJson="+assetJson);
        return battleResultData;
    }

    public SpannableStringBuilder getBattleResultDes() {
        return battleResultDes;
    }

    public List<ButtonText> getButtonTexts() {
        // Callers get an empty list rather than null when the JSON had no buttonsTexts.
        return buttonTexts == null ? Collections.emptyList() : buttonTexts;
    }

    /**
     * Built once from highLightColor and mainText, then cached. Later changes to either have no
     * effect until setSpannableStringBuilder(null) clears the cache.
     */
    public SpannableStringBuilder getSpannableStringBuilder() {

        if (TextUtils.isEmpty(highLightColor)) {
            // Writes the default back into the field, so getHighLightColor also returns "#ffffff"
            // after this call.
            highLightColor = "#ffffff";
        }

        if (spannableStringBuilder == null) {
            spannableStringBuilder = GenericMidGameInfo.getSpannableStringBuilder(highLightColor, mainText);
        }
        return spannableStringBuilder;
    }


    /**
     * 生成格式化字符串
     */
    public SpannableStringBuilder getBattleResultDes(int colorId, String defaultText, SpanClickListener spanClickListener) {
        // 1. 若主文案为空，则生成兜底文案
        if (TextUtils.isEmpty(mainText)) {
            // This fallback is not cached, so each call returns a new builder.
            return new SpannableStringBuilder(defaultText);
        }

        // Without any field definitions, the plain main text is shown with no spans and nothing is
        // cached.
        if (!isHighlightValid()) {
            // 若主文案不为空，且高亮配置有误，则不设置spanClickListener
            return new SpannableStringBuilder(mainText);
        }

        // 2. 若主文案不为空，且高亮配置正确，则生成高亮字符串
        if (battleResultDes == null) {
            // The build happens only on the first valid call. The colorId and listener passed then
            // stay in the spans, and later calls with other arguments get the same cached result.
            battleResultDes = new SpannableStringBuilder();
            // 不允许标题里面有%
            String[] arr = mainText.split("%");
            // Each "%" ends one text segment, and the field with the same index is appended after
            // it. Example: "Beat %1$s in %2$s" splits into "Beat ", "1$s in " and "2$s". These
            // give "Beat " + field0 + " in " + field1, and the last, empty segment then stops the
            // loop because only two fields exist.
            for (int index = 0; index < arr.length; index++) {
                String str = arr[index];

                // 去掉格式占位符的剩余部分
                if (str.contains("$s")) {
                    // Cuts exactly three characters, such as "1$s", so placeholders must use a
                    // single-digit index.
                    str = str.substring(3);
                }

                battleResultDes.append(str);

                // 对于高亮部分的处理
                if (mainTextFields.size() <= index) {
                    // Segments left over after the fields run out are not appended.
                    break;
                }

                try {
                    // 首先记录现在有的文字长度，作为高亮部分的起点
                    int start = battleResultDes.length();

                    BattleDes des = mainTextFields.get(index);
                    String field = des.getField();
                    // 添加高亮部分
                    battleResultDes.append(field);

                    // 只有被标记为 highlight 且可点击的处理为链接
                    if (des.isHighlight() && des.isClickable()) {
                        // The span keeps the field text as its title, so the listener learns which
                        // field was clicked.
                        DefaultClickableSpan urlSpan =
                                new DefaultClickableSpan(des.getUrl(), colorId, des.getField(), spanClickListener);
                        int end = start + field.length();
                        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the
                        // span.
                        battleResultDes.setSpan(urlSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                } catch (Exception e) {
                    // 如果解析的时候报错，则返回兜底文案
                    battleResultDes = new SpannableStringBuilder(defaultText);
                }
            }
        }
        // Logs the result, whether it is new or cached.
        Logger2.info(TAG, "spannableStringBuilder=" + battleResultDes);
        return battleResultDes;
    }

    public String getBackgroundCoverUrl() {
        return backgroundCoverUrl;
    }

    public long getBattleRecordID() {
        return battleRecordID;
    }

    public String getBubbleTextOnShareBtn() {
        return bubbleTextOnShareBtn;
    }

    public List<String> getButtons() {
        return buttons;
    }

    public List<BattleDetailDes> getConditionTexts() {
        return conditionTexts;
    }

    public long getCostTime() {
        return costTime;
    }

    public GoodsDetail getGoodsDetail() {
        return goodsDetail;
    }

    public String getHeroName() {
        return heroName;
    }

    public String getHighLightColor() {
        return highLightColor;
    }

    public String getHonoraryTitle() {
        return honoraryTitle;
    }

    public String getMainText() {
        return mainText;
    }

    public List<BattleDes> getMainTextFields() {
        return mainTextFields;
    }

    public long getMinCostTime() {
        return minCostTime;
    }

    public int getMissionCode() {
        return missionCode;
    }

    public String getRankChangeNum() {
        return rankChangeNum;
    }

    public String getRankDisplayType() {
        return rankDisplayType;
    }

    public String getRankPercent() {
        return rankPercent;
    }

    public String getRanking() {
        return ranking;
    }

    public List<MidGameRecommendItem> getRecommendItems() {
        return recommendItems;
    }

    public int getResurrectionTimes() {
        return resurrectionTimes;
    }

    public String getSuccessCount() {
        return successCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getVid() {
        return vid;
    }

    public String getVtitle() {
        return vtitle;
    }

    public boolean isBreakRecord() {
        return isBreakRecord;
    }

    public boolean isFinishedInOneTry() {
        return finishedInOneTry;
    }

    /**
     * False when MapUtils.isEmpty reports mainTextFields as empty. The linked-text builder then
     * falls back to plain text.
     */
    public boolean isHighlightValid() {
        return !MapUtils.isEmpty(mainTextFields);
    }

    public boolean isLastLevel() {
        return isLastLevel;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setBackgroundCoverUrl(String backgroundCoverUrl) {
        this.backgroundCoverUrl = backgroundCoverUrl;
    }

    public void setBattleRecordID(long battleRecordID) {
        this.battleRecordID = battleRecordID;
    }

    public void setBattleResultDes(SpannableStringBuilder battleResultDes) {
        this.battleResultDes = battleResultDes;
    }

    public void setBreakRecord(boolean breakRecord) {
        isBreakRecord = breakRecord;
    }

    public void setBubbleTextOnShareBtn(String bubbleTextOnShareBtn) {
        this.bubbleTextOnShareBtn = bubbleTextOnShareBtn;
    }

    public void setButtonTexts(List<ButtonText> buttonTexts) {
        this.buttonTexts = buttonTexts;
    }

    public void setButtons(List<String> buttons) {
        this.buttons = buttons;
    }

    public void setConditionTexts(List<BattleDetailDes> conditionTexts) {
        this.conditionTexts = conditionTexts;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public void setFinishedInOneTry(boolean finishedInOneTry) {
        this.finishedInOneTry = finishedInOneTry;
    }

    public void setGoodsDetail(GoodsDetail goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }

    public void setHighLightColor(String highLightColor) {
        this.highLightColor = highLightColor;
    }

    public void setHonoraryTitle(String honoraryTitle) {
        this.honoraryTitle = honoraryTitle;
    }

    public void setLastLevel(boolean lastLevel) {
        isLastLevel = lastLevel;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public void setMainTextFields(List<BattleDes> mainTextFields) {
        this.mainTextFields = mainTextFields;
    }

    public void setMinCostTime(long minCostTime) {
        this.minCostTime = minCostTime;
    }

    public void setMissionCode(int missionCode) {
        this.missionCode = missionCode;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public void setRankChangeNum(String rankChangeNum) {
        this.rankChangeNum = rankChangeNum;
    }

    public void setRankDisplayType(String rankDisplayType) {
        this.rankDisplayType = rankDisplayType;
    }

    public void setRankPercent(String rankPercent) {
        this.rankPercent = rankPercent;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setRecommendItems(List<MidGameRecommendItem> recommendItems) {
        this.recommendItems = recommendItems;
    }

    /**
     * Returns this so the setter can be chained, unlike the other setters.
     */
    public BattleResultData setResurrectionTimes(int resurrectionTimes) {
        this.resurrectionTimes = resurrectionTimes;
        return this;
    }

    public void setSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder) {
        this.spannableStringBuilder = spannableStringBuilder;
    }

    public void setSuccessCount(String successCount) {
        this.successCount = successCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVtitle(String vtitle) {
        this.vtitle = vtitle;
    }

    @Override
    public String toString() {
        return "BattleResultData{" +
                "isPass=" + isPass +
                ", missionCode=" + missionCode +
                ", mainText='" + mainText + '\'' +
                ", mainTextFields=" + mainTextFields +
                ", conditionTexts=" + conditionTexts +
                ", buttons=" + buttons +
                ", vid='" + vid + '\'' +
                ", vtitle='" + vtitle + '\'' +
                ", battleRecordID=" + battleRecordID +
                ", isBreakRecord=" + isBreakRecord +
                ", buttonTexts=" + buttonTexts +
                ", battleResultDes=" + battleResultDes +
                ", totalCount='" + totalCount + '\'' +
                ", successCount='" + successCount + '\'' +
                ", ranking='" + ranking + '\'' +
                ", rankPercent='" + rankPercent + '\'' +
                ", bubbleTextOnShareBtn='" + bubbleTextOnShareBtn + '\'' +
                ", resurrectionTimes=" + resurrectionTimes +
                ", goodsDetail=" + goodsDetail +
                ", recommendItems=" + recommendItems +
                ", isLastLevel=" + isLastLevel +
                '}';
    }

    /**
     * Receives the field text of the clicked span, after the URL has been handed to the dialog
     * factory.
     */
    public interface SpanClickListener {

        void onClick(String title);

    }

    /**
     * 显示的内容 fields
     */
    public static class BattleDes {

        /**
         * 链接内容
         */
        @SerializedName("field")
        String field;

        /**
         * 是否高亮显示
         */
        @SerializedName("highlight")
        boolean highlight;

        /**
         * 是否可点击
         */
        @SerializedName("clickable")
        boolean clickable;

        /**
         * 跳转链接
         */
        @SerializedName("url")
        String url;


        public String getField() {
            return field;
        }

        public String getUrl() {
            return url;
        }

        public boolean isClickable() {
            return clickable;
        }

        public boolean isHighlight() {
            return highlight;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setHighlight(boolean highlight) {
            this.highlight = highlight;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "BattleDes{" +
                    "field='" + field +
                    ", highlight=" + highlight +
                    ", clickable=" + clickable +
                    ", url='" + url +
                    '}';
        }
    }

    /**
     * 点击后的 url 响应
     */
    public static class DefaultClickableSpan extends ClickableSpan {

        private final String url;
        /**
         * Passed directly to TextPaint.setColor, so it must be a resolved ARGB colour value.
         */
        private final int colorId;
        private final String title;
        private final SpanClickListener spanClickListener;

        public DefaultClickableSpan(String url, int colorId, String title, SpanClickListener spanClickListener) {
            this.url = url;
            this.colorId = colorId;
            this.title = title;
            this.spanClickListener = spanClickListener;
        }

        /**
         * Opens the URL in a web view only if the current GameSession has a dialog factory, then
         * always notifies the listener, if one was given.
         */
        @Override
        public void onClick(@NonNull View widget) {
            Logger2.info(TAG, "onclick=" + url);
            // 处理点击逻辑
            CGDialogFactory handler = GameSession.getInstance().getDialogFactory();
            if (handler != null) {
                handler.openWebView(url);
            }

            if (spanClickListener != null) {
                spanClickListener.onClick(title);
            }
        }

        /**
         * Overrides the default link look: the given colour, with an underline.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(colorId);
            ds.setUnderlineText(true); // 添加下划线
        }
    }

    /**
     * 达成条件的子条目
     */
    public static class BattleDetailDes {
        /**
         * Text of one condition row; finish marks whether that condition is met.
         */
        @SerializedName("text")
        String text;

        @SerializedName("finish")
        boolean finish;


        public String getText() {
            return text;
        }

        public boolean isFinish() {
            return finish;
        }

        public void setFinish(boolean finish) {
            this.finish = finish;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "BattleDetailDes{" +
                    "text='" + text +
                    ", finish=" + finish +
                    '}';
        }
    }

    /**
     * 按钮中需要额外显示的文案
     */
    public static class ButtonText {
        /**
         * Key naming the button this text applies to, read from the JSON key "button".
         */
        @SerializedName("button")
        private String buttonKey;

        @SerializedName("text")
        private String text;

        @SerializedName("bubbleText")
        private String bubbleText;

        @SerializedName("jumpURL")
        private String jumpUrl;

        /**
         * No-argument constructor so Gson can create the object and fill the fields itself.
         */
        public ButtonText() {
        }

        public ButtonText(String buttonKey, String text) {
            this.buttonKey = buttonKey;
            this.text = text;
        }

        public String getBubbleText() {
            return bubbleText;
        }

        public String getButtonKey() {
            return buttonKey;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getText() {
            return text;
        }

        public void setBubbleText(String bubbleText) {
            this.bubbleText = bubbleText;
        }

        public void setButtonKey(String buttonKey) {
            this.buttonKey = buttonKey;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Gives Object's default class-and-hash string, so lists of ButtonText print without their
         * contents.
         */
        @Override
        @NonNull
        public String toString() {
            return super.toString();
        }
    }

    /**
     * 商品详情，用于中途挽留商品
     */
    public static class GoodsDetail {
        /**
         * Animation addresses returned by getNormalPagUrl and getStrongPagUrl; the strong variant
         * is chosen by whether labels exist.
         */
        private static final String LOAD_SKIN_PAG_NORMAL =
                "https://cms.myapp.com/xy/yybtech/cg6mLngG.pag";
        private static final String LOAD_SKIN_PAG_STRONG_NORMAL =
                "https://cms.myapp.com/xy/yybtech/QiNHrw1w.pag";
        private static final String LOAD_SKIN_PAG_STRONG_REBATE =
                "https://cms.myapp.com/xy/yybtech/HbC1Zr4q.pag";
        /**
         * Hero and skin names split out of a goods name by GoodsDetail.getHeroAndSkin.
         */
        public static class HeroAndSkin {
            public String heroName;

            public String skinName;

            public HeroAndSkin(String heroName, String skinName) {
                this.heroName = heroName;
                this.skinName = skinName;
            }

            /**
             * Prefers the skin name and falls back to the hero name when the skin is null or
             * empty.
             */
            public String getDisplayName() {
                if (!TextUtils.isEmpty(this.skinName)){
                    return this.skinName;
                } else {
                    return this.heroName;
                }

            }

            /**
             * Joins the two names with a space, so a null name prints as "null".
             */
            public String getHeroAndSkinName(){
                return this.heroName + " " + this.skinName;
            }
        }
        /**
         * 商品类型，1为皮肤，2为英雄
         */
        public interface GoodsType {
            /**
             * Values expected in goodsType.
             */
            int SKIN = 1;
            int HERO = 2;
        }

        /**
         * 商品图标地址
         */
        @SerializedName("icon")
        private String icon;

        /**
         * 商品名称
         */
        @SerializedName("name")
        private String name;

        /**
         * 商品价格
         */
        @SerializedName("price")
        private float price = 0.0f;

        /**
         * 商品"标签"
         */
        @SerializedName("labels")
        private String[] labels;

        /**
         * 商品返利信息
         */
        @SerializedName("rebateInfo")
        private String rebateInfo;

        /**
         * 购买链接
         */
        @SerializedName("buyLink")
        private String buyLink;

        /**
         * 商品ID
         */
        @SerializedName("goodsID")
        private String goodsID;

        /**
         * 商品类型，1是皮肤，2是英雄
         */
        @SerializedName("goodsType")
        private int goodsType;

        /**
         * 皮肤ID
         */
        @SerializedName("skinId")
        private int skinId;

        @Override
        public String toString() {
            return "GoodsDetail{" +
                    "icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    ", price=" + price +
                    ", labels=" + Arrays.toString(labels) +
                    ", rebateInfo='" + rebateInfo + '\'' +
                    ", buyLink='" + buyLink + '\'' +
                    ", goodsID='" + goodsID + '\'' +
                    ", goodsType='" + goodsType + '\'' +
                    ", skinId='" + skinId + '\'' +
                    '}';
        }

        /**
         * Splits name on "-". "A-B" gives hero "A" and skin "B", "A-B-C" also gives "A" and "B"
         * with the rest dropped, and a name without "-" is used whole as the hero with an empty
         * skin. A null or empty name is passed through unchanged as the hero.
         */
        public HeroAndSkin getHeroAndSkin() {
            if (TextUtils.isEmpty(this.name)) {
                return new HeroAndSkin(this.name, "");
            } else {
                String[] heroAndSkins = this.name.split("-");
                if (heroAndSkins.length <= 1) {
                    return new HeroAndSkin(this.name, "");
                } else {
                    return new HeroAndSkin(heroAndSkins[0], heroAndSkins[1]);
                }
            }
        }

        public String getBuyLink() {
            return buyLink;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public String getIcon() {
            return icon;
        }

        public String[] getLabels() {
            return labels;
        }

        public String getName() {
            return name;
        }

        /**
         * 返回普通版本的动效地址
         */
        @NonNull
        public String getNormalPagUrl() {
            return LOAD_SKIN_PAG_NORMAL;
        }

        public float getPrice() {
            return price;
        }

        public String getRebateInfo() {
            return rebateInfo;
        }

        public int getSkinId() {
            return skinId;
        }

        /**
         * 返回强化版本的动效地址，有标签时使用返利版本
         */
        @NonNull
        public String getStrongPagUrl() {
            // A null or empty labels array selects the plain strong animation, and any label
            // selects the rebate variant.
            if (labels == null || labels.length == 0) {
                return LOAD_SKIN_PAG_STRONG_NORMAL;
            } else {
                return LOAD_SKIN_PAG_STRONG_REBATE;
            }
        }

        public void setBuyLink(String buyLink) {
            this.buyLink = buyLink;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLabels(String[] labels) {
            this.labels = labels;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setRebateInfo(String rebateInfo) {
            this.rebateInfo = rebateInfo;
        }

        public void setSkinId(int skinId) {
            this.skinId = skinId;
        }
    }
}
