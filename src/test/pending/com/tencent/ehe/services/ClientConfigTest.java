package com.tencent.ehe.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.tencent.ehe.config.client.ClientConfig;
import com.tencent.ehe.utils.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.experiment.ClientExperiments;
import app.experiment.Experiment;
import localserver.ClientConfigHandlers;
import localserver.LocalServer;

/** The client config is fetched from the server, cached, and read back by both experiment readers. */
@RunWith(RobolectricTestRunner.class)
public class ClientConfigTest {

    @Test
    public void configIsFetchedCachedAndReadBack() throws Exception {
        LocalServer.start();
        ClientConfigHandlers.register();
        ClientConfigHandlers.publishExperiment("custom_homepage_feeds_ads", 7, Map.of("max", "2"));

        ClientConfig.INSTANCE.fetchExperimentIfNeeded(true, false);
        // The experiments are read once a process, so this waits for the cache before reading.
        for (long end = System.currentTimeMillis() + 10_000;
             MmkvUtil.getString2("ClientExpSaveKey").isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Experiment exp = ClientConfig.INSTANCE.getExperiment("custom_homepage_feeds_ads");
        assertNotNull(exp);
        assertEquals(7L, exp.getExpId());
        assertEquals("2", exp.getParams().get("max"));

        Experiment cached = ClientExperiments.INSTANCE.getExperiment("custom_homepage_feeds_ads");
        assertEquals(7L, cached.getExpId());
    }
}
