/*
 * Holds the settings of a generic mid-game as it is read with Gson: image, button, background,
 * video and audio URLs, layout attributes, timing values, interactive regions, pass conditions and
 * a keyed map of materials, each with a getter and most with a setter. Nested types model the
 * parts: ImageAttributes for size and location rates plus an angle, CoordinateBox wrapped by
 * GenericMidGameBox for one region, GenericMidGamePassCondition for one goal, and
 * GenericMidGameMaterial for a url, attr and text entry. The only logic is static and needs no
 * instance: getSpannableStringBuilder turns a colour string into a colour int through
 * getHighLightColorId, then hands it to parseConditionArray, which strips spaces, normalises line
 * breaks and colours every fragment wrapped in "<" and ">". The only static state is the log tag,
 * and no call order is required.
 */
package com.tencent.assistant.zennorio.api.bean;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import logging.Logger2;

public class GenericMidGameInfo {

    /**
     * The begin, success and fail image URLs each pair with an ImageAttributes field further down
     * (beginImageAttributes and so on) that carries their size and position rates.
     */
    private String beginImageUrl;
    private String successImageUrl;
    private String failImageUrl;

    /**
     * Each begin, again and cancel button has an image URL, a label and a matching ImageAttributes
     * field; the exit and jump buttons further down have a URL and attributes but no label field.
     */
    private String beginButtonImageUrl;
    private String beginButtonText;
    private String againButtonImageUrl;
    private String againButtonText;
    private String cancelButtonImageUrl;
    private String cancelButtonText;

    /**
     * Paired with the needCountDown flag below, but this class stores both independently and never
     * checks one against the other, so the caller decides whether countDown is used.
     */
    private int countDown;
    /**
     * Plain strings; unlike pass-condition text, this class never routes them through
     * getSpannableStringBuilder.
     */
    private String failTipsText;
    private String successTipsText;

    /**
     * An int with no constants or range check here; whatever value the data carries is stored and
     * returned as is.
     */
    private int midGameType;
    private int timeoutBuffer;      // 游戏超时缓冲时间

    private int startDelayTime;        // 启动延时时间

    private boolean needCountDown;         // 是否展示倒计时

    private boolean needBeginBackground;      // 是否需要展示开始图片背景
    private String beginBackgroundUrl;        // 开始图片背景

    /**
     * Same flag-plus-URL pairing as the begin background above; the flag and the URL are separate
     * fields and nothing here keeps them consistent.
     */
    private boolean needEndBackground;
    private String endBackgroundUrl;

    /**
     * Both lists are stored and returned by reference with no copy and are null unless the data or
     * a setter supplies them, so callers must null-check before iterating.
     */
    private List<GenericMidGameBox> regions;          // 交互区域
    private List<GenericMidGamePassCondition> passConditions;  // 通关条件

    private String successBackgroundUrl;   // 游戏成功结算图背景
    private String failBackgroundUrl;       // 游戏失败结算图背景

    private boolean needBeginImage;       // 是否显示开始图片

    private String exitButtonUrl;

    /**
     * The flag and jumpLink are independent; a true flag with a null link, or the reverse, is
     * stored without complaint.
     */
    private boolean needJumpLink;          // 是否需要显示跳转按钮
    private String jumpLink;               // 跳转地址

    private String jumpButtonImageUrl;      // 跳转按钮图片

    private String shieldRegionsImgUrl;

    /**
     * Each ImageAttributes field holds an instance of the inner class below and is null unless the
     * data provides that key.
     */
    private ImageAttributes beginImageAttributes;
    private ImageAttributes successImageAttributes;
    private ImageAttributes failImageAttributes;

    private ImageAttributes beginButtonImageAttributes;         // 开始按钮属性
    private ImageAttributes againButtonImageAttributes;         // 重新开始按钮属性
    private ImageAttributes cancelButtonImageAttributes;        // 取消按钮属性
    private ImageAttributes exitButtonImageAttributes;          // 退出按钮属性
    private ImageAttributes jumpButtonImageAttributes;          // 跳转按钮属性

    private boolean supportQuickRestart;

    /**
     * One attributes object for the whole pass-condition list; GenericMidGamePassCondition itself
     * has no attribute field.
     */
    private ImageAttributes passConditionsAttr;

    /**
     * Video and audio sources are plain URL strings; this class neither checks nor loads them.
     */
    private String loadingVideoUrl;        // 加载视频
    private String teachingVideoUrl;
    private ImageAttributes teachingVideoAttributes;

    private String playingBgmUrl;            // 游戏中bgm
    private String successBgmUrl;            // 游戏成功bgm
    private String failedBgmUrl;             // 游戏失败bgm

    private String successAtmosphereUrl;     // 游戏成功音效
    private String failedAtmosphereUrl;      // 游戏失败音效

    /**
     * Stored as long, like battleAgainTimeOut, while the other timing fields (countDown,
     * timeoutBuffer, startDelayTime, popAnimationHideDuration) are int; no unit is fixed in this
     * class.
     */
    private long atmosphereDuration;         // 音效时长

    private long battleAgainTimeOut;

    /**
     * Kept apart from successImageUrl, failImageUrl and beginBackgroundUrl; this class does not
     * choose between the two sets, and both are returned by their own getters.
     */
    private String newSuccessImageUrl;        // 结算图
    private String newFailImageUrl;
    private String newBeginBackgroundUrl;     // 开始图大背景

    /**
     * The duration is stored whether or not the flag is set; only callers tie the two together.
     */
    private boolean needPopAnimationHide;
    private int popAnimationHideDuration;

    /**
     * The initialiser restates the boolean default, so the field is false unless the data or
     * setUseZennoRioAllocate sets it.
     */
    private boolean useZennoRioAllocate = false;

    private String loadingCoverUrl; // 加载界面动效使用的地址
    private String teachingVideoCoverUrl; // 教程播放加载动画cover
    /**
     * Gson reads this map from the JSON key "materials" instead of the field name; each String key
     * maps to one GenericMidGameMaterial.
     */
    @SerializedName("materials")
    private Map<String, GenericMidGameMaterial> genericMidGameMaterialMap;
    /**
     * The key equals the field name, so the annotation pins the JSON key to "bookInfo" even if the
     * field is later renamed.
     */
    @SerializedName("bookInfo")
    private GenericMidGameBookInfo bookInfo;

    /**
     * Used only by getHighLightColorId, to log a colour string that failed to parse.
     */
    private static final String TAG = "GenericMidGameInfo";

    /**
     * A non-static inner class, so creating one with new needs an enclosing GenericMidGameInfo; it
     * holds two float rate pairs (plain and with the Lct suffix) and an int angle, and is changed
     * only through its setters.
     */
    public class ImageAttributes {
        private float heightRate;
        private float widthRate;
        private float heightLctRate;
        private float widthLctRate;
        private int angle;

        public int getAngle() {
            return angle;
        }

        public float getHeightLctRate() {
            return heightLctRate;
        }

        public float getHeightRate() {
            return heightRate;
        }

        public float getWidthLctRate() {
            return widthLctRate;
        }

        public float getWidthRate() {
            return widthRate;
        }

        /**
         * The only setter here that returns this, so an angle can be set inline in a chained call;
         * the other four setters return void.
         */
        public ImageAttributes setAngle(int angle) {
            this.angle = angle;
            return this;
        }

        public void setHeightLctRate(float heightLctRate) {
            this.heightLctRate = heightLctRate;
        }

        public void setHeightRate(float heightRate) {
            this.heightRate = heightRate;
        }

        public void setWidthLctRate(float widthLctRate) {
            this.widthLctRate = widthLctRate;
        }

        public void setWidthRate(float widthRate) {
            this.widthRate = widthRate;
        }

        @Override
        public String toString() {
            // Prints all five fields; the outer toString embeds this text for every non-null
            // ImageAttributes field and prints null for absent ones.
            return "ImageAttributes{" +
                    "heightRate=" + heightRate +
                    ", widthRate=" + widthRate +
                    ", heightLctRate=" + heightLctRate +
                    ", widthLctRate=" + widthLctRate +
                    ", angle=" + angle +
                    '}';
        }
    }

    /**
     * A non-static inner class without setters: url and text have empty-string initialisers and
     * nothing in this class assigns them afterwards, so only construction or deserialisation fills
     * them; attr may be null.
     */
    public class GenericMidGameMaterial {
        private String url = "";
        private ImageAttributes attr;
        private String text = "";

        public ImageAttributes getAttr() {
            return attr;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "GenericMidGameMaterial{" +
                    "url='" + url + '\'' +
                    ", attr=" + attr +
                    ", text='" + text + '\'' +
                    '}';
        }
    }

    /**
     * 通关条件
     */
    public class GenericMidGamePassCondition {
        /**
         * The text and highLightColor strings match the content and colour parameters of
         * getSpannableStringBuilder, but this class never passes them there itself; completeNum
         * and id are plain ints with no range check.
         */
        private int id;
        private String text;
        private int completeNum;
        private String highLightColor;

        public int getCompleteNum() {
            return completeNum;
        }

        public String getHighLightColor() {
            return highLightColor;
        }

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public void setCompleteNum(int completeNum) {
            this.completeNum = completeNum;
        }

        public void setHighLightColor(String highLightColor) {
            this.highLightColor = highLightColor;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "GenericMidGamePassCondition{" +
                    "id=" + id +
                    ", text='" + text + '\'' +
                    ", completeNum=" + completeNum +
                    ", highLightColor='" + highLightColor + '\'' +
                    '}';
        }
    }

    /**
     * A static nested class, so unlike the three inner classes above it can be built without a
     * GenericMidGameInfo instance; it pairs one CoordinateBox with a lock-icon flag.
     */
    public static class GenericMidGameBox {
        private CoordinateBox box;
        private boolean needLockIcon;

        /**
         * The no-argument form leaves box null and needLockIcon false, while the two-argument form
         * sets both at once.
         */
        public GenericMidGameBox() {
        }

        public GenericMidGameBox(CoordinateBox box, boolean needLockIcon) {
            this.box = box;
            this.needLockIcon = needLockIcon;
        }

        public CoordinateBox getBox() {
            return box;
        }

        public boolean isNeedLockIcon() {
            return needLockIcon;
        }

        public void setBox(CoordinateBox box) {
            this.box = box;
        }

        public void setNeedLockIcon(boolean needLockIcon) {
            this.needLockIcon = needLockIcon;
        }

        @Override
        public String toString() {
            return "GenericMidGameBox{" +
                    "box=" + box +
                    ", needLockIcon=" + needLockIcon +
                    '}';
        }
    }

    /**
     * A static nested rectangle with int x, y, width and height; the setters accept any int,
     * including negatives, and the unit is not fixed in this class.
     */
    public static class CoordinateBox {
        private int x;
        private int y;
        private int width;
        private int height;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }

        @Override
        public String toString() {
            return "CoordinateBox{" +
                    "x=" + x +
                    ", y=" + y +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    /**
     * 获取对应的 color
     */
    private static int getHighLightColorId(String highLightColor) {
        // Null or empty input skips parsing. Otherwise Color.parseColor does the work: "#FF0000"
        // gives 0xFFFF0000, since the six-digit form gets full alpha. A malformed value such as
        // "#12345" throws IllegalArgumentException, which is caught here. Both the empty and the
        // failed path fall through to the fixed default, so bad input yields that colour instead
        // of an exception.
        try {
            if (!TextUtils.isEmpty(highLightColor)) {
                return Color.parseColor(highLightColor);
            }
        } catch (IllegalArgumentException exception) {
            // Only the exception message is logged; the stack trace is dropped and control
            // continues to the default return below.
            Logger2.error(TAG, exception.getMessage());
        }
        // Reached for empty input and after a parse failure; the literal is a well-formed #RRGGBB
        // string, so this call itself does not throw.
        return Color.parseColor("#f0bc17");
    }

    // 将 "<...>" 包裹的片段以高亮色显示
    private static SpannableStringBuilder parseConditionArray(int highLightColor, String content) {

        // The builder starts empty and is returned unchanged for null or empty content, so callers
        // get an empty builder, never null.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        if (TextUtils.isEmpty(content)) {
            return stringBuilder;
        }

        // Every space is removed, not only those near the markers, so "Win <3> rounds" becomes
        // "Win<3>rounds" and the shown text loses its word spacing.
        content = content.replace(" ", "");
        // CRLF is turned into one newline before lone CR is handled; in the other order "\r\n"
        // would become two newlines.
        content = content.replace("\r\n", "\n");
        content = content.replace("\r", "\n");

        // Splitting on "<" leaves each highlighted fragment at the start of a piece, followed by
        // ">" and any plain text after it. A leading "<" gives an empty first piece that appends
        // nothing, and split drops trailing empty pieces.
        String[] arrays = content.split("<");
        // Trace for "Win<3>rounds": the pieces are "Win" and "3>rounds". "Win" has no ">" and is
        // appended plain, bringing the length to 3. For "3>rounds", start is 3, indexOf(">") is 1
        // so end is 4, removing ">" gives "3rounds", and the span covers [3,4). The result is
        // "Win3rounds" with only "3" coloured.
        for (int i = 0; i < arrays.length; i++) {
            String item = arrays[i];
            if (item.contains(">")) {
                int start = stringBuilder.length();
                // end is taken from the piece before ">" is removed; the first ">" sits right
                // after the fragment, so its index equals the fragment's length and the span stops
                // exactly there. Any text after a later ">" in the same piece stays uncoloured.
                int end = start + item.indexOf(">");
                // replace deletes every ">" in the piece, not just the first, so no ">" reaches
                // the output. A ">" in the first piece, with no "<" before it, still colours the
                // text ahead of it.
                String replaced = item.replace(">", "");
                stringBuilder.append(replaced);
                // The span is set after the append, so it covers characters that already exist.
                // EXCLUSIVE_EXCLUSIVE stops the colour from growing onto text added at its edges,
                // which matters because the next piece is appended right at end.
                stringBuilder.setSpan(
                        new ForegroundColorSpan(highLightColor),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Pieces without ">" are appended uncoloured, including text after a "<" that is
                // never closed.
                stringBuilder.append(item);
            }
        }

        return stringBuilder;
    }

    /**
     * The public entry point resolves the colour first, falling back to the default when the
     * string is empty or invalid, and then builds the styled text. Null or empty content still
     * returns an empty builder.
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String highLightColorStr,
                                                                   String content) {
        int highLightColor = getHighLightColorId(highLightColorStr);
        return parseConditionArray(highLightColor, content);
    }

    public ImageAttributes getAgainButtonImageAttributes() {
        return againButtonImageAttributes;
    }

    public String getAgainButtonImageUrl() {
        return againButtonImageUrl;
    }

    public String getAgainButtonText() {
        return againButtonText;
    }

    public long getAtmosphereDuration() {
        return atmosphereDuration;
    }

    public long getBattleAgainTimeOut() {
        return battleAgainTimeOut;
    }

    public String getBeginBackgroundUrl() {
        return beginBackgroundUrl;
    }

    public ImageAttributes getBeginButtonImageAttributes() {
        return beginButtonImageAttributes;
    }

    public String getBeginButtonImageUrl() {
        return beginButtonImageUrl;
    }

    public String getBeginButtonText() {
        return beginButtonText;
    }

    public ImageAttributes getBeginImageAttributes() {
        return beginImageAttributes;
    }

    public String getBeginImageUrl() {
        return beginImageUrl;
    }

    public GenericMidGameBookInfo getBookInfo() {
        return bookInfo;
    }

    public ImageAttributes getCancelButtonImageAttributes() {
        return cancelButtonImageAttributes;
    }

    public String getCancelButtonImageUrl() {
        return cancelButtonImageUrl;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }

    public int getCountDown() {
        return countDown;
    }

    public String getEndBackgroundUrl() {
        return endBackgroundUrl;
    }

    public ImageAttributes getExitButtonImageAttributes() {
        return exitButtonImageAttributes;
    }

    public String getExitButtonUrl() {
        return exitButtonUrl;
    }

    public String getFailBackgroundUrl() {
        return failBackgroundUrl;
    }

    public ImageAttributes getFailImageAttributes() {
        return failImageAttributes;
    }

    public String getFailImageUrl() {
        return failImageUrl;
    }

    public String getFailTipsText() {
        return failTipsText;
    }

    public String getFailedAtmosphereUrl() {
        return failedAtmosphereUrl;
    }

    public String getFailedBgmUrl() {
        return failedBgmUrl;
    }

    /**
     * There is no setter and nothing in this class assigns the map, so only deserialisation fills
     * it. The getter returns the stored map itself, possibly null, and changes made through it
     * affect this object.
     */
    public Map<String, GenericMidGameMaterial> getGenericMidGameMaterialMap() {
        return genericMidGameMaterialMap;
    }

    public ImageAttributes getJumpButtonImageAttributes() {
        return jumpButtonImageAttributes;
    }

    public String getJumpButtonImageUrl() {
        return jumpButtonImageUrl;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getLoadingCoverUrl() {
        return loadingCoverUrl;
    }

    public String getLoadingVideoUrl() {
        return loadingVideoUrl;
    }

    public int getMidGameType() {
        return midGameType;
    }

    public String getNewBeginBackgroundUrl() {
        return newBeginBackgroundUrl;
    }

    public String getNewFailImageUrl() {
        return newFailImageUrl;
    }

    public String getNewSuccessImageUrl() {
        return newSuccessImageUrl;
    }

    /**
     * Returned by reference with no copy, so the caller shares the list with this object and may
     * get null.
     */
    public List<GenericMidGamePassCondition> getPassConditions() {
        return passConditions;
    }

    public ImageAttributes getPassConditionsAttr() {
        return passConditionsAttr;
    }

    public String getPlayingBgmUrl() {
        return playingBgmUrl;
    }

    public int getPopAnimationHideDuration() {
        return popAnimationHideDuration;
    }

    /**
     * Returns the same list object passed to setRegions or filled by deserialisation, possibly
     * null.
     */
    public List<GenericMidGameBox> getRegions() {
        return regions;
    }

    public String getShieldRegionsImgUrl() {
        return shieldRegionsImgUrl;
    }

    public int getStartDelayTime() {
        return startDelayTime;
    }

    public String getSuccessAtmosphereUrl() {
        return successAtmosphereUrl;
    }

    public String getSuccessBackgroundUrl() {
        return successBackgroundUrl;
    }

    public String getSuccessBgmUrl() {
        return successBgmUrl;
    }

    public ImageAttributes getSuccessImageAttributes() {
        return successImageAttributes;
    }

    public String getSuccessImageUrl() {
        return successImageUrl;
    }

    public String getSuccessTipsText() {
        return successTipsText;
    }

    public ImageAttributes getTeachingVideoAttributes() {
        return teachingVideoAttributes;
    }

    public String getTeachingVideoCoverUrl() {
        return teachingVideoCoverUrl;
    }

    public String getTeachingVideoUrl() {
        return teachingVideoUrl;
    }

    public int getTimeoutBuffer() {
        return timeoutBuffer;
    }

    public boolean isNeedBeginBackground() {
        return needBeginBackground;
    }

    public boolean isNeedBeginImage() {
        return needBeginImage;
    }

    public boolean isNeedCountDown() {
        return needCountDown;
    }

    public boolean isNeedEndBackground() {
        return needEndBackground;
    }

    public boolean isNeedJumpLink() {
        return needJumpLink;
    }

    public boolean isNeedPopAnimationHide() {
        return needPopAnimationHide;
    }

    public boolean isSupportQuickRestart() {
        return supportQuickRestart;
    }

    public boolean isUseZennoRioAllocate() {
        return useZennoRioAllocate;
    }

    public void setAgainButtonImageAttributes(ImageAttributes againButtonImageAttributes) {
        this.againButtonImageAttributes = againButtonImageAttributes;
    }

    public void setAgainButtonImageUrl(String againButtonImageUrl) {
        this.againButtonImageUrl = againButtonImageUrl;
    }

    public void setAgainButtonText(String againButtonText) {
        this.againButtonText = againButtonText;
    }

    public void setAtmosphereDuration(long atmosphereDuration) {
        this.atmosphereDuration = atmosphereDuration;
    }

    public void setBattleAgainTimeOut(long battleAgainTimeOut) {
        this.battleAgainTimeOut = battleAgainTimeOut;
    }

    public void setBeginBackgroundUrl(String beginBackgroundUrl) {
        this.beginBackgroundUrl = beginBackgroundUrl;
    }

    public void setBeginButtonImageAttributes(ImageAttributes beginButtonImageAttributes) {
        this.beginButtonImageAttributes = beginButtonImageAttributes;
    }

    public void setBeginButtonImageUrl(String beginButtonImageUrl) {
        this.beginButtonImageUrl = beginButtonImageUrl;
    }

    public void setBeginButtonText(String beginButtonText) {
        this.beginButtonText = beginButtonText;
    }

    public void setBeginImageAttributes(ImageAttributes beginImageAttributes) {
        this.beginImageAttributes = beginImageAttributes;
    }

    public void setBeginImageUrl(String beginImageUrl) {
        this.beginImageUrl = beginImageUrl;
    }

    public void setBookInfo(GenericMidGameBookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    public void setCancelButtonImageAttributes(ImageAttributes cancelButtonImageAttributes) {
        this.cancelButtonImageAttributes = cancelButtonImageAttributes;
    }

    public void setCancelButtonImageUrl(String cancelButtonImageUrl) {
        this.cancelButtonImageUrl = cancelButtonImageUrl;
    }

    public void setCancelButtonText(String cancelButtonText) {
        this.cancelButtonText = cancelButtonText;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setEndBackgroundUrl(String endBackgroundUrl) {
        this.endBackgroundUrl = endBackgroundUrl;
    }

    public void setExitButtonImageAttributes(ImageAttributes exitButtonImageAttributes) {
        this.exitButtonImageAttributes = exitButtonImageAttributes;
    }

    public void setExitButtonUrl(String exitButtonUrl) {
        this.exitButtonUrl = exitButtonUrl;
    }

    public void setFailBackgroundUrl(String failBackgroundUrl) {
        this.failBackgroundUrl = failBackgroundUrl;
    }

    public void setFailImageAttributes(ImageAttributes failImageAttributes) {
        this.failImageAttributes = failImageAttributes;
    }

    public void setFailImageUrl(String failImageUrl) {
        this.failImageUrl = failImageUrl;
    }

    public void setFailTipsText(String failTipsText) {
        this.failTipsText = failTipsText;
    }

    public void setFailedAtmosphereUrl(String failedAtmosphereUrl) {
        this.failedAtmosphereUrl = failedAtmosphereUrl;
    }

    public void setFailedBgmUrl(String failedBgmUrl) {
        this.failedBgmUrl = failedBgmUrl;
    }

    public void setJumpButtonImageAttributes(ImageAttributes jumpButtonImageAttributes) {
        this.jumpButtonImageAttributes = jumpButtonImageAttributes;
    }

    public void setJumpButtonImageUrl(String jumpButtonImageUrl) {
        this.jumpButtonImageUrl = jumpButtonImageUrl;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setLoadingCoverUrl(String loadingCoverUrl) {
        this.loadingCoverUrl = loadingCoverUrl;
    }

    public void setLoadingVideoUrl(String loadingVideoUrl) {
        this.loadingVideoUrl = loadingVideoUrl;
    }

    public void setMidGameType(int midGameType) {
        this.midGameType = midGameType;
    }

    public void setNeedBeginBackground(boolean needBeginBackground) {
        this.needBeginBackground = needBeginBackground;
    }

    public void setNeedBeginImage(boolean needBeginImage) {
        this.needBeginImage = needBeginImage;
    }

    public void setNeedCountDown(boolean needCountDown) {
        this.needCountDown = needCountDown;
    }

    public void setNeedEndBackground(boolean needEndBackground) {
        this.needEndBackground = needEndBackground;
    }

    public void setNeedJumpLink(boolean needJumpLink) {
        this.needJumpLink = needJumpLink;
    }

    public void setNeedPopAnimationHide(boolean needPopAnimationHide) {
        this.needPopAnimationHide = needPopAnimationHide;
    }

    public void setNewBeginBackgroundUrl(String newBeginBackgroundUrl) {
        this.newBeginBackgroundUrl = newBeginBackgroundUrl;
    }

    public void setNewFailImageUrl(String newFailImageUrl) {
        this.newFailImageUrl = newFailImageUrl;
    }

    public void setNewSuccessImageUrl(String newSuccessImageUrl) {
        this.newSuccessImageUrl = newSuccessImageUrl;
    }

    public void setPassConditions(List<GenericMidGamePassCondition> passConditions) {
        this.passConditions = passConditions;
    }

    public void setPassConditionsAttr(ImageAttributes passConditionsAttr) {
        this.passConditionsAttr = passConditionsAttr;
    }

    public void setPlayingBgmUrl(String playingBgmUrl) {
        this.playingBgmUrl = playingBgmUrl;
    }

    public void setPopAnimationHideDuration(int popAnimationHideDuration) {
        this.popAnimationHideDuration = popAnimationHideDuration;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getRegions.
     */
    public void setRegions(List<GenericMidGameBox> list) {
        this.regions = list;
    }

    public void setShieldRegionsImgUrl(String shieldRegionsImgUrl) {
        this.shieldRegionsImgUrl = shieldRegionsImgUrl;
    }

    public void setStartDelayTime(int startDelayTime) {
        this.startDelayTime = startDelayTime;
    }

    public void setSuccessAtmosphereUrl(String successAtmosphereUrl) {
        this.successAtmosphereUrl = successAtmosphereUrl;
    }

    public void setSuccessBackgroundUrl(String successBackgroundUrl) {
        this.successBackgroundUrl = successBackgroundUrl;
    }

    public void setSuccessBgmUrl(String successBgmUrl) {
        this.successBgmUrl = successBgmUrl;
    }

    public void setSuccessImageAttributes(ImageAttributes successImageAttributes) {
        this.successImageAttributes = successImageAttributes;
    }

    public void setSuccessImageUrl(String successImageUrl) {
        this.successImageUrl = successImageUrl;
    }

    public void setSuccessTipsText(String successTipsText) {
        this.successTipsText = successTipsText;
    }

    public void setSupportQuickRestart(boolean supportQuickRestart) {
        this.supportQuickRestart = supportQuickRestart;
    }

    public void setTeachingVideoAttributes(ImageAttributes teachingVideoAttributes) {
        this.teachingVideoAttributes = teachingVideoAttributes;
    }

    public void setTeachingVideoCoverUrl(String teachingVideoCoverUrl) {
        this.teachingVideoCoverUrl = teachingVideoCoverUrl;
    }

    public void setTeachingVideoUrl(String teachingVideoUrl) {
        this.teachingVideoUrl = teachingVideoUrl;
    }

    public void setTimeoutBuffer(int timeoutBuffer) {
        this.timeoutBuffer = timeoutBuffer;
    }

    public void setUseZennoRioAllocate(boolean useZennoRioAllocate) {
        this.useZennoRioAllocate = useZennoRioAllocate;
    }

    @Override
    public String toString() {
        // Concatenates every field on each call. The nested attributes, regions, conditions and
        // materials print through their own toString overrides, lists and the map through their
        // standard formatting, and bookInfo through whatever its type defines.
        return "GenericMidGameInfo{" +
                "beginImageUrl='" + beginImageUrl + '\'' +
                ", successImageUrl='" + successImageUrl + '\'' +
                ", failImageUrl='" + failImageUrl + '\'' +
                ", beginButtonImageUrl='" + beginButtonImageUrl + '\'' +
                ", beginButtonText='" + beginButtonText + '\'' +
                ", againButtonImageUrl='" + againButtonImageUrl + '\'' +
                ", againButtonText='" + againButtonText + '\'' +
                ", cancelButtonImageUrl='" + cancelButtonImageUrl + '\'' +
                ", cancelButtonText='" + cancelButtonText + '\'' +
                ", failTipsText='" + failTipsText + '\'' +
                ", successTipsText='" + successTipsText + '\'' +
                ", countDown=" + countDown +
                ", midGameType=" + midGameType +
                ", timeoutBuffer=" + timeoutBuffer +
                ", startDelayTime=" + startDelayTime +
                ", needCountDown=" + needCountDown +
                ", needBeginBackground=" + needBeginBackground +
                ", beginBackgroundUrl='" + beginBackgroundUrl + '\'' +
                ", needEndBackground=" + needEndBackground +
                ", endBackgroundUrl='" + endBackgroundUrl + '\'' +
                ", regions=" + regions +
                ", passConditions=" + passConditions +
                ", successBackgroundUrl='" + successBackgroundUrl + '\'' +
                ", failBackgroundUrl='" + failBackgroundUrl + '\'' +
                ", needBeginImage=" + needBeginImage +
                ", exitButtonUrl='" + exitButtonUrl + '\'' +
                ", needJumpLink=" + needJumpLink +
                ", jumpLink='" + jumpLink + '\'' +
                ", jumpButtonImageUrl='" + jumpButtonImageUrl + '\'' +
                ", shieldRegionsImgUrl='" + shieldRegionsImgUrl + '\'' +
                ", beginImageAttributes=" + beginImageAttributes +
                ", successImageAttributes=" + successImageAttributes +
                ", failImageAttributes=" + failImageAttributes +
                ", beginButtonImageAttributes=" + beginButtonImageAttributes +
                ", againButtonImageAttributes=" + againButtonImageAttributes +
                ", cancelButtonImageAttributes=" + cancelButtonImageAttributes +
                ", exitButtonImageAttributes=" + exitButtonImageAttributes +
                ", jumpButtonImageAttributes=" + jumpButtonImageAttributes +
                ", supportQuickRestart=" + supportQuickRestart +
                ", passConditionsAttr=" + passConditionsAttr +
                ", loadingVideoUrl='" + loadingVideoUrl + '\'' +
                ", teachingVideoUrl='" + teachingVideoUrl + '\'' +
                ", teachingVideoAttributes=" + teachingVideoAttributes +
                ", playingBgmUrl='" + playingBgmUrl + '\'' +
                ", successBgmUrl='" + successBgmUrl + '\'' +
                ", failedBgmUrl='" + failedBgmUrl + '\'' +
                ", successAtmosphereUrl='" + successAtmosphereUrl + '\'' +
                ", failedAtmosphereUrl='" + failedAtmosphereUrl + '\'' +
                ", atmosphereDuration=" + atmosphereDuration +
                ", battleAgainTimeOut=" + battleAgainTimeOut +
                ", newSuccessImageUrl='" + newSuccessImageUrl + '\'' +
                ", newFailImageUrl='" + newFailImageUrl + '\'' +
                ", newBeginBackgroundUrl='" + newBeginBackgroundUrl + '\'' +
                ", needPopAnimationHide=" + needPopAnimationHide +
                ", popAnimationHideDuration=" + popAnimationHideDuration +
                ", useZennoRioAllocate=" + useZennoRioAllocate +
                ", loadingCoverUrl='" + loadingCoverUrl + '\'' +
                ", teachingVideoCoverUrl='" + teachingVideoCoverUrl + '\'' +
                ", genericMidGameMaterialMap=" + genericMidGameMaterialMap +
                ", bookInfo=" + bookInfo +
                '}';
    }
}
