/*
 * Single entry point that every instruction command implements, taking the listener that receives
 * its result.
 */
package app.instruction;

import app.dialog.BooleanListener;

/**
 * 决定了每种指令都会有一个执行的方法。
 * 指令通过该方法传入{@link BooleanListener}的实现。
 */
public interface Instruction {
    void execute(BooleanListener listener);
}
