/*
 * Turns an ordered list of setting items into one scrolling vertical view. Callers add items
 * through Builder.addItem and then call build. build inflates a shared row for each item that has
 * a view, fills in the title and subtitle, puts the item's own view in the row's content frame and
 * returns a ScrollView. Through bindData each item receives an ItemHolder, with which it can later
 * show or hide its subtitle from any thread.
 */
package com.tencent.ehe.zennorio.panel.settings;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.common.utils.DensityUtil;
import com.tencent.ehe.R;

import java.util.ArrayList;
import java.util.List;

import settingitem.SettingItem;
import settingitem.SettingItemData;

public class SettingsLayout {
    /**
     * Kept in the order added; null entries are accepted here and skipped at build time.
     */
    private final List<SettingItem<?>> items;

    private final int padding;

    private int itemSpacing;

    private ScrollView scrollView;

    private LinearLayout contentLayout;

    private SettingsLayout() {
        items = new ArrayList<>();
        padding = 0;
    }


    /**
     * Wraps one item in the shared row layout. getTitle() must not return null. An empty title
     * hides the title row. The item's own view goes into the content frame, after being detached
     * from any parent left by an earlier build.
     */
    private View createItemView(Context context, @NonNull SettingItem<?> item) {
        // Inflated without a parent, so the row gets its layout params only when buildLayout adds
        // it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.quick_setting_item, null);
        // The holder is bound before the title is set; its constructor has already filled the
        // subtitle and shown or hidden it.
        item.bindData(new ItemHolder(itemView, item));
        TextView labelView = itemView.findViewById(R.id.cg_quick_settings_title);
        labelView.setText(item.getTitle());
        if (item.getTitle().isEmpty()) {
            labelView.setVisibility(View.GONE);
        } else {
            labelView.setVisibility(View.VISIBLE);
        }

        FrameLayout frameLayout = itemView.findViewById(R.id.cg_quick_settings_item_content);
        View contentView = item.getItemView();
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        frameLayout.addView(contentView);
        return itemView;
    }

    private void buildLayout(Context context) {
        // 16dp converted to pixels; a non-positive result falls back to 16 px.
        itemSpacing = DensityUtil.dip2px(context, 16.0F);
        if (itemSpacing <= 0) {
            itemSpacing = 16;
        }
        // Each call creates a new ScrollView and LinearLayout, so a second build yields a separate
        // view and getView returns the latest one.
        scrollView = new ScrollView(context);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView.addView(contentLayout, params);


        for (int i = 0; i < items.size(); i++) {
            SettingItem<?> item = items.get(i);
            if (item == null || item.getItemView() == null) {
                continue;
            }
            View itemView = createItemView(context, item);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The margin goes by list index, not by rows added: if the item at index 0 is skipped,
            // the first visible row still gets the 16dp top margin.
            if (i == 0) {
                itemParams.topMargin = 0;
            } else {
                itemParams.topMargin = itemSpacing;
            }
            contentLayout.addView(itemView, itemParams);
        }
    }


    public View getView() {
        return scrollView;
    }


    public static class Builder {
        private final SettingsLayout layout;

        public Builder() {
            layout = new SettingsLayout();
        }

        /**
         * Calling build again on the same Builder rebuilds every row into a new view.
         */
        public View build(Context context) {
            layout.buildLayout(context);
            return layout.getView();
        }


        public Builder addItem(SettingItem<?> item) {
            layout.items.add(item);
            return this;
        }


    }

    private static class ItemHolder implements SettingItemData {
        private final TextView titleView;


        public ItemHolder(View itemView, SettingItem<?> item) {
            titleView = itemView.findViewById(R.id.cg_quick_settings_title_desc);
            titleView.setText(item.getSubtitle());
            // getSubtitle() must not return null; an empty subtitle collapses the view with GONE.
            if (item.getSubtitle().isEmpty()) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void setItemVisible(boolean visible) {
            if (titleView == null) {
                return;
            }

            // On the main thread the change applies at once; from any other thread it is posted to
            // the view's queue. INVISIBLE keeps the subtitle's space, unlike the GONE used for an
            // empty subtitle.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                titleView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                return;
            }
            titleView.post(() -> applyVisible(visible));
        }

        private void applyVisible(boolean visible) {
            titleView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
