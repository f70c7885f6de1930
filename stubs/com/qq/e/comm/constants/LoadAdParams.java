// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: it loads no ad, so the app takes its no-ad paths.
package com.qq.e.comm.constants;

public class LoadAdParams {
    public String loginAppId;
    public String loginOpenid;
    public LoginType loginType;
    public String uid;
    public String[] experimentId;
    public int experimentType;
    public int flowSourceId;
    private boolean hotStart;

    public void setHotStart(boolean hotStart) {
        this.hotStart = hotStart;
    }

    public boolean isHotStart() {
        return hotStart;
    }
}
