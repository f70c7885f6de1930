package com.tencent.ehe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.facebook.common.references.CloseableReference;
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
     * bitmap passed to g. e also reports null.
     */
    public static void loadBitmap(Uri uri, @Nullable q2.d_2 options, BitmapCallback callback) {
        com.facebook.datasource.b_2<CloseableReference<w2.c_2>> dataSource;
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        ImageRequest request;
        if (options != null) {
            request = builder.H(options).build();
        } else {
            request = builder.build();
        }
        dataSource = p1.c_2.a().a(request, null);

        s2.b_2 subscirber = new s2.b_2() {

            @Override
            protected void g(@Nullable Bitmap bitmap) {
                if (bitmap != null) {
                    Bitmap bmp;
                    // Bitmap.copy needs a config. When the source has none, ARGB_8888 is used.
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
            protected void e(@Nullable com.facebook.datasource.b_2<CloseableReference<w2.c_2>> dataSource) {
                callback.onBitmap(null);
            }

        };

        dataSource.g(subscirber, c1.h_2.g());
    }


    /**
     * Null is returned when context or file is null.
     */
    @Nullable
    public static Uri getFileUri(Context context, File file) {
        Uri uri = null;
        if (file == null || context == null) {
            return null;
        }
        // The authority comes from R.string.auth_name and must match a FileProvider declared for
        // this app. FileProvider throws IllegalArgumentException for a file outside its configured
        // paths.
        uri = FileProvider.getUriForFile(context, context.getString(R.string.auth_name), file);
        return uri;
    }
}
