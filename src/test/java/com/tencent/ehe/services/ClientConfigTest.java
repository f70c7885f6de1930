package com.tencent.ehe.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.ehe.config.client.ClientConfig;
import com.tencent.ehe.utils.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.experiment.Experiment;
import localserver.ClientConfigHandlers;
import localserver.LocalServer;

/** The client config is fetched from the server, cached, and read back. */
@RunWith(RobolectricTestRunner.class)
public class ClientConfigTest {

    @Test
    public void configIsFetchedCachedAndReadBack() throws Exception {
        LocalServer.start();
        ClientConfigHandlers.register();
        ClientConfigHandlers.publishExperiment("custom_homepage_feeds_ads", 7, Map.of("max", "2"));

        // Experiments an earlier test stored are cleared, so only this fetch fills the store.
        MmkvUtil.putString("ClientExpSaveKey", "");
        // The experiments are read once a process, so this waits for the cache before reading. A fetch
        // still in flight from the app's start drops a new one, so it is asked for again until one lands.
        for (long end = System.currentTimeMillis() + 10_000;
             MmkvUtil.getString("ClientExpSaveKey").isEmpty() && System.currentTimeMillis() < end; ) {
            ClientConfig.INSTANCE.fetchExperimentIfNeeded(true, false);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Experiment exp = ClientConfig.INSTANCE.getExperiment("custom_homepage_feeds_ads");
        assertNotNull(exp);
        assertEquals(7L, exp.getExpId());
        assertEquals("2", exp.getParams().get("max"));
    }
}
