/*
 * Stand-in for the log-diagnose server (content.rconfig.example/upload): takes a zip of log files
 * with its label and device id, keeps it per label, and answers with the number of files it holds;
 * a body that is not a zip is refused with 400.
 */
package localserver;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipInputStream;

public final class DiagnoseHandlers {

    private static final Map<String, List<byte[]>> UPLOADS = new ConcurrentHashMap<>();

    private DiagnoseHandlers() {
    }

    public static void register() {
        LocalServer.register("/upload", DiagnoseHandlers::serve);
    }

    /** The zips received under a label, oldest first. */
    public static List<byte[]> uploads(String label) {
        return UPLOADS.getOrDefault(label, List.of());
    }

    private static LocalServer.Response serve(LocalServer.Request request) throws Exception {
        int files = 0;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(request.body))) {
            while (zip.getNextEntry() != null) {
                files++;
            }
        }
        if (request.body.length == 0 || (files == 0 && request.body.length > 22)) {
            return new LocalServer.Response(400, "text/plain", "not a zip".getBytes(StandardCharsets.UTF_8));
        }
        String label = request.param("label");
        UPLOADS.computeIfAbsent(label == null ? "" : label, k -> new CopyOnWriteArrayList<>()).add(request.body);
        return LocalServer.Response.json("{\"ret\":0,\"files\":" + files + "}");
    }
}
