/*
 * When a boolean preference flag is on, the application is available and write-external-storage
 * permission is granted, this interceptor step deletes one fixed file under external storage on a
 * ThreadPools executor. Each path ends by calling proceed with the context's own request, so the
 * chain goes on whether or not cleanup runs.
 */
package belnotro;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.GameSession;
import app.prefs.PrefsReader;

import com.tencent.assistant.cloudgame.common.utils.FileUtils;

import java.io.File;

import db.Interceptor;

import logging.Logger2;

import executor.ThreadPools;

public class CleanBelnoTroInterceptor implements Interceptor {
    /**
     * A single Runnable is kept in a field and reused on each intercept. A missing file returns
     * quietly, and otherwise the result of FileUtils.delete is logged.
     */
    private final Runnable cleanTask = new Runnable() {
        @Override
        public void run() {
            String filePath = Environment.getExternalStorageDirectory().getPath() + "/cm_log/vallanixXXX_unset";
            File file = new File(filePath);
            if (!file.exists()) {
                return;
            }
            Logger2.info("CleanBelnoTroInterceptor", "isDelete= " + FileUtils.delete(file));
        }
    };

    @Override
    public void intercept(Interceptor.AllocateContext allocateContext) {
        PrefsReader reader = GameSession.getInstance().getPerfCollector();
        // A null reader counts the same as a false flag, and an absent key reads as false, so
        // cleanup is opt-in.
        if (reader == null || !reader.getBoolean("key_clean_cm_log", false)) {
            allocateContext.proceed(allocateContext.request());
            return;
        }

        Application application = ZennoRioEnv.getApplication();
        if (application == null) {
            Logger2.info("CleanBelnoTroInterceptor", "application is null");
            allocateContext.proceed(allocateContext.request());
            return;
        }

        // Without write permission the delete could not remove the file, so the step is skipped
        // and the chain continues.
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Logger2.debug("CleanBelnoTroInterceptor", "not granted storage permission");
            allocateContext.proceed(allocateContext.request());
            return;
        }

        // Deletion is only submitted here, not awaited, so the next interceptor may run before or
        // while the file is being removed.
        Logger2.debug("CleanBelnoTroInterceptor", "perform delete");
        // 单独执行清理任务
        ThreadPools.getInstance().getExecutor().execute(cleanTask);

        // 执行下一个任务
        allocateContext.proceed(allocateContext.request());
    }
}
