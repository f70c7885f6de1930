/*
 * Tests that NativeAudioCapture reports a failed microphone read and can then be started again. A
 * Robolectric shadow replaces the native onError callback with one that records the error codes.
 * ShadowAudioRecord's source provider counts each recorder it serves and makes every read return
 * ERROR_DEAD_OBJECT. After the first error the test starts capture a second time and waits for a
 * second recorder.
 */
package app.landalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.landalia.sdk.LandaLiaFactory;
import com.landalia.sdk.NativeAudioCapture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The microphone capture as the native publisher drives it: open, then start, with the
 * recorder's reads fed by ShadowAudioRecord and the native error callback recorded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeAudioCaptureTest.ShadowNativeAudioCapture.class)
public class NativeAudioCaptureTest {

    @Implements(NativeAudioCapture.class)
    public static class ShadowNativeAudioCapture {
        /**
         * Static so that the shadow and the test share it; nothing shown clears it between tests.
         */
        static final List<Integer> errors = new CopyOnWriteArrayList<>();

        @Implementation
        protected void onError(int error, long nativeInstance) {
            errors.add(error);
        }
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        // Clearing the source and releasing the media keep later tests from reading through this
        // provider.
        LandaLiaFactory.releaseMedia();
    }

    @Test
    public void aFailedReadIsReportedAndCaptureCanStartAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LandaLiaFactory.initContext(app);
        // The microphone is taken by another app: every read fails.
        AtomicInteger recorders = new AtomicInteger();
        ShadowAudioRecord.setSourceProvider(record -> {
            recorders.incrementAndGet();
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                    return AudioRecord.ERROR_DEAD_OBJECT;
                }
            };
        });
        NativeAudioCapture capture = new NativeAudioCapture(1L);
        // The test expects 0 from open before any read happens.
        assertEquals(0, capture.open(48000, 1, 2, 480, MediaRecorder.AudioSource.MIC));

        capture.start();
        waitFor(() -> ShadowNativeAudioCapture.errors.size() == 1);
        assertEquals(AudioRecord.ERROR_DEAD_OBJECT, (int) ShadowNativeAudioCapture.errors.get(0));
        capture.start();
        // A second recorder shows that starting again after the error built a new AudioRecord
        // instead of reusing the failed one.
        waitFor(() -> recorders.get() == 2);
        capture.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        // Unlike the other tests' waitFor helpers, this one asserts after the 10-second wait, and
        // it never idles the main looper.
        assertTrue(done.getAsBoolean());
    }
}
