/* Stand-in (WeChat mini-game runtime): the base of the runtime's own activities. */
package com.tencent.luggage.wxa.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
