/*
 * Maps an instruction type code to a command object built from the isEnd flag, the activity and
 * the instruction. It returns null for any code other than the three in InstructionType, so
 * callers must handle a null command.
 */
package com.tencent.assistant.cloudgame.core.antiaddiction.command;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.core.antiaddiction.JudgeLoginInstructions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.instruction.ForceExitInstructionCommand;
import app.instruction.Instruction;
import app.instruction.OpenUrlInstructionCommand;
import app.instruction.ShowTipsInstructionCommand;

public class InstructionCommandFactory {

    @Nullable
    public static Instruction create(boolean isEnd, int type, Activity activity, JudgeLoginInstructions.Instruction instruction) {

        switch (type) {
            case InstructionType.TIPS: {
                return new ShowTipsInstructionCommand(isEnd, activity, instruction);
            }
            case InstructionType.LOGOUT: {
                return new ForceExitInstructionCommand(isEnd, activity, instruction);
            }
            case InstructionType.OPEN_URL: {
                return new OpenUrlInstructionCommand(isEnd, activity, instruction);
            }
        }
        // Any unknown type, such as 0 or 4, ends up here.
        return null;
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time. The constants are plain
     * ints, and nothing checks type values at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InstructionType {
        int TIPS = 1;
        int LOGOUT = 2;
        int OPEN_URL = 3;
    }
}
