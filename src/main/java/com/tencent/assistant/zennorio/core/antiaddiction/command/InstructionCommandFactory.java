/*
 * Maps an integer instruction type from the anti-addiction flow to a new command object bound to
 * the given activity and callback. Callers pass one of the three InstructionType constants and get
 * a command built with the same in-game flag, activity and callback. Any other value yields null,
 * so callers must null-check the result before using it.
 */
package com.tencent.assistant.zennorio.core.antiaddiction.command;

import android.app.Activity;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.tencent.assistant.zennorio.core.antiaddiction.AntiAddictionController;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import instruction.InstructionCommand;
import instruction.LogoutInstructionCommand;
import instruction.OpenUrlInstructionCommand;
import instruction.TipsInstructionCommand;

/**
 * 产生相应指令的factory
 */
public class InstructionCommandFactory {
    /**
     * A new command is built on each call and nothing is cached. For example, instructionType 2
     * takes the LOGOUT branch and returns a LogoutInstructionCommand.
     */
    @Nullable
    public static InstructionCommand createCommand(boolean inGame,
                                                       @InstructionType int instructionType, Activity targetActivity, AntiAddictionController.ActionCallback callback) {
        InstructionCommand instructionCommand;
        switch (instructionType) {
            case InstructionType.TIPS:
                instructionCommand = new TipsInstructionCommand(inGame, targetActivity, callback);
                break;
            case InstructionType.LOGOUT:
                instructionCommand = new LogoutInstructionCommand(inGame, targetActivity, callback);
                break;
            case InstructionType.OPEN_URL:
                instructionCommand = new OpenUrlInstructionCommand(inGame, targetActivity, callback);
                break;
            // Values outside 1 to 3, such as 0 or 4, land here, because the IntDef check is
            // applied by lint at compile time and not at run time.
            default:
                instructionCommand = null;
        }
        return instructionCommand;
    }

    /**
     * With SOURCE retention, tools can flag bad int literals, but the annotation leaves nothing at
     * run time.
     */
    @IntDef({InstructionType.TIPS, InstructionType.LOGOUT, InstructionType.OPEN_URL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InstructionType {
        int TIPS = 1;
        int LOGOUT = 2;
        int OPEN_URL = 3;
    }
}
