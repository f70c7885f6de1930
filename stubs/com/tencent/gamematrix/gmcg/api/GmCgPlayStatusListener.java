package com.tencent.gamematrix.gmcg.api;

/**
 * Stand-in for the gmcg SDK: hears a play session's states and errors.
 */
public interface GmCgPlayStatusListener {

    void onGmCgPlayStatusUpdate(GmCgPlayStatus status, Object data);

    void onGmCgPlayError(GmCgError error);

    void onGmCgPlayLoadingProgressUpdate(GmCgPlayStatus status, int progress, boolean done);

    void onGmCgPlayEventGalleryOpen();

    void onGmCgPlayEventGpsSwitched(boolean open);

    void onGmCgPlayEventVoiceSwitched(boolean open);

    void onGmCgPlaySoftKeyboardShow(boolean show);

    void onGmCgPlaySuperResolutionTypeChanged(int srType);
}
