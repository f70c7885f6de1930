// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: it loads no ad, so the app takes its no-ad paths.
package com.qq.e.tg.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.tg.cfg.VideoOption;
import com.qq.e.tg.cfg.VideoResultReceiver;
import com.qq.e.tg.nativ.widget.NativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/** One loaded ad. The stand-in never loads one, so nothing implements it. */
public interface NativeUnifiedADData {
    Map<String, Object> ext = new HashMap<>();

    int getAdPatternType();

    int getAdShowType();

    String getTitle();

    String getDesc();

    String getAppName();

    String getImgUrl();

    String getIconUrl();

    int getVideoDuration();

    String getCorporateImageName();

    String getKaraokeJsonData();

    String getEcpmLevel();

    String getElementStructContent();

    boolean isAppAd();

    String getAppChannelVersionName();

    long getAppChannelPackageSizeBytes();

    String getAppChannelDescriptionUrl();

    String getAppChannelAuthorName();

    String getAppChannelPrivacyAgreementUrl();

    String getAppChannelPermissionsUrl();

    void setIsShowDynamicAd(boolean show);

    void preloadVideo(VideoPreloadListener listener);

    void setRenderPosition(int position);

    void setVideoMute(boolean mute);

    void setCustomViewParams(NativeUnifiedCustomViewParams params);

    void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener);

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                      Map<View, Integer> clickViews);

    void setNativeAdEventListener(NativeADEventListener listener);

    void setLandingPageResultReceiver(WeakReference<VideoResultReceiver> receiver);

    void pause();

    void resume();

    void destroy();
}
