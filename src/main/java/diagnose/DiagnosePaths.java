package diagnose;

import java.io.File;

import app.core.AppBootstrap;

/**
 * Where xlog writes its files: the "xlog" folder in the app's files directory.
 */
public class DiagnosePaths {

    public static String getLogDir() {
        File dir = new File(AppBootstrap.getAppContext().getFilesDir(), "xlog");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The most recently written log file, or "" when there is none.
     */
    public static String getLogFilePath() {
        File[] files = new File(getLogDir()).listFiles(File::isFile);
        File latest = null;
        if (files != null) {
            for (File file : files) {
                if (latest == null || file.lastModified() > latest.lastModified()) {
                    latest = file;
                }
            }
        }
        return latest == null ? "" : latest.getAbsolutePath();
    }
}
