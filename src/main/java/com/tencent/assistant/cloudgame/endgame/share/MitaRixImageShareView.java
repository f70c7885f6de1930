/*
 * Builds an image share card from a settlement result. The constructor inflates the layout and
 * caches its child views. bindSettlement fills the rank, name and result text. When it is given a
 * bitmap, the card uses that bitmap as its background and a blurred copy of it behind.
 * getShareImgRootView measures and lays out the card container at an exact size so it has real
 * bounds for drawing. The avatar bitmap arrives later through an image-loader callback, so it can
 * appear after bindSettlement has returned.
 */
package com.tencent.assistant.cloudgame.endgame.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.assistant.cloudgame.api.bean.GameLoginInfo;
import com.tencent.assistant.cloudgame.endgame.model.Settlement;
import com.tencent.assistant.cloudgame.ui.view.circleview.CircleImageView;

import image.ImageLoader2;

import uiutils.ImageUtils;

import res.LayoutIds;
import res.ResourceIds;
import res.StringIds;

import app.zennorio.linker.GameSession;

public class MitaRixImageShareView extends ConstraintLayout {

    private View rootView;
    private View shareContainer;
    private TextView rankText;
    private CircleImageView avatarView;
    private TextView nameText;
    private TextView resultText;
    private RelativeLayout blurLayout;
    private ImageView bgImageView;

    public MitaRixImageShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Reads the login info from the game session singleton and, when it holds a non-empty icon
     * URL, passes that URL to the image utility to load into bgImageView. A null login info or an
     * empty URL leaves the view untouched.
     */
    private void loadAvatar() {
        GameLoginInfo loginInfo = GameSession.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return;
        }
        String iconURL = loginInfo.getIconURL();
        if (!TextUtils.isEmpty(iconURL)) {
            // 加载头像
            ImageUtils.getInstance().loadImage(bgImageView.getContext(), bgImageView, iconURL);
        }
    }

    /**
     * Measures with EXACTLY specs taken straight from the container's layout params, then lays it
     * out at the origin, so the returned view has measured bounds even if it was never laid out on
     * screen. With MATCH_PARENT or WRAP_CONTENT, which are negative constants, the spec size would
     * not be a real pixel width, so this relies on fixed sizes in the layout.
     */
    public View getShareImgRootView() {
        int measureSpecW = MeasureSpec.makeMeasureSpec(shareContainer.getLayoutParams().width, MeasureSpec.EXACTLY);
        int measureSpecH = MeasureSpec.makeMeasureSpec(
                shareContainer.getLayoutParams().height, MeasureSpec.EXACTLY);
        shareContainer.measure(measureSpecW, measureSpecH);
        shareContainer.layout(0, 0, shareContainer.getMeasuredWidth(), shareContainer.getMeasuredHeight());
        return shareContainer;
    }

    public void init() {
        rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.trail_battle_image_share_view, this);
        blurLayout = (RelativeLayout) rootView.findViewById(ResourceIds.share_blur_layout);
        shareContainer = rootView.findViewById(ResourceIds.share_img_root);
        // Enables the drawing cache on the same container that getShareImgRootView later measures
        // and returns.
        shareContainer.setDrawingCacheEnabled(true);
        rankText = (TextView) rootView.findViewById(ResourceIds.share_rank_text);
        avatarView = (CircleImageView) rootView.findViewById(ResourceIds.share_avatar);
        nameText = (TextView) rootView.findViewById(ResourceIds.share_name_text);
        resultText = (TextView) rootView.findViewById(ResourceIds.share_result_text);
        bgImageView = (ImageView) rootView.findViewById(ResourceIds.share_bg_image);
    }

    public void bindSettlement(Settlement battleResultData, Bitmap bmp, String avatarUrl) {
        if (battleResultData == null) {
            return;
        }
        loadAvatar();
        // The rank is the only argument passed into the localized format string.
        String rankStr = String.format(getContext().getString(StringIds.share_rank_format),
                battleResultData.getRank());
        rankText.setText(rankStr);

        nameText.setText(battleResultData.getName());
        String twoSpaces = getContext().getString(StringIds.game_result_separator);
        resultText.setText(battleResultData.getGameResult(twoSpaces));

        // A null bitmap leaves both the card background and the blur layout background as they
        // were inflated.
        if (bmp != null) {
            shareContainer.setBackground(new BitmapDrawable(null, bmp));
            Bitmap bgBitmap = ImageUtils.BlurUtils.blur(getContext(), bmp);
            blurLayout.setBackground(new BitmapDrawable(null, bgBitmap));
        }
        // The bitmap load is asynchronous, and the callback sets whatever bitmap the loader
        // delivers, so the avatar can change after this method returns.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageUtils.getInstance().loadBitmap(avatarView.getContext(), avatarUrl,
                    new ImageLoader2.Callback() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            avatarView.setImageBitmap(bitmap);
                        }
                    });
        }
    }
}
