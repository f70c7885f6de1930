/*
 * Posts any object as an event on the app's default EventBus.
 */
package eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventPoster {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
