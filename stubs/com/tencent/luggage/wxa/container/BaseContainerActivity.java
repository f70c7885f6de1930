/*
 * Stand-in (WeChat mini-game runtime): the activity that holds a running game. It shows the game's ContainerUi and
 * tells the runtime when the game's container starts and ends.
 */
package com.tencent.luggage.wxa.container;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.luggage.wxa.activity.ActivityRegistry;
import com.tencent.luggage.wxa.content.ContainerContent;
import com.tencent.luggage.wxaapi.WxaApi;

public abstract class BaseContainerActivity extends Activity {
    private ContainerUi containerUi;
    private ContainerContent content;

    public abstract Class<? extends ContainerContent> getContentClass();

    public abstract Class<? extends ContainerUi> getUiClass();

    public abstract Activity getActivity();

    public ContainerUi getContainerUi() {
        return containerUi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.add(this);
        try {
            content = getContentClass().newInstance();
            containerUi = getUiClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        content.appId = getIntent().getStringExtra("appId");
        content.path = getIntent().getStringExtra("path");
        setContentView(containerUi.create(getActivity(), content.appId));
    }

    @Override
    protected void onStart() {
        super.onStart();
        WxaApi api = WxaApi.a_2.get();
        if (api != null && content != null) api.onContainerStarted(content.appId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WxaApi api = WxaApi.a_2.get();
        if (api != null && content != null) api.onContainerClosed(content.appId);
    }
}
