/*
 * Lists player notifications: decoded frame index, delay info to send, typed errors with message
 * id, fps, bitrate, and four IDR frame stages keyed by custom frame id.
 */
package org.webrtc.haima;

import org.webrtc.haima.enums.RtcErrorType;
import org.webrtc.privilin.HmFrameDelayInfo;

public interface HmPlayerCallback {

    void onFrameDecode(int index);
    void onDelayInfoNeedSend(HmFrameDelayInfo delayInfo);

    void onError(RtcErrorType type,String msgId, Object reason) ;

    void onFps(int fps);
    void onBitrate(long bitrate);

    void onIDRArrived(long customDataFrameId);
    void onIDRDecoded(long customDataFrameId);
    void onIDRReadyToRender(long customDataFrameId);
    void onIDRRendered(long customDataFrameId);
}
