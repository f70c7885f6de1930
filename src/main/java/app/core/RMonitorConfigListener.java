/*
 * Implements d_2 by writing each received configuration to the log under the "AlphaConfigCenter"
 * tag, and returns false from b.
 */
package app.core;

import androidx.annotation.NonNull;

import com.tencent.ehe.utils.AALogUtil;
import com.tencent.rmonitor.base.config.d_2;
import com.tencent.rmonitor.base.config.data.e_2;
import com.tencent.rmonitor.base.config.data.f_2;

/**
 * RMonitor 配置回调，将收到的配置写入日志
 */
public class RMonitorConfigListener implements d_2 {
    /**
     * 记录下发的配置。
     *
     * @param config 下发的配置
     */
    @Override
    public void a(@NonNull e_2 config) {
        AALogUtil.info("AlphaConfigCenter", config.toString());
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public void c(@NonNull f_2 config) {
        // Logs only the g field of f_2, whereas a logs the whole object's toString.
        AALogUtil.info("AlphaConfigCenter", config.g);
    }
}
