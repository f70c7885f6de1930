/*
 * Installs an APK by copying the file into a new full-install session and committing it. The
 * outcome arrives later through the IntentSender, not as a return value.
 */
package installer;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs an APK file through a PackageInstaller session; the installer's result goes to
 * statusReceiver.
 */
public class PackageInstallerHelper {
    private static final PackageInstallerHelper instance = new PackageInstallerHelper();

    public static PackageInstallerHelper getInstance() {
        return instance;
    }

    public void install(Context context, String apkPath, IntentSender statusReceiver) throws IOException {
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        File apk = new File(apkPath);
        int sessionId = installer.createSession(
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
        PackageInstaller.Session session = installer.openSession(sessionId);
        try (InputStream in = new FileInputStream(apk);
             OutputStream out = session.openWrite(apk.getName(), 0, apk.length())) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            // read returns -1 at end of file, which ends the loop; each write copies at most 64
            // KiB.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Forces the written bytes to storage before the session is committed.
            session.fsync(out);
        } catch (IOException e) {
            // When the copy fails, the session is abandoned so no half-written install is
            // committed, and the error goes to the caller.
            session.abandon();
            throw e;
        }
        session.commit(statusReceiver);
        session.close();
    }
}
