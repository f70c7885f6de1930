/*
 * Starts a local APK server once for the class. Before each test it cancels downloads, marks the
 * app as in the foreground, builds an activity and gives it a connected Wi-Fi network. The test
 * sets up a DownloadButton for one APK and clicks it to start a download, then waits for a
 * percentage text. It cancels through the confirm dialog, then clicks again and waits for the
 * install text. awaitText matches the label against a regular expression and polls the main looper
 * until it matches or ten seconds pass.
 */
package com.tencent.ehe.zennorio.download.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.ehe.R;
import com.tencent.ehe.apk.ApkInfo;
import com.tencent.ehe.download.apk.DownloadFacade;

import localserver.ApkHandlers;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/** The in-game download button: its clicks drive the download and its text follows the state. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DownloadButtonTest {
    private Activity activity;

    /**
     * The handlers are registered before the static server starts, and both happen once for the
     * whole class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ApkHandlers.register();
        LocalServer.start();
    }

    @Before
    public void setUp() {
        // Each test starts with no downloads left over from earlier tests.
        DownloadFacade.cancelAllDownloads();
        com.tencent.ehe.utils.AppGlobal.INSTANCE.setForeground(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // The active network is a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void clickDownloadsAndTheTextFollowsUntilCancelled() {
        ApkInfo apk = new ApkInfo();
        apk.setPackageName("com.example.game.button");
        apk.setAppName("Button Game");
        apk.setUrl("https://cdn.example/apk/com.example.game.button.apk?size=65536");
        DownloadButton button = new DownloadButton(activity, null);
        activity.setContentView(button);
        button.setupButton(apk, 2, null, "");
        // Advances the main looper by 100 ms so that the button's first state reaches its text
        // before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView text = button.findViewById(R.id.download_text_tv);
        assertEquals("下载游戏", text.getText().toString());

        DownloadFacade.setConcurrency(64);
        button.findViewById(R.id.download_cut_btn).performClick();
        // "\\d+%" matches any whole percentage, such as "37%", so any progress value passes.
        awaitText(text, "\\d+%");

        // While it downloads, the cancel text asks first, then cancels.
        button.findViewById(R.id.download_action_tv).performClick();
        // The latest dialog is the confirm dialog the cancel click opened, and its OK button is
        // what performs the cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok_button).performClick();
        awaitText(text, "下载游戏");

        // The second click starts with no downloads running and must reach the install text within
        // awaitText's ten seconds.
        DownloadFacade.cancelAllDownloads();
        button.findViewById(R.id.download_cut_btn).performClick();
        awaitText(text, "安装");
    }

    /**
     * String.matches tests the whole text against expected as a regex, so a plain word matches
     * only that exact text. On timeout, the final assertTrue fails and its message shows the text
     * that was seen.
     */
    private static void awaitText(TextView view, String expected) {
        long end = System.currentTimeMillis() + 10_000;
        while (!view.getText().toString().matches(expected) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 20 ms sleeps between idles let real time pass for work running off the main
                // thread.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test as an AssertionError rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue(view.getText() + " is not " + expected, view.getText().toString().matches(expected));
    }
}
