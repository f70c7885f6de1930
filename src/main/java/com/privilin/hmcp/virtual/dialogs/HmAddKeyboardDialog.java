/*
 * Lets the user pick a key or mouse control to add to a virtual layout. A ViewPager shows three
 * prebuilt pages: two HmVirKeyboardLayout pages (initChild 0 and 1) and a mouse and direction-pad
 * page. Three tab texts jump to those pages, and an underline view slides as the pager scrolls.
 * Every pick goes through createViewBean. In more-key mode picks collect into the inherited
 * keyList, at most three, and refreshMoreKeyUI updates the view. Otherwise a new HmVirtualViewBean
 * from createNoKeyBean gets the picked key, is handed to mListener.onAdd, and the dialog closes.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirKeyboardInfoBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.views.HmVirKeyboardLayout;

import java.util.ArrayList;
import java.util.List;

import res.EventTracker;
import res.LayoutIds;
import res.ResourceIds;

import report.ClickTracer;

/**
 * 添加键盘按键的弹窗
 */

public class HmAddKeyboardDialog extends HmBaseAddDialog {
    /**
     * Tag used for the page-scroll log lines.
     */
    private final String TAG = this.getClass().getSimpleName();
    private ViewPager viewPager;
    private TextView tvKeyBoard;
    private TextView tvNumber;
    private TextView tvRocker;
    private View viewLine;
    private LinearLayout llTabs;
    private FrameLayout.LayoutParams viewLayoutParams;
    private List<View> viewList;
    /**
     * Left margin of the underline for page 0, measured once in the post() callback after layout,
     * and used as the base for every scroll position.
     */
    private int startOffset;

    /**
     * Maps the clicked view's id to a key type, name, code and size, starting from type 1 and 108
     * by 108. WASD and UDLR get 320 by 320 and are refused in more-key mode. Wheel up and wheel
     * down share code 515 and differ only by key type, 11 and 12. An id with no match leaves
     * keyName empty, so nothing is created.
     */
    private final View.OnClickListener keyMouseRockerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickTracer.getInstance().onViewClickBefore(v);
            String keyName = "";
            int keyType = 1;
            int keyCode = 0;
            int width = 108;
            int height = 108;
            if (v.getId() == ResourceIds.ivWasd) {
                if (isMoreKeyMode) {
                    // The early return calls onViewClickAfter itself, so every onViewClickBefore
                    // is still matched by an after call.
                    showToast("此类型不支持组合键");
                    ClickTracer.getInstance().onViewClickAfter(v);
                    return;
                }
                width = 320;
                height = 320;
                keyType = 6;
                keyName = "WASD";
                keyCode = 7;
            } else if (v.getId() == ResourceIds.ivUdlr) {
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    ClickTracer.getInstance().onViewClickAfter(v);
                    return;
                }
                width = 320;
                height = 320;
                keyType = 7;
                keyName = "UDLR";
                keyCode = 0;
            } else if (v.getId() == ResourceIds.ivMouseMiddle) {
                keyType = 10;
                keyName = "MM";
                keyCode = 513;
            } else if (v.getId() == ResourceIds.ivMouseLeft) {
                keyType = 8;
                keyName = "ML";
                keyCode = 512;
            } else if (v.getId() == ResourceIds.ivMouseRight) {
                keyType = 9;
                keyName = "MR";
                keyCode = 514;
            } else if (v.getId() == ResourceIds.ivWheelUp) {
                keyType = 11;
                keyName = "WU";
                keyCode = 515;
            } else if (v.getId() == ResourceIds.ivWheelDown) {
                keyType = 12;
                keyName = "WD";
                keyCode = 515;
            }
            // Skips creation when no branch matched, so clicks on other views add nothing.
            if (!TextUtils.isEmpty(keyName)) {
                createViewBean(keyName, keyCode, keyType, width, height);
            }
            ClickTracer.getInstance().onViewClickAfter(v);
        }
    };


    /**
     * Keys picked on the keyboard pages are always created as type 1 at 108 by 108. Without a
     * listener only a toast is shown, and this check also blocks more-key mode, even though
     * collecting keys does not use the listener.
     */
    private final HmVirKeyboardLayout.SelectListener selectListener = new HmVirKeyboardLayout.SelectListener() {
        @Override
        public void onSelect(HmVirKeyboardInfoBean keyboardInfoBean, View v) {
            if (mListener != null) {
                createViewBean(keyboardInfoBean.getKey(), keyboardInfoBean.getCode(), 1, 108, 108);
            } else {
                Toast.makeText(getContext(), "add error , please register listener", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * mListener, isMoreKeyMode and keyList are set before any view or click listener is built,
     * because the click handlers read them.
     */
    public HmAddKeyboardDialog(@NonNull Context context, boolean isMoreKeyMode, AddListener listener) {
        super(context, EventTracker.dialogStyle);
        this.mListener = listener;
        this.isMoreKeyMode = isMoreKeyMode;
        this.keyList = new ArrayList<>();
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.addKeyboardDialog, null, false);
        setContentView(rootView);
        TextView tvBack = rootView.findViewById(ResourceIds.tvBack);
        tvBack.setText("< 返回");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.getInstance().onViewClickBefore(v);
                HmAddKeyboardDialog.this.dismiss();
                ClickTracer.getInstance().onViewClickAfter(v);
            }
        });
        // The combination area is shown only in more-key mode; otherwise it keeps the visibility
        // set in the layout.
        if (isMoreKeyMode) {
            rootView.findViewById(ResourceIds.moreKeyLayout).setVisibility(View.VISIBLE);
        }
        initMoreViews(rootView);
        viewPager = rootView.findViewById(ResourceIds.viewPager);
        tvKeyBoard = rootView.findViewById(ResourceIds.tvKeyboard);
        tvNumber = rootView.findViewById(ResourceIds.tvNumber);
        tvRocker = rootView.findViewById(ResourceIds.tvRocker);
        viewLine = rootView.findViewById(ResourceIds.viewLine);
        llTabs = rootView.findViewById(ResourceIds.llTabs);
        viewLayoutParams = (FrameLayout.LayoutParams) viewLine.getLayoutParams();
        // The page order, 0 and 1 for the keyboard pages and 2 for the mouse page, must match the
        // indices the tabs pass to setCurrentItem in initListener.
        viewList = new ArrayList<>();
        viewList.add(createKeyboardLayout(0));
        viewList.add(createKeyboardLayout(1));
        viewList.add(createMouseRockerView());
        viewPager.setAdapter(new MyPageAdapter(viewList));
        HmVirKeyboardLayout keyboardFullLayout = rootView.findViewById(ResourceIds.keyboardLayout);

        initListener();
        // Runs after layout, so llTabs.getLeft() has its real value. The underline starts 21 dp
        // right of the tab row, and that value is saved as startOffset.
        viewLine.post(new Runnable() {
            @Override
            public void run() {
                viewLayoutParams.leftMargin = llTabs.getLeft() + HmVirtualDeviceUtils.dp2px(21, getContext());
                startOffset = viewLayoutParams.leftMargin;
                viewLine.setLayoutParams(viewLayoutParams);
            }
        });
    }


    private View createMouseRockerView() {
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.mouseRockerView, null, false);
        ((ImageView) rootView.findViewById(ResourceIds.ivWasd)).setOnClickListener(keyMouseRockerClick);
        ((ImageView) rootView.findViewById(ResourceIds.ivUdlr)).setOnClickListener(keyMouseRockerClick);
        ((ImageView) rootView.findViewById(ResourceIds.ivMouseMiddle)).setOnClickListener(keyMouseRockerClick);
        ((ImageView) rootView.findViewById(ResourceIds.ivMouseLeft)).setOnClickListener(keyMouseRockerClick);
        ((ImageView) rootView.findViewById(ResourceIds.ivMouseRight)).setOnClickListener(keyMouseRockerClick);
        ((ImageView) rootView.findViewById(ResourceIds.ivWheelUp)).setOnClickListener(keyMouseRockerClick);
        ((ImageView) rootView.findViewById(ResourceIds.ivWheelDown)).setOnClickListener(keyMouseRockerClick);
        return rootView;
    }

    /**
     * The width, height and key type are used only outside more-key mode; in more-key mode just
     * the name and code are kept.
     */
    private void createViewBean(String keyName, int keyCode, int keyType, int width, int height) {
        if (isMoreKeyMode) {
            // 最多保留3个按键，已满时替换最后一个
            if (keyList.size() >= 3) {
                // For example, with keys A, B and C held, picking D removes index 2 and gives A,
                // B, D.
                keyList.remove(2);
            }
            keyList.add(new HmVirtualViewBean.KeysDTO(keyName, keyCode));
            refreshMoreKeyUI();
        } else if (mListener != null) {
            // createNoKeyBean's keys list must accept add(), because the picked key is appended to
            // it here.
            HmVirtualViewBean viewBean = createNoKeyBean(width, height, keyType);
            viewBean.getKeys().add(new HmVirtualViewBean.KeysDTO(keyName, keyCode));
            mListener.onAdd(viewBean);
            // Dismisses only after onAdd returns, so the listener receives the bean while the
            // dialog is still open.
            dismiss();
        }
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.i(TAG, "onPageScrolled = " + position + ";" + positionOffset + ";" + positionOffsetPixels);
                // The underline moves 82 dp per page. For example, halfway from page 0 to page 1
                // (position 0, offset 0.5) gives startOffset plus 41 dp, and resting on page 2
                // gives startOffset plus 164 dp.
                viewLayoutParams.leftMargin = (int) (startOffset + (position + positionOffset) * HmVirtualDeviceUtils.dp2px(82, getContext()));
                viewLine.setLayoutParams(viewLayoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.i(TAG, "onPageSelected = " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.i(TAG, "onPageScrollStateChanged = " + state);
            }
        });
        tvKeyBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.getInstance().onViewClickBefore(v);
                viewPager.setCurrentItem(0);
                ClickTracer.getInstance().onViewClickAfter(v);
            }
        });
        tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.getInstance().onViewClickBefore(v);
                viewPager.setCurrentItem(1);
                ClickTracer.getInstance().onViewClickAfter(v);
            }
        });
        tvRocker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.getInstance().onViewClickBefore(v);
                viewPager.setCurrentItem(2);
                ClickTracer.getInstance().onViewClickAfter(v);
            }
        });
    }

    /**
     * Wraps a new HmVirKeyboardLayout in a FrameLayout and passes the page index i to initChild
     * together with the shared selectListener.
     */
    protected View createKeyboardLayout(int i) {
        FrameLayout frameLayout = new FrameLayout(getContext());
        HmVirKeyboardLayout keyboardFullLayout = new HmVirKeyboardLayout(getContext());
        frameLayout.addView(keyboardFullLayout);
        keyboardFullLayout.initChild(i, selectListener);
        return frameLayout;
    }

    /**
     * Serves the prebuilt page views. instantiateItem adds the stored view to the container and
     * destroyItem removes it, so the same View objects are reused each time. isViewFromObject can
     * compare by identity because instantiateItem returns the view itself.
     */
    private class MyPageAdapter extends PagerAdapter {
        private List<View> data;

        public MyPageAdapter(List<View> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(data.get(position));
            return data.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(data.get(position));
        }

        @Override
        public int getCount() {
            // A null list reports zero pages instead of throwing.
            return data == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

}
