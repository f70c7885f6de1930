/*
 * A lazily created singleton drives the soft keyboard for the current activity and holds some
 * shared state: whether input is shown, an input offset and the last call time. Each keyboard
 * operation first resolves the activity through getCurrentActivity. That method keeps a weak
 * reference set by setAttachContext, or refilled from Utils.getTopActOrNull when the reference is
 * missing or cleared. showInput, hideInput and toggleInput call the system InputMethodManager,
 * catch exceptions and return success as a boolean. setKeyBoardListener forwards
 * SoftKeyBoardListener events to a caller's listener and takes the shown flag from its answer. The
 * to...Bean methods copy JSON fields into message objects and leave absent fields null.
 */
package com.privilin.hmcp.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.privilin.hmcp.beans.IMEListMessage;
import com.privilin.hmcp.beans.IMESwitchMessage;
import com.privilin.hmcp.countly.CountlyUtil;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import qr.g_2;

public class HmIMEManager {

    public static final String ERROR_CODE_NOT_ENABLE = "1001";
    public static final String ERROR_CODE_NOT_SUPPORT = "1002";
    public static final String ERROR_CODE_OTHER = "1003";
    public static final String CODE_SUCCESS = "1";
    public static final String CODE_FAIL = "0";

    public static final int IME_SWITCH_FAIL = 0;
    public static final int IME_SWITCH_SUCCESS = 1;
    public static final int IME_SWITCHING = 2;

    /**
     * The typing states reuse the switch values: idle equals fail (0) and typing equals success
     * (1).
     */
    public static int LOCAL_TYPE_IDLE = IME_SWITCH_FAIL;
    public static int LOCAL_TYPING = IME_SWITCH_SUCCESS;

    public static String TAG = "HmIMEManager";
    private static final int MIN_CALL_INTERVAL = 500;
    /**
     * Static, so every caller of isFastCall shares one timestamp.
     */
    private static long lastCallTime = 0L;

    private static HmIMEManager mHmIMEManager;
    /**
     * 是否显示输入框
     */
    private boolean mIsShwoInput = false;
    /**
     * 输入框位置偏移
     */
    private int mShowInputOffset = 0;
    /**
     * 用于获取当前界面
     */
    private WeakReference<Activity> mAttachContext;

    private HmIMEManager() {
    }

    /**
     * The instance is created under the class lock; the outer check skips locking once the
     * instance exists.
     */
    public static HmIMEManager getInstance() {
        if (mHmIMEManager == null) {
            synchronized (HmIMEManager.class) {
                if (mHmIMEManager == null) {
                    mHmIMEManager = new HmIMEManager();
                }
            }
        }
        return mHmIMEManager;
    }

    /**
     * The next getInstance builds a new manager with default flags and offset; the static
     * lastCallTime is kept.
     */
    public static void release() {
        if (mHmIMEManager != null) {
            mHmIMEManager = null;
        }
    }

    public Activity getCurrentActivity() {
        // The cached reference is refreshed only when it is absent or its activity has been
        // collected, so a live activity stays cached until then.
        if (null == mAttachContext || mAttachContext.get() == null) {
            try {
                Activity currentActivity = Utils.getTopActOrNull();
                mAttachContext = new WeakReference<Activity>(currentActivity);
            } catch (Exception e) {
                e.printStackTrace();
                CountlyUtil.recordErrorEvent("getGlobleActivity error:" + e.getMessage());
            }
        }
        return mAttachContext.get();
    }

    /**
     * 获取默认输入法
     *
     * @return 输入法名称（包名）
     */
    public String getInputMethodName() {
        String defaultIme = "";
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                // The setting holds a component name in the form package/class. Only the part
                // before the first slash is kept, so "com.example.ime/.Service" gives
                // "com.example.ime".
                defaultIme = g_2.o(currentActivity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
                if (!TextUtils.isEmpty(defaultIme)) {
                    //获取默认输入法包名
                    defaultIme = defaultIme.split("/")[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getInputMethodName error" + e.getMessage());
        }
        // Returns an empty string when there is no activity, the setting is empty or the lookup
        // throws.
        return defaultIme;
    }

    /**
     * 隐藏输入框和键盘
     */
    public boolean hideInput() {
        LogUtils.i(TAG, "键盘 收起开始============>");
        boolean isSuccess = false;
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity == null) {
                LogUtils.e(TAG, "弹出收起报错:get top act null");
                return false;
            }
            InputMethodManager inputMethod = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // peekDecorView does not create the decor view. If it is null, nothing is hidden and
            // the method returns false.
            View view = currentActivity.getWindow().peekDecorView();
            if (view != null && inputMethod != null) {
                inputMethod.hideSoftInputFromWindow(view.getWindowToken(), 0);
                isSuccess = true;
                // The flag is cleared only when a hide request was actually sent.
                mIsShwoInput = false;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "弹出收起报错:" + e.getMessage());
        }
        return isSuccess;
    }

    /**
     * 调用太快也是不合理的，设置一个最小频率
     */
    public boolean isFastCall() {
        long curCallTime = System.currentTimeMillis();
        // Example: calls at 1000 ms and 1300 ms differ by 300 ms, which is under 500 ms, so the
        // second call is fast. Every call moves lastCallTime, fast or not, so calls made every 300
        // ms are always reported as fast.
        boolean isFast = (curCallTime - lastCallTime) < MIN_CALL_INTERVAL;
        lastCallTime = curCallTime;
        return isFast;
    }

    /**
     * 是否需要显示输入框和键盘
     */
    public boolean isShowInput() {
        LogUtils.i(TAG, "键盘弹出状态:" + mIsShwoInput);
        return mIsShwoInput;
    }

    /**
     * 键盘状态监听
     */
    public void setKeyBoardListener(final HmKeyBoardListener listener) {
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity == null) {
                LogUtils.e(TAG, "get top act null");
                return;
            }
            SoftKeyBoardListener.setListener(currentActivity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShowHeight(int height) {
                    // The listener's return value becomes the shown flag; hide and flow events
                    // leave the flag unchanged.
                    mIsShwoInput = listener.onKeyBoardShowHeight(height);
                }

                @Override
                public void keyBoardHide() {
                    // The boolean returned by onKeyBoardHide is ignored.
                    listener.onKeyBoardHide();
                }

                @Override
                public void keyBoardFlowMode() {
                    listener.onKeyBoardFlowMode();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while the listener is being registered is reported through onError
            // instead of being thrown.
            listener.onError();
        }
    }

    /**
     * 显示输入法输入框和键盘
     */
    public boolean showInput(final EditText editText) {
        LogUtils.i(TAG, "键盘 弹出开始============>");
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity == null) {
                LogUtils.e(TAG, "get top activity null");
                return false;
            }
            InputMethodManager inputMethod = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (editText != null) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                // The EditText is made focusable and given focus first, so showSoftInput targets a
                // view that holds focus.
                editText.requestFocus();
                if (inputMethod != null) {
                    inputMethod.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                    //将页面刷进行刷新
                    final View rootView = currentActivity.getWindow().getDecorView();
                    // After 500 ms the decor view is laid out again and focus is requested again.
                    // The method has already returned true by then, so its result does not depend
                    // on this step.
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (rootView != null) {
                                rootView.requestLayout();
                                editText.requestFocus();
                            }
                        }
                    }, 500);
                    return true;
                }
                return false;
            } else {
                // With no EditText, the decor view itself is made focusable and receives the
                // keyboard request.
                View rootView = currentActivity.getWindow().getDecorView();
                rootView.setFocusable(true);
                rootView.setFocusableInTouchMode(true);
                rootView.requestFocus();
                if (inputMethod != null) {
                    inputMethod.showSoftInput(rootView, InputMethodManager.SHOW_FORCED);
                    return true;
                } else {
                    LogUtils.e(TAG, "弹出键盘失败：InputMethodManager=null");
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "弹出键盘报错:" + e.getMessage());
        }
        return false;
    }

    public boolean showInputNoFocus() {
        // Hiding first gives the toggle that follows a known starting state; the result returned
        // is the toggle's.
        hideInput();
        return toggleInput();
    }

    /**
     * build an IMEListMessage from a JSONObject
     */
    public IMEListMessage toIMEListBean(JSONObject jobj) {
        if (jobj == null) {
            return null;
        }
        IMEListMessage mm = new IMEListMessage();
        // optString with a null fallback leaves the field null when the key is absent.
        mm.type = jobj.optString("type", null);
        mm.event = jobj.optString("event", null);
        mm.payload = jobj.optString("payload", null);
        mm.code = jobj.optString("code", null);
        mm.message = jobj.optString("message", null);

        return mm;
    }

    /**
     * build an IMESwitchMessage from a JSONObject
     */
    public IMESwitchMessage toIMESwitchBean(JSONObject jobj) {
        if (jobj == null) {
            return null;
        }
        IMESwitchMessage mm = new IMESwitchMessage();
        mm.type = jobj.optString("type", null);
        // type is assigned directly, while event, code and message go through setters.
        mm.setEvent(jobj.optString("event", null));
        mm.setCode(jobj.optString("code", null));
        mm.setMessage(jobj.optString("message", null));
        return mm;
    }

    /**
     * 切换输入法键盘的显示状态
     */
    public boolean toggleInput() {
        boolean isSuccess = false;
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity == null) {
                LogUtils.e(TAG, "键盘状态出错:getTopAct null");
                return false;
            }
            InputMethodManager inputMethod = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethod != null) {
                // SHOW_FORCED toggling shows a hidden keyboard and hides a shown one; mIsShwoInput
                // is not updated here.
                inputMethod.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                isSuccess = true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "键盘状态出错:" + e.getMessage());
        }
        return isSuccess;
    }

    /**
     * 获取输入框偏移
     */
    public int getInputOffset() {
        return mShowInputOffset;
    }

    public void setAttachContext(Activity mActivity) {
        if (mActivity != null) {
            // A null activity is ignored, so the previous reference is kept.
            mAttachContext = new WeakReference<Activity>(mActivity);
        }
    }

    /**
     * 设置输入框偏移
     */
    public void setInputOffset(int offset) {
        mShowInputOffset = offset;
    }


    /**
     * The boolean from onKeyBoardShowHeight becomes the manager's shown flag through
     * setKeyBoardListener.
     */
    public interface HmKeyBoardListener {
        /**
         * 键盘显示的高度
         */
        boolean onKeyBoardShowHeight(int height);

        /**
         * 键盘隐藏
         */
        boolean onKeyBoardHide();

        /**
         * 顶部view高度需要改变
         */
        void onKeyBoardFlowMode();

        /**
         * 键盘初始化监听失败
         */
        void onError();
    }
}
