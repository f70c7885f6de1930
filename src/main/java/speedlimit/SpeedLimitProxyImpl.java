package speedlimit;

import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloaderSpeedLimitProxy;

/**
 * The proxy a config falls back to when the host gave none: there is no downloader to limit.
 */
public class SpeedLimitProxyImpl implements ICGDownloaderSpeedLimitProxy {

    @Override
    public void setDownloadSpeedLimit(int speed) {
    }

    @Override
    public boolean isSpeedLimitSupported() {
        return false;
    }

    @Override
    public void resetSpeedLimit() {
    }

    @Override
    public int getTotalSpeed() {
        return 0;
    }

    @Override
    public boolean isSpeedLimitEnabled() {
        return false;
    }
}
