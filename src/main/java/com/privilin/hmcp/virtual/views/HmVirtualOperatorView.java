/*
 * Editing toolbar for a virtual-control layout. It is an inflated panel with add, add-more, save,
 * exit and reset buttons, plus a second row (scale seek bar, name field, delete) that shows only
 * while a control is selected. A small strip under the panel slides it up out of view or back
 * down. selectVirtualView moves the selected HmBaseVirtualView in and out of edit mode and fills
 * the second row from its bean; the seek bar and name field then write scale and name straight
 * back to that selection. Button taps go through confirmation dialogs to the OperateListener, and
 * the host asks consumeThisEvent whether a touch-down lands on this panel's controls.
 */
package com.privilin.hmcp.virtual.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.dialogs.EnsureDialog;
import com.privilin.hmcp.virtual.dialogs.HmAddKeyboardDialog;
import com.privilin.hmcp.virtual.dialogs.HmAddXboxDialog;
import com.privilin.hmcp.virtual.dialogs.HmBaseAddDialog;

import java.util.ArrayList;
import java.util.List;

import res.DrawableIds;
import res.LayoutIds;
import res.ResourceIds;

import tracker.ClickTracer;

/**
 * 虚拟设备操作界面，各种按钮
 */
public class HmVirtualOperatorView extends LinearLayout {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * The panel's params as attached to this LinearLayout; the collapse animation changes only
     * their topMargin.
     */
    private LinearLayout.LayoutParams rlOperateLayoutParams;
    private LinearLayout llBtnOperate;
    private ImageView imgChange;
    //方案名
    private EditText editName;
    private SeekBar scaleSeekBar;
    private TextView tvTip, tvSeekBar, tvSave, tvAddBtn, tvReset, tvExit, tvDelete, tvAddMoreBtn, tvSeekBarPercent;
    private View viewEdit;
    // 当前动画是否正在运行
    private boolean animRunning;
    //界面收起状态
    private boolean isCollapse;
    /**
     * A value of 1 makes both add buttons open the keyboard dialog; any other value, including the
     * default 0, opens the Xbox dialog.
     */
    private int virtualBtnType;
    private OperateListener mOperateListener;
    //当前选中的按钮
    private HmBaseVirtualView nowVirtualView;
    /**
     * 整个布局view
     */
    private RelativeLayout rlOperate;
    /**
     * Set to 83dp in init before the views are built. It is the distance the panel slides up when
     * collapsed and the height of the band consumeThisEvent checks.
     */
    int rlOperateHeight = 0;
    //1级菜单展开状态下占用区域
    private List<View> firstViewList = new ArrayList<>();
    //2级菜单占用区域
    private List<View> secondViewList = new ArrayList<>();

    /**
     * All three constructors end in init, so the panel is built the same way from code or from
     * XML.
     */
    public HmVirtualOperatorView(Context context) {
        super(context);
        init();
    }

    public HmVirtualOperatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HmVirtualOperatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Vertical order puts the panel above the toggle strip, so pulling the panel up by a
        // negative top margin pulls the strip up with it.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        rlOperateHeight = dp2px(83);
        initViews();
        // Progress 0..150 plus an offset of 50 gives 50%..200%, i.e. a scale of 0.5..2.0; progress
        // 50 is scale 1.0.
        scaleSeekBar.setMax(150);
        //1倍默认放大
        scaleSeekBar.setProgress(50);
        // Runs after initViews because every listener is attached to a view found there.
        initListeners();
    }

    /**
     * 控件事件监听
     */
    private void initListeners() {
        tvExit.setOnClickListener(onClickListener);
        tvAddBtn.setOnClickListener(onClickListener);
        tvReset.setOnClickListener(onClickListener);
        tvDelete.setOnClickListener(onClickListener);
        tvAddMoreBtn.setOnClickListener(onClickListener);
        tvSave.setOnClickListener(onClickListener);
        scaleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check keeps setProgress calls from changeUiByData from pushing a
                // scale back onto the selection, while the label updates either way. For example,
                // a drag to 100 gives scale 1.5 and the label "150%".
                if (nowVirtualView != null && fromUser) {
                    //进度值在 0.5-2.0之间。
                    nowVirtualView.changeScale((progress + 50) * 1.0f / 100);
                }
                tvSeekBarPercent.setText((progress + 50) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        imgChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.getInstance().onViewClickBegin(v);
                // Taps during the 200 ms slide are ignored, so two animators never write the same
                // margin at once.
                if (!animRunning) {
                    if (!isCollapse) {
                        //开始收起
                        startAnim(0, -rlOperateHeight);
                        // The icon and isCollapse flip when the slide starts, not when it ends.
                        imgChange.setImageResource(DrawableIds.iconCollapsed);
                        isCollapse = true;
                    } else {
                        //恢复展开
                        startAnim(-rlOperateHeight, 0);
                        imgChange.setImageResource(DrawableIds.iconExpanded);
                        isCollapse = false;
                    }

                }
                ClickTracer.getInstance().onViewClickEnd(v);
            }
        });
        // Every edit is copied into the selected view's name. This also fires when changeUiByData
        // calls setText, so a newly selected view is handed its own name back.
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (nowVirtualView == null) {
                    return;
                }
                // A null or empty Editable both end up as an empty name.
                if (s != null && !s.toString().isEmpty()) {
                    nowVirtualView.changeName(s.toString());
                } else {
                    nowVirtualView.changeName("");
                }
            }
        });
    }

    /**
     * view的建立
     */
    private void initViews() {
        // The layout is inflated with this as parent but not attached, so it gets LinearLayout
        // params; the cast after addView depends on that.
        rlOperate = (RelativeLayout) LayoutInflater.from(getContext()).inflate(LayoutIds.operateView, this, false);
        tvAddBtn = rlOperate.findViewById(ResourceIds.addBtn);
        tvAddMoreBtn = rlOperate.findViewById(ResourceIds.addMoreBtn);
        tvExit = rlOperate.findViewById(ResourceIds.exitBtn);
        tvSave = rlOperate.findViewById(ResourceIds.saveBtn);
        tvTip = rlOperate.findViewById(ResourceIds.tipText);
        editName = rlOperate.findViewById(ResourceIds.editName);
        viewEdit = rlOperate.findViewById(ResourceIds.editView);
        tvDelete = rlOperate.findViewById(ResourceIds.deleteBtn);
        tvReset = rlOperate.findViewById(ResourceIds.resetBtn);
        tvSeekBar = rlOperate.findViewById(ResourceIds.seekBarText);
        scaleSeekBar = rlOperate.findViewById(ResourceIds.scaleSeekBar);
        llBtnOperate = rlOperate.findViewById(ResourceIds.operateLayout);
        tvSeekBarPercent = rlOperate.findViewById(ResourceIds.seekBarPercent);
        this.addView(rlOperate);
        // These are the same params object the animator and reSet later change and re-apply.
        rlOperateLayoutParams = (LayoutParams) rlOperate.getLayoutParams();
        //收缩按钮
        imgChange = new ImageView(getContext());
        imgChange.setScaleType(ImageView.ScaleType.FIT_XY);
        imgChange.setLayoutParams(new LayoutParams(dp2px(48), dp2px(12)));
        imgChange.setBackgroundColor(Color.parseColor("#88000000"));
        imgChange.setPadding(dp2px(17), dp2px(3), dp2px(17), dp2px(3));
        imgChange.setImageResource(DrawableIds.iconExpanded);
        this.addView(imgChange);
        // The first list is hit-tested whenever the panel is expanded. The second list is tested
        // only while llBtnOperate is visible, and then only its visible members.
        firstViewList.add(tvAddBtn);
        firstViewList.add(tvAddMoreBtn);
        firstViewList.add(tvSave);
        firstViewList.add(tvExit);
        firstViewList.add(tvReset);
        secondViewList.add(scaleSeekBar);
        secondViewList.add(editName);
        secondViewList.add(tvDelete);
    }

    /**
     * 开始动画
     *
     * @param from
     * @param to
     */
    private synchronized void startAnim(int from, int to) {
        // The flag is set before the start and cleared by both end and cancel, so a cancelled
        // slide does not lock the toggle.
        animRunning = true;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value into topMargin and re-applies the params so
                // the layout is redone, moving the panel by 0..-rlOperateHeight.
                rlOperateLayoutParams.topMargin = (int) animation.getAnimatedValue();
                rlOperate.setLayoutParams(rlOperateLayoutParams);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animRunning = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animRunning = false;
            }
        });
        valueAnimator.start();
    }

    /**
     * Only ACTION_DOWN can return true. A down below the fixed band (panel height plus strip
     * height) is rejected at once. The strip counts in both states; while collapsed, nothing else
     * does. Expanded, the first row counts, and the second row counts only when shown. Returning
     * false lets the host handle the touch itself.
     */
    public boolean consumeThisEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //膨胀按钮高度
            if (event.getY() < rlOperateHeight + imgChange.getHeight()) {
                float x = event.getX();
                float y = event.getY();
                if (HmVirtualDeviceUtils.isInRect(x, y, getViewRect(imgChange))) {
                    return true;
                }
                if (!isCollapse) {
                    //展开状态
                    for (View v : firstViewList) {
                        if (HmVirtualDeviceUtils.isInRect(x, y, getViewRect(v))) {
                            return true;
                        }
                    }
                    if (llBtnOperate.getVisibility() == VISIBLE) {
                        for (View v : secondViewList) {
                            if (v.getVisibility() == VISIBLE && HmVirtualDeviceUtils.isInRect(x, y, getViewRect(v))) {
                                return true;
                            }
                        }
                    }
                }

            }

        }
        return false;
    }

    /**
     * Jumps without animation to the expanded state with nothing selected: margin 0, tip shown,
     * second row hidden. The old selection leaves edit mode before the reference is dropped.
     */
    public void reSet() {
        rlOperateLayoutParams.topMargin = 0;
        rlOperate.setLayoutParams(rlOperateLayoutParams);
        isCollapse = false;
        imgChange.setImageResource(DrawableIds.iconExpanded);
        tvTip.setVisibility(VISIBLE);
        llBtnOperate.setVisibility(GONE);
        if (nowVirtualView != null) {
            nowVirtualView.exitEditMode();
            nowVirtualView = null;
        }
    }

    /**
     * 选中某一个按钮进行编辑
     *
     * @param nowVirtualView
     */

    public void selectVirtualView(HmBaseVirtualView nowVirtualView) {
        // Null with nothing selected, or the same view again, does nothing. Otherwise the old view
        // leaves edit mode before the new one enters, so at most one view is in edit mode at a
        // time. Null clears the selection and brings back the tip.
        LogUtils.d(TAG, "selectVirtualView = " + nowVirtualView);
        if (nowVirtualView == null) {
            if (this.nowVirtualView == null) {
                return;
            }
        }
        if (this.nowVirtualView == nowVirtualView) return;
        if (this.nowVirtualView != null) {
            this.nowVirtualView.exitEditMode();
        }
        this.nowVirtualView = nowVirtualView;
        if (this.nowVirtualView != null) {
            this.nowVirtualView.enterEditMode();
            //切换UI
            changeUiByData(this.nowVirtualView.getViewBean());
            tvTip.setVisibility(GONE);
            llBtnOperate.setVisibility(VISIBLE);
        } else {
            tvTip.setVisibility(VISIBLE);
            llBtnOperate.setVisibility(GONE);
        }
    }

    /**
     * 根据Data调用UI改变
     */
    private void changeUiByData(HmVirtualViewBean viewBean) {
        //一倍 50 ， 0.5倍 0
        int progress = (int) ((viewBean.getScale() * 100) - 50);
        progress = Math.max(progress, 0);
        scaleSeekBar.setProgress(progress);
        //区分 按钮还是小方框
        boolean isButton = viewBean.getKeyType() < 3;
        if (isButton) {
            //按钮有名字
            editName.setVisibility(VISIBLE);
            viewEdit.setVisibility(VISIBLE);
            //名字处理
            if (viewBean.getName().isEmpty()) {
                editName.setText("");
            } else {
                editName.setText(viewBean.getName());
            }
        } else {
            editName.setVisibility(GONE);
            viewEdit.setVisibility(GONE);
        }
    }

    /**
     * Callbacks for the host; each call site skips the call when no listener is set.
     */
    interface OperateListener {
        void onAdd(HmVirtualViewBean newData);

        void onExit();

        void onSave();

        void onDelete(HmBaseVirtualView virtualView);

        void onReset();
    }

    /**
     * One shared handler dispatches on view id. Exit, save, reset and delete act only from their
     * EnsureDialog confirm callback, while add and add-more open an add dialog straight away.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickTracer.getInstance().onViewClickBegin(v);
            if (getContext() == null) {
                LogUtils.e(TAG, "top act null");
            } else if (v.getId() == ResourceIds.exitBtn) {
                new EnsureDialog(getContext(), "确定要退出编辑页面？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracer.getInstance().onViewClickBegin(v);
                        // Exit hides and resets the panel even with no listener; the listener
                        // hears about it last.
                        setVisibility(GONE);
                        //退出后需要重置界面
                        reSet();
                        if (mOperateListener != null) {
                            mOperateListener.onExit();
                        }
                        ClickTracer.getInstance().onViewClickEnd(v);
                    }
                }).show();
            } else if (v.getId() == ResourceIds.addBtn) {
                // Add and add-more differ only in the boolean passed to the dialog (false here,
                // true for add-more). Either dialog's new bean goes straight to onAdd.
                if (virtualBtnType == 1) {
                    new HmAddKeyboardDialog(getContext(), false, new HmBaseAddDialog.AddListener() {
                        @Override
                        public void onAdd(HmVirtualViewBean newData) {
                            if (mOperateListener != null) {
                                mOperateListener.onAdd(newData);
                            }
                        }
                    }).show();
                } else {
                    new HmAddXboxDialog(getContext(), false, new HmBaseAddDialog.AddListener() {
                        @Override
                        public void onAdd(HmVirtualViewBean newData) {
                            if (mOperateListener != null) {
                                mOperateListener.onAdd(newData);
                            }
                        }
                    }).show();
                }
            } else if (v.getId() == ResourceIds.saveBtn) {
                new EnsureDialog(getContext(), "保存当前方案并返回游戏？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracer.getInstance().onViewClickBegin(v);
                        // Save notifies first, then hides and resets. With no listener set,
                        // confirming leaves the panel as it is.
                        if (mOperateListener != null) {
                            mOperateListener.onSave();
                            setVisibility(GONE);
                            //退出后需要重置界面
                            reSet();
                        }
                        ClickTracer.getInstance().onViewClickEnd(v);
                    }
                }).show();
            } else if (v.getId() == ResourceIds.resetBtn) {
                new EnsureDialog(getContext(), "确定要恢复默认方案？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracer.getInstance().onViewClickBegin(v);
                        if (mOperateListener != null) {
                            mOperateListener.onReset();
                            //退出后需要重置界面
                            reSet();
                        }
                        ClickTracer.getInstance().onViewClickEnd(v);
                    }
                }).show();
            } else if (v.getId() == ResourceIds.deleteBtn) {
                new EnsureDialog(getContext(), "确定删除此按钮吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracer.getInstance().onViewClickBegin(v);
                        // onDelete gets the selection before reSet runs, because reSet sets
                        // nowVirtualView to null.
                        if (mOperateListener != null && nowVirtualView != null) {
                            mOperateListener.onDelete(nowVirtualView);
                            reSet();
                        }
                        ClickTracer.getInstance().onViewClickEnd(v);
                    }
                }).show();
            } else if (v.getId() == ResourceIds.addMoreBtn) {
                if (virtualBtnType == 1) {
                    new HmAddKeyboardDialog(getContext(), true, new HmBaseAddDialog.AddListener() {
                        @Override
                        public void onAdd(HmVirtualViewBean newData) {
                            if (mOperateListener != null) {
                                mOperateListener.onAdd(newData);
                            }
                        }
                    }).show();
                } else {
                    new HmAddXboxDialog(getContext(), true, new HmBaseAddDialog.AddListener() {
                        @Override
                        public void onAdd(HmVirtualViewBean newData) {
                            if (mOperateListener != null) {
                                mOperateListener.onAdd(newData);
                            }
                        }
                    }).show();
                }
            }
            // Every click is bracketed by a begin/end trace pair, whichever branch ran.
            ClickTracer.getInstance().onViewClickEnd(v);
        }
    };

    /**
     * The result is truncated to an int; for example 83dp at density 2.0 gives 166px.
     */
    private int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Builds a hit rectangle in this view's coordinate space for one target. x adds this view's
     * own left, while y uses the target's top and adds nothing for this view. A child of
     * llBtnOperate also adds that row's left and top; any other target is measured from its own
     * parent only.
     */
    private Rect getViewRect(View target) {
        int totalTargetLeft, totalTargetRight;
        int targetTop = 0, targetBottom = 0;
        Rect abs;
        if (!(target.getParent() == llBtnOperate)) {
            //非中间层
            totalTargetLeft = getLeft() + target.getLeft();
            targetTop = target.getTop();
            totalTargetRight = getLeft() + target.getLeft() + target.getWidth();
            targetBottom = target.getTop() + target.getHeight();
            abs = new Rect(totalTargetLeft, targetTop, totalTargetRight, targetBottom);
        } else {
            //中间层
            totalTargetLeft = getLeft() + target.getLeft() + llBtnOperate.getLeft();
            targetTop = target.getTop() + llBtnOperate.getTop();
            totalTargetRight = getLeft() + target.getLeft() + target.getWidth() + llBtnOperate.getLeft();
            targetBottom = llBtnOperate.getTop() + target.getTop() + target.getHeight();
            abs = new Rect(totalTargetLeft, targetTop, totalTargetRight, targetBottom);
        }

        return abs;
    }

    /**
     * Stored as-is; a null listener makes every callback a no-op.
     */
    public void setOperateListener(OperateListener operateListener) {
        this.mOperateListener = operateListener;
    }

    /**
     * Read on each add or add-more tap, so it must be set before those buttons are used.
     */
    public void setVirType(int virtualBtnType) {
        this.virtualBtnType = virtualBtnType;
    }
}
