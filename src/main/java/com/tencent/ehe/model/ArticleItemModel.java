/*
 * Converts protobuf article records into Gson-exposed article items, one item per record, in the
 * same order.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;

import java.util.ArrayList;
import java.util.List;

public class ArticleItemModel {
    @Expose
    long id;
    @Expose
    String title;
    @Expose
    String shortDescription;
    @Expose
    String content;
    @Expose
    String image;
    @Expose
    long publishTime;

    public static List<ArticleItemModel> from(List<GameInfoPb.GameArticleData> articlesList) {
        // A null list gives null, while an empty list gives an empty list.
        if (articlesList == null) return null;
        List<ArticleItemModel> articleItemModelList = new ArrayList<>();
        for (GameInfoPb.GameArticleData articleData : articlesList) {
            ArticleItemModel model = new ArticleItemModel();
            model.id = articleData.getId();
            model.title = articleData.getTitle();
            model.shortDescription = articleData.getShortDescription();
            model.content = articleData.getContent();
            model.image = articleData.getImage();
            // Multiplies the publish time by 1000, so 1700000000 becomes 1700000000000. The long
            // literal keeps the product from overflowing int arithmetic.
            model.publishTime = articleData.getPublishTime() * 1000L;
            articleItemModelList.add(model);
        }
        return articleItemModelList;
    }
}
