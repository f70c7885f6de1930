/*
 * Builds a picker dialog of gamepad controls, from which a new on-screen control is described as
 * an HmVirtualViewBean. One click listener is shared by every button; it maps the button's id to a
 * label, a key code, a key type and a pixel size, then hands these to createViewBean. In normal
 * mode the bean is built at once, passed to the AddListener and the dialog closes. In combination
 * mode (isMoreKeyMode) the pick is only appended to the shared keyList of up to three keys, and
 * the base class's slot views and confirm button finish the job. The constructor must set the mode
 * and list before any click can arrive.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;

import java.util.ArrayList;
import java.util.List;

import res.EventTracker;
import res.LayoutIds;
import res.ResourceIds;

import tracker.ClickTracer;

public class HmAddXboxDialog extends HmBaseAddDialog {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Every button in the layout routes here, so adding a button means both registering it in the
     * constructor and giving it a branch below; an unregistered id leaves tag empty and nothing
     * happens.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickTracer.getInstance().beforeClick(v);
            String tag = "";
            int code = 0;
            int keyType = 0;
            // Plain buttons keep this 108 by 108 size and keyType 0; only the direction pad and
            // the two sticks override them.
            int w = 108;
            int h = 108;
            if (v.getId() == ResourceIds.btnDirection) {
                tag = "Direction";
                keyType = 3;
                w = 240;
                h = 240;
                code = 1;
                // The direction pad and both sticks cannot join a combination, so in combination
                // mode they show a toast and add nothing; afterClick is called before returning so
                // the tracer's before and after calls stay paired.
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    ClickTracer.getInstance().afterClick(v);
                    return;
                }
            } else if (v.getId() == ResourceIds.btnRightRocker) {
                tag = "RRocker";
                w = 240;
                h = 240;
                code = 1;
                keyType = 5;
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    ClickTracer.getInstance().afterClick(v);
                    return;
                }
            } else if (v.getId() == ResourceIds.btnLeftRocker) {
                tag = "LRocker";
                // The left stick is the largest control, 380 by 380, against 240 for the right
                // stick and the direction pad.
                w = 380;
                h = 380;
                code = 1;
                keyType = 4;
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    ClickTracer.getInstance().afterClick(v);
                    return;
                }
            } else if (v.getId() == ResourceIds.btnA) {
                // From here on, each face, shoulder, trigger, stick-press and menu button only
                // sets a label and a fixed code, which createViewBean stores unchanged as the
                // key's code.
                tag = "A";
                code = 0x00001000;
            } else if (v.getId() == ResourceIds.btnB) {
                tag = "B";
                code = 0x00002000;
            } else if (v.getId() == ResourceIds.btnX) {
                tag = "X";
                code = 0x00004000;
            } else if (v.getId() == ResourceIds.btnY) {
                tag = "Y";
                code = 0x00008000;
            } else if (v.getId() == ResourceIds.btnLt) {
                tag = "LT";
                code = 0x00000401;
            } else if (v.getId() == ResourceIds.btnRt) {
                tag = "RT";
                code = 0x00000402;
            } else if (v.getId() == ResourceIds.btnLb) {
                tag = "LB";
                code = 0x00000100;
            } else if (v.getId() == ResourceIds.btnRb) {
                tag = "RB";
                code = 0x00000200;
            } else if (v.getId() == ResourceIds.btnLs) {
                tag = "LS";
                code = 0x00000040;
            } else if (v.getId() == ResourceIds.btnRs) {
                tag = "RS";
                code = 0x00000080;
            } else if (v.getId() == ResourceIds.btnSelect) {
                tag = "SELECT";
                code = 0x00000020;
            } else if (v.getId() == ResourceIds.btnStart) {
                tag = "START";
                code = 0x00000010;
            }

            // An empty tag means the clicked id matched no branch, so no bean or combination entry
            // is created.
            if (!TextUtils.isEmpty(tag)) {
                createViewBean(tag, code, keyType, w, h);
            }
            ClickTracer.getInstance().afterClick(v);
        }
    };

    /**
     * isMoreMode chooses between immediate creation and building a combination of up to three
     * keys; listener may be null, in which case picks in normal mode do nothing.
     */
    public HmAddXboxDialog(@NonNull Context context, boolean isMoreMode, AddListener listener) {
        super(context, EventTracker.dialogTheme);
        mListener = listener;
        // keyList and isMoreKeyMode are set before initMoreViews and the click listeners are
        // attached, because both listeners read them.
        keyList = new ArrayList<>();
        isMoreKeyMode = isMoreMode;
        View inflate = LayoutInflater.from(getContext()).inflate(LayoutIds.dialogAddXbox, null, false);
        setContentView(inflate);

        TextView textView = inflate.findViewById(ResourceIds.tvBack);
        textView.setText(" < 返回");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.getInstance().beforeClick(v);
                dismiss();
                ClickTracer.getInstance().afterClick(v);
            }
        });

        // The combination strip with its three slots stays hidden unless combination mode was
        // requested.
        if (isMoreKeyMode){
            inflate.findViewById(ResourceIds.layoutMoreKey).setVisibility(View.VISIBLE);
        }

        initMoreViews(inflate);

        // Dialog.findViewById searches the content view, so these lookups work only after
        // setContentView above.
        findViewById(ResourceIds.btnDirection).setOnClickListener(clickListener);
        findViewById(ResourceIds.btnRightRocker).setOnClickListener(clickListener);
        findViewById(ResourceIds.btnLeftRocker).setOnClickListener(clickListener);

        findViewById(ResourceIds.btnA).setOnClickListener(clickListener);
        findViewById(ResourceIds.btnB).setOnClickListener(clickListener);
        findViewById(ResourceIds.btnX).setOnClickListener(clickListener);
        findViewById(ResourceIds.btnY).setOnClickListener(clickListener);

        findViewById(ResourceIds.btnLt).setOnClickListener(clickListener);
        findViewById(ResourceIds.btnRt).setOnClickListener(clickListener);
        findViewById(ResourceIds.btnLs).setOnClickListener(clickListener);

        findViewById(ResourceIds.btnLb).setOnClickListener(clickListener);
        findViewById(ResourceIds.btnRb).setOnClickListener(clickListener);
        findViewById(ResourceIds.btnRs).setOnClickListener(clickListener);

        findViewById(ResourceIds.btnSelect).setOnClickListener(clickListener);
        findViewById(ResourceIds.btnStart).setOnClickListener(clickListener);

    }

    /**
     * Either stores the key into the combination list or builds a centred bean of the given size
     * and delivers it; w and h matter only in normal mode.
     */
    private void createViewBean(String tag, int code, int keyType, int w, int h) {
        if (isMoreKeyMode) {
            // Caps the combination at three keys: with [A, B, X] already chosen, picking Y removes
            // index 2 and appends, giving [A, B, Y].
            if (keyList.size() >= 3) {
                keyList.remove(2);
            }
            keyList.add(new HmVirtualViewBean.KeysDTO(tag, code));
            refreshMoreKeyUI();
        } else {
            if (null != mListener) {
                HmVirtualViewBean addBean = new HmVirtualViewBean();
                addBean.setScale(1.0f);
                HmVirtualViewBean.PositionDTO pos = new HmVirtualViewBean.PositionDTO();
                pos.setW(w);
                pos.setH(h);
                pos.setX(0.5);
                pos.setY(0.5);
                addBean.setPosition(pos);
                List<HmVirtualViewBean.KeysDTO> keyDtos = new ArrayList<>();
                //四方向拆分多个键
                HmVirtualViewBean.KeysDTO dto = new HmVirtualViewBean.KeysDTO();
                // The direction pad becomes four keys with codes 1, 2, 4 and 8; UP, DOWN and LEFT
                // are added inside this branch and RIGHT by the shared add below, so the bean ends
                // up with exactly four entries.
                if (keyType == 3) {
                    dto.setKey("UP");
                    dto.setCode(1);
                    keyDtos.add(dto);
                    dto = new HmVirtualViewBean.KeysDTO();
                    dto.setKey("DOWN");
                    dto.setCode(2);
                    keyDtos.add(dto);
                    dto = new HmVirtualViewBean.KeysDTO();
                    dto.setKey("LEFT");
                    dto.setCode(4);
                    keyDtos.add(dto);
                    dto = new HmVirtualViewBean.KeysDTO();
                    dto.setKey("RIGHT");
                    dto.setCode(8);
                } else {
                    dto.setKey(tag);
                    dto.setCode(code);
                }
                // For every other type this adds the single key holding the button's tag and code,
                // so a sticks' entry carries code 1.
                keyDtos.add(dto);
                addBean.setKeys(keyDtos);
                addBean.setKeyType(keyType);
                mListener.onAdd(addBean);
                // The dialog closes only after the listener has received the bean; with a null
                // listener nothing is built and it stays open.
                dismiss();
            }
        }
    }
}
