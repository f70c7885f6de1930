/*
 * Shows a victory screen, then hands off to a settlement panel. showSuccess hides the decorative
 * images and tries to play a cached animation file. If the config store, the cached path or the
 * player factory is missing, or any step throws, it fades in static images instead. Both paths end
 * in playFadeOutAnim, whose end listener detaches the player and shows the settlement view, but
 * only if bindBattleResult has created that view by then. preloadImages loads the fallback bitmaps
 * synchronously and watches for the animation file when it is not cached yet.
 */
package com.tencent.assistant.cloudgame.endgame.triallogic.battleresult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.assistant.cloudgame.common.utils.MapUtils;
import com.tencent.assistant.cloudgame.common.utils.StringUtils;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData;
import com.tencent.assistant.zennorio.endgame.view.settlement.BattleSettlementView;
import com.tencent.assistant.zennorio.endgame.view.settlement.BattleSettlementViewV2;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

import settlement.SettlementActions;
import settlement.SettlementView;

import res.LayoutIds;
import res.ResourceIds;

import app.player.ConfigStore;
import app.player.Player;
import app.player.PlayerFactory;
import app.player.PlayerListener;

import app.zennorio.linker.ConfigSwitch;
import app.zennorio.linker.GameSession;
import app.zennorio.linker.ZennoRioConfig;

import settlement.SettlementReporter;

public class BattleSuccessResultView extends ConstraintLayout {
    private static final String SUCCESS_ANIMATION_URL
        = "https://cdn.example/assets/success_anim.pag";
    private static final String default_title_image_url
        = "https://cdn.example/assets/success_title.png";
    private static final String default_decor_image_url
        = "https://cdn.example/assets/success_cover.jpeg";

    private static final String TAG = "BattleSuccessResultView";
    private final Context context;
    private FrameLayout pagContainer;

    private Player pagView;

    private ImageView titleImage;
    private ImageView decorImage;
    private ImageView coverImage;
    private ImageView footerImage;

    private SettlementView settlementView;
    private Map<String, String> extraParams;

    private AnimatorSet enterAnimSet;
    private AnimatorSet exitAnimSet;
    private AnimatorSet fadeAnimSet;
    private android.graphics.Bitmap defaultBitmap;
    private android.graphics.Bitmap fallbackBitmap;

    public BattleSuccessResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BattleSuccessResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    /**
     * Each early return and the catch-all send control to showFallbackImage, so the screen still
     * animates when the animation source is unavailable. Playback needs a non-empty cached local
     * path for the animation key.
     */
    private void playPagAnim() {
        try {
            Logger2.info(TAG, "playPagViewAnim called()");

            final ConfigStore localPathService = getPagFileService();
            if (localPathService == null) {
                showFallbackImage();
                return;
            }

            final String path = localPathService.get(SUCCESS_ANIMATION_URL);
            if (!StringUtils.isNotEmpty(path)) {
                showFallbackImage();
                return;
            }

            final PlayerFactory pagViewService = getPagViewService();
            if (pagViewService == null) {
                showFallbackImage();
                return;
            }
            pagView = pagViewService.createPlayer(context);
            pagView.setSource(path);
            pagView.attachView(pagContainer);
            pagView.setRepeatCount(3); // 动画重复3次
            // Nothing in this listener fades in titleImage; on this path only the cover, footer
            // and decor images are revealed.
            pagView.setListener(new PlayerListener() {

                @Override
                public void onStarted() {
                    // The cover starts 500 ms after the player starts and ends at 1500 ms. Footer
                    // and decor run from 0 to 800 ms.
                    ObjectAnimator bgAlphaAnimator = createAlphaAnimator(coverImage,
                        0f, 1f, 1000, 500);
                    ObjectAnimator footerAnimator =
                        createAlphaAnimator(footerImage, 0f, 1f,
                            800, 0);
                    ObjectAnimator titleAnimator = createAlphaAnimator(decorImage, 0f, 1f,
                        800, 0);

                    if (enterAnimSet == null) {
                        enterAnimSet = new AnimatorSet();
                    }
                    enterAnimSet.playTogether(bgAlphaAnimator, footerAnimator, titleAnimator);
                    enterAnimSet.start();
                }

                @Override
                public void onStopped() {
                    // When the animation finishes, the exit fade starts at once and lasts 800 ms,
                    // then the settlement panel appears.
                    playFadeOutAnim(0, 800);
                }

                @Override
                public void onPrepared() { }

                @Override
                public void onPaused() { }

                @Override
                public void onError() { }
            });

            pagView.play();
        } catch (Throwable e) {
            Logger2.error(TAG, "IPagViewService error show DefaultSuccessView;");
            showFallbackImage();
        }
    }

    /**
     * This is the fallback reveal. Title, footer and decor fade in over 500 ms, and the cover
     * waits 300 ms, so the whole set ends after 800 ms.
     */
    private void playFadeInAnim() {
        // pag 不可用时淡入默认图片
        ObjectAnimator contentAlphaAnimator = createAlphaAnimator(titleImage, 0f, 1f, 500, 0);
        ObjectAnimator bgAlphaAnimator = createAlphaAnimator(coverImage, 0f, 1f, 500, 300);
        ObjectAnimator footerAnimator = createAlphaAnimator(footerImage, 0f, 1f, 500, 0);
        ObjectAnimator startAnimator = createAlphaAnimator(decorImage, 0f, 1f, 500, 0);

        if (fadeAnimSet == null) {
            fadeAnimSet = new AnimatorSet();
        }
        fadeAnimSet.playTogether(contentAlphaAnimator, bgAlphaAnimator, footerAnimator, startAnimator);
        // The set is reused across calls, so earlier listeners are dropped first. Otherwise each
        // showing would add another end listener and start one extra fade-out.
        fadeAnimSet.removeAllListeners();
        fadeAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 动效固化图播放三秒后淡出背景
                playFadeOutAnim(3 * 1000, 300);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // titleImage is made visible only at this point, so a title left hidden stays
                // hidden on the animation path.
                titleImage.setVisibility(VISIBLE);
            }
        });
        fadeAnimSet.start();
    }

    /**
     * delay applies to the whole set, on top of each animator's own delay. For example, the
     * fallback path passes 3000 and 300: the fade-out starts 3 s after the fade-in ends and
     * finishes 300 ms later.
     */
    private void playFadeOutAnim(long delay, long duration) {
        Logger2.info(TAG, "handleSuccessAnimEnd called()");

        // success 背景淡出, success 淡出
        ObjectAnimator pagBgAlphaAnimator = createAlphaAnimator(pagContainer, 1f, 0f, duration, 0);
        ObjectAnimator decorAlphaAnimator = createAlphaAnimator(decorImage, 1f, 0f, duration, 0);
        ObjectAnimator titleAlphaAnimator = createAlphaAnimator(titleImage, 1f, 0f, duration, 0);

        // A new set is built on every call and replaces the stored reference, which release later
        // cancels.
        exitAnimSet = new AnimatorSet();
        exitAnimSet.setStartDelay(delay);
        exitAnimSet.playTogether(pagBgAlphaAnimator, decorAlphaAnimator, titleAlphaAnimator);
        exitAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The container was faded to 0, so releasePagView restores its alpha before the
                // next showing. The settlement panel is shown only after that reset.
                releasePagView();

                if (settlementView != null) {
                    settlementView.show();
                }
            }
        });
        exitAnimSet.start();
    }

    private ObjectAnimator createAlphaAnimator(View target, float from, float to, long duration, long delay) {
        // Animates the View "alpha" property by reflection. The start delay counts from when the
        // animator or its enclosing set starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", from, to);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        return animator;
    }

    private void releasePagView() {
        // The alpha is reset to 1 because the exit fade leaves the container at 0. The player is
        // stopped after its view is detached.
        pagContainer.setAlpha(1f);
        pagContainer.removeAllViews();

        if (pagView != null) {
            pagView.stop();
            pagView = null;
        }
    }

    /**
     * Only missing bitmaps are loaded, so repeated calls are cheap; after release nulls them, the
     * next call loads them again. loadImageSync blocks until it finishes, so the caller's thread
     * waits for both downloads.
     */
    public void preloadImages() {
        if (defaultBitmap == null) {
            defaultBitmap = ImageLoader.getInstance().loadImageSync(default_title_image_url);
        }
        if (fallbackBitmap == null) {
            fallbackBitmap = ImageLoader.getInstance().loadImageSync(default_decor_image_url);
        }
        preloadPag();
    }

    private void showFallbackImage() {
        // Uses the preloaded bitmap when there is one; otherwise the title image loads
        // asynchronously and may pop in during the fade.
        setImageOrLoad(titleImage, defaultBitmap, default_title_image_url);
        playFadeInAnim();
    }

    /**
     * A null result stands for any failure, including a thrown exception, and callers treat it as
     * "use the fallback".
     */
    private static ConfigStore getPagFileService() {
        try {
            ZennoRioConfig config = GameSession.getInstance().getConfig();
            if (config != null) {
                return config.getConfigStore();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    private static PlayerFactory getPagViewService() {
        try {
            ZennoRioConfig config = GameSession.getInstance().getConfig();
            if (config != null) {
                return config.getPlayerFactory();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * If the animation path is already cached there is nothing to wait for. Otherwise the listener
     * only logs the result, and a showSuccess before the file arrives finds an empty path and
     * takes the fallback.
     */
    private void preloadPag() {
        ConfigStore localPathService = getPagFileService();
        if (localPathService == null) {
            return;
        }

        if (StringUtils.isNotEmpty(localPathService.get(SUCCESS_ANIMATION_URL))) {
            return;
        }
        localPathService.registerListener(SUCCESS_ANIMATION_URL,
                (success, message) -> Logger2.info(TAG, "preloadPag " + success));
    }


    ///////////////////////////////////////  View Related /////////////////////////////
    private void initViews(Context context) {

        // inflate attaches the layout directly under this view. Each lookup below expects its id
        // in that layout.
        inflate(context, LayoutIds.battle_success_result_view, this);
        pagContainer = findViewById(ResourceIds.pag_container);
        titleImage = findViewById(ResourceIds.success_title_image);
        decorImage = findViewById(ResourceIds.success_decor_image);
        coverImage = findViewById(ResourceIds.success_cover_image);
        footerImage = findViewById(ResourceIds.success_footer_image);
    }

    private void setImageOrLoad(ImageView iv, Bitmap bitmap, String url) {
        // A preloaded bitmap is shown right away. Without one, the URL is loaded asynchronously
        // into the view.
        if (bitmap != null) {
            iv.setImageDrawable(new BitmapDrawable(bitmap));
        } else {
            ImageLoader.getInstance().displayImage(url, iv);
        }
    }


    ///////////////////////////////////////  Public Interface /////////////////////////////

    /**
     * 显示牌局获胜页面
     */
    public void showSuccess() {
        // These start at alpha 0 so the enter and fade-in animators reveal them from invisible.
        // titleImage is not reset here.
        decorImage.setAlpha(0.0f);
        coverImage.setAlpha(0.0f);
        footerImage.setAlpha(0.0f);
        setVisibility(View.VISIBLE);
        playPagAnim();
    }

    /**
     * 释放相关资源
     */
    public void release() {
        // Listeners are removed before cancel because cancelling an Android animator still calls
        // onAnimationEnd. Without this, releasing would show the settlement view or start a
        // delayed fade-out. enterAnimSet has no listeners, so it is only cancelled.
        releasePagView();
        if (enterAnimSet != null) {
            enterAnimSet.cancel();
        }
        if (exitAnimSet != null) {
            exitAnimSet.removeAllListeners();
            exitAnimSet.cancel();
        }
        if (fadeAnimSet != null) {
            fadeAnimSet.removeAllListeners();
            fadeAnimSet.cancel();
        }

        // The bitmaps are only dereferenced, not recycled, so a later preloadImages call loads
        // them again.
        if (defaultBitmap != null) {
            defaultBitmap = null;
        }
        if (fallbackBitmap != null) {
            fallbackBitmap = null;
        }
    }

    public void removeSettlementView() {
        if (settlementView != null) {
            // After this, the next bindBattleResult builds and attaches a fresh settlement view.
            removeView(settlementView.getView());
            settlementView = null;
        }
    }

    /**
     * 设置试玩房获胜的结算数据
     *
     * @param data 获胜结算页面的数据
     */
    public void bindBattleResult(BattleResultData data, SettlementReporter globalParams, String gameId) {
        // Null data leaves the cover and the settlement view untouched, so the panel never appears
        // at the end of the fade-out.
        if (data == null) {
            Logger2.warn(TAG, "setBattleResultData: 对局结果数据为空");
            return;
        }

        // 显示背景
        coverImage.setAlpha(0.0f);
        String backgroundCoverUrl = data.getBackgroundCoverUrl();
        // An empty cover URL falls back to the preloaded fallback bitmap, or else to an async load
        // of the default decor image.
        if (!TextUtils.isEmpty(backgroundCoverUrl)) {
            ImageLoader.getInstance().displayImage(backgroundCoverUrl, coverImage);
        } else {
            setImageOrLoad(coverImage, fallbackBitmap, default_decor_image_url);
        }

        // The settlement view is created once and reused on later binds. It is added after the
        // inflated children, so it draws above them at full size. The switch, default true, picks
        // BattleSettlementView; false picks BattleSettlementViewV2.
        if (settlementView == null) {
            if (ConfigSwitch.getBoolean("key_use_new_settlement", true)) {
                settlementView = new BattleSettlementView(getContext());
            } else {
                settlementView = new BattleSettlementViewV2(getContext());
            }
            addView(settlementView.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        settlementView.updateData(data, globalParams, gameId);
        // extraParams stays null until setExtraParams receives a non-empty map.
        settlementView.addExtraParams(extraParams);
    }

    public void playSettlement() {
        if (settlementView != null) {
            // Has no effect before bindBattleResult has created the settlement view.
            settlementView.setLoadingState();
        }
    }

    public ImageView getLoadingImageView() {
        if (settlementView != null) {
            return settlementView.getLoadingImageView();
        }
        // Before a settlement view exists, callers get a new detached ImageView rather than null.
        // Anything done to it is not shown on screen.
        return new ImageView(getContext());
    }

    public void setBattleSettlementClickListener(SettlementActions listener) {
        if (settlementView != null) {
            // A listener set before bindBattleResult creates the settlement view is dropped, not
            // kept for later.
            settlementView.setClickListener(listener);
        }
    }

    /**
     * 传递额外参数
     * 
     * @param params 数据
     */
    public void setExtraParams(@Nullable Map<String, String> params) {
        // Null or empty input returns early and leaves any earlier parameters in place.
        if (MapUtils.isEmpty(params)) {
            return;
        }
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        // The entries are copied into a map this view owns. A settlement view created later
        // receives them in bindBattleResult.
        extraParams.clear();
        extraParams.putAll(params);
        if (settlementView != null) {
            settlementView.addExtraParams(extraParams);
        }
    }
}
