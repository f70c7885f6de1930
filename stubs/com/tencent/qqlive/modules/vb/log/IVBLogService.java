// Stand-in for the VB log module's service interface (a RAFT service of the video SDK family), as
// the RAFT thread service's log adapter calls it.
package com.tencent.qqlive.modules.vb.log;

public interface IVBLogService {
    void e(String tag, String msg);
    void e(String tag, Throwable tr);
    void e(String tag, String msg, Throwable tr);
    void d(String tag, String msg);
    void i(String tag, String msg);
    void v(String tag, String msg);
    void w(String tag, String msg);
}
