package com.tencent.ehe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.ehe.config.client.ClientConfig;
import com.tencent.ehe.utils.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import localserver.ClientConfigHandlers;

/** The README's start runs the app with the server stand-ins: the client config the app asks for at start is served. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void theStartIsAnsweredByTheStandIns() throws Exception {
        ClientConfigHandlers.publishExperiment("start_layer", 11, Map.of());
        MmkvUtil.putString("ClientExpSaveKey", "");

        new StartApp().start();
        // The app asks for the client config at start; a fetch still in flight from an earlier start of this process
        // drops a new one, so it is asked for again until one lands.
        for (long end = System.currentTimeMillis() + 10_000;
             !MmkvUtil.getString("ClientExpSaveKey").contains("start_layer") && System.currentTimeMillis() < end; ) {
            ClientConfig.INSTANCE.fetchExperimentIfNeeded(true, false);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(MmkvUtil.getString("ClientExpSaveKey").contains("start_layer"));
    }
}
