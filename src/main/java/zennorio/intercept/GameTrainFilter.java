/*
 * Hook that decides whether an allocation context with its train details should be skipped; the
 * default never skips.
 */
package zennorio.intercept;

import androidx.annotation.NonNull;

import db.Interceptor;

import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;

public interface GameTrainFilter {

    default boolean shouldSkip(@NonNull Interceptor.AllocateContext context,
                               @NonNull GameTrainDetailInfo detailInfo) {
        return false;
    }
}
