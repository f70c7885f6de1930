package com.tencent.ehe.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import com.tencent.ehe.utils.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import ad.nativead.NativeAdChannel;
import ad.nativead.NativeAdViewFactory;
import flutterhost.DartSide;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The feed asks for its ad slots over the native-ad channel; the ad service has no ad, so each slot
 * stays empty and the feed goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {

    @Test
    public void feedGoesOnWithoutAnAd() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvUtil.putString("ClientExpSaveKey",
                "{\"custom_homepage_feeds_ads\":{\"exp_id\":\"3\",\"params\":{\"max\":\"2\"}}}");
        Robolectric.buildActivity(Activity.class).setup();
        FlutterEngine engine = new FlutterEngine(app);
        NativeAdChannel.INSTANCE.register(engine);
        DartSide dart = new DartSide(engine);
        Map<String, Object> slot = Map.of("postIdType", 1, "postIndex", 0);

        assertEquals("", dart.invoke("eheNativeAdMethodChannel", "queryAdDataId", slot).value);
        DartSide.idle();
        // The ad service answered that it has no ad; the next query asks again and is still empty.
        assertEquals("", dart.invoke("eheNativeAdMethodChannel", "queryAdDataId", slot).value);
        assertNotNull(new NativeAdViewFactory()
                .create(app, 1, Map.of("postType", 1, "postIndex", 0, "adDataId", "")).getView());
        assertEquals(true, dart.invoke("eheNativeAdMethodChannel", "recommendRefresh", null).value);
    }
}
