/*
 * Holds the texts and settings for a mid-game judgement screen: pass condition, progress, success
 * and failure texts, retry timing, data channel retry settings and regions to shield. Two template
 * texts are turned into styled text by parseConditionArray, which inserts list fields in order and
 * colours the highlighted ones. Each result is built on first access and cached in its builder
 * field. The caches are not cleared when the texts or field lists change, so a caller that changes
 * them must also reset the matching builder through its setter, for example to null, to get a
 * rebuild.
 */
package com.tencent.assistant.zennorio.api.bean;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MidGameJudgeInfo {

    /**
     * 通关条件文字
     */
    private String passConditionText;

    /**
     * Values inserted into passConditionText in list order; fields without an annotation like this
     * one are matched by Gson under their own names.
     */
    private List<PassConditionField> passConditionFields;

    /**
     * 挑战失败马上重新挑战超时时间
     */
    @SerializedName("challengeAgainTimeout")
    private long challengeAgainTimeout;

    /**
     * 获取重新开始倒计时
     */
    private int countDown;

    @SerializedName("coverUrl")
    private String coverUrl;

    /**
     * dc丢包重连次数
     */
    private int dataChannelRetryTimes;

    /**
     * dc丢包重连超时时间
     */
    private int dataChannelTimeout;

    /**
     * 失败文案
     */
    private String failText;

    private int jitCostTime;


    /**
     * 进度文字
     */
    private String progressText;

    /**
     * 进度条字段显示
     */
    private List<PassConditionField> progressFields;

    /**
     * 是否使用JIT
     */
    private boolean useJIT;


    /**
     * Cache for getProgressSpannedBuilder; null means it has not been built yet.
     */
    private SpannableStringBuilder progressSpannedBuilder;


    private String resQueueID;

    /**
     * 离线中断文字
     */
    @SerializedName("offlineText")
    private MidGameOfflineText midGameOfflineText;

    /**
     * 解析后的通关条件文字
     */
    private SpannableStringBuilder spannableStringBuilder;

    /**
     * 是否跳过登录
     */
    private boolean skipLogin;

    @SerializedName("shieldRegions")
    private List<GenericMidGameInfo.GenericMidGameBox> shieldRegions;
    @SerializedName("shieldRegionsImgUrl")
    private String shieldRegionsImgUrl;

    @SerializedName("showAnimMidGameResultUI")
    private boolean showAnimMidGameResultUI;

    /**
     * Returns null for a null or empty progress text without touching the cache; otherwise builds
     * once with colour #f0bc17 and reuses the result, so progressFields must be set before the
     * first call.
     */
    @Nullable
    public SpannableStringBuilder getProgressSpannedBuilder() {
        if(TextUtils.isEmpty(getProgressText())) return null;
        if (progressSpannedBuilder == null) {
            progressSpannedBuilder =
                parseConditionArray(Color.parseColor("#f0bc17"), getProgressText(),
                    progressFields);
        }
        return progressSpannedBuilder;
    }

    /**
     * 按 "%" 切分文字，依次在每段之后拼接对应字段，需要高亮的字段加上前景色
     */
    private static SpannableStringBuilder parseConditionArray(
        int highLightColor, String spanString,
        List<PassConditionField> passConditionFields){
        // Both spanString and passConditionFields are dereferenced without checks, so neither may
        // be null.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        int startLocation = 0;
        // Splitting on "%" puts each field where a "%" stood: "Kill %1$s in %2$s" gives "Kill ",
        // "1$s in " and "2$s". Java's split also drops trailing empty pieces.
        String[] splitList = spanString.split("%");
        for (int j = 0; j < splitList.length; j++) {
            String splitStr = splitList[j];
            // Removes the three characters of a marker such as "1$s"; the digit itself is not
            // read, so fields are placed by list order only. In the example "1$s in " becomes " in
            // " and "2$s" becomes "", so with fields "10" and "60s" the result is "Kill 10 in
            // 60s".
            if(splitStr.contains("$s")){
                splitStr = splitStr.substring(3);
            }

            spannableString.append(splitStr);
            // The field starts at the current end, so the span below covers exactly the field's
            // characters.
            startLocation = spannableString.length();
            // Stops once the pieces outrun the fields: in the example piece 2 is appended and the
            // loop ends because only two fields exist; fields beyond the number of pieces are
            // never used.
            if(passConditionFields.size() <= j) break;
            PassConditionField passConditionField = passConditionFields.get(j);
            String conditionStr = passConditionField.getField();
            spannableString.append(conditionStr);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text appended right
            // after the field.
            if(passConditionField.isHighlight()){
                spannableString.setSpan(
                    new ForegroundColorSpan(highLightColor),
                    startLocation, startLocation + conditionStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Unlike the progress getter this does not test the text first, so passConditionText and
     * passConditionFields must both be set before the first call.
     */
    public SpannableStringBuilder getSpannableStringBuilder() {
        if (spannableStringBuilder == null) {
            spannableStringBuilder =
                parseConditionArray(Color.parseColor("#f0bc17"), getPassConditionText(),
                    passConditionFields);
        }
        return spannableStringBuilder;
    }


    public long getChallengeAgainTimeout() {
        return challengeAgainTimeout;
    }

    public int getCountDown() {
        return countDown;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDataChannelRetryTimes() {
        return dataChannelRetryTimes;
    }

    public int getDataChannelTimeout() {
        return dataChannelTimeout;
    }

    public String getFailText() {
        return failText;
    }

    public int getJitCostTime() {
        return jitCostTime;
    }

    public MidGameOfflineText getMidGameOfflineText() {
        return midGameOfflineText;
    }



    public List<PassConditionField> getPassConditionFields() {
        return passConditionFields;
    }

    public String getPassConditionText() {
        return passConditionText;
    }
    public List<PassConditionField> getProgressFields() {
        return progressFields;
    }

    public String getProgressText() {
        return progressText;
    }

    public String getResQueueID() {
        return resQueueID;
    }

    public List<GenericMidGameInfo.GenericMidGameBox> getShieldRegions() {
        return shieldRegions;
    }

    public String getShieldRegionsImgUrl() {
        return shieldRegionsImgUrl;
    }

    public String getSuccText() {
        return succText;
    }

    public boolean isShowAnimMidGameResultUI() {
        return showAnimMidGameResultUI;
    }

    /**
     * 成功文案
     */
    private String succText;


    public boolean isSkipLogin() {
        return skipLogin;
    }

    public boolean isUseJIT() {
        return useJIT;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setDataChannelRetryTimes(int dataChannelRetryTimes) {
        this.dataChannelRetryTimes = dataChannelRetryTimes;
    }

    public void setDataChannelTimeout(int dataChannelTimeout) {
        this.dataChannelTimeout = dataChannelTimeout;
    }

    public void setFailText(String failText) {
        this.failText = failText;
    }

    public void setJitCostTime(int jitCostTime) {
        this.jitCostTime = jitCostTime;
    }

    public void setMidGameOfflineText(MidGameOfflineText midGameOfflineText) {
        this.midGameOfflineText = midGameOfflineText;
    }
    public void setPassConditionFields(List<PassConditionField> passConditionFields) {
        this.passConditionFields = passConditionFields;
    }

    public void setPassConditionText(String passConditionText) {
        this.passConditionText = passConditionText;
    }
    public void setProgressFields(List<PassConditionField> progressFields) {
        this.progressFields = progressFields;
    }

    public void setProgressSpannedBuilder(SpannableStringBuilder progressSpannedBuilder) {
        this.progressSpannedBuilder = progressSpannedBuilder;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    public void setResQueueID(String resQueueID) {
        this.resQueueID = resQueueID;
    }

    public void setShieldRegions(List<GenericMidGameInfo.GenericMidGameBox> shieldRegions) {
        this.shieldRegions = shieldRegions;
    }
    public void setShieldRegionsImgUrl(String shieldRegionsImgUrl) {
        this.shieldRegionsImgUrl = shieldRegionsImgUrl;
    }

    public void setSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder) {
        this.spannableStringBuilder = spannableStringBuilder;
    }

    public void setSuccText(String succText) {
        this.succText = succText;
    }

    public void setUseJIT(boolean useJIT) {
        this.useJIT = useJIT;
    }

    /**
     * Reads the cached builder field directly, so it shows null before the first
     * getSpannableStringBuilder call and never triggers a build.
     */
    @Override
    public String toString() {
        return "MidGameJudgeInfo{" +
            "passConditionText='" + passConditionText + '\'' +
            ", passConditionFields=" + passConditionFields +
            "\', countDown=" + countDown +
            "\', succText='" + succText + '\'' +
            ", failText='" + failText + '\'' +
            ", dataChannelTimeout='" + dataChannelTimeout + '\'' +
            ", spannableStringBuilder=" + spannableStringBuilder +
            "\', skipLogin=" + skipLogin +
            "\', spannableStringBuilder=" + spannableStringBuilder +
            "\', resQueueID=" + resQueueID +
            "\', midGameOfflineText=" + midGameOfflineText +
            "\', shieldRegions=" + shieldRegions +
            "\', shieldRegionsImgUrl=" + shieldRegionsImgUrl +
            '\'' +
            '}';
    }

    /**
     * 通关条件字段信息
     */
    public static class PassConditionField{

        /**
         * Text inserted into the template; isHighlight decides whether it gets the highlight
         * colour.
         */
        private String field;
        private boolean isHighlight;

        public String getField() {
            return field;
        }

        public boolean isHighlight() {
            return isHighlight;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setHighlight(boolean highlight) {
            isHighlight = highlight;
        }

        @Override
        public String toString() {
            return "PassConditionField{" +
                "field='" + field + '\'' +
                ", isHighlight=" + isHighlight +
                '}';
        }
    }

    /**
     * 中间页 离线 文本信息
     */
    public static class MidGameOfflineText {

        private boolean isOffline;

        private String text;

        public String getText() {
            return text;
        }

        public boolean isOffline() {
            return isOffline;
        }

        public void setOffline(boolean offline) {
            isOffline = offline;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "MidGameOfflineText{" +
                "isOffline=\'" + isOffline +
                "', text=" + text +
                '}';
        }
    }
}
