package gmlog;

import com.tencent.gamematrix.gmcg.api.GmCgWebrtcLoggable;

/**
 * Receives the WebRTC stack's log for the app's log.
 */
public class WebrtcLogger implements GmCgWebrtcLoggable {
}
