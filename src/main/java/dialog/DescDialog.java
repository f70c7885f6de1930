/*
 * Shows a title-less dialog with title text, description text and a close control, laid out one of
 * two ways by orientation. The constructor picks the layout, and in portrait it also hides the
 * system bars and docks a full-width window to the bottom. It then looks up the views, which
 * setTitle and setDesc rely on. Touches outside the dialog never dismiss it; the close control
 * does.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.common.utils.DensityUtil;

import res.DimenIds;
import res.IdRes;
import res.LayoutIds;
import res.StyleIds;

import logging.Logger2;
public class DescDialog extends Dialog {

    private TextView titleView;
    private TextView descView;

    public DescDialog(@NonNull Activity context, boolean isLandscape) {
        super(context, StyleIds.twoButtonDialog);
        setOwnerActivity(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isLandscape) {
            setContentView(LayoutIds.A);
        } else {
            hideSystemUi(getWindow().getDecorView());
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height leaves a strip above the dialog: for example, a 2400 px screen minus a 300 px
            // offset gives a 2100 px window anchored at the bottom.
            layoutParams.height = DensityUtil.getScreenHeight(context) - context.getResources().getDimensionPixelOffset(DimenIds.d);
            layoutParams.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(layoutParams);
            setContentView(LayoutIds.B);
        }

        Logger2.debug("DescDialog", "isLandscape = " + isLandscape + " , ori = " + getOwnerActivity().getRequestedOrientation());

        disableOutsideTouch();

        // Lookups run after setContentView, since they need the inflated layout; a view missing
        // from the chosen layout leaves its field null.
        titleView = findViewById(IdRes.f0);
        descView = findViewById(IdRes.e0);
        findViewById(IdRes.b0).setOnClickListener(this::onCloseClick);
    }

    public void setDesc(String desc) {
        if (descView == null) {
            return;
        }
        descView.setText(desc);
    }

    /**
     * Takes a String, so String arguments bind here rather than to Dialog.setTitle(CharSequence);
     * it does nothing when the title view was not found.
     */
    public void setTitle(String title) {
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
    }

    private void hideSystemUi(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    void disableOutsideTouch() {
        setCanceledOnTouchOutside(false);
    }
}
