package com.tencent.ehe.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.tencent.ehe.base.AASchemeProxyActivity;
import com.tencent.ehe.chief.EheChiefActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An ehe:// link resolves to the scheme proxy, which hands it to the home activity and closes. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void deepLinkOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("ehe://ehe-app/search");
        Intent view = new Intent(Intent.ACTION_VIEW, uri);
        assertEquals(AASchemeProxyActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        AASchemeProxyActivity proxy = Robolectric.buildActivity(AASchemeProxyActivity.class, view).setup().get();

        Intent started = shadowOf(proxy).getNextStartedActivity();
        assertEquals(EheChiefActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(uri, started.getData());
        assertTrue(proxy.isFinishing());
    }
}
