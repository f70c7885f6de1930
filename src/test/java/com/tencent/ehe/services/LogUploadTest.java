/*
 * Logs one line through AALogUtil, asks it to upload the logs to a local diagnose server, waits on
 * the listener, then unzips the received upload and looks for that line. Listener callbacks are
 * not awaited directly, so the test polls its event list for up to ten seconds. The expected order
 * is start then success; a failure event would show in the assertion message with its error code.
 */
package com.tencent.ehe.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.tencent.ehe.utils.AALogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

import app.diagnose.LogUploadListener;
import localserver.DiagnoseHandlers;
import localserver.LocalServer;

/** A feedback log upload packs the app's log files, with the lines the app logged, and the diagnose server receives them. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    @Test
    public void logsReachTheDiagnoseServer() throws Exception {
        LocalServer.start();
        DiagnoseHandlers.register();
        Application app = RuntimeEnvironment.getApplication();
        // init runs before the log call so that the line goes into the app's log file that the
        // upload packs.
        AALogUtil.init(app, true);
        AALogUtil.i("LogUploadTest", "the feed stays empty");
        SystemClock.sleep(5_000); // the app has run a while before the ask
        List<String> events = new ArrayList<>();

        AALogUtil.uploadLogs(app, "ehe_feedback", "the feed does not load", new LogUploadListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFailure(int errorCode) {
                events.add("failure " + errorCode);
            }
        });
        // The loop ends once two events have arrived or ten seconds have passed. After a timeout,
        // the asserts report whatever did arrive.
        for (long end = System.currentTimeMillis() + 10_000; events.size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }

        assertEquals(List.of("start", "success"), events);
        // Exactly one upload must be stored under the "ehe_feedback" name.
        assertEquals(1, DiagnoseHandlers.uploads("ehe_feedback").size());
        // the zip carries the app's log file with the line logged before the upload
        StringBuilder logged = new StringBuilder();
        // Every zip entry is read in full and appended, so the line is found whichever log file
        // holds it.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(DiagnoseHandlers.uploads("ehe_feedback").get(0)))) {
            while (zip.getNextEntry() != null) {
                logged.append(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        // The expected text has the "I/tag: message" shape of an info-level line. The whole
        // unpacked content is the failure message.
        assertTrue(logged.toString(), logged.toString().contains("I/LogUploadTest: the feed stays empty"));
    }
}
