/*
 * Converts protobuf game thumbnails into Gson-exposed thumb models. The list overload always
 * returns a list, empty for null or empty input, and it maps each element through the single-item
 * overload while dropping null results. Only the URL and the orientation are copied, so width and
 * height keep 0.
 */
package com.tencent.ehe.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;

import java.util.ArrayList;
import java.util.List;

import com.tencent.assistant.cloudgame.common.utils.CollectionUtils;

public class GameThumbModel {
    @Expose
    String thumbUrl;
    @Expose
    int width;
    @Expose
    int height;
    @Expose
    int orientation = 0;

    @Nullable
    public static GameThumbModel from(GameInfoPb.GameThumb escapeDrawable) {
        if (escapeDrawable == null) return null;
        GameThumbModel model = new GameThumbModel();
        model.thumbUrl = escapeDrawable.getThumbUrl();
        // Orientation is stored as its enum number.
        model.orientation = escapeDrawable.getOrientation().getNumber();
        return model;
    }

    @NonNull
    public static List<GameThumbModel> from(List<GameInfoPb.GameThumb> escapeDrawableList) {
        List<GameThumbModel> modelList = new ArrayList<>();
        if (CollectionUtils.isEmpty(escapeDrawableList)) return modelList;
        for (GameInfoPb.GameThumb escapeDrawable : escapeDrawableList) {
            GameThumbModel model = from(escapeDrawable);
            // A null element gives a null model and is left out of the list.
            if (model != null) modelList.add(model);
        }
        return modelList;
    }
}
