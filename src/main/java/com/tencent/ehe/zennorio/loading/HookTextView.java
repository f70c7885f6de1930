/*
 * A TextView that catches exceptions from configuration changes and typeface changes:
 * configuration errors are only logged, while a failed typeface change falls back to serif.
 */
package com.tencent.ehe.zennorio.loading;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.ehe.utils.AALogUtil;

public class HookTextView extends TextView {

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            AALogUtil.e("HookTextView", e);
        }
    }

    @Override
    public void setTypeface(@Nullable Typeface tf) {
        try {
            super.setTypeface(tf);
        } catch (Exception e) {
            // If the requested typeface throws when applied, serif is applied instead.
            super.setTypeface(Typeface.SERIF);
        }
    }

    protected HookTextView(Context context) {
        super(context);
    }

}
