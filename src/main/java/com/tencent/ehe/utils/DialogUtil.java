/*
 * Shows loading, login and mini game loading dialogs on the activity that is resumed at the time
 * of the call. Each method does nothing when that activity is null, finishing or destroyed, and
 * logs the reason. The loading dialog is cached together with its activity, the login dialog is
 * cached so that a second one is not shown, and each mini game dialog is new.
 */
package com.tencent.ehe.utils;

import android.annotation.SuppressLint;
import android.app.Activity;

import javax.validation.constraints.NotNull;

import app.ui.dialog.LoadingDialog;
import app.ui.dialog.LoginDialog;
import dialog.MiniGameLoadingDialog;
import app.lifecycle3.ActivityMonitor;

public class DialogUtil {

    /**
     * showLoginDialog sets this from its argument on every call, even when it returns early; the
     * mini game flag is only logged here.
     */
    public static boolean isLoginShowing = false;
    public static boolean isMiniGameLoadingShowing = false;


    @SuppressLint("StaticFieldLeak")
    private static LoginDialog loginDialog;
    /**
     * It stays paired with loadingDialogActivity so that a dialog is never reused on a different
     * activity.
     */
    private static LoadingDialog loadingDialog;
    private static Activity loadingDialogActivity;

    private static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            AALogUtil.error("DialogUtil", "activity is null");
            return false;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            AALogUtil.error("DialogUtil", "activity is finishing or destroyed");
            return false;
        }
        return true;
    }

    /**
     * isShow true shows the dialog if it is hidden, and false dismisses it; in both cases the
     * dialog is made non-cancelable and gets the new message.
     */
    public static void showLoadingDialog(boolean isShow, @NotNull String msg) {
        AALogUtil.info("DialogUtil", "start to show showLoadingDialog isShow" + isShow);
        Activity currentActivity = ActivityMonitor.getResumedActivity();

        if (!isActivityAlive(currentActivity)) {
            return;
        }

        // Created with the activity resumed at that moment, and reused by later calls on that same activity.
        if (loadingDialog == null || loadingDialogActivity != currentActivity) {
            // The old dialog belongs to another activity, so it is dismissed before it is
            // replaced; a failed dismiss is logged and replacement goes on.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                }
                catch (Exception e) {
                    AALogUtil.errorWithThrowable("DialogUtil", e);
                }
            }
            loadingDialog = new LoadingDialog(currentActivity);
            loadingDialogActivity = currentActivity;
        }

        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(msg);
        // Exceptions from show or dismiss, for example when the window is no longer valid, are
        // logged rather than thrown.
        try {
            if (isShow && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            if (!isShow) {
                loadingDialog.dismiss();
            }
        }
        catch (Exception e) {
            AALogUtil.errorWithThrowable("DialogUtil", e);
        }
    }

    /**
     * If a login dialog is already visible, no second one is made, and the callback passed in is
     * not bound.
     */
    public static void showLoginDialog(LoginDialog.LoginCallback callback, boolean isLoginShow) {
        isLoginShowing = isLoginShow;
        if (loginDialog != null && loginDialog.isShowing()) {
            AALogUtil.info("DialogUtil", "登录弹窗已存在，不重复弹");
            return;
        }

        Activity currentActivity = ActivityMonitor.getResumedActivity();

        if (!isActivityAlive(currentActivity)) {
            return;
        }

        loginDialog = new LoginDialog(currentActivity);
        loginDialog.bindCallback(callback);
        loginDialog.show();
        AALogUtil.info("DialogUtil", "start to show LoginDialog");
    }

    private static void showMiniGameDialog(Activity currentActivity, MiniGameLoadingDialog.ExitCallback exitCallback) {
        try {
            MiniGameLoadingDialog miniGameLoadingDialog = new MiniGameLoadingDialog(currentActivity, exitCallback);
            miniGameLoadingDialog.show();
        }
        catch (Exception e) {
            AALogUtil.errorWithThrowable("DialogUtil", e);
        }
    }

    public static void showMiniGameLoading(MiniGameLoadingDialog.ExitCallback exitCallback) {
        AALogUtil.info("DialogUtil", "start to show showMiniGameLoadingDialog isShow" + isMiniGameLoadingShowing);
        Activity currentActivity = ActivityMonitor.getResumedActivity();

        if (!isActivityAlive(currentActivity)) {
            return;
        }

        // The activity is captured before the post, so the dialog goes to the activity that was
        // resumed when the call was made.
        if (!HandlerUtils.isMainThread()) {
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    runMiniGameLoading(currentActivity, exitCallback);
                }
            });
            return;
        }

        showMiniGameDialog(currentActivity, exitCallback);
    }

    /**
     * Package-private wrapper that the posted runnable calls; it goes to the same code as the
     * main-thread path.
     */
    static void runMiniGameLoading(Activity currentActivity, MiniGameLoadingDialog.ExitCallback exitCallback) {
        showMiniGameDialog(currentActivity, exitCallback);
    }
}
