/*
 * Adapter that lists the skins of one BattleLoadSkinData in a RecyclerView. setSkinData copies the
 * data's skip list into an internal list and refreshes every row. Each bind fills in the skin's
 * position, hero id and default flag from that data, tells the listener, then shows the name and
 * loads the decoded image URL. Clicks map the holder's current position back to its skin and
 * report it to the same listener.
 */
package com.tencent.assistant.zennorio.endgame.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.assistant.cloudgame.common.utils.ListUtils;
import com.tencent.assistant.zennorio.endgame.model.BattleLoadSkinData;

import image.ImageLoader2;
import logging.Logger2;
import provider.ImageLoaderProvider;
import res.LayoutIds;
import res.ViewIds;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class BattleSkinAdapter extends RecyclerView.Adapter<BattleSkinAdapter.SkinViewHolder> {

    private static final String TAG = "f";

    /**
     * Owned list that setSkinData clears and refills, so later structural changes to the data's
     * skip list are not seen.
     */
    private final List<BattleLoadSkinData.Skin> skins = new ArrayList<>();
    private BattleLoadSkinData skinData;
    private SkinAdapterListener listener;


    @NonNull
    @Override
    public SkinViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.BATTLE_SKIN_ITEM, parent, false);
        final SkinViewHolder viewHolder = new SkinViewHolder(v);
        v.setOnClickListener(view -> onItemClick(viewHolder, view));

        return viewHolder;
    }

    private void onItemClick(final SkinViewHolder viewHolder, final View view) {
        // getAdapterPosition returns -1 (NO_POSITION) for a holder that is no longer bound, and
        // the lower bound rejects that.
        int pos = viewHolder.getAdapterPosition();
        if (pos < 0 || pos > skins.size()) {
            return;
        }
        BattleLoadSkinData.Skin skin = skins.get(pos);
        if (listener != null) {
            listener.onSkinItemClick(pos, skin);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final SkinViewHolder holder, final int position) {
        BattleLoadSkinData.Skin skin = skins.get(position);
        // Binding mutates the Skin objects themselves, so the listener sees the position, hero id
        // and default flag already filled in. The flag is true only when the skin id equals
        // getSkinInforce.
        skin.setPosition(position);
        if (skinData != null) {
            skin.setHeroId(skinData.getHeroId());
            skin.setDefaultSkin(skinData.getSkinInforce() == skin.getId());
        }
        if (listener != null) {
            listener.onSkinBind(skin);
        }
        holder.bindSkin(skin);
    }

    @Override
    public int getItemCount() {
        return skins.size();
    }

    public void setListener(final SkinAdapterListener listener) {
        this.listener = listener;
    }

    public void setSkinData(@NonNull final BattleLoadSkinData skinData) {
        // Locks on the adapter while swapping the data; notifyDataSetChanged then rebinds every
        // row.
        synchronized (BattleSkinAdapter.this) {
            this.skinData = skinData;
            skins.clear();
            List<BattleLoadSkinData.Skin> skipList = skinData.getSkipList();
            if (!ListUtils.isEmpty(skipList)) {
                skins.addAll(skipList);
            }
            notifyDataSetChanged();
        }
    }

    public static class SkinViewHolder extends RecyclerView.ViewHolder {

        private final ImageView skinImage;
        private final TextView nameText;

        public SkinViewHolder(@NonNull final View itemView) {
            super(itemView);
            skinImage = itemView.findViewById(ViewIds.SKIN_IMAGE);
            nameText = itemView.findViewById(ViewIds.SKIN_NAME);
        }

        public void bindSkin(BattleLoadSkinData.Skin skin) {
            if (skin == null) {
                return;
            }
            nameText.setText(skin.getName());

            // The tag is set before the URL checks, so a row carries its skin even when no image
            // loads.
            itemView.setTag(skin);

            String skinUrl = skin.getSkinUrl();
            if (TextUtils.isEmpty(skinUrl)) {
                // Clearing the drawable keeps a recycled row from showing the previous skin's
                // image.
                skinImage.setImageDrawable(null);
                return;
            }

            String decodeUrl;
            try {
                // Decodes with UTF-8 before loading; the deprecated single-argument decode is used
                // only if that charset is reported unsupported.
                decodeUrl = URLDecoder.decode(skinUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                decodeUrl = URLDecoder.decode(skinUrl);
            }
            Logger2.info(TAG, "updateSkinUrl decodeUrl= " + decodeUrl + " ,url= " + skinUrl + " ,skinView= " + skinImage.toString());

            ImageLoader2 imageLoader = ImageLoaderProvider.getImageLoader();
            // With no loader available, the image view keeps whatever it showed before.
            if (imageLoader != null) {
                imageLoader.loadImage(skinImage.getContext(), skinImage, decodeUrl);
            }
        }
    }
}
