/*
 * Passes the instruction's URL to the game session, reports the rule, then tells the listener
 * (exitFlag, true). It uses no dialog, so it completes within a single UI-thread run.
 */
package app.instruction;

import android.app.Activity;

import app.zennorio.linker.GameSession;
import app.dialog.BooleanListener;

import com.tencent.assistant.cloudgame.core.antiaddiction.AntiAddictionManager;
import com.tencent.assistant.cloudgame.core.antiaddiction.JudgeLoginInstructions;

import logging.Logger2;

/**
 * 打开链接的指令：把指令中的链接交给游戏会话，并上报。
 */
public class OpenUrlInstructionCommand extends AbstractInstructionCommand {


    public OpenUrlInstructionCommand(boolean notifyBeforeExit, Activity activity, JudgeLoginInstructions.Instruction instruction) {
        super(notifyBeforeExit, activity, instruction);
    }

    @Override
    protected void executeOnMainThread(BooleanListener listener) {
        Logger2.info("CGSdk.OpenUrlInstructionCommand", "OpenUrlInstructionCommand execute");
        GameSession.getInstance().notifyMessage(instruction.getUrl());
        AntiAddictionManager.getInstance().report(instruction.getRuleName(), instruction.getTraceId());
        // Unlike the force-exit command, the first argument is the stored exitFlag rather than a
        // fixed true.
        if (listener != null) {
            listener.onChanged(exitFlag, true);
        }
    }
}
