/*
 * Holds an app id, placement id, enabled flag and app name, set through the setters, and exposes
 * the app id and placement id through the PlacementConfig getters.
 */
package app.config2;

import app.config.PlacementConfig;

/**
 * 媒体配置相关类
 */
public class AppPlacementInfo implements PlacementConfig {
    private String appId;
    private String placementId;
    private boolean enabled;
    private String appName;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }
}
