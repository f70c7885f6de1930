/*
 * Collects drawn video frames and attaches them to performance reports. It also hooks engine
 * events to mark the first-rendered-frame time and to send gaming heartbeats. Frames arrive
 * through onGmFrameDrawn into a staging list. Each onGmCgPlayPerfUpdate moves staged frames into a
 * second queue, attaches the due ones to the report, and forwards the report.
 * setGmCgPlayPerfObservable must be called before the first update, because that observer is used
 * without a null check.
 */
package com.tencent.assistant.cloudgame.metahub.gamepref;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.ExperienceFreeze;
import com.tencent.assistant.zennorio.api.bean.VideoFrameWrapper;
import com.tencent.assistant.cloudgame.api.engine.EmptyDeviceEventObservable;
import com.tencent.assistant.cloudgame.api.engine.EmptyPlayStatusObserver;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable;
import com.tencent.assistant.cloudgame.core.GmCgPlayPerfObservable;

import app.zennorio.linker.PerfReportInfo;
import zennorio.report.GameTechReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 主要用于游戏性能的统计工作，通过回调数据来处理
 */
public class LandaLiaPlayPerfInfoCollector {

    /**
     * A single static info object, shared by every collector, is passed with each heartbeat.
     */
    public static final PerfReportInfo PERF_INFO_WRAPPER = new PerfReportInfo();
    private static final String TAG = "LandaLiaPlayPerfInfoCollector";

    /**
     * Staging list filled by onGmFrameDrawn; every access locks on the list itself.
     */
    private final List<VideoFrameWrapper> firstVideoFrames = new ArrayList<>();
    /**
     * Holds frames not yet attached to a report, in the order they were moved here. Its
     * synchronized wrapper covers single calls, and the drain loop locks on it explicitly.
     */
    private final List<VideoFrameWrapper> secondVideoFrames = Collections.synchronizedList(new LinkedList<>());

    private final GameEngine engine;
    private GmCgPlayPerfObservable gmCgPlayPerfObservable;

    /**
     * The observer fields are initialized before this body runs, so they are non-null when
     * registered. With a null engine nothing is registered, so no heartbeat is sent.
     */
    public LandaLiaPlayPerfInfoCollector(GameEngine engine) {
        this.engine = engine;
        if (engine != null) {
            engine.addPlayStatusObserver(cgPlayStatusObservable);
            engine.addDeviceEventObservable(deviceEventObservable);
        }
    }

    public void setGmCgPlayPerfObservable(GmCgPlayPerfObservable gmCgPlayPerfObservable) {
        this.gmCgPlayPerfObservable = gmCgPlayPerfObservable;
    }

    public void onGmCgPlayPerfUpdate(PerfReportInfo wrapper) {
        // Swapping under the staging lock keeps that lock short, so drawing threads can keep
        // adding while the drain below works on the second list.
        synchronized (firstVideoFrames) {
            secondVideoFrames.addAll(firstVideoFrames);
            firstVideoFrames.clear();
        }

        synchronized (secondVideoFrames) {
            Iterator<VideoFrameWrapper> iterator = secondVideoFrames.iterator();
            while (iterator.hasNext()) {
                VideoFrameWrapper item = iterator.next();
                // Draining stops at the first frame stamped after the report time, even if older
                // frames follow it. For example, with report time 100 and stamps 90, 110, 95, only
                // 90 is attached and the other two wait for a later report.
                if (item.getTimestamp() > wrapper.getElapsedRealtime()) {
                    break;
                }
                wrapper.getFrameWrappers().add(item);
                iterator.remove();
            }
        }
        gmCgPlayPerfObservable.onGmCgPlayPerfUpdate(wrapper);
    }

    public void onGmFrameDrawn(VideoFrameWrapper videoFrameWrapper) {
        synchronized (firstVideoFrames) {
            firstVideoFrames.add(videoFrameWrapper);
        }
    }

    /**
     * Drops all pending frames. The shared report info and the registered observers are left as
     * they are.
     */
    public void release() {
        synchronized (firstVideoFrames) {
            firstVideoFrames.clear();
        }
        secondVideoFrames.clear();
    }

    private final GameEngine.PlayStatusObserver cgPlayStatusObservable = new EmptyPlayStatusObserver() {

        @Override
        public void onFirstFrameRendered() {
            super.onFirstFrameRendered();
            GameTechReporter.markStartTime();
        }
    };

    private final ICGDeviceEventObservable deviceEventObservable = new EmptyDeviceEventObservable() {

        @Override
        public void onGmCgPlayDcEventLoginResult(String params, int payloadSize, boolean asyncResult) {
            super.onGmCgPlayDcEventLoginResult(params, payloadSize, asyncResult);
            if (engine == null) {
                return;
            }
            CGRecord cgGameRecord = engine.getRecord();
            ExperienceFreeze experienceFreeze = cgGameRecord.getExperienceFreeze();

            // The heartbeat is skipped when freeze info is missing or freeze reporting is off, or
            // when the record is marked midgame.
            if (experienceFreeze == null || !experienceFreeze.isReportFreezeInfo() || cgGameRecord.isMidgame()) {
                return;
            }

            GameTechReporter.reportGamingHeartBeat(engine, PERF_INFO_WRAPPER);
        }

    };


}
