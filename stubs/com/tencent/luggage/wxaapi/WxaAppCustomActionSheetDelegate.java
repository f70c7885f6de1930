/* Stand-in (WeChat mini-game runtime): the host's own items in a game's menu, and what a tap on one does. */
package com.tencent.luggage.wxaapi;

import java.util.List;

public interface WxaAppCustomActionSheetDelegate {

    /** One menu item. */
    final class b_2 {
        public final int actionId;
        public final String title;
        public final int iconResId;

        public b_2(int actionId, String title, int iconResId) {
            this.actionId = actionId;
            this.title = title;
            this.iconResId = iconResId;
        }
    }

    List<b_2> getActionItems(String appId);

    boolean performAction(int actionId, String appId);
}
