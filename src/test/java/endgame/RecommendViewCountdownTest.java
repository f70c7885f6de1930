/*
 * Builds a RecommendView from a Gson-parsed item whose jumpUrl is percent-encoded, and records
 * every jump the challenge listener receives. One test clicks challenge at once, then shows the
 * view again and lets the countdown run out for a second jump. The other taps later during the
 * countdown and expects no jump and the plain label back. Time is moved on with idleFor on the
 * main looper.
 */
package endgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.assistant.cloudgame.endgame.model.MidGameRecommendItem;
import com.tencent.assistant.zennorio.endgame.view.settlement.RecommendView;
import com.tencent.ehe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The mid-game recommend pop-up: a challenge jumps to the recommended game's link, at once or when the countdown ends. */
@RunWith(RobolectricTestRunner.class)
public class RecommendViewCountdownTest {

    /**
     * The listener appends each link it receives, so the list's size counts the jumps.
     */
    private final List<String> jumps = new ArrayList<>();

    private RecommendView view;

    @Before
    public void showRecommend() {
        Context context = RuntimeEnvironment.getApplication();
        // ImageLoader is a process-wide singleton and @Before runs for each test, so init is
        // guarded to happen only once.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
        view = new RecommendView(context);
        MidGameRecommendItem item = new Gson().fromJson("{\"recommendTitle\":\"Next level\",\"videoTitle\":\"Boss\","
                + "\"jumpUrl\":\"tmast%3A%2F%2Fgame%3Fid%3D7\",\"reportContext\":{\"uni_related_appid\":\"7\"}}",
                MidGameRecommendItem.class);
        view.bindData(item, "practice");
        view.setChallengeClickListener(jumps::add);
        // Showing the view is also how the first test restarts the countdown later.
        view.setVisibility(View.VISIBLE);
    }

    @Test
    public void challengeJumpsToTheDecodedLinkAtOnceOrWhenTheCountdownEnds() {
        assertEquals("Next level", ((TextView) view.findViewById(R.id.recommend_title)).getText().toString());
        view.findViewById(R.id.challenge_button).performClick();
        assertEquals("tmast://game?id=7", jumps.get(0));

        // Nine more seconds after the click bring no second jump, so the click ended the
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(1, jumps.size());

        view.setVisibility(View.VISIBLE);
        // Once the view is shown again, nine seconds are enough for the countdown to end on its
        // own and jump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(2, jumps.size());
        assertEquals("tmast://game?id=7", jumps.get(1));
    }

    @Test
    public void laterStopsTheCountdownAndPutsBackTheLabel() {
        // Two seconds into the countdown, the label shows a count in parentheses after its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView label = view.findViewById(R.id.challenge_text);
        assertTrue(label.getText().toString().startsWith("挑战("));

        view.findViewById(R.id.later_button).performClick();
        // After later is tapped, nine seconds pass with no jump and the label is back to its text
        // without a count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(jumps.isEmpty());
        assertEquals("挑战", label.getText().toString());
    }
}
