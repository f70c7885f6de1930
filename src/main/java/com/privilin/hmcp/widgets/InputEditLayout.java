/*
 * Builds a text-entry bar in code rather than from a layout resource. A RelativeLayout root holds,
 * pinned to its bottom, a horizontal translucent LinearLayout with a scrollable single-line
 * EditTextPreIme and a confirm Button. The constructor calls the generate methods to fill the
 * fields before the addView calls read them. No listeners are attached here; callers reach the
 * views through the getters and wire them up.
 */
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.utils.DisplayUtil;
import com.privilin.hmcp.widgets.view.EditTextPreIme;

import res.DrawableIds;
import res.StringIds;

public class InputEditLayout {
    private static final String TAG = "InputEditLayout";
    private EditTextPreIme messageTextView;
    private LinearLayout linearLayout;
    private Button confirmBtn;
    private RelativeLayout relativeLayout;

    /**
     * The root fills the parent's width and wraps its content's height.
     */
    public InputEditLayout(Context context) {
        relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(layoutParams);
        // Order matters: the generate calls set linearLayout, messageTextView and confirmBtn,
        // which the addView calls below read, and adding first would pass null.
        generateLinearLayout(context);
        ScrollView scrollView = generateScrollView(context);
        generateEditTextPreIme(context);
        generateButton(context);
        scrollView.addView(messageTextView);
        linearLayout.addView(scrollView);
        linearLayout.addView(confirmBtn);
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the bar to the bottom edge of the root.
        linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.addView(linearLayout, linearLayoutParams);
    }

    private void generateButton(Context context) {
        confirmBtn = new Button(context);
        // Fixed at 100 by 45 dp with weight 0, so the button keeps its size while the ScrollView
        // takes the remaining width.
        LinearLayout.LayoutParams recSrcParams = new LinearLayout.LayoutParams(DisplayUtil.dp2px(context, 100), DisplayUtil.dp2px(context, 45), 0.0f);
        recSrcParams.leftMargin = DisplayUtil.dp2px(context, 5);
        recSrcParams.rightMargin = DisplayUtil.dp2px(context, 5);
        confirmBtn.setLayoutParams(recSrcParams);
        confirmBtn.setBackground(ResourceManager.getInstance().getResources().getDrawable(DrawableIds.confirmButtonBackground));
        confirmBtn.setGravity(Gravity.CENTER);
        confirmBtn.setText(ResourceManager.getString(StringIds.confirmButtonText));
        confirmBtn.setTextColor(Color.BLACK);
        confirmBtn.setTextSize(DisplayUtil.sp2px(context, 6));
    }

    private void generateEditTextPreIme(Context context) {
        messageTextView = new EditTextPreIme(context);
        // Fills the ScrollView, with weight 1.
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        messageTextView.setLayoutParams(editTextParams);
        int sdkInt = Build.VERSION.SDK_INT;
        messageTextView.setBackground(ResourceManager.getInstance().getResources().getDrawable(DrawableIds.editTextBackground));
        messageTextView.setFocusable(true);
        messageTextView.setGravity(Gravity.CENTER_VERTICAL);
        // The keyboard shows a send action and no fullscreen extract view, so typing stays in this
        // bar even in landscape.
        messageTextView.setImeOptions(EditorInfo.IME_ACTION_SEND | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        messageTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        messageTextView.setMaxLines(1);
        messageTextView.setPadding(DisplayUtil.dp2px(context, 5), DisplayUtil.dp2px(context, 5), DisplayUtil.dp2px(context, 5), DisplayUtil.dp2px(context, 5));
        messageTextView.setSingleLine(true);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setCursorVisible(true);
        // setTextCursorDrawable(Drawable) exists only from API 29 (Q), so older versions keep the
        // default cursor.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            messageTextView.setTextCursorDrawable(ResourceManager.getInstance().getResources().getDrawable(DrawableIds.editTextCursor));
        }
        messageTextView.setTextSize(DisplayUtil.sp2px(context, 10));
    }

    private void generateLinearLayout(Context context) {
        linearLayout = new LinearLayout(context);
        linearLayout.setId(View.generateViewId());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // 60 dp tall; minus 5 dp padding top and bottom this leaves 50 dp, which matches the
        // ScrollView height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 60));
        linearLayout.setLayoutParams(layoutParams);
        // ARGB white with alpha 0x88, roughly 53% opaque.
        linearLayout.setBackgroundColor(0x88ffffff);
        linearLayout.setPadding(DisplayUtil.dp2px(context, 5), DisplayUtil.dp2px(context, 5), DisplayUtil.dp2px(context, 5), DisplayUtil.dp2px(context, 5));
    }

    @NonNull
    private ScrollView generateScrollView(Context context) {
        ScrollView scrollView = new ScrollView(context);
        // Width 0 with weight 1 fills what the row leaves after the button's 100 dp plus its two 5
        // dp margins.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(0, DisplayUtil.dp2px(context, 50), 1));
        // With fillViewport off, the edit field is not stretched to the ScrollView's height.
        scrollView.setFillViewport(false);
        scrollView.setVerticalScrollBarEnabled(true);
        return scrollView;
    }

    public Button getConfirmBtn() {
        return confirmBtn;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public EditTextPreIme getMessageTextView() {
        return messageTextView;
    }

    /**
     * Callers add this root to their own view hierarchy and attach listeners through the other
     * getters.
     */
    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }
}
