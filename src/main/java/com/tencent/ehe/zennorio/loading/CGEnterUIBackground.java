/*
 * A relative layout for the loading screen that inflates a background image, a logo and two
 * flippers into itself. showImages either falls back to the background and logo when the list is
 * empty, or fills the image flipper with images loaded by Glide and starts turning them when there
 * are several; release stops the turning. setOrientation swaps the background drawable and moves
 * the logo and bottom flipper for portrait or landscape.
 */
package com.tencent.ehe.zennorio.loading;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.tencent.assistant.cloudgame.common.utils.ListUtils;
import com.tencent.ehe.R;
import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.utils.ScreenUtils;

import java.util.List;

public class CGEnterUIBackground extends RelativeLayout {

    private final ImageView backgroundImage;
    private final ViewFlipper imageFlipper;
    private final ViewFlipper bottomFlipper;
    private final ImageView logoImage;

    public CGEnterUIBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CGEnterUIBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with attachToRoot true makes the layout's children direct children of this
        // view, which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.cg_layout_enter_ui_bg, this, true);

        backgroundImage = findViewById(R.id.background_img);
        imageFlipper = findViewById(R.id.image_view_flipper);
        bottomFlipper = findViewById(R.id.bottom_view_flipper);
        logoImage = findViewById(R.id.logo_image);
    }

    /**
     * An empty list shows the background and logo and hides the flipper. A flipper that is already
     * turning makes the call return at once, so a repeated call with several images adds no
     * duplicates.
     */
    public void showImages(List<String> images, int imgWidth, int imgHeight) {
        if (ListUtils.isEmpty(images)) {
            backgroundImage.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.VISIBLE);

            imageFlipper.setVisibility(View.GONE);
            return;
        }

        if (imageFlipper.isFlipping()) {
            return;
        }
        logoImage.setVisibility(View.GONE);
        imageFlipper.setVisibility(View.VISIBLE);

        // One LayoutParams object, sized imgWidth by imgHeight, is shared by every image view.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(imgWidth, imgHeight);
        for (String url : images) {
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(params);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loads go through the application context, so Glide ties them to the application
            // lifecycle rather than to this view.
            Glide.with(AABaseApplication.getGlobalContext()).load(url).into(iv);
            imageFlipper.addView(iv);
        }
        // A single image is shown still, without flipping.
        if (images.size() != 1) {
            imageFlipper.startFlipping();
        }
    }

    /**
     * Stops the loading images from turning.
     */
    public void release() {
        imageFlipper.stopFlipping();
    }

    /**
     * Portrait centers the logo and uses side margins of 16 dp with a bottom margin of 56 dp.
     * Landscape centers the logo horizontally, 32% of the shorter cached screen side from the top
     * (1080 px gives 345), with side margins of 32 dp and a bottom margin of 16 dp. In both cases
     * the bottom flipper stays aligned to the parent's bottom.
     */
    public void setOrientation(int screenOrientation) {
        LayoutParams bottomFlipperLayoutParams = (LayoutParams) bottomFlipper
            .getLayoutParams();
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            LayoutParams logoParams = (LayoutParams) logoImage.getLayoutParams();
            logoParams.addRule(CENTER_IN_PARENT);
            logoImage.setLayoutParams(logoParams);
            backgroundImage
                .setImageDrawable(getResources().getDrawable(R.drawable.ic_enter_bg_portrait));

            bottomFlipperLayoutParams.leftMargin = ScreenUtils.dpToPx(16f);
            bottomFlipperLayoutParams.rightMargin = ScreenUtils.dpToPx(16f);
            bottomFlipperLayoutParams.bottomMargin = ScreenUtils.dpToPx(56f);
        } else {
            backgroundImage
                .setImageDrawable(getResources().getDrawable(R.drawable.ic_enter_bg_landscape));
            LayoutParams logoParams = (LayoutParams) logoImage.getLayoutParams();
            logoParams.removeRule(CENTER_IN_PARENT);
            logoParams.addRule(CENTER_HORIZONTAL);
            logoParams.topMargin = (int) (Math
                .min(ScreenUtils.getCachedScreenWidth(), ScreenUtils.getCachedScreenHeight()) *
                0.32);
            logoImage.setLayoutParams(logoParams);

            bottomFlipperLayoutParams.leftMargin = ScreenUtils.dpToPx(32f);
            bottomFlipperLayoutParams.rightMargin = ScreenUtils.dpToPx(32f);
            bottomFlipperLayoutParams.bottomMargin = ScreenUtils.dpToPx(16f);
        }
        bottomFlipperLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        bottomFlipper.setLayoutParams(bottomFlipperLayoutParams);
    }
}
