package com.tencent.ehe.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.ehe.R;
import com.tencent.ehe.selfupdate.SelfUpdateActivity;
import com.tencent.ehe.service.application.LaunchTaskManager;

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

/** The update check finds a newer release on the upgrade server and the update screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {

    private Activity home;

    /** The release is withdrawn and checked for again, so the app no longer holds an update for later tests. */
    @After
    public void withdrawTheRelease() throws Exception {
        UpgradeHandlers.withdraw("YOUR_UPGRADE_APP_ID");
        SelfUpdateManager.getInstance().checkForUpdate(home, false);
        for (long end = System.currentTimeMillis() + 10_000;
             SelfUpdateManager.getInstance().getUpgradeStrategy() != null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newerReleaseOpensTheUpdateScreen() throws Exception {
        LocalServer.start();
        UpgradeHandlers.register();
        UpgradeHandlers.publish("YOUR_UPGRADE_APP_ID", 99999999, "9.9.9", "修复若干问题", new byte[]{1, 2, 3});
        Application app = RuntimeEnvironment.getApplication();
        RouterService.getInstance().init(app);
        new LaunchTaskManager(app, app.getPackageName()).checkUpgrade();
        home = Robolectric.buildActivity(Activity.class).setup().get();

        SelfUpdateManager.getInstance().checkForUpdate(home, true);
        Intent started = null;
        for (long end = System.currentTimeMillis() + 10_000; started == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(SelfUpdateActivity.class.getName(), started.getComponent().getClassName());

        SelfUpdateActivity screen = Robolectric.buildActivity(SelfUpdateActivity.class, started).setup().get();
        TextView notes = screen.findViewById(R.id.atom_ehe_update_dialog_content_block);
        assertEquals("修复若干问题", notes.getText().toString());
    }
}
