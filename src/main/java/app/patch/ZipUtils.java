/*
 * Extracts every entry of a zip archive into a destination directory, creating that directory and
 * any parent folders as needed. Each entry's path is resolved canonically and compared against the
 * canonical destination root. An entry that would resolve outside that root aborts the whole
 * extraction with an IOException, and files already extracted stay on disk. unzipFromPath only
 * wraps a path string in a File before delegating.
 */
package app.patch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipUtils {

    public static void unzip(File zipFile, String destPath) throws IOException {
        File file = new File(destPath);
        OutputStream out;
        InputStream input;
        if (!file.exists()) {
            file.mkdirs();
        }
        // The trailing separator stops a sibling such as dest-other from passing the prefix check
        // against dest.
        String destRoot = file.getCanonicalPath() + File.separator;
        ZipFile zis;
        zis = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zis.entries();
            while (entries.hasMoreElements()) {
                ZipEntry ze = entries.nextElement();
                String name = destPath + File.separator + ze.getName();
                // Entry names are used as decoded by ZipFile. The path check below runs
                // on this decoded name, so it checks the path actually written.
                File newFile = new File(name);
                // reject entries that would land outside the target directory
                if (!newFile.getCanonicalPath().startsWith(destRoot)) {
                    throw new IOException("Zip entry outside target directory: " + ze.getName());
                }
                if (ze.isDirectory()) {
                    newFile.mkdirs();
                    continue;
                }
                input = zis.getInputStream(ze);
                try {
                    if (!newFile.exists()) {
                        File parent = newFile.getParentFile();

                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                        newFile.createNewFile();
                    }
                    // FileOutputStream truncates, so an entry overwrites any file already at that
                    // path.
                    out = new FileOutputStream(newFile);
                    try {
                        // A 1 MiB buffer is allocated per file entry; read returns -1 at the end
                        // of the entry, which ends the loop.
                        byte[] data = new byte[1024 * 1024];
                        int count;
                        while ((count = input.read(data)) > 0) {
                            out.write(data, 0, count);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    input.close();
                }
            }
        } finally {
            // Closed in finally so the archive handle is released even when the path check throws
            // partway through.
            zis.close();
        }
    }

    public static void unzipFromPath(String filePath , String targetPath) throws ZipException, IOException {
        File zipFile = new File(filePath);
        unzip(zipFile , targetPath);
    }
}
