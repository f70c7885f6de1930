/*
 * Base class that a feed item's payload model extends, filled from a source object of type T.
 */
package com.tencent.ehe.model.feed;

import androidx.annotation.NonNull;

public abstract class FeedItemDataBaseModel<T> {

    public FeedItemDataBaseModel() {
    }

    /**
     * Skips null input, so initValue only ever receives non-null data and the fields keep their
     * defaults.
     */
    public void from(T itemData) {
        if (itemData == null) {
            return;
        }
        initValue(itemData);

    }

    protected abstract void initValue(@NonNull T itemData);

}
