/*
 * Loads images through the Fresco pipeline and hands callers a standalone Bitmap through a
 * callback; it also builds content Uris for files through FileProvider. loadBitmap builds a
 * request, optionally resized, fetches the decoded image and subscribes a wrapper that forwards to
 * the callback.
 */
package com.tencent.ehe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.ehe.R;

import java.io.File;

public class ImageUtil {

    public interface BitmapCallback {
        void onBitmap(@Nullable Bitmap bitmap);
    }

    /**
     * The callback always gets either a mutable copy of the loaded bitmap or null, never the
     * bitmap passed to onNewResultImpl. onFailureImpl also reports null.
     */
    public static void loadBitmap(Uri uri, @Nullable ResizeOptions options, BitmapCallback callback) {
        DataSource<CloseableReference<CloseableImage>> dataSource;
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        ImageRequest request;
        // ResizeOptions ask the pipeline to decode at a reduced size; null keeps the source size.
        if (options != null) {
            request = builder.setResizeOptions(options).build();
        } else {
            request = builder.build();
        }
        dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, null);

        BaseBitmapDataSubscriber subscirber = new BaseBitmapDataSubscriber() {

            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (bitmap != null) {
                    Bitmap bmp;
                    // The copy is needed because the subscriber's bitmap belongs to the pipeline's
                    // reference and may be released once this callback returns. A null config
                    // falls back to ARGB_8888 so copy still has a target format. Bitmap.copy can
                    // return null, and that null is passed on.
                    if (bitmap.getConfig() != null) {
                        bmp = bitmap.copy(bitmap.getConfig(), true);
                    } else {
                        bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }

                    callback.onBitmap(bmp);
                } else {
                    callback.onBitmap(null);
                }
            }

            @Override
            protected void onFailureImpl(@Nullable DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.onBitmap(null);
            }

        };

        // CallerThreadExecutor runs the callbacks on whatever thread delivers the result, so
        // callback may be invoked off the main thread.
        dataSource.subscribe(subscirber, CallerThreadExecutor.getInstance());
    }


    @Nullable
    public static Uri getFileUri(Context context, File file) {
        if (file == null || context == null) {
            return null;
        }
        // The authority comes from the auth_name string resource and must match the manifest's
        // provider. getUriForFile throws IllegalArgumentException for a file outside the
        // provider's configured paths.
        return FileProvider.getUriForFile(context, context.getString(R.string.auth_name), file);
    }
}
