/*
 * Linear component whose view is the LinearLayout field. The constructor passes a null context and
 * name with zero size, and getView returns that field as it stands.
 */
package com.tencent.ams.mosaic.jsengine.component.container;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public class LinearContainerImpl extends ComponentContainer {
    private static final String TAG = "LinearContainerImpl";

    private LinearLayout linearLayout;

    protected LinearContainerImpl() {
        super(null, null, 0, 0);
    }

    @Override
    protected String tag() {
        return TAG;
    }

    @NonNull
    @Override
    public ViewGroup getView() {
        return linearLayout;
    }
}
