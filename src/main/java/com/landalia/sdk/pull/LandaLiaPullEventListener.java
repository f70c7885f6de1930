package com.landalia.sdk.pull;

import com.landalia.sdk.MediaDefine;
import com.landalia.sdk.PlayMediaStatistics;

/**
 * Callbacks of a pull stream to the app, on the main thread.
 */
public class LandaLiaPullEventListener {

    public interface IPlayerListener {

        void OnPlayerState(MediaDefine.PlayStreamState state);

        /**
         * errorType tells whether the app should ignore the error, retry or quit.
         */
        void OnPlayerError(MediaDefine.PullStreamError error, int errorCode, MediaDefine.ErrorType errorType);

        /**
         * The data channels to the device are open.
         */
        void OnPlayerMsgChannelReady(int ready);

        void OnPlayerMsgChannelRecv(String label, byte[] data, int len);

        default void OnPlayerStaticInfo(PlayMediaStatistics statistics) {
        }

        default void OnNetStateInfo(MediaDefine.NetSateInfo info) {
        }

        default void OnVideoRendedFrame(long pts) {
        }
    }
}
