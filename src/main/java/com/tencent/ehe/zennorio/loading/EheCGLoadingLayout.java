/*
 * Drives a cloud-game loading screen: a progress bar animated toward the values the host passes to
 * setProgress, with a queue popup anchored over the bar's thumb, an ad slot, a download banner, a
 * short-video ad, a looping teaching video, a row of mini games and QQ login handed to a
 * controller and helper. Progress 75 schedules a queue popup refresh on the main handler, and any
 * other animated value cancels that refresh and hides the popup. Which variant the popup shows
 * depends on queuePosition, the ad state, the priority-queue flag and the install state of the
 * game's package. The field hasShowDownloadInfo records which layout was applied last, and the
 * layout methods read and update it. A java.util.Timer counts down the load timeout separately
 * from the progress, and onLoadSuccess cancels it and hides the view.
 */
package com.tencent.ehe.zennorio.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.login.CGLoginCallback;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.common.utils.DensityUtil;
import com.tencent.assistant.cloudgame.ui.loading.CGSeekBar;
import com.tencent.ehe.R;
import com.tencent.ehe.ad.gameAd.CloudGameAdView;
import com.tencent.ehe.apk.ApkDownloadInstallManager;
import com.tencent.ehe.apk.ApkDownloadInstallState;
import com.tencent.ehe.zennorio.ZennoRioEngine;
import com.tencent.ehe.zennorio.ZennoRioPlayActivity;
import com.tencent.ehe.zennorio.download.GameDownloadDetailModel;
import com.tencent.ehe.zennorio.download.GameDownloadDetailManager;
import com.tencent.ehe.zennorio.download.view.DownloadBannerView;
import com.tencent.ehe.zennorio.loading.view.ShortViewVideoAdView;
import com.tencent.ehe.zennorio.model.MiniGameModel;
import com.tencent.ehe.zennorio.model.ZennoRioModel;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.video.EHEVideoPlayer;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import common.ActivityUtil;
import com.tencent.ehe.utils.HandlerUtils;
import com.tencent.ehe.utils.ScreenUtils;

import login.CGLoginController;
import login.CGLoginHelper;
import login.EventDataMapper;

import player.VideoViewFactory;

import queuead.AdCallback;
import queuead.EventTracker;
import queuead.PreAdManager;
import queuead.QueueAdCallback;
import queuead.QueueAdInfo;

import report.EventReporter;

import stat.DownloadReporter;

import tracer.ClickTracer;

import ui.CommonDialog;

public class EheCGLoadingLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    /**
     * Log tag for every message this class writes.
     */
    private static final String TAG = "CGEnterUIBackground";
    /**
     * Animation length in ms for ordinary progress steps, also reused by onLoadSuccess as the
     * delay before hiding so the final animation can finish first.
     */
    private static final int PROGRESS_DURATION_NORMAL = 400;
    private static final int PROGRESS_DURATION_SLOW = 2000;
    private static final int PROGRESS_DURATION_LONG = 8000;
    private static final float DEFAULT_RADIUS_DP = 4f;
    private static final float SHORT_VIDEO_RADIUS_DP = 8f;
    /**
     * Widths in dp for the queue popup: default, short-video or download banner, and priority
     * queue.
     */
    private static final float DEFAULT_WIDTH_DP = 179f;
    private static final float SHORT_VIDEO_WIDTH_DP = 254f;
    private static final float LANDSCAPE_WIDTH_DP = 205f;
    /**
     * Start-side offset in dp taken off the popup margin in the banner and short-video layouts but
     * not in the default one.
     */
    private static final float DEFAULT_PADDING_DP = 50f;
    private static final float SHORT_VIDEO_PADDING_DP = 234f;

    private ConstraintLayout queueWindow;
    /**
     * Image background whose orientation comes from the rotation argument; it is released together
     * with the video player when the view hides.
     */
    private CGEnterUIBackground backgroundLayout;
    private CGSeekBar progressBar;
    private TextView progressText;
    private TextView titleText;
    private ImageView gameIcon;
    private ImageView steamHintIcon;
    private ImageView exitIcon;
    private TextView queueText;
    private LinearLayout queueButton;
    private DownloadBannerView downloadBanner;

    private ShortViewVideoAdView shortVideoAdView;
    private ViewGroup teachingLayout;
    private ImageView teachingCloseIcon;
    private ViewGroup videoContainer;
    private EHEVideoPlayer videoPlayer;
    private View videoView;

    private View placeholderView;
    /**
     * Found by the same id as queueWindow, so its background GradientDrawable is the popup's own
     * background, whose corner radius each layout resets.
     */
    private View backgroundView;
    /**
     * Spacer whose end margin each popup layout sets, so the popup keeps a right-side gap that
     * matches its width.
     */
    private View endMarginView;
    /**
     * Kept so a newer setProgress call can cancel a running animation before starting one from the
     * bar's current value.
     */
    private ValueAnimator progressAnimator;

    private Timer timeoutTimer;
    private TimerTask timeoutTask;
    /**
     * The click listeners and login helper are held weakly, so the caller must keep its own strong
     * reference; once one is collected, its click or callback is silently dropped.
     */
    private WeakReference<View.OnClickListener> queueClickListenerRef;
    private WeakReference<View.OnClickListener> exitIconListenerRef;
    private WeakReference<CGLoginHelper> cgLoginHelperRef;

    /**
     * Stored once in a final field because every evaluation of a method reference creates a new
     * object, and removeCallbacks only matches the same instance that was posted.
     */
    private final Runnable hideRunnable = EheCGLoadingLayout::noop;
    /**
     * Copied from GameTrainDetailInfo in setLoadingInfo; value 4 makes the default popup layout
     * show the light hint icon.
     */
    private int loginType;
    private CGLoginController loginController;

    /**
     * Filled by setQueueInfo and setReportInfo and sent with every report through
     * getCommonReportParams; until those are called the report defaults are 0 and empty strings.
     */
    private int queuePosition = 0;
    private int queueSize = 0;
    private int entranceId = 0;
    private String gameName = "";
    private String gameType = "";
    private android.view.View adView;

    private android.widget.Button quitAdButton;
    private android.widget.LinearLayout adContentLayout;
    private android.view.View adContainerView;
    /**
     * Same-instance rule as hideRunnable: setLoadingProgress posts and removes this exact object
     * to refresh the queue popup.
     */
    private final Runnable updateRunnable = this::refreshQueueState;

    /**
     * Loaded lazily by isDownloadWindowNeeded on the first call and then kept, so a download
     * detail fetched once is reused for the rest of this view's life.
     */
    private GameDownloadDetailModel downloadDetailModel = null;
    /**
     * -1 means no popup layout applied since the last reset, 0 the default layout, 1 the download
     * banner; updateDefaultWindow skips its relayout while the value is 0.
     */
    private int hasShowDownloadInfo = -1;
    /**
     * Set once an ad view is added; while it is true a priority result no longer switches the
     * popup to the short-video ad.
     */
    private boolean isAdViewShown = false;
    /**
     * Cleared by disableAdSlot; after that showAd ignores every later ad view.
     */
    private boolean isAdSlotEnabled = true;
    /**
     * Registered with PreAdManager at progress 75 while a pre-roll ad is playing, so the queue
     * popup refresh waits until that ad reports ready.
     */
    private AdCallback queueCallback;

    /**
     * Only this constructor runs initView; instances built through the other constructors have no
     * inflated children and no login controller, so methods touching views or loginController need
     * this one.
     */
    public EheCGLoadingLayout(@NonNull Context context, @DrawableRes int drawableResId, int rotation, ZennoRioModel zennoRioModel) {
        this(context, null, drawableResId, rotation);
        initView(context, drawableResId, rotation, zennoRioModel);
    }

    public EheCGLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, @DrawableRes int drawableResId, int rotation) {
        this(context, attrs, 0, drawableResId, rotation);
    }

    public EheCGLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, @DrawableRes int drawableResId, int rotation) {
        this(context, attrs, defStyleAttr, 0, drawableResId, rotation);
    }

    public EheCGLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes, @DrawableRes int drawableResId,
                              int rotation) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // When the pre-roll ad is ready, the quit button is offered and the queue popup is
        // refreshed 500 ms later, the same delay used when no ad is playing.
        queueCallback = new AdCallback() {
            @Override
            public void onAdReady() {
                EheCGLoadingLayout.this.showAdQuitButton();
                HandlerUtils.getMainHandler().postDelayed(EheCGLoadingLayout.this.updateRunnable, 500L);
            }
        };
    }

    /**
     * Picks the animation length by target: 25 takes 8000 ms, 30 and 90 take 2000 ms, any other
     * value 400 ms.
     */
    private int getProgressDuration(int progress) {
        if (progress == 25) {
            return PROGRESS_DURATION_LONG;
        }
        return progress == 30 || progress == 90 ? PROGRESS_DURATION_SLOW : PROGRESS_DURATION_NORMAL;
    }

    private String getQueueLabel(int position) {
        // The position argument is not read; only the priority-queue flag chooses the prefix that
        // setQueueInfo joins with the number.
        return EventTracker.INSTANCE.isPriorityQueue() ? "优先排队中" : "排队第";
    }

    /**
     * Asks for short-video ad info and chooses the popup variant only when the result arrives, so
     * the popup becomes visible asynchronously and not during the call.
     */
    private void showQueueWindow() {
        requestQueueInfo(new QueueAdCallback() {
            @Override
            public void onResult(boolean isPriority) {
                EheCGLoadingLayout.this.queueWindow.setVisibility(VISIBLE);
                // Priority results show the short-video ad unless a pre-roll ad was already added;
                // otherwise the download banner is preferred, with the default popup as the
                // fallback.
                if (isPriority && !EheCGLoadingLayout.this.isAdViewShown) {
                    EheCGLoadingLayout.this.showShortVideoLayout(false);
                    AALogUtil.info(TAG, "updateLoadingQueueWindow , needShowShortVideoView, queuePosition = " + EheCGLoadingLayout.this.queuePosition);
                } else if (EheCGLoadingLayout.this.isDownloadWindowNeeded() && EheCGLoadingLayout.this.downloadDetailModel != null) {
                    AALogUtil.info(TAG, "updateLoadingQueueWindow needShowDownloadInfo == true, queuePosition = " + EheCGLoadingLayout.this.queuePosition);
                    EheCGLoadingLayout.this.updateDownloadWindow(EheCGLoadingLayout.this.downloadDetailModel);
                } else {
                    AALogUtil.info(TAG, "updateLoadingQueueWindow needShowDownloadInfo == false, downloadDetailModel = null queuePosition = " + EheCGLoadingLayout.this.queuePosition);
                    EheCGLoadingLayout.this.updateDefault();
                }
            }
        });
    }

    // Placeholder task for the load watchdog; it does nothing when it fires.
    private static void noop() {
    }

    /**
     * Replaces the banner with the short-video ad, or falls back to the default layout when the
     * layout has no short-video view.
     */
    private void showShortVideoLayout(Boolean force) {
        downloadBanner.setVisibility(GONE);
        placeholderView.setVisibility(VISIBLE);
        if (shortVideoAdView != null) {
            shortVideoAdView.setVisibility(VISIBLE);
            QueueAdInfo cgAdInfoModel = EventTracker.INSTANCE.getShortVideoAdInfo();
            if (cgAdInfoModel != null) {
                shortVideoAdView.setTitle(cgAdInfoModel.getTitle(), cgAdInfoModel.getSubTitle());
                shortVideoAdView.setAdInfoModel(cgAdInfoModel.getAdModel());
            }

            // Centres the 254 dp popup over the thumb, shifted 50 dp toward the start; at density
            // 2 with the thumb's left bound at 600 px, the margin is 600 - 254 - 100 = 246 px.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) queueWindow.getLayoutParams();
            params.width = ScreenUtils.dpToPx(SHORT_VIDEO_WIDTH_DP);
            int progressBarThumbWidth = progressBar.getThumb().getBounds().left;
            int xPosition = (int) (progressBarThumbWidth - ScreenUtils.dpToPx(SHORT_VIDEO_WIDTH_DP) * 0.5);
            params.setMarginStart(xPosition - ScreenUtils.dpToPx(DEFAULT_PADDING_DP));
            queueWindow.setLayoutParams(params);
            ConstraintLayout.LayoutParams endParams = (ConstraintLayout.LayoutParams) endMarginView.getLayoutParams();
            // End margin is half of 234 dp minus 50 dp; at density 2 that is 234 - 100 = 134 px.
            endParams.setMarginEnd((int) (ScreenUtils.dpToPx(SHORT_VIDEO_PADDING_DP) * 0.5) - ScreenUtils.dpToPx(DEFAULT_PADDING_DP));
            endMarginView.setLayoutParams(endParams);
            GradientDrawable shape = (GradientDrawable) backgroundView.getBackground();
            if (shape != null) {
                shape.setCornerRadius(SHORT_VIDEO_RADIUS_DP);
            }
            return;
        }
        updateDefault();
    }

    /**
     * Shows the download banner, laying it out and reporting exposure only the first time; later
     * calls with hasShowDownloadInfo at 1 just restore the visibilities.
     */
    private void updateDownloadWindow(GameDownloadDetailModel downloadDetailModel) {
        AALogUtil.info(TAG, "updateLoadingQueueWindowWithShowDownloadInfo hasShowDownloadInfo = " + hasShowDownloadInfo);

        if (hasShowDownloadInfo == 1) {
            downloadBanner.setVisibility(VISIBLE);
            placeholderView.setVisibility(VISIBLE);
            ShortViewVideoAdView shortViewVideoAdView = shortVideoAdView;
            if (shortViewVideoAdView != null) {
                shortViewVideoAdView.setVisibility(GONE);
            }
        } else {
            // Reads the install state stored on the model, while isDownloadWindowNeeded asks
            // ApkDownloadInstallManager, so both checks must agree before a banner is laid out.
            ApkDownloadInstallState state = downloadDetailModel.getInstallState();
            AALogUtil.info(TAG, "updateLoadingQueueWindowWithShowDownloadInfo state = " + state);

            // A package that is already installed or still downloading gets the default popup and
            // no banner.
            if (state == ApkDownloadInstallState.INSTALLED || state == ApkDownloadInstallState.DOWNLOADING) {
                AALogUtil.info(TAG, "updateLoadingQueueWindowWithShowDownloadInfo needShowDownloadInfo == false");
                updateDefault();
            } else {
                downloadBanner.setVisibility(VISIBLE);
                placeholderView.setVisibility(VISIBLE);
                if (shortVideoAdView != null) {
                    shortVideoAdView.setVisibility(GONE);
                }

                // Uses the same geometry as the short-video layout: 254 dp wide, centred over the
                // thumb and offset 50 dp toward the start.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) queueWindow.getLayoutParams();
                params.width = ScreenUtils.dpToPx(SHORT_VIDEO_WIDTH_DP);
                int progressBarThumbWidth = progressBar.getThumb().getBounds().left;
                int xPosition = (int) (progressBarThumbWidth - ScreenUtils.dpToPx(SHORT_VIDEO_WIDTH_DP) * 0.5);
                params.setMarginStart(xPosition - ScreenUtils.dpToPx(DEFAULT_PADDING_DP));
                queueWindow.setLayoutParams(params);

                if (endMarginView != null) {
                    ConstraintLayout.LayoutParams endParams = (ConstraintLayout.LayoutParams) endMarginView.getLayoutParams();
                    endParams.setMarginEnd((int) (ScreenUtils.dpToPx(SHORT_VIDEO_PADDING_DP) * 0.5) - ScreenUtils.dpToPx(DEFAULT_PADDING_DP));
                    endMarginView.setLayoutParams(endParams);
                }

                GradientDrawable shape = (GradientDrawable) backgroundView.getBackground();
                if (shape != null) {
                    shape.setCornerRadius(SHORT_VIDEO_RADIUS_DP);
                    backgroundView.setBackground(shape);
                }
                showDownloadBanner();
                // Recorded after binding, so later refreshes keep the banner and the exposure
                // below is reported once per progress cycle.
                hasShowDownloadInfo = 1;
                DownloadReporter.INSTANCE.reportBannerExposure("802", downloadDetailModel.getPkgName());
            }
        }
    }

    private void findAdViews() {
        adContainerView = findViewById(R.id.ad_contentview);
        // ad_contentview must exist in cg_loading_view, because its children are looked up through
        // it without a null check.
        adContentLayout = (android.widget.LinearLayout) adContainerView.findViewById(R.id.ad_contentlayout);
        quitAdButton = (android.widget.Button) adContainerView.findViewById(R.id.quit_buttonview);
    }

    private void initView(Context context, @DrawableRes int drawableResId, int rotation,
                          ZennoRioModel zennoRioModel) {
        // Inflates into this layout with attachToRoot true, so every findViewById below searches
        // the layout's own children.
        LayoutInflater.from(context).inflate(R.layout.cg_loading_view, this, true);
        progressBar = findViewById(R.id.progress_view);
        progressText = findViewById(R.id.progress_text);
        titleText = findViewById(R.id.title_text);
        gameIcon = findViewById(R.id.game_icon);
        steamHintIcon = findViewById(R.id.steam_hint_icon);
        exitIcon = findViewById(R.id.exit_icon);
        backgroundLayout = findViewById(R.id.cg_enter_ui_background);
        backgroundLayout.setOrientation(rotation);
        queueWindow = findViewById(R.id.queue_window);
        downloadBanner = findViewById(R.id.download_banner);
        placeholderView = findViewById(R.id.loading_placeholder_view);
        backgroundView = findViewById(R.id.queue_window);
        endMarginView = findViewById(R.id.view_end_margin);
        queueButton = findViewById(R.id.queue_button);
        queueText = findViewById(R.id.queue_text);
        // Fixed title from resources; the game icon is replaced only when a non-zero drawable id
        // was passed.
        titleText.setText(R.string.cg_loading_title_text);

        shortVideoAdView = findViewById(R.id.view_video_ad);
        teachingLayout = findViewById(R.id.layout_video_container);
        videoContainer = findViewById(R.id.video_container);
        teachingCloseIcon = findViewById(R.id.teaching_close_icon);

        if (drawableResId != 0) {
            gameIcon.setImageDrawable(getResources().getDrawable(drawableResId));
        }
        findAdViews();
        // The controller gets this view and the model; login completion, retry and QQ auth all go
        // through it.
        loginController = new CGLoginController(this, zennoRioModel);
        if (zennoRioModel.isSteam()) {
            steamHintIcon.setVisibility(GONE);
        }
        if (teachingLayout != null) {
            teachingLayout.setVisibility(GONE);
        }
    }

    /**
     * Going through setVisibility first dismisses the ad and pauses the player; after that the
     * player and background images are released.
     */
    private void hideLoadingView() {
        setVisibility(GONE);
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (backgroundLayout != null) {
            backgroundLayout.release();
        }
    }

    /**
     * Reports the queue page only when the popup is not yet visible, so each appearance is
     * reported once.
     */
    private void refreshQueueState() {
        if (queueWindow.getVisibility() != VISIBLE) {
            reportQueueShown();
        }
        // Banner visibility is captured before the update so exposure is reported only on a change
        // from hidden to visible, not on every refresh.
        int previousDownloadBannerVisibility = downloadBanner.getVisibility();
        updateQueueWindow();
        if (downloadBanner.getVisibility() == VISIBLE && previousDownloadBannerVisibility != VISIBLE) {
            downloadBanner.reportExposure("queue_pop_download_banner");
        }
    }

    /**
     * Targets below 30 use the second progress string, higher targets the standard one; both get
     * the animated value plus a percent sign.
     */
    private void onProgressAnimated(int targetProgress, ValueAnimator animation) {
        progressBar.setProgress((Integer) animation.getAnimatedValue());
        if (targetProgress < 30) {
            progressText.setText(getResources().getString(R.string.cg_loading_progress_title_2, String.valueOf(animation.getAnimatedValue())) + "%");
        } else {
            progressText.setText(
                    getResources().getString(R.string.cg_loading_progress_title, String.valueOf(animation.getAnimatedValue())) + "%");
        }
    }

    private void onQueueClick(View view) {
        // Each click is wrapped in ClickTracer before and after calls, whether or not the weakly
        // held listener is still alive.
        ClickTracer.getInstance().beforeClick(view);
        if (queueClickListenerRef != null) {
            View.OnClickListener listener = queueClickListenerRef.get();
            if (listener != null) {
                listener.onClick(view);
            }
        }
        ClickTracer.getInstance().afterClick(view);
    }

    private void onExitIconClick(View view) {
        ClickTracer.getInstance().beforeClick(view);
        if (exitIconListenerRef != null) {
            View.OnClickListener listener = exitIconListenerRef.get();
            if (listener != null) {
                listener.onClick(view);
            }
        }
        ClickTracer.getInstance().afterClick(view);
    }

    /**
     * The teaching video's close icon sends its click to the exit listener, so closing the video
     * behaves like the exit icon.
     */
    private void onTeachingCloseClick(View view) {
        ClickTracer.getInstance().beforeClick(view);
        if (exitIconListenerRef != null) {
            View.OnClickListener listener = exitIconListenerRef.get();
            if (listener != null) {
                listener.onClick(view);
            }
        }
        ClickTracer.getInstance().afterClick(view);
    }

    /**
     * Retrying is only possible when the host is ZennoRioPlayActivity; with any other context the
     * click does nothing.
     */
    private void onRetryClick(View view) {
        ClickTracer.getInstance().beforeClick(view);
        if (getContext() instanceof ZennoRioPlayActivity) {
            ZennoRioPlayActivity activity = (ZennoRioPlayActivity) getContext();
            activity.retryEnterGame(activity.getIntent());
        }
        ClickTracer.getInstance().afterClick(view);
    }

    /**
     * The entrance id set by setReportInfo selects the ad request; the callback receives whether
     * the queue is a priority one.
     */
    private void requestQueueInfo(QueueAdCallback callback) {
        EventTracker.INSTANCE.requestShortVideoAd(entranceId, callback);
    }

    private GameDownloadDetailModel getDownloadInfo() {
        // Looks up the download detail for this entrance on the waiting-line page; it may be null
        // when the entrance has none.
        return GameDownloadDetailManager.INSTANCE.getDownloadDetailForPage(entranceId, GameDataPb.DownloadPage.CG_WAIT_LINE);
    }

    private void showDownloadBanner() {
        downloadBanner.bind(downloadDetailModel, "queue_pop_download_banner", "cloud_game_queuing", "802");
    }

    /**
     * True when the banner is already showing and the package is not installed, or when the
     * package is neither installed nor downloading and no ad container is visible; false when
     * there is no download detail at all.
     */
    private boolean isDownloadWindowNeeded() {
        if (downloadDetailModel == null) {
            downloadDetailModel = getDownloadInfo();
        }
        if (downloadDetailModel == null) {
            return false;
        }
        ApkDownloadInstallState state = ApkDownloadInstallManager.INSTANCE.getInstallState(downloadDetailModel.getPkgName());
        if (hasShowDownloadInfo == 1 && state != ApkDownloadInstallState.INSTALLED) {
            return true;
        }
        if (state != ApkDownloadInstallState.INSTALLED && state != ApkDownloadInstallState.DOWNLOADING) {
            return adContainerView == null || adContainerView.getVisibility() != VISIBLE;
        }
        return false;
    }

    /**
     * Builds a new map on every call, so a report made after setQueueInfo carries the updated
     * position and size.
     */
    private HashMap<String, String> getCommonReportParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("game_name", gameName);
        params.put("entrance_id", String.valueOf(entranceId));
        params.put("game_type", gameType);
        params.put("queue_order", String.valueOf(queuePosition));
        params.put("queue_size", String.valueOf(queueSize));
        return params;
    }

    private void dismissAdView() {
        if (adView != null && adView instanceof CloudGameAdView) {
            ((CloudGameAdView) adView).onHidden();
        }
    }

    /**
     * Progress -1 resets the bar to 5 and shows the view, and 76 jumps the bar straight to 76;
     * both then return at the check below because the target is not above the bar.
     */
    private void setLoadingProgress(int progress) {
        if (progress == -1) {
            progressBar.setProgress(5);
            setVisibility(VISIBLE);
        }
        if (progress == 76) {
            progressBar.setProgress(progress);
            setVisibility(VISIBLE);
        }
        // Smaller or equal targets are ignored, so progress never moves backward.
        if (progress <= progressBar.getProgress()) {
            return;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Animates from the bar's current value; for example from 30 to 75 over 400 ms, with each
        // frame written into the bar and the text.
        progressAnimator = ValueAnimator.ofInt(progressBar.getProgress(), progress);
        progressAnimator.addUpdateListener(animation -> onProgressAnimated(progress, animation));
        progressAnimator.setDuration(getProgressDuration(progress));
        progressAnimator.start();

        if (progress == 75) {
            PreAdManager preAdManager = PreAdManager.INSTANCE;
            if (preAdManager.isAdShowing()) {
                preAdManager.setAdCallback(queueCallback);
            } else {
                HandlerUtils.getMainHandler().postDelayed(updateRunnable, 500L);
            }
        } else {
            // Any animated value other than 75 drops a pending popup refresh, hides the popup and
            // clears the layout state so the next refresh lays it out again.
            HandlerUtils.getMainHandler().removeCallbacks(updateRunnable);
            queueWindow.setVisibility(GONE);
            hasShowDownloadInfo = -1;
        }
        HandlerUtils.getMainHandler().removeCallbacks(hideRunnable);
        // Re-arms the watchdog for 120 s on every accepted step, so it fires only after two
        // minutes without progress.
        HandlerUtils.getMainHandler().postDelayed(hideRunnable, 120000L);
    }

    /**
     * Target of the runnable posted by setProgress when it is called off the main thread.
     */
    private void setProgressOnMain(int progress) {
        setLoadingProgress(progress);
    }

    private void showTimeoutDialog() {
        AALogUtil.info(TAG, "加载超时");
        Context context = getContext();
        // The dialog is skipped when the host activity is no longer active, since no window could
        // be shown for it.
        if (!ActivityUtil.INSTANCE.isActivityActive(context)) {
            AALogUtil.info(TAG, "加载超时 not show dialog by activity is not active");
            return;
        }
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle("温馨提示");
        dialog.setMessage("云游戏加载可能超时，请稍后再试");
        dialog.setButtonText("重新进入");
        dialog.setNegativeButtonText("再等等");
        // Only the positive button has a handler, and it retries through onRetryClick; the
        // negative button just closes the dialog.
        dialog.setOnButtonClick(this::onRetryClick);
        dialog.show();
    }

    private void reportAdView() {
        // Only CloudGameAdView ads report exposure, with the common report fields.
        if (adView != null && adView instanceof CloudGameAdView) {
            ((CloudGameAdView) adView).reportExposure(getCommonReportParams());
        }
    }

    /**
     * A banner already on screen is redrawn first; positions below 5 then always end in the
     * default popup, which hides that banner again.
     */
    private void updateQueueWindow() {
        if (hasShowDownloadInfo == 1) {
            AALogUtil.info(TAG, "updateLoadingQueueWindow hasShowDownloadInfo == 1, queuePosition = " + queuePosition);
            queueWindow.setVisibility(VISIBLE);
            updateDownloadWindow(downloadDetailModel);
        }
        // For example queuePosition 3 gives the default popup at once, while 12 goes through the
        // asynchronous ad request in showQueueWindow.
        if (queuePosition < 5) {
            AALogUtil.info(TAG, "updateLoadingQueueWindow needShowDownloadInfo == false， queuePosition = " + queuePosition);
            queueWindow.setVisibility(View.VISIBLE);
            updateDefault();
            return;
        }
        showQueueWindow();
    }

    private void updateDefault() {
        updateDefaultWindow(Boolean.FALSE);
    }

    /**
     * Always hides the banner, placeholder and short-video ad, but redoes the geometry only when
     * the last layout was not the default one or isPriority is true.
     */
    private void updateDefaultWindow(Boolean isPriority) {
        AALogUtil.info(TAG, "updateLoadingQueueWindowWithDefault hasShowDownloadInfo = " + hasShowDownloadInfo);
        downloadBanner.setVisibility(GONE);
        placeholderView.setVisibility(GONE);
        if (shortVideoAdView != null) {
            shortVideoAdView.setVisibility(GONE);
        }

        if (hasShowDownloadInfo != 0 || isPriority) {
            // 179 dp normally, 205 dp in a priority queue.
            float width = DEFAULT_WIDTH_DP;
            if (EventTracker.INSTANCE.isPriorityQueue()) {
                width = LANDSCAPE_WIDTH_DP;
            }

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) queueWindow.getLayoutParams();
            params.width = ScreenUtils.dpToPx(width);

            int progressBarThumbWidth = progressBar.getThumb().getBounds().left;
            // Centred on the thumb with no extra offset; at density 2 with the thumb's left bound
            // at 600 px, a 179 dp popup gets a start margin of 600 - 179 = 421 px.
            int xPosition = (int) (progressBarThumbWidth - ScreenUtils.dpToPx(width) * 0.5);
            params.setMarginStart(xPosition);
            queueWindow.setLayoutParams(params);

            if (loginType == 4) {
                View hintView = queueWindow.findViewById(R.id.light_hint_icon);
                if (hintView != null) {
                    hintView.setVisibility(VISIBLE);
                }
            }

            if (endMarginView != null) {
                ConstraintLayout.LayoutParams endParams = (ConstraintLayout.LayoutParams) endMarginView.getLayoutParams();
                // End margin is half of the width minus 20 dp; for 179 dp that is 79.5 dp, or 159
                // px at density 2.
                endParams.setMarginEnd((int) (ScreenUtils.dpToPx(width - 20.0F) * 0.5));
                endMarginView.setLayoutParams(endParams);
            }

            GradientDrawable shape = (GradientDrawable) backgroundView.getBackground();
            if (shape != null) {
                shape.setCornerRadius(DEFAULT_RADIUS_DP);
                backgroundView.setBackground(shape);
            }
            // Marks the default layout as applied so repeated refreshes skip this block until the
            // state is reset.
            hasShowDownloadInfo = 0;
        }
    }

    public boolean isLoginCompleted() {
        // Calls the controller created in initView, so it needs the constructor that inflates the
        // layout.
        return loginController.isLoginCompleted();
    }

    public ViewGroup getLoadingView() {
        return this;
    }

    public int getQueuePosition() {
        return queuePosition;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public void onLoginRetry() {
        loginController.retryLogin();
    }

    public void reportQuitPluginClick() {
        EventReporter.INSTANCE.reportElement(false, "", "quit_plugin_button", getCommonReportParams());
    }

    public void reportQuitPluginShown() {
        EventReporter.INSTANCE.reportElement(true, "", "quit_plugin_button", getCommonReportParams());
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setQueueInfo(int queuePosition, int queueSize) {
        // Produces, for example, the prefix, a space, 12, a space and the unit character; the
        // prefix has no digits, so indexOf below finds the position number.
        String label = String.format("%s %s 位", getQueueLabel(queuePosition), queuePosition);
        this.queuePosition = queuePosition;
        this.queueSize = queueSize;

        SpannableStringBuilder spannable = new SpannableStringBuilder(label);
        int color = Color.parseColor("#FEDA20");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        String positionText = String.valueOf(queuePosition);
        int start = label.indexOf(positionText);
        // Colours only the position digits; SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from
        // spreading to text inserted at either edge.
        spannable.setSpan(colorSpan, start, start + positionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        queueText.setText(spannable);
    }

    /**
     * Report fields only; entranceId also selects the ad request and the download detail lookup,
     * so it should be set before the queue popup appears.
     */
    public void setReportInfo(int entranceId, String gameName, String gameType) {
        this.entranceId = entranceId;
        this.gameName = gameName;
        this.gameType = gameType;
    }

    public void setLoadingInfo(GameTrainDetailInfo gameTrainDetailInfo) {
        if (gameTrainDetailInfo == null) {
            return;
        }
        // If the screen size lookup throws, both values stay 0 and the image size below comes from
        // the navigation bar height alone.
        int screenWidth = 0;
        int screenHeight = 0;
        try {
            screenWidth = DensityUtil.getScreenWidth(getContext());
            screenHeight = DensityUtil.getScreenHeight(getContext());
        } catch (Exception e) {
            AALogUtil.error(TAG, String.valueOf(e));
        }
        int finalScreenWidth;
        int finalScreenHeight;

        // The navigation bar height is added to the longer side; for a 1080 x 2340 screen with a
        // 126 px bar, landscape gives 2466 x 1080 and portrait 1080 x 2466.
        if (gameTrainDetailInfo.getScreenDirection() == Configuration.ORIENTATION_LANDSCAPE) {
            finalScreenWidth = Math.max(screenWidth, screenHeight) + ScreenUtils.getNavigationBarHeight();
            finalScreenHeight = Math.min(screenWidth, screenHeight);
        } else {
            finalScreenWidth = Math.min(screenWidth, screenHeight);
            finalScreenHeight = Math.max(screenWidth, screenHeight) + ScreenUtils.getNavigationBarHeight();
        }
        backgroundLayout.showImages(gameTrainDetailInfo.getLoadingImages(), finalScreenWidth, finalScreenHeight);
        // Stored for updateDefaultWindow, which shows the light hint icon for login type 4.
        loginType = gameTrainDetailInfo.getLoginType();
    }

    public void cancelTimeoutTimer() {
        AALogUtil.info(TAG, "停止加载超时倒计时");
        // Task and timer are cancelled and cleared; a cancelled java.util.Timer cannot schedule
        // again, so startTimeoutTimer always builds a new one.
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    public void onLoadSuccess() {
        AALogUtil.info(TAG, "加载成功");
        // A view that is already gone is left alone, so a repeated success call does not start a
        // second hide.
        if (getVisibility() == View.GONE) {
            return;
        }
        cancelTimeoutTimer();
        // Animates to 98 over 400 ms, and the hide is posted with the same delay so the bar can
        // reach 98 first; the watchdog is removed so it cannot fire afterwards.
        setProgress(98);
        HandlerUtils.getMainHandler().removeCallbacks(hideRunnable);
        postDelayed(this::hideLoadingView, PROGRESS_DURATION_NORMAL);
    }

    public void disableAdSlot() {
        isAdSlotEnabled = false;
        // Hides the container at once; showAd then ignores later ads.
        adContainerView.setVisibility(GONE);
    }

    /**
     * Stops the timeout and frees the video player; the watchdog is removed in
     * onDetachedFromWindow, not here.
     */
    public void release() {
        AALogUtil.info(TAG, "onDestroy");
        cancelTimeoutTimer();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    public void reportQueueButtonClosed() {
        EventReporter.INSTANCE.reportElement(false, "queue_pop", "background_queue_button", getCommonReportParams());
    }

    public void reportQueueShown() {
        EventReporter.INSTANCE.reportPage(true, "queue_pop", getCommonReportParams());
        EventReporter.INSTANCE.reportElement(true, "queue_pop", "background_queue_button", getCommonReportParams());
    }

    /**
     * Stops the video without releasing it, so showTeachingVideo can reuse the same player.
     */
    public void reset() {
        AALogUtil.info(TAG, "reset");
        cancelTimeoutTimer();
        if (teachingLayout != null) {
            teachingLayout.setVisibility(GONE);
        }
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending watchdog so it does not outlive the view on the shared main handler.
        HandlerUtils.getMainHandler().removeCallbacks(hideRunnable);
    }

    /**
     * A null listener is ignored and keeps any earlier one; the button calls onQueueClick, which
     * reads the weak reference at click time.
     */
    public void setOnEnterBgQueueClickedListener(View.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        queueClickListenerRef = new WeakReference<>(listener);
        queueButton.setOnClickListener(this::onQueueClick);
    }

    /**
     * Handed straight to the short-video view when the layout has one; otherwise it is dropped.
     */
    public void setShortAdViewClickListener(View.OnClickListener listener) {
        if (shortVideoAdView != null) {
            shortVideoAdView.setAdVideoClickListener(listener);
        }
    }

    /**
     * Mini-game click listeners are read when the row is built, so they must be set before
     * updateMiniGameView to reach the new items.
     */
    private View.OnClickListener changeMiniGameListener;
    private View.OnClickListener miniGameItemListener;
    private LinearLayout miniGameRow;

    public void setChangeMiniGameClickedListener(View.OnClickListener listener) {
        changeMiniGameListener = listener;
    }

    public void setMiniGameItemClickedListener(View.OnClickListener listener) {
        miniGameItemListener = listener;
    }

    /**
     * Shows the mini games offered while queueing, one name each (its index as the tag), and a
     * button for others; false when there are none to show.
     */
    public boolean updateMiniGameView(List<MiniGameModel> miniGames) {
        if (miniGames == null || miniGames.isEmpty()) {
            return false;
        }
        // The row is created once and added to this layout, then emptied and rebuilt on each call.
        if (miniGameRow == null) {
            miniGameRow = new LinearLayout(getContext());
            addView(miniGameRow);
        }
        miniGameRow.removeAllViews();
        for (int i = 0; i < miniGames.size(); i++) {
            miniGameRow.addView(miniGameText(miniGames.get(i).getName(), i, miniGameItemListener));
        }
        // The change button carries a null tag, so a shared listener can tell it apart from the
        // game items, which carry their index.
        miniGameRow.addView(miniGameText("换一换", null, changeMiniGameListener));
        return true;
    }

    private TextView miniGameText(String text, Object tag, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // Padding is in pixels, not dp.
        view.setPadding(16, 8, 16, 8);
        view.setTag(tag);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * The same listener also serves the teaching close icon, which is wired only when the layout
     * has a teaching container.
     */
    public void setOnExitIconClickedListener(View.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        exitIconListenerRef = new WeakReference<>(listener);
        exitIcon.setOnClickListener(this::onExitIconClick);
        if (teachingLayout != null) {
            teachingCloseIcon.setOnClickListener(this::onTeachingCloseClick);
        }
    }

    /**
     * Animations and views must be touched on the main thread, so calls from other threads are
     * posted there and run later in order.
     */
    public void setProgress(final int progress) {
        if (HandlerUtils.isMainThread()) {
            setLoadingProgress(progress);
        } else {
            HandlerUtils.getMainHandler().post(() -> setProgressOnMain(progress));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE) {
            dismissAdView();
            if (videoPlayer != null) {
                videoPlayer.pause();
            }
        } else if (videoPlayer != null) {
            videoPlayer.start();
        }
    }

    /**
     * Cancels any running countdown first, so at most one timeout is pending.
     */
    public void startTimeoutTimer() {
        cancelTimeoutTimer();
        timeoutTimer = new Timer();
        timeoutTask = new TimerTask() {
            private void onTimeout() {
                showTimeoutDialog();
            }

            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, so the dialog is posted to
                // the main thread.
                HandlerUtils.getMainHandler().post(this::onTimeout);
            }
        };
        int timeout = ZennoRioEngine.INSTANCE.getLoadingTimeoutMs();
        AALogUtil.info(TAG, "开始加载超时倒计时 " + timeout);
        timeoutTimer.schedule(timeoutTask, timeout);
    }

    public void showAdQuitButton() {
        // Offered only while the ad container is visible; the button is hidden again each time
        // showAd adds an ad.
        if (quitAdButton != null && adContainerView.getVisibility() == VISIBLE) {
            quitAdButton.setVisibility(VISIBLE);
            EventReporter.INSTANCE.reportElement(true, "pre_ad_pop", "quit_ad_button", getCommonReportParams());
            quitAdButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracer.getInstance().beforeClick(view);
                    // Hiding the container matters for the refresh below: isDownloadWindowNeeded
                    // offers the banner only when no ad container is visible.
                    adContainerView.setVisibility(GONE);
                    EventReporter.INSTANCE.reportElement(false, "pre_ad_pop", "quit_ad_button", getCommonReportParams());
                    dismissAdView();
                    if (queueWindow.getVisibility() == VISIBLE) {
                        updateQueueWindow();
                    }
                    ClickTracer.getInstance().afterClick(view);
                }
            });
        }
    }

    public void showAd(View view) {
        if (!isAdSlotEnabled) {
            return;
        }
        // The container is shown even when the content layout is missing; then the view is not
        // added and the flags stay unchanged.
        adContainerView.setVisibility(VISIBLE);
        if (adContentLayout != null) {
            adView = view;
            reportAdView();
            quitAdButton.setVisibility(GONE);
            // The quit button stays hidden until the pre-roll ad reports ready through
            // queueCallback.
            adContentLayout.addView(view);
            isAdViewShown = true;
            EventReporter.INSTANCE.reportPage(true, "pre_ad_pop", getCommonReportParams());
        }
    }

    private void setProgressTitle(String title) {
        progressText.setText(title);
    }

    /**
     * Does nothing for a null or empty url; the player and its view are created once and reused,
     * and the url is replaced on each call.
     */
    public void showTeachingVideo(String videoUrl, String progressTitle) {
        AALogUtil.info(TAG, "showTeachingVideoView videoUrl = " + videoUrl + " progressTitle = " + progressTitle);
        if (teachingLayout == null) {
            AALogUtil.info(TAG, "showTeachingVideoView faild teachingLayout = null");
            return;
        }
        if (videoUrl != null && !videoUrl.isEmpty()) {
            Context context = getContext();
            if (context == null) {
                AALogUtil.info(TAG, "showTeachingVideoView faild context = null");
                return;
            }
            teachingLayout.setVisibility(VISIBLE);
            if (videoPlayer == null) {
                videoView = VideoViewFactory.createVideoView(context);
                videoPlayer = new EHEVideoPlayer(context, videoView, 0);
                videoContainer.addView(videoView);
            }
            videoPlayer.setVideoUrl(videoUrl, false);
            videoPlayer.start();
            videoPlayer.setLoop(true);
            if (progressTitle != null && progressTitle.length() > 0) {
                // The new progress title is applied after one second, and a later progress
                // animation frame can overwrite it.
                postDelayed(() -> setProgressTitle(progressTitle), 1000L);
            }
        }
    }

    /**
     * Must be called before startQQAuthLogin, whose result handler reads this reference.
     */
    public void setCGLoginHelper(CGLoginHelper cgLoginHelper) {
        cgLoginHelperRef = new WeakReference<>(cgLoginHelper);
    }

    public void startQQAuthLogin(int qqChannelId, String appId, String gameKey, CGLoginCallback callback) {
        loginController.startQQAuthLogin(qqChannelId, appId, gameKey, new EventDataMapper() {
            @Override
            public void onResult(boolean isSuccess) {
                // If the helper has been collected, the result is only logged and the caller's
                // callback is never called.
                if (cgLoginHelperRef.get() == null) {
                    AALogUtil.info(TAG, "clickQQAuthLogin return by null cgLoginHelper");
                } else {
                    cgLoginHelperRef.get().onQQAuthResult(isSuccess, new CGLoginCallback() {
                        @Override
                        public void onLoginSuccess(ICGLoginHelper.LoginPlatform loginPlatform, CGLoginCallback.LoginResult loginResult) {
                            // The controller is marked logged in before the caller's callback
                            // runs, so isLoginCompleted is already true inside it.
                            loginController.onLoginSuccess();
                            if (callback != null) {
                                callback.onLoginSuccess(loginPlatform, loginResult);
                            }
                        }

                        @Override
                        public void onLoginCanceled(ICGLoginHelper.LoginPlatform loginPlatform) {

                            if (callback != null) {
                                callback.onLoginCanceled(loginPlatform);
                            }
                        }

                        @Override
                        public void onLoginFailed(ICGLoginHelper.LoginPlatform loginPlatform, CGError loginError) {

                            if (callback != null) {
                                callback.onLoginFailed(loginPlatform, loginError);
                            }
                        }
                    });
                }
            }
        });
    }
}
