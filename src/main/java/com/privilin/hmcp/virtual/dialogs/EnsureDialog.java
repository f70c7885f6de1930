/*
 * Shows a small confirmation dialog with a hint text, a cancel button and a confirm button. Cancel
 * only dismisses the dialog; confirm dismisses it and then runs the caller's listener. Every click
 * is wrapped in ClickTracer before and after calls. show() centres the window and sizes it to 247
 * by 134 dp.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.tencent.qqlive.module.videoreport.inject.dialog.b_2;

import res.EventTracker;
import res.LayoutIds;
import res.ResourceIds;

import report.ClickTracer;

/**
 * 用于确认的二次弹窗
 */
public class EnsureDialog extends b_2 {
    /**
     * sureClick is called without a null check, so passing null makes the confirm button throw
     * when tapped.
     */
    public EnsureDialog(@NonNull Context context, String hint, View.OnClickListener sureClick) {
        super(context, EventTracker.dialogStyle);
        View rootView = LayoutInflater.from(context).inflate(LayoutIds.ensureDialog, null, false);
        setContentView(rootView);
        TextView tvHint = rootView.findViewById(ResourceIds.tvEnsureHint);
        tvHint.setText(hint);
        findViewById(ResourceIds.tvEnsureCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.getInstance().onViewClickBefore(v);
                dismiss();
                ClickTracer.getInstance().onViewClickAfter(v);
            }
        });
        findViewById(ResourceIds.tvEnsureSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.getInstance().onViewClickBefore(v);
                // The dialog is dismissed before the callback runs, so whatever the callback does
                // happens with this dialog already closing.
                dismiss();
                sureClick.onClick(v);
                ClickTracer.getInstance().onViewClickAfter(v);
            }
        });
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(); the catch handles getWindow()
        // returning null.
        super.show();
        try {
            getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // dp2px converts the fixed dp size to pixels for the screen density of the dialog's
            // context.
            params.width=HmVirtualDeviceUtils.dp2px(247,getContext());
            params.height=HmVirtualDeviceUtils.dp2px(134,getContext());
            getWindow().setAttributes(params);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}
