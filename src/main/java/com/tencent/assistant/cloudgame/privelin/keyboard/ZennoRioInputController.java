/*
 * Shows a white input bar over the cloud-game view when the cloud requests text, and forwards what
 * is typed. enableImeInput stores the activity and listener, hooks a global-layout listener on the
 * play container and posts setupCgTextEditor. That method adds a hidden ZennoRioCgTextEditor plus
 * a panel holding a ZennoRioTextEditor and a send icon. onImeInputCloudStart focuses the field and
 * forces the soft keyboard. The layout listener compares the visible frame with its first
 * measurement to report the keyboard ratio and place the panel, or hides the panel when the frame
 * grows back. Enter, Done and the icon send text through the reflected InputMethodCb.
 */
package com.tencent.assistant.cloudgame.privelin.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import logging.Logger2;
import com.tencent.assistant.cloudgame.common.service.CgRAFT;
import com.tencent.assistant.cloudgame.common.utils.CGViewUtils;
import com.tencent.assistant.cloudgame.privelin.R;
import com.tencent.assistant.cloudgame.privelin.baseinterface.ICGMatrixPluginService;
import com.tencent.gamematrix.gmcg.api.GmCgImeInputController;
import com.tencent.gamematrix.gmcg.base.utils.CGSystemUtil;
import com.tencent.gamematrix.gmcg.sdk.nonage.utils.HandlerUtils;
import com.tencent.gamematrix.gmcg.webrtc.CgTextEditor;
import com.tencent.gamematrix.gmcg.webrtc.InputMethodCb;

import java.lang.ref.WeakReference;

/**
 * 云游戏输入法实现（基于CgTextEditor）
 * 负责输入法的弹出、隐藏，及与云端进行交互
 */
public class ZennoRioInputController implements GmCgImeInputController {

    private static final String TAG = "ZennoRioInputController";

    /**
     * KeyEvent.getUnicodeChar returns this for keys that produce no printable character.
     */
    private static final int NON_UNICODE_CHAR = 0; // 非unicode按键事件
    private static final int DELAY_FINISH_INPUT = 100;
    /**
     * Delay before a cloud start request makes the panel visible; focus and the keyboard are
     * requested at once.
     */
    private static final int DELAY_SHOW_EDITOR = 200;
    /**
     * Milliseconds after any hide during which onImeInputCloudStart ignores requests; for example,
     * with a hide at 1000, a request at 1250 is dropped and one at 1301 is accepted.
     */
    private static final int KEYBOARD_START_INTERVAL = 300;

    private static final String COLOR_WHITE = "#FFFFFF";

    private GmCgImeInputEvtListener mImeInputEventListener;
    private Activity mActivity;
    /**
     * Weak, so this controller does not keep the container alive; it is null only if the
     * constructor got a null container and no enable call has run since.
     */
    private WeakReference<FrameLayout> mPlayContainerViewRef;
    /**
     * The visible text field inside the panel, not the hidden CgTextEditor child.
     */
    private ZennoRioTextEditor mCgTextEditor;
    private LinearLayout mCgTextEditorLayout;
    /**
     * Overwritten by every enableImeInput call, including calls that return early; it gates both
     * cloud start and cloud finish.
     */
    private boolean mEnableImeInput = false;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    /**
     * Only bottom is used; together with lastAngle it lets a layout pass with unchanged bottom and
     * rotation return early.
     */
    private final Rect mLastContent = new Rect();
    private int lastAngle = 0;

    /**
     * Baseline visible frame with the keyboard hidden: the first frame seen while this still has
     * zero height.
     */
    private Rect mInitRect = new Rect();
    /**
     * Time of the last hide, compared against KEYBOARD_START_INTERVAL.
     */
    private long preHideKeyboardTime = 0;

    /**
     * Never reset; after release, enabling and the cloud callbacks do nothing.
     */
    private boolean isReleased = false;

    public ZennoRioInputController(FrameLayout playContainerView) {
        // With a null container the reference stays null until enableImeInput supplies one.
        if (playContainerView == null) {
            return;
        }

        this.mPlayContainerViewRef = new WeakReference<>(playContainerView);
    }

    @Override
    public void enableImeInput(boolean enable, Activity activity, FrameLayout playContainerView,
            GmCgImeInputEvtListener ImeInputEventListener) {
        Logger2.d(TAG, "enableImeInput = " + enable);
        mEnableImeInput = enable;
        // Detach the listener from the previous container before the reference is replaced, so
        // repeated calls do not leave listeners on old views.
        if (mPlayContainerViewRef != null && mPlayContainerViewRef.get() != null
                && onGlobalLayoutListener != null) {
            mPlayContainerViewRef.get().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            onGlobalLayoutListener = null;
        }
        // The new container is stored even when the call then returns early.
        mPlayContainerViewRef = new WeakReference<>(playContainerView);
        // Disabling clears the flag and removes the layout listener. An editor from an earlier
        // enable stays in place until release.
        if (!enable || activity == null
                || ImeInputEventListener == null || isReleased) {
            return;
        }
        FrameLayout playContainer = mPlayContainerViewRef.get();
        if (playContainer == null) {
            return;
        }

        mActivity = activity;
        mImeInputEventListener = ImeInputEventListener;

        // 监听布局变化，判断软键盘的弹出与隐藏
        onGlobalLayoutListener = () -> {
            try {
                onGlobalLayoutChanged();
            } catch (Exception e) {
                Logger2.e(TAG, "onGlobalLayoutChanged exception", e);
            }
        };
        playContainer.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        // Setup runs later through HandlerUtils and reads mActivity and the container at that
        // time; exceptions from it are only printed.
        HandlerUtils.post(() -> {
            try {
                setupCgTextEditor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void onGlobalLayoutChanged() {
        if (mActivity == null || isReleased) {
            return;
        }
        int rotation = 0;
        try {
            rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Rect finishRect = new Rect();
        mPlayContainerViewRef.get().getWindowVisibleDisplayFrame(finishRect);
        // The first frame becomes the keyboard-hidden baseline.
        if (mInitRect.height() == 0) {
            mInitRect = finishRect;
        }
        if (finishRect.bottom == mLastContent.bottom && lastAngle == rotation) {
            return;
        }

        // 可见区域变小说明软键盘弹出
        if (!(mInitRect.height() == finishRect.height()) && mInitRect.height() > finishRect.height()) {
            // Fraction of the baseline height taken by the keyboard; for example, a baseline of
            // 2000 px and a visible height of 1200 px give (2000 - 1200) / 2000 = 0.4.
            float softInputHeight = (float) (mInitRect.height() - finishRect.height())
                    / (float)(mInitRect.height());
            if (mImeInputEventListener != null) {
                mImeInputEventListener.onImeInputEvtSizeRatioGot(softInputHeight);
            }
            customEditorScreenFit(mActivity, mCgTextEditorLayout, rotation, finishRect);
        } else {
            // An equal or taller frame means the keyboard went away. After DELAY_FINISH_INPUT the
            // hide event is reported only if the panel is still shown, then the panel is hidden;
            // an error from a panel not yet built is caught.
            preHideKeyboardTime = System.currentTimeMillis();
            HandlerUtils.postDelay(() -> {
                try {
                    if (mImeInputEventListener != null && mCgTextEditorLayout.isShown()) {
                        mImeInputEventListener.onImeInputEvtHide();
                    }
                    mCgTextEditorLayout.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, DELAY_FINISH_INPUT);
        }
        // Saved only after handling, so the next pass compares with this one.
        mLastContent.bottom = finishRect.bottom;
        lastAngle = rotation;
    }

    /**
     * Turns the status-bar height into a side or top offset by rotation, then sets the panel's
     * margins from the visible bottom. ROTATION_180 or a missing dimen leaves every offset at 0.
     */
    private void customEditorScreenFit(Activity mActivity, LinearLayout mEditorElementLayout, int rotation, Rect finishRect) {
        if (mActivity == null || mEditorElementLayout == null) {
            return;
        }

        int statusBarHeight = 0;

        // getIdentifier returns 0 when the platform dimen is absent, so the height stays 0.
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight = mActivity.getResources().getDimensionPixelSize(resourceId);
        }

        int leftPadding = 0;
        int rightPadding = 0;
        int topPadding = 0;
        // Rotation 90 offsets from the left and rotation 270 from the right, by the status-bar
        // height.
        if (rotation == Surface.ROTATION_90) {
            leftPadding = statusBarHeight;
            rightPadding = 0;
            topPadding = 0;
        } else if (rotation == Surface.ROTATION_270) {
            leftPadding = 0;
            rightPadding = statusBarHeight;
            topPadding = 0;
        } else if (rotation == Surface.ROTATION_0) {
            // In portrait the top offset applies only when the measured decor view is smaller than
            // the real display in width or height.
            topPadding = 0;
            WindowManager wm = mActivity.getWindowManager();

            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // 考虑横屏锁定的情况
            int decorWidth = mActivity.getWindow().getDecorView().getMeasuredWidth();
            int decorHeight = mActivity.getWindow().getDecorView().getMeasuredHeight();
            if (decorWidth < screenWidth || decorHeight < screenHeight) {
                topPadding = statusBarHeight;
            }
        }

        // The cast holds because FrameLayout converted the LinearLayout params from
        // initEditorPanelLayout into its own type when the panel was added.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEditorElementLayout.getLayoutParams();
        // Places the panel's top 56 dp above the visible bottom: the field's 36 dp minimum height
        // plus 10 dp of panel padding above and below. For example, a bottom of 1200 px at 2 px
        // per dp gives 1200 - 112 = 1088 px, less any top offset. This replaces the 30 dp margins
        // set at creation.
        layoutParams.setMargins(leftPadding, finishRect.bottom - CGViewUtils.dip2px(mActivity, 36 + 20) - topPadding, rightPadding, 0);
        mEditorElementLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onImeInputCloudStart() {
        // All must hold; a request within KEYBOARD_START_INTERVAL of the last hide, before setup
        // has built the field, or after release is dropped silently.
        if (mEnableImeInput && mCgTextEditor != null
                && System.currentTimeMillis() - preHideKeyboardTime > KEYBOARD_START_INTERVAL
                && mActivity != null && !isReleased) {
            Logger2.d(TAG, "onImeInputCloudStart keyboard");
            HandlerUtils.postDelay(() -> {
                try {
                    if (mCgTextEditorLayout != null) {
                        mCgTextEditorLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, DELAY_SHOW_EDITOR);
            mCgTextEditor.requestFocus();
            CGSystemUtil.forceShowInputMethod(mActivity, mCgTextEditor);
        }
    }

    @Override
    public void onImeInputCloudFinish() {
        // isShown is true only when the panel and all its ancestors are visible and attached, so a
        // finish request while the panel is hidden does nothing.
        if (mEnableImeInput && mCgTextEditor != null && mCgTextEditorLayout.isShown()
                && mActivity != null && !isReleased) {
            Logger2.d(TAG, "onImeInputCloudFinish");
            // Recording the hide time makes a cloud start request that follows within
            // KEYBOARD_START_INTERVAL be ignored.
            preHideKeyboardTime = System.currentTimeMillis();
            HandlerUtils.removeCallbacks(null);

            // Hidden directly here, and no hide event is reported from this method.
            mCgTextEditorLayout.setVisibility(View.INVISIBLE);
            CGSystemUtil.forceHideInputMethod(mActivity, mCgTextEditor);
        }
    }

    /**
     * 关闭输入法编辑器
     */
    private void finishInput() {
        if (isReleased) {
            return;
        }
        // The task checks every field again because release may clear the activity and listener
        // before it runs; the task then returns without hiding.
        HandlerUtils.postDelay(() -> {
            try {
                if (mCgTextEditorLayout == null || mActivity == null
                        || mCgTextEditor == null || mImeInputEventListener == null) {
                    return;
                }
                Logger2.d(TAG, "finishInput");
                preHideKeyboardTime = System.currentTimeMillis();
                mCgTextEditorLayout.setVisibility(View.INVISIBLE);
                CGSystemUtil.forceHideInputMethod(mActivity, mCgTextEditor);
                // Reported unconditionally here, unlike the layout path, which checks isShown
                // first.
                mImeInputEventListener.onImeInputEvtHide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, DELAY_FINISH_INPUT);
    }

    /**
     * 发送文本
     */
    private void sendText() {
        // Sends the field's full current text, empty included, and leaves it in the field. Nothing
        // is sent before setup or without the reflected callback.
        InputMethodCb mCb = ZennoRioCgTextEditor.getMCP();
        if (mCb != null && mCgTextEditor != null) {
            mCb.sendInputTextCb(mCgTextEditor.getText().toString());
        }
    }

    private void setupCgTextEditor() {
        // Runs on the posted task; without a container or activity nothing is built.
        if (mPlayContainerViewRef == null ||
                mPlayContainerViewRef.get() == null || mActivity == null) {
            return;
        }

        // 避免重复添加，先移除
        removeEditor();

        // 添加文本编辑器，默认隐藏
        ZennoRioCgTextEditor textEditor = new ZennoRioCgTextEditor(mActivity);
        // Kept invisible; it is added before the panel, so the panel is drawn above it as a later
        // FrameLayout child.
        textEditor.setVisibility(View.INVISIBLE);
        mPlayContainerViewRef.get().addView(textEditor);

        // 创建editor的主要布局控件
        mCgTextEditorLayout = initEditorPanelLayout(mActivity, mPlayContainerViewRef.get());
        // 创建editor的输入框
        mCgTextEditor = initTextEditor(mActivity, mCgTextEditorLayout);
        // 创建right icon
        initInputCompletedIcon(mActivity, mCgTextEditorLayout);
    }

    private void removeEditor() {
        FrameLayout playContainerView = mPlayContainerViewRef.get();
        View childView;
        // Removes any CgTextEditor child, including ZennoRioCgTextEditor instances from earlier
        // setups, and the previous panel; on the first run mCgTextEditorLayout is null and matches
        // no child.
        for (int i = 0; i < playContainerView.getChildCount(); i++) {
            childView = playContainerView.getChildAt(i);

            // 把 cg editor 对象删除
            if (childView instanceof CgTextEditor) {
                playContainerView.removeViewAt(i);
            }

            // After a removal the same index holds the next child, so it is read again before the
            // panel check; the bound check covers removing the last child.
            if (i < playContainerView.getChildCount()) {
                childView = playContainerView.getChildAt(i);
            }

            // 移除旧的 editor 布局
            if (childView == mCgTextEditorLayout) {
                playContainerView.removeViewAt(i);
            }
        }
    }

    /**
     * 创建editor的主要布局控件
     * @param activity 宿主Activity
     * @param editorContainerView editor容器view
     * @return layout
     */
    private LinearLayout initEditorPanelLayout(Activity activity,
            FrameLayout editorContainerView) {
        LinearLayout editorLayout = new LinearLayout(activity);
        editorLayout.setVisibility(View.INVISIBLE); // 默认隐藏
        editorLayout.setBackgroundColor(Color.parseColor(COLOR_WHITE));
        editorLayout.setOrientation(LinearLayout.HORIZONTAL);
        editorLayout.setPadding(CGViewUtils.dip2px(activity, 12),
                CGViewUtils.dip2px(activity, 10),
                CGViewUtils.dip2px(activity, 12),
                CGViewUtils.dip2px(activity, 10));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, CGViewUtils.dip2px(activity, 30),
                0, CGViewUtils.dip2px(activity, 30));
        editorContainerView.addView(editorLayout, layoutParams);

        // 作用是不让点击事件传递到下层 View
        editorLayout.setOnClickListener(new View.OnClickListener() {
            // Empty body; registering any click listener marks the panel clickable, and that is
            // what makes it consume touches.
            @Override
            public void onClick(View v) {
                // no-op
            }
        });
        return editorLayout;
    }

    /**
     * 创建editor的输入框
     * @param activity 宿主Activity
     * @param editorContainerLayout editor容器view
     * @return EditText
     */
    private ZennoRioTextEditor initTextEditor(Activity activity, LinearLayout editorContainerLayout) {
        ZennoRioTextEditor textEditor = new ZennoRioTextEditor(activity);
        try {
            // Plugin resources are used when the plugin service is registered; if it is registered
            // without a context, the field keeps the default EditText look.
            ICGMatrixPluginService pluginService = CgRAFT.get(ICGMatrixPluginService.class);
            if (pluginService == null) { // 插件未加载
                textEditor.setBackground(ContextCompat.getDrawable(activity,
                        com.tencent.assistant.cloudgame.core.R.drawable.game_editor_bg));
                textEditor.setTextColor(ContextCompat.getColor(activity,
                        com.tencent.assistant.cloudgame.core.R.color.cloud_game_editor_text_color));
            } else {
                Context pluginContext = pluginService.getPluginContext();
                if (pluginContext != null) {
                    textEditor.setBackground(ContextCompat.getDrawable(pluginContext,
                            R.drawable.plugin_game_editor_bg));
                    textEditor.setTextColor(ContextCompat.getColor(pluginContext,
                            R.color.plugin_cloud_game_editor_text_color));
                } else {
                    Logger2.e(TAG, "initTextEditor plugin context is null");
                }
            }
        } catch (Exception | NoSuchFieldError e) {
            // NoSuchFieldError is caught too, as the JVM raises it when a referenced resource
            // field is absent at runtime; styling is then skipped and setup continues.
            e.printStackTrace();
            Logger2.e(TAG, "initTextEditor error:" + e);
        }
        textEditor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textEditor.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Done makes ZennoRioTextEditor.onEditorAction send the text; NO_EXTRACT_UI keeps the
        // keyboard from opening its full-screen editor in landscape.
        textEditor.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI); // 键盘动作键为“完成”
        textEditor.setMaxLines(1);
        textEditor.setLines(1);
        textEditor.setSingleLine(true);
        textEditor.setMinHeight(CGViewUtils.dip2px(activity, 36));
        textEditor.setFocusable(true);
        textEditor.setFocusableInTouchMode(true);
        // Text sent earlier stays in the field and is selected again on focus, so new typing
        // replaces it.
        textEditor.setSelectAllOnFocus(true);

        textEditor.setPadding(CGViewUtils.dip2px(activity, 12),
                CGViewUtils.dip2px(activity, 8),
                CGViewUtils.dip2px(activity, 12),
                CGViewUtils.dip2px(activity, 8));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        layoutParams.setMargins( 0, 0, CGViewUtils.dip2px(activity, 16), 0);
        editorContainerLayout.addView(textEditor, layoutParams);

        textEditor.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Logger2.d(TAG, "action=" + event.getAction() + "keycode=" + keyCode);
                // 只处理 ACTION_DOWN 事件
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Returning true stops the EditText's own handling of these key-downs, so
                    // printable physical keys do not insert characters.
                    if (event.getUnicodeChar() != NON_UNICODE_CHAR
                            && keyCode != KeyEvent.KEYCODE_ENTER) { // 可输入的unicode字符
                        // 不处理这些按键的逻辑
                        return true;
                    }
                    // Enter sends the text and schedules the hide; the listener still returns
                    // false, so the EditText also receives the key.
                    if (keyCode == KeyEvent.KEYCODE_ENTER) { // 回车
                        sendText();
                        finishInput();
                    }

                    // Backspace is forwarded to the cloud while the local field also deletes,
                    // since the listener returns false.
                    if (keyCode == KeyEvent.KEYCODE_DEL) { // 退格
                        InputMethodCb mCb = ZennoRioCgTextEditor.getMCP();
                        if (mCb != null) {
                            mCb.sendBackSpaceCb();
                        }
                    }
                }

                return false;
            }
        });
        return textEditor;
    }

    /**
     * 创建完成icon
     * @param activity 宿主activity
     * @param layout editor容器view
     */
    private void initInputCompletedIcon(Activity activity, LinearLayout layout) {
        ImageView inputCompletedImage = new ImageView(activity);
        try {
            // Same plugin-or-host resource choice as the text field; a registered plugin without a
            // context leaves the icon empty.
            ICGMatrixPluginService pluginService = CgRAFT.get(ICGMatrixPluginService.class);
            if (pluginService == null) { // 插件未加载
                inputCompletedImage.setImageDrawable(ContextCompat.getDrawable(
                        activity, com.tencent.assistant.cloudgame.core.R.drawable.cloud_game_editor_send_icon));
            } else {
                Context pluginContext = pluginService.getPluginContext();
                if (pluginContext != null) {
                    inputCompletedImage.setImageDrawable(ContextCompat.getDrawable(pluginContext,
                            R.drawable.plugin_game_editor_send_icon));
                } else {
                    Logger2.e(TAG, "initInputCompletedIcon plugin context is null");
                }
            }
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
            Logger2.e(TAG, "initInputCompletedIcon error:" + e);
        }

        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
                CGViewUtils.dip2px(activity, 28), CGViewUtils.dip2px(activity, 28));

        iconLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        layout.addView(inputCompletedImage, iconLayoutParams);
        inputCompletedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same send-then-hide sequence as Enter in the field's key listener.
                sendText();
                finishInput();
            }
        });
    }

    @Override
    public void closeImeInput() {
        // no-op
    }

    public void release() {
        // Set first so callbacks already queued or still firing return early; clearing the
        // listener next also makes a pending finishInput task return without acting.
        isReleased = true;
        mImeInputEventListener = null;
        HandlerUtils.removeCallbacks(null);
        if (mPlayContainerViewRef != null &&
                mPlayContainerViewRef.get() != null && onGlobalLayoutListener != null) {
            mPlayContainerViewRef.get().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        try {
            // Views are hidden, not removed from the container; with no panel built yet, the
            // resulting exception is ignored.
            mCgTextEditorLayout.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            // ignore
        }
        onGlobalLayoutListener = null;
        mActivity = null;
    }
}
