/*
 * Builds the in-game settings tab from a Config and keeps two pieces of state that later calls
 * rely on: the time-limit row and the definition holder. createView must run first, because
 * onProgress does nothing and getDefinitionSettingFunction returns null before it. A click on a
 * definition label recolours the row, records the choice in the holder and then calls the
 * definition callback. Each switch forwards its new state through a SwitchCallback built from a
 * method reference on the float-ball or picture-in-picture callback.
 */
package com.tencent.ehe.zennorio.panel.settings;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.assistant.zennorio.api.bean.Definition;

import java.util.Map;

import settingitem.SettingItem;
import settingitem.SettingItemData;

/**
 * Builds the settings tab of the in-game panel: remaining time, picture definition, float ball,
 * picture-in-picture, and with the extra settings the game assistant and add-shortcut entries.
 * The rows are stacked by SettingsLayout.
 */
public class SettingsViewFactory {

    /**
     * Replaced on each createView call and updated by clicks in the definition row; null before
     * the first createView.
     */
    private DefinitionSettingFunction definitionSettingFunction;

    /**
     * Set only by createView, so progress that arrives before the view exists is dropped by the
     * null check in onProgress.
     */
    private TimeLimitSettingItem timeLimitItem;

    public View createView(Context context, Config config,
            DefinitionSettingFunction.DefinitionSettingCallback definitionCallback,
            FloatBallSettings.SettingsCallback floatBallCallback, OnClickListener assistantClickListener,
            PanelSettingFunction.ChatCallback pipCallback) {
        definitionSettingFunction = new DefinitionSettingFunction();
        // Seeded from the config so the holder matches the label that createDefinitionRow first
        // shows as chosen.
        definitionSettingFunction.setDefinition(config.definition);
        timeLimitItem = new TimeLimitSettingItem();
        timeLimitItem.createView(context);
        SettingsLayout.Builder builder = new SettingsLayout.Builder();
        // Rows appear in the order they are added: time limit, definition, then each optional
        // group.
        builder.addItem(timeLimitItem);
        builder.addItem(new Item("\u753b\u8d28", createDefinitionRow(context, config.definition, definitionCallback)));
        if (config.showFloatBall) {
            // The float-ball switch always starts checked and the net-delay switch unchecked;
            // neither reads the config.
            builder.addItem(new Item("", createSwitch(context, "\u60ac\u6d6e\u7403", true,
                    floatBallCallback::onFloatingBallVisibleStatusChanged)));
            builder.addItem(new Item("", createSwitch(context, "\u663e\u793a\u7f51\u7edc\u5ef6\u8fdf", false,
                    floatBallCallback::onFloatingBallNetDelayVisibleStatusChanged)));
        }
        if (config.pipSupported) {
            builder.addItem(new Item("", createSwitch(context, "\u5c0f\u7a97\u6a21\u5f0f", config.pipOpened,
                    pipCallback::onPipVisibleChanged)));
        }
        if (config.showExtraSettings) {
            builder.addItem(new CGSettingGameAssistantView(context, assistantClickListener));
            CGSettingAddShortCutView shortCutView = new CGSettingAddShortCutView(context);
            // Shortcut clicks go to pipCallback's onClick, which ChatCallback inherits from
            // OnClickListener, so pipCallback must be non-null whenever showExtraSettings is set,
            // even if pipSupported is false.
            shortCutView.setAddShortCutCallBack(pipCallback::onClick);
            builder.addItem(new Item("", shortCutView));
        }
        return builder.build(context);
    }

    /** The definitions side by side; the chosen one is white, the others 40% white. */
    private View createDefinitionRow(Context context, Definition selected,
            DefinitionSettingFunction.DefinitionSettingCallback callback) {
        LinearLayout row = new LinearLayout(context);
        for (Definition definition : Definition.values()) {
            TextView label = new TextView(context);
            label.setText(definition.getDefinitionName());
            label.setPadding(0, 0, 32, 0);
            label.setTag(definition);
            // Alpha 102 of 255 gives the 40% white of the unchosen labels.
            label.setTextColor(definition == selected ? Color.WHITE : Color.argb(102, 255, 255, 255));
            label.setOnClickListener(v -> {
                // Every child is recoloured by comparing it with the clicked view, so exactly one
                // label ends up white; the cast holds because this row holds only the labels added
                // below.
                for (int i = 0; i < row.getChildCount(); i++) {
                    TextView child = (TextView) row.getChildAt(i);
                    child.setTextColor(child == v ? Color.WHITE : Color.argb(102, 255, 255, 255));
                }
                // The holder is updated before the callback runs, so a callback that reads
                // getDefinitionSettingFunction already sees the new definition; visible is always
                // passed as true.
                definitionSettingFunction.setDefinition(definition);
                callback.onDefinitionChanged(v, true, definition);
            });
            row.addView(label);
        }
        return row;
    }

    private View createSwitch(Context context, String text, boolean checked, SwitchCallback callback) {
        Switch view = new Switch(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setChecked(checked);
        // The listener is attached after setChecked, so the initial state does not reach the
        // callback; only later changes do.
        view.setOnCheckedChangeListener((button, isChecked) -> callback.onChanged(button, isChecked));
        return view;
    }

    /** The engine's progress carries the remaining play time in seconds. */
    public void onProgress(long value, int type) {
        if (timeLimitItem != null) {
            // Only value is used, narrowed to int; values beyond the int range wrap.
            timeLimitItem.setTimeLimit((int) value);
        }
    }

    public DefinitionSettingFunction getDefinitionSettingFunction() {
        return definitionSettingFunction;
    }

    /**
     * Gives the float-ball and picture-in-picture methods one shape, so their method references
     * can be passed to createSwitch.
     */
    private interface SwitchCallback {
        void onChanged(View view, boolean checked);
    }

    /** A row made of a title and a ready view. */
    private static class Item implements SettingItem<OnClickListener> {
        private final String title;
        private final View view;

        Item(String title, View view) {
            this.title = title;
            this.view = view;
        }

        @Override
        public View getItemView() {
            return view;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getSubtitle() {
            // A row has no subtitle, and bindData has nothing to do because the view arrives
            // ready-made.
            return "";
        }

        @Override
        public void bindData(SettingItemData data) {
        }
    }

    /** What the settings tab shows. */
    public static class Config {
        /**
         * Fields the builder never sets keep Java defaults; with a null definition, no label
         * starts white.
         */
        private Definition definition;
        private int loginType;
        private boolean showFloatBall;
        private boolean pipOpened;
        private boolean pipSupported;
        private boolean showExtraSettings;
        private Map<String, Object> settingsConfig;

        /**
         * All setters write into the same Config, and build returns that instance, so a setter
         * called after build still changes the built Config.
         */
        public static class Builder {
            private final Config config = new Config();

            public Builder setDefinition(Definition definition) {
                config.definition = definition;
                return this;
            }

            public Builder setLoginType(int loginType) {
                config.loginType = loginType;
                return this;
            }

            public Builder setShowFloatBall(boolean showFloatBall) {
                config.showFloatBall = showFloatBall;
                return this;
            }

            public Builder setPipOpened(boolean pipOpened) {
                config.pipOpened = pipOpened;
                return this;
            }

            public Builder setPipSupported(boolean pipSupported) {
                config.pipSupported = pipSupported;
                return this;
            }

            public Builder setShowExtraSettings(boolean showExtraSettings) {
                config.showExtraSettings = showExtraSettings;
                return this;
            }

            public Builder setSettingsConfig(Map<String, Object> settingsConfig) {
                config.settingsConfig = settingsConfig;
                return this;
            }

            public Config build() {
                return config;
            }
        }
    }
}
