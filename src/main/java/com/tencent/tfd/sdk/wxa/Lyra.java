/*
 * Reads the signing certificates of an APK by opening it as a JAR. It reads AndroidManifest.xml to
 * its end so the JAR verifier can attach certificates, then turns each certificate's encoded bytes
 * into a string with Cepheus.encode. Later failures yield an empty list or null instead of an
 * exception; only opening the file itself can throw IOException.
 */
package com.tencent.tfd.sdk.wxa;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class Lyra {

    /**
     * 从apk包里面获取应用的签名。
     */
    public static List<String> readSigningCertificates(File apkFile) throws IOException {
        List<String> list = new ArrayList<>();
        JarFile jarFile = new JarFile(apkFile);
        try {
            final byte[] readBuffer = new byte[8192];
            
            JarEntry jarEntry = jarFile.getJarEntry("AndroidManifest.xml");
            Certificate[] certs = Lyra.readEntryCertificates(jarFile, jarEntry, readBuffer);
            if (certs != null) {
                for (Certificate c : certs) {
                    list.add(Cepheus.encode(c.getEncoded()));
                }
            }
        } catch (Exception e) {
            // Ignore
        } finally {
            // Closes the file on every path once it has been opened.
            jarFile.close();
        }
        return list;
    }

    public static Certificate[] readEntryCertificates(JarFile jarFile, JarEntry je, byte[] readBuffer) {
        InputStream is = null;
        try {
            is = jarFile.getInputStream(je);
            // The entry must be consumed fully, because JarEntry.getCertificates returns null
            // until all of its bytes have been read.
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
                // 读完整个条目后才能取得证书
            }
            return je != null ? je.getCertificates() : null;
        } catch (IOException e) {
            /* skip */
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

}
