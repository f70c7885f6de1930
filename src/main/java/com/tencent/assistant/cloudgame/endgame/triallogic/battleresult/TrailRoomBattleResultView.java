/*
 * Shows the end-of-match ranking and next-round controls. bindData sorts the settlements, stores
 * the callback and bitmap cache, and fills the ranking list and the current player's header. Each
 * button routes through click tracing to the stored callback. updatePlayerStates marks list rows
 * by player ID as room state changes. showLoading and hideLoading swap between a spinning
 * indicator and the content.
 */
package com.tencent.assistant.cloudgame.endgame.triallogic.battleresult;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.assistant.cloudgame.endgame.model.RoomPlayerInfo;
import com.tencent.assistant.cloudgame.endgame.model.Settlement;
import com.tencent.assistant.cloudgame.ui.view.cardview.HookCardView;

import bg.DrawableFactory;

import callback.DefinitionSettingView;

import app.endgame.SettlementAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import cache.ResourceCache;

import uiutils.ImageUtils;

import logging.Logger2;

import res.DrawableIds;
import res.LayoutIds;
import res.ResColor;
import res.ResourceIds;
import res.StringIds;

import wr.ClickTracer;

public class TrailRoomBattleResultView extends ConstraintLayout {
    private DefinitionSettingView callback;
    private final Context context;

    private HookCardView rankCard;
    private RecyclerView rankList;
    private ImageView rankBadge;
    private ImageView avatarImage;

    private ImageView primaryButton;
    private ImageView secondaryButton;

    private TextView nameText;
    private TextView resultText;
    private TextView rankText;

    private ResourceCache bitmapSource;
    private ImageView exitButton;
    private TextView countdownTips;

    /**
     * 当前玩家的结算数据
     */
    private Settlement mySettlement;

    /**
     * 所有玩家的结算数据集合
     */
    private List<Settlement> settlements = new ArrayList<>();

    // 加载状态
    private RelativeLayout contentLayout;
    private ImageView loadingSpinner;
    private RelativeLayout loadingLayout;

    public TrailRoomBattleResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void setupRankList() {
        // The adapter gets the sorted list plus the current player's open ID. The header is filled
        // right after from the same mySettlement.
        SettlementAdapter adapter = new SettlementAdapter(settlements, mySettlement.getOpenID());
        rankList.setAdapter(adapter);

        bindUserRankInfo();
    }

    private void bindUserRankInfo() {
        if (mySettlement == null) {
            Logger2.error("TrailRoomBattleResultView", "initUserRankingInfo error. settlement is null");
            return;
        }

        if (!TextUtils.isEmpty(mySettlement.getIconUrl())) {
            ImageUtils.getInstance().loadImage(avatarImage.getContext(), avatarImage, mySettlement.getIconUrl());
        }
        nameText.setText(mySettlement.getName());
        resultText.setText(mySettlement.getGameResult(getContext().getString(StringIds.game_result_text)));

        // 设置我的排名
        int myRank = mySettlement.getRank();
        setUserRankText(myRank);

        // Only ranks 1 to 3 get a colored card and a badge, looked up through the adapter's
        // tables. For example, rank 2 shows both, while rank 0 or rank 5 hides them. The rank text
        // above is set in every case.
        if (myRank <= 0 || myRank >= 4) {
            rankCard.setVisibility(View.GONE);
            rankBadge.setVisibility(View.GONE);
            return;
        }

        int rankBgColor = SettlementAdapter.getRankTextRes(myRank);
        rankCard.setCardBackgroundColor(getResources().getColor(rankBgColor));
        rankBadge.setImageResource(SettlementAdapter.getRankImageRes(myRank));

        rankCard.setVisibility(VISIBLE);
        rankBadge.setVisibility(VISIBLE);
    }

    private void loadExitButtonBitmap() {
        if (bitmapSource == null) {
            return;
        }

        Map<String, Bitmap> bitmaps = bitmapSource.getBitmaps();
        // Without an exit bitmap in the cache, the image from the layout stays.
        if (null != bitmaps.get("exit_btn_bmp")) {
            exitButton.setImageBitmap(bitmaps.get("exit_btn_bmp"));
        }
    }

    /**
     * 初始化UI相关组件
     */
    private void initViews() {
        inflate(context, LayoutIds.trail_room_battle_result_view, this);
        rankList = findViewById(ResourceIds.rank_list);
        exitButton = findViewById(ResourceIds.exit_button);
        primaryButton = findViewById(ResourceIds.primary_button);
        secondaryButton = findViewById(ResourceIds.secondary_button);
        countdownTips = findViewById(ResourceIds.countdown_tips);

        avatarImage = findViewById(ResourceIds.avatar_image);
        nameText = findViewById(ResourceIds.name_text);
        resultText = findViewById(ResourceIds.result_text);
        rankText = findViewById(ResourceIds.rank_text);
        rankBadge = findViewById(ResourceIds.rank_badge);
        rankCard = findViewById(ResourceIds.rank_card);
        loadingSpinner = findViewById(ResourceIds.loading_spinner);
        contentLayout = findViewById(ResourceIds.content_layout);
        loadingLayout = findViewById(ResourceIds.loading_layout);

        exitButton.setOnClickListener(this::onExitClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
        primaryButton.setOnClickListener(this::onRetryClick);
        // In horizontal orientation the 6 spans are rows, so entries fill six rows and the list
        // scrolls sideways.
        StaggeredGridLayoutManager gridLayout = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.HORIZONTAL);
        rankList.setLayoutManager(gridLayout);
    }

    private void setUserRankText(int rank) {
        // The formatted text must contain at least one space, or split[1] does not exist. The
        // second space-separated token is enlarged; for example, "No. 3" gives start 4 and end 5,
        // which covers "3".
        String formatRank = String.format(getContext().getString(StringIds.user_rank_format), rank);
        SpannableString spannableString = new SpannableString(formatRank);
        String[] split = formatRank.split(" ");
        int start = split[0].length() + 1;
        int end = start + split[1].length();
        // 放大第二段文字
        spannableString.setSpan(new RelativeSizeSpan(1.5f), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        rankText.setText(spannableString);
    }

    /**
     * Changes the input objects: players who did not pass get new ranks written into their
     * settlements.
     */
    private List<Settlement> sortSettlements(List<Settlement> settlements) {
        if (settlements == null) {
            return null;
        }

        List<Settlement> passList = new ArrayList<>();
        List<Settlement> unPassList = new ArrayList<>();

        // 未通关的玩家排到最后
        for (Settlement settlement : settlements) {
            if (settlement.isPass()) {
                passList.add(settlement);
            } else {
                unPassList.add(settlement);
            }
        }

        if (passList.size() > 0) {
            // 通关的玩家按照排名升序排列
            Collections.sort(passList, new Comparator<Settlement>() {
                @Override
                public int compare(Settlement o1, Settlement o2) {
                    return Integer.compare(o1.getRank(), o2.getRank());
                }
            });
        }

        if (unPassList.size() > 0) {
            // 未通关的玩家按照号位排列
            Collections.sort(unPassList, new Comparator<Settlement>() {
                @Override
                public int compare(Settlement o1, Settlement o2) {
                    return Integer.compare(o1.getSeatNum(), o2.getSeatNum());
                }
            });

            // 未通关的玩家排名在后
            int rankBase = passList.size();
            // Players who did not pass are ranked after everyone who passed. For example, with 2
            // passed players and others in seats 5 and 3, seat 3 gets rank 3 and seat 5 gets rank
            // 4.
            for (int i = 0; i < unPassList.size(); i++) {
                unPassList.get(i).setRank(rankBase + i + 1);
            }
        }

        List<Settlement> sortList = new ArrayList<>(passList);
        sortList.addAll(unPassList);
        return sortList;
    }

    /**
     * 指定玩家是否在再来一局列表中
     *
     * @param openID 玩家的openid
     * @param highlighted 是否在列表中
     */
    public void setPlayerHighlighted(String openID, boolean highlighted) {
        // Rows are found by a tag equal to the open ID, so only rows currently in the view
        // hierarchy are found. For any other ID the call does nothing.
        View userRankRoot = rankList.findViewWithTag(openID);
        if (userRankRoot != null) {
            ImageView checkBoxImageView = userRankRoot.findViewById(ResourceIds.check_box_image);
            LinearLayout authContainer = userRankRoot.findViewById(ResourceIds.auth_container);
            if (highlighted) {
                checkBoxImageView.setVisibility(VISIBLE);
                authContainer.setBackground(
                    DrawableFactory.createBackground(getContext(), 0, 5f,
                        DrawableFactory.getColor(getContext(), ResColor.highlight_stroke)));
            } else {
                // INVISIBLE keeps the checkbox's space, so rows keep their layout when
                // highlighting toggles.
                checkBoxImageView.setVisibility(INVISIBLE);
                authContainer.setBackground(null);
            }
        }
    }

    public void disableAgainButton() {
        primaryButton.setEnabled(false);
        primaryButton.setImageResource(DrawableIds.again_button_disabled);
    }

    public void enableAgainButton() {
        primaryButton.setEnabled(true);
        primaryButton.setImageResource(DrawableIds.again_button);
    }

    public void hideLoading() {
        loadingSpinner.clearAnimation();
        loadingLayout.setVisibility(GONE);
        contentLayout.setVisibility(VISIBLE);
    }

    /**
     * Uses a different image from disableAgainButton, though both disable the button.
     */
    public void showAgainButtonDisabled() {
        primaryButton.setEnabled(false);
        primaryButton.setImageResource(DrawableIds.again_button_unavailable);
    }

    public void showLoading() {
        // The old animation is cleared first so repeated calls do not stack spinners.
        loadingSpinner.clearAnimation();
        // Rotates from 360 to 0 degrees around the view's center, which turns it
        // counter-clockwise, one full turn every 2 s.
        RotateAnimation anim = new RotateAnimation(360, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        anim.setDuration(2000);// 设置动画持续时间
        anim.setFillAfter(true);
        anim.setInterpolator(new LinearInterpolator());// 不停顿
        anim.setRepeatMode(Animation.RESTART);// 重新从头执行
        anim.setRepeatCount(Animation.INFINITE);// 设定无限循环
        loadingSpinner.startAnimation(anim);// 启动动画

        contentLayout.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
    }

    public void updatePlayerStates(@NonNull List<RoomPlayerInfo> playerInfos) {
        if (settlements == null || playerInfos == null) {
            return;
        }

        // Any room player with status "Restart" is highlighted; the inner loop repeats this for
        // each settlement, which is harmless. Settlement players missing from the room are
        // unhighlighted, and players present but not restarting keep their state. For example,
        // with settlements A, B and C and a room of A restarting and B otherwise, A is
        // highlighted, B is unchanged and C is cleared.
        for (int i = 0; i < settlements.size(); i++) {
            boolean roomHas = false;
            for (int j = 0; j < playerInfos.size(); ++j) {
                RoomPlayerInfo roomPlayerInfo = playerInfos.get(j);
                if (roomPlayerInfo.getGameStatus().equals("Restart")) {
                    setPlayerHighlighted(roomPlayerInfo.getOpenId(), true);
                }
                if (roomPlayerInfo.getOpenId().equals(settlements.get(i).getOpenID())) {
                    roomHas = true;
                }
            }
            if (!roomHas) {
                setPlayerHighlighted(settlements.get(i).getOpenID(), false);
            }
        }
    }

    /**
     * 设置界面上的结算信息
     *
     * @param callback 返回点击事件
     * @param myData 当前玩家的结算数据
     * @param data 所有玩家的结算数据
     * @param source 位图资源
     */
    public void bindData(DefinitionSettingView callback, Settlement myData, List<Settlement> data, ResourceCache source) {
        // Sorting happens before setupRankList because the adapter and the header read the stored
        // fields.
        settlements = sortSettlements(data);
        this.callback = callback;
        this.bitmapSource = source;
        mySettlement = myData;

        setupRankList();
        loadExitButtonBitmap();
    }

    private void onExitClick(View view) {
        // Click tracing brackets the callback, so the traced span includes the callback's work.
        ClickTracer.getInstance().reportClickStart(view);
        callback.onExitClick();
        ClickTracer.getInstance().reportClickEnd(view);
    }

    private void onSecondaryClick(View view) {
        ClickTracer.getInstance().reportClickStart(view);
        callback.onShareClick();
        ClickTracer.getInstance().reportClickEnd(view);
    }

    private void onRetryClick(View view) {
        ClickTracer.getInstance().reportClickStart(view);
        callback.onAgainClick();
        ClickTracer.getInstance().reportClickEnd(view);
    }

    /** Clears the countdown tip, which the room UI fills again on its next tick. */
    public void resetCountdown() {
        countdownTips.setText("");
    }

    /**
     * Exposes the tip view so the room logic can write its countdown text.
     */
    public TextView getCountdownTipsText() {
        return countdownTips;
    }
}
