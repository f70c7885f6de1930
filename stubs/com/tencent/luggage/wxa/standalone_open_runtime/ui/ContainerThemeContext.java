/* Stand-in (WeChat mini-game runtime): the container activity under the runtime's theme. */
package com.tencent.luggage.wxa.standalone_open_runtime.ui;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.tencent.luggage.wxa.standalone_open_runtime_sdk.R;

public class ContainerThemeContext extends ContextThemeWrapper {
    public ContainerThemeContext(Context base) {
        super(base, R.style.WxaAppContainerTheme);
    }
}
