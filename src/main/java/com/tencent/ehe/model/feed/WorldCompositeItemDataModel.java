/*
 * Feed item model whose initValue ignores its untyped payload and stores nothing.
 */
package com.tencent.ehe.model.feed;

import androidx.annotation.NonNull;

public class WorldCompositeItemDataModel extends FeedItemDataBaseModel<Object> {
    @Override protected void initValue(@NonNull Object feedItemModel) {

    }
}
