/*
 * Reads the media (music) stream volume through AudioManager and formats it for logs with a fixed
 * prefix; the string constants name the platform's volume-change broadcast action and its
 * stream-type extra.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.media.AudioManager;

public class VolumeUtils {
    public static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    public static final String VOLUME_PREFIX_STR = "current music volume:";

    private VolumeUtils() {
    }

    public static String getCurrentMediaVolume(Context context) {
        return VOLUME_PREFIX_STR + getCurrentMediaVolumeInt(context);
    }

    /**
     * Returns -1 for a null context; otherwise the current music-stream index, from 0 up to that
     * stream's maximum.
     */
    public static int getCurrentMediaVolumeInt(Context context) {
        if (null == context) {
            return -1;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
