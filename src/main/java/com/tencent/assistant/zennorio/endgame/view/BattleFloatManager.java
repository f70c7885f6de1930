/*
 * Manages the floating overlays on a game activity: touch-blocking boxes, a condition view with
 * progress and countdown, and a guide window. Box lists are in 1520x720 design units, swapped to
 * 720x1520 for a portrait record. Each config method reads the real display size, picks a scale
 * and an offset, rotates boxes when needed, and adds one BattleTouchLimitedView per box to the
 * container. setContainer must supply that container first, and each config call first removes the
 * views from the previous call. The condition view is created lazily by the show, count and
 * countdown methods, and release and reset destroy it.
 */
package com.tencent.assistant.zennorio.endgame.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.GenericMidGameInfo;
import com.tencent.assistant.cloudgame.common.utils.ListUtils;
import com.tencent.assistant.zennorio.endgame.model.BattleLoadSkinData;
import com.tencent.assistant.cloudgame.endgame.model.InitEndgameConfig;

import trial.battle.EndgameEventListener;
import app.zennorio.linker.GameSession;
import logging.Logger2;
import app.prefs.PrefsReader;
import record.GameRecordHolder;
import res.LockIconDrawables;
import app.report3.CountdownTimer;

import java.util.ArrayList;
import java.util.List;

public class BattleFloatManager {

    private static final String TAG = "BattleFloatManager";
    /**
     * Cached from the first context passed to getWindowManager and reused after that.
     */
    private WindowManager windowManager;
    /**
     * Created lazily by ensureConditionView; release and reset destroy it and set it back to null.
     */
    private BattleConditionView conditionView;
    /**
     * Reused across showGuideConditionFloatByType calls; only dismissGuideView and reset null it,
     * which lets the next show build a view of the requested type.
     */
    private BattleConditionFloat guideView;
    /**
     * Last text given to setDescription or setConditionCount; it is passed to the guide view on
     * each show and may still be null then.
     */
    private SpannableStringBuilder description;
    /**
     * Parent of the touch-limited views; it must be set through setContainer before any config or
     * remove call reaches it.
     */
    private ViewGroup container;

    /**
     * Views added by the last config call, kept so the next config call or reset can remove
     * exactly those.
     */
    private List<BattleTouchLimitedView> touchLimitedViews;

    /**
     * Attached only when a load-skin guide view is created, so setting it later does not reach an
     * existing view.
     */
    private LoadSkinItemClickListener loadSkinItemClickListener;


    /**
     * The viewGroup argument is only checked for null; the boxes go into the container from
     * setContainer. Lock icons are allowed only when the record has a non-empty shield-regions
     * image URL.
     */
    public void addGenericMidGameAreas(ViewGroup viewGroup, Activity activity, Bitmap lockIcon) {
        if (viewGroup == null) {
            return;
        }
        CGRecord cgRecord = GameRecordHolder.getRecord();
        if (cgRecord == null) {
            return;
        }


        GenericMidGameInfo genericMidGameInfo = cgRecord.getGenericMidGameInfo();
        if (genericMidGameInfo != null) {
            if (genericMidGameInfo.getRegions() != null && !genericMidGameInfo.getRegions().isEmpty()) {
                boolean isUserLockIcon = !TextUtils.isEmpty(genericMidGameInfo.getShieldRegionsImgUrl());
                configGenericTouchLimitedArea(activity, genericMidGameInfo.getRegions(), lockIcon, isUserLockIcon);
            }
        }

    }

    // 转成横屏坐标
    private List<GenericMidGameInfo.GenericMidGameBox> translateBoxes(List<GenericMidGameInfo.GenericMidGameBox> boxes, int displayWidth,
                                                                      float rate,
                                                                      Point start) {
        // Boxes stay in design units here and scaling to pixels happens later in
        // createLayoutParams. Each box is turned a quarter turn inside a frame (displayWidth - 2 *
        // start.x) / rate units wide.
        List<GenericMidGameInfo.GenericMidGameBox> translatePortraitBoxes = new ArrayList<>();
        for (GenericMidGameInfo.GenericMidGameBox box : boxes) {
            GenericMidGameInfo.CoordinateBox  coordinateBox = box.getBox();
            Logger2.debug(TAG, "before translateLocation coordinateBox:" + box);

            // 翻转width 和height 以及x和y的值
            int width = coordinateBox.getWidth();
            int height = coordinateBox.getHeight();
            int x = coordinateBox.getX();
            int y = coordinateBox.getY();


            GenericMidGameInfo.CoordinateBox translateBox = new GenericMidGameInfo.CoordinateBox();
            translateBox.setWidth(height);
            translateBox.setHeight(width);
            // With displayWidth 1080, start.x 0 and rate 1.5 the frame is 720 wide, so box x=100,
            // y=200, w=50, h=80 becomes x = 720 - 200 - 80 = 440, y = 100, width 80, height 50;
            // the cast truncates any fraction.
            translateBox.setX((int) ((displayWidth - start.x * 2) / rate - y - height));
            translateBox.setY(x);

            // A new box is built for each entry, so the input boxes are not modified; the
            // lock-icon flag carries over.
            GenericMidGameInfo.GenericMidGameBox translatedBox = new GenericMidGameInfo.GenericMidGameBox(translateBox,
                    box.isNeedLockIcon());
            translatePortraitBoxes.add(translatedBox);
            Logger2.debug(TAG, "after translateLocation coordinateBox:" + translatedBox);
        }

        return translatePortraitBoxes;
    }



    /**
     * Creates the single condition view on first use; every caller that touches conditionView
     * afterward relies on this step.
     */
    private void ensureConditionView(final Activity activity) {
        if (conditionView == null) {
            conditionView = new BattleConditionView(activity);
        }
    }

    /**
     * Replaces touchLimitedViews with the new list. Every box gets a view in the container and the
     * list; only boxes flagged for a lock icon show the icon. The container must already be set, or
     * addView throws and the caller's catch logs it.
     */
    private void addTouchLimitedViews(Activity activity, List<GenericMidGameInfo.GenericMidGameBox> boxes, Bitmap bitmap, boolean showLockIcon, float rate,
                                      Point start) {
        // Built locally and stored in the field only after every box has been added to the
        // container.
        List<BattleTouchLimitedView> touchLimitedViews = new ArrayList<>();
        for (GenericMidGameInfo.GenericMidGameBox box : boxes) {
            FrameLayout.LayoutParams layoutParams = createLayoutParams(rate, start.x, start.y, box);

            BattleTouchLimitedView limitedView = new BattleTouchLimitedView(activity);
            // The icon needs both the caller's switch and the box's own flag.
            if (showLockIcon && box.isNeedLockIcon()) {
                addLockImage(activity, limitedView, bitmap);
            }
            container.addView(limitedView, layoutParams);
            touchLimitedViews.add(limitedView);
        }
        this.touchLimitedViews = touchLimitedViews;
    }

    /**
     * A supplied bitmap takes priority over the built-in icons. In pad mode the large icon is
     * centred at its own size; otherwise the icon fills the box and keeps its aspect ratio.
     */
    private void addLockImage(Activity activity, FrameLayout limitedView, Bitmap bitmap) {
        ImageView image = new ImageView(activity);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else if (GameRecordHolder.isPadMode()) {
            image.setImageResource(LockIconDrawables.LOCK_ICON_LARGE);
        } else {
            image.setImageResource(LockIconDrawables.LOCK_ICON_SMALL);
        }
        if (GameRecordHolder.isPadMode()) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            params.gravity = Gravity.CENTER;
            limitedView.addView(image, params);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            params.gravity = Gravity.CENTER;
            limitedView.addView(image, params);
        }
    }

    @NonNull
    private FrameLayout.LayoutParams createLayoutParams(float rate, int xStart, int yStart, GenericMidGameInfo.GenericMidGameBox box) {
        // Scales design units to pixels, then adds the offset. For example, box x=100, y=50,
        // w=200, h=100 with rate 1.5, xStart 30 and yStart 0 gives a 300x150 view at left 180, top
        // 75; each product is truncated before the offset is added.
        int limitWidth = (int) (box.getBox().getWidth() * rate);
        int limitHeight = (int) (box.getBox().getHeight() * rate);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(limitWidth, limitHeight);

        int leftMargin = (int) (box.getBox().getX() * rate) + xStart;
        int topMargin = (int) (box.getBox().getY() * rate) + yStart;
        params.setMargins(leftMargin, topMargin, 0, 0);
        // Anchoring at the top-start corner makes the margins act as absolute x and y positions.
        params.gravity = Gravity.START | Gravity.TOP;

        Logger2.debug(TAG, "getLayoutParams:" + box +  " limitWidth:" + limitWidth + " limitHeight:" + limitHeight +
                " leftMargin:" + leftMargin + " topMargin:" + topMargin + " rate：" + rate +
                " xStart：" + xStart + " yStart：" + yStart);
        return params;
    }


    private boolean isSGameTouchLimitEnabled() {
        PrefsReader prefs = GameSession.getInstance().getPerfCollector();
        // On by default: a missing prefs reader and a missing key both give true.
        return prefs != null ? prefs.getBoolean("key_mid_game_battle_sgame_touch_limit", true) : true;
    }

    private void setDescription(Activity activity, SpannableStringBuilder description) {
        Logger2.info(TAG, "des=" + description);
        // Only stores the text; it reaches the guide view on the guide's next show.
        this.description = description;

    }

    private void showConditionProgress(Activity activity, SpannableStringBuilder description, SpannableStringBuilder progress, int targetCount) {
        // Creates the view if needed, then pushes the description with its target count, followed
        // by the progress text.
        ensureConditionView(activity);
        Logger2.info(TAG, "des=" + description + ", count=" + targetCount);
        conditionView.updateConditions(description, targetCount);
        conditionView.setProgressCondition(progress);
    }

    public void hideConditionView() {
        if (conditionView == null) {
            return;
        }
        // Only the counter is released and the view object is kept, unlike release and reset,
        // which destroy it.
        conditionView.releaseCounter();
    }

    public void setConditionText(String text) {
        // Ignored until some other call has created the condition view.
        if (conditionView == null) return;
        conditionView.setProgressText(text);
    }

    public void dismissGuideView() {
        if (guideView != null) {
            guideView.dismiss();
            // Nulling the field makes the next show build a new view, possibly of another type;
            // hideGuideView keeps the instance instead.
            guideView = null;
        }
    }

    /**
     * Touch-limited views are left in place here; reset removes them as well.
     */
    public void release() {
        if (conditionView != null) {
            conditionView.destroy();
            conditionView = null;
        }
        dismissGuideView();
    }

    public void configGenericTouchLimitedArea(final Activity activity, List<GenericMidGameInfo.GenericMidGameBox> genericBoxes, Bitmap bitmap, boolean showLockIcon) {
        // A null activity or an empty list returns before the old views are removed, so those stay
        // on screen.
        if (activity == null || ListUtils.isEmpty(genericBoxes)) {
            return;
        }
        try {
            Logger2.info(TAG, "configGenericBattleTouchLimitedArea showLockIcon:" + showLockIcon);
            // Old views are removed first, so a failure before addTouchLimitedViews leaves no
            // boxes on screen rather than stale ones.
            removeTouchLimitedViews();

            WindowManager manager = getWindowManager(activity);
            DisplayMetrics metrics = new DisplayMetrics();
            Display defaultDisplay = manager.getDefaultDisplay();
            // Real metrics include the system bar areas, while the decor view's measured size used
            // next does not.
            defaultDisplay.getRealMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            Logger2.info(TAG, "configGenericBattleTouchLimitedArea " + "width：" + width + "height：" + height);

            // 计算导航栏的高度
            int navigationBarWidth = width - activity.getWindow().getDecorView().getMeasuredWidth();
            // Each difference is the space outside the decor view on that axis, and the centring
            // below subtracts it before halving.
            int navigationBarHeight = height - activity.getWindow().getDecorView().getMeasuredHeight();


            long takeTime = System.currentTimeMillis();

            CGRecord suspensionCgRecord = GameRecordHolder.getRecord();
            // Only screenDirection 1 counts as portrait; a missing record falls back to the
            // landscape design size.
            boolean isPortraitDirection = suspensionCgRecord != null && suspensionCgRecord.getScreenDirection() == 1;
            int startWidth = 1520;
            int startHeight = 720;
            if (isPortraitDirection) {
                startWidth = 720;
                startHeight = 1520;
            }
            Logger2.info(TAG, "configGenericBattleTouchLimitedArea " + " is portrait:" + isPortraitDirection);


            float widthRate = (float) width / (float) startWidth;
            float heightRate = (float) height / (float) startHeight;
            Point startPoint = new Point();
            Logger2.info(TAG, "configGenericBattleTouchLimitedArea "+ "widthRate:" + widthRate + " heightRate:" + heightRate);
            // For example, a 2400x1080 screen with no bar gives widthRate 1.579 and heightRate
            // 1.5, so rate stays 1.5. The else branch then gives widthDiff 2400 - 2280 = 120 and
            // start.x 60.
            float rate = heightRate;
            // 取较小的缩放比例，多出的一边居中留白
            if (heightRate > widthRate) {
                rate = widthRate;
                int heightDiff = (int) (height - (startHeight * rate) - navigationBarHeight);
                startPoint.y = heightDiff / 2;
            } else {
                // Equal ratios also land here, so the offset then comes only from the width and
                // the bar width.
                int widthDiff = (int) (width - (startWidth * rate) - navigationBarWidth);
                startPoint.x = widthDiff / 2;
            }


            // 竖屏翻转坐标
            if (isPortraitDirection) {
                // Rotation uses the same rate and start point that createLayoutParams applies
                // afterwards.
                genericBoxes = translateBoxes(genericBoxes,width, rate, startPoint);
            }


            addTouchLimitedViews(activity, genericBoxes, bitmap, showLockIcon, rate, startPoint);


        } catch (Throwable ex) {
            // Any Throwable, including one from a container that was never set, is logged and
            // swallowed, so callers get no failure signal.
            Logger2.error(TAG, "configGenericBattleTouchLimitedArea fail ", ex);
        }
    }

    /**
     * Differs from the generic path: a preference gates it, it always uses the 1520x720 design
     * size, takes the larger ratio and adds no centring offset or bar correction. The preference
     * check runs before removal, so turning it off leaves the earlier views.
     */
    public void configSGameTouchLimitedArea(Activity activity, List<GenericMidGameInfo.GenericMidGameBox> boxes, Bitmap bitmap, boolean isShowLock) {
        if (activity == null || ListUtils.isEmpty(boxes)) {
            return;
        }
        if (!isSGameTouchLimitEnabled()) {
            Logger2.debug(TAG, "configSGameTouchLimitedArea isUseSGameTouchLimitedArea false");
            return;
        }
        try {
            Logger2.info(TAG, "configSGameTouchLimitedArea");
            removeTouchLimitedViews();

            WindowManager manager = getWindowManager(activity);
            DisplayMetrics outMetrics = new DisplayMetrics();
            Display defaultDisplay = manager.getDefaultDisplay();
            defaultDisplay.getRealMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;

            int startWidth = 1520;
            int startHeight = 720;
            float widthRate = (float) width / (float) startWidth;
            float heightRate = (float) height / (float) startHeight;
            // For example, 2400x1080 gives max(1.579, 1.5) = 1.579, so the 720-unit design height
            // scales to about 1137 px.
            float rate = Math.max(widthRate, heightRate);
            Logger2.info(TAG, "configSGameTouchLimitedArea " + "widthRate：" + widthRate + " heightRate：" + heightRate + " rate:" + rate);

            // Zero offset on both axes: boxes are placed from the top-left corner.
            Point startPoint = new Point();

            addTouchLimitedViews(activity, boxes, bitmap, isShowLock, rate, startPoint);

        } catch (Throwable ex) {
            Logger2.error(TAG, "configSGameTouchLimitedArea fail ", ex);
        }

    }


    public void showConditionView(final Activity activity) {
        // A finishing activity is skipped, so no floating view is attached to it.
        if (activity != null && !activity.isFinishing()) {
            ensureConditionView(activity);
            conditionView.showFloatingView(activity);
        }
    }


    public void hideGuideView() {
        if (guideView != null) {
            // Keeps the instance so a later show reuses it; dismissGuideView also drops it.
            guideView.dismiss();
        }
    }

    public WindowManager getWindowManager(Context context) {
        // The service from the first context is cached and returned for every later context.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * Order matters: views are removed, the guide is dismissed and the floating view closed before
     * destroy. guideView is then dropped without a second dismiss.
     */
    public void reset() {
        if (!ListUtils.isEmpty(touchLimitedViews)) {
            removeTouchLimitedViews();
        }
        hideGuideView();
        stopConditionAnimation();
        if (conditionView != null) {
            conditionView.destroy();
            conditionView = null;
        }
        guideView = null;
    }

    public void removeTouchLimitedViews() {
        if (ListUtils.isEmpty(touchLimitedViews)) {
            return;
        }
        try {
            // A failure on any view skips clear(), so the list keeps all its entries for the next
            // attempt.
            for (int i = 0, size = touchLimitedViews.size(); i < size; i++) {
                BattleTouchLimitedView battleTouchLimitedView = touchLimitedViews.get(i);
                container.removeView(battleTouchLimitedView);
            }
            touchLimitedViews.clear();
        } catch (Exception ex) {
            Logger2.warn(TAG, ex.toString());
        }
    }

    /**
     * Also stores the description, the way showCondition does, so the next guide show uses it.
     */
    public void setConditionCount(Activity activity, SpannableStringBuilder des, int targetCount) {
        ensureConditionView(activity);
        conditionView.updateConditions(des, targetCount);
        this.description = des;
    }

    public void showCondition(Activity activity, SpannableStringBuilder description, SpannableStringBuilder progress, int targetCount) {
        setDescription(activity, description);
        showConditionProgress(activity, description, progress, targetCount);
    }

    public void setSuccessCount(Activity activity, int mCounter) {
        ensureConditionView(activity);
        conditionView.setSuccessCondition(mCounter);
    }

    public void stopConditionAnimation() {
        if (conditionView != null) {
            conditionView.closeFloatingView();
        }
    }


    public void showDefaultGuideConditionFloat(Activity activity, InitEndgameConfig config) {
        // Type 0 with no data object gives the plain guide view when no guide exists yet, and it
        // passes a null listener.
        showGuideConditionFloat(0, null, activity, config);
    }


    public <T> void showGuideConditionFloatByType(int guideType, @Nullable T object, EndgameEventListener listener, Activity activity, InitEndgameConfig config) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The type only matters when no guide view exists yet; an existing one of either kind is
        // reused as it is.
        if (guideView == null) {
            if (guideType == 1) {
                guideView = new BattleLoadSkinGuideConditionView(activity, config);
                if (loadSkinItemClickListener != null) {
                    ((BattleLoadSkinGuideConditionView) guideView).setOnLoadSkinItemClickListener(loadSkinItemClickListener);
                }
            } else {
                guideView = new BattleGuideConditionView(activity);
            }
        }
        Logger2.debug(TAG, "showBattleGuideConditionFloatByType guideType= " + guideType);
        // A null listener, as passed by showGuideConditionFloat, replaces any earlier listener.
        guideView.setEventListener(listener);
        // Skin data applies only to a load-skin view. An empty skip list dismisses that view and
        // puts a plain guide in its place, which gets the listener again.
        if (guideView instanceof BattleLoadSkinGuideConditionView && object instanceof BattleLoadSkinData) {
            BattleLoadSkinData battleLoadSkinData = (BattleLoadSkinData) object;
            // 数据判空，如果不为空才显示这个控件
            if (ListUtils.isEmpty(battleLoadSkinData.getSkipList())) {
                guideView.dismiss();
                guideView = new BattleGuideConditionView(activity);
                guideView.setEventListener(listener);
            } else {
                ((BattleLoadSkinGuideConditionView) guideView).setSkinData(battleLoadSkinData);
            }
        }
        // Uses the stored description, which may be null if nothing has set it yet.
        guideView.setBattleSuccessCondition(description);
        guideView.show(activity);
    }

    public void startCountdown(Activity activity, CountdownTimer.CountdownListener countdownListener) {
        // A null listener returns before the condition view is created.
        if (countdownListener == null) {
            return;
        }
        // 先确保conditionView已创建
        ensureConditionView(activity);
        conditionView.startCounter(countdownListener);
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setLoadSkinItemClickListener(final LoadSkinItemClickListener listener) {
        loadSkinItemClickListener = listener;
    }

    public <T> void showGuideConditionFloat(int guideType, @Nullable T object, Activity activity, InitEndgameConfig config) {
        showGuideConditionFloatByType(guideType, object, null, activity, config);
    }
}
