/*
 * Thin subclass of BaseRtcPlayer with no state of its own; its constructor hands the context,
 * video view and request straight to the base player.
 */
package com.privilin.hmcp.rtc.widgets;

import android.content.Context;

import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.rtc.widgets.beans.BaseRtcPlayer;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

public class RtcPlayer extends BaseRtcPlayer {
    public RtcPlayer(Context context, AbsIjkVideoView videoView, HmcpRequest request) {
        super(context, videoView, request);
    }

    public void turnDownSound() {

    }
}
