/*
 * Shows and hides the input dialog for engine callbacks, using delays and guards against rapid
 * toggling. showKeyboard sets showPending and posts showDialog 200 ms later. hideKeyboard clears
 * showPending, which cancels a queued show, then posts dismissal 100 ms later. The dialog reports
 * back through onDismiss, which records the time and drops the reference; a show within 500 ms of
 * that is ignored. Creation and dismissal of imeDialog are synchronized on this controller.
 */
package ime;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;

import zennorio.tracking.DialogUtils;

import input.ImeConfig;
import input.ImeController;

import feature.FeatureReporter;

import logging.Logger2;

public class ImeUiController implements ImeController, DialogInterface.OnDismissListener {
    private ImeConfig config;
    private ImeInputDialog imeDialog;

    private long lastDismissTime;

    /**
     * Volatile, because showKeyboard writes it outside the lock while the delayed showDialog reads
     * it under the lock.
     */
    private volatile boolean showPending;

    /**
     * The config is kept only when it is non-null and has an activity; otherwise it stays null,
     * and every showKeyboard reports an error and returns.
     */
    public ImeUiController(ImeConfig config) {
        if (config == null) {
            return;
        }
        if (config.getActivity() == null) {
            return;
        }
        this.config = config;
    }

    private void dismissDialog() {
        synchronized (this) {
            if (imeDialog != null) {
                imeDialog.dismiss();
                imeDialog = null;
            }
        }
    }

    /**
     * Runs 200 ms after showKeyboard, so both conditions are checked again under the lock.
     */
    private void showDialog(Activity activity, String error) {
        Logger2.info("CGImeUiController", "start showKeyBoard");
        synchronized (this) {
            // A hideKeyboard that ran during the delay has cleared the flag, so the queued show is
            // dropped.
            if (!showPending) {
                Logger2.info("CGImeUiController", "show cancelled by hideKeyBoard");
                return;
            }
            // An earlier queued show may already have created a dialog, so a second one is not
            // stacked.
            if (imeDialog != null) {
                Logger2.info("CGImeUiController", "ime dialog is showing sync");
                return;
            }

            FeatureReporter.traceInfo(CGReportFeature.IME, "CGImeUiController", "createImeDialog");
            imeDialog = new ImeInputDialog(activity, error, config);
            imeDialog.setExternalDismissListener(this);
            DialogUtils.show(imeDialog);
        }
    }

    @Override
    public void hideKeyboard() {
        Logger2.info("CGImeUiController", "hideKeyBoard");
        synchronized (this) {
            showPending = false;
        }
        // Even with no dialog to dismiss, clearing showPending above still stops a show that is
        // already queued.
        if (imeDialog == null) {
            Logger2.info("CGImeUiController", "hideKeyBoard but imeDialog no showing");
            return;
        }
        MainThreadRunner.postDelayed(() -> {
            dismissDialog();
        }, 100);
    }

    @Override
    public void showKeyboard(final String error) {
        Logger2.info("CGImeUiController", "showKeyBoard");
        if (config == null) {
            FeatureReporter.traceError(CGReportFeature.IME, "CGImeUiController", "config is null");
            return;
        }
        Activity activity = config.getActivity();
        if (activity == null) {
            FeatureReporter.traceError(CGReportFeature.IME, "CGImeUiController", "activity is null");
            return;
        }

        if (imeDialog != null && imeDialog.isShowing()) {
            Logger2.info("CGImeUiController", "ime dialog is showing");
            return;
        }

        // lastDismissTime starts at 0, so the first show passes. For example, after a dismissal at
        // t=10,000 ms, a call at 10,400 is ignored (400 ≤ 500), while one at 10,600 proceeds.
        if (System.currentTimeMillis() - lastDismissTime <= 500) {
            Logger2.debug("CGImeUiController", "keyboard shown too fast");
            return;
        }

        showPending = true;
        MainThreadRunner.postDelayed(() -> {
            showDialog(activity, error);
        }, 200);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reached through the dialog's chained dismiss listener on every dismissal, so the
        // timestamp and the cleared reference stay in step with the dialog.
        lastDismissTime = System.currentTimeMillis();
        Logger2.debug("CGImeUiController", "lastKeyboardHiddenTimeStamp= " + lastDismissTime);
        // 将旧的 dialog 释放
        imeDialog = null;
    }

    /**
     * Acts only on a dialog that is showing. It clears savedText first so a later dialog does not
     * restore text from this session.
     */
    @Override
    public void release() {
        if (imeDialog != null && imeDialog.isShowing()) {
            imeDialog.clearSavedText();
            imeDialog.dismiss();
            imeDialog = null;
        }
    }
}
