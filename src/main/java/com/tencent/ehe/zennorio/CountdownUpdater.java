/*
 * Runs on the UI thread once per tick, showing the remaining seconds on the button and then
 * decrementing; it closes the dialog once the count drops below zero, right after the 0s label.
 */
package com.tencent.ehe.zennorio;

class CountdownUpdater implements Runnable {
    final CountdownTask countdownTask;

    CountdownUpdater(CountdownTask countdownTask) {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run() {
        countdownTask.textView.setText("进入游戏(" + countdownTask.remainingSeconds + "s)");
        countdownTask.remainingSeconds--;

        if (countdownTask.remainingSeconds < 0) {
            countdownTask.dialog.finish();
        }
    }
}
