/*
 * Shows the current network delay as an icon plus a millisecond label, choosing the icon and
 * colour from the delay value and the link type. Delay reports arrive through onNetDelayChanged
 * and are posted to the view's message queue. updateDelay then picks one of four show methods, and
 * the enabled flag gates all of them.
 */
package com.tencent.assistant.cloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import netstatus.NetDelayListener;

import res.Drawables;

import com.tencent.assistant.cloudgame.common.constant.CGConstants;

public class CGNetStatusTipsNetDelayTips extends LinearLayout implements NetDelayListener {

    private boolean enabled;
    private ImageView icon;
    private TextView delayText;

    /**
     * Used for delays of 200 ms and above, with the label in the high-delay colour; for example,
     * 350 on a direct link gives the direct bad icon and the text 350ms.
     */
    private void showSlowDelay(final long delay, final boolean isDirect) {
        setVisibility(View.VISIBLE);
        if (isDirect) {
            icon.setImageResource(Drawables.ic_delay_bad_direct);
        } else {
            icon.setImageResource(Drawables.ic_delay_bad);
        }
        delayText.setVisibility(View.VISIBLE);
        delayText.setTextColor(CGConstants.COLOR_DELAY_HIGH);
        delayText.setText(delay + "ms");
    }

    /**
     * Used below 100 ms; only the icon is shown and the label is hidden, so the delay argument is
     * not displayed.
     */
    private void showVeryFastDelay(final long delay, final boolean isDirect) {
        setVisibility(View.VISIBLE);
        if (isDirect) {
            icon.setImageResource(Drawables.ic_delay_good_direct);
        } else {
            icon.setImageResource(Drawables.ic_delay_good);
        }
        delayText.setVisibility(View.GONE);
    }

    /**
     * Used for delays from 100 up to 199 ms, with the label in the medium-delay colour.
     */
    private void showMediumDelay(final long delay, final boolean isDirect) {
        setVisibility(View.VISIBLE);
        if (isDirect) {
            icon.setImageResource(Drawables.ic_delay_medium_direct);
        } else {
            icon.setImageResource(Drawables.ic_delay_medium);
        }
        delayText.setVisibility(View.VISIBLE);
        delayText.setText(delay + "ms");
        delayText.setTextColor(CGConstants.COLOR_DELAY_MEDIUM);
    }

    private void showNoNetwork() {
        setVisibility(View.VISIBLE);
        icon.setImageResource(Drawables.ic_no_network);
        delayText.setVisibility(View.VISIBLE);
        delayText.setTextColor(CGConstants.COLOR_DELAY_HIGH);
        delayText.setText("无网络");
    }

    /**
     * 根据网络延时和链路来更新显示
     *
     * @param delay 网络延时
     * @param type  链路 0:无网络;1:直连;其他:非直连;
     */
    private void updateDelay(final long delay, int type) {
        // When disabled, the view is hidden whatever the delay or type, and no show method runs.
        if (!enabled) {
            setVisibility(View.GONE);
            return;
        }
        switch (type) {
            case 1:
                if (delay < 100) {
                    showVeryFastDelay(delay, true);
                } else if (delay < 200) {
                    showMediumDelay(delay, true);
                } else {
                    showSlowDelay(delay, true);
                }
                break;
            case 0:
                showNoNetwork();
                break;
            // Type 2 and any unlisted type share the non-direct thresholds; for example, type 5
            // with delay 150 shows the medium non-direct icon.
            case 2:
            default:
                if (delay < 100) {
                    showVeryFastDelay(delay, false);
                } else if (delay < 200) {
                    showMediumDelay(delay, false);
                } else {
                    showSlowDelay(delay, false);
                }
                break;
        }
    }

    private void postUpdateDelay(final long delay, final int type) {
        updateDelay(delay, type);
    }

    @Override
    public void onNetDelayChanged(final long delay, final int type) {
        // post defers the update to the thread that runs this view's queue, so reports from any
        // thread touch the child views only there.
        post(() -> postUpdateDelay(delay, type));
    }

    protected CGNetStatusTipsNetDelayTips() {
        super(null);
    }
}
