/*
 * Turns input from virtual controls into values passed to a DataListener. Keyboard and mouse data
 * are forwarded unchanged. The LT, RT, L2 and R2 keys go out by name, and rocker moves are
 * forwarded only for key codes 4 and 5. Other gamepad buttons update a table of held bit-flag
 * codes, and after each change the OR of all held codes is sent as one value. Each hook forwards
 * only while a listener is set.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;

import java.util.HashMap;
import java.util.Map;

public class HmVirtualTextureView extends HmBaseVirtualTextureView {
    /**
     * May be null; every hook checks before calling.
     */
    private DataListener mListener;

    public HmVirtualTextureView(Context context) {
        super(context);
    }

    public HmVirtualTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmVirtualTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //支持多指加减键盘值
    private HashMap<Integer, Boolean> stickKeyMaps;

    /**
     * The map's keys are the only codes taken as gamepad buttons, and all of them start released.
     */
    @Override
    protected void init() {
        super.init();
        stickKeyMaps = new HashMap<>();
        stickKeyMaps.put(1, false);
        stickKeyMaps.put(2, false);
        stickKeyMaps.put(4, false);
        stickKeyMaps.put(8, false);
        stickKeyMaps.put(5, false);
        stickKeyMaps.put(6, false);
        stickKeyMaps.put(10, false);
        stickKeyMaps.put(9, false);
        stickKeyMaps.put(16, false);
        stickKeyMaps.put(32, false);
        stickKeyMaps.put(64, false);
        stickKeyMaps.put(128, false);
        stickKeyMaps.put(256, false);
        stickKeyMaps.put(512, false);
        stickKeyMaps.put(4096, false);
        stickKeyMaps.put(8192, false);
        stickKeyMaps.put(16384, false);
        stickKeyMaps.put(32768, false);
    }

    /**
     * These eight codes exclude each other: a press or release of any one first clears all eight,
     * so at most one is held at a time.
     */
    private boolean isStickDirection(int keyCode) {
        return keyCode == 1 ||
                keyCode == 2 ||
                keyCode == 4 ||
                keyCode == 8 ||
                keyCode == 5 ||
                keyCode == 6 ||
                keyCode == 10 ||
                keyCode == 9;
    }

    @Override
    protected void receiveKeyBoardData(int action, HmVirtualViewBean.KeysDTO keysDTO, int keyBoard) {
        if (mListener != null) {
            mListener.onReceiveKeyboardBtnValue(keysDTO.getCode(), action, keyBoard);
        }
    }

    @Override
    protected void receiveMouseData(int action, int upPercent, int downPercent, GSSDK.OneInputOPData.InputOP up) {
        if (mListener != null) {
            mListener.onReceiveMouseValue(action, upPercent, downPercent, up);
        }
    }

    @Override
    protected void receiveStickData(int action, HmVirtualViewBean.KeysDTO keysDTO) {
        // Triggers are matched by key name before the code lookup, so they never reach the
        // bitmask.
        if (("LT".equals(keysDTO.getKey())) || ("RT".equals(keysDTO.getKey())) || ("L2".equals(keysDTO.getKey())) || ("R2".equals(keysDTO.getKey()))) {
            if (mListener != null) {
                mListener.onReceiveLTRTValue(action, keysDTO.getKey());
            }
            return;
        }
        // A code that is not in the map gives null and falls through to the error log at the end.
        if (stickKeyMaps.get(keysDTO.getCode()) != null) {
            //清空方向可能一直按住
            if (isStickDirection(keysDTO.getCode())) {
                stickKeyMaps.put(1, false);
                stickKeyMaps.put(2, false);
                stickKeyMaps.put(4, false);
                stickKeyMaps.put(8, false);
                stickKeyMaps.put(5, false);
                stickKeyMaps.put(6, false);
                stickKeyMaps.put(10, false);
                stickKeyMaps.put(9, false);
            }
            if (action == MotionEvent.ACTION_DOWN) {
                stickKeyMaps.put(keysDTO.getCode(), true);
            } else {
                stickKeyMaps.put(keysDTO.getCode(), false);
            }
            // For example, holding 16 and then pressing 1 sends 17 (0x11). Pressing 2 next clears
            // 1 and sends 18.
            int sendStickValue = calcStickValue();
            LogUtils.d(TAG, " send stick value = 0x" + Integer.toHexString(sendStickValue));
            if (mListener != null) {
                mListener.onReceiveStickBtnValue(sendStickValue);
            }
            return;
        }
        LogUtils.d(TAG, " send stick value error don't find = " + keysDTO.toString());
    }

    @Override
    protected void receiveStickRocker(int flag, int keyCode, float x, float y) {
        // Any other key code is only logged and sends nothing.
        if (keyCode == 4 || keyCode == 5) {
            //左右摇杆
            if (mListener != null) {
                mListener.onReceiveStickRockerValue(x, y, keyCode);
            }
        } else {
            LogUtils.e(TAG, "receiveStickRocker error  非手柄数据");
        }
    }


    /**
     * ORs the key of every entry marked held into one int; with nothing held the result is 0.
     */
    private int calcStickValue() {
        int stickValue = 0;
        for (Map.Entry<Integer, Boolean> keyValue : stickKeyMaps.entrySet()) {
            if (keyValue.getValue()) {
                stickValue = stickValue | keyValue.getKey();
            }
        }
        return stickValue;
    }

    public void setListener(DataListener listener) {
        this.mListener = listener;
    }

    public interface DataListener {
        void onReceiveKeyboardBtnValue(int code, int action, int keyBoard);

        void onReceiveLTRTValue(int action, String key);

        void onReceiveMouseValue(int action, int upPercent, int downPercent, GSSDK.OneInputOPData.InputOP up);

        void onReceiveStickBtnValue(int sendStickValue);

        void onReceiveStickRockerValue(float x, float y, int keyCode);
    }
}
