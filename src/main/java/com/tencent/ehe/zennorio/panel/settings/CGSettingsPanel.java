/*
 * Builds a cloud-game settings panel once, as a vertical stack of sub-panels, and then forwards
 * updates to them. The caller fills a PanelConfig through its Builder and passes it to
 * createPanelView, together with one listener per sub-panel. createPanelView creates the
 * sub-panels, stacks the chosen ones with SettingsLayout.Builder and caches the resulting view.
 * Time updates reach the bottom panel through onTimeUpdate, and setTopPanelProgress feeds the
 * time-limit item. Both do nothing until createPanelView has run.
 */
package com.tencent.ehe.zennorio.panel.settings;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.log.CloudLog;

import com.tencent.assistant.zennorio.api.bean.Definition;

import netdelay.NetDelayListener;

/**
 * 云游戏设置面板
 */
public class CGSettingsPanel implements NetDelayListener {
    /**
     * Cached result of the first createPanelView call; once set, later calls return it unchanged.
     */
    private android.view.View panelView;
    /**
     * createPanelView reads the definition and the showTopPanel, showPageItem, showSubtitle and
     * showHint flags; the flags default to false, so optional rows stay hidden unless turned on in
     * the Builder.
     */
    public static class PanelConfig {
        private int timeLimit;
        private Definition definition;
        private boolean showPageItem;
        private boolean showSubtitle;
        private boolean showHint;
        private boolean showBottomPanel;
        private boolean showTopPanel;
        public static class Builder {
            /**
             * The Builder fills one instance in place; build returns that same instance, so setter
             * calls made after build still change it.
             */
            private final PanelConfig config;
            public Builder() {
                config = new PanelConfig();
            }
            public Builder showBottomPanel(boolean value){
                config.showBottomPanel = value;
                return this;
            }
            public Builder definition(Definition definition){
                config.definition = definition;
                return this;
            }
            public Builder timeLimit(int time){
                config.timeLimit = time;
                return this;
            }
            public Builder showTopPanel(boolean value) {
                config.showTopPanel = value;
                return this;
            }
            public Builder showPageItem(boolean value) {
                config.showPageItem = value;
                return this;
            }
            public Builder showSubtitle(boolean value) {
                config.showSubtitle = value;
                return this;
            }
            public Builder showHint(boolean value) {
                config.showHint = value;
                return this;
            }
            public PanelConfig build(){
                return config;
            }
        }
    }

    //中间面板
    private DefinitionPanel panelConfig;
    // 底部面板
    private BottomPanel bottomPanel;
    // 顶部面板
    private TimeLimitSettingItem topPanel;

    private PageItem pageItem;

    public CGSettingsPanel(){
        CloudLog.debug("CGSdk.CGSettingsPanel","CGSettingsPanel");
    }

    /**
     * The listener is attached before init(context) runs.
     */
    private DefinitionPanel createPanelConfig(Context context,Definition definition,DefinitionPanel.Listener listener){
        DefinitionPanel item = new DefinitionPanel(definition);
        item.setBuilder(listener);
        item.init(context);
        return item;
    }

    private BottomPanel createBottomPanel(Context context, BottomPanel.Listener listener){
        BottomPanel panel = new BottomPanel();
        panel.setListener(listener);
        panel.init(context);
        return panel;
    }


    /**
     * createPanelView passes isForLive false and showSubtitle true, so the item is not compact,
     * its header is shown, and setShowSubtitle receives the config's showSubtitle flag.
     */
    private PageItem createPageItem(Context context, boolean isForLive, boolean showSubtitle, boolean showFullView, boolean showHint, PageItem.Listener listener) {
        PageItem pageItem = new PageItem();
        pageItem.setListener(listener);
        pageItem.setCompact(isForLive);
        pageItem.setShowHeader(showSubtitle);
        pageItem.setShowSubtitle(showFullView);
        pageItem.setShowHint(showHint);
        pageItem.init(context);
        return pageItem;
    }

    private TimeLimitSettingItem createTopPanel(Context context, TimeLimitSettingItem.TimeLimitClickListener listener) {
        TimeLimitSettingItem item = new TimeLimitSettingItem();
        item.setClickListener(listener);
        item.createView(context);
        return item;
    }

    /**
     * Copies the field to a local before the null check; updates that arrive before
     * createPanelView has made the bottom panel are dropped.
     */
    @Override
    public void onTimeUpdate(long currentTime, int timeLimit) {
        BottomPanel panel = this.bottomPanel;
        if (panel != null) {
            panel.onTimeUpdate(currentTime, timeLimit);
        }
    }

    /**
     * Only the first call builds anything; later calls return the cached view and ignore their new
     * config and listeners. Rows go in this order: time-limit item (if showTopPanel), definition
     * panel, bottom panel, then page item (if showPageItem).
     */
    public View createPanelView(Context context,
                                @NonNull PanelConfig params,
                                DefinitionPanel.Listener definitionListener,
                                BottomPanel.Listener listener,
                                TimeLimitSettingItem.TimeLimitClickListener timeLimitClickListener,
                                PageItem.Listener layoutListener) {
        CloudLog.debug("CGSdk.CGSettingsPanel","createPanelView");
        if(panelView != null){
            return panelView;
        }
       this.panelConfig =  createPanelConfig(context,params.definition,definitionListener);
       this.bottomPanel = createBottomPanel(context,listener);
       // Created even when showTopPanel is false, so setTopPanelProgress still updates it although
       // it is not in the layout.
       this.topPanel = createTopPanel(context,timeLimitClickListener);
        SettingsLayout.Builder layoutBuilder = new SettingsLayout.Builder();
        if(params.showTopPanel){
            layoutBuilder.addItem(topPanel);
        }
        layoutBuilder.addItem(panelConfig).addItem(bottomPanel);
        if(params.showPageItem) {
            this.pageItem = createPageItem(context,false,true,params.showSubtitle,params.showHint,layoutListener);
            layoutBuilder.addItem(pageItem);
        }
        panelView = layoutBuilder.build(context);
        return panelView;
    }

    public void setTopPanelProgress(int timeCountProgress) {
        TimeLimitSettingItem panel = topPanel;
        if(panel != null){
            panel.setTimeLimit(timeCountProgress);
        }
    }

    /**
     * Null before createPanelView has run.
     */
    public DefinitionPanel getPanelConfig() {
        return panelConfig;
    }
}
