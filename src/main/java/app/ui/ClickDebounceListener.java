/*
 * Lets a click through to onSafeClick only when 500 ms or more have passed since the last click
 * that was let through.
 */
package app.ui;

import android.view.View;

/**
 * 防抖监听
 */
public abstract class ClickDebounceListener implements View.OnClickListener {

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        if (!isDoubleClick()) {
            onSafeClick(v);
        }
    }

    /**
     * 判断是否为重复的点击事件，间隔为500毫秒
     *
     * @return 是/否
     */
    private boolean isDoubleClick() {
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return true;
        }
        // Only accepted clicks reset the timestamp: taps at 0, 300 and 600 ms pass, are blocked,
        // and pass.
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    public abstract void onSafeClick(View v);
}
