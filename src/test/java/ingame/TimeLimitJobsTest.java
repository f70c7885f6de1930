/*
 * Reuses RunningGameJobsTest's set-up, tear-down and game-opening helpers through an instance of
 * it, and adds the slice-limit and play-download handlers. The tests check a time-limited trial's
 * tip, end dialog and daily play count, the settings panel's download section, and the pinning of
 * a home-screen shortcut. Tear-down also removes the MMKV time-limit list and the slice property
 * that this class sets.
 */
package ingame;

import static ingame.RunningGameJobsTest.openedPanel;
import static ingame.RunningGameJobsTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.ehe.R;
import com.tencent.ehe.zennorio.ZennoRioPlayActivity;
import com.tencent.ehe.zennorio.panel.settings.EheZennoRioSettingsPanel;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import localserver.PlayDownloadHandlers;
import localserver.SliceLimitHandlers;
import login.WeChatPlayer;

/** The play screen's time limit, download section and home-screen shortcut on a running game. */
@RunWith(RobolectricTestRunner.class)
public class TimeLimitJobsTest {
    /**
     * Holds the shared play controller. JUnit runs only this class's annotations, so the
     * instance's setUp and tearDown are called by hand.
     */
    private final RunningGameJobsTest game = new RunningGameJobsTest();
    private Application app;

    @Before
    public void setUp() throws Exception {
        game.setUp();
        // Installed after game.setUp has started the local server.
        SliceLimitHandlers.install();
        PlayDownloadHandlers.install();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        game.tearDown();
        // Runs after game.tearDown, so the trial list cannot hold a game open in the next test.
        MMKV.defaultMMKV().remove("key_cg_time_limit");
        System.clearProperty("localserver.slicePlaysPerDay");
    }

    private static String message(Dialog dialog) {
        TextView message = dialog.findViewById(R.id.common_dialog_message);
        // Dialogs without a message view give an empty string, so the stream checks can scan every
        // shown dialog without a null check.
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void timeLimitedGameShowsItsTipThenItsEndDialogAndUsesUpAPlay() throws Exception {
        // The app's time-limit list (kept in MMKV): this game is tried for one second, once a day.
        MMKV.defaultMMKV().putString("key_cg_time_limit", "[{\"entranceId\":1001,\"pkgName\":\"com.example.trial\","
                + "\"limitTime\":1,\"title\":\"Tip\",\"desc\":\"One second to try\",\"isNeedPlayTimesLimit\":true,"
                + "\"isNeedLimitTime\":true,\"decreasePlayTimesDelayTime\":0}]");
        // The server allows one trial play a day, so the second open below must be refused.
        System.setProperty("localserver.slicePlaysPerDay", "1");
        WeChatPlayer.signIn(app);
        ZennoRioPlayActivity screen = game.runningGame("com.example.trial");
        // The tip is checked among all shown dialogs, because other dialogs may have opened after
        // it.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> message(d).equals("One second to try")));

        waitFor("the time-up dialog shows", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && message(ShadowDialog.getLatestDialog()).equals("本次试玩已结束"));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_positive).performClick();
        // The positive button of the time-up dialog is what ends the game.
        assertTrue(screen.isFinishing());

        // The play was counted: the next open of the game is refused with the server's message.
        game.play.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The reopen replaces game.play, so tearDown destroys the second screen.
        game.runningGame("com.example.trial");
        // All shown dialogs are searched, not just the latest, since another dialog may open over
        // the refusal.
        waitFor("the used-up dialog shows", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && message(d).equals("今日试玩次数已用完")));
    }

    @Test
    public void downloadSectionShowsWhatTheServerAnswered() throws Exception {
        WeChatPlayer.signIn(app);
        EheZennoRioSettingsPanel panel = openedPanel(game.runningGame("com.example.game"));

        // The developer line is built from the server's download answer, so its text shows that
        // the answer reached the panel.
        TextView developer = SettingsPanelListTest.findText(panel, "开发者:Example Games");
        // isShown must also hold, which needs the panel opened by the back key and the section
        // visible.
        assertTrue(developer != null && developer.isShown());
        assertTrue(SettingsPanelListTest.findText(panel, "Player") != null);
    }

    @Test
    public void addToHomeScreenPinsTheGamesShortcut() throws Exception {
        // The settings list offers "add to home screen" on devices with picture-in-picture.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        WeChatPlayer.signIn(app);
        // The row is looked up inside the opened panel, which openedPanel has already waited for.
        View add = openedPanel(game.runningGame("com.example.game")).findViewById(R.id.btn_add_short_cut);
        add.performClick();

        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // The expected id joins the entrance id 1001 from playScreen and the package name. Pinning
        // can land after posted work, so the test polls.
        waitFor("the shortcut is pinned", () -> shortcuts.getPinnedShortcuts().stream()
                .anyMatch(s -> s.getId().equals("zennorio_1001_com.example.game")));
    }
}
