/*
 * Extends the condition panel with a horizontal carousel of skins and a second, touch-transparent
 * mask window placed at the same 36 dp offset from the top. Selection reaches handleSkinSelected()
 * by two paths: a tap on an item, or the list coming to rest on a snapped item. Each path records
 * selectedSkin, notifies the LoadSkinItemClickListener and sends its own report. setSkinData()
 * stores the data and posts attachSkinList(), which fills the adapter and jumps to the preferred
 * skin. show() adds the mask before the panel and then reports the default skin, and dismiss()
 * removes both windows.
 */
package com.tencent.assistant.zennorio.endgame.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.common.utils.DensityUtil;
import com.tencent.assistant.cloudgame.common.utils.ListUtils;
import com.tencent.assistant.zennorio.endgame.BattleManager;
import com.tencent.assistant.zennorio.endgame.model.BattleLoadSkinData;
import com.tencent.assistant.zennorio.endgame.model.BattleLoadSkinData.Skin;
import com.tencent.assistant.cloudgame.endgame.model.InitEndgameConfig;

import reportcore.ReportEvent;
import reportcore.ReportManager;

import app.zennorio.linker.GameSession;

import res.IdRes;
import res.LayoutIds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger2;

import trial.battle.EndgameEventListener;

/**
 * 预开局引导层
 */
public class BattleLoadSkinGuideConditionView extends BattleGuideConditionView implements SkinAdapterListener,
        BattleManager.ResultCallback {

    private static final String TAG = BattleLoadSkinGuideConditionView.class.getSimpleName();

    private RecyclerView recyclerView;
    private BattleSkinAdapter skinAdapter;
    /**
     * 遮罩
     */
    private View skinBgView;
    /**
     * Parameters for the mask window only; the panel itself uses the inherited layoutParams.
     */
    private WindowManager.LayoutParams skinLayoutParams;
    /**
     * 选中的皮肤
     */
    private Skin selectedSkin;
    /**
     * Optional. While it is null, selections are still recorded but no one is notified.
     */
    private LoadSkinItemClickListener itemClickListener;
    /**
     * Last value passed to setSkinData(). reportDefaultSkin() reads it, while attachSkinList()
     * receives the same object as an argument.
     */
    private BattleLoadSkinData skinData;
    private InitEndgameConfig config;
    private EndgameEventListener eventListener;

    public BattleLoadSkinGuideConditionView(Context context, InitEndgameConfig config) {
        // The base constructor has already inflated the overridden layout and built layoutParams
        // with the 700 dp width and 36 dp offset, so the recycler view can be looked up right
        // away.
        super(context);
        Logger2.info(TAG, "BattleLoadSkinGuideConditionView");
        this.config = config;
        recyclerView = findViewById(IdRes.skin_recycler_view);
        // Item spacing is 0, and off-center items shrink toward 0.8 of their size;
        // ScaleLayoutManager also uses that scale as their alpha.
        ScaleLayoutManager layoutManager = new ScaleLayoutManager.Builder(getContext(),
                0)
                .setOrientation(RecyclerView.HORIZONTAL)
                // 控制显示的页面个数
                .setVisibleCount(5)
                .setMinScale(0.8f)
                .setMaxScale(1.0f)
                .setMinAlpha(0.8f)
                .build();
        recyclerView.setLayoutManager(layoutManager);
        skinAdapter = new BattleSkinAdapter();
        skinAdapter.setListener(this);
        recyclerView.setAdapter(skinAdapter);
        // The snap helper brings the item nearest the center to rest there after a scroll or
        // fling, and the idle handler below reads that same item back through findSnapView().
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        initSkinLayoutParams(context);
        // Inflated without a parent because it gets its own window in show().
        skinBgView = LayoutInflater.from(context).inflate(LayoutIds.load_skin_bg_view, null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger2.debug(TAG,
                        "onScrollStateChanged newState= " + newState);
                switch (newState) {
                    // Dragging and settling are ignored, so a skin is chosen only once the list
                    // stops, not for every item passed on the way.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        //RecyclerView停止滚动
                        View snapView = snapHelper.findSnapView(layoutManager);
                        if (snapView == null) {
                            return;
                        }
                        // Only a snapped view whose tag is a Skin counts. Any other tag means
                        // nothing is selected or reported.
                        Object object = snapView.getTag();
                        if (object instanceof Skin) {
                            Skin skin = (BattleLoadSkinData.Skin) object;
                            Logger2.debug(TAG,
                                    "onScrollStateChanged 滚动选中皮肤 skin= " + skin.toString());
                            handleSkinSelected(skin);
                            reportSkinSideslip(skin);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initSkinLayoutParams(Context context) {
        int type = 1000;
        skinLayoutParams = new WindowManager.LayoutParams(type);
        // Fixed at 700 x 320 dp. The width matches getWidthSize(), and the y offset uses the same
        // getYPositionDP(), so the mask and panel line up at the top.
        skinLayoutParams.height = DensityUtil.dip2px(context, 320);
        skinLayoutParams.width = DensityUtil.dip2px(context, 700);
        skinLayoutParams.format = PixelFormat.TRANSLUCENT;
        skinLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        skinLayoutParams.x = DensityUtil.dip2px(context, 0);
        skinLayoutParams.y = DensityUtil.dip2px(context, getYPositionDP());
        // FLAG_NOT_TOUCHABLE means the mask never receives touches; they go to whatever window
        // lies under it.
        skinLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 8
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE // 16
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL // 32
        ;
    }

    private void handleSkinSelected(@NonNull BattleLoadSkinData.Skin skin) {
        Logger2.info(TAG,
                "handleSkinSelected skin= " + skin);
        // Kept so that a later attachSkinList() or reportDefaultSkin() prefers the user's choice
        // over the data's default.
        selectedSkin = skin;
        if (itemClickListener != null) {
            itemClickListener.onLoadSkinItemClick(skin);
        }
    }

    private void attachSkinList(BattleLoadSkinData skinData) {
        if (skinData == null || skinAdapter == null) {
            return;
        }
        skinAdapter.setSkinData(skinData);
        // The data's default id is the target unless the user has already picked a skin, which
        // takes priority. For ids [11, 12, 13] with default 12 and no pick, the loop finds index 1
        // and the list jumps there. If no id matches, index stays -1 and the position is left
        // unchanged.
        int targetId = skinData.getSkinInforce();
        if (selectedSkin != null) {
            targetId = selectedSkin.getId();
        }
        int index = -1;
        for (int i = 0; i < skinData.getSkipList().size(); i++) {
            BattleLoadSkinData.Skin skin = skinData.getSkipList().get(i);
            if (skin.getId() == targetId) {
                index = i;
                Logger2.debug(TAG, "attachGuideSkinList default select " + index);
                break;
            }
        }
        if (index != -1) {
            // scrollToPosition jumps without animation, unlike the smoothScrollToPosition used for
            // taps.
            recyclerView.scrollToPosition(index);
        }
    }

    private void reportDefaultSkin() {
        // Reports nothing until data has been set.
        if (skinData == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        Skin defaultSkin;
        // The reported skin is the user's pick if there is one; otherwise the item whose id equals
        // getSkinInforce(); otherwise the first item. An empty list reports nothing.
        if (selectedSkin != null) {
            defaultSkin = selectedSkin;
            params.put("uni_smoba_heroid", skinData.getHeroId());
            params.put("uni_skin_id", defaultSkin.getId());
            params.put("uni_skin_name", defaultSkin.getName());
        } else if (skinData != null) {
            int targetId = skinData.getSkinInforce();
            List<Skin> tempData = skinData.getSkipList();
            if (ListUtils.isEmpty(tempData)) {
                return;
            }
            // Starting from the first item means a default id that is missing from the list still
            // produces a report.
            defaultSkin = tempData.get(0);
            for (Skin tempItem : tempData) {
                if (tempItem.getId() == targetId) {
                    defaultSkin = tempItem;
                    break;
                }
            }
            params.put("uni_smoba_heroid", skinData.getHeroId());
            params.put("uni_skin_id", defaultSkin.getId());
            params.put("uni_skin_name", defaultSkin.getName());
        }
        ReportEvent reportEvent = ReportEvent.create(100, 10233, "99");
        // Position comes only from a user pick. Otherwise 0 is sent even when the matched default
        // is not the first item: default id 13 in [11, 12, 13] still reports position 0.
        if (selectedSkin != null) {
            reportEvent.setPosition(selectedSkin.getPosition());
        } else {
            reportEvent.setPosition(0);
        }
        reportEvent.setSubPosition("99");
        reportEvent.setSourceScene(10239);
        reportEvent.setSlotId("99_-1_-1_-1");
        reportEvent.setModelType(-1);
        reportEvent.setParams(params);
        ReportManager.getInstance().report(reportEvent);
    }

    private void reportSkinImageClick(BattleLoadSkinData.Skin skin) {
        // Called both from taps and from onSkinBind(), so a report is sent when an item is bound
        // and again when it is tapped.
        Map<String, Object> params = new HashMap<>();
        params.put("uni_smoba_heroid", skin.getHeroId());
        params.put("uni_skin_id", skin.getId());
        params.put("uni_skin_name", skin.getName());
        String mode = config.getMidGameMode();
        // A null or empty mid-game mode is reported as practice.
        params.put("uni_demo_mode", TextUtils.isEmpty(mode) ? "practice" : mode);
        GameTrainDetailInfo detailInfo = GameSession.getInstance().getTrainDetail();
        // The app id and the entrance id are added only while the session has train details or an
        // engine; otherwise those keys are absent.
        if (detailInfo != null) {
            params.put("uni_related_appid", String.valueOf(detailInfo.getAppid()));
        }
        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine != null) {
            params.put("uni_demo_id", engine.getRecord().getEntranceIdStr());
        }
        params.put("report_element", "image");
        ReportEvent reportEvent = ReportEvent.create(100, 10233, "99");
        reportEvent.setSourceScene(10233);
        reportEvent.setSlotId("99_-1_-1_-1");
        reportEvent.setModelType(-1);
        reportEvent.setPosition(skin.getPosition());
        reportEvent.setSubPosition("99");
        reportEvent.setSourceModelType(-1);
        reportEvent.setParams(params);
        ReportManager.getInstance().report(reportEvent);
    }

    /**
     * Uses the same parameters as the image report except report_element, with a different action
     * code and source scene. Called only when scrolling settles on a skin.
     */
    private void reportSkinSideslip(BattleLoadSkinData.Skin skin) {
        Map<String, Object> params = new HashMap<>();
        params.put("uni_smoba_heroid", skin.getHeroId());
        params.put("uni_skin_id", skin.getId());
        params.put("uni_skin_name", skin.getName());
        String mode = config.getMidGameMode();
        params.put("uni_demo_mode", TextUtils.isEmpty(mode) ? "practice" : mode);
        GameTrainDetailInfo detailInfo = GameSession.getInstance().getTrainDetail();
        if (detailInfo != null) {
            params.put("uni_related_appid", String.valueOf(detailInfo.getAppid()));
        }
        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine != null) {
            params.put("uni_demo_id", engine.getRecord().getEntranceIdStr());
        }
        params.put("report_element", "sideslip");
        ReportEvent reportEvent = ReportEvent.create(302, 10233, "99");
        reportEvent.setSourceScene(10239);
        reportEvent.setSlotId("99_-1_-1_-1");
        reportEvent.setModelType(-1);
        reportEvent.setPosition(skin.getPosition());
        reportEvent.setSubPosition("99");
        reportEvent.setSourceModelType(-1);
        reportEvent.setParams(params);
        ReportManager.getInstance().report(reportEvent);
    }

    private void removeSkinBgView() {
        try {
            // Skipped before the first show(), when there is no WindowManager yet, and when the
            // mask has no parent. Errors are logged, not thrown.
            if (windowManager != null && skinBgView != null && skinBgView.getParent() != null) {
                windowManager.removeViewImmediate(skinBgView);
            }
        } catch (Throwable e) {
            Logger2.error(TAG,
                    "tryRemoveLoadSkinBgView, Exception=" + e);
        }
    }

    @Override
    public void dismiss() {
        // The panel window is removed first, then the mask.
        super.dismiss();
        removeSkinBgView();
    }

    @Override
    public void onSkinItemClick(int position, @NonNull Skin skin) {
        Logger2.debug(TAG,
                "onSkinSelected ");
        // Selection happens at once, before the scroll. If the smooth scroll moves the list, the
        // idle state afterwards normally selects the same centered skin again and also sends a
        // sideslip report.
        handleSkinSelected(skin);
        // 平滑滚动到position处的皮肤
        recyclerView.smoothScrollToPosition(position);
        reportSkinImageClick(skin);
    }

    /**
     * 预开局引导相关view
     */
    @Override
    public void show(Activity context) {
        if (this.isShown()) {
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        try {
            // Removing first means a second show re-adds the mask instead of adding another copy.
            // The update branch runs only if that removal failed and the mask is still attached.
            removeSkinBgView();
            if (skinBgView.getParent() == null) {
                windowManager.addView(skinBgView, skinLayoutParams);
            } else {
                windowManager.updateViewLayout(skinBgView, skinLayoutParams);
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "add loadSkin bg fail " + e.getMessage());
        }
        Logger2.debug(TAG,
                "loadSkin bg finish ");
        // The base show() runs after the mask is added, so the mask goes in before the panel. It
        // stores the same WindowManager again and does its own isShown() check on the panel.
        super.show(context);
        // Runs after the windows are added; it returns early while no skin data is set.
        reportDefaultSkin();
    }

    public void setSkinData(BattleLoadSkinData skinData) {
        Logger2.debug(TAG,
                "skinData= " + skinData);
        this.skinData = skinData;
        // The lambda captures this call's argument, so each call fills the list with its own data
        // when the posted runnable runs on the UI thread, after the current message.
        post(() -> attachSkinList(skinData));
    }

    @Override
    public void setEventListener(EndgameEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onSkinBind(@NonNull Skin skin) {
        reportSkinImageClick(skin);
    }

    @Override
    public void onFinished() {
        Logger2.info(TAG, "load skin onResult");
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.battle_load_skin_guide_condition_view;
    }

    @Override
    protected int getWidthSize() {
        // Converted to pixels here because the value goes straight into layoutParams.width; it
        // matches the mask's 700 dp width.
        return DensityUtil.dip2px(getContext(), 700);
    }

    @Override
    protected int getYPositionDP() {
        // Used by both windows, replacing the base class's 80 dp.
        return 36;
    }

    @Override
    public void onFailed() {
        Logger2.info(TAG, "load skin onFailed");
    }

    @Override
    public void onSuccess() {
        Logger2.info(TAG, "load skin onSuccess");
    }

    public void setOnLoadSkinItemClickListener(LoadSkinItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
