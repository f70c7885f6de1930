/*
 * Shows a queued dialog with the instruction's title and message and reports the rule only when
 * the dialog's listener fires. The BooleanListener it receives is never called, so callers get no
 * completion signal from this command. A missing factory, activity or controller ends it without
 * reporting.
 */
package app.instruction;

import android.app.Activity;

import app.zennorio.linker.GameSession;
import app.dialog.BooleanListener;
import app.dialog.DialogController;

import com.tencent.assistant.cloudgame.core.antiaddiction.AntiAddictionManager;
import com.tencent.assistant.cloudgame.core.antiaddiction.JudgeLoginInstructions;

import zennorio.tracking.DialogUtils;

import dialog.CGDialogFactory;

import logging.Logger2;

public class ShowTipsInstructionCommand extends AbstractInstructionCommand {


    public ShowTipsInstructionCommand(boolean notifyBeforeExit, Activity activity, JudgeLoginInstructions.Instruction instruction) {
        super(notifyBeforeExit, activity, instruction);
    }

    private void onTipsConfirmed() {
        // 对话框回调时上报
        AntiAddictionManager.getInstance().report(instruction.getRuleName(), instruction.getTraceId());
    }

    @Override
    protected void executeOnMainThread(BooleanListener listener) {
        Logger2.info("CGSdk.ShowTipsInstructionCommand", "ShowTipsInstructionCommand execute");
        CGDialogFactory factory = GameSession.getInstance().getDialogFactory();
        if (factory == null) {
            return;
        }
        if (activityRef == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        DialogController controller = factory.createQueueDialog(activity);
        if(controller == null){
            return;
        }
        controller.showTitle(instruction.getTitle());
        controller.showMessage(instruction.getMsg());
        // Reporting happens only inside this callback, so no report is made unless the controller
        // invokes it.
        controller.setListener(() -> onTipsConfirmed());
        DialogUtils.show(controller.getDialog());
    }
}
