/*
 * Shows an app icon inside a circular progress view. initViews inflates the layout once, from the
 * constructor, and binds both children. The two children are then driven separately: updateInfo
 * loads the icon from a URL with Glide, and setProgress passes a value straight to the circle
 * view. The icon is loaded only if the URL is non-empty and the hosting activity is still valid.
 */
package com.tencent.ehe.zennorio.download.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tencent.ehe.R
import com.tencent.ehe.utils.AALogUtil

import common.AppUtils

class DownloadProgress(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private lateinit var iconView: ImageView
    private lateinit var progressView: CustomCircleView

    init {
        initViews(context)
    }

    fun initViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        inflater.inflate(R.layout.download_progress_layout, this, true).apply {
            iconView = findViewById(R.id.download_icon)!!
            progressView = findViewById(R.id.download_progress)!!
        }
    }

    /**
     * An empty URL leaves the current icon unchanged.
     */
    fun updateInfo(iconUrl: String) {
        // 加载图标
        if (!TextUtils.isEmpty(iconUrl)) {
            // Glide is not started for an activity that AppUtils reports as no longer valid.
            if (!AppUtils.checkActivityIsValid(context)) {
                AALogUtil.info("DownloadProgress", "updateInfo return by activity is end")
                return
            }
            // Rounds the icon's corners with a 2 px radius.
            val options = RoundedCorners(2)
            Glide.with(context)
                .load(iconUrl)
                .transform(options)
                .into(iconView)
        }
    }

    /**
     * The value is passed on unchecked, so any range limits are up to CustomCircleView.
     */
    fun setProgress(progress: Int) {
        progressView.setProgress(progress)
    }
}
