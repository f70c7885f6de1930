package support;

import android.app.Activity;

import callback.DialogListener;
import dialog.TwoButtonDialog;
import reportcore.ReportManager;
import res.StringRes;
import trial.battle.MitaRixEngine;

/**
 * The trial room's error dialogs: a message with exit (leaves the mid-game) and retry (challenges
 * again at once); each click is reported under the given event name.
 */
public final class DefinitionSettingFunction {

    private DefinitionSettingFunction() {
    }

    public static TwoButtonDialog createDialog(Activity activity, MitaRixEngine engine, String message,
            String reportEvent) {
        return new TwoButtonDialog.Builder(activity)
                .setContentText(message)
                .setLeftText(activity.getString(StringRes.exitText))
                .setRightText(activity.getString(StringRes.retryText))
                .setListener(new DialogListener() {
                    @Override
                    public void onLeft() {
                        ReportManager.getInstance().report(reportEvent, "exit");
                        engine.releaseMidGame();
                    }

                    @Override
                    public void onRight() {
                        ReportManager.getInstance().report(reportEvent, "retry");
                        engine.rechallengeDirect();
                    }
                }).getDialog();
    }
}
