package dispatch;

import org.greenrobot.eventbus.EventBus;

import event.DownloadEvent;

/**
 * Posts a download event, its type with the ticket it concerns, on the event bus.
 */
public class EventDispatcher {

    public static void dispatch(String type, String ticket) {
        EventBus.getDefault().post(new DownloadEvent(type, ticket));
    }
}
