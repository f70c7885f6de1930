/*
 * Builds cloud-gaming telemetry events (allocation, gaming, download and queue heartbeats, errors,
 * first-frame render and per-frame freezes) as string-keyed maps and sends them to ReportManager
 * and to the beacon wrapper under named events. The public reporters fill event-specific fields,
 * then call putCommonFields, which adds engine, record, privilege and extra config fields and
 * abandons the report when the engine is null; buildReport then wraps the map in a ReportEvent.
 * The batched heartbeats condense a list of performance samples through aggregateHeartBeat and
 * accumulateFreezeDelta into one PerfStats. The static lastHeartbeatTime is shared by
 * markStartTime and the gaming heartbeat, and markStartTime must run first or
 * reportGamingHeartBeat sends nothing.
 */
package zennorio.report;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import reportcore.ReportEvent;
import reportcore.ReportManager;
import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.GameSession;
import app.zennorio.linker.PerfReportInfo;
import app.speedlimit.SpeedLimitManager;
import perf.PerfStats;
import zennorio.report2.BeaconReportWrapper;
import zennorio.report2.ReportInfoProvider;
import zennorio.tracking.JsonSerializer2;
import com.tencent.assistant.zennorio.api.bean.CGHeartBeatPlayPerfInfo;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.CustomTerminalInfo;
import com.tencent.assistant.zennorio.api.bean.VideoFrameWrapper;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.engine.NewGamingHeartBeatMgr;
import com.tencent.assistant.cloudgame.core.daycard.DayCardPrivilegeDataManager;
import com.tencent.assistant.zennorio.core.speedlimit.calculator.SpeedLimitFields;
import logging.Logger2;
import state.ZennoRioStateReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameTechReporter {
    /**
     * Elapsed-realtime timestamp (ms since boot) of the last gaming heartbeat, shared by all
     * engines because it is static; it stays 0 until markStartTime runs, and reportGamingHeartBeat
     * returns early while it is 0 or less.
     */
    private static long lastHeartbeatTime;

    /**
     * Every event from this class goes through here, so the fixed event id, result -1, sub type 0
     * and status 0 are identical across reports and only the type code passed by the caller (69,
     * 70, 71 or 72 here) tells them apart; the caller's map becomes the event parameters.
     */
    private static ReportEvent buildReport(int type, Map<String, Object> map) {
        ReportEvent reportEvent = ReportEvent.create(type, 10246, "99");
        reportEvent.setEventId(10246);
        reportEvent.setResult(-1);
        reportEvent.setParams(map);
        reportEvent.setSubType(0);
        reportEvent.setStatus(0);
        return reportEvent;
    }

    // Maps the codec configuration and terminal model to a numeric decode model code.
    private static int getDecodeModel(CGHeartBeatPlayPerfInfo cGHeartBeatPlayPerfInfo, CustomTerminalInfo customTerminalInfo) {
        // The video-config H.265 flag is checked before the codec-config flag, so when both are
        // set the result comes from the first branch (1, 4 or 7) and 8 is never returned.
        if (cGHeartBeatPlayPerfInfo.pShouldUseH265FromVideoConfig) {
            if (customTerminalInfo.getModel().equals("yyb_model_h265")) {
                // byDetection picks between two codes for the same model string, e.g. the H.265
                // model gives 4 when byDetection() is true and 1 otherwise; the H.264 branches
                // below follow the same pattern (5/2 and 6/3).
                return customTerminalInfo.byDetection() ? 4 : 1;
            }
            return 7;
        } else if (cGHeartBeatPlayPerfInfo.pShouldUseH265FromCodecConfig) {
            return 8;
        } else {
            // Reached only when neither H.265 flag is set; a model string matching none of the
            // comparisons falls through to 9.
            if (customTerminalInfo.getModel().equals("yyb_model_h264_1")) {
                return customTerminalInfo.byDetection() ? 5 : 2;
            }
            if (customTerminalInfo.getModel().equals("yyb_model_h264_2")) {
                return customTerminalInfo.byDetection() ? 6 : 3;
            }
            // getModel() is called without a null check in every branch, so the terminal info of
            // each sample must carry a model string.
            return 9;
        }
    }

    private static PerfStats aggregateHeartBeat(GameEngine gameEngine, ArrayList<PerfReportInfo> arrayList) {
        // An empty PerfStats is returned for a null or empty list, so callers always get an object
        // to pass to PerfStats.addTo and the divisions by size below never see 0.
        PerfStats perfStats = new PerfStats();
        if (arrayList == null) {
            return perfStats;
        }
        int size = arrayList.size();
        if (size <= 0) {
            return perfStats;
        }
        // Scratch accumulator: rate-like fields are summed, then divided by the sample count after
        // the loop, while resolution, decode type and decode model keep the value of the last
        // sample that supplied one.
        CGHeartBeatPlayPerfInfo cGHeartBeatPlayPerfInfo = new CGHeartBeatPlayPerfInfo();
        for (int i = 0; i < size; i++) {
            CGHeartBeatPlayPerfInfo perfInfo = arrayList.get(i).getPerfInfo();
            // Only positive values are summed, yet the divisor is still the full list size, so
            // missing samples pull the average down; e.g. video bitrates 3000, 0, 3000 give 6000 /
            // 3 = 2000, not 3000.
            if (perfInfo.pVideoBitrate > 0) {
                cGHeartBeatPlayPerfInfo.pVideoBitrate += perfInfo.pVideoBitrate;
            }
            if (perfInfo.pVideoFramerate > 0.0d) {
                cGHeartBeatPlayPerfInfo.pVideoFramerate += perfInfo.pVideoFramerate;
            }
            if (perfInfo.pVideoRtt > 0) {
                cGHeartBeatPlayPerfInfo.pVideoRtt += perfInfo.pVideoRtt;
            }
            if (perfInfo.pVideoDecodeTimeMs > 0) {
                cGHeartBeatPlayPerfInfo.pVideoDecodeTimeMs += perfInfo.pVideoDecodeTimeMs;
            }
            // Width and height are taken separately, each from the last sample with a positive
            // value, so the resulting resolution string may combine values from two different
            // samples.
            if (perfInfo.pVideoFrameWidth > 0) {
                cGHeartBeatPlayPerfInfo.pVideoFrameWidth = perfInfo.pVideoFrameWidth;
            }
            if (perfInfo.pVideoFrameHeight > 0) {
                cGHeartBeatPlayPerfInfo.pVideoFrameHeight = perfInfo.pVideoFrameHeight;
            }
            if (perfInfo.pWebrtcNetworkBandwidth > 0) {
                cGHeartBeatPlayPerfInfo.pWebrtcNetworkBandwidth += perfInfo.pWebrtcNetworkBandwidth;
            }
            if (!TextUtils.isEmpty(perfInfo.pDecodeType)) {
                cGHeartBeatPlayPerfInfo.pDecodeType = perfInfo.pDecodeType;
            }
            // The hardware-decode flag is sticky: one sample with it set makes the aggregate
            // report 1.
            if (perfInfo.pShouldUseHwDecodeFromVideoConfig) {
                cGHeartBeatPlayPerfInfo.pShouldUseHwDecodeFromVideoConfig = true;
            }
            if (perfInfo.pBitrate > 0) {
                cGHeartBeatPlayPerfInfo.pBitrate += perfInfo.pBitrate;
            }
            if (perfInfo.pAudioBitrate > 0) {
                cGHeartBeatPlayPerfInfo.pAudioBitrate += perfInfo.pAudioBitrate;
            }
            if (perfInfo.pWebrtcNetworkQuality > 0) {
                cGHeartBeatPlayPerfInfo.pWebrtcNetworkQuality += perfInfo.pWebrtcNetworkQuality;
            }
            if (perfInfo.pVideoStutterLatency > 0) {
                cGHeartBeatPlayPerfInfo.pVideoStutterLatency += perfInfo.pVideoStutterLatency;
            }
            if (perfInfo.pVideoPacketsLossPercentage > 0) {
                cGHeartBeatPlayPerfInfo.pVideoPacketsLossPercentage += perfInfo.pVideoPacketsLossPercentage;
            }
            // Recomputed for every sample, so the reported decode model is the one derived from
            // the last sample in the list.
            cGHeartBeatPlayPerfInfo.pDecodeModel = getDecodeModel(perfInfo, arrayList.get(i).getTerminalInfo());
            // Cumulative counters need a previous sample to form a delta, so the first sample only
            // serves as a baseline; with a single sample all freeze, frame and packet counts stay
            // 0.
            if (i > 0) {
                accumulateFreezeDelta(cGHeartBeatPlayPerfInfo, perfInfo, arrayList.get(i - 1).getPerfInfo());
            }
        }
        // Integer division truncates the averages; e.g. RTT samples 40, 45 and 46 sum to 131 and
        // give 131 / 3 = 43.
        long avgBitrate = cGHeartBeatPlayPerfInfo.pVideoBitrate / size;
        long avgRtt = cGHeartBeatPlayPerfInfo.pVideoRtt / size;
        double avgFrameRate = cGHeartBeatPlayPerfInfo.pVideoFramerate / size;
        // Values above these bounds are logged together with a dump of the whole sample list, but
        // are still reported unchanged below.
        if (avgBitrate > 20000 || avgRtt > 10000 || avgFrameRate > 60.0d || cGHeartBeatPlayPerfInfo.pVideoFramesReceived > 3600) {
            logHeartBeatError("totalBitRate: " + avgBitrate + ", totalNetworkRtt: " + avgRtt + ", totalFrameRate: " + avgFrameRate + ", FramesReceived:" + cGHeartBeatPlayPerfInfo.pVideoFramesReceived, gameEngine, arrayList);
        }
        perfStats.setVideoBitrate(avgBitrate);
        perfStats.setFrameRate(avgFrameRate);
        perfStats.setRttMs((int) avgRtt);
        // Yields "0x0" when no sample had a positive width or height.
        perfStats.setResolution(cGHeartBeatPlayPerfInfo.pVideoFrameWidth + "x" + cGHeartBeatPlayPerfInfo.pVideoFrameHeight);
        perfStats.setDecodeType(cGHeartBeatPlayPerfInfo.pDecodeType);
        perfStats.setDecodeModel(cGHeartBeatPlayPerfInfo.pDecodeModel);
        perfStats.setHwDecode(cGHeartBeatPlayPerfInfo.pShouldUseHwDecodeFromVideoConfig ? 1 : 0);
        // The summed counters are narrowed to int here, which drops the fractional part of the
        // freeze duration; e.g. 2.7 becomes 2.
        perfStats.setFreezeCount((int) cGHeartBeatPlayPerfInfo.pVideoFreezeCount);
        perfStats.setFreezeDuration((int) cGHeartBeatPlayPerfInfo.pVideoTotalFreezesDuration);
        perfStats.setFreezeDurationMs(cGHeartBeatPlayPerfInfo.pVideoTotalFreezesDurationMS);
        perfStats.setFramesDropped((int) cGHeartBeatPlayPerfInfo.pVideoFramesDropped);
        perfStats.setFramesReceived((int) cGHeartBeatPlayPerfInfo.pVideoFramesReceived);
        perfStats.setPacketsReceived((int) cGHeartBeatPlayPerfInfo.pVideoPacketsReceived);
        perfStats.setPacketsLost(cGHeartBeatPlayPerfInfo.pVideoPacketsLost);
        // Bandwidth, total bitrate, audio bitrate, decode time, stutter latency, packet-loss
        // percentage and network quality are all averaged over the full sample count, in the same
        // way as video bitrate above.
        perfStats.setBandwidth(cGHeartBeatPlayPerfInfo.pWebrtcNetworkBandwidth / size);
        perfStats.setTotalBitrate(cGHeartBeatPlayPerfInfo.pBitrate / size);
        perfStats.setAudioBitrate(cGHeartBeatPlayPerfInfo.pAudioBitrate / size);
        perfStats.setDecodeTimeMs(cGHeartBeatPlayPerfInfo.pVideoDecodeTimeMs / size);
        perfStats.setStutterLatency(cGHeartBeatPlayPerfInfo.pVideoStutterLatency / size);
        perfStats.setPacketsLossPercent(cGHeartBeatPlayPerfInfo.pVideoPacketsLossPercentage / size);
        perfStats.setQuality(cGHeartBeatPlayPerfInfo.pWebrtcNetworkQuality / size);
        return perfStats;
    }

    // Adds periodic freeze values directly; cumulative counters are added as the delta to the previous sample.
    private static void accumulateFreezeDelta(CGHeartBeatPlayPerfInfo total, CGHeartBeatPlayPerfInfo current, CGHeartBeatPlayPerfInfo previous) {
        // A null perf info on either side skips the pair entirely, so nothing from that interval
        // is counted, not even frames or packets.
        if (current == null || previous == null) {
            return;
        }
        // A periodic sample already holds only the freezes since the last sample, so it is added
        // as is and the previous sample is ignored for freeze values.
        if (current.pVideoFreezeIsPeriodic) {
            total.pVideoFreezeCount += current.pVideoFreezeCount;
            total.pVideoTotalFreezesDuration += current.pVideoTotalFreezesDuration;
            // This branch adds the raw duration value to the millisecond total without scaling,
            // unlike the cumulative branch below, which multiplies by 1000.
            total.pVideoTotalFreezesDurationMS = (int) (total.pVideoTotalFreezesDurationMS + current.pVideoTotalFreezesDuration);
        } else {
            // Counters that went backwards (e.g. previous 8, current 2 after a stream restart)
            // give a negative difference, which max clamps to 0 instead of subtracting; previous 5
            // and current 8 add 3.
            long freezeCountDelta = Math.max(0L, current.pVideoFreezeCount - previous.pVideoFreezeCount);
            double freezeDurationDelta = Math.max(0.0d, current.pVideoTotalFreezesDuration - previous.pVideoTotalFreezesDuration);
            total.pVideoFreezeCount += freezeCountDelta;
            total.pVideoTotalFreezesDuration += freezeDurationDelta;
            // The duration delta is converted to ms before being added, e.g. a 0.25 delta adds
            // 250; the sum is truncated to int.
            total.pVideoTotalFreezesDurationMS = (int) (total.pVideoTotalFreezesDurationMS + (freezeDurationDelta * 1000.0d));
        }
        // Frame and packet counters are always treated as cumulative, whatever the periodic flag
        // says, and are clamped the same way as the freeze counters.
        long framesDroppedDelta = Math.max(0L, current.pVideoFramesDropped - previous.pVideoFramesDropped);
        long framesReceivedDelta = Math.max(0L, current.pVideoFramesReceived - previous.pVideoFramesReceived);
        long packetsReceivedDelta = Math.max(0L, current.pVideoPacketsReceived - previous.pVideoPacketsReceived);
        long packetsLostDelta = Math.max(0, current.pVideoPacketsLost - previous.pVideoPacketsLost);
        total.pVideoFramesDropped += framesDroppedDelta;
        total.pVideoFramesReceived += framesReceivedDelta;
        total.pVideoPacketsReceived += packetsReceivedDelta;
        total.pVideoPacketsLost = (int) (total.pVideoPacketsLost + packetsLostDelta);
    }

    /**
     * The boolean tells callers whether to continue: false only for a null engine, in which case
     * the map is left untouched and the report is dropped.
     */
    private static boolean putCommonFields(GameEngine engine, Map<String, Object> map) {
        if (engine == null) {
            return false;
        }
        // The record is read without a null check, so a non-null engine with no record fails here.
        CGRecord record = engine.getRecord();
        map.put("uni_related_appid", record.getAppid());
        map.put("uni_game_pkg_name", record.getPackageName());
        map.put("uni_demo_id", record.getEntranceId());
        map.put("uni_zennorio_vender", engine.getPlatform().getPlatFormString());
        map.put("uni_device_id", record.getCgDeviceId());
        map.put("uni_cgdevice_id", record.getCgUserId());
        // Cluster, device area and battle id are added only when non-empty, so these keys can be
        // absent from the payload rather than blank.
        if (!TextUtils.isEmpty(record.getCluster())) {
            map.put("cluster", record.getCluster());
        }
        if (!TextUtils.isEmpty(record.getDeviceArea())) {
            map.put("device_area", record.getDeviceArea());
        }
        if (!TextUtils.isEmpty(engine.getSessionId())) {
            map.put("uni_battle_id", engine.getSessionId());
        }
        map.put("uni_sr_mode", engine.getState());
        map.put("uni_logined", engine.isPlaying());
        map.put("uni_user_privilege_type", DayCardPrivilegeDataManager.INSTANCE.getPrivilegeType().lowercaseName());
        // Run last, so extras whose keys match fields already in the map replace those values.
        putConfigParams(map);
        return true;
    }

    private static void putConfigParams(Map<String, Object> map) {
        Map<String, String> extras = ReportManager.getInstance().getExtras();
        if (extras != null) {
            // Any exception from the merge is logged and swallowed, so a failed merge still lets
            // the report go out with the fields gathered so far.
            try {
                map.putAll(extras);
            } catch (Exception e) {
                Logger2.error("ZennoRioTechReporter", e.getLocalizedMessage());
            }
        }
    }

    public static void reportAllocatedHeartBeat(GameEngine gameEngine) {
        Map<String, Object> hashMap = new HashMap<>();
        // Allocation heartbeat: carries only the two marker fields plus the common fields, and is
        // sent to the beacon before it is submitted to ReportManager.
        hashMap.put("report_element", "gamedemo");
        hashMap.put("uni_heartbeat_type", "allocated");
        if (!putCommonFields(gameEngine, hashMap)) {
            return;
        }
        ReportEvent build = buildReport(70, hashMap);
        Logger2.info("ZennoRioTechReporter", "reportAllocatedHeartBeat map:" + build.toString());
        BeaconReportWrapper.getInstance().reportToBeacon("GameDemoHeartbeatMonitor", JsonSerializer2.toJson(hashMap));
        ReportManager.getInstance().submit(build);
    }

    private static void reportExperienceFreeze(@NonNull GameEngine gameEngine, @NonNull Map<String, Object> map, PerfReportInfo perfReportInfo) {
        // Stores the time since the previous gaming heartbeat (or since markStartTime), then moves
        // the mark; e.g. markStartTime at 10000 ms and a heartbeat at 70000 ms put 60000, and the
        // next heartbeat at 130000 ms puts 60000 again.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        map.put("uni_increase_play_duration", elapsedRealtime - lastHeartbeatTime);
        lastHeartbeatTime = elapsedRealtime;
        // The only caller has already rejected a null engine, so this check passes on that path;
        // the timestamp above has been advanced by then in any case.
        if (!putCommonFields(gameEngine, map)) {
            return;
        }
        ReportManager.getInstance().submit(buildReport(70, map));
        BeaconReportWrapper.getInstance().reportToBeacon("CloudGamingExperienceFreeze", JsonSerializer2.toJson(map));
        // is_midgame is added only after the heartbeat has been submitted and sent to the beacon,
        // so among the beacon events it reaches only the per-frame freeze events sent next, which
        // reuse the same map.
        CGRecord record = gameEngine.getRecord();
        if (record != null) {
            map.put("is_midgame", record.isMidgame());
        }
        reportFrameFreezes(map, perfReportInfo);
    }

    public static void reportError(GameEngine gameEngine, String errMsg) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("report_element", "gamedemo");
        // The error text is stored as given; a null errMsg ends up as a null value in the map.
        hashMap.put("uni_gamedemo_err", errMsg);
        if (!putCommonFields(gameEngine, hashMap)) {
            return;
        }
        ReportEvent build = buildReport(72, hashMap);
        Logger2.info("ZennoRioTechReporter", "reportError map:" + build.toString());
        BeaconReportWrapper.getInstance().reportToBeacon("GameDemoError", JsonSerializer2.toJson(hashMap));
        ReportManager.getInstance().submit(build);
    }

    public static void reportGamingHeartBeat(GameEngine gameEngine, PerfReportInfo perfReportInfo) {
        // Nothing is sent until markStartTime has set lastHeartbeatTime, and no sample without
        // perf info is reported.
        if (gameEngine == null || perfReportInfo == null || perfReportInfo.getPerfInfo() == null || lastHeartbeatTime <= 0) {
            return;
        }
        // Unlike reportGameHeartBeat, this heartbeat reports the raw values of a single sample
        // rather than an average over a list.
        Map hashMap = new HashMap<>();
        hashMap.put("report_element", "cloudgaming");
        hashMap.put("uni_heartbeat_type", "gaming");
        hashMap.put("uni_zennorio_gamestate", ZennoRioStateReporter.getInstance().getGameStateCode());
        // The duration field is added only when a provider is registered, but its value comes from
        // the sample, not from the provider.
        if (ReportInfoProviderHolder.getInstance().getProvider() != null) {
            hashMap.put("uni_gamedemo_duration", perfReportInfo.getDuration());
        }
        String battleId = perfReportInfo.getBattleId();
        if (battleId != null && !battleId.isEmpty()) {
            hashMap.put("uni_battle_id", battleId);
        }
        CGHeartBeatPlayPerfInfo perfInfo = perfReportInfo.getPerfInfo();
        hashMap.put("uni_bit_rate", perfInfo.pVideoBitrate);
        hashMap.put("uni_audio_bit_rate", perfInfo.pAudioBitrate);
        hashMap.put("uni_total_bit_rate", perfInfo.pBitrate);
        hashMap.put("uni_frame_rate", perfInfo.pVideoFramerate);
        hashMap.put("uni_video_resolution", perfInfo.pVideoFrameWidth + "x" + perfInfo.pVideoFrameHeight);
        hashMap.put("uni_decode_type", perfInfo.pDecodeType);
        // Freeze, frame and packet counts come from the PerfReportInfo getters, while rates, RTT
        // and decode data come from the perf info fields.
        hashMap.put("uni_freeze_count", perfReportInfo.getFreezeCount());
        hashMap.put("uni_freeze_duration", perfReportInfo.getFreezeDuration());
        hashMap.put("uni_frame_dropped", perfReportInfo.getFramesDropped());
        hashMap.put("uni_frame_received", perfReportInfo.getFramesReceived());
        hashMap.put("uni_network_rtt", perfInfo.pVideoRtt);
        hashMap.put("uni_packets_received", perfReportInfo.getPacketsReceived());
        hashMap.put("uni_packets_lost", perfReportInfo.getPacketsLost());
        hashMap.put("uni_packets_lost_rate", perfInfo.pVideoPacketsLossPercentage);
        hashMap.put("uni_decode_time", perfInfo.pVideoDecodeTimeMs);
        hashMap.put("uni_decode_model", perfInfo.pDecodeModel);
        hashMap.put("uni_large_freeze_count", perfReportInfo.getLargeFreezeCount());
        hashMap.put("uni_large_freeze_duration", perfReportInfo.getLargeFreezeDuration());
        hashMap.put("uni_stutter_latency", perfInfo.pVideoStutterLatency);
        hashMap.put("uni_hw_decode", perfInfo.pShouldUseHwDecodeFromVideoConfig ? 1 : 0);
        hashMap.put("uni_sr_mode", gameEngine.getState());
        // Decoder vendor is read from the environment's current terminal info rather than from
        // this sample.
        hashMap.put("uni_decoder_vendor", ZennoRioEnv.getCustomTerminalInfo().getDecoderVendor());
        hashMap.put("uni_logined", gameEngine.isPlaying());
        hashMap.put("uni_webrtc_network_quality", perfInfo.pWebrtcNetworkQuality);
        hashMap.put("uni_network_width", perfInfo.pWebrtcNetworkBandwidth);
        // Sending, the elapsed-time field, the common fields and the per-frame freeze reports all
        // happen inside this call, which reuses and extends this map.
        reportExperienceFreeze(gameEngine, hashMap, perfReportInfo);
    }

    public static void reportFirstFrameRender(GameEngine gameEngine, long renderDelay) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("report_element", "gamedemo");
        hashMap.put("uni_firstframe_renderdelay", String.valueOf(renderDelay));
        if (!putCommonFields(gameEngine, hashMap)) {
            return;
        }
        ReportEvent build = buildReport(71, hashMap);
        Logger2.info("ZennoRioTechReporter", "reportFirstFrameRender map:" + build.toString());
        BeaconReportWrapper.getInstance().reportToBeacon("GameDemoFirstFrameRender", JsonSerializer2.toJson(hashMap));
        ReportManager.getInstance().submit(build);
    }

    // Reports each frame whose interval reached the freeze threshold.
    private static void reportFrameFreezes(Map<String, Object> map, PerfReportInfo perfReportInfo) {
        // Frame freezes are reported only when a session config exists and reports online;
        // otherwise the heartbeat has already gone out and nothing more is sent.
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config == null) {
            return;
        }
        if (!config.isOnline()) {
            return;
        }
        List<VideoFrameWrapper> frameWrappers = perfReportInfo.getFrameWrappers();
        // Every frame with an interval of at least 150 ms sends its own beacon event, so one
        // heartbeat can produce several freeze events.
        for (int i = 0; i < frameWrappers.size(); i++) {
            VideoFrameWrapper videoFrameWrapper = frameWrappers.get(i);
            if (videoFrameWrapper != null) {
                long frameIntervalMs = videoFrameWrapper.getFrameIntervalMs();
                if (frameIntervalMs >= 150) {
                    // The same map is rewritten for each qualifying frame, which replaces the
                    // heartbeat's uni_freeze_duration with this frame's interval; every event
                    // carries all heartbeat fields plus the latest frame's values.
                    map.put("uni_freeze_duration", frameIntervalMs);
                    map.put("uni_remote_render_latency", videoFrameWrapper.getRemoteRenderCostTime());
                    map.put("uni_encode_latency", videoFrameWrapper.getEncodeLatency());
                    map.put("uni_recv_to_decode_latency", videoFrameWrapper.getReceiveToDecodeLatency());
                    map.put("uni_decode_latency", videoFrameWrapper.getDecodeLatency());
                    map.put("uni_render_latency", videoFrameWrapper.getRenderLatency());
                    map.put("uni_recv_ts_to_render_latency", videoFrameWrapper.getRecvTs2RenderLatency());
                    map.put("uni_rotate", videoFrameWrapper.getRotate());
                    map.put("uni_rgb_to_yuv", videoFrameWrapper.getRgb2yuvLatency());
                    map.put("uni_decode_to_render_latency", videoFrameWrapper.getDecodeToRenderLatencyMs());
                    map.put("uni_frame_size", videoFrameWrapper.getFrameSize());
                    map.put("uni_round_trip_latency", videoFrameWrapper.getRoundTripLatency());
                    map.put("uni_scene_id", videoFrameWrapper.getSceneId());
                    map.put("uni_session_id", videoFrameWrapper.getSessionId());
                    map.put("uni_frame_timestamp", videoFrameWrapper.getTimestamp());
                    BeaconReportWrapper.getInstance().reportToBeacon("CloudGamingFrameExperienceFreeze", JsonSerializer2.toJson(map));
                }
            }
        }
    }

    public static void reportGameHeartBeat(GameEngine engine, ArrayList<PerfReportInfo> arrayList) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("report_element", "gamedemo");
        hashMap.put("uni_heartbeat_type", "gaming");
        hashMap.put("uni_zennorio_gamestate", ZennoRioStateReporter.getInstance().getGameStateCode());
        // With no provider registered, both duration fields are left out.
        ReportInfoProvider provider = ReportInfoProviderHolder.getInstance().getProvider();
        if (provider != null) {
            hashMap.put("uni_gamedemo_duration", provider.getLevel());
            hashMap.put("uni_gamedemo_total_duration", provider.getTimestamp());
        }
        long downloadSize = DownloadStatsHolder.getDownloadInfo().getDownloadSize();
        hashMap.put("uni_download_size", downloadSize);
        // The duration getter is told whether any bytes were downloaded; the ms value is also
        // stored in seconds by integer division, e.g. 12345 ms gives 12.
        long downloadDuration = DownloadStatsHolder.getDownloadInfo().getDownloadDuration(downloadSize > 0);
        hashMap.put("uni_download_duration", downloadDuration / 1000);
        hashMap.put("uni_download_duration_ms", downloadDuration);
        // Speeds are scaled by 8 / 1024 with long arithmetic, e.g. 2048 gives 16 and 100 gives 0;
        // the session config is read without a null check.
        hashMap.put("uni_download_speed_total", GameSession.getInstance().getConfig().getSpeedLimitProxy().getTotalSpeed() * 8 / 1024);
        hashMap.put("uni_download_speed", DownloadStatsHolder.getDownloadInfo().getSpeed() * 8 / 1024);
        hashMap.put("uni_download_status", DownloadStatsHolder.getDownloadInfo().getStatus());
        hashMap.put("uni_download_has_running", GameSession.getInstance().getConfig().getSpeedLimitProxy().isRunning() ? "1" : "0");
        hashMap.put("uni_download_percent", String.valueOf(DownloadStatsHolder.getDownloadInfo().getPercent()));
        hashMap.put("download_id", DownloadStatsHolder.getDownloadInfo().getDownloadId());
        hashMap.put("game_download_id", DownloadStatsHolder.getDownloadInfo().getGameDownloadId());
        hashMap.put("uni_download_speed_type", SpeedLimitManager.getInstance().getCalculatorName());
        hashMap.put("uni_download_speed_type_ver", "2");
        hashMap.put("speed_type_config_tag", SpeedLimitManager.getInstance().getConfigName());
        hashMap.put("speed_type_use_remote_config", !SpeedLimitManager.getInstance().isLimitEnabled() ? "0" : "1");
        // The download fields above are gathered before this check, but a null engine still drops
        // the whole report.
        if (!putCommonFields(engine, hashMap)) {
            return;
        }
        // Adds the aggregated performance fields and then the speed-limit fields to the same map,
        // after the common fields.
        PerfStats.addTo(hashMap, aggregateHeartBeat(engine, arrayList));
        SpeedLimitFields.addFields(hashMap);
        // -1 marks a null sample list, so it can be told apart from an empty list (0).
        hashMap.put("uni_data_size", arrayList != null ? arrayList.size() : -1);
        ReportEvent build = buildReport(70, hashMap);
        Logger2.info("ZennoRioTechReporter", "reportGameHeartBeat = " + build.toString());
        ReportManager.getInstance().submit(build);
        // Submitted to ReportManager first and then sent to the beacon, the reverse of the order
        // used by the allocation, error, first-frame and queue reports.
        BeaconReportWrapper.getInstance().reportToBeacon("GameDemoHeartbeatMonitor", JsonSerializer2.toJson(hashMap));
    }

    public static void reportDownloadHeartBeat(GameEngine gameEngine, ArrayList<PerfReportInfo> arrayList) {
        // The whole download heartbeat is skipped when the new gaming heartbeat manager is
        // disabled.
        if (!NewGamingHeartBeatMgr.isEnabled()) {
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("report_element", "gamedemo");
        hashMap.put("uni_heartbeat_type", "gaming");
        hashMap.put("uni_zennorio_gamestate", ZennoRioStateReporter.getInstance().getGameStateCode());
        ReportInfoProvider provider = ReportInfoProviderHolder.getInstance().getProvider();
        if (provider != null) {
            hashMap.put("uni_gamedemo_duration", provider.getLevel());
            hashMap.put("uni_gamedemo_total_duration", provider.getTimestamp());
        }
        // Uses the running size and duration instead of the total download size and duration used
        // in reportGameHeartBeat.
        long runningSize = DownloadStatsHolder.getDownloadInfo().getRunningSize();
        hashMap.put("uni_download_size", runningSize);
        long runningDuration = DownloadStatsHolder.getDownloadInfo().getRunningDuration(runningSize > 0);
        hashMap.put("uni_download_duration", runningDuration / 1000);
        hashMap.put("uni_download_duration_ms", runningDuration);
        hashMap.put("uni_download_speed_total", GameSession.getInstance().getConfig().getSpeedLimitProxy().getTotalSpeed() * 8 / 1024);
        hashMap.put("uni_download_speed", DownloadStatsHolder.getDownloadInfo().getSpeed() * 8 / 1024);
        hashMap.put("uni_download_status", DownloadStatsHolder.getDownloadInfo().getStatus());
        // Read once and used both for the payload field and for the send condition below, so the
        // two always agree.
        boolean isRunning = GameSession.getInstance().getConfig().getSpeedLimitProxy().isRunning();
        hashMap.put("uni_download_has_running", isRunning ? "1" : "0");
        hashMap.put("uni_download_percent", String.valueOf(DownloadStatsHolder.getDownloadInfo().getPercent()));
        hashMap.put("download_id", DownloadStatsHolder.getDownloadInfo().getDownloadId());
        hashMap.put("game_download_id", DownloadStatsHolder.getDownloadInfo().getGameDownloadId());
        hashMap.put("uni_download_speed_type", SpeedLimitManager.getInstance().getCalculatorName());
        hashMap.put("uni_download_speed_type_ver", "2");
        hashMap.put("speed_type_config_tag", SpeedLimitManager.getInstance().getConfigName());
        hashMap.put("speed_type_use_remote_config", !SpeedLimitManager.getInstance().isLimitEnabled() ? "0" : "1");
        if (!putCommonFields(gameEngine, hashMap)) {
            return;
        }
        PerfStats.addTo(hashMap, aggregateHeartBeat(gameEngine, arrayList));
        SpeedLimitFields.addFields(hashMap);
        hashMap.put("uni_data_size", arrayList != null ? arrayList.size() : -1);
        // Type 69 separates this event from the gaming heartbeat (70), although the payload
        // carries the same gaming heartbeat type field.
        ReportEvent build = buildReport(69, hashMap);
        // Only report while a download is running or has transferred data.
        if (!isRunning && runningSize <= 0) {
            return;
        }
        Logger2.info("ZennoRioTechReporter", "reportGameHeartBeatForDownload = " + build.toString());
        ReportManager.getInstance().submit(build);
        BeaconReportWrapper.getInstance().reportToBeacon("ZennorioAndDownloadHeartbeat", JsonSerializer2.toJson(hashMap));
    }

    /**
     * Queue position and wait duration are stored as strings; queue type and id are stored as
     * given.
     */
    public static void reportQueueHeartBeat(GameEngine gameEngine, int queueNum, long waitDuration, String queueType, String queueId) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("report_element", "gamedemo");
        hashMap.put("uni_heartbeat_type", "waiting");
        hashMap.put("uni_queue_num", String.valueOf(queueNum));
        hashMap.put("uni_wait_duration", String.valueOf(waitDuration));
        hashMap.put("uni_queue_type", queueType);
        hashMap.put("uni_yyb_queue_id", queueId);
        if (!putCommonFields(gameEngine, hashMap)) {
            return;
        }
        ReportEvent build = buildReport(70, hashMap);
        Logger2.info("ZennoRioTechReporter", "reportQueueHeartBeat map:" + build.toString());
        BeaconReportWrapper.getInstance().reportToBeacon("GameDemoHeartbeatMonitor", JsonSerializer2.toJson(hashMap));
        ReportManager.getInstance().submit(build);
    }

    private static void logHeartBeatError(String errMsg, GameEngine gameEngine, ArrayList<PerfReportInfo> arrayList) {
        // Dumps the full sample list alongside the message so the bounds check in
        // aggregateHeartBeat leaves the raw samples in the log.
        Logger2.error("ZennoRioTechReporter", "errMsg = " + errMsg + ", list = " + HeartBeatDumper.format(gameEngine, arrayList));
    }

    /**
     * Must run before the first reportGamingHeartBeat; elapsedRealtime is positive once the device
     * is up, which opens the guard in that method, and it also sets the baseline for the first
     * elapsed-time field.
     */
    public static void markStartTime() {
        lastHeartbeatTime = SystemClock.elapsedRealtime();
    }
}
