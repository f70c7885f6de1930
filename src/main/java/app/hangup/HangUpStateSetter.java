/*
 * Receiver of the hanging-up flag that HangUpStateObserver derives from hang-up events.
 */
package app.hangup;

public interface HangUpStateSetter {

    void setHangingUp(boolean isHangingUp);

}
