/*
 * Wraps an article response in a code/message/data envelope for Gson serialisation, with code 0
 * and message ok set for every non-null response.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

public class ArticleModel {
    @Expose
    int code;
    @Expose
    String message;
    @Expose
    ArticleDataModel data;

    public static ArticleModel from(GameDataPb.GetGameArticlesResponse propsGetResponse) {
        // A null response yields null instead of an envelope.
        if (propsGetResponse == null) return null;
        ArticleModel model = new ArticleModel();
        model.code = 0;
        model.data = ArticleDataModel.from(propsGetResponse);
        model.message = "ok";
        return model;
    }
}
