/*
 * Stand-in for the Halley download SDK, the maker's download engine, which is not published; this
 * tree calls it under the short package "downloader". It really downloads: each task is fetched
 * over HTTP with okhttp into a ".part" file beside its target, at most getMaxRunningCount() at a
 * time (the rest wait in line), reports its size, progress and speed, can be paused and resumes
 * with a Range request, and is renamed to its target when complete. setSpeedLimit caps the speed of
 * all downloads together, in KB/s. Tasks are kept in memory only.
 */
package downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import taskentry.TaskSnapshot;

public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private static final int MAX_RUNNING = 2;
    private static final long REPORT_INTERVAL_MS = 200;

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(MAX_RUNNING);
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    private final Map<String, Object> fileLocks = new ConcurrentHashMap<>();
    private volatile int speedLimitKb;
    private long nextSendTimeNanos;

    public static DownloadManager getInstance() {
        return instance;
    }

    public int getMaxRunningCount() {
        return MAX_RUNNING;
    }

    /**
     * Starts a task, or puts it in line. A task whose ticket is already in line or running stays as
     * it is.
     */
    public boolean addTask(DownloadTask task) {
        if (task.url == null) {
            return false;
        }
        DownloadTask old = tasks.get(task.ticket);
        if (old != null && !old.stopped && old != task) {
            return true;
        }
        task.stopped = false;
        task.receivedLength = task.partial().length();
        tasks.put(task.ticket, task);
        executor.execute(() -> run(task));
        return true;
    }

    public DownloadTask getTask(int taskType, String ticket) {
        DownloadTask task = ticket == null ? null : tasks.get(ticket);
        return task != null && task.taskType == taskType ? task : null;
    }

    public boolean isTaskRunning(int taskType, String ticket) {
        DownloadTask task = getTask(taskType, ticket);
        return task != null && task.running;
    }

    /** Stops the task, keeping what it has received, and reports the pause. */
    public void pauseTask(int taskType, String ticket) {
        stop(getTask(taskType, ticket), true);
    }

    /** Stops the task, keeping what it has received. */
    public void cancelTask(int taskType, String ticket) {
        stop(getTask(taskType, ticket), false);
    }

    /** Forgets the task; its files stay. */
    public void removeTaskRecord(int taskType, String ticket) {
        DownloadTask task = getTask(taskType, ticket);
        stop(task, false);
        if (task != null) {
            tasks.remove(ticket);
        }
    }

    /** Forgets the task and deletes its files. */
    public void deleteTask(int taskType, String ticket) {
        DownloadTask task = getTask(taskType, ticket);
        removeTaskRecord(taskType, ticket);
        if (task != null) {
            task.partial().delete();
            task.target().delete();
        }
    }

    public void setSpeedLimit(int kbPerSecond) {
        speedLimitKb = kbPerSecond;
    }

    public void cancelSpeedLimit() {
        speedLimitKb = 0;
    }

    private void stop(DownloadTask task, boolean notifyPause) {
        if (task != null && !task.stopped) {
            task.notifyPause = notifyPause;
            task.stopped = true;
            if (!task.running && notifyPause && task.callback != null) {
                task.callback.onTaskPaused(task.taskType, task.ticket, snapshot(task));
            }
        }
    }

    private static TaskSnapshot snapshot(DownloadTask task) {
        return new TaskSnapshot(task.receivedLength, task.totalLength);
    }

    /** One task at a time writes a given file: a resumed task waits for its paused one to stop. */
    private void run(DownloadTask task) {
        synchronized (fileLocks.computeIfAbsent(task.target().getPath(), k -> new Object())) {
            download(task);
        }
    }

    private void download(DownloadTask task) {
        TaskCallback cb = task.callback;
        if (task.stopped) {
            return;
        }
        File target = task.target();
        if (target.exists()) {
            task.receivedLength = task.totalLength = target.length();
            cb.onTaskAlreadyCompleted(task.taskType, task.ticket, target.getPath());
            return;
        }
        task.running = true;
        cb.onTaskStarted(task.taskType, task.ticket, snapshot(task));
        File part = task.partial();
        part.getParentFile().mkdirs();
        long offset = part.length();
        Request.Builder request = new Request.Builder().url(task.url);
        if (offset > 0) {
            request.header("Range", "bytes=" + offset + "-");
        }
        String contentType = null;
        try (Response response = client.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                fail(task, response.code(), "HTTP " + response.code());
                return;
            }
            if (response.code() != 206) {
                offset = 0;
            }
            contentType = response.header("Content-Type");
            long length = body.contentLength();
            task.totalLength = length < 0 ? -1 : offset + length;
            task.receivedLength = offset;
            cb.onTaskSizeDetermined(task.taskType, task.ticket, task.totalLength, target.getPath(), contentType);
            long lastReport = System.nanoTime();
            long lastReportBytes = offset;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part, offset > 0)) {
                byte[] buffer = new byte[8 * 1024];
                int n;
                while (!task.stopped && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    task.receivedLength += n;
                    throttle(n);
                    long now = System.nanoTime();
                    if (now - lastReport >= REPORT_INTERVAL_MS * 1_000_000) {
                        double speed = (task.receivedLength - lastReportBytes) * 1e9 / (now - lastReport);
                        cb.onTaskReceived(task.taskType, task.ticket, task.totalLength, task.receivedLength, speed);
                        lastReport = now;
                        lastReportBytes = task.receivedLength;
                    }
                }
            }
        } catch (IOException | InterruptedException e) {
            if (!task.stopped) {
                fail(task, -1, String.valueOf(e));
                return;
            }
        } finally {
            task.running = false;
        }
        if (task.stopped) {
            if (task.notifyPause) {
                cb.onTaskPaused(task.taskType, task.ticket, snapshot(task));
            }
            return;
        }
        if (task.totalLength < 0) {
            task.totalLength = task.receivedLength;
        }
        if (!part.renameTo(target)) {
            fail(task, -2, "cannot write " + target);
            return;
        }
        cb.onTaskReceived(task.taskType, task.ticket, task.totalLength, task.receivedLength, 0);
        cb.onTaskSucceed(task.taskType, task.ticket, target.getPath(), contentType, snapshot(task));
    }

    /** Waits as long as the speed limit asks for after n more bytes. */
    private void throttle(int n) throws InterruptedException {
        int limit = speedLimitKb;
        if (limit <= 0) {
            return;
        }
        long wait;
        synchronized (this) {
            long now = System.nanoTime();
            nextSendTimeNanos = Math.max(nextSendTimeNanos, now) + n * 1_000_000_000L / (limit * 1024L);
            wait = nextSendTimeNanos - now;
        }
        if (wait > 0) {
            Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
        }
    }

    private void fail(DownloadTask task, int errorCode, String message) {
        task.running = false;
        task.stopped = true;
        task.callback.onTaskFailed(task.taskType, task.ticket, errorCode,
                message.getBytes(StandardCharsets.UTF_8), task.target().getPath(), snapshot(task));
    }
}
