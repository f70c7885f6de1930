/*
 * Checks, under Robolectric, that events sent through the EheEventChannel singleton reach a Dart
 * listener on the channel attached to a Flutter engine, that an event with an empty name is
 * dropped, and that nothing more arrives once Dart cancels the stream.
 */
package app.channel;

import static org.junit.Assert.assertEquals;

import flutterhost.DartSide;
import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EheEventChannelTest {
    @Test
    public void eventsReachTheDartListenerUntilItCancels() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        EheEventChannel.INSTANCE.attachToEngine(engine);
        DartSide dart = new DartSide(engine);
        List<Object> events = dart.listen("eheEventChannel");

        EheEventChannel.INSTANCE.sendEvent("userLogout", null);
        // An empty name must produce no event even though it carries data, so the count of 2 below
        // is made up of the first and third sends only.
        EheEventChannel.INSTANCE.sendEvent("", Collections.singletonMap("ignored", 1));
        EheEventChannel.INSTANCE.sendEvent("galdeRelLoadResComplete", Collections.singletonMap("resId", "r1"));
        DartSide.idle();
        assertEquals(2, events.size());
        // An event sent with null data arrives as a map that holds only its name.
        assertEquals(Collections.singletonMap("eventName", "userLogout"), events.get(0));
        Map<?, ?> second = (Map<?, ?>) events.get(1);
        assertEquals(Collections.singletonMap("resId", "r1"), second.get("eventData"));

        // After the cancel succeeds, the same send that arrived before must leave the count at 2.
        assertEquals("success", dart.invoke("eheEventChannel", "cancel", null).kind);
        EheEventChannel.INSTANCE.sendEvent("userLogout", null);
        DartSide.idle();
        assertEquals(2, events.size());
    }
}
