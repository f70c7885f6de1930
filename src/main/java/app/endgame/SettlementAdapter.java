/*
 * RecyclerView adapter that renders one row per Settlement from the list passed to the
 * constructor. onCreateViewHolder inflates the row layout, and the holder looks up its child views
 * once. onBindViewHolder fills a recycled holder with the rank, avatar, self highlight, name and
 * formatted result, and tags the row with the player's open ID. The ranks use a picture for places
 * one to three and otherwise a number or a dash. The list is kept by reference and getItemCount
 * reads its size on each call, so changing the list needs the usual notify calls.
 */
package app.endgame;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.assistant.cloudgame.endgame.model.Settlement;

import uiutils.ImageUtils;

import res.IdRes;
import res.LayoutIds;
import res.LockIconDrawables;
import res.ResColor;
import res.StringRes;

import java.util.List;

/**
 * 结算数据适配器
 */

public class SettlementAdapter extends RecyclerView.Adapter<SettlementAdapter.SettlementViewHolder> {

    /**
     * Stored as passed, not copied, and a null list makes getItemCount throw.
     */
    private List<Settlement> settlements;
    /**
     * Compared with each item's open ID to pick the player's own row.
     */
    private String selfOpenId;

    public SettlementAdapter(List<Settlement> settlementList, String selfOpenId) {
        this.settlements = settlementList;
        this.selfOpenId = selfOpenId;
    }

    /**
     * Ranks 1 to 3 get their own colours, and any other value, including 0 or a negative one, gets
     * the default.
     */
    public static int getRankTextRes(int rank) {
        switch (rank) {
            case 1:
                return ResColor.rankFirst;
            case 2:
                return ResColor.rankSecond;
            case 3:
                return ResColor.rankThird;
            default:
                return ResColor.rankDefault;
        }
    }

    /**
     * -1 is the marker for "no image", which bindRank checks, so rank 4 returns -1.
     */
    public static int getRankImageRes(int rank) {
        switch (rank) {
            case 1:
                return LockIconDrawables.rankFirst;
            case 2:
                return LockIconDrawables.rankSecond;
            case 3:
                return LockIconDrawables.rankThird;
            default:
                return -1;
        }
    }

    private void bindRank(int rank, SettlementViewHolder holder) {
        int rankImageRes = getRankImageRes(rank);
        // For ranks 1 to 3 the image is set and shown, and the rank text is hidden.
        if (rankImageRes != -1) {
            holder.rankImage.setImageResource(rankImageRes);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.GONE);
        } else {
            // 如果没有排名图片，则显示名次，图片隐藏
            holder.rankImage.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.VISIBLE);
            // Both views have their visibility set in each branch because holders are reused
            // across rows. Rank 7 shows "7", while 0 or a negative rank shows "-".
            if (rank > 0) {
                holder.rankText.setText(String.valueOf(rank));
            } else {
                holder.rankText.setText("-");
            }
        }
    }

    @NonNull
    @Override
    public SettlementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.settlementItem, parent, false);
        return new SettlementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SettlementViewHolder holder, int position) {
        Settlement item = settlements.get(position);
        bindRank(item.getRank(), holder);
        // No load is started when the URL is empty or null.
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            ImageUtils.getInstance().loadImage(holder.avatar.getContext(), holder.avatar, item.getIconUrl());
        }
        // The highlight is shown for the own row and hidden otherwise. An empty selfOpenId matches no row.
        if (!TextUtils.isEmpty(selfOpenId) && selfOpenId.equals(item.getOpenID())) {
            //自己，高亮显示
            holder.selfHighlight.setVisibility(View.VISIBLE);
        } else {
            holder.selfHighlight.setVisibility(View.GONE);
        }
        holder.nameText.setText(item.getName());
        // The format string is read from resources on every bind and handed to the item to build
        // its result text.
        String format = holder.rootView.getContext().getString(StringRes.gameResultFormat);
        holder.resultText.setText(item.getGameResult(format));
        // The open ID is stored as the row's tag so code holding only the view can tell which
        // player it shows.
        holder.itemView.setTag(item.getOpenID());
    }

    @Override
    public int getItemCount() {
        return settlements.size();
    }

    /**
     * Inner class. Each inflated row gets one holder, which keeps the child view references.
     */
    class SettlementViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView rankText;
        View selfHighlight;
        ImageView avatar;
        ImageView rankImage;
        TextView nameText;
        TextView resultText;
        ImageView badgeImage;
        LinearLayout container;

        /**
         * findViewById returns null for any id missing from the inflated layout.
         */
        SettlementViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            rankImage = itemView.findViewById(IdRes.rankImage);
            rankText = itemView.findViewById(IdRes.rankText);
            avatar = itemView.findViewById(IdRes.avatar);
            nameText = itemView.findViewById(IdRes.nameText);
            resultText = itemView.findViewById(IdRes.resultText);
            badgeImage = itemView.findViewById(IdRes.badgeImage);
            container = itemView.findViewById(IdRes.container);
            selfHighlight = itemView.findViewById(IdRes.selfHighlight);
        }
    }


}
