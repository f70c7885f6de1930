package com.tencent.gamematrix.gmcg.api;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the gmcg SDK: the host's input method for text the cloud device asks for. The SDK
 * enables it with the play screen and tells it when the cloud device starts and finishes text input.
 */
public interface GmCgImeInputController {

    default void enableImeInput(boolean enable, Activity activity, FrameLayout playContainerView,
                                GmCgImeInputEvtListener listener) {
    }

    default void onImeInputCloudStart() {
    }

    default void onImeInputCloudFinish() {
    }

    default void closeImeInput() {
    }

    /**
     * Told by the host when its input box hides and how much of the screen the keyboard takes.
     */
    interface GmCgImeInputEvtListener {
        void onImeInputEvtHide();

        void onImeInputEvtSizeRatioGot(float ratio);
    }
}
