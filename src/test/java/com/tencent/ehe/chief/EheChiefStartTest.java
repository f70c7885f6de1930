package com.tencent.ehe.chief;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.tencent.ehe.R;
import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.service.application.LaunchTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import app.core.AppBootstrap;
import app.lifecycle3.PrivatePolicy;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as the launcher runs it: the Application from the manifest, the privacy gate on
 * the home screen, and the services, Flutter engine and home page once the policy is agreed.
 */
@RunWith(RobolectricTestRunner.class)
public class EheChiefStartTest {

    @Test
    public void privacyGateThenHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AABaseApplication);
        assertSame(app, AppBootstrap.getApplication());
        PrivatePolicy policy = PrivatePolicy.getInstance();
        if (policy.isAgreed()) {
            // another test of this process agreed already; the stored agreement of this start is empty
            policy.revokeAgreement();
        }

        // disagree: the dialog closes with the home screen, nothing is agreed
        ActivityController<EheChiefActivity> first = Robolectric.buildActivity(EheChiefActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.disagreeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(policy.isAgreed());
        assertTrue(first.get().isFinishing());

        // agree: the services start, the splash (no ad) goes and the Flutter home page is added
        ActivityController<EheChiefActivity> home = Robolectric.buildActivity(EheChiefActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agreeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(policy.isAgreed());
        assertFalse(dialog.isShowing());
        EheChiefActivity activity = home.get();
        assertFalse(activity.isFinishing());
        assertNull("splash removed", activity.findViewById(R.id.fmSplashMain));
        View business = activity.findViewById(R.id.fl_flutter_business);
        assertNotNull(business);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("business_fragment_tag"));

        // the engine made at start carries the app's channels
        assertNotNull(LaunchTaskManager.flutterEngine);
        AtomicReference<Object> reply = new AtomicReference<>();
        ByteBuffer call = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("getToastCloudConfig", null));
        LaunchTaskManager.flutterEngine.getDartExecutor().handleMessageFromDart("configChannel", call,
                r -> reply.set(StandardMethodCodec.INSTANCE.decodeEnvelope(r)));
        assertEquals("{}", reply.get());
    }
}
