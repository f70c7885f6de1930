/*
 * Wraps an InputConnection that passes edits through and watches for the soft keyboard to close.
 * The constructor records the activity's visible window height. A finishComposingText call made
 * when no check is pending posts a check 300 ms later. If the visible height is within 20 % of the
 * screen height, the check logs the heights, tells the listener the keyboard is hidden and drops
 * the listener, so no later reports follow. If the keyboard still covers the window, the pending
 * flag is reset so the next finishComposingText checks again. A single backward delete of one
 * character becomes DEL key presses.
 */
package com.privilin.hmcp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.privilin.hmcp.countly.CountlyUtil;

import java.lang.reflect.InvocationTargetException;

public class HmcpInputConnection extends InputConnectionWrapper {

    private static final String TAG = HmcpInputConnection.class.getSimpleName();
    private HmIMEManager.HmKeyBoardListener mListener;
    /**
     * The latest measured visible height, kept so uploadLog can report it.
     */
    private float currentRootViewVisibleHeight;
    /**
     * Measured once in the constructor; it is 0 if the activity is null or the measurement throws.
     */
    private final float initRootViewVisibleHeight;
    /**
     * The no-argument Handler uses the looper of the constructing thread, so the delayed check
     * runs there.
     */
    private final Handler handler = new Handler();
    /**
     * True while a check is pending; it stays true after a hide has been reported.
     */
    private boolean isFinish;
    private final Runnable hideKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // A hide is reported at most once: the listener is then set to null, and
                // finishComposingText posts no more checks without a listener.
                if (isNotCoverRootView()) {
                    uploadLog();
                    //强制发送隐藏键盘广播
                    mListener.onKeyBoardHide();
                    //finishComposingText 调用后，自动隐藏键盘后就不会再发送广播
                    mListener = null;
                } else {
                    //如果没有隐藏键盘，
                    isFinish = false;
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "isRealHide() Exception:" + e);
            }
        }
    };
    private Activity mActivity;

    /**
     * Initializes a wrapper.
     * @param target must be a valid InputConnection, NullPointerException will be
     *         thrown if it is null.
     * @param mutable set to true if the target is mutable, for example used in
     *                an InputMethodService
     */
    public HmcpInputConnection(InputConnection target, boolean mutable, HmIMEManager.HmKeyBoardListener mListener, Activity mActivity) {
        super(target, mutable);
        this.mListener = mListener;
        this.mActivity = mActivity;
        // Records the current default input method package each time a connection is created.
        CountlyUtil.recordEvent("12708", "InputMethodName："+ HmIMEManager.getInstance().getInputMethodName());
        // Measured after mActivity is assigned, because getRootViewVisibleHeight reads it and
        // would return 0 before that.
        initRootViewVisibleHeight = getRootViewVisibleHeight();
        LogUtils.i(TAG, "HmcpInputConnection："+initRootViewVisibleHeight);
    }

    private float getRootViewVisibleHeight(){
        float currentRootViewVisibleHeight = 0;
        try {
            if(mActivity != null) {
                //获取rootView
                View rootView = mActivity.getWindow().getDecorView();
                //获取rootView可见布局高度
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // The visible display frame shrinks while the keyboard covers part of the window.
                currentRootViewVisibleHeight = r.height();
            }
        }catch (Exception e){
            LogUtils.e(TAG, "getRootViewVisibleHeight："+e);
        }
        return currentRootViewVisibleHeight;
    }

    private boolean isNotCoverRootView() throws NoSuchFieldException, ClassNotFoundException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        boolean isHide = true;
        // With no activity, the keyboard is treated as hidden.
        if(mActivity != null) {
            //获取屏幕参数
            int screenHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
            //获取rootView可见布局高度
            float rootViewVisibleHeight = getRootViewVisibleHeight();
            currentRootViewVisibleHeight = rootViewVisibleHeight;
            // 误差20%
            float isCoverRootView = Math.abs(rootViewVisibleHeight - screenHeight) / (float) screenHeight;
            LogUtils.i(TAG,rootViewVisibleHeight + "："+"isCoverRootView：" + isCoverRootView);
            isHide = isCoverRootView < 0.2f;
        }
        return isHide;
    }



    private boolean isRootViewVisibleHeightNotChange() {
        currentRootViewVisibleHeight = getRootViewVisibleHeight();
        LogUtils.i(TAG, "initRootViewVisibleHeight："+initRootViewVisibleHeight+"---currentRootViewVisibleHeight："+currentRootViewVisibleHeight);
        return initRootViewVisibleHeight == currentRootViewVisibleHeight;
    }

    private void uploadLog() {
        String log = "initRootViewVisibleHeight："+initRootViewVisibleHeight + "  currentRootViewVisibleHeight："+ currentRootViewVisibleHeight;
        CountlyUtil.recordEvent("12703", "finishComposingText："+"hide "+ " log==" + log);
    }

    public void clearHmKeyBoardListener(){
        // Cancelling the pending check and dropping the listener and activity ensures no hide
        // report arrives after this call.
        handler.removeCallbacks(hideKeyboardRunnable);
        mListener = null;
        mActivity = null;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // The call is passed on unless it deletes exactly one character before the cursor, (1,0),
        // which sends a single DEL press and release instead.
        if (beforeLength != 1 || afterLength != 0) {
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
        this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        return true;
    }


    @Override
    public boolean finishComposingText() {
        LogUtils.i(TAG, "finishComposingText");
        boolean status = super.finishComposingText();
        // 延迟检查键盘是否已真正收起
        if (!isFinish && mListener != null) {
            isFinish = true;
            handler.postDelayed(hideKeyboardRunnable, 300);
        }
        return status;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Passes events through unchanged, including the DEL presses made by
        // deleteSurroundingText.
        return super.sendKeyEvent(event);
    }
}
