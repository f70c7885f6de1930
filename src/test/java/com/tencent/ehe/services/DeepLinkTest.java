package com.tencent.ehe.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tencent.ehe.base.AASchemeProxyActivity;
import com.tencent.ehe.chief.EheChiefActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import app.lifecycle3.PrivatePolicy;
import flutterhost.DartSide;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.MethodCall;

/**
 * An ehe:// link resolves to the scheme proxy, which hands it to the home activity and closes; the running home
 * screen hands it to the Dart side's navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void deepLinkOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<EheChiefActivity> home = home();
        // The navigation recorder is in place before the link is delivered, so the route call is
        // captured.
        List<MethodCall> navigation = navigation(home.get());
        Uri uri = Uri.parse("ehe://ehe-app/openMatrix?gameEntranceId=12&pkgName=com.example.game");
        Intent view = new Intent(Intent.ACTION_VIEW, uri);
        assertEquals(AASchemeProxyActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        // setup drives the proxy through creation, which is when it forwards the link.
        AASchemeProxyActivity proxy = Robolectric.buildActivity(AASchemeProxyActivity.class, view).setup().get();

        Intent started = shadowOf(proxy).getNextStartedActivity();
        assertEquals(EheChiefActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(uri, started.getData());
        assertTrue(proxy.isFinishing());

        // newIntent hands the forwarded intent to the already running home activity instead of
        // starting a new one.
        home.newIntent(started);
        DartSide.idle();
        assertEquals(1, navigation.size());
        assertEquals("pushRouteInformation", navigation.get(0).method);
        // The route location is the whole link string, query included.
        assertEquals(Map.of("location", uri.toString()), navigation.get(0).arguments);
    }

    /** The home screen of a user who agreed to the privacy policy. */
    static ActivityController<EheChiefActivity> home() {
        // Policy agreement is a prerequisite of the home screen; the guard agrees only when no
        // earlier test already has.
        if (!PrivatePolicy.getInstance().isAgreed()) {
            PrivatePolicy.getInstance().agree();
        }
        ActivityController<EheChiefActivity> home = Robolectric.buildActivity(EheChiefActivity.class).setup();
        // Idling the main looper runs startup work posted during setup before the controller is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The route calls that the home screen's Flutter page makes to its Dart side. */
    static List<MethodCall> navigation(EheChiefActivity home) {
        // The fragment is looked up by tag. A missing fragment gives null and a
        // NullPointerException on the next line, and a non-Flutter fragment fails the cast.
        FlutterFragment page = (FlutterFragment) home.getSupportFragmentManager().findFragmentByTag("business_fragment_tag");
        return new DartSide(page.getFlutterEngine()).receive("flutter/navigation", null);
    }
}
