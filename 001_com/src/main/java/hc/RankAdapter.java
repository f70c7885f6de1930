package hc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.assistant.cloudgame.endgame.model.Settlement;

import java.util.List;

import res.DrawableIds;
import res.LayoutIds;
import res.ResColor;
import res.ResourceIds;
import res.StringIds;

/**
 * The room's ranking, one row a player; each row is tagged with the player's open id so that the
 * result view can find it again.
 */
public class RankAdapter extends RecyclerView.Adapter<RankAdapter.Holder> {
    private final List<Settlement> settlements;
    private final String myOpenId;

    public RankAdapter(List<Settlement> settlements, String myOpenId) {
        this.settlements = settlements;
        this.myOpenId = myOpenId;
    }

    /** The card colour of ranks 1 to 3; other ranks get the third's. */
    public static int getRankBgColor(int rank) {
        if (rank == 1) {
            return ResColor.rank_first_bg;
        }
        return rank == 2 ? ResColor.rank_second_bg : ResColor.rank_third_bg;
    }

    /** The badge of ranks 1 to 3; other ranks get the third's. */
    public static int getRankIcon(int rank) {
        if (rank == 1) {
            return DrawableIds.rank_icon_first;
        }
        return rank == 2 ? DrawableIds.rank_icon_second : DrawableIds.rank_icon_third;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.trail_room_rank_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Settlement settlement = settlements.get(position);
        holder.itemView.setTag(settlement.getOpenID());
        int rank = settlement.getRank();
        if (rank >= 1 && rank <= 3) {
            holder.rankBadge.setImageResource(getRankIcon(rank));
            holder.rankBadge.setVisibility(View.VISIBLE);
        } else {
            holder.rankBadge.setVisibility(View.GONE);
        }
        holder.rankText.setText(String.valueOf(rank));
        String name = settlement.getName();
        holder.nameText.setText(settlement.getOpenID() != null && settlement.getOpenID().equals(myOpenId) ? name + " ★" : name);
        holder.resultText.setText(settlement.getGameResult(holder.itemView.getContext().getString(StringIds.game_result_text)));
    }

    @Override
    public int getItemCount() {
        return settlements == null ? 0 : settlements.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView rankBadge;
        final TextView rankText;
        final TextView nameText;
        final TextView resultText;

        Holder(View itemView) {
            super(itemView);
            rankBadge = itemView.findViewById(ResourceIds.rank_badge);
            rankText = itemView.findViewById(ResourceIds.rank_text);
            nameText = itemView.findViewById(ResourceIds.name_text);
            resultText = itemView.findViewById(ResourceIds.result_text);
        }
    }
}
