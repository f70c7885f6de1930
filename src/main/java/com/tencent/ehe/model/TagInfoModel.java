/*
 * Converts a protobuf TagInfo into a model holding its tag id and name, with both fields marked
 * @Expose for Gson.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;

public class TagInfoModel {
    @Expose
    String tagId;
    @Expose
    String name;

    public static TagInfoModel newGameInfoModel(GameInfoPb.TagInfo tagInfo) {
        TagInfoModel tagInfoModel = new TagInfoModel();
        tagInfoModel.tagId = tagInfo.getTagId();
        tagInfoModel.name = tagInfo.getName();
        return tagInfoModel;
    }

    /**
     * Delegates to newGameInfoModel, so both factories return an equal new object; neither one
     * checks tagInfo for null.
     */
    public static TagInfoModel from(GameInfoPb.TagInfo tagInfo) {
        return newGameInfoModel(tagInfo);
    }
}
