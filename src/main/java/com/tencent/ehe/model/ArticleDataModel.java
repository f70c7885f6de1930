/*
 * Maps a GetGameArticlesResponse onto a Gson-serialisable page of articles: the converted article
 * list, whether more pages follow, and a paging state string.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

import java.util.List;

public class ArticleDataModel {
    @Expose
    boolean hasNext;
    @Expose
    String state;
    @Expose
    List<ArticleItemModel> articles;

    public static ArticleDataModel from(GameDataPb.GetGameArticlesResponse propsGetResponse) {
        if (propsGetResponse == null) return null;

        ArticleDataModel model = new ArticleDataModel();
        model.articles = ArticleItemModel.from(propsGetResponse.getArticlesList());
        model.hasNext = propsGetResponse.getHasNext();
        // The state bytes are decoded as UTF-8 text so the paging state can be serialised as a
        // JSON string.
        model.state = propsGetResponse.getState().toStringUtf8();

        return model;
    }
}
