/*
 * RecyclerView adapter that shows a list of permission items, each row holding a title and a
 * description. setItems replaces the whole list and triggers a full rebind. The view holder looks
 * up its two text views once, so bind only has to set their text.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.IdRes;
import app.res.LayoutIds;

import app.permission.PermissionItem;

import java.util.ArrayList;
import java.util.List;

public class QueueListAdapter extends RecyclerView.Adapter<QueueListAdapter.QueueViewHolder> {

    private final List<PermissionItem> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull QueueListAdapter.QueueViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public QueueListAdapter.QueueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(LayoutIds.permission_item, parent, false);
        return new QueueViewHolder(itemView);
    }

    /**
     * Copies the entries into the adapter's own list, so later adds or removes on newItems do not
     * change the rows. A null newItems makes addAll throw.
     */
    public void setItems(List<PermissionItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class QueueViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView subtitleView;

        public QueueViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdRes.permission_title);
            subtitleView = itemView.findViewById(IdRes.permission_description);
        }

        public void bind(PermissionItem item) {
            titleView.setText(item.getTitle());
            subtitleView.setText(item.getDescription());
        }
    }
}
