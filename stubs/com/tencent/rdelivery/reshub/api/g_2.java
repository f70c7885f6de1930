// Stand-in for the ResHub resource SDK (obfuscated names as the app calls them).
// A loaded resource: a() its md5, b() the stored file, c() where it was unzipped (the stored file when it is no zip).
package com.tencent.rdelivery.reshub.api;

public class g_2 {
    private final long version;
    private final String md5;
    private final String localPath;
    private final String unzippedPath;

    public g_2(long version, String md5, String localPath, String unzippedPath) {
        this.version = version;
        this.md5 = md5;
        this.localPath = localPath;
        this.unzippedPath = unzippedPath;
    }

    public long getVersion() {
        return version;
    }

    public String a() {
        return md5;
    }

    public String b() {
        return localPath;
    }

    public String c() {
        return unzippedPath;
    }
}
