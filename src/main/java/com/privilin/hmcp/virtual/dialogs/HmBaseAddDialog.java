/*
 * Shares the setup, combination-key editing and sizing that the add dialogs build on. The
 * constructor copies the host activity's system UI flags and cutout mode onto this window; show()
 * then stretches the window to HmVirtualDeviceManager.rawRootPoint. In combination mode a subclass
 * fills keyList, while initMoreViews wires three key slots with delete icons, a clear button and a
 * confirm button, and refreshMoreKeyUI redraws the slots from keyList after every change.
 * Confirming wraps the selected keys into one 108 by 108 bean of key type 2 and hands it to
 * AddListener.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.tencent.qqlive.module.videoreport.inject.dialog.b_2;

import java.util.ArrayList;
import java.util.List;

import res.DrawableIds;
import res.ResourceIds;

import tracker.ClickTracer;

public abstract class HmBaseAddDialog extends b_2 {

    protected final String TAG = this.getClass().getSimpleName();
    protected AddListener mListener;
    protected boolean isMoreKeyMode;
    /**
     * Keys picked for a combination, in pick order; index i is shown in slot i, so it must hold no
     * more than three entries.
     */
    protected List<HmVirtualViewBean.KeysDTO> keyList;
    protected TextView tvSure;
    protected TextView tvClear;

    /**
     * Parallel slot views: fls, tvs and ivs at the same index belong to the same key slot, and
     * that index matches keyList.
     */
    protected FrameLayout[] fls = new FrameLayout[3];
    protected TextView[] tvs = new TextView[3];
    protected ImageView[] ivs = new ImageView[3];

    private final View.OnClickListener delClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickTracer.getInstance().beforeClick(v);
            // The tag is the slot index set in initMoreViews; removing shifts later keys left, so
            // deleting slot 0 of [A, B, X] leaves [B, X] in slots 0 and 1.
            int id = (Integer) v.getTag();
            // A delete icon can be tapped for a slot that no longer has a key, and this check
            // ignores such taps.
            if (id < keyList.size()) {
                keyList.remove(id);
                refreshMoreKeyUI();
            }
            ClickTracer.getInstance().afterClick(v);
        }
    };

    /**
     * Copies the activity's system UI visibility flags onto this dialog's window so it matches the
     * look of the activity behind it; with no activity found from the context the defaults stay.
     */
    public HmBaseAddDialog(Context context, int themeResId) {
        super(context, themeResId);
        Activity activity = HmVirtualDeviceUtils.getActivityFromContext(context);
        if (activity != null) {
            int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            // layoutInDisplayCutoutMode exists only from API 28, so older devices copy just the
            // visibility flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                int cutoutMode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
                WindowManager.LayoutParams attr = getWindow().getAttributes();
                attr.layoutInDisplayCutoutMode = cutoutMode;
                getWindow().setAttributes(attr);
            }
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }

    /**
     * Must run after setContentView, because tvSure and tvClear are found through the dialog while
     * the slots are found in the inflated view.
     */
    protected void initMoreViews(View inflate) {
        tvSure = findViewById(ResourceIds.tvSure);
        tvClear = findViewById(ResourceIds.tvClear);
        fls[0] = inflate.findViewById(ResourceIds.flKey0);
        fls[1] = inflate.findViewById(ResourceIds.flKey1);
        fls[2] = inflate.findViewById(ResourceIds.flKey2);
        tvs[0] = inflate.findViewById(ResourceIds.tvKey0);
        tvs[1] = inflate.findViewById(ResourceIds.tvKey1);
        tvs[2] = inflate.findViewById(ResourceIds.tvKey2);
        ivs[0] = inflate.findViewById(ResourceIds.ivDelKey0);
        ivs[0].setOnClickListener(delClickListener);
        ivs[0].setTag(0);
        ivs[1] = inflate.findViewById(ResourceIds.ivDelKey1);
        ivs[1].setOnClickListener(delClickListener);
        ivs[1].setTag(1);
        ivs[2] = inflate.findViewById(ResourceIds.ivDelKey2);
        ivs[2].setOnClickListener(delClickListener);
        ivs[2].setTag(2);

        tvClear.setOnClickListener(v -> {
            ClickTracer.getInstance().beforeClick(v);
            keyList.clear();
            refreshMoreKeyUI();
            ClickTracer.getInstance().afterClick(v);
        });

        // Confirm builds one combined bean holding all selected keys in order; without a listener
        // the tap does nothing and the dialog stays open.
        tvSure.setOnClickListener(v -> {
            ClickTracer.getInstance().beforeClick(v);
            if (null != mListener) {
                HmVirtualViewBean addBean = createNoKeyBean(108, 108, 2);
                addBean.getKeys().addAll(keyList);
                mListener.onAdd(addBean);
                dismiss();
            }
            ClickTracer.getInstance().afterClick(v);
        });

    }

    protected void refreshMoreKeyUI() {
        // Confirm and clear appear only when at least one key is chosen; clear turns INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        if (keyList.size() >= 1) {
            tvSure.setVisibility(View.VISIBLE);
            tvClear.setVisibility(View.VISIBLE);
        } else {
            tvSure.setVisibility(View.GONE);
            tvClear.setVisibility(View.INVISIBLE);
        }

        // Slots are drawn from the last down to the first because showKeyUI(i) highlights slot i +
        // 1, which has then already been reset; for one key, slots 2 and 1 are reset and slot 0
        // then marks slot 1 as the next to fill.
        for (int i = 2; i >= 0; i--) {
            if (i < keyList.size()) {
                showKeyUI(i);
            } else {
                hideKeyUI(i);
            }
        }
    }

    protected void showKeyUI(int i) {
        fls[i].setBackgroundResource(DrawableIds.bgKeySlot);
        tvs[i].setText(keyList.get(i).getKey());
        ivs[i].setVisibility(View.VISIBLE);
        // Marks the slot after the last filled one as next; with three keys no slot is
        // highlighted, since slot 2 is the last.
        if (i + 1 == keyList.size() && i != fls.length - 1) {
            fls[i + 1].setBackgroundResource(DrawableIds.bgKeySlotSelected);
        }
    }

    protected void hideKeyUI(int i) {
        fls[i].setBackgroundResource(DrawableIds.bgKeySlot);
        tvs[i].setText("");
        ivs[i].setVisibility(View.GONE);
        // With an empty list every slot is hidden and slot 0 is the one highlighted.
        if (i == 0) {
            fls[i].setBackgroundResource(DrawableIds.bgKeySlotSelected);
        }
    }

    protected void showToast(String tips) {
        Toast.makeText(getContext(), tips, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns a centred (0.5, 0.5) bean at scale 1 with an empty key list that callers fill before
     * delivering.
     */
    protected HmVirtualViewBean createNoKeyBean(int w, int h, int type) {
        HmVirtualViewBean addBean = new HmVirtualViewBean();
        addBean.setScale(1.0f);
        HmVirtualViewBean.PositionDTO pos = new HmVirtualViewBean.PositionDTO();
        pos.setW(w);
        pos.setH(h);
        pos.setX(0.5);
        pos.setY(0.5);
        addBean.setPosition(pos);
        List<HmVirtualViewBean.KeysDTO> keyDtos = new ArrayList<>();
        addBean.setKeys(keyDtos);
        addBean.setKeyType(type);
        return addBean;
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
    }

    /**
     * Receives each finished bean; the dialogs close right after calling it.
     */
    public interface AddListener {
        void onAdd(HmVirtualViewBean bean);
    }
}
