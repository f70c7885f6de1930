// Stand-in for the ResHub resource SDK (obfuscated names as the app calls them).
// The hub of one app: a(resId, callback, force) loads a resource, b(resId, force) gives the one loaded. There is no
// resource server here: a resource is the file named by its id in the folder -Dreshub.dir (default: the app's
// files/reshub/source). A load copies it into the hub's store, unzips it there when it is a zip, and hands the callback
// the stored paths and md5, or the error of why it could not.
package com.tencent.rdelivery.reshub.api;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class i_2 {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final a_2 appInfo;
    private final Map<String, g_2> loaded = new ConcurrentHashMap<>();

    public i_2(Context context, a_2 appInfo) {
        this.context = context;
        this.appInfo = appInfo;
    }

    /** Loads resId on the hub's thread; without force, a resource loaded before is handed back as it is. */
    public void a(String resId, h_2 callback, boolean force) {
        LOADER.execute(() -> {
            g_2 res = force ? null : loaded.get(resId);
            try {
                if (res == null) {
                    res = load(resId);
                }
            } catch (IOException e) {
                callback.onComplete(false, null, new o_2(String.valueOf(e.getMessage())));
                return;
            }
            callback.onProgress(100f);
            callback.onComplete(true, res, new o_2(""));
        });
    }

    /** The resource loaded under resId, or null. */
    public g_2 b(String resId, boolean force) {
        return loaded.get(resId);
    }

    private g_2 load(String resId) throws IOException {
        String sourceDir = System.getProperty("reshub.dir", new File(context.getFilesDir(), "reshub/source").getPath());
        File source = new File(sourceDir, resId);
        if (!source.isFile()) {
            throw new FileNotFoundException("no resource " + resId + " in " + sourceDir);
        }
        File dir = new File(context.getFilesDir(), "reshub/" + appInfo.appId + "/" + appInfo.env + "/" + resId);
        File stored = new File(dir, resId);
        dir.mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(stored)) {
            copy(in, out);
        }
        File unzipped = new File(dir, "unzipped");
        boolean zip = unzip(stored, unzipped);
        g_2 res = new g_2(source.lastModified(), md5(stored), stored.getPath(), (zip ? unzipped : stored).getPath());
        loaded.put(resId, res);
        return res;
    }

    private static boolean unzip(File file, File into) throws IOException {
        boolean any = false;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; any = true) {
                File target = new File(into, entry.getName());
                if (!target.getCanonicalPath().startsWith(into.getCanonicalPath() + File.separator)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(zip, out);
                }
            }
        }
        return any;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    private static String md5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
