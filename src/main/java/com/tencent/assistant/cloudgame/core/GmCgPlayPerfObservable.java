package com.tencent.assistant.cloudgame.core;

import app.zennorio.linker.PerfReportInfo;

/**
 * Hears each stream performance sample, with the frames drawn up to its time.
 */
public interface GmCgPlayPerfObservable {

    void onGmCgPlayPerfUpdate(PerfReportInfo perfReportInfo);
}
