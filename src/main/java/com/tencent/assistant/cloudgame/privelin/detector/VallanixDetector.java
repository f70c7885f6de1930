/*
 * Runs a network detection for one game through the GmCg SDK and reports to an
 * ICgDetectorCallback. Each start creates a new SDK detector for the stored game id, attaches a
 * listener, and then starts it. The result's speedMismatch value is forwarded unchanged, and SDK
 * errors are turned into a NET_DETECTOR_BAD CGError. Start and update events are ignored. Stopping
 * acts only on the detector from the latest start.
 */
package com.tencent.assistant.cloudgame.privelin.detector;

import com.tencent.assistant.cloudgame.api.detector.IDetector;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import logging.Logger2;
import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.api.GmCgPlayDetectorListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayNetDetector;
import com.tencent.gamematrix.gmcg.api.model.GmCgNetDetectionInfo;
import com.tencent.gamematrix.gmcg.sdk.GmCgSdk;

import java.util.List;

public class VallanixDetector implements IDetector {

    private static final String TAG = "CGSdk.VallanixDetector";

    private GmCgPlayNetDetector detector;
    private String gameId;

    public VallanixDetector(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public void startDetector(ICgDetectorCallback callback) {
        Logger2.i(TAG, "startDetector");
        startDetectorInner(callback);
    }

    private void startDetectorInner(ICgDetectorCallback callback) {
        // Each call overwrites the field with a new detector, so stopDetector reaches only the
        // newest one.
        detector = GmCgSdk.createPlayNetDetector(gameId);
        detector.setPlayDetectorListener(new GmCgPlayDetectorListener() {
            @Override
            public void onGmCgNetDetectResult(int speedMismatch, boolean fromHistory, List<GmCgNetDetectionInfo> info) {
                Logger2.i(TAG, "onGmCgNetDetectResult: state" + speedMismatch);
                // fromHistory and the detection info list are dropped; only speedMismatch reaches
                // the caller.
                callback.onDetectorResult(speedMismatch);
            }

            @Override
            public void onGmCgDetectorStart(boolean timeout, float isp, float score) {

            }

            @Override
            public void onGmCgDetectorUpdate(int state) {

            }

            @Override
            public void onGmCgDetectorError(GmCgError gmCgError) {
                Logger2.e(TAG, "startDetector onGmCgDetectorError : " + gmCgError.getDetailErrorMsg());
                // The fixed codes -1010 and -1 are passed as they stand, and the SDK's error code
                // and message fill the other fields.
                callback.onError(CGError.create(
                        CGErrorType.NET_DETECTOR_BAD,
                        -1010,
                        gmCgError.getErrorCode(),
                        -1,
                        gmCgError.getErrorMsg()));
            }
        });
        // Starts only after the listener is attached, so results and errors reach the callback.
        detector.startDetector();
    }

    @Override
    public void stopDetector() {
        // The field is null until the first start, so stopping before any start does nothing.
        if (detector != null) {
            Logger2.i(TAG, "stopDetector");
            detector.stopDetector();
        }
    }
}
