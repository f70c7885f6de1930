/*
 * Abstract base for components that hold child drawable components in a list. When it is given a
 * JS engine, it first sets that engine on itself and then hands the same holder to every child
 * currently in the list.
 */
package com.tencent.ams.mosaic.jsengine.component.container;

import android.content.Context;

import com.tencent.ams.mosaic.jsengine.component.BaseComponent;
import com.tencent.ams.mosaic.jsengine.component.Component;
import com.tencent.ams.mosaic.jsengine.component.DrawableComponent;

import engine.MosaicJsEngineHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合控件（布局）。通常用于组合多个控件，且拥有特定的排版规则
 *  比如线性布局等
 *  这类控件拥有 children，即子控件。针对这些子控件，可以按照它特有的排版规则进行排版
 */
public abstract class ComponentContainer extends BaseComponent {
    protected final List<DrawableComponent> children = new ArrayList<>();

    public ComponentContainer(Context context, String componentName, float width, float height) {
        super(context, componentName, width, height);
    }

    @Override
    public void setJSEngine(MosaicJsEngineHolder jsEngine) {
        // The container's own engine is set before the loop, so the container and each listed
        // child share one holder.
        super.setJSEngine(jsEngine);
        for (Component child : children) {
            child.setJSEngine(jsEngine);
        }
    }
}
