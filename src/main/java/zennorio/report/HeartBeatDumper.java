/*
 * Builds one log string from an engine's session id and a list of heartbeat performance samples,
 * one bracketed entry per sample; nothing is kept between calls.
 */
package zennorio.report;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.zennorio.api.bean.CGHeartBeatPlayPerfInfo;

import java.util.List;

import app.zennorio.linker.PerfReportInfo;

/**
 * Writes a heartbeat's samples as one log line, for reports whose averages look wrong.
 */
final class HeartBeatDumper {

    private HeartBeatDumper() {
    }

    static String format(GameEngine engine, List<PerfReportInfo> samples) {
        StringBuilder builder = new StringBuilder();
        builder.append("session=").append(engine != null ? engine.getSessionId() : null);
        // A null list ends the line right after the session part, e.g. "session=null,
        // samples=null" when both inputs are null, while an empty list yields only the session
        // part.
        if (samples == null) {
            return builder.append(", samples=null").toString();
        }
        for (PerfReportInfo sample : samples) {
            // A null sample and a sample without perf info both print " [null]", so the entry
            // count still matches the list size.
            CGHeartBeatPlayPerfInfo info = sample != null ? sample.getPerfInfo() : null;
            if (info == null) {
                builder.append(" [null]");
                continue;
            }
            builder.append(" [bitrate=").append(info.pVideoBitrate)
                    .append(", rtt=").append(info.pVideoRtt)
                    .append(", fps=").append(info.pVideoFramerate)
                    .append(", received=").append(info.pVideoFramesReceived)
                    .append(']');
        }
        return builder.toString();
    }
}
