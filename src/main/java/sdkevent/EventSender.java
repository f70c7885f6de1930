package sdkevent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts an event of the mini-game SDK to the app's subscribers.
 */
public class EventSender {
    public static void send(Object event) {
        EventBus.getDefault().post(event);
    }
}
