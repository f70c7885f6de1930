/*
 * Stand-in for the game APK file server (cdn.example/apk/...): serves a file of the size the url's
 * "size" parameter names, its bytes computed from the file name, and honors "Range: bytes=N-" with
 * a 206 reply from byte N, so downloads can resume.
 */
package localserver;

import java.nio.charset.StandardCharsets;

public final class ApkHandlers {

    private ApkHandlers() {
    }

    public static void register() {
        LocalServer.register("/apk/", ApkHandlers::serve);
    }

    /** The whole file that /apk/{name}?size={size} stands for. */
    public static byte[] file(String name, int size) {
        byte[] seed = name.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (seed[i % seed.length] + i / seed.length);
        }
        return data;
    }

    private static LocalServer.Response serve(LocalServer.Request request) {
        String size = request.param("size");
        if (size == null) {
            return null;
        }
        byte[] data = file(request.path.substring("/apk/".length()), Integer.parseInt(size));
        String range = request.header("Range");
        if (range == null || !range.startsWith("bytes=")) {
            return LocalServer.Response.bytes("application/vnd.android.package-archive", data);
        }
        int from = Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')));
        byte[] rest = java.util.Arrays.copyOfRange(data, Math.min(from, data.length), data.length);
        return new LocalServer.Response(206, "application/vnd.android.package-archive", rest);
    }
}
