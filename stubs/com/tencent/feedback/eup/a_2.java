// Stand-in for the Bugly crash SDK (its crash server is not had here): keeps the user data, writes posted
// exceptions to the log, and on an uncaught exception runs the app's crash callback before the previous handler.
package com.tencent.feedback.eup;

/** The crash callback: d on start, a for the extra text, c for extra bytes, b before saving, e at the end. */
public interface a_2 {
    boolean d(boolean isNativeCrashed);

    void e(boolean flag);

    String a(boolean isNativeCrashed, String crashType, String crashAddress, String crashStack, int nativeSICODE,
             long crashTime);

    boolean b(boolean isNativeCrashed, String crashType, String crashAddress, String crashStack, int nativeSICODE,
              long crashTime, String userID, String deviceID, String crashUUID, String extraInfo);

    byte[] c(boolean isNativeCrashed, String crashType, String crashAddress, String crashStack, int nativeSICODE,
             long crashTime);
}
