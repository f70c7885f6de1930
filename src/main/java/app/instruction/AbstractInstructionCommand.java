/*
 * Holds the target activity weakly, along with the instruction data and an exit flag. Its final
 * execute hops onto that activity's UI thread before calling the subclass's executeOnMainThread.
 * If the activity is already gone, nothing runs and the listener is never called.
 */
package app.instruction;

import android.app.Activity;

import androidx.annotation.MainThread;

import app.dialog.BooleanListener;

import com.tencent.assistant.cloudgame.core.antiaddiction.JudgeLoginInstructions;

import java.lang.ref.WeakReference;

import logging.Logger2;

/**
 * 该抽象类实现了 {@link Instruction} 接口
 * <p>
 * 继承该类的所有指令都会在 UI 线程处理其{@link #execute(BooleanListener)}之后的事务；
 * 而其之后的事务，依赖于该抽象类的子类对其 {@link #executeOnMainThread(BooleanListener)} 的实现。
 */
public abstract class AbstractInstructionCommand implements Instruction {

    /**
     * Copied from notifyBeforeExit; OpenUrlInstructionCommand passes it as the first listener
     * argument.
     */
    protected boolean exitFlag;
    /**
     * Weak so a pending command does not keep a finished activity alive.
     */
    protected WeakReference<Activity> activityRef;
    protected JudgeLoginInstructions.Instruction instruction;


    public AbstractInstructionCommand(boolean notifyBeforeExit, Activity activity, JudgeLoginInstructions.Instruction instruction) {
        activityRef = new WeakReference<>(activity);
        this.instruction = instruction;
        exitFlag = notifyBeforeExit;
    }

    /**
     * 切换到 Activity 的 UI 线程执行指令。
     */
    @Override
    public final void execute(BooleanListener listener) {
        // runOnUiThread runs the action immediately when already on the UI thread, so exceptions
        // from the subclass are caught and logged here in that case. Otherwise the action is
        // posted and runs outside this try.
        try {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().runOnUiThread(() -> dispatchCommand(listener));
        } catch (Exception e) {
            Logger2.error("CGSdk.AbstractInstructionCommand", e.getLocalizedMessage());
        }
    }

    /**
     * 在 UI 线程中调用具体指令的实现。
     */
    private void dispatchCommand(BooleanListener listener) {
        executeOnMainThread(listener);
    }

    /**
     * 抽象方法，用来表达主线程中某个指令执行的内容。
     */
    @MainThread
    protected abstract void executeOnMainThread(BooleanListener listener);


}
