/*
 * Stand-in for Tencent's chat UI kit (TUIKit): one of the kit's pages, named in the AI chat's intents; the kit's
 * pages are not part of this app, so it shows nothing of its own.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.page;

import android.app.Activity;

public class TUIForwardChatMinimalistActivity extends Activity {
}
