/*
 * Buffers rendered video frames and attaches them to performance updates for one cloud game
 * engine, and hooks that engine's first-frame and login-result callbacks for reporting. Frames
 * arrive through onGmFrameDrawn into a first buffer. Each onGmCgPlayPerfUpdate moves them into a
 * second buffer, then hands over, in order, frames whose timestamp is not later than the update's
 * current real time before forwarding the wrapper. setGmCgPlayPerfObservable must be called before
 * the first update. release empties both buffers and the EGL renderer instrumentation.
 */
package com.tencent.assistant.cloudgame.gamematrix.reporter.gamepref;

import com.tencent.assistant.cloudgame.api.GmCgPlayPerfInfoWrapper;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.ExperienceFreeze;
import com.tencent.assistant.zennorio.api.bean.VideoFrameWrapper;
import com.tencent.assistant.cloudgame.api.engine.DefaultCGDeviceEventObservable;
import com.tencent.assistant.cloudgame.api.engine.DefaultCGPlayStatusObservable;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable;
import com.tencent.assistant.cloudgame.core.GmCgPlayPerfObservable;
import com.tencent.assistant.cloudgame.core.report.CloudGameTechReporter;
import com.tencent.assistant.cloudgame.privelin.instrument.EglRendererInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CgPlayPerfInfoCollector {

    private static final String TAG = "CgPlayPerfInfoCollector";

    private final ICGEngine engine;

    private GmCgPlayPerfObservable gmCgPlayPerfObservable;

    /**
     * Static and shared by every collector. It is the wrapper passed to reportExperiencePerf on a
     * login result, not the one given to onGmCgPlayPerfUpdate.
     */
    private static final GmCgPlayPerfInfoWrapper PERF_INFO_WRAPPER = new GmCgPlayPerfInfoWrapper();

    /**
     * 第一缓冲区
     */
    private final List<VideoFrameWrapper> firstVideoFrames = new ArrayList<>();
    /**
     * 第二缓冲区
     */
    private final List<VideoFrameWrapper> secondVideoFrames = Collections.synchronizedList(new LinkedList<VideoFrameWrapper>());


    /**
     * Keeps the default handling, then also passes the first rendered frame to the EGL
     * instrumentation and the tech reporter.
     */
    private final ICGEngine.ICGPlayStatusObservable cgPlayStatusObservable = new DefaultCGPlayStatusObservable() {

        @Override
        public void onFirstFrameRendered() {
            super.onFirstFrameRendered();
            EglRendererInstrumentation.onFirstFrameRendered();
            // 第一帧事件
            CloudGameTechReporter.onFirstFrameRendered();
        }
    };

    private final ICGDeviceEventObservable deviceEventObservable = new DefaultCGDeviceEventObservable() {
        @Override
        public void onGmCgPlayDcEventLoginResult(String msgId, final int code, final boolean success) {
            // Freeze metrics are reported only when the record asks for freeze info and the
            // session is not a midgame one. A null engine or record simply skips the report.
            super.onGmCgPlayDcEventLoginResult(msgId, code, success);

            if (engine == null) {
                return;
            }

            CGRecord ccGameRecord = engine.getCCGameRecord();

            if (ccGameRecord == null) {
                return;
            }

            ExperienceFreeze experienceFreeze = ccGameRecord.getExperienceFreeze();
            if (experienceFreeze != null && experienceFreeze.isReportFreezeInfo() && !ccGameRecord.isMidgame()) {
                // 登录结果回调后上报卡顿相关指标
                CloudGameTechReporter.reportExperiencePerf(engine, PERF_INFO_WRAPPER);
            }
        }
    };

    /**
     * A null engine is allowed: nothing is registered, and the login-result handler returns early.
     */
    public CgPlayPerfInfoCollector(ICGEngine engine) {
        this.engine = engine;
        if (engine != null) {
            engine.registerCGPlayStatusObservable(cgPlayStatusObservable);
            engine.registerCgPlayDeviceObservable(deviceEventObservable);
        }
    }

    public void setGmCgPlayPerfObservable(GmCgPlayPerfObservable gmCgPlayPerfObservable) {
        this.gmCgPlayPerfObservable = gmCgPlayPerfObservable;
    }

    public void onGmCgPlayPerfUpdate(GmCgPlayPerfInfoWrapper perfInfoWrapper) {
        // Frames are moved under the same lock onGmFrameDrawn adds under, so no frame can arrive
        // between addAll and clear and be lost.
        synchronized (firstVideoFrames) {
            secondVideoFrames.addAll(firstVideoFrames);
            firstVideoFrames.clear();
        }

        // Iterating a synchronizedList requires holding the list's own lock by hand. This also
        // keeps release's clear, which takes that lock, from running mid-loop.
        synchronized (secondVideoFrames) {
            Iterator<VideoFrameWrapper> secondIterator = secondVideoFrames.iterator();
            while (secondIterator.hasNext()) {
                VideoFrameWrapper videoFrameWrapper = secondIterator.next();
                // The loop stops at the first frame newer than the update time, and every frame
                // behind it waits too. For example, with frames at 100, 200 and 300 and a current
                // time of 250, the first two are added and removed, and 300 stays for the next
                // update.
                if (videoFrameWrapper.getTimestamp() > perfInfoWrapper.getCurrentRealTime()) {
                    break;
                }
                perfInfoWrapper.addVideoFrame(videoFrameWrapper);
                secondIterator.remove();
            }
        }

        // Requires setGmCgPlayPerfObservable to have been called first; a null observer here
        // throws NullPointerException.
        gmCgPlayPerfObservable.onGmCgPlayPerfUpdate(perfInfoWrapper);
    }

    public void onGmFrameDrawn(VideoFrameWrapper videoFrameWrapper) {
        synchronized (firstVideoFrames) {
            firstVideoFrames.add(videoFrameWrapper);
        }
    }

    public void release() {
        synchronized (firstVideoFrames) {
            firstVideoFrames.clear();
        }
        // The synchronized list's clear takes the list's own lock internally, so unlike the first
        // buffer it needs no explicit block.
        secondVideoFrames.clear();
        EglRendererInstrumentation.release();
    }
}
