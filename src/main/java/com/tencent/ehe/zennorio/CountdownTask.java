/*
 * Timer task for the enter-game countdown; each tick from the Timer thread posts a
 * CountdownUpdater to the dialog's UI thread, starting at 30 seconds.
 */
package com.tencent.ehe.zennorio;

import android.widget.TextView;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    int remainingSeconds = 30;
    final CloudQueueDialog dialog;
    final TextView textView;

    CountdownTask(CloudQueueDialog dialog, TextView textView) {
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public void run() {
        dialog.runOnUiThread(new CountdownUpdater(this));
    }
}
