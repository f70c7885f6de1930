// Stand-in for Mars xlog (a native logging library that is not had here): writes plain text lines to a file in
// the log directory instead of xlog's compressed, encrypted format.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends one timestamped text line per log call at or above the opened level to
 * prefix_yyyyMMdd.xlog; unlike xlog, it ignores mode, cacheDir and cacheDays, so writes are never
 * async and no cache directory is kept.
 */
public class Xlog implements Log.LogImp {
    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_INFO = 2;
    public static final int AppednerModeAsync = 0;
    public static final int ZLIB_MODE = 0;

    public static class XLogConfig {
        public int level = LEVEL_INFO;
        public int mode = AppednerModeAsync;
        public String logdir;
        public String nameprefix;
        public String pubkey = "";
        public int compressmode = ZLIB_MODE;
        public int compresslevel = 0;
        public String cachedir;
        public int cachedays = 0;
    }

    private static final String[] LEVEL_NAMES = {"V", "D", "I", "W", "E", "F"};
    private int level = LEVEL_INFO;
    private Writer writer;

    @Override
    public synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        this.level = level;
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File dir = new File(logDir);
        dir.mkdirs();
        try {
            writer = new FileWriter(new File(dir, namePrefix + "_" + day + ".xlog"), true);
        } catch (IOException e) {
            writer = null;
        }
    }

    @Override
    public synchronized void log(int level, String tag, String msg) {
        if (writer == null || level < this.level) {
            return;
        }
        try {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()) + " "
                    + LEVEL_NAMES[level] + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized void flush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException ignored) {
            }
        }
    }
}
