package upgradecheck;

import com.tencent.upgrade.bean.UpgradeStrategy;

/**
 * Hears the result of an upgrade check: a newer release, or none.
 */
public class UpdateCheckCallback {

    public void onReceivedStrategy(UpgradeStrategy strategy) {
    }

    public void onReceivedNoStrategy() {
    }
}
