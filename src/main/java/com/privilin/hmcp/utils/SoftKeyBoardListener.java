/*
 * Detects soft keyboard changes by comparing the activity window's visible height on every global
 * layout pass. The static rootViewVisibleHeight holds the last accepted height and is shared by
 * every instance; 0 means none recorded yet, and clearVisibleHeight resets it so the next layout
 * only records a baseline. A drop of more than 200 px reports the keyboard shown with that height.
 * A rise of more than 200 px reports flow mode when HmIMEManager says input is showing, and hidden
 * otherwise. setListener is the entry point that builds an instance and attaches the listener.
 */
package com.privilin.hmcp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    private static final String TAG = "SoftKeyBoardListener";
    /**
     * In pixels, like Rect heights; a change of 200 or less is ignored and does not update the
     * stored height.
     */
    private final int REFER_HEIGHT = 200;      //软键盘参考高度
    private View rootView;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    public static int rootViewVisibleHeight;

    public static void clearVisibleHeight(){
        LogUtils.i(TAG, "键盘-可见高度清零");
        rootViewVisibleHeight = 0;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShowHeight(int height);
        void keyBoardHide();
        void keyBoardFlowMode();
    }

    public SoftKeyBoardListener(Activity activity) {
        // With a null activity no layout listener is registered, so the instance never reports
        // anything.
        if(activity == null) return ;
        //获取Activity的根视图
        rootView = activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取窗口可见区域
                rootView.getWindowVisibleDisplayFrame(rect);
                // Despite the name, this is the visible height of the window frame.
                int rootInvisibleHeight = rect.height();
                LogUtils.i(TAG,"键盘视图判断：当前可见高度:"+rootInvisibleHeight+",上次可见高度:"+rootViewVisibleHeight);
                // Either branch of the assignment stores rootView.getHeight(), since the else
                // value is only used when it equals that height.
                if (rootViewVisibleHeight == 0) {
                    // 首次记录可见高度，与根视图高度不一致时取根视图高度
                    rootViewVisibleHeight = rootInvisibleHeight != rootView.getHeight() ? rootView.getHeight(): rootInvisibleHeight;
                    return;
                }
                //两次高度一致则不处理
                if (rootViewVisibleHeight == rootInvisibleHeight) {
                    return;
                }
                //如果两次高度差大于指定高度，为软键盘展开
                if(rootViewVisibleHeight - rootInvisibleHeight > REFER_HEIGHT){
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShowHeight(rootViewVisibleHeight - rootInvisibleHeight);//软键盘高度
                    }
                    rootViewVisibleHeight = rootInvisibleHeight;
                    return;
                }
                // 可见高度增大且输入法仍在显示时，为跟随模式
                if(rootInvisibleHeight - rootViewVisibleHeight > REFER_HEIGHT){
                    if(HmIMEManager.getInstance().isShowInput()){
                        if (onSoftKeyBoardChangeListener != null) {
                            onSoftKeyBoardChangeListener.keyBoardFlowMode();
                        }
                        rootViewVisibleHeight = rootInvisibleHeight;
                        return;
                    }
                }
                //如果两次高度差大于指定高度，为软键盘隐藏
                if (rootInvisibleHeight - rootViewVisibleHeight > REFER_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        //软键盘消失的时候，回调
                        onSoftKeyBoardChangeListener.keyBoardHide();
                    }
                    rootViewVisibleHeight = rootInvisibleHeight;
                }
            }
        });
    }

    /**
     * Private, so the listener can only be attached through setListener.
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    /**
     * @param activity Activity
     * @param listener 监听
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }
}
