/*
 * Decides whether a cloud-game error should be shown as a dialog and, if so, shows one on the main
 * thread whose buttons call back to the caller. showErrorDialog runs its checks on the calling
 * thread: a live activity, the key_notify_error_by_dialog switch (on by default), a DIALOG notify
 * type, and a FINISH_GAME or REENTER_GAME command. It then posts dispatchDialog, which hands off
 * to buildAndShowDialog. A true return only means the dialog was queued; the user's choice arrives
 * later through ErrorDialogCallback.
 */
package calterex;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorNotifyType;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;

import zennorio.tracking.DialogUtils;

import app.zennorio.linker.ConfigSwitch;

import dialog.TwoButtonDialog;

import callback.DialogListener;

import logging.Logger2;

/**
 * 错误通知弹窗处理
 */
public class ErrorDialogHandler {

    private static final String logTag = "b";

    /**
     * Receives button presses from the error dialog; which button maps to which method depends on
     * the command type.
     */
    public interface ErrorDialogCallback {
        void onPositive();

        void onNegative();
    }

    /**
     * 展示云游错误提示弹窗
     *
     * @param activity           activity
     * @param error              云游错误对象
     * @param errorDialogCallback 处理回调
     * @return 是否进行处理，true处理，false不处理
     */
    public static boolean showErrorDialog(@Nullable Activity activity,
                                           @NonNull CGError error,
                                           @NonNull ErrorDialogCallback errorDialogCallback) {
        // Each early return yields false, leaving the error for the caller to handle.
        Logger2.info(logTag, "handleErrorNotifyByDialog");
        if (null == activity || activity.isFinishing()) {
            Logger2.info(logTag, "handleErrorNotifyByDialog activity is null or finishing");
            return false;
        }
        if (!ConfigSwitch.getBoolean("key_notify_error_by_dialog", true)) {
            Logger2.info(logTag, "handleErrorNotifyByDialog notifyErrorByDialog false");
            return false;
        }

        // The notify type is derived from the error type alone; any notify kind other than DIALOG
        // is declined here.
        CGErrorNotifyType notifyType = CGErrorType.getErrorNotifyType(error.errorType);
        if (notifyType.getNotifyType() != CGErrorNotifyType.NotifyType.DIALOG) {
            return false;
        }
        // Only these two commands have a layout in buildAndShowDialog, so a true return always
        // corresponds to a dialog being built.
        final CGErrorNotifyType.CommandType commandType = notifyType.getCommandType();
        if (commandType != CGErrorNotifyType.CommandType.FINISH_GAME
                && commandType != CGErrorNotifyType.CommandType.REENTER_GAME) {
            return false;
        }
        Logger2.info(logTag, "handleErrorNotifyByDialog execute");
        // 保证弹窗在主线程中展示
        MainThreadRunner.runOnMainThread(() -> dispatchDialog(notifyType, activity, error, errorDialogCallback));
        // Returns before the posted task has run.
        return true;
    }

    /**
     * Both layouts use the error message as body text. FINISH_GAME shows only the left button,
     * which calls onPositive, and its right listener does nothing. REENTER_GAME shows both
     * buttons: left calls onPositive and right calls onNegative. Any other command builds nothing.
     */
    private static void buildAndShowDialog(CGErrorNotifyType notifyType,
                                           @NonNull Activity activity,
                                           @NonNull CGError error,
                                           @NonNull ErrorDialogCallback errorDialogCallback) {
        final CGErrorNotifyType.CommandType commandType = notifyType.getCommandType();
        TwoButtonDialog.Builder builder = new TwoButtonDialog.Builder(activity).setContentText(error.getErrorMessage());
        if (commandType == CGErrorNotifyType.CommandType.FINISH_GAME) {
            TwoButtonDialog dialog = builder.setLeftText("我知道了")
                    .setRightButtonVisible(false)
                    .setListener(new DialogListener() {
                        @Override
                        public void onLeft() {
                            errorDialogCallback.onPositive();
                        }

                        @Override
                        public void onRight() {
                        }
                    })
                    .getDialog();
            DialogUtils.showDialog(dialog);
        } else if (commandType == CGErrorNotifyType.CommandType.REENTER_GAME) {
            TwoButtonDialog dialog = builder.setLeftText("取消")
                    .setRightText("立即重启")
                    .setRightButtonVisible(true)
                    .setListener(new DialogListener() {
                        @Override
                        public void onLeft() {
                            errorDialogCallback.onPositive();
                        }

                        @Override
                        public void onRight() {
                            errorDialogCallback.onNegative();
                        }
                    })
                    .getDialog();
            DialogUtils.showDialog(dialog);
        }
    }

    /**
     * Thin indirection run on the main thread by the lambda posted from showErrorDialog.
     */
    private static void dispatchDialog(CGErrorNotifyType notifyType,
                                       Activity activity,
                                       CGError cgError,
                                       ErrorDialogCallback errorDialogCallback) {
        buildAndShowDialog(notifyType, activity, cgError, errorDialogCallback);
    }
}
