/*
 * Interceptor that, at most once a day, shows the queue popup from the training detail extra
 * before allocation continues. The daily limit is a key-value flag keyed by the tag plus today's
 * date string; recordShown writes it and isShownToday reads it. If any prerequisite is missing, or
 * the popup was already shown today, the request simply proceeds. The missing prerequisites are:
 * train info, a popup with a non-empty btnTmast, a dialog factory, an activity, or a created
 * dialog. Once the dialog is shown, this interceptor does not call proceed itself.
 */
package com.tencent.assistant.cloudgame.core.check;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.zennorio.api.bean.PopupInfo;
import com.tencent.assistant.cloudgame.common.utils.CountdownUtils;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;

import db.Interceptor;

import dialog.CGDialog;
import dialog.CGDialogFactory;
import dialog.CGDialogListener;

import zennorio.tracking.DialogUtils;

import logging.Logger2;

import app.zennorio.linker.GameSession;

import storage.KeyValueStore;

/**
 * 训练阶段弹窗（拍脑袋需求）
 */
public class HeadSlapDemandInterceptor implements Interceptor {

    private static final String TAG = "HeadSlapDemand";

    /**
     * With no stats store this returns false, so the popup is not limited to once a day when no
     * adapter is set.
     */
    private boolean isShownToday() {
        KeyValueStore storage = GameSession.getInstance().getStatsAdapter();
        if (storage == null) {
            return false;
        }
        // The key is "HeadSlapDemand" followed by getToday(). A new day gives a new key, so the
        // flag resets without any cleanup.
        return "is_shown".equals(storage.getString(TAG + CountdownUtils.getToday(), ""));
    }


    /**
     * Runs on the main thread because intercept posts it through MainThreadRunner. It calls
     * proceed only on the early-return paths.
     */
    private void showDialog(AllocateContext context, CGDialogFactory cgDialogFactory, PopupInfo popupInfo) {
        Activity activity = context.request().getActivity();
        if (activity == null) {
            context.proceed(context.request());
            return;
        }
        final CGDialog dialog = cgDialogFactory.createDialog(activity);
        if (dialog == null) {
            context.proceed(context.request());
            return;
        }
        //展示弹框记录防频防
        recordShown();

        // The dialog gets an empty listener, so no callback here reacts to the dialog's buttons.
        dialog.setPopupInfo(popupInfo);
        dialog.setListener(new CGDialogListener() {
        });
        DialogUtils.show(dialog.getDialog());
    }


    private void recordShown() {

        Logger2.v(TAG, "dialog show record");

        KeyValueStore storage = GameSession.getInstance().getStatsAdapter();
        if (storage == null) {
            return;
        }
        storage.putString(TAG + CountdownUtils.getToday(), "is_shown");
    }

    @Override
    public void intercept(final AllocateContext context) {

        // The "train_detail_info" extra must be a GameTrainDetailInfo or null. Any other type
        // makes this cast throw ClassCastException.
        GameTrainDetailInfo gameTrainDetailInfo = (GameTrainDetailInfo) context.getExtras().get("train_detail_info");
        if (gameTrainDetailInfo == null) {
            context.proceed(context.request());
            return;
        }

        PopupInfo popupInfo = gameTrainDetailInfo.getQueuePopupInfo();
        // A popup with an empty btnTmast is treated the same as no popup.
        if (popupInfo == null || TextUtils.isEmpty(popupInfo.getBtnTmast())) {
            Logger2.v(TAG, "popupInfo = null , don't show dialog");
            context.proceed(context.request());
            return;
        }

        final CGDialogFactory cgDialogFactory = GameSession.getInstance().getDialogFactory();
        if (cgDialogFactory == null) {
            context.proceed(context.request());
            return;
        }

        if (isShownToday()) {
            Logger2.v(TAG, "dialog has been shown today");
            context.proceed(context.request());
            return;
        }

        // All the checks above run on the calling thread. Only dialog creation, recording and
        // display move to the main thread.
        MainThreadRunner.run(() -> showDialog(context, cgDialogFactory, popupInfo));
    }
}
