package helper;

import com.tencent.assistant.cloudgame.api.daycard.ShowStartUpResult;
import com.tencent.assistant.zennorio.api.bean.DayCardPopUpRsp;

import dialog.CGDialogListener;

/**
 * The host's day-card helper: which pop-up button types it supports, whether a pop-up the server
 * sent should be shown, and showing it.
 */
public interface HelperConfig {

    int[] getPopUpTypes();

    ShowStartUpResult checkShowStartUp(DayCardPopUpRsp rsp);

    void setDayCardShowing(boolean showing);

    void showDialog(DayCardPopUpRsp rsp, CGDialogListener listener);
}
