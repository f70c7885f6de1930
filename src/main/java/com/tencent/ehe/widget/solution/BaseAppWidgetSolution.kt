/*
 * Loads a remote image into one view of an app widget's RemoteViews through Glide, for subclasses
 * of WidgetSolution to call. setImageViewUrl picks request options and a usable context, then
 * hands a BitmapTarget to Glide. When the bitmap arrives, the target writes it into the views,
 * optionally pushes the views to the widget through AppWidgetUpdater, and then runs the caller's
 * callback.
 */
package com.tencent.ehe.widget.solution

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.ehe.R
import com.tencent.ehe.base.AABaseApplication
import widgetbase.WidgetSolution
import widgetupdate.AppWidgetUpdater

abstract class BaseAppWidgetSolution(widgetLayoutId: Int, widgetProviderType: Int) : WidgetSolution(widgetLayoutId, widgetProviderType) {

    /**
     * Glide target that copies a loaded bitmap into one view of the given RemoteViews. The
     * callback runs only from the success path, after the bitmap is set and any widget update has
     * been sent.
     */
    private class BitmapTarget(
        private val views: RemoteViews,
        private val viewId: Int,
        private val updateWidget: Boolean,
        private val context: Context,
        private val appWidgetId: Int,
        private val onResourceReady: () -> Unit
    ): CustomTarget<Bitmap>() {

        @RequiresApi(api = 28)
        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            views.setImageViewBitmap(viewId, bitmap)
            if (updateWidget) {
                AppWidgetUpdater.get(context).updateAppWidget(appWidgetId, views)
            }
            onResourceReady.invoke()
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    protected fun setImageViewUrl(
        context: Context,
        appWidgetId: Int,
        bindView: RemoteViews,
        viewId: Int,
        headerUrl: String,
        circleCrop: Boolean,
        updateWidget: Boolean = true,
        onResourceReady: () -> Unit = {}
    ) {
        // Both variants show failed_default while the load is pending; circleCrop only adds round
        // cropping.
        val requestOptions = if (circleCrop) {
            RequestOptions().circleCrop().placeholder(R.drawable.failed_default)
        } else {
            RequestOptions().placeholder(R.drawable.failed_default)
        }

        // Glide refuses to start a load for a destroyed Activity, so the application from
        // AABaseApplication is used instead; the same context also goes to the target for the
        // widget update.
        val realContext = if (context is Activity && context.isDestroyed) {
            AABaseApplication.self()
        } else {
            context
        }

        Glide.with(realContext)
            .asBitmap()
            .load(headerUrl)
            .apply(requestOptions)
            .into(
                BitmapTarget(
                    bindView, viewId, updateWidget, realContext, appWidgetId, onResourceReady
                )
            )
    }
}
