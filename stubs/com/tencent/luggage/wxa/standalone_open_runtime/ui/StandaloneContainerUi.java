/* Stand-in (WeChat mini-game runtime): a plain view in place of the game, naming it. */
package com.tencent.luggage.wxa.standalone_open_runtime.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.luggage.wxa.container.ContainerUi;

public class StandaloneContainerUi extends ContainerUi {
    @Override
    public View create(Activity activity, String appId) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setText("mini game " + appId);
        return view;
    }
}
