/*
 * Modal dialog asking the user to enable a desktop shortcut permission, with an illustration and
 * two buttons that forward to a ShortcutCallback before closing. It cannot be dismissed by the
 * back key or an outside touch, so only the buttons close it. updateContent chooses how the image
 * loads and, on the isHuawei branch, relabels the buttons and title.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.tencent.ehe.utils.ScreenUtils;
import com.tencent.qcloud.tuikit.tuichat.R;

public class ShortcutPermissionDialog extends Dialog {
    private final Activity activity;

    private final TextView confirmButton;
    private final TextView cancelButton;

    private final TextView titleText;
    private final ImageView imageView;
    private ShortcutCallback callback;

    public ShortcutPermissionDialog(@NonNull Activity activity) {
        super(activity, R.style.LoginDialogTheme);
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        setContentView(2131558503);
        setNonCancelable();
        confirmButton = findViewById(2131363943);
        cancelButton = findViewById(2131363962);
        imageView = findViewById(2131362944);
        titleText = findViewById(R.id.tv_title);
    }

    void setNonCancelable() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public  Dialog bindCallback(ShortcutCallback callback) {
        this.callback = callback;
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read from the field at click time; with none bound the button
                // just closes the dialog.
                if (ShortcutPermissionDialog.this.callback != null) {
                    ShortcutPermissionDialog.this.callback.onConfirm();
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShortcutPermissionDialog.this.callback != null) {
                    ShortcutPermissionDialog.this.callback.onCancel();
                }
                dismiss();
            }
        });
        return this;
    }

    public void updateContent(int imageRes, boolean locked, boolean isHuawei){
        // Locked mode loads the image as a static bitmap and returns early, leaving the texts and
        // the image height as the layout sets them.
        if (locked) {
            Glide.with(activity)
                    .asBitmap()
                    .load(imageRes)
                    .into(imageView);
            return;
        }
        if (isHuawei) {
            // The cancel button becomes the "go to settings" choice and the confirm button "not
            // now", so onCancel is the path that handles going to settings here.
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText("前往设置");
            confirmButton.setText("暂不开启");
            titleText.setText("需要开启「桌面快捷方式」权限");
        }
        Glide.with(activity)
                .load(imageRes)
                .into(imageView);
        // Sets the height to 170 dp, converted to pixels, on the view's current layout params; the
        // width stays as laid out.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = ScreenUtils.dpToPx(170.0F);
    }

    public interface ShortcutCallback {
        void onConfirm();
        void onCancel();
    }
}
