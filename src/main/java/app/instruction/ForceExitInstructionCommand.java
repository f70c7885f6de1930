/*
 * Shows a queued dialog with the instruction's title and message; when the dialog's listener
 * fires, the rule is reported and the BooleanListener gets (true, false). It also registers an
 * engine-ready callback that pauses engine stats, and reports at once if the dialog is not
 * showing. A missing factory, activity or controller ends the command early with no report and no
 * listener call.
 */
package app.instruction;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.zennorio.linker.GameSession;
import app.dialog.BooleanListener;
import app.dialog.DialogController;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.core.antiaddiction.AntiAddictionManager;
import com.tencent.assistant.cloudgame.core.antiaddiction.JudgeLoginInstructions;

import zennorio.tracking.DialogUtils;

import dialog.CGDialogFactory;

import logging.Logger2;

import ta.NoOpEngineReadyCallback;

/**
 * 强制退出游戏的指令：弹出提示对话框，确认后上报并通知退出。
 */
public class ForceExitInstructionCommand extends AbstractInstructionCommand {


    public ForceExitInstructionCommand(boolean notifyBeforeExit, Activity activity, JudgeLoginInstructions.Instruction instruction) {
        super(notifyBeforeExit, activity, instruction);
    }


    private void forceExitGame(BooleanListener listener) {
        // Reports before notifying; the listener gets true, false here whatever exitFlag holds.
        AntiAddictionManager.getInstance().report(instruction.getRuleName(), instruction.getTraceId());
        if (listener != null) {
            listener.onChanged(true, false);
        }
    }

    @Override
    protected void executeOnMainThread(BooleanListener listener) {
        Logger2.info("CGSdk.ForceExitGameInstructionCommand", "execute");
        CGDialogFactory factory = GameSession.getInstance().getDialogFactory();
        if (factory == null) {
            return;
        }
        // Checked again because the weak reference may have been cleared between execute and this
        // UI-thread run.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        DialogController controller = factory.createQueueDialog(activity);
        if (controller == null) {
            return;
        }
        Logger2.info("CGSdk.ForceExitGameInstructionCommand", "config dialog");
        controller.showTitle(instruction.getTitle());
        controller.showMessage(instruction.getMsg());

        controller.setListener(() -> forceExitGame(listener));
        DialogUtils.show(controller.getDialog());
        // Read before reporting. When the dialog could not be shown, the rule is reported below.
        boolean isShowing = DialogUtils.isShowing(controller.getDialog());
        // A new engine callback is added on every execution. It pauses the game once the engine
        // is ready.
        GameSession.getInstance().addListener(new NoOpEngineReadyCallback() {
            @Override
            public void onEngineReady(@NonNull GameEngine gameEngine) {
                super.onEngineReady(gameEngine);
                if (gameEngine.getStats() != null) {
                    gameEngine.getStats().onPause();
                }
            }
        });
        // On this path only the report is made; the BooleanListener is not called.
        if (!isShowing) {
            AntiAddictionManager.getInstance().report(instruction.getRuleName(), instruction.getTraceId());
        }
    }
}
