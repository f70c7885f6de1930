/*
 * Carries the parameters for starting one cloud game and can only be created through Builder.
 * Builder holds the package name, entrance id, platform and source values in its own fields, then
 * build copies them both into the GameInitParams and into the request's own fields, so either path
 * reads the same values. The activity, stage listener, display flag and init params are written
 * straight onto the request. isParamsValid checks the result afterwards.
 */
package app.zennorio.linker;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.IStageListener;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;

import java.lang.ref.WeakReference;

/**
 * 开始游戏的请求
 */
public final class GameRequest {

    private GameInitParams initParams;
    private IStageListener stageListener;

    /**
     * Starts at -1, but build always overwrites it with the Builder's entranceId, which defaults
     * to 0.
     */
    private int entranceId = -1;
    private Class<? extends Activity> activityClass;
    private boolean finishOnExit;
    /**
     * Held weakly, so the request does not keep the activity alive. The reference is null until
     * setActivity is called.
     */
    private WeakReference<Activity> activityRef;
    private String title;
    private String url;
    private String packageName;
    /**
     * Defaults to true. setDisplayEnabled writes it at once instead of waiting for build.
     */
    private boolean displayEnabled = true;
    private int zennoRioSource = -1;
    private String via;
    private String extraData;
    private boolean useNewDevice;
    private int defaultMinBitrate = -1;
    private int defaultMaxBitrate = -1;

    private GameRequest() {
    }

    /**
     * Requires setActivity to have been called. Returns null once the activity has been garbage
     * collected.
     */
    public Activity getActivity() {
        return this.activityRef.get();
    }

    public String getVia() {
        return this.via;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getZennoRioSource() {
        return this.zennoRioSource;
    }

    public int getEntranceId() {
        return this.entranceId;
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Non-null after build, because build creates params when setInitParams was not called.
     */
    @NonNull
    public GameInitParams getInitParams() {
        return initParams;
    }

    @NonNull
    public GameInitParams getGameInitParams() {
        return initParams;
    }

    /**
     * Returns the same field as getZennoRioSource.
     */
    public int getSource() {
        return zennoRioSource;
    }

    /**
     * Returns the same field as getActivityClass.
     */
    public Class<? extends Activity> getTargetClz() {
        return activityClass;
    }

    public String getExtraData() {
        return extraData;
    }

    public boolean isUseNewDevice() {
        return useNewDevice;
    }

    public int getDefaultMinBitrate() {
        return defaultMinBitrate;
    }

    public int getDefaultMaxBitrate() {
        return defaultMaxBitrate;
    }

    public IStageListener getStageListener() {
        return stageListener;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public boolean isFinishOnExit() {
        return finishOnExit;
    }

    /**
     * Entrance id 0 counts as invalid. The Builder's entranceId defaults to 0, so a request built
     * without setEntranceId fails this check.
     */
    public boolean isParamsValid() {
        // Example: params with package "a" and entrance id 0 give false. Params with an empty or
        // null package name also give false, whatever the entrance id is.
        return initParams != null
                && !TextUtils.isEmpty(initParams.getPackageName())
                && initParams.getEntranceId() != 0;
    }

    /**
     * Backed by a primitive, so setDisplayEnabled(null) throws NullPointerException when unboxing.
     */
    public Boolean isDisplayEnabled() {
        return displayEnabled;
    }

    /**
     * 构造器
     */
    public static class Builder {

        /**
         * Setters that write to request take effect immediately. The other fields are applied only
         * in build().
         */
        private final GameRequest request;

        // 游戏包名
        private String packageName;
        /**
         * Defaults to 0, unlike the request's -1. A request built without setZennoRioSource
         * therefore reports a source of 0.
         */
        private int zennoRioSource;
        // 中转页来源
        private int midGameSource;
        private int guidDownload;
        // 功能入口id
        private int entranceId;
        private ICGPlatform platform;
        private String via;

        public Builder() {
            request = new GameRequest();
        }

        /**
         * A platform is required. The builder's fields always overwrite the matching values in
         * initParams, including ones passed through setInitParams. Unset fields overwrite them
         * with 0 or null.
         */
        public GameRequest build() {
            if (platform == null) {
                throw new IllegalStateException("url == null");
            }
            // Creates params only when setInitParams was not called. Each call to build returns
            // the same request object.
            if (request.initParams == null) {
                request.initParams = new GameInitParams();
            }
            // These writes come after setInitParams has taken effect, so they win. Example: params
            // carrying entrance id 5, built without setEntranceId, end up with entrance id 0, and
            // isParamsValid then returns false.
            request.initParams.setPackageName(packageName);
            request.initParams.setEntranceId(entranceId);
            request.initParams.setPlatform(platform);
            request.initParams.setGuidDownload(guidDownload);
            request.initParams.setZennoRioSource(zennoRioSource);
            request.initParams.setMidGameSource(midGameSource);
            request.initParams.setVia(via);
            // Mirrors the values written into initParams, so the plain getters match what the
            // params hold.
            request.packageName = packageName;
            request.entranceId = entranceId;
            request.zennoRioSource = zennoRioSource;
            request.via = via;
            return request;
        }

        public Builder setEntranceId(int entranceId) {
            this.entranceId = entranceId;
            return this;
        }

        public Builder setInitParams(@NonNull GameInitParams params) {
            // Keeps the caller's object itself, and build later calls setters on it. The caller's
            // params are therefore changed by build.
            request.initParams = params;
            return this;
        }

        public Builder setActivity(WeakReference<Activity> weakReference) {
            // If this is never called, or is given null, getActivity throws NullPointerException
            // because it dereferences the reference directly.
            request.activityRef = weakReference;
            return this;
        }

        public Builder setStageListener(IStageListener listener) {
            request.stageListener = listener;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setPlatform(ICGPlatform platform) {
            this.platform = platform;
            return this;
        }

        public Builder setDisplayEnabled(Boolean displayEnabled) {
            request.displayEnabled = displayEnabled;
            return this;
        }

        public Builder setZennoRioSource(int source) {
            this.zennoRioSource = source;
            return this;
        }
    }
}
