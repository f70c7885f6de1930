/*
 * Shows a full-screen dialog holding an on-screen keyboard whose key grid is sized from the video
 * view's current width and height. Key taps from HmVirFullKeyBoardLayout are turned into a
 * key-down and, 16 ms later, a key-up on the video view, except code 20, which only syncs caps
 * lock. show() sizes the window to HmVirtualDeviceManager.rawRootPoint, records the video view's
 * operate type and hides the matching virtual keyboard or stick; dismiss() uses that recorded type
 * to show the overlay again. Tapping outside the keyboard area closes the dialog.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirFullKeyBoardInfoBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.views.HmVirFullKeyBoardLayout;
import com.privilin.hmcp.widgets.AbsIjkVideoView;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import com.tencent.qqlive.module.videoreport.inject.dialog.b_2;

import res.EventTracker;
import res.LayoutIds;
import res.ResourceIds;

import tracker.ClickTracer;

public class HmVirInputKBDialog extends b_2 {
    private final String TAG = this.getClass().getSimpleName();

    private AbsIjkVideoView rtcVideoView;

    private HmVirFullKeyBoardLayout fullKeyboardLayout;

    /**
     * Set in show() and read in dismiss(); it stays NONE until the dialog is shown, so dismissing
     * before that restores no overlay.
     */
    private VirtualOperateType operateType = VirtualOperateType.NONE;

    /**
     * All sizes come from baseRtcVideoView's current getWidth and getHeight, so a view not yet
     * laid out yields zero-sized keys.
     */
    public HmVirInputKBDialog(@NonNull Context context, AbsIjkVideoView baseRtcVideoView) {
        super(context, EventTracker.dialogTheme);
        rtcVideoView = baseRtcVideoView;
        Activity activity = HmVirtualDeviceUtils.getActivityFromContext(context);
        if (activity != null) {
            int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                int cutoutMode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
                WindowManager.LayoutParams attr = getWindow().getAttributes();
                attr.layoutInDisplayCutoutMode = cutoutMode;
                getWindow().setAttributes(attr);
            }
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }

        View inflate = LayoutInflater.from(context).inflate(
                LayoutIds.dialogInputKeyboard, null, false);
        FrameLayout frameLayout = inflate.findViewById(ResourceIds.flKeyboardContainer);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        // With a 750-pixel-high video view the container is (int)(750 × 0.73066664) = 547 pixels
        // high.
        layoutParams.height =
                (int) (baseRtcVideoView.getHeight() * 0.73066664f);
        frameLayout.setLayoutParams(layoutParams);

        // Swallows clicks so they don't reach the root view, which dismisses the dialog
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // For a 750-pixel-high view, key height is (int)(750 × 0.09066667) = 68 and margin is
        // (int)(750 × 0.010666667) = 8; key width follows the view's width.
        int width = (int) (baseRtcVideoView.getWidth() * 0.059970014f);
        int height = (int) (baseRtcVideoView.getHeight() * 0.09066667f);
        int margin = (int) (baseRtcVideoView.getHeight() * 0.010666667f);
        LogUtils.d(TAG, "child width = " + width + ";height = " + height + "; interval = " + margin);

        fullKeyboardLayout = inflate.findViewById(ResourceIds.fullKeyboardLayout);
        layoutParams = (FrameLayout.LayoutParams) fullKeyboardLayout.getLayoutParams();
        // The grid is 15 keys across and 6 rows down with margins only between keys, so with the
        // numbers above its height is 6 × 68 + 5 × 8 = 448.
        layoutParams.width = width * 15 + margin * 14;
        layoutParams.height = height * 6 + margin * 5;
        fullKeyboardLayout.setLayoutParams(layoutParams);
        fullKeyboardLayout.setChildParams(width, height, margin);
        fullKeyboardLayout.setListener(new HmVirFullKeyBoardLayout.FullKBClickListener() {
            @Override
            public void onClick(View view, HmVirFullKeyBoardInfoBean bean) {
                // A key bean may carry several codes; each is sent in list order as its own press,
                // and a bean without keys sends nothing.
                if (bean.getKeys() == null) return;
                LogUtils.d(TAG, "keys = " + bean.getKeys().toString());
                for (HmVirtualViewBean.KeysDTO keysDTO : bean.getKeys()) {
                    handleKey(baseRtcVideoView, keysDTO.getCode());
                }
            }
        });


        // Taps on the root outside the keyboard area reach this listener and close the dialog; the
        // container's empty listener above stops taps inside from getting here.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.getInstance().beforeClick(view);
                dismiss();
                ClickTracer.getInstance().afterClick(view);
            }
        });

        setContentView(inflate);
    }


    /**
     * Sends one key press through the video view; a null view is only logged.
     */
    private void handleKey(final AbsIjkVideoView view, final int keyCode) {
        if (view == null) {
            LogUtils.e(TAG, "sendKeyError:view is null");
            return;
        }

        // Code 20 is never sent as a key; it only passes the keyboard's current IS_UPPER state to
        // the video view.
        if (keyCode == 20){
            view.syncCapLock(HmVirFullKeyBoardLayout.IS_UPPER);
            return;
        }

        view.sendKeyCodeDown(GSSDK.OneInputOPData.InputOP.forNumber(keyCode));
        // The key-up is posted 16 ms after the key-down on the view's message queue, so it runs
        // later on the UI thread.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.sendKeyCodeUp(GSSDK.OneInputOPData.InputOP.forNumber(keyCode));
            }
        }, 16);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (rtcVideoView != null) {
            if (operateType != VirtualOperateType.NONE) {
                if (operateType == VirtualOperateType.VIRTUAL_KEYBOARD) {
                    rtcVideoView.showVirtualKeyboard(true);
                } else {
                    rtcVideoView.showVirtualStick(true);
                }
            }
        }
    }

    @Override
    public void show() {
        super.show();
        try {
            LogUtils.d(TAG, "screen  = " + HmVirtualDeviceManager.rawRootPoint.toString());
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = HmVirtualDeviceManager.rawRootPoint.x;
            layoutParams.height = HmVirtualDeviceManager.rawRootPoint.y;
            getWindow().setAttributes(layoutParams);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (rtcVideoView != null) {
            // Records the type before hiding, so dismiss() knows which overlay to bring back.
            operateType = rtcVideoView.getOperateType();
            if (operateType == VirtualOperateType.VIRTUAL_KEYBOARD) {
                rtcVideoView.showVirtualKeyboard(false);
            } else if (operateType == VirtualOperateType.VIRTUAL_STICK_XBOX) {
                rtcVideoView.showVirtualStick(false);
            }
        }
    }

    /**
     * Lets the owner ask the keyboard to redraw; it does nothing if the layout was not found.
     */
    public void updateKeyboardLayout(){
        if (fullKeyboardLayout != null) {
            fullKeyboardLayout.updateLayout();
        }
    }

}
