/*
 * Collects video jank statistics for one playback session into a PerfdogJankReport, but only when
 * a global config string turns it on and names a report directory. createJankTool builds the tool.
 * create names the report file and sets up the counter helpers. Each update call stamps the
 * elapsed play time and feeds the native, GL receive and GL draw helpers. destroy writes their
 * summaries, merges PerfCat CSV and log files if present, and stops the report. All helpers share
 * the one report and register their categories when built, so create must run before update or
 * destroy.
 */
package org.webrtc.privilin;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.webrtc.utils.FiledStringParser;
import org.webrtc.utils.PerfdogJankCounter;
import org.webrtc.utils.PerfdogJankReport;

/**
 * Instances come only from createJankTool; the constructor is private.
 */
class JankStatisticsTool {
  private static String TAG = "JankStatisticsTool";

  /**
   * Each key is looked up in HmRtcGlobalConfig with a default, and each value is a comma-separated
   * list of name:value pairs read by FiledStringParser.
   */
  private static final String CLOUD_JANK_REPORT_KEY = "HMRTC_VideoJank_Report_V1";
  private static final String CLOUD_JANK_NATIVE_KEY = "HMRTC_VideoJank_V1";
  private static final String CLOUD_JANK_EGLRECV_KEY = "HMRTC_VideoJank_EglRecv_V1";
  private static final String CLOUD_JANK_EGLDRAW_KEY = "HMRTC_VideoJank_EglDraw_V1";
  private static final String CLOUD_JANK_PERFCAT_KEY = "HMRTC_VideoJank_Perfcat_V1";

  private PerfdogJankReport mJankreport;
  private boolean mUseNativeOpt;
  private boolean mUseTextureRender;
  /**
   * Wall-clock start set in create; it is the base for play_duration and the cutoff for PerfCat
   * rows and log lines.
   */
  private long mStartTimems;
  private ToolConfig mConfig;

  private NativeJankCounterHelper mNativeJankCounter;
  private PerfdogJankCounterHelper mRecvJankCounter;

  private PerfdogJankCounterHelper mRenderJankCounter;
  /**
   * Supplied by the caller and may be null; when set, create wraps it as the GLDraw helper instead
   * of building a counter.
   */
  private PerfdogJankCounter mRenderCounter;
  /**
   * Stays null unless the PerfCat key contains "enable:1".
   */
  private PerfCatCounter mPerfCat;

  /**
   * Enabled only when the config has enable:1 and a reportDir starting with "|".
   */
  private static class ToolConfig {
    private boolean mEnable;
    private String mReportDir;

    ToolConfig(String config) {
      parseConfig(config);
    }

    /**
     * For example reportDir "|sdcard|jank|" becomes "/sdcard/jank/". create appends "jankreport_"
     * straight after it, so the value needs a trailing "|" to act as a directory.
     */
    private void parseConfig(String config) {
      mEnable = false;
      if (config == null || config.length() == 0) {
        return;
      }

      FiledStringParser fs = new FiledStringParser(config);

      boolean lenable = fs.getIntValue("enable", 0) == 1;
      if (!lenable) {
        return;
      }
      String dir = fs.getStringValue("reportDir", "");
      dir = dir.trim();

      if (!dir.startsWith("|")) {
        return;
      }

      mReportDir = dir.replace("|", "/");
      mEnable = true;
    }

    public boolean isEnable() {
      return mEnable;
    }

    public String getReportDir() {
      return mReportDir;
    }
  };

  /**
   * Settings for one jank counter; frameTimeCorrectedMs defaults to 8 and is passed, with mStat,
   * to the PerfdogJankCounter constructor.
   */
  private static class EgljankConfig {
    private long frameTimeCorrectedMs;
    private boolean mEnable;
    private boolean mStat;

    EgljankConfig(String config) {
      parseConfig(config);
    }

    private void parseConfig(String config) {
      mEnable = false;
      if (config == null || config.length() == 0) {
        return;
      }

      FiledStringParser fs = new FiledStringParser(config);

      boolean lenable = fs.getIntValue("enable", 0) == 1;
      if (!lenable) {
        return;
      }

      // stat and frame_time_corrected_ms are read only after enable:1 is seen; otherwise they keep
      // their defaults of false and 0.
      mStat = fs.getIntValue("stat", 0) == 1;
      frameTimeCorrectedMs = fs.getIntValue("frame_time_corrected_ms", 8);
      mEnable = lenable;
    }

    public boolean isEnable() {
      return mEnable;
    }
  };

  /**
   * Turns the cumulative jank totals supplied by the caller into "c_" report series and keeps the
   * latest totals for the summary.
   */
  private static class NativeJankCounterHelper {
    private PerfdogJankReport mReport;

    private long mLastUpdateTimems;
    private long mLastJankDurationMs;

    private NativeJankInfo mJankInfo = new NativeJankInfo();

    NativeJankCounterHelper(PerfdogJankReport report, String name) {
      mReport = report;

      mLastJankDurationMs = 0;
      mLastUpdateTimems = 0;

      mReport.addCategory("c_jank", false);
      mReport.addCategory("c_bjank", false);
      mReport.addCategory("c_fps", false);
      mReport.addCategory("c_JT", false);
      mReport.addCategory("c_lsJT", false);
      mReport.addCategory("c_lsJTms", false);
    }

    /**
     * Fields of ji are treated as running totals since the start, so per-interval figures come
     * from the difference with the previous call.
     */
    private void update(long timems, long playdurationMs, NativeJankInfo ji) {
      long jankDurationMs = ji.jankDuration + ji.bigJankDuration;
      mReport.addAccumulativeValue("c_jank", timems, ji.jankCount + ji.bigJankCount);
      mReport.addAccumulativeValue("c_bjank", timems, ji.bigJankCount);
      mReport.addValue("c_fps", timems, ji.fps);
      // Ratio of jank time to play time; for example 300 ms of jank over 60000 ms played gives
      // 0.005. It is skipped when no time has passed, to avoid dividing by zero.
      if (playdurationMs != 0) {
        mReport.addValue("c_JT", timems, ((float) jankDurationMs) / playdurationMs);
      }
      // 根据jank duration 计算出每秒卡顿时长
      mReport.addAccumulativeValue("c_lsJTms", timems, jankDurationMs);

      //每秒卡顿率
      long dt = mLastUpdateTimems == 0 ? 0 : (timems - mLastUpdateTimems);
      // On the first call both dt and the jank delta are 0, so c_lsJT only starts from the second
      // call.
      long lastJankDuration = mLastUpdateTimems == 0 ? 0 : (jankDurationMs - mLastJankDurationMs);

      // For example, jank 50 ms at t=1000 and 80 ms at t=2000 gives 30 / 1000 = 0.03.
      if (dt != 0) {
        mReport.addValue("c_lsJT", timems, (float) lastJankDuration / dt);
      }

      mLastUpdateTimems = timems;
      mLastJankDurationMs = jankDurationMs;

      // writeSummary locks the same object, so the summary reads all four totals from one update.
      synchronized (mJankInfo) {
        mJankInfo.duration = playdurationMs;
        mJankInfo.jankCount = ji.jankCount;
        mJankInfo.bigJankCount = ji.bigJankCount;

        mJankInfo.jankDuration = ji.jankDuration;
        mJankInfo.bigJankDuration = ji.bigJankDuration;
        mJankInfo.duration = playdurationMs;
      }
    }

    private void writeSummary() {
      if (mJankInfo == null) {
        return;
      }
      synchronized (mJankInfo)
      {
        mReport.addSummary("-----------------");
        mReport.addSummary("c 云玩时长:" + mJankInfo.duration);
        mReport.addSummary("c 卡顿时长:" + (mJankInfo.jankDuration + mJankInfo.bigJankDuration));
        mReport.addSummary("c 小卡顿个数:" + mJankInfo.jankCount);
        mReport.addSummary("c 大卡顿个数:" + mJankInfo.bigJankCount);
      }
    }
  }

  /**
   * Running totals filled by the caller and passed to update; the duration field is overwritten
   * with the tool's own play time.
   */
  public static class NativeJankInfo {
    public long duration;
    public long jankCount;

    public long bigJankCount;

    public long jankDuration;
    public long bigJankDuration;

    public int fps;
  }

  /**
   * Wraps a PerfdogJankCounter and samples it into series prefixed with the given name, computing
   * fps and jank time per interval from consecutive snapshots.
   */
  private static class PerfdogJankCounterHelper {
    private PerfdogJankCounter mJankCounter;
    private PerfdogJankReport mReport;
    private String mName;
    private PerfdogJankCounter.JankInfo mJankInfo;

    PerfdogJankCounterHelper(PerfdogJankReport report, String name, EgljankConfig cfg, PerfdogJankCounter counter) {
      this.mReport = report;
      this.mName = name;

      this.mReport.addCategory(name + "_jank", false);
      this.mReport.addCategory(name + "_bjank", false);
      this.mReport.addCategory(name + "_JT", true);
      this.mReport.addCategory(name + "_fps", false);
      this.mReport.addCategory(name + "_lsJT", false);
      this.mReport.addCategory(name + "_lsJTms", false);

      // A counter passed in wins over the config. With no counter and a disabled config,
      // mJankCounter stays null, and update would then fail, so callers build a helper only when
      // one of the two is usable.
      if (counter != null) {
        mJankCounter = counter;
      } else if (cfg.isEnable()) {
        mJankCounter = new PerfdogJankCounter(0, cfg.frameTimeCorrectedMs, cfg.mStat, name);
      }
    }

    /**
     * Nothing is written until at least one update has taken a snapshot.
     */
    private void writeSummary() {
      if (mJankInfo == null) {
        return;
      }

      mReport.addSummary("-----------------");
      mReport.addSummary(mName + " 云玩时长:" + mJankInfo.duration);
      mReport.addSummary(mName + " 卡顿时长:" + mJankInfo.jankDuration);
      mReport.addSummary(mName + " 卡顿率:" + mJankInfo.stutter);
      mReport.addSummary(mName + " 小卡顿个数:" + mJankInfo.jankCount);
      mReport.addSummary(mName + " 大卡顿个数:" + mJankInfo.bigJankCount);
      mReport.addSummary(mName + " 采样个数:" + mJankInfo.frameCount);
    }

    /**
     * playduration is not read; all intervals use the counter's own timestampMs.
     */
    void update(long timems, long playduration) {
      PerfdogJankCounter.JankInfo ji = mJankCounter.getJankInfo(null);
      mReport.addAccumulativeValue(mName + "_jank", timems, ji.jankCount + ji.bigJankCount);
      mReport.addAccumulativeValue(mName + "_bjank", timems, ji.bigJankCount);
      mReport.addValue(mName + "_JT", timems, ji.stutter);

      // The first call only stores a baseline snapshot, so fps, lsJT and lsJTms start from the
      // second call.
      if (mJankInfo != null) {
        long dt = ji.timestampMs - mJankInfo.timestampMs;
        if (dt != 0) {
          long jt = (ji.jankDuration - mJankInfo.jankDuration) + (ji.bigJankDuration - mJankInfo.bigJankDuration);
          // For example, 60 more frames over dt = 1000 ms gives 60 * 1000 / 1000 = 60 fps.
          mReport.addValue(mName + "_fps", timems, ((float) (ji.frameCount - mJankInfo.frameCount)) * 1000 / dt);
          mReport.addValue(mName + "_lsJT", timems, ((float)jt) / dt);

          mReport.addValue(mName + "_lsJTms", timems, jt);
        }
      }

      mJankInfo = ji;
    }
  }

  /**
   * Returns null unless the EglDraw key enables it, and the default string keeps it disabled.
   */
  public static PerfdogJankCounter createEglRenderJankCounter() {
    String config = HmRtcGlobalConfig.getHMRTCValue(
       CLOUD_JANK_EGLDRAW_KEY, "enable:0,frame_time_corrected_ms:8,stat:0");
    EgljankConfig cfg = new EgljankConfig(config);
    if (cfg.isEnable()) {
      return new PerfdogJankCounter(0, cfg.frameTimeCorrectedMs, cfg.mStat, "GLDraw");
    }
    return null;
  }

  /**
   * Returns null when the report config is disabled, so callers must check for null before calling
   * create.
   */
  public static JankStatisticsTool createJankTool(boolean useTextureRender, PerfdogJankCounter renderCounter) {
    String config = HmRtcGlobalConfig.getHMRTCValue(CLOUD_JANK_REPORT_KEY, "enable:0");
    ToolConfig cfg = new ToolConfig(config);
    if (cfg.isEnable()) {
      return new JankStatisticsTool(cfg, useTextureRender, renderCounter);
    }
    return null;
  }

  private JankStatisticsTool(ToolConfig config, boolean useTextureRender, PerfdogJankCounter renderCounter) {
    mConfig = config;
    mUseTextureRender = useTextureRender;
    mRenderCounter = renderCounter;
  }

  /**
   * Each helper may be null, depending on which counters create set up.
   */
  private void writeSummary() {
    if (mNativeJankCounter != null) {
      mNativeJankCounter.writeSummary();
    }
    if (mRecvJankCounter != null) {
      mRecvJankCounter.writeSummary();
    }
    if (mRenderJankCounter != null) {
      mRenderJankCounter.writeSummary();
    }
  }

  /**
   * Returns false without building anything when the config is disabled.
   */
  public boolean create(String uid) {
    if (mConfig == null || (!mConfig.isEnable())) {
      return false;
    }
    mStartTimems = System.currentTimeMillis();
    Log.e(TAG, "create jank debug tool!!!  (debug mode)");

    // Should use native render optimize ?
    String stubdate = HmRtcGlobalConfig.getHMRTCValue(
        CLOUD_JANK_NATIVE_KEY, "enable:1");
    // The native config defaults to enabled; it affects only the "_0"/"_1" suffix of the report
    // name.
    EgljankConfig nativeCfg = new EgljankConfig(stubdate);
    mUseNativeOpt = nativeCfg.isEnable();

    // For example, dir "/sdcard/jank/", uid "42", texture render and native enabled give
    // "/sdcard/jank/jankreport_42_T_1.html".
    String ts = mConfig.getReportDir() + "jankreport_" + uid;
    ts += (mUseTextureRender ? "_T_" : "_S_") + (mUseNativeOpt ? 1 : 0);
    String reportPath = ts + ".html";

    mJankreport = new PerfdogJankReport(reportPath);
    mJankreport.addCategory("play_duration", false);

    stubdate = HmRtcGlobalConfig.getHMRTCValue(CLOUD_JANK_EGLRECV_KEY, "enable:0");
    EgljankConfig cfg = new EgljankConfig(stubdate);
    if (cfg.isEnable()) {
      mRecvJankCounter = new PerfdogJankCounterHelper(mJankreport, "GLRcv", cfg, null);
    }

    // This reuses the receive config, but that config is ignored here because the counter passed
    // in is non-null.
    if (mRenderCounter != null) {
      mRenderJankCounter = new PerfdogJankCounterHelper(mJankreport, "GLDraw", cfg, mRenderCounter);
    }

    // This is a plain substring test, not a FiledStringParser read.
    stubdate = HmRtcGlobalConfig.getHMRTCValue(CLOUD_JANK_PERFCAT_KEY, "enable:0");
    if (stubdate.contains("enable:1")) {
      mPerfCat = new PerfCatCounter(mJankreport);
    }

    // The native helper is always created, so every update records "c_" series.
    mNativeJankCounter = new NativeJankCounterHelper(mJankreport, "c");

    // Every category has been registered before the report starts.
    mJankreport.start();
    return true;
  }

  /**
   * Summaries and PerfCat data are added before stop, so they become part of the report. This does
   * nothing if create never built a report.
   */
  public void destroy() {
    if (mJankreport != null) {
      writeSummary();
      if (mPerfCat != null) {
        mPerfCat.dump(mStartTimems);
      }
      mJankreport.stop();
    }
  }

  /**
   * Must follow a successful create, since mJankreport is used without a null check.
   */
  public void update(NativeJankInfo ji) {
    if (mConfig == null || (!mConfig.isEnable())) {
      return;
    }
    long now = System.currentTimeMillis();
    long duration = now - mStartTimems;
    mJankreport.addValue("play_duration", now, duration);

    if (mNativeJankCounter != null) {
      mNativeJankCounter.update(now, duration, ji);
    }

    if (mRecvJankCounter != null) {
      mRecvJankCounter.update(now, duration);
    }

    if (mRenderJankCounter != null) {
      mRenderJankCounter.update(now, duration);
    }
  }

  /**
   * Lets the receive path feed frames into the same counter this tool samples; null when receive
   * stats are off.
   */
  public PerfdogJankCounter getRecvJankCounter() {
    return mRecvJankCounter == null ? null : mRecvJankCounter.mJankCounter;
  }

  /**
   * Reads PerfCat output files after the session: the CSV gives per-second jank rows, and the log
   * gives frame timestamps fed to an "SF" counter.
   */
  private static class PerfCatCounter {
    private static final String DEFAULT_DATA_PATH = "/data/local/tmp/out.csv";
    private static final String DEFAULT_LOG_PATH = "/data/local/tmp/output.log";

    private PerfdogJankReport mReport;

    private PerfdogJankCounterHelper mSF;
    /**
     * The CSV size at construction; a different size later means the file was written during the
     * session.
     */
    private long mFileSize;
    /**
     * Time of the first CSV data row, kept even for rows before the start cutoff; parseLog uses it
     * to align log times.
     */
    private long mCSVFirstTimestampMs;

    private PerfdogJankCounter.JankInfo mJankInfo;

    PerfCatCounter(PerfdogJankReport report) {
      mReport = report;

      mFileSize = 0;
      mCSVFirstTimestampMs = 0;

      mReport.addCategory("pcat_jank", false);
      mReport.addCategory("pcat_bjank", false);
      mReport.addCategory("pcat_JT", true);
      mReport.addCategory("pcat_fps", false);
      mReport.addCategory("pcat_1sJT", false);
      mReport.addCategory("pcat_1sJTms", false);

      mJankInfo = new PerfdogJankCounter.JankInfo();


      // An empty config gives a disabled object, so the fields are forced afterwards. This makes
      // the SF helper build its own counter with no frame time correction.
      EgljankConfig config = new EgljankConfig("");
      config.mEnable = true;
      config.frameTimeCorrectedMs = 0;
      config.mStat = false;

      mSF = new PerfdogJankCounterHelper(report, "SF", config, null);
      try {
        File file = new File(DEFAULT_DATA_PATH);
        if (file.exists() && file.isFile()) {
          mFileSize = file.length();
        }
      } catch (Exception ex) { }
    }

    /**
     * True only when the CSV exists and its length differs from the length seen at construction.
     */
    private boolean isOpend() {
      try {
        File file = new File(DEFAULT_DATA_PATH);
        if (file.exists() && file.isFile()) {
          return file.length() != mFileSize;
        }
      } catch (Exception ex) { }
      return false;
    }

    /**
     * Each CSV row counts as one second of play, and the running ratio is jank time over total
     * time; for example, rows with 20 ms and then 0 ms give 20 / 2000 = 0.01.
     */
    private void mergeData(long startts) {
      long duration = 0;
      long jankDuration = 0;

      Date date = new Date();
      // CSV rows carry only a time of day, so today's date is prefixed to build the full
      // timestamp.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
      String format = sdf.format(date);
      try (FileInputStream fis = new FileInputStream(DEFAULT_DATA_PATH);
           InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
           BufferedReader br = new BufferedReader(isr)) {
        String line = "";
        int index = 0;
        while((line = br.readLine()) != null) {
          // The first line is a header and is skipped.
          if (index != 0) {
            String[] res =line.split(",");
            if (res.length >= 9) {
              // Column use: 0 time, 4 fps, 5 jank count, 6 big jank count, 7 jank ms, 8 a
              // percentage.
              long ts = Timestamp.valueOf(format + " " + res[0]).getTime();

              if (mCSVFirstTimestampMs == 0) {
                mCSVFirstTimestampMs = ts;
              }

              // Rows before the session start are dropped, but only after the first timestamp has
              // been recorded.
              if (ts < startts) {
                continue;
              }

              String jank = res[5];
              String bjank = res[6];
              long jd = Long.parseLong(res[7]);
              float jt = Float.parseFloat(res[8]);
              // Converts the percentage column into a fraction, for example 3.5 becomes 0.035.
              jt = jt / 100;

              duration += 1000;
              jankDuration += jd;

              mReport.addValue("pcat_jank", ts, Long.parseLong(jank));
              mReport.addValue("pcat_bjank", ts, Long.parseLong(bjank));
              mReport.addValue("pcat_1sJT", ts, jt);
              mReport.addValue("pcat_fps", ts, Long.parseLong(res[4]));
              mReport.addValue("pcat_JT", ts, ((float) jankDuration) / duration);
              mReport.addValue("pcat_1sJTms", ts, jd);
            }
          }
          ++index;
        }
      }  catch (IOException ex) {
        Log.d(TAG, " perfcat merge data failed: " + ex.toString());
      }

      // A number format error in a row escapes to dump, which skips these assignments, so the
      // totals then stay 0.
      mJankInfo.jankDuration = jankDuration;
      mJankInfo.duration = duration;
    }

    /**
     * Log time is shifted by a fixed offset so that the first log line lines up with the first CSV
     * row. A strictly rising nanosecond timestamp from field 6 is then fed as milliseconds to the
     * SF counter.
     */
    private void parseLog(long startts) {
      try (FileInputStream fis = new FileInputStream(DEFAULT_LOG_PATH);
           InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
           BufferedReader br = new BufferedReader(isr)) {
        String line = "";

        boolean timeCorrected = false;
        long timeDiff = 0;
        String lastIgnoreText = "";
        long lastTimestamp = 0;
        while((line = br.readLine()) != null) {
          String fields[] = line.split(" ");
          // Only lines with exactly eight space-separated fields are parsed.
          if (fields.length != 8) {
            continue;
          }

          String date = fields[0];
          date = date.replace("/", "-");
          String time = fields[1];
          long ts = Timestamp.valueOf(date + " " + time).getTime();

          // The offset comes from the first valid line, even one that ends up before the cutoff.
          // If the CSV gave no rows, the offset is computed from 0.
          if (!timeCorrected) {
            timeCorrected = true;
            timeDiff = mCSVFirstTimestampMs - ts;
          }

          // shift log time onto the CSV time base
          ts += timeDiff;
          if (ts < startts) {
            lastIgnoreText = time;
            continue;
          }

          long timestampNs = Long.parseLong(fields[6]);
          // The first line after the cutoff only seeds the previous timestamp and is not counted
          // as a frame.
          if (lastTimestamp == 0) {
             lastTimestamp = timestampNs;
             lastIgnoreText = time;
             continue;
          }

          // Repeated or backward timestamps are skipped.
          if (timestampNs > lastTimestamp) {
              long timestampMs = timestampNs / 1000000;
              mSF.mJankCounter.onRenderFrameTimestamp(timestampMs);
              // The SF helper samples once per new time string, so several frames that share a
              // time text produce one report point.
              if (!time.equalsIgnoreCase(lastIgnoreText)) {
                mSF.update(ts, 0);
              }
              lastIgnoreText = time;
              lastTimestamp = timestampNs;
          } else {
              lastIgnoreText = time;
          }
        }
      }  catch (IOException ex) {
        Log.d(TAG, " perfcat parse log failed: " + ex.toString());
      }
    }

    /**
     * mergeData must run before parseLog, because it sets the first CSV timestamp used to align
     * log times. Each step catches its own exception, so one failing does not stop the other.
     */
    public void dump(long startTimems) {
      if (!isOpend()) {
        return;
      }
      try {
        mergeData(startTimems);
      } catch(Exception e) {
        Log.e(TAG, "mergeData failed! " + e.toString());
      }

      Log.e(TAG, "merge perfcat data.  (debug mode)");

      try {
        parseLog(startTimems);
      } catch (Exception e) {
        Log.e(TAG, "parseLog failed! " + e.toString());
      }

      writeSummary();
      Log.e(TAG, "merge perfcat rawlog.  (debug mode)");
    }

    /**
     * This is skipped when the CSV did not change during the session.
     */
    public void writeSummary() {
      if (!isOpend()) {
        return;
      }
      mSF.writeSummary();
      mReport.addSummary("-----------------");
      mReport.addSummary("pcat 云玩时长:" + mJankInfo.duration);
      mReport.addSummary("pcat卡顿时长:" + mJankInfo.jankDuration);
    }
  }
};
