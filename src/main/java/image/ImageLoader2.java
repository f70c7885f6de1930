package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * The host app's image loader that the cloud-game screens draw remote images with.
 */
public interface ImageLoader2 {

    void loadBitmap(Context context, String url, Callback callback);

    void loadInto(Context context, ImageView imageView, String url);

    void preload(Context context, String url);

    default void loadImage(Context context, ImageView imageView, String url) {
        loadInto(context, imageView, url);
    }

    interface Callback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
