/*
 * Starts a local upgrade server with one published release, runs the app's start-up upgrade setup,
 * then triggers an update check from a plain activity and polls the main looper until the result
 * shows. One test publishes a release whose version code equals the code the app sends, and
 * expects no screen to be started and the shown-version key to be cleared. The other publishes a
 * higher code and expects SelfUpdateActivity with the release notes. SelfUpdateManager is a
 * singleton that outlives each test, so the @After step withdraws the release and checks again
 * until it holds no upgrade strategy.
 */
package com.tencent.ehe.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.ehe.R;
import com.tencent.ehe.selfupdate.SelfUpdateActivity;
import com.tencent.ehe.service.application.LaunchTaskManager;
import com.tencent.ehe.utils.AppGlobal;
import com.tencent.ehe.utils.MmkvUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;
import localserver.UpgradeHandlers;
import router.RouterService;
import tk.SelfUpdateManager;

/**
 * The update check sends the app's version: the app's own release is not offered, a newer release on the upgrade
 * server is, and the update screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {

    private Activity home;

    /** The release is withdrawn and checked for again, so the app no longer holds an update for later tests. */
    @After
    public void withdrawTheRelease() throws Exception {
        UpgradeHandlers.withdraw("YOUR_UPGRADE_APP_ID");
        SelfUpdateManager.getInstance().checkForUpdate(home, false);
        // Waits up to ten seconds, idling the main looper every 50 ms so that posted callbacks
        // run, and stops early once getUpgradeStrategy returns null. A timeout ends the loop
        // quietly and does not fail the test.
        for (long end = System.currentTimeMillis() + 10_000;
             SelfUpdateManager.getInstance().getUpgradeStrategy() != null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The upgrade server with the release published, the app's upgrade check set up as at start, a screen in front. */
    private void startWithRelease(int versionCode, String versionName, String description) throws Exception {
        LocalServer.start();
        UpgradeHandlers.register();
        // The release goes under the same app id that the @After method withdraws.
        UpgradeHandlers.publish("YOUR_UPGRADE_APP_ID", versionCode, versionName, description, new byte[]{1, 2, 3});
        Application app = RuntimeEnvironment.getApplication();
        RouterService.getInstance().init(app);
        // The router is initialised with the application before the launch task's checkUpgrade
        // runs, which is the start-up set-up the helper's comment refers to.
        new LaunchTaskManager(app, app.getPackageName()).checkUpgrade();
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theCheckSendsTheAppsVersionAndItsOwnReleaseIsNotOffered() throws Exception {
        startWithRelease(2122310, "2.1.2", "this release");
        // a check that finds no update resets what the update screen showed
        MmkvUtil.putString("curr_show_version_name", "2.1.2");
        // LocalServer's received list also holds requests made before this point, so the count
        // marks where this check's own requests begin.
        int asked = LocalServer.received().size();

        SelfUpdateManager.getInstance().checkForUpdate(home, true);
        // An emptied shown-version key is the sign that the no-update path has run. After ten
        // seconds the loop gives up and the assertions below report the failure.
        for (long end = System.currentTimeMillis() + 10_000;
             !MmkvUtil.getString("curr_show_version_name").isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", MmkvUtil.getString("curr_show_version_name"));
        // No activity was started from home, so the app's own release was not offered.
        assertNull(shadowOf(home).getNextStartedActivity());
        // findFirst().get() throws NoSuchElementException if no /upgrade/check request arrived
        // after the mark.
        LocalServer.Request check = LocalServer.received().subList(asked, LocalServer.received().size()).stream()
                .filter(r -> r.path.equals("/upgrade/check")).findFirst().get();
        // The check body is JSON. Its versionCode, 2122310, equals the published code, which is
        // why nothing is offered.
        assertEquals(2122310, new JSONObject(check.bodyText()).getInt("versionCode"));
        assertEquals(708, AppGlobal.INSTANCE.getOriBuildNo());
    }

    @Test
    public void newerReleaseOpensTheUpdateScreen() throws Exception {
        // 2122311 is one above the 2122310 that the other test sees the app send, so this release
        // counts as newer.
        startWithRelease(2122311, "2.1.3", "修复若干问题");

        SelfUpdateManager.getInstance().checkForUpdate(home, true);
        Intent started = null;
        // getNextStartedActivity removes the intent it returns, so the loop keeps the first
        // non-null one and stops there.
        for (long end = System.currentTimeMillis() + 10_000; started == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(SelfUpdateActivity.class.getName(), started.getComponent().getClassName());

        // The captured intent is launched for real, so the screen shows what the check handed it,
        // and the published description must appear in its notes block.
        SelfUpdateActivity screen = Robolectric.buildActivity(SelfUpdateActivity.class, started).setup().get();
        TextView notes = screen.findViewById(R.id.atom_ehe_update_dialog_content_block);
        assertEquals("修复若干问题", notes.getText().toString());
    }
}
