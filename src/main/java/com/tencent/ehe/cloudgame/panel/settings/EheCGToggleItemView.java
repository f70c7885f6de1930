/*
 * A settings row that shows a title, an optional tips line and an on/off switch, and is exposed to
 * callers as a CGToggleItem. Instances come from the nested builder, which copies its values into
 * the view's fields and then calls init, so bindViews reads them once to fill the child views.
 * After binding, only setSwitchState, setToggleViewEnable and updateTips change what is shown.
 * setSwitchState and getToggleStatus work on the stored field even before the switch view is
 * bound, and updateTips moves itself onto the main thread when called from elsewhere.
 */
package com.tencent.ehe.cloudgame.panel.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.common.utils.DensityUtil;
import com.tencent.assistant.zennorio.ui.toggle.ToggleCallback;
import com.tencent.ehe.R;
import com.tencent.ehe.cloudgame.panel.EheCGToggleView;

import logging.Logger2;

import toggle.CGToggleItem;

/**
 * Only a Context constructor exists, so the row is created in code by the builder rather than from
 * XML attributes.
 */
@SuppressLint("ViewConstructor")
public class EheCGToggleItemView extends RelativeLayout implements CGToggleItem {
    // associate view
    private TextView tipsView;
    /**
     * Null until bindViews runs; setSwitchState and setToggleViewEnable check it so they can be
     * called before init.
     */
    private EheCGToggleView toggleView;

    // properties
    private ToggleCallback toggleCallback;
    /**
     * These properties are read once by bindViews; changing them afterwards does not refresh the
     * title or tips views.
     */
    private String title;
    private String tipsText;
    private boolean tipsVisible;
    private boolean toggleStatus;

    public EheCGToggleItemView(@NonNull Context context) {
        super(context);
        // The layout is inflated into this RelativeLayout, but child views are only looked up
        // later in bindViews, once the builder has set the fields.
        inflate(getContext(), R.layout.eheaa_view_item_cg_toggle, this);
    }

    private void bindViews() {
        TextView titleView = findViewById(R.id.tv_cg_toggle_name);
        // A null or empty title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        tipsView = findViewById(R.id.tv_cg_tips);

        DensityUtil.adaptTextSize(titleView);
        DensityUtil.adaptTextSize(tipsView);

        // The tips text is applied only when the tips line is visible; a hidden line keeps the
        // layout's text.
        if (!tipsVisible) {
            tipsView.setVisibility(GONE);
        } else {
            tipsView.setVisibility(VISIBLE);
            tipsView.setText(this.tipsText);
        }
        toggleView = findViewById(R.id.tv_cg_toggle_switch);
        // The switch is set up and reset first, then given the callback, and the stored status is
        // applied last so it shows the builder's value after the reset.
        toggleView.initView();
        toggleView.resetSwitch();
        toggleView.setToggleCallback(toggleCallback);
        toggleView.setSwitchState(toggleStatus);
    }

    private void updateAlpha(boolean enable) {
        if (!enable) {
            // A disabled row is dimmed to 45% opacity as a whole, not just the switch.
            setAlpha(0.45f);
        } else {
            setAlpha(1.0f);
        }
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public void setSwitchState(boolean switchState) {
        // The value is kept even when the switch is unbound, so getToggleStatus reports it and a
        // later bindViews applies it.
        this.toggleStatus = switchState;
        if (this.toggleView != null) {
            this.toggleView.setSwitchState(switchState);
        }
    }

    @Override
    public void updateTips(SpannableString spannableString) {
        // A null tipsView means init has not run yet; the update is dropped with a warning.
        if(tipsView == null) {
            Logger2.warn("CGSdk.CGToggleItemView", "updateToggleTips nut tipsView is null");
            return;
        }
        // 当前线程就是ui线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setTipsSpannable(spannableString);
        } else {
            // 修改线程为ui线程执行
            this.post(() -> setTipsSpannable(spannableString));
        }
    }

    /**
     * ui线程调用修改更新ui
     */
    private void setTipsSpannable(SpannableString spannableString) {
        this.tipsView.setText(spannableString);
    }

    @Override
    public void setToggleViewEnable(boolean enable) {
        // 当toggle view不可用时，需要改变当前控件的渲染效果，设置透明度
        updateAlpha(enable);
        // The alpha change happens even before binding, while enabling the switch itself needs the
        // bound view.
        if (this.toggleView != null) {
            this.toggleView.setEnabled(enable);
        }
    }

    /**
     * Returns the value last stored by the builder or setSwitchState; it is not read back from the
     * switch view.
     */
    public boolean getToggleStatus() {
        return this.toggleStatus;
    }

    public static class EheCGToggleItemBuilder {
        private String title;
        private boolean tipsVisible;
        private String tipsText;
        private boolean toggleStatus;
        private ToggleCallback toggleCallback;

        public EheCGToggleItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public EheCGToggleItemBuilder setTipsVisible(boolean tipsVisible) {
            this.tipsVisible = tipsVisible;
            return this;
        }

        public EheCGToggleItemBuilder setTipsText(String tipsText) {
            this.tipsText = tipsText;
            return this;
        }

        public EheCGToggleItemBuilder setToggleCallback(ToggleCallback toggleCallback) {
            this.toggleCallback = toggleCallback;
            return this;
        }

        public EheCGToggleItemBuilder setToggleStatus(boolean switchStatus) {
            this.toggleStatus = switchStatus;
            return this;
        }

        /**
         * Every property must be set before init, because bindViews reads the fields only once.
         */
        public CGToggleItem build(@NonNull Context context) {
            EheCGToggleItemView eheCGToggleItemView = new EheCGToggleItemView(context);
            eheCGToggleItemView.setTitle(title);
            eheCGToggleItemView.setTipsVisible(tipsVisible);
            eheCGToggleItemView.setToggleStatus(toggleStatus);
            eheCGToggleItemView.setToggleCallback(toggleCallback);
            eheCGToggleItemView.setTipsText(tipsText);
            eheCGToggleItemView.init();
            return eheCGToggleItemView;
        }
    }

    // ======================= 实现set property =======================
    private void setToggleCallback(ToggleCallback callback) {
        this.toggleCallback = callback;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setTipsVisible(boolean tipsVisible) {
        this.tipsVisible = tipsVisible;
    }

    private void setTipsText(String tipsText) {
        this.tipsText = tipsText;
    }

    private void setToggleStatus(boolean toggleStatus) {
        this.toggleStatus = toggleStatus;
    }

    private void init() {
        bindViews();
    }
}
