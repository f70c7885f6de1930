/*
 * Plays a PAG animation in a view attached to an activity's content and checks what the player's
 * listener hears. Each PlayerListener callback appends its name to events, so the assertion fixes
 * both which callbacks fire and their order: started then stopped, with no prepared, paused or
 * error in between.
 */
package app.pag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.player.PlayerListener;

/** A PAG animation played to its end tells the player's listener it started and then stopped. */
@RunWith(RobolectricTestRunner.class)
public class PagViewImplTest {

    @Test
    public void aPlayThatRunsToItsEndReportsStartedThenStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PagViewImpl player = new PagViewImpl(activity);
        player.attachView((ViewGroup) activity.findViewById(android.R.id.content));
        List<String> events = new ArrayList<>();
        player.setListener(new PlayerListener() {
            @Override
            public void onError() {
                events.add("error");
            }

            @Override
            public void onPaused() {
                events.add("paused");
            }

            @Override
            public void onPrepared() {
                events.add("prepared");
            }

            @Override
            public void onStarted() {
                events.add("started");
            }

            @Override
            public void onStopped() {
                events.add("stopped");
            }
        });

        player.play();
        // The play only reaches its end once the queued main-looper work has run, so the events
        // are checked after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("started", "stopped"), events);
    }
}
