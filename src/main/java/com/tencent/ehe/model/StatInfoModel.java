/*
 * Maps a protobuf StatInfo into a Gson-serialized model; from delegates to newStatInfoModel, which
 * builds a new instance on each call and copies two string fields unchanged.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;

public class StatInfoModel {
    @Expose
    String expIds;
    @Expose
    String recommendStat;

    /**
     * Alias for newStatInfoModel.
     */
    public static StatInfoModel from(BasePb.StatInfo statInfo) {
        return newStatInfoModel(statInfo);
    }

    /**
     * Copies only the experiment ids and the recommend stat string.
     */
    public static StatInfoModel newStatInfoModel(BasePb.StatInfo statInfo) {
        StatInfoModel model = new StatInfoModel();
        model.expIds = statInfo.getExpIds();
        model.recommendStat = statInfo.getRecommendStat();
        return model;
    }
}
