package dialog;

import android.app.Dialog;

import com.tencent.assistant.zennorio.api.bean.PopupInfo;

/**
 * A host dialog that shows a popup the server sent.
 */
public interface CGDialog {

    void setPopupInfo(PopupInfo popupInfo);

    void setListener(CGDialogListener listener);

    Dialog getDialog();

    default void show() {
        getDialog().show();
    }
}
