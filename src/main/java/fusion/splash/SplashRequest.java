/*
 * Read-only view of one splash ad request: app and placement ids, launch and first-play flags,
 * timeouts, play indexes, report parameters and the time order selection began.
 */
package fusion.splash;

import java.util.Map;

public interface SplashRequest {

    String getAppId();

    String getPlacementId();

    boolean isFirstView();

    boolean isHotLaunch();

    boolean isHotLaunchNotShowFirstPlayAd();

    boolean isOneShotNotShowWhenHotLaunch();

    boolean isOneShotNotShowFirstPlayAd();

    int getCallFrom();

    int getSettingsTimeout();

    int getTimeout();

    int getBrandPlayIndex();

    int getEffectPlayIndex();

    int getChid();

    Map getReportParams();

    Object getCustomRequestParams();

    long getSelectOrderStartTime();


}
