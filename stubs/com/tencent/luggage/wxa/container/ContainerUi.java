/* Stand-in (WeChat mini-game runtime): what a container activity shows of its game. */
package com.tencent.luggage.wxa.container;

import android.app.Activity;
import android.view.View;

public abstract class ContainerUi {
    public abstract View create(Activity activity, String appId);

    public void destroy() {
    }
}
