/*
 * Checks the play screen's AI jobs on a running game by reusing a RunningGameJobsTest instance for
 * setup, teardown, launching the game and opening its settings panel. The IM and AI-assistant
 * routes are added on top of that setup. find walks the view tree to reach panel parts, and
 * waitFor polls until the UI or the local server's request log shows the expected result. One test
 * taps the assistant's main switch and looks for the setting request. The other opens a chat game
 * twice, picks a suggested question and waits for the robot's reply.
 */
package ingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.assistant.zennorio.ui.toggle.CGToggleView;
import com.tencent.ehe.R;
import com.tencent.ehe.cloudgame.assistant.EheGameAssistantSettingPanel;
import com.tencent.ehe.zennorio.ZennoRioPlayActivity;
import com.tencent.ehe.zennorio.panel.settings.CGSettingGameAssistantView;
import com.tencent.ehe.zennorio.panel.settings.EheZennoRioSettingsPanel;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.ChatView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import lantevik.LanteVikConfigManager;
import localserver.AiAssistantHandlers;
import localserver.ImHandlers;
import localserver.LocalServer;
import login.WeChatPlayer;

/** The play screen's AI jobs on a running game: the game assistant's settings and the AI chat. */
@RunWith(RobolectricTestRunner.class)
public class AssistantJobsTest {
    /**
     * The package the local server is told offers AI chat, through the aiChatGames property.
     */
    private static final String CHAT_GAME = "com.example.chatgame";
    /**
     * Held rather than extended, so its setUp and tearDown must be called by hand, as below.
     */
    private final RunningGameJobsTest game = new RunningGameJobsTest();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The shared play-screen setup runs first; the IM and AI-assistant routes are added to it.
        game.setUp();
        ImHandlers.install();
        AiAssistantHandlers.install();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Clears the chat-game list so later tests see no game offering chat.
        game.tearDown();
        System.clearProperty("localserver.aiChatGames");
    }

    /** The first view of that type under view, or null. */
    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked before its children, so the search is depth-first in child
        // order and returns the first match.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // A view that is not a ViewGroup stops the loop at once, so leaves only match themselves.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void assistantEntryOpensItsSettingsAndTheMainSwitchReachesTheServer() throws Exception {
        // The entry shows among the extra settings of a device with picture-in-picture.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        WeChatPlayer.signIn(app);
        game.runningGame("com.tencent.tmgp.sgame");
        // The assistant's config must have arrived before the panel is opened, or the assistant
        // entry has nothing to show.
        RunningGameJobsTest.waitFor("the assistant's settings came", () -> LanteVikConfigManager.INSTANCE.getConfig() != null);
        EheZennoRioSettingsPanel panel = RunningGameJobsTest.openedPanel(game.play.get());

        // Tapping the assistant row shows its settings inside the same panel rather than a new
        // screen.
        find(panel, CGSettingGameAssistantView.class).getItemView().performClick();

        EheGameAssistantSettingPanel settings = find(panel, EheGameAssistantSettingPanel.class);
        assertEquals(View.VISIBLE, settings.getVisibility());
        assertEquals("对战助手", ((TextView) settings.findViewById(R.id.ehe_game_assistant_setting_title)).getText().toString());
        // Counts the requests seen so far, so the wait below looks only at requests sent after the
        // tap.
        int asked = LocalServer.received().size();
        ((CGToggleView) settings.findViewById(R.id.game_assistant_toggle)).performClick();
        // The tap turns the switch on, so the matching request carries "setting_on":true in its
        // body.
        RunningGameJobsTest.waitFor("the switch goes to the server", () -> LocalServer.received().stream().skip(asked)
                .anyMatch(r -> r.path.equals("/v1/ai/assistant-update-setting")
                        && r.bodyText().contains("\"setting_on\":true")));
    }

    @Test
    public void aiChatIsOfferedAndAQuestionGetsTheRobotsReply() throws Exception {
        // Set before sign-in, so the first screen's question to the server already gets this game.
        System.setProperty("localserver.aiChatGames", CHAT_GAME);
        WeChatPlayer.signIn(app);
        // A play screen asks which games offer the chat; the screen of the game after it offers the chat.
        ActivityController<ZennoRioPlayActivity> first = RunningGameJobsTest.runningGame(app, CHAT_GAME);
        // The first screen is finished and driven to destroy, and a second of idling lets its
        // posted work run before the next open.
        first.get().finish();
        first.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        game.runningGame(CHAT_GAME);
        // The chat only shows on the second screen, after the first has learned which games offer
        // it.
        ChatView chat = find(RunningGameJobsTest.openedPanel(game.play.get()), ChatView.class);
        assertNotNull("the panel holds the AI chat", chat);

        // Typing asks for questions that complete it; the one picked goes to the game's AI robot, whose reply shows.
        find(chat.getInputLayout(), EditText.class).setText("后羿");
        // The typed text brings suggestions; the wait ends when a question that completes it is on
        // screen.
        RunningGameJobsTest.waitFor("the questions show", () -> SettingsPanelListTest.findText(chat, "后羿怎么玩") != null);
        SettingsPanelListTest.findText(chat, "后羿怎么玩").performClick();
        // The reply quotes the picked question, so finding it shows the reply belongs to that
        // question.
        RunningGameJobsTest.waitFor("the reply shows in the chat",
                () -> SettingsPanelListTest.findText(chat, "关于「后羿怎么玩」，我来帮你看看") != null);
    }
}
