/*
 * Builds the in-game panel's settings list with SettingsViewFactory on a bare activity, clicks
 * rows found by their text, and checks that the definition, float ball and picture-in-picture
 * callbacks fire in click order. It then feeds a remaining time and reads the hour and minute
 * fields. findText walks the view tree depth-first, and TimeLimitJobsTest uses it to search the
 * opened panel.
 */
package ingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.assistant.zennorio.api.bean.Definition;
import com.tencent.ehe.R;
import com.tencent.ehe.zennorio.panel.settings.FloatBallSettings;
import com.tencent.ehe.zennorio.panel.settings.PanelSettingFunction;
import com.tencent.ehe.zennorio.panel.settings.SettingsViewFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The settings tab of the in-game panel: a picked definition and the switches reach their callbacks. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPanelListTest {

    /**
     * Records each callback as text in the order it fired. JUnit builds a new instance for each
     * test, so the list starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();

    /** The text view under view that shows text, or null. */
    static TextView findText(View view, String text) {
        // A view is checked before its children, so the first match in pre-order wins.
        // contentEquals compares the characters of the CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when neither the view nor any descendant shows the text, including a view that
        // is not a group.
        return null;
    }

    @Test
    public void definitionPipAndRemainingTimeReachTheirPlaces() {
        // A plain Activity is enough as the context for the factory's views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsViewFactory factory = new SettingsViewFactory();
        // The config starts at HD with the float ball shown and picture-in-picture supported, and
        // each click below moves one of these off its starting state.
        SettingsViewFactory.Config config = new SettingsViewFactory.Config.Builder()
                .setDefinition(Definition.HD).setShowFloatBall(true).setPipSupported(true).build();
        FloatBallSettings.SettingsCallback floatBall = new FloatBallSettings.SettingsCallback() {
            @Override
            public void onHideFloatBallChanged(View view, boolean show) {
            }

            @Override
            public void onFloatingBallVisibleStatusChanged(View view, boolean isVisible) {
                heard.add("ball " + isVisible);
            }

            @Override
            public void onFloatingBallNetDelayVisibleStatusChanged(View view, boolean isShow) {
                heard.add("delay " + isShow);
            }
        };
        PanelSettingFunction.ChatCallback pip = new PanelSettingFunction.ChatCallback() {
            @Override
            public void onPipVisibleChanged(View view, boolean isPipVisible) {
                heard.add("pip " + isPipVisible);
            }

            @Override
            public void onClick(View v) {
            }
        };
        // The definition lambda records only the selected definition. The fourth argument is a
        // listener that does nothing.
        View list = factory.createView(activity, config,
                (v, visible, selected) -> heard.add("definition " + selected), floatBall, v -> { }, pip);

        // Clicking the FHD row must report FHD as the selected definition.
        findText(list, Definition.FHD.getDefinitionName()).performClick();
        // The next two rows are found by their label text. The expected list ties the first to the
        // ball callback and the second to the pip callback.
        findText(list, "\u60ac\u6d6e\u7403").performClick();
        findText(list, "\u5c0f\u7a97\u6a21\u5f0f").performClick();
        // The order matches the order of the clicks, and no other callback may fire along the way.
        assertEquals(List.of("definition FHD", "ball false", "pip true"), heard);
        assertNotNull(factory.getDefinitionSettingFunction());

        // 3661 s left: minutes round up, so the row shows 1 h 2 min.
        factory.onProgress(3661, 0);
        // 3661 is 3600 plus 61; 61 seconds is more than one minute, so it rounds up to 2 minutes
        // and the hour field reads 1.
        assertEquals("1", ((TextView) list.findViewById(R.id.cg_settings_time_limit_hour)).getText().toString());
        assertEquals("2", ((TextView) list.findViewById(R.id.cg_settings_time_limit_minutes)).getText().toString());
    }
}
